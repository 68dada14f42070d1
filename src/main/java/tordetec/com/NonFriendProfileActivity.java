/*
 * Loads another user's profile from the server and shows it, with follow, unfollow and block
 * actions. onCreate builds a Retrofit client on a custom OkHttp client and reads the "uid" and
 * "ProfileTab" extras. When the uid is positive it requests the profile, and the callback passes
 * the account to updateUI, which fills the header, sets the follow button and builds the two-tab
 * pager. updateUI sets profile, followstatus and friendProfileType, and the click handlers and
 * popup menu read them later. Follow, unfollow and block requests are not sent here but handed to
 * NetworkOperationService as intent extras.
 */
package tordetec.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.exoplayer.Jzvd;
import tordetec.com.fragments.UserProfileDetailsFragment;
import tordetec.com.fragments.UserProfilePostFragment;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.UserAccount;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.CommunityUtils;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

/**
 * Shows the profile of a user who is not a friend.
 */
public class NonFriendProfileActivity extends AppCompatActivity {

    private static final String TAG = "NonFriendProfileActivity";

    @BindView(R.id.iv_profile)
    ImageView userProfileImage;

    @BindView(R.id.star)
    ImageView mUserStar;

    @BindView(R.id.userName)
    TextView userName;

    @BindView(R.id.userEmail)
    TextView userEmail;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.iv_back)
    ImageView back;

    @BindView(R.id.iv_menu)
    ImageView menu;

    @BindView(R.id.follow)
    TextView followCount;

    @BindView(R.id.following)
    TextView followingCount;

    @BindView(R.id.iv_follow)
    Button ivfollow;

    @BindView(R.id.tvfollow)
    TextView tvfollow;

    @BindView(R.id.tvfollowing)
    TextView tvfollowing;

    private NetworkOperation mNetworkOperation;
    private LocalSession mLocalSession;
    /**
     * Id of the profile being shown, from the "uid" extra. 0 means no extra was given, and then no
     * request is made.
     */
    private int userId = 0;
    private UserAccount profile;
    /**
     * 1 means the viewer already follows this user. It is set from the response in updateUI and
     * read by menu() to show the unfollow item.
     */
    private int followstatus = 0;
    /**
     * From the "ProfileTab" extra. 1 opens the pager on its second tab (Profile); any other value
     * opens Timeline.
     */
    private int profiletab_set = 0;

    /**
     * Read from the response in updateUI. A value of 2 makes openFollow show "Follow Sent" instead
     * of "Following".
     */
    private int friendProfileType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile4);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Binding must follow setContentView so the @BindView lookups find views in the inflated
        // layout; until then those fields are null.
        ButterKnife.bind(this);

        // A new client is built on each creation. Gson turns the JSON response into a UserAccount.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mNetworkOperation = retrofit.create(NetworkOperation.class);
        mLocalSession = new LocalSession(this);

        Intent intent = getIntent();
        // A missing extra reads as 0, so both the id check below and the tab choice fall back to
        // their defaults.
        userId = intent.getIntExtra("uid", 0);
        profiletab_set = intent.getIntExtra("ProfileTab", 0);

        if (userId > 0) {
            // Both callbacks in getUserDetails hide this dialog, whether the request succeeds or
            // fails.
            UIUtils.showProgressDialog(this, "Syncing..");
            getUserDetails(userId);
            System.out.println("friend_id: " + userId);
        }

        followCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // profile is assigned only in updateUI, so these handlers do nothing until a profile
                // has loaded. A count of zero opens nothing.
                if (profile != null && profile.getFollowerscount() > 0) {
                    Intent intent = new Intent(NonFriendProfileActivity.this, FriendFollowerActivity.class);
                    intent.putExtra("friend_id", userId);
                    startActivity(intent);
                }
            }
        });

        // The label beside the follower count opens the same list as the count itself.
        tvfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profile != null && profile.getFollowerscount() > 0) {
                    Intent intent = new Intent(NonFriendProfileActivity.this, FriendFollowerActivity.class);
                    intent.putExtra("friend_id", userId);
                    startActivity(intent);
                }
            }
        });

        // Same rule for the following count: nothing opens until a profile is loaded, and a count
        // of zero opens nothing.
        followingCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profile != null && profile.getFollowingCnt() > 0) {
                    Intent intent = new Intent(NonFriendProfileActivity.this, FriendFollowingActivity.class);
                    intent.putExtra("friend_id", userId);
                    startActivity(intent);
                }
            }
        });

        tvfollowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profile != null && profile.getFollowingCnt() > 0) {
                    Intent intent = new Intent(NonFriendProfileActivity.this, FriendFollowingActivity.class);
                    intent.putExtra("friend_id", userId);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Sends the viewer's id from the session, the viewed user's id and an app token. enqueue runs
     * the call off the main thread, and Retrofit on Android delivers the callbacks back on the
     * main thread, so they may touch views.
     */
    private void getUserDetails(int userId) {

        String token = MD5Authentication.getAppToken(null);
        DebugLog.d(TAG, " getUserProfile UserId : "+mLocalSession.getUserId()+" profile_uid : "+userId);
        Call<UserAccount> call = mNetworkOperation.getUserProfile(mLocalSession.getUserId(), userId, token);
        call.enqueue(new Callback<UserAccount>() {
            @Override
            public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                // The body status picks the branch: 5 logs the user out and 1 fills the screen.
                // Any other status, a null body or a failed call leaves profile unset.
                UIUtils.hideProgressDialog();
                if((response.body() !=null) && (response.body().isSuccess() == 5)){
                    authenticationFailed();
                } else if ((response.body() != null)&&(response.body().isSuccess() == 1)) {
                    UserAccount accounts = response.body();
                    if (accounts != null) {
                        updateUI(accounts);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserAccount> call, Throwable t) {
                // A failure only shows a toast. profile stays null, so the count handlers, menu
                // actions and follow button stay inert.
                DebugLog.v(TAG, "onFailure");
                UIUtils.hideProgressDialog();
                Toast.makeText(NonFriendProfileActivity.this, "Unable to load profile", Toast.LENGTH_SHORT)
                        .show();
            }
        });

    }

    /**
     * This method intends to handle authentication failure and perform logoff from the application.
     */
    private void authenticationFailed() {
        // Clears the stored session and opens WelcomeActivity with an AuthenticationFailed flag.
        // CLEAR_TOP removes activities stacked above an existing WelcomeActivity in the task.
        DebugLog.v(TAG, "authenticationFailed() ");
        Toast.makeText(this,"Authentication failed !",Toast.LENGTH_LONG).show();
        mLocalSession.logout();
        startActivity(new Intent(this, WelcomeActivity.class)
                .putExtra("AuthenticationFailed", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private OkHttpClient getClient() {
        // The response cache holds 10 * 1024 * 1024 = 10,485,760 bytes in the app cache directory.
        // Connect and read timeouts are both 60 seconds. The network interceptor sees only
        // requests that go to the network, not cache hits.
        Cache cache = new Cache(this.getCacheDir(), 10 * 1024 * 1024);
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .cache(cache)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory())).build();
    }

    private void updateUI(UserAccount account) {
        try {
            // profile is assigned before anything else. Even if a later step throws, the click
            // handlers become active as long as the account had a profile.
            profile = account.getProfile();
            if (viewPager != null) {
                setupViewPager(viewPager, 0, account);
                if (account != null) {
                    tabLayout.setupWithViewPager(viewPager);
                }
            }

            // If getProfile returned null, this line throws; the catch below logs it and skips the
            // rest of the update.
            userName.setText(profile.getProfilename());
            if (profile.getLocation() != null) {
                userEmail.setText(profile.getLocation());
            } else {
                userEmail.setText("Unknown City");
            }
            followCount.setText(String.valueOf(profile.getFollowerscount()));
            followingCount.setText(String.valueOf(profile.getFollowingCnt()));

            DebugLog.i(TAG, ">>===============> Follow Status " + account.getFollowstatus());
            followstatus = account.getFollowstatus();
            friendProfileType = account.getFriendProfileType();
            // followstatus 1 wins over the request status. Otherwise reqStatus 0 shows a clickable
            // "Follow", 1 shows "Follow Sent", 2 shows "Following", and any other value shows a
            // clickable "Follow". Example: followstatus 0 with reqStatus 1 gives a disabled
            // "Follow Sent".
            if (followstatus == 1) {
                ivfollow.setText("Following");
                // A non-clickable button does not respond to touches, so openFollow is not reached
                // from it.
                ivfollow.setClickable(false);
            }else if(account.getReqStatus() == 0){
                ivfollow.setText("Follow");
                ivfollow.setClickable(true);
            }else if(account.getReqStatus() == 1){
                ivfollow.setText("Follow Sent");
                ivfollow.setClickable(false);
            }else if(account.getReqStatus() == 2){
                ivfollow.setText("Following");
                ivfollow.setClickable(false);
            }else{
                ivfollow.setText("Follow");
                ivfollow.setClickable(true);
            }

            // DiskCacheStrategy.ALL caches both the source and the resized image. img_user shows
            // while loading, and dontAnimate skips the fade-in.
            Glide.with(this).load(profile.getProfilePic())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_user).dontAnimate()
                    .into(userProfileImage);

            // A star value of 0 shows the no-star image. Any other value is mapped to a drawable
            // by CommunityUtils, and the view is made visible.
            if(profile.getUserStar() == 0){
                mUserStar.setImageResource(R.drawable.ic_nostar);
            }else{
                mUserStar.setVisibility(View.VISIBLE);
                mUserStar.setImageResource(CommunityUtils.getUserStar(profile.getUserStar()));
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "UserProfileActivity error ::");
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything; this screen's menu is the popup opened from
        // iv_menu.
        return true;
    }

    @OnClick(R.id.iv_back)
    void back() {
        // Players are released before leaving. onBackPressed does the same for the system back
        // key.
        Jzvd.releaseAllVideos();
        finish();
    }

    @OnClick(R.id.iv_menu)
    void menu() {
        DebugLog.d(TAG, "followstatus" + followstatus);
        // The popup is anchored to the menu image. Its unfollow item is visible only when
        // followstatus is 1, which holds only after a successful load.
        PopupMenu popup = new PopupMenu(this, menu);
        //Inflating the Popup using xml file
        popup.getMenuInflater()
                .inflate(R.menu.menu_unuser_profile, popup.getMenu());
        if (followstatus == 1) {
            popup.getMenu()
                    .findItem(R.id.action_unfollow).setVisible(true);
        } else {
            popup.getMenu()
                    .findItem(R.id.action_unfollow).setVisible(false);
        }
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (profile == null) {
                    return true;
                }
                // Items are matched by title text, so the titles in menu_unuser_profile must read
                // exactly "Block" and "UnFollow". Any other item does nothing and still returns
                // true, marking the click as handled.
                if (item.getTitle()
                        .equals("Block")) {
                    // Block checks connectivity first, sends the id from the intent as blocked_uid
                    // with friend_status 2, then closes the screen.
                    if (UIUtils.isInternetOn(NonFriendProfileActivity.this)) {
                        Intent intent = new Intent(NonFriendProfileActivity.this, NetworkOperationService.class);
                        intent.putExtra("OperationType", Operation.FOLLOW);
                        intent.putExtra("ActionType", Operation.Action.BLOCK);
                        intent.putExtra("blocked_uid", userId);
                        intent.putExtra("UserName", profile.getProfilename());
                        intent.putExtra("friend_status", 2);
                        startService(intent);
                        finish();
                    } else {
                        Toast.makeText(NonFriendProfileActivity.this, "No internet connection", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else if (item.getTitle()
                        .equals("UnFollow")) {
                    // Unfollow skips the connectivity check, takes its id from profile.getUserId()
                    // and closes the screen right after starting the service.
                    Intent intent = new Intent(NonFriendProfileActivity.this, NetworkOperationService.class);
                    intent.putExtra("OperationType", Operation.FOLLOW);
                    intent.putExtra("ActionType", Operation.Action.UNFOLLOW);
                    intent.putExtra("to_uid", profile.getUserId());
                    intent.putExtra("un", profile.getProfilename());
                    startService(intent);
                    finish();
                }
                return true;
            }
        });
        popup.show();
    }

    @OnClick(R.id.iv_follow)
    void openFollow() {
        // Before a profile loads, there is no target id to send.
        if (profile == null) {
            return;
        }
        Intent intent = new Intent(this, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.FOLLOW);
        intent.putExtra("ActionType", Operation.Action.CREATE);
        intent.putExtra("to_uid", profile.getUserId());
        intent.putExtra("Status", 1);
        intent.putExtra("un", profile.getUserName());
        startService(intent);
        // The label changes right away, without waiting for the service's result.
        // friendProfileType 2 shows a pending request; any other value shows a completed follow.
        // The button is then disabled so the request cannot be sent twice.
        if(friendProfileType == 2) {
            ivfollow.setText("Follow Sent");
        }else{
            ivfollow.setText("Following");
        }
        ivfollow.setClickable(false);

    }

    @Override
    public void onBackPressed() {
        // The superclass finishes the activity first; releasing players afterwards still runs in
        // the same call.
        super.onBackPressed();
        Jzvd.releaseAllVideos();
    }

    private void setupViewPager(ViewPager viewPager, int currentPosition, UserAccount account) {
        int fragmentPosition = 0;

        // Tab index 1 is Profile, because fragments are added below in the order Timeline,
        // Profile.
        if (profiletab_set == 1) {
            fragmentPosition = 1;
        }
        UserProfileActivity.Adapter adapter = new UserProfileActivity.Adapter(getSupportFragmentManager());

        UserProfilePostFragment userProfilePostFragment = new UserProfilePostFragment();
        Bundle args = new Bundle();
        // Both fragments get the same profile object under the key "u_arr". putSerializable
        // requires that object to be Serializable.
        args.putSerializable("u_arr", account.getProfile());
        userProfilePostFragment.setArguments(args);
        adapter.addFragment(userProfilePostFragment, "Timeline");

        UserProfileDetailsFragment userProfileDetailsFragment = new UserProfileDetailsFragment();
        Bundle args1 = new Bundle();
        args1.putSerializable("u_arr", account.getProfile());
        userProfileDetailsFragment.setArguments(args1);
        adapter.addFragment(userProfileDetailsFragment, "Profile");

        viewPager.setAdapter(adapter);
        // Selecting the start tab comes before the listener is added, so this first selection does
        // not trigger a release.
        viewPager.setCurrentItem(fragmentPosition);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change releases all players, so a video on the page left behind does
                // not keep playing.
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Pager adapter that keeps fragments and their tab titles in two parallel lists. Index i in
     * each list is the same page, and addFragment adds to both, so their lengths stay equal. A
     * position outside the lists throws IndexOutOfBoundsException in getItem or getPageTitle.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
