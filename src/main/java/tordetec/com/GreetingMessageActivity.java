/*
 * Shows one notification described by intent extras: its title, its message with clickable links,
 * and an optional image that Glide loads and that opens full screen when tapped. On start it also
 * sends a TRACKNOTIFICATION request with the notification id to NetworkOperationService. Leaving
 * with back lands on MainActivity.
 */
package tordetec.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tordetec.com.utils.Operation;

public class GreetingMessageActivity extends AppCompatActivity {

    @BindView(R.id.imageView1)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textViewmsg;
    @BindView(R.id.title)
    TextView tvtitle;

    private String notification;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greetings);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tv_title = (TextView) toolbar.findViewById(R.id.tv_title);
        tv_title.setText("Notification");

        setSupportActionBar(toolbar);

        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        // The action bar title is blanked because the heading is shown in tv_title. Tapping the
        // navigation arrow just finishes.
        ab.setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final Intent intent = getIntent();
        final String imgurl = intent.getStringExtra("imgurl");
        String message = intent.getStringExtra("message");
        String title = intent.getStringExtra("title");

        String notificationId = intent.getStringExtra("notificationId");

        tvtitle.setText(title);
        textViewmsg.setText(message);
        textViewmsg.setAutoLinkMask(Linkify.ALL);
        textViewmsg.setMovementMethod(LinkMovementMethod.getInstance());
        // With an image URL, the placeholder shows until Glide delivers the center-cropped image,
        // and the downloaded source data is cached on disk. Without a URL nothing is loaded.
        if (imgurl !=null){
            Glide.with(this).load(imgurl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).
                    dontAnimate().crossFade().placeholder(R.drawable.bg_image__loading).into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgurl is final so this listener can read it. With no URL a tap does nothing.
                if (imgurl!=null){
                    startActivity(new Intent(GreetingMessageActivity.this,ImageFullScreenActivity.class)
                            .putExtra("ImageFullScreenActivity",imgurl));
                }

            }
        });

        Intent msgIntent = new Intent(this, NetworkOperationService.class);
        msgIntent.putExtra("OperationType", Operation.FOLLOW);
        msgIntent.putExtra("ActionType", Operation.Action.TRACKNOTIFICATION);
        // The notificationId extra arrives as a string and is parsed to an integer before it is
        // sent.
        msgIntent.putExtra("notificationId", Integer.valueOf(notificationId));
        startService(msgIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity, and MainActivity is then started, so back
        // always leads to the main screen.
        Intent intent = new Intent(GreetingMessageActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }
}
