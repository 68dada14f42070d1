package tordetec.com;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import backend.Store;
import tordetec.com.firebase.FirebaseIDService;
import tordetec.com.storage.LocalSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First-run interests, start-up promo ad, the hub's start-up calls: update prompt, install details and push token, contacts. */
public class FirstRunTest extends ServerBase {

    @Test
    public void chosenInterestsAreSavedThenMainOpens() throws Exception {
        Store.User u = signedIn();
        u.interestSts = 1;
        new LocalSession(app()).saveInterestStatus(1);
        InterestSelectActivity a = open(InterestSelectActivity.class);
        final GridView grid = (GridView) a.findViewById(R.id.grid);
        until("interests", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 12);
        clickItem(grid, 1);
        clickItem(grid, 4);
        a.findViewById(R.id.button).performClick();
        started(MainActivity.class);
        assertEquals(Arrays.asList(2, 5), Arrays.asList(u.interests.toArray()));
        assertEquals(2, u.interestSts);
        assertEquals(2, new LocalSession(app()).getInterestStatus());
    }

    @Test
    public void mainShowsTheAdAndTakesThePromoCode() throws Exception {
        Store.User u = signedIn();
        SignInTest.login("Sign In").offerPromotionItem();
        Intent withAd = started(MainActivity.class);
        open(MainActivity.class, withAd);
        final android.app.Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals("Welcome offer", text(ad, R.id.tv_promo_title));
        ((TextView) ad.findViewById(R.id.et_promo_code)).setText("welcome10");
        ad.findViewById(R.id.btn_promo_submit).performClick();
        toast("Promo code applied");
        assertFalse(ad.isShowing());
        assertTrue(u.redeemedAds.contains(1));
    }

    @Test
    public void hubOpensTheUpdatePromptForANewerVersionOnly() throws Exception {
        signedIn();
        hub();
        Thread.sleep(500);
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
        Store st = server.store;
        st.versionName = "2.0";
        st.versionCode = 20;
        st.forceUpdate = 1;
        try {
            hub();
            UpdateActivity prompt = openStarted(UpdateActivity.class);
            assertEquals("New version 2.0.20", text(prompt, R.id.versionText));
            assertEquals("Current version 1.0.1", text(prompt, R.id.currentVersionDetails));
            assertEquals(View.INVISIBLE, prompt.findViewById(R.id.notNow).getVisibility());
        } finally {
            st.versionName = "1.0";
            st.versionCode = 1;
            st.forceUpdate = 2;
        }
    }

    @Test
    public void updatePromptOpensForAVersionNameWithThreeParts() throws Exception {
        signedIn();
        Store st = server.store;
        st.versionName = "2.0.1";
        st.versionCode = 20;
        try {
            hub();
            UpdateActivity prompt = openStarted(UpdateActivity.class);
            assertEquals("New version 2.0.1.20", text(prompt, R.id.versionText));
            assertEquals(View.VISIBLE, prompt.findViewById(R.id.notNow).getVisibility());
        } finally {
            st.versionName = "1.0";
            st.versionCode = 1;
        }
    }

    @Test
    public void firstStartSendsInstallDetailsAndAChangedTokenOnce() throws Exception {
        Store.User u = signedIn();
        LocalSession session = new LocalSession(app());
        session.saveFcm_token("token of an earlier install");
        session.saveFcm_token_date(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()));
        hub();
        run(27, -1);
        until("install stored", () -> server.store.installs.stream()
                .anyMatch(m -> String.valueOf(u.id).equals(m.get("uid")) && "1".equals(m.get("version_code"))));
        run(1, 72);
        until("token stored", () -> FirebaseIDService.getToken().equals(u.fcm));
        until("token kept", () -> FirebaseIDService.getToken().equals(session.getFcm_token()));
        hub();
        assertNull(request(27, -1));
        assertNull(request(1, 72));
    }

    @Test
    public void hubSendsTheDeviceContacts() throws Exception {
        Store.User u = signedIn();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        hub();
        run(30, 1);
        until("contacts stored", () -> u.readContactSts == 2);
        assertTrue(u.contacts, u.contacts.contains("Bob Roe") && u.contacts.contains("+91 98450 12345"));
        assertTrue(u.contacts, u.contacts.contains("Cara Diaz") && u.contacts.contains("+91 98860 67890"));
        until("read status kept", () -> new LocalSession(app()).getContactReadStatus() == 2);
    }

    /** The device's address book: the phone rows the contacts provider gives (name, number). */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[]{"Bob Roe", "+91 98450 12345"});
            rows.addRow(new Object[]{"Cara Diaz", "+91 98860 67890"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
