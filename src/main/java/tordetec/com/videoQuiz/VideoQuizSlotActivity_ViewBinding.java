/*
 * Binds the slot screen's list and its empty-state text from the activity's view tree into two
 * fields, and releases them in unbind. Both ids are required, so a layout lacking either makes
 * construction throw.
 */
package tordetec.com.videoQuiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class VideoQuizSlotActivity_ViewBinding implements Unbinder {
  private VideoQuizSlotActivity target;

  @UiThread
  public VideoQuizSlotActivity_ViewBinding(VideoQuizSlotActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoQuizSlotActivity_ViewBinding(VideoQuizSlotActivity target, View source) {
    this.target = target;

    target.quiz_slot_list = Utils.findRequiredViewAsType(source, R.id.quiz_slot_list, "field 'quiz_slot_list'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoQuizSlotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw.
    this.target = null;

    target.quiz_slot_list = null;
    target.empty_view = null;
  }
}
