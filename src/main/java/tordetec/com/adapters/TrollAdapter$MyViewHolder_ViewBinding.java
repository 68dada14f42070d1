/*
 * Resolves the name, date, picture and more-button views of a TrollAdapter row by id and assigns
 * them to the holder. A missing view or wrong type fails here with a message naming the field.
 * unbind detaches the holder and nulls each of the four fields.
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

public class TrollAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TrollAdapter.MyViewHolder target;

  @UiThread
  public TrollAdapter$MyViewHolder_ViewBinding(TrollAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.customTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'customTextView'", CustomTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.iv_profile_image = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'iv_profile_image'", CircleImageView.class);
    // iv_more is requested as a TextView, so the layout's iv_more view must be a TextView or this
    // lookup throws.
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrollAdapter.MyViewHolder target = this.target;
    // The holder reference is nulled on the first unbind, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTextView = null;
    target.tvDate = null;
    target.iv_profile_image = null;
    target.iv_more = null;
  }
}
