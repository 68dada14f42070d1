/*
 * Binds OfferCategorySelectActivity's search field, category list and progress text to the views
 * with matching ids, and clears them again in unbind. ButterKnife.bind on the activity creates it
 * with the window's decor view as the root. A view that is missing, or of the wrong type, fails
 * the bind with an error that names the field.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OfferCategorySelectActivity_ViewBinding implements Unbinder {
  private OfferCategorySelectActivity target;

  @UiThread
  public OfferCategorySelectActivity_ViewBinding(OfferCategorySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferCategorySelectActivity_ViewBinding(OfferCategorySelectActivity target, View source) {
    this.target = target;

    target.myFilter = Utils.findRequiredViewAsType(source, R.id.filter_txt, "field 'myFilter'", SearchView.class);
    target.rvCategoryList = Utils.findRequiredViewAsType(source, R.id.rvCategoryList, "field 'rvCategoryList'", RecyclerView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferCategorySelectActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFilter = null;
    target.rvCategoryList = null;
    target.tvProgress = null;
  }
}
