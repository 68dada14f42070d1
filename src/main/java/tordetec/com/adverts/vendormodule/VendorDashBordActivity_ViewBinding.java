/*
 * Fills the seven @BindView fields of VendorDashBordActivity by looking up each id in a source
 * view and checking its type. unbind sets the same fields back to null.
 */
package tordetec.com.adverts.vendormodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class VendorDashBordActivity_ViewBinding implements Unbinder {
  private VendorDashBordActivity target;

  @UiThread
  public VendorDashBordActivity_ViewBinding(VendorDashBordActivity target) {
    // Uses the window's decor view as the source, so views anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorDashBordActivity_ViewBinding(VendorDashBordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or has another view type, and the
    // quoted text names the field in that error.
    target.mvendorList = Utils.findRequiredViewAsType(source, R.id.vendorlistdashbord, "field 'mvendorList'", RecyclerView.class);
    target.mvendorpost = Utils.findRequiredViewAsType(source, R.id.btn_post_ads, "field 'mvendorpost'", Button.class);
    target.mvendorpostdetails = Utils.findRequiredViewAsType(source, R.id.btn_vendor_details, "field 'mvendorpostdetails'", Button.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.myFilter_ads = Utils.findRequiredViewAsType(source, R.id.filter_ads_txt, "field 'myFilter_ads'", SearchView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorDashBordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvendorList = null;
    target.mvendorpost = null;
    target.mvendorpostdetails = null;
    target.mTvMessage = null;
    target.myFilter_ads = null;
    target.swipe_refresh_layout = null;
    target.spinner = null;
  }
}
