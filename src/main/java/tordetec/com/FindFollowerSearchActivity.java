/*
 * Lets the user search for people by typing at least three characters into the toolbar field and
 * submitting from the keyboard or the menu. searchNow sends the query to NetworkOperationService
 * along with a Type and FriendId taken from the launching intent. The reply arrives as an
 * UPDATED_COMPLETED broadcast to the inner UpdateListener, which hands the returned UserAccount to
 * SearchFollowersAdapter. Editing the text below three characters passes null to the adapter's
 * refresh. The receiver lives from onCreate to onDestroy, so replies that land while the screen is
 * stopped are still applied.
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

import tordetec.com.adapters.SearchFollowersAdapter;
import tordetec.com.model.UserAccount;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

public class FindFollowerSearchActivity extends AppCompatActivity {
    private static final String TAG = "FindFollowersSearch";
    private SearchFollowersAdapter userSearchAdapter;
    private EditText etSearch;
    private UpdateListener mUpdateListener;

    @BindView(R.id.searchList)
    RecyclerView searchList;
    @BindView(R.id.tvSearchStatus)
    TextView tvSearchStatus;
    /**
     * Last query sent to the service; null until the first search.
     */
    String searchText=null;
    /**
     * Type and FriendId both come from the launching intent, default to 0 when absent, and are
     * passed unchanged with every search.
     */
    private int type;
    private int FriendId;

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

        Intent intent=getIntent();
        type=intent.getIntExtra("Type",0);
        FriendId=intent.getIntExtra("FriendId",0);

        // Registered here and unregistered only in onDestroy.
        mUpdateListener = new UpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATED_COMPLETED);
        registerReceiver(mUpdateListener, intentFilter);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchList.setLayoutManager(layoutManager);
        searchList.addItemDecoration(new PostCardItemDecoration(10));
        searchList.setItemAnimator(new DefaultItemAnimator());

        // Starts with no results; rows appear only after the first broadcast.
        userSearchAdapter=new SearchFollowersAdapter(this, false);
        searchList.setAdapter(userSearchAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                boolean handled = false;
                // Only the keyboard's search action is consumed; returning false for any other
                // action lets the field handle it normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {


                    etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before searching so the results list is visible.
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

                    searchNow();
                    handled = true;
                }
                return handled;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "onTextChanged () " + s.toString());
                if (etSearch.getText().length() >= 3) {

                }
                // Example: editing "abcd" down to "ab" passes null to the adapter's refresh, and
                // every further keystroke below three characters does so again.
                if (userSearchAdapter != null && etSearch.getText().length() < 3) {
                    userSearchAdapter.refresh(null);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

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
                // Finishes with the shared-element exit transition if one was set up.
                supportFinishAfterTransition();
                break;
            case R.id.action_search:

                // This menu path trims before counting, while searchNow does not, so "  ab" is
                // ignored here but would be sent from the keyboard action as a four-character
                // query.
                if (etSearch.getText().toString().trim().length() >= 3) {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // Drops focus from the field, then lets a touch focus it again.
                    etSearch.setFocusable(false);
                    etSearch.setFocusableInTouchMode(true);
                    searchNow();
                }
                break;
        }

        // Returns the superclass result for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    private void searchNow() {
        // Checks the three-character rule again because the keyboard path reaches here without
        // checking it; shorter text shows a toast and sends nothing.
        if (etSearch.getText().length() >= 3) {
            searchText=etSearch.getText().toString();
            Intent intent = new Intent(this,
                    NetworkOperationService.class);
            intent.putExtra("OperationType", Operation.FOLLOW);
            intent.putExtra("ActionType", Operation.Action.SEARCH_FOLLOWER);
            // The text is sent as typed, without trimming.
            intent.putExtra("sstr", searchText);
            intent.putExtra("Type",type);
            intent.putExtra("FriendId",FriendId);
            startService(intent);
            // The receiver replaces this with "Search completed !" when the reply arrives.
            tvSearchStatus.setText("Searching..");
        } else {
            Toast.makeText(this, "Minimum 3 characters required", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the field is never set to null, so this always
        // runs on destroy.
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
            // The status is updated before the operation type is checked, so any UPDATED_COMPLETED
            // broadcast marks the search as done.
            tvSearchStatus.setText("Search completed !");
            if (userSearchAdapter != null && intent.getIntExtra("OperationType", 0) == Operation.FOLLOW) {
                UserAccount userAccount = (UserAccount) intent.getSerializableExtra("ResultData");
                // The adapter is refreshed with whatever the ResultData extra holds, which is null
                // if the extra is absent.
                userSearchAdapter.refresh(userAccount);
                if (userSearchAdapter.getItemCount() == 0) {
                    // An empty result clears the field, which fires onTextChanged with length 0
                    // and so also passes null to the adapter's refresh.
                    etSearch.setText(null);
                }
            }
        }
    }

}
