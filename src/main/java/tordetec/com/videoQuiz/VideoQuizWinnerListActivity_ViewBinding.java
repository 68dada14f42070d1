/*
 * Resolves the winner-list screen's views from a root view into fields of the activity and nulls
 * them in unbind. These are the recycler list, the swipe-refresh container, a segmented tab group
 * with its two tab buttons, and an error panel with an image and contact texts. Every lookup is
 * required and type-checked, so the constructor throws if the layout lacks one of these ids or
 * holds a view of a different type there. A second unbind throws, so the binding cannot be reused.
 */
package tordetec.com.videoQuiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;

import tordetec.com.R;

public class VideoQuizWinnerListActivity_ViewBinding implements Unbinder {
  private VideoQuizWinnerListActivity target;

  @UiThread
  public VideoQuizWinnerListActivity_ViewBinding(VideoQuizWinnerListActivity target) {
    // With the decor view as root, the lookups only succeed once the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoQuizWinnerListActivity_ViewBinding(VideoQuizWinnerListActivity target, View source) {
    this.target = target;

    // quiz_winner_list is filled from the id quiz_slot_list, the same id the slot screen binds, so
    // this screen's layout must declare that id for its RecyclerView.
    target.quiz_winner_list = Utils.findRequiredViewAsType(source, R.id.quiz_slot_list, "field 'quiz_winner_list'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.winner_date_time = Utils.findRequiredViewAsType(source, R.id.winner_date_time, "field 'winner_date_time'", TextView.class);
    // Tabmenu comes from the id segmented2 and must be a SegmentedGroup. winner_tab and runner_tab
    // are separate Button lookups under their own ids.
    target.Tabmenu = Utils.findRequiredViewAsType(source, R.id.segmented2, "field 'Tabmenu'", SegmentedGroup.class);
    target.winner_tab = Utils.findRequiredViewAsType(source, R.id.winnertab, "field 'winner_tab'", Button.class);
    target.runner_tab = Utils.findRequiredViewAsType(source, R.id.runnertab, "field 'runner_tab'", Button.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    target.error_image = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'error_image'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.address_text = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'address_text'", TextView.class);
    target.email_text = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'email_text'", TextView.class);
    target.phone_text = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phone_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoQuizWinnerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    target.quiz_winner_list = null;
    target.empty_view = null;
    target.swipeRefreshLayout = null;
    target.winner_date_time = null;
    target.Tabmenu = null;
    target.winner_tab = null;
    target.runner_tab = null;
    target.error_layout = null;
    target.error_image = null;
    target.title_text = null;
    target.address_text = null;
    target.email_text = null;
    target.phone_text = null;
  }
}
