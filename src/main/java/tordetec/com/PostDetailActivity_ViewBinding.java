/*
 * Binds the RecyclerView with id video_list in the activity's layout to its video_list field, and
 * clears it again in unbind. The one-argument constructor searches the window's decor view. A
 * second unbind call throws, because target is already null.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout has no view with this id, or if that
    // view is not a RecyclerView.
    target.video_list = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'video_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // Allows only one unbind per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_list = null;
  }
}
