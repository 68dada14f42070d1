/*
 * Fills the view fields of AdwordVideoPreviewActivity from its layout and clears them again on
 * unbind. The constructors look up each view by id and assign it to the matching field, and unbind
 * sets those fields back to null. The single-argument constructor searches the activity window's
 * decor view, so it must run after setContentView has installed the layout.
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
import tordetec.com.exoplayer.JzvdStd;

public class AdwordVideoPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as cleared.
     */
    private AdwordVideoPreviewActivity target;

    @UiThread
    public AdwordVideoPreviewActivity_ViewBinding(AdwordVideoPreviewActivity target) {
        // Uses the whole window's decor view as the search root, so any view in the activity
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdwordVideoPreviewActivity_ViewBinding(AdwordVideoPreviewActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here, with the
        // quoted field name in the error, instead of leaving the field null.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
        target.ivVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ivVideoPlayer, "field 'ivVideoPlayer'", JzvdStd.class);
        target.tvOfferTitle = Utils.findRequiredViewAsType(source, R.id.tvOfferTitle, "field 'tvOfferTitle'", TextView.class);
        target.tvofferby = Utils.findRequiredViewAsType(source, R.id.tvofferby, "field 'tvofferby'", TextView.class);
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

    @CallSuper
    @Override
    public void unbind() {
        // Can run only once per binding, because a second call finds target null and throws.
        // Nulling every field drops the activity's references to its views.
        AdwordVideoPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.back = null;
        target.scrollView = null;
        target.ivVideoPlayer = null;
        target.tvOfferTitle = null;
        target.tvofferby = null;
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
