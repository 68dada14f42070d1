package tordetec.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.google.android.gms.location.places.ui.PlacePickerActivity;
import com.necistudio.libarary.FilePickerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.ChatApi;
import backend.Store;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import tordetec.com.model.MessageItem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inbox, new chat, 1:1 chat over the chat socket, media, partner photo, REST messaging. */
public class ChatTest extends ServerBase {

    /** The other user, played from the test with its own socket.io-client connection. */
    static class Peer {
        final Socket socket;
        final LinkedBlockingQueue<Object[]> events = new LinkedBlockingQueue<>();

        Peer(Store.User u) throws Exception {
            socket = IO.socket(AppConfig.SOCKET_URL);
            for (String e : new String[]{"new message", "delivered message", "typing", "stop typing", "user joined", "user left"}) {
                socket.on(e, args -> events.add(new Object[]{e, args[0]}));
            }
            socket.emit("add user", u.id);
            socket.connect();
        }

        /** The next event of this name (others before it are dropped). */
        JSONObject next(String name) throws Exception {
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
                Object[] e = events.poll(5, TimeUnit.MILLISECONDS);
                if (e != null && e[0].equals(name)) return (JSONObject) e[1];
                idle();
            }
            throw new AssertionError("no " + name);
        }

        /** Emits and waits for the server's acknowledgement. */
        JSONObject ask(String event, JSONObject arg) throws Exception {
            LinkedBlockingQueue<Object> ack = new LinkedBlockingQueue<>();
            socket.emit(event, arg, (Ack) args -> ack.add(args[0]));
            Object a = ack.poll(20, TimeUnit.SECONDS);
            assertNotNull(event + " acknowledged", a);
            return (JSONObject) a;
        }

        int say(Store.User from, Store.User to, String text) throws Exception {
            return ask("create message", new JSONObject().put("uid", from.id).put("friend_id", to.id).put("message_type", 1).put("txt", text))
                    .getJSONObject("data").getInt("message_id");
        }
    }

    final List<ActivityController<?>> screens = new ArrayList<>();
    final List<Peer> peers = new ArrayList<>();

    /** Screens close their sockets in onDestroy; the peers are closed here. */
    @After
    public void closeSockets() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        for (Peer p : peers) p.socket.close();
    }

    <T extends Activity> T screen(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    Peer peer(Store.User u) throws Exception {
        Peer p = new Peer(u);
        peers.add(p);
        return p;
    }

    static ChatApi.Msg msg(int id) {
        for (ChatApi.Msg m : new ArrayList<>(ChatApi.data(server.store).messages)) if (m.id == id) return m;
        return null;
    }

    static void connected(Activity a) throws Exception {
        Socket s = ReflectionHelpers.getField(a, "mSocket");
        until("socket connected", s::connected);
    }

    static View row(RecyclerView r, int position) {
        RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(position);
        return h == null ? new View(app()) : h.itemView;
    }

    /** The shown row whose view id reads text, or null. */
    static View rowWith(RecyclerView r, int id, String text) {
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(r, i), id))) return row(r, i);
        }
        return null;
    }

    static void deleteSelected(Activity a) {
        ActionMode mode = ReflectionHelpers.getField(a, "mActionMode");
        assertNotNull("selection mode", mode);
        mode.getMenu().performIdentifierAction(R.id.action_delete, 0);
    }

    /** Taps attach, then the grid entry (0 video, 1 camera, 2 gallery, 3 document, 4 location, 5 audio); gives the picker started. */
    static Intent attach(ChatDetails a, int position) {
        a.findViewById(R.id.attach).performClick();
        QuickActionWidget grid = ReflectionHelpers.getField(a, "mGrid");
        assertTrue(grid.isShowing());
        GridView g = grid.getContentView().findViewById(R.id.gdi_grid);
        assertEquals(6, g.getAdapter().getCount());
        g.performItemClick(null, position, position);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("a picker for entry " + position, asked);
        return asked.intent;
    }

    static Intent chatWith(Store.User u) {
        return new Intent().putExtra("UserName", u.name()).putExtra("UserID", Integer.toString(u.id)).putExtra("UserImage", u.pic).putExtra("Status", "true");
    }

    @Test
    public void twoUsersChatWithTypingAndReceipts() throws Exception {
        Store.User me = signedIn(), bob = named("Bob");
        Peer b = peer(bob);
        b.say(bob, me, "Hi from Bob");
        ChatDetails a = screen(ChatDetails.class, chatWith(bob));
        run(8, 37);
        RecyclerView list = list(a, R.id.recycler_view, 1);
        assertEquals("Hi from Bob", text(row(list, 0), R.id.tvChatText));
        connected(a);

        type(a, R.id.etChatMessage, "Hello Bob");
        assertEquals(me.id, b.next("typing").getInt("uid"));
        idle(700);
        assertEquals(bob.id, b.next("stop typing").getInt("friend_id"));
        a.findViewById(R.id.btnSend).performClick();
        JSONObject got = b.next("new message").getJSONObject("data");
        assertEquals("Hello Bob", got.getString("message"));
        assertEquals(me.id, got.getInt("user_id"));
        List<MessageItem> items = ReflectionHelpers.getField(a, "mMessageItemList");
        MessageItem sent = items.get(0);
        until("acknowledged", () -> sent.getMessageId() == got.getInt("message_id"));
        b.socket.emit("deliver message", new JSONObject().put("message_id", got.getString("message_id")).put("friend_id", me.id).put("uid", bob.id));
        until("delivered", () -> sent.getDeliveryStatus() == 2);
        assertEquals(2, msg(sent.getMessageId()).status);

        b.socket.emit("typing", new JSONObject().put("uid", bob.id).put("friend_id", me.id));
        until("typing shown", () -> "typing..".equals(text(a, R.id.tv_typing)));
        b.socket.emit("stop typing", new JSONObject().put("uid", bob.id).put("friend_id", me.id));
        until("typing gone", () -> text(a, R.id.tv_typing).isEmpty());
        int reply = b.say(bob, me, "Fine, thanks");
        until("reply shown", () -> items.size() == 3 && "Fine, thanks".equals(text(row(list, 0), R.id.tvChatText)));
        until("reply read", () -> msg(reply).read && msg(reply).status == 2);
    }

    @Test
    public void selectedMessagesAreDeletedForMeOnly() throws Exception {
        Store.User me = signedIn(), bob = named("Bob");
        Peer b = peer(bob);
        b.say(bob, me, "first");
        int second = b.say(bob, me, "second");
        ChatDetails a = screen(ChatDetails.class, chatWith(bob));
        run(8, 37);
        RecyclerView list = list(a, R.id.recycler_view, 2);
        touch(list, row(list, 0), 1000);
        deleteSelected(a);
        assertEquals(String.valueOf(second), run(8, 2).getStringExtra("Message_ID"));
        until("hidden for me", () -> msg(second).hiddenFor.contains(me.id));
        assertFalse(msg(second).hiddenFor.contains(bob.id));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("first", text(row(list, 0), R.id.tvChatText));
    }

    @Test
    public void inboxListsConversationsOnlineUsersNewMessagesAndDeletes() throws Exception {
        Store.User me = signedIn(), bob = named("Bob"), cy = named("Cy");
        Peer b = peer(bob), c = peer(cy);
        b.say(bob, me, "Hi from Bob");
        c.say(cy, me, "Hello from Cy");
        c.socket.close();
        until("Cy offline", () -> ChatApi.data(server.store).conns.values().stream().noneMatch(x -> x.uid == cy.id));
        Inboxdetails a = screen(Inboxdetails.class, new Intent());
        run(8, 3);
        RecyclerView list = list(a, R.id.notificationList, 2);
        View bobRow = rowWith(list, R.id.title, bob.name());
        assertEquals("Hi from Bob", text(bobRow, R.id.content));
        assertEquals("1", text(bobRow, R.id.Msgcount));
        assertEquals("Hello from Cy", text(rowWith(list, R.id.title, cy.name()), R.id.content));
        until("Bob online", () -> ReflectionHelpers.<List<Integer>>getField(a, "onlineUsers").contains(bob.id));
        assertFalse(ReflectionHelpers.<List<Integer>>getField(a, "onlineUsers").contains(cy.id));

        int live = b.say(bob, me, "Are you there?");
        run(8, 3);
        until("the new message", () -> rowWith(list, R.id.content, "Are you there?") != null);
        assertEquals("2", text(rowWith(list, R.id.content, "Are you there?"), R.id.Msgcount));
        until("delivered", () -> msg(live).status == 2);
        touch(list, rowWith(list, R.id.title, bob.name()), 50);
        Intent chat = started(ChatDetails.class);
        assertEquals(String.valueOf(bob.id), chat.getStringExtra("UserID"));
        assertEquals(bob.name(), chat.getStringExtra("UserName"));

        touch(list, rowWith(list, R.id.title, cy.name()), 1000);
        deleteSelected(a);
        assertEquals(String.valueOf(cy.id), run(8, 10).getStringExtra("Friend_IDs"));
        until("Cy's conversation gone", () -> ChatApi.data(server.store).messages.stream().filter(m -> m.from == cy.id).allMatch(m -> m.hiddenFor.contains(me.id)));
        assertEquals(1, list.getAdapter().getItemCount());
        a.myFilter.setQuery("Cy", false);
        until("none found", () -> list.getAdapter().getItemCount() == 0);
        a.myFilter.setQuery("there", false);
        until("found", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theConversationFoundBySearchIsTheOneDeleted() throws Exception {
        Store.User me = signedIn(), bob = named("Bob"), cy = named("Cy");
        peer(bob).say(bob, me, "Hi from Bob");
        peer(cy).say(cy, me, "Hello from Cy");
        Inboxdetails a = screen(Inboxdetails.class, new Intent());
        run(8, 3);
        RecyclerView list = list(a, R.id.notificationList, 2);
        Store.User other = bob.name().equals(text(row(list, 0), R.id.title)) ? cy : bob;
        a.myFilter.setQuery(other.first, false);
        until("found", () -> list.getAdapter().getItemCount() == 1 && other.name().equals(text(row(list, 0), R.id.title)));
        touch(list, row(list, 0), 1000);
        deleteSelected(a);
        assertEquals(String.valueOf(other.id), run(8, 10).getStringExtra("Friend_IDs"));
    }

    @Test
    public void aNewChatStartsFromTheFollowingList() throws Exception {
        Store.User me = signedIn(), bob = named("Bob"), cy = named("Cy");
        SocialTest.follow(me, bob);
        SocialTest.follow(me, cy);
        screen(Inboxdetails.class, new Intent()).findViewById(R.id.fab).performClick();
        ContactsActivity c = screen(ContactsActivity.class, started(ContactsActivity.class));
        run(22, 35);
        RecyclerView list = list(c, R.id.users_list, 2);
        View bobRow = bob.name().equals(text(row(list, 0), R.id.tvName)) ? row(list, 0) : row(list, 1);
        assertEquals(bob.name(), text(bobRow, R.id.tvName));
        bobRow.findViewById(R.id.tv_chat).performClick();
        Intent chat = started(ChatDetails.class);
        assertEquals(String.valueOf(bob.id), chat.getStringExtra("UserID"));
        assertTrue(c.isFinishing());
        ChatDetails a = screen(ChatDetails.class, chat);
        assertEquals(bob.name(), text(a, R.id.tv_title));
    }

    @Test
    public void anImageFromTheGalleryIsUploadedAndSent() throws Exception {
        Store.User me = signedIn(), bob = named("Bob");
        Peer b = peer(bob);
        ChatDetails a = screen(ChatDetails.class, chatWith(bob));
        connected(a);
        File img = jpeg("beach.jpg");
        Intent pick = attach(a, 2);
        assertEquals(AlbumSelectActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, images(img));
        until("compressed", () -> a.getMediaList() != null && a.getMediaList().size() == 1);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.text_content)).setText("At the beach");
        d.findViewById(R.id.btn_send).performClick();
        JSONObject got = b.next("new message").getJSONObject("data");
        assertEquals(3, got.getInt("message_type"));
        assertEquals("At the beach", got.getString("message"));
        assertEquals("jpg", got.getString("message_ext"));
        assertTrue(stored(got.getString("media_url")).length > 0);
        List<MessageItem> items = ReflectionHelpers.getField(a, "mMessageItemList");
        until("acknowledged", () -> items.get(0).getMessageId() == got.getInt("message_id"));
    }

    @Test
    public void documentAudioLocationVideoAndCameraAreSent() throws Exception {
        Store.User me = signedIn(), bob = named("Bob");
        Peer b = peer(bob);
        ChatDetails a = screen(ChatDetails.class, chatWith(bob));
        connected(a);

        byte[] pdf = "%PDF-1.4 minutes".getBytes();
        File doc = file("minutes.pdf", pdf);
        Intent pick = attach(a, 3);
        assertEquals(FilePickerActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", doc.getPath()));
        JSONObject got = b.next("new message").getJSONObject("data");
        assertEquals(6, got.getInt("message_type"));
        assertEquals(doc.getName(), got.getString("file_original_name"));
        assertArrayEquals(pdf, stored(got.getString("media_url")));

        byte[] mp3 = "ID3 a song".getBytes();
        File song = file("song.mp3", mp3);
        pick = attach(a, 5);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        got = b.next("new message").getJSONObject("data");
        assertEquals(5, got.getInt("message_type"));
        assertArrayEquals(mp3, stored(got.getString("media_url")));

        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        pick = attach(a, 4);
        assertEquals(PlacePickerActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("latitude", 12.97).putExtra("longitude", 77.59).putExtra("address", "MG Road"));
        got = b.next("new message").getJSONObject("data");
        assertEquals(7, got.getInt("message_type"));
        assertEquals("MG Road", got.getString("message"));
        assertEquals("12.97", got.getString("media_url"));
        assertEquals("77.59", got.getString("media_url2"));

        byte[] clip = "....ftypmp42 a clip".getBytes();
        File video = video("clip.mp4", clip);
        pick = attach(a, 0);
        assertEquals(VideoAlbumActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", video.getPath()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        got = b.next("new message").getJSONObject("data");
        assertEquals(4, got.getInt("message_type"));
        assertEquals("mp4", got.getString("message_ext"));
        assertArrayEquals(clip, stored(got.getString("media_url")));
        assertTrue(stored(got.getString("media_url2")).length > 0);

        File photo = jpeg("photo.jpg");
        pick = attach(a, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.getAction());
        Uri shot = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        android.database.Cursor q = a.getContentResolver().query(shot, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        assertTrue(q.moveToFirst());
        File taken = new File(q.getString(0));
        q.close();
        taken.getParentFile().mkdirs();
        java.nio.file.Files.copy(photo.toPath(), taken.toPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent());
        idle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        got = b.next("new message").getJSONObject("data");
        assertEquals(3, got.getInt("message_type"));
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), stored(got.getString("media_url")));
        assertEquals("jpg", got.getString("message_ext"));
    }

    @Test
    public void aVideoOverFiftyMegabytesIsRefusedAndTheChatStaysOpen() throws Exception {
        Store.User me = signedIn(), bob = named("Bob");
        ChatDetails a = screen(ChatDetails.class, chatWith(bob));
        File video = video("long.mp4", "....ftypmp42 a long clip".getBytes());
        try (RandomAccessFile f = new RandomAccessFile(video, "rw")) {
            f.setLength(51L * 1024 * 1024);
        }
        Intent pick = attach(a, 0);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", video.getPath()));
        toast("Maximum file size is 50 MB.");
        assertFalse(a.isFinishing());
    }

    @Test
    public void thePartnersPhotoOpensFromTheChatTitle() throws Exception {
        Store.User me = signedIn(), bob = named("Bob");
        bob.pic = server.store.png("bob.png", 0x3366CC);
        ChatDetails a = screen(ChatDetails.class, chatWith(bob));
        a.findViewById(R.id.tv_title).performClick();
        Intent photo = started(ChatImageView.class);
        assertEquals(bob.pic, photo.getStringExtra(ChatImageView.USERIMAGE));
        ChatImageView v = screen(ChatImageView.class, photo);
        assertEquals(bob.name(), ((CollapsingToolbarLayout) v.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertTrue(shadowOf(v).clickMenuItem(R.id.action_send_message));
        Intent chat = started(ChatDetails.class);
        assertEquals(String.valueOf(bob.id), chat.getStringExtra("UserID"));
        assertEquals(bob.name(), text(screen(ChatDetails.class, chat), R.id.tv_title));
    }

    @Test
    public void restMessagingSendsFromTheChatRoomAndListsTheInbox() throws Exception {
        Store.User me = signedIn(), bob = named("Bob"), cy = named("Cy");
        Peer b = peer(bob);
        peer(cy).say(cy, me, "Hi from Cy");
        MessagingActivity m = screen(MessagingActivity.class, new Intent().putExtra(MessagingActivity.USER_ID, bob.id)
                .putExtra(MessagingActivity.USER_NAME, bob.name()).putExtra(MessagingActivity.USER_IMAGE, bob.pic));
        assertEquals(bob.name(), text(m, R.id.tv_title));
        type(m, R.id.etChatMessage, "Hello over REST");
        m.findViewById(R.id.btnSend).performClick();
        run(8, 0);
        JSONObject got = b.next("new message").getJSONObject("data");
        assertEquals("Hello over REST", got.getString("message"));
        RecyclerView room = list(m, R.id.chatList, 1);
        assertEquals("Hello over REST", text(row(room, 0), R.id.tvMessage));
        assertEquals(me.id, msg(got.getInt("message_id")).from);

        m.onBackPressed();
        run(8, 3);
        RecyclerView inbox = list(m, R.id.notificationList, 2);
        View bobs = rowWith(inbox, R.id.tvTitle, bob.name());
        assertEquals("Hello over REST", text(bobs, R.id.tvMessage));
        assertEquals("Hi from Cy", text(rowWith(inbox, R.id.tvTitle, cy.name()), R.id.tvMessage));
        bobs.performClick();
        idle();
        assertEquals(bob.name(), text(m, R.id.tv_title));
        list(m, R.id.chatList, 1);
    }

    @Test
    public void emptyChatsAndAnExpiredSessionAreAnswered() throws Exception {
        Store.User me = signedIn(), bob = named("Bob");
        Inboxdetails inbox = screen(Inboxdetails.class, new Intent());
        run(8, 3);
        until("empty inbox", () -> "No messages to show!".equals(text(inbox, R.id.empty_view)));

        ContactsActivity c = screen(ContactsActivity.class, new Intent());
        run(22, 35);
        until("nobody followed", () -> c.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        MessagingActivity m = screen(MessagingActivity.class, new Intent().putExtra(MessagingActivity.USER_ID, bob.id).putExtra(MessagingActivity.USER_NAME, bob.name()));
        type(m, R.id.etChatMessage, "   ");
        assertFalse(m.findViewById(R.id.btnSend).isEnabled());

        expireSession();
        screen(ChatDetails.class, chatWith(bob));
        run(8, 37);
        assertSignedOut();
    }
}
