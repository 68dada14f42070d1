/*
 * Binds the views of UserProfileDetailsFragment's layout into the fragment's fields and wires six
 * click targets to fragment methods. The constructor looks up each required view in the inflated
 * source view and assigns it to the matching target field. For the clickable rows and the continue
 * button it also keeps the View in a private field, so that unbind() can detach the listener
 * later. unbind() must be called at most once after construction: it nulls every target field and
 * clears those listeners.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tordetec.com.R;
import tordetec.com.customviews.ThinTextView;

public class UserProfileDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; set to null by unbind(), which is how a second unbind() is
   * detected.
   */
  private UserProfileDetailsFragment target;

  /**
   * Clickable views kept only so unbind() can remove their listeners; the target fields hold the
   * same objects but are nulled first.
   */
  private View viewCommunity;

  private View viewCategory;

  private View viewLocation;

  private View viewGender;

  private View viewMaritalStatus;

  private View viewContinue;

  /**
   * Must run on the UI thread. Any missing id or wrong view type makes the Utils lookup throw,
   * naming the field in the message, so the layout must contain every id used here.
   */
  @UiThread
  public UserProfileDetailsFragment_ViewBinding(final UserProfileDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    // Clickable rows use findRequiredView and then castView, because the raw View is needed both
    // for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.llCommunity, "field 'llCommunity' and method 'selectCommunity'");
    target.llCommunity = Utils.castView(view, R.id.llCommunity, "field 'llCommunity'", LinearLayout.class);
    viewCommunity = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its pending reset runs,
    // so a quick double tap calls selectCommunity() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCommunity();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCategory, "field 'llCategory' and method 'selectCategory'");
    target.llCategory = Utils.castView(view, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    viewCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLocation, "field 'llLocation' and method 'selectLocation'");
    target.llLocation = Utils.castView(view, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.llGender, "field 'llGender' and method 'selectGender'");
    target.llGender = Utils.castView(view, R.id.llGender, "field 'llGender'", LinearLayout.class);
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMaritalStatus, "field 'llMaritalStatus' and method 'selectMaritalStatus'");
    target.llMaritalStatus = Utils.castView(view, R.id.llMaritalStatus, "field 'llMaritalStatus'", LinearLayout.class);
    viewMaritalStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMaritalStatus();
      }
    });
    // Display-only rows and inputs get no listener, so only their target fields are set.
    target.llStudiedAt = Utils.findRequiredViewAsType(source, R.id.llStudiedAt, "field 'llStudiedAt'", LinearLayout.class);
    target.llEmployedAt = Utils.findRequiredViewAsType(source, R.id.llEmployedAt, "field 'llEmployedAt'", LinearLayout.class);
    // The field and id names differ in case here (llDateofBirth from lldateofbirth, and likewise
    // llPhone and tvPhone below), so renaming either side must keep this mapping.
    target.llDateofBirth = Utils.findRequiredViewAsType(source, R.id.lldateofbirth, "field 'llDateofBirth'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llphone, "field 'llPhone'", LinearLayout.class);
    target.llprofilename = Utils.findRequiredViewAsType(source, R.id.llprofilename, "field 'llprofilename'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", ThinTextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", ThinTextView.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tvMaritalStatus, "field 'tvMaritalStatus'", ThinTextView.class);
    target.tvStudiedAt = Utils.findRequiredViewAsType(source, R.id.tvStudiedAt, "field 'tvStudiedAt'", EditText.class);
    target.tvAboutme = Utils.findRequiredViewAsType(source, R.id.tvaboutme, "field 'tvAboutme'", EditText.class);
    target.tvEmployedAt = Utils.findRequiredViewAsType(source, R.id.tvEmployedAt, "field 'tvEmployedAt'", EditText.class);
    target.tvDob = Utils.findRequiredViewAsType(source, R.id.tvDob, "field 'tvDob'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvPhone'", EditText.class);
    target.tvprofile = Utils.findRequiredViewAsType(source, R.id.tvprofile, "field 'tvprofile'", EditText.class);
    // The continue button triggers updateUserData() through the same debounced listener as the
    // rows.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'updateUserData'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUserData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileDetailsFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled so the fragment holds no views after its view is
    // destroyed.
    target.llEmail = null;
    target.llCommunity = null;
    target.llCategory = null;
    target.llLocation = null;
    target.llGender = null;
    target.llMaritalStatus = null;
    target.llStudiedAt = null;
    target.llEmployedAt = null;
    target.llDateofBirth = null;
    target.llPhone = null;
    target.llprofilename = null;
    target.tvEmail = null;
    target.tvGender = null;
    target.tvMaritalStatus = null;
    target.tvStudiedAt = null;
    target.tvAboutme = null;
    target.tvEmployedAt = null;
    target.tvDob = null;
    target.tvPhone = null;
    target.tvprofile = null;
    target.btnContinue = null;

    // Removing each listener drops the anonymous listener, which captures the fragment, from the
    // view.
    viewCommunity.setOnClickListener(null);
    viewCommunity = null;
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewMaritalStatus.setOnClickListener(null);
    viewMaritalStatus = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
