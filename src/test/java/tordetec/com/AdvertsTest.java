package tordetec.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;
import backend.UserAdvertsApi;
import cn.pedant.SweetAlert.SweetAlertDialog;
import tordetec.com.adverts.usermodule.AdverdUserHistoryMain;
import tordetec.com.adverts.usermodule.AdwordHistoryPreviewActivity;
import tordetec.com.adverts.usermodule.AdwordHome;
import tordetec.com.adverts.usermodule.AdwordPreviewActivity;
import tordetec.com.adverts.usermodule.AdwordVideoPreviewActivity;
import tordetec.com.storage.LocalSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Entering the adverts from the hub, viewing class 1/2/3 adverts, the viewed-advert history. */
public class AdvertsTest extends ServerBase {

    static UserAdvertsApi ads() {
        return UserAdvertsApi.of(server.store);
    }

    @Before
    public void noAdverts() {
        ads().adverts.clear();
    }

    /** A running image advert (media 1) in class cls: class 1 pays 2.5, class 2 pays 1.5, class 3 gives 5 points. */
    static UserAdvertsApi.Advert advert(int cls, String title) {
        UserAdvertsApi.Advert a = new UserAdvertsApi.Advert();
        a.vendorUid = user(true).id;
        a.title = title;
        a.by = "Shop " + title;
        a.description = title + " for everyone";
        a.city = "Bengaluru";
        a.url1 = a.url2 = server.store.png("advert.png", 0x009688);
        a.phone = "9876543210";
        a.email = "shop@example.com";
        a.address = "MG Road";
        a.duration = 5;
        a.class1Cost = 2.5f;
        a.class2Cost = 1.5f;
        a.class1Left = cls == 1 ? 3 : 0;
        a.class2Left = cls == 2 ? 3 : 0;
        a.class3Left = 3;
        return ads().add(server.store, a);
    }

    static View listed(Activity a, String title) throws Exception {
        return listed(a.getWindow().getDecorView(), R.id.recyclerView, R.id.title, title);
    }

    /** Lets the advert's countdown run out and runs the view report it then sends. */
    static void watchToTheEnd(int duration) throws Exception {
        idle((duration + 2) * 1000L);
        run(32, 63);
    }

    static void clickGridAdverts(MainActivity main) {
        clickItem((GridView) main.findViewById(R.id.gridView), Arrays.asList(SampleImages.IMAGES_RESOURCE).indexOf(R.drawable.advertsgame));
    }

    @Test
    public void hubOpensTheAdvertsAfterTheTermsAreAcceptedOnce() throws Exception {
        advert(1, "Dosa day");
        Store.User u = signedIn();
        MainActivity main = hub();
        clickGridAdverts(main);
        run(32, 62);
        AlertDialog terms = dialogShowing(AlertDialog.class);
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(32, 79);
        until("terms accepted", () -> ads().wallet(u.id).termsAccepted);
        AdwordHome home = openStarted(AdwordHome.class);
        run(32, 59);
        assertEquals("By: Shop Dosa day", text(listed(home, "Dosa day"), R.id.by));
        assertEquals("Clicks left: 3", text(listed(home, "Dosa day"), R.id.left));

        clickGridAdverts(main);
        run(32, 62);
        started(AdwordHome.class);
    }

    @Test
    public void classOneImageAdvertCreditsTheWalletWhenItsCountdownEnds() throws Exception {
        UserAdvertsApi.Advert a = advert(1, "Dosa day");
        Store.User u = signedIn();
        AdwordHome home = open(AdwordHome.class);
        run(32, 59);
        listed(home, "Dosa day").findViewById(R.id.btnClick).performClick();
        AdwordPreviewActivity p = openStarted(AdwordPreviewActivity.class);
        assertEquals("Class 1", text(p, R.id.tv_title));
        p.findViewById(R.id.phone).performClick();
        assertEquals("Please wait untill timer complete", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.btnMore).performClick();
        run(32, 65);
        until("interest recorded", () -> new LocalSession(app()).isInterest());
        assertTrue(a.interests.contains(u.id));

        watchToTheEnd(a.duration);
        Dialog done = dialogShowing(Dialog.class);
        assertEquals("Success!", shown(R.id.dialogSuccess));
        assertTrue(shown(R.id.dialogDescription).endsWith("\u20b9 2.5"));
        assertEquals(2.5f, ads().wallet(u.id).money, 0.001);
        assertEquals(2, a.class1Left);
        done.findViewById(R.id.btn_ok).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void aViewIsCreditedOnceAndTheAdvertLeavesTheList() throws Exception {
        UserAdvertsApi.Advert a = advert(1, "Dosa day");
        Store.User u = signedIn();
        Intent preview = new Intent(app(), AdwordPreviewActivity.class).putExtra("ResultData", classOneItem(a));
        ActivityController<AdwordPreviewActivity> first = Robolectric.buildActivity(AdwordPreviewActivity.class, preview).setup();
        watchToTheEnd(a.duration);
        dialogShowing(Dialog.class);
        first.pause().stop().destroy();
        open(AdwordPreviewActivity.class, preview);
        watchToTheEnd(a.duration);
        until("refusal shown", () -> "Opps!".equals(shown(R.id.dialogSuccess)));
        assertEquals("You have already earned from this advert", shown(R.id.dialogDescription));
        assertEquals(2.5f, ads().wallet(u.id).money, 0.001);
        assertEquals(1, ads().wallet(u.id).moneyTxns.size());

        AdwordHome home = open(AdwordHome.class);
        run(32, 59);
        View empty = home.findViewById(R.id.empty_view);
        until("empty list", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No adverts to display currently, stay-tuned to earn", text(empty, R.id.empty_view));
    }

    /** The class 1 list's item of this advert, as the server sends it. */
    static tordetec.com.model.Class1ad classOneItem(UserAdvertsApi.Advert a) throws Exception {
        AdwordHome home = open(AdwordHome.class);
        run(32, 59);
        listed(home, a.title).findViewById(R.id.btnClick).performClick();
        return (tordetec.com.model.Class1ad) started(AdwordPreviewActivity.class).getSerializableExtra("ResultData");
    }

    @Test
    public void classTwoVideoPaysMoneyAndClassThreeGivesPointsAndTakesReactivations() throws Exception {
        UserAdvertsApi.Advert video = advert(2, "Bike service");
        video.mediaType = 2;
        video.url2 = server.url() + "bike.mp4";
        UserAdvertsApi.Advert old = advert(3, "Old sale");
        Store.User u = signedIn();
        AdwordHome home = open(AdwordHome.class);
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        run(32, 60);
        listed(home, "Bike service").findViewById(R.id.btnClick).performClick();
        openStarted(AdwordVideoPreviewActivity.class);
        watchToTheEnd(video.duration);
        SweetAlertDialog paid = dialogShowing(SweetAlertDialog.class);
        assertEquals(" You Have Successfully Earned EPV Worth \u20b9 1.5", paid.getContentText());
        assertEquals(1.5f, ads().wallet(u.id).money, 0.001);
        assertEquals(2, video.class2Left);

        tabs.getTabAt(2).select();
        run(32, 61);
        View row = listed(home, "Old sale");
        assertEquals("was worth \u20b9 2.5 in class 1", text(row, R.id.wontext));
        row.findViewById(R.id.reactivation).performClick();
        run(32, 64);
        until("reactivation requested", () -> old.reactivations.contains(u.id));
        row.findViewById(R.id.btnclick).performClick();
        AdwordPreviewActivity p = openStarted(AdwordPreviewActivity.class);
        assertEquals("Class 3", text(p, R.id.tv_title));
        watchToTheEnd(old.duration);
        until("points shown", () -> "You have earned 5 points".equals(shown(R.id.dialogDescription)));
        assertEquals(5f, ads().wallet(u.id).points, 0.001);
        assertEquals(1.5f, ads().wallet(u.id).money, 0.001);
    }

    @Test
    public void aStaleTokenSignsTheUserOut() throws Exception {
        advert(1, "Dosa day");
        signedIn();
        expireSession();
        open(AdwordHome.class);
        run(32, 59);
        assertSignedOut();
    }

    @Test
    public void historyShowsViewedAdvertsAndTakesReactivationsAndRevisits() throws Exception {
        Store.User u = signedIn();
        UserAdvertsApi.Advert seen = advert(1, "Dosa day");
        seen.views.add(new UserAdvertsApi.Viewing(u.id, 1, 2.5f));
        UserAdvertsApi.Advert points = advert(3, "Old sale");
        points.views.add(new UserAdvertsApi.Viewing(u.id, 3, 5));
        advert(1, "Not seen");
        ActivityController<AdverdUserHistoryMain> c = Robolectric.buildActivity(AdverdUserHistoryMain.class).setup();
        AdverdUserHistoryMain h = c.get();
        run(32, 68);
        View row = listed(h, "Dosa day");
        assertEquals("Today", text(row, R.id.dateval));
        assertEquals(1, adapter(h, R.id.recyclerView).getItemCount());
        row.findViewById(R.id.btnClick).performClick();
        run(32, 64);
        toast("Reactivation request sent to the advertiser");
        assertTrue(seen.reactivations.contains(u.id));
        row.findViewById(R.id.image).performClick();
        AdwordHistoryPreviewActivity p = openStarted(AdwordHistoryPreviewActivity.class);
        assertEquals("Class 1", text(p, R.id.tv_title));
        run(32, 77);
        until("revisit counted", () -> seen.revisits.size() == 1);

        TabLayout tabs = (TabLayout) h.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        run(32, 69);
        View empty = h.findViewById(R.id.empty_view);
        until("no class 2 history", () -> empty.getVisibility() == View.VISIBLE);
        tabs.getTabAt(2).select();
        run(32, 70);
        assertEquals("Reactivation Request", text(listed(h, "Old sale"), R.id.btnClick));
        c.pause().resume();
        idle();
        listed(h, "Old sale");
    }

    @Test
    public void aSentReactivationStaysSentWhenTheRowIsShownAgain() throws Exception {
        Store.User u = signedIn();
        advert(1, "Dosa day").views.add(new UserAdvertsApi.Viewing(u.id, 1, 2.5f));
        AdverdUserHistoryMain h = open(AdverdUserHistoryMain.class);
        run(32, 68);
        listed(h, "Dosa day").findViewById(R.id.btnClick).performClick();
        adapter(h, R.id.recyclerView).notifyDataSetChanged();
        idle();
        View row = listed(h, "Dosa day");
        assertEquals("Reactivation Sent", text(row, R.id.btnClick));
        assertFalse(row.findViewById(R.id.btnClick).isEnabled());
    }
}
