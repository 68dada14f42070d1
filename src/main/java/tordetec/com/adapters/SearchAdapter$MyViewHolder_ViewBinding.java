/*
 * Looks up the three views of a SearchAdapter row by id and assigns them to the holder's fields.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls
 * those fields and forgets the holder.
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

public class SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.MyViewHolder target;

  @UiThread
  public SearchAdapter$MyViewHolder_ViewBinding(SearchAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the id is absent or the view is
    // not a CircleImageView.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvUserName'", CustomTextView.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tvCommunity, "field 'tvCommunityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.MyViewHolder target = this.target;
    // target is nulled by the first unbind, so calling it a second time throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.tvUserName = null;
    target.tvCommunityName = null;
  }
}
