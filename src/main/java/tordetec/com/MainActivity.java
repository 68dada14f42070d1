package tordetec.com;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.adapters.MenuAdapter;
import tordetec.com.adverts.usermodule.AdwordHome;
import tordetec.com.adverts.vendormodule.VendorDashBordActivity;
import tordetec.com.adverts.vendormodule.VendorRegistration;
import tordetec.com.audioplayer.AudioRecorderActivity;
import tordetec.com.firebase.FirebaseIDService;
import tordetec.com.fragments.AllShoutoutsFragment;
import tordetec.com.fragments.MediaUniverseFragment;
import tordetec.com.fragments.NotificationFragment;
import tordetec.com.fragments.OfferCategoryFragment;
import tordetec.com.fragments.PostsFragment;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.CelebrationsData;
import tordetec.com.model.OfferPromotionItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.RecyclerItemClickListener;
import tordetec.com.utils.UIUtils;
import tordetec.com.utils.Utils;
import tordetec.com.videoQuiz.VideoQuizSlotActivity;

/**
 * The hub: feed, media, shoutout, offer and notification tabs, the quick-action grid and the
 * drawer menu. On start it sends the install details, the push token and the contacts when due,
 * and offers a newer version.
 */
public class MainActivity extends AppCompatActivity {

    private static final int TAB_SHOUTOUTS = 2, TAB_NOTIFICATIONS = 4;
    // Request code AllShoutoutsFragment expects back from AudioRecorderActivity.
    private static final int REQUESTCODE_RECORDING = 1;
    private static final String[] TAB_TITLES = {"Home", "Media", "Shoutouts", "Offers", "Notifications"};

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.txt_app_version)
    TextView mAppVersion;
    @BindView(R.id.gridView)
    GridView gridview;
    @BindView(R.id.layoutMain)
    RelativeLayout layoutMain;
    @BindView(R.id.layoutButtons)
    RelativeLayout layoutButtons;
    @BindView(R.id.layoutContent)
    RelativeLayout layoutContent;

    // The app bar and the menu button hide while a list scrolls down (RecyclerViewScrollListener).
    private static View sTabs, sMenuButton;

    private final Fragment[] mTabs = {new PostsFragment(), new MediaUniverseFragment(),
            new AllShoutoutsFragment(), new OfferCategoryFragment(), new NotificationFragment()};
    private TabLayout mTabLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private LocalSession mLocalSession;
    private UpdateListener mUpdateListener;
    private boolean mVendorCheck = false, mAdvertCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mLocalSession = new LocalSession(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        sTabs = findViewById(R.id.appbar);
        sMenuButton = findViewById(R.id.ll_menu);
        UserProfileActivity.Adapter adapter = new UserProfileActivity.Adapter(getSupportFragmentManager());
        for (int i = 0; i < mTabs.length; i++) {
            adapter.addFragment(mTabs[i], TAB_TITLES[i]);
        }
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showViews();
                if (position == TAB_NOTIFICATIONS) {
                    setNotificationBadge(false);
                }
            }
        });

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDrawerToggle.syncState();
        setupDrawer();

        gridview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return SampleImages.IMAGES_RESOURCE.length;
            }

            @Override
            public Object getItem(int position) {
                return SampleImages.IMAGES_RESOURCE[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(MainActivity.this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageResource(SampleImages.IMAGES_RESOURCE[position]);
                return imageView;
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                quickAction(SampleImages.IMAGES_RESOURCE[position]);
            }
        });

        try {
            mAppVersion.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mUpdateListener = new UpdateListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATE_COMPLETED);
        filter.addAction(Operation.Action.NOTIFICATION_UPDATED);
        filter.addAction(Operation.Action.UPDATED_TOKEN_COMPLETED);
        registerReceiver(mUpdateListener, filter);

        if (mLocalSession.isFirstRun()) {
            startService(new Intent(this, NetworkOperationService.class).putExtra("OperationType", Operation.INSTALL)
                    .putExtra("ip_address", Utils.getLocalIpAddress(this)).putExtra("device_id", Utils.GetDeviceid(this))
                    .putExtra("device_type", 2).putExtra("version_code", Utils.GetAppVersion(this))
                    .putExtra("os_code", Utils.GetAndroidVersion(this)));
            mLocalSession.setFirstRun(false);
        }
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
        if (!FirebaseIDService.getToken().equals(mLocalSession.getFcm_token()) || !today.equals(mLocalSession.getFcm_token_date())) {
            startOperation(Operation.USER_ACCOUNT, Operation.Action.UPDATEFCM);
        }
        if (mLocalSession.getContactReadStatus() == 1
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(this, NetworkOperationService.class).putExtra("OperationType", Operation.USER_CONTACTS)
                    .putExtra("ActionType", Operation.Action.UPDATE).putExtra("cnt_arr", readContacts()));
        }
        getCelebrationsData();

        handleIntent(getIntent());
        // The promotion extras come only from the sign-in path (ActivityNewLogin, InterestSelectActivity).
        if (getIntent().getIntExtra("success", 0) == 1) {
            showPromoAd(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent.getBooleanExtra("nid", false)) {
            mViewPager.setCurrentItem(TAB_NOTIFICATIONS);
        }
        if (intent.getStringExtra("TITLE") != null) {
            Toast.makeText(this, intent.getStringExtra("TITLE"), Toast.LENGTH_LONG).show();
        }
    }

    private void setupDrawer() {
        RecyclerView menuList = (RecyclerView) findViewById(R.id.rv_drawer_menu);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        // Titles follow the icon order of MenuAdapter: vote, vendor, report, feedback, settings.
        menuList.setAdapter(new MenuAdapter(this, new ArrayList<>(Arrays.asList(
                "Brand Queen Contest", "Vendor", "Report a problem", "Feedback", "Settings"))));
        menuList.addOnItemTouchListener(new RecyclerItemClickListener(this, menuList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openDrawerItem(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        TextView userName = (TextView) findViewById(R.id.tv_drawer_user);
        userName.setText(mLocalSession.getProfileName() != null ? mLocalSession.getProfileName() : mLocalSession.getUserName());
        Glide.with(this).load(mLocalSession.getUserImage()).placeholder(R.drawable.img_user).dontAnimate()
                .into((ImageView) findViewById(R.id.iv_drawer_user));

        View.OnClickListener hubLinks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
                switch (v.getId()) {
                    case R.id.ll_drawer_profile:
                        startActivity(new Intent(MainActivity.this, UserProfileActivity.class)
                                .putExtra("uid", mLocalSession.getUserId())
                                .putExtra("p_pic", mLocalSession.getUserImage())
                                .putExtra("un", mLocalSession.getUserName()));
                        break;
                    case R.id.tv_drawer_quiz:
                        startActivity(new Intent(MainActivity.this, VideoQuizSlotActivity.class));
                        break;
                    case R.id.tv_drawer_offers:
                        startActivity(new Intent(MainActivity.this, CityOfferDashBoardActivity.class));
                        break;
                    case R.id.tv_drawer_wallet:
                        // The service opens the wallet or the mobile verification screen.
                        UIUtils.showwordsmashProgressDialog(MainActivity.this, "Please wait..");
                        startOperation(Operation.ADVERTS_USER, Operation.Action.USERMOBILEVERFICATIONSTATUS);
                        break;
                    case R.id.tv_drawer_messages:
                        startActivity(new Intent(MainActivity.this, MessagingActivity.class));
                        break;
                }
            }
        };
        for (int id : new int[]{R.id.ll_drawer_profile, R.id.tv_drawer_quiz, R.id.tv_drawer_offers,
                R.id.tv_drawer_wallet, R.id.tv_drawer_messages}) {
            findViewById(id).setOnClickListener(hubLinks);
        }
    }

    private void openDrawerItem(int position) {
        mDrawerLayout.closeDrawers();
        switch (position) {
            case 0:
                startActivity(new Intent(this, BrandQueenContestActivity.class));
                break;
            case 1:
                mVendorCheck = true;
                UIUtils.showwordsmashProgressDialog(this, "Please wait..");
                startOperation(Operation.ADVERTS_VENDOR, Operation.Action.GETADVERTSREBUSINESSSTATUS);
                break;
            case 2:
            case 3:
                startActivity(new Intent(this, ReportFeedbackActivity.class).putExtra("wasClicked", position == 3));
                break;
            case 4:
                startActivity(new Intent(this, UserSettingsActivity.class));
                break;
        }
    }

    /** The device's contacts as a JSON array of name and number, as Op 30/1 sends them. */
    private String readContacts() {
        JsonArray contacts = new JsonArray();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        while (cursor != null && cursor.moveToNext()) {
            JsonObject contact = new JsonObject();
            contact.addProperty("name", cursor.getString(0));
            contact.addProperty("number", cursor.getString(1));
            contacts.add(contact);
        }
        if (cursor != null) {
            cursor.close();
        }
        return contacts.toString();
    }

    /** Opens the update prompt when the server offers a newer version and the user has not put it off. */
    private void getCelebrationsData() {
        NetworkOperation networkOperation = new Retrofit.Builder().client(getClient()).baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(NetworkOperation.class);
        networkOperation.getCelebrationsData(mLocalSession.getUserId(), MD5Authentication.getAppToken("")).enqueue(new Callback<CelebrationsData>() {
            @Override
            public void onResponse(Call<CelebrationsData> call, Response<CelebrationsData> response) {
                CelebrationsData data = response.body();
                if (data != null && data.getversion_code() > Utils.GetAppVersion(MainActivity.this) && mLocalSession.getNotNow()) {
                    startActivity(new Intent(MainActivity.this, UpdateActivity.class)
                            .putExtra(UpdateActivity.VERSION_NAME, data.getversion_name())
                            .putExtra(UpdateActivity.VERSION_CODE, data.getversion_code())
                            .putExtra(UpdateActivity.VERSION_FORCE_UPDATE, data.getforce_update()));
                }
            }

            @Override
            public void onFailure(Call<CelebrationsData> call, Throwable t) {
            }
        });
    }

    private void startOperation(int operationType, int actionType) {
        startService(new Intent(this, NetworkOperationService.class)
                .putExtra("OperationType", operationType).putExtra("ActionType", actionType));
    }

    private void quickAction(int image) {
        viewMenuClose();
        if (image == R.drawable.postimage) {
            startActivity(new Intent(this, NewPostActivity.class));
        } else if (image == R.drawable.shoutout) {
            mViewPager.setCurrentItem(TAB_SHOUTOUTS);
            // Started from the fragment the pager holds (after a re-creation, the one the system
            // restored) so that its onActivityResult publishes the recording.
            for (Fragment tab : getSupportFragmentManager().getFragments()) {
                if (tab instanceof AllShoutoutsFragment) {
                    tab.startActivityForResult(new Intent(this, AudioRecorderActivity.class), REQUESTCODE_RECORDING);
                }
            }
        } else if (image == R.drawable.chat) {
            startActivity(new Intent(this, Inboxdetails.class));
        } else if (image == R.drawable.advertsgame) {
            mAdvertCheck = true;
            UIUtils.showwordsmashProgressDialog(this, "Please wait..");
            startOperation(Operation.ADVERTS_USER, Operation.Action.ADVERTENTRY);
        }
    }

    /**
     * Reply to Op 32/62: "Accept" 1 means the terms are accepted already, 2 that they must be
     * accepted (Op 32/79) before the adverts open.
     */
    private void onAdvertEntry(int accept) {
        if (accept == 1) {
            startActivity(new Intent(this, AdwordHome.class));
        } else if (accept == 2) {
            new AlertDialog.Builder(this)
                    .setTitle("Terms and conditions")
                    .setMessage("Watch adverts to earn points and money. By continuing you accept the terms and conditions of the adverts programme.")
                    .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startOperation(32, 79);
                            startActivity(new Intent(MainActivity.this, AdwordHome.class));
                        }
                    })
                    .setNegativeButton("Decline", null)
                    .show();
        } else {
            Toast.makeText(this, "Something went wrong,try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reply to Op 31/74: a registered vendor (success "1") opens the dashboard, anyone else the
     * registration with the known details.
     */
    private void onVendorStatus(Intent intent) {
        if ("1".equals(intent.getStringExtra("success"))) {
            startActivity(new Intent(this, VendorDashBordActivity.class));
        } else {
            Intent registration = new Intent(this, VendorRegistration.class);
            for (String key : new String[]{"phone_verified", "business_name", "city_id", "pan_number",
                    "gst_number", "vendor_address", "city_name"}) {
                registration.putExtra(key, intent.getStringExtra(key));
            }
            startActivity(registration);
        }
    }

    private void showPromoAd(Intent intent) {
        final int adId = intent.getIntExtra("ad_id", 0);
        final int adType = intent.getIntExtra("ad_type", 0);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.dialog_promo_ad).create();
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tv_promo_title)).setText(intent.getStringExtra("ad_title"));
        ((TextView) dialog.findViewById(R.id.tv_promo_description)).setText(intent.getStringExtra("ad_description"));
        Glide.with(this).load(intent.getStringExtra("ad_image")).placeholder(R.drawable.image_placeholder)
                .into((ImageView) dialog.findViewById(R.id.iv_promo_image));
        final EditText promoCode = (EditText) dialog.findViewById(R.id.et_promo_code);
        Button submit = (Button) dialog.findViewById(R.id.btn_promo_submit);
        if (intent.getIntExtra("promo_validation", 0) == 1) {
            promoCode.setHint(intent.getStringExtra("placeholder_text"));
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validatePromoCode(dialog, adId, adType, promoCode.getText().toString().trim());
                }
            });
        } else {
            promoCode.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.btn_promo_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void validatePromoCode(final AlertDialog dialog, int adId, int adType, String code) {
        if (code.length() == 0) {
            return;
        }
        NetworkOperation networkOperation = new Retrofit.Builder().client(getClient()).baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(NetworkOperation.class);
        networkOperation.validatePromoCode(mLocalSession.getUserId(), adId, Utils.GetDeviceid(this), code, adType,
                MD5Authentication.getAppToken("")).enqueue(new Callback<OfferPromotionItem>() {
            @Override
            public void onResponse(Call<OfferPromotionItem> call, Response<OfferPromotionItem> response) {
                if (response.body() != null) {
                    Toast.makeText(MainActivity.this, response.body().getmessage(), Toast.LENGTH_LONG).show();
                    if (response.body().isSuccess() == 1) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<OfferPromotionItem> call, Throwable t) {
                Toast.makeText(MainActivity.this, "Something went wrong,try again later", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    private void setNotificationBadge(boolean unread) {
        TabLayout.Tab tab = mTabLayout.getTabAt(TAB_NOTIFICATIONS);
        if (tab != null) {
            tab.setText(unread ? TAB_TITLES[TAB_NOTIFICATIONS] + " \u2022" : TAB_TITLES[TAB_NOTIFICATIONS]);
        }
    }

    public static void hideViews() {
        if (sTabs != null) {
            sTabs.setVisibility(View.GONE);
            sMenuButton.setVisibility(View.GONE);
        }
    }

    public static void showViews() {
        if (sTabs != null) {
            sTabs.setVisibility(View.VISIBLE);
            sMenuButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_menu)
    void toggleMenu() {
        layoutButtons.setVisibility(layoutButtons.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.layoutButtons)
    void viewMenuClose() {
        layoutButtons.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else if (layoutButtons.getVisibility() == View.VISIBLE) {
            viewMenuClose();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mUpdateListener);
        // Other screens may have started a newer MainActivity that owns these views by now.
        if (sMenuButton == findViewById(R.id.ll_menu)) {
            sTabs = null;
            sMenuButton = null;
        }
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Operation.Action.NOTIFICATION_UPDATED.equals(action)) {
                if (intent.getStringExtra("sendname") != null) {
                    Toast.makeText(MainActivity.this, intent.getStringExtra("sendname"), Toast.LENGTH_SHORT).show();
                }
                if (mViewPager.getCurrentItem() != TAB_NOTIFICATIONS) {
                    setNotificationBadge(true);
                }
            } else if (Operation.Action.UPDATED_TOKEN_COMPLETED.equals(action) && mAdvertCheck
                    && intent.getIntExtra("OperationType", -1) == Operation.ADVERTS_USER && intent.getIntExtra("ActionType", -1) == Operation.Action.ADVERTENTRY) {
                mAdvertCheck = false;
                onAdvertEntry(intent.getIntExtra("Accept", 0));
            } else if (Operation.Action.UPDATE_COMPLETED.equals(action) && mVendorCheck
                    && intent.getIntExtra("OperationType", -1) == Operation.ADVERTS_VENDOR && intent.getStringExtra("success") != null) {
                mVendorCheck = false;
                onVendorStatus(intent);
            }
        }
    }
}
