/*
 * Connects the activity's swipeRefreshLayout and video_list fields to the views with the matching
 * ids, and throws if a view is missing or has the wrong type. unbind sets both fields to null.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MediaUniverse_videos_ViewBinding implements Unbinder {
  private MediaUniverse_videos target;

  @UiThread
  public MediaUniverse_videos_ViewBinding(MediaUniverse_videos target) {
    // Uses the window's decor view as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaUniverse_videos_ViewBinding(MediaUniverse_videos target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.video_list = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'video_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaUniverse_videos target = this.target;
    // A second call to unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.video_list = null;
  }
}
