/*
 * Connects FriendListFragment's list, empty view, search box and refresh layout to the inflated
 * layout. The constructor looks each one up by id in source and casts it to the field's type,
 * failing with the quoted field description when one is missing. unbind nulls the same four
 * fields, and because target is cleared the first time, a second call throws
 * IllegalStateException.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class FriendListFragment_ViewBinding implements Unbinder {
  private FriendListFragment target;

  @UiThread
  public FriendListFragment_ViewBinding(FriendListFragment target, View source) {
    this.target = target;

    target.friendList = Utils.findRequiredViewAsType(source, R.id.friendsList, "field 'friendList'", RecyclerView.class);
    target.tvEmptyview = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvEmptyview'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchView'", SearchView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendList = null;
    target.tvEmptyview = null;
    target.searchView = null;
    target.swipeRefreshLayout = null;
  }
}
