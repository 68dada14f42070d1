/*
 * Binds the two views of an AdverdMoneyTransaction activity, its empty-view label and its list,
 * from a view tree, and clears them again on unbind.
 */
package tordetec.com.adverts.usermodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class AdverdMoneyTransaction_ViewBinding implements Unbinder {
  private AdverdMoneyTransaction target;

  @UiThread
  public AdverdMoneyTransaction_ViewBinding(AdverdMoneyTransaction target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdverdMoneyTransaction_ViewBinding(AdverdMoneyTransaction target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvEmptyview = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvEmptyview'", TextView.class);
    target.lview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'lview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdverdMoneyTransaction target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyview = null;
    target.lview = null;
  }
}
