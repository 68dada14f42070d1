/*
 * Connects a BlockedUserAdapter row holder to its views. The constructor looks up four views in
 * the row by id and stores them in the holder's fields, and unbind clears those fields.
 * Construction comes first, and unbind may run once per binding.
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

public class BlockedUserAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BlockedUserAdapter.MyViewHolder target;

  @UiThread
  public BlockedUserAdapter$MyViewHolder_ViewBinding(BlockedUserAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the row lacks the id or the view has
    // another type, so the row layout must provide all four ids.
    target.customTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'customTextView'", CustomTextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvcommunity = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvcommunity'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockedUserAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTextView = null;
    target.profileImage = null;
    target.tvcommunity = null;
    target.tvCancel = null;
  }
}
