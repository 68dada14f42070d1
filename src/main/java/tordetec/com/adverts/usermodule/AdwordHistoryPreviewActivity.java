/*
 * Shows one advert, received as the serializable extra "ResultData", by filling views bound by
 * ButterKnife with its class, image, title, author, description, contacts and optional web URL. On
 * each creation it asks NetworkOperationService to record a revisit. Expanding the description
 * also asks the service to record interest, unless the LocalSession interest flag is already set;
 * the flag is cleared in onCreate. Taps on the phone, email, location and image hand off to a
 * dialer, a mail app, a map app and ImageFullScreenActivity. A receiver for UPDATE_COMPLETED is
 * registered in onCreate and unregistered in onStop.
 */
package tordetec.com.adverts.usermodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tordetec.com.ImageFullScreenActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.model.Class1ad;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;

public class AdwordHistoryPreviewActivity extends AppCompatActivity {
    private static final String TAG = "AdwordPreview";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.image_preview)
    ImageView image_preview;
    @BindView(R.id.tvOfferTitle)
    TextView tvOfferTitle;
    @BindView(R.id.tvofferby)
    TextView tvofferby;
    @BindView(R.id.tvweburl)

    TextView tvweburl;
    @BindView(R.id.tvOfferDescription)
    TextView tvDesc;
    @BindView(R.id.view_progress_bar)
    ProgressBar progressBarView;
    @BindView(R.id.btnMore)
    Button btnmore;
    @BindView(R.id.tv_timer)
    TextView tv_time;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.sandClock)
    ImageView sandClock;

    CountDownTimer countDownTimer;
    int tickStart = 0, tickCount;
    /**
     * Starts at 250, and onCreate uses it as the secondary progress; setProgress later passes a
     * caller's total to the bar.
     */
    int maxProgress = 250;
    /**
     * True while the description is expanded; each More/Less click reads it to pick a branch, then
     * flips it.
     */
    private boolean isMoreTextShown = false;
    private LocalSession mLocalSession;
    private UpdateListener mUpdateListener;

 Class1ad adData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userhistory_preview);
        // Must come after setContentView, because binding looks views up in the inflated layout;
        // every view field is null until this runs.
        ButterKnife.bind(this);
        mLocalSession = new LocalSession(this);
        Intent intent = getIntent();
        if (intent != null) {
          // The extra must hold a Class1ad, or the cast throws ClassCastException.
          adData = (Class1ad) intent.getSerializableExtra("ResultData");
        }

        tv_title.setText("Class " + adData.getAdverd_classtype());
        mUpdateListener = new UpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        // Registered here and unregistered in onStop, which nulls the field so that a later onStop
        // skips unregisterReceiver.
        registerReceiver(mUpdateListener, intentFilter);

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri gmmIntentUri = Uri.parse("geo:" + adData.getAdverd_lat() + "," + adData.getAdverd_lon());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);

            }
        });
        // Turns the bar a quarter turn counter-clockwise about its centre; setFillAfter keeps it
        // turned after the zero-length animation ends.
        RotateAnimation animation = new RotateAnimation(0, -90,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        progressBarView.startAnimation(animation);
        // A secondary value of 250 is at least the bar's max, so the secondary track is drawn full
        // while the primary progress starts empty.
        progressBarView.setSecondaryProgress(maxProgress);
        progressBarView.setProgress(0);
        // The placeholder shows until the image at getAdverd_url2 loads; DiskCacheStrategy.ALL
        // keeps both the source and the resized result on disk.
        Glide.with(this)
                .load(adData.getAdverd_url2())
                .placeholder(R.drawable.image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image_preview);
        // Html.fromHtml also parses the advert's own text, so any markup in the title or author is
        // rendered rather than shown literally.
        tvOfferTitle.setText(Html.fromHtml("<b>" + adData.getAdverd_title() + "</b>"));
        tvofferby.setText(Html.fromHtml("<b>By: </b>" + adData.getAdverd_by()));

        tvDesc.setText(adData.getAdverd_desc());

        phone.setText(getResources().getString(R.string.font_phone) + " " + adData.getAdverd_phone());
        email.setText(getResources().getString(R.string.font_email) + " " + adData.getAdverd_email());
        address.setText(getResources().getString(R.string.font_address) + " " + adData.getAdverd_address());
        location.setText(getResources().getString(R.string.font_location) + " " + adData.getAdverd_city() + " " + getResources().getString(R.string.font_map));
        // Only null hides the row; an empty string still shows the bold "URL:" label.
        if (adData.getAdverd_weburl() != null) {
            tvweburl.setText(Html.fromHtml("<b> URL: </b>" + adData.getAdverd_weburl()));
            // LinkMovementMethod makes links in the parsed HTML respond to taps.
            tvweburl.setMovementMethod(LinkMovementMethod.getInstance());
            tvweburl.setVisibility(View.VISIBLE);
        } else {
            tvweburl.setVisibility(View.GONE);
        }
        // Posted so the check runs after layout, because getLineCount returns 0 before the text
        // has been laid out.
        tvDesc.post(new Runnable() {
            @Override
            public void run() {
                // show the "More" button only if the description has more than 4 lines
                int desclinecount = tvDesc.getLineCount();
                int linecount = 4;
                btnmore.setVisibility(desclinecount > linecount ? View.VISIBLE : View.GONE);
            }
        });
        // Runs on every onCreate, so recreating the activity on a configuration change sends
        // another revisit request.
        CallUser_Revist();
        // Clearing the flag here means the first expansion after opening sends an interest
        // request, unless the flag is set again in the meantime.
        mLocalSession.setInterest(false);
        btnmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When expanded, this collapses to 5 lines and scrolls to the top; when collapsed,
                // it expands to 200 lines and scrolls to the bottom.
                if (isMoreTextShown) {
                    tvDesc.setMaxLines(5);
                    btnmore.setText("More");
                    // Posted so the scroll runs after the new max-lines value has relaid out the
                    // text; scrolling at once would use the old height.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_UP);
                        }
                    });
                } else {
                    tvDesc.setMaxLines(200);
                    btnmore.setText("Less");
                    // Sends interest for this advert's id through the same service and operation
                    // type as the revisit call, with the ADVERDINTEREST action.
                    if (!mLocalSession.isInterest()) {
                        Intent intent = new Intent(AdwordHistoryPreviewActivity.this, NetworkOperationService.class);
                        intent.putExtra("OperationType", Operation.ADVERTS_USER);
                        intent.putExtra("ActionType", Operation.Action.ADVERDINTEREST);
                        intent.putExtra("adverd_id", adData.getAdverd_id());
                        startService(intent);
                    } else {
                        Log.i(TAG, "Already intrested");
                    }

                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }

                isMoreTextShown = !isMoreTextShown;
            }
        });
        // Defers to the standard back handling, which finishes this activity and ends up in
        // onStop.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only pre-fills the dialer with the number, so no call permission is
                // needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + adData.getAdverd_phone()));
                startActivity(intent);
            }
        });
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle email
                // addresses.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + adData.getAdverd_email()));
                startActivity(intent);
            }
        });
        // A view holds one click listener, so this one replaces the listener set on location
        // earlier in onCreate.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A geo:lat,lon URI, for example geo:12.5,77.6, and setPackage limits the intent
                // to the named map package.
                Uri gmmIntentUri = Uri.parse("geo:" + adData.getAdverd_lat() + "," + adData.getAdverd_lon());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        });
        image_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same image URL the preview loaded, under the key
                // "ImageFullScreenActivity".
                Intent imagefull = new Intent(AdwordHistoryPreviewActivity.this, ImageFullScreenActivity.class).putExtra("ImageFullScreenActivity", adData.getAdverd_url2());
                startActivity(imagefull);
            }
        });
    }

    /**
     * startService returns at once; the service reads OperationType, ActionType and adverd_id from
     * the extras and does the network work.
     */
    private void CallUser_Revist() {
        Intent intent = new Intent(AdwordHistoryPreviewActivity.this, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.ADVERTS_USER);
        intent.putExtra("ActionType", Operation.Action.USERREVIST);
        intent.putExtra("adverd_id", adData.getAdverd_id());
        startService(intent);

    }

    private void fn_countdown() {
        tickStart = 0;

        try {
            countDownTimer.cancel();
        } catch (Exception e) {
        }

        String counttime = String.valueOf(adData.getAdverd_duration() + 1);
        tickCount = 1;

        maxProgress = Integer.parseInt(counttime);
        countDownTimer = new CountDownTimer(maxProgress * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                setProgress(tickCount, maxProgress);
                tickCount++;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);

                String timestamp = hours + ":" + minutes + ":" + seconds;

                if (timestamp.equals("0:0:0")) {
                    tv_time.setText("00");
                } else {

                    if (String.valueOf(hours).length() == 1 && String.valueOf(minutes).length() == 1 && String.valueOf(seconds).length() == 1) {
                        tv_time.setText(String.valueOf(seconds));
                    } else if (String.valueOf(hours).length() == 1 && String.valueOf(minutes).length() == 1) {
                        tv_time.setText(String.valueOf(seconds));
                    } else if (String.valueOf(hours).length() == 1 && String.valueOf(seconds).length() == 1) {
                        tv_time.setText(":0" + seconds);
                    } else if (String.valueOf(minutes).length() == 1 && String.valueOf(seconds).length() == 1) {
                        tv_time.setText(":0" + seconds);
                    } else if (String.valueOf(hours).length() == 1) {
                        tv_time.setText(":" + seconds);
                    } else if (String.valueOf(minutes).length() == 1) {
                        tv_time.setText(seconds);
                    } else if (String.valueOf(seconds).length() == 1) {
                        tv_time.setText(seconds);
                    } else {
                        tv_time.setText(seconds);

                    }

                }

            }

            public void onFinish() {
                setProgress(tickCount, maxProgress);
                tv_time.setText("0");

            }
        };
        countDownTimer.start();

    }

    /**
     * The max is set first, so the progress is measured against the new range; for example
     * setProgress(3, 10) fills 30% of the bar, with the secondary track full.
     */
    public void setProgress(int start, int totalSize) {
        progressBarView.setMax(totalSize);
        progressBarView.setSecondaryProgress(totalSize);
        progressBarView.setProgress(start);
    }

    @Override
    public void onStop() {
        super.onStop();
        // countDownTimer stays null unless fn_countdown has run, and the catch then absorbs the
        // NullPointerException from cancel.
        try {
            countDownTimer.cancel();
        } catch (Exception e) {
        }
        if (null != mUpdateListener) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }

    }

    /**
     * Logs each action it receives through DebugLog; because it is registered only for
     * UPDATE_COMPLETED, the equals check matches each delivery.
     */
    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.i(TAG, "notificationlistener: " + intent.getAction());
            String action = intent.getAction();
            if (action.equals(Operation.Action.UPDATE_COMPLETED)) {
            }
        }

    }
}
