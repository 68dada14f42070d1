package tordetec.com;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.Money;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;

/**
 * This class is used to handle the account details of the user.
 */
public class AccountDetailsActivity extends AppCompatActivity {
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.email)
    TextView email;

    @BindView(R.id.balance)
    TextView balance;

    private NetworkOperation mNetworkOperation;
    private LocalSession mLocalSession;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        ButterKnife.bind(this);

        mLocalSession = new LocalSession(AccountDetailsActivity.this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tv_title = (android.widget.TextView)toolbar.findViewById(R.id.tv_title);
        tv_title.setText("Account Details");

        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back); // set a custom icon for the default home button
        ab.setDisplayHomeAsUpEnabled(true); // show or hide the default home button
        ab.setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name.setText(mLocalSession.getProfileName());
        email.setText(mLocalSession.getUserEmail());

        Retrofit retrofit = new Retrofit.Builder()
                .client(getClient()).baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mNetworkOperation = retrofit.create(NetworkOperation.class);
        getUserWallet();
    }

    private OkHttpClient getClient() {

        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(getCacheDir(), cacheSize);

        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .cache(cache) /* For enable caching */
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    /**
     * Retrieves the current wallet balance for the logged in user and shows it.
     */
    private void getUserWallet() {
        String app_token = MD5Authentication.getAppToken("" + mLocalSession.getUserId());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", mLocalSession.getUserId());
            jsonObject.put("apptoken", app_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = UIUtils.mEncodeToString(jsonObject);

        mNetworkOperation.userCurrentWallet(jsonString).enqueue(new retrofit2.Callback<Money>() {
            @Override
            public void onResponse(Call<Money> call, Response<Money> response) {
                if (response.body() != null && response.body().isSuccess() == 5) {
                    Toast.makeText(AccountDetailsActivity.this, "authenticationFailed()", Toast.LENGTH_SHORT).show();
                } else if (response.body() != null && response.body().isSuccess() == 1) {
                    Money userWallet = response.body();
                    balance.setText("BAL : ₹ " + String.valueOf(userWallet.getMoney()));
                    UIUtils.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Money> call, Throwable t) {
                UIUtils.hideProgressDialog();
                Toast.makeText(AccountDetailsActivity.this, "Unable to load wallet balance", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
