/*
 * Links ReportFeedbackActivity's six annotated view fields to views found by id under a root view.
 * On unbind it clears those fields and its own reference to the activity.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReportFeedbackActivity_ViewBinding implements Unbinder {
  private ReportFeedbackActivity target;

  @UiThread
  public ReportFeedbackActivity_ViewBinding(ReportFeedbackActivity target) {
    // With no root given, the activity's decor view is searched, which covers its whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportFeedbackActivity_ViewBinding(ReportFeedbackActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the given type; otherwise it fails with an
    // error naming the field in the quoted description.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'name'", TextView.class);
    target.mail = Utils.findRequiredViewAsType(source, R.id.tv_umail, "field 'mail'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'description'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'send'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFeedbackActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.mail = null;
    target.toolbar = null;
    target.title = null;
    target.description = null;
    target.send = null;
  }
}
