/*
 * Lets the user search for a city through a Retrofit API and shows the matches in a list.
 * onViewCreated builds the client and API, runs a first search for "a", and attaches a
 * CitySelectAdapter. Each later change in the search text both filters the adapter locally and
 * sends a new search. Only the response to the most recent request is applied, and a progress
 * dialog is shown while a request runs. Choosing a city shows a toast with its name.
 */
package tordetec.com.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import tordetec.com.R;
import tordetec.com.adapters.CitySelectAdapter;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.CitySelectionItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;

public class CitySelectFragment extends Fragment implements CitySelectAdapter.CitySelectListener {
    private static final String TAG = "CitySelectFragment";
    private NetworkOperation mNetworkOperation;
    private CitySelectAdapter mCityAdapter;
    private Context mContext;
    private int mCurrentRegion = 0;
    private int mRegionId = 0;
    private CitySelectAdapter.CitySelectListener mCitySelectListener;
    private LocalSession mLocalSession;
    /**
     * Latest search request; responses from other calls are compared against it and ignored.
     */
    private Call<CitySelectionItem> mCityCall;
    private String preUpdatedDate = "2020-10-08 14:02:02";
    @BindView(R.id.rvCityList)
    RecyclerView rvCityList;

    SearchView searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_city_select, container, false);

        // Looked up here instead of through binding, so getCitiesList can use it as soon as
        // onViewCreated starts.
        searchView = (SearchView)view.findViewById(R.id.filter_str);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mLocalSession = new LocalSession();
        final OkHttpClient client = getClient();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mNetworkOperation = retrofit.create(NetworkOperation.class);
        String serchkey = "a";
        // The adapter is created after this first request is queued; the request's callback runs
        // later on the main thread, once this method has returned.
        getCitiesList(serchkey);
        mCityAdapter = new CitySelectAdapter(getActivity(), mCurrentRegion);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvCityList.setLayoutManager(layoutManager);
        rvCityList.setItemAnimator(new DefaultItemAnimator());
        rvCityList.setAdapter(mCityAdapter);

        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            public boolean onQueryTextChange(String newText) {
                // The local filter works on the cities already loaded, while the network search
                // for the same text passes its results to setCities when the response arrives.
                mCityAdapter.getFilter().filter(newText.toString());
                String key = newText.toString();
                getCitiesList(key);
                return true;
            }
        });

    }

    private OkHttpClient getClient() {
        // Wraps the default OkHttp socket factory in CustomSocketFactory and allows up to ten
        // minutes each for connecting and for reading.
        return new OkHttpClient.Builder().connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory((new OkHttpClient().socketFactory())))
                .build();
    }

    // Get the city list by api and display the searched item.
    private void getCitiesList(String searchkey) {
        // Each search puts the search view back into its expanded state with the hint.
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setQueryHint("Select your city");
        UIUtils.showProgressDialog(mContext,null);
        int mUserId = mLocalSession.getUserId();
        String token = MD5Authentication.getAppToken("");

        mCityCall = mNetworkOperation.searchCityList(mUserId, searchkey, token);
        mCityCall.enqueue(new Callback<CitySelectionItem>() {
            @Override
            public void onResponse(Call<CitySelectionItem> call, Response<CitySelectionItem> response) {
                UIUtils.hideProgressDialog();
                // A response counts only if it belongs to the newest call. Typing "p" then "pa"
                // makes the "p" response stale, so it is dropped, though it still hides the
                // progress dialog.
                if (call == mCityCall && response != null && response.body() != null) {
                    ArrayList<CitySelectionItem> cityList = response.body().getCityItemsList();
                    mCityAdapter.setCities(cityList, CitySelectFragment.this);
                }
            }

            @Override
            public void onFailure(Call<CitySelectionItem> call, Throwable t) {
                // A failed request only hides the dialog; the list keeps its earlier cities.
                UIUtils.hideProgressDialog();
            }
        });
    }

    /**
     * Left empty, so the adapter's scroll-end callback has no effect in this fragment.
     */
    @Override
    public void onScrollEnd(CitySelectionItem citySelectionItem) {
    }

    // Called when the user selects a city from the list
    @Override
    public void onCitySelect(String cityName, int cityId) {
        Toast.makeText(mContext, cityName + "  selected", Toast.LENGTH_SHORT).show();
    }
}
