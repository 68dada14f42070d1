/*
 * Receives push messages delivered through Firebase Cloud Messaging and turns each data payload
 * into work inside the app. onMessageReceived hands any non-empty data map to
 * pushNotificationHandler, which parses notificationType and actionType and branches on them.
 * Depending on the branch, it starts NetworkOperationService with an operation and action to fetch
 * or update data, sends broadcasts with UPDATE_COMPLETED or NOTIFICATION_UPDATED actions, stores
 * counts in LocalSession, or posts a system notification. showNotification builds a plain text
 * notification under an id chosen by the caller, and only while the session is logged in.
 * CustomNotification and CustomFollowNotification fill a custom layout and post under id 0. The
 * LocalSession field is recreated for every incoming message and read by the handler and the
 * notification builders, so it must be set before they run.
 */
package tordetec.com.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import tordetec.com.AppConfig;
import tordetec.com.ChatDetails;
import tordetec.com.FriendFollowerActivity;
import tordetec.com.GreetingMessageActivity;
import tordetec.com.MainActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.NotificationView;
import tordetec.com.PendingRequestsActivity;
import tordetec.com.PostDetailActivity;
import tordetec.com.R;
import tordetec.com.model.MessageItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final long MIN_CLICK_INTERVAL = 2000L;
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Running count of chat notifications shown while the app was in the background. It is static,
     * so it lasts across service instances within the process, and it is pushed to the launcher
     * badge through ShortcutBadger after each increment. Nothing in this class resets it.
     */
    public static int msg_count = 0;
    private static long lastClickTime = 0L;
    /**
     * Assigned at the start of each onMessageReceived call. The handler, showNotification and
     * CustomFollowNotification all read it, so these helpers depend on a message having been
     * received first.
     */
    private LocalSession mLocalSession;


    /**
     * Called by the messaging service for each incoming message. A fresh LocalSession is created
     * before anything else because every handler branch and notification helper reads session
     * state such as the user id, login state and notification type.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        mLocalSession = new LocalSession();
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }
        // Only a non-empty payload is handed to the handler.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            //Sending Push notification to the Handler for display notification
            Map<String, String> inBoundNotification = remoteMessage.getData();
            // Messages that carry only a notification part and an empty data map never reach the
            // handler, so they produce no broadcasts, service calls or app-built notifications
            // here.
            pushNotificationHandler(inBoundNotification);
        }
    }

    /**
     * Reads the common keys and dispatches on notificationType, then on actionType within most
     * types. Types and actions that are not listed match no case and do nothing. Both codes are
     * parsed with Integer.valueOf, so a payload missing either key, or holding a non-numeric
     * value, throws NumberFormatException before any branch runs.
     */
    private void pushNotificationHandler(Map<String, String> inBoundNotification) {

        int notificationType = Integer.valueOf(inBoundNotification.get("notificationType"));
        int actionType = Integer.valueOf(inBoundNotification.get("actionType"));
        String notificationTitle = inBoundNotification.get("title");
        String notificationText = inBoundNotification.get("message");
        // The post id defaults to 0 when postId is absent. For example, postId "57" gives 57 and a
        // missing key gives 0, and that value is passed on as is to the service and activity
        // intents below.
        int pid = 0;
        if (inBoundNotification.get("postId") != null) {
            pid = Integer.valueOf(inBoundNotification.get("postId"));
        }


        Log.i(TAG, "pushNotificationHandler");


        switch (notificationType) {

            // USER_ACCOUNT, POST and MEDIA only log. They start no service, send no broadcast and
            // post no notification.
            case Operation.USER_ACCOUNT:
                Log.i(TAG, "Operation.USER_ACCOUNT");
                break;

            case Operation.TROLL:
                Log.i(TAG, "Operation.TROLL");
                switch (actionType) {
                    case 1:
                    case 2:
                        // Actions 1 and 2 ask NetworkOperationService to fetch the post identified
                        // by pid. With no postId this is pid 0, and in that case the broadcast
                        // below is skipped.
                        Intent trollIntent = new Intent(this, NetworkOperationService.class);
                        trollIntent.putExtra("OperationType", Operation.POST);
                        trollIntent.putExtra("ActionType", Operation.Action.FETCH);
                        trollIntent.putExtra("pid", pid);

                        startService(trollIntent);

                        // startService only queues the fetch and returns, so UPDATE_COMPLETED is
                        // broadcast right away and its receivers may run before the fetched post
                        // has been stored.
                        if (inBoundNotification.get("postId") != null) {

                            Intent intentnotify = new Intent();
                            intentnotify.putExtra(Operation.Action.RESULT, 2);
                            intentnotify.setAction(Operation.Action.UPDATE_COMPLETED);
                            sendBroadcast(intentnotify);

                        }
                        break;
                    case 0:
                        // Action 0 compares the poster's id with the logged-in user. For the
                        // user's own post, listeners get NOTIFICATION_UPDATED; for anyone else's,
                        // they get UPDATE_COMPLETED. Both carry RESULT 2. Without posted_by
                        // nothing is broadcast, and a non-numeric posted_by throws
                        // NumberFormatException, which this branch does not catch.
                        if (inBoundNotification.get("posted_by") != null) {
                            String postedBy = inBoundNotification.get("posted_by");
                            Log.i(TAG, "posted_by " + postedBy);

                            if (mLocalSession.getUserId() == Integer.parseInt(postedBy)) {
                                Intent intentnotify = new Intent();
                                intentnotify.putExtra(Operation.Action.RESULT, 2);
                                intentnotify.setAction(Operation.Action.NOTIFICATION_UPDATED);
                                sendBroadcast(intentnotify);

                            } else {
                                Intent intentnotify = new Intent();
                                intentnotify.putExtra(Operation.Action.RESULT, 2);
                                intentnotify.setAction(Operation.Action.UPDATE_COMPLETED);
                                sendBroadcast(intentnotify);
                            }

                        }

                        break;

                }
                break;

            case Operation.POST:
                Log.i(TAG, "pushNotificationHandler POST");
                break;


            case Operation.LIKE:
                Log.i(TAG, "Operation.LIKE");
                // No LIKE action starts a service, sends a broadcast or posts a notification.
                // Actions 1 and 2 only log the post id, and any exception in the LIKE actions is
                // caught and printed.
                switch (actionType) {

                    case 0:
                        try {

                            if (inBoundNotification.get("posted_by") != null) {
                                String postedBy = inBoundNotification.get("posted_by");
                                String postId = inBoundNotification.get("postId");
                                Log.i(TAG, "posted_by " + postedBy);
                                Log.i(TAG, "postId " + postId);

                                // the result is not used; a malformed id ends up in the catch below
                                mLocalSession.getUserId();
                                Integer.parseInt(postedBy);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                    case 2:
                        try {

                            if (inBoundNotification.get("postId") != null) {
                                String postId = inBoundNotification.get("postId");
                                Log.i(TAG, "postId " + postId);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;


            case Operation.COMMENT:
                Log.i(TAG, "Operation.COMMENT");

                switch (actionType) {

                    // Action 0 posts a notification that opens PostDetailActivity for the
                    // commented post. The post id is used both as the notification id and as the
                    // PendingIntent request code, so a newer comment on the same post replaces the
                    // older notification instead of stacking. For example, two comments on post 57
                    // both use id 57.
                    case 0: {
                        if (inBoundNotification.get("postId") != null) {
                            pid = Integer.valueOf(inBoundNotification.get("postId"));
                            // This block only runs when postId is present. It reparses the same
                            // value into pid and also parses tc, so a missing or non-numeric tc
                            // throws here and stops the branch before any notification is posted.
                            int from_id = Integer.valueOf(inBoundNotification.get("tc"));

                        }
                        Log.i(TAG, "Operation.COMMENT" + pid);
                        // showNotification posts only when the session is logged in. The broadcast
                        // below is sent either way, so the listening screens refresh even without
                        // a visible notification.
                        showNotification(notificationTitle, notificationText, new Intent(MyFirebaseMessagingService.this,
                                PostDetailActivity.class).putExtra("PostId", pid), pid);


                        Intent intentnotify = new Intent();
                        intentnotify.putExtra(Operation.Action.RESULT, 2);
                        intentnotify.setAction(Operation.Action.NOTIFICATION_UPDATED);
                        sendBroadcast(intentnotify);

                        break;
                    }


                    // Action 4 posts nothing. It broadcasts UPDATE_COMPLETED with RESULT 2 only
                    // when postId is present.
                    case 4:
                        try {

                            if (inBoundNotification.get("postId") != null) {
                                String postId = inBoundNotification.get("postId");
                                Log.i(TAG, "postId " + postId);
                                Intent intentnotify = new Intent();
                                intentnotify.putExtra(Operation.Action.RESULT, 2);
                                intentnotify.setAction(Operation.Action.UPDATE_COMPLETED);
                                sendBroadcast(intentnotify);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
                break;


            case Operation.MEDIA:
                Log.i(TAG, "Operation.MEDIA");
                break;

            case Operation.NOTIFICATION:
                Log.i(TAG, "Operation.NOTIFICATION");

                // Actions 1 and 2 fetch the notification list. Unlike the post fetch, no id is
                // attached, so the whole list is requested.
                switch (actionType) {
                    case 1:
                    case 2:

                        Intent userNotificationIntent = new Intent(this, NetworkOperationService.class);
                        userNotificationIntent.putExtra("OperationType", Operation.NOTIFICATION);
                        userNotificationIntent.putExtra("ActionType", Operation.Action.FETCH);
                        startService(userNotificationIntent);
                        break;

                }
                break;

            case Operation.FRIENDS_REQUEST:
                Log.i(TAG, "Operation.FRIENDS_REQUEST");

                switch (actionType) {
                    // Action 2 asks the service for the friend-request operation using the
                    // MOREFETCH action instead of FETCH, and changes no local state.
                    case 2:
                        Intent sendReqIntent = new Intent(this, NetworkOperationService.class);
                        sendReqIntent.putExtra("OperationType", Operation.FRIENDS_REQUEST);
                        sendReqIntent.putExtra("ActionType", Operation.Action.MOREFETCH);
                        startService(sendReqIntent);
                        break;
                    // Actions 0 and 1 store the friend count and pending request count sent with
                    // the push as strings. They then tell listeners through NOTIFICATION_UPDATED
                    // (RESULT 2), with the text in sendname, and only while the app is in the
                    // background they post a notification that reopens MainActivity. A missing
                    // sender_name skips all of this, including the count updates.
                    case 0:
                    case 1:
                        try {

                            if (inBoundNotification.get("sender_name") != null) {
                                String sendername = inBoundNotification.get("sender_name");
                                String friendcount = inBoundNotification.get("fndcnt");
                                String Requestcount = inBoundNotification.get("reqcnt");
                                mLocalSession.saveFriendcount(friendcount);
                                mLocalSession.saveRequestcount(Requestcount);

                                String acceptRequestNotify = sendername + " accepted your Sync request.";

                                Intent notifyIntent = new Intent(this, MainActivity.class);
                                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the
                                // top and delivers this intent to it instead of creating a new
                                // instance on the back stack.
                                notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                notifyIntent.putExtra("nid", true);

                                Intent intentnotify = new Intent();
                                intentnotify.putExtra("sendname", acceptRequestNotify);
                                intentnotify.putExtra(Operation.Action.RESULT, 2);
                                intentnotify.setAction(Operation.Action.NOTIFICATION_UPDATED);
                                sendBroadcast(intentnotify);

                                if (AppConfig.isAppIsInBackground()) {
                                    // The fixed notification id 8 means that successive acceptance
                                    // notifications replace one another rather than stacking.
                                    showNotification("SyncYu", acceptRequestNotify, notifyIntent, 8);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Action 8 always starts a notification fetch first, whether or not
                    // sender_name is present. With sender_name, it then stores the counts and
                    // broadcasts NOTIFICATION_UPDATED with RESULT 1, the only branch in this
                    // handler that sends 1. This block has no try, so parse errors propagate out
                    // of the handler.
                    case 8: {
                        Intent notifyIntent = new Intent(this, NetworkOperationService.class);
                        notifyIntent.putExtra("OperationType", Operation.NOTIFICATION);
                        notifyIntent.putExtra("ActionType", Operation.Action.FETCH);
                        startService(notifyIntent);

                        if (inBoundNotification.get("sender_name") != null) {
                            String sendername = inBoundNotification.get("sender_name");
                            // friendId becomes the notification id and request code in the
                            // notification below. Requests from different senders therefore show
                            // as separate notifications, while a repeat from the same sender
                            // replaces its earlier one. A missing or non-numeric friendId throws
                            // here, after the counts are read but before they are saved.
                            int fuid = Integer.valueOf(inBoundNotification.get("friendId"));
                            String friendcount = inBoundNotification.get("fndcnt");
                            String Requestcount = inBoundNotification.get("reqcnt");
                            mLocalSession.saveFriendcount(friendcount);
                            mLocalSession.saveRequestcount(Requestcount);

                            String sendRequestNotify = sendername + " sent you Sync request.";

                            Intent notifyIntents = new Intent(this, MainActivity.class);
                            notifyIntents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            notifyIntents.putExtra("nid", true);

                            Intent intentnotify = new Intent();
                            intentnotify.putExtra("sendname", sendRequestNotify);
                            intentnotify.putExtra(Operation.Action.RESULT, 1);
                            intentnotify.setAction(Operation.Action.NOTIFICATION_UPDATED);
                            sendBroadcast(intentnotify);

                            if (AppConfig.isAppIsInBackground()) {
                                showNotification("SyncYu", sendRequestNotify, notifyIntents, fuid);
                            }
                        }
                        break;
                    }


                    // Action 3 stores the friend and request counts when friendId is present and
                    // logs the ids. It sends no broadcast, starts no service and posts no
                    // notification.
                    case 3:
                        Log.i(TAG, "UNFRIEND" + inBoundNotification);
                        try {

                            if (inBoundNotification.get("friendId") != null) {
                                String unFriendId = inBoundNotification.get("friendId");
                                String RequestId = inBoundNotification.get("requestId");
                                String friendcount = inBoundNotification.get("fndcnt");
                                String Requestcount = inBoundNotification.get("reqcnt");
                                mLocalSession.saveFriendcount(friendcount);
                                mLocalSession.saveRequestcount(Requestcount);

                                if (RequestId != null) {
                                    DebugLog.d(TAG, "unFriendId : " + unFriendId);
                                }

                                Intent notifyIntent = new Intent(this, MainActivity.class);
                                notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                notifyIntent.putExtra("nid", true);
                                DebugLog.d(TAG, "unFriend Sucessfully: " + unFriendId);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;

            case Operation.CITY_OFFER:
                Log.i(TAG, "Operation.CITY_OFFER");

                // Actions 0, 1 and 2 all trigger the same city-offer fetch. The payload's other
                // keys are not forwarded to the service.
                switch (actionType) {
                    case 0:
                    case 1:
                    case 2:
                        Intent cityofferIntent = new Intent(this, NetworkOperationService.class);
                        cityofferIntent.putExtra("OperationType", Operation.CITY_OFFER);
                        cityofferIntent.putExtra("ActionType", Operation.Action.FETCH);
                        startService(cityofferIntent);
                        break;

                }
                break;

            case Operation.CHAT:
                Intent chatServiceIntent = new Intent(this, NetworkOperationService.class);
                Log.i(TAG, "Operation.CHAT");
                switch (actionType) {
                    // Action 0 marks chat status true and starts NetworkOperationService to set
                    // delivery status 2 for the given message_id and from_id. It then broadcasts
                    // UPDATE_COMPLETED and, while the app is in the background, posts a
                    // notification that opens ChatDetails. A missing or non-numeric message_id or
                    // from_id lands in the catch before the service starts, so neither the
                    // broadcast nor the notification happens.
                    case 0:
                        try {

                            MessageItem messageItem = new MessageItem();

                            mLocalSession.saveChatStatus(true);

                            Log.i(TAG, "GetChatStatus: " + mLocalSession.getChatStatus());

                            // report the message as delivered
                            chatServiceIntent = new Intent(MyFirebaseMessagingService.this, NetworkOperationService.class);
                            chatServiceIntent.putExtra("OperationType", Operation.CHAT);
                            chatServiceIntent.putExtra("ActionType", Operation.Action.UPDATE);
                            chatServiceIntent.putExtra("delivery_status", 2);
                            chatServiceIntent.putExtra("message_id", Integer.valueOf(inBoundNotification.get("message_id")));
                            chatServiceIntent.putExtra("from_id", Integer.valueOf(inBoundNotification.get("from_id")));
                            messageItem.setFromId(Integer.valueOf(inBoundNotification.get("from_id")));
                            messageItem.setText(notificationText);

                            MyFirebaseMessagingService.this.startService(chatServiceIntent);


                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            // Receivers get a view id under FragmentType rather than the RESULT
                            // extra that the other branches send.
                            intent.putExtra("FragmentType", R.id.btnRight);

                            sendBroadcast(intent);


                            //startIntent
                            Intent intents = new Intent(MyFirebaseMessagingService.this, ChatDetails.class);
                            intents.putExtra("UserName", inBoundNotification.get("sender_name"));
                            intents.putExtra("UserImage", inBoundNotification.get("p_pic"));
                            // UserID is passed as the raw string from the payload, while the
                            // service intent above receives from_id as an Integer.
                            intents.putExtra("UserID", inBoundNotification.get("from_id"));
                            // Setting the action to the current time in milliseconds makes each
                            // intent differ under Intent.filterEquals. Every message therefore
                            // gets its own PendingIntent, instead of reusing and updating one that
                            // has the same request code.
                            intents.setAction(Long.toString(System.currentTimeMillis()));
                            intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


                            if (AppConfig.isAppIsInBackground()) {
                                String messageBodyBitMap = "Message from " + inBoundNotification.get("sender_name");

                                // The count only grows while the app is in the background. For
                                // example, three messages arriving there raise it from 0 to 3, and
                                // the badge below then shows 3.
                                msg_count++;
                                // The sender id serves as the notification id and request code, so
                                // each sender has a single notification that their newer messages
                                // replace.
                                showNotification(messageBodyBitMap, messageItem.getText(), intents, messageItem.getFromId());

                                try {
                                    int counts = msg_count;
                                } catch (NumberFormatException e) {
                                    Toast.makeText(getApplicationContext(), "Error input", Toast.LENGTH_SHORT).show();
                                }
                                ShortcutBadger.applyCount(this, msg_count);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;

            // DIRECT_FOLLOW, PENDING_REQUEST and REJECTED_FOLLOW_REQUEST each broadcast
            // NOTIFICATION_UPDATED with RESULT 2 and then post the custom follow notification.
            // Neither the background state nor the login state is checked first.
            case Operation.DIRECT_FOLLOW:
                Log.i(TAG, "Operation.DIRECT_FOLLOW" + notificationType);
                Intent intentnotify = new Intent();
                intentnotify.putExtra(Operation.Action.RESULT, 2);
                intentnotify.setAction(Operation.Action.NOTIFICATION_UPDATED);
                sendBroadcast(intentnotify);

                CustomFollowNotification(notificationTitle, notificationText, "", "DIRECT_FOLLOW");
                break;


            case Operation.PENDING_REQUEST:
                Intent intentnotify1 = new Intent();
                intentnotify1.putExtra(Operation.Action.RESULT, 2);
                intentnotify1.setAction(Operation.Action.NOTIFICATION_UPDATED);
                sendBroadcast(intentnotify1);

                Log.i(TAG, "Operation.DIRECT_FOLLOW" + notificationType);
                CustomFollowNotification(notificationTitle, notificationText, "", "PENDING_REQUEST");

                break;


            // This branch only acts when uid is present, because CustomFollowNotification parses
            // it with Integer.valueOf to open that user's profile. A non-numeric uid throws there,
            // and there is no catch around it.
            case Operation.ACCEPTED_FOLLOW_REQUEST:
                if (inBoundNotification.get("uid") != null) {
                    String uid = inBoundNotification.get("uid");

                    Intent intentnotify2 = new Intent();
                    intentnotify2.putExtra(Operation.Action.RESULT, 2);
                    intentnotify2.setAction(Operation.Action.NOTIFICATION_UPDATED);
                    sendBroadcast(intentnotify2);

                    Log.i(TAG, "Operation.ACCEPTED_FOLLOW_REQUEST" + notificationType);
                    CustomFollowNotification(notificationTitle, notificationText, uid, "ACCEPTED_FOLLOW_REQUEST");
                }
                break;


            case Operation.REJECTED_FOLLOW_REQUEST:

                Intent intentnotify3 = new Intent();
                intentnotify3.putExtra(Operation.Action.RESULT, 2);
                intentnotify3.setAction(Operation.Action.NOTIFICATION_UPDATED);
                sendBroadcast(intentnotify3);

                Log.i(TAG, "Operation.REJECTED_FOLLOW_REQUEST" + notificationType);
                CustomFollowNotification(notificationTitle, notificationText, "", "REJECTED_FOLLOW_REQUEST");

                break;

            // This case reads its own pid key rather than postId. A missing pid skips the
            // notification, and the post id parse inside CustomFollowNotification runs within this
            // try, so a bad value is caught and printed.
            case Operation.NOD_COUNT_NOTIFICATION:
                try {

                    if (inBoundNotification.get("pid") != null) {
                        String pid1 = inBoundNotification.get("pid");
                        String title = inBoundNotification.get("title");
                        String msg = inBoundNotification.get("message");
                        CustomFollowNotification(title, msg, pid1, "NOD_COUNT_NOTIFICATION");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case Operation.USERNOTIFICATION:
                Log.i(TAG, "Operation.USERNOTIFICATION");
                switch (actionType) {
                    case 0:
                        // Action 0 with a title opens GreetingMessageActivity and passes title,
                        // message, notificationId and imgurl as extras. The notification shows a
                        // fixed title with the payload title as its text.
                        if (inBoundNotification.get("title") != null) {
                            String title = inBoundNotification.get("title");
                            String message = inBoundNotification.get("message");
                            String imgurl = inBoundNotification.get("imgurl");
                            String notificationId = inBoundNotification.get("notificationId");
                            Intent notifyIntent = new Intent(this, GreetingMessageActivity.class);
                            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            notifyIntent.putExtra("nid", true);

                            Intent greetingIntent = new Intent();

                            notifyIntent.putExtra("title", title);
                            notifyIntent.putExtra("message", message);
                            notifyIntent.putExtra("notificationId", notificationId);
                            notifyIntent.putExtra("imgurl", imgurl);

                            sendBroadcast(greetingIntent);
                            // The fixed id 1 means a newer greeting replaces the previous one. The
                            // payload's notificationId only travels in the extras and is not used
                            // as the notification id.
                            showNotification("SyncYu", title, notifyIntent, 1);

                        }
                        break;
                }
                break;


            case Operation.FOLLOW:
                Log.i(TAG, "Operation.BLOCK");
                switch (actionType) {
                    // Action 2 parses the follower and following counts to int before saving them,
                    // unlike the friend counts, which are stored as strings. A missing or
                    // non-numeric count throws NumberFormatException, which this branch does not
                    // catch, so the following count is not saved if the follower count fails.
                    case 2:
                        if (inBoundNotification.get("removerUid") != null) {
                            String uid = inBoundNotification.get("removerUid");
                            String followerscount = inBoundNotification.get("followers_count");
                            String followingcount = inBoundNotification.get("following_count");
                            int fcount = Integer.parseInt(followerscount);
                            mLocalSession.saveFollowerCount(fcount);
                            int fgcount = Integer.parseInt(followingcount);
                            mLocalSession.saveFollowingCount(fgcount);
                            Intent notifyIntent = new Intent(this, MainActivity.class);
                            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            notifyIntent.putExtra("nid", true);
                            DebugLog.d(TAG, "Unfollowed Sucessfully: " + uid);

                        }

                        break;
                    // Action 3 mirrors friend-request action 3. It stores the friend and request
                    // counts when friendId is present, logs, and sends nothing.
                    case 3:
                    {
                        if (inBoundNotification.get("friendId") != null) {
                            String unFriendId = inBoundNotification.get("friendId");
                            String RequestId = inBoundNotification.get("requestId");
                            String friendcount = inBoundNotification.get("fndcnt");
                            String Requestcount = inBoundNotification.get("reqcnt");
                            mLocalSession.saveFriendcount(friendcount);
                            mLocalSession.saveRequestcount(Requestcount);

                            if (RequestId != null) {
                                DebugLog.d(TAG, "unFriendId : " + unFriendId);
                            }

                            Intent notifyIntent = new Intent(this, MainActivity.class);
                            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            notifyIntent.putExtra("nid", true);
                            DebugLog.d(TAG, "Blocked Sucessfully: " + unFriendId);

                        }

                        break;
                    }
                }
                break;


            // Posted for every such message, with no background or login check. CustomNotification
            // downloads the image on the calling thread before posting.
            case Operation.NOTIFICATION_PREMIUM_CITY_OFFERS:
                // offer notification with an image
                CustomNotification(
                        notificationTitle,
                        notificationText,
                        inBoundNotification.get("img_url"),
                        inBoundNotification.get("offer_title"),
                        inBoundNotification.get("address_details"),
                        inBoundNotification.get("pincode"),
                        inBoundNotification.get("mobile_number"),
                        inBoundNotification.get("lat"),
                        inBoundNotification.get("lng"));
                break;
            case Operation.FRIEND_REQ_DELETE:
                Log.i(TAG, "Operation.FRIEND_REQ_DELETE");

                switch (actionType) {

                    // Action 0 stores the friend and request counts when fid is present and
                    // broadcasts UPDATE_COMPLETED. No RESULT extra is attached, and no
                    // notification is posted.
                    case 0:
                        if (inBoundNotification.get("fid") != null) {
                            Log.i(TAG, "fid: " + inBoundNotification.get("fid"));

                            String friendcount = inBoundNotification.get("fndcnt");
                            String Requestcount = inBoundNotification.get("reqcnt");
                            mLocalSession.saveFriendcount(friendcount);
                            mLocalSession.saveRequestcount(Requestcount);


                            Intent notifyIntents = new Intent();
                            notifyIntents.setAction(Operation.Action.UPDATE_COMPLETED);
                            notifyIntents.putExtra("OperationType", notifyIntents.getIntExtra("OperationType", -1));
                            notifyIntents.putExtra("ActionType", notifyIntents.getIntExtra("ActionType", -1));

                            sendBroadcast(notifyIntents);

                        }
                        break;


                }
                break;

        }
    }

    /**
     * Builds and posts a text notification under mNotificationId, which is also the PendingIntent
     * request code, and does nothing unless the session reports logged in. With
     * FLAG_UPDATE_CURRENT, an intent matching an existing PendingIntent with the same request code
     * replaces that PendingIntent's extras, so tapping an older notification with the same id
     * opens the newest data.
     */
    private void showNotification(String notificationTitle, String notificationText, Intent intent, int mNotificationId) {

        if (mLocalSession.isLoggedIn()) {

            // Create Notification
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this);

            mBuilder.setContentTitle(notificationTitle);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            PendingIntent mPendingIntent = PendingIntent.getActivity(this, mNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setSmallIcon(R.drawable.ic_notification_icon);
            mBuilder.setContentText(notificationText);
            mBuilder.setContentIntent(mPendingIntent);
            // BigTextStyle lets a long text expand in the shade, where the plain content text
            // alone is cut to a single line.
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().
                    bigText(notificationText));
            // The green LED blinks 300 ms on and 300 ms off on devices that support notification
            // lights.
            mBuilder.setLights(Color.GREEN, 300, 300);
            mBuilder.setAutoCancel(true);

            Log.i(TAG, "mLocalSession.getNotiificationType(): " + mLocalSession.getNotiificationType());
            // The stored notification type selects the alert. Type 0 sets no sound. Type 1 adds
            // vibration that waits 500 ms and then vibrates for 1000 ms. Any other value uses the
            // system default notification sound.
            if (mLocalSession.getNotiificationType() == 0) {
                mBuilder.setSound(null);

            } else if (mLocalSession.getNotiificationType() == 1) {
                mBuilder.setVibrate(new long[]{500, 1000});
            } else {
                Uri tone = Settings.System.DEFAULT_NOTIFICATION_URI;
                mBuilder.setSound(tone);
            }
            // Posting under an id that is already showing replaces that notification rather than
            // adding a new one.
            mNotificationManager.notify(mNotificationId, mBuilder.build());
        }
    }


    /**
     * Posts an offer notification using the custom_notification layout. All offer fields go into
     * extras for NotificationView, but only the image, title and offer title are drawn in the
     * layout. The image is fetched from image_url synchronously before posting. On an IOException,
     * including MalformedURLException for a missing or malformed URL, the bitmap stays null and
     * the notification is still posted without it.
     */
    public void CustomNotification(String title, String message, String image_url, String offer_title, String address_details, String pincode, String phn_no, String latitude, String longetitude) {

        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews remoteviews = new RemoteViews(getPackageName(), R.layout.custom_notification);

        Intent intent = new Intent(this, NotificationView.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("MESSAGE", message);
        intent.putExtra("IMAGE_URL", image_url);
        intent.putExtra("OFFER_TITLE", offer_title);
        intent.putExtra("ADDRESS_DETAILS", address_details);
        intent.putExtra("PINCODE", pincode);
        intent.putExtra("PHONENUMBER", phn_no);
        intent.putExtra("LAT", latitude);
        intent.putExtra("LNG", longetitude);


        // Request code 0 with FLAG_UPDATE_CURRENT means all offer notifications share one
        // PendingIntent aimed at NotificationView, and each new offer overwrites its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setContent(remoteviews);


        Bitmap bmp = null;
        InputStream imageStream = null;
        try {
            imageStream = new URL(intent.getStringExtra("IMAGE_URL")).openConnection().getInputStream();
            bmp = BitmapFactory.decodeStream(imageStream);

        } catch (IOException e) {
            System.out.println(e);
        } finally {
            // The stream is closed in finally, so it is released whether decoding succeeded or the
            // read failed partway.
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException e) {
                    System.out.println(e);
                }
            }
        }


        remoteviews.setImageViewBitmap(R.id.iv_image, bmp);
        remoteviews.setTextViewText(R.id.tx_title, title);
        remoteviews.setTextViewText(R.id.tx_title_offer, offer_title);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is the same id CustomFollowNotification uses, so an offer notification and a follow
        // notification replace each other.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Chooses the target screen from mFrom, compared case-insensitively against the five labels
     * the handler passes, adds the title, and posts a custom layout notification under id 0 with
     * request code 0. mUId is parsed to an int only for ACCEPTED_FOLLOW_REQUEST, where it is a
     * user id, and for NOD_COUNT_NOTIFICATION, where it is a post id. For example, mUId "42" with
     * NOD_COUNT_NOTIFICATION opens PostDetailActivity with PostId 42.
     */
    public void CustomFollowNotification(String title, String message, String mUId, String mFrom) {

        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews remoteviews = new RemoteViews(getPackageName(), R.layout.custom_notification);

        Intent intent = null;
        if (mFrom.equalsIgnoreCase("DIRECT_FOLLOW")) {
            intent = new Intent(this, FriendFollowerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The follow list opens for the logged-in user's own id, read from the session that
            // onMessageReceived set up.
            intent.putExtra("friend_id", mLocalSession.getUserId());
        } else if (mFrom.equalsIgnoreCase("PENDING_REQUEST")) {
            intent = new Intent(this, PendingRequestsActivity.class);
            intent.putExtra("Status", true);
        } else if (mFrom.equalsIgnoreCase("ACCEPTED_FOLLOW_REQUEST")) {
            intent = new Intent(this, NonFriendProfileActivity.class);
            intent.putExtra("uid", Integer.valueOf(mUId));
        } else if (mFrom.equalsIgnoreCase("REJECTED_FOLLOW_REQUEST")) {
            intent = new Intent(this, MainActivity.class);

        } else if (mFrom.equalsIgnoreCase("NOD_COUNT_NOTIFICATION")) {
            intent = new Intent(this, PostDetailActivity.class);
            intent.putExtra("PostId", Integer.valueOf(mUId));
        }

        intent.putExtra("TITLE", title);

        // The request code is 0 for every target, but intents for different activities are not
        // equal under filterEquals, so each target keeps its own PendingIntent. Two notifications
        // for the same target share one PendingIntent, whose extras FLAG_UPDATE_CURRENT replaces
        // with the newest.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setContent(remoteviews);

        // The message goes into the offer-title view because this method reuses the offer layout.
        remoteviews.setTextViewText(R.id.tx_title, title);
        remoteviews.setTextViewText(R.id.tx_title_offer, message);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Log.i(TAG, "mLocalSession.getNotiificationType(): " + mLocalSession.getNotiificationType());
        // Follows the same type rule as showNotification, except that type 1 also clears the
        // default sound set on the builder above, leaving only vibration. Any other value keeps a
        // default notification sound.
        if (mLocalSession.getNotiificationType() == 0) {
            notificationBuilder.setSound(null);

        } else if (mLocalSession.getNotiificationType() == 1) {
            notificationBuilder.setSound(null);
            notificationBuilder.setVibrate(new long[]{500, 1000});
        } else {
            Uri tone = Settings.System.DEFAULT_NOTIFICATION_URI;
            notificationBuilder.setSound(tone);
        }

        // Because the id is always 0, this replaces whichever offer or follow notification is
        // currently showing.
        notificationManager.notify(0, notificationBuilder.build());
    }

}
