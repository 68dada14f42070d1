/*
 * Binds PendingRequestsActivity's swipe layout, request list, empty-view text and error layout to
 * the views found by id, and sets them to null again in unbind. The one-argument constructor
 * searches from the activity window's decor view, which is the root ButterKnife.bind(this) uses in
 * onCreate. A view that is missing from the layout, or of another type, fails the bind with an
 * error naming the field.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PendingRequestsActivity_ViewBinding implements Unbinder {
  private PendingRequestsActivity target;

  @UiThread
  public PendingRequestsActivity_ViewBinding(PendingRequestsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingRequestsActivity_ViewBinding(PendingRequestsActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.user_list = Utils.findRequiredViewAsType(source, R.id.users_list, "field 'user_list'", RecyclerView.class);
    target.tvEmptyview = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvEmptyview'", TextView.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingRequestsActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.user_list = null;
    target.tvEmptyview = null;
    target.error_layout = null;
  }
}
