/*
 * Wires the preview activity's views: the constructor looks up each id in a source view and
 * assigns it to the activity's package-private field of the same name, and unbind clears those
 * fields and the stored target. The activity keeps no reference to this object, and only unbind
 * reverses the lookups.
 */
package tordetec.com.adverts.usermodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class AdwordHistoryPreviewActivity_ViewBinding implements Unbinder {
  private AdwordHistoryPreviewActivity target;

  @UiThread
  public AdwordHistoryPreviewActivity_ViewBinding(AdwordHistoryPreviewActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdwordHistoryPreviewActivity_ViewBinding(AdwordHistoryPreviewActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has a
    // different type; the quoted field name goes into that message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.image_preview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'image_preview'", ImageView.class);
    target.tvOfferTitle = Utils.findRequiredViewAsType(source, R.id.tvOfferTitle, "field 'tvOfferTitle'", TextView.class);
    target.tvofferby = Utils.findRequiredViewAsType(source, R.id.tvofferby, "field 'tvofferby'", TextView.class);
    target.tvweburl = Utils.findRequiredViewAsType(source, R.id.tvweburl, "field 'tvweburl'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvOfferDescription, "field 'tvDesc'", TextView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.view_progress_bar, "field 'progressBarView'", ProgressBar.class);
    target.btnmore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnmore'", Button.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_time'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.sandClock = Utils.findRequiredViewAsType(source, R.id.sandClock, "field 'sandClock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdwordHistoryPreviewActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; any later use of these
    // fields throws NullPointerException.
    target.tv_title = null;
    target.back = null;
    target.scrollView = null;
    target.image_preview = null;
    target.tvOfferTitle = null;
    target.tvofferby = null;
    target.tvweburl = null;
    target.tvDesc = null;
    target.progressBarView = null;
    target.btnmore = null;
    target.tv_time = null;
    target.phone = null;
    target.email = null;
    target.address = null;
    target.location = null;
    target.sandClock = null;
  }
}
