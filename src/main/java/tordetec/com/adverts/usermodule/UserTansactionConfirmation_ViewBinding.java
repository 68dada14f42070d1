/*
 * Looks up the amount, account-name, continue-button and amount-input views of a
 * UserTansactionConfirmation by resource id and assigns them to its fields. A debounced click
 * listener on edit_number calls mEditNumber. The one-argument constructor searches from the
 * window's decor view. unbind nulls those fields and detaches the listener, and works only once: a
 * second call throws IllegalStateException.
 */
package tordetec.com.adverts.usermodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tordetec.com.R;

public class UserTansactionConfirmation_ViewBinding implements Unbinder {
  private UserTansactionConfirmation target;

  /**
   * Kept only so unbind can remove the click listener; edit_number is not stored as a field on the
   * screen.
   */
  private View editNumberView;

  @UiThread
  public UserTansactionConfirmation_ViewBinding(UserTansactionConfirmation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTansactionConfirmation_ViewBinding(final UserTansactionConfirmation target,
      View source) {
    this.target = target;

    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.acc_Name = Utils.findRequiredViewAsType(source, R.id.acc_Name, "field 'acc_Name'", TextView.class);
    target.btncontinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btncontinue'", Button.class);
    target.withdraw_amt = Utils.findRequiredViewAsType(source, R.id.withdraw_amt, "field 'withdraw_amt'", EditText.class);
    View view;
    // A missing edit_number view fails here with an exception naming mEditNumber, because the
    // lookup is required.
    view = Utils.findRequiredView(source, R.id.edit_number, "method 'mEditNumber'");
    editNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mEditNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTansactionConfirmation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call hits the check above.
    this.target = null;

    target.amount = null;
    target.acc_Name = null;
    target.btncontinue = null;
    target.withdraw_amt = null;

    editNumberView.setOnClickListener(null);
    editNumberView = null;
  }
}
