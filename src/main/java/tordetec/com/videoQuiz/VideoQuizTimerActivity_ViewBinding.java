/*
 * Fills the timer screen's fields by id lookups from a root view and nulls them in unbind: a
 * layout container, a coordinator layout, empty-state text, a circular progress bar, time text and
 * a player view. Each lookup is required and type-checked, so a missing id or a mismatched view
 * type makes the constructor throw with the field named.
 */
package tordetec.com.videoQuiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import tordetec.com.R;

public class VideoQuizTimerActivity_ViewBinding implements Unbinder {
  private VideoQuizTimerActivity target;

  @UiThread
  public VideoQuizTimerActivity_ViewBinding(VideoQuizTimerActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoQuizTimerActivity_ViewBinding(VideoQuizTimerActivity target, View source) {
    this.target = target;

    // mtimerlayout is filled from the id timerlayout and cast to LinearLayout.
    target.mtimerlayout = Utils.findRequiredViewAsType(source, R.id.timerlayout, "field 'mtimerlayout'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mempty_view1 = Utils.findRequiredViewAsType(source, R.id.empty_view1, "field 'mempty_view1'", TextView.class);
    target.progressBarCircle = Utils.findRequiredViewAsType(source, R.id.progressBarCircle, "field 'progressBarCircle'", ProgressBar.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoQuizTimerActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtimerlayout = null;
    target.coordinatorLayout = null;
    target.mempty_view1 = null;
    target.progressBarCircle = null;
    target.textViewTime = null;
    target.simpleExoPlayerView = null;
  }
}
