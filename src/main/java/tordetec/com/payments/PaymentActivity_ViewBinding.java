/*
 * Connects PaymentActivity's layout views to its fields and routes the payment button's clicks to
 * startPaymentProcess; unbind reverses this. The lookup requires the layout to be set already,
 * because views are found under the given source view. A binding can be cleared only once.
 */
package tordetec.com.payments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tordetec.com.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View makePaymentView;

  @UiThread
  public PaymentActivity_ViewBinding (PaymentActivity target) {
    // Uses the window's decor view, so the lookup covers the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding (final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btnMakePayment, "field 'btnMakePayment' and method 'startPaymentProcess'");
    target.btnMakePayment = Utils.castView(view, R.id.btnMakePayment, "field 'btnMakePayment'", Button.class);
    // The view is kept so that unbind can remove the click listener from it.
    makePaymentView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling through to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (View p0) {
        target.startPaymentProcess();
      }
    });
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.totalamount = Utils.findRequiredViewAsType(source,R.id.tvAmount,"field 'totalamount'",TextView.class);




  }

  @Override
  @CallSuper
  public void unbind () {
    PaymentActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMakePayment = null;
    target.tvDetails = null;
    target.totalamount = null;

    // Removing the listener drops the listener's reference to the activity.
    makePaymentView.setOnClickListener(null);
    makePaymentView = null;


  }
}
