package tordetec.com;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Store;
import backend.UserAdvertsApi;
import cn.pedant.SweetAlert.SweetAlertDialog;
import tordetec.com.adverts.usermodule.AddBankDetails;
import tordetec.com.adverts.usermodule.AdverdMoneyTransaction;
import tordetec.com.adverts.usermodule.AdverdPointsTransaction;
import tordetec.com.adverts.usermodule.AdverdUserHistoryMain;
import tordetec.com.adverts.usermodule.AdverdUserWallet;
import tordetec.com.adverts.usermodule.BankSelectActivity;
import tordetec.com.adverts.usermodule.UserMobileVerfication;
import tordetec.com.adverts.usermodule.UserTansactionConfirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tordetec.com.AdvertsTest.ads;

/** The wallet behind a mobile OTP, withdrawal to Paytm or a bank, transactions, AdverdUserWallet and AccountDetailsActivity. */
public class WalletTest extends ServerBase {

    /** A signed-in user with a verified mobile and this much money and points. */
    static UserAdvertsApi.Wallet wallet(float money, float points) {
        Store.User u = signedIn();
        UserAdvertsApi.Wallet w = ads().wallet(u.id);
        w.mobile = "9876543210";
        w.money = money;
        w.points = points;
        return w;
    }

    static UserMobileVerfication otpScreen() throws Exception {
        MainActivity main = hub();
        main.findViewById(R.id.tv_drawer_wallet).performClick();
        run(32, 73);
        UserMobileVerfication v = openStarted(UserMobileVerfication.class);
        assertEquals("Please verify your mobile number to open your wallet", ShadowToast.getTextOfLatestToast());
        type(v, R.id.etusermobile, "9876543210");
        assertEquals(View.VISIBLE, v.findViewById(R.id.btusergetopt).getVisibility());
        v.findViewById(R.id.btusergetopt).performClick();
        return v;
    }

    /** The OTP the server has sent to this user (from the wallet's or the vendors' OTPs). */
    static UserAdvertsApi.Otp smsTo(Map<Integer, UserAdvertsApi.Otp> otps, int uid) throws Exception {
        final UserAdvertsApi.Otp[] sms = new UserAdvertsApi.Otp[1];
        until("OTP sent", () -> {
            for (UserAdvertsApi.Otp o : otps.values()) if (o.uid == uid) sms[0] = o;
            return sms[0] != null;
        });
        return sms[0];
    }

    @Test
    public void walletOpensOnceTheMobileIsVerifiedByOtp() throws Exception {
        Store.User u = signedIn();
        ads().wallet(u.id).points = 5;
        UserMobileVerfication v = otpScreen();
        UserAdvertsApi.Otp sms = smsTo(ads().otps, u.id);
        assertEquals("+919876543210", sms.phone);
        until("OTP id kept", () -> v.findViewById(R.id.btusertimer).getVisibility() == View.VISIBLE);
        type(v, R.id.etuserotp, sms.code);
        v.findViewById(R.id.btuserverfied).performClick();
        dialogShowing(SweetAlertDialog.class).findViewById(R.id.confirm_button).performClick();
        assertEquals("9876543210", ads().wallet(u.id).mobile);
        Activity w = openStarted(UserWalletActivity.class);
        until("balance shown", () -> " Available balance : \u20b9 0.0".equals(text(w, R.id.tv_balance)));
        assertEquals(" Points : 5", text(w, R.id.tv_points));

        MainActivity main = hub();
        main.findViewById(R.id.tv_drawer_wallet).performClick();
        run(32, 73);
        started(UserWalletActivity.class);
    }

    @Test
    public void aWrongOtpIsRefused() throws Exception {
        Store.User u = signedIn();
        UserMobileVerfication v = otpScreen();
        UserAdvertsApi.Otp sms = smsTo(ads().otps, u.id);
        until("OTP id kept", () -> v.findViewById(R.id.btusertimer).getVisibility() == View.VISIBLE);
        type(v, R.id.etuserotp, "1111".equals(sms.code) ? "2222" : "1111");
        v.findViewById(R.id.btuserverfied).performClick();
        toast("The OTP you entered is not valid");
        assertNull(ads().wallet(u.id).mobile);
    }

    static UserTansactionConfirmation withdrawScreen() throws Exception {
        Activity w = open(UserWalletActivity.class);
        until("balance kept", () -> !"".equals(new tordetec.com.storage.LocalSession(app()).getSaveWalletBal()));
        GridView grid = (GridView) w.findViewById(R.id.gv);
        grid.getAdapter().getView(0, null, grid).performClick();
        return openStarted(UserTansactionConfirmation.class);
    }

    static void withdraw(Activity t, String amount) {
        type(t, R.id.withdraw_amt, amount);
        t.findViewById(R.id.btnContinue).performClick();
    }

    @Test
    public void withdrawalToPaytmLowersTheBalance() throws Exception {
        UserAdvertsApi.Wallet w = wallet(250, 0);
        UserTansactionConfirmation t = withdrawScreen();
        assertEquals(" \u20b9 250.0", text(t, R.id.amount));
        withdraw(t, "50");
        assertEquals("Withdrawal amount should be greather than or equal to \u20b9 100 ", ShadowToast.getTextOfLatestToast());
        withdraw(t, "300");
        assertEquals("Amount is greater than your wallet balance", ShadowToast.getTextOfLatestToast());
        withdraw(t, "200");
        until("success shown", () -> "Success!".equals(shown(R.id.dialogSuccess)));
        assertEquals("Your withdrawal request of \u20b9 200 to your Paytm is submitted", shown(R.id.dialogDescription));
        assertEquals(50f, w.money, 0.001);
        assertEquals(2, w.moneyTxns.get(0).type);
        dialogShowing(android.app.Dialog.class).findViewById(R.id.btn_ok).performClick();
        assertTrue(t.isFinishing());
    }

    @Test
    public void theServerRefusesMoreThanTheBalance() throws Exception {
        UserAdvertsApi.Wallet w = wallet(250, 0);
        UserTansactionConfirmation t = withdrawScreen();
        w.money = 120;
        withdraw(t, "200");
        until("refusal shown", () -> "Oops!".equals(shown(R.id.dialogSuccess)));
        assertEquals("Amount is greater than your wallet balance", shown(R.id.dialogDescription));
        assertEquals(120f, w.money, 0.001);
    }

    @Test
    public void bankDetailsAreAddedOnceThenWithdrawalOpens() throws Exception {
        UserAdvertsApi.Wallet w = wallet(250, 0);
        Activity wallet = open(AdverdUserWallet.class);
        wallet.findViewById(R.id.cash_earn).performClick();
        AddBankDetails add = openStarted(AddBankDetails.class);
        add.findViewById(R.id.tvSelectBank).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        BankSelectActivity banks = open(BankSelectActivity.class, pick.intent);
        View root = banks.getWindow().getDecorView();
        until("banks listed", () -> row(root, R.id.rvBankList, R.id.bank_name, "HDFC Bank") != null);
        row(root, R.id.rvBankList, R.id.bank_name, "HDFC Bank").findViewById(R.id.bank_name).performClick();
        shadowOf(add).receiveResult(pick.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("HDFC Bank", text(add, R.id.tvSelectBank));
        type(add, R.id.etAccHolderName, "Ann Lee");
        type(add, R.id.etAccNumber, "123456789012");
        type(add, R.id.etConfirmAccNumber, "123456789013");
        type(add, R.id.etIfsc, "hdfc0000123");
        type(add, R.id.etBranch, "MG Road");
        add.findViewById(R.id.btnSaveBank).performClick();
        assertEquals("Account numbers do not match", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etConfirmAccNumber, "123456789012");
        add.findViewById(R.id.btnSaveBank).performClick();
        toast("Your bank details are saved");
        assertEquals("HDFC0000123", w.bank.get("ifsc"));
        assertEquals("2", w.bank.get("bank_id"));

        wallet.findViewById(R.id.cash_earn).performClick();
        assertEquals("123456789012", started(UserTansactionConfirmation.class).getStringExtra("AccNo"));
    }

    static ListView rows(final Activity a) throws Exception {
        final ListView l = (ListView) a.findViewById(R.id.listview);
        until("rows", () -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
        return l;
    }

    static String cell(ListView l, int position, int id) {
        Adapter ad = l.getAdapter();
        return ((TextView) ad.getView(position, null, l).findViewById(id)).getText().toString();
    }

    @Test
    public void moneyAndPointsTransactionsNewestFirst() throws Exception {
        UserAdvertsApi.Wallet w = wallet(150, 5);
        w.moneyTxns.add(new UserAdvertsApi.Txn(1, 250, 250));
        w.moneyTxns.add(new UserAdvertsApi.Txn(2, 100, 150));
        w.pointsTxns.add(new UserAdvertsApi.Txn(1, 5, 5));
        Activity money = open(AdverdMoneyTransaction.class);
        run(32, 66);
        ListView l = rows(money);
        assertEquals(2, l.getAdapter().getCount());
        assertEquals("\u20b9 100.0", cell(l, 0, R.id.credit));
        assertEquals("\u20b9 150.0", cell(l, 0, R.id.totalamt));
        assertTrue(cell(l, 0, R.id.earned).startsWith("Withdraw "));
        assertEquals("Earned", cell(l, 1, R.id.earned));
        Activity points = open(AdverdPointsTransaction.class);
        run(32, 67);
        assertEquals("5 pts", cell(rows(points), 0, R.id.points));
    }

    @Test
    public void transactionsUpdateAfterLeavingAndComingBack() throws Exception {
        UserAdvertsApi.Wallet w = wallet(250, 0);
        w.moneyTxns.add(new UserAdvertsApi.Txn(1, 250, 250));
        final ActivityController<AdverdMoneyTransaction> money = Robolectric.buildActivity(AdverdMoneyTransaction.class).setup();
        run(32, 66);
        assertEquals(1, rows(money.get()).getAdapter().getCount());
        money.pause().stop();
        w.moneyTxns.add(new UserAdvertsApi.Txn(2, 100, 150));
        money.restart().start().resume();
        run(32, 66);
        until("the new transaction", () -> rows(money.get()).getAdapter().getCount() == 2);
    }

    @Test
    public void noTransactionsShowsTheEmptyText() throws Exception {
        wallet(0, 0);
        final Activity money = open(AdverdMoneyTransaction.class);
        run(32, 66);
        until("empty text", () -> money.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("View adverts to update your transaction history", text(money, R.id.empty_view));
    }

    @Test
    public void advertWalletAndAccountDetailsOpenWithTheBalance() throws Exception {
        wallet(2.5f, 5);
        final Activity wallet = open(AdverdUserWallet.class);
        until("cash shown", () -> "Cash Earned : \u20b9 2.5".equals(text(wallet, R.id.cashlabel)));
        assertEquals("Points Earned : 5", text(wallet, R.id.pointslabel));
        wallet.findViewById(R.id.history).performClick();
        started(AdverdUserHistoryMain.class);
        final Activity account = open(AccountDetailsActivity.class);
        until("balance shown", () -> "BAL : \u20b9 2.5".equals(text(account, R.id.balance)));
    }
}
