/*
 * Fills the @BindView fields of NotificationsAdapter.MyViewHolder from an inflated row, and clears
 * them again. ButterKnife.bind in the holder's constructor finds this class by the holder's class
 * name. The constructor looks up all five views by id. unbind nulls the stored target before the
 * fields, so a second call throws IllegalStateException.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;

public class NotificationsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private NotificationsAdapter.MyViewHolder target;

    @UiThread
    public NotificationsAdapter$MyViewHolder_ViewBinding(NotificationsAdapter.MyViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted field name is used only in that error message.
        target.rlNotificationItem = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'rlNotificationItem'", LinearLayout.class);
        target.customTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'customTextView'", CustomTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'profileImage'", CircleImageView.class);
        target.actionImage = Utils.findRequiredViewAsType(source, R.id.iv_action_icon, "field 'actionImage'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first is what makes a repeated unbind reach the check above.
        this.target = null;
        target.rlNotificationItem = null;
        target.customTextView = null;
        target.tvDate = null;
        target.profileImage = null;
        target.actionImage = null;
    }
}
