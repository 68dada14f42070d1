/*
 * Shows the voice comments attached to one shoutout and lets the user add a recorded one. onCreate
 * builds the list and a Retrofit client, and reads the shoutout id from the intent;
 * getShoutoutItems then loads the comments. The floating button opens the recorder, and its result
 * lands in onActivityResult. That method stores the path, name and duration in fields and calls
 * shoutoutComment, which uploads them as multipart form data while a notification tracks progress.
 * A successful upload reloads the list, a success code of 5 logs the user out, and onDestroy
 * clears the static no_list view the callbacks check.
 */
package tordetec.com;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.adapters.AllShoutoutCommentsAdapter;
import tordetec.com.audioplayer.AudioRecorderActivity;
import tordetec.com.interfaces.FragmentUpdateListener;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.ShoutoutItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.ServiceManager;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.ProgressRequestBody;
import tordetec.com.utils.RecyclerViewScrollListener;

public class Voice_Comments extends AppCompatActivity implements FragmentUpdateListener{

    /**
     * Request code that routes the recorder's result back into onActivityResult; any other code
     * goes to the superclass.
     */
    private static final int REQUESTCODE_RECORDING = 1;

    private static final String TAG = "NewPostActivity";

    /**
     * Spacing value handed to PostCardItemDecoration for the gaps between list cards.
     */
    private static final int SPACE = 5;

    @BindView(R.id.fab)
    FloatingActionButton actionButton;

    @BindView(R.id.allShoutoutList)
    RecyclerView allShoutoutList;

    /**
     * Static so the network callbacks can check it: onResponse returns early once onDestroy has
     * nulled it, and otherwise shows it with the server message or hides it.
     */
    public static TextView no_list;

    /**
     * Set from the recorder's result and read by shoutoutComment, so they must be assigned before
     * the upload starts.
     */
    String mediaUrl,duration,fileName;

    private NetworkOperation mNetworkOperation;

    private LocalSession mLocalSession;

    AllShoutoutCommentsAdapter commentsAdapter;

    private ArrayList<ShoutoutItem> shoutoutItems = new ArrayList<>();

    /**
     * Shoutout whose comments are listed and to which new comments are posted; 0 when the intent
     * carries no "shoutout_id" extra.
     */
    private int shoutout_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        setContentView(R.layout.activity_voice_comments);

        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);

        tvTitle.setText("Voice Comments");

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        no_list = (TextView)findViewById(R.id.no_list);

        commentsAdapter = new AllShoutoutCommentsAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Voice_Comments.this);

        allShoutoutList.setLayoutManager(linearLayoutManager);
        allShoutoutList.addItemDecoration(new PostCardItemDecoration(SPACE));
        allShoutoutList.setItemAnimator(new DefaultItemAnimator());
        // The scroll listener is given the floating button, so scrolling the list can act on it.
        allShoutoutList.addOnScrollListener(new RecyclerViewScrollListener(actionButton));
        allShoutoutList.setAdapter(commentsAdapter);

        // Retrofit uses the long-timeout client from getClient and Gson to map responses to
        // ShoutoutItem.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mNetworkOperation = retrofit.create(NetworkOperation.class);

        mLocalSession = new LocalSession(this);

        // Must be read before getShoutoutItems, which sends it with the request.
        shoutout_id = getIntent().getIntExtra("shoutout_id",0);

        getShoutoutItems();

        Log.i(TAG, "LoginType ");

    }

    /**
     * Builds an HTTP client with 120-second connect and read timeouts, a network interceptor, and
     * a socket factory wrapped around OkHttp's default one.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    /**
     * Bound to the fab through the generated binding; starts the recorder and expects its result
     * under REQUESTCODE_RECORDING.
     */
    @OnClick(R.id.fab)
    void startRecording(){

        Intent recordingIntent = new Intent(Voice_Comments.this, AudioRecorderActivity.class);
        startActivityForResult(recordingIntent,REQUESTCODE_RECORDING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        // Only the recorder's result is handled here; a cancelled recording, or any result other
        // than RESULT_OK, is ignored.
        if(requestCode == REQUESTCODE_RECORDING) {

            if (resultCode == RESULT_OK) {

                // A null data intent or a missing MEDIA_URL throws inside this block, because new
                // File(null) throws NullPointerException; the exception is caught and printed and
                // no upload starts.
                try {

                    mediaUrl = data.getStringExtra("MEDIA_URL");
                    fileName = data.getStringExtra("FILE_NAME");
                    duration = data.getStringExtra("DURATION");

                    File file = new File(mediaUrl);

                    // Without a name from the recorder, the file's last path segment is used, e.g.
                    // a MEDIA_URL of "/recordings/clip.3gp" gives "clip.3gp".
                    if(fileName == null || fileName.length()==0) {

                        fileName = file.getName();
                    }

                    Log.i(TAG, fileName + " Audio Url : " + mediaUrl);

                    shoutoutComment();

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
        else {

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }


    /**
     * Fetches all comments for shoutout_id as the current user, with the third argument fixed at
     * 0. On success the adapter gets the returned list, and no_list shows the server message only
     * when that list is empty or missing.
     */
    private void getShoutoutItems(){

        int user_id = mLocalSession.getUserId();

        String app_token = MD5Authentication.getAppToken("");

        mNetworkOperation.getshoutoutComments(user_id,shoutout_id,0,app_token).enqueue(new Callback<ShoutoutItem>() {
            @Override
            public void onResponse(Call<ShoutoutItem> call, Response<ShoutoutItem> response) {

                // no_list is null after onDestroy, so a response that arrives after the activity
                // has closed touches no views.
                if (no_list == null) {

                    return;
                }

                // A body without a comment list, or no body at all, falls to the else branch,
                // which shows no_list and sets its text only when a body exists.
                if(response != null && response.body() != null && response.body().getShoutout_comments() != null) {

                    updateList();

                    shoutoutItems = response.body().getShoutout_comments();

                    commentsAdapter.addShoutoutItems(shoutoutItems);

                    if (shoutoutItems.size()==0) {

                        no_list.setVisibility(View.VISIBLE);

                        no_list.setText(response.body().getMessage());

                    } else {

                        no_list.setVisibility(View.GONE);
                    }
                }
                else {

                    no_list.setVisibility(View.VISIBLE);

                    if (response != null && response.body() != null) {

                        no_list.setText(response.body().getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<ShoutoutItem> call, Throwable t) {

                // Tells a server or parsing failure apart from lost connectivity by checking the
                // network at the moment the call fails.
                if (new ServiceManager(Voice_Comments.this).isNetworkAvailable()) {

                    Toast.makeText(Voice_Comments.this, "Something went wrong !", Toast.LENGTH_LONG).show();
                }
                else {

                    Toast.makeText(Voice_Comments.this, "No network connection !", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Uploads the recording at mediaUrl as multipart parts with its name, duration, user id,
     * shoutout id and app token. Nothing is sent when mediaUrl is null or the stored user id is 0.
     * Progress, result and errors share one notification whose id is the user id, so each notify
     * replaces the previous one.
     */
    private void shoutoutComment(){
        synchronized (this) {
            final  int userId = mLocalSession.getUserId();
            if (mediaUrl != null && userId != 0) {
                DebugLog.i(TAG, "uploadAudioFile() fileUrl = [" + 	mediaUrl + "] ");
                File file = new File(mediaUrl);

                final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(Voice_Comments.this);

                notificationBuilder.setContentTitle("Shoutout Comment")
                        .setContentText("Uploading..")
                        .setSmallIcon(R.drawable.ic_notification_icon);

                // Wraps the file so each progress callback redraws the notification; a percentage
                // of 40 sets a bar of 40 out of 100.
                ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {

                        DebugLog.d(TAG, "uploadFile " + "\n" + "percentage : " + percentage);

                        notificationBuilder.setProgress(100, percentage, false);

                        notificationManager.notify(userId, notificationBuilder.build());
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });

                String strUserId = String.valueOf(mLocalSession.getUserId());

                // The server receives the audio under the form field "shcmtfile", named after the
                // file on disk, while the title part carries fileName.
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("shcmtfile", file.getName(), fileBody);
                String app_token = MD5Authentication.getAppToken("");

                // Each text value is sent as its own plain-text part next to the file part.
                RequestBody duration_long = RequestBody.create(MediaType.parse("text/plain"), duration);
                RequestBody title = RequestBody.create(MediaType.parse("text/plain"), fileName);
                RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), strUserId);
                RequestBody app = RequestBody.create(MediaType.parse("text/plain"), app_token);
                RequestBody shout_id = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(shoutout_id));

                Log.v(TAG, "strTitle : " + title +" duration : "+duration+" strUserId : "+ strUserId);

                mNetworkOperation.shoutoutComment(filePart,user_id,shout_id,title,duration_long,app).enqueue(new Callback<ShoutoutItem>() {
                    @Override
                    public void onResponse(Call<ShoutoutItem> call, Response<ShoutoutItem> response) {

                        // A success value of 5 removes the notification and goes to
                        // authenticationFailed.
                        if (response.body() != null && response.body().getSuccess() == 5) {

                            notificationManager.cancel(userId);

                            authenticationFailed();
                        }
                        else {

                            // When a body is present the upload was accepted and the list is
                            // fetched again; a missing body is reported as a network problem.
                            if (response.body() != null) {

                                getShoutoutItems();

                                if(commentsAdapter!=null){

                                    commentsAdapter.notifyDataSetChanged();
                                }

                                // setProgress(0, 0, false) removes the progress bar so the final
                                // text stands alone.
                                notificationBuilder.setContentText("Recording Uploaded Successfully !").setProgress(0, 0, false);
                            } else {

                                notificationBuilder.setContentText("No network connection..!").setProgress(0, 0, false);

                                Log.v(TAG, "uploadAudioFile() onResponse()   Body is null");
                            }

                            notificationManager.notify(userId, notificationBuilder.build());
                        }

                    }

                    @Override
                    public void onFailure(Call<ShoutoutItem> call, Throwable t) {

                        Log.e(TAG, "uploadAudioFile() Upload error:");

                        notificationBuilder.setContentText("No network connection..!").setProgress(0, 0, false);

                        notificationManager.notify(userId, notificationBuilder.build());

                        t.printStackTrace();

                        // Wakes any thread waiting on the activity's monitor; calling notify
                        // requires holding that monitor, hence the synchronized block.
                        synchronized (Voice_Comments.this) {
                            Voice_Comments.this.notify();
                        }
                    }
                });

            } else {
                DebugLog.i(TAG, "Exiting from uploadFile() due to fileUrl = [" + 	mediaUrl + "] ");
            }

        }
    }

    /**
     * Clears the local session and opens WelcomeActivity with the "AuthenticationFailed" extra;
     * CLEAR_TOP removes activities above an existing WelcomeActivity in the stack.
     */
    private void authenticationFailed() {

        DebugLog.v(TAG, "authenticationFailed() ");

        Toast.makeText(Voice_Comments.this, "Authentication failed !", Toast.LENGTH_LONG).show();

        mLocalSession.logout();

        startActivity(new Intent(Voice_Comments.this, WelcomeActivity.class).putExtra("AuthenticationFailed", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    protected void onDestroy() {

        // Only clears the static view if it still belongs to this activity, so a newer
        // Voice_Comments instance keeps its own reference.
        if (no_list != null && no_list == findViewById(R.id.no_list)) {

            no_list = null;
        }

        super.onDestroy();
    }

    /**
     * Part of FragmentUpdateListener; redraws the list from the adapter's current data and does
     * nothing before the adapter exists.
     */
    @Override
    public void updateList() {

        if(commentsAdapter!=null){

            commentsAdapter.notifyDataSetChanged();
        }
    }
}
