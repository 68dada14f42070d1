/*
 * Finds the image, title and message views that GreetingMessageActivity fills and stores them in
 * its fields. unbind clears them and can run only once.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GreetingMessageActivity_ViewBinding implements Unbinder {
  private GreetingMessageActivity target;

  @UiThread
  public GreetingMessageActivity_ViewBinding(GreetingMessageActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreetingMessageActivity_ViewBinding(GreetingMessageActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, and the error names the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView'", ImageView.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvtitle'", TextView.class);
    target.textViewmsg = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textViewmsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetingMessageActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvtitle = null;
    target.textViewmsg = null;
  }
}
