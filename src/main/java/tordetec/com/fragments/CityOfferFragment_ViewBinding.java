/*
 * Assigns CityOfferFragment's offer list, search view and status text from the inflated view and
 * clears them again in unbind. All three ids are required, so a layout missing any of them fails
 * at bind time.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class CityOfferFragment_ViewBinding implements Unbinder {
  private CityOfferFragment target;

  @UiThread
  public CityOfferFragment_ViewBinding(CityOfferFragment target, View source) {
    this.target = target;

    // Each lookup also checks the view's class, so a view of another type under the same id fails
    // here.
    target.offerList = Utils.findRequiredViewAsType(source, R.id.offerList, "field 'offerList'", RecyclerView.class);
    target.myFilter = Utils.findRequiredViewAsType(source, R.id.filter_txt, "field 'myFilter'", SearchView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityOfferFragment target = this.target;
    // Only the first unbind succeeds; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerList = null;
    target.myFilter = null;
    target.tvStatus = null;
  }
}
