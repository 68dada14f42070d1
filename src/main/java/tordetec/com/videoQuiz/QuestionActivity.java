/*
 * Runs one timed video quiz from the Question passed in the "ResultData" extra: ExoPlayer plays
 * the vendor intro, switches to the main video after 11 seconds, then after a delay set by the
 * video duration switches to the distraction video and shows the questions. Every delayed step
 * runs through one shared Handler, and onDestroy clears them all. Each question runs a countdown,
 * after which the correct answer is revealed and the next question follows 3 seconds later. When
 * the index passes the last question, a result dialog rates the player as winner, runner-up or
 * neither; for the first two, its button starts NetworkOperationService to save the result. Back
 * navigation is ignored, and any connectivity change ends the activity.
 */
package tordetec.com.videoQuiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import tordetec.com.AppConfig;
import tordetec.com.MainActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.ConnectivityReceiver;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class QuestionActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private final static String TAG = QuestionActivity.class.getSimpleName();
    private String vendorintrourl;
    private String distractionurl;
    @BindView(R.id.player_view)
    SimpleExoPlayerView simpleExoPlayerView;
    private SimpleExoPlayer player;
    /**
     * Starts from the question's live count, is shown in tvLiveUse, and shrinks by a random
     * percentage after each question's countdown ends.
     */
    int liveCount;
    @BindView(R.id.tvQuestionCount)
    TextView tvQuestionCount;
    @BindView(R.id.tvTimerText)
    TextView tvTimerText;
    @BindView(R.id.pbTimer)
    ProgressBar pbTimer;
    @BindView(R.id.line)
    View lineview;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.ivQuestion)
    ScrollView questionView;
    @BindView(R.id.tvQ1Index)
    TextView tvQ1Index;
    @BindView(R.id.tvQ2Index)
    TextView tvQ2Index;
    @BindView(R.id.tvQ3Index)
    TextView tvQ3Index;
    @BindView(R.id.tvQ4Index)
    TextView tvQ4Index;
    @BindView(R.id.rbAnswer1)
    RadioButton rbAnswer1;
    @BindView(R.id.rgAnswers)
    RadioGroup rgAnswers;
    private ArrayList<TextView> answerRadioIndexes;
    private ArrayList<RadioButton> answerRadioButtons;
    @BindView(R.id.rbAnswer2)
    RadioButton rbAnswer2;
    @BindView(R.id.rbAnswer3)
    RadioButton rbAnswer3;
    @BindView(R.id.rbAnswer4)
    RadioButton rbAnswer4;
    @BindView(R.id.loader1)
    AVLoadingIndicatorView QuestionTimer;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.tvLiveUse)
    TextView tvLiveUse;
    /**
     * Deserialized from the launching Intent; it supplies the three video URLs, the slot id, the
     * video duration, the live count and the question list.
     */
    Question question;
    int videoDuration;
    private CustomCountDownTimer countDownTimer;
    private List<Question> questionData;
    private int time;
    /**
     * Reset to false by checkAnswer before it compares, and by nextQuestion; it is read in the
     * countdown's last second to decide whether rightAnswerCount grows.
     */
    boolean answeredCorrectly;
    /**
     * Index into questionData; once nextQuestion raises it to questionsCount, showQuestion calls
     * finishGame instead of showing a question.
     */
    private int currentQuestionNo;
    private int rightAnswerCount;
    private int score;
    /**
     * Stays 0 until the delayed runnable in getDataFromServer copies the list size into it; it is
     * the denominator in "n/total" and in the result dialog.
     */
    private int questionsCount;
    /**
     * showQuestion starts a countdown only when this is true; getDataFromServer sets it before the
     * first question is shown.
     */
    private boolean timer = false;
    /**
     * When true, each wrong pick costs 5 points in checkAnswer; getDataFromServer sets it.
     */
    private boolean minusPoint = false;
    private boolean quickQuiz = false;
    private Dialog dialog;
    private TextView dialogtvYourScore;
    private TextView dialogtvTitle;
    private Button dialogbtnOk;
    private LottieAnimationView dialogivIcon;
    private TextView dialogtvTotalQuestion;
    private TextView dialogtvCorrectAnswer;
    private TextView dialogtvWrongAnswer;
    private String video_url;
    private DataSource.Factory mediaDataSourceFactory;
    private  BandwidthMeter bandwidthMeter;
    private boolean shouldAutoPlay;
    private DefaultTrackSelector trackSelector;
    /**
     * Static, so it is shared by every instance of this activity; it is assigned only for
     * durations of 60, 120 or 180, and any other duration keeps the value already held (0 if never
     * set).
     */
    private static int SPLASH_TIME_OUT;
    private int SlotId;
    private NetworkOperation mNetworkOperation;
    private LocalSession mLocalSession;
    /**
     * Main-thread handler that schedules the video switches, the question start and the gap
     * between questions.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        // Both branches load the same layout; the screen size only matters later, when the result
        // dialog picks its small or normal layout.
        if (widthPixels <= 480 & heightPixels <= 800) {
            setContentView(R.layout.activity_question);
            // smartphones
        } else {
            setContentView(R.layout.activity_question);
            // other device
        }
        if (getIntent() != null)
        {
            // All fields read below come from this object, so the activity expects the
            // "ResultData" extra to be present.
            question = (Question) getIntent().getSerializableExtra("ResultData");
            video_url = question.getVideo_url();
            vendorintrourl=question.getVendorintrourl();
            distractionurl=question.getDistractionur();
            SlotId=question.getSlotId();
            videoDuration=question.getVideoduration();
            liveCount=question.getLive_count();
            // Each mapped value is the duration times 1000 plus 10000; for example, 120 gives
            // 130000 ms before the questions begin.
            if(videoDuration==60)
            {
                SPLASH_TIME_OUT=70000;
            }
            if(videoDuration==120)
            {
                SPLASH_TIME_OUT=130000;
            }
            if(videoDuration==180)
            {
                SPLASH_TIME_OUT=190000;
            }

        }
        if (getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        centerActionbarTitle();
        shouldAutoPlay = true;
         // Must exist before initializePlayer runs, because the track selector and the data source
         // factory both take this meter; the factory also receives it as its transfer listener.
         bandwidthMeter = new DefaultBandwidthMeter();
         mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "QuizApp"), (TransferListener<? super DataSource>) bandwidthMeter);
        mLocalSession = new LocalSession(this);
        // Binding has to happen before the lists below are filled; the bound fields are null until
        // then.
        ButterKnife.bind(this);
        answerRadioIndexes = new ArrayList<>();
        answerRadioIndexes.add(tvQ1Index);
        answerRadioIndexes.add(tvQ2Index);
        answerRadioIndexes.add(tvQ3Index);
        answerRadioIndexes.add(tvQ4Index);
        answerRadioButtons = new ArrayList<>();
        answerRadioButtons.add(rbAnswer1);
        answerRadioButtons.add(rbAnswer2);
        answerRadioButtons.add(rbAnswer3);
        answerRadioButtons.add(rbAnswer4);
        questionsCount = 0;
        // Hides and disables the four answer slots and the divider so nothing can be picked while
        // the videos play; getDataFromServer shows them again.
        for (int i = 0; i < 4; i++) {
            answerRadioIndexes.get(i).setVisibility(View.GONE);
            answerRadioButtons.get(i).setEnabled(false);
            lineview.setVisibility(View.GONE);
            answerRadioButtons.get(i).setVisibility(View.GONE);
        }

        // Playback timeline: the vendor intro starts now, the main video replaces it at 11 s, and
        // at SPLASH_TIME_OUT the questions start with the distraction video.
        initializePlayer(vendorintrourl);
        loader.show();
        QuestionTimer.hide();
        DebugLog.i(TAG,"Question Activity Calling : ");

        // Fires after SPLASH_TIME_OUT; if that is still 0, it fires on the next loop pass, right
        // after the intro starts.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                releasePlayer();
                getDataFromServer();
            }
        }, SPLASH_TIME_OUT);
        // Replaces the intro with the main video; releasePlayer must run first because
        // initializePlayer builds a new player each time.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                releasePlayer();
                initializePlayer(video_url);

            }
        }, 11000);
        // Built once here; finishGame only fills in its texts and shows it.
        dialog = new Dialog(this);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The no-title feature is requested before setContentView below, because a window does
            // not accept feature requests after content is added.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Screens at most 480 wide and 800 high get the small result layout.
        if (widthPixels <= 480 & heightPixels <= 800) {
            dialog.setContentView(R.layout.dialog_result_small);
        }
        else
        {
            dialog.setContentView(R.layout.dialog_result);
        }
        dialogtvYourScore = (TextView) dialog.findViewById(R.id.dialogtvYourScore);
        dialogtvTitle = (TextView) dialog.findViewById(R.id.dialogtvAppTitle);
        dialogbtnOk = (Button) dialog.findViewById(R.id.btnOk);
        dialogivIcon = (LottieAnimationView) dialog.findViewById(R.id.dialogivAppIcon);
        dialogtvTotalQuestion = (TextView) dialog.findViewById(R.id.dialogtvTotalQuestion);
        dialogtvCorrectAnswer = (TextView) dialog.findViewById(R.id.dialogtvCorrectAnswer);
        dialogtvWrongAnswer = (TextView) dialog.findViewById(R.id.dialogtvWrongAnswer);
        // Shows the starting live count before any question runs.
        tvLiveUse.setText(String.valueOf(liveCount));

    }

    /**
     * Saves playWhenReady into shouldAutoPlay before releasing, so the next initializePlayer
     * starts in the same state; if the player was paused in onPause, the next video is prepared
     * but stays paused until startPlayer runs.
     */
    private void releasePlayer() {
        if (player != null) {
            shouldAutoPlay = player.getPlayWhenReady();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void startPlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    /**
     * Builds a fresh track selector and player on every call and binds the player to the view, so
     * each call must be preceded by releasePlayer once a player exists. It plays the given URL
     * through the shared data source factory.
     */
    private void initializePlayer(String Url) {
        simpleExoPlayerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
        simpleExoPlayerView.requestFocus();

        // Create the player
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        // Bind the player to the view.
        simpleExoPlayerView.setPlayer(player);
        player.setPlayWhenReady(shouldAutoPlay);
        // Produces Extractor instances for parsing the media data.
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // This is the MediaSource representing the media to be played.
        MediaSource videoSource = new ExtractorMediaSource(Uri.parse(Url), mediaDataSourceFactory, extractorsFactory, null, null);
        // Prepare the player with the source.
        player.prepare(videoSource);

    }

    /**
     * Reads the question list already carried by the Question object; if the list is empty, it
     * only shows a toast and no question ever appears.
     */
    private void getDataFromServer() {
        if (question.getQuestionList().size() > 0) {
            DebugLog.i(TAG, "getDataFromServer() Size : " + question.getQuestionList().size());
            // The one-second delay means that the reset of score, index and timer below has
            // already run when this shows the first question, so it starts at index 0 with the
            // countdown on.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    for (int i = 0; i < 4; i++) {

                        answerRadioIndexes.get(i).setVisibility(View.VISIBLE);
                        answerRadioButtons.get(i).setEnabled(true);
                        lineview.setVisibility(View.VISIBLE);
                        answerRadioButtons.get(i).setVisibility(View.VISIBLE);
                    }
                    questionData = question.getQuestionList();
                    // Filled only once, so later calls do not overwrite the count.
                    if (questionsCount == 0) {
                        questionsCount = question.getQuestionList().size();
                    }
                    showQuestion(currentQuestionNo);

                    releasePlayer();
                    initializePlayer(distractionurl);
                }
            }, 1000);
            // Each change of the checked button scores the current question, then disables all
            // four buttons so only one pick counts per question.
            rgAnswers.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    checkAnswer(currentQuestionNo);
                    // lock the answers once one is chosen
                    for (int i1 = 0; i1 < 4; i1++) {
                        answerRadioIndexes.get(i1).setVisibility(View.VISIBLE);
                        answerRadioButtons.get(i1).setEnabled(false);
                        answerRadioButtons.get(i1).setVisibility(View.VISIBLE);
                    }
                }
            });
            // Resets the score and counters for a new round; this runs before the delayed runnable
            // above.
            score = 0;
            currentQuestionNo = 0;
            rightAnswerCount = 0;
            time = 0;
            timer = true;

            // Its range matches the 11-second countdown used by showQuestion.
            pbTimer.setMax(11);
            pbTimer.setProgress(time);

            minusPoint = true;
        } else {
            Toast.makeText(this, "No Question Found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the question at questionNo: it hides the loader, sets the numbered text, shuffles the
     * choices into the buttons, hides the third and fourth slots when those choices are absent,
     * and starts the countdown. An index past the last question ends the game.
     */
    private void showQuestion(int questionNo) {
        if (loader.isShown()) {
            loader.hide();
        }
        if (questionNo < questionsCount) {
            if (questionData.get(questionNo).getQuestiondesc() != null) {
                // Cancels and restarts any timer left from before; on the non-quick path it is
                // cancelled again and replaced by a new timer below.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            } else {
                DebugLog.i(TAG, "showQuestion()-onFailure : ");
            }
            if (Build.VERSION.SDK_INT >= 21) {

            } else {

            }

            // A null description becomes an empty string, so the text still shows the "n." prefix.
            String questionDesc = questionData.get(questionNo).getQuestiondesc() != null ? questionData.get(questionNo).getQuestiondesc().trim() : "";
            tvQuestion.setText((questionNo + 1) + "." + UIUtils.fromHtml(questionDesc));
            tvQuestion.setMovementMethod(new ScrollingMovementMethod());
            // Choices A and B are always added; C and D are added only when present, so the list
            // holds two to four entries.
            List<String> questionAnswers = new ArrayList<>();
            questionAnswers.add(questionData.get(questionNo).getChoiceA().trim());
            questionAnswers.add(questionData.get(questionNo).getChoiceB().trim());
            if (questionData.get(questionNo).getChoiceC() != null)
                questionAnswers.add(questionData.get(questionNo).getChoiceC().trim());
            if (questionData.get(questionNo).getChoiceD() != null)
                questionAnswers.add(questionData.get(questionNo).getChoiceD().trim());
            // Shuffling means the button position says nothing about correctness; checkAnswer
            // therefore compares text, not position.
            Collections.shuffle(questionAnswers);
            answerRadioButtons.get(0).setText(UIUtils.fromHtml(questionAnswers.get(0)));
            answerRadioButtons.get(1).setText(UIUtils.fromHtml(questionAnswers.get(1)));
            if (questionData.get(questionNo).getChoiceC() != null)
                answerRadioButtons.get(2).setText(UIUtils.fromHtml(questionAnswers.get(2)));
            else {
                answerRadioIndexes.get(2).setVisibility(View.GONE);
                answerRadioButtons.get(2).setVisibility(View.GONE);
            }
            if (questionData.get(questionNo).getChoiceD() != null)
                answerRadioButtons.get(3).setText(UIUtils.fromHtml(questionAnswers.get(3)));
            else {
                answerRadioIndexes.get(3).setVisibility(View.GONE);
                answerRadioButtons.get(3).setVisibility(View.GONE);
            }
            // For example, index 1 of 5 shows "2/5".
            String questionCount = (questionNo + 1) + "/" + questionsCount;
            tvQuestionCount.setText(questionCount);
            if (timer) {
                // On the quick path, one 60-second timer covers the whole quiz and starts only at
                // the first question; otherwise each question gets a fresh 11-second timer.
                if (quickQuiz) {
                    if (currentQuestionNo == 0) {
                        showCountdownTimer(60, questionNo);
                    }
                } else {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    showCountdownTimer(11, questionNo);
                }

            }

        } else if (questionData.size() == 0) {
            // Reached when the index is not below questionsCount; an empty list closes the
            // activity, otherwise the game is finished.
            Toast.makeText(this, "No Question Found", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            finishGame();
        }
    }

    /**
     * Clears the previous question's selection, colours and strike-through, re-enables all four
     * buttons, resets the progress bar, then advances the index and shows the next question.
     */
    private void nextQuestion() {
        answeredCorrectly = false;
        for (int i = 0; i < 4; i++) {
            answerRadioIndexes.get(i).setVisibility(View.VISIBLE);
            answerRadioButtons.get(i).setVisibility(View.VISIBLE);
            answerRadioButtons.get(i).setEnabled(true);
            answerRadioButtons.get(i).setChecked(false);
            answerRadioButtons.get(i).setBackgroundColor(getResources().getColor(R.color.colorWhite));
            answerRadioButtons.get(i).setTextColor(getResources().getColor(R.color.colorPrimary));
            answerRadioButtons.get(i).setPaintFlags(answerRadioButtons.get(i).getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
        time = 0;
        if (!quickQuiz) {
            pbTimer.setProgress(time);
        }

        currentQuestionNo++;
        showQuestion(currentQuestionNo);
    }

    /**
     * Scores the checked button against the stored answer. Both sides go through fromHtml and
     * toString, so markup differences do not matter. A match adds 10; a miss subtracts 5 when
     * minusPoint is set. For example, one right and one wrong pick leave score at 10 - 5 = 5. A
     * checked id matching none of the four cases changes nothing.
     */
    private void checkAnswer(int questionNo) {
        answeredCorrectly = false;
        switch (rgAnswers.getCheckedRadioButtonId()) {
            case R.id.rbAnswer1:
                if (UIUtils.fromHtml(rbAnswer1.getText().toString().trim()).toString().equals(UIUtils.fromHtml(questionData.get(questionNo).getAnswer().trim()).toString())) {
                    answeredCorrectly = true;
                    score = score + 10;
                } else {
                    if (minusPoint) {
                        score = score - 5;
                    }
                }
                // Marks the picked button in the primary colour; the green highlight of the right
                // answer comes later, in showCorrectAnswer.
                rbAnswer1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rbAnswer1.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case R.id.rbAnswer2:
                if (UIUtils.fromHtml(rbAnswer2.getText().toString().trim()).toString().equals(UIUtils.fromHtml(questionData.get(questionNo).getAnswer().trim()).toString())) {
                    answeredCorrectly = true;
                    score = score + 10;
                } else {
                    if (minusPoint) {
                        score = score - 5;
                    }
                }
                rbAnswer2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rbAnswer2.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case R.id.rbAnswer3:
                if (UIUtils.fromHtml(rbAnswer3.getText().toString().trim()).toString().equals(UIUtils.fromHtml(questionData.get(questionNo).getAnswer().trim()).toString())) {
                    answeredCorrectly = true;
                    score = score + 10;
                } else {
                    if (minusPoint) {
                        score = score - 5;
                    }
                }
                rbAnswer3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rbAnswer3.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case R.id.rbAnswer4:
                if (UIUtils.fromHtml(rbAnswer4.getText().toString().trim()).toString().equals(UIUtils.fromHtml(questionData.get(questionNo).getAnswer().trim()).toString())) {
                    answeredCorrectly = true;
                    score = score + 10;
                } else {
                    if (minusPoint) {
                        score = score - 5;
                    }
                }
                rbAnswer4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rbAnswer4.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
        }
    }

    /**
     * Clears all four buttons' checked state, colours and strike-through, then moves on through
     * nextQuestion; both branches of the final check do the same thing.
     */
    private void showExplanation() {

        for (int i = 0; i < 4; i++) {
            answerRadioButtons.get(i).setEnabled(true);
            answerRadioButtons.get(i).setChecked(false);
        }


        for (int i = 0; i < 4; i++) {
            answerRadioButtons.get(i).setEnabled(true);
            answerRadioButtons.get(i).setChecked(false);
            answerRadioButtons.get(i).setBackgroundColor(getResources().getColor(R.color.colorWhite));
            answerRadioButtons.get(i).setTextColor(getResources().getColor(R.color.colorPrimary));
            answerRadioButtons.get(i).setPaintFlags(answerRadioButtons.get(i).getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

        }
        if (questionData.get(currentQuestionNo).getAnswer() != null) {
            nextQuestion();
        } else {
            nextQuestion();
        }

    }

    /**
     * Shows the QuestionTimer indicator, unchecks and disables every button, and paints green the
     * button whose parsed text equals the parsed answer; if no text matches, nothing turns green.
     */
    private void showCorrectAnswer(int questionNo) {
        QuestionTimer.show();
        for (int i = 0; i < 4; i++) {
            answerRadioButtons.get(i).setChecked(false);
            answerRadioButtons.get(i).setEnabled(false);
            if (UIUtils.fromHtml(answerRadioButtons.get(i).getText().toString().trim()).toString().equals(UIUtils.fromHtml(questionData.get(questionNo).getAnswer().trim()).toString())) {
                answerRadioButtons.get(i).setBackgroundColor(getResources().getColor(R.color.colorGreen));
                answerRadioButtons.get(i).setTextColor(getResources().getColor(R.color.colorWhite));
            }
        }
    }

    /**
     * Starts a countdown of timeLength seconds that ticks every 500 ms. The ticks drive the
     * progress bar and timer text, the last second reveals and scores the answer, and the finish
     * moves on to the next question or ends the game.
     */
    private void showCountdownTimer(int timeLength, final int QuestionNo) {
        countDownTimer = new CustomCountDownTimer(1000 * timeLength, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down; for example, 10400 ms remaining gives 10, and
                // anything under 1000 ms gives 0.
                long progress = millisUntilFinished / 1000;
                pbTimer.setProgress((int) progress);
                tvTimerText.setText(String.valueOf(progress % 60));
                // True when the remaining seconds are a multiple of 60; with the 11-second timer,
                // that is only the final second before finishing.
                if (String.valueOf((progress % 60)).equals("0")) {
                    showCorrectAnswer(QuestionNo);
                    if (answeredCorrectly) {
                        rightAnswerCount++;
                        if (mLocalSession.isSound()) {
                            // Each win sound gets its own MediaPlayer, which releases itself when
                            // playback completes.
                            MediaPlayer mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.win);
                            mPlayer.start();
                            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }
                            });
                        }
                    } else {
                        // A 200 ms vibration marks a wrong or missing answer, but only when the
                        // vibrate setting is on and the service exists.
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        if (mLocalSession.isVibrate() && v != null) {
                            v.vibrate(200);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (quickQuiz) {
                    finishGame();
                } else {
                    // Leaves the revealed answer on screen for 3 seconds before advancing, so each
                    // question takes about 14 seconds in all.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            QuestionTimer.hide();
                            nextQuestion();
                            // drop the live count by a random 1-6 percent
                            Random rnd = new Random();
                            // Picks a percentage from 1 to 6; for example, liveCount 1000 with i =
                            // 3 gives 3000 / 100 = 30, leaving 970. Integer division means counts
                            // below 17 can lose nothing, and the product is an int, so very large
                            // counts would overflow before the division.
                            int i=rnd.nextInt(6) + 1;
                            int number=liveCount*i;
                            int perc=number/100;
                            liveCount=liveCount-perc;
                            tvLiveUse.setText(String.valueOf(liveCount));
                        }
                    }, 3000);

                }
            }
        }.start();
    }

    /**
     * Stops playback and the timer, hides the quiz views, then fills and shows the result dialog.
     * Its button decides what happens next from the same right-answer counts.
     */
    private void finishGame() {
        releasePlayer();
        QuestionTimer.hide();
        for (int i = 0; i < 4; i++) {
            answerRadioIndexes.get(i).setVisibility(View.GONE);
            answerRadioButtons.get(i).setEnabled(false);
            answerRadioButtons.get(i).setVisibility(View.GONE);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        pbTimer.setVisibility(View.GONE);
        tvTimerText.setVisibility(View.GONE);
        questionView.setVisibility(View.GONE);
        tvQuestionCount.setVisibility(View.GONE);
        // One fewer than the total; for example, 4 right out of 5 is a runner-up. With a single
        // question and no right answer, 0 equals runnerUp, so that case also counts as runner-up.
        final int runnerUp=questionsCount-1;
        if (questionsCount == rightAnswerCount) {
            dialogtvTitle.setText("Congratulations You are one of the Winner!");
            dialogivIcon.setAnimation("trophy.json");
            dialogivIcon.playAnimation();
            dialogivIcon.loop(true);
            dialogtvYourScore.setVisibility(View.VISIBLE);
            dialogtvYourScore.setText("Prize money will be credited to your Paytm in 4 to 6 hours");
        } else if (rightAnswerCount == runnerUp) {
            dialogtvTitle.setText("Congratulations You are one of the Runner!");
            dialogivIcon.setAnimation("newAnimation.json");
            dialogivIcon.playAnimation();
           dialogivIcon.loop(true);
            dialogtvYourScore.setVisibility(View.VISIBLE);
            dialogtvYourScore.setText("Prize money will be credited to your Paytm within 4 to 6 hours");
        }
        else
        {
            dialogtvTitle.setText("Oh Dear! That Didn't go well chill.\nBetter luck next time!");
            dialogivIcon.setAnimation("empty.json");
            dialogivIcon.playAnimation();
            dialogivIcon.loop(true);
            dialogtvYourScore.setVisibility(View.GONE);
        }
        dialogtvTotalQuestion.setText(String.format(getString(R.string.total_question), questionsCount));
        dialogtvCorrectAnswer.setText(String.format(getString(R.string.correct_answer), rightAnswerCount));
        // Unanswered questions count as wrong, because only right answers are tallied.
        int wrongAnswer = questionsCount - rightAnswerCount;
        dialogtvWrongAnswer.setText(String.format(getString(R.string.wrong_answer), wrongAnswer));
        // The dialog cannot be dismissed by touch or back, so its button is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialogbtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Winners send is_winner 1 and runners-up send 2, with the slot id and counts;
                // finish() only schedules closing, so startService still runs with this activity
                // as context.
                if (rightAnswerCount == questionsCount) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        finish();
                        Intent intent = new Intent(QuestionActivity.this, NetworkOperationService.class);
                        intent.putExtra("OperationType", Operation.VENDOR_QUIZ);
                        intent.putExtra("slot_id",SlotId);
                        intent.putExtra("is_winner",1);
                        intent.putExtra("correct_answers",rightAnswerCount);
                        intent.putExtra("total_questions",questionsCount);
                        intent.putExtra("ActionType", Operation.Action.QUIZ_SAVE);
                        startService(intent);
                    }
                }
                else if (rightAnswerCount == runnerUp) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        finish();
                        Intent intent = new Intent(QuestionActivity.this, NetworkOperationService.class);
                        intent.putExtra("OperationType", Operation.VENDOR_QUIZ);
                        intent.putExtra("slot_id",SlotId);
                        intent.putExtra("is_winner",2);
                        intent.putExtra("correct_answers",rightAnswerCount);
                        intent.putExtra("total_questions",questionsCount);
                        intent.putExtra("ActionType", Operation.Action.QUIZ_SAVE);
                        startService(intent);
                    }
                }
                else {
                    // Any other result only opens the slot list; this activity is not finished
                    // here and no result is sent.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                       Intent intent= new Intent(getApplicationContext(), VideoQuizSlotActivity.class);
                       startActivity(intent);

                    }
                }
            }
        });
    }


    /**
     * Looks for the toolbar's title view by its text, stretches it to full width and centres the
     * text on API 17 and above.
     */
    private void centerActionbarTitle() {
        final ArrayList<View> textViews = new ArrayList<>();
        getWindow().getDecorView().findViewsWithText(textViews, getTitle(), View.FIND_VIEWS_WITH_TEXT);
        AppCompatTextView appCompatTextView = null;
        if (textViews.size() > 0) {
            // A single match is used directly; with several matches, the first whose parent is a
            // Toolbar is chosen, and if none qualifies nothing changes.
            if (textViews.size() == 1) {
                appCompatTextView = (AppCompatTextView) textViews.get(0);
            } else {
                for (final View v : textViews) {
                    if (v.getParent() instanceof Toolbar) {
                        appCompatTextView = (AppCompatTextView) v;
                            /* Here we will remain in the loop either until 'appCompatTextView'
                        has been found or it has iterated all the textViews. */
                        break;
                    }
                }
            }
            if (appCompatTextView != null) {
                final ViewGroup.LayoutParams params = appCompatTextView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appCompatTextView.setLayoutParams(params);
                if (Build.VERSION.SDK_INT >= 17)
                    appCompatTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        }
    }

    /**
     * Resumes the countdown and the player, and registers this activity for connectivity
     * callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (countDownTimer != null)
            countDownTimer.resume();
        startPlayer();
        AppConfig.getInstance().setConnectivityListener(this);
    }

    /**
     * Removing every pending callback stops the delayed video switches, the question start and the
     * next-question step from running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        releasePlayer();
        super.onDestroy();
    }
    /**
     * Only the player is paused here; the countdown keeps running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }

    /**
     * Routes Up to the empty onBackPressed, so the toolbar arrow does nothing either.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Left empty so the quiz cannot be left with the back button.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Either a connect or a disconnect event ends the quiz, shows a toast and opens MainActivity;
     * the flag only changes the log message.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            Log.i(TAG,"Good! Connected to Internet");
        } else {
            Log.i(TAG,"Sorry! Not connected to internet");
        }
        finish();
        Toast.makeText(this, "Try for Next Slot", Toast.LENGTH_SHORT).show();
       startActivity(new Intent(getApplicationContext(),MainActivity.class));
    }
}
