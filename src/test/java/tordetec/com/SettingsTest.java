package tordetec.com;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import backend.SettingsApi;
import backend.Store;
import tordetec.com.storage.LocalSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings hub, account settings, password, display name, deactivate, interests, terms,
 *  language, report / feedback. */
public class SettingsTest extends ServerBase {

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    static boolean isChecked(Activity a, int id) {
        return ((android.widget.CompoundButton) a.findViewById(id)).isChecked();
    }

    /** Opens the settings hub (as the drawer does), taps a row and gives the intent of the screen it starts. */
    static Intent hubRow(int row, String title, Class<? extends Activity> cls) throws Exception {
        final RecyclerView rows = (RecyclerView) open(UserSettingsActivity.class, new Intent()).findViewById(R.id.card_recycler_view);
        runStartedService();
        until("settings rows", () -> rows.getChildCount() == 4);
        assertEquals(title, text(rows.getChildAt(row), R.id.tvSettingTitle));
        rows.getChildAt(row).performClick();
        return started(cls);
    }

    static PrivacyListActivity privacy() throws Exception {
        return open(PrivacyListActivity.class, hubRow(1, "Privacy", PrivacyListActivity.class));
    }

    @Test
    public void hubListsTheSettingsAndOpensPrivacyWithTheServerValues() throws Exception {
        Store.User u = signedIn();
        PrivacyListActivity p = privacy();
        assertEquals(1, p.pwdRequest);
        assertEquals(u.display, p.displayName);
        assertEquals(5, ((ListView) p.findViewById(R.id.mobile_list)).getAdapter().getCount());
    }

    @Test
    public void settingsAreListedWhenTheUserComesBackBeforeTheAnswer() throws Exception {
        signedIn();
        ActivityController<UserSettingsActivity> c = Robolectric.buildActivity(UserSettingsActivity.class, new Intent()).setup();
        Intent first = requested(16, 3);
        c.pause().stop();
        runService(first);
        until("answered while away", () -> shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> i.getIntExtra("OperationType", 0) == 16));
        c.restart().resume();
        run(16, 3);
        final RecyclerView rows = (RecyclerView) c.get().findViewById(R.id.card_recycler_view);
        until("settings rows", () -> rows.getChildCount() == 4);
    }

    @Test
    public void accountSettingsAreKeptAndShownAgain() throws Exception {
        Store.User u = signedIn();
        ActivityController<AccountSettingActivity> c = Robolectric.buildActivity(AccountSettingActivity.class, hubRow(0, "Account", AccountSettingActivity.class)).setup();
        AccountSettingActivity a = c.get();
        runStartedService();
        until("server settings shown", () -> isChecked(a, R.id.simpleSwitch2) && isChecked(a, R.id.simpleSwitch3));
        assertTrue(isChecked(a, R.id.notification_silent));
        assertEquals("Public", text(a, R.id.simpleSwitch4));
        ((RadioButton) a.findViewById(R.id.notification_vibrate)).setChecked(true);
        ((Switch) a.findViewById(R.id.simpleSwitch2)).setChecked(false);
        ((Switch) a.findViewById(R.id.simpleSwitch3)).setChecked(false);
        ((Switch) a.findViewById(R.id.simpleSwitch4)).setChecked(true);
        a.findViewById(R.id.bt_save).performClick();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertTrue(shadowOf(app()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.getBroadcastReceiver().getClass().getEnclosingClass() == AccountSettingActivity.class));
        runStartedService();
        toast("Settings saved");
        assertEquals(1, new LocalSession(app()).getNotiificationType());
        final AccountSettingActivity again = open(AccountSettingActivity.class, new Intent());
        runStartedService();
        until("saved settings shown", () -> isChecked(again, R.id.notification_vibrate));
        assertTrue(isChecked(again, R.id.simpleSwitch4));
        assertFalse(isChecked(again, R.id.simpleSwitch2) || isChecked(again, R.id.simpleSwitch3));
        assertEquals("Private", text(again, R.id.simpleSwitch4));
        assertEquals(2, SettingsApi.settings(u).get("profile_type").getAsInt());
    }

    @Test
    public void passwordChangeNeedsTheCurrentOneThenSignsOut() throws Exception {
        Store.User u = signedIn();
        clickItem((ListView) privacy().findViewById(R.id.mobile_list), 0);
        PrivacyChangePasswordActivity a = openStarted(PrivacyChangePasswordActivity.class);
        type(a, R.id.et_pwd, "wrong1");
        type(a, R.id.new_pwd, "newpass1");
        type(a, R.id.con_pwd, "newpass1");
        a.findViewById(R.id.btn_save1).performClick();
        toast("Your current password is not correct");
        assertTrue(new LocalSession(app()).isLoggedIn());
        type(a, R.id.et_pwd, "secret1");
        a.findViewById(R.id.btn_save1).performClick();
        assertSignedOut();
        SignInTest.signIn(u.email, "newpass1");
        started(MainActivity.class);
    }

    @Test
    public void passwordFormIsCheckedThenAnExpiredSessionSignsOut() throws Exception {
        signedIn();
        PrivacyChangePasswordActivity a = open(PrivacyChangePasswordActivity.class, new Intent().putExtra("pwd_req", 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.et_layout).getVisibility());
        EditText newPwd = (EditText) a.findViewById(R.id.new_pwd), confirm = (EditText) a.findViewById(R.id.con_pwd);
        a.findViewById(R.id.btn_save1).performClick();
        assertEquals("Please enter new password", newPwd.getError().toString());
        type(a, R.id.new_pwd, "abc");
        a.findViewById(R.id.btn_save1).performClick();
        assertEquals("Please enter at least six characters", newPwd.getError().toString());
        type(a, R.id.new_pwd, "abcdef");
        type(a, R.id.con_pwd, "abcdeg");
        a.findViewById(R.id.btn_save1).performClick();
        assertEquals("Password mismatch", confirm.getError().toString());
        expireSession();
        type(a, R.id.et_pwd, "secret1");
        type(a, R.id.con_pwd, "abcdef");
        a.findViewById(R.id.btn_save1).performClick();
        assertSignedOut();
        assertTrue(ShadowToast.showedToast("Authentication failed !"));
    }

    @Test
    public void displayNameIsSavedOnTheServer() throws Exception {
        final Store.User u = signedIn();
        clickItem((ListView) privacy().findViewById(R.id.mobile_list), 1);
        PrivacyChangeDisplayNameActivity a = openStarted(PrivacyChangeDisplayNameActivity.class);
        assertEquals("Ann Lee", text(a, R.id.et_dpname));
        type(a, R.id.et_dpname, "ab");
        a.findViewById(R.id.btn_save).performClick();
        assertTrue(ShadowToast.showedToast("Please enter minimum 3 characters!"));
        assertNull(shadowOf(app()).getNextStartedService());
        type(a, R.id.et_dpname, "  Ann   Marie ");
        a.findViewById(R.id.btn_save).performClick();
        assertTrue(a.isFinishing());
        assertEquals("Ann Marie", new LocalSession(app()).getProfileName());
        runStartedService();
        until("saved", () -> "Ann Marie".equals(u.display));
        assertEquals("Ann Marie", SettingsApi.settings(u).get("display_name").getAsString());
    }

    @Test
    public void aThreeCharacterDisplayNameIsSaved() throws Exception {
        final Store.User u = signedIn();
        PrivacyChangeDisplayNameActivity a = open(PrivacyChangeDisplayNameActivity.class);
        type(a, R.id.et_dpname, "Ann");
        a.findViewById(R.id.btn_save).performClick();
        assertTrue(a.isFinishing());
        runStartedService();
        until("saved", () -> "Ann".equals(u.display));
    }

    @Test
    public void deactivationWithAReasonEndsTheSession() throws Exception {
        final Store.User u = signedIn();
        final String token = new LocalSession(app()).getServerToken();
        clickItem((ListView) privacy().findViewById(R.id.mobile_list), 2);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), EditText.class).setText("Too many notifications");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        runStartedService();
        assertSignedOut();
        assertFalse(u.active);
        assertNull(server.store.session(token, null));
        assertTrue(SettingsApi.messages(server.store).stream().anyMatch(m -> m[0].equals("" + u.id)
                && m[1].equals("deactivate") && m[2].equals("Too many notifications")));
    }

    @Test
    public void interestsAreShownAndUpdated() throws Exception {
        final Store.User u = signedIn();
        // First with none saved (as after leaving the first-run interests), then with those saved.
        for (final List<Integer> saved : Arrays.asList(Arrays.asList(2, 3), Arrays.asList(3, 6))) {
            UpdateInterestSelectActivity a = open(UpdateInterestSelectActivity.class, hubRow(2, "Select Interests", UpdateInterestSelectActivity.class));
            final GridView grid = (GridView) a.findViewById(R.id.grid);
            until("interests", () -> grid.getAdapter() != null);
            assertEquals(u.interests.isEmpty() ? Arrays.asList() : Arrays.asList(1, 2), a.gridAdapter.selectedPositions);
            clickItem(grid, 1);
            clickItem(grid, saved.get(1) - 1);
            a.findViewById(R.id.button).performClick();
            until("saved", () -> saved.equals(Arrays.asList(u.interests.toArray())));
            until("closed", a::isFinishing);
        }
    }

    @Test
    public void termsOpenInTheBrowser() throws Exception {
        signedIn();
        PrivacyListActivity p = privacy();
        clickItem((ListView) p.findViewById(R.id.mobile_list), 4);
        Intent view = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://mediaapp.example/#/terms_policies"), view.getData());
    }

    @Test
    public void languageIsChosenFromTheSettingsAndTheScreenRecreates() throws Exception {
        signedIn();
        ActivityController<ChangeLanguageActivity> c = Robolectric.buildActivity(ChangeLanguageActivity.class,
                hubRow(3, "Language", ChangeLanguageActivity.class)).setup();
        ChangeLanguageActivity first = c.get();
        clickItem(first.getListView(), 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Telugu checked"));
        idle();
        assertEquals("te", Locale.getDefault().getLanguage());
        assertTrue(c.get() != first);
        assertEquals("te", c.get().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void problemAndFeedbackReachTheServer() throws Exception {
        final Store.User u = signedIn();
        for (final boolean feedback : new boolean[]{false, true}) {
            ReportFeedbackActivity a = open(ReportFeedbackActivity.class, new Intent().putExtra("wasClicked", feedback));
            assertEquals(feedback ? "Feedback" : "Report Problem", a.title.getText().toString());
            assertEquals(u.email, a.mail.getText().toString());
            a.send.performClick();
            assertTrue(ShadowToast.showedToast("Please Enter Description"));
            a.description.setText(feedback ? "Nice app" : "Video does not play");
            a.send.performClick();
            until("sent", a::isFinishing);
        }
        List<String[]> m = SettingsApi.messages(server.store);
        String[] problem = m.get(m.size() - 2), feedback = m.get(m.size() - 1);
        assertEquals(Arrays.asList("" + u.id, "problem", "Video does not play \nName:Ann Lee \nMailId:" + u.email), Arrays.asList(problem));
        assertEquals(Arrays.asList("" + u.id, "feedback", "Nice appAnn Lee" + u.email), Arrays.asList(feedback));
        assertTrue(ShadowToast.showedToast("Thank you for your feedback"));
        ReportFeedbackActivity refused = open(ReportFeedbackActivity.class, new Intent().putExtra("wasClicked", true));
        expireSession();
        refused.description.setText("Once more");
        refused.send.performClick();
        until("answered", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refused.isFinishing());
    }
}
