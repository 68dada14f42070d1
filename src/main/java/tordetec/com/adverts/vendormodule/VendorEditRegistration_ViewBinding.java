/*
 * Wires the edit-registration screen's views into a VendorEditRegistration and sends three clicks
 * to its methods. The constructor finds each view by id under the given root and stores it on the
 * target. It also attaches debounced click listeners to the register button, the cancel button and
 * the city button. unbind must run at most once after construction: it nulls the target fields,
 * then detaches the listeners through views kept in this object's own fields.
 */
package tordetec.com.adverts.vendormodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.CountryCodePicker;

import tordetec.com.R;

public class VendorEditRegistration_ViewBinding implements Unbinder {
  private VendorEditRegistration target;

  private View registrationButtonView;

  private View cancelButtonView;

  private View cityView;

  @UiThread
  public VendorEditRegistration_ViewBinding(VendorEditRegistration target) {
    // Uses the activity window's decor view as the root, so the content view must already be set
    // or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorEditRegistration_ViewBinding(final VendorEditRegistration target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // missing from the layout, so a bad layout fails here at bind time rather than later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.btnVendorRegistration, "field 'btnVendorRegistration' and method 'btnVendorRegistration'");
    target.btnVendorRegistration = Utils.castView(view, R.id.btnVendorRegistration, "field 'btnVendorRegistration'", Button.class);
    registrationButtonView = view;
    // The debouncing listener ignores a click that arrives before its enabled flag is reset on the
    // next main-loop pass, so a fast double tap calls btnVendorRegistration once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVendorRegistration();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVendorCancle, "field 'btnVendorCancle' and method 'btnVendorCancle'");
    target.btnVendorCancle = Utils.castView(view, R.id.btnVendorCancle, "field 'btnVendorCancle'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVendorCancle();
      }
    });
    target.mBuinessName = Utils.findRequiredViewAsType(source, R.id.etBuinessName, "field 'mBuinessName'", EditText.class);
    target.mPan = Utils.findRequiredViewAsType(source, R.id.etpan, "field 'mPan'", EditText.class);
    target.mGst = Utils.findRequiredViewAsType(source, R.id.etgst, "field 'mGst'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.etaddress, "field 'mAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etcity, "field 'mCity' and method 'btnSelectCityFromList'");
    // The view with id etcity is cast to Button, not EditText, so the layout must supply a Button
    // there or castView throws.
    target.mCity = Utils.castView(view, R.id.etcity, "field 'mCity'", Button.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectCityFromList();
      }
    });
    target.coun_Code = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'coun_Code'", CountryCodePicker.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.etmobile, "field 'mMobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorEditRegistration target = this.target;
    // Nulling target just below makes any second call land here and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVendorRegistration = null;
    target.btnVendorCancle = null;
    target.mBuinessName = null;
    target.mPan = null;
    target.mGst = null;
    target.mAddress = null;
    target.mCity = null;
    target.coun_Code = null;
    target.mMobile = null;

    // Listeners are removed through the views stored on this object because the target's fields
    // were already cleared above.
    registrationButtonView.setOnClickListener(null);
    registrationButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    cityView.setOnClickListener(null);
    cityView = null;
  }
}
