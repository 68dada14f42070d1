/*
 * Hosts the city offers screen: a toolbar with a back arrow, and a two-sided toggle button whose
 * clicks swap the fragment shown in the container. The left side shows LikesFragment and the right
 * side CommentsFragment, each given the post id under "pid". A broadcast receiver for
 * UPDATE_COMPLETED is registered in onCreate and removed in onDestroy, and it only logs what it
 * receives.
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import tordetec.com.customviews.CustomToggleButton;
import tordetec.com.fragments.CommentsFragment;
import tordetec.com.fragments.LikesFragment;
import tordetec.com.interfaces.FragmentUpdateListener;
import tordetec.com.utils.Operation;

public class OffersActivity extends AppCompatActivity implements CustomToggleButton.CTBClickListener {

    public static final String ACTION_TYPE = "ActionsActivity";

    private CustomToggleButton customToggleButton;
    private DataReceiver mDataReceiver;
    /**
     * This is never reassigned in this class, so each fragment gets pid 0.
     */
    private int mPostId = 0;
    /**
     * Holds the id of the toggle side chosen last.
     */
    private int currentFragment = 0;

    /**
     * Set to whichever fragment is shown. The cast in changeFragment means both fragments must
     * implement FragmentUpdateListener.
     */
    private FragmentUpdateListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoutout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView titleText = toolbar.findViewById(R.id.tv_title);
        titleText.setText("City Offers");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        // Button selection part.
        customToggleButton = findViewById(R.id.toggleBtn);
        customToggleButton.setLeftButtonText("ALL");
        customToggleButton.setRightButtonText("My Shoutouts");
        customToggleButton.setCTBClickListener(this);

        // Registering data receiver for broadcast
        mDataReceiver = new DataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        // Registered in onCreate and unregistered in onDestroy, so it also receives broadcasts
        // while the screen is stopped.
        registerReceiver(mDataReceiver, intentFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow finishes the activity and runs a shared-element return transition
                // if one is set up.
                supportFinishAfterTransition();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * fragmentId is a toggle button id, R.id.btnLeft or R.id.btnRight. Any other id leaves
     * fragment null, so nothing is replaced, though the toggle selection and currentFragment still
     * change.
     */
    private void changeFragment(int fragmentId) {
        currentFragment = fragmentId;
        customToggleButton.setSelectedButton(fragmentId);
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (fragmentId) {
            case R.id.btnLeft:
               fragment = new LikesFragment();
               bundle.putInt("pid", mPostId);
               fragment.setArguments(bundle);
               break;
            case R.id.btnRight:
                Log.i(ACTION_TYPE, "postId -- : " + mPostId);
                fragment = new CommentsFragment();
                bundle.putInt("pid", mPostId);
                fragment.setArguments(bundle);
                break;
        }
        if (fragment != null) {
            listener = (FragmentUpdateListener) fragment;
            // replace removes whatever fragment the container held before. commit schedules the
            // change instead of running it at once.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onButtonClick(int type) {
        changeFragment(type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDataReceiver != null) {
            unregisterReceiver(mDataReceiver);
        }
    }

    /**
     * Broadcast receiver for update-completed broadcasts.
     */
    private class DataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(ACTION_TYPE, "onReceive postId -- : " + mPostId);
            if (intent.getAction() == Operation.Action.UPDATE_COMPLETED) {
            }
        }
    }
}
