/*
 * Connects MerchantOfferFullScreenActivity's annotated view fields to the views found by their
 * ids, and clears them again. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given root. unbind may run only once.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MerchantOfferFullScreenActivity_ViewBinding implements Unbinder {
  private MerchantOfferFullScreenActivity target;

  @UiThread
  public MerchantOfferFullScreenActivity_ViewBinding(MerchantOfferFullScreenActivity target) {
    // The decor view contains the whole content view, so this must run after setContentView for
    // the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantOfferFullScreenActivity_ViewBinding(MerchantOfferFullScreenActivity target,
      View source) {
    this.target = target;

    // If the id is missing or the view has the wrong type, this fails with a message that names
    // the field.
    target.mImageViewPreview = Utils.findRequiredViewAsType(source, R.id.image_mPreview, "field 'mImageViewPreview'", ImageView.class);
    target.mtvofferMsg = Utils.findRequiredViewAsType(source, R.id.tvmerchantOfferMsg, "field 'mtvofferMsg'", TextView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tvmerchantOfferTitle, "field 'mtvTitle'", TextView.class);
    target.mtvMobile = Utils.findRequiredViewAsType(source, R.id.tvmerchantofferphone, "field 'mtvMobile'", TextView.class);
    target.mEditButton = Utils.findRequiredViewAsType(source, R.id.btn_mEdit, "field 'mEditButton'", Button.class);
    target.mInActiveButton = Utils.findRequiredViewAsType(source, R.id.btn_inActive, "field 'mInActiveButton'", Button.class);
    target.mtvCatOffer = Utils.findRequiredViewAsType(source, R.id.tvmerchantCatOffer, "field 'mtvCatOffer'", TextView.class);
    target.mtvAddress = Utils.findRequiredViewAsType(source, R.id.tvmerchantOfferAddress, "field 'mtvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantOfferFullScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.mImageViewPreview = null;
    target.mtvofferMsg = null;
    target.mtvTitle = null;
    target.mtvMobile = null;
    target.mEditButton = null;
    target.mInActiveButton = null;
    target.mtvCatOffer = null;
    target.mtvAddress = null;
  }
}
