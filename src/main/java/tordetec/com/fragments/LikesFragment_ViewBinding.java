/*
 * Binds LikesFragment's list, swipe layout and empty-state text by id in the constructor and nulls
 * them in unbind. No listeners are attached, and a second unbind throws IllegalStateException.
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

public class LikesFragment_ViewBinding implements Unbinder {
  private LikesFragment target;

  @UiThread
  public LikesFragment_ViewBinding(LikesFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type.
    target.likeList = Utils.findRequiredViewAsType(source, R.id.likeList, "field 'likeList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptyview = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'tvEmptyview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeList = null;
    target.swipeRefreshLayout = null;
    target.tvEmptyview = null;
  }
}
