/*
 * Fills the @BindView fields of OfferCategoryAdapter.MyViewHolder from an inflated category row,
 * and clears them again. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name. The constructor looks up all six views by id, and a missing or mistyped
 * view fails with the quoted field name. unbind nulls the target before the fields, so a second
 * call throws IllegalStateException.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class OfferCategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private OfferCategoryAdapter.MyViewHolder target;

    @UiThread
    public OfferCategoryAdapter$MyViewHolder_ViewBinding(OfferCategoryAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'backgroundImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvTitle'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.global_count = Utils.findRequiredViewAsType(source, R.id.tvGlobal, "field 'global_count'", TextView.class);
        target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
        target.locationIndicator = Utils.findRequiredViewAsType(source, R.id.location_indicator, "field 'locationIndicator'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfferCategoryAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what makes a repeated unbind reach the check above.
        this.target = null;
        target.backgroundImage = null;
        target.tvTitle = null;
        target.tvCount = null;
        target.global_count = null;
        target.tvSubscribe = null;
        target.locationIndicator = null;
    }
}
