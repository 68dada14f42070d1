/*
 * Links the @BindView fields of ClassThreeHistoryFragment to views in its inflated layout, and
 * sets them back to null on unbind.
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

public class ClassThreeHistoryFragment_ViewBinding implements Unbinder {
  private ClassThreeHistoryFragment target;

  @UiThread
  public ClassThreeHistoryFragment_ViewBinding(ClassThreeHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by ID under source and casts it, and fails with the
    // quoted field name if the view is missing or has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvemptyview = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvemptyview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassThreeHistoryFragment target = this.target;
    // unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvemptyview = null;
  }
}
