// Stand-in for the Instamojo payments SDK (1.x): creating the order needs no server here; the checkout (PaymentDetailsActivity) takes no payment.
package com.instamojo.android.network;

import com.instamojo.android.callbacks.OrderRequestCallBack;
import com.instamojo.android.models.Errors;
import com.instamojo.android.models.Order;

public class Request {
    private final Order order;
    private final OrderRequestCallBack callback;

    public Request(Order order, OrderRequestCallBack callback) {
        this.order = order;
        this.callback = callback;
    }

    public void execute() {
        callback.onFinish(order, order.isValid() ? null : new Errors.ValidationError(order));
    }
}
