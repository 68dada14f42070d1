package tordetec.com;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.NotificationsApi;
import backend.SettingsApi;
import backend.Store;
import tordetec.com.firebase.MyFirebaseMessagingService;
import tordetec.com.model.NotificationItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.Operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Greeting push, city-offer push, the push handler's notifications, broadcasts, requests and counts. */
public class PushTest extends ServerBase {

    private int broadcasts;

    @After
    public void foreground() {
        background(false);
    }

    /** Hands the data map to the app's messaging service as the push service does. */
    void push(String... kv) {
        broadcasts = shadowOf(app()).getBroadcastIntents().size();
        while (shadowOf(app()).getNextStartedService() != null) ;
        Intent i = new Intent(app(), MyFirebaseMessagingService.class).putExtra("from", "push");
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class, i).create().startCommand(0, 1);
    }

    /** The broadcasts the last push sent. */
    List<Intent> sent() {
        List<Intent> all = shadowOf(app()).getBroadcastIntents();
        return all.subList(broadcasts, all.size());
    }

    static void background(boolean back) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), 1, new String[]{app().getPackageName()});
        p.importance = back ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
    }

    static Notification posted(int id) {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    static int postedCount() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    /** The screen a tap on the notification opens. */
    static Intent opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    static String title(Notification n) {
        return String.valueOf(shadowOf(n).getContentTitle());
    }

    /** A text of the notification's own layout. */
    static String custom(Notification n, int id) {
        return text(n.contentView.apply(app(), new FrameLayout(app())), id);
    }

    @Test
    public void greetingPushOpensTheMessageAndTheServerCountsTheView() throws Exception {
        Store.User me = signedIn();
        push("notificationType", "23", "actionType", "0", "title", "Happy new year", "message", "Best wishes from us",
                "imgurl", server.store.png("greeting.png", 0xFFC107), "notificationId", "77");
        Notification n = posted(1);
        assertEquals("SyncYu", title(n));
        assertEquals("Happy new year", String.valueOf(shadowOf(n).getContentText()));
        GreetingMessageActivity g = open(GreetingMessageActivity.class, opens(n));
        assertEquals("Happy new year", text(g, R.id.title));
        assertEquals("Best wishes from us", text(g, R.id.textView));
        Intent track = requested(22, 36);
        assertEquals(77, track.getIntExtra("notificationId", 0));
        runService(track);
        until("view counted", () -> NotificationsApi.of(server).views.stream().anyMatch(x -> x[0].equals("" + me.id) && x[2].equals("77")));
    }

    @Test
    public void followPushesPostANotificationOpeningTheirScreen() throws Exception {
        Store.User me = signedIn();
        String[][] pushes = {{"28", "DIRECT_FOLLOW"}, {"29", "PENDING_REQUEST"}, {"37", "ACCEPTED_FOLLOW_REQUEST"}, {"38", "REJECTED_FOLLOW_REQUEST"},
                {"39", "NOD_COUNT_NOTIFICATION"}};
        Class<?>[] screens = {FriendFollowerActivity.class, PendingRequestsActivity.class, NonFriendProfileActivity.class, MainActivity.class,
                PostDetailActivity.class};
        Intent[] opened = new Intent[pushes.length];
        for (int k = 0; k < pushes.length; k++) {
            push("notificationType", pushes[k][0], "actionType", "0", "title", pushes[k][1], "message", "Tap to see", "uid", "41", "pid", "42");
            Notification n = posted(0);
            assertEquals(pushes[k][1], custom(n, R.id.tx_title));
            assertEquals("Tap to see", custom(n, R.id.tx_title_offer));
            opened[k] = opens(n);
            assertEquals(screens[k].getName(), opened[k].getComponent().getClassName());
            assertEquals(pushes[k][1], opened[k].getStringExtra("TITLE"));
            assertEquals(k < 4 ? 1 : 0, sent().size());
            if (k < 4) assertEquals(Operation.Action.NOTIFICATION_UPDATED, sent().get(0).getAction());
        }
        assertEquals(me.id, opened[0].getIntExtra("friend_id", 0));
        assertTrue(opened[1].getBooleanExtra("Status", false));
        assertEquals(41, opened[2].getIntExtra("uid", 0));
        assertEquals(42, opened[4].getIntExtra("PostId", 0));
        assertEquals(1, postedCount());
    }

    @Test
    public void pushesStartTheRequestsThatRefreshTheirLists() throws Exception {
        Store.User me = signedIn(), ben = named("Ben");
        SettingsApi.settings(me).addProperty("profile_type", 2);
        NotificationsTest.as(ben, "followAnUser", "followed_uid", me.id, "source_created", 1);
        push("notificationType", "12", "actionType", "1", "postId", "42", "tc", "3");
        assertEquals(42, requested(0, 3).getIntExtra("pid", 0));
        assertEquals(Operation.Action.UPDATE_COMPLETED, sent().get(0).getAction());
        push("notificationType", "6", "actionType", "2");
        requested(6, 17);
        push("notificationType", "7", "actionType", "1");
        requested(7, 3);
        push("notificationType", "8", "actionType", "0", "message_id", "501", "from_id", "" + ben.id, "sender_name", ben.name());
        Intent delivered = requested(8, 1);
        assertEquals(Arrays.asList(2, 501, ben.id), Arrays.asList(delivered.getIntExtra("delivery_status", 0),
                delivered.getIntExtra("message_id", 0), delivered.getIntExtra("from_id", 0)));
        assertEquals(R.id.btnRight, sent().get(0).getIntExtra("FragmentType", 0));
        assertTrue(new LocalSession(app()).getChatStatus());
        assertEquals(0, postedCount());
        push("notificationType", "5", "actionType", "1");
        runService(requested(5, 3));
        until("notifications loaded", () -> sent().size() > 0);
        Intent loaded = sent().get(0);
        assertEquals(5, loaded.getIntExtra("OperationType", -1));
        assertEquals("1", loaded.getStringExtra("message"));
        NotificationItem item = (NotificationItem) loaded.getSerializableExtra("ResultData");
        assertEquals(NotificationsApi.REQUEST, item.getNotificationItemList().get(0).getNotificationType());
        assertEquals(ben.name(), item.getNotificationItemList().get(0).getUserName());
    }

    @Test
    public void friendAndFollowPushesSaveTheCounts() throws Exception {
        signedIn();
        LocalSession s = new LocalSession(app());
        push("notificationType", "6", "actionType", "1", "sender_name", "Ben Roe", "fndcnt", "4", "reqcnt", "2");
        assertEquals(Arrays.asList("4", "2"), Arrays.asList(s.getFriendcount(), s.getRequestcount()));
        assertEquals("Ben Roe accepted your Sync request.", sent().get(0).getStringExtra("sendname"));
        push("notificationType", "6", "actionType", "3", "friendId", "41", "fndcnt", "3", "reqcnt", "2");
        assertEquals("3", s.getFriendcount());
        push("notificationType", "21", "actionType", "0", "fid", "9", "fndcnt", "3", "reqcnt", "1");
        assertEquals("1", s.getRequestcount());
        assertEquals(Operation.Action.UPDATE_COMPLETED, sent().get(0).getAction());
        push("notificationType", "22", "actionType", "3", "friendId", "41", "fndcnt", "2", "reqcnt", "0");
        assertEquals(Arrays.asList("2", "0"), Arrays.asList(s.getFriendcount(), s.getRequestcount()));
        push("notificationType", "22", "actionType", "2", "removerUid", "41", "followers_count", "7", "following_count", "5");
        assertEquals(Arrays.asList(7, 5), Arrays.asList(s.getFollowerCount(), s.getFollowingCount()));
        assertEquals(0, postedCount());
    }

    @Test
    public void inTheBackgroundRequestsAndChatsAreNotifiedAndTheBadgeCounts() throws Exception {
        signedIn();
        background(true);
        push("notificationType", "6", "actionType", "8", "sender_name", "Ben Roe", "friendId", "41", "fndcnt", "1", "reqcnt", "3");
        requested(5, 3);
        Notification n = posted(41);
        assertEquals("Ben Roe sent you Sync request.", String.valueOf(shadowOf(n).getContentText()));
        assertTrue(opens(n).getBooleanExtra("nid", false));
        assertEquals(1, sent().get(0).getIntExtra(Operation.Action.RESULT, 0));
        assertEquals("3", new LocalSession(app()).getRequestcount());
        int badge = MyFirebaseMessagingService.msg_count;
        push("notificationType", "8", "actionType", "0", "message_id", "502", "from_id", "44", "sender_name", "Cat Roe", "message", "See you at six");
        assertEquals(badge + 1, MyFirebaseMessagingService.msg_count);
        assertEquals("Message from Cat Roe", title(posted(44)));
        assertEquals("See you at six", String.valueOf(shadowOf(posted(44)).getContentText()));
        assertEquals("44", opens(posted(44)).getStringExtra("UserID"));
        assertEquals(2, postedCount());
        background(false);
        push("notificationType", "6", "actionType", "0", "sender_name", "Cat Roe", "fndcnt", "2", "reqcnt", "3");
        assertEquals(2, postedCount());
    }

    @Test
    public void commentPushNotifiesOnlyASignedInUserAndTrollPushTellsTheOwner() throws Exception {
        Store.User me = signedIn();
        push("notificationType", "3", "actionType", "0", "title", "New comment", "message", "Ben commented", "postId", "42", "tc", "41");
        assertEquals(42, opens(posted(42)).getIntExtra("PostId", 0));
        assertEquals("New comment", title(posted(42)));
        assertEquals(Operation.Action.NOTIFICATION_UPDATED, sent().get(0).getAction());
        push("notificationType", "12", "actionType", "0", "posted_by", "" + me.id, "postId", "42", "tc", "2");
        assertEquals(Operation.Action.NOTIFICATION_UPDATED, sent().get(0).getAction());
        push("notificationType", "12", "actionType", "0", "posted_by", "" + (me.id + 1), "postId", "42", "tc", "2");
        assertEquals(Operation.Action.UPDATE_COMPLETED, sent().get(0).getAction());

        new LocalSession(app()).setLoggedIn(false);
        push("notificationType", "3", "actionType", "0", "title", "New comment", "message", "Cat commented", "postId", "43", "tc", "41");
        push("notificationType", "23", "actionType", "0", "title", "Hello", "message", "Hi", "notificationId", "78");
        assertNull(posted(43));
        assertNull(posted(1));
        assertEquals(Operation.Action.NOTIFICATION_UPDATED, shadowOf(app()).getBroadcastIntents().get(broadcasts - 1).getAction());
    }

    @Test
    public void aPushWithoutDataIsIgnored() throws Exception {
        signedIn();
        push();
        assertEquals(0, postedCount());
        assertTrue(sent().isEmpty());
    }

    @Test
    public void cityOfferPushShowsTheOfferAndOpensItsDetails() throws Exception {
        signedIn();
        push("notificationType", "20", "actionType", "0", "title", "Offer near you", "message", "20% off all day",
                "img_url", server.store.png("offer.png", 0x4CAF50), "offer_title", "Dosa day", "address_details", "12 MG Road",
                "pincode", "560001", "mobile_number", "9876543210", "lat", "12.97", "lng", "77.59");
        Notification n = posted(0);
        assertEquals("Offer near you", custom(n, R.id.tx_title));
        assertEquals("Dosa day", custom(n, R.id.tx_title_offer));
        NotificationView v = open(NotificationView.class, opens(n));
        assertEquals("Dosa day", text(v, R.id.tvOfferTitle));
        assertEquals("20% off all day", text(v, R.id.tvOfferSubTitle));
        assertEquals("12 MG Road,560001", text(v, R.id.tvOfferDescription));
        assertEquals("9876543210", text(v, R.id.tvofferphone));
        assertNull("opening the offer clears its notification", posted(0));
        v.findViewById(R.id.direction).performClick();
        assertEquals("google.navigation:q=12.97,77.59", shadowOf(app()).getNextStartedActivity().getDataString());
    }
}
