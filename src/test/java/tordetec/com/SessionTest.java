package tordetec.com;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import tordetec.com.firebase.FirebaseIDService;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.Operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forced logout on status 5, FCM token and install details, contacts sync. */
public class SessionTest extends ServerBase {

    @Test
    public void rejectedTokenLogsOutToWelcome() throws Exception {
        signedIn();
        expireSession();
        runService(op(27, -1));
        Intent welcome = started(WelcomeActivity.class);
        assertTrue(welcome.getBooleanExtra("AuthenticationFailed", false));
        assertFalse(new LocalSession(app()).isLoggedIn());
        assertTrue(ShadowToast.showedToast("Authentication failed !"));
        assertFalse(open(WelcomeActivity.class, welcome).isFinishing());
    }

    @Test
    public void fcmTokenAndInstallDetailsReachTheServer() throws Exception {
        final Store.User u = signedIn();
        final String fcm = FirebaseIDService.getToken();
        runService(op(1, 72));
        until("fcm id", () -> fcm.equals(u.fcm) && fcm.equals(new LocalSession(app()).getFcm_token()));
        final int installs = server.store.installs.size();
        runService(op(27, -1).putExtra("device_id", "dev-1").putExtra("ip_address", "10.0.0.2").putExtra("version_code", 1));
        until("install broadcast", () -> shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> Operation.Action.UPDATE_COMPLETED.equals(i.getAction()) && i.getIntExtra("OperationType", 0) == 27));
        assertEquals(installs + 1, server.store.installs.size());
        assertEquals("dev-1", server.store.installs.get(installs).get("device_id"));
    }

    @Test
    public void contactsAreSynced() throws Exception {
        final Store.User u = signedIn();
        runService(op(30, 1).putExtra("cnt_arr", "[{\"name\":\"Bob\",\"phone\":\"+15550100\"}]"));
        until("contacts read status", () -> new LocalSession(app()).getContactReadStatus() == 2);
        assertTrue(u.contacts.contains("+15550100"));
    }
}
