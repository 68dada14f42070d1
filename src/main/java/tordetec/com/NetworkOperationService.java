package tordetec.com;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.gson.JsonObject;
import java.io.File;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import tordetec.com.adverts.usermodule.UserMobileVerfication;
import tordetec.com.adverts.vendormodule.VendorBusinessDetails;
import tordetec.com.adverts.vendormodule.VendorClickDate;
import tordetec.com.adverts.vendormodule.VendorDashBordActivity;
import tordetec.com.adverts.vendormodule.VendorGetAdvertsCategories;
import tordetec.com.adverts.vendormodule.VendorHistory;
import tordetec.com.adverts.vendormodule.VendorRenewRequestAdvertData;
import tordetec.com.adverts.vendormodule.VendorSingleAdvertData;
import tordetec.com.firebase.FirebaseIDService;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.AccountSettings;
import tordetec.com.model.BlockUser;
import tordetec.com.model.CategoryItem;
import tordetec.com.model.CityOfferItem;
import tordetec.com.model.Class1ad;
import tordetec.com.model.CommentItem;
import tordetec.com.model.Community;
import tordetec.com.model.Follow;
import tordetec.com.model.FriendItem;
import tordetec.com.model.InstallDetails;
import tordetec.com.model.LikeItem;
import tordetec.com.model.MediaItem;
import tordetec.com.model.MerchantDetails;
import tordetec.com.model.MerchantItem;
import tordetec.com.model.MessageItem;
import tordetec.com.model.Money;
import tordetec.com.model.NotificationItem;
import tordetec.com.model.PostItem;
import tordetec.com.model.Queen;
import tordetec.com.model.QuizSlotList;
import tordetec.com.model.SaveSettings;
import tordetec.com.model.ShoutoutItem;
import tordetec.com.model.UserAccount;
import tordetec.com.model.UserContacts;
import tordetec.com.model.WithdrawResponse;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.ServiceManager;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.ProgressRequestBody;
import tordetec.com.utils.UIUtils;
import tordetec.com.utils.Utils;
import tordetec.com.videoQuiz.VideoQuizSlotActivity;
import tordetec.com.videoQuiz.VideoQuizTimerActivity;

public class NetworkOperationService extends IntentService {
    private static final String TAG = NetworkOperationService.class.getSimpleName();
    private NetworkOperation mNetworkOperation;
    private NetworkOperation mVideoNetworkOperation;
    public static final String PAGINATION_TYPE = "PaginationType";
    private String deviceId = "", IpAddress = "";
    private String device_type = "2";
    private int version_code = 0;

    private static final int NOTIFICATION_TYPE_LIKE = 1;
    private static final int NOTIFICATION_TYPE_COMMENT = 2;
    private static final int NOTIFICATION_TYPE_FRIEND_REQ_ACCEPTED = 3;
    private ArrayList<FriendItem> friendItems = new ArrayList<>();


    private LocalStorage mLocalStorage;
    private LocalSession mLocalSession;

    static String getTag() {
        return TAG;
    }

    /**
     * A constructor is required, and must call the super IntentService(String)
     * constructor with a name for the worker thread.
     */
    public NetworkOperationService() {
        super(TAG);
    }

    /**
     * The given name is ignored; the worker thread is always named after this class.
     *
     * @param name : Name of service
     */
    public NetworkOperationService(String name) {
        super(TAG);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        new TaskManager(intent).start();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        mLocalSession = new LocalSession(this);
        mLocalStorage = LocalStorage.getInstance();


        Retrofit retrofit = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // video streaming server
        Retrofit retrofit1 = new Retrofit.Builder().client(getUnsafeOkHttpClient().build())
                .baseUrl(AppConfig.BASE_VIDEO_URL).addConverterFactory(GsonConverterFactory.create())
                .build();

        deviceId = Utils.GetDeviceid(this);
        IpAddress = Utils.getLocalIpAddress(this);
        version_code = Utils.GetAppVersion(this);

        mNetworkOperation = retrofit.create(NetworkOperation.class);
        mVideoNetworkOperation = retrofit1.create(NetworkOperation.class);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Builds a client that accepts any server certificate and any host name.
     *
     * @return the client builder
     */
    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[]{};
                }
            }};

            // Install the all-trusting trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            // Create an ssl socket factory with our all-trusting manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.connectTimeout(60, TimeUnit.MINUTES);
            builder.readTimeout(60, TimeUnit.MINUTES);
            builder.addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor());

            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });

            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @return the cached client for the main API
     */

    private OkHttpClient getClient() {

        final int cacheSize = 10 * 1024 * 1024; // 10 MiB

        Cache cache = new Cache(getCacheDir(), cacheSize);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.MINUTES)
                .readTimeout(60, TimeUnit.MINUTES)
                .cache(cache);

        clientBuilder.addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor());
        clientBuilder.socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()));
        return clientBuilder.build();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    class NotificationTask extends AsyncTask {
        Context appContext;
        ArrayList<NotificationItem> notificationItems;

        @Override
        protected Object doInBackground(Object[] params) {
            return checkAppInBackground((Context[]) params);

        }

        @Override
        protected void onPostExecute(Object o) {
            showSummary((Boolean) o);
        }

        public NotificationTask(ArrayList<NotificationItem> notificationItems) {
            this.notificationItems = notificationItems;
            Log.i(TAG, "NotificationTask....");
        }


        protected Boolean checkAppInBackground(Context... params) {
            Log.i(TAG, "NotificationTask doInBackground.....");
            appContext = params[0].getApplicationContext();

            return AppConfig.isAppIsInBackground();
        }

        protected void showSummary(Boolean isAppInBackground) {
            super.onPostExecute(isAppInBackground);
            String summaryText = "";
            if (isAppInBackground) {
                if (notificationItems.size() == 1) {

                    NotificationItem notificationItem = notificationItems.get(0);


                    String additionalText = "";
                    if (notificationItem.getTotalCount() != 1) {
                        additionalText = " and " + notificationItem.getTotalCount() + " other people ";
                    }
                    if (notificationItem.getNotificationType() == NOTIFICATION_TYPE_LIKE) {

                        summaryText = notificationItem.getUserName() + additionalText + " Nodded for your post";

                    } else if (notificationItem.getNotificationType() == NOTIFICATION_TYPE_COMMENT) {
                        summaryText = notificationItem.getUserName() + additionalText + " Commented on your post";
                    } else if (notificationItem.getNotificationType() == NOTIFICATION_TYPE_FRIEND_REQ_ACCEPTED) {
                        summaryText = notificationItem.getUserName() + " accepted your Sync request";
                    }

                } else if (notificationItems.size() > 1) {
                    summaryText = "You have " + notificationItems.size() + " notification" + ((notificationItems.size() == 1) ? "" : "s");
                }
            } else {
                DebugLog.d(TAG, "Bondly app in foreground! ");
            }
        }
    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(getTag(), " BroadcastReceiver.................batteryReceiver");

            ServiceManager serviceManager = new ServiceManager(context);
            if (serviceManager.isNetworkAvailable()) {
                // notification fetch request, built but not started
                Intent intent1 = new Intent(context, NetworkOperationService.class);
                intent1.putExtra("OperationType", Operation.NOTIFICATION);
                intent1.putExtra("ActionType", Operation.Action.FETCH);

            }

        }
    };

    private void showNotification(String title, int notificationTag) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle("Bondly");
        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent notification = new Intent(this, MainActivity.class);
        notification.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notification.putExtra("nid", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notification, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setSmallIcon(R.drawable.ic_notification_icon);
        mBuilder.setContentText(title);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(title));

        mBuilder.setLights(Color.GREEN, 300, 300);

        mBuilder.setAutoCancel(true);

        mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);

// Builds the notification and issues it.


        mNotifyMgr.notify(notificationTag, mBuilder.build());
    }

    private void checkAppVersion(UserAccount mUserAccount) {
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            int versionCode = info.versionCode;
            String versionName = mUserAccount.getVersionName();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocalStorage.closeDB();

        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }

    }

    private class TaskManager extends Thread {
        Intent intent;
        String mediaUrlKey = "MediaUrl";
        String mediaPostIdKey = "MediaPostId";


        public TaskManager(Intent intent) {
            this.intent = intent;
            mLocalStorage.openDB();
        }

        @Override
        public void run() {
            super.run();

            doInBackground();
        }

        private void doInBackground() {

            Log.i(TAG, "doInBackground");
            if (intent != null) {

                // "OperationType" picks the area, "ActionType" the request within it
                int operationType = intent.getIntExtra("OperationType", -1);
                switch (operationType) {
                    case Operation.USER_ACCOUNT:
                        Log.i(TAG, "Operation.USER_ACCOUNT");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case Operation.Action.CREATE:
                                Log.i(TAG, "Operation.Action.CREATE");
                                createAccount();
                                break;
                            case Operation.Action.UPDATE:
                                Log.i(TAG, "Operation.Action.UPDATE");
                                updateAccount();
                                break;
                            case Operation.Action.DELETE:
                                Log.i(TAG, "Operation.Action.DELETE");
                                deleteAccount();
                                break;
                            case Operation.Action.FETCH:
                                Log.i(TAG, "Operation.Action.FETCH");
                                getUserProfile();
                                break;


                            case Operation.Action.DEACTIVATE:
                                deactivateAccount();
                                break;
                            case Operation.Action.PROFILE_PIC:
                                updateProfileMedia();
                                break;
                            case Operation.Action.PROFILE_VIDEO:
                                updateProfileMedia();
                                break;

                            case Operation.Action.LOGIN:
                                GetLogin();
                                break;

                            case Operation.Action.UPDATE_FB_KEY:
                                updateFireBaseKey();
                                break;
                            case Operation.Action.UPDATEFCM:
                                updateFcm();
                                break;

                            case Operation.Action.GENDERUPDATE:
                                Log.i(TAG, "Operation.Action.UPDATEGENDER");
                                updateGender();
                                break;
                        }
                        break;
                    case Operation.LIKE:
                        Log.i(TAG, "Operation.LIKE");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case Operation.Action.CREATE:
                                likePost();
                                break;
                            case Operation.Action.FETCH:
                                getLikesFromServer();
                                break;
                        }
                        break;

                    case Operation.COMMENT:
                        Log.i(TAG, "Operation.COMMENT");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case Operation.Action.CREATE:
                                createComment();
                                break;
                            case Operation.Action.UPDATE:
                                updateComment();
                                break;
                            case Operation.Action.DELETE:
                                deleteComment();
                                break;
                            case Operation.Action.FETCH:
                                getComments();
                                break;
                        }
                        break;


                    case Operation.MEDIA:
                        Log.i(TAG, "Operation.MEDIA");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case Operation.Action.FETCH:
                                getMediaFiles();
                                break;
                        }
                        break;
                    case Operation.NOTIFICATION:
                        Log.i(TAG, "Operation.NOTIFICATION");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case Operation.Action.FETCH:
                                getNotificationsItems();
                                break;
                        }
                        break;

                    case Operation.FRIENDS_REQUEST:
                        Log.i(TAG, "Operation.FRIENDS_REQUEST");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case Operation.Action.CREATE:
                                sendFriendRequest();
                                break;
                            case Operation.Action.DELETE:
                                unfriend();
                                break;
                            case Operation.Action.FETCH:
                                getFriendList();
                                break;
                            case Operation.Action.SEARCH:
                                searchFriend();
                                break;
                            case Operation.Action.ACCEPT:
                                acceptRequest();
                                break;

                            case Operation.Action.REJECT:
                                rejectRequest();
                                break;
                            case Operation.Action.FETCHALL:
                                getAllFriendsList();
                                break;
                            case Operation.Action.SEARCHALL:
                                searchFriendInList();
                                break;

                            case Operation.Action.FETCHREQUEST:
                                getFriendRequest();
                                break;

                            case Operation.Action.MOREFETCH:
                                // runs on its own thread
                                Thread syncContactsThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getFriendListV2();
                                    }
                                });

                                syncContactsThread.start();
                                break;

                        }

                        break;

                    case Operation.CITY_OFFER:
                        Log.i(TAG, "Operation.CITY_OFFER");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case Operation.Action.CREATE:
                                createCityOffer();
                                break;
                            case Operation.Action.FETCH:
                                getCityOfferList();
                                break;

                            case Operation.Action.UPDATE:
                                viewhistoryCityofferList();
                                break;
                            case Operation.Action.SEARCH:
                                searchCityOfferList();
                                break;

                            case Operation.Action.VIEWHISTORY:
                                viewhistoryCityofferList();
                                break;

                            case Operation.Action.UPDATECITYOFFER:
                                udateCityOfferDetails();
                                break;

                        }
                        break;
                    case Operation.CHAT:
                        Log.i(TAG, "Operation.CHAT");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case Operation.Action.CREATE:
                                sendChatMessage();
                                break;
                            case Operation.Action.UPDATE:
                                changeMessageStatus();
                                break;
                            case Operation.Action.DELETE:
                                deleteMessages();
                                break;
                            case Operation.Action.FETCH:
                                getChatMessages();
                                break;
                            case Operation.Action.CHATFETCH:
                                getFriendChatMessages();
                                break;
                            case Operation.Action.ALLDELETE:
                                deleteMessagesbyfriendid();
                                break;
                        }
                        break;
                    case Operation.SHOUTOUT:
                        Log.i(TAG, "Operation.SHOUTOUT");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case Operation.Action.CREATE:
                                uploadAudioFile();
                                break;
                            case Operation.Action.UPDATE:
                                viewShoutout();
                                break;
                            case Operation.Action.SHARE:
                                shareShoutout();
                                break;
                            case 63:
                                shoutoutCommentViews();
                                break;
                        }
                        break;

                    case Operation.TROLL:
                        Log.i(TAG, "Operation.TROLL");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case Operation.Action.CREATE:
                                trollPost();
                                break;
                            case Operation.Action.FETCH:
                                getTrollsFromServer();
                                break;
                        }
                        break;

                    case Operation.COMMUNITIES:
                        getCommunityList();
                        break;
                    case Operation.CATEGORIES:
                        getCategoryList();
                        break;

                    case Operation.MERCHANTOFFER:
                        Log.i(TAG, "Operation.MERCHANTOFFER");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case Operation.Action.FETCH:
                                getMerchatOfferList();
                                break;
                        }
                        break;
                    case Operation.MERCHANTOFFERDETAILS:
                        Log.i(TAG, "Operation.MERCHANTOFFERDETAILS");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case Operation.Action.VIEWHISTORY:
                                getMerchantCityOfferDetails();
                                break;
                            case Operation.Action.INACTIVEOFFER:
                                Log.i(TAG, "Operation.INACTIVEOFFER");
                                inActiveCityofferAgain();
                                break;
                        }
                        break;

                    case Operation.ACTIVE_AGAIN:
                        Log.i(TAG, "Operation.ACTIVE_AGAIN");
                        activeCityofferAgain();
                        break;
                    case Operation.ACCOUNTSETTINGS:
                        Log.i(TAG, "Operation.ACCOUNTSETTINGS");
                        switch (intent.getIntExtra("ActionType", -1)) {


                            case Operation.Action.FETCH:
                                getUserSettings();
                                break;
                        }
                        break;


                    case Operation.SAVESETTINGS:
                        Log.i(TAG, "Operation.SAVESETTINGS");
                        switch (intent.getIntExtra("ActionType", -1)) {


                            case Operation.Action.UPDATE:
                                getsaveUserSettings();
                                break;
                        }
                        break;

                    case Operation.POST:
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case Operation.Action.CREATE:
                                createPost();
                                break;
                            case Operation.Action.UPDATE:
                                updatePost();
                                break;
                            case Operation.Action.DELETE:
                                deletePostByID();
                                break;

                            case Operation.Action.FETCH:
                                fetchPostList();
                                break;

                            case Operation.Action.POSTFETCH:
                                fetchUserPostList();
                                break;
                            case Operation.Action.UPLOAD:
                                uploadFile();
                                break;
                            case Operation.Action.VIDEOVIEW:
                                videoViewCount();
                                break;
                            case Operation.Action.NEWSVIEW:
                                newsViewCount();
                                break;
                            case Operation.Action.HIDEPOST:
                                hidePost();
                                break;
                            case Operation.Action.SPAMPOST:
                                SpamPost();
                                break;
                            case Operation.Action.UPLOADVIDEO:
                                uploadVideoFile();
                                break;
                            case Operation.Action.POST_UPDATE:
                                postUpdate();
                                break;
                            case Operation.Action.FAILEDPOST:
                                FailedPost();
                                break;

                        }
                        break;


                    case Operation.FOLLOW:
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case Operation.Action.CREATE:
                                createFollow();
                                break;

                            case Operation.Action.FETCH:
                                getFollowList();
                                break;

                            case Operation.Action.FETCHALL:
                                getFollowingList();
                                break;


                            case Operation.Action.FETCHCOUNT:
                                getFollowCount();
                                break;
                            case Operation.Action.UNFOLLOW:
                                UnFollow();
                                break;

                            case Operation.Action.BLOCK:
                                blockuser();
                                break;

                            case Operation.Action.UNBLOCK:
                                unBlockuser();
                                break;

                            case Operation.Action.REMOVEFOLLOW:
                                removeFollower();
                                break;

                            case Operation.Action.BLOCKEDUSERLIST:
                                getBlockedlist();
                                break;
                            case Operation.Action.GETFOLLOWERLIST:
                                getFollowerlist();
                                break;

                            case Operation.Action.TRACKNOTIFICATION:
                                trackNotification();
                                break;

                            case Operation.Action.PENDING_REQUEST:
                                getPendingRequests();
                                break;

                            case Operation.Action.NEW_FOLLOW_REQUEST:
                                createNewFollowRequest();
                                break;

                            case Operation.Action.SEARCH_FOLLOWER:
                                seachFollowers();
                                break;
                        }
                        break;

                    case Operation.INSTALL:
                        Log.i(TAG, "Operation.INSTALL");
                        installDetails();
                        break;

                    case Operation.USER_CONTACTS:
                        Log.i(TAG, "Operation.USER_CONTACTS");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case Operation.Action.UPDATE:
                                getuserContacts();
                                break;

                        }
                        break;

                    case Operation.ADVERTS_VENDOR:

                        Log.i(TAG, "Operation.ADVERTS_VENDOR");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case Operation.Action.GETADVERTSAVEADVERTS:
                                vendor_saveAdverts();
                                break;

                            case 75:
                                vendor_payment();
                                break;

                            case Operation.Action.GETADVERTHISTORY:
                                vendor_vendorAdvertsHistory();
                                break;

                            case Operation.Action.SAVEVENDORDETAILS:
                                vendor_saveBusinessDetails();
                                // the business status is fetched again after saving
                                vendor_vendorBusinessStatusDetails();
                                break;

                            case Operation.Action.SAVEVENDOREDITEDDETAILS:
                                vendor_EditedBusinessDetails();
                                break;

                            case Operation.Action.GETADVERTSDETAILS:
                                vendor_details();
                                break;

                            case Operation.Action.GETADVERTSREBUSINESSSTATUS:
                                vendor_vendorBusinessStatusDetails();
                                break;

                            case Operation.Action.GETADVERTSUSERDETAILS:
                                vendor_User_click_details();
                                break;

                            case Operation.Action.GETADVERTSRENEWREQUEST:
                                renewRequestAdvertData();
                                break;

                            case Operation.Action.GETADVERTSCATEGORIES:
                                vendor_getAdvertsCategories();
                                break;


                        }
                        break;

                    case Operation.ADVERTS_USER:
                        Log.i(TAG, "Operation.ADVERTS_USER");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case Operation.Action.GETCLASS1ADS:
                                getClass1Ads();
                                break;
                            case Operation.Action.GETCLASS2ADS:
                                getClass2Ads();
                                break;
                            case Operation.Action.GETCLASS3ADS:
                                getClass3Ads();
                                break;
                            case Operation.Action.ADVERTENTRY:
                                getAdvertEntry();
                                break;

                            case Operation.Action.SAVEVIEWEDAD:
                                getSaveUserViewedAd();
                                break;


                            case Operation.Action.REACTIVATION:
                                getAdReactivation();
                                break;

                            case Operation.Action.ADVERDINTEREST:
                                getadvertInterests();
                                break;

                            case 66:
                                getMoneyTransaction();
                                break;

                            case Operation.Action.POINTSTRANSACTION:
                                getPointsTransaction();
                                break;

                            case Operation.Action.CLASS1HISTORY:
                                getClass1History();
                                break;
                            case Operation.Action.CLASS2HISTORY:
                                getClass2History();
                                break;
                            case Operation.Action.CLASS3HISTORY:
                                getClass3History();
                                break;
                            case Operation.Action.USERREVIST:
                                getUserRevisit();
                                break;
                            case 78:
                                getMoneyReqest();
                                break;
                            case 79:
                                getLicenseAccept();
                                break;
                            case Operation.Action.USERMOBILEVERFICATIONSTATUS:
                                getUserMobileVerificationStatus();
                                break;

                        }
                        break;
                    case Operation.CONTEST_PROGRAM:
                        Log.i(TAG, "Operation.CONTEST_PROGRAM");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case Operation.Action.QUEENCONTEST:
                                QueenContestList();
                                break;
                            case Operation.Action.REGISTRATION:
                                registerForContest();
                                break;
                            case Operation.Action.CONTESTVOTE:
                                VoteContest();
                                break;

                        }
                        break;

                    case Operation.VENDOR_QUIZ:
                        Log.i(TAG, "Operation.VENDOR_QUIZ");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case Operation.Action.FETCH:
                                getQuizSlotList();
                                break;
                            case Operation.Action.QUIZ_TIMER:
                                getQuizTimer();
                                break;
                            case Operation.Action.QUIZ_SAVE:
                                saveWiningUser();
                                break;
                            case Operation.Action.QUIZ_REMINDER:
                                getQuizReminder();
                                break;
                            case Operation.Action.QUIZ_REMINDER_WITH_NUMBER:
                                getQuizReminderWithNumber();
                                break;

                        }
                        break;

                    case Operation.PAYTM:
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case Operation.Action.SAVE_PAYTM_NUMBER:
                                savePayTm_Number();
                                break;

                            case Operation.Action.GET_PAYTM_STATUS:
                                getPaytmDetails();
                                break;


                        }
                        break;
                }

            }
        }

        private String getLogTag() {
            return TAG;
        }

        private void sendBroadcast(Intent i) {
            NetworkOperationService.this.sendBroadcast(i);
        }

        private void getuserContacts() {
            DebugLog.i(getTag(), "getuserContacts(): ");
            String cnt_arr = intent.getStringExtra("cnt_arr") ;
            int userId = mLocalSession.getUserId();
            String appToken = MD5Authentication.getAppToken("");
            mNetworkOperation.getuserContacts(userId, appToken, IpAddress, deviceId, version_code, device_type, cnt_arr)
                    .enqueue(new Callback<UserContacts>() {
                        @Override
                        public void onResponse(Call<UserContacts> call, Response<UserContacts> response) {
                            // A status of 5 goes to authenticationFailed() before any other
                            // handling. Every callback in this class checks it first.
                            if ((response.body() != null) && (response.body().isSuccess() == 5)) {
                                authenticationFailed();
                            } else if (response.body() != null && response.body().isSuccess() == 1) {
                                DebugLog.i(getTag(), "getuserContacts()  = [" + response.body().getMessage() + "] ");
                                // The read status is stored only on status 1. Other bodies are
                                // dropped without calling updateUI(); only a transport failure
                                // calls it.
                                mLocalSession.saveContactReadStatus(2);
                            }
                        }

                        @Override
                        public void onFailure(Call<UserContacts> call, Throwable t) {
                            DebugLog.d(getTag(), "getuserContacts() onFailure()");
                            updateUI();
                        }
                    });
        }

        private void updateFireBaseKey() {}
        private void createCityOffer(){
            CityOfferItem cityOfferItem = (CityOfferItem) intent.getSerializableExtra("CityOfferItem");
            String fileUrl  = cityOfferItem.getImgUrl();
            final int userId = mLocalSession.getUserId();
            int cityId = cityOfferItem.getCityId();
            String userId_ = String.valueOf(userId);
            String cityId_ = String.valueOf(cityId);
            String cat_id = String.valueOf(cityOfferItem.getCategoryId());
            String latitude = String.valueOf(cityOfferItem.getLatitude());
            String longitude = String.valueOf(cityOfferItem.getLongitude());
            String appToken = MD5Authentication.getAppToken("");
            final RequestBody mUserId = RequestBody.create(MediaType.parse("text/plain"), userId_);
            final RequestBody mCity_Id = RequestBody.create(MediaType.parse("text/plain"), cityId_);
            final RequestBody mlatitude = RequestBody.create(MediaType.parse("text/plain"), latitude);
            final RequestBody mlongitude = RequestBody.create(MediaType.parse("text/plain"), longitude);
            final RequestBody mcat_Id = RequestBody.create(MediaType.parse("text/plain"), cat_id);
            final RequestBody mduration = RequestBody.create(MediaType.parse("text/plain"), cityOfferItem.getValidity());
            final RequestBody mAppPushMessage = RequestBody.create(MediaType.parse("text/plain"), cityOfferItem.getTitle());
            final RequestBody mmobile = RequestBody.create(MediaType.parse("text/plain"), cityOfferItem.getMobileNUmber());
            final RequestBody mofrmsg = RequestBody.create(MediaType.parse("text/plain"), cityOfferItem.getOfferDescription());
            final RequestBody mpincode = RequestBody.create(MediaType.parse("text/plain"), cityOfferItem.getPincode());
            final RequestBody mbprice = RequestBody.create(MediaType.parse("text/plain"), cityOfferItem.getPrice());
            final RequestBody mkeywords = RequestBody.create(MediaType.parse("text/plain"), cityOfferItem.getKeywords());
            final RequestBody mbcname = RequestBody.create(MediaType.parse("text/plain"), cityOfferItem.getAddress());
            final RequestBody postorderid_ = RequestBody.create(MediaType.parse("text/plain"), intent.getStringExtra("orderid"));
            final RequestBody postpaymentid_ = RequestBody.create(MediaType.parse("text/plain"), intent.getStringExtra("paymentid"));
            final RequestBody posttransactionid_ = RequestBody.create(MediaType.parse("text/plain"), intent.getStringExtra("transactionid"));
            final RequestBody postpaymenttype_ = RequestBody.create(MediaType.parse("text/plain"), intent.getStringExtra("paymenttype"));
            final RequestBody mAppToken = RequestBody.create(MediaType.parse("text/plain"), appToken);

            // When userId is 0 or the image path is null, nothing is sent and no notification is
            // shown; the case is only logged. The form parts above are built before this check
            // either way.
            if (fileUrl != null && userId != 0) {
                DebugLog.i(getTag(), "uploadFile() fileUrl = [" + fileUrl + "] ");

                File file = new File(fileUrl);
                // The notification id is the user id. Progress, success and failure for this
                // upload therefore replace one another in one notification, and two uploads by the
                // same user share it.
                final NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(NetworkOperationService.this);
                builder.setContentTitle("Offer").setContentText("Uploading..").setSmallIcon(R.drawable.ic_notification_icon);
                ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        // The maximum is 100, so the percentage from ProgressRequestBody is shown
                        // on a 0..100 scale.
                        builder.setProgress(100, percentage, false);
                        notificationManager.notify(userId, builder.build());
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
                MultipartBody.Part mfile = MultipartBody.Part.createFormData("mfile", file.getName(), fileBody);
                mNetworkOperation.createCityOffer(mfile, mUserId, mCity_Id, mAppPushMessage, mmobile, mofrmsg, mpincode, postorderid_,postpaymentid_, posttransactionid_, postpaymenttype_, mbprice, mcat_Id, mbcname, mkeywords,
                        mlatitude, mlongitude, mduration, deviceId, IpAddress, device_type, version_code, mAppToken)
                        .enqueue(new Callback<CityOfferItem>() {
                            @Override
                            public void onResponse(Call<CityOfferItem> call, Response<CityOfferItem> response) {
                                if ((response.body() != null) && (response.body().isSuccess() == 5)) {
                                    authenticationFailed();
                                } else {
                                    CityOfferItem cityOfferItem = response.body();
                                    // The database is opened before the success check, so it is
                                    // opened for non-success bodies as well.
                                    mLocalStorage.openDB();
                                    if (cityOfferItem != null && cityOfferItem.isSuccess() == 1) {
                                        DebugLog.d(getTag(), "createCityOffer() onResponse() success   cid : " + cityOfferItem.getCityOfferId() );
                                        DebugLog.d(getTag(), "createCityOffer() onResponse() success   url : " + cityOfferItem.getImgUrl() );
                                        // setProgress(0, 0, false) removes the progress bar and
                                        // leaves only the text.
                                        builder.setContentText("Updated successfully !").setProgress(0, 0, false);;
                                        notificationManager.notify(userId, builder.build());

                                        // The saved row keeps the id and image URL from the server
                                        // reply. City and user come from this request, and title,
                                        // mobile, description and pincode come from the plain
                                        // extras ("ofrtle" and others), not from the serialized
                                        // CityOfferItem. Status is set to 2.
                                        cityOfferItem.setCityId(cityId);
                                        cityOfferItem.setUserId(userId);
                                        cityOfferItem.setTitle(intent.getStringExtra("ofrtle"));
                                        cityOfferItem.setMobileNUmber(intent.getStringExtra("mobile_number"));
                                        cityOfferItem.setOfferDescription(intent.getStringExtra("ofrmsg"));
                                        cityOfferItem.setPincode(intent.getStringExtra("pincode"));
                                        cityOfferItem.setStatus(2);
                                        mLocalStorage.saveCityOfferItem(cityOfferItem);
                                    } else {
                                        Log.v(getTag(), "uploadFile() onResponse()   Body is null");
                                    }
                                    // This toast and updateUI() run for every reply except status
                                    // 5, whether or not it was a success.
                                    Toast.makeText(NetworkOperationService.this, "Posted", Toast.LENGTH_SHORT).show();
                                    updateUI();
                                }
                            }

                            @Override
                            public void onFailure(Call<CityOfferItem> call, Throwable t) {
                                // On a transport failure the same notification switches to failure
                                // text with its bar removed.
                                Log.e("Upload error:", "");
                                builder.setContentText("No network connection..!").setProgress(0, 0, false);;
                                notificationManager.notify(userId, builder.build());
                                t.printStackTrace();
                                updateUI();
                            }
                        });
            } else {
                DebugLog.i(getTag(), "Exiting from uploadFile() due to fileUrl = [" + fileUrl + "]  userId : " + userId);
            }

        }
        private void seachFollowers(){
            DebugLog.i(getTag(), "seachFollowers()");
            String keywords_ = intent.getStringExtra("sstr");
            int userId = mLocalSession.getUserId();
            int cat_id = intent.getIntExtra("Type", 0);
            int friendype_ = intent.getIntExtra("FriendId", 0);
            // The token input is the search text, user id and type joined as strings, so "ann", 42
            // and 3 give "ann423". If the "sstr" extra is absent, Java concatenation writes "null"
            // in its place and a token is still computed.
            String appToken_ = MD5Authentication.getAppToken(keywords_ + userId + cat_id);
            DebugLog.i(getTag(), "seachFollowers()  SEARCH_TEXT : " + keywords_ +
                    " \n USER_ID : " + userId + " \n Type : " + cat_id + " \n FriendId : " + friendype_ + " \n appToken : " + appToken_);
            mNetworkOperation.serachFollowers(keywords_, userId, cat_id, friendype_,appToken_)
                    .enqueue(new Callback<UserAccount>() {
                        @Override
                        public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                            Intent intent_ = new Intent();
                            intent_.setAction(Operation.Action.UPDATED_COMPLETED);
                            if ((response.body() != null) && (response.body().isSuccess() == 5)) {
                                authenticationFailed();
                            } else {
                                if (response.body() != null && response.body() != null) {
                                    DebugLog.d(getTag(), "seachFollowers()-onResponse : " + response.body().getResponseMessage());
                                    DebugLog.d(getTag(), "seachFollowers()-onResponse UserAccountList : " + response.body().getUserAccountList().size());
                                    intent_.putExtra("ResultData", response.body());
                                }
                                // OperationType and ActionType are echoed from the request intent,
                                // or -1 when absent, so a receiver can match the result to its
                                // request. The broadcast is sent even when the body is null, and
                                // ResultData is then missing.
                                intent_.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                intent_.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
                                NetworkOperationService.this.sendBroadcast(intent_);
                            }
                        }

                        // A transport failure sends no broadcast and only calls updateUI(), so a
                        // receiver waiting on this search gets no result action.
                        @Override
                        public void onFailure(Call<UserAccount> call, Throwable t) {
                            DebugLog.i(getTag(), "seachFollowers()-onFailure : ");
                            updateUI();
                        }
                    });
        }

        private void searchFriend() {
            DebugLog.i(getTag(), "searchFriend()");
            String keywords_ = intent.getStringExtra("sstr");
            int userId = mLocalSession.getUserId();
            int searchlimit = intent.getIntExtra("limitval", 0);
            // The values are joined the same way: "ann", 42 and limit 10 give "ann4210". The limit
            // is 0 when the extra is missing.
            String appToken = MD5Authentication.getAppToken(keywords_+userId+searchlimit);
            DebugLog.i(getTag(), "searchFriend()  SEARCH_TEXT : " + keywords_ +
                    " \n USER_ID : " + userId + " \n SEARCH_LIMIT : " + searchlimit + " \n appToken : " + appToken);
            mNetworkOperation.searchFriends(keywords_, userId, searchlimit, deviceId, IpAddress, device_type, version_code, appToken)
                    .enqueue(new Callback<UserAccount>() {
                        @Override
                        public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                            Intent intent_ = new Intent();
                            intent_.setAction(Operation.Action.UPDATED_COMPLETED);
                            if ((response.body() != null) && (response.body().isSuccess() == 5)) {
                                authenticationFailed();
                            } else {
                                if (response.body() != null && response.body() != null) {
                                    DebugLog.d(getTag(), "searchFriend()-onResponse : " + response.body().getResponseMessage());
                                    DebugLog.d(getTag(), "searchFriend()-onResponse UserAccountList : " + response.body().getUserAccountList().size());
                                    intent_.putExtra("ResultData", response.body());
                                }
                                intent_.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                intent_.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
                                NetworkOperationService.this.sendBroadcast(intent_);
                            }
                        }

                        @Override
                        public void onFailure(Call<UserAccount> call, Throwable t) {
                            DebugLog.i(getTag(), "searchFriend()-onFailure : ");
                            updateUI();
                        }
                    });
        }

        private void searchFriendInList() {
            DebugLog.i(getTag(), "searchFriendInList()");
            String keywords_ = intent.getStringExtra("sstr");
            int userId = mLocalSession.getUserId();
            int searchlimit = intent.getIntExtra("limitval", 0);
            String appToken = MD5Authentication.getAppToken(keywords_+userId+searchlimit);
            DebugLog.i(getTag(), "searchFriendInList()  SEARCH_TEXT : " + keywords_ + " USER_ID : " + userId + " SEARCH_LIMIT : " + searchlimit + " appToken : " + appToken);
            mNetworkOperation.searchFriendsinlist(keywords_, userId, searchlimit, deviceId, IpAddress, device_type, version_code, appToken)
                    .enqueue(new Callback<UserAccount>() {
                        @Override
                        public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                            Intent intent_ = new Intent();
                            // This search broadcasts UPDATE_COMPLETED, while the other two
                            // searches broadcast UPDATED_COMPLETED. A receiver must register for
                            // the action that matches the search it started.
                            intent_.setAction(Operation.Action.UPDATE_COMPLETED);
                            if ((response.body() != null) && (response.body().isSuccess() == 5)) {
                                authenticationFailed();
                            } else {
                                if (response.body() != null && response.body() != null) {
                                    DebugLog.d(getTag(), "searchFriendInList()-onResponse : " + response.body().getResponseMessage());
                                    DebugLog.d(getTag(), "searchFriendInList()-onResponse UserAccountList : " + response.body().getUserAccountList().size());
                                    intent_.putExtra("ResultData", response.body());
                                }
                                intent_.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                intent_.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
                                NetworkOperationService.this.sendBroadcast(intent_);
                            }
                        }

                        @Override
                        public void onFailure(Call<UserAccount> call, Throwable t) {
                            DebugLog.i(getTag(), "searchFriendInList()-onFailure : ");
                            updateUI();
                        }
                    });
        }

        private void getFriendList() {
            int userId = mLocalSession.getUserId();
            // This version asks with the current time. getFriendListV2 uses the stored friends
            // update date instead.
            String mUpdatedAt = UIUtils.getcurrentTime();
            int limitval = intent.getIntExtra("limitval", 1);
            // The empty string forces string concatenation before hashing; without it userId +
            // limitval would be added as ints. With userId 42 and limitval 1 the input starts
            // "421", not 43, and the time follows.
            String appToken = MD5Authentication.getAppToken(userId + "" + limitval + mUpdatedAt);
            mNetworkOperation.getFriendList(userId, limitval, mUpdatedAt, deviceId, IpAddress, device_type, version_code, appToken)
                    .enqueue(new Callback<FriendItem>() {
                        @Override
                        public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {
                            if ((response.body() != null) && (response.body().isSuccess() == 5)) {
                                authenticationFailed();
                            } else {
                                if (response.body() != null && response.body() != null) {
                                    DebugLog.i(getTag(), "getFriendList onResponse() : " + response.body().getMessage());
                                    DebugLog.d(getTag(), "getFriendList onResponse() : " + response.body().getFriendItemList().size());
                                    DebugLog.d(getTag(), "getFriendList getFriendcount() : " + response.body().getFriendcount());
                                    DebugLog.d(getTag(), "getFriendList getRequestcount() : " + response.body().getRequestcount());
                                    // Counts are stored only on status 1, with "0" when the server
                                    // omits one. The friend rows below are saved for any reply
                                    // except status 5.
                                    if (response.body().isSuccess() == 1) {
                                        if (response.body().getFriendcount() != null) {
                                            mLocalSession.saveFriendcount((response.body().getFriendcount()));
                                        } else {
                                            mLocalSession.saveFriendcount(("0"));
                                        }
                                        if (response.body().getRequestcount() != null) {
                                            mLocalSession.saveRequestcount((response.body().getRequestcount()));
                                        } else {
                                            mLocalSession.saveRequestcount(("0"));
                                        }
                                    }
                                    // openDB() must run before saveFriend(). Each item in the list
                                    // is saved in turn, and an empty list saves nothing.
                                    mLocalStorage.openDB();
                                    for (FriendItem response1 : response.body().getFriendItemList()) {
                                        mLocalStorage.saveFriend(response1);
                                    }
                                }
                                updateUI();
                            }
                        }

                        @Override
                        public void onFailure(Call<FriendItem> call, Throwable t) {
                            DebugLog.d(getTag(), "getFriendList onFailure() : ");
                            updateUI();
                        }
                    });

        }

        private void getFriendListV2() {
            int userId = mLocalSession.getUserId();
            String mUpdatedAt = mLocalStorage.getFriendsUpdatedDate();
            int limitval = intent.getIntExtra("limitval", 1);
            // This joins the values the same way as getFriendList. The stored updated date goes
            // into the token only; it is not passed to getFriendListV2 as its own argument.
            String appToken = MD5Authentication.getAppToken(userId + "" + limitval + mUpdatedAt);
            DebugLog.d(getTag(), "getFriendListV2() onResponse() :  userId " + userId +
                    " limitval " + limitval + " updatedAt " + mUpdatedAt + " appToken " + appToken);
            mNetworkOperation.getFriendListV2(userId,limitval, appToken)
                            .enqueue(new Callback<FriendItem>() {
                        @Override
                        public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {
                            if ((response.body() != null) && (response.body().isSuccess() == 5)) {
                                authenticationFailed();
                            } else {
                                if(response.body() != null && response.body() != null) {
                                    DebugLog.i(getTag(), "getFriendListV2 onResponse() : " + response.body().getMessage());
                                    DebugLog.d(getTag(), "getFriendListV2 onResponse() : " + response.body().getFriendItemList().size());
                                    DebugLog.d(getTag(), "getFriendListV2 getFriendcount() : " + response.body().getFriendcount());
                                    DebugLog.d(getTag(), "getFriendListV2 getRequestcount() : " + response.body().getRequestcount());
                                    if (response.body().isSuccess() == 1){
                                    if(response.body().getFriendcount() != null) {
                                        mLocalSession.saveFriendcount((response.body().getFriendcount()));
                                    }else{
                                        mLocalSession.saveFriendcount(("0"));
                                    }
                                    if(response.body().getRequestcount() != null) {
                                        mLocalSession.saveRequestcount((response.body().getRequestcount()));
                                    }else{
                                        mLocalSession.saveRequestcount(("0"));
                                    }
                                    mLocalStorage.openDB();
                                    for (FriendItem response1 : response.body().getFriendItemList()){
                                        mLocalStorage.saveFriend(response1);
                                    }
                                        // Any mismatch between the server's friend count and the
                                        // local row count, higher or lower, schedules another
                                        // fetch. A count of "250" with 200 local rows fetches
                                        // more, while "200" with 200 rows stops. The count must
                                        // parse as a decimal integer here.
                                        DebugLog.d(getTag(), "getSize : " + getsize());
                                        DebugLog.d(getTag(), "Friend Count : " + Integer.parseInt(response.body().getFriendcount()));

                                        // Load the remaining friends when the local list is not complete yet
                                        if(Integer.parseInt(response.body().getFriendcount()) == getsize()){
                                            DebugLog.i(getTag(), "Friend list already loaded!");
                                        }else {

                                            // new Handler() binds to the looper of the thread
                                            // running this callback, which for Retrofit on Android
                                            // is the main thread by default. The follow-up request
                                            // is posted there 50 ms later instead of running
                                            // inside this onResponse.
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                public void run() {
                                                    getFriendListV2More(200);
                                                }
                                            }, 50);

                                        }
                                   }else if(response.body().isSuccess() == 2){
                                        DebugLog.i(getTag(), "getFriendListV2 onResponse() : " + response.body().getMessage());

                                   }
                                }
                                updateUI();
                            }

                        }

                        @Override
                        public void onFailure(Call<FriendItem> call, Throwable t) {
                            DebugLog.d(getTag(), "getFriendListV2 onFailure() : ");
                            updateUI();
                    }
                });

        }

        /**
         * This reads through the LocalStorage singleton, not mLocalStorage, and replaces the outer
         * friendItems field as a side effect.
         */
        public int getsize(){
            friendItems = LocalStorage.getInstance().getFriendListsize();
            return friendItems.size();
        }

		private void getFriendListV2More( final int limitval) {
			final int userId = mLocalSession.getUserId();
			String updatedAt = mLocalStorage.getFriendsUpdatedDate();

			// Parts are joined with no separator. For example, userId 12, limitval 200 and
			// updatedAt "abc" give "12200abc".
			String token = String.valueOf(userId) + limitval + updatedAt;   // token = user_id+limitval+updated_at
			String appToken = MD5Authentication.getAppToken(token);

			DebugLog.d(NetworkOperationService.getTag(), "getFriendListV2More() onResponse() :  userId " + userId
					+ " limitval " + limitval
					+ " updatedAt " + updatedAt);

			// enqueue returns at once, so the method ends before any page is saved.
			mNetworkOperation.getFriendListV2(userId, limitval, appToken).enqueue(new Callback<FriendItem>() {
				@Override
				public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {
					// Status 5 goes to authenticationFailed() and ends the callback, so no other
					// branch sees that body. Every callback in this class checks it first.
					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}
					if (response.body() != null && response.body()!= null){
						DebugLog.i(NetworkOperationService.getTag(), "getFriendListV2More onResponse() : " + response.body().getMessage());
						DebugLog.d(NetworkOperationService.getTag(), "getFriendListV2More onResponse() : " + response.body().getFriendItemList().size());
						if(response.body().isSuccess() == 1){
							mLocalStorage.openDB();

							List<FriendItem> friendItemList = response.body().getFriendItemList();
							for (FriendItem friendItem : friendItemList) {
								mLocalStorage.saveFriend(friendItem);
							}

							// fetch the next page of friends
							new Handler().postDelayed(new Runnable() {
								public void run() {
									// Pages advance by 200, so offsets run 0, 200, 400 and so on.
									// Paging keeps going while the server answers status 1 and
									// stops on any other status, a null body or a failure.
									int val = limitval+200;
									getFriendListV2More(val );
								}
							}, 50);

						} else if(response.body().isSuccess() == 2){
							DebugLog.i(NetworkOperationService.getTag(), "getFriendListV2More onResponse() : " + response.body().getMessage());
						}
					}
				}

				@Override
				public void onFailure(Call<FriendItem> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "getFriendListV2More onFailure() : ");
				}
			});
		}

		private void getFriendRequest() {
			final int userId = mLocalSession.getUserId();
			String currentTime = UIUtils.getcurrentTime();
			// The page value defaults to 1 when the request carries no limitval.
			int limitVal = intent.getIntExtra("limitval", 1);

			// The token mixes the user id, the page value and the current time.
			String token = String.valueOf(userId) + limitVal + currentTime;   // token = user_id+limitval+updatedat
			String appToken = MD5Authentication.getAppToken(token);

			DebugLog.d(NetworkOperationService.getTag(), "getFriendRequestList() onResponse() :  userId " + userId
					+ " limitval " + limitVal
					+ " updatedAt " + currentTime);

			mNetworkOperation.getFriendRequestList(userId, limitVal, appToken).enqueue(new Callback<FriendItem>() {
				@Override
				public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {
					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}
					if (response.body() != null && response.body()!= null){
						DebugLog.i(NetworkOperationService.getTag(), "getFriendRequestList onResponse() : " + response.body().getMessage());
						DebugLog.d(NetworkOperationService.getTag(), "getFriendRequestList onResponse() : " + response.body().getFriendItemList().size());
						DebugLog.d(NetworkOperationService.getTag(), "getFriendRequestList getFriendcount() : " + response.body().getFriendcount());
						DebugLog.d(NetworkOperationService.getTag(), "getFriendRequestList getRequestcount() : " + response.body().getRequestcount());
						if(response.body().isSuccess() == 1){

							// A missing count is stored as "0", so after status 1 the session
							// always holds both counts.
							if(response.body().getFriendcount()!=null){
								mLocalSession.saveFriendcount(response.body().getFriendcount());
							}else {
								mLocalSession.saveFriendcount("0");
							}
							if(response.body().getRequestcount()!=null){
								mLocalSession.saveRequestcount(response.body().getRequestcount());
							}else {
								mLocalSession.saveRequestcount("0");
							}

						}
						// This save runs for any non-null body other than status 5, not only for
						// status 1.
						mLocalStorage.openDB();

						List<FriendItem> friendItemList = response.body().getFriendItemList();
						for (FriendItem friendItem : friendItemList) {
							mLocalStorage.saveFriend(friendItem);
						}
					}
					// updateUI() runs after every response except status 5, including a null body.
					updateUI();
				}

				@Override
				public void onFailure(Call<FriendItem> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "getFriendRequestList onFailure() : ");
					updateUI();
				}
			});
		}

		private void getAllFriendsList() {
			final int userId = mLocalSession.getUserId();
			// The type extra defaults to 1 and enters only the token and the log. The call itself
			// does not take it.
			int type = intent.getIntExtra("ty", 1);

			String token = String.valueOf(userId) + type;
			String appToken = MD5Authentication.getAppToken(token);

			DebugLog.d(NetworkOperationService.getTag(), "getFriendList() onResponse() :  userId " + userId
					+ " type " + type);

		mNetworkOperation.getAllFriendList(userId, deviceId, IpAddress, device_type, version_code, appToken).enqueue(new Callback<FriendItem>() {
				@Override
				public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {
					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						DebugLog.i(NetworkOperationService.getTag(), "geAlltFriendList Failed() : " + response.body().getMessage());
						return;
					}

					// Only status 1 broadcasts the body. Any other status or a null body falls
					// through to updateUI().
					if(response.body() != null && response.body().isSuccess() == 1){

						DebugLog.i(NetworkOperationService.getTag(), "geAlltFriendList onResponse() : " + response.body().getMessage());
						DebugLog.d(NetworkOperationService.getTag(), "getAllFriendList onResponse() : " + response.body().getFriendItemList().size());
						FriendItem friendItem1 = response.body();

						Intent intent = new Intent();
						intent.setAction(Operation.Action.UPDATE_COMPLETED);
						// The local intent shadows the field, so TaskManager.this.intent is the
						// request. Its OperationType is echoed back so receivers can tell which
						// call finished; it is -1 when the extra is absent.
						intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
						intent.putExtra("ResultData", friendItem1);
						// Restricting the broadcast to this package keeps other apps from
						// receiving the result.
						intent.setPackage(NetworkOperationService.this.getPackageName());
						NetworkOperationService.this.sendBroadcast(intent);
					} else {
						updateUI();
					}
				}

				@Override
				public void onFailure(Call<FriendItem> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "getFriendList onFailure() : ");
					updateUI();
				}
			});
		}

		private void unfriend() {

			final int friend_id = intent.getIntExtra("uid", 0);
			// The id read from "unf_id" is the one used for every local delete below. The "uid"
			// value is only sent to the server.
			final int friend_name = intent.getIntExtra("unf_id", 0);
			String sUnfriendList = "";

			String appToken = MD5Authentication.getAppToken(sUnfriendList);

			mNetworkOperation.unfriend(friend_id, friend_name, deviceId, IpAddress, device_type, version_code, appToken).enqueue(new Callback<FriendItem>() {
				@Override
				public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					if (response.body() != null && response.body()!= null){
						DebugLog.d(NetworkOperationService.getTag(), "onResponse() : " + response.body().getMessage());

						FriendItem unfriendData = response.body();

						// The database is opened before any storage call. The friend, that
						// friend's chat messages, the list row for the returned request id and
						// that friend's posts are then removed in this order.
						mLocalStorage.openDB();
						mLocalStorage.unFriend(friend_name);

						mLocalStorage.deleteChatMessagebyfriendid(String.valueOf(friend_name));
						DebugLog.d(NetworkOperationService.getTag(), "unFriendId : " + friend_name);
						mLocalStorage.deleteFriendinlist(unfriendData.getRequestId());
						mLocalStorage.deletePostUnFriend(friend_name);

						// Failure sends the same bare broadcast, so listeners refresh whether or
						// not the unfriend succeeded.
						Intent intent = new Intent();
						intent.setAction(Operation.Action.UPDATE_COMPLETED);
						NetworkOperationService.this.sendBroadcast(intent);
					}
				}

				@Override
				public void onFailure(Call<FriendItem> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "onResponse() : ");
					Intent intent = new Intent();
					intent.setAction(Operation.Action.UPDATE_COMPLETED);
					NetworkOperationService.this.sendBroadcast(intent);
				}
			});
		}

		private void blockuser() {

			// Friend_id holds the current user's own id, sent as the blocking side.
			final int Friend_id = mLocalSession.getUserId();
			final int blocked_uid = intent.getIntExtra("blocked_uid", 0);
			int status = intent.getIntExtra("friend_status", 0);
			final String UserName = intent.getStringExtra("UserName");
			String sUnBlockUser = "";

			String appToken = MD5Authentication.getAppToken(sUnBlockUser);

			DebugLog.d(NetworkOperationService.getTag(), "blockuser() : userId = " + Friend_id + " toUid = " + blocked_uid);

			mNetworkOperation.blockuser(Friend_id, blocked_uid, 2, appToken).enqueue(new Callback<Follow>() {
				@Override
				public void onResponse(Call<Follow> call, Response<Follow> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					if (response.body() != null && response.body()!= null){
						DebugLog.d(NetworkOperationService.getTag(), "blockuser onResponse() : " + response.body().getMessage() + " Fid: " + response.body().getReq_id());
						// Retrofit delivers this callback on the main thread, which allows the
						// Toast. It shows for any non-null body other than status 5, whatever its
						// status.
						Toast.makeText(NetworkOperationService.this, "You Blocked " + UserName, Toast.LENGTH_SHORT).show();
						Follow follow = response.body();
						Intent intent = new Intent();
						intent.setAction(Operation.Action.UPDATE_COMPLETED);
						NetworkOperationService.this.sendBroadcast(intent);
					}
				}

				@Override
				public void onFailure(Call<Follow> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "blockuser() onResponse() : ");
					Intent intent = new Intent();
					intent.setAction(Operation.Action.UPDATE_COMPLETED);
					NetworkOperationService.this.sendBroadcast(intent);
				}
			});
		}

		private void trackNotification() {

			final int user_id = mLocalSession.getUserId();
			// blocked_uid holds the notificationId extra here, defaulting to 0.
			final int blocked_uid = intent.getIntExtra("notificationId", 0);
			String sUnBlockUser = "";

			String appToken = MD5Authentication.getAppToken(sUnBlockUser);

			DebugLog.d(NetworkOperationService.getTag(), "trackNotification() : userId = " + user_id + " deviceId = " + deviceId + " blocked_id = " + blocked_uid);

			mNetworkOperation.tracknotification(user_id, deviceId, blocked_uid, appToken).enqueue(new Callback<Follow>() {
				@Override
				public void onResponse(Call<Follow> call, Response<Follow> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					if (response.body() != null && response.body()!= null){
						DebugLog.d(NetworkOperationService.getTag(), "trackNotification onResponse() : " + response.body().getMessage());
					}
				}

				// Only failure broadcasts here. A successful response is just logged.
				@Override
				public void onFailure(Call<Follow> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "trackNotification() onResponse() : ");
					Intent intent = new Intent();
					intent.setAction(Operation.Action.UPDATE_COMPLETED);
					NetworkOperationService.this.sendBroadcast(intent);
				}
			});
		}

		private void VoteContest() {

			final int user_id = mLocalSession.getUserId();
			// A missing context_id extra is sent as 0.
			final int context_id = intent.getIntExtra("context_id", 0);
			String sUnBlockUser = "";

			String appToken = MD5Authentication.getAppToken(sUnBlockUser);

			DebugLog.d(NetworkOperationService.getTag(), "VoteContest() : userId = " + user_id + " context_id = " + context_id);

			mNetworkOperation.contestVote(user_id, context_id, deviceId, appToken).enqueue(new Callback<Queen>() {
				@Override
				public void onResponse(Call<Queen> call, Response<Queen> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					if (response.body() != null && response.body()!= null){
						DebugLog.d(NetworkOperationService.getTag(), "VoteContest() onResponse() : " + response.body().getMessage());

						Intent intent = new Intent();
						intent.setAction(Operation.Action.UPDATE_COMPLETED);
						intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
						intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
						// ResultData here is the message string, not the Queen body that the other
						// contest calls send.
						intent.putExtra("ResultData", response.body().getMessage());
						intent.setPackage(NetworkOperationService.this.getPackageName());
						NetworkOperationService.this.sendBroadcast(intent);
					}
				}

				@Override
				public void onFailure(Call<Queen> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "VoteContest onFailure() : ");
				}
			});
		}

		private void QueenContestList() {

			final int user_id = mLocalSession.getUserId();
			String sUnBlockUser = "";

			String appToken = MD5Authentication.getAppToken(sUnBlockUser);

			DebugLog.d(NetworkOperationService.getTag(), "QueenContestList() : userId = " + user_id);

			mNetworkOperation.getContestuserList(user_id, deviceId, appToken).enqueue(new Callback<Queen>() {
				@Override
				public void onResponse(Call<Queen> call, Response<Queen> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					if (response.body() != null && response.body()!= null){
						DebugLog.d(NetworkOperationService.getTag(), "QueenContestList() onResponse() : " + response.body().getMessage());
					}
					Queen queen = response.body();
					// Both status 1 and status 2 broadcast the body. Status 2 also adds Startdate.
					// Any other status sends nothing.
					if(queen != null && queen.isSuccess() == 1){

						if(response.body() != null) {
							Queen queen1 = response.body();
							Intent intent = new Intent();
							intent.setAction(Operation.Action.UPDATE_COMPLETED);
							intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
							intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
							intent.putExtra("ResultData", queen1);
							// Receivers must read the key with this exact spelling, "Sucess".
							intent.putExtra("Sucess", response.body().getSuccess());
							intent.putExtra("ResponseMsg", response.body().getMessage());
							intent.setPackage(NetworkOperationService.this.getPackageName());
							NetworkOperationService.this.sendBroadcast(intent);
						}
					} else if(queen != null && queen.isSuccess() == 2){

						Queen queen1 = response.body();
						Intent intent = new Intent();
						intent.setAction(Operation.Action.UPDATE_COMPLETED);
						intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
						intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
						intent.putExtra("ResultData", queen1);
						intent.setPackage(NetworkOperationService.this.getPackageName());
						intent.putExtra("Startdate", response.body().getStartDate());
						intent.putExtra("Sucess", response.body().getSuccess());
						intent.putExtra("ResponseMsg", response.body().getMessage());
						NetworkOperationService.this.sendBroadcast(intent);
					}
				}

				@Override
				public void onFailure(Call<Queen> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "QueenContestList onFailure() : ");
				}
			});
		}

		private void registerForContest() {

			final int user_id = mLocalSession.getUserId();
			String name = intent.getStringExtra("user_name");
			String place = intent.getStringExtra("city_name");
			String info = intent.getStringExtra("info_message");
			String mobile = intent.getStringExtra("mobile_number");
			// The token for registration is the user id alone.
			String token = String.valueOf(user_id);
			String appToken = MD5Authentication.getAppToken(token);

			mNetworkOperation.registerForcontest( user_id,name, place, info, mobile, appToken).enqueue(new Callback<Queen>() {
				@Override
				public void onResponse(Call<Queen> call, Response<Queen> response) {

					if (response.body() != null && response.body().isSuccess() == 5) {
						authenticationFailed();
						return;
					}
					if (response.body() != null && response.body() != null) {
						DebugLog.d(NetworkOperationService.getTag(), "RegisterContest() onResponse() : " + response.body().getMessage());
					}

					Queen queen = response.body();

					if (queen != null && queen.isSuccess() == 1) {
						Queen queen1 = response.body();
						Intent intent = new Intent();
						intent.setAction(Operation.Action.UPDATE_COMPLETED);
						intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
						intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
						intent.putExtra("ResultData", queen1);
						intent.setPackage(NetworkOperationService.this.getPackageName());
						NetworkOperationService.this.sendBroadcast(intent);
					}
				}

				@Override
				public void onFailure(Call<Queen> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "RegisterContest onFailure() : ");
				}
			});
		}

		private void getBlockedlist() {

			final int user_id = mLocalSession.getUserId();
			int limitVal = intent.getIntExtra("limitval", 0);

			String token = "";
			String appToken = MD5Authentication.getAppToken(token);

			DebugLog.d(NetworkOperationService.getTag(), "getBlockedlist() : userId = " + user_id +" limitVal = " + limitVal);
			// The call sends 0 as its second argument. limitVal only appears in the log.
			mNetworkOperation.getblockedlist(user_id,0, appToken).enqueue(new Callback<BlockUser>() {
				@Override
				public void onResponse(Call<BlockUser> call, Response<BlockUser> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					if (response.body() != null && response.body()!= null){
						DebugLog.d(NetworkOperationService.getTag(), "getBlockedlist() onResponse() : " + response.body().getMessage());
						// updateUI() runs for any non-null body first. On status 1 the data
						// broadcast follows, so listeners can get both.
						updateUI();
					}
					BlockUser getlist = response.body();
					if(getlist != null && getlist.isSuccess() == 1){
						if(response.body() != null) {
                            BlockUser mvideoDetail = response.body();
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                            intent.putExtra("ResultData", mvideoDetail);
                            intent.setPackage(NetworkOperationService.this.getPackageName());
                            NetworkOperationService.this.sendBroadcast(intent);
                        }
					}
				}

				@Override
				public void onFailure(Call<BlockUser> call, Throwable t) {
					updateUI();
				}
			});
		}

		private void getFollowerlist() {

			final int user_id = mLocalSession.getUserId();
			int limitVal = this.intent.getIntExtra("limitval", 0);
			int friend_id = this.intent.getIntExtra("friend_id", 0);
			final int listType =  intent.getIntExtra("list_type", 0);

			String token = "";
			String appToken = MD5Authentication.getAppToken(token);

			DebugLog.d(NetworkOperationService.getTag(), "getFollowerlist() : userId = " + user_id + " friend_id= " + friend_id+ " list_type= " + listType + " limitVal = " + limitVal);
			mNetworkOperation.getfollowerslist(user_id,friend_id, listType, limitVal, appToken).enqueue(new Callback<Follow>() {
				@Override
				public void onResponse(Call<Follow> call, Response<Follow> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					Follow getlist = response.body();
					if(getlist != null && getlist.isSuccess() == 1){
						// listType 1 logs the following list and 2 logs the followers list. Other
						// values log nothing but still broadcast on status 1.
						if(listType == 1) {
							DebugLog.d(NetworkOperationService.getTag(), "The following list size  is :" + response.body().getFollowing_list().size());
						}else if(listType == 2){
							DebugLog.d(NetworkOperationService.getTag(), "The followers list size is : "+response.body().getFollower_list().size());
						}

						if(response.body() != null) {
							Follow mvideoDetail = response.body();
							Intent intent = new Intent();
							intent.setPackage(NetworkOperationService.this.getPackageName());
							intent.setAction(Operation.Action.UPDATE_COMPLETED);
							intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
							intent.putExtra("ResultData", mvideoDetail);
							NetworkOperationService.this.sendBroadcast(intent);
						}
					} else if(getlist != null && getlist.isSuccess() == 2){
						updateUI();
					}
				}

				@Override
				public void onFailure(Call<Follow> call, Throwable t) {
					updateUI();
				}
			});
		}

        /**
         * Missing int extras default to 0, so an absent "to_id" or "to_uid" is sent to the server
         * as user 0.
         */
        private void unBlockuser() {
            final int from_id = mLocalSession.getUserId();
            final int to_uid = intent.getIntExtra("to_uid", 0);
            final int blockUser = intent.getIntExtra("to_id", 0);
            final String userName = intent.getStringExtra("username");
            final String app_token = MD5Authentication.getAppToken("");
            DebugLog.d((NetworkOperationService.getTag()), "unBlockuser() : " + "userId = " + from_id + " toid = " + blockUser + " toUid = " + to_uid + " appToken = " + app_token);
            mNetworkOperation.unBlockuser(from_id, blockUser, to_uid, 2, app_token).enqueue(new Callback<Follow>() {
                @Override
                public void onResponse(Call<Follow> call, Response<Follow> response) {

                    // Code 5 is checked first and goes only to authenticationFailed(). A null body
                    // is ignored with no UI update. Among the other codes, only 1 and 2 get a
                    // toast and updateUI().
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() == null) {
                    } else if (response.body() != null) {
                        if (response.body().isSuccess() == 1) {
                            DebugLog.d(NetworkOperationService.getTag(), "unBlockuser() onResponse() : " + response.body().getMessage());
                            // Retrofit on Android runs callbacks on the main thread, which is why
                            // Toast can be shown directly here.
                            Toast.makeText(NetworkOperationService.this, "You UnBlocked "+userName, Toast.LENGTH_SHORT).show();
                            updateUI();
                        } else if (response.body().isSuccess() == 2) {
                            Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            updateUI();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Follow> call, Throwable t) {
                    DebugLog.d((NetworkOperationService.getTag()), "unBlockuser() onResponse() : ");

                    // On failure, listeners get an UPDATE_COMPLETED broadcast with no extras
                    // instead of updateUI().
                    Intent updateIntent = new Intent();
                    updateIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                    NetworkOperationService.this.sendBroadcast(updateIntent);

                }
            });
        }

        private void acceptRequest() {
            final int from_id = mLocalSession.getUserId();
            final int to_id = intent.getIntExtra("frm_uid", 0);
            // The token here is built from an empty string, while rejectRequest builds its token
            // from the two ids.
            final String app_token = MD5Authentication.getAppToken("");
            DebugLog.d((NetworkOperationService.getTag()), "acceptRequest : ");

            mNetworkOperation.acceptRequest(from_id, to_id, deviceId, IpAddress, device_type, version_code, app_token).enqueue(new Callback<FriendItem>() {
                @Override
                public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() == null) {
                    } else if (response.body() != null) {
                        final String userName = intent.getStringExtra("un");
                        DebugLog.d((NetworkOperationService.getTag()), "acceptRequest onResponse() : " + response.body().getMessage());
                        DebugLog.d((NetworkOperationService.getTag()), "acceptRequest Requestcount() : " + response.body().getRequestcount());
                        DebugLog.d((NetworkOperationService.getTag()), "acceptRequest Friendcount() : " + response.body().getFriendcount());

                        // A null count is stored as "0", so the session always holds a numeric
                        // string after a successful response.
                        if (response.body().getFriendcount() != null) {
                            mLocalSession.saveFriendcount(response.body().getFriendcount());
                        } else {
                            mLocalSession.saveFriendcount("0");
                        }
                        if (response.body().getRequestcount() != null) {
                            mLocalSession.saveRequestcount(response.body().getRequestcount());
                        } else {
                            mLocalSession.saveRequestcount("0");
                        }
                        //Create Friend item
                        FriendItem item1 = response.body();
                        item1.setFromUid(to_id);
                        item1.setToUid(from_id);
                        // In this service, the stored friend status is 1 after sendFriendRequest,
                        // 2 after acceptRequest and 3 after rejectRequest.
                        item1.setStatus(2);
                        item1.setUserName(userName);
                        mLocalStorage.saveFriend(item1);
                        updateUI();
                    }
                }

                @Override
                public void onFailure(Call<FriendItem> call, Throwable t) {
                    DebugLog.d((NetworkOperationService.getTag()), "acceptRequest onFailure() : ");
                    // Unlike the follow operations, a failed accept still calls updateUI() so the
                    // screen is refreshed.
                    updateUI();
                }
            });
        }

        private void rejectRequest() {
            final int from_id = mLocalSession.getUserId();
            final int to_id = intent.getIntExtra("frm_uid", 0);
            // The ids are concatenated with no separator. For example, user 12 and requester 345
            // give "12345", and so do 1 and 2345.
            final String app_token = MD5Authentication.getAppToken("" + from_id + to_id);
            DebugLog.d((NetworkOperationService.getTag()), "rejectRequest onResponse() : ");

            mNetworkOperation.rejectRequest(from_id, to_id, deviceId, IpAddress, device_type, version_code, app_token).enqueue(new Callback<FriendItem>() {
                @Override
                public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() == null) {
                    } else if (response.body() != null) {

                        final String userName = intent.getStringExtra("un");
                        DebugLog.d((NetworkOperationService.getTag()), "rejectRequest onResponse() : " + response.body().getMessage());
                        DebugLog.d((NetworkOperationService.getTag()), "rejectRequest getFriendcount() : " + response.body().getFriendcount());
                        DebugLog.d((NetworkOperationService.getTag()), "rejectRequest getFriendcount() : " + response.body().getRequestcount());

                        if (response.body().getFriendcount() != null) {
                            mLocalSession.saveFriendcount(response.body().getFriendcount());
                        } else {
                            mLocalSession.saveFriendcount("0");
                        }
                        if (response.body().getRequestcount() != null) {
                            mLocalSession.saveRequestcount(response.body().getRequestcount());
                        } else {
                            mLocalSession.saveRequestcount("0");
                        }
                        //Create Friend item
                        FriendItem item2 = response.body();
                        // Same layout as acceptRequest: the requester is stored as fromUid. Only
                        // the status value differs.
                        item2.setFromUid(to_id);
                        item2.setToUid(from_id);
                        item2.setStatus(3);
                        item2.setUserName(userName);
                        mLocalStorage.saveFriend(item2);
                        updateUI();
                    }
                }

                @Override
                public void onFailure(Call<FriendItem> call, Throwable t) {
                    DebugLog.d((NetworkOperationService.getTag()), "rejectRequest onFailure() : ");
                    updateUI();
                }
            });
        }

        private void createFollow() {
            final int userId = mLocalSession.getUserId();
            final int toUid = intent.getIntExtra("to_uid", 0);
            final String unFollowUserName = intent.getStringExtra("un");
            final String app_token = MD5Authentication.getAppToken("");
            // "Status" defaults to 0. Only 2 removes the user from the find list after a
            // successful follow.
            final int iStatus = intent.getIntExtra("Status", 0);
            DebugLog.d((NetworkOperationService.getTag()), "createFollow() : " + "userId = " + userId + " toUid = " + toUid + " appToken = " + app_token);
            mNetworkOperation.sendFollow(userId, toUid, 2, app_token).enqueue(new Callback<Follow>() {
                @Override
                public void onResponse(Call<Follow> call, Response<Follow> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() == null) {
                    } else if (response.body() != null) {
                        DebugLog.d((NetworkOperationService.getTag()), "createFollow() onResponse() : " + response.body().getMessage());
                        // The toast shows the server's message text, not a local string.
                        Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (iStatus == 2) {
                            mLocalStorage.deleteFriendinFindlistFollow(toUid);
                        }
                        updateUI();

                    }

                }

                @Override
                public void onFailure(Call<Follow> call, Throwable t) {
                    DebugLog.d((NetworkOperationService.getTag()), "sendFriendRequest() onResponse() : ");

                    Intent updateIntent = new Intent();
                    updateIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                    NetworkOperationService.this.sendBroadcast(updateIntent);
                }
            });
        }

        private void createNewFollowRequest() {
            final int userId = mLocalSession.getUserId();
            final int frmUid = intent.getIntExtra("uid", 0);
            final String unFollowUserName = intent.getStringExtra("un");
            final String app_token = MD5Authentication.getAppToken("");
            // iStatus is sent to the server as the chosen action. Only 2 and 3 produce a toast,
            // and any other value succeeds silently.
            final int iStatus = intent.getIntExtra("Status", 0);
            DebugLog.d((NetworkOperationService.getTag()), "createNewFollowRequest() : " + "userId = " + userId + " toUid = " + frmUid + " appToken = " + app_token);

            // This operation never calls updateUI() or broadcasts UPDATE_COMPLETED, on either
            // success or failure.
            mNetworkOperation.acceptOrRejectFollowRequest(userId, frmUid, iStatus, 2, app_token).enqueue(new Callback<Follow>() {
                @Override
                public void onResponse(Call<Follow> call, Response<Follow> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() == null) {
                    } else if (response.body() != null) {
                        DebugLog.d((NetworkOperationService.getTag()), "createNewFollowRequest() onResponse() : " + response.body().getMessage());
                        if (iStatus == 2) {
                            Toast.makeText(NetworkOperationService.this, "You Accepted " + unFollowUserName + " Follow Request", Toast.LENGTH_SHORT).show();
                        } else if (iStatus == 3) {
                            Toast.makeText(NetworkOperationService.this, "You Cancelled " + unFollowUserName + " Follow Request", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Follow> call, Throwable t) {
                    DebugLog.d((NetworkOperationService.getTag()), "createNewFollowRequest() onResponse() : ");
                }
            });
        }

        private void UnFollow() {
            final int userId = mLocalSession.getUserId();
            final int toUid = intent.getIntExtra("to_uid", 0);
            final String unFollowUserName = intent.getStringExtra("un");
            final String app_token = MD5Authentication.getAppToken("");
            DebugLog.d((NetworkOperationService.getTag()), "UnFollow() : " + "userId = " + userId + " toUid = " + toUid + " appToken = " + app_token);
            mNetworkOperation.UnFollow(userId, toUid, 2, app_token).enqueue(new Callback<Follow>() {
                @Override
                public void onResponse(Call<Follow> call, Response<Follow> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() == null) {
                    } else if (response.body() != null) {
                        DebugLog.d((NetworkOperationService.getTag()), "UnFollow() onResponse() : " + response.body().getMessage());
                        Toast.makeText(NetworkOperationService.this, "You Unfollowed " + unFollowUserName, Toast.LENGTH_SHORT).show();
                        updateUI();

                    }

                }

                @Override
                public void onFailure(Call<Follow> call, Throwable t) {
                    DebugLog.d((NetworkOperationService.getTag()), "sendFriendRequest() onResponse() : ");

                    Intent updateIntent = new Intent();
                    updateIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                    NetworkOperationService.this.sendBroadcast(updateIntent);
                }
            });
        }

        private void removeFollower() {
            final int userId = mLocalSession.getUserId();
            final int toUid = intent.getIntExtra("to_uid", 0);
            final String app_token = MD5Authentication.getAppToken("");
            DebugLog.d((NetworkOperationService.getTag()), "removeFollower() : " + "userId = " + userId + " toUid = " + toUid + " appToken = " + app_token);
            mNetworkOperation.removeFollower(userId, toUid, 2, app_token).enqueue(new Callback<Follow>() {
                @Override
                public void onResponse(Call<Follow> call, Response<Follow> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() == null) {
                    } else if (response.body() != null) {

                        DebugLog.d((NetworkOperationService.getTag()), "removeFollower() onResponse() : " + response.body().getMessage());
                        // After a follower is removed, deletePostUnFriend clears that user's
                        // locally stored data keyed by toUid.
                        mLocalStorage.deletePostUnFriend(toUid);
                        updateUI();
                    }
                }

                @Override
                public void onFailure(Call<Follow> call, Throwable t) {
                    DebugLog.d((NetworkOperationService.getTag()), "sendFriendRequest() onResponse() : ");

                    Intent updateIntent = new Intent();
                    updateIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                    NetworkOperationService.this.sendBroadcast(updateIntent);
                }
            });
        }

        private void sendFriendRequest() {
            final int from_id = mLocalSession.getUserId();
            final int to_id = intent.getIntExtra("to_uid", 0);
            // "Status" controls only whether the UI is refreshed after success. A failure always
            // sends the UPDATE_COMPLETED broadcast.
            final int iStatus = intent.getIntExtra("Status", 0);
            final String app_token = MD5Authentication.getAppToken("");
            DebugLog.d((NetworkOperationService.getTag()), "sendFriendRequest() : " + "userId = " + from_id + " toUid = " + to_id + " appToken = " + app_token);
            mNetworkOperation.sendRequest(from_id, to_id, deviceId, IpAddress, device_type, version_code, app_token).enqueue(new Callback<FriendItem>() {
                @Override
                public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() == null) {
                    } else if (response.body() != null) {
                        final String userName = intent.getStringExtra("un");
                        DebugLog.d((NetworkOperationService.getTag()), "sendFriendRequest() onResponse() : " + response.body().getMessage());
                        //Create Friend item
                        FriendItem item1 = response.body();
                        item1.setFromUid(from_id);
                        item1.setToUid(to_id);
                        item1.setStatus(1);
                        item1.setUserName(userName);
                        mLocalStorage.saveFriend(item1);
                        // The friend is saved first and then removed from the find list, so the
                        // stored request exists before the find entry disappears.
                        mLocalStorage.deleteFriendinFindlist(item1);
                        if (iStatus == 2) {
                            updateUI();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FriendItem> call, Throwable t) {
                    DebugLog.d((NetworkOperationService.getTag()), "sendFriendRequest() onResponse() : ");

                    Intent updateIntent = new Intent();
                    updateIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                    NetworkOperationService.this.sendBroadcast(updateIntent);
                }
            });
        }

        /**
         * Uploads the main profile media and then chains further uploads. With fnc_type "2",
         * updateProfileVideoThumbMedia follows. With any other type, updateProfileBigMedia
         * follows, and it chains updateProfileSmallMedia on success.
         */
        private void updateProfileMedia() {
            final int id = mLocalSession.getUserId();
            // The notification id is the user id, so every upload for the same user replaces a
            // single notification instead of stacking new ones.
            final NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(NetworkOperationService.this);
            //icon appears in device notification bar and right hand corner of notification
            builder.setContentTitle("Profile Update")
                    .setContentText("Upload in progress")
                    .setSmallIcon(R.drawable.ic_notification_icon);

            // The catch handles only errors thrown while the request is being built, such as new
            // File(null) throwing NullPointerException when "murl" is missing. Exceptions inside
            // the callbacks happen later and are not caught here.
            try {
                String strFileUrl = intent.getStringExtra("murl");
                // A missing "fnc_type" becomes "0", which is still uploaded and later takes the
                // big-media branch.
                String strFunType = String.valueOf(intent.getIntExtra("fnc_type", 0));
                String strUserId = String.valueOf(mLocalSession.getUserId());

                DebugLog.d((NetworkOperationService.getTag()), "updateProfileMedia \n" +
                        "fileUrl : " + strFileUrl + "\n" +
                        " strFunType : " + strFunType + "\n" +
                        " strUserId : " + strUserId);

                final File file = new File(strFileUrl);
                // For example, fnc_type 2 and user 17 give the token input "217". The server
                // receives the same two values as separate form parts.
                final String app_token = MD5Authentication.getAppToken(strFunType + strUserId);

                ProgressRequestBody requestBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        DebugLog.d((NetworkOperationService.getTag()), "updateProfileMedia \n" +
                                "percentage : " + percentage);
                        // The maximum is fixed at 100, so percentage is expected in the range 0 to
                        // 100.
                        builder.setProgress(100, percentage, false);
                        notificationManager.notify(id, builder.build());
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });

                // MultipartBody.Part is used to send also the actual file name
                MultipartBody.Part body = MultipartBody.Part.createFormData("mfile", file.getName(), requestBody);
                // Each plain field is sent as its own text/plain multipart part next to the
                // "mfile" file part.
                RequestBody oFunType = RequestBody.create(MediaType.parse("text/plain"), strFunType);
                RequestBody oUserId = RequestBody.create(MediaType.parse("text/plain"), strUserId);
                RequestBody token = RequestBody.create(MediaType.parse("text/plain"), app_token);

                mNetworkOperation.uploadProfileMedia(body, oFunType, oUserId, token).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        if (response.body() != null) {
                            DebugLog.d((NetworkOperationService.getTag()), "onResponse success   " + response.body().get("murl").getAsString());
                            String strImageUrl = response.body().get("murl").getAsString();

                            // Progress (0, 0, false) removes the progress bar, leaving only the
                            // final text.
                            builder.setContentText("Updated successfully !").setProgress(0, 0, false);
                            notificationManager.notify(id, builder.build());

                            // Local storage is updated before the broadcast, so receivers that
                            // reload from storage see the new URL.
                            mLocalStorage.updateProfileMedia(mLocalSession.getUserId(), intent.getIntExtra("fnc_type", 0), strImageUrl);

                            Intent updateIntent = new Intent();
                            updateIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                            // ActionType 5 marks this broadcast as a profile-media update. The new
                            // URL travels with it as "murl", and the request's fnc_type tells a
                            // picture from a video.
                            updateIntent.putExtra("ActionType", Operation.Action.PROFILE_PIC);
                            updateIntent.putExtra("murl", strImageUrl);
                            updateIntent.putExtra("fnc_type", intent.getIntExtra("fnc_type", 0));
                            NetworkOperationService.this.sendBroadcast(updateIntent);

                            // This comparison uses the string form of fnc_type, so the int 2
                            // matches "2".
                            if (strFunType.equalsIgnoreCase("2")) {
                                updateProfileVideoThumbMedia();
                            } else {
                                updateProfileBigMedia();
                            }
                        } else {
                            DebugLog.e((NetworkOperationService.getTag()), "onResponse   Body is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Any transport failure shows this text, whatever the cause.
                        builder.setContentText("No network connection..!")
                                .setProgress(0, 0, false);
                        notificationManager.notify(id, builder.build());

                        DebugLog.e((NetworkOperationService.getTag()), "Upload error:");
                        t.printStackTrace();
                    }
                });

            } catch (Exception exception) {
                builder.setContentText("Something went wrong..!").setProgress(0, 0, false);
                notificationManager.notify(id, builder.build());
                DebugLog.e((NetworkOperationService.getTag()), "Upload error:");

            }
        }

        /**
         * Second step of the chain, run only after the main upload succeeds. It uploads the file
         * from the "bigmurl" extra of the same intent with a fixed fnc type of 5, and it has no
         * notification.
         */
        private void updateProfileBigMedia() {
            try {
                String strFileUrl = intent.getStringExtra("bigmurl");
                String strFunType = String.valueOf(5);
                String strUserId = String.valueOf(mLocalSession.getUserId());

                DebugLog.d((NetworkOperationService.getTag()), "updateProfileMedia \n" +
                        "fileUrl : " + "\n" +
                        " strFunType : " + strFunType + "\n" +
                        " strFunType : " + strUserId + "\n" +
                        " fileBigUrl : " + strFileUrl + "\n" +
                        " fileBigUrl : " + strFileUrl);

                final File file = new File(strFileUrl);
                // For example, user 17 gives the token input "517".
                final String app_token = MD5Authentication.getAppToken(strFunType + strUserId);

                ProgressRequestBody requestBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        DebugLog.d((NetworkOperationService.getTag()), "updateProfileMedia \n" +
                                "percentage : " + percentage);

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });

                // MultipartBody.Part is used to send also the actual file name
                MultipartBody.Part body = MultipartBody.Part.createFormData("mfile", file.getName(), requestBody);
                RequestBody oFunType = RequestBody.create(MediaType.parse("text/plain"), strFunType);
                RequestBody oUserId = RequestBody.create(MediaType.parse("text/plain"), strUserId);
                RequestBody token = RequestBody.create(MediaType.parse("text/plain"), app_token);

                mNetworkOperation.uploadProfileMedia(body, oFunType, oUserId, token).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            DebugLog.d((NetworkOperationService.getTag()), "onResponse 100*100 success   " + response.body().get("murl").getAsString());
                            // The small-media upload starts only after the big one returns a body.
                            // On a null body or a failure, the chain stops here with only a log
                            // entry.
                            updateProfileSmallMedia();
                        } else {
                            DebugLog.e((NetworkOperationService.getTag()), "onResponse   Body is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        DebugLog.e((NetworkOperationService.getTag()), "Upload error:");
                        t.printStackTrace();
                    }
                });

            } catch (Exception exception) {
                // If "bigmurl" is missing, this path is reached and nothing is shown to the user.
                // The main upload's notification still reads as successful.
                DebugLog.e((NetworkOperationService.getTag()), "Upload error:");
            }
        }

        /**
         * Uploads the file named by the thumimg extra as fun type 7. On a non-null reply it
         * continues with postProfileVideo.
         */
        private void updateProfileVideoThumbMedia() {
            try {
                String smallUrl = intent.getStringExtra("thumimg");
                // Fun type 7 here and 6 in updateProfileSmallMedia. The value feeds both the token
                // input and the funType part.
                String strFunType = String.valueOf(7);
                String strUid = String.valueOf(mLocalSession.getUserId());
                DebugLog.d(getTag(), "updateProfileMedia \n" + "fileUrl : \n strFunType : " + strFunType
                        + "\n strFunType : " + strUid + "\n fileBigUrl : "
                        + smallUrl + "\n fileBigUrl : " + smallUrl);

                // A missing thumimg extra makes this throw. The catch below handles it with only a
                // log line and no upload.
                final File smallFile = new File(smallUrl);
                // The token input is the fun type followed by the uid with no separator; fun type
                // 7 and uid 42 give "742". It must be built from the same strings sent in the
                // funType and fuid parts below.
                String appToken = MD5Authentication.getAppToken(strFunType + strUid);
                ProgressRequestBody uploadsmallImgProgressRequestBody = new ProgressRequestBody(smallFile, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        DebugLog.d(getTag(), "updateProfileMedia \n" + "percentage : " + percentage);
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });

                // The file goes out under the form field mfile with its own name. The progress
                // wrapper only feeds the log; its error and finish hooks do nothing.
                MultipartBody.Part body1 = MultipartBody.Part.createFormData("mfile", smallFile.getName(), uploadsmallImgProgressRequestBody);
                // funType, uid and token travel as separate text/plain multipart fields beside the
                // file.
                RequestBody funType = RequestBody.create(MediaType.parse("text/plain"), strFunType);
                RequestBody fuid = RequestBody.create(MediaType.parse("text/plain"), strUid);
                RequestBody fapptoken = RequestBody.create(MediaType.parse("text/plain"), appToken);
                Call<JsonObject> uploadUserMedia = mNetworkOperation.uploadProfileMedia(body1, funType, fuid, fapptoken);
                uploadUserMedia.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            // A reply without murl throws here. The surrounding try does not cover
                            // this, because callbacks run after enqueue has returned.
                            String bigUrl = response.body().get("murl").getAsString();
                            DebugLog.d(getTag(), "onResponse KEY_MEDIA_THUM_IMG  " + " " + bigUrl);
                            // postProfileVideo only follows a non-null upload reply.
                            postProfileVideo();
                        } else {
                            DebugLog.e(getTag(), "onResponse " + "  Body is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        DebugLog.e(getTag(), "Upload error:");
                        t.printStackTrace();
                    }
                });
            } catch (Exception ex) {
                // Only covers building and enqueueing the request. Network errors arrive in
                // onFailure instead.
                DebugLog.e(getTag(), "Upload error:");
            }
        }

        /**
         * Uploads the file named by the smallmurl extra as fun type 6. On a non-null reply it
         * calls postProfilePic and then deletes saved_images under external storage.
         */
        private void updateProfileSmallMedia() {
            try {
                String smallUrl = intent.getStringExtra("smallmurl");
                // Fun type 6; see updateProfileVideoThumbMedia for how it joins the token input.
                String strFunType = String.valueOf(6);
                String strUid = String.valueOf(mLocalSession.getUserId());
                DebugLog.d(getTag(), "updateProfileMedia \n" + "fileUrl : \n strFunType : " + strFunType
                        + "\n strFunType : " + strUid + "\n fileBigUrl : "
                        + smallUrl + "\n fileBigUrl : " + smallUrl);

                // A missing smallmurl extra makes this throw and ends in the catch below.
                final File smallFile = new File(smallUrl);
                String appToken = MD5Authentication.getAppToken(strFunType + strUid);
                ProgressRequestBody uploadsmallImgProgressRequestBody = new ProgressRequestBody(smallFile, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        DebugLog.d(getTag(), "updateProfileMedia \n" + "percentage : " + percentage);
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });

                MultipartBody.Part body1 = MultipartBody.Part.createFormData("mfile", smallFile.getName(), uploadsmallImgProgressRequestBody);
                RequestBody funType = RequestBody.create(MediaType.parse("text/plain"), strFunType);
                RequestBody fuid = RequestBody.create(MediaType.parse("text/plain"), strUid);
                RequestBody fapptoken = RequestBody.create(MediaType.parse("text/plain"), appToken);
                Call<JsonObject> uploadUserMedia = mNetworkOperation.uploadProfileMedia(body1, funType, fuid, fapptoken);
                uploadUserMedia.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            String smallUrl = response.body().get("murl").getAsString();
                            DebugLog.d(getTag(), "onResponse " + "40*40 success" + "   " + smallUrl);
                            // postProfilePic only follows a non-null upload reply, and it runs
                            // before the temporary images are cleared.
                            postProfilePic();
                            // Cleanup only follows a non-null reply, so a failed upload leaves
                            // saved_images in place.
                            String extStorageDirectoryy = Environment.getExternalStorageDirectory().toString();

                            // Clear the temporary images once the upload is done
                            File file1 = new File(extStorageDirectoryy + "/" + "saved_images");
                            if (file1.isDirectory()) {
                                String[] children = file1.list();
                                // Children are removed first because File.delete() only removes an
                                // empty directory.
                                for (int i = 0; i < children.length; i++) {
                                    new File(file1, children[i]).delete();
                                }
                                file1.delete();
                            }
                        } else {
                            DebugLog.e(getTag(), "onResponse " + "  Body is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        DebugLog.e(getTag(), "Upload error:");
                        t.printStackTrace();
                    }
                });
            } catch (Exception ex) {
                DebugLog.e(getTag(), "Upload error:");
            }
        }

        /**
         * Requests the points history for the session uid. Status 1 broadcasts the Money model
         * under UPDATE_COMPLETED.
         */
        private void getPointsTransaction() {
            DebugLog.i(getTag(), "getPointsTransaction(): ");
            // The token input here is the uid alone; uid 42 gives the string "42".
            String apptoken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("apptoken", apptoken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getPointsTransaction value is" + value);
            // The payload goes out only in this encoded string form, as the single call argument.
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getPointsTransaction mEncode is" + mEncode);

            Call<Money> userPointsTransactionHistory = mNetworkOperation.userPointsTransactionHistory(mEncode);
            userPointsTransactionHistory.enqueue(new Callback<Money>() {
                @Override
                public void onResponse(Call<Money> call, Response<Money> response) {
                    // Status codes read by every task: 5 calls authenticationFailed, 2 sends the
                    // empty completion signal, 1 broadcasts the model. Code 5 is only checked on a
                    // non-null body.
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        // Retrofit gives a null body for non-2xx replies. That matches no branch
                        // below, so nothing is broadcast for it. Any other status code is likewise
                        // dropped.
                        Money moneyData = response.body();
                        if (moneyData != null && moneyData.isSuccess() == 2) {
                            updateUI();
                        }

                        if (moneyData != null && moneyData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getPointsTransaction()" + response.body().getMoney_transaction().size());
                            if (response.body() != null) {
                                Money money = response.body();
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                // TaskManager.this is required here because the local Intent named
                                // intent shadows the field. OperationType must be copied from the
                                // request, not from this empty reply, and it is echoed as -1 when
                                // the request lacks it.
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                // This putExtra compiles only while Money is Serializable or
                                // Parcelable. Receivers read the model back under ResultData.
                                intent.putExtra("ResultData", money);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<Money> call, Throwable t) {
                    DebugLog.d(getTag(), "getPointsTransaction() onFailure()");
                    // A transport failure gets no result broadcast, only updateUI.
                    updateUI();
                }
            });
        }

        /**
         * Same flow as getPointsTransaction, sent to the money history call.
         */
        private void getMoneyTransaction() {
            DebugLog.i(getTag(), "getMoneyTransaction(): ");
            String apptoken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("apptoken", apptoken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getMoneyTransaction value is" + value);
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getMoneyTransaction mEncode is" + mEncode);

            Call<Money> userPointsTransactionHistory = mNetworkOperation.userMoneyTransactionHistory(mEncode);
            userPointsTransactionHistory.enqueue(new Callback<Money>() {
                @Override
                public void onResponse(Call<Money> call, Response<Money> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Money moneyData = response.body();
                        if (moneyData != null && moneyData.isSuccess() == 2) {
                            updateUI();
                        }

                        if (moneyData != null && moneyData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getMoneyTransaction()" + response.body().getMoney_transaction().size());
                            if (response.body() != null) {
                                Money money = response.body();
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", money);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<Money> call, Throwable t) {
                    DebugLog.d(getTag(), "getMoneyTransaction() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Requests the Class1 history page chosen by limitval. Status 1 broadcasts the Class1ad
         * model under UPDATE_COMPLETED.
         */
        private void getClass1History() {
            DebugLog.i(getTag(), "getClass1History(): ");
            int uid = mLocalSession.getUserId();
            // limitval is 0 when the extra is absent and is sent unchanged.
            int limitval = intent.getIntExtra("limitval", 0);
            String apptoken = MD5Authentication.getAppToken(uid + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("limitval", limitval);
                value.put("apptoken", apptoken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getClass1History value is" + value);
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getClass1History value is" + mEncode);

            Call<Class1ad> call = mNetworkOperation.userClass1ViewHistory(mEncode);
            call.enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Class1ad class1adData = response.body();
                        if (class1adData != null && class1adData.isSuccess() == 2) {
                            updateUI();
                        }

                        if (class1adData != null && class1adData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getClass1History()" + response.body().getClass1_history().size());
                            if (response.body() != null) {
                                Class1ad class1ad = response.body();
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", class1ad);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getClass1History() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Same flow as getClass1History, sent to getClass1Adverts.
         */
        private void getClass1Ads() {
            DebugLog.i(getTag(), "getClass1Ads(): ");
            int uid = mLocalSession.getUserId();
            int limitval = intent.getIntExtra("limitval", 0);
            String apptoken = MD5Authentication.getAppToken(uid + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("limitval", limitval);
                value.put("apptoken", apptoken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getClass1Ads value is" + value);
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getClass1Ads mEncode is" + mEncode);

            Call<Class1ad> call = mNetworkOperation.getClass1Adverts(mEncode);
            call.enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Class1ad class1adData = response.body();
                        if (class1adData != null && class1adData.isSuccess() == 2) {
                            updateUI();
                        }

                        if (class1adData != null && class1adData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getClass1Ads()" + response.body().getClass1adList().size());
                            if (response.body() != null) {
                                Class1ad class1ad = response.body();
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", class1ad);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getClass1Ads() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Requests the Class2 history page chosen by limitval. Replies are reported under
         * UPDATED_COMPLETED, through updateUI1.
         */
        private void getClass2History() {
            DebugLog.i(getTag(), "getClass2History(): ");
            int uid = mLocalSession.getUserId();
            int limitval = intent.getIntExtra("limitval", 0);
            String apptoken = MD5Authentication.getAppToken(uid + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("limitval", limitval);
                value.put("apptoken", apptoken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getClass2History value is" + value);
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getClass2History value is" + mEncode);

            Call<Class1ad> call = mNetworkOperation.userClass2ViewHistory(mEncode);
            call.enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Class1ad class1adData = response.body();
                        if (class1adData != null && class1adData.isSuccess() == 2) {
                            updateUI1();
                        }

                        if (class1adData != null && class1adData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getClass2History()" + response.body().getClass2_history().size());
                            if (response.body() != null) {
                                Class1ad class1ad = response.body();
                                Intent intent = new Intent();
                                // Class2 results use UPDATED_COMPLETED, while the Money and Class1
                                // tasks use UPDATE_COMPLETED. Receivers must filter on the
                                // matching action.
                                intent.setAction(Operation.Action.UPDATED_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", class1ad);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }
                        // Runs for every reply not flagged 5, including a null body. It also runs
                        // after a result broadcast, so UPDATED_COMPLETED listeners always receive
                        // an ActionType signal last. With code 2 they receive this signal twice.
                        updateUI1();
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getClass2History() onFailure()");
                    // Transport failures go through updateUI, not updateUI1, unlike the status-2
                    // path of this task.
                    updateUI();
                }
            });
        }

        /**
         * Same flow as getClass2History, sent to getClass2Adverts.
         */
        private void getClass2Ads() {
            DebugLog.i(getTag(), "getClass2Ads(): ");
            int uid = mLocalSession.getUserId();
            int limitval = intent.getIntExtra("limitval", 0);
            String apptoken = MD5Authentication.getAppToken(uid + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("limitval", limitval);
                value.put("apptoken", apptoken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getClass2Ads value is" + value);
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getClass2Ads mEncode is" + mEncode);

            Call<Class1ad> call = mNetworkOperation.getClass2Adverts(mEncode);
            call.enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Class1ad class1adData = response.body();
                        if (class1adData != null && class1adData.isSuccess() == 2) {
                            updateUI1();
                        }

                        if (class1adData != null && class1adData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getClass2Ads()" + response.body().getClass2adList().size());
                            if (response.body() != null) {
                                Class1ad class1ad = response.body();
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATED_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", class1ad);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }
                        // Same rule as in getClass2History: this follows every reply not flagged
                        // 5, after any result broadcast.
                        updateUI1();
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getClass2Ads() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Sends UPDATED_COMPLETED with the request's OperationType and ActionType and no result
         * data.
         */
        private void updateUI1() {
            Intent intent = new Intent();
            intent.setAction(Operation.Action.UPDATED_COMPLETED);
            // Inside this method the local intent shadows the field, so this.intent is the
            // request. Without the qualifier both extras would be read from the new reply intent
            // and always come out as -1.
            intent.putExtra("OperationType", this.intent.getIntExtra("OperationType", -1));
            intent.putExtra("ActionType", this.intent.getIntExtra("ActionType", -1));
            NetworkOperationService.this.sendBroadcast(intent);
        }

        /**
         * Sends LOAD_COMPLETED with the request's OperationType and ActionType and no result data.
         */
        private void updateUI2() {
            Intent intent = new Intent();
            intent.setAction(Operation.Action.LOAD_COMPLETED);
            intent.putExtra("OperationType", this.intent.getIntExtra("OperationType", -1));
            intent.putExtra("ActionType", this.intent.getIntExtra("ActionType", -1));
            NetworkOperationService.this.sendBroadcast(intent);
        }

        /**
         * Requests the Class3 history page chosen by limitval. Status 2 and status 1 are both
         * reported under LOAD_COMPLETED.
         */
        private void getClass3History() {
            DebugLog.i(getTag(), "getClass3History(): ");
            int uid = mLocalSession.getUserId();
            int limitval = intent.getIntExtra("limitval", 0);
            String apptoken = MD5Authentication.getAppToken(uid + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("limitval", limitval);
                value.put("apptoken", apptoken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getClass3History value is" + value);
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getClass3History value is" + mEncode);

            Call<Class1ad> call = mNetworkOperation.userClass3ViewHistory(mEncode);
            call.enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Class1ad class1adData = response.body();
                        if (class1adData != null && class1adData.isSuccess() == 2) {
                            updateUI2();
                        }

                        if (class1adData != null && class1adData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getClass3History()" + response.body().getClass3_history().size());
                            if (response.body() != null) {
                                Class1ad class1ad = response.body();
                                Intent intent = new Intent();
                                // Class3 results go out as LOAD_COMPLETED, the same action
                                // updateUI2 uses for code 2.
                                intent.setAction(Operation.Action.LOAD_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", class1ad);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getClass3History() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Fetches pending requests, paged by limitval (0 when the extra is missing). Code 1
         * broadcasts the Follow body as UPDATE_COMPLETED. Code 2 and a transport failure both call
         * updateUI(); any other code does nothing.
         */
        private void getPendingRequests() {

            DebugLog.i(getTag(), "getPendingRequests(): ");

            int userId = mLocalSession.getUserId();
            int limitval = intent.getIntExtra("limitval", 0);
            // The token is derived from the user id as decimal text, e.g. user 42 gives
            // getAppToken("42"). Every request here builds it the same way from the same session
            // id.
            String appToken = MD5Authentication.getAppToken(userId + "");

            mNetworkOperation.getPendingRequestsList(userId, limitval, appToken).enqueue(new Callback<Follow>() {
                @Override
                public void onResponse(Call<Follow> call, Response<Follow> response) {

                    // Code 5 is checked before anything else in every callback in this class and
                    // goes to authenticationFailed() instead of the normal result handling.
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Follow follow = response.body();
                        if (follow != null && follow.isSuccess() == 1) {
                            if (response.body() != null) {
                                Follow follows = response.body();

                                Intent adverstisementIntent = new Intent();
                                adverstisementIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                                // Setting the package limits delivery to receivers inside this
                                // app.
                                adverstisementIntent.setPackage(NetworkOperationService.this.getPackageName());
                                // Echo the caller's operation type so the receiver knows which
                                // request this result answers.
                                adverstisementIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                adverstisementIntent.putExtra("ResultData", follows);
                                NetworkOperationService.this.sendBroadcast(adverstisementIntent);
                            }
                        } else if (follow != null && follow.isSuccess() == 2) {
                            updateUI();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Follow> call, Throwable t) {
                    DebugLog.d(getTag(), "getFollowList() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Fetches a follow list chosen by list_type and paged by limitval, then broadcasts it as
         * UPDATE_COMPLETED on code 1.
         */
        private void getFollowList() {

            DebugLog.i(getTag(), "getFollowList(): ");

            int userId = mLocalSession.getUserId();
            int listType = intent.getIntExtra("list_type", 0);
            int limitval = intent.getIntExtra("limitval", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            // The session user id fills two argument positions of this call.
            mNetworkOperation.getFollowList(userId, listType, limitval, userId, appToken).enqueue(new Callback<Follow>() {
                @Override
                public void onResponse(Call<Follow> call, Response<Follow> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Follow follow = response.body();
                        if (follow != null && follow.isSuccess() == 1) {
                            // list_type 1 and 2 only choose which list size is logged; for any
                            // other value the body is still broadcast.
                            if (listType == 1) {
                                DebugLog.d(getTag(), "The following list size  is :" + response.body().getFollowing_list().size());
                            } else if (listType == 2) {
                                DebugLog.d(getTag(), "The followers list size is : " + response.body().getFollower_list().size());
                            }
                            if (response.body() != null) {
                                Follow follows = response.body();

                                Intent adverstisementIntent = new Intent();
                                adverstisementIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                                adverstisementIntent.setPackage(NetworkOperationService.this.getPackageName());
                                adverstisementIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                adverstisementIntent.putExtra("ResultData", follows);
                                NetworkOperationService.this.sendBroadcast(adverstisementIntent);
                            }
                        } else if (follow != null && follow.isSuccess() == 2) {
                            // Code 2 calls updateUI1() here, while a transport failure still calls
                            // updateUI().
                            updateUI1();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Follow> call, Throwable t) {
                    DebugLog.d(getTag(), "getFollowList() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Loads a page of ads and broadcasts it as LOAD_COMPLETED, not UPDATE_COMPLETED like the
         * follow lists.
         */
        private void getClass3Ads() {

            DebugLog.i(getTag(), "getClass3Ads(): ");

            int userId = mLocalSession.getUserId();
            int limitval = intent.getIntExtra("limitval", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            // From here on, requests send one JSON payload encoded by UIUtils.mEncodeToString as a
            // single string argument, instead of separate call parameters.
            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("limitval", limitval);
                value.put("apptoken", appToken);

            } catch (JSONException e) {
                // A failed put is only printed; the request is still sent with the keys added
                // before the failure.
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getClass3Ads value is" + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getClass3Ads mEncode is" + mEncode);

            mNetworkOperation.getClass3Adverts(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Class1ad class1ad = response.body();

                        // Codes 2 and 1 are tested in separate ifs, but a body carries a single
                        // code, so at most one branch runs.
                        if (class1ad != null && (class1ad.isSuccess() == 2)) {
                            updateUI2();
                        }
                        if (class1ad != null && (class1ad.isSuccess() == 1)) {
                            DebugLog.d(getTag(), "getClass3Ads()" + response.body().getClass3adsList().size());
                            if (response.body() != null) {
                                Class1ad class1ad1 = response.body();

                                Intent adverstisementIntent = new Intent();
                                adverstisementIntent.setAction(Operation.Action.LOAD_COMPLETED);
                                adverstisementIntent.setPackage(NetworkOperationService.this.getPackageName());
                                adverstisementIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                adverstisementIntent.putExtra("ResultData", class1ad1);
                                NetworkOperationService.this.sendBroadcast(adverstisementIntent);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getClass3Ads() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Reports a revisit of the advert given by adverd_id (0 when missing).
         */
        private void getUserRevisit() {

            DebugLog.i(getTag(), "getUserRevisit(): ");

            int userId = mLocalSession.getUserId();
            // The device source is fixed at 2 here and in the other payloads; it never comes from
            // the intent.
            int source_created = 2;
            int adverd_id = intent.getIntExtra("adverd_id", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            DebugLog.d(getTag(), "getUserRevisit" + "\n userId : " + userId + "\n source_created : " + source_created + "\n adverd_id : " + adverd_id + "\n appToken : " + appToken);

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("advert_id", adverd_id);
                value.put("created_device", source_created);
                value.put("apptoken", appToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getUserRevisit value is : " + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getUserRevisit mEncode is : " + mEncode);

            mNetworkOperation.userRevisits(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    // Any non-5 reply is only logged; nothing is broadcast for a revisit.
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(getTag(), "getUserRevisit Response()" + response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getUserRevisit() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Submits a withdrawal request for the "Amount" extra, sent unchanged as withdraw_amount
         * (0 when missing).
         */
        private void getMoneyReqest() {

            DebugLog.i(getTag(), "getMoneyReqest(): ");

            int userId = mLocalSession.getUserId();
            int created_device = 2;
            int Amount = intent.getIntExtra("Amount", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            DebugLog.d(getTag(), "getMoneyReqest" + "\n userId : " + userId + "\n created_device : " + created_device + "\n appToken : " + appToken);

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("withdraw_amount", Amount);
                value.put("ip_address", IpAddress);
                value.put("created_device", created_device);
                value.put("app_version", version_code);
                value.put("apptoken", appToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getMoneyReqest value is : " + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getMoneyReqest mEncode is : " + mEncode);

            mNetworkOperation.userMoneyWithdrawRequest(mEncode).enqueue(new Callback<WithdrawResponse>() {
                @Override
                public void onResponse(Call<WithdrawResponse> call, Response<WithdrawResponse> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(getTag(), "getMoneyReqest Response()" + response.body().getMessage());

                        // Retrofit on Android delivers callbacks on the main thread, which lets
                        // these callbacks show Toasts and start activities.
                        Toast.makeText(NetworkOperationService.this, "Your withdrawal request submitted successfully", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<WithdrawResponse> call, Throwable t) {
                    DebugLog.d(getTag(), "getMoneyReqest() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Records that the user viewed an advert, with earned_type and adverd_completed taken from
         * the intent (0 when missing).
         */
        private void getSaveUserViewedAd() {

            DebugLog.i(getTag(), "getSaveUserViewedAd(): ");

            int userId = mLocalSession.getUserId();
            int source_created = 2;
            int earned_type = intent.getIntExtra("earned_type", 0);
            int adverd_id = intent.getIntExtra("adverd_id", 0);
            int adverd_completed = intent.getIntExtra("adverd_completed", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            DebugLog.d(getTag(), "getSaveUserViewedAd" + "\n userId : " + userId + "\n source_created : " + source_created + "\n earned_type : " + earned_type + "\n adverd_id : " + adverd_id + "\n adverd_completed : " + adverd_completed + "\n appToken : " + appToken);

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("earned_type", earned_type);
                value.put("advert_id", adverd_id);
                value.put("adverd_completed", adverd_completed);
                value.put("ip_address", IpAddress);
                value.put("created_device", source_created);
                value.put("app_version", version_code);
                value.put("apptoken", appToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getSaveUserViewedAd value is" + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getSaveUserViewedAd mEncode is" + mEncode);

            mNetworkOperation.saveUserViewedAd(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(getTag(), "getSaveUserViewedAd Response()" + response.body().getMessage());

                        // The broadcast goes out for every non-5 reply, success or not. Receivers
                        // read "ResponseCode" to tell the outcomes apart and "ActionType" to know
                        // what prompted the call.
                        Intent adverstisementIntent = new Intent();
                        adverstisementIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                        adverstisementIntent.setPackage(NetworkOperationService.this.getPackageName());
                        adverstisementIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                        adverstisementIntent.putExtra("Message", response.body().getMessage());
                        adverstisementIntent.putExtra("ResponseCode", response.body().getSuccess());
                        adverstisementIntent.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
                        NetworkOperationService.this.sendBroadcast(adverstisementIntent);
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getSaveUserViewedAd() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Registers the user's interest in an advert and marks interest in the local session once
         * the server accepts it.
         */
        private void getadvertInterests() {

            DebugLog.i(getTag(), "getadvertInterests(): ");

            int userId = mLocalSession.getUserId();
            int adverd_id = intent.getIntExtra("adverd_id", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("advert_id", adverd_id);
                value.put("source_created", 2);
                value.put("apptoken", appToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getadvertInterests value is" + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getadvertInterests mEncode is" + mEncode);

            mNetworkOperation.advertInterests(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(getTag(), "getadvertInterests Response()" + response.body().getMessage());
                        // The local interest flag is set only on code 1; other codes leave it as
                        // it was.
                        if (response.body().isSuccess() == 1) {
                            mLocalSession.setInterest(true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getadvertInterests() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Checks mobile verification and routes the user to the wallet or to the verification
         * screen.
         */
        private void getUserMobileVerificationStatus() {

            DebugLog.i(getTag(), "getUserMobileVerificationStatus(): ");

            String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("apptoken", appToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getUserMobileVerificationStatus value is" + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getUserMobileVerificationStatus mEncode is" + mEncode);

            mNetworkOperation.userMobileVerificationStatus(mEncode).enqueue(new Callback<Money>() {
                @Override
                public void onResponse(Call<Money> call, Response<Money> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        // The progress dialog is hidden before branching, so it closes for every
                        // non-5 reply whatever the code.
                        UIUtils.hideWordsmashProgressDialog();
                        DebugLog.d(getTag(), "getUserMobileVerificationStatus Response()" + response.body().getMessage());
                        // Code 1 opens the wallet. Code 2 shows the server message and opens
                        // mobile verification. Any other code only closes the dialog.
                        if (response.body().isSuccess() == 1) {
                            // This local intent shadows the TaskManager field inside this block;
                            // any extras read here come from the new activity intent, not the
                            // request.
                            Intent intent = new Intent(NetworkOperationService.this, UserWalletActivity.class);
                            // A service context has no task of its own, so FLAG_ACTIVITY_NEW_TASK
                            // is needed to start an activity from it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            NetworkOperationService.this.startActivity(intent);

                        } else if (response.body().isSuccess() == 2) {
                            Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(NetworkOperationService.this, UserMobileVerfication.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            NetworkOperationService.this.startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Money> call, Throwable t) {
                    DebugLog.d(getTag(), "getUserMobileVerificationStatus() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Asks the server to reactivate the advert given by adverd_id. The server message is shown
         * for every non-5 reply.
         */
        private void getAdReactivation() {

            DebugLog.i(getTag(), "getAdReactivation(): ");

            int userId = mLocalSession.getUserId();
            int adverd_id = intent.getIntExtra("adverd_id", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("advert_id", adverd_id);
                value.put("source_created", 2);
                value.put("apptoken", appToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getAdReactivation value is" + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getAdReactivation mEncode is" + mEncode);

            mNetworkOperation.reactivationRequest(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(getTag(), "getAdReactivation Response()" + response.body().getMessage());
                        Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getAdReactivation() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Records the user's acceptance of the terms. Non-5 replies are only logged.
         */
        private void getLicenseAccept() {

            DebugLog.i(getTag(), "getLicenseAccept(): ");

            String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("created_device", 2);
                value.put("apptoken", appToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getLicenseAccept value is : " + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getLicenseAccept mEncode is : " + mEncode);

            mNetworkOperation.acceptingTermsAndConditionsByUser(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(getTag(), "getLicenseAccept Response()" + response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getLicenseAccept() onFailure()");
                    // On failure this request shows a toast and, unlike the others, does not call
                    // updateUI().
                    Toast.makeText(NetworkOperationService.this, "Something went wrong,try again later", Toast.LENGTH_LONG).show();
                }
            });
        }

        /**
         * Dashboard entry request. It closes the progress dialog and broadcasts the server's
         * success code to whoever is waiting.
         */
        private void getAdvertEntry() {

            DebugLog.i(getTag(), "getAdvertEntry(): ");

            String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("ip_address", IpAddress);
                value.put("source_created", 2);
                value.put("app_version", version_code);
                value.put("apptoken", appToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getAdvertEntry value is: " + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getAdvertEntry mEncode is: " + mEncode);

            mNetworkOperation.advertDashboardEntry(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        // The dialog is hidden on both the reply and failure paths, but not when
                        // code 5 routes to authenticationFailed().
                        UIUtils.hideWordsmashProgressDialog();
                        DebugLog.d(getTag(), "getAdvertEntry Response()" + response.body().getMessage());

                        Intent adverstisementIntent = new Intent();
                        // The result goes out as UPDATED_TOKEN_COMPLETED, with the server's
                        // success code under "Accept" rather than "ResponseCode".
                        adverstisementIntent.setAction(Operation.Action.UPDATED_TOKEN_COMPLETED);
                        adverstisementIntent.setPackage(NetworkOperationService.this.getPackageName());
                        adverstisementIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                        adverstisementIntent.putExtra("Accept", response.body().getSuccess());
                        adverstisementIntent.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
                        NetworkOperationService.this.sendBroadcast(adverstisementIntent);
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getAdvertEntry() onFailure()");
                    // Failure closes the dialog, shows a toast and also calls updateUI().
                    UIUtils.hideWordsmashProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Something went wrong,try again later", Toast.LENGTH_LONG).show();
                    updateUI();
                }
            });
        }

        private void getFollowingList() {
            DebugLog.i(getTag(), "getFollowingList(): ");
            int userId = mLocalSession.getUserId();

            // Only 1 and 2 select which list size is logged. Any other value still broadcasts the
            // body on success.
            int list_type=intent.getIntExtra("list_type",0);
            int limitval=intent.getIntExtra("limitval",0);

            String txt = userId + "";
            // The token is the hash of the user id text alone, so user 42 hashes "42". list_type
            // and limitval travel unprotected by it.
            String appToken = MD5Authentication.getAppToken(txt);
            mNetworkOperation.getFollowList(userId,list_type,limitval,userId,appToken).enqueue(new Callback<Follow>() {
                @Override
                public void onResponse(Call<Follow> call, Response<Follow> response) {
                    // A status of 5 always goes to authenticationFailed() before any other check.
                    // Status 1 broadcasts the result, status 2 calls updateUI1(), and any other
                    // status or a null body does nothing.
                    if (response.body() != null && response.body().isSuccess()==5) {
                        authenticationFailed();

                    } else {
                        Follow followItem = response.body();

                        if (followItem != null && followItem.isSuccess() == 1) {

                            if(list_type==1){
                                DebugLog.d(getTag(), "The following list size  is :" + response.body().getFollowing_list().size());
                            }else if(list_type==2){
                                DebugLog.d(getTag(), "The followers list size is : " + response.body().getFollower_list().size());
                            }

                            if (response.body() != null)
                            {
                                Follow followResult = response.body();
                                Intent intent = new Intent();
                                // This uses UPDATED_COMPLETED, not UPDATE_COMPLETED like the other
                                // broadcasts here. A receiver registered only for UPDATE_COMPLETED
                                // never sees follow-list results.
                                intent.setAction(Operation.Action.UPDATED_COMPLETED);
                                // Inside the callback the local broadcast Intent shadows the
                                // field, so the request's extras are read through
                                // TaskManager.this.intent. OperationType is copied back, or -1
                                // when absent, so a receiver can match the result to the request
                                // that started it.
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", followResult);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }

                        } else if (followItem != null && followItem.isSuccess() == 2) {
                            updateUI1();

                        }
                    }
                }

                @Override
                public void onFailure(Call<Follow> call, Throwable t) {
                    DebugLog.d(getTag(), "getFollowingList() onFailure()");
                    // A failed follow-list request still calls updateUI(), while a status other
                    // than 1, 2 or 5 does not.
                    updateUI();

                }
            });
        }
        private void getFollowCount() {
            DebugLog.i(getTag(), "getFollowCount(): ");
            int userId = mLocalSession.getUserId();
            String txt = userId + "";
            String appToken = MD5Authentication.getAppToken(txt);
            mNetworkOperation.getFollowCount(userId,appToken).enqueue(new Callback<Follow>() {

                @Override
                public void onResponse(Call<Follow> call, Response<Follow> response) {

                    if (response.body() != null && response.body().isSuccess()==5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null && response.body().isSuccess() == 1) {

                            DebugLog.d(getTag(), "getFollowCount(): " + response.body().getFollowcount());
                            DebugLog.d(getTag(), "getFollowingCount() " + response.body().getFollowingcount());
                            // Both counts are saved to the session before updateUI(), so the UI
                            // refresh reads the new values. A failure does not refresh the UI at
                            // all.
                            mLocalSession.saveFollowerCount(response.body().getFollowcount());
                            mLocalSession.saveFollowingCount(response.body().getFollowingcount());
                            updateUI();

                        }
                    }
                }
                @Override
                public void onFailure(Call<Follow> call, Throwable t) {
                    DebugLog.d(getTag(), "getFollowCount() onFailure()");
                }
            });
        }
        private void getUserSettings() {
            DebugLog.i(getTag(), "getUserSettings(): ");
            int userId = mLocalSession.getUserId();
            String txt = userId + "";
            String appToken = MD5Authentication.getAppToken(txt);
            mNetworkOperation.getUserSettings(userId,appToken).enqueue(new Callback<AccountSettings>() {
                @Override
                public void onResponse(Call<AccountSettings> call, Response<AccountSettings> response) {

                    if (response.body() != null && response.body().isSuccess()== 5) {
                        authenticationFailed();
                    } else {

                        AccountSettings accountSettings = response.body();
                        // The list size is logged whenever a body exists, before the status is
                        // checked.
                        if (accountSettings != null) {
                            DebugLog.d(getTag(), "AccountSettings()" + response.body().getSettingsItemsList().size());
                        }
                        if (accountSettings != null && accountSettings.isSuccess() == 1) {

                            if (response.body() != null) {
                                AccountSettings settingsResult = response.body();
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", settingsResult);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }

                        }
                    }
                }
                @Override
                public void onFailure(Call<AccountSettings> call, Throwable t) {
                    DebugLog.d(getTag(), "AccountSettings() onFailure()");
                    // A network failure still refreshes the UI so it does not wait for settings
                    // that will not arrive.
                    updateUI();
                }
            });
        }

        private void getsaveUserSettings() {
            DebugLog.i(getTag(), "getsaveUserSettings(): ");
            int userId = mLocalSession.getUserId();
            int setting_type=intent.getIntExtra("setting_type",0);
            int notifications_mute=intent.getIntExtra("notifications_mute",0);
            // profile_type defaults to 1 while the other settings default to 0 when the extra is
            // absent.
            int profile_type=intent.getIntExtra("profile_type",1);
            int media_universe=intent.getIntExtra("media_universe",0);
            int show_follwers_and_following=intent.getIntExtra("show_follwers_and_following",0);
            String new_password=intent.getStringExtra("new_password");
            String display_name=intent.getStringExtra("display_name");
            // The token covers user id, setting type, mute flag, media flag, password and display
            // name, in that order. A null String extra concatenates as "null", so userId 42, type
            // 3, mute 1, media 0, no password and name "Ann" hash "42310nullAnn". profile_type and
            // show_follwers_and_following are sent but not part of the token.
            String txt =userId+""+setting_type+""+notifications_mute+""+media_universe+""+new_password+""+display_name;
            String appToken = MD5Authentication.getAppToken(txt);

            // the new password itself is never written to the log
            DebugLog.d(getTag(), "getsaveUserSettings \n" +
                    "fileUrl : " +
                    "\n userId : " + userId +
                    "\n settingType : " + setting_type +
                    "\n notification : " + notifications_mute +
                    "\n media : " + media_universe +
                    "\n follow_visibiliity : " + show_follwers_and_following +
                    "\n newPassword : " + (new_password != null ? "****" : null) +
                    "\n displayName : " + display_name +
                    "\n profileVisible: " + profile_type +
                    "\n appToken : " + appToken);

            // The sixth argument is always sent as null from here.
            mNetworkOperation.getsaveUserSettings(userId,setting_type,notifications_mute,media_universe,show_follwers_and_following,null,new_password,display_name,profile_type,appToken).enqueue(new Callback<SaveSettings>() {
                @Override
                public void onResponse(Call<SaveSettings> call, Response<SaveSettings> response) {

                    if (response.body() != null && response.body().isSuccess()== 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null && response.body().isSuccess() == 1) {

                            // Retrofit on Android delivers enqueue callbacks on the main thread,
                            // which is what lets a Toast be shown from here.
                            Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            // This broadcast carries only the server message, with no
                            // OperationType or ResultData. Receivers must not expect those extras
                            // for a settings save.
                            intent.putExtra("message", response.body().getMessage());
                            NetworkOperationService.this.sendBroadcast(intent);

                        }

                    }
                }
                @Override
                public void onFailure(Call<SaveSettings> call, Throwable t) {
                    DebugLog.d(getTag(), "getsaveUserSettings() onFailure()");
                    updateUI();
                }
            });
        }

        private void postProfilePic() {

            try {
                String strFunType = String.valueOf(1);
                String strUserId = String.valueOf(mLocalSession.getUserId());

                DebugLog.d(getTag(), "updateProfileMedia \n" +
                        "fileUrl : " +
                        "\n strFunType : " + strFunType +
                        "\n strFunType : " + strUserId);

                // The token hashes the function type followed by the user id. For picture uploads
                // that is "1" then the id, so user 42 gives "142".
                String appToken = MD5Authentication.getAppToken(strFunType + "" + strUserId);

                RequestBody strFunType1 = RequestBody.create(MediaType.parse("text/plain"), strFunType);
                RequestBody strUserId1 = RequestBody.create(MediaType.parse("text/plain"), strUserId);
                RequestBody appToken1 = RequestBody.create(MediaType.parse("text/plain"), appToken);

                mNetworkOperation.postProfilePicVideo(strUserId1, strFunType1, appToken1).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            DebugLog.d(getTag(), "onResponse Image success   ");
                        } else {
                            DebugLog.e(getTag(), "onResponse   Body is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        DebugLog.e(getTag(), "Upload error:");
                        t.printStackTrace();
                    }
                });

            } catch (Exception e) {
                DebugLog.e(getTag(), "Upload error:");
            }
        }

        private void postProfileVideo() {

            try {
                String strFunType = String.valueOf(2);
                String strUserId = String.valueOf(mLocalSession.getUserId());

                DebugLog.d(getTag(), "updateProfileMedia \n" +
                        "fileUrl : " +
                        "\n strFunType : " + strFunType +
                        "\n strFunType : " + strUserId);

                // The function type is 2 for video, so user 42 hashes "242". The multipart fields
                // and the endpoint are the same ones postProfilePic uses.
                String appToken = MD5Authentication.getAppToken(strFunType + "" + strUserId);

                RequestBody strFunType1 = RequestBody.create(MediaType.parse("text/plain"), strFunType);
                RequestBody strUserId1 = RequestBody.create(MediaType.parse("text/plain"), strUserId);
                RequestBody appToken1 = RequestBody.create(MediaType.parse("text/plain"), appToken);

                mNetworkOperation.postProfilePicVideo(strUserId1, strFunType1, appToken1).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            DebugLog.d(getTag(), "onResponse video success   ");

                            File file = new File(Environment.getExternalStorageDirectory().toString() + "/SyncYu/Thumbnail");
                            // The thumbnail folder is handed to deleteRecursive only after a
                            // response with a body. A null body or a network failure leaves it on
                            // disk.
                            deleteRecursive(file);
                        } else {
                            DebugLog.e(getTag(), "onResponse   Body is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        DebugLog.e(getTag(), "Upload error:");
                        t.printStackTrace();
                    }
                });

            } catch (Exception e) {
                DebugLog.e(getTag(), "Upload error:");
            }
        }

        //Fetch Media
        private void getMediaFiles() {

            Log.i(getTag(), "getMediaFiles(): uid : 1 " + intent.getIntExtra("uid",0) + " Pid : " + intent.getStringExtra("pid"));
            // The same pid string is used both for the token and for the request.
            String textVal = intent.getStringExtra("pid");
            // The pid extra is a String here, unlike the int pid in the comment calls. If it is
            // missing the token text becomes the user id plus "null", for example "42null".
            String txt = mLocalSession.getUserId() + textVal;
            String appToken = MD5Authentication.getAppToken(txt);
            mNetworkOperation.getMediaFiles(mLocalSession.getUserId(), intent.getStringExtra("pid"),deviceId,IpAddress,device_type,version_code,appToken).enqueue(new Callback<MediaItem>() {
                @Override
                public void onResponse(Call<MediaItem> call, Response<MediaItem> response) {

                    // Unlike the other calls, a status of 5 here is silently dropped instead of
                    // reaching authenticationFailed(). Every other status with a non-null body
                    // stores each item through mLocalStorage.
                    if (response.body() != null && response.body().isSuccess() != 5) {
                        Log.i(getTag(), "getMediaFiles()-onResponse " + String.valueOf(response.body()));
                        Log.i(getTag(), "getMediaFiles()-onResponse size : " + response.body().getMediaItemsList().size());
                        for (MediaItem item : response.body().getMediaItemsList()) {
                            Log.i(getTag(), "getMediaFiles()-onResponse MediaUrl " + item.getMediaUrl());
                            mLocalStorage.saveMediaUrl(item);

                        }
                    }
                }
                @Override
                public void onFailure(Call<MediaItem> call, Throwable t) {
                    Log.i(getTag(), "getMediaFiles()-onResponse response.body is null ");
                }

            });

        }

        //Create comment
        private void createComment() {

            // Every id here comes from extras. The session user id is not used for comment
            // creation.
            Log.i(getTag(), "createComment(): uid : " + intent.getIntExtra("uid",0) + " Pid : " + intent.getIntExtra("pid",0) + " Comment " + intent.getStringExtra("cmtmsg") );
            int pid = intent.getIntExtra("pid",0);
            // The token hashes pid, uid and message with no separators, so pid 7, uid 42 and "hi"
            // give "742hi". Missing int extras contribute "0".
            String txt = intent.getIntExtra("pid",0)+"" + intent.getIntExtra("uid",0)+"" +intent.getStringExtra("cmtmsg");
            String appToken = MD5Authentication.getAppToken(txt);
            mNetworkOperation.createComment(intent.getIntExtra("pid",0),intent.getIntExtra("uid",0),intent.getStringExtra("cmtmsg"),deviceId,IpAddress,device_type,version_code,appToken).enqueue(new Callback<CommentItem>() {
                @Override
                public void onResponse(Call<CommentItem> call, Response<CommentItem> response) {

                    if (response.body() != null && response.body().isSuccess()== 5) {
                        authenticationFailed();
                    } else if (response.body() != null) {
                        CommentItem createItem = response.body();
                        Log.i(getTag(), "createComment()-onResponse Message : " + response.body().getMessage());
                        if (createItem != null && createItem.isSuccess() == 1) {
                            if (response.body() != null) {
                                CommentItem itemResult = response.body();
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
                                intent.putExtra("ResultData", itemResult);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }

                        }
                        // This no-argument sendBroadcast() runs for every non-null body that is
                        // not status 5, even when the comment was not created. It runs after the
                        // ResultData broadcast when both fire.
                        sendBroadcast();

                    }
                }
                @Override
                public void onFailure(Call<CommentItem> call, Throwable t) {
                    Log.i(getTag(), "createComment()-onFailure : " + t.getMessage());
                }
            });

        }

        //Update Comment based on comment_id
        private void updateComment()
        {

            Log.i(getTag(), "updateComment() UserId : " + "" );
            // The token uses comment id, uid and message. The pid is sent in the request but is
            // not hashed.
            String txt = intent.getIntExtra("cmtid",0)+""+ intent.getIntExtra("uid",0)+ ""  +intent.getStringExtra("cmtmsg");
            String appToken = MD5Authentication.getAppToken(txt);
            int pid = intent.getIntExtra("pid",0);
            mNetworkOperation.updateComment(intent.getIntExtra("cmtid",0),intent.getIntExtra("uid",0),intent.getIntExtra("pid",0),intent.getStringExtra("cmtmsg"),deviceId,IpAddress,device_type,version_code,appToken).enqueue(new Callback<CommentItem>() {
                @Override
                public void onResponse(Call<CommentItem> call, Response<CommentItem> response) {

                    if (response.body() != null && response.body().isSuccess()== 5) {
                        authenticationFailed();
                    } else {

                        if (response.body() != null && response.body() != null && response.body().isSuccess()==1) {

                            Log.i(getTag(), "updateComment()-onResponse " + response.body().getMessage());
                            CommentItem updateCmtItem = response.body();
                            // The response body is overwritten with the message and comment id
                            // from the request, so the broadcast ResultData carries the edited
                            // values even if the server omits them.
                            updateCmtItem.setCommentMsg(TaskManager.this.intent.getStringExtra("cmtmsg"));
                            updateCmtItem.setCommentId(TaskManager.this.intent.getIntExtra("cmtid",0));
                            if ( updateCmtItem != null && updateCmtItem.isSuccess() == 1 ) {

                                if (response.body() != null) {
                                    CommentItem itemResult = response.body();
                                    Intent intent = new Intent();
                                    intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                    intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                    intent.putExtra("ResultData", itemResult);
                                    NetworkOperationService.this.sendBroadcast(intent);
                                }

                            }

                        }

                        // As in createComment, this runs for any non-null, non-5 body, whether or
                        // not the update succeeded.
                        sendBroadcast();
                    }
                }
                @Override
                public void onFailure(Call<CommentItem> call, Throwable t) {
                    Log.i(getTag(), "updateComment()-onFailure : " + t.getMessage());
                }
            });

        }

        //delete a comment
        private void deleteComment()
        {

            Log.i(getTag(), "deleteComment() ");
            // The token hashes comment id, uid, pid and status. Status defaults to 2 when absent,
            // so cmtid 5, uid 42, pid 7 give "54272".
            String txt = intent.getIntExtra("cmtid",0)+ ""+intent.getIntExtra("uid"+"",0)+"" +intent.getIntExtra("pid",0)+""+intent.getIntExtra("sts",2);
            String appToken = MD5Authentication.getAppToken(txt);
            int pid = intent.getIntExtra("pid",0);
            mNetworkOperation.deleteComment(intent.getIntExtra("cmtid",0),intent.getIntExtra("uid",0),intent.getIntExtra("pid",0),intent.getIntExtra("sts",2),deviceId,IpAddress,device_type,version_code,appToken).enqueue(new Callback<CommentItem>() {
                @Override
                public void onResponse(Call<CommentItem> call, Response<CommentItem> response) {

                    if (response.body() != null && response.body().isSuccess()== 5) {
                        authenticationFailed();
                    } else {

                        if (response.body() != null && response.body() != null && response.body().isSuccess()==1) {
                            Log.i(getTag(), "deleteComment()-onResponse " + response.body().getMessage());
                            CommentItem updateCmtItem = response.body();
                            // The comment id, post id and status from the request replace those in
                            // the body. Status defaults to 2, as in the token and the request, so
                            // all three agree. Unlike create and update, no plain sendBroadcast()
                            // follows.
                            updateCmtItem.setCommentId(TaskManager.this.intent.getIntExtra("cmtid", 0));
                            updateCmtItem.setPostId(TaskManager.this.intent.getIntExtra("pid", 0));
                            updateCmtItem.setStatus(TaskManager.this.intent.getIntExtra("sts", 2));
                            DebugLog.d(getTag(), "delete Comments()-postid " + updateCmtItem.getPostId() + "commentid" + updateCmtItem.getCommentId());
                            if (updateCmtItem != null && updateCmtItem.isSuccess() == 1 ) {

                                if (response.body() != null) {
                                    CommentItem itemResult = response.body();
                                    Intent intent = new Intent();
                                    intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                    intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                    intent.putExtra("ResultData", itemResult);
                                    NetworkOperationService.this.sendBroadcast(intent);
                                }

                            }

                        }
                    }

                }
                @Override
                public void onFailure(Call<CommentItem> call, Throwable t) {
                    Log.i(getTag(), "deleteComment()-onFailure : " + t.getMessage());
                }
            });

        }

        //Get comments using post_id
        private void getComments() {

            DebugLog.d(getTag(), "getComments() UserId : " + intent.getIntExtra("uid",0) + " PostId : " + intent.getIntExtra("pid",0));

            int limitVal=intent.getIntExtra("limitVal",0);
            // The token hashes the uid extra, the pid and a fixed trailing "1", so uid 42 and pid
            // 7 give "4271". The request itself sends the session user id, not the uid extra.
            String txt = intent.getIntExtra("uid",0)+""+ intent.getIntExtra("pid",0)+"1";
            String appToken = MD5Authentication.getAppToken(txt);
            mNetworkOperation.getCommentsList(mLocalSession.getUserId(), intent.getIntExtra("pid",0),limitVal,appToken).enqueue(new Callback<CommentItem>() {
                @Override
                public void onResponse(Call<CommentItem> call, Response<CommentItem> response) {

                    if (response.body() != null && response.body().isSuccess()== 5) {
                        authenticationFailed();
                    } else
                    if (response.body() != null) {
                        // The progress dialog is hidden only when a non-5 body arrives. A failure
                        // or an authentication status leaves it as it was.
                        UIUtils.hideProgressDialog();
                        DebugLog.d(getTag(), "getComments()-onResponse " + response.body().getCommentItemList().size());
                        CommentItem getCommentitems = response.body();

                        Intent intent = new Intent();
                        intent.setAction(Operation.Action.UPDATE_COMPLETED);
                        intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                        intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
                        intent.putExtra("ResultData", getCommentitems);
                        NetworkOperationService.this.sendBroadcast(intent);

                    }
                }
                @Override
                public void onFailure(Call<CommentItem> call, Throwable t) {
                    Log.i(getTag(), "getComments()-onFailure : " + t.getMessage());
                }
            });

        }

        //Like a Post
        private void likePost() {

            Log.i(getTag(), "likePost() UserId : " + mLocalSession.getUserId()+ "\nUserid :" +intent.getIntExtra("uid",0)+"\npid : "+intent.getIntExtra("pid",0)+"\ngetLikedStatus : "+intent.getIntExtra("isliked",2));
            // The token uses the session user id, pid and like status, defaulting to 2. The uid
            // extra is sent as the last argument but is not hashed, so session user 42, pid 7 and
            // isliked 1 give "4271".
            String txt = mLocalSession.getUserId()+""+intent.getIntExtra("pid",0)+""+intent.getIntExtra("isliked",2);
            String appToken = MD5Authentication.getAppToken(txt);
            mNetworkOperation.likePost(mLocalSession.getUserId(),intent.getIntExtra("pid",0),intent.getIntExtra("isliked",2),intent.getIntExtra("uid",0),appToken).enqueue(new Callback<LikeItem>() {
                @Override
                public void onResponse(Call<LikeItem> call, Response<LikeItem> response) {

                    if (response.body() != null && response.body().isSuccess()== 5) {
                        authenticationFailed();
                    } else
                    if (response.body() != null && response.body() != null) {
                        Log.i(getTag(), "likePost()-onResponse " + response.body().getMessage());
                        // The UI is refreshed for any non-5 body and also on failure, so it never
                        // waits on the like outcome.
                        updateUI();
                    }
                }
                @Override
                public void onFailure(Call<LikeItem> call, Throwable t) {
                    Log.i(getTag(), "likePost()-onFailure : " + t.getMessage());
                    updateUI();
                }
            });

        }

      private void getLikesFromServer(){
         Log.i( getTag() , "getLikesFromServer()");
         // The leading "" makes every + a string concatenation, so the numbers are joined as text,
         // not added. For user 42 and pid 7 the token input is "4271".
         String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + ""
                 + intent.getIntExtra("pid", 0) + "1");
         int postId = intent.getIntExtra("pid", 0);
         int limitVal = intent.getIntExtra("limitVal",0);
         Log.i( getTag() , "getLikesFromServer() UserId : " + mLocalSession.getUserId()+ " postId " + postId
                         + " limitval : " + limitVal);
         Call<LikeItem> call = mNetworkOperation.getLikesList(
                 mLocalSession.getUserId(), intent.getIntExtra("pid", 0), limitVal , appToken) ;
         call.enqueue(new Callback<LikeItem>() {
            @Override
            public void onResponse(Call<LikeItem> call, Response<LikeItem> response) {
               UIUtils.hideProgressDialog();
               // A body whose isSuccess() is 5 means authentication failed, and nothing is
               // broadcast. A null body is ignored apart from hiding the dialog.
               if ( response.body() != null
                       && response.body().isSuccess() == 5 ){
                  authenticationFailed();
               }
               else if (response.body() != null ) {
                  Log.i( getTag() , "getLikesFromServer()- onResponse " + response.body().getLikeItemList().size());
                  LikeItem likeItem = response.body();

                  Intent sendIntent = new Intent();
                  sendIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                  // The request's OperationType is copied into the reply so receivers can tell
                  // which request finished. It is -1 when the request had none.
                  sendIntent.putExtra("OperationType",  intent.getIntExtra("OperationType" , -1));
                  sendIntent.putExtra("ResultData", likeItem);
                  NetworkOperationService.this.sendBroadcast(sendIntent);    }
            }
            @Override
            public void onFailure(Call<LikeItem> call, Throwable t) {
               Log.i( getTag() , "getLikesFromServer() - onFailure : " + t.getMessage());
            }
         });
      }

      /**
       * Same token, request and reply as getLikesFromServer, except it calls getTrollsList and
       * logs the troll list size.
       */
      private void getTrollsFromServer(){
         Log.i( getTag() , "getTrollsFromServer()");
         String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + ""
                 + intent.getIntExtra("pid", 0) + "1");
         int postId = intent.getIntExtra("pid", 0);
         int limitVal = intent.getIntExtra("limitVal",0);
         Log.i( getTag() , "getTrollsFromServer() UserId : " + mLocalSession.getUserId()+ " postId " + postId
                 + " limitval : " + limitVal);

         Call<LikeItem> call = mNetworkOperation.getTrollsList(
                 mLocalSession.getUserId(), intent.getIntExtra("pid", 0), limitVal , appToken) ;
         call.enqueue(new Callback<LikeItem>() {
            @Override
            public void onResponse(Call<LikeItem> call, Response<LikeItem> response) {
               UIUtils.hideProgressDialog();
               if ( response.body() != null
                       && response.body().isSuccess() == 5 ){
                  authenticationFailed();
               }
               else if (response.body() != null ) {
                  Log.i( getTag() , "getTrollsFromServer()- onResponse " + response.body().getTrollItemList().size());
                  LikeItem likeItem = response.body();

                  Intent sendIntent = new Intent();
                  sendIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                  sendIntent.putExtra("OperationType",  intent.getIntExtra("OperationType" , -1));
                  sendIntent.putExtra("ResultData", likeItem);
                  NetworkOperationService.this.sendBroadcast(sendIntent);    }
            }
            @Override
            public void onFailure(Call<LikeItem> call, Throwable t) {
               Log.i( getTag() , "getTrollsFromServer() - onFailure : " + t.getMessage());
            }
         });
      }

      private void trollPost(){
         Log.i( getTag() , "trollPost()"
                    + " UserId : " + mLocalSession.getUserId()+ "\npid :" + intent.getIntExtra("pid", 0)
                    + "\nUser Id :" + intent.getIntExtra("uid", 0)
                    + "\ngetTrollStatus : " + intent.getIntExtra("istrolled", 2));
         // The token joins user id, pid and istrolled, with istrolled defaulting to 2. For user
         // 42, pid 7 and istrolled 1 the input is "4271".
         String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + ""
                 + intent.getIntExtra("pid",0)
                 + intent.getIntExtra("istrolled", 2));
         Call<LikeItem> call = mNetworkOperation.trollPost(mLocalSession.getUserId(),
                 intent.getIntExtra("pid", 0), intent.getIntExtra("istrolled",2),
                 intent.getIntExtra("uid" ,0 ), appToken) ;
         call.enqueue(new Callback<LikeItem>() {
            @Override
            public void onResponse(Call<LikeItem> call, Response<LikeItem> response) {
               // On an auth failure (isSuccess 5) updateUI is not called. It runs for any other
               // response and also on network failure.
               if ( response.body() != null
                       && response.body().isSuccess() == 5 ){
                  authenticationFailed();
               }
               else if (response.body() != null  && response.body() != null) {
                  Log.i( getTag() , "trollPost()- onResponse " + response.body().getMessage() + " Sucess: " + response.body().isSuccess());
                  updateUI();
               }
            }
            @Override
            public void onFailure(Call<LikeItem> call, Throwable t) {
               Log.i( getTag() , "trollPost()-onFailure : " + t.getMessage());
               updateUI();
            }
         });
      }

      /**
       * Sends UPDATE_COMPLETED with a FragmentType that depends on OperationType. OperationType 0
       * and 1 only log. If the intent is null, nothing is sent.
       */
      private void sendBroadcast(){
         Log.i(getTag() , "sendBroadcast");
         Intent sendintent = new Intent();
         if (intent != null) {
            switch (intent.getIntExtra("OperationType", -1)) {
               case Operation.POST:
                  Log.i(getTag() , "sendBroadcast POST");
                  switch (intent.getIntExtra("ActionType", -1)){
                     case Operation.Action.CREATE:
                        Log.i(getTag() , "sendBroadcast CREATE");
                        break;
                     case Operation.Action.UPDATE:
                        Log.i(getTag() , "sendBroadcast UPDATE");
                        break;
                     case Operation.Action.DELETE:
                        Log.i(getTag() , "sendBroadcast DELETE");
                        break;
                     case Operation.Action.FETCH:
                        Log.i(getTag() , "sendBroadcast FETCH");
                        break;
                     default:
                        break;
                  }
                  break;
               case Operation.USER_ACCOUNT:
                  Log.i(getTag() , "Operation.USER_ACCOUNT");
                  switch (intent.getIntExtra("ActionType", -1)){
                     case Operation.Action.CREATE:
                        Log.i(getTag() , "sendBroadcast CREATE");
                        break;
                     case Operation.Action.UPDATE:
                        Log.i(getTag() , "sendBroadcast UPDATE");
                        break;
                     case Operation.Action.DELETE:
                        Log.i(getTag() , "sendBroadcast DELETE");
                        break;
                     case Operation.Action.FETCH:
                        Log.i(getTag() , "sendBroadcast FETCH");
                        break;
                     default:
                        break;
                  }
                  break;
               case Operation.LIKE:
                  Log.i(getTag() , "Operation.LIKE");
                  // LIKE sends FragmentType 0 only for ActionType 0, which falls through into 3,
                  // and for ActionType 3. Other action types send nothing.
                  switch (intent.getIntExtra("ActionType", -1)){
                     case Operation.Action.CREATE:
                        Log.i(getTag() , "sendBroadcast CREATE");
                     case Operation.Action.FETCH:
                        Log.i(getTag() , "sendBroadcast FETCH");
                        sendintent.setAction(Operation.Action.UPDATE_COMPLETED);
                        sendintent.putExtra("FragmentType", 0);
                        NetworkOperationService.this.sendBroadcast(sendintent);
                        break;
                  }
                  break;
               case Operation.COMMENT:
                  Log.i(getTag() , "Operation.COMMENT");
                  // Cases 0 to 2 have no break, so CREATE, UPDATE, DELETE and FETCH all reach the
                  // broadcast with FragmentType 1.
                  switch (intent.getIntExtra("ActionType", -1)){
                     case Operation.Action.CREATE:
                        Log.i(getTag() , "sendBroadcast CREATE");
                     case Operation.Action.UPDATE:
                        Log.i(getTag() , "sendBroadcast UPDATE");
                     case Operation.Action.DELETE:
                        Log.i(getTag() , "sendBroadcast DELETE");
                     case Operation.Action.FETCH:
                        Log.i(getTag() , "sendBroadcast FETCH");
                        sendintent.setAction(Operation.Action.UPDATE_COMPLETED);
                        sendintent.putExtra("FragmentType", 1);
                        NetworkOperationService.this.sendBroadcast(sendintent);
                        break;
                     default:
                        break;
                  }
                  break;
               // Same fall-through for TROLL with FragmentType 2. The outer case has no break, so
               // it continues into default, which only breaks.
               case Operation.TROLL:
                  Log.i(getTag() , "Operation.TROLL");
                  switch (intent.getIntExtra("ActionType", -1)){
                     case Operation.Action.CREATE:
                        Log.i(getTag() , "sendBroadcast CREATE");
                     case Operation.Action.UPDATE:
                        Log.i(getTag() , "sendBroadcast UPDATE");
                     case Operation.Action.DELETE:
                        Log.i(getTag() , "sendBroadcast DELETE");
                     case Operation.Action.FETCH:
                        Log.i(getTag() , "sendBroadcast FETCH");
                        sendintent.setAction(Operation.Action.UPDATE_COMPLETED);
                        sendintent.putExtra("FragmentType", 2);
                        NetworkOperationService.this.sendBroadcast(sendintent);
                        break;
                  }
               default:
                  break;
            }
         }
      }

      /**
       * Stores the post locally as failed before the request, so it stays in storage if the
       * request never succeeds.
       */
      private void createPost() {

         PostItem postItems = new PostItem();
         postItems.setUserId(intent.getIntExtra("uid", 0));
         postItems.setProfilePic(mLocalSession.getUserImage());
         postItems.setVisibility(intent.getIntExtra("vbt", 0));
         postItems.setCommunityId(intent.getIntExtra("cmtyid", 0));
         postItems.setMediaType(intent.getIntExtra("mt", 1));
         postItems.setRecentPostId(intent.getIntExtra("rpid", 0));
         postItems.setBasePostId(intent.getIntExtra("bpid", 0));
         postItems.setRecentUserId(intent.getIntExtra("ruid", 0));
         postItems.setRecentUserName(intent.getStringExtra("runame"));
         postItems.setPostType(intent.getIntExtra("p_type", 1));
         postItems.setText(intent.getStringExtra("txt"));
         postItems.setStatus(intent.getIntExtra("sts", 1));
         postItems.setDuration(intent.getStringExtra("duration"));
         postItems.setInterestId(intent.getIntExtra("interest_id", 0));

         // Both flags are set to 2 on the local copy only. The server request does not send them.
         postItems.setServerpostid(2);
         postItems.setSynkstatus(2);

         // Insert into Local Sqlite

         if ( mLocalStorage.getPostFailedPostItemsList().size() == 0 ){
            // The failed-media table is cleared only when no failed posts remain, so media rows of
            // earlier failed posts are kept.
            mLocalStorage.DeleteFailedMediaTable() ;
         }

         mLocalStorage.insertFailedPost( postItems );
         // Read right after insertFailedPost so the media rows below are keyed to the row just
         // inserted. Swapping these steps would attach the media to a different id.
         int getfailedPostId = mLocalStorage.getfailedPostId();
         ArrayList<String> mediaUrlList = intent.getStringArrayListExtra("mediaUrl");

         if (mediaUrlList != null && mediaUrlList.size() != 0) {
            for (int i = 0; i < mediaUrlList.size(); i++) {
               String mediaUrl = mediaUrlList.get(i);
               // Each media URL is stored with flag 2 under that failed post id. A null or empty
               // list stores none.
               mLocalStorage.insertFailedMediaUrl(getfailedPostId, mediaUrl , 2);
            }
         }

         // The token joins uid, vbt, cmtyid, mt, bpid, rpid, ruid, p_type and txt, in that order,
         // as text. For uid 42, cmtyid 3, mt 1, p_type 1, all others 0 and txt "hi", the input is
         // "420310001hi". A null txt adds "null". Changing a default or the order changes the
         // token.
         String appToken = MD5Authentication.getAppToken(intent.getIntExtra("uid", 0)
                 + "" + intent.getIntExtra("vbt", 0) + ""
                 + intent.getIntExtra("cmtyid", 0) + ""
                 + intent.getIntExtra("mt", 0)
                 + "" + intent.getIntExtra("bpid", 0)
                 + intent.getIntExtra("rpid", 0)
                 + "" + intent.getIntExtra("ruid",0)
                 + "" + intent.getIntExtra("p_type", 1)
                 + "" + intent.getStringExtra("txt"));
         DebugLog.d(getTag(), " KEY_USER_ID " + intent.getIntExtra("uid", 0)
                         + "\n KEY_VISIBILITY " + intent.getIntExtra("vbt", 0)
                         + "\n KEY_COMMUNITY_ID " + intent.getIntExtra("cmtyid", 0)
                         + "\n KEY_MEDIA_TYPE " + intent.getIntExtra("mt", 0)
                         + "\n KEY_BASE_POST_ID " + intent.getIntExtra("bpid", 0)
                         + "\n KEY_RECENT_POST_ID " + intent.getIntExtra("rpid", 0)
                         + "\n KEY_RECENT_USER_ID " + intent.getIntExtra("ruid", 0)
                         + "\n KEY_RECENT_USER_NAME " + intent.getStringExtra("runame")
                         + "\n KEY_POST_TYPE " + intent.getIntExtra("p_type",1)
                         + "\n KEY_TEXT " + intent.getStringExtra("txt")
                         + "\n KEY_DURATION " + intent.getStringExtra("duration")
                         + "\n YOUTUBEID " + intent.getStringExtra("youtube_id"));
         // The token and this request default mt to 0, while the local row and
         // sendMediaUploadIntents default it to 1.
         Call<PostItem> call = mNetworkOperation.createPost(intent.getIntExtra("uid", 0),
                 intent.getIntExtra("vbt", 0),
                 intent.getIntExtra("cmtyid", 0),
                 intent.getIntExtra("mt", 0),
                 intent.getIntExtra("bpid", 0),
                 intent.getIntExtra("rpid", 0),
                 intent.getIntExtra("ruid",0),
                 intent.getIntExtra("p_type", 1),
                 intent.getStringExtra("txt"), intent.getStringExtra("duration"),
                 intent.getStringExtra("youtube_id"),
                 intent.getIntExtra("interest_id", 0),
                 deviceId, IpAddress, device_type, version_code , appToken);
         call.enqueue(new Callback<PostItem>() {
            @Override
            public void onResponse(Call<PostItem> call, Response<PostItem> response) {
               DebugLog.v(getTag(), "createPost() onResponse()");
               // On an auth failure updateUI is skipped. Otherwise it runs whether or not the body
               // is null.
               if ( response.body() != null
                       && response.body().isSuccess() == 5 ){
                  authenticationFailed();
               }else {
                  if (response.body() != null && response.body() != null) {
                     DebugLog.v(getTag(), "createPost() onResponse() : " + response.body().getMessage());
                     DebugLog.v(getTag(), "createPost() onResponse() success pid : " + response.body().getPostId());
                     DebugLog.d(getTag() , "createPost() onResponse() MEDIA_TYPE : "+intent.getIntExtra("mt", 1));
                     // Only p_type 1 goes on to upload media or send the text-post request. Any
                     // other post type just shows "Shared".
                     if ( intent.getIntExtra("p_type", 1) == 1 ){
                        sendMediaUploadIntents(response.body().getPostId());
                     }else{
                        Toast.makeText( NetworkOperationService.this , "Shared" , Toast.LENGTH_SHORT).show();
                        mLocalStorage.DeleteFailedPostid();
                     }
                  }else{
                     DebugLog.d(getTag() , "createPost() onResponse() Body is null !! ");
                  }

                  updateUI();
               }
            }

            @Override
            public void onFailure(Call<PostItem> call, Throwable t) {
               updateUI();
            }
         });
      }

      /**
       * Each upload is a new start of this same service. IntentService works through queued
       * intents one at a time, so uploads run in the order they are sent. The receiving run reads
       * the MediaUrl and MediaPostId keys.
       */
      private void sendMediaUploadIntents( int postBaseId ){

         int mediaType = intent.getIntExtra("mt", 1);

         ArrayList<String> mediaUrlList =intent.getStringArrayListExtra("mediaUrl");

         if (mediaUrlList != null  && mediaUrlList.size() != 0 ) {
            // Media type 3 uploads only the first URL, with ActionType 37, and marks it as the
            // last file.
            if (mediaType == 3) {
               String mediaUrl = mediaUrlList.get(0);

               Intent dopostInBackground = new Intent(NetworkOperationService.this, NetworkOperationService.class);
               dopostInBackground.putExtra("OperationType", Operation.POST);
               dopostInBackground.putExtra("ActionType", Operation.Action.UPLOADVIDEO);
               dopostInBackground.putExtra(mediaUrlKey, mediaUrl);
               dopostInBackground.putExtra(mediaPostIdKey, postBaseId);
               dopostInBackground.putExtra("isLastMediaFile" , true);
               startService(dopostInBackground);
            } else if (mediaType == 4) {
               String mediaUrl = mediaUrlList.get(0);
               DebugLog.d(getTag(), "sendMediaUploadIntents() media url : " + mediaUrl);

               Intent dopostInBackground = new Intent(NetworkOperationService.this, NetworkOperationService.class);
               dopostInBackground.putExtra("OperationType", Operation.POST);
               dopostInBackground.putExtra("ActionType", Operation.Action.UPLOAD);
               dopostInBackground.putExtra("fnc_type", 8);
               dopostInBackground.putExtra("isLastMediaFile" , true);
               dopostInBackground.putExtra(mediaUrlKey, mediaUrl);
               dopostInBackground.putExtra(mediaPostIdKey, postBaseId);
               startService(dopostInBackground);
            } else {
               // Every other media type sends one intent per URL. isLastMediaFile is set only on
               // the final index, so the receiver can tell when the set is complete.
               for (int i = 0; i < mediaUrlList.size(); i++) {
                  String mediaUrl = mediaUrlList.get(i);
                  DebugLog.d(getTag(), "sendMediaUploadIntents() media url : " + mediaUrl);

                  Intent dopostInBackground = new Intent(NetworkOperationService.this, NetworkOperationService.class);
                  dopostInBackground.putExtra("OperationType", Operation.POST);
                  dopostInBackground.putExtra("ActionType", Operation.Action.UPLOAD);
                  // fnc_type is the media type plus one. For example, mt 1 gives fnc_type 2.
                  dopostInBackground.putExtra("fnc_type", mediaType + 1);

                  if (mediaType == 3 && (mediaUrl.endsWith(".jpg") || mediaUrl.endsWith(".JPEG"))) {
                     dopostInBackground.putExtra("fnc_type", mediaType);
                  } else if ( mediaType == 3 && !mediaUrl.endsWith(".jpg") ) {
                     dopostInBackground.putExtra("isLastMediaFile", true);
                  } else if ( i == mediaUrlList.size() - 1) {
                     dopostInBackground.putExtra("isLastMediaFile", true);
                  }
                  dopostInBackground.putExtra(mediaUrlKey, mediaUrl);
                  dopostInBackground.putExtra(mediaPostIdKey, postBaseId);
                  startService(dopostInBackground);
               }
            }
         }else{
            // No Media Url it is a text Post
            DebugLog.d(getTag() , "No media Url Its Text Post");
            // With a null or empty URL list, ActionType 113 is sent with the new post id as pid.
            Intent sendToServer = new Intent(NetworkOperationService.this, NetworkOperationService.class);
            sendToServer.putExtra("OperationType", Operation.POST);
            sendToServer.putExtra("ActionType", Operation.Action.POST_UPDATE);
            sendToServer.putExtra("pid", postBaseId);
            startService(sendToServer);
         }
      }

        private void uploadFile() {
            // Locking on the service lets only one uploadFile() build and enqueue its request at a
            // time. enqueue() returns at once, so the lock does not cover the network transfer or
            // the callbacks.
            synchronized (NetworkOperationService.this) {
                final String fileUrl = intent.getStringExtra(mediaUrlKey);
                final int postId = intent.getIntExtra(mediaPostIdKey, 0);
                final int fncType = intent.getIntExtra("fnc_type", 3);

                // A missing "MediaPostId" extra reads as 0, so an intent without a path or a post
                // id ends here and sends nothing.
                if (fileUrl == null || postId == 0) {
                    DebugLog.i(getLogTag(), "Exiting from uploadFile() "
                            + "due to fileUrl = [" + fileUrl + "] " + " postId : " + postId);
                    return;
                }
                DebugLog.i(getLogTag(), "uploadFile() fileUrl = [" + fileUrl + "] ");

                File file = new File(fileUrl);
                final NotificationManager notifyManager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(
                        NetworkOperationService.this);

                Intent notificationIntent = new Intent(NetworkOperationService.this,
                        MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(NetworkOperationService.this,
                        0, notificationIntent, 0);
                builder.setContentTitle("New Post").setContentText("Uploading..")
                        .setContentIntent(pendingIntent).setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification_icon);

                ProgressRequestBody updRequestBody = new ProgressRequestBody(file,
                        new ProgressRequestBody.UploadCallbacks() {

                            @Override
                            public void onProgressUpdate(int percentage) {
                                // set current progress
                                builder.setProgress(100, percentage, false);
                                // The notification id is the post id, so every file of one post
                                // updates the same notification and each progress call replaces
                                // the previous one.
                                notifyManager.notify(postId, builder.build());
                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });

                String fnameType = "";

                // Images are always sent with a jpg extension
                if (fncType == 3) {

                    // The check is case-exact and covers only these two endings. "a.jpg" stays
                    // "a.jpg", while "a.jpeg" becomes "a.jpeg.jpg" and "a.JPG" becomes
                    // "a.JPG.jpg".
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".JPEG")) {
                        fnameType = file.getName();
                    } else {
                        fnameType = file.getName() + ".jpg";
                    }

                } else {
                    fnameType = file.getName();
                }

                MultipartBody.Part uploadedMediaFile = MultipartBody.Part.createFormData(
                        "mfile", fnameType, updRequestBody);

                String function = String.valueOf(intent.getIntExtra("fnc_type", 3));
                String userId = String.valueOf(mLocalSession.getUserId());
                String postID = String.valueOf(postId);
                // The token hashes the same three strings that go out as form parts, joined with
                // no separator. For example, fnc_type 3, user 12 and post 45 hash "31245".
                // Changing the order or the values on one side only breaks the match with what is
                // sent.
                String appToken = MD5Authentication.getAppToken(
                        function
                                + userId
                                + postID);
                RequestBody requestFunction_type = RequestBody.create(MediaType.parse("text/plain"),
                        function);
                RequestBody requestUserId = RequestBody
                        .create(MediaType.parse("text/plain"), userId);
                RequestBody requestPostId = RequestBody
                        .create(MediaType.parse("text/plain"), postID);

                RequestBody requestAppToken = RequestBody.create(
                        MediaType.parse("text/plain"), appToken);
                Call<MediaItem> call = mNetworkOperation.uploadPostMediaFile(uploadedMediaFile,
                        requestFunction_type, requestUserId, requestPostId, requestAppToken);

                Log.v(getLogTag(), " " + function + " userId : " + userId + " postId : "
                        + postID);
                call.enqueue(new Callback<MediaItem>() {

                    @Override
                    public void onResponse(Call<MediaItem> call, Response<MediaItem> response) {
                        // Only code 5 goes to authenticationFailed(). Any other non-null body is
                        // handled as a success, whatever its code.
                        if (response.body() != null
                                && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null) {
                            MediaItem mMediaItem = response.body();

                            mMediaItem.setPostId(postId);
                            // The stored media type is fnc_type minus one. The default fnc_type 3
                            // gives media type 2, which reverses the "mediaType + 1" set when the
                            // intent is built.
                            mMediaItem.setMediaType(intent.getIntExtra("fnc_type", 3) - 1);

                            DebugLog.d(getLogTag(),
                                    "uploadFile() onResponse() success   MPostId : "
                                            + mMediaItem.getPostId());
                            DebugLog.d(getLogTag(),
                                    "uploadFile() onResponse() success   MType : "
                                            + mMediaItem.getMediaType());
                            DebugLog.d(getLogTag(),
                                    "uploadFile() onResponse() success   Mid : "
                                            + mMediaItem.getMid());
                            DebugLog.d(getLogTag(),
                                    "uploadFile() onResponse() success   url : "
                                            + mMediaItem.getMediaUrl());

                            // re-set notification process
                            builder.setContentText("Synced successfully !");
                            builder.setProgress(0, 0, false);
                            notifyManager.notify(postId, builder.build());

                            // Only the intent marked as the last file clears the failed post and
                            // media records and starts the ActionType 113 follow-up. Earlier files
                            // of the same post only update the notification.
                            if (intent.getBooleanExtra("isLastMediaFile", false)) {

                                // The deletes run before the reads, so the sizes logged below are
                                // the counts left after clearing.
                                mLocalStorage.DeleteFailedPostid();
                                mLocalStorage.DeleteFailedMediaid();

                                ArrayList MediaItems = mLocalStorage.getallfailedMediaId();
                                ArrayList PostItems = mLocalStorage.getPostFailedPostItemsList();

                                DebugLog.d(getLogTag(),
                                        "MediaItems Size :" + MediaItems.size());
                                DebugLog.d(getLogTag(),
                                        "PostItems Size : " + PostItems.size());

                                DebugLog.d(getLogTag(),
                                        "uploadFile() onFinish() url : "
                                                + fileUrl);

                                // This follow-up carries OperationType 0, ActionType 113 and the
                                // post id under "pid", the same extras
                                // sendFailedMediaUploadIntents() sends for a post with no media.
                                Intent finishingIntent2 = new Intent(NetworkOperationService.this,
                                        NetworkOperationService.class);
                                finishingIntent2.putExtra(
                                        "OperationType",
                                        0);
                                finishingIntent2.putExtra("ActionType",
                                        113);
                                finishingIntent2.putExtra("pid",
                                        postId);

                                startService(finishingIntent2);
                            }
                        } else {
                            builder.setContentText("Upload failed!");
                            builder.setProgress(0, 0, false);
                            Log.v(getLogTag(), "uploadFile() onResponse()   Body is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<MediaItem> call, Throwable t) {
                        Log.e(getLogTag(), "onFailure() " + t.getMessage());
                        // The expanded text is set on the same builder, and notify() reuses the
                        // post id, so this replaces the progress notification instead of adding a
                        // second one.
                        builder.setStyle(new NotificationCompat.BigTextStyle()
                                .bigText("Bad network connection..! We will upload your "
                                        + "post when your network is back."));
                        builder.setProgress(0, 0, false);
                        notifyManager.notify(postId, builder.build());
                        t.printStackTrace();
                    }
                });

            }
        }

        /**
         * This runs on a new thread and takes no lock on the service, so it can overlap with
         * uploadFile() and with other video uploads.
         */
        private void uploadVideoFile() {

            // The intent extras are read when this thread runs, not when uploadVideoFile() is
            // called.
            Thread videoFileUploadThread = new Thread(new Runnable() {

                @Override
                public void run() {

                    final String fileUrl = intent.getStringExtra(mediaUrlKey);
                    final int postId = intent.getIntExtra(mediaPostIdKey, 0);
                    final int fncType = intent.getIntExtra("fnc_type", 3);

                    if (fileUrl == null || postId == 0) {
                        DebugLog.i(getLogTag(), "Exiting from uploadFile() "
                                + "due to fileUrl = [" + fileUrl + "] " + " postId : " + postId);
                        return;
                    }
                    DebugLog.i(getLogTag(), "uploadFile() fileUrl = [" + fileUrl + "] ");

                    File file = new File(fileUrl);
                    final NotificationManager notifyManager = (NotificationManager)
                            getSystemService(Context.NOTIFICATION_SERVICE);
                    final NotificationCompat.Builder builder = new NotificationCompat.Builder(
                            NetworkOperationService.this);

                    Intent notificationIntent = new Intent(NetworkOperationService.this,
                            MainActivity.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(NetworkOperationService.this,
                            0, notificationIntent, 0);
                    builder.setContentTitle("New Post").setContentText("Uploading..")
                            .setContentIntent(pendingIntent).setAutoCancel(true)
                            .setSmallIcon(R.drawable.ic_notification_icon);

                    ProgressRequestBody updRequestBody = new ProgressRequestBody(file,
                            new ProgressRequestBody.UploadCallbacks() {

                                @Override
                                public void onProgressUpdate(int percentage) {
                                    // set current progress
                                    builder.setProgress(100, percentage, false);
                                    notifyManager.notify(postId, builder.build());
                                }

                                @Override
                                public void onError() {

                                }

                                @Override
                                public void onFinish() {

                                }
                            });

                    String fnameType = "";

                    // Images are always sent with a jpg extension
                    if (fncType == 3) {

                        if (file.getName().endsWith(".jpg") || file.getName().endsWith(".JPEG")) {
                            fnameType = file.getName();
                        } else {
                            fnameType = file.getName() + ".jpg";
                        }

                    } else {
                        fnameType = file.getName();
                    }

                    MultipartBody.Part uploadedMediaFile = MultipartBody.Part.createFormData(
                            "mfile", fnameType, updRequestBody);

                    String function = String.valueOf(intent.getIntExtra("fnc_type", 3));
                    String userId = String.valueOf(mLocalSession.getUserId());
                    String postID = String.valueOf(postId);
                    String appToken = MD5Authentication.getAppToken(
                            function
                                    + userId
                                    + postID);
                    RequestBody requestFunction_type = RequestBody.create(MediaType.parse("text/plain"),
                            function);
                    RequestBody requestUserId = RequestBody
                            .create(MediaType.parse("text/plain"), userId);
                    RequestBody requestPostId = RequestBody
                            .create(MediaType.parse("text/plain"), postID);

                    RequestBody requestAppToken = RequestBody.create(
                            MediaType.parse("text/plain"), appToken);
                    // socialPosts() takes no function-type part, but fnc_type still goes into the
                    // token above, so it must match what the server expects for this call.
                    Call<MediaItem> call = mVideoNetworkOperation.socialPosts(uploadedMediaFile,
                            requestUserId, requestPostId, requestAppToken);

                    Log.v(getLogTag(), " " + function + " userId : " + userId + " postId : "
                            + postID);
                    call.enqueue(new Callback<MediaItem>() {

                        @Override
                        public void onResponse(Call<MediaItem> call, Response<MediaItem> response) {
                            if (response.body() != null
                                    && response.body().isSuccess() == 5) {
                                authenticationFailed();
                            } else if (response.body() != null) {
                                MediaItem mMediaItem = response.body();

                                mMediaItem.setPostId(postId);
                                mMediaItem.setMediaType(intent.getIntExtra("fnc_type", 3) - 1);

                                DebugLog.d(getLogTag(),
                                        "uploadFile() onResponse() success   MPostId : "
                                                + mMediaItem.getPostId());
                                DebugLog.d(getLogTag(),
                                        "uploadFile() onResponse() success   MType : "
                                                + mMediaItem.getMediaType());
                                DebugLog.d(getLogTag(),
                                        "uploadFile() onResponse() success   Mid : "
                                                + mMediaItem.getMid());
                                DebugLog.d(getLogTag(),
                                        "uploadFile() onResponse() success   url : "
                                                + mMediaItem.getMediaUrl());

                                // re-set notification process
                                builder.setContentText("Synced successfully !");
                                builder.setProgress(0, 0, false);
                                notifyManager.notify(postId, builder.build());

                                // Unlike uploadFile(), a successful video upload stores the
                                // returned media item before the last-file handling.
                                mLocalStorage.saveMediaUrl(mMediaItem);

                                if (intent.getBooleanExtra("isLastMediaFile", false)) {

                                    mLocalStorage.DeleteFailedPostid();
                                    mLocalStorage.DeleteFailedMediaid();

                                    ArrayList MediaItems = mLocalStorage.getallfailedMediaId();
                                    ArrayList PostItems = mLocalStorage.getPostFailedPostItemsList();

                                    DebugLog.d(getLogTag(),
                                            "MediaItems Size :" + MediaItems.size());
                                    DebugLog.d(getLogTag(),
                                            "PostItems Size : " + PostItems.size());

                                    DebugLog.d(getLogTag(),
                                            "uploadFile() onFinish() url : "
                                                    + fileUrl);

                                    Intent finishingIntent2 = new Intent(NetworkOperationService.this,
                                            NetworkOperationService.class);
                                    finishingIntent2.putExtra(
                                            "OperationType",
                                            0);
                                    finishingIntent2.putExtra("ActionType",
                                            113);
                                    finishingIntent2.putExtra("pid",
                                            postId);

                                    startService(finishingIntent2);
                                }
                            } else {
                                builder.setContentText("Upload failed!");
                                builder.setProgress(0, 0, false);
                                Log.v(getLogTag(), "uploadFile() onResponse()   Body is null");
                            }
                        }

                        @Override
                        public void onFailure(Call<MediaItem> call, Throwable t) {
                            Log.e(getLogTag(), "onFailure() " + t.getMessage());
                            builder.setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText("Bad network connection..!"));
                            builder.setProgress(0, 0, false);
                            notifyManager.notify(postId, builder.build());
                            t.printStackTrace();
                        }
                    });

                }
            });
            videoFileUploadThread.start();

                }

        /**
         * This resends stored posts to createPost(). Only entries whose getServerpostid() is 2 are
         * sent; all others are passed over.
         */
        private void FailedPost() {

            ArrayList PostItems = mLocalStorage.getPostFailedPostItemsList();

            // One token, built from an empty string, is shared by every post resent in this loop.
            String appToken = MD5Authentication.getAppToken(
                    "");

            LocalStorage.getInstance().getallfailedMediaId();

            for (int j = 0; j < PostItems.size(); j++) {

                // Media rows are looked up by the post's local auto-increment id, not by a server
                // id.
                ArrayList mediaItems = LocalStorage.getInstance()
                        .getfailedMediaId(((PostItem) PostItems.get(j)).getPostautoincrement());

                if (((PostItem) PostItems.get(j)).getServerpostid() == 2) {

                    // This is copied into a final local so the async callback sees this post's
                    // type and not a later loop value.
                    final int mediaType = ((PostItem) PostItems.get(j)).getMediaType();

                    DebugLog.d(getLogTag(),
                            " KEY_USER_ID " + ((PostItem) PostItems.get(j)).getUserId()
                                    + "\n KEY_VISIBILITY "
                                    + ((PostItem) PostItems.get(j)).getVisibility()
                                    + "\n KEY_COMMUNITY_ID "
                                    + ((PostItem) PostItems.get(j)).getCommunityId()
                                    + "\n KEY_MEDIA_TYPE "
                                    + ((PostItem) PostItems.get(j)).getMediaType()
                                    + "\n KEY_BASE_POST_ID "
                                    + ((PostItem) PostItems.get(j)).getBasePostId()
                                    + "\n KEY_RECENT_POST_ID "
                                    + ((PostItem) PostItems.get(j)).getRecentPostId()
                                    + "\n KEY_RECENT_USER_ID "
                                    + ((PostItem) PostItems.get(j)).getUserId()
                                    + "\n KEY_RECENT_USER_NAME "
                                    + ((PostItem) PostItems.get(j)).getUserName()
                                    + "\n KEY_POST_TYPE "
                                    + ((PostItem) PostItems.get(j)).getPostType()
                                    + "\n KEY_TEXT " + ((PostItem) PostItems.get(j)).getText()
                                    + "\n KEY_DURATION " + ((PostItem) PostItems.get(j))
                                    .getDuration()
                                    + "\n YOUTUBEID " + ((PostItem) PostItems.get(j))
                                    .getYoutubevideo());

                    // Arguments are positional and must follow createPost()'s parameter order.
                    // deviceId, IpAddress, device_type and version_code are sent as set on the
                    // fields.
                    Call<PostItem> call = mNetworkOperation.createPost(
                            ((PostItem) PostItems.get(j)).getUserId(),
                            ((PostItem) PostItems.get(j)).getVisibility(),
                            ((PostItem) PostItems.get(j)).getCommunityId(),
                            ((PostItem) PostItems.get(j)).getMediaType(),
                            ((PostItem) PostItems.get(j)).getBasePostId(),
                            ((PostItem) PostItems.get(j)).getRecentPostId(),
                            ((PostItem) PostItems.get(j)).getRecentUserId(),
                            ((PostItem) PostItems.get(j)).getPostType(),
                            ((PostItem) PostItems.get(j)).getText(),
                            ((PostItem) PostItems.get(j)).getDuration(),
                            ((PostItem) PostItems.get(j)).getYoutubevideo(), ((PostItem) PostItems.get(j)).getInterestId(), deviceId, IpAddress, device_type, version_code, appToken
                    );

                    call.enqueue(new Callback<PostItem>() {

                        @Override
                        public void onResponse(Call<PostItem> call,
                                               Response<PostItem> response) {
                            DebugLog.v(getLogTag(),
                                    "createPost() onResponse()");
                            if (response.body() != null
                                    && response.body().isSuccess() == 5) {
                                authenticationFailed();
                            } else {
                                if (response.body() != null && response.body() != null) {

                                    DebugLog.v(getLogTag(),
                                            "createPost() onResponse() : "
                                                    + response.body().getMessage());

                                    DebugLog.v(getLogTag(),
                                            "createPost() onResponse() success pid : "
                                                    + response.body().getPostId());
                                    DebugLog.d(getLogTag(),
                                            "createPost() onResponse() MEDIA_TYPE : " + mediaType);

                                    // Media for the resent post is uploaded under this new server
                                    // id, not under the stored local id.
                                    int serverpost = response.body().getPostId();

                                    // "p_type" comes from the intent that started this task, not
                                    // from the stored post. Its default of 1 therefore applies the
                                    // same branch to every resent post.
                                    if (intent.getIntExtra("p_type", 1) == 1) {

                                        ArrayList mediaUrlArray = new ArrayList<>();
                                        for (int i = 0; i < mediaItems.size(); i++) {
                                            MediaItem mediaItem = (MediaItem) mediaItems.get(i);
                                            mediaUrlArray.add(mediaItem.getMediaUrl());
                                        }
                                        sendFailedMediaUploadIntents(serverpost,
                                                mediaType, mediaUrlArray);
                                    } else {
                                        Toast.makeText(NetworkOperationService.this,
                                                "Shared", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    DebugLog.d(getLogTag(),
                                            "createPost() onResponse() Body is null !! ");
                                }
                                // updateUI() runs after every response except code 5, including a
                                // null body. onFailure also calls it.
                                updateUI();
                            }
                        }

                        @Override
                        public void onFailure(Call<PostItem> call, Throwable t) {

                            updateUI();
                        }
                    });
                }
            }
        }

        /**
         * Each URL becomes its own intent to this service. A null or empty list is treated as a
         * text-only post and goes straight to the ActionType 113 follow-up.
         */
        private void sendFailedMediaUploadIntents(int serverpost, int mediaType,
                                                  ArrayList<String> mediaUrl) {

            if (mediaUrl == null || mediaUrl.size() == 0) {
                DebugLog.d(getLogTag(), "No media Url Its Text Post");

                Intent finishingIntent = new Intent(NetworkOperationService.this,
                        NetworkOperationService.class);
                finishingIntent.putExtra("OperationType",
                        0);
                finishingIntent.putExtra("ActionType",
                        113);
                finishingIntent.putExtra("pid", serverpost);
               startService(finishingIntent);

            } else {
                // For media type 3, only the first URL is sent, with ActionType 37, and it is
                // marked as the last file. This intent carries no "fnc_type", so a reader of that
                // extra gets its default.
                if (mediaType == 3) {
                    String url = mediaUrl.get(0);
                    Intent uploadFileIntent = new Intent(NetworkOperationService.this,
                            NetworkOperationService.class);
                    uploadFileIntent.putExtra("OperationType",
                            0);

                    uploadFileIntent.putExtra("ActionType",
                            37);
                    uploadFileIntent.putExtra(mediaUrlKey, url);
                    uploadFileIntent.putExtra(mediaPostIdKey, serverpost);
                    uploadFileIntent.putExtra("isLastMediaFile", true);

                    startService(uploadFileIntent);

                } else {

                    for (int j = 0; j < mediaUrl.size(); j++) {

                        String url = mediaUrl.get(j);

                        DebugLog.d(getLogTag(),
                                "sendMediaUploadIntents() media url : " + url);

                        Intent uploadFileIntent = new Intent(NetworkOperationService.this,
                                NetworkOperationService.class);
                        uploadFileIntent.putExtra("OperationType",
                                0);

                        // The receiver subtracts one again. For example, mediaType 2 sends
                        // fnc_type 3, which also turns on the jpg file-name rule in uploadFile().
                        uploadFileIntent.putExtra("fnc_type", mediaType + 1);

                        if (mediaType == 3) {
                            if (url.endsWith(".jpg") || url.endsWith(".JPEG")) {
                                uploadFileIntent.putExtra("fnc_type", mediaType);
                            } else if (mediaType == 3 && !url.endsWith(".jpg")) {
                                uploadFileIntent.putExtra("isLastMediaFile", true);
                            } else if (j == mediaUrl.size() - 1) {
                                uploadFileIntent.putExtra("isLastMediaFile", true);
                            }
                        } else if (j == mediaUrl.size() - 1) {
                            // "Last" means the last position in the list, not the upload that
                            // finishes last. The calls are asynchronous and can complete in any
                            // order.
                            uploadFileIntent.putExtra("isLastMediaFile", true);
                        }

                        uploadFileIntent.putExtra("ActionType",
                                4);
                        // The keys must match mediaUrlKey and mediaPostIdKey as read by
                        // uploadFile() and uploadVideoFile().
                        uploadFileIntent.putExtra(mediaUrlKey, url);
                        uploadFileIntent.putExtra(mediaPostIdKey, serverpost);

                        startService(uploadFileIntent);

                    }
                }
            }

        }

        /**
         * uid and pid default to 0 and are sent as they are, with no check. The token is built
         * from null.
         */
        private void updatePost() {

            Log.i(getLogTag(), "updatePost onResponse() success : ");

            int uid, pid;

            uid = intent.getIntExtra("uid", 0);
            pid = intent.getIntExtra("pid", 0);
            String text = intent.getStringExtra("txt");
            String token = MD5Authentication.getAppToken(
                    null);
            Call<PostItem> call = mNetworkOperation.updatePost(uid, pid, text, token);
            call.enqueue(new Callback<PostItem>() {

                @Override
                public void onResponse(Call<PostItem> call,
                                       Response<PostItem> response) {
                    PostItem mPostItem = response.body();

                    // Here code 5 is only logged. It does not call authenticationFailed() as the
                    // upload paths do.
                    if (mPostItem != null
                            && mPostItem.isSuccess() == 5) {
                        Log.i(getLogTag(), "updatePost onResponse() Authentication failed !");

                    }

                    if (mPostItem != null
                            && mPostItem.isSuccess() == 1) {
                        Log.i(getLogTag(), "updatePost onResponse() success : " + mPostItem.getMessage());
                        Toast.makeText(NetworkOperationService.this, "Updated !", Toast.LENGTH_LONG).show();
                    } else if (mPostItem != null
                            && mPostItem.isSuccess() == 2) {
                        Log.i(getLogTag(), "updatePost onResponse() Error response : " + mPostItem.getMessage());
                    }
                    // This runs for every response, including a null body or an unlisted code.
                    updateUI();
                }

                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {

                    updateUI();

                }
            });
        }

        /**
         * Unlike updatePost(), onFailure here only logs and does not call updateUI().
         */
        private void deletePostByID() {

            int uid, pid;

            uid = intent.getIntExtra("uid", 0);
            pid = intent.getIntExtra("pid", 0);

            String token = MD5Authentication.getAppToken(
                    null);
            Call<PostItem> call = mNetworkOperation.deletePostById(uid, pid, token);
            call.enqueue(new Callback<PostItem>() {

                @Override
                public void onResponse(Call<PostItem> call,
                                       Response<PostItem> response) {
                    PostItem mPostItem = response.body();

                    if (mPostItem != null
                            && mPostItem.isSuccess() == 5) {
                        Log.i(getLogTag(), "deletePostByID():: onResponse() Authentication failed !");

                    }

                    if (mPostItem != null
                            && mPostItem.isSuccess() == 1) {
                        Log.i(getLogTag(), "deletePostByID():: onResponse() Success response : " + mPostItem.getMessage());
                    } else if (mPostItem != null
                            && mPostItem.isSuccess() == 2) {
                        Log.i(getLogTag(), "deletePostByID():: onResponse() Error response : " + mPostItem.getMessage());
                    }
                    updateUI();
                }

                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {

                    Log.i(getLogTag(), "deletePost():: onFailure() Error response");

                }
            });
        }

        private void hidePost() {
            try {

                // The token input is the post id as decimal text. For example, pid 42 gives "42",
                // and a missing pid gives "0".
                String appToken = MD5Authentication.getAppToken("" + intent.getIntExtra("pid", 0));

                Call<PostItem> call = mNetworkOperation.hideapost(mLocalSession.getUserId(), intent.getIntExtra("pid", 0), intent.getIntExtra("hide_origin", 0),
                        2, appToken);
                DebugLog.d(getTag(), " > hidePost() UserId : " + mLocalSession.getUserId()
                        + ", Post ID: " + intent.getIntExtra("pid", 0) + ", appToken : " + appToken);

                call.enqueue(new Callback<PostItem>() {
                    @Override
                    public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                        DebugLog.i(getTag(), " > hidePost onResponse()");
                        // A status of 5 logs the user out through authenticationFailed. Any other
                        // body, or a null body, is only logged. onFailure only prints the trace,
                        // so callers get no broadcast from this request either way.
                        if (response.body() != null && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null && response.body() != null) {
                            DebugLog.i(getTag(), " > hidePost onResponse() : " + response.body().getMessage());

                        }
                    }

                    @Override
                    public void onFailure(Call<PostItem> call, Throwable t) {
                        DebugLog.i(getTag(), " > hidePost onFailure()");
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                Log.e(getTag(), " ===============================================)");
                e.printStackTrace();
                Log.e(getTag(), " ===============================================)");
            }
        }

        private void SpamPost() {
            try {

                String appToken = MD5Authentication.getAppToken("" + intent.getIntExtra("pid", 0));

                Call<PostItem> call = mNetworkOperation.spamapost(mLocalSession.getUserId(), intent.getIntExtra("pid", 0), intent.getIntExtra("SpamID", 0), intent.getIntExtra("spam_origin", 0),
                        2, appToken);
                DebugLog.d(getTag(), " > SpamPost() UserId : " + mLocalSession.getUserId()
                        + ", SpamID: " + intent.getIntExtra("SpamID", 0) + ", Post ID: " + intent.getIntExtra("pid", 0) + ", appToken : " + appToken);

                call.enqueue(new Callback<PostItem>() {
                    @Override
                    public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                        DebugLog.i(getTag(), " > SpamPost onResponse()");
                        if (response.body() != null && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null && response.body() != null) {
                            DebugLog.i(getTag(), " > SpamPost onResponse() : " + response.body().getMessage());

                        }
                    }

                    @Override
                    public void onFailure(Call<PostItem> call, Throwable t) {
                        DebugLog.i(getTag(), " > SpamPost onFailure()");
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                Log.e(getTag(), " ===============================================)");
                e.printStackTrace();
                Log.e(getTag(), " ===============================================)");
            }
        }

        private void newsViewCount() {
            try {

                // If "category" is absent, getStringExtra returns null and the concatenation
                // yields the text "null", which is what gets tokenised.
                String appToken = MD5Authentication.getAppToken("" + intent.getStringExtra("category"));

                Call<PostItem> call = mNetworkOperation.userNewsCategoryHistory(mLocalSession.getUserId(), intent.getStringExtra("category"), deviceId,
                        IpAddress, device_type, version_code, appToken);
                DebugLog.d(getTag(), " > newsViewCount() UserId : " + mLocalSession.getUserId()
                        + ", videoId: " + intent.getStringExtra("category") + ", appToken : " + appToken);

                call.enqueue(new Callback<PostItem>() {
                    @Override
                    public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                        DebugLog.i(getTag(), " > newsViewCount onResponse()");
                        if (response.body() != null && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null && response.body() != null) {
                            DebugLog.i(getTag(), " > newsViewCount onResponse() : " + response.body().getMessage());

                        }
                    }

                    @Override
                    public void onFailure(Call<PostItem> call, Throwable t) {
                        DebugLog.i(getTag(), " > newsViewCount onFailure()");
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                Log.e(getTag(), " ===============================================)");
                e.printStackTrace();
                Log.e(getTag(), " ===============================================)");
            }
        }

        private void videoViewCount() {
            try {

                String appToken = MD5Authentication.getAppToken("" + intent.getIntExtra("videoId", 0));

                Call<PostItem> call = mNetworkOperation.getvideoViews(mLocalSession.getUserId(), intent.getStringExtra("video_url"), appToken);
                DebugLog.d(getTag(), " > videoViewCount() UserId : " + mLocalSession.getUserId()
                        + ", videoId: " + intent.getStringExtra("video_url") + ", appToken : " + appToken);

                call.enqueue(new Callback<PostItem>() {
                    @Override
                    public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                        DebugLog.i(getTag(), " > videoViewCount onResponse()");
                        if (response.body() != null && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null && response.body() != null) {
                            DebugLog.i(getTag(), " > videoViewCount onResponse() : " + response.body().getMessage());

                        }
                    }

                    @Override
                    public void onFailure(Call<PostItem> call, Throwable t) {
                        DebugLog.i(getTag(), " > videoViewCount onFailure()");
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                Log.e(getTag(), " ===============================================)");
                e.printStackTrace();
                Log.e(getTag(), " ===============================================)");
            }
        }

        private void fetchPostList() {
            try {

                // The token input is the session user id as decimal text.
                String appToken = MD5Authentication.getAppToken("" + mLocalSession.getUserId());

                int mediauniversetype = mLocalSession.getMediauniversetype();

                // Defaults used when the caller omits them: last post id 0 and pagination type 1.
                int lastPostId = intent.getIntExtra("PostID", 0);
                int paginationType = intent.getIntExtra("PaginationType", 1);

                Call<PostItem> call = mNetworkOperation.getPostItems(mLocalSession.getUserId(), intent.getDoubleExtra("lat", 0.0),
                        intent.getDoubleExtra("lng", 0.0), paginationType, lastPostId, deviceId,
                        IpAddress, device_type, version_code, mediauniversetype, appToken);

                DebugLog.d(getTag(), " > fetchPostList() UserId : " + mLocalSession.getUserId() + ", Mediauniversetype : "
                        + mediauniversetype + ", LastPostId: " + lastPostId + ", lat: " + intent.getDoubleExtra("lat", 0.0)
                        + ", lng: " + intent.getDoubleExtra("lng", 0.0) + ", appToken : " + appToken);
                call.enqueue(new Callback<PostItem>() {
                    @Override
                    public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                        DebugLog.i(getTag(), " > onResponse()");
                        // Only status 1 carries posts to receivers. A null body or any other
                        // status except 5 goes to updateUI1 instead. A transport failure sends
                        // nothing.
                        if (response.body() != null && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null && response.body().isSuccess() == 1) {
                            DebugLog.i(getTag(), " > Main Posts onResponse() : " + response.body().getPostItemsArray().size());

                            PostItem postItem = response.body();
                            Intent mIntent = new Intent();
                            // This path uses UPDATED_COMPLETED, while fetchUserPostList and
                            // updateUI use UPDATE_COMPLETED. A receiver must register the matching
                            // action to get each result.
                            mIntent.setAction(Operation.Action.UPDATED_COMPLETED);
                            // OperationType and ActionType are echoed back, -1 when absent, so
                            // receivers can tell which request this result answers.
                            mIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                            mIntent.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
                            mIntent.putExtra("postdata", postItem);
                            sendBroadcast(mIntent);

                        } else {
                            updateUI1();
                        }
                    }

                    @Override
                    public void onFailure(Call<PostItem> call, Throwable t) {
                        DebugLog.i(getTag(), " > onFailure()");
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                Log.e(getTag(), " ===============================================)");
                e.printStackTrace();
                Log.e(getTag(), " ===============================================)");
            }
        }

        private void fetchUserPostList() {
            try {

                // The leading "" turns both ints into text that is joined, not summed. For
                // example, uid 12 and limitval 20 give the token input "1220", not "32".
                String appToken = MD5Authentication.getAppToken("" + intent.getIntExtra("uid", 0) + intent.getIntExtra("limitval", 0));

                Call<PostItem> call = mNetworkOperation.getUserPostItems(mLocalSession.getUserId(), intent.getIntExtra("uid", 0),
                        intent.getIntExtra("limitval", 0), appToken);
                DebugLog.d(getTag(), " > fetchUserPostList() UserId : " + mLocalSession.getUserId() + ", limitval: "
                        + intent.getIntExtra("limitval", 0) + ", Friend Id : " + intent.getIntExtra("uid", 0) + ", appToken : " + appToken);

                call.enqueue(new Callback<PostItem>() {
                    @Override
                    public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                        DebugLog.i(getTag(), " > fetchUserPostList onResponse()");
                        if (response.body() != null && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null && response.body().isSuccess() == 1) {
                            DebugLog.i(getTag(), " > fetchUserPostList onResponse() : " + response.body().getPostItemsArray().size());

                            PostItem postItem = response.body();
                            Intent mIntent = new Intent();
                            mIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                            mIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                            mIntent.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
                            mIntent.putExtra("postdata", postItem);
                            sendBroadcast(mIntent);

                        } else {
                            updateUI();
                        }
                    }

                    @Override
                    public void onFailure(Call<PostItem> call, Throwable t) {
                        DebugLog.i(getTag(), " > fetchUserPostList onFailure()");
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                Log.e(getTag(), " ===============================================)");
                e.printStackTrace();
                Log.e(getTag(), " ===============================================)");
            }
        }

        /**
         * Signals completion without "postdata". Receivers get only the echoed OperationType and
         * ActionType, so they must handle a missing payload.
         */
        private void updateUI() {
            Intent mIntent = new Intent();
            mIntent.setAction(Operation.Action.UPDATE_COMPLETED);
            mIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
            mIntent.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
            sendBroadcast(mIntent);
        }

        private void deleteAccount() {
            DebugLog.i(getTag(), "deleteAccount()");

            String appToken = MD5Authentication.getAppToken("" + mLocalSession.getUserId());
            // This request is not wrapped in try/catch like the post requests, so an exception
            // here propagates to the caller.
            Call<UserAccount> call = mNetworkOperation.deleteUserAccount(mLocalSession.getUserId(), deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<UserAccount>() {
                @Override
                public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                    // Any non-null body that is not status 5 counts as done here and triggers
                    // updateUI, whatever its status. A transport failure is only logged.
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() != null && response.body() != null) {

                        DebugLog.i(getTag(), "deleteAccount()-onResponse " + response.body().getResponseMessage());

                        updateUI();
                    }
                }

                @Override
                public void onFailure(Call<UserAccount> call, Throwable t) {
                    DebugLog.i(getTag(), "deleteAccount()-onFailure : " + t.getMessage());
                }
            });
        }

        private void updateAccount() {
            DebugLog.i(getTag(), "updateAccount()");

            // updateAccount, updateGender and postUpdate build their token from null, unlike the
            // id-based tokens above.
            String appToken = MD5Authentication.getAppToken(null);

            DebugLog.d(getTag(), "\n updateAccount() uid " + mLocalSession.getUserId() + "\n un "
                    + intent.getStringExtra("un") + "\n lt " + intent.getIntExtra("ltype", 0)
                    + "\n at " + intent.getIntExtra("atype", 0) + "\n cmmtyid " + intent.getIntExtra("cmtyid", 0)
                    + "\n categoryId " + intent.getIntExtra("atype", 0) + "\n city " + intent.getIntExtra("city_id", 0)
                    + "\n gender " + intent.getIntExtra("gender", 0) + "\n Phone " + intent.getStringExtra("mob_num")
                    + "\n location " + mLocalSession.getLocation() + "\n marital " + intent.getIntExtra("marital_status", 0)
                    + "\n profilename " + intent.getStringExtra("display_name") + "\n studentAt " + intent.getStringExtra("studied_at")
                    + "\n About Me " + intent.getStringExtra("about_me") + "\n emp at " + intent.getStringExtra("employed_at")
                    + "\n profilename " + intent.getStringExtra("display_name") + "\n appToken : " + appToken);

            // The user id sent here is the "uid" extra, not the session's user id used by the
            // other requests.
            Call<UserAccount> call = mNetworkOperation.updateUserAccount(intent.getIntExtra("uid", 0), intent.getStringExtra("un"),
                    intent.getIntExtra("ltype", 0), intent.getIntExtra("atype", 0), intent.getIntExtra("cmtyid", 0),
                    intent.getIntExtra("city_id", 0), mLocalSession.getLocation(), intent.getIntExtra("gender", 0),
                    intent.getIntExtra("marital_status", 0), intent.getStringExtra("studied_at"), intent.getStringExtra("about_me"),
                    intent.getStringExtra("employed_at"), intent.getStringExtra("display_name"), FirebaseIDService.getToken(),
                    intent.getStringExtra("dob"), intent.getStringExtra("mob_num"), deviceId,
                    IpAddress, device_type, version_code, appToken);
            call.enqueue(new Callback<UserAccount>() {
                @Override
                public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() != null && response.body() != null && response.body().isSuccess() == 1) {
                        // On status 1 the current FCM token is stored together with today's date.
                        // The date format is day, abbreviated month and four-digit year, and month
                        // names follow the default locale.
                        Date date = Calendar.getInstance().getTime();
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");

                        mLocalSession.saveFcm_token_date(outputFormat.format(date));
                        mLocalSession.saveFcm_token(FirebaseIDService.getToken());

                        // This stores yesterday's date, one day before the date saved above, as
                        // the session's current date.
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.DATE, -1);
                        mLocalSession.saveCurrentDate(outputFormat.format(cal.getTime()));

                        final UserAccount userAccount = response.body();
                        // Community and category ids are taken from the request extras, not from
                        // the response. The log above likewise prints atype as the category.
                        mLocalSession.saveCommunityId(intent.getIntExtra("cmtyid", 0));
                        mLocalSession.saveCategoryId(intent.getIntExtra("atype", 0));
                        mLocalSession.saveServerTime(userAccount.getServertime());
                        mLocalSession.saveAboutme(userAccount.getAboutMe());
                        // A nonzero community id in the response queues a follow-up request
                        // through this same service, with OperationType 0 and ActionType 3.
                        if (userAccount.getCommunityId() != 0) {
                            Intent mIntent = new Intent(NetworkOperationService.this, NetworkOperationService.class);
                            mIntent.putExtra("OperationType", Operation.POST);
                            mIntent.putExtra("ActionType", Operation.Action.FETCH);
                            startService(mIntent);
                        }
                        DebugLog.i(getTag(), "updateAccount()-onResponse " + response.body().getResponseMessage());
                        // Called only after the session fields above have been saved.
                        checkAppVersion(userAccount);
                    }
                }

                @Override
                public void onFailure(Call<UserAccount> call, Throwable t) {
                    DebugLog.i(getTag(), "updateAccount()-onFailure : " + t.getMessage());
                }
            });
        }

        private void updateGender() {
            DebugLog.i(getTag(), "updateGender()");

            String appToken = MD5Authentication.getAppToken(null);

            DebugLog.d(getTag(), "\n updateGender() uid " + mLocalSession.getUserId() + "\n gender " + intent.getIntExtra("gender", 0)
                    + "\n appToken : " + appToken);

            // The user id sent here is the "uid" extra, as in updateAccount. Only a status 1
            // response is logged.
            Call<UserAccount> call = mNetworkOperation.updateUserGender(intent.getIntExtra("uid", 0), intent.getIntExtra("gender", 0),
                    appToken);
            call.enqueue(new Callback<UserAccount>() {
                @Override
                public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() != null && response.body() != null && response.body().isSuccess() == 1) {
                        DebugLog.i(getTag(), "updateGender()-onResponse " + response.body().getResponseMessage());
                    }
                }

                @Override
                public void onFailure(Call<UserAccount> call, Throwable t) {
                    DebugLog.i(getTag(), "updateGender()-onFailure : " + t.getMessage());
                }
            });
        }

        /**
         * Clears the session before opening WelcomeActivity with the "AuthenticationFailed" flag
         * set. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
         * context rather than an Activity.
         */
        private void authenticationFailed() {
            DebugLog.v(getTag(), "authenticationFailed() ");

            Toast.makeText(NetworkOperationService.this, "Authentication failed !", Toast.LENGTH_LONG).show();

            mLocalSession.logout();

            startActivity(new Intent(NetworkOperationService.this, WelcomeActivity.class).putExtra("AuthenticationFailed", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }

        private void postUpdate() {
            int uid = mLocalSession.getUserId();
            // A missing "pid" extra is sent as post id 0.
            int pid = intent.getIntExtra("pid", 0);

            Call<PostItem> call = mNetworkOperation.NewPostUpdate(uid, pid, 1, MD5Authentication.getAppToken(null));
            call.enqueue(new Callback<PostItem>() {
                @Override
                public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                    PostItem postItem = response.body();
                    // Unlike the other requests, status 5 here is only logged; the user is not
                    // logged out.
                    if (postItem != null && postItem.isSuccess() == 5) {
                        Log.i(getTag(), "NewPostUpdate():: onResponse() Authentication failed !");
                    }

                    if (postItem != null && postItem.isSuccess() == 1) {
                        Log.i(getTag(), "NewPostUpdate():: onResponse() success : " + postItem.getMessage());
                        Log.i(getTag(), "NewPostUpdate():: onResponse() status : 1");

                        Intent mIntent = new Intent();
                        mIntent.setAction(Operation.Action.UPDATED_COMPLETED);
                        mIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                        // ActionType is fixed at 113 here, not echoed from the request.
                        mIntent.putExtra("ActionType", Operation.Action.POST_UPDATE);
                        mIntent.putExtra("postdata", postItem);
                        sendBroadcast(mIntent);
                        mLocalStorage.DeleteFailedPostid();
                        mLocalStorage.DeleteFailedMediaid();

                        // Delete files from the folder after posting
                        File dir = new File("/sdcard/CompressVideo/");
                        // File.delete removes a directory only when it is empty, so the files are
                        // deleted first. Only direct children are removed, and a subdirectory left
                        // inside keeps the folder from being deleted.
                        if (dir.isDirectory()) {
                            String[] children = dir.list();
                            for (int i = 0; i < children.length; i++) {
                                new File(dir, children[i]).delete();
                            }
                            dir.delete();
                        }
                        // The thumbnail folder is handed to deleteRecursive. It is cleared only
                        // after a status 1 response.
                        File direct = new File(Environment.getExternalStorageDirectory().toString() + "/SyncYu/Thumbnail");
                        deleteRecursive(direct);
                    } else if (postItem != null && postItem.isSuccess() == 2) {
                        Log.i(getTag(), "NewPostUpdate():: onResponse() Error response : " + postItem.getMessage());
                        updateUI();
                    }
                }

                // A transport failure also broadcasts updateUI, so for this request receivers hear
                // back even when the call never reached the server.
                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {
                    Log.i(getTag(), "deletePost():: onFailure() Error response");
                    updateUI();
                }
            });
        }

        private void deactivateAccount() {
            DebugLog.i(getTag(),"deactivateAccount()");
            int userId = mLocalSession.getUserId();
            String appSignKey = MD5Authentication.getAppToken(null);
            // The source is sent as the literal 2, and the token is derived from null rather than
            // from request data.
            Call<UserAccount> call = mNetworkOperation.deactivateAccount(userId, intent.getStringExtra("deactive_reason"), 2 ,appSignKey);
            DebugLog.d(getTag()," "+"\nuserId "+userId+"\nReason : "+intent.getStringExtra("deactive_reason")+"\nsource_created : "+2+"\nappSiginKey : "+appSignKey);
            call.enqueue(new Callback<UserAccount>() {
                @Override
                public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                    if (response.body() != null) {
                        DebugLog.d(getTag(),"deactivateAccount() Success:  " + response.body().getSuccess());
                        DebugLog.d(getTag(),"deactivateAccount() Message:  " + response.body().getResponseMessage());
                    }

                    // Status 5 is checked first and goes to authenticationFailed(). A null body or
                    // any status other than 1 does nothing.
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    }else{

                        if (response.body() != null && response.body().isSuccess() == 1 ) {

                            DebugLog.i(getTag(),"deactivateAccount()- : "+response.body().getResponseMessage());
                            // The session is cleared before WelcomeActivity starts. NEW_TASK is
                            // required because startActivity is called from a Service context.
                            mLocalSession.logout();
                            Intent deactiveIntent = new Intent(NetworkOperationService.this, WelcomeActivity.class);
                            deactiveIntent.putExtra("AuthenticationFailed", true);
                            deactiveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            deactiveIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(deactiveIntent);
                        }
                    }

                }

                @Override
                public void onFailure(Call<UserAccount> call, Throwable t) {
                    DebugLog.i(getTag(),"deactivateAccount()-onFailure : ");
                }
            });
        }

        private void createAccount() {
            DebugLog.i(getTag(),"createAccount()");
            final String appSignKey = MD5Authentication.getAppSignInKey(NetworkOperationService.this,intent.getStringExtra("umail"));

            Call<UserAccount> call = mNetworkOperation.createUserAccount(intent.getStringExtra("un"), intent.getStringExtra("umail"),
                    intent.getStringExtra("p_pic"), mLocalSession.getLoginType(), mLocalSession.getCategoryId(),
                    mLocalSession.getCommunityId(),deviceId,IpAddress,device_type,version_code,FirebaseIDService.getToken(),appSignKey);
            DebugLog.d(getTag()," "+"\nName1 "+mLocalSession.getUserName()+"\nEmail1 : "+mLocalSession.getUserEmail()+"\nImage1 : "+mLocalSession.getUserImage()+"\nLoginType1 : "+mLocalSession.getLoginType()+"\nAccountType1 : "+mLocalSession.getCategoryId()+"\nCommunityId1 : "+mLocalSession.getCommunityId()+"\nFirebaseIDService : "+FirebaseIDService.getToken()+"\nappSiginKey : "+appSignKey+"\ndeviceId : "+deviceId+"\nIpAddress : "+IpAddress+"\ndevice_type : "+device_type+"\nversion_code : "+version_code);
            call.enqueue(new Callback<UserAccount>() {
                @Override
                public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                    // Broadcast for every outcome except status 5. A null body or an unhandled
                    // status still sends LOGIN_COMPLETED, but without the RESULT extra.
                    Intent intent2 = new Intent();

                    if (response.body() != null) {

                        if (response.body() != null && response.body().isSuccess() == 1) {

                            // The same formatted date is stored as the token date and as the first
                            // launch date.
                            Date currentDate = Calendar.getInstance().getTime();
                            // The month abbreviation follows the device's default locale, so the
                            // stored text differs between locales.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                            String date = sdf.format(currentDate);
                            mLocalSession.saveFcm_token_date(date);
                            mLocalSession.saveFcm_token(FirebaseIDService.getToken());

                            mLocalSession.SaveFirstLaunchDate(date);

                            // Stores the day before today, not today. Calendar.add rolls across
                            // month and year boundaries, so the first of a month yields the last
                            // day of the previous month.
                            Calendar calender = Calendar.getInstance();
                            calender.add(Calendar.DATE, -1);
                            mLocalSession.saveCurrentDate(sdf.format(calender.getTime()));

                            intent2.putExtra(Operation.Action.RESULT, response.body().isSuccess());

                            UserAccount userAccount = response.body();
                            DebugLog.d(getTag(),"createAccount()-onResponse ServerToken : "+"***");
                            DebugLog.d(getTag(),"createAccount()-onResponse getUserId : "+userAccount.getUserId());
                            DebugLog.d(getTag(),"createAccount()-onResponse getProfilename : "+userAccount.getProfilename());
                            DebugLog.d(getTag(),"createAccount()-onResponse getFollowCount : "+userAccount.getFollowcount());
                            DebugLog.d(getTag(),"createAccount()-onResponse getFollowingCount : "+userAccount.getFollowingcount());

                            mLocalSession.saveUserId(userAccount.getUserId());
                            mLocalSession.saveCommunityId(userAccount.getCommunityId());
                            mLocalSession.saveCategoryId(userAccount.getCategoryType());
                            mLocalSession.saveServerToken(userAccount.getServerToken());
                            mLocalSession.saveGender(userAccount.getGenderId());
                            mLocalSession.saveCityId(userAccount.getCityId());
                            mLocalSession.saveLocation(userAccount.getLocation());
                            mLocalSession.saveMaritalStatus(userAccount.getMaritalStatus());
                            mLocalSession.saveEmployeeAt(userAccount.getEmployeeAt());
                            mLocalSession.saveServerTime(userAccount.getServertime());
                            mLocalSession.saveStudentAt(userAccount.getStudentAt());
                            mLocalSession.saveProfileName(userAccount.getProfilename());
                            mLocalSession.saveFollowingCount(userAccount.getFollowingcount());
                            mLocalSession.saveFollowerCount(userAccount.getFollowcount());
                            mLocalSession.savePhone(userAccount.getMobile());

                            mLocalSession.saveInterestStatus(userAccount.getInterest_sts());
                            mLocalSession.saveContactReadStatus(userAccount.getReadcontact_sts());

                            DebugLog.i(getTag(),"getMobile : "+userAccount.getMobile());

                            // Both settings reads assume the list is non-null and holds at least
                            // one entry. Only the first entry is used.
                            mLocalSession.saveNotificationtype(userAccount.getSettingsItemsList().get(0).getNotifications());
                            mLocalSession.savemediauniversetype(userAccount.getSettingsItemsList().get(0).getMedia());

                            // An empty or null picture leaves the previously stored image in
                            // place; the same applies to the video below.
                            if (userAccount.getProfilePic() != null && userAccount.getProfilePic().length() != 0) {
                                mLocalSession.saveUserImage(userAccount.getProfilePic());
                            }

                            if (userAccount.getProfileVid() != null && userAccount.getProfileVid().length() != 0) {
                                mLocalSession.saveUserVideo(userAccount.getProfileVid());
                            }

                            // These overrides come after every session write, so the session keeps
                            // the server's values while the UserAccount saved below carries the
                            // caller's name, email and display name.
                            userAccount.setUserName(intent.getStringExtra("un"));
                            userAccount.setEmail(intent.getStringExtra("umail"));
                            userAccount.setProfilename(intent.getStringExtra("display_name"));

                            mLocalSession.saveWordSmashStatus(userAccount.getmWordsmashChallange());

                            //feature title and description
                            mLocalSession.savefeature_title(userAccount.getFeature_title());
                            mLocalSession.savefeature_description(userAccount.getFeature_description());
                            mLocalSession.savePayTmNumber(userAccount.getPaytm_number());

                            // Saved after the overrides above, so storage holds the request's
                            // identity fields.
                            mLocalStorage.saveUserAccount(userAccount);

                        } else {
                            // Only status 2 sets RESULT and shows the server message. Other
                            // statuses reach the broadcast without RESULT.
                            if (response.body() != null) {
                                DebugLog.i(getTag(),response.body().getResponseMessage());
                                if (response.body().isSuccess() == 2) {
                                    intent2.putExtra(Operation.Action.RESULT, response.body().isSuccess());
                                    // Toast needs a Looper thread; on Android, Retrofit delivers
                                    // enqueue callbacks on the main thread.
                                    Toast.makeText(NetworkOperationService.this, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                                }else {

                                    // Returning here skips the LOGIN_COMPLETED broadcast;
                                    // authenticationFailed() handles this case instead.
                                    if (response.body().isSuccess() == 5) {
                                        authenticationFailed();
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    intent2.setAction(Operation.Action.LOGIN_COMPLETED);
                    sendBroadcast(intent2);
                }

                @Override
                public void onFailure(Call<UserAccount> call, Throwable t) {
                    DebugLog.i(getTag(),"createAccount()-onFailure : ");
                    // A network failure calls updateUI() and broadcasts LOGIN_COMPLETED without RESULT.
                    updateUI();
                    sendBroadcast(new Intent(Operation.Action.LOGIN_COMPLETED));
                }
            });

        }

        private void GetLogin() {
            DebugLog.i(getTag(),"createLoginAccount()");
            final String appSignKey = MD5Authentication.getAppSignInKey(NetworkOperationService.this,intent.getStringExtra("umail"));
            Call<UserAccount> call = mNetworkOperation.createUserLogin( intent.getStringExtra("umail"), intent.getStringExtra("password"),deviceId,IpAddress,device_type,version_code,FirebaseIDService.getToken(),appSignKey);
            DebugLog.d(getTag()," "+"\nName1 "+intent.getStringExtra("umail")+"\nEmail : "+intent.getStringExtra("umail")+"\nPassword : "+"***"+"\nFirebaseIDService : "+FirebaseIDService.getToken()+"\nappSiginKey : "+appSignKey+"\ndeviceId : "+deviceId+"\nIpAddress : "+IpAddress+"\ndevice_type : "+device_type+"\nversion_code : "+version_code);
            call.enqueue(new Callback<UserAccount>() {
                @Override
                public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                    Intent intent2 = new Intent();
                    // Stays empty unless the login succeeds; only the success path fills and saves
                    // it.
                    String fixedString = "";
                    if (response.body() != null) {

                        if (response.body() != null && response.body().isSuccess() == 1) {

                            Date currentDate = Calendar.getInstance().getTime();
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                            String date = sdf.format(currentDate);
                            mLocalSession.saveFcm_token_date(date);
                            mLocalSession.saveFcm_token(FirebaseIDService.getToken());

                            mLocalSession.SaveFirstLaunchDate(date);

                            // RESULT is set before the session writes, so it is present even if a
                            // later step stops the callback.
                            intent2.putExtra(Operation.Action.RESULT, response.body().isSuccess());

                            UserAccount userAccount = response.body();

                            DebugLog.d(getTag(),"createLoginAccount()-onResponse ServerToken : "+"***");
                            DebugLog.d(getTag(),"createLoginAccount()-onResponse getUserId : "+userAccount.getUserId());
                            DebugLog.d(getTag(),"Notification : "+userAccount.getSettingsItemsList().get(0).getNotifications());
                            DebugLog.d(getTag(),"Public : "+userAccount.getSettingsItemsList().get(0).getMedia());

                            String selectedEmailUserName  =   userAccount.getUserName();

                            // Expects at least two words and no leading space. Only the first two
                            // words are kept and recased, so "ab cD ef" becomes "Ab Cd". A name
                            // separated only by tabs falls to the single-word branch.
                            if (selectedEmailUserName.contains(" ")) {

                                String[] strElements = selectedEmailUserName.split("\\s+");

                                String firstString = strElements[0];
                                String lastString = strElements[1];

                                firstString = firstString.toLowerCase();
                                lastString = lastString.toLowerCase();

                                String firstCapital = Character.toString(firstString.charAt(0)).toUpperCase()
                                        + firstString.substring(1);

                                String lastCapital = Character.toString(lastString.charAt(0)).toUpperCase()
                                        + lastString.substring(1);

                                fixedString = firstCapital+" "+lastCapital;

                            } else {
                                // Assumes a non-null, non-empty user name, because charAt(0) needs
                                // at least one character.
                                String lowercaseString = selectedEmailUserName.toLowerCase();

                                String firstCapitalString = Character.toString(lowercaseString.charAt(0)).toUpperCase()
                                        + lowercaseString.substring(1);
                                fixedString = firstCapitalString;
                            }
                            mLocalSession.saveUserName(fixedString);
                            mLocalSession.saveUserEmail(userAccount.getEmail());
                            // This stores the picture even when it is null or empty; the check
                            // further down rewrites it only when non-empty.
                            mLocalSession.saveUserImage(userAccount.getProfilePic());
                            // Only the login path marks the session as logged in and sets the
                            // contact flag; createAccount does not.
                            mLocalSession.setLoggedIn(true);
                            mLocalSession.setIsContact(true);
                            mLocalSession.saveLoginType(1);
                            mLocalSession.saveUserId(userAccount.getUserId());
                            mLocalSession.saveCommunityId(userAccount.getCommunityId());
                            mLocalSession.saveCategoryId(userAccount.getCategoryType());
                            mLocalSession.saveServerToken(userAccount.getServerToken());
                            mLocalSession.saveGender(userAccount.getGenderId());
                            mLocalSession.saveCityId(userAccount.getCityId());
                            mLocalSession.saveLocation(userAccount.getLocation());
                            mLocalSession.saveMaritalStatus(userAccount.getMaritalStatus());
                            mLocalSession.saveEmployeeAt(userAccount.getEmployeeAt());
                            mLocalSession.saveStudentAt(userAccount.getStudentAt());
                            mLocalSession.saveServerTime(userAccount.getServertime());
                            mLocalSession.saveProfileName(userAccount.getProfilename());

                            mLocalSession.savePhone(userAccount.getMobile());

                            mLocalSession.saveInterestStatus(userAccount.getInterest_sts());
                            mLocalSession.saveContactReadStatus(userAccount.getReadcontact_sts());

                            DebugLog.i(getTag(),"getMobile : "+userAccount.getMobile());

                            mLocalSession.saveNotificationtype(userAccount.getSettingsItemsList().get(0).getNotifications());
                            mLocalSession.savemediauniversetype(userAccount.getSettingsItemsList().get(0).getMedia());

                            if (userAccount.getProfilePic() != null && userAccount.getProfilePic().length() != 0) {
                                mLocalSession.saveUserImage(userAccount.getProfilePic());
                            }

                            if (userAccount.getProfileVid() != null && userAccount.getProfileVid().length() != 0) {
                                mLocalSession.saveUserVideo(userAccount.getProfileVid());
                            }

                            // As in createAccount, this runs after the session writes, so only the
                            // stored UserAccount gets the request's "un" and "umail" values.
                            userAccount.setUserName(intent.getStringExtra("un"));
                            userAccount.setEmail(intent.getStringExtra("umail"));

                            //word smash status
                            mLocalSession.saveWordSmashStatus(userAccount.getmWordsmashChallange());
                            //feature title and description
                            mLocalSession.savefeature_title(userAccount.getFeature_title());
                            mLocalSession.savefeature_description(userAccount.getFeature_description());
                            mLocalSession.savePayTmNumber(userAccount.getPaytm_number());

                            mLocalStorage.saveUserAccount(userAccount);

                        } else {
                            if (response.body() != null) {
                                DebugLog.i(getTag(),response.body().getResponseMessage());
                                if (response.body().isSuccess() == 2) {
                                    intent2.putExtra(Operation.Action.RESULT, response.body().isSuccess());
                                    Toast.makeText(NetworkOperationService.this, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                                }else if (response.body().isSuccess() == 5) {
                                    authenticationFailed();
                                    return;
                                }else{

                                    // Status 6 shows the message, but RESULT is not set, so
                                    // receivers see LOGIN_COMPLETED without it.
                                    if (response.body().isSuccess() == 6) {
                                        Toast.makeText(NetworkOperationService.this, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }

                        }
                    }

                    intent2.setAction(Operation.Action.LOGIN_COMPLETED);
                    sendBroadcast(intent2);
                }

                @Override
                public void onFailure(Call<UserAccount> call, Throwable t) {
                    DebugLog.i(getTag(),"createAccount()-onFailure : ");
                    updateUI();
                    sendBroadcast(new Intent(Operation.Action.LOGIN_COMPLETED));
                }
            });

        }

        public void getNotificationsItems() {
            // The int user id followed by a String concatenates, so user 42, u_at "x" and type 1
            // sign "42x1". A missing u_at contributes "null". The PaginationType default of 1 must
            // match the one used in the request below.
            final String appSignKey = MD5Authentication.getAppToken(mLocalSession.getUserId() + intent.getStringExtra("u_at")+intent.getIntExtra("PaginationType", 1));
            DebugLog.i(getTag(),"getNotificationsItems()  === > getUserId : "+mLocalSession.getUserId()+" getNotificationsRecentUpdatedDate "+intent.getStringExtra("u_at")+" KEY_TYPE "+intent.getIntExtra("PaginationType", 1)+"  appToken : "+appSignKey);

            Call<NotificationItem> call = mNetworkOperation.getNotifications(mLocalSession.getUserId(), intent.getStringExtra("u_at"), intent.getIntExtra("PaginationType", 1), appSignKey);

            call.enqueue(new Callback<NotificationItem>() {
                @Override
                public void onResponse(Call<NotificationItem> call, Response<NotificationItem> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    }else if (response.body() != null) {
                        DebugLog.i(getTag(),"getNotificationsItems()-onResponse : "+response.body().getMessage());
                        NotificationItem item = response.body();

                        if (item != null && item.isSuccess() == 1) {
                            if (response.body() != null) {
                                Intent intent2 = new Intent();
                                intent2.setAction(Operation.Action.UPDATE_COMPLETED);
                                // Defaults to -1 when the caller gave no OperationType.
                                intent2.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                intent2.putExtra("ResultData", item);
                                // Here "message" carries the pending follow-request count, while
                                // merchant results put a string under the same key. Receivers must
                                // tell them apart by OperationType.
                                intent2.putExtra("message", item.getFollow_pending_request_count());
                                sendBroadcast(intent2);
                            }
                        }else {
                            // A status other than 1 refreshes the UI, while a null body does
                            // nothing. A network failure only logs, unlike the other requests.
                            updateUI();
                        }
                    }

                }

                @Override
                public void onFailure(Call<NotificationItem> call, Throwable t) {
                    DebugLog.i(getTag(),"getNotificationsItems()-onFailure : ");
                }
            });
        }

        public void getMerchatOfferList() {
            DebugLog.i(getTag(),"getMerchantOfferList() : ");
            int userId = mLocalSession.getUserId();
            // A missing limit_val is sent as 0 and is also signed as 0.
            int limitValue = intent.getIntExtra("limit_val", 0);
            // The leading empty string forces string concatenation; without it userId + limitValue
            // would add as ints. For example, user 42 and limit 10 sign "4210", not "52".
            final String appSignKey = MD5Authentication.getAppToken("" + userId + limitValue);
            Call<MerchantItem> call = mNetworkOperation.getMerchantOfferList(userId,limitValue ,appSignKey);

            call.enqueue(new Callback<MerchantItem>() {
                @Override
                public void onResponse(Call<MerchantItem> call, Response<MerchantItem> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    }else {
                        // The body may still be null here; both branches check it before use.
                        MerchantItem item = response.body();
                        if (item != null && item.isSuccess() == 1) {
                            if (response.body() != null) {
                                MerchantItem getMerchantitem = response.body();
                                Intent intent2 = new Intent();
                                intent2.setAction(Operation.Action.UPDATE_COMPLETED);
                                intent2.putExtra("message", "GETLIST");
                                intent2.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                intent2.putExtra("ResultData", getMerchantitem);
                                sendBroadcast(intent2);
                            }
                        } else {
                            if (response.body() != null && response.body().getMessage() != null) {
                                Intent intent2 = new Intent();
                                intent2.setAction(Operation.Action.UPDATE_COMPLETED);
                                // This broadcast has no OperationType extra, and it is sent only
                                // when the server message is non-null. Otherwise a failed status
                                // sends nothing.
                                intent2.putExtra("message", "NOCITYOFFER");
                                intent2.putExtra("OFFEREMPTY", response.body().getMessage());
                                sendBroadcast(intent2);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<MerchantItem> call, Throwable t) {
                    DebugLog.d(getTag(),"getMerchantOfferList() onFailure()");
                    updateUI();
                }
            });
        }

        private void getMerchantCityOfferDetails() {
            DebugLog.i(NetworkOperationService.getTag(), "getMerchantCityOfferDetails(): ");

            int uid = mLocalSession.getUserId();
            int offerid = intent.getIntExtra("ctofrid", 0);

            String appToken = MD5Authentication.getAppToken(uid + "" + offerid);

            Call<MerchantDetails> call = mNetworkOperation.getMerchantCityOfferDetails(uid, offerid, appToken);

            call.enqueue(new Callback<MerchantDetails>() {
                @Override
                public void onResponse(Call<MerchantDetails> call, retrofit2.Response<MerchantDetails> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        MerchantDetails sessionReceiver = response.body();
                        if (sessionReceiver != null && sessionReceiver.isSuccess() == 1 && response.body() != null) {
                            MerchantDetails userDetailItem = response.body();
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.setPackage(NetworkOperationService.this.getPackageName());
                            intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                            intent.putExtra("ResultData", userDetailItem);
                            NetworkOperationService.this.sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MerchantDetails> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "getMerchantCityOfferDetails() onFailure()");
                    updateUI();
                }
            });
        }

        private void activeCityofferAgain() {
            DebugLog.i(NetworkOperationService.getTag(), "getMerchantCityOfferDetails(): ");

            int uid = mLocalSession.getUserId();
            int offerid = intent.getIntExtra("ctofrid", 0);

            String appToken = MD5Authentication.getAppToken(uid + "" + offerid);

            Call<MerchantDetails> call = mNetworkOperation.getActiveCityofferAgain(uid, offerid, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<MerchantDetails>() {
                @Override
                public void onResponse(Call<MerchantDetails> call, retrofit2.Response<MerchantDetails> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.setPackage(NetworkOperationService.this.getPackageName());

                            intent.putExtra("message", "ACTIVATE");
                            NetworkOperationService.this.sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MerchantDetails> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "getMerchantCityOfferDetails() onFailure()");
                    updateUI();
                }
            });
        }

        private void inActiveCityofferAgain() {
            DebugLog.i(NetworkOperationService.getTag(), "getMerchantCityOfferDetails(): ");

            int uid = mLocalSession.getUserId();
            int offerid = intent.getIntExtra("ctofrid", 0);

            String appToken = MD5Authentication.getAppToken(uid + "" + offerid);

            Call<MerchantDetails> call = mNetworkOperation.inActiveCityofferAgain(uid, offerid, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<MerchantDetails>() {
                @Override
                public void onResponse(Call<MerchantDetails> call, retrofit2.Response<MerchantDetails> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.setPackage(NetworkOperationService.this.getPackageName());

                            intent.putExtra("message", "INACTIVATE");
                            NetworkOperationService.this.sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MerchantDetails> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "getMerchantCityOfferDetails() onFailure()");
                    updateUI();
                }
            });
        }

        private void udateCityOfferDetails() {
            DebugLog.i(NetworkOperationService.getTag(), "getMerchantCityOfferDetails(): ");

            int uid = mLocalSession.getUserId();
            int offerid = intent.getIntExtra("ctofrid", 0);

            String title = intent.getStringExtra("ofrtle");
            String mobile = intent.getStringExtra("mobile_number");
            String pincode = intent.getStringExtra("pincode");
            String address = intent.getStringExtra("address_details");
            String search_keywords = intent.getStringExtra("search_keywords");
            String description = intent.getStringExtra("ofrmsg");
            double lat = intent.getDoubleExtra("lat", 0);
            double lng = intent.getDoubleExtra("lng", 0);

            String appToken = MD5Authentication.getAppToken(uid + "" + offerid);

            Call<MerchantDetails> call = mNetworkOperation.UpdateCityOfferDetails(
                    uid,
                    offerid,
                    title,
                    mobile,
                    pincode,
                    address,
                    search_keywords,
                    description,
                    lat,
                    lng,
                    deviceId, IpAddress, device_type, version_code, appToken
            );

            call.enqueue(new Callback<MerchantDetails>() {
                @Override
                public void onResponse(Call<MerchantDetails> call, retrofit2.Response<MerchantDetails> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        MerchantDetails sessionReceiver = response.body();
                        if (sessionReceiver != null && sessionReceiver.isSuccess() == 1 && response.body() != null) {
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.setPackage(NetworkOperationService.this.getPackageName());
                            intent.putExtra("message", response.body().getMessage());
                            intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                            NetworkOperationService.this.sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MerchantDetails> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "getMerchantCityOfferDetails() onFailure()");
                    updateUI();
                }
            });
        }

        public void getCityOfferList() {
            DebugLog.i(NetworkOperationService.getTag(), "getCityOfferList() : ");

            int uid = intent.getIntExtra("uid", 0);
            int cityId = intent.getIntExtra("cityid", 1);
            int categoryType = intent.getIntExtra("cityoffer_cat_id", 0);
            double latitude = intent.getDoubleExtra("lat", 0);
            double longitude = intent.getDoubleExtra("lng", 0);
            int limit_value = intent.getIntExtra("limit_val",0);
            String latestDate = mLocalStorage.getLatestDateOfCityOffer(cityId);
            String appToken = MD5Authentication.getAppToken(uid + "" + cityId + categoryType + latestDate);
            DebugLog.i(NetworkOperationService.getTag(), "getCityOfferList()  === > getUserId : " + uid + " cityId " + cityId + " categoryType " + categoryType + " latestDate " + latestDate + " latitude " + latitude + " longitude " + longitude + "  appToken : " + appToken);
            Call<CityOfferItem> call = mNetworkOperation.getCityOffersList(uid, cityId, categoryType,limit_value, latitude, longitude, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<CityOfferItem>() {
                @Override
                public void onResponse(Call<CityOfferItem> call, retrofit2.Response<CityOfferItem> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        CityOfferItem cityOfferItem = response.body();
                        if (cityOfferItem != null && cityOfferItem.isSuccess() == 1) {
                            DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onResponse() Size : " + cityOfferItem.getCityOfferItemsList().size());
                            mLocalStorage.openDB();
                            for (CityOfferItem item : cityOfferItem.getCityOfferItemsList()) {
                                mLocalStorage.saveCityOfferItem(item);
                            }
                            updateUI();
                        } else {
                            updateUI();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CityOfferItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onFailure()");
                    updateUI();
                }
            });
        }

        public void searchCityOfferList() {
            int uid = intent.getIntExtra("uid", 0);
            int ctyid = intent.getIntExtra("ty", 0);
            String searchStr = intent.getStringExtra("sstr");
            String latestDate = mLocalStorage.getLatestDateOfCityOffer(searchStr);
            String appToken = MD5Authentication.getAppToken(uid + "" + searchStr + ctyid + latestDate);
            DebugLog.i(NetworkOperationService.getTag(), "searchCityOfferList()  === > getUserId : " + uid + " type " + ctyid + " latestDate " + latestDate + " searchStr " + searchStr + "  appToken : " + appToken);
            Call<CityOfferItem> call = mNetworkOperation.searchCityOffersList(uid, ctyid, latestDate, searchStr, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<CityOfferItem>() {
                @Override
                public void onResponse(Call<CityOfferItem> call, retrofit2.Response<CityOfferItem> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {

                        CityOfferItem cityOfferItem = response.body();
                        DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onResponse()" + response.body());
                        if (cityOfferItem != null) {
                            if (cityOfferItem != null && cityOfferItem.isSuccess() == 1) {
                                mLocalStorage.openDB();
                                for (CityOfferItem item : cityOfferItem.getCityOfferItemsList()) {
                                    mLocalStorage.saveCityOfferItem(item);
                                }
                            } else {
                                DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onResponse() getMessage " + cityOfferItem.getMessage());
                            }
                        }
                        updateUI();
                        DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onResponse() sendBroadcast" + response.body());
                    }
                }

                @Override
                public void onFailure(Call<CityOfferItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onFailure()");
                    updateUI();
                }
            });
        }

        public void viewhistoryCityofferList() {
            int uid = intent.getIntExtra("uid", 0);
            int offerid = intent.getIntExtra("ctofrid", 0);
            String appToken = MD5Authentication.getAppToken(uid + "");
            DebugLog.d(NetworkOperationService.getTag(), "\n updateAccount() uid " + mLocalSession.getUserId() + "\n uid " + mLocalSession.getUserId() + "\n offerid " + intent.getIntExtra("ctofrid", 0) + "\n appToken : " + appToken);

            Call<CityOfferItem> call = mNetworkOperation.viewhistoryCityOffersList(uid, offerid, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<CityOfferItem>() {
                @Override
                public void onResponse(Call<CityOfferItem> call, retrofit2.Response<CityOfferItem> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        CityOfferItem cityOfferItem = response.body();
                        DebugLog.d(NetworkOperationService.getTag(), "cityofferviewshistory() onResponse()" + response.body());

                        updateUI();
                        DebugLog.d(NetworkOperationService.getTag(), "cityofferviewshistory() onResponse() sendBroadcast" + response.body());
                    }
                }

                @Override
                public void onFailure(Call<CityOfferItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onFailure()");
                    updateUI();
                }
            });
        }

        public void sendChatMessage() {
            MessageItem messageItem = (MessageItem) intent.getSerializableExtra("MessageItem");
            String appToken = MD5Authentication.getAppToken("");
            Call<MessageItem> call = mNetworkOperation.sendMessage(messageItem.getFromId(), messageItem.getToId(), messageItem.getFromId(),
                    messageItem.getText(), messageItem.getType(),
                    deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<MessageItem>() {
                @Override
                public void onResponse(Call<MessageItem> call, retrofit2.Response<MessageItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(NetworkOperationService.getTag(), "saveChatMessage() onResponse()" + response.body());
                        MessageItem item = response.body();

                        item.setFromId(messageItem.getFromId());
                        item.setToId(messageItem.getToId());
                        item.setText(messageItem.getText());
                        item.setType(messageItem.getType());
                        mLocalStorage.openDB();
                        mLocalStorage.saveChatMessage(item);
                        updateUI();

                        DebugLog.d(NetworkOperationService.getTag(), "saveChatMessage() onResponse() sendBroadcast" + response.body());
                    }
                }

                @Override
                public void onFailure(Call<MessageItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "saveChatMessage() onFailure()");
                    updateUI();
                }
            });
        }

        public void deleteMessages() {
            MessageItem messageItem = (MessageItem) intent.getSerializableExtra("MessageItem");
            String message_id = intent.getStringExtra("Message_ID");
            int uid = new LocalSession().getUserId();

            String appToken = MD5Authentication.getAppToken("");
            Call<MessageItem> call = mNetworkOperation.deleteMessage(uid, message_id, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<MessageItem>() {
                @Override
                public void onResponse(Call<MessageItem> call, retrofit2.Response<MessageItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        MessageItem item=response.body();
                        DebugLog.d(NetworkOperationService.getTag(), "DeleteMessage() onResponse()" + item.getMessage());
                        DebugLog.d(NetworkOperationService.getTag(), "DeleteChatMessage() onResponse() sendBroadcast" + response.body());
                    }
                }

                @Override
                public void onFailure(Call<MessageItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "DeleteChatMessage() onFailure()");
                }
            });
        }

        public void deleteMessagesbyfriendid() {

            String friend_id = intent.getStringExtra("Friend_IDs");
            int uid = new LocalSession().getUserId();

            String appToken = MD5Authentication.getAppToken("");
            Call<MessageItem> call = mNetworkOperation.deleteMessagebyfriendid(uid, friend_id, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<MessageItem>() {
                @Override
                public void onResponse(Call<MessageItem> call, retrofit2.Response<MessageItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        MessageItem item=response.body();
                        DebugLog.d(NetworkOperationService.getTag(), "DeleteMessagebyfriendid() onResponse()" + item.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<MessageItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "DeleteMessagebyfriendid() onFailure()");
                }
            });
        }

        public void changeMessageStatus() {
            int currentStatus = intent.getIntExtra("delivery_status", 0);
            int messageId = intent.getIntExtra("message_id", 0);
            int fromId = intent.getIntExtra("from_id", 0);
            int uid = new LocalSession().getUserId();
            String appToken = MD5Authentication.getAppToken("");
            DebugLog.d(NetworkOperationService.getTag(), "\n changeMessageStatus() uid " + uid + "\n currentStatus " + currentStatus + "\n messageId " + messageId + "\n fromid " + fromId + "\n appToken : " + appToken);

            Call<MessageItem> call = mNetworkOperation.deliverChatStatus(uid, fromId, String.valueOf(messageId),
                    currentStatus, appToken);

            call.enqueue(new Callback<MessageItem>() {
                @Override
                public void onResponse(Call<MessageItem> call, retrofit2.Response<MessageItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        mLocalStorage.openDB();

                        DebugLog.d(NetworkOperationService.getTag(), "changeMessageStatus() onResponse()" + response.body().getMessage());
                        updateUI();
                    }
                }

                @Override
                public void onFailure(Call<MessageItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "changeMessageStatus() onFailure()");
                    updateUI();
                }
            });
        }

        public void getChatMessages() {
            int uid = new LocalSession().getUserId();
            int paginationType = intent.getIntExtra("type", 1);
            String updatedAt = mLocalStorage.getRecentChatUpdatedDate();
            String appToken = MD5Authentication.getAppToken("");
            DebugLog.d(NetworkOperationService.getTag(), "\n getChatMessages() uid " + uid + "\n updatedAt " + updatedAt + "\n paginationType " + paginationType + "\n deviceId " + deviceId + "\n IpAddress " + IpAddress + "\n device_type " + device_type + "\n version_code " + version_code + "\n appToken : " + appToken);
            Call<MessageItem> call = mNetworkOperation.getChatMessages(uid, updatedAt,
                    paginationType, appToken);
            call.enqueue(new Callback<MessageItem>() {
                @Override
                public void onResponse(Call<MessageItem> call, retrofit2.Response<MessageItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null && response.body().isSuccess() == 1) {
                            {

                                DebugLog.d(NetworkOperationService.getTag(), "getChatMessages() onResponse()" + response.body().getMessage());
                                MessageItem item = response.body();
                                // Kept locally too: saveChatMessage also fills the Inbox table InboxFragment lists.
                                mLocalStorage.openDB();
                                for (MessageItem message : item.getMessageItemList()) {
                                    mLocalStorage.saveChatMessage(message);
                                }

                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATED_COMPLETED);
                                intent.setPackage(NetworkOperationService.this.getPackageName());
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
                                intent.putExtra("ResultData", item);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        } else {
                            updateUI1();
                        }
                    }
                }

                @Override
                public void onFailure(Call<MessageItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "saveChatMessage() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * The "ShoutoutItem" extra must be present, since its id is read without a null check.
         */
        private void viewShoutout() {
            final ShoutoutItem shoutoutItem = (ShoutoutItem) intent.getSerializableExtra("ShoutoutItem");
            int shoutoutId = shoutoutItem.getShoutoutId();

            String apptoken = MD5Authentication.getAppToken("");
            mNetworkOperation.viewShoutout(mLocalSession.getUserId(), shoutoutId, deviceId, IpAddress, device_type, version_code, apptoken).enqueue(new Callback<ShoutoutItem>() {
                @Override
                public void onResponse(Call<ShoutoutItem> call, Response<ShoutoutItem> response) {
                    // A success code of 5 is treated as an authentication failure and is checked
                    // before the body is used. A null body takes neither branch.
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            ShoutoutItem item = response.body();
                            // Display fields are copied from the requested item onto the server's
                            // reply, which supplies the view and share counts.
                            item.setShoutoutId(shoutoutItem.getShoutoutId());
                            item.setDuration(shoutoutItem.getDuration());
                            item.setUserName(shoutoutItem.getUserName());
                            item.setProfilePic(shoutoutItem.getProfilePic());
                            item.setShoutoutTitle(shoutoutItem.getShoutoutTitle());
                            item.setCreatedAt(shoutoutItem.getCreatedAt());
                            item.setExpdate(shoutoutItem.getExpdate());
                            item.setMediaUrl(shoutoutItem.getMediaUrl());
                            Log.i(getTag(), "getNviews " + item.getNviews());
                            Log.i(getTag(), "getNshares " + item.getNshares());
                        }
                    }

                }

                @Override
                public void onFailure(Call<ShoutoutItem> call, Throwable t) {

                }
            });
        }

        /**
         * The "ShoutoutItem" extra must be present. Visibility defaults to 1, and the community
         * comes from the session.
         */
        private void shareShoutout() {
            ShoutoutItem shoutoutItem = (ShoutoutItem) intent.getSerializableExtra("ShoutoutItem");
            int shoutoutId = shoutoutItem.getShoutoutId();
            int visibility = intent.getIntExtra("Visibility", 1);
            int comm_id = mLocalSession.getCommunityId();
            String duration = shoutoutItem.getDuration();
            String shoutoutTitle = shoutoutItem.getShoutoutTitle();
            String shoutoutUrl = shoutoutItem.getMediaUrl();

            Log.v(getTag(), "Uid : " + mLocalSession.getUserId() + " shoutoutId : " + shoutoutId + " duration : "
                    + duration + " shoutoutTitle : " + shoutoutTitle + " shoutoutUrl : " + shoutoutUrl
                    + " visivility : " + visibility);

            String apptoken = MD5Authentication.getAppToken("");
            mNetworkOperation.shareShoutout(mLocalSession.getUserId(), shoutoutId, visibility, comm_id, duration,
                    shoutoutTitle, shoutoutUrl, deviceId, IpAddress, device_type, version_code, apptoken).enqueue(new Callback<PostItem>() {
                @Override
                public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                    Toast.makeText(NetworkOperationService.this,"Shared", Toast.LENGTH_SHORT).show();
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            Intent intent = new Intent(NetworkOperationService.this,MainActivity.class);
                            // Starting an activity from a service context requires
                            // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            updateUI();
                        }
                    }
                }

                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {
                    updateUI();
                }
            });
        }

        /**
         * The "ShoutoutItem" extra must be present, since its comment id is read directly.
         */
        private void shoutoutCommentViews() {
            int shoutout_comment_id = ((ShoutoutItem) intent.getSerializableExtra("ShoutoutItem")).getShoutout_comment_id();

            String apptoken = MD5Authentication.getAppToken("");
            mNetworkOperation.shoutoutCommentViews(mLocalSession.getUserId(), shoutout_comment_id, apptoken).enqueue(new Callback<ShoutoutItem>() {
                @Override
                public void onResponse(Call<ShoutoutItem> call, Response<ShoutoutItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                        }
                    }

                }

                @Override
                public void onFailure(Call<ShoutoutItem> call, Throwable t) {

                }
            });
        }

        /**
         * Fetches the user's communities and broadcasts them as ResultData.
         */
        public void getCommunityList() {
            int uid = mLocalSession.getUserId();

            String apptoken = MD5Authentication.getAppToken("");
            mNetworkOperation.getCommunityList(uid, apptoken).enqueue(new Callback<Community>() {
                @Override
                public void onResponse(Call<Community> call, Response<Community> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            Community item = response.body();
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            // setPackage limits delivery to this app's own receivers.
                            intent.setPackage(getPackageName());
                            // The request's OperationType, or -1 if absent, is echoed so receivers
                            // can match the result to what they asked for.
                            intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                            intent.putExtra("ResultData", item);
                            sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Community> call, Throwable t) {
                    updateUI();
                }
            });
        }

        /**
         * Fetches the category list and broadcasts it as ResultData.
         */
        public void getCategoryList() {
            int uid = mLocalSession.getUserId();

            String appToken = MD5Authentication.getAppToken("");
            mNetworkOperation.getCatagoryList(uid, appToken).enqueue(new Callback<CategoryItem>() {
                @Override
                public void onResponse(Call<CategoryItem> call, Response<CategoryItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            CategoryItem item = response.body();
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.setPackage(getPackageName());
                            intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                            intent.putExtra("ResultData", item);
                            sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CategoryItem> call, Throwable t) {
                    updateUI();
                }
            });
        }

        /**
         * Uploads the recorded file as multipart, shows progress in a notification and broadcasts
         * the outcome.
         */
        private void uploadAudioFile() {
            // The service instance is the lock shared with the failure callback's notify(). The
            // upload is only enqueued here, so the lock is released as soon as the request is
            // queued, not when the upload ends.
            synchronized (NetworkOperationService.this) {
                String fileUrl = intent.getStringExtra("MediaURL");
                final String mediaTitle = intent.getStringExtra("MediaTitle");
                final String mediaDuration = intent.getStringExtra("MediaDuration");
                final int userId = mLocalSession.getUserId();
                // The upload is skipped when there is no path or when the session user id is 0.
                if (fileUrl != null && userId != 0) {
                    DebugLog.i(getTag(), "uploadAudioFile() fileUrl = [" + fileUrl + "] ");
                    final File file = new File(fileUrl);

                    final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                    final NotificationCompat.Builder builder = new NotificationCompat.Builder(NetworkOperationService.this);
                    builder.setContentTitle("Shoutout")
                            .setContentText("Uploading..")
                            .setSmallIcon(R.drawable.ic_notification_icon);

                    ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                        @Override
                        public void onProgressUpdate(int percentage) {
                            DebugLog.d(getTag(), "uploadFile \n" + "percentage : " + percentage);
                            // The maximum is 100, so the callback's percentage maps straight onto
                            // the bar: 42 fills 42 of 100 steps.
                            builder.setProgress(100, percentage, false);
                            // The user id doubles as the notification id, so progress, success and
                            // failure all update one notification. Two uploads for the same user
                            // would share it.
                            notificationManager.notify(userId, builder.build());
                        }

                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onFinish() {
                        }
                    });

                    String strUserId = String.valueOf(mLocalSession.getUserId());

                    // "shfile" is the form field name for the file part. file.getName() sends only
                    // the last path segment, so "/sdcard/rec/a.m4a" is sent as "a.m4a".
                    MultipartBody.Part body = MultipartBody.Part.createFormData("shfile", file.getName(), fileBody);
                    String apptoken = MD5Authentication.getAppToken("");
                    // Only the file path is null-checked. MediaTitle and MediaDuration must also
                    // be supplied, because OkHttp cannot build a body from a null string.
                    RequestBody duration = RequestBody.create(MediaType.parse("text/plain"), mediaDuration);
                    RequestBody strTitle = RequestBody.create(MediaType.parse("text/plain"), mediaTitle);
                    RequestBody strUid = RequestBody.create(MediaType.parse("text/plain"), strUserId);
                    RequestBody appToken = RequestBody.create(MediaType.parse("text/plain"), apptoken);
                    Log.v(getTag(), "strTitle : " + strTitle + " duration : " + mediaDuration + " strUserId : " + strUserId);
                    mNetworkOperation.uploadAudioFile(strUid, duration, strTitle, body,deviceId, IpAddress, device_type, version_code, appToken).enqueue(new Callback<ShoutoutItem>() {
                        @Override
                        public void onResponse(Call<ShoutoutItem> call, Response<ShoutoutItem> response) {
                            if (response.body() != null && response.body().getSuccess() == 5) {
                                authenticationFailed();
                            } else {
                                // item stays null when the body is null, and the broadcast below
                                // still carries it. Receivers must accept a null ShoutoutItem.
                                ShoutoutItem item = null;
                                if (response.body() != null) {
                                    item = response.body();
                                    if (item != null) {
                                        // The returned item is filled from the session and from
                                        // the request's title and duration, so receivers get a
                                        // complete item. A fresh upload starts at zero views.
                                        item.setDuration(mediaDuration);
                                        item.setUserName(mLocalSession.getProfileName());
                                        item.setNviews(0);
                                        item.setProfilePic(mLocalSession.getUserImage());
                                        item.setShoutoutTitle(mediaTitle);
                                        item.setUid(userId);
                                    }
                                    Log.v(getTag(), "uploadAudioFile() onResponse() Media Url : " + item.getMediaUrl());
                                    Log.v(getTag(), "uploadAudioFile() onResponse() Exp Date : " + item.getExpdate());
                                    // Progress (0, 0) removes the bar, leaving only the text.
                                    builder.setContentText("Recording Uploaded Successfully !").setProgress(0, 0, false);
                                } else {
                                    // Retrofit leaves the body null for non-2xx replies too, so an
                                    // HTTP error also shows this text.
                                    builder.setContentText("No network connection..!").setProgress(0, 0, false);
                                    Log.v(getTag(), "uploadAudioFile() onResponse()   Body is null");
                                }

                                notificationManager.notify(userId, builder.build());

                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                intent.setPackage(getPackageName());
                                intent.putExtra("ShoutoutItem", item);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
                                sendBroadcast(intent);
                            }
                        }

                        @Override
                        public void onFailure(Call<ShoutoutItem> call, final Throwable t) {
                            Log.e(getTag(), "uploadAudioFile() Upload error:");
                            builder.setContentText("No network connection..!").setProgress(0, 0, false);
                            notificationManager.notify(userId, builder.build());
                            t.printStackTrace();
                            // The failure broadcast has no ShoutoutItem extra, unlike the success
                            // path.
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.setPackage(getPackageName());
                            intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                            intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
                            sendBroadcast(intent);

                            // Wake up a thread waiting for the upload to end
                            synchronized (NetworkOperationService.this) {
                                NetworkOperationService.this.notify();
                            }

                        }
                    });
                } else {
                    DebugLog.i(getTag(), "Exiting from uploadFile() due to fileUrl = [" + fileUrl + "] ");
                }
            }
        }

        /**
         * Fetches the chat with ToUid and broadcasts it when the server reports success.
         */
        public void getFriendChatMessages() {
            int uid = new LocalSession().getUserId();
            int paginationType = intent.getIntExtra("type", 1);
            String updated_at = mLocalStorage.getRecentChatUpdatedDate();
            // A missing ToUid defaults to 1.
            int toUid = intent.getIntExtra("ToUid", 1);

            String appToken = MD5Authentication.getAppToken("");
            DebugLog.d(getTag(), "\n getFriendChatMessages() " +
                    "uid " + uid + "\n " +
                    "updatedAt " + updated_at + "\n " +
                    "paginationType " + paginationType + "\n " +
                    "deviceId " + deviceId + "\n " +
                    "IpAddress " + IpAddress + "\n " +
                    "device_type " + device_type + "\n " +
                    "version_code " + version_code + "\n " +
                    "ToUid " + toUid);
            mNetworkOperation.getChatMessages1(uid, toUid, appToken).enqueue(new Callback<MessageItem>() {
                @Override
                public void onResponse(Call<MessageItem> call, Response<MessageItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        // Only success 1 broadcasts the messages. Any other code, or a null body,
                        // just refreshes the UI.
                        if (response.body() != null && response.body().isSuccess() == 1) {
                            DebugLog.d(getTag(), "getFriendChatMessages() onResponse()" + response.body().getMessage());
                            MessageItem messageItem = response.body();
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.setPackage(getPackageName());
                            intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                            intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
                            intent.putExtra("ResultData", messageItem);
                            sendBroadcast(intent);
                        } else {
                            updateUI();
                        }
                    }
                }

                @Override
                public void onFailure(Call<MessageItem> call, Throwable t) {
                    DebugLog.d(getTag(), "getFriendChatMessages() onFailure()" + t.toString());
                    updateUI();
                }
            });
        }

        /**
         * Fetches the profile of the uid extra for the session user and broadcasts it on success.
         */
        public void getUserProfile() {
            // A missing uid extra defaults to 0.
            int profile_uid = intent.getIntExtra("uid", 0);

            String apptoken = MD5Authentication.getAppToken(null);
            DebugLog.d(getTag(), " getUserProfile UserId : " + mLocalSession.getUserId() + " profile_uid : " + profile_uid);
            mNetworkOperation.getUserProfile(mLocalSession.getUserId(), profile_uid, apptoken).enqueue(new Callback<UserAccount>() {
                @Override
                public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        // Codes other than 1 and 5 broadcast nothing.
                        if (response.body() != null && response.body().isSuccess() == 1) {
                            UserAccount userAccount = response.body();
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.setPackage(getPackageName());
                            intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                            intent.putExtra("ResultData", userAccount);
                            sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserAccount> call, Throwable t) {
                    updateUI();
                }
            });
        }

        /**
         * Requests the vendor's business status details and broadcasts them
         */
        private void vendor_vendorBusinessStatusDetails() {
            DebugLog.i(getTag(),"VendorBusinessStatusDetails(): ");
            // The user id is turned into its decimal text, so uid 42 gives "42", which seeds the
            // app token.
            String vender_id = ""+mLocalSession.getUserId();
            String apptoken =  MD5Authentication.getAppToken(vender_id);
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put("uid",mLocalSession.getUserId());
                jsonobject.put("apptoken",apptoken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(),"VendorBusinessStatusDetails value is"+jsonobject);
            // The request sends the encoded string of the JSON, not the JSON object itself.
            String mEncode = UIUtils.mEncodeToString(jsonobject);
            DebugLog.d(getTag(),"VendorBusinessStatusDetails mEncode is"+mEncode);
            UIUtils.mdecodeString(mEncode);
            DebugLog.d(getTag(),"VendorBusinessStatusDetails decode is"+jsonobject);

            mNetworkOperation.getVendorBusinessStatusDetails(mEncode).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Every response body must carry "success". Gson returns null for a missing
                    // key, and calling getAsInt on it throws.
                    if (response.body() != null && response.body().get("success").getAsInt() == 5) {
                        authenticationFailed();
                    } else {
                        // The progress dialog is hidden on every response except an authentication
                        // failure, including one with a null body.
                        UIUtils.hideWordsmashProgressDialog();
                        if (response.body() != null ) {

                            DebugLog.e(getTag(), "onResponse  Vendor Success");
                            // success is compared as text, so a numeric 1 and the string "1" both
                            // match. A value such as 1.0 reads as "1.0" and falls to the else
                            // branch.
                            if(response.body().get("success").getAsString().equalsIgnoreCase("1")){
                                DebugLog.e(getTag(), "response.body() value is "+String.valueOf(response.body()));
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                intent.setPackage(getPackageName());
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("message",response.body().get("message").getAsString());
                                intent.putExtra("success",response.body().get("success").getAsString());
                                intent.putExtra("phone_verified",response.body().get("is_mobile_verified").getAsString());
                                intent.putExtra("business_name",response.body().get("business_name").getAsString());
                                // pan_number and gst_number are put only when non-empty, so
                                // receivers see an absent extra rather than "". Each field read
                                // here must be present and non-null, since getAsString on a
                                // missing or JSON null value throws.
                                if(!response.body().get("pan_number").getAsString().isEmpty()){
                                    intent.putExtra("pan_number",response.body().get("pan_number").getAsString());
                                }
                                if(!response.body().get("gst_number").getAsString().isEmpty()){
                                    intent.putExtra("gst_number",response.body().get("gst_number").getAsString());
                                }

                                intent.putExtra("vendor_address",response.body().get("vendor_address").getAsString());
                                intent.putExtra("city_name",response.body().get("city_name").getAsString());
                                intent.putExtra("city_id",response.body().get("city_id").getAsString());
                                intent.putExtra("mobile_number",response.body().get("mobile_number").getAsString());
                                intent.putExtra("mobile_prefix",response.body().get("mobile_prefix").getAsString());
                                intent.putExtra("business_id",response.body().get("business_id").getAsString());
                                sendBroadcast(intent);
                            }else {
                                System.out.println("response.body() value is "+String.valueOf(response.body()));
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                intent.setPackage(getPackageName());
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("message",response.body().get("message").getAsString());
                                intent.putExtra("success",response.body().get("success").getAsString());
                                intent.putExtra("phone_verified",response.body().get("is_mobile_verified").getAsString());
                                sendBroadcast(intent);
                            }

                        }
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    DebugLog.d(getTag(), "VendorBusinessStatusDetails() onFailure()");
                    // The toast appears only when the device has no network. updateUI runs on
                    // every failure.
                    if (!UIUtils.isNetworkAvailable(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkconnection), Toast.LENGTH_LONG).show();
                    }
                    updateUI();
                }
            });
        }

        private void vendor_getAdvertsCategories() {

            DebugLog.i(getTag(), "getAdvertsCategories(): ");
            String generateToken = MD5Authentication.getAppToken(mLocalSession.getUserId()+"");
            JSONObject jsonObjectEventParams = new JSONObject();
            try {
                jsonObjectEventParams.put("uid", mLocalSession.getUserId());
                jsonObjectEventParams.put("apptoken", generateToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "vendor_getAdvertsCategories value is" + jsonObjectEventParams);
            String mEncode = UIUtils.mEncodeToString(jsonObjectEventParams);
            DebugLog.d(getTag(), "vendor_getAdvertsCategories mEncode is" + mEncode);
            UIUtils.mdecodeString(mEncode);
            DebugLog.d(getTag(), "vendor_getAdvertsCategories decode is" + jsonObjectEventParams);

            mNetworkOperation.getAdvertsCategories(mEncode).enqueue(new Callback<VendorGetAdvertsCategories>() {
                @Override
                public void onResponse(Call<VendorGetAdvertsCategories> call, Response<VendorGetAdvertsCategories> response) {
                    // a success code of 5 means the app token was rejected
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        VendorGetAdvertsCategories mAuth = response.body();
                        if (mAuth != null && mAuth.isSuccess() == 1) {
                            if (response.body() != null) {
                                VendorGetAdvertsCategories responseData = response.body();
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("message", "getAdvertsCategories");
                                in.putExtra("ResultData", responseData);
                                sendBroadcast(in);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<VendorGetAdvertsCategories> call, Throwable t) {
                    DebugLog.d(getTag(), "getAdvertsCategories() onFailure()");
                    if (!UIUtils.isNetworkAvailable(getApplicationContext())) {
                        UIUtils.hideWordsmashProgressDialog();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkconnection), Toast.LENGTH_LONG).show();
                    }
                    updateUI();
                }
            });
        }

        private void vendor_saveAdverts() {
            String json_string = intent.getStringExtra("adverts_value");
            String IMG_path = intent.getStringExtra("actual_img");
            if(intent.getIntExtra("is_img_change",0)==2){

                try {
                    mNetworkOperation.renewAdverts(json_string).enqueue(new Callback<VendorGetAdvertsCategories>() {
                        @Override
                        public void onResponse(Call<VendorGetAdvertsCategories> call, Response<VendorGetAdvertsCategories> response) {

                            DebugLog.d(getTag(), "onResponse Vendor   " + String.valueOf(response.body()));
                            if (response.body().isSuccess() == 1) {
                                VendorHistory vendorHistory = new VendorHistory();
                                vendorHistory.setAdverd_id(response.body().getAdverd_id());
                                vendorHistory.setAdverd_title(response.body().getAdverd_title());
                                vendorHistory.setCost_limit(response.body().getCost_limit());
                                vendorHistory.setCurrency("INR");
                                vendorHistory.setCreated_on(response.body().getCreated_on());
                                vendorHistory.setPhonenumber(response.body().getPhonenumber());
                                vendorHistory.setTotalCost(response.body().getTotalCost());
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "renew successfully");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("ResultData", vendorHistory);
                                sendBroadcast(in);
                            } else {

                                new SweetAlertDialog(NetworkOperationService.this, 3)
                                        .setTitleText("Oops!")
                                        .setContentText(response.body().getMessage())
                                        .show();

                            }

                        }

                        @Override
                        public void onFailure(Call<VendorGetAdvertsCategories> call, Throwable t) {
                            DebugLog.e(getTag(), "Upload error:");
                            t.printStackTrace();

                        }
                    });

                } catch (Exception e) {
                    DebugLog.e(getTag(), "Upload error:");
                    e.printStackTrace();

                }
            }else{
                try {
                    DebugLog.d(getTag(), "Vendor " + "\nadverts_value : " + json_string + "\n actual_img : " + IMG_path);

                    File file = new File(IMG_path);
                    UIUtils.mdecodeString(json_string);
                    System.out.println("decode value is "+ json_string);
                    ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                        @Override
                        public void onProgressUpdate(int percentage) {
                            DebugLog.d(getTag(), "vendor_saveAdverts " + "\npercentage : " + percentage);
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("actual_img", file.getName(), fileBody);

                    RequestBody uParameters = RequestBody.create(MediaType.parse("text/plain"), json_string);

                    mNetworkOperation.saveAdverts(filePart, uParameters).enqueue(new Callback<VendorGetAdvertsCategories>() {
                        @Override
                        public void onResponse(Call<VendorGetAdvertsCategories> call, Response<VendorGetAdvertsCategories> response) {
                            DebugLog.d(getTag(), "onResponse Vendor   " + String.valueOf(response.body()));
                            if (response.body().isSuccess() == 1) {
                                VendorHistory vendorHistory = new VendorHistory();
                                vendorHistory.setAdverd_id(response.body().getAdverd_id());
                                vendorHistory.setAdverd_title(response.body().getAdverd_title());
                                vendorHistory.setCost_limit(response.body().getCost_limit());
                                vendorHistory.setCurrency("INR");
                                vendorHistory.setCreated_on(response.body().getCreated_on());
                                vendorHistory.setPhonenumber(response.body().getPhonenumber());
                                vendorHistory.setTotalCost(response.body().getTotalCost());
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "registered successfully");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("ResultData", vendorHistory);
                                sendBroadcast(in);
                            } else {

                                new SweetAlertDialog(NetworkOperationService.this, 3)
                                        .setTitleText("Oops!")
                                        .setContentText(response.body().getMessage())
                                        .show();

                            }

                        }

                        @Override
                        public void onFailure(Call<VendorGetAdvertsCategories> call, Throwable t) {
                            DebugLog.e(getTag(), "Upload error:");
                            t.printStackTrace();

                        }
                    });

                } catch (Exception e) {
                    DebugLog.e(getTag(), "Upload error:");
                    e.printStackTrace();

                }
            }

        }

        public void vendor_vendorAdvertsHistory() {

            int userId = mLocalSession.getUserId();
            int limit = intent.getIntExtra("limitval", 0);
            int status = intent.getIntExtra("status", 0);
            String generateToken = MD5Authentication.getAppToken(userId + "" + limit);
            JSONObject jsonObjectEventParams = new JSONObject();
            try {
                jsonObjectEventParams.put("uid", mLocalSession.getUserId());
                jsonObjectEventParams.put("limitval", limit);
                jsonObjectEventParams.put("status", status);
                jsonObjectEventParams.put("apptoken", generateToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "vendor_vendorAdvertsHistory value is" + jsonObjectEventParams);
            String mEncode = UIUtils.mEncodeToString(jsonObjectEventParams);
            DebugLog.d(getTag(), "vendor_vendorAdvertsHistory mEncode is" + mEncode);
            UIUtils.mdecodeString(mEncode);
            DebugLog.d(getTag(), "vendor_vendorAdvertsHistory decode is" + jsonObjectEventParams);

            mNetworkOperation.getvendorAdvertsHistory(mEncode).enqueue(new Callback<VendorHistory>() {
                @Override
                public void onResponse(Call<VendorHistory> call, Response<VendorHistory> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        VendorHistory mAuth = response.body();
                        if (mAuth != null && mAuth.isSuccess() == 1) {
                            if (response.body() != null) {
                                VendorHistory responseData = response.body();
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "GET_VENDORHISTORYLIST");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("ResultData", responseData);
                                sendBroadcast(in);
                            }
                        } else {
                            if (response.body() != null && response.body().getMessage() != null) {
                                Intent i = new Intent();
                                i.setAction(Operation.Action.UPDATE_COMPLETED);
                                i.putExtra("message", "NO_VENDORHISTORYLIST");
                                i.putExtra("HISTORYEMPTY", response.body().getMessage());

                                sendBroadcast(i);
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<VendorHistory> call, Throwable t) {
                    DebugLog.d(getTag(), "vendor_vendorAdvertsHistory() onFailure()");
                    UIUtils.hideWordsmashProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();
                }
            });

        }

        public void vendor_EditedBusinessDetails() {

            String json_string = intent.getStringExtra("adverts_value");
            DebugLog.i(getTag(), "vendor_EditedBusinessDetails(): ");
            mNetworkOperation.updateVendorBusinessDetails(json_string).enqueue(new Callback<VendorBusinessDetails>() {
                @Override
                public void onResponse(Call<VendorBusinessDetails> call, Response<VendorBusinessDetails> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {

                        if (response.body() != null) {
                            UIUtils.hideProgressDialog();
                            DebugLog.e(getTag(), "onResponse  Vendor Success");
                            if (response.body().isSuccess() == 1) {
                                VendorBusinessDetails vendorGetAdvertsCategories = response.body();
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "BUSINESSDETAILS");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);

                                in.putExtra("success",response.body().isSuccess());

                                sendBroadcast(in);
                            }
                        }

                    }
                }
                @Override
                public void onFailure(Call<VendorBusinessDetails> call, Throwable t) {
                    DebugLog.d(getTag(), "vendor_EditedBusinessDetails() onFailure()");
                    UIUtils.hideProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();

                }
            });

        }

        public void vendor_saveBusinessDetails() {

            String json_string = intent.getStringExtra("adverts_value");
            DebugLog.i(getTag(), "vendor_saveBusinessDetails(): ");
            mNetworkOperation.saveBusinessDetails(json_string).enqueue(new Callback<VendorBusinessDetails>() {
                @Override
                public void onResponse(Call<VendorBusinessDetails> call, Response<VendorBusinessDetails> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {

                        if (response.body() != null) {
                            UIUtils.hideProgressDialog();
                            DebugLog.e(getTag(), "onResponse  Vendor Success");
                            if (response.body().isSuccess() == 1) {
                                VendorBusinessDetails vendorBusinessDetails = response.body();
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "BUSINESSDETAILS");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("success", String.valueOf(response.body().isSuccess()));
                                sendBroadcast(in);
                            }
                        }

                    }
                }
                @Override
                public void onFailure(Call<VendorBusinessDetails> call, Throwable t) {
                    DebugLog.d(getTag(), "vendor_saveBusinessDetails() onFailure()");
                    UIUtils.hideProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();

                }
            });

        }

        public void renewRequestAdvertData() {

            int userId = mLocalSession.getUserId();
            int adverd_id = intent.getIntExtra("adverd_id", 0);
            String generateToken = MD5Authentication.getAppToken(userId + "");

            JSONObject jsonObjectEventParams = new JSONObject();

            try {
                jsonObjectEventParams.put("uid", mLocalSession.getUserId());
                jsonObjectEventParams.put("advert_id", adverd_id);
                jsonObjectEventParams.put("apptoken", generateToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "renewRequestAdvertData value is" + jsonObjectEventParams);
            String mEncode = UIUtils.mEncodeToString(jsonObjectEventParams);
            DebugLog.d(getTag(), "renewRequestAdvertData mEncode is" + mEncode);
            UIUtils.mdecodeString(mEncode);
            DebugLog.d(getTag(), "renewRequestAdvertData decode is" + jsonObjectEventParams);
            mNetworkOperation.renewRequestAdvertData(mEncode).enqueue(new Callback<VendorRenewRequestAdvertData>() {
                @Override
                public void onResponse(Call<VendorRenewRequestAdvertData> call, Response<VendorRenewRequestAdvertData> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        VendorRenewRequestAdvertData vendorRenewRequestAdvert = response.body();
                        if (vendorRenewRequestAdvert != null && vendorRenewRequestAdvert.isSuccess() == 1) {
                            if (response.body() != null) {
                                VendorRenewRequestAdvertData responseData = response.body();
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "GET_RENEW_REQUEST");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("ResultData", responseData);
                                sendBroadcast(in);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<VendorRenewRequestAdvertData> call, Throwable t) {
                    DebugLog.d(getTag(), "vendor_vendorAdvertsHistory() onFailure()");
                    UIUtils.hideWordsmashProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();

                }
            });

        }

        private void vendor_details() {

            DebugLog.i(getTag(), "vendor_details(): ");
            int userId = mLocalSession.getUserId();
            int adverd_id = intent.getIntExtra("advert_id", 0);
            String generateToken = MD5Authentication.getAppToken(userId + "");

            JSONObject jsonObjectEventParams = new JSONObject();

            try {
                jsonObjectEventParams.put("uid", mLocalSession.getUserId());
                jsonObjectEventParams.put("advert_id",adverd_id);
                jsonObjectEventParams.put("apptoken", generateToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "vendorSingleAdvertData value is" + jsonObjectEventParams);
            String mEncode = UIUtils.mEncodeToString(jsonObjectEventParams);
            DebugLog.d(getTag(), "vendorSingleAdvertData mEncode is" + mEncode);

            mNetworkOperation.vendorSingleAdvertData(mEncode).enqueue(new Callback<VendorSingleAdvertData>() {
                @Override
                public void onResponse(Call<VendorSingleAdvertData> call, Response<VendorSingleAdvertData> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            UIUtils.hideProgressDialog();
                            DebugLog.e(getTag(), "onResponse Vendor Success");
                            UIUtils.hideWordsmashProgressDialog();

                            if (response.body().isSuccess() == 1) {
                                VendorSingleAdvertData vendorSingleAdvert = response.body();
                                if (vendorSingleAdvert != null && vendorSingleAdvert.isSuccess() == 1) {
                                    if (response.body() != null) {
                                        VendorSingleAdvertData responseData = response.body();
                                        Intent in = new Intent();
                                        in.setAction(Operation.Action.UPDATE_COMPLETED);
                                        in.putExtra("message", "ADVERTSHISTORY");
                                        int operationType = intent.getIntExtra("OperationType", -1);
                                        in.putExtra("OperationType", operationType);
                                        in.putExtra("ResultData", responseData);
                                        sendBroadcast(in);
                                    }
                                }

                            }

                        }

                    }
                }

                @Override
                public void onFailure(Call<VendorSingleAdvertData> call, Throwable t) {
                    DebugLog.d(getTag(), "vendorSingleAdvertData() onFailure()");
                    UIUtils.hideProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();

                }
            });

        }

        private void vendor_User_click_details() {
            DebugLog.i(getTag(), "vendor_details(): ");
            String json_string = intent.getStringExtra("adverts_value");
            mNetworkOperation.advertReportUsersList(json_string).enqueue(new Callback<VendorClickDate>() {
                @Override
                public void onResponse(Call<VendorClickDate> call, Response<VendorClickDate> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            UIUtils.hideProgressDialog();
                            DebugLog.e(getTag(), "onResponse Vendor Success");
                            UIUtils.hideWordsmashProgressDialog();
                            VendorClickDate vendorClickDate = response.body();
                            if (response.body() != null) {
                                VendorClickDate responseData = response.body();
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "VENDORCLICK");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("success",response.body().isSuccess() );
                                in.putExtra("ResultData", responseData);
                                sendBroadcast(in);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<VendorClickDate> call, Throwable t) {
                    DebugLog.d(getTag(), "vendorSingleAdvertData() onFailure()");
                    UIUtils.hideProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();

                }
            });
        }

        public void vendor_payment() {

            String json_string = intent.getStringExtra("adverts_value");
            DebugLog.i(getTag(), "vendor_payment(): ");
            mNetworkOperation.paymentAdvert(json_string).enqueue(new Callback<VendorHistory>() {
                @Override
                public void onResponse(Call<VendorHistory> call, Response<VendorHistory> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            DebugLog.e(getTag(), "onResponse  Vendor Success");
                            if (response.body().isSuccess() == 1) {
                                UIUtils.hideWordsmashProgressDialog();
                                Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(NetworkOperationService.this, VendorDashBordActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            } else if (response.body().isSuccess() == 2) {

                                Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(NetworkOperationService.this, VendorDashBordActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<VendorHistory> call, Throwable t) {
                    DebugLog.d(getTag(), "vendor_payment() onFailure()");
                    UIUtils.hideProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();

                }
            });
        }

        private void updateFcm() {
            DebugLog.i(NetworkOperationService.getTag(), "updateFcm(): ");
            final int userId = mLocalSession.getUserId();
            String fcm_token = FirebaseIDService.getToken();
            String userAuth = MD5Authentication.getAppToken(userId + "");
            Call<JsonObject> call = mNetworkOperation.updateFCM(userId, fcm_token, userAuth);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null) {
                        DebugLog.d(NetworkOperationService.getTag(), "onResponse updateFcm success   " + String.valueOf(response.body()));
                        Date c = Calendar.getInstance().getTime();
                        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                        String formattedDate = df.format(c);
                        mLocalSession.saveFcm_token_date(formattedDate);
                        mLocalSession.saveFcm_token(FirebaseIDService.getToken());
                    } else {
                        DebugLog.e(NetworkOperationService.getTag(), "onResponse   Body is null");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    DebugLog.e(NetworkOperationService.getTag(), "Upload error:");
                    t.printStackTrace();
                }
            });
        }

        private void installDetails() {
            DebugLog.i(NetworkOperationService.getTag(), "installDetails() : ");
            int userId = mLocalSession.getUserId();
            String ip = intent.getStringExtra("ip_address");
            String deviceId = intent.getStringExtra("device_id");
            int deviceType = intent.getIntExtra("device_type", 0);
            int version = intent.getIntExtra("version_code", 0);
            String md5 = intent.getStringExtra("os_code");
            String userAuth = MD5Authentication.getAppToken(userId + "");

            Call<InstallDetails> call = mNetworkOperation.installDetails(userId, deviceId, ip, deviceType, version, md5, userAuth);
            call.enqueue(new Callback<InstallDetails>() {
                @Override
                public void onResponse(Call<InstallDetails> call, Response<InstallDetails> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        InstallDetails installDetailsResponse = response.body();
                        if (installDetailsResponse != null) {
                            if (installDetailsResponse.isSuccess() == 1) {
                                if (response.body() != null) {
                                    InstallDetails installDetails = response.body();
                                    Intent intentInstallDetails = new Intent();
                                    intentInstallDetails.setAction(Operation.Action.UPDATE_COMPLETED);
                                    intentInstallDetails.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                    intentInstallDetails.putExtra("ResultData", installDetails);
                                    NetworkOperationService.this.sendBroadcast(intentInstallDetails);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<InstallDetails> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "installDetails() onFailure()");
                }
            });
        }

        private void trollStatus()
        {
            ArrayList<PostItem> postItems = mLocalStorage.getTrolledValue();
            System.out.println("postItems Troll"+postItems.size());
            if(postItems.size() > 0)
            {
                for (int i = 0; i <postItems.size(); i++)
                {final int index=i;
                    final int postId = postItems.get(i).getPostId();
                    final ArrayList<PostItem> mPostItems = mLocalStorage.getTrolledValueByPostId(postId);
                    postItems.clear();
                    if(mPostItems.size() > 0)
                    {
                        String userAuth = MD5Authentication.getAppToken(mPostItems.get(i).getUserId()+"");
                        Call<LikeItem> trollPost = mNetworkOperation.trollPost(mLocalSession.getUserId(),mPostItems.get(i).getPostId(),mPostItems.get(i).getNoOfTrolls(),mPostItems.get(i).getUserId(), userAuth);
                        trollPost.enqueue(new Callback<LikeItem>() {
                            @Override
                            public void onResponse(Call<LikeItem> call, Response<LikeItem> response) {
                                if (response.body() != null && response.body().isSuccess() == 5) {
                                    authenticationFailed();
                                } else {
                                    if (response.body() != null && response.body() != null) {
                                        Log.i(getTag(), "trollPost()- onResponse " + response.body().getMessage() + " Sucess: " + response.body().isSuccess());
                                        mLocalStorage.openDB();
                                        mLocalStorage.updateActionCount(Operation.TROLL, mPostItems.get(index).getPostId(), mPostItems.get(index).getNoOfTrolls(), response.body().getTotalCount());
                                        LikeItem card = response.body();
                                        card.setIsTrolled(mPostItems.get(index).getNoOfTrolls());
                                        card.setUserId(mLocalSession.getUserId());
                                        card.setUserName(mLocalSession.getUserName());
                                        mLocalStorage.saveAction(card,mPostItems.get(index).getPostId(),Operation.TROLL);
                                        Log.i(getTag(), "getPostId: " + mPostItems.get(index).getPostId());
                                        Log.i(getTag(), "getUserId: " + mPostItems.get(index).getUserId());
                                        Log.i(getTag(), "getNoOfTrolls : " + mPostItems.get(index).getNoOfTrolls());
                                        mLocalStorage.DeleteTroll(mPostItems.get(index).getPostId());
                                        mPostItems.clear();
                                        mLocalStorage.closeDB();
                                        updateUI();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<LikeItem> call, Throwable t) {
                                Log.i(getTag(), "trollPost()-onFailure : " + t.getMessage());
                                updateUI();
                            }
                        });
                    }
                }
            }
        }

        private void likeStatus()
        {
            ArrayList<PostItem> postItems = mLocalStorage.getNodValue();
            System.out.println("postItems node "+postItems.size());
            if(postItems.size() > 0)
            {
                for (int i = 0; i <postItems.size(); i++) {
                    final int index=i;
                    final int postId = postItems.get(index).getPostId();
                    final ArrayList<PostItem> mPostItems = mLocalStorage.getNodValueByPostId(postId);
                    postItems.clear();
                    if(mPostItems.size() > 0)
                    {
                        String userAuth = MD5Authentication.getAppToken(mPostItems.get(i).getUserId()+"");
                        Call<LikeItem> likePostCall = mNetworkOperation.likePost(mLocalSession.getUserId(), mPostItems.get(i).getPostId(), mPostItems.get(i).getNoOfLikes(), mPostItems.get(i).getUserId(), userAuth);
                        likePostCall.enqueue(new Callback<LikeItem>() {
                            @Override
                            public void onResponse(Call<LikeItem> call, Response<LikeItem> response) {
                                if (response.body() != null && response.body().isSuccess() == 5) {
                                    authenticationFailed();
                                } else {
                                    if (response.body() != null && response.body() != null) {
                                        Log.i(getTag(), "likePost()-onResponse " + response.body().getMessage());
                                        mLocalStorage.openDB();
                                        mLocalStorage.updateActionCount(Operation.LIKE, mPostItems.get(index).getPostId(), mPostItems.get(index).getNoOfLikes(), response.body().getTotalCount());
                                        LikeItem card = response.body();
                                        card.setIsLiked(mPostItems.get(index).getNoOfLikes());
                                        card.setUserId(mLocalSession.getUserId());
                                        card.setUserName(mLocalSession.getUserName());
                                        mLocalStorage.saveAction(card,mPostItems.get(index).getPostId(),Operation.LIKE);
                                        mLocalStorage.DeleteNod(mPostItems.get(index).getPostId());
                                        mPostItems.clear();
                                        mLocalStorage.closeDB();
                                        updateUI();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<LikeItem> call, Throwable t) {
                                Log.i(getTag(), "likePost()-onFailure : " + t.getMessage());
                                updateUI();
                            }
                        });
                    }
                }
            }

        }

        public void getQuizSlotList()
        {
            DebugLog.i(NetworkOperationService.getTag(), "getQuizSlotList() : ");
            int userId = mLocalSession.getUserId();

            String userAuth = MD5Authentication.getAppToken(userId + "");

            Call<QuizSlotList> call = mNetworkOperation.getVideoQuizList(userId, userAuth);
            call.enqueue(new Callback<QuizSlotList>() {
                @Override
                public void onResponse(Call<QuizSlotList> call, Response<QuizSlotList> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        QuizSlotList quizSlotListItem= response.body();
                        if(quizSlotListItem != null) {
                            if (response.body() != null) {
                                QuizSlotList quizList = response.body();
                                Intent intentInstallDetails = new Intent();
                                intentInstallDetails.setAction(Operation.Action.UPDATE_COMPLETED);
                                intentInstallDetails.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                intentInstallDetails.putExtra("API_RESPONSE", quizList);
                                intentInstallDetails.putExtra("success",quizSlotListItem.isSuccess());
                                NetworkOperationService.this.sendBroadcast(intentInstallDetails);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuizSlotList> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "getQuizSlotList() onFailure()");
                    updateUI();
                }
            });
        }

        public void saveWiningUser() {
            DebugLog.i(NetworkOperationService.getTag(), "saveWiningUser() : ");
            final int userId = mLocalSession.getUserId();

            String userAuth = MD5Authentication.getAppToken(userId + "");
            final int slotId = intent.getIntExtra("slot_id", 0);
            int isWinner = intent.getIntExtra("is_winner", 0);
            int correctAnswers = intent.getIntExtra("correct_answers",0);
            final int totalQuestions = intent.getIntExtra("total_questions",0);

            Call<QuizSlotList> call = mNetworkOperation.saveQuizWinner(userId, slotId, isWinner, correctAnswers, totalQuestions, userAuth);
            call.enqueue(new Callback<QuizSlotList>() {
                @Override
                public void onResponse(Call<QuizSlotList> call, Response<QuizSlotList> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        QuizSlotList responseStatus = response.body();
                        if (responseStatus != null && responseStatus.isSuccess() == 1) {
                            DebugLog.d(NetworkOperationService.getTag(), "saveWiningUser() Response()" + response.body().getMessage());
                            if (response.body() != null) {
                                Intent intentInstallDetails = new Intent(NetworkOperationService.this, VideoQuizSlotActivity.class);
                                intentInstallDetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                NetworkOperationService.this.startActivity(intentInstallDetails);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuizSlotList> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "saveWiningUser() onFailure()");
                    updateUI();
                }
            });
        }

        public void getQuizTimer() {
            DebugLog.i(NetworkOperationService.getTag(), "getQuizTimer() : ");
            final int userId = mLocalSession.getUserId();

            String userAuth = MD5Authentication.getAppToken(userId + "");
            final int slotId = intent.getIntExtra("slot_id", 0);
            final int quizId = intent.getIntExtra("quiz_id", 0);
            final String videoUrl = intent.getStringExtra("VideoUrl");
            Call<QuizSlotList> call = mNetworkOperation.getQuizRemainingTime(userId, slotId, quizId, userAuth);
            call.enqueue(new Callback<QuizSlotList>() {
                @Override
                public void onResponse(Call<QuizSlotList> call, Response<QuizSlotList> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        QuizSlotList quizSlotReminderList = response.body();
                        if (quizSlotReminderList != null && quizSlotReminderList.isSuccess() == 1) {
                            if(response.body() != null) {
                            /*Check whether the server time is past the quiz slot time*/
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date server_time = null, start_time = null;
                                try {
                                    server_time = format.parse(response.body().getServer_time());
                                    start_time = format.parse(response.body().getSlot_time());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                if (server_time.after(start_time)) {
                                    Toast.makeText(NetworkOperationService.this, "You have joined the quiz late, please join one minute before from next time", Toast.LENGTH_SHORT).show();
                                    Intent intentVideoQuizTimer = new Intent(NetworkOperationService.this, VideoQuizSlotActivity.class);
                                    intentVideoQuizTimer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    NetworkOperationService.this.startActivity(intentVideoQuizTimer);
                                } else {
                                    Intent intentVideoQuizTimer = new Intent(NetworkOperationService.this, VideoQuizTimerActivity.class);
                                    intentVideoQuizTimer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intentVideoQuizTimer.putExtra("quiz_start_time", response.body().getSlot_time());
                                    intentVideoQuizTimer.putExtra("quiz_server_time", response.body().getServer_time());
                                    intentVideoQuizTimer.putExtra("quiz_id", quizId);
                                    intentVideoQuizTimer.putExtra("syncyu_introduction_video_url", response.body().getSyncyu_url());
                                    intentVideoQuizTimer.putExtra("VideoUrl", videoUrl);
                                    NetworkOperationService.this.startActivity(intentVideoQuizTimer);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuizSlotList> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "getQuizTimer() onFailure()");
                    updateUI();
                }
            });
        }

        public void getQuizReminder()
        {
            DebugLog.i(NetworkOperationService.getTag(), "getQuizReminder() : ");
            int userId = mLocalSession.getUserId();

            String userAuth = MD5Authentication.getAppToken(userId + "");
            int slotId = intent.getIntExtra("remaind_for", 0);
            int remind = intent.getIntExtra("remaind_through",0);

            Call<QuizSlotList> call = mNetworkOperation.saveRemainderForUser(userId, slotId,remind, userAuth);
            call.enqueue(new Callback<QuizSlotList>() {
                @Override
                public void onResponse(Call<QuizSlotList> call, Response<QuizSlotList> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        QuizSlotList quizSlotReminderList= response.body();
                        if(quizSlotReminderList != null && quizSlotReminderList.isSuccess() == 1) {
                            if (response.body() != null) {
                                Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuizSlotList> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "getQuizTimer() onFailure()");
                    updateUI();
                }
            });
        }
        public void deleteRecursive(File fileOrDirectory) {
            if (fileOrDirectory.isDirectory())
                for (File child : fileOrDirectory.listFiles())
                    deleteRecursive(child);

            fileOrDirectory.delete();
        }

        public void getQuizReminderWithNumber()
        {
            DebugLog.i(NetworkOperationService.getTag(), "getQuizReminder() : ");
            int userId = mLocalSession.getUserId();

            String userAuth = MD5Authentication.getAppToken(userId + "");
            int slotId = intent.getIntExtra("remaind_for", 0);
            int remind = intent.getIntExtra("remaind_through",0);
            String mobile_number = intent.getStringExtra("mobile_number");

            Call<QuizSlotList> call = mNetworkOperation.saveRemainderForUserNumber(userId, slotId,remind, mobile_number, userAuth);
            call.enqueue(new Callback<QuizSlotList>() {
                @Override
                public void onResponse(Call<QuizSlotList> call, Response<QuizSlotList> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        QuizSlotList quizSlotReminderList= response.body();
                        if(quizSlotReminderList != null && quizSlotReminderList.isSuccess() == 1) {
                            if (response.body() != null) {
                                Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuizSlotList> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "getQuizTimer() onFailure()");
                    updateUI();
                }
            });
        }

        private void savePayTm_Number() {

            int user_id = mLocalSession.getUserId();
            String number = intent.getStringExtra("paytm_number");
            String mobile_prefix = intent.getStringExtra("mobile_prefix");

            String user_auth = MD5Authentication.getAppToken(user_id + "");
            DebugLog.i(getTag(), "savePayTm_Number(): " + number);

            DebugLog.d(getTag(), "savePayTm_Number : \n paytm_number : " + number + "\n mobile_prefix : " + mobile_prefix  + "\n userId : " + user_id);

            Call<JsonObject> call = mNetworkOperation.savePaytmDetails(user_id, number, mobile_prefix, user_auth);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null) {
                        DebugLog.d(getTag(), "Pay Tm onResponse success   " + String.valueOf(response.body()));
                        JsonObject responseData = response.body();
                        Toast.makeText(NetworkOperationService.this, responseData.get("message").getAsString(), Toast.LENGTH_SHORT).show();

                        Intent intentPlayer = new Intent(NetworkOperationService.this, VideoQuizSlotActivity.class);
                        intentPlayer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        NetworkOperationService.this.startActivity(intentPlayer);

                    } else {
                        DebugLog.e(getTag(), "Pay Tm  onResponse   Body is null");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    DebugLog.e(getTag(), "Pay Tm  Upload error:");
                    t.printStackTrace();
                }
            });
        }

        private void getPaytmDetails() {

            DebugLog.i(getTag(), "getPaytmDetails(): ");
            int user_id = mLocalSession.getUserId();

            String user_auth = MD5Authentication.getAppToken(user_id + "");
            Call<JsonObject> call = mNetworkOperation.getPaytmDetails(user_id, user_auth);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null) {
                        DebugLog.d(getTag(), " Pay Tm onResponse success   " + String.valueOf(response.body()));
                        JsonObject responseData = response.body();

                        mLocalSession.savePayTmNumber(responseData.get("paytm_number").getAsString());

                    } else {
                        DebugLog.e(getTag(), "Pay Tm  onResponse   Body is null");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    DebugLog.e(getTag(), "Pay Tm  Upload error:");
                    t.printStackTrace();
                }
            });
        }
    }

}
