/*
 * Connects the three view fields of UserClickDetailsFragment to views in its inflated layout, and
 * clears those fields again when unbound.
 */
package tordetec.com.adverts.vendormodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import tordetec.com.R;

public class UserClickDetailsFragment_ViewBinding implements Unbinder {
  private UserClickDetailsFragment target;

  @UiThread
  public UserClickDetailsFragment_ViewBinding(UserClickDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type.
    // A layout lacking any of these ids therefore fails here rather than on first use.
    target.vendorclicklist = Utils.findRequiredViewAsType(source, R.id.vendorclicklist, "field 'vendorclicklist'", RecyclerView.class);
    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    target.tv_vendoclick = Utils.findRequiredViewAsType(source, R.id.tv_vendoclick, "field 'tv_vendoclick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserClickDetailsFragment target = this.target;
    // Bindings can be cleared only once. A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vendorclicklist = null;
    target.mSwipyRefreshLayout = null;
    target.tv_vendoclick = null;
  }
}
