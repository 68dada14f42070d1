package tordetec.com;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Session routing, sign in. */
public class SignInTest extends ServerBase {

    static ActivityNewLogin login(String tag) {
        return open(ActivityNewLogin.class, new Intent().putExtra("TAG", tag));
    }

    static void signIn(String email, String password) {
        ActivityNewLogin a = login("Sign In");
        type(a, R.id.email, email);
        type(a, R.id.password, password);
        // The click registers the receiver again; a device then drops the second delivery, Robolectric does not.
        a.unregisterReceiver(a.loginReceiver);
        a.findViewById(R.id.btnSignin).performClick();
        runStartedService();
    }

    @Test
    public void welcomeRoutesBySession() throws Exception {
        open(WelcomeActivity.class).findViewById(R.id.btnWelcomeSignIn).performClick();
        assertEquals("Sign In", started(ActivityNewLogin.class).getStringExtra("TAG"));
        new LocalSession(app()).setLoggedIn(true);
        assertTrue(open(WelcomeActivity.class).isFinishing());
        started(MainActivity.class);
    }

    @Test
    public void signInSavesTheSessionAndOpensMainWithTheAd() throws Exception {
        Store.User u = user(true);
        signIn(u.email, "secret1");
        Intent main = started(MainActivity.class);
        LocalSession s = new LocalSession(app());
        assertTrue(s.isLoggedIn());
        assertEquals(u.id, s.getUserId());
        assertSame(u, server.store.session(s.getServerToken(), "" + u.id));
        assertEquals("Ann Lee", s.getUserName());
        assertEquals(u.email, s.getUserEmail());
        assertEquals(u.id, LocalStorage.getInstance().isAccountExist(u.email));
        assertEquals(1, main.getIntExtra("success", 0));
        assertEquals("Welcome offer", main.getStringExtra("ad_title"));
    }

    @Test
    public void refusedSignInsShowTheServerMessage() throws Exception {
        final Store.User u = user(true), inactive = user(false);
        signIn(u.email, "wrong1");
        toast("Incorrect password");
        signIn(inactive.email, "secret1");
        toast("Your account is not activated yet. Please use the activation link sent to " + inactive.email);
        assertFalse(new LocalSession(app()).isLoggedIn());
    }

    @Test
    public void aSignInWithoutNetworkEndsTheWaitAndSaysSo() throws Exception {
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
        server.stop();
        try {
            signIn(user(true).email, "secret1");
            toast("Login failed !");
        } finally {
            server.start(port);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
