package tordetec.com;

import android.app.IntentService;
import android.content.Intent;
import android.widget.Toast;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tordetec.com.firebase.FirebaseIDService;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.MerchantItem;
import tordetec.com.model.NotificationItem;
import tordetec.com.model.UserAccount;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;

/**
 * Requests are queued asynchronously; all results reach the rest of the app as broadcasts,
 * activity starts or session writes from the callbacks.
 */
public class NetworkOperationService extends IntentService {

    /**
     * Every TaskManager method reads these fields, so they must be set before any request runs.
     */
    private LocalSession mLocalSession;
    private LocalStorage mLocalStorage;
    private NetworkOperation mNetworkOperation;
    private String deviceId = "";
    private String IpAddress = "";
    /**
     * Sent as the string "2" with both account creation and login.
     */
    private String device_type = "2";
    private int version_code = 0;
    /**
     * Each method reads the outer intent field, and the Retrofit callbacks read it again when the
     * response arrives, not when the request was sent. If the field is reassigned in between, the
     * callback sees the newer intent's extras.
     */
    private class TaskManager extends Thread {

        /**
         * Source of every request parameter and of the OperationType echoed back in result
         * broadcasts.
         */
        Intent intent;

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
                    // A network failure calls updateUI() and never broadcasts LOGIN_COMPLETED.
                    updateUI();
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


    }
}
