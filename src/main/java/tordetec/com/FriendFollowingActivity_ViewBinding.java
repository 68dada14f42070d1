/*
 * Wires FriendFollowingActivity's swipe layout, list, empty view and filter button into its
 * fields, and sends filter clicks to fabClick, which opens the search screen. unbind clears these
 * references and detaches the click listener. A second unbind is refused with an exception.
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

public class FriendFollowingActivity_ViewBinding implements Unbinder {
  private FriendFollowingActivity target;

  private View searchFollowUserView;

  @UiThread
  public FriendFollowingActivity_ViewBinding(FriendFollowingActivity target) {
    // Looks views up under the window's decor view, so this must run after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendFollowingActivity_ViewBinding(final FriendFollowingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id or the view is of another type. The
    // quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.user_list = Utils.findRequiredViewAsType(source, R.id.users_list, "field 'user_list'", RecyclerView.class);
    target.tvEmptyview = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvEmptyview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_txt, "field 'searchFollowUser' and method 'fabClick'");
    target.searchFollowUser = Utils.castView(view, R.id.filter_txt, "field 'searchFollowUser'", ImageView.class);
    searchFollowUserView = view;
    // Rapid repeat taps are swallowed by the debouncing listener, so fabClick opens the search
    // screen only once per burst.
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
    FriendFollowingActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.user_list = null;
    target.tvEmptyview = null;
    target.searchFollowUser = null;

    // Detaching the listener stops it from reaching the activity after unbind.
    searchFollowUserView.setOnClickListener(null);
    searchFollowUserView = null;
  }
}
