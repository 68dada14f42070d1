/*
 * Lists nearby city offers, with a search box that filters them and a status line showing how many
 * are listed. onCreate reads an optional city id and category id from the arguments. onViewCreated
 * binds the views, attaches a CityOffersAdapter, and registers a receiver that refreshes the
 * adapter and the status count on each UPDATE_COMPLETED broadcast. Each change in the search text
 * refilters the adapter and rewrites the count when filtering ends. The receiver is unregistered
 * in onDestroyView.
 */
package tordetec.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tordetec.com.R;
import tordetec.com.adapters.CityOffersAdapter;
import tordetec.com.customviews.CustomToggleButton;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

public class CityOfferFragment extends Fragment {

    public static final String TAG = "CityOfferFragment";
    @BindView(R.id.offerList)
    RecyclerView offerList;
    @BindView(R.id.filter_txt)
    SearchView myFilter;

    /**
     * Default city id, kept when the arguments are missing or lack "cityid".
     */
    private int mCityId = 1558;
    private int mCategoryId = 0;
    CityOffersAdapter offerAdapter;
    LocalSession localSession;
    Context context;
    UpdateListener updateListener;
    private CustomToggleButton toggleButton;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are optional; each key falls back to the current field value.
        if (bundle != null) {
            mCityId = bundle.getInt("cityid", mCityId);
            mCategoryId = bundle.getInt("cityoffer_cat_id", mCategoryId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jobs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        context = getActivity();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        offerList.setLayoutManager(mLinearLayoutManager);
        offerList.addItemDecoration(new PostCardItemDecoration(10));
        offerList.setItemAnimator(new DefaultItemAnimator());
        offerAdapter = new CityOffersAdapter(context);
        offerList.setAdapter(offerAdapter);
        // The count shown here is whatever the new adapter holds when it is created; the receiver
        // updates it later.
        tvStatus.setText(offerAdapter.getItemCount() + " Offers near to you !");
        context = getActivity();
        localSession = new LocalSession(context);
        updateListener = new UpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        // This is unregistered in onDestroyView on the same context.
        context.registerReceiver(updateListener, intentFilter);

        // Keeps the search field expanded instead of showing only an icon.
        myFilter
                .setIconifiedByDefault(false);

        myFilter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default handling.
                return false;
            }

            public boolean onQueryTextChange(final String newText) {
                // Filtering runs asynchronously, so the count is read in onFilterComplete rather
                // than right after this call. An empty query shows getCount(), and any other query
                // shows getItemCount(). Returning true marks the change as handled.
                offerAdapter.getFilter().filter(newText.toString(), new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        if (newText.length() == 0) {
                            tvStatus.setText(offerAdapter.getCount() + " Offers near to you !");
                        } else {
                            tvStatus.setText(offerAdapter.getItemCount() + " Offers near to you !");
                        }
                    }
                });
                return true;
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field keeps onDestroy from unregistering the same receiver again.
        if (updateListener != null) {
            context.unregisterReceiver(updateListener);
            updateListener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateListener != null) {
            context.unregisterReceiver(updateListener);
        }
    }

    /**
     * Looks up at most five addresses for a place name and collects the coordinates of those that
     * carry both a latitude and a longitude. The lookup is skipped when no Geocoder is present.
     */
    private void getCorrentLocation() {
        boolean gcd = Geocoder.isPresent();
        if (gcd) {

            Geocoder gc = new Geocoder(context);
            List<Address> addresses = null;
            try {
                String locationAddress = "theNameOfTheLocation";
                addresses = gc.getFromLocationName(locationAddress, 5); // get the found Address Objects

                List<LatLng> ll = new ArrayList<LatLng>(addresses.size()); // A list to save the coordinates if they are available
                for (Address a : addresses) {

                    if (a.hasLatitude() && a.hasLongitude()) {

                        ll.add(new LatLng(a.getLatitude(), a.getLongitude()));

                    }

                }
            } catch (IOException e) {
            }

        }

    }

    /**
     * After each UPDATE_COMPLETED broadcast, reloads the offers with refresh(null) and rewrites
     * the count line.
     */
    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            offerAdapter.refresh(null);
            tvStatus.setText(offerAdapter.getItemCount() + " Offers near to you !");

        }
    }


}
