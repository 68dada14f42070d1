/*
 * Fills the activity's @BindView fields and clears them again. Each constructor finds every view
 * by its id under a root view and assigns it to the matching field on the target, failing at once
 * if a view is missing or has the wrong type. The one-argument constructor uses the window's decor
 * view as the root. unbind nulls the same fields and forgets the target, so a second call throws.
 */
package tordetec.com.adverts.vendormodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;

public class VendorHistoryDetailActivity_ViewBinding implements Unbinder {
  private VendorHistoryDetailActivity target;

  @UiThread
  public VendorHistoryDetailActivity_ViewBinding(VendorHistoryDetailActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorHistoryDetailActivity_ViewBinding(VendorHistoryDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.header_image = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'header_image'", ImageView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", CircleImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_active = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tv_active'", TextView.class);
    target.tv_deactive = Utils.findRequiredViewAsType(source, R.id.tv_deactive, "field 'tv_deactive'", TextView.class);
    target.tv_keywords = Utils.findRequiredViewAsType(source, R.id.tv_keywords, "field 'tv_keywords'", TextView.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_class1 = Utils.findRequiredViewAsType(source, R.id.tv_class1, "field 'tv_class1'", TextView.class);
    target.tv_class2 = Utils.findRequiredViewAsType(source, R.id.tv_class2, "field 'tv_class2'", TextView.class);
    target.tv_class3 = Utils.findRequiredViewAsType(source, R.id.tv_class3, "field 'tv_class3'", TextView.class);
    target.tv_serviceCharge = Utils.findRequiredViewAsType(source, R.id.tv_serviceCharge, "field 'tv_serviceCharge'", TextView.class);
    target.tv_created_date = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tv_created_date'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_pincode = Utils.findRequiredViewAsType(source, R.id.tv_pincode, "field 'tv_pincode'", TextView.class);
    // The field is named scrollView while the view id is scroll; the id alone decides which view
    // is found.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorHistoryDetailActivity target = this.target;
    // The target is kept until the first unbind, so a second call finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views, and code that reads
    // them after this gets null.
    target.header_image = null;
    target.profile = null;
    target.tv_title = null;
    target.tv_subtitle = null;
    target.description = null;
    target.tv_category = null;
    target.tv_active = null;
    target.tv_deactive = null;
    target.tv_keywords = null;
    target.tv_url = null;
    target.tv_amount = null;
    target.tv_class1 = null;
    target.tv_class2 = null;
    target.tv_class3 = null;
    target.tv_serviceCharge = null;
    target.tv_created_date = null;
    target.tv_mobile = null;
    target.tv_email = null;
    target.tv_city = null;
    target.tv_address = null;
    target.tv_pincode = null;
    target.scrollView = null;
  }
}
