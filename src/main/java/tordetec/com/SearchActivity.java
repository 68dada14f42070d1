/*
 * Searches users by a typed query. When the search menu action is tapped with at least three
 * characters in the toolbar's edit field, the query is sent as a request to
 * NetworkOperationService. Results come back asynchronously as an UPDATE_COMPLETED broadcast,
 * which UpdateListener receives; it updates the status text and hands the returned UserAccount to
 * SearchAdapter. The receiver is registered in onCreate and unregistered in onDestroy, and
 * shortening the query below three characters refreshes the adapter with null.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import tordetec.com.adapters.SearchAdapter;
import tordetec.com.model.UserAccount;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

/**
 * Activity to show search user list
 *
 */
public class SearchActivity extends AppCompatActivity {

    private static final String TAG = "SearchActivity";

    @BindView(R.id.searchList)
    RecyclerView searchList;
    @BindView(R.id.tvSearchStatus)
    TextView tvSearchStatus;

    private EditText etSearch;
    private SearchAdapter userSearchAdapter;
    private SearchActivity.UpdateListener mUpdateListener;

    /**
     * Last query sent to the service; stays null until the first search.
     */
    String searchQuery = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // No SearchActivity_ViewBinding is committed, so bind() fills nothing: look the views up.
        searchList = (RecyclerView) findViewById(R.id.searchList);
        tvSearchStatus = (TextView) findViewById(R.id.tvSearchStatus);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        etSearch = (EditText) toolbar.findViewById(R.id.et_search);
        // Starts each screen with an empty query.
        etSearch.setText("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_grey);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");

        mUpdateListener = new UpdateListener();

        // Register network operation listener.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATE_COMPLETED);
        // Must stay paired with unregisterReceiver in onDestroy. The receiver lives for the whole
        // activity, so broadcasts that arrive while it is in the background still update the list.
        registerReceiver(mUpdateListener, filter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchList.setLayoutManager(layoutManager);
        searchList.addItemDecoration(new PostCardItemDecoration(10));
        searchList.setItemAnimator(new DefaultItemAnimator());

        userSearchAdapter = new SearchAdapter(SearchActivity.this, true);
        searchList.setAdapter(userSearchAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "onTextChanged () "+s.toString());
                if (etSearch.getText().length() >= 3) {
                }
                // Whenever the text falls below three characters, e.g. "abc" edited to "ab", the
                // adapter is refreshed with null, the same method the receiver later calls with
                // real results.
                if (userSearchAdapter != null && etSearch.getText().length() < 3) {
                    userSearchAdapter.refresh(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                supportFinishAfterTransition();
                break;
            case R.id.action_search:
                // The trimmed length must reach three here, and searchNow checks the untrimmed
                // length again, so "ab " with a trailing space does nothing.
                if(etSearch.getText().toString().trim().length()>=3){
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before searching.
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(),
                            0);
                    // Dropping focus and then allowing focus on touch removes the cursor from the
                    // field while letting a later tap edit it again.
                    etSearch.setFocusable(false);
                    etSearch.setFocusableInTouchMode(true);
                    searchNow();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Method for searching the user with the given search keyword
     */
    private void searchNow() {
        if (etSearch.getText().length() >= 3) {
            searchQuery = etSearch.getText().toString();

            // The service reads the operation, the action, the query under "sstr" and "limitval"
            // from these keys. The results come back through UpdateListener, not as a return
            // value.
            Intent IntentService = new Intent(this, NetworkOperationService.class);
            IntentService.putExtra("OperationType", Operation.FRIENDS_REQUEST);
            IntentService.putExtra("ActionType", Operation.Action.SEARCHALL);
            IntentService.putExtra("sstr", searchQuery);
            IntentService.putExtra("limitval", 0);
            startService(IntentService);
            // Shown until the completion broadcast replaces it.
            tvSearchStatus.setText("Searching..");
        } else {
            Toast.makeText(this, "Minimum 3 characters required", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded so the unregister matches the single register done in onCreate.
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
        }
    }
    /**
     * A non-static inner receiver, so it can reach the activity's views and adapter. Android calls
     * onReceive on the main thread, so the UI updates here are made directly.
     */
    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            // The status is set for every completion broadcast, even one for another operation
            // type.
            tvSearchStatus.setText("Search completed !");
            // Get extra data included in the Intent
            if (userSearchAdapter != null) {
                // A missing OperationType reads as 0 and is ignored; only FRIENDS_REQUEST results,
                // serialized under "ResultData" as a UserAccount, refresh the list.
                if (intent.getIntExtra("OperationType", 0)== Operation.FRIENDS_REQUEST) {
                    UserAccount userAccount =(UserAccount)intent.getSerializableExtra("ResultData");
                    userSearchAdapter.refresh(userAccount);
                }

            }
        }
    }
}
