/*
 * Connects ClassThreeFragment to its inflated layout. The constructor finds the swipe layout, the
 * list and the empty-view TextView and stores them in the fragment's fields; unbind clears them
 * again.
 */
package tordetec.com.adverts.usermodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class ClassThreeFragment_ViewBinding implements Unbinder {
  private ClassThreeFragment target;

  @UiThread
  public ClassThreeFragment_ViewBinding(ClassThreeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if an id is absent or
    // has the wrong view type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvemptyview = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvemptyview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassThreeFragment target = this.target;
    // Since the first unbind nulls target, any later call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvemptyview = null;
  }
}
