/*
 * Shows one advert taken from the "ResultData" intent extra: its video with a thumbnail, its
 * contact lines and a collapsible description. It also runs a countdown of the advert's duration
 * plus one second, shown on a progress bar and as timer text. When the countdown finishes, the
 * screen asks NetworkOperationService to save the view, and expanding the description can ask the
 * same service to record interest. UPDATE_COMPLETED broadcasts are turned into success or warning
 * dialogs by UpdateListener. The receiver is registered in onCreate and onRestart and removed in
 * onStop, which also cancels the timer; onRestart starts the countdown over unless it has already
 * finished.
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
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.exoplayer.JZDataSource;
import tordetec.com.exoplayer.JzvdStd;
import tordetec.com.model.Class1ad;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;

public class AdwordVideoPreviewActivity extends AppCompatActivity {
    private static final String TAG = "AdwordVideoPreview";
    @BindView(R.id.ivVideoPlayer)
    JzvdStd ivVideoPlayer;
    @BindView(R.id.tvOfferTitle)
    TextView tvOfferTitle;
    @BindView(R.id.tvofferby)
    TextView tvofferby;
    @BindView(R.id.tvOfferDescription)
    TextView tvDesc;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.sandClock)
    ImageView sandClock;
    @BindView(R.id.view_progress_bar)
    ProgressBar progressBarView;
    int startProgress = 0;
    /**
     * Replaced in fn_countdown by the advert duration plus one, so 250 only applies to the
     * secondary progress set in onCreate before the first countdown starts.
     */
    int progressMax = 250;
    /**
     * Next value handed to the progress bar; fn_countdown resets it to 1 and each tick advances it
     * by one.
     */
    int progressTick;
    @BindView(R.id.btnMore)
    Button btnmore;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    Class1ad advert;
    @BindView(R.id.tv_timer)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * True while the description is expanded; the More button flips it at the end of every click.
     */
    private boolean isMoreTextShown = false;
    private UpdateListener mUpdateListener;
    private LocalSession mLocalSession;
    CountDownTimer countDownTimer;
    /**
     * Set only in onFinish; it keeps onRestart from starting a new countdown, and with it a second
     * save request, once one has run to the end.
     */
    private boolean isCountdownFinished = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.useradwordvideo_preview);
        ButterKnife.bind(this);
        mLocalSession = new LocalSession(this);

        Intent i = getIntent();
        if (i != null) {
            // The advert arrives as a serialized Class1ad under the key ResultData and feeds every
            // view filled below.
            advert = (Class1ad) i.getSerializableExtra("ResultData");
        }


        tv_title.setText("Class " + advert.getAdverd_classtype() + "");
        mUpdateListener = new UpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        // Listens for UPDATE_COMPLETED broadcasts so that results sent back by the service can be
        // shown as dialogs; onStop unregisters it and onRestart registers a new one.
        registerReceiver(mUpdateListener, intentFilter);

        // Turns the progress bar a quarter turn counter-clockwise about its own center, and
        // setFillAfter keeps it in that position after the animation ends.
        RotateAnimation rotate =
                new RotateAnimation(
                        0, -90,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        progressBarView.startAnimation(rotate);
        // Fills the secondary track up to the current maximum so the whole track is drawn behind a
        // primary progress that starts at zero.
        progressBarView.setSecondaryProgress(progressMax);
        progressBarView.setProgress(0);

        tvOfferTitle.setText(Html.fromHtml("<b>" + advert.getAdverd_title() + "</b>"));
        tvofferby.setText(Html.fromHtml("<b>By: </b>" + advert.getAdverd_by() + ""));
        tvDesc.setText(advert.getAdverd_desc());

        JZDataSource jzDataSource = new JZDataSource(advert.getAdverd_url2());
        ivVideoPlayer.setUp(jzDataSource, 0);


        Glide.with(this)
                .load(advert.getAdverd_url1())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .crossFade()
                .into(ivVideoPlayer.thumbImageView);
        phone.setText(getResources().getString(R.string.font_phone) + " " + advert.getAdverd_phone());
        email.setText(getResources().getString(R.string.font_email) + " " + advert.getAdverd_email());
        address.setText(getResources().getString(R.string.font_address) + " " + advert.getAdverd_address());
        location.setText(getResources().getString(R.string.font_location) + " " + advert.getAdverd_city() + " " + getResources().getString(R.string.font_map) + "");

        // Posted so it runs after layout, when getLineCount reflects the wrapped text; the More
        // button appears only when the description takes more than four lines.
        tvDesc.post(new Runnable() {
            @Override
            public void run() {
                Log.i("AdwordVideoPreview", "Line count: " + tvDesc.getLineCount() + " ID: " + advert.getAdverd_id());
                btnmore.setVisibility(tvDesc.getLineCount() > 4 ? View.VISIBLE : View.GONE);
            }
        });

        fn_countdown();
        // Clears the stored interest flag when the screen opens, so the check in the More click
        // handler starts from false for this advert.
        mLocalSession.setInterest(false);
        btnmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing caps the description at five lines and scrolls to the top; expanding
                // raises the cap to 200 lines, sends an ADVERDINTEREST request unless the session
                // already marks interest, and scrolls to the bottom. Each scroll is posted so it
                // runs after the text has been laid out again with its new limit.
                if (isMoreTextShown) {
                    tvDesc.setMaxLines(5);
                    btnmore.setText("More");
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_UP);
                        }
                    });
                } else {
                    tvDesc.setMaxLines(200);
                    btnmore.setText("Less");
                    if (!mLocalSession.isInterest()) {
                        Intent i = new Intent(AdwordVideoPreviewActivity.this, NetworkOperationService.class);
                        i.putExtra("OperationType", Operation.ADVERTS_USER);
                        i.putExtra("ActionType", Operation.Action.ADVERDINTEREST);
                        i.putExtra("adverd_id", advert.getAdverd_id());
                        startService(i);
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
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a geo URI from latitude and longitude, so lat 12.9 and lon 77.6 give
                // geo:12.9,77.6, and the intent is limited to the Google Maps package.
                String geoUri = "geo:" + advert.getAdverd_lat() + "," + advert.getAdverd_lon();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }
        });
    }

    /**
     * Starts a fresh countdown, cancelling any timer that is still running. On the first call the
     * field is still null, so the cancel throws and the empty catch absorbs the exception.
     */
    private void fn_countdown() {
        startProgress = 0;
        try {
            countDownTimer.cancel();
        } catch (Exception e) {
        }

        // Adds one second to the advert duration. A 30 second advert gives progressMax 31, a 31000
        // ms timer with 1000 ms ticks, and a bar maximum of 31.
        String input = String.valueOf(advert.getAdverd_duration() + 1);
        progressTick = 1;
        progressMax = Integer.parseInt(input);
        countDownTimer = new CountDownTimer(progressMax * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

                // The bar climbs from 1 by one step per tick, while the text below counts the
                // remaining seconds down.
                setProgress(progressTick, progressMax);
                progressTick++;
                // Splits the remaining time into parts. With 30500 ms left this gives hour 0, min
                // 0 and sec 30, so the first branch below shows 30.
                int sec = (int) (millisUntilFinished / 1000) % 60;
                int min = (int) ((millisUntilFinished / 60000) % 60);
                int hour = (int) ((millisUntilFinished / 3600000) % 24);
                String timer = hour + ":" + min + ":" + sec;
                if (timer.equals("0:0:0")) {
                    tv_time.setText("00");
                } else {
                    if (String.valueOf(hour).length() == 1 && String.valueOf(min).length() == 1 && String.valueOf(sec).length() == 1) {
                        tv_time.setText(String.valueOf(sec));

                    } else if (String.valueOf(hour).length() == 1 && String.valueOf(min).length() == 1) {
                        tv_time.setText(String.valueOf(sec));

                    } else if (String.valueOf(hour).length() == 1 && String.valueOf(sec).length() == 1) {
                        tv_time.setText(":0" + sec);

                    } else if (String.valueOf(min).length() == 1 && String.valueOf(sec).length() == 1) {
                        tv_time.setText(":0" + sec);

                    } else if (String.valueOf(hour).length() == 1) {
                        tv_time.setText(":" + sec);

                    } else if (String.valueOf(min).length() == 1) {
                        tv_time.setText(String.valueOf(sec));

                    } else if (String.valueOf(sec).length() == 1) {
                        tv_time.setText(String.valueOf(sec));

                    } else {
                        tv_time.setText(String.valueOf(sec));

                    }

                }

            }

            // Marks the countdown as done, draws the last progress step and shows 0. It then asks
            // the service to save the view with the advert id, the class type as earned_type, and
            // adverd_completed set to 1.
            public void onFinish() {
                isCountdownFinished = true;
                setProgress(progressTick, progressMax);
                tv_time.setText("0");
                Intent i = new Intent(AdwordVideoPreviewActivity.this, NetworkOperationService.class);
                i.putExtra("OperationType", Operation.ADVERTS_USER);
                i.putExtra("ActionType", Operation.Action.SAVEVIEWEDAD);
                i.putExtra("earned_type", advert.getAdverd_classtype());
                i.putExtra("adverd_id", advert.getAdverd_id());
                i.putExtra("adverd_completed", 1);
                startService(i);
            }
        };
        countDownTimer.start();
    }


    /**
     * Set Progress
     */
    public void setProgress(int progress, int progressMax) {
        // Sets the maximum and the secondary progress together with the value, so the bar's scale
        // follows whatever maximum the countdown passes in.
        progressBarView.setMax(progressMax);
        progressBarView.setSecondaryProgress(progressMax);
        progressBarView.setProgress(progress);
    }

    @Override
    protected void onRestart() {
        // onStop unregistered the receiver and set it to null, so it is registered again here. An
        // unfinished countdown restarts from the full duration rather than resuming.
        super.onRestart();
        if (mUpdateListener == null) {
            mUpdateListener = new UpdateListener();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerReceiver(mUpdateListener, intentFilter);
        }
        if (!isCountdownFinished) {
            fn_countdown();
        }
    }

    /* Stop Timer Onstop*/
    @Override
    public void onStop() {
        // Cancelling the timer stops ticks and onFinish while the screen is hidden. The receiver
        // is unregistered only once and then nulled, so the null check in onRestart knows to
        // register it again.
        super.onStop();
        try {
            countDownTimer.cancel();
        } catch (Exception c) {

        }
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    /**
     * Handles UPDATE_COMPLETED. ResponseCode 1 with a message shows a success dialog and 2 with a
     * message shows a warning; a missing code reads as 0 and shows nothing.
     */
    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.i(TAG, "notificationlistener: " + intent.getAction());
            if (intent.getAction().equals(Operation.Action.UPDATE_COMPLETED)) {
                String message = intent.getStringExtra("Message");
                int status = intent.getIntExtra("ResponseCode", 0);
                if (message != null && status == 1) {

                    // A message containing INR is rebuilt from the amount after the first "INR ".
                    // For example, "Credited INR 2.50" gives part2 "2.50", and the dialog text
                    // ends with ₹ 2.5.
                    if (message.contains("INR")) {
                        String[] parts = message.split("INR ");
                        String part1 = parts[0];
                        String part2 = parts[1];
                        DebugLog.i(TAG, "part2: " + part2);
                        message = " You Have Successfully Earned EPV Worth ₹ " + Float.valueOf(part2);
                    }

                    new SweetAlertDialog(AdwordVideoPreviewActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Success")
                            .setContentText(message)
                            .show();
                } else if (message != null && status == 2) {
                    new SweetAlertDialog(AdwordVideoPreviewActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Oops!")
                            .setContentText("That was a last click in Class 1, you were not quick enough to grab it. Try out the same ad in Class 2")
                            .show();
                }
            }
        }
    }
}
