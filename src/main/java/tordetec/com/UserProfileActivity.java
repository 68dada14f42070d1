package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import tordetec.com.exoplayer.Jzvd;
import tordetec.com.fragments.FriendListFragment;
import tordetec.com.fragments.FriendRequestFragment;
import tordetec.com.fragments.UserFollowersFragment;
import tordetec.com.fragments.UserFollowingFragment;
import tordetec.com.fragments.UserProfileDetailsFragment;
import tordetec.com.fragments.UserProfilePostFragment;
import tordetec.com.model.UserAccount;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.CommunityUtils;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

/**
 * Shows a user's profile (for the signed-in user, with picture/video change and the follower
 * lists). Data comes from Op 1/3; media changes go through Op 1/5 and 1/6.
 */
public class UserProfileActivity extends AppCompatActivity {

    private static final int PICK_IMAGE = 2000, PICK_VIDEO = 2001;

    private ImageView userProfileImage, mUserStar;
    private TextView userName, userEmail, followCount, followingCount;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private LocalSession mLocalSession;
    private UpdateListener mUpdateListener;
    private int userId = 0;
    private boolean ownProfile = false;
    private UserAccount profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        mLocalSession = new LocalSession(this);

        userProfileImage = (ImageView) findViewById(R.id.iv_profile);
        mUserStar = (ImageView) findViewById(R.id.star);
        userName = (TextView) findViewById(R.id.userName);
        userEmail = (TextView) findViewById(R.id.userEmail);
        followCount = (TextView) findViewById(R.id.follow);
        followingCount = (TextView) findViewById(R.id.following);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        Intent intent = getIntent();
        userId = intent.getIntExtra("uid", 0);
        ownProfile = userId == mLocalSession.getUserId();
        userName.setText(intent.getStringExtra("un"));
        Glide.with(this).load(intent.getStringExtra("p_pic")).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_user).dontAnimate().into(userProfileImage);

        View.OnClickListener followers = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserProfileActivity.this, FriendFollowerActivity.class).putExtra("friend_id", userId));
            }
        };
        View.OnClickListener following = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserProfileActivity.this, FriendFollowingActivity.class).putExtra("friend_id", userId));
            }
        };
        followCount.setOnClickListener(followers);
        findViewById(R.id.tvfollow).setOnClickListener(followers);
        followingCount.setOnClickListener(following);
        findViewById(R.id.tvfollowing).setOnClickListener(following);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View menu = findViewById(R.id.iv_menu);
        menu.setVisibility(ownProfile ? View.VISIBLE : View.GONE);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMediaMenu(v);
            }
        });

        mUpdateListener = new UpdateListener();
        registerReceiver(mUpdateListener, new IntentFilter(Operation.Action.UPDATE_COMPLETED));

        if (userId > 0) {
            UIUtils.showProgressDialog(this, "Syncing..");
            startService(new Intent(this, NetworkOperationService.class)
                    .putExtra("OperationType", Operation.USER_ACCOUNT).putExtra("ActionType", Operation.Action.FETCH).putExtra("uid", userId));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The follower counts of the signed-in user are refreshed into LocalSession by Op 22/26.
        if (ownProfile) {
            startService(new Intent(this, NetworkOperationService.class)
                    .putExtra("OperationType", Operation.FOLLOW).putExtra("ActionType", Operation.Action.FETCHCOUNT));
        }
    }

    private void showMediaMenu(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.getMenu().add(0, PICK_IMAGE, 0, "Change profile picture");
        popup.getMenu().add(0, PICK_VIDEO, 1, "Change profile video");
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == PICK_IMAGE) {
                    startActivityForResult(new Intent(UserProfileActivity.this, AlbumSelectActivity.class).putExtra("limit", 1), PICK_IMAGE);
                } else {
                    startActivityForResult(new Intent(UserProfileActivity.this, VideoAlbumActivity.class).putExtra("requestCode", PICK_VIDEO), PICK_VIDEO);
                }
                return true;
            }
        });
        popup.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_IMAGE) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            if (images != null && images.size() > 0) {
                uploadMedia(Operation.Action.PROFILE_PIC, 1, images.get(0).path);
            }
        } else if (requestCode == PICK_VIDEO && data.getStringExtra("data") != null) {
            uploadMedia(Operation.Action.PROFILE_VIDEO, 2, data.getStringExtra("data"));
        }
    }

    private void uploadMedia(int actionType, int fncType, String path) {
        Toast.makeText(this, "Uploading..", Toast.LENGTH_SHORT).show();
        Intent upload = new Intent(this, NetworkOperationService.class).putExtra("OperationType", Operation.USER_ACCOUNT)
                .putExtra("ActionType", actionType).putExtra("fnc_type", fncType).putExtra("murl", path);
        // After the media itself the service uploads the picture's two sizes or the video's thumbnail,
        // then sets the media; it clears these folders once done.
        if (fncType == 1) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 100);
            options.inJustDecodeBounds = false;
            Bitmap picture = BitmapFactory.decodeFile(path, options);
            if (picture == null) {
                Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                return;
            }
            String big = save(Bitmap.createScaledBitmap(picture, 100, 100, true), "saved_images");
            String small = save(Bitmap.createScaledBitmap(picture, 40, 40, true), "saved_images");
            if (big == null || small == null) {
                Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                return;
            }
            upload.putExtra("bigmurl", big).putExtra("smallmurl", small);
        } else {
            String thumb = save(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND), "SyncYu/Thumbnail");
            if (thumb == null) {
                Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                return;
            }
            upload.putExtra("thumimg", thumb);
        }
        startService(upload);
    }

    /** Writes the bitmap as a JPEG into the folder on external storage and gives its path, or null if it fails. */
    private String save(Bitmap bitmap, String folder) {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + System.nanoTime() + ".jpg");
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    return null;
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }

    private void updateUI(UserAccount account) {
        profile = account.getProfile();
        userName.setText(profile.getProfilename());
        userEmail.setText(profile.getLocation() != null ? profile.getLocation() : "Unknown City");
        followCount.setText(String.valueOf(profile.getFollowerscount()));
        followingCount.setText(String.valueOf(profile.getFollowingCnt()));
        Glide.with(this).load(profile.getProfilePic()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_user).dontAnimate().into(userProfileImage);
        if (profile.getUserStar() == 0) {
            mUserStar.setImageResource(R.drawable.ic_nostar);
        } else {
            mUserStar.setImageResource(CommunityUtils.getUserStar(profile.getUserStar()));
        }
        if (viewPager.getAdapter() == null) {
            setupViewPager(account);
        }
    }

    private void setupViewPager(UserAccount account) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        Bundle args = new Bundle();
        args.putSerializable("u_arr", account.getProfile());
        UserProfilePostFragment userProfilePostFragment = new UserProfilePostFragment();
        userProfilePostFragment.setArguments(args);
        adapter.addFragment(userProfilePostFragment, "Timeline");
        UserProfileDetailsFragment userProfileDetailsFragment = new UserProfileDetailsFragment();
        userProfileDetailsFragment.setArguments(new Bundle(args));
        adapter.addFragment(userProfileDetailsFragment, "Profile");
        if (ownProfile) {
            adapter.addFragment(new UserFollowersFragment(), "Followers");
            adapter.addFragment(new UserFollowingFragment(), "Following");
            adapter.addFragment(new FriendListFragment(), "Friends");
            adapter.addFragment(new FriendRequestFragment(), "Requests");
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Jzvd.releaseAllVideos();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Jzvd.releaseAllVideos();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mUpdateListener);
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int operationType = intent.getIntExtra("OperationType", -1);
            if (operationType == Operation.USER_ACCOUNT && intent.getSerializableExtra("ResultData") instanceof UserAccount) {
                UserAccount account = (UserAccount) intent.getSerializableExtra("ResultData");
                if (account.getProfile() != null && account.getProfile().getUserId() == userId) {
                    UIUtils.hideProgressDialog();
                    updateUI(account);
                }
            } else if (ownProfile && operationType == Operation.FOLLOW && intent.getIntExtra("ActionType", -1) == Operation.Action.FETCHCOUNT) {
                followCount.setText(String.valueOf(mLocalSession.getFollowerCount()));
                followingCount.setText(String.valueOf(mLocalSession.getFollowingCount()));
            } else if (ownProfile && intent.getIntExtra("ActionType", -1) == 5 && intent.getStringExtra("murl") != null) {
                String url = intent.getStringExtra("murl");
                // The service answers both uploads with ActionType 5 and echoes the request's fnc_type.
                if (intent.getIntExtra("fnc_type", 0) == 2) {
                    mLocalSession.saveUserVideo(url);
                } else {
                    mLocalSession.saveUserImage(url);
                    Glide.with(UserProfileActivity.this).load(url).placeholder(R.drawable.img_user).dontAnimate().into(userProfileImage);
                }
            }
        }
    }

    /**
     * NonFriendProfileActivity's pager adapter (fragments with titles) under the name its callers use.
     */
    static class Adapter extends NonFriendProfileActivity.Adapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }
    }
}
