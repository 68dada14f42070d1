/*
 * Shows a searchable list of countries, states or cities and passes the user's pick to the host
 * activity. The "RegionType" argument picks the kind of list and "RegionId" gives the parent id.
 * onViewCreated builds a Retrofit NetworkOperation service and starts the first request, and each
 * response is handed to RegionAdapter. The adapter reports selections and scroll-end events back
 * to this fragment. Selections go straight to the activity. Scroll-end events page forward, using
 * the last item's updated-on value as a cursor. onCreateView must run before onViewCreated,
 * because it sets mContext, the listener and filterSearchView, which the loaders use.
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
import tordetec.com.adapters.RegionAdapter;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.RegionItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;

/**
 * Region select fragment for Country, State and City
 */
public class RegionFragment extends Fragment implements RegionAdapter.RegionSelectListener {

    private static final String TAG = "RegionFragment";
    @BindView(R.id.rvRegionList)
    RecyclerView rvRegionList;
    /**
     * Found by hand in onCreateView instead of through ButterKnife, so it is already set when
     * onViewCreated and the loaders change its hint and state.
     */
    SearchView filterSearchView;

    private Context mContext;

    private RegionAdapter mRegionAdapter;

    /**
     * The host activity cast in onCreateView; an activity that does not implement
     * RegionSelectListener makes that cast throw ClassCastException.
     */
    private RegionAdapter.RegionSelectListener mRegionSelectListener;
    /**
     * Region kind taken from "RegionType": 1 loads countries, 2 states, 3 cities; any other value
     * issues no request and leaves the list empty.
     */
    private int mCurrentRegion = 0;
    /**
     * Parent id from "RegionId": the country id for states or the state id for cities; 0
     * suppresses the state and city requests.
     */
    private int mRegionId = 0;
    private LocalSession mLocalSession;
    private NetworkOperation mNetworkOperation;
    /**
     * Paging cursor sent with every request; it starts at a fixed value and is replaced by the
     * last loaded item's updated-on value in onScrollEnd.
     */
    private String preUpdatedDate = "2020-10-08 14:02:02";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mRegionSelectListener = (RegionAdapter.RegionSelectListener) getActivity();
        View view = inflater.inflate(R.layout.fragment_region_select, container, false);
        filterSearchView = (SearchView) view.findViewById(R.id.filter_txt);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mLocalSession = new LocalSession();
        // A new Retrofit service is built each time the view is created, using getClient for
        // transport and Gson to turn response bodies into RegionItem.
        mNetworkOperation = new Retrofit.Builder().client(getClient()).baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(NetworkOperation.class);

        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle; missing keys default to 0.
        mCurrentRegion = getArguments().getInt("RegionType", 0);
        mRegionId = getArguments().getInt("RegionId", 0);
        // The request starts before mRegionAdapter is assigned. Retrofit on Android delivers
        // enqueue callbacks on the main thread, so onResponse cannot run until this method has
        // finished.
        switch (mCurrentRegion) {
            case 1:
                getCountryList(preUpdatedDate);
                break;
            case 2:
                if (mRegionId != 0) {
                    getStateList(preUpdatedDate, mRegionId);
                }
                break;
            case 3:
                if (mRegionId != 0) {
                    getCitiesList(preUpdatedDate, mRegionId);
                }
                break;
        }
        mRegionAdapter = new RegionAdapter(getActivity(), mCurrentRegion);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvRegionList.setLayoutManager(manager);
        rvRegionList.setItemAnimator(new DefaultItemAnimator());
        rvRegionList.setAdapter(mRegionAdapter);

        // Runs after the first load call, so it overrides the iconified-by-default setting made by
        // getStateList or getCitiesList; later loads from onScrollEnd set it again.
        filterSearchView.setIconifiedByDefault(false);

        filterSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Re-filters the adapter on every keystroke and returns true to mark the change as
                // handled.
                mRegionAdapter.getFilter().filter(newText.toString());
                return true;
            }
        });
    }

    /**
     * 10-minute connect and read timeouts; requests pass through the StreamingRequestInterceptor
     * network interceptor, and sockets come from a CustomSocketFactory that wraps the default
     * factory of a fresh OkHttpClient.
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
     * Loads countries after the given cursor. It shows a progress dialog until either callback
     * runs, then hands the country array to the adapter.
     */
    private void getCountryList(String date) {
        filterSearchView.setQueryHint("Select your country");
        DebugLog.i(TAG, "getCountryList()");
        UIUtils.showProgressDialog(mContext, null);
        // The logged-in user id from LocalSession goes with every region request, together with a
        // token from MD5Authentication.getAppToken.
        int user_id = mLocalSession.getUserId();
        mNetworkOperation.getCountryList(user_id, 2, date, MD5Authentication.getAppToken("")).enqueue(
                new Callback<RegionItem>() {
                    @Override
                    public void onResponse(Call<RegionItem> call, Response<RegionItem> response) {
                        // Hidden in both onResponse and onFailure, so the dialog never outlives
                        // the request.
                        UIUtils.hideProgressDialog();
                        DebugLog.i(TAG, "getCountryList() onResponse");
                        // Retrofit gives a null body for non-success HTTP codes, and in that case
                        // the adapter keeps whatever it had.
                        if (response != null && response.body() != null) {
                            ArrayList<RegionItem> countryList = response.body().getCountryArr();
                            DebugLog.i(TAG, "getCountryList() onResponse size "+countryList.size());
                            // Passing this fragment as listener routes the adapter's selections
                            // and scroll-end events back to onRegionSelect and onScrollEnd.
                            mRegionAdapter.setRegions(countryList, RegionFragment.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<RegionItem> call, Throwable t) {
                        UIUtils.hideProgressDialog();
                        DebugLog.i(TAG, "getCountryList() onFailure");
                    }
                });
    }

    /**
     * Loads the states of coutryId after the given cursor, the same way getCountryList loads
     * countries, but reads getStateArr from the body.
     */
    private void getStateList(String date, int coutryId) {
        // Iconified by default, yet setIconified(false) right after expands the field at once, so
        // it shows open and focusable with the state hint.
        filterSearchView.setIconifiedByDefault(true);
        filterSearchView.setFocusable(true);
        filterSearchView.setIconified(false);
        filterSearchView.setQueryHint("Select your state");
        UIUtils.showProgressDialog(mContext, null);
        int user_id = mLocalSession.getUserId();
        mNetworkOperation.getStatesList(user_id, 2, date, coutryId, MD5Authentication.getAppToken("")).enqueue(
                new Callback<RegionItem>() {
                    @Override
                    public void onResponse(Call<RegionItem> call, Response<RegionItem> response) {
                        UIUtils.hideProgressDialog();
                        if (response != null && response.body() != null) {
                            ArrayList<RegionItem> mStatesList = response.body().getStateArr();
                            mRegionAdapter.setRegions(mStatesList, RegionFragment.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<RegionItem> call, Throwable t) {
                        UIUtils.hideProgressDialog();
                    }
                });
    }

    /**
     * Loads the cities of stateId after the given cursor; it mirrors getStateList except for the
     * hint and getCityArr.
     */
    private void getCitiesList(String date, int stateId) {
        filterSearchView.setIconifiedByDefault(true);
        filterSearchView.setFocusable(true);
        filterSearchView.setIconified(false);
        filterSearchView.setQueryHint("Select your city");
        UIUtils.showProgressDialog(mContext, null);
        int user_id = mLocalSession.getUserId();
        mNetworkOperation.getCitiesList(user_id, 2, date, stateId, MD5Authentication.getAppToken("")).enqueue(
                new Callback<RegionItem>() {
                    @Override
                    public void onResponse(Call<RegionItem> call, Response<RegionItem> response) {
                        UIUtils.hideProgressDialog();
                        if (response != null && response.body() != null) {
                            ArrayList<RegionItem> mCitiesList = response.body().getCityArr();
                            mRegionAdapter.setRegions(mCitiesList, RegionFragment.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<RegionItem> call, Throwable t) {
                        UIUtils.hideProgressDialog();
                    }
                });
    }

    /**
     * Forwards the pick unchanged to the host activity.
     */
    @Override
    public void onRegionSelect(RegionItem regionItem, int regionType) {
        mRegionSelectListener.onRegionSelect(regionItem, regionType);
    }

    /**
     * Fetches the next page only when the cursor moves. If the adapter reports a last item whose
     * updated-on value equals preUpdatedDate, nothing happens, so the same end of list never
     * triggers a second identical request. Otherwise that value becomes the cursor and the same
     * kind of list is requested again with it.
     */
    @Override
    public void onScrollEnd(RegionItem lastItem) {
        if (!preUpdatedDate.equals(lastItem.getUpdatedOn())) {
            preUpdatedDate = lastItem.getUpdatedOn();
            switch (mCurrentRegion) {
                case 1:
                    getCountryList(preUpdatedDate);
                    break;
                case 2:
                    if (mRegionId != 0) {
                        getStateList(preUpdatedDate, mRegionId);
                    }
                    break;
                case 3:
                    if (mRegionId != 0) {
                        getCitiesList(preUpdatedDate, mRegionId);
                    }
                    break;
            }
        }
    }
}
