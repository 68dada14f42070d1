/*
 * Connects NotificationFragment's annotated fields and its click handler to views in the inflated
 * layout, and disconnects them again. The constructor looks up each required view and fails if an
 * id is missing or has the wrong type. It also attaches a debounced click listener to the "more"
 * view that calls moreClick. unbind nulls the fields and removes that listener, and it may be
 * called only once.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tordetec.com.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  private View moreView;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    View view;
    target.notificationList = Utils.findRequiredViewAsType(source, R.id.notificationList, "field 'notificationList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'tvPendingReq' and method 'moreClick'");
    target.tvPendingReq = Utils.castView(view, R.id.more, "field 'tvPendingReq'", TextView.class);
    // Kept so unbind can remove the click listener from the same view.
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationList = null;
    target.swipeRefreshLayout = null;
    target.tvPendingReq = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
