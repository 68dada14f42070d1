/*
 * Binds the seven views of an AdverdUserWallet activity from a view tree and clears them again on
 * unbind. These are five buttons and the cash and points labels.
 */
package tordetec.com.adverts.usermodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class AdverdUserWallet_ViewBinding implements Unbinder {
  private AdverdUserWallet target;

  @UiThread
  public AdverdUserWallet_ViewBinding(AdverdUserWallet target) {
    // Searches the window's decor view, so the activity's layout must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdverdUserWallet_ViewBinding(AdverdUserWallet target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not a Button or
    // TextView as declared, so a layout change that drops one of these ids fails at bind time. The
    // quoted text names the field in that error.
    target.cash_earn = Utils.findRequiredViewAsType(source, R.id.cash_earn, "field 'cash_earn'", Button.class);
    target.cash_detail = Utils.findRequiredViewAsType(source, R.id.cash_detail, "field 'cash_detail'", Button.class);
    target.point_earn = Utils.findRequiredViewAsType(source, R.id.point_earn, "field 'point_earn'", Button.class);
    target.point_detail = Utils.findRequiredViewAsType(source, R.id.point_detail, "field 'point_detail'", Button.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", Button.class);
    target.cashlabel = Utils.findRequiredViewAsType(source, R.id.cashlabel, "field 'cashlabel'", TextView.class);
    target.pointslabel = Utils.findRequiredViewAsType(source, R.id.pointslabel, "field 'pointslabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdverdUserWallet target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields go back to null, so touching a view after unbind throws
    // NullPointerException.
    target.cash_earn = null;
    target.cash_detail = null;
    target.point_earn = null;
    target.point_detail = null;
    target.history = null;
    target.cashlabel = null;
    target.pointslabel = null;
  }
}
