package tordetec.com;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.darsh.multipleimageselect.models.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.PostsApi;
import backend.Server;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: starts the stand-in backend (stubs/server) and points AppConfig at it; shared steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerBase {

    static Server server;
    private static int users;

    /** Runs before Robolectric creates the Application, so AppConfig reads these properties. */
    @BeforeClass
    public static synchronized void startServer() throws Exception {
        if (server != null) return;
        Matcher key = Pattern.compile("<string name=\"key\">([^<]*)<").matcher(new String(
                Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8));
        assertTrue(key.find());
        server = new Server(key.group(1)).start(0);
        System.setProperty("tordetec.base_url", server.url());
        System.setProperty("tordetec.base_video_url", server.url());
        System.setProperty("tordetec.socket_url", server.url().replaceAll("/$", ""));
        System.setProperty("tordetec.payment_url", server.url());
    }

    /** A device with named networks, the permissions the app asks for, media the player can open and no account in its database. */
    @Before
    public void appUsesServer() {
        assertEquals("AppConfig was loaded before the server started", server.url(), AppConfig.BASE_URL);
        // Robolectric's networks have no type name; Utils.getLocalIpAddress reads it.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            boolean wifi = type == ConnectivityManager.TYPE_WIFI;
            NetworkInfo n = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            ReflectionHelpers.setField(n, "mTypeName", wifi ? "WIFI" : "MOBILE");
            cm.setNetworkInfo(type, n);
        }
        // ButterKnife turns clicks off until a runnable it posts has run; an earlier test may have left them off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        LocalStorage.getInstance().dbLogout();
        shadowOf(app()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE,
                READ_CONTACTS, RECORD_AUDIO, CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void idleMainLooper() {
        idle();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock on by ms, running what falls due. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper (where Retrofit posts its callbacks) until the condition holds. */
    static void until(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(5)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
        }
    }

    static void toast(String text) throws Exception {
        until("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Waits until the app starts an activity of this class and gives its intent. */
    static Intent started(final Class<? extends Activity> cls) throws Exception {
        final Intent[] found = new Intent[1];
        until(cls.getSimpleName() + " started", () -> {
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Opens the screen of this class the app has started. */
    static <T extends Activity> T openStarted(Class<T> cls) throws Exception {
        return open(cls, started(cls));
    }

    /** The hub, as the launcher opens it for a signed-in user. */
    static MainActivity hub() {
        return open(MainActivity.class);
    }

    /** The intent the activity started for a result with this class. */
    static Intent forResult(Activity a, Class<?> cls) {
        for (ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (i.intent.getComponent() != null && cls.getName().equals(i.intent.getComponent().getClassName())) return i.intent;
        }
        throw new AssertionError(cls.getSimpleName() + " not started for a result");
    }

    /** Answers the picker of this class the activity started for a result. */
    static void answer(Activity a, Class<?> cls, Intent data) {
        shadowOf(a).receiveResult(forResult(a, cls), Activity.RESULT_OK, data);
    }

    static Intent op(int operation, int action) {
        return new Intent(app(), NetworkOperationService.class).putExtra("OperationType", operation).putExtra("ActionType", action);
    }

    /** Runs the NetworkOperationService intent the app has just started. */
    static void runStartedService() {
        runService(shadowOf(app()).getNextStartedService());
    }

    static void runService(Intent intent) {
        Robolectric.buildIntentService(NetworkOperationService.class, intent).create().startCommand(0, 1);
    }

    /** The request for Op op/action the app has started, or null; the requests started before it are dropped. */
    static Intent request(int op, int action) {
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (i.getIntExtra("OperationType", -1) == op && i.getIntExtra("ActionType", -1) == action) return i;
        }
        return null;
    }

    /** Waits until the app starts the request for Op op/action and gives it (the requests before it are dropped). */
    static Intent requested(int op, int action) throws Exception {
        final Intent[] found = new Intent[1];
        until("Op " + op + "/" + action, () -> (found[0] = request(op, action)) != null);
        return found[0];
    }

    /** Runs the next request for Op op/action the app starts (the requests before it are dropped). */
    static Intent run(int op, int action) throws Exception {
        Intent i = requested(op, action);
        runService(i);
        return i;
    }

    /** How many broadcasts have answered Op op/action. */
    static long answers(int op, int action) {
        return shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> i.getIntExtra("OperationType", -2) == op && i.getIntExtra("ActionType", -2) == action).count();
    }

    static void answered(int op, int action) throws Exception {
        until("answer to Op " + op + "/" + action, () -> answers(op, action) > 0);
    }

    /** Makes the server refuse the session the app holds (it answers status 5). */
    static void expireSession() {
        new LocalSession(app()).saveServerToken("expired");
    }

    /** The app has ended the session and gone back to the start screen. */
    static void assertSignedOut() throws Exception {
        assertTrue(started(WelcomeActivity.class).getBooleanExtra("AuthenticationFailed", false));
        assertFalse(new LocalSession(app()).isLoggedIn());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap on a view bound by ButterKnife, which drops taps until a runnable it posted has run. */
    static void click(View v) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
        idle();
    }

    static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the anchor and picks the item of this title from the popup menu it opens. */
    static void popup(View anchor, String title) {
        anchor.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().equals(title)) {
                assertTrue(title + " offered", item.isVisible());
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** A finger down at (x, y) of the view, lifted after holdMs (a tap; a long press from about half a second), kept down if holdMs < 0. */
    static void touch(View v, float x, float y, long holdMs) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (holdMs < 0) return;
        idle(holdMs);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    static void touch(RecyclerView list, View row, long holdMs) {
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, holdMs);
    }

    /** The text of a TextView, "" where there is none. */
    static String text(View parent, int id) {
        View v = parent.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    /** All texts of the view and its children, each followed by '|'. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The first view of this class in the tree, or null. */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** The list once it shows this many rows. */
    static RecyclerView list(View root, int id, final int rows) throws Exception {
        final RecyclerView r = (RecyclerView) root.findViewById(id);
        until(rows + " rows", () -> r.getAdapter() != null && r.getAdapter().getItemCount() == rows && r.getChildCount() >= Math.min(rows, 2));
        return r;
    }

    static RecyclerView list(Activity a, int id, int rows) throws Exception {
        return list(a.getWindow().getDecorView(), id, rows);
    }

    static RecyclerView.Adapter<?> adapter(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    static RecyclerView.Adapter<?> adapter(Activity a, int id) {
        return adapter(a.getWindow().getDecorView(), id);
    }

    /** Row i of the list as the list shows it (laid out in the window, so its clicks are not debounced away). */
    static View row(Activity a, int id, final int i) throws Exception {
        final RecyclerView rv = (RecyclerView) a.findViewById(id);
        rv.scrollToPosition(i);
        until("row " + i, () -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The row of the list whose view textId shows text, bound as the list binds it, or null. */
    @SuppressWarnings("unchecked")
    static View row(View parent, int listId, int textId, String text) {
        RecyclerView rv = (RecyclerView) parent.findViewById(listId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            if (text.equals(text(h.itemView, textId))) return h.itemView;
        }
        return null;
    }

    /** Waits until the list has the row whose view textId shows text (the parent is looked up again each time). */
    static View listed(Callable<View> parent, int listId, int textId, String text) throws Exception {
        until(text + " listed", () -> row(parent.call(), listId, textId, text) != null);
        return row(parent.call(), listId, textId, text);
    }

    static View listed(View parent, int listId, int textId, String text) throws Exception {
        return listed(() -> parent, listId, textId, text);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return (T) f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <T extends Dialog> T dialogShowing(final Class<T> cls) throws Exception {
        until(cls.getSimpleName() + " shown", () -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return (T) ShadowDialog.getLatestDialog();
    }

    /** The text of view id in the latest dialog, or null. */
    static String shown(int id) {
        View v = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Picks item position of the latest AlertDialog's list. */
    static void choose(int position) {
        clickItem(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(), position);
    }

    /** The notification the app has posted with this id, or null. */
    static Notification posted(int id) {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** The device's last GPS fix. */
    static void at(double lat, double lng) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    static File write(File f, byte[] data) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(data);
        }
        return f;
    }

    /** A new file on the device's storage. */
    static File file(String name, byte[] data) throws Exception {
        return write(new File(Environment.getExternalStorageDirectory(), "Pictures/" + System.nanoTime() + "-" + name), data);
    }

    static File jpeg(String name) throws Exception {
        File f = file(name, new byte[0]);
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    /** A new video file whose middle frame (of 2 s, 40x30) the device's media retriever can give. */
    static File video(String name, byte[] data) throws Exception {
        File f = file(name, data);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "40");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "30");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(f.getPath(), 1000000, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        return f;
    }

    /** What the image picker answers when these files are chosen. */
    static Intent images(File... files) {
        ArrayList<Image> l = new ArrayList<>();
        for (File f : files) l.add(new Image(f.getPath()));
        return new Intent().putParcelableArrayListExtra("images", l);
    }

    /** The bytes the server keeps for this file URL. */
    static byte[] stored(String url) {
        return server.store.files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** An account past its first run ("Ann Lee", password secret1, interests chosen). */
    static Store.User user(boolean active) {
        Store.User u = server.store.addUser("user" + (++users) + "." + System.nanoTime() + "@example.com", "secret1", "ann", "LEE", "Ann Lee");
        u.active = active;
        u.interestSts = 2;
        return u;
    }

    /** Another active user with a name of its own. */
    static Store.User named(String first) {
        Store.User u = user(true);
        u.first = first + u.id;
        u.last = "Roe";
        u.display = first + " " + u.id;
        return u;
    }

    /** An active account whose session the app holds, as after sign-in. */
    static Store.User signedIn() {
        Store.User u = user(true);
        LocalSession s = new LocalSession(app());
        s.saveUserId(u.id);
        s.saveServerToken(server.store.newSession(u));
        s.saveUserName(u.display);
        s.saveProfileName(u.display);
        s.saveUserEmail(u.email);
        s.saveInterestStatus(u.interestSts);
        s.saveContactReadStatus(u.readContactSts);
        s.saveLoginType(1);
        s.setLoggedIn(true);
        return u;
    }

    static PostsApi posts() {
        return PostsApi.of(server);
    }

    /** A post the server shows (with a clip, an image or a YouTube link by its media type). */
    static PostsApi.Post published(Store.User u, int mt, String text, int vbt) {
        PostsApi.Post p = posts().create(u.id, mt, text, vbt, 0);
        if (mt == PostsApi.VIDEO) posts().addMedia(p, server.store.saveFile("clip.mp4", "a short clip".getBytes()), 4);
        if (mt == PostsApi.IMAGE) posts().addMedia(p, server.store.png("beach" + p.id + ".png", 0x3366CC), 3);
        if (mt == PostsApi.YOUTUBE) p.youtube = "dQw4w9WgXcQ";
        p.sts = 1;
        return p;
    }

    /** The home feed, loaded. */
    static MainActivity feed() throws Exception {
        final MainActivity main = hub();
        run(0, 3);
        until("feed", () -> adapter(main, R.id.postList).getItemCount() > 0);
        return main;
    }
}
