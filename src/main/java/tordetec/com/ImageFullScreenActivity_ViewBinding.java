/*
 * Binds ImageFullScreenActivity's ivFullScreen field to the TouchImageView with that id, failing
 * at construction if it is absent, and clears the field again on unbind.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageFullScreenActivity_ViewBinding implements Unbinder {
  private ImageFullScreenActivity target;

  @UiThread
  public ImageFullScreenActivity_ViewBinding(ImageFullScreenActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageFullScreenActivity_ViewBinding(ImageFullScreenActivity target, View source) {
    this.target = target;

    target.ivFullScreen = Utils.findRequiredViewAsType(source, R.id.ivFullScreen, "field 'ivFullScreen'", TouchImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFullScreenActivity target = this.target;
    // Target is nulled before the field is cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFullScreen = null;
  }
}
