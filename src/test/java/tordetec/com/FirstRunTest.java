package tordetec.com;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Store;
import tordetec.com.storage.LocalSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J6 first-run interests, J7 start-up promo ad, J8 update prompt. */
public class FirstRunTest extends ServerBase {

    @Test
    public void j6_chosenInterestsAreSavedThenMainOpens() throws Exception {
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
    public void j7_mainShowsTheAdAndTakesThePromoCode() throws Exception {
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
    public void j8_updatePromptHidesNotNowWhenForced() {
        UpdateActivity forced = open(UpdateActivity.class, new Intent().putExtra(UpdateActivity.VERSION_NAME, "2.0")
                .putExtra(UpdateActivity.VERSION_CODE, 20).putExtra(UpdateActivity.VERSION_FORCE_UPDATE, 1));
        assertTrue(text(forced, R.id.versionText).endsWith("2.0.20"));
        assertEquals(View.INVISIBLE, forced.findViewById(R.id.notNow).getVisibility());
        UpdateActivity optional = open(UpdateActivity.class, new Intent()
                .putExtra(UpdateActivity.VERSION_NAME, "1.0").putExtra(UpdateActivity.VERSION_FORCE_UPDATE, 2));
        optional.findViewById(R.id.notNow).performClick();
        assertTrue(optional.isFinishing());
    }
}
