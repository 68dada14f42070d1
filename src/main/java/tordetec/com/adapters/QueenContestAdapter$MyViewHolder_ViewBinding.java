/*
 * Binds the six view fields of a QueenContestAdapter.MyViewHolder to the views with matching ids
 * inside a row's root view, and clears them again in unbind. The constructor has to run before the
 * holder's fields are read. After the one allowed unbind call, those fields are null.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;

public class QueenContestAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QueenContestAdapter.MyViewHolder target;

  @UiThread
  public QueenContestAdapter$MyViewHolder_ViewBinding(QueenContestAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view found is not of the
    // given class; the quoted string names the field in that error.
    target.customTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'customTextView'", CustomTextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvVotes = Utils.findRequiredViewAsType(source, R.id.tvVotes, "field 'tvVotes'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvvote = Utils.findRequiredViewAsType(source, R.id.iv_vote, "field 'tvvote'", Button.class);
    target.crown = Utils.findRequiredViewAsType(source, R.id.crown, "field 'crown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueenContestAdapter.MyViewHolder target = this.target;
    // A second unbind call lands here, because the first call has already nulled the stored
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any later unbind fails on the check above
    // instead of running again.
    this.target = null;

    target.customTextView = null;
    target.profileImage = null;
    target.tvVotes = null;
    target.tvLocation = null;
    target.tvvote = null;
    target.crown = null;
  }
}
