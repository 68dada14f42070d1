/*
 * Connects FindFollowerSearchActivity's searchList and tvSearchStatus fields to their views by id
 * and checks that each has the expected type. No click listeners are attached, so unbind only
 * clears the two fields and marks the binding as released. A second unbind throws.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FindFollowerSearchActivity_ViewBinding implements Unbinder {
  private FindFollowerSearchActivity target;

  @UiThread
  public FindFollowerSearchActivity_ViewBinding(FindFollowerSearchActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindFollowerSearchActivity_ViewBinding(FindFollowerSearchActivity target, View source) {
    this.target = target;

    target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", RecyclerView.class);
    target.tvSearchStatus = Utils.findRequiredViewAsType(source, R.id.tvSearchStatus, "field 'tvSearchStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFollowerSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchList = null;
    target.tvSearchStatus = null;
  }
}
