/*
 * Resolves the three views declared with @BindView in BlockedUserActivity by their ids and assigns
 * them to its fields. It fails at once if a view is missing or has the wrong type. unbind nulls
 * the fields again.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BlockedUserActivity_ViewBinding implements Unbinder {
  private BlockedUserActivity target;

  @UiThread
  public BlockedUserActivity_ViewBinding(BlockedUserActivity target) {
    // Uses the window's decor view as the search root, so it only works after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlockedUserActivity_ViewBinding(BlockedUserActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.user_list = Utils.findRequiredViewAsType(source, R.id.users_list, "field 'user_list'", RecyclerView.class);
    target.tvEmptyview = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvEmptyview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockedUserActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.user_list = null;
    target.tvEmptyview = null;
  }
}
