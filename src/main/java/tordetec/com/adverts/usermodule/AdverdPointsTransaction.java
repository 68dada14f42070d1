/*
 * Activity that lists the user's points transactions. Each onResume asks NetworkOperationService
 * for the points-transaction action. The inner UpdateListener handles UPDATE_COMPLETED broadcasts.
 * When one carries a Money result for ADVERTS_USER, it swaps in a new AdverdpointsAdapter built on
 * that result's transaction list. After every broadcast it shows or hides the empty-view hint
 * based on the adapter's count. The receiver is registered in onCreate, unregistered in onStop,
 * and registered again in onResume only when onStop has cleared it.
 */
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
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;

public class AdverdPointsTransaction extends AppCompatActivity{


    /**
     * Empty list given to the first adapter, so the screen starts blank until a broadcast brings
     * data.
     */
    ArrayList<Money> transactions = new ArrayList<>();
    private static final String TAG = "AdverdMoneyTransaction";
    private LocalSession mLocalSession ;
    private AdverdpointsAdapter adverdpointsAdapter;
    @BindView(R.id.listview)
    ListView lview;
    @BindView(R.id.empty_view)
    TextView tvEmptyview;
    private UpdateListener mUpdateListener;
    private Toolbar toolbar;
    /**
     * Replaced, not merged, by each broadcast that carries a Money result.
     */
    ArrayList<Money> fetchedTransactions = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.points_transactiondetail);
        ButterKnife.bind(this);
        mLocalSession = new LocalSession(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Points Transaction");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Registered here and unregistered in onStop; onResume registers it again after a stop.
        mUpdateListener = new UpdateListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATE_COMPLETED);
        registerReceiver(mUpdateListener, filter);
        adverdpointsAdapter = new AdverdpointsAdapter(AdverdPointsTransaction.this, transactions);
        lview.setAdapter(adverdpointsAdapter);
        adverdpointsAdapter.notifyDataSetChanged();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Null only after onStop; on the first resume the receiver from onCreate is still set, so
        // it is not registered twice.
        if (mUpdateListener == null) {
            mUpdateListener = new UpdateListener();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerReceiver(mUpdateListener, filter);
        }
        // Every resume asks the service again. The list changes only when UpdateListener later
        // gets a matching broadcast.
        Intent intent = new Intent(this, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.ADVERTS_USER);
        intent.putExtra("ActionType", Operation.Action.POINTSTRANSACTION);
        startService(intent);
    }
    @Override
    public void onStop() {
        super.onStop();
        // The guard keeps unregisterReceiver from running on a receiver that is already
        // unregistered, which would throw IllegalArgumentException.
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back key; other items go to the superclass.
            case android.R.id.home:
               onBackPressed();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(TAG, "onReceive() " + intent.getAction());

            int opType = intent.getIntExtra("OperationType", 0);

            // Broadcasts for other operation types skip the list update but still reach the
            // empty-view check below.
            if (opType == Operation.ADVERTS_USER) {
                Money resultData = (Money)
                        intent.getSerializableExtra("ResultData");
                if (resultData != null) {
                    fetchedTransactions = resultData.getMoney_transaction();
                    // A new adapter wraps the fetched list rather than updating the old one, so
                    // the transactions field stays empty.
                    adverdpointsAdapter = new AdverdpointsAdapter(AdverdPointsTransaction.this, fetchedTransactions);
                    lview.setAdapter(adverdpointsAdapter);
                    adverdpointsAdapter.notifyDataSetChanged();
                }
            }

            // Before any result has arrived, the onCreate adapter still holds the empty list, so
            // the count is 0 and the hint shows.
            if (adverdpointsAdapter.getCount() == 0) {
                tvEmptyview.setVisibility(View.VISIBLE);
                tvEmptyview.setText("View adverts to update your transaction history");
            } else {
                tvEmptyview.setVisibility(View.GONE);
            }
        }

    }


}
