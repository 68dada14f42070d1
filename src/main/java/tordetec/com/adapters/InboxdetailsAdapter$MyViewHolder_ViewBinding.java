/*
 * Connects an InboxdetailsAdapter.MyViewHolder to the views of its row. The constructor resolves
 * seven views by id, among them the online indicator, the message count and the parent layout, and
 * stores each in the holder field named in its message, while unbind clears them again.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;

/**
 * The type My view holder _view binding.
 */
public class InboxdetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private InboxdetailsAdapter.MyViewHolder target;

    /**
     * Instantiates a new My view holder _view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread
    public InboxdetailsAdapter$MyViewHolder_ViewBinding(InboxdetailsAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the row lacks that id or the view is
        // of another type, so renaming an id in the layout needs a matching change here.
        target.customTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'customTextView'", CustomTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvDate'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvMessage'", TextView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'profileImage'", CircleImageView.class);
        target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", ImageView.class);
        target.tvMsgcount = Utils.findRequiredViewAsType(source, R.id.Msgcount, "field 'tvMsgcount'", TextView.class);
        target.lyt_parent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lyt_parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InboxdetailsAdapter.MyViewHolder target = this.target;
        // Guards against a double unbind; clearing target first means this binding holds no
        // reference to the holder afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the view references lets the views be collected while the holder object itself
        // still exists.
        target.customTextView = null;
        target.tvDate = null;
        target.tvMessage = null;
        target.profileImage = null;
        target.online = null;
        target.tvMsgcount = null;
        target.lyt_parent = null;
    }
}
