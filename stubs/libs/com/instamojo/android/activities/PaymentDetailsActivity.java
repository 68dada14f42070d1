// Stand-in for the Instamojo payments SDK (1.x): billing stand-in; the checkout says payments are unavailable and returns a reply without payment ids (unpaid).
package com.instamojo.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class PaymentDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Online payment is not available in this build.");
        setContentView(text);
        setResult(RESULT_CANCELED, new Intent());
    }
}
