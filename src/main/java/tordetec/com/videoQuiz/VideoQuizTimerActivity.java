package tordetec.com.videoQuiz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.AppConfig;
import tordetec.com.R;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;

/**
 * Counts down from the server time to the quiz slot time (extras from Op 35/105) while the
 * introduction video plays, then loads the questions and opens QuestionActivity.
 */
public class VideoQuizTimerActivity extends AppCompatActivity {
    private static final String TAG = "VideoQuizTimerActivity";
    @BindView(R.id.timerlayout)
    LinearLayout mtimerlayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.empty_view1)
    TextView mempty_view1;
    @BindView(R.id.progressBarCircle)
    ProgressBar progressBarCircle;
    @BindView(R.id.textViewTime)
    TextView textViewTime;
    @BindView(R.id.player_view)
    SimpleExoPlayerView simpleExoPlayerView;
    private SimpleExoPlayer player;
    private CountDownTimer countDownTimer;
    private int quizId;
    private Call<Question> questionsCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_quiz_timer);
        ButterKnife.bind(this);
        quizId = getIntent().getIntExtra("quiz_id", 0);
        long remaining = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            remaining = format.parse(getIntent().getStringExtra("quiz_start_time")).getTime()
                    - format.parse(getIntent().getStringExtra("quiz_server_time")).getTime();
        } catch (Exception e) {
            DebugLog.d(TAG, "quiz times not readable: " + e);
        }
        String introUrl = getIntent().getStringExtra("syncyu_introduction_video_url");
        if (!TextUtils.isEmpty(introUrl)) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "QuizApp"),
                    (TransferListener<? super DataSource>) bandwidthMeter);
            player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));
            simpleExoPlayerView.setPlayer(player);
            player.setPlayWhenReady(true);
            player.prepare(new ExtractorMediaSource(Uri.parse(introUrl), dataSourceFactory, new DefaultExtractorsFactory(), null, null));
        }
        mempty_view1.setText("The quiz starts in");
        progressBarCircle.setMax((int) Math.max(remaining / 1000, 1));
        progressBarCircle.setProgress(progressBarCircle.getMax());
        countDownTimer = new CountDownTimer(Math.max(remaining, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                textViewTime.setText(String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60));
                progressBarCircle.setProgress((int) seconds);
            }

            @Override
            public void onFinish() {
                textViewTime.setText("00:00");
                progressBarCircle.setProgress(0);
                mempty_view1.setText("Loading the quiz...");
                getQuestions();
            }
        }.start();
    }

    private void getQuestions() {
        int userId = new LocalSession(this).getUserId();
        NetworkOperation networkOperation = new Retrofit.Builder().client(getClient()).baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(NetworkOperation.class);
        questionsCall = networkOperation.getQuestionsFromCategory(userId, quizId, MD5Authentication.getAppToken(userId + ""));
        questionsCall.enqueue(new Callback<Question>() {
                    @Override
                    public void onResponse(Call<Question> call, Response<Question> response) {
                        Question question = response.body();
                        if (question != null && question.getQuestionList() != null) {
                            startActivity(new Intent(VideoQuizTimerActivity.this, QuestionActivity.class)
                                    .putExtra("ResultData", question));
                            finish();
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<Question> call, Throwable t) {
                        if (call.isCanceled()) return;
                        DebugLog.d(TAG, "getQuestions() onFailure()");
                        showError();
                    }
                });
    }

    private void showError() {
        mtimerlayout.setVisibility(View.GONE);
        mempty_view1.setText("The quiz could not be loaded");
        Snackbar.make(coordinatorLayout, "The quiz could not be loaded", Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        if (questionsCall != null) questionsCall.cancel();
        if (player != null) player.release();
        super.onDestroy();
    }

    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }
}
