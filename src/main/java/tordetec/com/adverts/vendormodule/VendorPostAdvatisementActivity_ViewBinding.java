/*
 * Connects the views of the advert-posting screen to fields of VendorPostAdvatisementActivity and
 * sends taps on nine of them to its handler methods. Construction looks up every id under one root
 * view, checks each view's type, stores it in the activity, and for the clickable views attaches a
 * listener and keeps a private reference. unbind reverses all of this and may run only once. The
 * activity's layout must already be set when the binding is built, because every lookup searches
 * that hierarchy.
 */
package tordetec.com.adverts.vendormodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.warkiz.widget.IndicatorSeekBar;

import tordetec.com.R;

public class VendorPostAdvatisementActivity_ViewBinding implements Unbinder {
  /**
   * Points to the bound activity until unbind sets it to null; that null is what makes a second
   * unbind call throw.
   */
  private VendorPostAdvatisementActivity target;

  /**
   * Each view* field keeps a clickable view only so unbind can remove its listener; the matching
   * activity field is cleared separately.
   */
  private View viewIvOfferImage;

  private View viewIvOfferVideoOrImage;

  private View viewBtnSelectLocation;

  private View viewEtStartDate;

  private View viewEtEndDate;

  private View viewBtnSelectCity;

  private View viewBtnCategory;

  private View viewBtnCurrency;

  private View viewBtnContinue;

  @UiThread
  public VendorPostAdvatisementActivity_ViewBinding(VendorPostAdvatisementActivity target) {
    // Searches the whole window through the decor view, so setContentView must have run first or
    // each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorPostAdvatisementActivity_ViewBinding(final VendorPostAdvatisementActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view: found as a plain View, cast to the field's type, saved for
    // unbind, then given its listener.
    View view;
    // Display-only views are found and type-checked in one call and get no listener; a missing id
    // or wrong type fails with the quoted description.
    target.eduserpast = Utils.findRequiredViewAsType(source, R.id.eduserpast, "field 'eduserpast'", TextView.class);
    target.edservicecharge = Utils.findRequiredViewAsType(source, R.id.edservicecharge, "field 'edservicecharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_offer_image, "field 'selectedImageView' and method 'pickImages'");
    target.selectedImageView = Utils.castView(view, R.id.iv_offer_image, "field 'selectedImageView'", ImageView.class);
    viewIvOfferImage = view;
    // The debouncing listener ignores a second tap that lands before the first is handled, so a
    // fast double tap does not run pickImages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickImages();
      }
    });
    // Same steps as above, but this view's taps run pickVideoorImages instead of pickImages.
    view = Utils.findRequiredView(source, R.id.iv_offer_video_or_image, "field 'selectedImageorVideoView' and method 'pickVideoorImages'");
    target.selectedImageorVideoView = Utils.castView(view, R.id.iv_offer_video_or_image, "field 'selectedImageorVideoView'", ImageView.class);
    viewIvOfferVideoOrImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickVideoorImages();
      }
    });
    // Despite its name, btnSelectLocation is cast to ImageView, so the layout view must be an
    // ImageView or subclass.
    view = Utils.findRequiredView(source, R.id.btnSelectLocation, "field 'btnSelectLocation' and method 'selectLocation'");
    target.btnSelectLocation = Utils.castView(view, R.id.btnSelectLocation, "field 'btnSelectLocation'", ImageView.class);
    viewBtnSelectLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    // The start and end date views are Buttons, not EditTexts; a tap runs the activity's picker
    // method and typing is not possible.
    view = Utils.findRequiredView(source, R.id.etstarrtdate, "field 'etstarrtdate' and method 'btnSelectStartDate'");
    target.etstarrtdate = Utils.castView(view, R.id.etstarrtdate, "field 'etstarrtdate'", Button.class);
    viewEtStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.etenddate, "field 'etenddate' and method 'btnSelectetenddate'");
    target.etenddate = Utils.castView(view, R.id.etenddate, "field 'etenddate'", Button.class);
    viewEtEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectetenddate();
      }
    });
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditText.class);
    target.etkeywords = Utils.findRequiredViewAsType(source, R.id.etkeywords, "field 'etkeywords'", EditText.class);
    // City, category and currency are each chosen through a handler on tap rather than typed.
    view = Utils.findRequiredView(source, R.id.btnSelectCity, "field 'btnSelectCity' and method 'btnSelectCityFromList'");
    target.btnSelectCity = Utils.castView(view, R.id.btnSelectCity, "field 'btnSelectCity'", Button.class);
    viewBtnSelectCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectCityFromList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCategory, "field 'btnCategory' and method 'btnCategorySetect'");
    target.btnCategory = Utils.castView(view, R.id.btnCategory, "field 'btnCategory'", Button.class);
    viewBtnCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCategorySetect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCurrency, "field 'btnCurrency' and method 'btnCurrencySetect'");
    target.btnCurrency = Utils.castView(view, R.id.btnCurrency, "field 'btnCurrency'", Button.class);
    viewBtnCurrency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCurrencySetect();
      }
    });
    // These text inputs are only bound; the activity reads them itself, with no listener installed
    // here.
    target.etamount = Utils.findRequiredViewAsType(source, R.id.etamount, "field 'etamount'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etcountrycode = Utils.findRequiredViewAsType(source, R.id.etcountrycode, "field 'etcountrycode'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etweburl = Utils.findRequiredViewAsType(source, R.id.etweburl, "field 'etweburl'", EditText.class);
    target.etoffered_by = Utils.findRequiredViewAsType(source, R.id.etoffered_by, "field 'etoffered_by'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.etclassone = Utils.findRequiredViewAsType(source, R.id.etclassone, "field 'etclassone'", EditText.class);
    target.etclasstwo = Utils.findRequiredViewAsType(source, R.id.etclasstwo, "field 'etclasstwo'", EditText.class);
    // Field and method are both named btnContinue; Java keeps fields and methods apart, so one
    // name serves both.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'btnContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContinue();
      }
    });
    // The two RadioGroups, the IndicatorSeekBar and the checkbox are bound without listeners; any
    // change handling must be added by the activity.
    target.radigrop_paymenttype = Utils.findRequiredViewAsType(source, R.id.radigrop_paymenttype, "field 'radigrop_paymenttype'", RadioGroup.class);
    target.renewal_type = Utils.findRequiredViewAsType(source, R.id.renewal_type, "field 'renewal_type'", RadioGroup.class);
    target.priceseekbar = Utils.findRequiredViewAsType(source, R.id.priceseekbar, "field 'priceseekbar'", IndicatorSeekBar.class);
    target.edtotalamountservicecharge = Utils.findRequiredViewAsType(source, R.id.edtotalamountservicecharge, "field 'edtotalamountservicecharge'", TextView.class);
    target.chekcbox = Utils.findRequiredViewAsType(source, R.id.chekcbox, "field 'chekcbox'", CheckBox.class);
  }

  /**
   * Order matters: the guard and the null target come first, so a repeated call fails before
   * touching the already-nulled fields below.
   */
  @Override
  @CallSuper
  public void unbind() {
    VendorPostAdvatisementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity stop holding its old layout after the
    // binding is released.
    target.eduserpast = null;
    target.edservicecharge = null;
    target.selectedImageView = null;
    target.selectedImageorVideoView = null;
    target.btnSelectLocation = null;
    target.etAddress = null;
    target.etstarrtdate = null;
    target.etenddate = null;
    target.etPincode = null;
    target.etkeywords = null;
    target.btnSelectCity = null;
    target.btnCategory = null;
    target.btnCurrency = null;
    target.etamount = null;
    target.etPhoneNumber = null;
    target.etcountrycode = null;
    target.etEmail = null;
    target.etweburl = null;
    target.etoffered_by = null;
    target.etTitle = null;
    target.etDescription = null;
    target.etclassone = null;
    target.etclasstwo = null;
    target.btnContinue = null;
    target.radigrop_paymenttype = null;
    target.renewal_type = null;
    target.priceseekbar = null;
    target.edtotalamountservicecharge = null;
    target.chekcbox = null;

    // Removing each listener means a tap after unbind no longer calls into the activity; nulling
    // the reference then lets the view be released.
    viewIvOfferImage.setOnClickListener(null);
    viewIvOfferImage = null;
    viewIvOfferVideoOrImage.setOnClickListener(null);
    viewIvOfferVideoOrImage = null;
    viewBtnSelectLocation.setOnClickListener(null);
    viewBtnSelectLocation = null;
    viewEtStartDate.setOnClickListener(null);
    viewEtStartDate = null;
    viewEtEndDate.setOnClickListener(null);
    viewEtEndDate = null;
    viewBtnSelectCity.setOnClickListener(null);
    viewBtnSelectCity = null;
    viewBtnCategory.setOnClickListener(null);
    viewBtnCategory = null;
    viewBtnCurrency.setOnClickListener(null);
    viewBtnCurrency = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
  }
}
