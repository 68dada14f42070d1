package tordetec.com;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.io.File;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.AccountSettings;
import tordetec.com.model.CommentItem;
import tordetec.com.model.Follow;
import tordetec.com.model.LikeItem;
import tordetec.com.model.MediaItem;
import tordetec.com.model.SaveSettings;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

/**
 * Runs queued network operations. Each call's result is reported back through broadcasts and UI
 * hooks, never as a return value.
 */
public class NetworkOperationService extends IntentService {

    private LocalSession mLocalSession;
    private LocalStorage mLocalStorage;
    private NetworkOperation mNetworkOperation;
    private String deviceId= "";
    private String IpAddress = "";
    /**
     * These values are sent with the media, comment and like-related requests exactly as held
     * here.
     */
    private String device_type = "2";
    private int version_code = 0;

    /**
     * Holds the Intent that describes one operation. Each method reads its parameters from that
     * Intent's extras and enqueues a single Retrofit call, so it returns before the server
     * answers.
     */
    private class TaskManager extends Thread {
        Intent intent;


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

    }
}
