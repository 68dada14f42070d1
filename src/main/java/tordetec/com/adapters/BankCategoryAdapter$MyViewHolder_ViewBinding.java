/*
 * Finds the bank_name text view in a bank row's root view and stores it in
 * BankCategoryAdapter.MyViewHolder; unbind sets that field and the held holder back to null, and a
 * second unbind throws.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class BankCategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BankCategoryAdapter.MyViewHolder target;

  @UiThread
  public BankCategoryAdapter$MyViewHolder_ViewBinding(BankCategoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no TextView with this id.
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCategoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_name = null;
  }
}
