/*
 * Wires the dashboard's offer list, add-post button, message text, search view and swipe-refresh
 * layout to the CityOfferDashBoardActivity fields, and clears them again. Each lookup fails with
 * an error naming the field if the view is missing or of another type. unbind may be called only
 * once, after which the activity's bound fields are null.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CityOfferDashBoardActivity_ViewBinding implements Unbinder {
  private CityOfferDashBoardActivity target;

  @UiThread
  public CityOfferDashBoardActivity_ViewBinding(CityOfferDashBoardActivity target) {
    // Searches from the window's decor view, so all five ids must be present in the layout the
    // activity set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityOfferDashBoardActivity_ViewBinding(CityOfferDashBoardActivity target, View source) {
    this.target = target;

    target.mofferList = Utils.findRequiredViewAsType(source, R.id.offermerchantList, "field 'mofferList'", RecyclerView.class);
    target.mbtuAddpost = Utils.findRequiredViewAsType(source, R.id.btn_mPostadd, "field 'mbtuAddpost'", Button.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.myFilter = Utils.findRequiredViewAsType(source, R.id.filter_txt, "field 'myFilter'", SearchView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityOfferDashBoardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mofferList = null;
    target.mbtuAddpost = null;
    target.mTvMessage = null;
    target.myFilter = null;
    target.swipeRefreshLayout = null;
  }
}
