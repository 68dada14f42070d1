/*
 * Copies the five views of a pending-request row into the matching fields of a
 * PendingRequestAdapter.MyViewHolder, and clears them again on unbind. The constructor looks up
 * each view by resource id under the row's root view and casts it to the field's type. unbind
 * nulls the same five fields and drops the stored holder, so the binding can be cleared exactly
 * once.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;

public class PendingRequestAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PendingRequestAdapter.MyViewHolder target;

  @UiThread
  public PendingRequestAdapter$MyViewHolder_ViewBinding(PendingRequestAdapter.MyViewHolder target,
      View source) {
    // The holder is kept only so unbind can reach it; null here means the bindings were already
    // cleared.
    this.target = target;

    target.customTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'customTextView'", CustomTextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'profileImage'", CircleImageView.class);
    // The date view's id feeds the field named tvcommunity, and the two icon ids feed ImageView
    // fields named tvCancel and tvOkay; the ids, not the field names, decide which view lands
    // where.
    target.tvcommunity = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvcommunity'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'tvCancel'", ImageView.class);
    target.tvOkay = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'tvOkay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingRequestAdapter.MyViewHolder target = this.target;
    // A second unbind finds the holder already dropped and throws instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTextView = null;
    target.profileImage = null;
    target.tvcommunity = null;
    target.tvCancel = null;
    target.tvOkay = null;
  }
}
