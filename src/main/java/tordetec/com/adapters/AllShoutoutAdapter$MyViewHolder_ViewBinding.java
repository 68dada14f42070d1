/*
 * Binds the views of one shoutout card row to the fields of an AllShoutoutAdapter.MyViewHolder,
 * and later clears them. The constructor looks up each view by id inside the given row view and
 * stores it in the holder, and unbind sets those same fields back to null. The binding keeps the
 * holder as its target until unbind runs, so each binding can be unbound only once.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.customviews.FontawesomeTextView;

public class AllShoutoutAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AllShoutoutAdapter.MyViewHolder target;

  @UiThread
  public AllShoutoutAdapter$MyViewHolder_ViewBinding(AllShoutoutAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with that id or the view is not of the
    // given class, and the quoted string names the field in that error, so a layout change that
    // drops or retypes a view fails here when the row is created.
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'profilePic'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'userName'", CustomTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'time'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'duration'", TextView.class);
    target.audioTitle = Utils.findRequiredViewAsType(source, R.id.tvAudioTitle, "field 'audioTitle'", TextView.class);
    target.ivAudioPlay = Utils.findRequiredViewAsType(source, R.id.ivAudioPlay, "field 'ivAudioPlay'", ImageView.class);
    target.noOfViews = Utils.findRequiredViewAsType(source, R.id.tvNoOfView, "field 'noOfViews'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", FontawesomeTextView.class);
    target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btnVoice, "field 'btnVoice'", FontawesomeTextView.class);
    target.ll_shoutout = Utils.findRequiredViewAsType(source, R.id.ll_shoutout, "field 'll_shoutout'", LinearLayout.class);
    target.btnShow = Utils.findRequiredViewAsType(source, R.id.btn_show, "field 'btnShow'", ImageView.class);
    target.noofShares = Utils.findRequiredViewAsType(source, R.id.tvNoOfshare, "field 'noofShares'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnDownload, "field 'btnDownload'", FontawesomeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllShoutoutAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means this binding no longer keeps the
    // holder or its views reachable.
    this.target = null;

    target.profilePic = null;
    target.userName = null;
    target.time = null;
    target.duration = null;
    target.audioTitle = null;
    target.ivAudioPlay = null;
    target.noOfViews = null;
    target.btnShare = null;
    target.btnVoice = null;
    target.ll_shoutout = null;
    target.btnShow = null;
    target.noofShares = null;
    target.btnDownload = null;
  }
}
