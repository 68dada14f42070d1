/*
 * Connects an InboxAdapter.MyViewHolder to the views inside its row. The constructor looks up each
 * view by id and stores it in the matching holder field, and unbind drops those references again.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;

/**
 * The type My view holder _view binding.
 */
public class InboxAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private InboxAdapter.MyViewHolder target;

    /**
     * Instantiates a new My view holder _view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread
    public InboxAdapter$MyViewHolder_ViewBinding(InboxAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the row lacks the id or the
        // view has another type, so the layout and the holder fields must stay in step.
        target.customTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'customTextView'", CustomTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'profileImage'", CircleImageView.class);
        target.actionImage = Utils.findRequiredViewAsType(source, R.id.iv_action_icon, "field 'actionImage'", CircleImageView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InboxAdapter.MyViewHolder target = this.target;
        // A second unbind throws; target is cleared before the fields so this binding no longer
        // points at the holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the holder outlive its views without keeping them in memory.
        target.customTextView = null;
        target.tvDate = null;
        target.tvMessage = null;
        target.profileImage = null;
        target.actionImage = null;
        target.iv_more = null;
    }
}
