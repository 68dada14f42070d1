/*
 * Shows an offer that arrived as a notification. Every displayed value comes from string extras of
 * the launching intent, and only the latitude and longitude are kept for the directions row.
 * onCreate sets the static mNotification, binds views, cancels notification id 0, loads the image
 * with Glide and fills the text views.
 */
package tordetec.com;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

public class NotificationView extends AppCompatActivity {

    /**
     * Set to "NOTIFICATION" on every creation and never cleared here. Being public and static,
     * other code can read it.
     */
    public static String mNotification;
    @BindView(R.id.tvOfferTitle)
    TextView mOfferTitle;
    @BindView(R.id.tvOfferSubTitle)
    TextView mOfferMeassage;
    @BindView(R.id.tvOfferDescription)
    TextView mOfferDescription;
    @BindView(R.id.image_preview)
    ImageView mImageViewPreview;
    @BindView(R.id.direction)
    LinearLayout mOfferdirection;
    @BindView(R.id.tvofferphone)
    TextView mOfferphone;
    private String mLat, mLng;
    private static final String TAG = " NotificationView";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_offer_preview);
        mNotification = "NOTIFICATION";
        ButterKnife.bind(this);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(0);
        Intent intent = getIntent();
        Glide.with(getApplication()).load(intent.getStringExtra("IMAGE_URL"))
                .placeholder(R.drawable.image_placeholder).into(mImageViewPreview);
        mOfferTitle.setText(intent.getStringExtra("OFFER_TITLE"));
        mOfferMeassage.setText(intent.getStringExtra("MESSAGE"));
        mOfferphone.setText(intent.getStringExtra("PHONENUMBER"));
        // Linkify.ALL together with LinkMovementMethod makes phone numbers, web and email
        // addresses in this text tappable.
        mOfferphone.setAutoLinkMask(Linkify.ALL);
        mOfferphone.setMovementMethod(LinkMovementMethod.getInstance());
        mLat = intent.getStringExtra("LAT");
        mLng = intent.getStringExtra("LNG");
        // A missing extra is joined as the text "null", so a missing PINCODE shows "address,null".
        mOfferDescription.setText(intent.getStringExtra
                ("ADDRESS_DETAILS") + "," + intent.getStringExtra("PINCODE"));
        mOfferdirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("google.navigation:q=" + mLat + "," + mLng));
                mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mapIntent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After back finishes this screen, MainActivity is started, so the user lands on the main
        // screen.
        startActivity(new Intent(getApplicationContext(),MainActivity.class));

    }

}
