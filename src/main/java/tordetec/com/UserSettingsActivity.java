/*
 * Shows a list of account settings that arrives by broadcast instead of by a direct call. onCreate
 * shows a progress dialog, registers UpdateListener for UPDATE_COMPLETED and asks
 * NetworkOperationService for ACCOUNTSETTINGS with FETCH. When the broadcast arrives, the receiver
 * hides the dialog and builds the adapter from the four fixed titles and the returned items.
 * onStop unregisters the receiver and clears mUpdateListener; onStart registers it again and
 * repeats the fetch while no adapter exists, so a null listener means "not registered".
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import tordetec.com.adapters.UserSettingsAdapter;
import tordetec.com.model.AccountSettings;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class UserSettingsActivity extends AppCompatActivity {

    private static final String TAG = "UserSettingsActivity";
    /**
     * Holds the four section titles that the adapter receives together with the fetched settings
     * items.
     */
    private ArrayList mSettingsTitles;
    /**
     * This is non-null exactly while the receiver is registered, and onStart and onStop test it.
     */
    private UpdateListener mUpdateListener;

    @BindView(R.id.card_recycler_view)
    RecyclerView settingList;
    /**
     * Stays null until a broadcast carries a non-null AccountSettings, and onStart treats null as
     * "list not loaded yet".
     */
    UserSettingsAdapter settingsAdapter;
    ArrayList<AccountSettings>accountSettingsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_settings);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView)toolbar.findViewById(R.id.tv_title);
        title.setText("Settings");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Opens MainActivity with a new intent rather than finishing this screen.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        // This is the same view that ButterKnife bound to settingList, so the layout manager set
        // here applies to the view that later gets the adapter.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mSettingsTitles = new ArrayList<>();
        mSettingsTitles.add("Account");
        mSettingsTitles.add("Privacy");
        mSettingsTitles.add("Select Interests");
        mSettingsTitles.add("Language");

        // The dialog stays up until UpdateListener receives a broadcast.
        UIUtils.showProgressDialog(this, null);
        mUpdateListener = new UserSettingsActivity.UpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        registerReceiver(mUpdateListener, intentFilter);

        // Request the account settings from the network service
        Intent intent = new Intent(this, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.ACCOUNTSETTINGS);
        intent.putExtra("ActionType", Operation.Action.FETCH);
        startService(intent);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // After onStop the receiver is gone, so register it again and repeat the request if the
        // list has not been filled yet.
        if (mUpdateListener == null) {
            // Just after onCreate the listener is already set, so the first onStart skips this
            // block and neither registers a second receiver nor sends a second fetch.
            mUpdateListener = new UserSettingsActivity.UpdateListener();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerReceiver(mUpdateListener, intentFilter);
            // A result broadcast sent while the activity was stopped finds no receiver and is
            // lost, so the fetch is sent again until an adapter exists.
            if (settingsAdapter == null) {
                Intent intent = new Intent(this, NetworkOperationService.class);
                intent.putExtra("OperationType", Operation.ACCOUNTSETTINGS);
                intent.putExtra("ActionType", Operation.Action.FETCH);
                startService(intent);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog is hidden for every UPDATE_COMPLETED broadcast, including those for other
            // operation types or with a null result.
            UIUtils.hideProgressDialog();
            int operationType = 0;

            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            // A missing extra reads as 0, and then only the dialog is hidden.
            operationType = intent.getIntExtra("OperationType", 0);

            switch (operationType) {
                case Operation.ACCOUNTSETTINGS:
                    // If the result is null, the current list and adapter stay as they are.
                    AccountSettings setting = (AccountSettings)intent.getSerializableExtra("ResultData");
                    if(setting != null) {
                       // The receiver was registered without a handler, so this runs on the main
                       // thread and may touch the RecyclerView directly.
                       settingsAdapter = new UserSettingsAdapter(mSettingsTitles,UserSettingsActivity.this,setting.getSettingsItemsList());
                        settingList.setAdapter(settingsAdapter);
                    }
                    break;
            }
        }
    }
}
