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
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.FriendItem;
import tordetec.com.model.NotificationItem;
import tordetec.com.model.UserAccount;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.ServiceManager;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Utils;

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
                .baseUrl("https://api.bondly.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // video streaming server
        Retrofit retrofit1 = new Retrofit.Builder().client(getUnsafeOkHttpClient().build())
                .baseUrl("https://bondly.example:5001/").addConverterFactory(GsonConverterFactory.create())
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
                intent1.putExtra("OperationType", 5);
                intent1.putExtra("ActionType", 3);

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

// Sets an ID for the notification
        int mNotificationId = notificationTag;
// Builds the notification and issues it.


        mNotifyMgr.notify(mNotificationId, mBuilder.build());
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
                    case 1:
                        Log.i(TAG, "Operation.USER_ACCOUNT");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case 0:
                                Log.i(TAG, "Operation.Action.CREATE");
                                createAccount();
                                break;
                            case 1:
                                Log.i(TAG, "Operation.Action.UPDATE");
                                updateAccount();
                                break;
                            case 2:
                                Log.i(TAG, "Operation.Action.DELETE");
                                deleteAccount();
                                break;
                            case 3:
                                Log.i(TAG, "Operation.Action.FETCH");
                                getUserProfile();
                                break;


                            case 30:
                                deactivateAccount();
                                break;
                            case 5:
                                updateProfileMedia();
                                break;
                            case 6:
                                updateProfileMedia();
                                break;

                            case 14:
                                GetLogin();
                                break;

                            case 7:
                                updateFireBaseKey();
                                break;
                            case 72:
                                updateFcm();
                                break;

                            case 104:
                                Log.i(TAG, "Operation.Action.UPDATEGENDER");
                                updateGender();
                                break;
                        }
                        break;
                    case 2:
                        Log.i(TAG, "Operation.LIKE");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case 0:
                                likePost();
                                break;
                            case 3:
                                getLikesFromServer();
                                break;
                        }
                        break;

                    case 3:
                        Log.i(TAG, "Operation.COMMENT");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case 0:
                                createComment();
                                break;
                            case 1:
                                updateComment();
                                break;
                            case 2:
                                deleteComment();
                                break;
                            case 3:
                                getComments();
                                break;
                        }
                        break;


                    case 4:
                        Log.i(TAG, "Operation.MEDIA");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case 3:
                                getMediaFiles();
                                break;
                        }
                        break;
                    case 5:
                        Log.i(TAG, "Operation.NOTIFICATION");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case 3:
                                getNotificationsItems();
                                break;
                        }
                        break;

                    case 6:
                        Log.i(TAG, "Operation.FRIENDS_REQUEST");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case 0:
                                sendFriendRequest();
                                break;
                            case 2:
                                unfriend();
                                break;
                            case 3:
                                getFriendList();
                                break;
                            case 5:
                                searchFriend();
                                break;
                            case 6:
                                acceptRequest();
                                break;

                            case 7:
                                rejectRequest();
                                break;
                            case 11:
                                getAllFriendsList();
                                break;
                            case 12:
                                searchFriendInList();
                                break;

                            case 18:
                                getFriendRequest();
                                break;

                            case 17:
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

                    case 7:
                        Log.i(TAG, "Operation.CITY_OFFER");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case 0:
                                createCityOffer();
                                break;
                            case 3:
                                getCityOfferList();
                                break;

                            case 1:
                                viewhistoryCityofferList();
                                break;
                            case 5:
                                searchCityOfferList();
                                break;

                            case 13:
                                viewhistoryCityofferList();
                                break;

                            case 24:
                                udateCityOfferDetails();
                                break;

                        }
                        break;
                    case 8:
                        Log.i(TAG, "Operation.CHAT");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case 0:
                                sendChatMessage();
                                break;
                            case 1:
                                changeMessageStatus();
                                break;
                            case 2:
                                deleteMessages();
                                break;
                            case 3:
                                getChatMessages();
                                break;
                            case 37:
                                getFriendChatMessages();
                                break;
                            case 10:
                                deleteMessagesbyfriendid();
                                break;
                        }
                        break;
                    case 9:
                        Log.i(TAG, "Operation.SHOUTOUT");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case 0:
                                uploadAudioFile();
                                break;
                            case 1:
                                viewShoutout();
                                break;
                            case 9:
                                shareShoutout();
                                break;
                            case 63:
                                shoutoutCommentViews();
                                break;
                        }
                        break;

                    case 12:
                        Log.i(TAG, "Operation.TROLL");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case 0:
                                trollPost();
                                break;
                            case 3:
                                getTrollsFromServer();
                                break;
                        }
                        break;

                    case 10:
                        getCommunityList();
                        break;
                    case 11:
                        getCategoryList();
                        break;

                    case 13:
                        Log.i(TAG, "Operation.MERCHANTOFFER");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case 3:
                                getMerchatOfferList();
                                break;
                        }
                        break;
                    case 14:
                        Log.i(TAG, "Operation.MERCHANTOFFERDETAILS");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case 13:
                                getMerchantCityOfferDetails();
                                break;
                            case 25:
                                Log.i(TAG, "Operation.INACTIVEOFFER");
                                inActiveCityofferAgain();
                                break;
                        }
                        break;

                    case 15:
                        Log.i(TAG, "Operation.ACTIVE_AGAIN");
                        activeCityofferAgain();
                        break;
                    case 16:
                        Log.i(TAG, "Operation.ACCOUNTSETTINGS");
                        switch (intent.getIntExtra("ActionType", -1)) {


                            case 3:
                                getUserSettings();
                                break;
                        }
                        break;


                    case 17:
                        Log.i(TAG, "Operation.SAVESETTINGS");
                        switch (intent.getIntExtra("ActionType", -1)) {


                            case 1:
                                getsaveUserSettings();
                                break;
                        }
                        break;

                    case 0:
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case 0:
                                createPost();
                                break;
                            case 1:
                                updatePost();
                                break;
                            case 2:
                                deletePostByID();
                                break;

                            case 3:
                                fetchPostList();
                                break;

                            case 16:
                                fetchUserPostList();
                                break;
                            case 4:
                                uploadFile();
                                break;
                            case 19:
                                videoViewCount();
                                break;
                            case 20:
                                newsViewCount();
                                break;
                            case 21:
                                hidePost();
                                break;
                            case 22:
                                SpamPost();
                                break;
                            case 37:
                                uploadVideoFile();
                                break;
                            case 113:
                                postUpdate();
                                break;

                        }
                        break;


                    case 22:
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case 0:
                                createFollow();
                                break;

                            case 3:
                                getFollowList();
                                break;

                            case 11:
                                getFollowingList();
                                break;


                            case 26:
                                getFollowCount();
                                break;
                            case 27:
                                UnFollow();
                                break;

                            case 28:
                                blockuser();
                                break;

                            case 29:
                                unBlockuser();
                                break;

                            case 33:
                                removeFollower();
                                break;

                            case 34:
                                getBlockedlist();
                                break;
                            case 35:
                                getFollowerlist();
                                break;

                            case 36:
                                trackNotification();
                                break;

                            case 114:
                                getPendingRequests();
                                break;

                            case 115:
                                createNewFollowRequest();
                                break;

                            case 117:
                                seachFollowers();
                                break;
                        }
                        break;

                    case 27:
                        Log.i(TAG, "Operation.INSTALL");
                        installDetails();
                        break;

                    case 30:
                        Log.i(TAG, "Operation.USER_CONTACTS");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case 1:
                                getuserContacts();
                                break;

                        }
                        break;

                    case 31:

                        Log.i(TAG, "Operation.ADVERTS_VENDOR");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case 56:
                                vendor_saveAdverts();
                                break;

                            case 75:
                                vendor_payment();
                                break;

                            case 57:
                                vendor_vendorAdvertsHistory();
                                break;

                            case 58:
                                vendor_saveBusinessDetails();
                                // the business status is fetched again after saving
                                vendor_vendorBusinessStatusDetails();
                                break;

                            case 81:
                                vendor_EditedBusinessDetails();
                                break;

                            case 76:
                                vendor_details();
                                break;

                            case 74:
                                vendor_vendorBusinessStatusDetails();
                                break;

                            case 80:
                                vendor_User_click_details();
                                break;

                            case 71:
                                renewRequestAdvertData();
                                break;

                            case 55:
                                vendor_getAdvertsCategories();
                                break;


                        }
                        break;

                    case 32:
                        Log.i(TAG, "Operation.ADVERTS_USER");
                        switch (intent.getIntExtra("ActionType", -1)) {
                            case 59:
                                getClass1Ads();
                                break;
                            case 60:
                                getClass2Ads();
                                break;
                            case 61:
                                getClass3Ads();
                                break;
                            case 62:
                                getAdvertEntry();
                                break;

                            case 63:
                                getSaveUserViewedAd();
                                break;


                            case 64:
                                getAdReactivation();
                                break;

                            case 65:
                                getadvertInterests();
                                break;

                            case 66:
                                getMoneyTransaction();
                                break;

                            case 67:
                                getPointsTransaction();
                                break;

                            case 68:
                                getClass1History();
                                break;
                            case 69:
                                getClass2History();
                                break;
                            case 70:
                                getClass3History();
                                break;
                            case 77:
                                getUserRevisit();
                                break;
                            case 78:
                                getMoneyReqest();
                                break;
                            case 79:
                                getLicenseAccept();
                                break;
                            case 73:
                                getUserMobileVerificationStatus();
                                break;

                        }
                        break;
                    case 33:
                        Log.i(TAG, "Operation.CONTEST_PROGRAM");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case 82:
                                QueenContestList();
                                break;
                            case 106:
                                registerForContest();
                                break;
                            case 83:
                                VoteContest();
                                break;

                        }
                        break;

                    case 35:
                        Log.i(TAG, "Operation.VENDOR_QUIZ");
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case 3:
                                getQuizSlotList();
                                break;
                            case 105:
                                getQuizTimer();
                                break;
                            case 107:
                                saveWiningUser();
                                break;
                            case 108:
                                getQuizReminder();
                                break;
                            case 109:
                                getQuizReminderWithNumber();
                                break;

                        }
                        break;

                    case 36:
                        switch (intent.getIntExtra("ActionType", -1)) {

                            case 110:
                                savePayTm_Number();
                                break;

                            case 111:
                                getPaytmDetails();
                                break;


                        }
                        break;
                }

            }
        }
    }

}
