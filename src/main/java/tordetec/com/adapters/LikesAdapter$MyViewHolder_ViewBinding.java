/*
 * Binds and unbinds the four view fields of a LikesAdapter row holder. The constructor finds each
 * view by id under the row's root view and assigns it to the matching holder field. unbind clears
 * those fields and the stored target, so it can only run once per binding.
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

public class LikesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LikesAdapter.MyViewHolder target;

  @UiThread
  public LikesAdapter$MyViewHolder_ViewBinding(LikesAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent or the view has another type, the lookup fails,
    // and the quoted field name identifies the failing field.
    target.customTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'customTextView'", CustomTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.iv_profile_image = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'iv_profile_image'", CircleImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTextView = null;
    target.tvDate = null;
    target.iv_profile_image = null;
    target.iv_more = null;
  }
}
