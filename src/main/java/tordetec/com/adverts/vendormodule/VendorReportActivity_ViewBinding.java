/*
 * Binds the report activity's views and click handlers. The constructor looks up each required
 * view in the source view and assigns it to the activity's field. For the four value text views
 * and the reactivate button, it also attaches a debouncing click listener that calls the matching
 * activity method. Those five views are kept so unbind can detach their listeners. unbind nulls
 * every bound field on the activity and may run once; a second call throws IllegalStateException.
 */
package tordetec.com.adverts.vendormodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tordetec.com.R;

public class VendorReportActivity_ViewBinding implements Unbinder {
  private VendorReportActivity target;

  /**
   * These five references exist only so unbind can remove their click listeners.
   */
  private View viewTotalClicks;

  private View viewTotalReturningUser;

  private View viewTotalReactivationUser;

  private View viewTotalPotentialUser;

  private View viewGetReactive;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public VendorReportActivity_ViewBinding(VendorReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorReportActivity_ViewBinding(final VendorReportActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw IllegalStateException, quoting the
    // description string, when an id is missing from the layout. castView throws when the view has
    // the wrong type.
    View view;
    target.mTvsactivaterrecount = Utils.findRequiredViewAsType(source, R.id.tvsactivaterrecount, "field 'mTvsactivaterrecount'", TextView.class);
    target.mTvClick = Utils.findRequiredViewAsType(source, R.id.tvclick, "field 'mTvClick'", TextView.class);
    target.mTvadveridserevisit = Utils.findRequiredViewAsType(source, R.id.tvadveridserevisit, "field 'mTvadveridserevisit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvserverclick, "field 'mTvserverclick' and method 'totalClicks'");
    target.mTvserverclick = Utils.castView(view, R.id.tvserverclick, "field 'mTvserverclick'", TextView.class);
    viewTotalClicks = view;
    // DebouncingOnClickListener drops a click that arrives before its shared enabled flag is reset
    // on the main thread, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.totalClicks();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvserveradveridserevisit, "field 'mTvserveradveridserevisit' and method 'totalReturningUser'");
    target.mTvserveradveridserevisit = Utils.castView(view, R.id.tvserveradveridserevisit, "field 'mTvserveradveridserevisit'", TextView.class);
    viewTotalReturningUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.totalReturningUser();
      }
    });
    target.mTvsactivaterintrest = Utils.findRequiredViewAsType(source, R.id.tvsactivaterintrest, "field 'mTvsactivaterintrest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvserversactivaterrecount, "field 'mTvserversactivaterrecount' and method 'totalReactivationUser'");
    target.mTvserversactivaterrecount = Utils.castView(view, R.id.tvserversactivaterrecount, "field 'mTvserversactivaterrecount'", TextView.class);
    viewTotalReactivationUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.totalReactivationUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvserversactivaterintrest, "field 'mTvserversactivaterintrest' and method 'TotalPotentialUser'");
    target.mTvserversactivaterintrest = Utils.castView(view, R.id.tvserversactivaterintrest, "field 'mTvserversactivaterintrest'", TextView.class);
    viewTotalPotentialUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TotalPotentialUser();
      }
    });
    target.mTvsactivateronline = Utils.findRequiredViewAsType(source, R.id.tvsactivateronline, "field 'mTvsactivateronline'", TextView.class);
    target.mTvserversactivateronline = Utils.findRequiredViewAsType(source, R.id.tvserversactivateronline, "field 'mTvserversactivateronline'", TextView.class);
    target.mTvsactivateramount = Utils.findRequiredViewAsType(source, R.id.tvsactivateramount, "field 'mTvsactivateramount'", TextView.class);
    target.mTvserversactivateramount = Utils.findRequiredViewAsType(source, R.id.tvserversactivateramount, "field 'mTvserversactivateramount'", TextView.class);
    // The reactivate button is both a bound field and a click target, like the four value text
    // views.
    view = Utils.findRequiredView(source, R.id.getreactive, "field 'mGetReActive' and method 'getReactive'");
    target.mGetReActive = Utils.castView(view, R.id.getreactive, "field 'mGetReActive'", Button.class);
    viewGetReactive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getReactive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and then cleared first, so a second unbind finds null and throws.
    VendorReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvsactivaterrecount = null;
    target.mTvClick = null;
    target.mTvadveridserevisit = null;
    target.mTvserverclick = null;
    target.mTvserveradveridserevisit = null;
    target.mTvsactivaterintrest = null;
    target.mTvserversactivaterrecount = null;
    target.mTvserversactivaterintrest = null;
    target.mTvsactivateronline = null;
    target.mTvserversactivateronline = null;
    target.mTvsactivateramount = null;
    target.mTvserversactivateramount = null;
    target.mGetReActive = null;

    // Removing the listeners stops the views from holding references to the activity through the
    // inner listener classes.
    viewTotalClicks.setOnClickListener(null);
    viewTotalClicks = null;
    viewTotalReturningUser.setOnClickListener(null);
    viewTotalReturningUser = null;
    viewTotalReactivationUser.setOnClickListener(null);
    viewTotalReactivationUser = null;
    viewTotalPotentialUser.setOnClickListener(null);
    viewTotalPotentialUser = null;
    viewGetReactive.setOnClickListener(null);
    viewGetReactive = null;
  }
}
