/*
 * Binds the four views of a follower row into a UserFollowerAdapter.MyViewHolder, and unbind
 * clears them again. The constructor looks up each view by id inside the row and assigns it to the
 * matching holder field. unbind nulls those fields and drops the target reference, so each binding
 * can be unbound only once.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;

public class UserFollowerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private UserFollowerAdapter.MyViewHolder target;

  @UiThread
  public UserFollowerAdapter$MyViewHolder_ViewBinding(UserFollowerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row or the view is not of the given
    // class. The quoted field name goes into that exception's message.
    target.customTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'customTextView'", CustomTextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvcommunity = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvcommunity'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'tvCancel'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFollowerAdapter.MyViewHolder target = this.target;
    // The first unbind sets target to null, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTextView = null;
    target.profileImage = null;
    target.tvcommunity = null;
    target.tvCancel = null;
  }
}
