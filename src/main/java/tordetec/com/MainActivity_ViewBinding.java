/*
 * Binds seven view fields of MainActivity and two click handlers: a click on layoutButtons calls
 * viewMenuClose and a click on ll_menu calls toggleMenu, both through listeners that drop rapid
 * repeat clicks. Every lookup is required, so a missing view makes the constructor throw. unbind
 * nulls the fields, removes both listeners and throws if it is called again.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Both views are kept only so unbind can remove their click listeners; ll_menu has no field on
   * the activity.
   */
  private View layoutButtonsView;
  private View llMenuView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.txt_app_version, "field 'mAppVersion'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridview'", GridView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
    // One lookup feeds both the layoutButtons field and its click handler.
    view = Utils.findRequiredView(source, R.id.layoutButtons, "field 'layoutButtons' and method 'viewMenuClose'");
    target.layoutButtons = Utils.castView(view, R.id.layoutButtons, "field 'layoutButtons'", RelativeLayout.class);
    layoutButtonsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewMenuClose();
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", RelativeLayout.class);
    // ll_menu is looked up only for its click handler, so nothing on the target is assigned.
    view = Utils.findRequiredView(source, R.id.ll_menu, "method 'toggleMenu'");
    llMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail fast.
    this.target = null;

    target.mDrawerLayout = null;
    target.mViewPager = null;
    target.mAppVersion = null;
    target.gridview = null;
    target.layoutMain = null;
    target.layoutButtons = null;
    target.layoutContent = null;

    // Listeners are removed so the detached views no longer call into the activity.
    layoutButtonsView.setOnClickListener(null);
    layoutButtonsView = null;
    llMenuView.setOnClickListener(null);
    llMenuView = null;
  }
}
