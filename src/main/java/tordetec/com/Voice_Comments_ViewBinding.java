/*
 * Connects the annotated fields of Voice_Comments and its fab click handler to views found in the
 * layout, and undoes that in unbind. The constructor looks the views up under a source view, which
 * defaults to the window's decor view, and unbind may run only once.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Voice_Comments_ViewBinding implements Unbinder {
  private Voice_Comments target;

  private View fabView;

  @UiThread
  public Voice_Comments_ViewBinding(Voice_Comments target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Voice_Comments_ViewBinding(final Voice_Comments target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks R.id.fab, with a message that names the field and the method.
    view = Utils.findRequiredView(source, R.id.fab, "field 'actionButton' and method 'startRecording'");
    target.actionButton = Utils.castView(view, R.id.fab, "field 'actionButton'", FloatingActionButton.class);
    fabView = view;
    // The debouncing listener drops clicks that follow too closely, so one tap starts one
    // recording.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRecording();
      }
    });
    target.allShoutoutList = Utils.findRequiredViewAsType(source, R.id.allShoutoutList, "field 'allShoutoutList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Voice_Comments target = this.target;
    // A second call to unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.allShoutoutList = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
