package tordetec.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.CityOffersApi;
import backend.Store;
import tordetec.com.fragments.CityOfferFragment;
import tordetec.com.fragments.MapFragment;
import tordetec.com.fragments.OfferCategoryFragment;
import tordetec.com.model.OfferCategoryItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offer categories near the user, a category's offers on map and list, create an offer, merchant's offers. */
public class CityOffersTest extends ServerBase {

    /** A spot in Bengaluru (city 1). */
    static final double LAT = 12.9716, LNG = 77.5946;

    @Before
    public void deviceAtBengaluruWithNoOffers() {
        CityOffersApi.of(server.store).offers.clear();
        at(LAT, LNG);
        // Robolectric's Geocoder answers a name only after a 15 s timeout: the city alone places the offers.
        ShadowGeocoder.setIsPresent(false);
    }

    static CityOffersApi.Offer offer(Store.User u, int city, int cat, double lat, double lng, String title) {
        CityOffersApi.Offer o = new CityOffersApi.Offer();
        o.id = server.store.nextId();
        o.uid = u.id;
        o.cityId = city;
        o.catId = cat;
        o.lat = lat;
        o.lng = lng;
        o.title = title;
        o.mobile = "9876543210";
        o.description = title + " all week";
        o.pincode = "560001";
        o.address = "MG Road";
        o.img = server.store.png("offer.png", 0x3F51B5);
        CityOffersApi.of(server.store).offers.put(o.id, o);
        return o;
    }

    /** The row the list shows on screen whose view textId shows text, or null. */
    static View onScreen(View parent, int listId, int textId, String text) {
        RecyclerView rv = (RecyclerView) parent.findViewById(listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text.equals(text(rv.getChildAt(i), textId))) return rv.getChildAt(i);
        }
        return null;
    }

    @Test
    public void categoriesCountOffersNearTheUserAndOpenTheirOffers() throws Exception {
        Store.User merchant = user(true);
        offer(merchant, 1, 1, LAT + 0.01, LNG, "Dosa day");
        offer(merchant, 3, 1, 19.076, 72.8777, "Thali treat");
        offer(merchant, 1, 1, LAT, LNG, "Old sale").sts = 2;
        signedIn();
        MainActivity main = hub();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        View tab = fragment(main, OfferCategoryFragment.class).getView();
        View food = listed(tab, R.id.rvCategoryList, R.id.tvtitle, "Food & Dining");
        assertEquals("Near by : 1", text(food, R.id.tvCount));
        assertEquals("Global: 2", text(food, R.id.tvGlobal));
        assertEquals("Near by : 0", text(row(tab, R.id.rvCategoryList, R.id.tvtitle, "Travel"), R.id.tvCount));
        food.performClick();
        OfferCategoryItem chosen = (OfferCategoryItem) started(CityOffersActivity.class).getSerializableExtra("cityoffer_cat_name");
        assertEquals(1, chosen.getCityofferCatId());
    }

    @Test
    public void offersOfTheChosenCityOnMapAndListOpenFullScreenAndCountViews() throws Exception {
        Store.User merchant = user(true);
        CityOffersApi.Offer dosa = offer(merchant, 1, 1, LAT + 0.01, LNG, "Dosa day");
        offer(merchant, 1, 1, LAT + 0.05, LNG, "Idli week");
        offer(merchant, 1, 2, LAT, LNG, "Saree sale");
        offer(merchant, 3, 1, 19.076, 72.8777, "Thali treat");
        Store.User u = signedIn();
        OfferCategoryItem food = new Gson().fromJson("{\"cityoffer_cat_id\":1,\"cityoffer_cat_name\":\"Food & Dining\"}", OfferCategoryItem.class);
        CityOffersActivity a = open(CityOffersActivity.class,
                new Intent(app(), CityOffersActivity.class).putExtra("cityoffer_cat_name", food));
        View map = fragment(a, MapFragment.class).getView();
        map.findViewById(R.id.searchbyCity).performClick();
        Intent pick = forResult(a, CitySelectActivity.class);
        Activity select = open(CitySelectActivity.class, pick);
        listed(select.getWindow().getDecorView(), R.id.rvCityList, R.id.tv_menu_text, "Bengaluru").findViewById(R.id.tv_menu_text).performClick();
        assertTrue(select.isFinishing());
        shadowOf(a).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(CityOffersActivity.subTitle.getText().toString().startsWith("Bengaluru"));
        run(7, 3);
        until("two markers counted", () -> "2".equals(text(map, R.id.tvOffersCount)));
        View list = fragment(a, CityOfferFragment.class).getView();
        assertEquals("2 Offers near to you !", text(list, R.id.tvStatus));
        until("Dosa day shown", () -> onScreen(list, R.id.offerList, R.id.tvCityOfferTitle, "Dosa day") != null);
        onScreen(list, R.id.offerList, R.id.tvCityOfferTitle, "Dosa day").performClick();
        idle();
        DialogFragment full = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertEquals("1 of 2", text(full.getView(), R.id.lbl_count));
        assertEquals("Dosa day", text(((ViewPager) full.getView().findViewById(R.id.viewpager)).getChildAt(0), R.id.tvOfferTitle));
        run(7, 13);
        answered(7, 13);
        assertTrue(dosa.viewers.contains(u.id));
        ((SearchView) list.findViewById(R.id.filter_txt)).setQuery("IDLI", false);
        until("list filtered", () -> adapter(list, R.id.offerList).getItemCount() == 1);
    }

    @Test
    public void withGpsOffTheLocationSettingsOpenOnceNotOnEachReturn() throws Exception {
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        signedIn();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) c.get().findViewById(R.id.viewpager)).setCurrentItem(3);
        idle();
        assertEquals(1, locationSettingsOpened());
        c.pause().resume();
        idle();
        assertEquals(0, locationSettingsOpened());
    }

    static int locationSettingsOpened() {
        int n = 0;
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(i.getAction())) n++;
        }
        return n;
    }

    /** CreateOfferActivity opened from the dashboard with image, city, location and (through its screen) category chosen. */
    CreateOfferActivity filledForm() throws Exception {
        CityOfferDashBoardActivity dash = open(CityOfferDashBoardActivity.class);
        dash.findViewById(R.id.btn_mPostadd).performClick();
        CreateOfferActivity c = openStarted(CreateOfferActivity.class);
        File img = new File(app().getCacheDir(), "offer.jpg");
        Files.write(img.toPath(), "JPEG offer".getBytes());
        click(c.findViewById(R.id.iv_offer_image));
        answer(c, com.darsh.multipleimageselect.activities.AlbumSelectActivity.class, images(img));
        click(c.findViewById(R.id.btnSelectCity));
        answer(c, RegionSelectForofferActivity.class, new Intent().putExtra(RegionSelectForofferActivity.REGION_ID, 1)
                .putExtra(RegionSelectForofferActivity.SELECTED_CITY, "Bengaluru"));
        click(c.findViewById(R.id.btnSelectLocation));
        answer(c, com.google.android.gms.location.places.ui.PlacePickerActivity.class,
                new Intent().putExtra("latitude", LAT).putExtra("longitude", LNG).putExtra("address", "12 MG Road"));
        click(c.findViewById(R.id.btnSelectCategory));
        Intent pick = forResult(c, OfferCategorySelectActivity.class);
        Activity cats = open(OfferCategorySelectActivity.class, pick);
        listed(cats.getWindow().getDecorView(), R.id.rvCategoryList, R.id.tvtitle, "Fashion").performClick();
        shadowOf(c).receiveResult(pick, shadowOf(cats).getResultCode(), shadowOf(cats).getResultIntent());
        assertEquals("Fashion", text(c, R.id.btnSelectCategory));
        type(c, R.id.etTitle, "Summer sale");
        type(c, R.id.etMobileNumber, "9876543210");
        type(c, R.id.etPincode, "560001");
        type(c, R.id.etDescription, "Half price on cotton");
        type(c, R.id.etKeyword, "cotton");
        return c;
    }

    @Test
    public void merchantPostsAnOfferPaidLaterWhileOnlinePaymentStaysUnpaid() throws Exception {
        Store.User u = signedIn();
        CreateOfferActivity c = filledForm();
        c.findViewById(R.id.rbPayNow).performClick();
        click(c.findViewById(R.id.btnContinue));
        Intent pay = forResult(c, com.instamojo.android.activities.PaymentDetailsActivity.class);
        Activity checkout = open(com.instamojo.android.activities.PaymentDetailsActivity.class, pay);
        shadowOf(c).receiveResult(pay, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        assertTrue(ShadowToast.showedToast("Payment was not completed"));
        assertFalse(c.isFinishing());
        assertNull(request(7, 0));

        c.findViewById(R.id.rbPayCor).performClick();
        click(c.findViewById(R.id.btnContinue));
        assertTrue(c.isFinishing());
        run(7, 0);
        until("offer posted", () -> !CityOffersApi.of(server.store).offers.isEmpty());
        CityOffersApi.Offer o = CityOffersApi.of(server.store).offers.values().iterator().next();
        assertEquals(u.id, o.uid);
        assertEquals("Summer sale", o.title);
        assertEquals(1, o.cityId);
        assertEquals(2, o.catId);
        assertEquals(LAT, o.lat, 1e-9);
        assertEquals("12 MG Road", o.address);
        assertEquals("JPEG offer", new String(server.store.files.get(o.img.substring(o.img.lastIndexOf('/') + 1))));
        toast("Posted");
    }

    @Test
    public void merchantListsOpensDeactivatesAndActivatesAgainHisOffers() throws Exception {
        Store.User u = signedIn();
        CityOffersApi.Offer open = offer(u, 1, 1, LAT, LNG, "Dosa day");
        CityOffersApi.Offer closed = offer(u, 1, 1, LAT, LNG, "Idli week");
        closed.sts = 2;
        offer(user(true), 1, 1, LAT, LNG, "Not mine");
        MainActivity main = hub();
        main.findViewById(R.id.tv_drawer_offers).performClick();
        CityOfferDashBoardActivity dash = openStarted(CityOfferDashBoardActivity.class);
        run(13, 3);
        View root = dash.getWindow().getDecorView();
        View idli = listed(root, R.id.offermerchantList, R.id.tvmearchantOfferTitle, "Idli week");
        assertEquals("ACTIVATE AGAIN", text(idli, R.id.btn_mActivate));
        assertNull(row(root, R.id.offermerchantList, R.id.tvmearchantOfferTitle, "Not mine"));
        listed(root, R.id.offermerchantList, R.id.tvmearchantOfferTitle, "Dosa day").performClick();

        MerchantOfferFullScreenActivity full = openStarted(MerchantOfferFullScreenActivity.class);
        run(14, 13);
        until("details", () -> "Dosa day".equals(text(full, R.id.tvmerchantOfferTitle)));
        assertEquals("Food & Dining", text(full, R.id.tvmerchantCatOffer));
        assertEquals("MG Road\n560001", text(full, R.id.tvmerchantOfferAddress));
        int toasts = ShadowToast.shownToastCount();
        full.findViewById(R.id.btn_inActive).performClick();
        run(14, 25);
        Intent reopened = started(CityOfferDashBoardActivity.class);
        assertEquals(2, open.sts);
        assertTrue(ShadowToast.showedToast("City offer de-activated successfully"));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        shadowOf(app()).clearStartedServices();
        View again = open(CityOfferDashBoardActivity.class, reopened).getWindow().getDecorView();
        run(13, 3);
        assertEquals("ACTIVATE AGAIN", text(listed(again, R.id.offermerchantList, R.id.tvmearchantOfferTitle, "Dosa day"), R.id.btn_mActivate));
        listed(again, R.id.offermerchantList, R.id.tvmearchantOfferTitle, "Idli week").findViewById(R.id.btn_mActivate).performClick();
        run(15, -1);
        until("activated again", () -> closed.status() == 1);
        toast("Your offer renewed successfully");
    }

    @Test
    public void merchantEditsAnOffer() throws Exception {
        Store.User u = signedIn();
        CityOffersApi.Offer o = offer(u, 1, 1, LAT, LNG, "Dosa day");
        MerchantOfferFullScreenActivity full = open(MerchantOfferFullScreenActivity.class,
                new Intent(app(), MerchantOfferFullScreenActivity.class).putExtra("KEY_OFFER_ID", o.id).putExtra("ACTIVE_STATUS", 1)
                        .putExtra("SEARCH_KEYWORD", "dosa"));
        run(14, 13);
        until("details", () -> "Dosa day".equals(text(full, R.id.tvmerchantOfferTitle)));
        full.findViewById(R.id.btn_mEdit).performClick();
        CreateOfferActivity edit = openStarted(CreateOfferActivity.class);
        assertEquals("Dosa day", text(edit, R.id.etTitle));
        assertEquals("dosa", text(edit, R.id.etKeyword));
        type(edit, R.id.etTitle, "Dosa fortnight");
        click(edit.findViewById(R.id.btnContinue));
        run(7, 24);
        until("edit saved", edit::isFinishing);
        assertEquals("Dosa fortnight", o.title);
        assertEquals("dosa", o.keywords);
        assertTrue(ShadowToast.showedToast("Offer updated successfully"));
    }

    @Test
    public void createOfferFormChecksItsFields() throws Exception {
        signedIn();
        CreateOfferActivity c = open(CreateOfferActivity.class);
        click(c.findViewById(R.id.btnContinue));
        assertEquals("Required", ((TextView) c.findViewById(R.id.etTitle)).getError().toString());
        type(c, R.id.etTitle, "Summer sale");
        type(c, R.id.etMobileNumber, "9876543210");
        type(c, R.id.etAddress, "MG Road");
        type(c, R.id.etPincode, "560001");
        type(c, R.id.etDescription, "Half price");
        click(c.findViewById(R.id.btnContinue));
        assertTrue(ShadowToast.showedToast("Please select the offer location"));
        click(c.findViewById(R.id.btnSelectLocation));
        answer(c, com.google.android.gms.location.places.ui.PlacePickerActivity.class,
                new Intent().putExtra("latitude", LAT).putExtra("longitude", LNG));
        click(c.findViewById(R.id.btnContinue));
        assertTrue(ShadowToast.showedToast("Please select the image, city and category"));
        assertNull(request(7, 0));
        assertFalse(c.isFinishing());
    }

    @Test
    public void emptyListsAnswerStatus2AndARejectedTokenSignsOut() throws Exception {
        signedIn();
        CityOfferDashBoardActivity dash = open(CityOfferDashBoardActivity.class);
        run(13, 3);
        until("empty message", () -> dash.findViewById(R.id.tv_message).getVisibility() == View.VISIBLE);
        assertEquals("You have not posted any offers yet", text(dash, R.id.tv_message));

        expireSession();
        runService(op(13, 3));
        assertSignedOut();
    }
}
