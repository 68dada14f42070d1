/*
 * Lets the user send either feedback or a problem report, chosen by the boolean "wasClicked" extra
 * of the starting intent. True sets the feedback title and hint and routes Send to sendFeedBack;
 * false routes it to sendReport. The profile name and email come from LocalSession, are shown on
 * screen, and are appended to the text that is sent. Each send shows a progress dialog and posts
 * the user id, the text and a token derived from the user id through the Retrofit NetworkOperation
 * built in onCreate. The dialog is hidden in both callbacks, and the screen closes only when the
 * server answers with success 1.
 */
package tordetec.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;

public class ReportFeedbackActivity extends AppCompatActivity {
    private static final String TAG = "ReportFeedbackActivity";

    @BindView(R.id.tv_uname)
    TextView name;
    @BindView(R.id.tv_umail)
    TextView mail;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.et_description)
    EditText description;
    @BindView(R.id.btn_send)
    Button send;

    /**
     * Source of the stored user id, name and email used for the display and for each request.
     */
    private LocalSession mLocalSession;

    private NetworkOperation mNetworkOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Read before super.onCreate. The intent must carry extras, because getExtras() returns
        // null without them and this line then throws. A missing "wasClicked" key reads as false,
        // which selects report mode.
        Boolean isFeedback = getIntent().getExtras().getBoolean("wasClicked");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_feedback);
        ButterKnife.bind(this);

        mLocalSession = new LocalSession(this);

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");

        // One Retrofit service per activity instance, using the client from getClient and Gson to
        // turn replies into JsonObject.
        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(NetworkOperation.class);
        if (isFeedback){
            title.setText("Feedback");
            description.setHint("Send your feedback");
        }else{
            title.setText("Report Problem");
            description.setHint("Report your problem");
        }
        // Back or Cancel action
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity as a new screen instead of finishing this one.
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            }
        });
        name.setText(mLocalSession.getProfileName());
        mail.setText(mLocalSession.getUserEmail());

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // matches("") is true only for empty text, so input made only of spaces passes
                    // and is sent.
                    if (description.getText().toString().matches("")){
                        Toast.makeText(ReportFeedbackActivity.this, "Please Enter Description", Toast.LENGTH_SHORT).show();
                    }else if(isFeedback && description.getText().toString() != null){
                        sendFeedBack();
                    }else {
                        sendReport();
                    }
            }
        });
    }

    /**
     * Connect and read timeouts are 60 seconds each. The socket factory wraps a default client's
     * factory.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }
    private void sendFeedBack(){
        UIUtils.showProgressDialog(ReportFeedbackActivity.this, null);//Show Progressbar
        int userId = mLocalSession.getUserId();
        // The token is computed from the user id as a decimal string, e.g. id 42 gives the input
        // "42"; the same id is also sent as its own field.
        String token = MD5Authentication.getAppToken(userId + "");
        // Feedback text, name and email are joined with no separator, e.g. "Nice app" and name
        // "Tester" give "Nice appTester" followed directly by the email.
        String FeedBack = description.getText().toString()+name.getText().toString()+mail.getText().toString();
        Call<JsonObject> call = mNetworkOperation.Feedback(userId,FeedBack,token);
        // enqueue runs the call off the main thread and delivers the callbacks on it, so the Toast
        // and finish() in onResponse touch the UI directly.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // The dialog is hidden before the body is checked, so it closes on every reply,
                // including ones with a null body.
                UIUtils.hideProgressDialog();//Hide Progress
                if (response.body() != null) {
                    DebugLog.d(TAG, "sendOTPToVendor response.body() :" + String.valueOf(response.body()));
                    // Only success == 1 shows the server message and closes the screen. Any other
                    // value, or a null body, leaves the screen open so the user can send again.
                    int res = response.body().get("success").getAsInt();
                    if (res == 1) {
                        Toast.makeText(ReportFeedbackActivity.this, response.body().get("message").getAsString(), Toast.LENGTH_LONG).show();
                        DebugLog.e(TAG, "onResponse   success");
                        finish();
                    }
                } else {
                    DebugLog.e(TAG, "onResponse   Body is null");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                DebugLog.e(TAG, "Upload error:");
                UIUtils.hideProgressDialog();
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the problem report together with the user's name and mail
     */
    private void sendReport() {
        UIUtils.showProgressDialog(ReportFeedbackActivity.this, null);//Show Progressbar
        int userId = mLocalSession.getUserId();
        String token = MD5Authentication.getAppToken(userId + "");
        // Unlike feedback, the report labels its parts on new lines: description "Crash on start"
        // and name "Tester" give "Crash on start \nName:Tester \nMailId:" followed by the email.
        String Report = description.getText().toString()+" "+"\nName:"+name.getText().toString()+" "+"\nMailId:"+mail.getText().toString();

        Call<JsonObject> call = mNetworkOperation.Reportaproblem(userId,Report,token);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                UIUtils.hideProgressDialog();//Hide Progress
                if (response.body() != null) {
                    DebugLog.d(TAG, "ReportaProblem response.body() :" + String.valueOf(response.body()));
                    // Same rule as for feedback: only success 1 shows the server message and
                    // closes the screen.
                    int res = response.body().get("success").getAsInt();
                    if (res == 1) {
                        Toast.makeText(ReportFeedbackActivity.this, response.body().get("message").getAsString(), Toast.LENGTH_LONG).show();
                        DebugLog.e(TAG, "onResponse   success");
                        finish();
                    }
                } else {
                    DebugLog.e(TAG, "onResponse   Body is null");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                DebugLog.e(TAG, "Upload error:");
                UIUtils.hideProgressDialog();
                t.printStackTrace();
            }
        });
    }
}
