/*
 * Shows one post's details in a vertical list, fetched from the server by the post id passed in
 * the starting intent. onCreate builds a Retrofit service, installs an adapter over an empty list,
 * and then either starts the fetch and shows a progress dialog, or shows a toast and closes when
 * no id was passed. The fetch callback acts on the response status code: 5 logs the user out, 2
 * reports a deleted post and closes, and 1 shows the returned items by replacing the adapter. The
 * pending call is kept in a field so that onDestroy can cancel it.
 */
package tordetec.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.adapters.PostDetailsAdapter;
import android.support.v7.widget.DividerItemDecoration;
import tordetec.com.exoplayer.Jzvd;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.PostItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;

/**
 * Expects the intent extra POST_ID. An id of 0, which is also the default when the extra is
 * absent, means there is no post to show.
 */
public class PostDetailActivity extends AppCompatActivity {
    private static final String TAG = "PostDetailActivity";
    /**
     * Empty list handed to the first adapter so the RecyclerView has an adapter before the
     * response arrives. Results never go into this list; they arrive in a new adapter instead.
     */
    private ArrayList<PostItem> postList = new ArrayList<>();
    /**
     * Intent extra key that callers use to pass the int post id.
     */
    public static final String POST_ID = "PostId";
    private int postId;
    private LocalSession mLocalSession;
    private PostDetailsAdapter mMainPostAdapter;
    /**
     * Holds the request started in getPostDetails so onDestroy can cancel it. It stays null when
     * the activity closes early for id 0.
     */
    Call<PostItem> postCall;
    /**
     * Static, so every instance of this activity in the process shares one client and one response
     * cache.
     */
    private static OkHttpClient sClient;

    @BindView(R.id.video_list)
    RecyclerView video_list;

    private NetworkOperation mNetworkOperation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediauniverse);
        ButterKnife.bind(this);

        mLocalSession = new LocalSession(this);
        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);

        // A missing extra yields 0, which the check below treats as invalid.
        postId = getIntent().getIntExtra(POST_ID, 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolBarTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        toolBarTitle.setText("Details");
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        video_list.setLayoutManager(layoutManager);
        video_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        video_list.setItemAnimator(new DefaultItemAnimator());

        mMainPostAdapter = new PostDetailsAdapter(this,postList );
        video_list.setAdapter(mMainPostAdapter);

        // Retrofit delivers callbacks on the Android main thread, and that thread is still busy in
        // onCreate. The dialog is therefore shown before any callback can hide it, even though the
        // call is enqueued first.
        if(postId != 0){
            getPostDetails(postId);
            UIUtils.showProgressDialog(PostDetailActivity.this, "Syncing..");
        }else{
            Toast.makeText(this, "Invalid Post", Toast.LENGTH_LONG).show();

            finish();
        }

    }

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of response cache in the app cache directory. Connect
     * and read timeouts are 60 seconds each.
     */
    private OkHttpClient getClient() {
        // The client is built lazily on first use and reused after that. Every call comes from
        // onCreate on the main thread.
        if (sClient != null) {
            return sClient;
        }
        int cacheSize = 10 * 1024 * 1024; // 10MB
        Cache cache = new Cache(getCacheDir(), cacheSize);

        sClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .cache(cache)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
        return sClient;
    }

    private void getPostDetails(int postId){
        try{
            // The empty string forces string concatenation, not int addition. For user 12 and post
            // 345 the token input is "12345", not 357.
            String appToken = MD5Authentication.getAppToken("" + mLocalSession.getUserId() + postId);
            postCall = mNetworkOperation.getPost(postId, mLocalSession.getUserId(), appToken);

            DebugLog.d(TAG, " > fetchPost() UserId : " + mLocalSession.getUserId() + ", postId : " + postId + ", appToken : <hidden>");

            // Runs asynchronously. The activity keeps going, and the result is handled in one of
            // the two methods below.
            postCall.enqueue(new retrofit2.Callback<PostItem>() {
                @Override
                public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                    DebugLog.i(TAG, " > onResponse()");
                    // Hides the dialog for every response, including error responses whose body is
                    // null. The later hide calls repeat this.
                    UIUtils.hideProgressDialog();

                    // Status 5 ends the session and goes to the welcome screen. This activity does
                    // not call finish here.
                    if (response.body() != null && response.body().isSuccess() == 5)   { // Authentication Failed
                        authenticationFailed();
                        UIUtils.hideProgressDialog();
                    } else if(response.body() != null && response.body().isSuccess() == 2){
                        UIUtils.hideProgressDialog();

                        Toast.makeText(PostDetailActivity.this, "Post has been deleted", Toast.LENGTH_LONG).show();

                        finish();
                    }

                    // Only status 1 fills the screen. Other codes, and a null body, leave the
                    // empty list showing.
                    if (response.body() != null && response.body() != null && response.body().isSuccess() == 1) {
                        DebugLog.i(TAG, " > onResponse() SIZE: " + response.body().getPostItemsArray().size());
                        DebugLog.i(TAG, " > onResponse() : " + response.body().getMessage());
                        UIUtils.hideProgressDialog();

                        // A new adapter is built over the returned array, not the existing
                        // postList. Anything that still holds the old adapter no longer sees what
                        // is displayed.
                        mMainPostAdapter = new PostDetailsAdapter(PostDetailActivity.this, response.body().getPostItemsArray());
                        video_list.setAdapter(mMainPostAdapter);
                    }
                }

                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {
                    // Network errors and cancelled calls end up here. The dialog is hidden, but
                    // the user sees no message.
                    DebugLog.i(TAG, " > onFailure()");
                    t.printStackTrace();
                    UIUtils.hideProgressDialog();
                }
            });

        }catch (Exception e){
            Log.e(TAG, " ===============================================)");
            e.printStackTrace();
            Log.e(TAG, " ===============================================)");
        }
    }

    /**
     * Clears the local session and opens the welcome screen with the AuthenticationFailed flag.
     * CLEAR_TOP removes activities above an existing welcome instance in the task.
     */
    private void authenticationFailed(){
        DebugLog.v(TAG, "authenticationFailed() ");
        Toast.makeText(PostDetailActivity.this, "Authentication failed !", Toast.LENGTH_LONG).show();

        mLocalSession.logout();
        startActivity(new Intent(PostDetailActivity.this, WelcomeActivity.class)
                .putExtra("AuthenticationFailed", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No call is made when the activity was opened without a valid post id
        if(postCall != null && postCall.isExecuted()){
            // Cancels a request that is still running so its callback does not touch this
            // destroyed activity.
            postCall.cancel();
            UIUtils.hideProgressDialog();
        }

        DebugLog.v(TAG, "Network call Finished");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Stops any playing video before leaving through the Up button, so playback does
                // not continue after this screen closes.
                Jzvd.releaseAllVideos();
                supportFinishAfterTransition();
                break;
        }

        // Reached for every item, including home after the finish above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity. MainActivity is then started explicitly, so Back always
        // leads to the main screen, whatever screen opened this one.
        super.onBackPressed();
        startActivity(new Intent(PostDetailActivity.this, MainActivity.class));
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
