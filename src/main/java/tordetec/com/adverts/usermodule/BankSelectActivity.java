/*
 * Lets the user pick a bank from a list fetched from the server and returns the choice to the
 * calling activity. onCreate sets up the RecyclerView, its adapter and a Retrofit client, then
 * requests the list. The response fills the adapter, and every change to the search text filters
 * it. When the adapter reports a selection, onCategorySelect hands back the id and name as a
 * RESULT_OK result and closes the screen.
 */
package tordetec.com.adverts.usermodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.AppConfig;
import tordetec.com.R;
import tordetec.com.adapters.BankCategoryAdapter;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.Bankdetails;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class BankSelectActivity extends AppCompatActivity implements BankCategoryAdapter.OnBankSelectListener {
    private static final String TAG = "BankSelectActivity";
    /**
     * Spacing passed to PostCardItemDecoration between bank rows.
     */
    private static final int SPACE = 10;
    @BindView(R.id.filter_txt)
    SearchView myFilter;
    @BindView(R.id.rvBankList)
    RecyclerView rvBankList;

    private LocalSession mLocalSession;
    private BankCategoryAdapter mbankCategoryAdapter;
    private NetworkOperation mNetworkOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_select);
        ButterKnife.bind(this);
        mLocalSession = new LocalSession();
        mbankCategoryAdapter = new BankCategoryAdapter(this);
        // Selections made in the adapter come back to this activity through onCategorySelect.
        mbankCategoryAdapter.setOnBankSelectListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvBankList.setLayoutManager(layoutManager);
        rvBankList.addItemDecoration(new PostCardItemDecoration(SPACE));
        rvBankList.setItemAnimator(new DefaultItemAnimator());
        rvBankList.setAdapter(mbankCategoryAdapter);
        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);

        myFilter.setIconifiedByDefault(false);
        getBankList();

        // Submitting a query returns false, so the SearchView keeps its default handling; each
        // text change filters the adapter straight away.
        myFilter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                mbankCategoryAdapter.getFilter().filter(s.toString());
                return true;
            }
        });

    }

    /**
     * Sends the user id and an app token from MD5Authentication for that id as a string (user 42
     * passes "42"), encoded together as one JSON string. The request runs asynchronously, and only
     * a response with a non-null bank list reaches the adapter.
     */
    private void getBankList() {
        DebugLog.i(TAG, "checkBankDetailsAvailable()");
        int userId = mLocalSession.getUserId();
        String appToken = MD5Authentication.getAppToken(userId + "");
        DebugLog.d(TAG, " \nuserId " + userId);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("uid", mLocalSession.getUserId());
            jsonObject.put("apptoken", appToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encode = UIUtils.mEncodeToString(jsonObject);

        Call<Bankdetails> bankDetailsCall = mNetworkOperation.banksList(encode);
        bankDetailsCall.enqueue(new Callback<Bankdetails>() {
            @Override
            public void onResponse(final Call<Bankdetails> call, Response<Bankdetails> response) {

                if (response != null && response.body() != null && response.body().getBanks_list() != null) {
                    ArrayList<Bankdetails> banksList = response.body().getBanks_list();

                    mbankCategoryAdapter.addOfferCotegories(banksList);

                }
            }

            @Override
            public void onFailure(Call<Bankdetails> call, Throwable t) {
                DebugLog.d(TAG, "Something went wrong !");
            }
        });

    }

    private OkHttpClient getClient() {
        // Allows ten minutes each for connecting and reading, adds the shared network interceptor,
        // and wraps the default socket factory of a fresh OkHttpClient in CustomSocketFactory.
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory((new OkHttpClient()).socketFactory()))
                .build();
    }


    @Override
    public void onCategorySelect(int id, String cotegoryName) {
        Intent intent = new Intent();
        intent.putExtra("bank_id", id);
        intent.putExtra("bank_full_name", cotegoryName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
