package tordetec.com;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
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
import tordetec.com.model.MediaItem;
import tordetec.com.model.PostItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.ProgressRequestBody;

/**
 * An {@link IntentService} that runs post and media network operations.
 */
public class NetworkOperationService extends IntentService {

    private String deviceId = "";
    private String IpAddress = "";
    private String device_type = "2";
    private int version_code = 0;


    private LocalStorage mLocalStorage;
    private LocalSession mLocalSession;
    private NetworkOperation mNetworkOperation;
    private NetworkOperation mVideoNetworkOperation;

    /**
     * A worker thread whose methods read all of their inputs from the intent field. Each method
     * uses the extras that belong to its own action.
     */
    private class TaskManager extends Thread {


        /**
         * These keys are both written by sendFailedMediaUploadIntents() and read by the upload
         * methods. Renaming one side alone makes the uploads exit early.
         */
        String mediaUrlKey = "MediaUrl";
        String mediaPostIdKey = "MediaPostId";

        Intent intent;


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
                Call<MediaItem> emailCall = mNetworkOperation.uploadPostMediaFile(uploadedMediaFile,
                        requestFunction_type, requestUserId, requestPostId, requestAppToken);

                Log.v(getLogTag(), " " + function + " userId : " + userId + " postId : "
                        + postID);
                emailCall.enqueue(new Callback<MediaItem>() {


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
                    Call<MediaItem> emailCall = mVideoNetworkOperation.socialPosts(uploadedMediaFile,
                            requestUserId, requestPostId, requestAppToken);

                    Log.v(getLogTag(), " " + function + " userId : " + userId + " postId : "
                            + postID);
                    emailCall.enqueue(new Callback<MediaItem>() {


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
                    Call<PostItem> callCommunityCreate = mNetworkOperation.createPost(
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

                    callCommunityCreate.enqueue(new Callback<PostItem>() {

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
            Call<PostItem> callCommunityCreate = mNetworkOperation.updatePost(uid, pid, text, token);
            callCommunityCreate.enqueue(new Callback<PostItem>() {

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
            Call<PostItem> callCommunityCreate = mNetworkOperation.deletePostById(uid, pid, token);
            callCommunityCreate.enqueue(new Callback<PostItem>() {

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

    }
}
