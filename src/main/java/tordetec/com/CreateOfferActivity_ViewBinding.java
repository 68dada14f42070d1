/*
 * Connects CreateOfferActivity's annotated fields and click handlers to the views in its layout.
 * The constructor looks up each view by id and casts it into the matching activity field. For the
 * five clickable views it also installs a DebouncingOnClickListener that forwards to an activity
 * method, and it keeps those five views so unbind can detach their listeners. unbind may be called
 * once, and afterwards the activity's bound fields are null.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateOfferActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  private CreateOfferActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other view fields
   * below.
   */
  private View viewBtnSelectCity;

  private View viewBtnSelectLocation;

  private View viewBtnSelectCategory;

  private View viewIvOfferImage;

  private View viewBtnContinue;

  @UiThread
  public CreateOfferActivity_ViewBinding(CreateOfferActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOfferActivity_ViewBinding(CreateOfferActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnSelectCity, "field 'btnSelectCity' and method 'btnSelectCityFromList'");
    // castView checks that the view is a Button and fails with the field name if it is not.
    target.btnSelectCity = Utils.castView(view, R.id.btnSelectCity, "field 'btnSelectCity'", Button.class);
    viewBtnSelectCity = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not run btnSelectCityFromList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectCityFromList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectLocation, "field 'btnSelectLocation' and method 'selectLocation'");
    target.btnSelectLocation = Utils.castView(view, R.id.btnSelectLocation, "field 'btnSelectLocation'", Button.class);
    viewBtnSelectLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectCategory, "field 'btnSelectCategory' and method 'btnCategorySetect'");
    target.btnSelectCategory = Utils.castView(view, R.id.btnSelectCategory, "field 'btnSelectCategory'", Button.class);
    viewBtnSelectCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCategorySetect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_offer_image, "field 'selectedImageView' and method 'pickImages'");
    target.selectedImageView = Utils.castView(view, R.id.iv_offer_image, "field 'selectedImageView'", ImageView.class);
    viewIvOfferImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickImages();
      }
    });
    // Fields with no click handler are looked up and type-checked in a single call.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditText.class);
    target.rbPayCor = Utils.findRequiredViewAsType(source, R.id.rbPayCor, "field 'rbPayCor'", RadioButton.class);
    target.rbPayNow = Utils.findRequiredViewAsType(source, R.id.rbPayNow, "field 'rbPayNow'", RadioButton.class);
    // The id btnContinue binds to the field mContinue and to the handler btnContinue.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'mContinue' and method 'btnContinue'");
    target.mContinue = Utils.castView(view, R.id.btnContinue, "field 'mContinue'", Button.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOfferActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.btnSelectCity = null;
    target.btnSelectLocation = null;
    target.btnSelectCategory = null;
    target.selectedImageView = null;
    target.etTitle = null;
    target.etAddress = null;
    target.etMobileNumber = null;
    target.etDescription = null;
    target.etKeyword = null;
    target.etPincode = null;
    target.rbPayCor = null;
    target.rbPayNow = null;
    target.mContinue = null;

    // Detaching the listeners before dropping the references stops later clicks from reaching the
    // activity's methods after unbinding.
    viewBtnSelectCity.setOnClickListener(null);
    viewBtnSelectCity = null;
    viewBtnSelectLocation.setOnClickListener(null);
    viewBtnSelectLocation = null;
    viewBtnSelectCategory.setOnClickListener(null);
    viewBtnSelectCategory = null;
    viewIvOfferImage.setOnClickListener(null);
    viewIvOfferImage = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
  }
}
