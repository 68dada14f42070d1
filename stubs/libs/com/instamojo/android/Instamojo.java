// Stand-in for the Instamojo payments SDK (1.x): billing; this stand-in takes no payment (see PaymentDetailsActivity).
package com.instamojo.android;

import android.content.Context;

public class Instamojo {
    public static void initialize(Context context) {
    }
}
