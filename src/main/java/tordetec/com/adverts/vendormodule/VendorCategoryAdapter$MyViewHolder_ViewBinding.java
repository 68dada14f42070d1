/*
 * Binds the tvcategory_title TextView of a VendorCategoryAdapter row holder and nulls it on
 * unbind. A second unbind throws.
 */
package tordetec.com.adverts.vendormodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class VendorCategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VendorCategoryAdapter.MyViewHolder target;

  @UiThread
  public VendorCategoryAdapter$MyViewHolder_ViewBinding(VendorCategoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The row layout must contain a TextView with this id, or binding fails as soon as the holder
    // is created.
    target.tvcategory_title = Utils.findRequiredViewAsType(source, R.id.tvcategory_title, "field 'tvcategory_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorCategoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvcategory_title = null;
  }
}
