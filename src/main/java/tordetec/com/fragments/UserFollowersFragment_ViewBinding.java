/*
 * Binds the followers screen's layout to its fragment: the constructor looks up a swipe-refresh
 * container, a list and an empty-state label by resource ID and stores each in the fragment's
 * matching field. unbind() releases them again and may be called only once per binding.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class UserFollowersFragment_ViewBinding implements Unbinder {
  private UserFollowersFragment target;

  @UiThread
  public UserFollowersFragment_ViewBinding(UserFollowersFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.follower_list = Utils.findRequiredViewAsType(source, R.id.follow_list, "field 'follower_list'", RecyclerView.class);
    target.tvemptyview = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvemptyview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFollowersFragment target = this.target;
    // A null target means unbind() already ran, so a second call fails instead of silently doing
    // nothing; target is cleared before the fields so any later call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.follower_list = null;
    target.tvemptyview = null;
  }
}
