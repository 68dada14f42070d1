/*
 * Binds PostsFragment's view fields and its fab click handler for ButterKnife. The constructor
 * looks up each view by id in source and throws if one is missing. The fab gets a
 * DebouncingOnClickListener that calls fabClick. unbind reverses this once, nulling the fields and
 * the click listener, and throws if called again.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import tordetec.com.R;

public class PostsFragment_ViewBinding implements Unbinder {
  private PostsFragment target;

  /**
   * Kept so unbind can remove the click listener from the fab.
   */
  private View viewFab;

  @UiThread
  public PostsFragment_ViewBinding(final PostsFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.postList = Utils.findRequiredViewAsType(source, R.id.postList, "field 'postList'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    target.error_image = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'error_image'", ImageView.class);
    target.empty_viewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_viewMessage'", TextView.class);
    // The description string names the bound method in the error raised when the fab is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.fab, "method 'fabClick'");
    viewFab = view;
    // DebouncingOnClickListener drops a click that follows too closely on one already handled, so
    // a quick double tap starts NewPostActivity once.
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
    PostsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind hit the exception above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.postList = null;
    target.loader = null;
    target.error_layout = null;
    target.error_image = null;
    target.empty_viewMessage = null;

    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
