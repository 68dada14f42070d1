/*
 * Shows city offers as markers on a Google Map and refreshes them from the device's location or
 * from a city the user picks. When the location client connects, the last known position fills
 * latitude, longitude and currentLatLng, and getCityOffers asks NetworkOperationService to fetch
 * offers for the saved city and category. Each UPDATE_COMPLETED broadcast makes UpdateListener
 * call addMarkers, which redraws the map from the offer list in LocalStorage. Picking a city saves
 * it to CityOfferSession, geocodes it into latitude and longitude, clears stored offers and
 * fetches again. Tapping a marker's info window opens a full-screen dialog at that offer's index
 * in cityOfferItemsList.
 */
package tordetec.com.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tordetec.com.CityOffersActivity;
import tordetec.com.CitySelectActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.model.CityOfferItem;
import tordetec.com.storage.CityOfferSession;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;

/**
 * Acts as its own listener for the location client, map readiness and marker info-window taps, so
 * all these callbacks share the fields below.
 */
public class MapFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnInfoWindowClickListener,
        OnMapReadyCallback {

    public static final String TAG = "MapFragment";

    /**
     * Set only in onConnected from a known location; while it is null, drawCircle draws nothing.
     */
    LatLng currentLatLng;
    /**
     * Written both by onConnected and by getCityLocation, so getCityOffers sends whichever
     * position was written last; both stay 0.0 until one of them runs.
     */
    double latitude;
    double longitude;
    private GoogleMap map;
    private Marker currentLocationMarker;
    private SupportMapFragment supportMapFragment;
    private MarkerOptions currentPositionMarker = null;
    private LatLng mLatLng;
    /**
     * Request code that onActivityResult matches to tell a city-selection result apart from other
     * results.
     */
    private final int CITY_ON_SELECT = 200;
    private Context mContext;
    private Activity mActivity;

    private UpdateListener mUpdateListener;
    /**
     * The snapshot the markers were built from; each marker's snippet is an index into this list,
     * so it must not change between drawing and an info-window tap.
     */
    private ArrayList<CityOfferItem> cityOfferItemsList;
    private LocalSession mLocalSession;
    private CityOfferSession mCityOfferSession;
    private GoogleApiClient mGoogleApiClient;

    @BindView(R.id.tvGetMore)
    TextView tvGetMore;
    @BindView(R.id.tvOffersCount)
    TextView tvOffersCount;

    /**
     * Initial value only; onCreateView replaces it with the city id from CityOfferSession.
     */
    private int mCityId = 1558;
    private String mSelectedLocation;
    private int mCategoryId = 0;

    public MapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if (getArguments().getString("CITYNAME") != null) {
            getArguments().getString("CITYNAME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mContext = getActivity();
        mActivity = getActivity();

        //Reset the storage whenever MapFragment is created.
        LocalStorage.getInstance().resetCityOfferList();

        mLocalSession = new LocalSession();
        mUpdateListener = new UpdateListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATE_COMPLETED);
        // Registered on the activity context here and unregistered in onDestroy, so every
        // broadcast between the two triggers a marker redraw.
        mContext.registerReceiver(mUpdateListener, filter);

        View rootView = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, rootView);

        final TextView cityselect = (TextView) rootView.findViewById(R.id.searchbyCity);
        // The fragment must be created with an arguments bundle, because getArguments() is read
        // directly here and in onViewCreated.
        String categoryType = getArguments().getString("category");

        cityselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, CitySelectActivity.class);
                startActivityForResult(intent, CITY_ON_SELECT);
            }
        });

        mCityOfferSession = new CityOfferSession();

        if (categoryType != null) {
            mCategoryId = mCityOfferSession.getCategotyId();
            mCityId = mLocalSession.getCityId();
            mSelectedLocation = mLocalSession.getLocation();
        }

        // These reads come after the block above, so the city, category and name stored in
        // CityOfferSession are the values that remain.
        mCityId = mCityOfferSession.getCityId();
        mCategoryId = mCityOfferSession.getCategotyId();
        mSelectedLocation = mCityOfferSession.getCityName();

        // With no city name saved in CityOfferSession, the location held by LocalSession is used
        // instead.
        if (mSelectedLocation == null) {
            LocalSession mLocalSession = new LocalSession();
            mSelectedLocation = mLocalSession.getLocation();
        }

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled selections and results without data leave the current city unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case CITY_ON_SELECT:
                    // If the result lacks a "cityID" extra, the city id becomes 0.
                    mCityId = data.getIntExtra("cityID", 0);
                    mSelectedLocation = data.getStringExtra("cityName");
                    // Saving all three values lets the next onCreateView restore this selection
                    // from CityOfferSession.
                    mCityOfferSession.saveCategotyId(mCategoryId);
                    mCityOfferSession.saveCityId(mCityId);
                    mCityOfferSession.saveCityName(mSelectedLocation);

                    // Only the side effect matters here: getCityLocation writes latitude and
                    // longitude, and getCityOffers then sends them.
                    if (mSelectedLocation != null)
                        getCityLocation(mSelectedLocation);

                    if (mSelectedLocation != null) {
                        CityOffersActivity.subTitle.setText(mSelectedLocation
                                + " " + getResources().getString(R.string.icon_arrow_down));
                        LocalStorage localStorage = LocalStorage.getInstance();
                        // Stored offers are cleared before the fetch, so the next broadcast
                        // redraws only offers for the new city.
                        localStorage.openDB();
                        localStorage.resetCityOfferList();

                        getCityOffers();
                    }
                    break;
            }
        }
    }

    private void getCityOffers() {
        // Starts the fetch without waiting for it; its results reach the map only through the
        // UPDATE_COMPLETED broadcast that UpdateListener receives.
        Intent productServiceIntent = new Intent(mContext, NetworkOperationService.class);
        productServiceIntent.putExtra("OperationType", Operation.CITY_OFFER);
        productServiceIntent.putExtra("ActionType", Operation.Action.FETCH);
        productServiceIntent.putExtra("uid", mLocalSession.getUserId());
        productServiceIntent.putExtra("cityid", mCityId);
        productServiceIntent.putExtra("cityoffer_cat_id", mCategoryId);
        // These stay 0.0 if neither a device location nor a geocoded city has been found yet.
        productServiceIntent.putExtra("lat", latitude);
        productServiceIntent.putExtra("lng", longitude);
        productServiceIntent.putExtra("limit_val", 0);
        mContext.startService(productServiceIntent);

        Log.i(TAG, "Your Location is -Lat: " + latitude + "Long: " + longitude);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new SupportMapFragment goes into map_container each time the activity is created;
        // getMapAsync later calls onMapReady on this fragment.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm != null) {
            supportMapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.map_container, supportMapFragment).commit();
            supportMapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.i(TAG, "onMapReady()");

        map = googleMap;
        // Setup runs only if at least one location permission is granted; otherwise permissions
        // are requested with code 10 and none of the map setup below runs in this call.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
        } else {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            map.setMyLocationEnabled(true);
            // Returning true keeps the map from moving to the user's position; the button only
            // redraws the markers and the circle.
            map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    addMarkers();
                    return true; // Suppress the default behaviour
                }
            });

            map.animateCamera(CameraUpdateFactory.zoomTo(15));
            map.setOnInfoWindowClickListener(this);

            // Connecting leads to onConnected, which stores the device position and fetches
            // offers.
            buildGoogleApiClient();
            addMarkers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reconnects the client that onStop disconnected; addMarkers does nothing until onMapReady
        // has set map.
        buildGoogleApiClient();
        addMarkers();
    }

    private void buildGoogleApiClient() {

        Log.i(TAG, "buildGoogleApiClient()");

        // The client is built once; later calls connect it again only when it is neither connected
        // nor connecting, so a connection in progress is never started twice.
        if (mGoogleApiClient == null) {
            // Creating an instance of Google Api client
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        } else if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
    }

    private void drawCircle(LatLng location) {

        if (map != null && location != null) {
            // The circle has a fixed radius of 10000 metres around the given point, and
            // getZoomLevel uses that radius to choose the zoom.
            Circle circle = map.addCircle(new CircleOptions().
                    center(location)
                    .radius(10000)
                    .strokeWidth(2)
                    .strokeColor(mContext.getResources().getColor(R.color.colorTransparentPrimary))
                    .fillColor(mContext.getResources().getColor(R.color.colorPrimary40)));
            // Centres the camera at once, then animates to a zoom that fits the circle.
            map.moveCamera(CameraUpdateFactory.newLatLng(location));
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(circle.getCenter(), getZoomLevel(circle)));
        }
    }

    /**
     * Widens the radius by half for a margin and drops one zoom level for each doubling of the
     * scale. For the 10000 m circle: 15000 / 500 = 30, log2(30) ≈ 4.91, 16 − 4.91 = 11.09, cast to
     * 11. A null circle also gives 11.
     */
    public int getZoomLevel(Circle circle) {
        int zoomLevel = 11;
        if (circle != null) {
            double radius = circle.getRadius();
            radius = radius + radius / 2;
            double scale = radius / 500;
            zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));
        }
        return zoomLevel;
    }

    private void addMarkers() {

        Log.i(TAG, "addMarkers map : " + map);

        if (map != null) {

            cityOfferItemsList = LocalStorage.getInstance().getCityOfferList(null);
            Log.i(TAG, "addMarkers : " + cityOfferItemsList.size());
            tvOffersCount.setText("" + cityOfferItemsList.size());

            // Clearing removes the old markers and the old circle, so each call redraws everything
            // from storage.
            map.clear();

            for (int i = 0; i < cityOfferItemsList.size(); i++) {

                CityOfferItem cityObject = cityOfferItemsList.get(i);
                Log.i(TAG, "addMarkers Lat : " + cityObject.getLatitude() + " Long : " + cityObject.getLongitude());
                LatLng mLatLong = new LatLng(cityObject.getLatitude(), cityObject.getLongitude());

                // The circle marks the device position, not an offer, and is drawn only once per
                // redraw.
                if (i == 0) {
                    drawCircle(currentLatLng);
                }

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(mLatLong);
                markerOptions.title(cityObject.getTitle());
                // Stores the 1-based list position; onInfoWindowClick parses it back and subtracts
                // 1. For example, the third offer gets "3" and reopens at index 2.
                markerOptions.snippet("" + (i + 1));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker));
                map.addMarker(markerOptions);
            }

            // With no offers the loop draws nothing, so the circle is drawn here instead, as long
            // as a device position is known.
            if (cityOfferItemsList.size() == 0) {
                drawCircle(currentLatLng);
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.i(TAG, "e() ");

        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            Log.i(TAG, "onConnected() " + location);

            // No location may be known yet
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();

                currentLatLng = new LatLng(latitude, longitude);
                Log.i(TAG, "currentlocation: " + currentLatLng);

                // A fetch is sent on every successful connection with a known location, which
                // includes each reconnect made from onResume.
                getCityOffers();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {

        // Relies on every marker having a numeric snippet, which addMarkers always sets.
        int selectedPosition = Integer.parseInt(marker.getSnippet());
        Bundle bundle = new Bundle();
        // The whole list goes to the dialog along with the index, so it can start at the tapped
        // offer.
        bundle.putSerializable("cityOffers", cityOfferItemsList);
        bundle.putInt("position", selectedPosition - 1);

        OfferFullScreenDialogFragment offerFullScreenDialogFragment = OfferFullScreenDialogFragment.newInstance();
        offerFullScreenDialogFragment.setArguments(bundle);

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        offerFullScreenDialogFragment.show(ft, "slideshow");
    }

    @Override
    public void onStop() {

        // Paired with the reconnect in onResume; the client object is kept and reused.
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mUpdateListener != null) {
            // Undoes the registration made in onCreateView.
            mContext.unregisterReceiver(mUpdateListener);
        }
    }

    /**
     * Asks the geocoder for up to 5 matches, takes the first one that has both coordinates, and
     * also writes them into latitude and longitude. Returns null when no geocoder is present, no
     * match has coordinates, or the lookup throws IOException.
     */
    private LatLng getCityLocation(String strAddress) {

        Log.i(TAG, "getCityLocation " + strAddress);
        if (Geocoder.isPresent()) {
            try {
                Geocoder geocoder = new Geocoder(mContext);
                List<Address> addresses = geocoder.getFromLocationName(strAddress, 5);

                List<LatLng> ll = new ArrayList<>(addresses.size());
                for (Address address : addresses) {
                    if (address.hasLatitude() && address.hasLongitude()) {

                        Log.i(TAG, "getCityLocation " + strAddress + " " + new LatLng(address.getLatitude(), address.getLongitude()));
                        latitude = address.getLatitude();
                        longitude = address.getLongitude();
                        return new LatLng(address.getLatitude(), address.getLongitude());
                    }
                }
            } catch (IOException ex) {

            }
        }
        Log.i(TAG, "getCityLocation return null");
        return null;
    }

    /**
     * Calls addMarkers on each UPDATE_COMPLETED broadcast, which redraws the map from whatever
     * LocalStorage holds at that moment.
     */
    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(TAG, "onReceive() " + intent.getAction());

            addMarkers();
        }
    }
}
