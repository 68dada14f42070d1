/*
 * Binds the fragment's swipeRefreshLayout and video_list fields to views found by id, and unbind
 * sets them back to null. Utils.findRequiredViewAsType throws if a view is missing or of the wrong
 * type.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class MediaUniverseFragment_ViewBinding implements Unbinder {
  private MediaUniverseFragment target;

  @UiThread
  public MediaUniverseFragment_ViewBinding(MediaUniverseFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.video_list = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'video_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaUniverseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target means a second unbind throws IllegalStateException, so unbind can succeed
    // only once.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.video_list = null;
  }
}
