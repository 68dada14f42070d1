package tordetec.com;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.io.File;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.Follow;
import tordetec.com.model.FriendItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.ProgressRequestBody;

/**
 * Background service whose TaskManager thread performs one network operation per request and
 * writes the results into LocalSession and LocalStorage. Each API call takes a fixed 2 as a
 * device-type argument, alongside an app token from MD5Authentication.
 */
public class NetworkOperationService extends IntentService {
    private LocalSession mLocalSession;
    private LocalStorage mLocalStorage;
    private NetworkOperation mNetworkOperation;
    /**
     * deviceId, IpAddress, device_type and version_code are sent unchanged by acceptRequest,
     * rejectRequest and sendFriendRequest. With the shown initial values those requests carry "",
     * "", "2" and 0.
     */
    private String deviceId = "";
    private String IpAddress = "";
    private String device_type = "2";


    private int version_code = 0;

    /**
     * Worker that reads its parameters from the intent field. Several response callbacks read
     * extras such as "un" from that field after the request returns, so the field must keep the
     * same intent until every enqueued call has finished.
     */
    private class TaskManager extends Thread {
        Intent intent;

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
                            // URL travels with it as "murl".
                            updateIntent.putExtra("ActionType", 5);
                            updateIntent.putExtra("murl", strImageUrl);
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


    }
}
