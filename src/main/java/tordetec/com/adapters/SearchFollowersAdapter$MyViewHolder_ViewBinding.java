/*
 * Finds the name, follower-count and picture views of a SearchFollowersAdapter row by id and
 * stores them on the holder. A missing or mistyped view makes the lookup throw at construction.
 * unbind nulls those fields and drops the holder reference.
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

public class SearchFollowersAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchFollowersAdapter.MyViewHolder target;

  @UiThread
  public SearchFollowersAdapter$MyViewHolder_ViewBinding(SearchFollowersAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The message string names the holder field, so a layout lacking iv_profile_image, or holding
    // a different view type there, reports which field failed.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvUserName'", CustomTextView.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tvCommunity, "field 'tvCommunityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFollowersAdapter.MyViewHolder target = this.target;
    // Because target is cleared just below, only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.tvUserName = null;
    target.tvCommunityName = null;
  }
}
