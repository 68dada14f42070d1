/*
 * Lists offer categories from the server, filtered by a search box, with a button that opens
 * CreateOfferActivity. onViewCreated sets up the list, collects the device id, local IP address
 * and app version, and builds the Retrofit service. onResume then checks GPS, reads coordinates
 * through GeoLocator when GPS is on, and calls getOfferCategories. That method sends these values
 * and hands the returned category array to the adapter. The progress label reads "Syncing.." until
 * categories arrive and shows a network message if the request fails.
 */
package tordetec.com.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import tordetec.com.AppConfig;
import tordetec.com.CreateOfferActivity;
import tordetec.com.GeoLocator;
import tordetec.com.R;
import tordetec.com.adapters.OfferCategoryAdapter;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.OfferCategoryItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.RecyclerViewScrollListener;
import tordetec.com.utils.Utils;

/**
 * A simple {@link Fragment} subclass.
 */
public class OfferCategoryFragment extends Fragment {

    private static final String TAG = "OfferCategoryFragment";
    private static final int SPACE = 5;
    @BindView(R.id.filter_txt) SearchView myFilter;
    @BindView(R.id.rvCategoryList) RecyclerView rvCategoryList;
    @BindView(R.id.tvProgress) TextView tvProgress;
    @BindView(R.id.add_offer) Button addOffer;
    private Context mContext;
    private LocalSession mLocalSession;
    private NetworkOperation mNetworkOperation;
    private OfferCategoryAdapter mOfferCategoryAdapter;
    /**
     * Device details sent with each category request. They start empty and are filled in
     * onViewCreated; device_type stays "2".
     */
    private String deviceId = "", IpAddress = "",device_type = "2";
    private int version_code = 0;
    /**
     * Coordinates sent to the server. They stay 0.0 until GettingLocation succeeds and keep their
     * last value when it fails.
     */
    double latitude, longitude;
    /**
     * Ensures the location settings screen opens at most once while GPS stays off; it is cleared
     * when a resume finds GPS on.
     */
    private boolean locationSettingsShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The session is created here, before the view exists; getOfferCategories later reads the
        // user id from it.
        mLocalSession = new LocalSession(mContext);
        return inflater.inflate(R.layout.fragment_offer_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        tvProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("Syncing..");
        // The adapter starts empty; categories are added when the response arrives.
        mOfferCategoryAdapter = new OfferCategoryAdapter(mContext);
        deviceId = Utils.GetDeviceid(mContext);
        IpAddress = Utils.getLocalIpAddress(mContext);
        version_code = Utils.GetAppVersion(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvCategoryList.setLayoutManager(linearLayoutManager);
        rvCategoryList.addItemDecoration(new PostCardItemDecoration(SPACE));
        rvCategoryList.setItemAnimator(new DefaultItemAnimator());
        rvCategoryList.addOnScrollListener(new RecyclerViewScrollListener(PostsFragment.actionButton));
        rvCategoryList.setAdapter(mOfferCategoryAdapter);
        // Built here so getOfferCategories, which onResume calls after the view exists, has a
        // service to use.
        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);
        myFilter.setIconifiedByDefault(false);
        myFilter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling;
                // filtering happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change filters the adapter's categories again with the current text.
                mOfferCategoryAdapter.getFilter().filter(newText.toString());
                return true;
            }
        });
    }
    private void GettingLocation(){
        GeoLocator geoLocator = new GeoLocator(mContext, getActivity());
        // Any exception from GeoLocator is printed and swallowed, leaving latitude and longitude
        // unchanged.
        try
        {
            latitude = geoLocator.getLattitude();
            longitude = geoLocator.getLongitude();
            DebugLog.i(TAG,"latitude : "+latitude+" :longitude "+longitude);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private void getOfferCategories() {
        Log.v(TAG,"latitude() "+latitude);
        Log.v(TAG,"latitude() "+longitude);
        int userID = mLocalSession.getUserId();
        // The token input is the empty string, so the token does not depend on any of the request
        // values.
        String appToken = MD5Authentication.getAppToken("");
        Log.v(TAG, "version_code() " + version_code);
        Log.v(TAG, "deviceId() " + deviceId);
        Log.v(TAG, "IpAddress() " + IpAddress);
        Log.v(TAG, "device_type() " + device_type);
        // version_code fills two argument positions of this call.
        Call<OfferCategoryItem> categoriesCall = mNetworkOperation.getCityoffersCategories(userID, latitude, longitude, version_code, deviceId, IpAddress, device_type, version_code, appToken);
        // The listener is set again on each call and replaces the previous one; it starts the
        // activity from the stored context.
        addOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CreateOfferActivity.class);
                mContext.startActivity(intent);
            }
        });
        categoriesCall.enqueue(new Callback<OfferCategoryItem>() {
            @Override
            public void onResponse(Call<OfferCategoryItem> call, Response<OfferCategoryItem> response) {
                // Categories are shown only when both the body and its category array are present;
                // otherwise the label keeps reading "Syncing..".
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCityoffercatArr() != null) {
                            ArrayList<OfferCategoryItem> offerCategoryItems = response.body().getCityoffercatArr();
                            tvProgress.setVisibility(View.GONE);
                            // Each successful response passes its array to addOfferCotegories, and
                            // this request runs on every resume.
                            mOfferCategoryAdapter.addOfferCotegories(offerCategoryItems);
                            Log.v(TAG, "getMessage() " + response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OfferCategoryItem> call, Throwable t) {
                // The label text changes but stays visible; the list keeps whatever it already
                // showed.
                tvProgress.setText("No network connection !");
            }
        });
    }

    /**
     * Same timeouts, interceptor and socket factory as the notification client, but without a
     * response cache.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }
    @Override
    public void onResume() {
        // If GPS is off, the location settings screen is opened once and location is skipped.
        // Categories are still requested below with the current coordinates, 0.0 on first use.
        LocationManager manager = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (!locationSettingsShown) {
                locationSettingsShown = true;
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        }
        else
        {
            locationSettingsShown = false;
            // Coordinates are refreshed only when GPS is enabled.
            GettingLocation();
        }
        getOfferCategories();
        super.onResume();
    }
}
