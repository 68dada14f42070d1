package tordetec.com;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Server;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;

import static org.junit.Assert.assertEquals;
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

    @Before
    public void appUsesServer() {
        assertEquals("AppConfig was loaded before the server started", server.url(), AppConfig.BASE_URL);
        // A device names its networks (Robolectric's defaults have no type name; Utils.getLocalIpAddress reads it).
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
    }

    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper (where Retrofit posts its callbacks) until the condition holds. */
    static void until(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(5)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    /** Runs the NetworkOperationService intent the app has just started. */
    static void runStartedService() {
        runService(shadowOf(app()).getNextStartedService());
    }

    static void runService(Intent intent) {
        Robolectric.buildIntentService(NetworkOperationService.class, intent).create().startCommand(0, 1);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** An account past its first run ("Ann Lee", password secret1, interests chosen). */
    static Store.User user(boolean active) {
        Store.User u = server.store.addUser("user" + (++users) + "." + System.nanoTime() + "@example.com", "secret1", "ann", "LEE", "Ann Lee");
        u.active = active;
        u.interestSts = 2;
        return u;
    }

    /** An active account whose session the app holds, as after sign-in. */
    static Store.User signedIn() {
        Store.User u = user(true);
        LocalSession s = new LocalSession(app());
        s.saveUserId(u.id);
        s.saveServerToken(server.store.newSession(u));
        s.saveInterestStatus(u.interestSts);
        s.saveContactReadStatus(u.readContactSts);
        s.saveLoginType(1);
        s.setLoggedIn(true);
        return u;
    }
}
