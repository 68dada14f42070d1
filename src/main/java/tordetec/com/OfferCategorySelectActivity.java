/*
 * Shows a searchable list of offer categories fetched from the server and returns the one the user
 * taps to the calling activity. onCreate sets up the list, the filter and the Retrofit service. It
 * then either fetches at once or, with GPS off, sends the user to location settings and leaves the
 * fetch to onResume. getLocation must run before getOfferCategories, because the request reads the
 * latitude and longitude fields that getLocation fills. The response fills the adapter, and
 * onCategorySelect ends the screen with the chosen id and name as the result.
 */
package tordetec.com;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.adapters.OfferCategoryAdapter;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.OfferCategoryItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.Utils;

public class OfferCategorySelectActivity extends AppCompatActivity implements OfferCategoryAdapter.OnCategorySelectListener{

    private OfferCategoryAdapter mOfferCategoryAdapter;

    private static final String TAG = "OfferCategoryFragment";

    /**
     * Spacing passed to PostCardItemDecoration for each list row.
     */
    private static final int SPACE = 5;
    /**
     * ButterKnife fills these three views in bind(). They must stay non-private because the
     * binding class in the same package assigns them directly.
     */
    @BindView(R.id.rvCategoryList)
    RecyclerView rvCategoryList;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.filter_txt)
    SearchView myFilter;
    private LocalSession mLocalSession;
    private NetworkOperation mNetworkOperation;
    private String deviceId = "";
    private String IpAddress = "";
    private String device_type = "2";
    private int version_code = 0;
    /**
     * These start at 0.0 and stay there if getLocation fails, so the request is still sent with
     * those values.
     */
    double latitude;
    double longitude;
    /**
     * Set when onCreate opens location settings. onResume uses it to fetch once when the user
     * returns with GPS on, then clears it so later resumes don't fetch again.
     */
    private boolean awaitingGps = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_offer_category);
        ButterKnife.bind(OfferCategorySelectActivity.this);
        mLocalSession = new LocalSession();
        tvProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("Syncing..");
        mOfferCategoryAdapter = new OfferCategoryAdapter(OfferCategorySelectActivity.this);
        // Lets a tap on a list row reach onCategorySelect below.
        mOfferCategoryAdapter.setOnCategorySelectListener(OfferCategorySelectActivity.this);
        // Device id, local IP and app version are read once here and reused each time
        // getOfferCategories builds a request.
        deviceId = Utils.GetDeviceid(this);
        IpAddress = Utils.getLocalIpAddress(this);
        version_code = Utils.GetAppVersion(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvCategoryList.setLayoutManager(manager);
        rvCategoryList.addItemDecoration(new PostCardItemDecoration(SPACE));
        rvCategoryList.setItemAnimator(new DefaultItemAnimator());
        rvCategoryList.setAdapter(mOfferCategoryAdapter);

        // The service uses the client from getClient, and Gson to turn response JSON into
        // OfferCategoryItem objects.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mNetworkOperation = retrofit.create(NetworkOperation.class);
        /*
        Fetch location and offer categories only when GPS is enabled; otherwise open the location settings.
         */
        LocationManager manager1 = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        // With GPS off, only the settings screen opens and no request is made here. Coming back
        // from settings with GPS on runs the fetch from onResume.
        if ( !manager1.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            awaitingGps = true;
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        else {
            getLocation();
            getOfferCategories();
        }
        myFilter.setIconifiedByDefault(false);
        myFilter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens as the text changes.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                //  filter adapter data by query
                mOfferCategoryAdapter.getFilter().filter(s.toString());
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. GPS is still off at that moment, so this check
        // fails and the fetch waits until the user comes back from settings with GPS on.
        if (awaitingGps && ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            awaitingGps = false;
            getLocation();
            getOfferCategories();
        }
    }

    private void getLocation() {
        GeoLocator mGeoLocator = new GeoLocator(getApplicationContext(), this);
        // Any exception from GeoLocator is only printed, leaving latitude and longitude at their
        // earlier values, which are 0.0 on a first call.
        try {
            this.latitude = mGeoLocator.getLattitude();
            this.longitude = mGeoLocator.getLongitude();
            DebugLog.i(TAG, "latitude : " + latitude + " :longitude " + longitude);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getOfferCategories(){
        int userId = mLocalSession.getUserId();
        String appToken = MD5Authentication.getAppToken("");
        // The request carries the user id, the position, version_code in two argument slots, the
        // device id, the IP, the device type and a token from MD5Authentication. On Android,
        // Retrofit's enqueue delivers these callbacks on the main thread, so they can update views
        // directly.
        mNetworkOperation.getCityoffersCategories(userId, latitude,longitude,version_code,deviceId,IpAddress,device_type,version_code,appToken).enqueue(new Callback<OfferCategoryItem>() {
            @Override
            public void onResponse(Call<OfferCategoryItem> call, Response<OfferCategoryItem> response) {
                // A null body shows the error text; other nulls return silently, and "Syncing.."
                // stays visible. The progress text hides only once a list arrives.
                if (response == null) {
                    return;
                }
                if (response.body() == null) {
                    tvProgress.setText("Something went wrong !");
                    return;
                }
                if (response.body().getCityoffercatArr() == null) {
                    return;
                }
                ArrayList<OfferCategoryItem> fetchedOfferCategories = response.body().getCityoffercatArr();
                tvProgress.setVisibility(View.GONE);
                mOfferCategoryAdapter.addOfferCotegories(fetchedOfferCategories);
            }

            @Override
            public void onFailure(Call<OfferCategoryItem> call, Throwable t) {
                // On a network failure "Syncing.." is replaced by the error text and the list
                // stays empty.
                tvProgress.setText("Something went wrong !");
            }
        });
    }
    /**
     * Builds the HTTP client with ten-minute connect and read timeouts and the streaming network
     * interceptor. Sockets come from a CustomSocketFactory wrapping the default socket factory of
     * a fresh OkHttpClient.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }
    /**
     * Returns the tapped category to the caller as RESULT_OK, with extras cityoffer_cat_id and
     * cityoffer_cat_name, then closes. A caller that used startActivityForResult reads them in
     * onActivityResult.
     */
    @Override
    public void onCategorySelect(int id, String categoryName) {
        Intent intent = new Intent();
        intent.putExtra("cityoffer_cat_id",id);
        intent.putExtra("cityoffer_cat_name",categoryName);
        setResult(RESULT_OK, intent);
        finish();
    }

}
