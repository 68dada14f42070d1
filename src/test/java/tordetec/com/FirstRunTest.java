package tordetec.com;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        InterestSelectActivity a = Robolectric.buildActivity(InterestSelectActivity.class).setup().get();
        final GridView grid = (GridView) a.findViewById(R.id.grid);
        until("interests", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 12);
        for (int p : new int[]{1, 4}) grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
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
        Robolectric.buildActivity(MainActivity.class, withAd).setup();
        final android.app.Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals("Welcome offer", ((TextView) ad.findViewById(R.id.tv_promo_title)).getText().toString());
        ((TextView) ad.findViewById(R.id.et_promo_code)).setText("welcome10");
        ad.findViewById(R.id.btn_promo_submit).performClick();
        until("promo toast", () -> ShadowToast.showedToast("Promo code applied"));
        assertFalse(ad.isShowing());
        assertTrue(u.redeemedAds.contains(1));
    }

    @Test
    public void j8_updatePromptHidesNotNowWhenForced() {
        UpdateActivity forced = Robolectric.buildActivity(UpdateActivity.class, new Intent()
                .putExtra(UpdateActivity.VERSION_NAME, "2.0").putExtra(UpdateActivity.VERSION_CODE, 20)
                .putExtra(UpdateActivity.VERSION_FORCE_UPDATE, 1)).setup().get();
        assertTrue(((TextView) forced.findViewById(R.id.versionText)).getText().toString().endsWith("2.0.20"));
        assertEquals(View.INVISIBLE, forced.findViewById(R.id.notNow).getVisibility());
        UpdateActivity optional = Robolectric.buildActivity(UpdateActivity.class, new Intent()
                .putExtra(UpdateActivity.VERSION_NAME, "1.0").putExtra(UpdateActivity.VERSION_FORCE_UPDATE, 2)).setup().get();
        optional.findViewById(R.id.notNow).performClick();
        assertTrue(optional.isFinishing());
    }
}
