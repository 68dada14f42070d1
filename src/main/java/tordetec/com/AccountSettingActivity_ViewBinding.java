/*
 * Binds the views of AccountSettingActivity. The constructor looks up each required view by id in
 * the source view, checks its type and assigns it to the matching package-private field, and
 * unbind clears those fields again. The one-argument constructor uses the window's decor view as
 * the source, so it needs the layout to be set first; in the activity, ButterKnife.bind runs after
 * setContentView.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error message.
    target.mNotificationgroup = Utils.findRequiredViewAsType(source, R.id.notification_radiogroup, "field 'mNotificationgroup'", RadioGroup.class);
    target.mNotificationsilent = Utils.findRequiredViewAsType(source, R.id.notification_silent, "field 'mNotificationsilent'", RadioButton.class);
    target.mNotificationvibrate = Utils.findRequiredViewAsType(source, R.id.notification_vibrate, "field 'mNotificationvibrate'", RadioButton.class);
    target.mNotificationtone = Utils.findRequiredViewAsType(source, R.id.notification_tone, "field 'mNotificationtone'", RadioButton.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btn_save'", Button.class);
    target.switch2 = Utils.findRequiredViewAsType(source, R.id.simpleSwitch2, "field 'switch2'", Switch.class);
    target.switch3 = Utils.findRequiredViewAsType(source, R.id.simpleSwitch3, "field 'switch3'", Switch.class);
    target.switch4 = Utils.findRequiredViewAsType(source, R.id.simpleSwitch4, "field 'switch4'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    // A binding can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationgroup = null;
    target.mNotificationsilent = null;
    target.mNotificationvibrate = null;
    target.mNotificationtone = null;
    target.btn_save = null;
    target.switch2 = null;
    target.switch3 = null;
    target.switch4 = null;
  }
}
