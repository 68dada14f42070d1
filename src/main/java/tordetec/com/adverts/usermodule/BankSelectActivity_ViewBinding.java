/*
 * Assigns the search view and bank list fields of BankSelectActivity from its layout and clears
 * them on unbind. The single-argument constructor searches the window's decor view, so the layout
 * must already be set.
 */
package tordetec.com.adverts.usermodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class BankSelectActivity_ViewBinding implements Unbinder {
    private BankSelectActivity target;

    @UiThread
    public BankSelectActivity_ViewBinding(BankSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankSelectActivity_ViewBinding(BankSelectActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here, naming the quoted field.
        target.myFilter = Utils.findRequiredViewAsType(source, R.id.filter_txt, "field 'myFilter'", SearchView.class);
        target.rvBankList = Utils.findRequiredViewAsType(source, R.id.rvBankList, "field 'rvBankList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankSelectActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myFilter = null;
        target.rvBankList = null;
    }
}
