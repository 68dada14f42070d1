package tordetec.com.adverts.usermodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.model.Money;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;

/**
 * Lists the money transactions that NetworkOperationService delivers (Op 32/66) through an
 * UPDATE_COMPLETED broadcast.
 */
public class AdverdMoneyTransaction extends AppCompatActivity {

    private static final String TAG = "AdverdMoneyTransaction";
    @BindView(R.id.listview)
    ListView lview;
    @BindView(R.id.empty_view)
    TextView tvEmptyview;
    private AdverdmoneyAdapter adverdmoneyAdapter;
    private UpdateListener mUpdateListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_transactiondetail);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Money Transaction");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mUpdateListener = new UpdateListener();
        registerReceiver(mUpdateListener, new IntentFilter(Operation.Action.UPDATE_COMPLETED));
        adverdmoneyAdapter = new AdverdmoneyAdapter(this, new ArrayList<Money>());
        lview.setAdapter(adverdmoneyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mUpdateListener == null) {
            mUpdateListener = new UpdateListener();
            registerReceiver(mUpdateListener, new IntentFilter(Operation.Action.UPDATE_COMPLETED));
        }
        Intent intent = new Intent(this, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.ADVERTS_USER);
        intent.putExtra("ActionType", Operation.Action.MONEYTRANSACTION);
        startService(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            if (intent.getIntExtra("OperationType", 0) == Operation.ADVERTS_USER) {
                Money resultData = (Money) intent.getSerializableExtra("ResultData");
                if (resultData != null && resultData.getMoney_transaction() != null) {
                    adverdmoneyAdapter = new AdverdmoneyAdapter(AdverdMoneyTransaction.this, resultData.getMoney_transaction());
                    lview.setAdapter(adverdmoneyAdapter);
                }
            }
            if (adverdmoneyAdapter.getCount() == 0) {
                tvEmptyview.setVisibility(View.VISIBLE);
                tvEmptyview.setText("View adverts to update your transaction history");
            } else {
                tvEmptyview.setVisibility(View.GONE);
            }
        }
    }
}
