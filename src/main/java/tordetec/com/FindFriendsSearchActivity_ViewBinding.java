/*
 * Binds FindFriendsSearchActivity's search list and status text to views looked up by id, and
 * clears both fields in unbind, which may run only once.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FindFriendsSearchActivity_ViewBinding implements Unbinder {
  private FindFriendsSearchActivity target;

  @UiThread
  public FindFriendsSearchActivity_ViewBinding(FindFriendsSearchActivity target) {
    // The decor view is the search root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindFriendsSearchActivity_ViewBinding(FindFriendsSearchActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw an exception that names the field.
    target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", RecyclerView.class);
    target.tvSearchStatus = Utils.findRequiredViewAsType(source, R.id.tvSearchStatus, "field 'tvSearchStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFriendsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchList = null;
    target.tvSearchStatus = null;
  }
}
