/*
 * Shows one advert passed in through the launching intent and makes the viewer wait out a
 * countdown before the advert's contact actions unlock. onCreate binds the views, fills them from
 * the advert, registers a receiver for update-completed broadcasts and starts the timer in
 * fn_countdown. Each tick advances the progress bar and the seconds label. When the timer
 * finishes, clickStatus opens the phone, email and map actions, and a viewed-ad request goes to
 * NetworkOperationService; UpdateListener turns the resulting broadcast into a blocking dialog
 * that closes the screen. Expanding the description also sends an interest request, gated by a
 * flag in LocalSession.
 */
package tordetec.com.adverts.usermodule;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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

public class AdwordPreviewActivity extends AppCompatActivity {
    private static final String TAG = "AdwordPreview";
    /**
     * Registered in onCreate and unregistered in onDestroy; it is set to null afterwards so the
     * unregister happens only once.
     */
    private UpdateListener mUpdateListener;

    /**
     * One dialog is reused for every result broadcast: its window is styled once in onCreate, and
     * its layout is replaced on each broadcast.
     */
    private Dialog dialog;
    private LocalSession mLocalSession;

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

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.location)
    TextView location;

    Class1ad advert;

    CountDownTimer countDownTimer;
    int elapsedTime = 0;
    /**
     * Placeholder maximum used for the bar's secondary progress until fn_countdown replaces it
     * with the advert duration plus one.
     */
    int totalDuration = (250);
    /**
     * Tick counter fed to the bar as its current progress; fn_countdown starts it at 1, and it
     * grows by one on each tick.
     */
    int progressCount;

    /**
     * True while the description is expanded; the More button flips it after each click.
     */
    private boolean isMoreTextShown = false;
    /**
     * Stays false until the timer finishes; the phone, email and location handlers check it before
     * launching anything.
     */
    private boolean clickStatus = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.useradword_preview);
        // Binding must follow setContentView because it looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);

        mLocalSession = new LocalSession(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The advert arrives as a Serializable extra under "ResultData", and everything below
            // reads from it.
            advert = (Class1ad) intent.getSerializableExtra("ResultData");
        }
        tv_title.setText("Class " + advert.getAdverd_classtype());

        mUpdateListener = new UpdateListener();
        IntentFilter notificationIntentFilter = new IntentFilter();
        notificationIntentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        registerReceiver(mUpdateListener, notificationIntentFilter);

        // Turns the bar a quarter turn counterclockwise about its own centre; setFillAfter keeps
        // that transform in place after the animation ends.
        RotateAnimation rotate = new RotateAnimation(0, -90,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        progressBarView.startAnimation(rotate);
        progressBarView.setSecondaryProgress(totalDuration);
        progressBarView.setProgress(0);

        // requestFeature must run before any content is set on the dialog. Content is only set
        // later in UpdateListener, so this order holds.
        dialog = new Dialog(this);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        }

        Glide.with(this)
                .load(advert.getAdverd_url2())
                .placeholder(R.drawable.image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image_preview);

        tvOfferTitle.setText(Html.fromHtml("<b>" + advert.getAdverd_title() + "</b>"));
        tvofferby.setText(Html.fromHtml("<b>By: </b>" + advert.getAdverd_by()));
        tvDesc.setText(advert.getAdverd_desc());

        phone.setText(getResources().getString(R.string.font_phone) + " " + advert.getAdverd_phone());
        email.setText(getResources().getString(R.string.font_email) + " " + advert.getAdverd_email());
        address.setText(getResources().getString(R.string.font_address) + " " + advert.getAdverd_address());
        location.setText(getResources().getString(R.string.font_location) + " " + advert.getAdverd_city() + " " + getResources().getString(R.string.font_map));

        // The URL row appears only when the advert has a URL; LinkMovementMethod lets link spans
        // in that text react to taps.
        if (advert.getAdverd_weburl() != null) {
            tvweburl.setText(Html.fromHtml("<b> URL: </b>" + advert.getAdverd_weburl()));
            tvweburl.setMovementMethod(LinkMovementMethod.getInstance());
            tvweburl.setVisibility(View.VISIBLE);
        } else {
            tvweburl.setVisibility(View.GONE);
        }

        // The line count is only known after layout, so the check is posted to run once the text
        // has been measured. More than four lines shows the More button.
        tvDesc.post(new Runnable() {
            @Override
            public void run() {
                btnmore.setVisibility(tvDesc.getLineCount() > 4 ? View.VISIBLE : View.GONE);
            }
        });

        // Starting the timer here means the unlock clock runs from creation of the screen onward.
        fn_countdown();
        //Initial value set
        mLocalSession.setInterest(false);
        btnmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapse path: back to five lines, then scroll to the top. The scroll is posted
                // so it runs after the text has been laid out again.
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
                    // Expand path: 200 lines acts as the open limit. Because the flag is cleared
                    // each time this screen opens, the interest request is sent on expand unless
                    // the flag has been set since then.
                    tvDesc.setMaxLines(200);
                    btnmore.setText("Less");

                    if (mLocalSession.isInterest() == false) {
                        Intent intent2 = new Intent(AdwordPreviewActivity.this, NetworkOperationService.class);
                        intent2.putExtra("OperationType", Operation.ADVERTS_USER);
                        intent2.putExtra("ActionType", Operation.Action.ADVERDINTEREST);
                        intent2.putExtra("adverd_id", advert.getAdverd_id());
                        startService(intent2);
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
            public void onClick(View v) {
                onBackPressed();
            }
        });

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the timer finishes, a tap only shows a toast. Afterwards it opens the
                // dialer with the advert's number already filled in.
                if (clickStatus) {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL);
                    intent1.setData(Uri.parse("tel:" + advert.getAdverd_phone()));
                    startActivity(intent1);
                } else {
                    Toast.makeText(getApplicationContext(), "Please wait untill timer complete", Toast.LENGTH_SHORT).show();
                }
            }
        });

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickStatus) {
                    // SENDTO with a mailto URI addresses mail apps to the advert's email.
                    Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + advert.getAdverd_email()));
                    startActivity(Email);
                } else {
                    Toast.makeText(getApplicationContext(), "Please wait untill timer complete", Toast.LENGTH_SHORT).show();
                }
            }
        });

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickStatus) {
                    // Builds a geo URI from the advert's latitude and longitude and limits the
                    // view intent to a single maps package.
                    Uri gmmIntentUri = Uri.parse("geo:" + advert.getAdverd_lat() + "," + advert.getAdverd_lon());
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please wait untill timer complete", Toast.LENGTH_SHORT).show();
                }
            }
        });

        image_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image opens full screen from the same URL, with no timer gate.
                startActivity(new Intent(AdwordPreviewActivity.this, ImageFullScreenActivity.class)
                        .putExtra("ImageFullScreenActivity", advert.getAdverd_url2()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, " onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The timer is cancelled so its callbacks stop touching this activity's views; the
            // catch covers a timer that was never created.
            countDownTimer.cancel();
            Log.i(TAG, "onDestroy");
        } catch (Exception e) {
        }
        // Removes the receiver registered in onCreate; clearing the field keeps a repeated call
        // from unregistering twice.
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    private void fn_countdown() {
        // Any earlier timer is cancelled first so two timers never drive the same bar; the catch
        // absorbs the first call, when no timer exists yet.
        elapsedTime = 0;
        try {
            countDownTimer.cancel();
        } catch (Exception e) {
        }

        // The timer runs one second longer than the advert duration. Example: a duration of 10
        // gives totalDuration 11, so the timer lasts 11000 ms and ticks every 1000 ms, with the
        // bar's max at 11.
        String mTime = String.valueOf(advert.getAdverd_duration() + 1);
        progressCount = 1;
        totalDuration = Integer.parseInt(mTime);
        countDownTimer = new CountDownTimer(totalDuration * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                setProgress(progressCount, totalDuration);
                progressCount++;

                // Splits the remaining time into clock parts, though only seconds is ever shown,
                // with a ":" or ":0" prefix in some branches. Example: 45000 ms gives 0:0:45,
                // where hours and minutes are one digit, so the label shows 45. Example: 750000 ms
                // gives 0:12:30, which reaches the hours-only branch and shows :30.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);

                String time = hours + ":" + minutes + ":" + seconds;

                if (time.equals("0:0:0")) {
                    tv_time.setText("00");
                } else if ((String.valueOf(hours).length() == 1) &&
                        (String.valueOf(minutes).length() == 1) &&
                        (String.valueOf(seconds).length() == 1)
                        ) {
                    tv_time.setText(String.valueOf(seconds));
                } else if ((String.valueOf(hours).length() == 1) &&
                        (String.valueOf(minutes).length() == 1)) {
                    tv_time.setText(String.valueOf(seconds));
                } else if ((String.valueOf(hours).length() == 1) &&
                        (String.valueOf(seconds).length() == 1)) {
                    tv_time.setText(":0" + seconds);
                } else if ((String.valueOf(minutes).length() == 1) &&
                        (String.valueOf(seconds).length() == 1)) {
                    tv_time.setText(":0" + seconds);
                } else if (String.valueOf(hours).length() == 1) {
                    tv_time.setText(":" + seconds);
                } else if (String.valueOf(minutes).length() == 1) {
                    tv_time.setText(String.valueOf(seconds));
                } else if (String.valueOf(seconds).length() == 1) {
                    tv_time.setText(String.valueOf(seconds));
                } else {
                    tv_time.setText(String.valueOf(seconds));
                }
            }

            @Override
            public void onFinish() {
                // Makes a final progress update with the last tick count, then unlocks the contact
                // views: clickStatus lets their handlers launch, and phone and email get
                // underlined.
                setProgress(progressCount, totalDuration);
                tv_time.setText("0");

                clickStatus = true;
                phone.setEnabled(true);
                email.setEnabled(true);
                location.setEnabled(true);

                phone.setPaintFlags(phone.getPaintFlags() | (Paint.UNDERLINE_TEXT_FLAG));
                email.setPaintFlags(email.getPaintFlags() | (Paint.UNDERLINE_TEXT_FLAG));
                if (true) {
                    // Reports the completed view to NetworkOperationService with the advert's
                    // class type and id; the outcome comes back through UpdateListener.
                    Intent intent2 = new Intent(AdwordPreviewActivity.this, NetworkOperationService.class);
                    intent2.putExtra("OperationType", Operation.ADVERTS_USER);
                    intent2.putExtra("ActionType", Operation.Action.SAVEVIEWEDAD);
                    intent2.putExtra("earned_type", advert.getAdverd_classtype());
                    intent2.putExtra("adverd_id", advert.getAdverd_id());
                    intent2.putExtra("adverd_completed", 1);
                    startService(intent2);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Sets the max and a full secondary progress on every call, so the bar's track always spans
     * the whole duration.
     */
    public void setProgress(int current, int max) {
        progressBarView.setMax(max);
        progressBarView.setSecondaryProgress(max);
        progressBarView.setProgress(current);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Turns the service's completion broadcast into a dialog. Status 1 with a message shows a
     * success text, status 2 with a message shows a failure icon and text, and anything else shows
     * nothing. Neither dialog can be cancelled, so the OK button, which also finishes the
     * activity, is the only way out.
     */
    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.i(TAG, "notificationlistener: " + intent.getAction());
            if (intent.getAction().equals(Operation.Action.UPDATE_COMPLETED)) {
                String message = intent.getStringExtra("Message");
                int status = intent.getIntExtra("ResponseCode", 0);
                // Setting the layout on each broadcast replaces the dialog's previous views, so
                // the lookups below return the new ones.
                dialog.setContentView(R.layout.success);
                ImageView dialogAppIcon = (ImageView) dialog.findViewById(R.id.dialogAppIcon);
                TextView dialogSuccess = (TextView) dialog.findViewById(R.id.dialogSuccess);
                TextView dialogDescription = (TextView) dialog.findViewById(R.id.dialogDescription);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

                if (message != null && status == 1) {
                    // An amount after "INR " is parsed as a float and rewritten with the rupee
                    // sign. Example: "Earned INR 2.50" splits into "Earned " and "2.50", and the
                    // text ends in ₹ 2.5.
                    if (message.contains("INR")) {
                        String[] parts = message.split("INR ");
                        String part1 = parts[0];
                        String part2 = parts[1];
                        DebugLog.i(TAG, "part2: " + part2);
                        message = " You Have Successfully Earned \n" + " EPV Worth \u20b9 " + Float.valueOf(part2);
                    }
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialogDescription.setVisibility(View.VISIBLE);
                    dialogDescription.setText(message);
                    dialogSuccess.setText("Success!");
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                                AdwordPreviewActivity.this.finish();
                            }
                        }
                    });

                } else if (message != null && status == 2) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialogAppIcon.setImageResource(R.drawable.ic_unhappy);
                    dialogSuccess.setText("Opps!");
                    dialogDescription.setText(message);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                                AdwordPreviewActivity.this.finish();
                            }
                        }
                    });
                }
            }
        }
    }
}
