/*
 * Connects NonFriendProfileActivity's annotated fields and click methods to the views in its
 * layout. The constructor finds each view under a root view, checks its type and assigns it to the
 * activity's field. For the back, menu and follow views it also installs a debouncing listener
 * that calls back(), menu() or openFollow(). It keeps the target and those three views so that
 * unbind() can null every field and remove the listeners, and it allows only one unbind.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NonFriendProfileActivity_ViewBinding implements Unbinder {
  private NonFriendProfileActivity target;

  private View viewIvBack;

  private View viewIvMenu;

  private View viewIvFollow;

  @UiThread
  public NonFriendProfileActivity_ViewBinding(NonFriendProfileActivity target) {
    // Uses the window's decor view as the root, so the whole layout is searched. It only works
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NonFriendProfileActivity_ViewBinding(final NonFriendProfileActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws an exception that names the field, so layout
    // and field must agree.
    target.userProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'userProfileImage'", ImageView.class);
    target.mUserStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mUserStar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a second click that arrives before the first is handled. Two
    // quick taps then do not open two popups or send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'menu' and method 'menu'");
    target.menu = Utils.castView(view, R.id.iv_menu, "field 'menu'", ImageView.class);
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu();
      }
    });
    target.followCount = Utils.findRequiredViewAsType(source, R.id.follow, "field 'followCount'", TextView.class);
    target.followingCount = Utils.findRequiredViewAsType(source, R.id.following, "field 'followingCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivfollow' and method 'openFollow'");
    target.ivfollow = Utils.castView(view, R.id.iv_follow, "field 'ivfollow'", Button.class);
    viewIvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFollow();
      }
    });
    target.tvfollow = Utils.findRequiredViewAsType(source, R.id.tvfollow, "field 'tvfollow'", TextView.class);
    target.tvfollowing = Utils.findRequiredViewAsType(source, R.id.tvfollowing, "field 'tvfollowing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NonFriendProfileActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProfileImage = null;
    target.mUserStar = null;
    target.userName = null;
    target.userEmail = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.back = null;
    target.menu = null;
    target.followCount = null;
    target.followingCount = null;
    target.ivfollow = null;
    target.tvfollow = null;
    target.tvfollowing = null;

    // Removing the listeners stops the views from holding on to the activity through these
    // callbacks.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewIvFollow.setOnClickListener(null);
    viewIvFollow = null;
  }
}
