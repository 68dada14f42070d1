/*
 * ButterKnife binding for TrollFragment. The constructor sets the list, swipe layout and
 * empty-view fields from the inflated view, and unbind nulls all three so the fragment holds no
 * views afterward.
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

public class TrollFragment_ViewBinding implements Unbinder {
  private TrollFragment target;

  @UiThread
  public TrollFragment_ViewBinding(TrollFragment target, View source) {
    this.target = target;

    target.trollList = Utils.findRequiredViewAsType(source, R.id.trollList, "field 'trollList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptyview = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'tvEmptyview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrollFragment target = this.target;
    // Unbinding twice fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trollList = null;
    target.swipeRefreshLayout = null;
    target.tvEmptyview = null;
  }
}
