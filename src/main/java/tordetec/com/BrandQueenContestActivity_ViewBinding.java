/*
 * Resolves the thirteen views declared with @BindView in BrandQueenContestActivity by their ids
 * and stores them in its package-visible fields. Utils.findRequiredViewAsType fails at once, with
 * the field name in its message, when an id is absent from the layout or the view has another
 * type. unbind reverses this by nulling every field and refuses a second call. The activity
 * creates this binding through ButterKnife.bind(this) after setContentView.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

public class BrandQueenContestActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; null afterwards is what marks the bindings as cleared.
   */
  private BrandQueenContestActivity target;

  @UiThread
  public BrandQueenContestActivity_ViewBinding(BrandQueenContestActivity target) {
    // Searches from the window's decor view, which holds the inflated layout only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandQueenContestActivity_ViewBinding(BrandQueenContestActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the failure message when the id is missing or the view has
    // the wrong type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.user_list = Utils.findRequiredViewAsType(source, R.id.users_list, "field 'user_list'", RecyclerView.class);
    target.mtimerlayout = Utils.findRequiredViewAsType(source, R.id.timerlayout, "field 'mtimerlayout'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The countdown view comes from the cn.iwgang library, so the layout element with this id must
    // be a CountdownView.
    target.mCvCountdownViewTest = Utils.findRequiredViewAsType(source, R.id.cv_countdownViewTestHasBg, "field 'mCvCountdownViewTest'", CountdownView.class);
    target.mheading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mheading'", TextView.class);
    target.muserpic = Utils.findRequiredViewAsType(source, R.id.userpic, "field 'muserpic'", ImageView.class);
    target.mwinnername = Utils.findRequiredViewAsType(source, R.id.winnername, "field 'mwinnername'", TextView.class);
    target.mwinnerdesc = Utils.findRequiredViewAsType(source, R.id.winnerdesc, "field 'mwinnerdesc'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mempty_view1 = Utils.findRequiredViewAsType(source, R.id.empty_view1, "field 'mempty_view1'", TextView.class);
    // btn_reg is bound as a TextView, so the layout may use any TextView subclass, a Button
    // included, for it.
    target.btn_reg = Utils.findRequiredViewAsType(source, R.id.btn_reg, "field 'btn_reg'", TextView.class);
    target.mempty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mempty_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandQueenContestActivity target = this.target;
    // Guards against unbinding twice, since the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no view references after unbind.
    target.swipeRefreshLayout = null;
    target.user_list = null;
    target.mtimerlayout = null;
    target.coordinatorLayout = null;
    target.mCvCountdownViewTest = null;
    target.mheading = null;
    target.muserpic = null;
    target.mwinnername = null;
    target.mwinnerdesc = null;
    target.mCity = null;
    target.mempty_view1 = null;
    target.btn_reg = null;
    target.mempty_view = null;
  }
}
