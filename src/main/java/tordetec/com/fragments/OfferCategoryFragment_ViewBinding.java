/*
 * Connects OfferCategoryFragment's four annotated view fields to the inflated layout and clears
 * them again. The constructor looks up each required view by id and type, and fails if one is
 * missing. unbind nulls all four fields, drops the target, and throws if called a second time. No
 * click listeners are attached here, so unbind has none to remove.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class OfferCategoryFragment_ViewBinding implements Unbinder {
  private OfferCategoryFragment target;

  @UiThread
  public OfferCategoryFragment_ViewBinding(OfferCategoryFragment target, View source) {
    this.target = target;

    target.myFilter = Utils.findRequiredViewAsType(source, R.id.filter_txt, "field 'myFilter'", SearchView.class);
    target.rvCategoryList = Utils.findRequiredViewAsType(source, R.id.rvCategoryList, "field 'rvCategoryList'", RecyclerView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.addOffer = Utils.findRequiredViewAsType(source, R.id.add_offer, "field 'addOffer'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFilter = null;
    target.rvCategoryList = null;
    target.tvProgress = null;
    target.addOffer = null;
  }
}
