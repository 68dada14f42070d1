package tordetec.com;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.io.File;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.CategoryItem;
import tordetec.com.model.Community;
import tordetec.com.model.MessageItem;
import tordetec.com.model.PostItem;
import tordetec.com.model.ShoutoutItem;
import tordetec.com.model.UserAccount;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.ProgressRequestBody;
import tordetec.com.utils.UIUtils;

/**
 * IntentService Handles Network Requests in Background
 */
public class NetworkOperationService extends IntentService {
    private LocalStorage mLocalStorage;
    private LocalSession mLocalSession;
    private NetworkOperation mNetworkOperation;
    private int version_code = 0;
    private String IpAddress = "";
    private String device_type = "2";
    private String deviceId = "";

    /**
     * Manages Tasks
     */
    private class TaskManager extends Thread {

        String mediaUrlKey = "MediaUrl";
        String mediaPostIdKey = "MediaPostId";
        /**
         * This is the request whose extras every task reads. Callbacks reach it as
         * TaskManager.this.intent because they declare a local intent of their own.
         */
        Intent intent;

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
                            MessageItem messageItem = (MessageItem) response.body();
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
                            UserAccount userAccount = (UserAccount) response.body();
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

    }

}
