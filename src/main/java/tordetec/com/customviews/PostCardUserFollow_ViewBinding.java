/*
 * Attaches PostCardUserFollow's more label to its field and click handler, and detaches them
 * again. The constructor finds the view, stores it on the target and sets a debouncing listener
 * that calls openFindFriends; unbind reverses this once.
 */
package tordetec.com.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tordetec.com.R;

/**
 * Binds the "more" TextView to view_more and routes its clicks to openFindFriends.
 */
public class PostCardUserFollow_ViewBinding implements Unbinder {
  private PostCardUserFollow target;

  private View viewMore;

  /**
   * Uses the card itself as the source, since the card inflated its layout into itself.
   */
  @UiThread
  public PostCardUserFollow_ViewBinding(PostCardUserFollow target) {
    this(target, target);
  }

  @UiThread
  public PostCardUserFollow_ViewBinding(final PostCardUserFollow target, View source) {
    this.target = target;

    View view;
    // Throws if the more id is missing under source, naming both the field and the method that
    // need it.
    view = Utils.findRequiredView(source, R.id.more, "field 'view_more' and method 'openFindFriends'");
    target.view_more = Utils.castView(view, R.id.more, "field 'view_more'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFindFriends();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCardUserFollow target = this.target;
    // Throws on a second call; target is nulled first so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_more = null;

    // Removing the listener drops its reference to the target, so the view no longer reaches the
    // card through it.
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
