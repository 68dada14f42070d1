/*
 * Shows the user's wallet screen. It fills in the profile name from LocalSession and a grid of
 * four actions, then fetches the balance and points through a Retrofit client. The order in
 * onCreate matters: bind, then create the session, then build Retrofit, all before name.setText
 * and getUserWallet. The request is asynchronous, and its callback fills the balance and points
 * labels and stores the balance in LocalSession.
 */
package tordetec.com;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.adapters.CustomAdapter;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.Money;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;

public class UserWalletActivity extends AppCompatActivity {
    private NetworkOperation mNetworkOperation;
    private LocalSession mLocalSession;
    @BindView(R.id.tv_balance) TextView tv_balance;
    @BindView(R.id.tv_points) TextView tv_points;
    @BindView(R.id.tv_name) TextView name;

    GridView gridView;
    /**
     * iconNamelist and iconsImages are parallel arrays, so index i of one belongs with index i of
     * the other, and both must stay the same length.
     */
    public static String[] iconNamelist ={"Withdraw","EPV Transaction","Advert History","Points Transaction"};

    public static int[] iconsImages = {R.drawable.ic_encash,R.drawable.ic_deposit
            ,R.drawable.ic_history, R.drawable.ic_medical_history};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wallet);
        ButterKnife.bind(this);
        mLocalSession = new LocalSession(this);
        Retrofit retrofit = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mNetworkOperation = retrofit.create(NetworkOperation.class);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView)toolbar.findViewById(R.id.tv_title);
        title.setText("My Wallet");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
               finish();
            }
        });
        // The leading space pads the name inside its label.
        name.setText(" "+mLocalSession.getProfileName());

        gridView = (GridView) findViewById(R.id.gv);
        gridView.setAdapter(new CustomAdapter(this,iconNamelist, iconsImages));

        // The call returns at once, and the labels keep their layout text until the callback runs.
        getUserWallet();
    }
    private OkHttpClient getClient() {
        // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache under the app's cache directory.
        int cacheSize = 10 * 1024 * 1024;
        Cache myCache = new Cache(getCacheDir(),cacheSize);
        // Connect and read timeouts of 60 seconds bound how long a stalled call waits for
        // onFailure.
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .cache(myCache)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }
    private void getUserWallet() {
        JSONObject jsonObject =null;
        // Concatenating with "" turns the user id into the string from which the app token is
        // derived.
        final String token ="" +mLocalSession.getUserId();
        String app_token = MD5Authentication.getAppToken(token);
        jsonObject = new JSONObject();
        try {

            jsonObject.put("uid",mLocalSession.getUserId());
            jsonObject.put("apptoken",app_token);

        } catch (JSONException e) {
            // If put fails, the trace is printed and the partly filled object is still encoded and
            // sent.
            e.printStackTrace();
        }
        // The whole JSON payload goes to userCurrentWallet as one encoded string argument.
        String sendData = UIUtils.mEncodeToString(jsonObject);
        Call<Money> call = mNetworkOperation.userCurrentWallet(sendData);
        call.enqueue(new Callback<Money>() {
            @Override
            public void onResponse(Call<Money> call, Response<Money> response) {
                // Retrofit gives a null body for non-2xx replies, and those, like any status other
                // than 5 or 1, change no view.
                if(response.body() != null && response.body().isSuccess() ==5)
                {
                    Toast.makeText(UserWalletActivity.this, "authenticationFailed()", Toast.LENGTH_SHORT).show();
                } else if(response.body() != null && response.body().isSuccess() ==1){
                    Money money = response.body();
                    // The balance is shown after a rupee sign, and the same string is then saved
                    // to the session.
                    tv_balance.setText(" Available balance : \u20B9 "+String.valueOf(money.getMoney()));
                    mLocalSession.saveWalletBal(String.valueOf(money.getMoney()));
                    // The int cast drops any fractional part before the points are displayed.
                    int points =(int)money.getPoints();
                    tv_points.setText(" Points : "+String.valueOf(points));
                    UIUtils.hideProgressDialog();
                }
            }
            @Override
            public void onFailure(Call<Money> call, Throwable t) {
                // Network errors and the 60-second timeouts end here, and only a short toast
                // appears while the labels keep their previous text.
                Toast.makeText(UserWalletActivity.this, "Unable to load wallet. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
