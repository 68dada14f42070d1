/*
 * Binds thirteen views of ActivityNewLogin to its fields: six EditTexts for names, display name,
 * email and the two password fields, two more EditTexts etUserEmail and etUserPass, three
 * TextViews, a RadioGroup and a CheckBox. The two-argument constructor finds each view by id under
 * source, checks its type and stores it in the target; the one-argument form uses the activity
 * window's decor view as source. unbind nulls every field and detaches the target, so a second
 * call throws IllegalStateException.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityNewLogin_ViewBinding implements Unbinder {
  private ActivityNewLogin target;

  @UiThread
  public ActivityNewLogin_ViewBinding(ActivityNewLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewLogin_ViewBinding(ActivityNewLogin target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not the expected
    // class, and the quoted field name appears in the message.
    target.Firstname = Utils.findRequiredViewAsType(source, R.id.etFirstname, "field 'Firstname'", EditText.class);
    target.Lastname = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'Lastname'", EditText.class);
    target.Displayname = Utils.findRequiredViewAsType(source, R.id.etDisplayName, "field 'Displayname'", EditText.class);
    target.Email = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'Email'", EditText.class);
    target.Password = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'Password'", EditText.class);
    target.ConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmpassword, "field 'ConfirmPassword'", EditText.class);
    // Field and id names differ for some views: tvForgotPassword is bound to textview2,
    // etUserEmail to email, radioSexGroup to radiogroup and check to accept.
    target.tvForgotPassword = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'tvForgotPassword'", TextView.class);
    target.tvactivate = Utils.findRequiredViewAsType(source, R.id.tvactivate, "field 'tvactivate'", TextView.class);
    target.etUserEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etUserEmail'", EditText.class);
    target.etUserPass = Utils.findRequiredViewAsType(source, R.id.password, "field 'etUserPass'", EditText.class);
    target.radioSexGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioSexGroup'", RadioGroup.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.accept, "field 'check'", CheckBox.class);
    target.licensetxt = Utils.findRequiredViewAsType(source, R.id.licensetxt, "field 'licensetxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNewLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Firstname = null;
    target.Lastname = null;
    target.Displayname = null;
    target.Email = null;
    target.Password = null;
    target.ConfirmPassword = null;
    target.tvForgotPassword = null;
    target.tvactivate = null;
    target.etUserEmail = null;
    target.etUserPass = null;
    target.radioSexGroup = null;
    target.check = null;
    target.licensetxt = null;
  }
}
