/*
 * Lets the user search for other users with a typed query of at least three characters. A search
 * starts from either the keyboard's search action or the toolbar search item. Both end in
 * searchNow, which sends the query to NetworkOperationService and sets the status to searching.
 * UpdateListener, registered in onCreate for the updated-completed action and removed in
 * onDestroy, marks the search complete and feeds the result to the adapter. Shortening the text
 * below three characters resets the adapter, and so does an empty result, because it clears the
 * field.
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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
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

public class FindFriendsSearchActivity extends AppCompatActivity {
    private static final String TAG = "FindFriendsSearch";
    private UpdateListener mUpdateListener;
    @BindView(R.id.searchList)
    RecyclerView searchList;
    @BindView(R.id.tvSearchStatus)
    TextView tvSearchStatus;
    private SearchAdapter userSearchAdapter;
    private EditText etSearch;
    /**
     * Holds the last query actually sent; typing in the field does not reset it.
     */
    String searchQuery = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        etSearch = (EditText) toolbar.findViewById(R.id.et_search);
        etSearch.setText("");

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_grey);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");


        // Registered once here and unregistered in onDestroy, so results that arrive while the
        // screen is stopped still update the list.
        mUpdateListener = new UpdateListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATED_COMPLETED);
        registerReceiver(mUpdateListener, filter);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchList.setLayoutManager(layoutManager);
        PostCardItemDecoration itemDecoration = new PostCardItemDecoration(10);
        searchList.addItemDecoration(itemDecoration);
        searchList.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts with no data and receives results only through refresh.
        userSearchAdapter = new SearchAdapter(this, false);
        searchList.setAdapter(userSearchAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed: it hides the keyboard and
                // searches. Returning false for any other action leaves it to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    searchNow();
                    handled = true;
                }
                return handled;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "onTextChanged () " + s.toString());
                if (etSearch.getText().length() >= 3) {

                }
                // Dropping below three characters resets the adapter by passing null to refresh.
                // For example, deleting a letter from a three-letter query leaves 2 characters and
                // triggers the reset, and so does each further deletion.
                if (userSearchAdapter != null && etSearch.getText().length() < 3) {
                    userSearchAdapter.refresh(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                supportFinishAfterTransition();
                break;
            case R.id.action_search:
                // This path trims before checking, so two spaces followed by two letters are
                // ignored here. The keyboard path passes that same text to searchNow, whose
                // untrimmed check counts 4 characters and accepts it.
                if (etSearch.getText().toString().trim().length() >= 3) {
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(etSearch.getWindowToken(),
                            0);
                    // Turning focusability off drops focus from the field, and turning touch-mode
                    // focus back on lets a later tap focus it again.
                    etSearch.setFocusable(false);
                    etSearch.setFocusableInTouchMode(true);
                    searchNow();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void searchNow() {
        // Counts raw characters, spaces included; shorter text only shows a toast and sends
        // nothing.
        if (etSearch.getText().length() >=3) {
            searchQuery = etSearch.getText().toString();
            Intent intent = new Intent(this, NetworkOperationService.class);
            intent.putExtra("OperationType", Operation.FRIENDS_REQUEST);
            intent.putExtra("ActionType", Operation.Action.SEARCH);
            intent.putExtra("sstr", searchQuery);
            // limitval 0 requests results from the start. FriendFollowerActivity sets the same
            // extra to its current item count to load further pages.
            intent.putExtra("limitval", 0);
            startService(intent);
            // The status keeps this text until a broadcast arrives.
            tvSearchStatus.setText("Searching..");
        }
        else {
            Toast.makeText(FindFriendsSearchActivity.this, "Minimum 3 characters required", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause() ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.d(TAG, "onStop() ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DebugLog.d(TAG, "onRestart() ");
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            // The status switches to completed on every matching broadcast, before the operation
            // type or the result is checked.
            tvSearchStatus.setText("Search completed !");
            if (userSearchAdapter != null) {
                if (intent.getIntExtra("OperationType", 0) == Operation.FRIENDS_REQUEST) {
                    UserAccount dataList = (UserAccount) intent.getSerializableExtra("ResultData");
                    // The deserialized result, possibly null, goes straight to refresh.
                    userSearchAdapter.refresh(dataList);
                    if (userSearchAdapter.getItemCount() == 0) {
                        // Clearing the field on an empty result fires the TextWatcher, which sees
                        // length 0 and calls refresh(null) again.
                        etSearch.setText(null);
                    }
                }
            }
        }
    }
}
