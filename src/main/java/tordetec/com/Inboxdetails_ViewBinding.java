/*
 * Binds the fab and myFilter fields of Inboxdetails to their views and sends fab clicks to
 * openContacts through a listener that drops rapid repeat clicks. unbind clears both fields and
 * detaches the listener, and it throws if called a second time.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Inboxdetails_ViewBinding implements Unbinder {
  private Inboxdetails target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are nulled.
   */
  private View fabView;

  @UiThread
  public Inboxdetails_ViewBinding(Inboxdetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Inboxdetails_ViewBinding(final Inboxdetails target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method; the description names both in the
    // error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'openContacts'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openContacts();
      }
    });
    target.myFilter = Utils.findRequiredViewAsType(source, R.id.filter_txt, "field 'myFilter'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Inboxdetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.myFilter = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
