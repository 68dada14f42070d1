/*
 * Looks up each annotated view of AllShoutoutsFragment in the inflated layout and assigns it to
 * the fragment's fields. It also connects the floating button's click to startRecording. unbind
 * reverses this by nulling the fields and removing the click listener, and it may run only once.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tordetec.com.R;

public class AllShoutoutsFragment_ViewBinding implements Unbinder {
  private AllShoutoutsFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewFab;

  @UiThread
  public AllShoutoutsFragment_ViewBinding(final AllShoutoutsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the ID is missing from the layout or the view has the wrong
    // type.
    target.allShoutoutList = Utils.findRequiredViewAsType(source, R.id.allShoutoutList, "field 'allShoutoutList'", RecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.list_loading, "field 'loading_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'actionButton' and method 'startRecording'");
    target.actionButton = Utils.castView(view, R.id.fab, "field 'actionButton'", FloatingActionButton.class);
    viewFab = view;
    // The debouncing listener ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRecording();
      }
    });
    target.imgPlaceholder = Utils.findRequiredViewAsType(source, R.id.imgPlaceholder, "field 'imgPlaceholder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllShoutoutsFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allShoutoutList = null;
    target.loading_view = null;
    target.actionButton = null;
    target.imgPlaceholder = null;

    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
