/*
 * Connects FriendRequestFragment's three annotated fields to views in its inflated layout and
 * sends fab clicks to fabClick. All lookups and the click listener are set up once in the
 * constructor. unbind clears the fields and detaches the listener, and it can succeed only once
 * because a second call throws IllegalStateException.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tordetec.com.R;

public class FriendRequestFragment_ViewBinding implements Unbinder {
  private FriendRequestFragment target;

  /**
   * Holds the fab separately so unbind can still detach its listener after the target's field has
   * been nulled.
   */
  private View fabView;

  @UiThread
  public FriendRequestFragment_ViewBinding(final FriendRequestFragment target, View source) {
    this.target = target;

    View view;
    target.friendRequestList = Utils.findRequiredViewAsType(source, R.id.friendRequestList, "field 'friendRequestList'", RecyclerView.class);
    // Fails at bind time if the id is missing from the layout. The description names both the
    // field and the click method for that error message.
    view = Utils.findRequiredView(source, R.id.fab, "field 'actionButton' and method 'fabClick'");
    target.actionButton = Utils.castView(view, R.id.fab, "field 'actionButton'", FloatingActionButton.class);
    fabView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being debounced, so a double tap starts SearchActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.fabClick();
      }
    });
    target.tvEmptyview = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvEmptyview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRequestFragment target = this.target;
    // A null target means unbind already ran, so repeated calls fail loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendRequestList = null;
    target.actionButton = null;
    target.tvEmptyview = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
