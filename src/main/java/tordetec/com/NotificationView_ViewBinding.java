/*
 * Binds NotificationView's six annotated view fields to the views in its layout and sets them back
 * to null on unbind. No click listeners are attached here; the directions listener is set in
 * NotificationView.onCreate.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationView_ViewBinding implements Unbinder {
  private NotificationView target;

  @UiThread
  public NotificationView_ViewBinding(NotificationView target) {
    // Uses the window's decor view as the search root, which works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationView_ViewBinding(NotificationView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception naming the field.
    target.mImageViewPreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'mImageViewPreview'", ImageView.class);
    target.mOfferMeassage = Utils.findRequiredViewAsType(source, R.id.tvOfferSubTitle, "field 'mOfferMeassage'", TextView.class);
    target.mOfferTitle = Utils.findRequiredViewAsType(source, R.id.tvOfferTitle, "field 'mOfferTitle'", TextView.class);
    target.mOfferphone = Utils.findRequiredViewAsType(source, R.id.tvofferphone, "field 'mOfferphone'", TextView.class);
    target.mOfferDescription = Utils.findRequiredViewAsType(source, R.id.tvOfferDescription, "field 'mOfferDescription'", TextView.class);
    target.mOfferdirection = Utils.findRequiredViewAsType(source, R.id.direction, "field 'mOfferdirection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationView target = this.target;
    // Calling unbind a second time throws IllegalStateException, since the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPreview = null;
    target.mOfferMeassage = null;
    target.mOfferTitle = null;
    target.mOfferphone = null;
    target.mOfferDescription = null;
    target.mOfferdirection = null;
  }
}
