/*
 * Connects the vendor registration layout to fields of VendorRegistration and sends taps on five
 * views to its methods: register, choose a city, get an OTP, resend it and mark it verified. The
 * constructor finds each id under the root view, checks its type, stores it in the activity and
 * keeps the clickable ones here. unbind clears the activity fields, then detaches those listeners,
 * and throws if called a second time. The layout must be set before binding, because every lookup
 * is required to succeed.
 */
package tordetec.com.adverts.vendormodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.CountryCodePicker;

import tordetec.com.R;

public class VendorRegistration_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private VendorRegistration target;

  /**
   * Kept only so unbind can remove the click listeners it installed on these five views.
   */
  private View viewBtnVendorRegistration;

  private View viewEtCity;

  private View viewBtGetOtp;

  private View viewBtResend;

  private View viewBtVerified;

  @UiThread
  public VendorRegistration_ViewBinding(VendorRegistration target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorRegistration_ViewBinding(final VendorRegistration target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast to its field type, saved for unbind, then given a
    // debounced listener so a quick double tap runs the handler only once.
    view = Utils.findRequiredView(source, R.id.btnVendorRegistration, "field 'btnVendorRegistration' and method 'btnVendorRegistration'");
    target.btnVendorRegistration = Utils.castView(view, R.id.btnVendorRegistration, "field 'btnVendorRegistration'", Button.class);
    viewBtnVendorRegistration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVendorRegistration();
      }
    });
    // The id decides which view is bound; the field names differ from the ids (etBuinessName goes
    // to mBuinessName) and the quoted name appears only in error text.
    target.mBuinessName = Utils.findRequiredViewAsType(source, R.id.etBuinessName, "field 'mBuinessName'", EditText.class);
    target.mPan = Utils.findRequiredViewAsType(source, R.id.etpan, "field 'mPan'", EditText.class);
    target.mGst = Utils.findRequiredViewAsType(source, R.id.etgst, "field 'mGst'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.etaddress, "field 'mAddress'", EditText.class);
    // mCity is a Button although its id is etcity, so the city is chosen through
    // btnSelectCityFromList rather than typed.
    view = Utils.findRequiredView(source, R.id.etcity, "field 'mCity' and method 'btnSelectCityFromList'");
    target.mCity = Utils.castView(view, R.id.etcity, "field 'mCity'", Button.class);
    viewEtCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectCityFromList();
      }
    });
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.etmobile, "field 'mMobile'", EditText.class);
    // The country code comes from a CountryCodePicker widget from the com.rilixtech library, bound
    // like any other view.
    target.coun_Code = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'coun_Code'", CountryCodePicker.class);
    target.mOtp = Utils.findRequiredViewAsType(source, R.id.etotp, "field 'mOtp'", EditText.class);
    // Id btgetopt is bound to field btsendopt and method btnGetOtp; renaming the id or either
    // member means changing this line to match.
    view = Utils.findRequiredView(source, R.id.btgetopt, "field 'btsendopt' and method 'btnGetOtp'");
    target.btsendopt = Utils.castView(view, R.id.btgetopt, "field 'btsendopt'", Button.class);
    viewBtGetOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGetOtp();
      }
    });
    // bttimer is only bound, with no listener, so tapping it runs nothing.
    target.bttimer = Utils.findRequiredViewAsType(source, R.id.bttimer, "field 'bttimer'", Button.class);
    view = Utils.findRequiredView(source, R.id.btresend, "field 'btresend' and method 'btnGetOtpResend'");
    target.btresend = Utils.castView(view, R.id.btresend, "field 'btresend'", Button.class);
    viewBtResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGetOtpResend();
      }
    });
    // Verification uses its own button and handler, btnGetOtpVefied, apart from requesting and
    // resending the code.
    view = Utils.findRequiredView(source, R.id.btverfied, "field 'btverfied' and method 'btnGetOtpVefied'");
    target.btverfied = Utils.castView(view, R.id.btverfied, "field 'btverfied'", Button.class);
    viewBtVerified = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGetOtpVefied();
      }
    });
    // The verification container, label and acceptance checkbox are bound for the activity to read
    // or show, with no listeners.
    target.mLinearmobileverfication = Utils.findRequiredViewAsType(source, R.id.linearmobileverfication, "field 'mLinearmobileverfication'", LinearLayout.class);
    target.editmaxreach = Utils.findRequiredViewAsType(source, R.id.editmaxreach, "field 'editmaxreach'", TextView.class);
    target.mVendor_accept = Utils.findRequiredViewAsType(source, R.id.vendor_accept, "field 'mVendor_accept'", CheckBox.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorRegistration target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVendorRegistration = null;
    target.mBuinessName = null;
    target.mPan = null;
    target.mGst = null;
    target.mAddress = null;
    target.mCity = null;
    target.mMobile = null;
    target.coun_Code = null;
    target.mOtp = null;
    target.btsendopt = null;
    target.bttimer = null;
    target.btresend = null;
    target.btverfied = null;
    target.mLinearmobileverfication = null;
    target.editmaxreach = null;
    target.mVendor_accept = null;
    target.tvLabel = null;

    // Detaching each listener stops taps after unbind from reaching the activity; the reference is
    // nulled right after so the view can be released.
    viewBtnVendorRegistration.setOnClickListener(null);
    viewBtnVendorRegistration = null;
    viewEtCity.setOnClickListener(null);
    viewEtCity = null;
    viewBtGetOtp.setOnClickListener(null);
    viewBtGetOtp = null;
    viewBtResend.setOnClickListener(null);
    viewBtResend = null;
    viewBtVerified.setOnClickListener(null);
    viewBtVerified = null;
  }
}
