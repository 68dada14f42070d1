package tordetec.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.google.android.gms.location.places.ui.PlacePickerActivity;
import com.instamojo.android.activities.PaymentDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.Store;
import backend.UserAdvertsApi;
import backend.VendorApi;
import cn.pedant.SweetAlert.SweetAlertDialog;
import tordetec.com.adverts.vendormodule.UserClickDetailsFragment;
import tordetec.com.adverts.vendormodule.VendorCategorySelectActivity;
import tordetec.com.adverts.vendormodule.VendorDashBordActivity;
import tordetec.com.adverts.vendormodule.VendorEditRegistration;
import tordetec.com.adverts.vendormodule.VendorHistory;
import tordetec.com.adverts.vendormodule.VendorHistoryDetailActivity;
import tordetec.com.adverts.vendormodule.VendorPostAdvatisementActivity;
import tordetec.com.adverts.vendormodule.VendorRegionSelectActivity;
import tordetec.com.adverts.vendormodule.VendorRegistration;
import tordetec.com.adverts.vendormodule.VendorRenewPostAdvatisementActivity;
import tordetec.com.adverts.vendormodule.VendorReportActivity;
import tordetec.com.payments.PaymentActivity;
import tordetec.com.storage.LocalSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tordetec.com.SocialTest.pick;

/** Vendor registration, business info, dashboard, posting, payment, report and renewal, detail. */
public class VendorTest extends ServerBase {

    static VendorApi vendors() {
        return VendorApi.of(server.store);
    }

    /** A signed-in user who is a vendor in Bengaluru. */
    static Store.User vendor() {
        Store.User u = signedIn();
        VendorApi.Vendor v = new VendorApi.Vendor();
        v.uid = u.id;
        v.businessId = server.store.nextId();
        v.name = "Dosa Corner";
        v.address = "MG Road";
        v.cityId = 1;
        v.mobile = "9876543210";
        vendors().verified.put(u.id, v.mobile);
        vendors().vendors.put(u.id, v);
        return u;
    }

    /** An advert of the vendor: status 1 unpaid, 2 paid and running, 3 paid with no views left. */
    static VendorApi.VendorAdvert advert(Store.User u, int status, String title) {
        VendorApi.VendorAdvert va = new VendorApi.VendorAdvert();
        UserAdvertsApi.Advert a = va.a = AdvertsTest.advert(1, title);
        a.vendorUid = u.id;
        a.by = "Dosa Corner";
        a.description = title + " all week";
        a.pincode = "560001";
        a.lat = 12.9716;
        a.lng = 77.5946;
        a.class1Cost = 2;
        a.class2Cost = 0.6f;
        a.class1Left = a.class2Left = status == 3 ? 0 : 5;
        a.class3Left = 0;
        va.paid = status != 1;
        a.sts = va.paid ? 1 : 0;
        va.categoryId = 1;
        va.cityId = 1;
        va.costLimit = 1000;
        va.totalCost = 1180;
        va.keywords = "dosa";
        vendors().adverts.put(a.id, va);
        return va;
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The vendor entry of the hub's drawer, with its status request answered; the hub then stops. */
    static void drawerVendor() throws Exception {
        ActivityController<MainActivity> main = controller(MainActivity.class, new Intent());
        RecyclerView menu = (RecyclerView) main.get().findViewById(R.id.rv_drawer_menu);
        until("drawer laid out", () -> menu.getLayoutManager().findViewByPosition(1) != null);
        touch(menu, menu.getLayoutManager().findViewByPosition(1), 50);
        run(31, 74);
        main.pause().stop();
    }

    static ActivityController<VendorDashBordActivity> dashboard() throws Exception {
        ActivityController<VendorDashBordActivity> c = controller(VendorDashBordActivity.class, new Intent());
        run(31, 57);
        return c;
    }

    /** The dashboard row showing this advert, once listed. */
    static View listed(VendorDashBordActivity d, String title) throws Exception {
        return listed(d.getWindow().getDecorView(), R.id.vendorlistdashbord, R.id.tvadwords_id, "Adverts Title : " + title);
    }

    static int rows(VendorDashBordActivity d) {
        return adapter(d, R.id.vendorlistdashbord).getItemCount();
    }

    /** Types a keyword and taps the add icon at the field's right end. */
    static void keyword(Activity a, String word) {
        type(a, R.id.etkeywords, word);
        touch(a.findViewById(R.id.etkeywords), 100000, 5, -1);
    }

    @Test
    public void theDrawerRegistersAVendorAfterAnOtpThenOpensTheDashboard() throws Exception {
        Store.User u = signedIn();
        drawerVendor();
        ActivityController<VendorRegistration> c = controller(VendorRegistration.class, started(VendorRegistration.class));
        VendorRegistration reg = c.get();
        type(reg, R.id.etBuinessName, "Dosa Corner");
        type(reg, R.id.etaddress, "12 MG Road");
        click(reg.findViewById(R.id.etcity));
        Intent pickCity = forResult(reg, VendorRegionSelectActivity.class);
        VendorRegionSelectActivity region = open(VendorRegionSelectActivity.class, pickCity);
        pick(region, R.id.rvRegionList, 2, 0);
        until("cities", () -> "Bengaluru".equals(text(region, R.id.tv_menu_text)));
        pick(region, R.id.rvRegionList, 2, 0);
        shadowOf(reg).receiveResult(pickCity, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        assertEquals("Bengaluru", text(reg, R.id.etcity));

        reg.findViewById(R.id.countryCode).performClick();
        ListView countries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < countries.getCount(); i++) {
            if ("India (+91)".equals(countries.getItemAtPosition(i))) countries.performItemClick(null, i, i);
        }
        type(reg, R.id.etmobile, "9876543210");
        assertEquals(View.VISIBLE, reg.findViewById(R.id.btgetopt).getVisibility());
        click(reg.findViewById(R.id.btgetopt));
        UserAdvertsApi.Otp sms = WalletTest.smsTo(vendors().otps, u.id);
        assertEquals("+919876543210", sms.phone);
        until("OTP id kept", () -> reg.findViewById(R.id.bttimer).getVisibility() == View.VISIBLE);
        type(reg, R.id.etotp, sms.code);
        click(reg.findViewById(R.id.btverfied));
        dialogShowing(SweetAlertDialog.class).findViewById(R.id.confirm_button).performClick();
        assertEquals("9876543210", vendors().verified.get(u.id));

        click(reg.findViewById(R.id.btnVendorRegistration));
        assertEquals("Please accept terms and conditions", ShadowToast.getTextOfLatestToast());
        ((CheckBox) reg.findViewById(R.id.vendor_accept)).setChecked(true);
        click(reg.findViewById(R.id.btnVendorRegistration));
        run(31, 58);
        until("registered", () -> "Your vendor registration is successful".equals(shown(R.id.dialogDescription)));
        VendorApi.Vendor v = vendors().vendors.get(u.id);
        assertEquals("Dosa Corner", v.name);
        assertEquals("12 MG Road", v.address);
        assertEquals(1, v.cityId);
        assertEquals("+91", v.prefix);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(reg.isFinishing());
        c.pause().stop().destroy();

        drawerVendor();
        started(VendorDashBordActivity.class);
    }

    @Test
    public void aWrongOtpIsRefusedAndNothingIsRegistered() throws Exception {
        Store.User u = signedIn();
        Intent unregistered = new Intent(app(), VendorRegistration.class).putExtra("phone_verified", "0");
        VendorRegistration reg = open(VendorRegistration.class, unregistered);
        type(reg, R.id.etmobile, "9876543210");
        click(reg.findViewById(R.id.btgetopt));
        UserAdvertsApi.Otp sms = WalletTest.smsTo(vendors().otps, u.id);
        until("OTP id kept", () -> reg.findViewById(R.id.bttimer).getVisibility() == View.VISIBLE);
        type(reg, R.id.etotp, "1111".equals(sms.code) ? "2222" : "1111");
        click(reg.findViewById(R.id.btverfied));
        toast("The OTP you entered is not valid");
        assertNull(vendors().verified.get(u.id));

        type(reg, R.id.etBuinessName, "Dosa Corner");
        type(reg, R.id.etaddress, "12 MG Road");
        click(reg.findViewById(R.id.btnVendorRegistration));
        assertEquals("Please select your City !", ShadowToast.getTextOfLatestToast());
        assertNull(vendors().vendors.get(u.id));
    }

    @Test
    public void businessInfoIsEditedFromTheDashboard() throws Exception {
        Store.User u = vendor();
        ActivityController<VendorDashBordActivity> d = dashboard();
        click(d.get().findViewById(R.id.btn_vendor_details));
        VendorEditRegistration e = openStarted(VendorEditRegistration.class);
        d.pause().stop();
        run(31, 74);
        until("details shown", () -> "Dosa Corner".equals(text(e, R.id.etBuinessName)));
        assertEquals("Bengaluru", text(e, R.id.etcity));
        assertEquals("9876543210", text(e, R.id.etmobile));
        type(e, R.id.etaddress, "40 Brigade Road");
        type(e, R.id.etgst, "29ABCDE1234F1Z5");
        click(e.findViewById(R.id.btnVendorRegistration));
        run(31, 81);
        until("updated", () -> "Your vendor update is successful".equals(shown(R.id.dialogDescription)));
        VendorApi.Vendor v = vendors().vendors.get(u.id);
        assertEquals("40 Brigade Road", v.address);
        assertEquals("29ABCDE1234F1Z5", v.gst);
        assertEquals("Dosa Corner", v.name);
    }

    @Test
    public void theDashboardListsTheAdvertsAndFiltersThemByStatus() throws Exception {
        Store.User u = vendor();
        advert(u, 1, "Dosa day");
        advert(u, 2, "Idli week");
        advert(u, 3, "Vada fest");
        VendorDashBordActivity d = dashboard().get();
        View pending = listed(d, "Dosa day");
        assertEquals(3, rows(d));
        assertEquals("Pending", text(pending, R.id.text_viewstatus));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.btn_viewpayment).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.btn_viewreport).getVisibility());
        assertEquals("Spent : Cost 1180.0", text(pending, R.id.tvspent));
        assertEquals("In progress", text(listed(d, "Idli week"), R.id.text_viewstatus));
        assertEquals("Completed", text(listed(d, "Vada fest"), R.id.text_viewstatus));

        Spinner status = (Spinner) d.findViewById(R.id.spinner);
        touch(status, 1, 1, -1);
        status.setSelection(2);
        run(31, 57);
        until("pending only", () -> rows(d) == 1);
        listed(d, "Dosa day");
    }

    @Test
    public void anEmptyDashboardSaysSoForAllAndForAStatus() throws Exception {
        Store.User u = vendor();
        advert(u, 2, "Idli week");
        VendorDashBordActivity d = dashboard().get();
        listed(d, "Idli week");
        Spinner status = (Spinner) d.findViewById(R.id.spinner);
        touch(status, 1, 1, -1);
        status.setSelection(1);
        run(31, 57);
        until("none completed", () -> d.findViewById(R.id.tv_message).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(d));
        assertEquals("No adverts in this status", text(d, R.id.tv_message));

        vendor();
        VendorDashBordActivity empty = dashboard().get();
        until("no adverts", () -> empty.findViewById(R.id.tv_message).getVisibility() == View.VISIBLE);
        assertEquals("No adverts yet", text(empty, R.id.tv_message));
    }

    @Test
    public void aStaleSessionOnTheDashboardSignsOut() throws Exception {
        vendor();
        expireSession();
        dashboard();
        assertSignedOut();
    }

    @Test
    public void aLongDashboardLoadsTheNextPageAtItsEnd() throws Exception {
        Store.User u = vendor();
        for (int i = 1; i <= 12; i++) advert(u, 1, "Advert " + i);
        VendorDashBordActivity d = dashboard().get();
        until("first page", () -> rows(d) == 10);
        ((RecyclerView) d.findViewById(R.id.vendorlistdashbord)).scrollToPosition(9);
        run(31, 57);
        until("next page", () -> rows(d) == 12);
    }

    @Test
    public void aPostTappedWhileTheListReloadsOpensThePostScreen() throws Exception {
        Store.User u = vendor();
        advert(u, 2, "Idli week");
        VendorDashBordActivity d = dashboard().get();
        listed(d, "Idli week");
        d.onRefresh();
        click(d.findViewById(R.id.btn_post_ads));
        run(31, 57);
        listed(d, "Idli week");
        run(31, 55);
        openStarted(VendorPostAdvatisementActivity.class);
    }

    /** The post screen opened from the dashboard, with the categories answered; the dashboard then stops. */
    static VendorPostAdvatisementActivity postScreen() throws Exception {
        ActivityController<VendorDashBordActivity> d = dashboard();
        click(d.get().findViewById(R.id.btn_post_ads));
        run(31, 55);
        VendorPostAdvatisementActivity p = openStarted(VendorPostAdvatisementActivity.class);
        d.pause().stop();
        return p;
    }

    static Intent categoryPicked(Activity p, int button, String name) throws Exception {
        click(p.findViewById(button));
        Intent pick = forResult(p, VendorCategorySelectActivity.class);
        VendorCategorySelectActivity cats = open(VendorCategorySelectActivity.class, pick);
        View root = cats.getWindow().getDecorView();
        until(name + " listed", () -> row(root, R.id.rvCategoryList, R.id.tvcategory_title, name) != null);
        row(root, R.id.rvCategoryList, R.id.tvcategory_title, name).performClick();
        if (cats.isFinishing()) shadowOf(p).receiveResult(pick, shadowOf(cats).getResultCode(), shadowOf(cats).getResultIntent());
        return pick;
    }

    @Test
    public void aVendorPostsAnAdvertThatWaitsForPayment() throws Exception {
        Store.User u = vendor();
        VendorPostAdvatisementActivity p = postScreen();
        View root = p.getWindow().getDecorView();
        assertEquals("Dosa Corner", text(p, R.id.etoffered_by));
        assertEquals("INR", text(root, R.id.btnCurrency));

        File img = new File(app().getCacheDir(), "dosa.png");
        Files.write(img.toPath(), Files.readAllBytes(Paths.get("src/main/res/drawable/image.png")));
        click(p.findViewById(R.id.iv_offer_image));
        answer(p, AlbumSelectActivity.class, images(img));
        categoryPicked(p, R.id.btnCategory, "Food");
        assertEquals("Food", text(root, R.id.btnCategory));
        categoryPicked(p, R.id.btnCurrency, "US Dollar");
        assertEquals("Currently currency is available for INR", ShadowToast.getTextOfLatestToast());
        click(p.findViewById(R.id.btnSelectCity));
        answer(p, VendorRegionSelectActivity.class, new Intent().putExtra("RegionId", 1).putExtra("SelectedCity", "Bengaluru"));

        at(12.9716, 77.5946);
        click(p.findViewById(R.id.btnSelectLocation));
        Intent pickPlace = forResult(p, PlacePickerActivity.class);
        Activity place = open(PlacePickerActivity.class, pickPlace);
        shadowOf(p).receiveResult(pickPlace, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals("12.9716, 77.5946", text(p, R.id.etAddress));

        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 10);
        click(p.findViewById(R.id.etenddate));
        idle();
        AlertDialog dates = (AlertDialog) ((DialogFragment) p.getSupportFragmentManager().findFragmentByTag("TAG_DATETIME_FRAGMENT")).getDialog();
        find(dates.getWindow().getDecorView(), DatePicker.class).updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String endDay = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
        assertEquals(endDay, text(root, R.id.etenddate).substring(0, 10));

        type(p, R.id.etTitle, "Masala dosa");
        type(p, R.id.etDescription, "Crisp dosas all week");
        type(p, R.id.etPincode, "560001");
        keyword(p, "dosa");
        View bar = p.findViewById(R.id.priceseekbar);
        touch(bar, bar.getWidth() / 2f, 5, 50);
        int amount = Integer.parseInt(text(p, R.id.etamount));
        assertTrue(amount > 100 && amount < 5000);
        assertEquals("Total amount to pay :  " + (amount * 18 / 100.0 + amount), text(root, R.id.edtotalamountservicecharge));
        type(p, R.id.etclassone, "2");
        assertEquals("0.6", text(p, R.id.etclasstwo));

        click(p.findViewById(R.id.btnContinue));
        run(31, 56);
        Intent pay = started(PaymentActivity.class);
        VendorApi.VendorAdvert va = vendors().mine(u.id).get(0);
        assertEquals(va.a.id, ((VendorHistory) pay.getSerializableExtra("vendor_history")).getAdverd_id());
        assertEquals("Masala dosa", va.a.title);
        assertEquals(amount, va.costLimit);
        assertEquals(1, va.categoryId);
        assertEquals("Bengaluru", va.a.city);
        assertEquals(12.9716, va.a.lat, 1e-4);
        assertEquals("dosa", va.keywords);
        assertTrue(va.expiry.startsWith(endDay));
        assertNotNull(stored(va.a.url2));
        assertEquals(1, va.status());
        assertEquals(0, va.a.classType());
    }

    @Test
    public void theFormAsksForWhatIsMissing() throws Exception {
        vendor();
        VendorPostAdvatisementActivity p = postScreen();
        click(p.findViewById(R.id.btnContinue));
        assertEquals("Please select your city !", ShadowToast.getTextOfLatestToast());
        click(p.findViewById(R.id.btnSelectCity));
        answer(p, VendorRegionSelectActivity.class, new Intent().putExtra("RegionId", 1).putExtra("SelectedCity", "Bengaluru"));
        type(p, R.id.etAddress, "12 MG Road");
        type(p, R.id.etPincode, "560001");
        type(p, R.id.etTitle, "Masala dosa");
        type(p, R.id.etDescription, "Crisp dosas");
        click(p.findViewById(R.id.btnContinue));
        assertEquals("Please select your Category !", ShadowToast.getTextOfLatestToast());
        categoryPicked(p, R.id.btnCategory, "Food");
        click(p.findViewById(R.id.btnContinue));
        assertEquals("Please enter keywords!", ShadowToast.getTextOfLatestToast());
        keyword(p, "dosa");
        type(p, R.id.etclassone, "0.3");
        click(p.findViewById(R.id.btnContinue));
        assertEquals("Minimum class 1 click is 0.5", ShadowToast.getTextOfLatestToast());
        type(p, R.id.etclassone, "2");
        click(p.findViewById(R.id.btnContinue));
        assertEquals("Please Select Image!", ShadowToast.getTextOfLatestToast());
        assertTrue(vendors().mine(new LocalSession(app()).getUserId()).isEmpty());
    }

    /** The payment screen of the dashboard's pending row, its gateway token received. */
    static PaymentActivity paymentScreen(String title) throws Exception {
        ActivityController<VendorDashBordActivity> d = dashboard();
        listed(d.get(), title).findViewById(R.id.btn_viewpayment).performClick();
        PaymentActivity pay = openStarted(PaymentActivity.class);
        d.pause().stop();
        until("token received", () -> "Make Payment".equals(text(pay, R.id.btnMakePayment))
                && pay.findViewById(R.id.btnMakePayment).isEnabled());
        assertEquals("Cost : 1180.0", text(pay, R.id.tvAmount));
        click(pay.findViewById(R.id.btnMakePayment));
        return pay;
    }

    @Test
    public void theCheckoutTakesNoPaymentSoTheAdvertStaysUnpaidAndHidden() throws Exception {
        Store.User u = vendor();
        VendorApi.VendorAdvert va = advert(u, 1, "Dosa day");
        PaymentActivity pay = paymentScreen("Dosa day");
        Intent checkout = forResult(pay, PaymentDetailsActivity.class);
        Activity gateway = open(PaymentDetailsActivity.class, checkout);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gateway).getResultCode());
        shadowOf(pay).receiveResult(checkout, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        assertTrue(ShadowToast.showedToast("Oops!! Payment was cancelled"));
        run(31, 75);
        started(VendorDashBordActivity.class);
        assertTrue(ShadowToast.showedToast("Payment was not completed, your advert is not published"));
        assertEquals(Collections.singletonList("Failure"), va.payments);
        assertFalse(va.paid);
        assertEquals(1, va.status());
        assertEquals(0, va.a.classType());
    }

    @Test
    public void aPaymentReportedCompletePublishesTheAdvert() throws Exception {
        Store.User u = vendor();
        VendorApi.VendorAdvert va = advert(u, 1, "Dosa day");
        PaymentActivity pay = paymentScreen("Dosa day");
        Intent checkout = forResult(pay, PaymentDetailsActivity.class);
        // the test stands for a gateway that took the payment
        shadowOf(pay).receiveResult(checkout, Activity.RESULT_OK, new Intent().putExtra("orderId", "o1")
                .putExtra("transactionID", "t1").putExtra("paymentID", "p1"));
        run(31, 75);
        started(VendorDashBordActivity.class);
        assertTrue(ShadowToast.showedToast("Payment received, your advert is live"));
        assertTrue(va.paid);
        assertEquals(2, va.status());
        assertEquals(1, va.a.classType());
    }

    /** The report of the dashboard row with this title; the dashboard then stops. */
    static ActivityController<VendorReportActivity> report(String title) throws Exception {
        ActivityController<VendorDashBordActivity> d = dashboard();
        listed(d.get(), title).findViewById(R.id.btn_viewreport).performClick();
        ActivityController<VendorReportActivity> r = controller(VendorReportActivity.class, started(VendorReportActivity.class));
        d.pause().stop();
        return r;
    }

    @Test
    public void theReportCountsWhatUsersDidAndListsWhoClicked() throws Exception {
        Store.User u = vendor(), ann = user(true), bob = user(true);
        bob.display = "Bob Ray";
        VendorApi.VendorAdvert va = advert(u, 2, "Idli week");
        va.a.views.add(new UserAdvertsApi.Viewing(ann.id, 1, 2));
        va.a.views.add(new UserAdvertsApi.Viewing(bob.id, 2, 0.6f));
        va.a.revisits.add(ann.id);
        va.a.interests.add(bob.id);
        VendorReportActivity r = report("Idli week").get();
        View root = r.getWindow().getDecorView();
        until("counts shown", () -> "2".equals(text(root, R.id.tvserverclick)));
        assertEquals("1", text(root, R.id.tvserveradveridserevisit));
        assertEquals("0", text(root, R.id.tvserversactivaterrecount));
        assertEquals("1", text(root, R.id.tvserversactivaterintrest));
        assertEquals("2.6", text(root, R.id.tvserversactivateramount));
        assertNotNull(ReflectionHelpers.getField(r.findViewById(R.id.piechart), "data"));
        assertFalse(r.findViewById(R.id.getreactive).isEnabled());

        click(r.findViewById(R.id.tvserverclick));
        idle();
        View clicks = r.getSupportFragmentManager().findFragmentByTag("Dialog Fragment").getView();
        assertTrue(((UserClickDetailsFragment) r.getSupportFragmentManager().findFragmentByTag("Dialog Fragment")).getShowsDialog());
        assertEquals("Total Clicks", text(clicks, R.id.tv_vendoclick));
        run(31, 80);
        until("clickers listed", () -> row(clicks, R.id.vendorclicklist, R.id.tvUserDetails, "Bob Ray") != null);
        assertEquals(2, adapter(clicks, R.id.vendorclicklist).getItemCount());
    }

    @Test
    public void aCompletedAdvertIsRenewedIntoANewUnpaidOne() throws Exception {
        Store.User u = vendor();
        VendorApi.VendorAdvert old = advert(u, 3, "Vada fest");
        ActivityController<VendorReportActivity> rc = report("Vada fest");
        VendorReportActivity r = rc.get();
        assertTrue(r.findViewById(R.id.getreactive).isEnabled());
        click(r.findViewById(R.id.getreactive));
        run(31, 71);
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ar", "EG"));
        VendorRenewPostAdvatisementActivity renew;
        try {
            renew = openStarted(VendorRenewPostAdvatisementActivity.class);
        } finally {
            Locale.setDefault(locale);
        }
        rc.pause().stop();
        View root = renew.getWindow().getDecorView();
        assertEquals("Vada fest", text(renew, R.id.etTitle));
        assertEquals("Bengaluru", text(root, R.id.btnSelectCity));
        assertEquals("Food", text(root, R.id.btnCategory));
        assertEquals("1000", text(renew, R.id.etamount));
        assertEquals("Total amount to pay :  1180.0", text(root, R.id.edtotalamountservicecharge));
        assertEquals("dosa", ((TextView) ((ViewGroup) renew.findViewById(R.id.textlayout)).getChildAt(0)).getText().toString());
        keyword(renew, "vada");
        click(renew.findViewById(R.id.chekcbox));
        click(renew.findViewById(R.id.btnContinue));
        run(31, 56);
        started(PaymentActivity.class);
        List<VendorApi.VendorAdvert> mine = vendors().mine(u.id);
        assertEquals(2, mine.size());
        VendorApi.VendorAdvert renewed = mine.get(0);
        assertEquals("Vada fest", renewed.a.title);
        assertEquals(old.a.url2, renewed.a.url2);
        assertEquals("dosa, vada", renewed.keywords);
        assertEquals(2, renewed.advert3);
        assertEquals(1, renewed.status());
        assertEquals(3, old.status());
    }

    @Test
    public void anAdvertsDetailShowsItsPlaceOnTheMap() throws Exception {
        Store.User u = vendor();
        advert(u, 2, "Idli week");
        ActivityController<VendorDashBordActivity> d = dashboard();
        listed(d.get(), "Idli week").findViewById(R.id.btn_viewdetails).performClick();
        VendorHistoryDetailActivity h = openStarted(VendorHistoryDetailActivity.class);
        d.pause().stop();
        run(31, 76);
        View root = h.getWindow().getDecorView();
        until("detail shown", () -> "Idli week".equals(text(root, R.id.tv_title)));
        assertEquals("Food", text(root, R.id.tv_category));
        assertEquals("+919876543210", text(root, R.id.tv_mobile));
        assertEquals("MG Road", text(root, R.id.tv_address));
        assertEquals("18%", text(root, R.id.tv_serviceCharge));
        until("map marked", () -> ReflectionHelpers.getField(h, "mMap") != null);
        List<?> markers = ReflectionHelpers.getField(ReflectionHelpers.getField(h, "mMap"), "markers");
        assertEquals(1, markers.size());
    }
}
