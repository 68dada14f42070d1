/*
 * Connects UserSettingsActivity to its layout for ButterKnife.bind: it looks up settingList in the
 * window's view tree, and unbind clears it.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserSettingsActivity_ViewBinding implements Unbinder {
    private UserSettingsActivity target;

    @UiThread
    public UserSettingsActivity_ViewBinding(UserSettingsActivity target) {
        // Uses the decor view as the root, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSettingsActivity_ViewBinding(UserSettingsActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or if the view is not a RecyclerView.
        target.settingList = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'settingList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSettingsActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingList = null;
    }
}
