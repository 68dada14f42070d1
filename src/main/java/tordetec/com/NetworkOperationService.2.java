package tordetec.com;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.CityOfferItem;
import tordetec.com.model.FriendItem;
import tordetec.com.model.UserAccount;
import tordetec.com.model.UserContacts;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.ProgressRequestBody;
import tordetec.com.utils.UIUtils;

/**
 * Runs the app's network requests. Results go to LocalSession, LocalStorage, a notification or a
 * broadcast, and callers are told through updateUI() or a broadcast action.
 */
public class NetworkOperationService extends IntentService {

    private NetworkOperation mNetworkOperation;
    private LocalSession mLocalSession;
    private String deviceId = "";
    private String IpAddress = "";
    private String device_type = "2";
    private int version_code = 0;
    private ArrayList<FriendItem> friendItems = new ArrayList<>();
    private LocalStorage mLocalStorage;

    /**
     * Each method reads its parameters from intent, which must be set before it runs. Calls are
     * enqueued, so every method returns at once and the results arrive later in the Retrofit
     * callbacks.
     */
    private class TaskManager extends Thread {

        String mediaUrlKey = "MediaUrl";
        Intent intent;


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

    }
}
