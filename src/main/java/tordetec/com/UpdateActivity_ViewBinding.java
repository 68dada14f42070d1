/*
 * Connects UpdateActivity's layout to it in the ButterKnife pattern. The constructor finds the two
 * version TextViews and the "not now" view, stores them in the activity's fields, and routes
 * clicks on "not now" and the update button to the matching activity methods. unbind undoes all of
 * this and can run only once.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateActivity_ViewBinding implements Unbinder {
    private UpdateActivity target;

    private View viewNotNow;
    private View viewBtnUpdate;

    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target) {
        // Looks views up under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
        this.target = target;

        View view;
        target.newVersionText = Utils.findRequiredViewAsType(source, R.id.versionText, "field 'newVersionText'", TextView.class);
        target.currentVersionDetails = Utils.findRequiredViewAsType(source, R.id.currentVersionDetails, "field 'currentVersionDetails'", TextView.class);
        view = Utils.findRequiredView(source, R.id.notNow, "field 'notNow' and method 'notNow'");
        target.notNow = Utils.castView(view, R.id.notNow, "field 'notNow'", TextView.class);
        viewNotNow = view;
        // The debouncing listener ignores a click that comes right after another, so one quick
        // double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'openPlayStore'");
        viewBtnUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openPlayStore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateActivity target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newVersionText = null;
        target.currentVersionDetails = null;
        target.notNow = null;

        // Removing the listeners drops their hold on the activity once it is unbound.
        viewNotNow.setOnClickListener(null);
        viewNotNow = null;
        viewBtnUpdate.setOnClickListener(null);
        viewBtnUpdate = null;
    }
}
