/*
 * Shows the details of one vendor advert, which NetworkOperationService fetches and sends back as
 * a broadcast. onCreate binds the views, reads the advert id from the starting intent, registers
 * UpdateHistoryListener for UPDATE_COMPLETED and starts the service with a GETADVERTSDETAILS
 * request. onStop drops the receiver, and the next onStart registers it again and repeats the
 * request. On a matching reply the receiver fills the views from the first advert in the result.
 * If both coordinates are present it stores them in latitude and longitude and asks the fragment
 * for the map, and onMapReady reads those fields to place a marker.
 */
package tordetec.com.adverts.vendormodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.utils.Operation;

/**
 * Implements OnMapReadyCallback so the receiver can pass this activity to getMapAsync and have
 * onMapReady called with the map.
 */
public class VendorHistoryDetailActivity extends AppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.header_image)
    ImageView header_image;
    @BindView(R.id.profile)
    CircleImageView profile;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_active)
    TextView tv_active;
    @BindView(R.id.tv_deactive)
    TextView tv_deactive;
    @BindView(R.id.tv_keywords)
    TextView tv_keywords;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_class1)
    TextView tv_class1;
    @BindView(R.id.tv_class2)
    TextView tv_class2;
    @BindView(R.id.tv_class3)
    TextView tv_class3;
    @BindView(R.id.tv_serviceCharge)
    TextView tv_serviceCharge;
    @BindView(R.id.tv_created_date)
    TextView tv_created_date;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_pincode)
    TextView tv_pincode;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    /**
     * Looked up in onCreate rather than bound, because it is a fragment and not a view.
     */
    SupportMapFragment mapFragment;
    /**
     * Assigned only in onMapReady.
     */
    private GoogleMap mMap;

    /**
     * Stay 0.0 until a reply with both coordinates is parsed; they carry the position from the
     * receiver to onMapReady.
     */
    double latitude = 0.0 ,longitude = 0.0;
    /**
     * 0 when the starting intent has no "adverd_id" extra; the value is sent to the service as
     * "advert_id".
     */
    private int mAdvertId;
    /**
     * This is registered in onCreate, unregistered in onStop and registered again in onStart, which
     * also asks the service for the advert again.
     */
    UpdateHistoryListener      historyListener;
    /**
     * Found inside the toolbar by hand, not bound; the scroll listener shows it in place of the
     * profile picture.
     */
    TextView titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_history_detail);
        // Must follow setContentView, because binding searches the window's view tree, which is
        // empty before the layout is set.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleBar = (TextView)toolbar.findViewById(R.id.tv_title_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is not null here because setSupportActionBar was just called with
        // the toolbar.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Clears the default title; the text the toolbar shows comes from titleBar.
        actionBar.setTitle("");

        // Get the SupportMapFragment; the map is requested once the advert location is known.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapView);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the dashboard as a new activity; this activity is not finished here.
                Intent intent = new Intent(VendorHistoryDetailActivity.this,VendorDashBordActivity.class);
                startActivity(intent);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down swaps the profile picture for the toolbar title, scrolling up swaps back.
                if (scrollY > oldScrollY) {
                    profile.setVisibility(View.GONE);
                    titleBar.setVisibility(View.VISIBLE);
                } else {
                    profile.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.GONE);
                }
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            mAdvertId = intent.getIntExtra("adverd_id",0);
        }

        historyListener = new UpdateHistoryListener();
        IntentFilter        historyFilter = new IntentFilter();
        historyFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        // Registered before the service is started, so a reply that comes back quickly still finds
        // a receiver.
        registerReceiver(historyListener,historyFilter);

        // The service reads OperationType, ActionType and advert_id; its answer comes back as an
        // UPDATE_COMPLETED broadcast that UpdateHistoryListener handles.
        Intent completeIntentNew = new Intent(VendorHistoryDetailActivity.this, NetworkOperationService.class);
        completeIntentNew.putExtra("OperationType", Operation.ADVERTS_VENDOR);
        completeIntentNew.putExtra("ActionType", Operation.Action.GETADVERTSDETAILS);
        completeIntentNew.putExtra("advert_id",mAdvertId );
        startService(completeIntentNew);
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" timestamp into day, short month name, year and the same
     * time. Both formats use the default locale, so month names follow the device language. On a
     * ParseException it prints the stack trace and returns null, and setText(null) then leaves the
     * view empty. A null argument is not caught, so callers check for null first.
     */
    public String parseDateTodate(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd-MMM-yyyy HH:mm:ss";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check matters because onStop may already have unregistered the receiver, and
        // unregistering one that is not registered throws IllegalArgumentException.
        if(historyListener!=null){
            unregisterReceiver(historyListener);
            historyListener=null;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // On the first start after onCreate the receiver is still set, so nothing happens; only
        // after onStop has cleared it is the receiver registered again and the advert fetched
        // again.
        if(historyListener==null){
            historyListener = new UpdateHistoryListener();
            IntentFilter historyFilter = new IntentFilter();
            historyFilter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerReceiver(historyListener,historyFilter);

            Intent completeIntentNew = new Intent(VendorHistoryDetailActivity.this, NetworkOperationService.class);
            completeIntentNew.putExtra("OperationType", Operation.ADVERTS_VENDOR);
            completeIntentNew.putExtra("ActionType", Operation.Action.GETADVERTSDETAILS);
            completeIntentNew.putExtra("advert_id",mAdvertId );
            startService(completeIntentNew);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if(historyListener!=null){
            unregisterReceiver(historyListener);
            // Clearing the field is what tells onStart and onDestroy that the receiver is no
            // longer registered.
            historyListener=null;
        }
    }
    /**
     * A non-static inner class, so it can write straight into the activity's bound views and
     * fields.
     */
    class UpdateHistoryListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(Operation.Action.UPDATE_COMPLETED.equals(intent.getAction())) {
                // Only replies whose "message" extra equals "ADVERTSHISTORY", ignoring case, are
                // handled; other UPDATE_COMPLETED broadcasts are skipped.
                if(intent.getStringExtra("message").equalsIgnoreCase("ADVERTSHISTORY")){
                    // The result arrives as a Serializable under "ResultData". Only element 0 of
                    // vendorAdvertData is read, and each view is set only when its value is not
                    // null, so a missing value leaves that view's earlier text in place.
                    VendorSingleAdvertData data = (VendorSingleAdvertData)intent.getSerializableExtra("ResultData");
                    if(data!=null){
                        if(data.vendorAdvertData.get(0).getAdverd_title()!=null){
                            tv_title.setText(data.vendorAdvertData.get(0).getAdverd_title());
                        }
                        if(data.vendorAdvertData.get(0).getAdverd_by()!=null){
                            tv_subtitle.setText(data.vendorAdvertData.get(0).getAdverd_by());
                        }
                        if(data.vendorAdvertData.get(0).getAdverd_description()!=null){
                            description.setText(data.vendorAdvertData.get(0).getAdverd_description());
                        }
                        if(data.vendorAdvertData.get(0).getCategory_name()!=null){
                            tv_category.setText(data.vendorAdvertData.get(0).getCategory_name());
                        }
                        if(data.vendorAdvertData.get(0).getKeywords()!=null){
                            tv_keywords.setText(data.vendorAdvertData.get(0).getKeywords());
                        }
                        if(data.vendorAdvertData.get(0).getWeb_url()!=null){
                            tv_url.setText(data.vendorAdvertData.get(0).getWeb_url());
                        }
                        if(data.vendorAdvertData.get(0).getTotal_cost()!=null){
                            tv_amount.setText(data.vendorAdvertData.get(0).getTotal_cost());
                        }
                        if(data.vendorAdvertData.get(0).getClass1_cost()!=null){
                            tv_class1.setText(data.vendorAdvertData.get(0).getClass1_cost());
                        }
                        if(data.vendorAdvertData.get(0).getClass2_cost()!=null){
                            tv_class2.setText(data.vendorAdvertData.get(0).getClass2_cost());
                        }
                        if(data.vendorAdvertData.get(0).getShow_in_class3()!=null){
                            // Matched with contains, and "1" is tested first: "1" or "12" gives "
                            // Don't show", "2" gives "Show", and a value with neither digit leaves
                            // the view as it was.
                            if (data.vendorAdvertData.get(0).getShow_in_class3().contains("1")){
                                tv_class3.setText(" Don't show");
                            }else if (data.vendorAdvertData.get(0).getShow_in_class3().contains("2")){
                                tv_class3.setText("Show");
                            }
                        }
                        if(data.vendorAdvertData.get(0).getService_charge()!=null){
                            // Parsed as a float and printed with grouping and no decimals,
                            // rounding half up, then "%" is appended: "12.5" becomes "13%" and
                            // "1500" becomes "1,500%", with separators from the default locale.
                            // Text that is not a number throws NumberFormatException.
                            String val = String.format("%,.0f",Float.valueOf(data.vendorAdvertData.get(0).getService_charge()))+"%";
                            tv_serviceCharge.setText(val);
                        }
                        if(data.vendorAdvertData.get(0).getCreated_on()!=null){
                            String s = data.vendorAdvertData.get(0).getCreated_on();
                            String dateStr = parseDateTodate(s);
                            tv_created_date.setText(dateStr);
                        }
                        // Country code and number are joined with no separator, and only when both
                        // are present.
                        if(data.vendorAdvertData.get(0).getPhone_country_code()!=null && data.vendorAdvertData.get(0).getPhone()!=null){
                            tv_mobile.setText(data.vendorAdvertData.get(0).getPhone_country_code()+data.vendorAdvertData.get(0).getPhone());
                        }
                        if(data.vendorAdvertData.get(0).getEmail_id()!=null){
                            tv_email.setText(data.vendorAdvertData.get(0).getEmail_id());
                        }
                        if(data.vendorAdvertData.get(0).getCity_name()!=null){
                            tv_city.setText(data.vendorAdvertData.get(0).getCity_name());
                        }
                        if(data.vendorAdvertData.get(0).getAddress()!=null){
                            tv_address.setText(data.vendorAdvertData.get(0).getAddress());
                        }
                        if(data.vendorAdvertData.get(0).getPincode()!=null){
                            tv_pincode.setText(data.vendorAdvertData.get(0).getPincode());
                        }

                        if(data.vendorAdvertData.get(0).getWeb_url()!=null){
                            tv_url.setText(data.vendorAdvertData.get(0).getWeb_url());
                        }

                        // Start and expiry timestamps fill the active and deactive views through
                        // parseDateTodate, so a timestamp that fails to parse shows as empty text.
                        if(data.vendorAdvertData.get(0).getStart_date()!=null){
                            String s = data.vendorAdvertData.get(0).getStart_date();
                            String dateStr = parseDateTodate(s);
                            tv_active.setText(dateStr);
                        }
                        if(data.vendorAdvertData.get(0).getExpiry_date()!=null){
                            String s = data.vendorAdvertData.get(0).getExpiry_date();
                            String dateStr = parseDateTodate(s);
                            tv_deactive.setText(dateStr);
                        }
                        if(data.vendorAdvertData.get(0).getMedia_url2() != null) {
                            // Glide loads the image with the receiver's context and caches it on
                            // disk (DiskCacheStrategy.ALL); media_url2 goes to the header image
                            // and the profile picture URL to the round profile view.
                            Glide
                                    .with(context)
                                    .load(data.vendorAdvertData.get(0).getMedia_url2())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(header_image);
                        }
                        if(data.vendorAdvertData.get(0).getProfilepic_url() != null) {
                            Glide
                                    .with(context)
                                    .load(data.vendorAdvertData.get(0).getProfilepic_url())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(profile);
                        }

                        // The map is hidden only when both coordinates are missing. If just one is
                        // missing, neither branch runs and the map stays visible with no marker.
                        if(data.vendorAdvertData.get(0).getLatitude() == null && data.vendorAdvertData.get(0).getLongitude() == null){
                            mapFragment.getView().setVisibility(View.GONE);
                        }
                        if(data.vendorAdvertData.get(0).getLatitude() != null && data.vendorAdvertData.get(0).getLongitude() != null){

                            // The fields are set before getMapAsync, so onMapReady sees this
                            // advert's position. Text that is not a number throws
                            // NumberFormatException.
                            latitude = Double.parseDouble(data.vendorAdvertData.get(0).getLatitude());
                            longitude = Double.parseDouble(data.vendorAdvertData.get(0).getLongitude());
                            // The receiver was registered by this activity, which is the map callback.
                            mapFragment.getMapAsync(VendorHistoryDetailActivity.this);

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Add a marker at the advert location and move the camera.
        LatLng advertLocation = new LatLng(latitude, longitude);
        mMap.addMarker(new MarkerOptions().position(advertLocation));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(advertLocation));
        // Zoom in, animating the camera.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(15));

        // The my-location layer is turned on only if fine or coarse location was already granted;
        // no permission is requested here.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }

    }
}
