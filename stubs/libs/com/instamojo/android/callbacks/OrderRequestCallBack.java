// Stand-in for the Instamojo payments SDK (1.x): result of creating an order.
package com.instamojo.android.callbacks;

import com.instamojo.android.models.Order;

public interface OrderRequestCallBack {
    void onFinish(Order order, Exception error);
}
