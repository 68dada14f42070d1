/*
 * Wallet screen that shows the signed-in user's cash and point totals and leads to the transaction
 * lists, history and cash withdrawal. onCreate binds views and builds a Retrofit service on
 * AppConfig.BASE_URL with the client from getClient. It wires the buttons, then starts
 * getUserWallet behind a progress dialog. Both server calls send the user id and an
 * MD5Authentication app token as one encoded JSON string. Both branch on the returned status code,
 * where 5 shows an authentication toast and 1 is success. Back and the up arrow both start
 * AdwordHome.
 */
package tordetec.com.adverts.usermodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.AppConfig;
import tordetec.com.R;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.Money;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;

public class AdverdUserWallet extends AppCompatActivity{

    private static final String TAG = "AdverdUserWallet";
    @BindView(R.id.cash_earn)
    Button cash_earn;
    @BindView(R.id.cash_detail)
    Button cash_detail;
    @BindView(R.id.point_earn)
    Button point_earn;
    @BindView(R.id.point_detail)
    Button point_detail;
    @BindView(R.id.history)
    Button history;
    @BindView(R.id.cashlabel)
    TextView cashlabel;
    @BindView(R.id.pointslabel)
    TextView pointslabel;
    private Toolbar toolbar;
    private LocalSession mLocalSession ;
    /**
     * Built once in onCreate before any request is made; both server calls go through it.
     */
    private NetworkOperation mNetworkOperation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adverd_wallet);
        ButterKnife.bind(this);
        mLocalSession = new LocalSession(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("My Wallet");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts AdwordHome without finishing this activity, so the wallet stays on the back
        // stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( getApplicationContext(), AdwordHome.class);
                startActivity(intent);
            }
        });
        // Responses are parsed into Money by Gson; requests use the timeouts and socket factory
        // set in getClient.
        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);

        // The detail and history buttons only open other screens and pass no extras.
        cash_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdverdUserWallet.this,AdverdMoneyTransaction.class));
            }
        });
        point_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdverdUserWallet.this,AdverdPointsTransaction.class));
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdverdUserWallet.this,AdverdUserHistoryMain.class));
            }
        });
        // The request is asynchronous, so the dialog opened on the next line is showing before any
        // response arrives. Every response or failure of getUserWallet hides it.
        getUserWallet();
        UIUtils.showProgressDialog1(AdverdUserWallet.this,"Loading..");
        // Withdrawal first asks the server about bank details; the reply decides which screen
        // opens.
        cash_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBankDetailsAvailable();
            }
        });
        // Points redemption only shows a toast.
        point_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(AdverdUserWallet.this,"Coming soon",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkBankDetailsAvailable() {
        DebugLog.i(TAG, "checkBankDetailsAvailable()");
        int userId = mLocalSession.getUserId();
        // The token is derived from the id as a decimal string, and the same id is sent as uid
        // next to it.
        String appToken = MD5Authentication.getAppToken("" + userId);
        DebugLog.d(TAG, " " +
                "\nuserId " + userId);
        JSONObject uid = new JSONObject();
        // With an int and a String value under fixed keys, put has nothing here that makes it
        // throw.
        try {
            uid.put("uid", mLocalSession.getUserId());
            uid.put("apptoken", appToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON object is turned into one string by UIUtils.mEncodeToString and sent as
        // the only request argument.
        String uidValue = UIUtils.mEncodeToString(uid);
        mNetworkOperation.checkBankDetailsAvailable(uidValue).enqueue(new retrofit2.Callback<Money>() {
            @Override
            public void onResponse(Call<Money> call, Response<Money> response) {
                // Status 5 shows a toast. Status 1 opens UserTansactionConfirmation with the
                // balance and bank fields as extras. Status 2 opens AddBankDetails. A null body or
                // any other status does nothing.
                if (response.body() != null && response.body().isSuccess() == 5) {
                    Toast.makeText(AdverdUserWallet.this,"authenticationFailed()",Toast.LENGTH_SHORT).show();
                } else if (response.body() != null && response.body().isSuccess() == 1) {
                    Money object = response.body();
                    DebugLog.d(TAG, "checkBankDetailsAvailable()-onResponse : " + object.getMessage());
                    Intent intent= new Intent(AdverdUserWallet.this,UserTansactionConfirmation.class);
                    intent.putExtra("Balance",object.getCurrent_balance());
                    intent.putExtra("UserName",object.getAccusername());
                    intent.putExtra("AccNo",object.getAccountNo());
                    intent.putExtra("BankName",object.getBankname());
                    intent.putExtra("IFSC",object.getIfsc());
                    intent.putExtra("Branch",object.getBranch());
                    startActivity(intent);
                }else if (response.body() != null && response.body().isSuccess() == 2) {
                    Intent intent= new Intent(AdverdUserWallet.this,AddBankDetails.class);
                    startActivity(intent);
                }
            }


            @Override
            public void onFailure(Call<Money> call, Throwable t) {
                // Failures are only logged and the screen stays as it is.
                DebugLog.i(TAG, "checkBankDetailsAvailable()-onFailure : ");
            }
        });
    }

    /**
     * Loads the cash and point totals into the two labels. It uses the same payload and status
     * codes as checkBankDetailsAvailable, but only status 1 fills the labels.
     */
    private void getUserWallet() {
        DebugLog.i(TAG, "getUserWallet()");
        int userId = mLocalSession.getUserId();
        String appToken = MD5Authentication.getAppToken("" + userId);
        DebugLog.d(TAG, " " +
                "\nuserId " + userId);
        JSONObject uid = new JSONObject();
        try {
            uid.put("uid", mLocalSession.getUserId());
            uid.put("apptoken", appToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String uidValue = UIUtils.mEncodeToString(uid);
        mNetworkOperation.userCurrentWallet(uidValue).enqueue(new retrofit2.Callback<Money>() {
            @Override
            public void onResponse(Call<Money> call, Response<Money> response) {
                // Hidden before the status check, so the dialog closes for every response whatever
                // its status.
                UIUtils.hideProgressDialog() ;
                if (response.body() != null && response.body().isSuccess() == 5) {
                    Toast.makeText(AdverdUserWallet.this,"authenticationFailed()",Toast.LENGTH_SHORT).show();
                } else if (response.body() != null && response.body().isSuccess() == 1) {
                    Money object = response.body();
                    DebugLog.d(TAG, "getUserWallet()-onResponse : " + object.getMessage());
                    cashlabel.setText("Cash Earned : ₹ "+String.valueOf(object.getMoney()));
                    // The cast to int drops any fractional part before the value is shown.
                    int points =  (int)(object.getPoints());
                    pointslabel.setText("Points Earned : "+String.valueOf(points));
                }

            }


            @Override
            public void onFailure(Call<Money> call, Throwable t) {
                DebugLog.i(TAG, "getUserWallet()-onFailure : ");
                UIUtils.hideProgressDialog() ;
            }
        });
    }

    /**
     * Connect and read timeouts are 60 seconds each, so a stalled request can hold off its
     * callback that long. The socket factory wraps OkHttp's default one.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }
    @Override
    public void onBackPressed() {
        // Opens AdwordHome, then the superclass finishes this screen, so back returns to the home
        // screen.
        Intent intent = new Intent(AdverdUserWallet.this,AdwordHome.class);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            // The up arrow reuses onBackPressed, so it also opens AdwordHome.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

}
