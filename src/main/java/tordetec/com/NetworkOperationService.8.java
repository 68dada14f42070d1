package tordetec.com;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.LikeItem;
import tordetec.com.model.PostItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

/**
 * IntentService that sends post, like and troll requests through Retrofit and reports results with
 * broadcasts carrying Operation.Action.UPDATE_COMPLETED.
 */
public class NetworkOperationService extends IntentService {

   private NetworkOperation mNetworkOperation ;
   private LocalSession mLocalSession;
   private LocalStorage mLocalStorage ;

   private String deviceId = "";
   private String IpAddress = "";
   private String device_type = "2";
   private int version_code = 0;



   /**
    * Each method reads the request from the intent field, so it must be set before any method
    * runs. The Retrofit callbacks read the field when the response arrives, not when the call was
    * made, so assigning a new intent in between changes what they see.
    */
   private class TaskManager extends Thread {

      Intent intent = null ;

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
               case 0:
                  Log.i(getTag() , "sendBroadcast POST");
                  switch (intent.getIntExtra("ActionType", -1)){
                     case 0:
                        Log.i(getTag() , "sendBroadcast CREATE");
                        break;
                     case 1:
                        Log.i(getTag() , "sendBroadcast UPDATE");
                        break;
                     case 2:
                        Log.i(getTag() , "sendBroadcast DELETE");
                        break;
                     case 3:
                        Log.i(getTag() , "sendBroadcast FETCH");
                        break;
                     default:
                        break;
                  }
                  break;
               case 1:
                  Log.i(getTag() , "Operation.USER_ACCOUNT");
                  switch (intent.getIntExtra("ActionType", -1)){
                     case 0:
                        Log.i(getTag() , "sendBroadcast CREATE");
                        break;
                     case 1:
                        Log.i(getTag() , "sendBroadcast UPDATE");
                        break;
                     case 2:
                        Log.i(getTag() , "sendBroadcast DELETE");
                        break;
                     case 3:
                        Log.i(getTag() , "sendBroadcast FETCH");
                        break;
                     default:
                        break;
                  }
                  break;
               case 2:
                  Log.i(getTag() , "Operation.LIKE");
                  // LIKE sends FragmentType 0 only for ActionType 0, which falls through into 3,
                  // and for ActionType 3. Other action types send nothing.
                  switch (intent.getIntExtra("ActionType", -1)){
                     case 0:
                        Log.i(getTag() , "sendBroadcast CREATE");
                     case 3:
                        Log.i(getTag() , "sendBroadcast FETCH");
                        sendintent.setAction(Operation.Action.UPDATE_COMPLETED);
                        sendintent.putExtra("FragmentType", 0);
                        NetworkOperationService.this.sendBroadcast(sendintent);
                        break;
                  }
                  break;
               case 3:
                  Log.i(getTag() , "Operation.COMMENT");
                  // Cases 0 to 2 have no break, so CREATE, UPDATE, DELETE and FETCH all reach the
                  // broadcast with FragmentType 1.
                  switch (intent.getIntExtra("ActionType", -1)){
                     case 0:
                        Log.i(getTag() , "sendBroadcast CREATE");
                     case 1:
                        Log.i(getTag() , "sendBroadcast UPDATE");
                     case 2:
                        Log.i(getTag() , "sendBroadcast DELETE");
                     case 3:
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
               case 12:
                  Log.i(getTag() , "Operation.TROLL");
                  switch (intent.getIntExtra("ActionType", -1)){
                     case 0:
                        Log.i(getTag() , "sendBroadcast CREATE");
                     case 1:
                        Log.i(getTag() , "sendBroadcast UPDATE");
                     case 2:
                        Log.i(getTag() , "sendBroadcast DELETE");
                     case 3:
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

      String mediaUrlKey = "MediaUrl" ;
      String mediaPostIdKey = "MediaPostId" ;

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
               dopostInBackground.putExtra("OperationType", 0);
               dopostInBackground.putExtra("ActionType", 37);
               dopostInBackground.putExtra(mediaUrlKey, mediaUrl);
               dopostInBackground.putExtra(mediaPostIdKey, postBaseId);
               dopostInBackground.putExtra("isLastMediaFile" , true);
               startService(dopostInBackground);
            } else if (mediaType == 4) {
               String mediaUrl = mediaUrlList.get(0);
               DebugLog.d(getTag(), "sendMediaUploadIntents() media url : " + mediaUrl);

               Intent dopostInBackground = new Intent(NetworkOperationService.this, NetworkOperationService.class);
               dopostInBackground.putExtra("OperationType", 0);
               dopostInBackground.putExtra("ActionType", 4);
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
                  dopostInBackground.putExtra("OperationType", 0);
                  dopostInBackground.putExtra("ActionType", 4);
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
            sendToServer.putExtra("OperationType", 0);
            sendToServer.putExtra("ActionType", 113);
            sendToServer.putExtra("pid", postBaseId);
            startService(sendToServer);
         }
      }
   }

}
