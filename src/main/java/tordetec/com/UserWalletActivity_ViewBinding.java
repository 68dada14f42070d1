/*
 * Connects UserWalletActivity to its layout for ButterKnife.bind. It looks up the three TextView
 * fields, and unbind clears them.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserWalletActivity_ViewBinding implements Unbinder {
    private UserWalletActivity target;

    @UiThread
    public UserWalletActivity_ViewBinding(UserWalletActivity target) {
        // Uses the decor view as the root, so the search covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserWalletActivity_ViewBinding(UserWalletActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or is not a TextView, so a
        // broken layout fails during onCreate rather than later.
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
        target.name= Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserWalletActivity target = this.target;
        // The target is cleared before the fields, and a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_balance = null;
        target.tv_points =null;
        target.name= null;
    }
}
