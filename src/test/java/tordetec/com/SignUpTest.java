package tordetec.com;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;
import cn.pedant.SweetAlert.SweetAlertDialog;
import tordetec.com.storage.LocalSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign up, activation, forgotten password. */
public class SignUpTest extends ServerBase {

    static String lastMail(String to) {
        List<Store.Mail> out = server.store.outbox;
        assertEquals(to, out.get(out.size() - 1).to);
        return out.get(out.size() - 1).body;
    }

    static void fillDialog(String email) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edittext)).setText(email);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void signUpCreatesAnInactiveAccountAndOpensInterests() throws Exception {
        String email = "new." + System.nanoTime() + "@example.com";
        ActivityNewLogin a = SignInTest.login("Sign Up");
        type(a, R.id.etFirstname, "Bob");
        type(a, R.id.etLastName, "Ray");
        type(a, R.id.etDisplayName, "Bobby Ray");
        ((RadioGroup) a.findViewById(R.id.radiogroup)).getChildAt(2).performClick();
        type(a, R.id.etEmail, email);
        type(a, R.id.etPassword, "secret1");
        type(a, R.id.etConfirmpassword, "secret1");
        ((CheckBox) a.findViewById(R.id.accept)).setChecked(true);
        a.findViewById(R.id.btnSignup).performClick();
        started(InterestSelectActivity.class);
        Store.User u = server.store.byEmail(email);
        assertFalse(u.active);
        assertEquals(3, u.gender);
        assertEquals(u.id, new LocalSession(app()).getUserId());
        assertTrue(lastMail(email).contains("code=" + u.activationCode));
    }

    @Test
    public void aSignUpWithoutNetworkEndsTheWaitAndSaysSo() throws Exception {
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
        ActivityNewLogin a = SignInTest.login("Sign Up");
        type(a, R.id.etFirstname, "Bob");
        type(a, R.id.etLastName, "Ray");
        type(a, R.id.etDisplayName, "Bobby Ray");
        ((RadioGroup) a.findViewById(R.id.radiogroup)).getChildAt(0).performClick();
        type(a, R.id.etEmail, "offline." + System.nanoTime() + "@example.com");
        type(a, R.id.etPassword, "secret1");
        type(a, R.id.etConfirmpassword, "secret1");
        ((CheckBox) a.findViewById(R.id.accept)).setChecked(true);
        server.stop();
        try {
            a.findViewById(R.id.btnSignup).performClick();
            toast("Please check your network connection");
        } finally {
            server.start(port);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new LocalSession(app()).isLoggedIn());
    }

    @Test
    public void activationLinkIsResent() throws Exception {
        Store.User u = user(false);
        SignInTest.login("Sign In").findViewById(R.id.tvactivate).performClick();
        fillDialog(u.email);
        dialogShowing(SweetAlertDialog.class);
        assertTrue(lastMail(u.email).contains("code=" + u.activationCode));
    }

    @Test
    public void forgotPasswordMailsAPasswordThatSignsIn() throws Exception {
        Store.User u = user(true);
        SignInTest.login("Sign In").findViewById(R.id.textview2).performClick();
        fillDialog(u.email);
        toast("A new password has been sent to " + u.email);
        String password = lastMail(u.email).replaceAll(".* ", "");
        SignInTest.signIn(u.email, password);
        started(MainActivity.class);
        assertEquals(password, u.password);
    }
}
