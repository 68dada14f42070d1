package tordetec.com;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;
import java.util.Scanner;

import backend.Store;
import cn.pedant.SweetAlert.SweetAlertDialog;
import tordetec.com.storage.LocalSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J3 sign up, J4 activation, J5 forgotten password. */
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

    static String get(String url) throws Exception {
        try (Scanner s = new Scanner(new URL(url).openStream()).useDelimiter("\\A")) {
            return s.next();
        }
    }

    @Test
    public void j3_signUpCreatesAnInactiveAccountAndOpensInterests() throws Exception {
        String email = "new." + System.nanoTime() + "@example.com";
        ActivityNewLogin a = SignInTest.login("Sign Up");
        type(a, R.id.etFirstname, "Bob");
        type(a, R.id.etLastName, "Ray");
        type(a, R.id.etDisplayName, "Bobby Ray");
        ((RadioGroup) a.findViewById(R.id.radiogroup)).getChildAt(0).performClick();
        type(a, R.id.etEmail, email);
        type(a, R.id.etPassword, "secret1");
        type(a, R.id.etConfirmpassword, "secret1");
        ((CheckBox) a.findViewById(R.id.accept)).setChecked(true);
        a.findViewById(R.id.btnSignup).performClick();
        started(InterestSelectActivity.class);
        Store.User u = server.store.byEmail(email);
        assertFalse(u.active);
        assertEquals(1, u.gender);
        assertEquals(u.id, new LocalSession(app()).getUserId());
        assertTrue(lastMail(email).contains("code=" + u.activationCode));
    }

    @Test
    public void j4_activationLinkIsResentAndChecked() throws Exception {
        Store.User u = user(false);
        SignInTest.login("Sign In").findViewById(R.id.tvactivate).performClick();
        fillDialog(u.email);
        until("success dialog", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        String link = lastMail(u.email).replaceAll("(?s).*(http\\S+).*", "$1");
        assertTrue(get(link.replace("code=", "code=x")).contains("\"success\":2"));
        assertFalse(u.active);
        assertTrue(get(link).contains("\"success\":1"));
        assertTrue(u.active);
    }

    @Test
    public void j5_forgotPasswordMailsAPasswordThatSignsIn() throws Exception {
        Store.User u = user(true);
        SignInTest.login("Sign In").findViewById(R.id.textview2).performClick();
        fillDialog(u.email);
        until("toast", () -> ShadowToast.showedToast("A new password has been sent to " + u.email));
        String password = lastMail(u.email).replaceAll(".* ", "");
        SignInTest.signIn(u.email, password);
        started(MainActivity.class);
        assertEquals(password, u.password);
    }
}
