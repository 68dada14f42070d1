/*
 * Hosts a message inbox and a chat room in one container, swapping them through changeFragment,
 * which also records in curentFragment which one is showing. When launched with a USER_ID extra,
 * it opens straight into that user's chat room; otherwise it stays on the inbox. Tapping an inbox
 * entry arrives through InboxClickListener and switches to the chat room with that user's id, name
 * and picture. Back from the chat room returns to the inbox instead of closing the activity.
 */
package tordetec.com;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.fragments.ChatRoomFragment;
import tordetec.com.fragments.InboxFragment;
import tordetec.com.interfaces.InboxClickListener;
import tordetec.com.model.InboxItem;

public class MessagingActivity extends AppCompatActivity implements
        InboxClickListener {

    /**
     * These keys are used both as launch-intent extras and as fragment argument keys.
     */
    public static final String USER_ID = "UserID";
    public static final String USER_NAME = "UserName";
    public static final String USER_IMAGE = "UserImage";
    /**
     * Only compared in changeFragment and onBackPressed; any other value leaves the container
     * unchanged.
     */
    private static final int INBOX = 0;
    private static final int CHAT_ROOM = 2;

    private TextView mTitle;
    private CircleImageView userIcon;
    private String imgUrl;

    private int curentFragment = INBOX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messaging2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        userIcon = (CircleImageView) toolbar.findViewById(R.id.message_icon);
        mTitle.setText("Messages");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        // The inbox is always placed first, even when a chat room replaces it just below.
        changeFragment(INBOX, null);

        String name = getIntent().getStringExtra(USER_NAME);
        imgUrl = getIntent().getStringExtra(USER_IMAGE);
        // -1 means no user was requested, so the inbox stays.
        int userID = getIntent().getIntExtra(USER_ID, -1);
        if (userID != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt(USER_ID, userID);
            bundle.putString(USER_NAME, name);
            bundle.putString(USER_IMAGE, imgUrl);
            // imgUrl was set above before this call, so the toolbar icon loads this user's
            // picture.
            changeFragment(CHAT_ROOM, bundle);
            mTitle.setText(name);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id==android.R.id.home){
            supportFinishAfterTransition();
        }
        // The result of super is returned even for home, so other items get only the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    private void changeFragment(final int btnId, final Bundle bundle) {
        Fragment fragment = null;
        curentFragment = btnId;
        switch (btnId) {
            case INBOX:
                fragment = new InboxFragment();
                // The icon is hidden in the inbox and shows the chat partner's picture in the chat
                // room.
                userIcon.setVisibility(View.GONE);
                break;
            case CHAT_ROOM:
                userIcon.setVisibility(View.VISIBLE);
                fragment = new ChatRoomFragment();
                // Loads the imgUrl field, not the bundle, so callers must set imgUrl before
                // switching to the chat room.
                Glide.with(this).load(imgUrl)
                        .centerCrop().crossFade()
                        .placeholder(R.drawable.img_user).into(userIcon);
                break;
        }
        if (fragment != null) {
            // A null bundle, as the inbox uses, leaves the fragment with no arguments.
            if(bundle!=null)
                fragment.setArguments(bundle);
            // replace removes whichever fragment was in the container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onMessageClick(InboxItem item) {
        // A null item is ignored and the screen stays unchanged.
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(USER_ID, item.getUserId());
            bundle.putString(USER_NAME, item.getUserName());
            bundle.putString(USER_IMAGE, item.getProfilePic());
            changeFragment(CHAT_ROOM, bundle);
            mTitle.setText(item.getUserName());
            // Updated before the second changeFragment call, so that call's icon load uses the
            // clicked user's picture.
            imgUrl = item.getProfilePic();
            changeFragment(CHAT_ROOM, bundle);
            mTitle.setText(item.getUserName());
        }
    }

    @Override
    public void onBackPressed() {
        // Only the chat room steps back to the inbox and restores the "Messages" title; from the
        // inbox, Back closes the activity.
        if (curentFragment == CHAT_ROOM) {
            changeFragment(INBOX, null);
            mTitle.setText("Messages");
        } else {
            this.finish();
        }
    }
}
