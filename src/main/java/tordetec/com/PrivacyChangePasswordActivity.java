/*
 * Changes the user's password through a direct Retrofit call. The form's new and confirm fields
 * are checked in order, and the first failure puts an error on the field and gives it focus. When
 * all checks pass, the trimmed new and current passwords are sent as setting type 2. The response
 * status decides the outcome: 1 shows the server message and ends the session, 2 shows the message
 * and stays, and 5 reports an authentication failure and ends the session.
 */
package tordetec.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.SaveSettings;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;

public class PrivacyChangePasswordActivity extends AppCompatActivity {
    private static final String TAG = "PrivacyChangePasswordActivity";

    private LocalSession mLocalSession;
    private NetworkOperation mNetworkOperation;
    TextInputLayout passwordLayout;
    String initialDisplayName;
    int pwdRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_changepassword);

        mLocalSession = new LocalSession(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);

        TextView toolBarTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        final EditText currentPassword = (EditText) findViewById(R.id.et_pwd);
        final EditText newPassword = (EditText) findViewById(R.id.new_pwd);
        final EditText confirmPassword = (EditText) findViewById(R.id.con_pwd);
        passwordLayout = (TextInputLayout) findViewById(R.id.et_layout);
        Button button = (Button) findViewById(R.id.btn_save1);

        toolBarTitle.setText("Change Password");

        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent i = getIntent();
        // Only a value of 1 shows passwordLayout below. Any other value leaves it with the
        // visibility set in the layout.
        pwdRequest = i.getIntExtra("pwd_req", 0);
        initialDisplayName = i.getStringExtra("display_name");

        if (pwdRequest == 1) {
            passwordLayout.setVisibility(View.VISIBLE);
            currentPassword.getText().toString();
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation order: new password empty, new password shorter than 6 after
                // trimming, confirm empty, then mismatch.
                if (newPassword.getText().toString().length() == 0) {
                    newPassword.requestFocus();
                    newPassword.setError("Please enter new password");
                } else if (newPassword.getText().toString().trim().length() < 6) {
                    newPassword.requestFocus();
                    newPassword.setError("Please enter at least six characters");
                } else if (confirmPassword.getText().toString().length() == 0) {
                    confirmPassword.requestFocus();
                    confirmPassword.setError("Please enter confirm password");
                } else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                    confirmPassword.requestFocus();
                    confirmPassword.setError("Password mismatch");
                } else {
                    // The 6-character check above uses the trimmed text, which is the value sent.
                    // "  abcd  " fails that check because it sends "abcd" (4).
                    String newPwd = newPassword.getText().toString().trim();
                    String currPwd = currentPassword.getText().toString().trim();
                    DebugLog.i(TAG, "newPassword: <hidden>");
                    DebugLog.i(TAG, "currPassword(): <hidden>");
                    SavePassword_settings(newPwd, currPwd);
                }
            }
        });
    }

    /**
     * Builds a new client on every call, with no response cache. It is called once per onCreate.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    private void SavePassword_settings(String newPassword, String currPassword) {
        DebugLog.i(TAG, "getsaveUserSettings(): ");

        // Only the password pair and settingType vary. The other setting arguments are always sent
        // as 0 or null.
        final int userId = mLocalSession.getUserId();
        int notification = 0;
        int privacy = 0;
        int pwdRequest = 0;
        // Setting type 2 selects a password change.
        int settingType = 2;
        String displayName = null;
        int pcode = 0;
        // An int plus a String concatenates. User 7 with new password "abcdef" gives the token
        // input "7abcdef".
        String appToken = MD5Authentication.getAppToken(userId + newPassword);

        DebugLog.d(TAG, "updateProfileMedia \n" +
                "fileUrl : " + "\n" +
                " userId : " + userId + "\n" +
                " settingType : " + settingType + "\n" +
                " notification : " + notification + "\n" +
                " currPassword : <hidden>" + "\n" +
                " newPassword : <hidden>" + "\n" +
                " displayName : " + displayName + "\n" +
                " appToken : <hidden>");

        mNetworkOperation.getsaveUserSettings(userId, settingType, notification, privacy, pwdRequest, currPassword, newPassword, displayName, pcode, appToken).enqueue(new retrofit2.Callback<SaveSettings>() {
            @Override
            public void onResponse(Call<SaveSettings> call, Response<SaveSettings> response) {
                // Status 5 shows the toast here, because this class's authenticationFailed shows
                // none itself.
                if (response.body() != null && response.body().isSuccess() == 5) {
                    Toast.makeText(PrivacyChangePasswordActivity.this, "Authentication failed !", Toast.LENGTH_LONG).show();

                    authenticationFailed();
                } else {
                    SaveSettings save = response.body();
                    // Error responses carry no body
                    if (save == null) {
                        DebugLog.d(TAG, "getsaveUserSettings() empty response");
                        return;
                    }
                    DebugLog.d(TAG, "getsaveUserSettings()"+response.body().getSuccess());
                    // On success the server message is shown and the session is ended through
                    // authenticationFailed. The user returns to the welcome screen flagged as
                    // AuthenticationFailed.
                    if (save.isSuccess()==1) {
                        Toast.makeText(PrivacyChangePasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        authenticationFailed();
                    } else if(save.isSuccess()==2){
                        Toast.makeText(PrivacyChangePasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<SaveSettings> call, Throwable t) {
                // Failures are logged and the user is told the password was not changed.
                DebugLog.d(TAG,"getsaveUserSettings() onFailure()");
                Toast.makeText(PrivacyChangePasswordActivity.this, "Password not changed. Please try again.", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Clears the local session and opens the welcome screen with CLEAR_TOP and NEW_TASK. This
     * activity does not call finish itself.
     */
    private void authenticationFailed(){

        DebugLog.v(TAG, "authenticationFailed() ");

        mLocalSession.logout();
        startActivity(new Intent(PrivacyChangePasswordActivity.this, WelcomeActivity.class)
                .putExtra("AuthenticationFailed", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

}
