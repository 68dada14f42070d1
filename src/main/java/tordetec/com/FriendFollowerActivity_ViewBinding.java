/*
 * Wires FriendFollowerActivity's views and its filter button to the activity. The constructor
 * finds four views by id under a source view, stores them in the activity's fields, and routes
 * clicks on the filter button to fabClick. unbind undoes all of this and may run only once. The
 * two fields keep the activity and the clicked view until then.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendFollowerActivity_ViewBinding implements Unbinder {
  private FriendFollowerActivity target;

  private View searchFollowUserView;

  @UiThread
  public FriendFollowerActivity_ViewBinding(FriendFollowerActivity target) {
    // The window's decor view is the lookup root, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendFollowerActivity_ViewBinding(final FriendFollowerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.user_list = Utils.findRequiredViewAsType(source, R.id.users_list, "field 'user_list'", RecyclerView.class);
    target.tvEmptyview = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvEmptyview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_txt, "field 'searchFollowUser' and method 'fabClick'");
    target.searchFollowUser = Utils.castView(view, R.id.filter_txt, "field 'searchFollowUser'", ImageView.class);
    searchFollowUserView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls fabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFollowerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.user_list = null;
    target.tvEmptyview = null;
    target.searchFollowUser = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    searchFollowUserView.setOnClickListener(null);
    searchFollowUserView = null;
  }
}
