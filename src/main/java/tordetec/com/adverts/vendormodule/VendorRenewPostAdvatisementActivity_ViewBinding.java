/*
 * Finds each widget of the renew-advertisement screen by resource id under a root view, stores it
 * in a field of the activity, and attaches debounced click listeners that forward taps to the
 * activity's handler methods. Construction must happen on the UI thread once the activity's layout
 * is in place, because every lookup is required and fails if its id is absent. The activity fields
 * and this object's own view references stay set until unbind, which clears both and may run only
 * once per binding.
 */
package tordetec.com.adverts.vendormodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.warkiz.widget.IndicatorSeekBar;

import tordetec.com.R;

/**
 * Holds the bound activity and the nine clickable views. The clickable views are kept here so
 * unbind can detach their listeners without reading the activity's fields.
 */
public class VendorRenewPostAdvatisementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind uses it as its guard, so null means the
   * bindings are already cleared.
   */
  private VendorRenewPostAdvatisementActivity target;

  /**
   * Each View field below is the same object that was cast into an activity field. It is kept only
   * so its click listener can be removed later.
   */
  private View viewPickVideoorImages;

  private View viewSelectLocation;

  private View viewSelectCity;

  private View viewCategory;

  private View viewStartDate;

  private View viewEndDate;

  private View viewPickImages;

  private View viewCurrency;

  private View viewContinue;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content are
   * found. It must be called after the content view is set, or the required lookups fail.
   */
  @UiThread
  public VendorRenewPostAdvatisementActivity_ViewBinding(VendorRenewPostAdvatisementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorRenewPostAdvatisementActivity_ViewBinding(final VendorRenewPostAdvatisementActivity target,
      View source) {
    this.target = target;

    // A scratch variable reused for every clickable widget: found once, cast into the activity
    // field, remembered in a field here, then given a listener.
    View view;
    // A missing id or a widget of the wrong type makes Butter Knife throw IllegalStateException.
    // The quoted description names the field in that message.
    target.eduserpast = Utils.findRequiredViewAsType(source, R.id.eduserpast, "field 'eduserpast'", TextView.class);
    target.edservicecharge = Utils.findRequiredViewAsType(source, R.id.edservicecharge, "field 'edservicecharge'", TextView.class);
    // This description names both the field and the handler, so a failed lookup reports which
    // click binding was lost.
    view = Utils.findRequiredView(source, R.id.iv_offer_video_or_image, "field 'selectedImageorVideoView' and method 'pickVideoorImages'");
    target.selectedImageorVideoView = Utils.castView(view, R.id.iv_offer_video_or_image, "field 'selectedImageorVideoView'", ImageView.class);
    viewPickVideoorImages = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // handled the first. A quick double tap therefore reaches the handler once. The anonymous
    // class captures the final target parameter, not this.target, so it still holds the activity
    // after unbind nulls that field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickVideoorImages();
      }
    });
    // Bound as an ImageView although it acts as a button. If the cast target differs from the
    // widget type in the layout, the cast throws at bind time.
    view = Utils.findRequiredView(source, R.id.btnSelectLocation, "field 'btnSelectLocation' and method 'selectLocation'");
    target.btnSelectLocation = Utils.castView(view, R.id.btnSelectLocation, "field 'btnSelectLocation'", ImageView.class);
    viewSelectLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectCity, "field 'btnSelectCity' and method 'btnSelectCityFromList'");
    target.btnSelectCity = Utils.castView(view, R.id.btnSelectCity, "field 'btnSelectCity'", Button.class);
    viewSelectCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSelectCityFromList();
      }
    });
    // Plain text inputs have no listener and no stored View field. Unbind only nulls their
    // activity fields.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etoffered_by = Utils.findRequiredViewAsType(source, R.id.etoffered_by, "field 'etoffered_by'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCategory, "field 'btnCategory' and method 'btnCategorySetect'");
    target.btnCategory = Utils.castView(view, R.id.btnCategory, "field 'btnCategory'", Button.class);
    viewCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCategorySetect();
      }
    });
    // Cast to Button, so the layout must declare a Button or a subclass for this id. Taps go to
    // btnSelectStartDate.
    view = Utils.findRequiredView(source, R.id.etstarrtdate, "field 'etstarrtdate' and method 'btnSelectStartDate'");
    target.etstarrtdate = Utils.castView(view, R.id.etstarrtdate, "field 'etstarrtdate'", Button.class);
    viewStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSelectStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.etenddate, "field 'etenddate' and method 'btnSelectetenddate'");
    target.etenddate = Utils.castView(view, R.id.etenddate, "field 'etenddate'", Button.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSelectetenddate();
      }
    });
    // A second run of listener-free input fields.
    target.etkeywords = Utils.findRequiredViewAsType(source, R.id.etkeywords, "field 'etkeywords'", EditText.class);
    target.etweburl = Utils.findRequiredViewAsType(source, R.id.etweburl, "field 'etweburl'", EditText.class);
    target.etclassone = Utils.findRequiredViewAsType(source, R.id.etclassone, "field 'etclassone'", EditText.class);
    target.etclasstwo = Utils.findRequiredViewAsType(source, R.id.etclasstwo, "field 'etclasstwo'", EditText.class);
    // A separate image widget and handler from the video-or-image picker bound above.
    view = Utils.findRequiredView(source, R.id.iv_offer_image, "field 'selectedImageView' and method 'pickImages'");
    target.selectedImageView = Utils.castView(view, R.id.iv_offer_image, "field 'selectedImageView'", ImageView.class);
    viewPickImages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickImages();
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etcountrycode = Utils.findRequiredViewAsType(source, R.id.etcountrycode, "field 'etcountrycode'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    // The four radio buttons are bound one by one, and their group is bound after them. The
    // activity receives both the buttons and the group.
    target.rbnone = Utils.findRequiredViewAsType(source, R.id.rbnone, "field 'rbnone'", RadioButton.class);
    target.rbemail = Utils.findRequiredViewAsType(source, R.id.rbemail, "field 'rbemail'", RadioButton.class);
    target.rbphone = Utils.findRequiredViewAsType(source, R.id.rbphone, "field 'rbphone'", RadioButton.class);
    target.rbboth = Utils.findRequiredViewAsType(source, R.id.rbboth, "field 'rbboth'", RadioButton.class);
    target.renewal_type = Utils.findRequiredViewAsType(source, R.id.renewal_type, "field 'renewal_type'", RadioGroup.class);
    target.rbprepaid = Utils.findRequiredViewAsType(source, R.id.rbprepaid, "field 'rbprepaid'", RadioButton.class);
    target.rbpostpaid = Utils.findRequiredViewAsType(source, R.id.rbpostpaid, "field 'rbpostpaid'", RadioButton.class);
    // The payment-type group follows its two buttons in the same way.
    target.radigrop_paymenttype = Utils.findRequiredViewAsType(source, R.id.radigrop_paymenttype, "field 'radigrop_paymenttype'", RadioGroup.class);
    target.etamount = Utils.findRequiredViewAsType(source, R.id.etamount, "field 'etamount'", EditText.class);
    // Typed as the third-party IndicatorSeekBar, so the layout widget for this id must be that
    // class.
    target.priceseekbar = Utils.findRequiredViewAsType(source, R.id.priceseekbar, "field 'priceseekbar'", IndicatorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btnCurrency, "field 'btnCurrency' and method 'btnCurrencySetect'");
    target.btnCurrency = Utils.castView(view, R.id.btnCurrency, "field 'btnCurrency'", Button.class);
    viewCurrency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCurrencySetect();
      }
    });
    // A TextView, not an EditText, so the binding itself gives no means of editing it.
    target.edtotalamountservicecharge = Utils.findRequiredViewAsType(source, R.id.edtotalamountservicecharge, "field 'edtotalamountservicecharge'", TextView.class);
    // The field and the handler share the name btnContinue. One is the Button reference and the
    // other is the method the listener calls.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'btnContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnContinue();
      }
    });
    // The last lookup. If any earlier required lookup throws, the constructor stops partway, and
    // the fields and listeners set before that point stay in place.
    target.chekcbox = Utils.findRequiredViewAsType(source, R.id.chekcbox, "field 'chekcbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorRenewPostAdvatisementActivity target = this.target;
    // A second call throws instead of repeating the cleanup, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the cleanup, so even a call that fails later cannot
    // be repeated.
    this.target = null;

    // Nulls every activity field the constructor set, including those without listeners, so the
    // activity no longer holds the widgets.
    target.eduserpast = null;
    target.edservicecharge = null;
    target.selectedImageorVideoView = null;
    target.btnSelectLocation = null;
    target.btnSelectCity = null;
    target.etAddress = null;
    target.etPincode = null;
    target.etTitle = null;
    target.etoffered_by = null;
    target.etDescription = null;
    target.btnCategory = null;
    target.etstarrtdate = null;
    target.etenddate = null;
    target.etkeywords = null;
    target.etweburl = null;
    target.etclassone = null;
    target.etclasstwo = null;
    target.selectedImageView = null;
    target.etPhoneNumber = null;
    target.etcountrycode = null;
    target.etEmail = null;
    target.rbnone = null;
    target.rbemail = null;
    target.rbphone = null;
    target.rbboth = null;
    target.renewal_type = null;
    target.rbprepaid = null;
    target.rbpostpaid = null;
    target.radigrop_paymenttype = null;
    target.etamount = null;
    target.priceseekbar = null;
    target.btnCurrency = null;
    target.edtotalamountservicecharge = null;
    target.btnContinue = null;
    target.chekcbox = null;

    // Removes each listener before dropping the view reference. The anonymous listeners hold the
    // activity, so a view that outlives the activity would otherwise keep it reachable and could
    // still call its handlers.
    viewPickVideoorImages.setOnClickListener(null);
    viewPickVideoorImages = null;
    viewSelectLocation.setOnClickListener(null);
    viewSelectLocation = null;
    viewSelectCity.setOnClickListener(null);
    viewSelectCity = null;
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewPickImages.setOnClickListener(null);
    viewPickImages = null;
    viewCurrency.setOnClickListener(null);
    viewCurrency = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
