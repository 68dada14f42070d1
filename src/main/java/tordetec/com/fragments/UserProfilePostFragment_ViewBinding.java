/*
 * Binds UserProfilePostFragment's list, refresh layout, loader and error layout from the inflated
 * view into the fragment's fields. unbind() nulls them again and throws if it is called a second
 * time.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import tordetec.com.R;

public class UserProfilePostFragment_ViewBinding implements Unbinder {
  private UserProfilePostFragment target;

  @UiThread
  public UserProfilePostFragment_ViewBinding(UserProfilePostFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field.
    target.postList = Utils.findRequiredViewAsType(source, R.id.postList, "field 'postList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfilePostFragment target = this.target;
    // Nulling target before clearing fields makes a repeated unbind() fail instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postList = null;
    target.swipeRefreshLayout = null;
    target.loader = null;
    target.error_layout = null;
  }
}
