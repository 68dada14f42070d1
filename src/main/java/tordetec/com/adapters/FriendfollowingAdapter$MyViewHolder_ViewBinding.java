/*
 * Attaches the view fields of FriendfollowingAdapter.MyViewHolder to the views inside one row and
 * detaches them again. Each lookup searches source for an id, casts the view to the field's type
 * and assigns it. A missing or wrongly typed view fails immediately, and the message names the
 * field. unbind must come after construction and only once: it clears the holder reference and
 * then nulls all five view fields.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;

public class FriendfollowingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null is what makes a repeated unbind throw IllegalStateException.
   */
  private FriendfollowingAdapter.MyViewHolder target;

  @UiThread
  public FriendfollowingAdapter$MyViewHolder_ViewBinding(FriendfollowingAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.customTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'customTextView'", CustomTextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'profileImage'", CircleImageView.class);
    target.UserStar = Utils.findRequiredViewAsType(source, R.id.iv_action_icon, "field 'UserStar'", CircleImageView.class);
    target.tvcommunity = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvcommunity'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first keeps the holder reachable for the nulling steps after
    // this.target is cleared.
    FriendfollowingAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTextView = null;
    target.profileImage = null;
    target.UserStar = null;
    target.tvcommunity = null;
    target.tvCancel = null;
  }
}
