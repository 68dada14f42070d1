/*
 * Connects FindFriendsActivity's bound fields to views looked up by id under a root view, and
 * undoes those links in unbind. The constructor must run before the activity reads any bound
 * field, and unbind may run only once.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class FindFriendsActivity_ViewBinding implements Unbinder {
  private FindFriendsActivity target;

  private View fabView;

  @UiThread
  public FindFriendsActivity_ViewBinding(FindFriendsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindFriendsActivity_ViewBinding(FindFriendsActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has the wrong type.
    target.friendList = Utils.findRequiredViewAsType(source, R.id.friendsList, "field 'friendList'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.fab, "field 'actionButton' and method 'fabClick'");
    target.actionButton = Utils.castView(view, R.id.fab, "field 'actionButton'", FloatingActionButton.class);
    // Kept so that unbind can detach the click listener later.
    fabView = view;
    // The debounced listener forwards taps on the floating button to fabClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabClick();
      }
    });
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.list_loading, "field 'loading_view'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFriendsActivity target = this.target;
    // A second unbind call throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendList = null;
    target.actionButton = null;
    target.loading_view = null;
    target.empty_view = null;
    target.error_layout = null;
    target.loader = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
