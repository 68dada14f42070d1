/*
 * Looks up each of the seven views of a comment row in the given root view by id, checks its type,
 * and stores it in the matching field of AllShoutoutCommentsAdapter.MyViewHolder. unbind later
 * sets those fields back to null. The constructor must run first, and unbind succeeds only once
 * for each binding.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;

public class AllShoutoutCommentsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks this binding as already cleared.
   */
  private AllShoutoutCommentsAdapter.MyViewHolder target;

  @UiThread
  public AllShoutoutCommentsAdapter$MyViewHolder_ViewBinding(
      AllShoutoutCommentsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source has no view with this id or the
    // view has another type, so a layout change shows up here rather than as a later null.
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'profilePic'", CircleImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'duration'", TextView.class);
    target.audioTitle = Utils.findRequiredViewAsType(source, R.id.tvAudioTitle, "field 'audioTitle'", TextView.class);
    target.ivAudioPlay = Utils.findRequiredViewAsType(source, R.id.ivAudioPlay, "field 'ivAudioPlay'", ImageView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageButton.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'userName'", CustomTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllShoutoutCommentsAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePic = null;
    target.duration = null;
    target.audioTitle = null;
    target.ivAudioPlay = null;
    target.btn_delete = null;
    target.userName = null;
    target.time = null;
  }
}
