/*
 * Shows a contact's image in a collapsing toolbar with the name as title, reached through a
 * shared-element transition, and offers a menu action that opens a chat with that contact.
 * navigate packs the name, image URL and numeric user id into the intent. onCreate reads them back
 * to fill the toolbar and load the image with Glide. onOptionsItemSelected forwards them to
 * ChatDetails under different extra keys.
 */
package tordetec.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ChatImageView extends AppCompatActivity {
    /**
     * Shared-element transition name: navigate passes it with the tapped view, onCreate assigns it
     * to the app bar, and the two must match for the animation to link them.
     */
    public static final String EXTRA_OBJCT = "com.app.sample.chatting";
    public static final String USERNAME = "Name";
    public static final String USERIMAGE = "ImgUrl";

    public static final String USER_ID = "UserID";

    private View parent_view;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    private ImageView image;


    public static void navigate(AppCompatActivity activity, View transitionImage, String imgurl, String name, int userID) {
        Intent intent = new Intent(activity, ChatImageView.class);
        intent.putExtra(USERNAME, name);
        intent.putExtra(USERIMAGE, imgurl);
        intent.putExtra(USER_ID, userID);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionImage, EXTRA_OBJCT);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       setContentView(R.layout.activity_scrolling);


        parent_view =  findViewById(android.R.id.content);
        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), EXTRA_OBJCT);


        Toolbar toolbar = (Toolbar) findViewById( R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");


        image = (ImageView) findViewById( R.id.image);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById( R.id.collapsing_toolbar);

        collapsingToolbarLayout.setTitle(getIntent().getStringExtra(USERNAME));
        // The image URL comes from the intent. The people icon shows until the image loads, and
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
        Glide.with(this)
                .load(getIntent().getStringExtra(USERIMAGE))
                .placeholder(R.drawable.ic_people)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // A NullPointerException thrown while dispatching is caught, and the event is then
        // reported as not consumed by returning false.
        boolean touch=false;
        try
        {
            touch=super.dispatchTouchEvent(motionEvent);
        }
        catch (NullPointerException e)
        {

        }
        return touch;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_send_message) {
            Intent intent = new Intent(getApplicationContext(), ChatDetails.class);
            intent.putExtra("UserName", getIntent().getStringExtra(USERNAME));
            intent.putExtra("UserImage", getIntent().getStringExtra(USERIMAGE));
            // The id arrives as an int but is forwarded as a String, and a missing id becomes
            // "-1"; for example, an intent without UserID yields the extra "-1".
            intent.putExtra("UserID", String.valueOf(getIntent().getIntExtra(USER_ID,-1)));
            startActivity(intent);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate( R.menu.menu_friend_details, menu);
        return true;
    }
}
