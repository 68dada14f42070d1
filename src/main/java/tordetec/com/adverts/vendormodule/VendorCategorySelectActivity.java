/*
 * Lets the user pick one entry from a server-loaded list and returns the choice to the caller as
 * an activity result. onCreate reads the "SELECTION" and "POSTAD" extras, binds the views and
 * builds the adapter. It then creates a Retrofit service over the OkHttp client from getClient and
 * starts getCategories. The list stays empty behind a "Syncing.." label until the asynchronous
 * callback hands data to the adapter. The search box filters the adapter on every keystroke, and a
 * row tap returns through onCategorySelect.
 */
package tordetec.com.adverts.vendormodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class VendorCategorySelectActivity extends AppCompatActivity implements VendorCategoryAdapter.OnCategorySelectListener{


    private static final String TAG = "VendorCategorySelectActivity";
    /**
     * Spacing handed to PostCardItemDecoration for the gaps between rows.
     */
    private static final int SPACE = 5;
    private VendorCategoryAdapter mVendorCategoryAdapter;
    private LocalSession mLocalSession;
    private NetworkOperation mNetworkOperation;
    /**
     * Taken from the "SELECTION" extra and defaults to 0 when the extra is absent; 1 loads the
     * response's category list, and any other value loads its currency list from the same
     * response.
     */
    int selectionType;
    int postAd;

    @BindView(R.id.filter_txt)
    SearchView myFilter;

    @BindView(R.id.rvCategoryList)
    RecyclerView rvCategoryList;

    @BindView(R.id.tvProgress)
    TextView tvProgress;

    @BindView(R.id.add_offer)
    Button addOffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_offer_category);
        // Binding must come before any view field is touched below, otherwise the @BindView fields
        // are still null.
        ButterKnife.bind(this);
        mLocalSession = new LocalSession();

        tvProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("Syncing..");
        addOffer.setVisibility(View.GONE);

        Intent intent = getIntent();
        if (intent != null) {
            selectionType = intent.getIntExtra("SELECTION", 0);
            postAd = intent.getIntExtra("POSTAD", 0);
        }

        // The adapter is created empty; the network callback fills it later through addCategories.
        mVendorCategoryAdapter = new VendorCategoryAdapter(VendorCategorySelectActivity.this, selectionType);
        mVendorCategoryAdapter.setOnCategorySelectListener(this);

        LinearLayoutManager mCategoryListManager = new LinearLayoutManager(this);
        rvCategoryList.setLayoutManager(mCategoryListManager);
        rvCategoryList.addItemDecoration(new PostCardItemDecoration(SPACE));
        rvCategoryList.setItemAnimator(new DefaultItemAnimator());
        rvCategoryList.setAdapter(mVendorCategoryAdapter);

        // The service must exist before getCategories runs, because that method enqueues its call
        // through mNetworkOperation.
        mNetworkOperation = new Retrofit.Builder().client(getClient()).baseUrl(AppConfig.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(NetworkOperation.class);

        getCategories();

        // Keeps the search field expanded instead of collapsed to an icon.
        myFilter.setIconifiedByDefault(false);
        myFilter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves query submission to SearchView's default handling;
                // filtering is already done as the user types.
                return false;
            }

            public boolean onQueryTextChange(String newText) {
                // Every text change re-filters the adapter, so the list follows the query
                // character by character.
                mVendorCategoryAdapter.getFilter().filter(newText.toString());
                return true;
            }
        });
    }

    /**
     * Builds the request from the user id and an app token derived from it, encodes it with
     * UIUtils and enqueues it; the rows arrive later in the callback, not as a return value.
     */
    private void getCategories() {

        DebugLog.i(TAG, "getAdvertsBasicDetails(): ");

        // Concatenating with an empty string turns the id into the String that getAppToken takes.
        String token = "" + mLocalSession.getUserId();

        String mobileToken = MD5Authentication.getAppToken(token);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", mLocalSession.getUserId());

            jsonObject.put("apptoken", mobileToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("jsonObj value is " + jsonObject);

        // Only this encoded string is passed to getAdvertsCategories; the JSONObject itself is not
        // sent.
        String encode = UIUtils.mEncodeToString(jsonObject);

        System.out.println("mEncode value is " + jsonObject);

        UIUtils.mdecodeString(encode);

        System.out.println("decode value is " + jsonObject);

        mNetworkOperation.getAdvertsCategories(encode).enqueue(new Callback<VendorGetAdvertsCategories>() {
            @Override
            public void onResponse(Call<VendorGetAdvertsCategories> call, Response<VendorGetAdvertsCategories> response) {
                // If the response, its body or the category list is null, nothing changes and the
                // "Syncing.." label stays visible with an empty list.
                if (response != null && response.body() != null && response.body().getVendorGetAdvertsCategories() != null) {
                    // The same response carries both lists; selectionType decides which one the
                    // adapter shows.
                    if (selectionType == 1) {
                        ArrayList<VendorGetAdvertsCategories> advertsCategories = response.body().getVendorGetAdvertsCategories();
                        tvProgress.setVisibility(View.GONE);
                        mVendorCategoryAdapter.addCategories(advertsCategories);
                    } else {
                        ArrayList<VendorGetAdvertsCategories> advertsCategories = response.body().getVendorGetadverts_currencies();
                        tvProgress.setVisibility(View.GONE);
                        mVendorCategoryAdapter.addCategories(advertsCategories);
                    }

                }
            }

            @Override
            public void onFailure(Call<VendorGetAdvertsCategories> call, Throwable t) {
                // The label was never hidden on this path, so changing its text is enough to show
                // the error in place of "Syncing..".
                tvProgress.setText("Something went wrong !");
            }
        });
    }

    /**
     * okhttp3 client with a custom SocketFactory and a streaming network interceptor
     */
    private OkHttpClient getClient() {
        // Both the connect timeout and the read timeout are ten minutes, and the custom socket
        // factory wraps the default one from a plain OkHttpClient.
        return new OkHttpClient.Builder().connectTimeout(10, TimeUnit.MINUTES).readTimeout(10, TimeUnit.MINUTES).
                addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor()).
                socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory())).build();
    }

    @Override
    public void onCategorySelect(int categoryId, String categoryName) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("category_id", categoryId);
        returnIntent.putExtra("category_name", categoryName);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
