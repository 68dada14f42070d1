/*
 * Connects the four @BindView fields of VendorCategorySelectActivity to their views and clears
 * them again. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Each lookup fails with an exception if a view is
 * missing or has the wrong type.
 */
package tordetec.com.adverts.vendormodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class VendorCategorySelectActivity_ViewBinding implements Unbinder {
    private VendorCategorySelectActivity target;

    @UiThread
    public VendorCategorySelectActivity_ViewBinding(VendorCategorySelectActivity target) {
        // The window's decor view is the root that holds the whole content layout, so every bound
        // id can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VendorCategorySelectActivity_ViewBinding(VendorCategorySelectActivity target, View source) {
        this.target = target;

        target.myFilter = Utils.findRequiredViewAsType(source, R.id.filter_txt, "field 'myFilter'", SearchView.class);
        target.rvCategoryList = Utils.findRequiredViewAsType(source, R.id.rvCategoryList, "field 'rvCategoryList'", RecyclerView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.addOffer = Utils.findRequiredViewAsType(source, R.id.add_offer, "field 'addOffer'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VendorCategorySelectActivity target = this.target;
        // unbind may run only once; after the first call target is null and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first, then nulling each field, leaves the activity holding no
        // views after unbinding.
        this.target = null;

        target.myFilter = null;
        target.rvCategoryList = null;
        target.tvProgress = null;
        target.addOffer = null;
    }
}
