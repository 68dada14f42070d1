/*
 * Hosts a three-tab screen for one post: a segmented control swaps the container between
 * LikesFragment, CommentsFragment and TrollFragment. Each fragment gets the post id from the
 * launch intent, and comments also get the uid extra. The starting tab comes from the
 * ActionsActivity extra: 0 nods, 1 comments, 2 trolls. The fragment shown last is kept as
 * listener, and DataReceiver calls its updateList when an UPDATE_COMPLETED broadcast arrives, so
 * each fragment placed here must implement FragmentUpdateListener.
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.RadioGroup;

import info.hoang8f.android.segmented.SegmentedGroup;

import tordetec.com.fragments.CommentsFragment;
import tordetec.com.fragments.LikesFragment;
import tordetec.com.fragments.TrollFragment;
import tordetec.com.interfaces.FragmentUpdateListener;
import tordetec.com.utils.Operation;

public class ActionsActivity  extends AppCompatActivity {

    SegmentedGroup segmentedGroup;
    Button nodsButton;
    Button commentsButton;
    Button trollsButton;
    public static final String ACTION_TYPE = "ActionsActivity";

    private DataReceiver mDataReceiver;
    Typeface iconTypeface;
    private FragmentUpdateListener listener;
    private static int displayedposition = 0;
    private int mPostId = 0;
    private int mPostUserId = 0;
    private int currentFragment = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actions);

        // The font from the assets is applied to all three buttons; the trolls label comes from
        // R.string.font_troll rather than literal text.
        iconTypeface = Typeface.createFromAsset(this.getAssets(), "font/fontawesome-webfont.ttf");

        segmentedGroup = (SegmentedGroup) findViewById(R.id.segmented2);
        nodsButton = (Button) findViewById(R.id.btnnods);
        commentsButton = (Button) findViewById(R.id.btnComments);
        trollsButton = (Button) findViewById(R.id.btntrolls);


        nodsButton.setText("Nods");
        commentsButton.setText("Comments");
        trollsButton.setText(getText(R.string.font_troll));

        nodsButton.setTypeface(iconTypeface);
        commentsButton.setTypeface(iconTypeface);
        trollsButton.setTypeface(iconTypeface);


        segmentedGroup.setTintColor(Color.parseColor("#03A9F4"),Color.parseColor("#FFFFFF"));


        // Register BroadCast
        mDataReceiver = new DataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        registerReceiver(mDataReceiver, intentFilter);

        // pid and uid default to 0 when the intent lacks them, and the fragments then receive 0.
        int fid = getIntent().getIntExtra(ACTION_TYPE, 0);
        mPostId = getIntent().getIntExtra("pid", 0);
        mPostUserId = getIntent().getIntExtra("uid", 0);
        // Called before the segmented group's listener is attached, so the check inside
        // changeFragment does not fire the listener, and the first fragment is added only once.
        changeFragment(fid);


        // Each tab tap builds a new fragment that replaces whatever is in R.id.container; an
        // unknown id leaves fragment null and changes nothing.
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                Log.i(ACTION_TYPE, "checkedId -- : " + checkedId);
                Fragment fragment = null;
                Bundle postData = new Bundle();
                switch (checkedId) {
                    case R.id.btnnods:
                    {
                        Log.i(ACTION_TYPE, "checkedId -- : btnnods");
                        fragment = new LikesFragment();
                        postData.putInt("pid", mPostId);
                        fragment.setArguments(postData);
                        break;
                    }
                    case R.id.btnComments:
                    {
                        Log.i(ACTION_TYPE, "checkedId -- : btnComments");
                        Log.i(ACTION_TYPE, "postId -- : " + mPostId);
                        fragment = new CommentsFragment();
                        postData.putInt("pid", mPostId);
                        postData.putInt("uid", mPostUserId);
                        fragment.setArguments(postData);
                        break;
                    }
                    case R.id.btntrolls:
                    {
                        Log.i(ACTION_TYPE, "checkedId -- : btntrolls");
                        fragment = new TrollFragment();
                        postData.putInt("pid", mPostId);
                        fragment.setArguments(postData);
                        break;
                    }
                }
                if (fragment != null) {
                    // The cast throws ClassCastException if the fragment does not implement
                    // FragmentUpdateListener.
                    listener = (FragmentUpdateListener) fragment;
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
                }
            }
        });



    }

    /**
     * Checks the matching button and shows its fragment. Values outside 0 to 2 check nothing and
     * add no fragment, leaving the container empty, although currentFragment still records the
     * value.
     */
    private void changeFragment(int btnFragment) {
        currentFragment = btnFragment;
        if (btnFragment == 0){
            segmentedGroup.check(R.id.btnnods);
        } else if (btnFragment == 1){
            segmentedGroup.check(R.id.btnComments);
        }
        else if (btnFragment == 2){
            segmentedGroup.check(R.id.btntrolls);
        }

        Fragment fragment = null;
        Bundle postData = new Bundle();
        switch (btnFragment) {
            case 0:
                fragment = new LikesFragment();
                postData.putInt("pid", mPostId);
                fragment.setArguments(postData);
                break;
            case 1:
                Log.i(ACTION_TYPE, "postId -- : " + mPostId);
                fragment = new CommentsFragment();
                postData.putInt("pid", mPostId);
                postData.putInt("uid", mPostUserId);
                fragment.setArguments(postData);
                break;
            case 2:
                fragment = new TrollFragment();
                postData.putInt("pid", mPostId);
                fragment.setArguments(postData);
                break;

        }
        if (fragment != null) {
            listener = (FragmentUpdateListener) fragment;
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver was created.
        if (mDataReceiver != null) {
            unregisterReceiver(mDataReceiver);
        }
    }

    private class DataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(ACTION_TYPE, "onReceive postId -- : " + mPostId);
            Log.i(ACTION_TYPE, "onReceive To Actions -- : " + intent.getAction());
            // The broadcast's extras are not read, so any completed update, whatever its
            // operation, refreshes the current fragment.
            if (Operation.Action.UPDATE_COMPLETED.equals(intent.getAction())) {
                if (listener != null) {
                    listener.updateList();
                }
            }
        }
    }
}
