package tordetec.com;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.ContestApi;
import backend.Store;
import tordetec.com.storage.LocalSession;
import tordetec.com.videoQuiz.QuestionActivity;
import tordetec.com.videoQuiz.VideoQuizSlotActivity;
import tordetec.com.videoQuiz.VideoQuizTimerActivity;
import tordetec.com.videoQuiz.VideoQuizWinnerListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quiz slots by date, reminders, Paytm number; playing a quiz; winners and runners. */
public class QuizTest extends ServerBase {

    static ContestApi data() {
        return ContestApi.of(server.store);
    }

    /** Runs every NetworkOperationService intent the app has started so far. */
    static void runStartedServices() {
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) runService(i);
    }

    static String dateRow(long t) {
        Date d = new Date(t);
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(d) + " : " + new SimpleDateFormat("dd-MMM-yyyy").format(d);
    }

    /** The slot screen once its slots (Op 35/3) are listed, as the hub opens it. */
    static VideoQuizSlotActivity slots() throws Exception {
        VideoQuizSlotActivity a = open(VideoQuizSlotActivity.class, new Intent());
        runStartedServices();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.quiz_slot_list);
        until("slots listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        return a;
    }

    /** The cards of the slot list's row for the date of t. */
    static List<View> cards(VideoQuizSlotActivity a, long t) throws Exception {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.quiz_slot_list);
        List<View> out = new ArrayList<>();
        until(dateRow(t) + " row", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (dateRow(t).equals(text(row, R.id.event_list_parent_date))) {
                    ViewPager pager = (ViewPager) row.findViewById(R.id.viewPager);
                    for (int j = 0; j < pager.getChildCount(); j++) out.add(pager.getChildAt(j));
                }
            }
            return !out.isEmpty();
        });
        return out;
    }

    /** Clicks the cards of the open slot's date (today, or tomorrow just before midnight) until one joins (Op 35/105). */
    static Intent join(VideoQuizSlotActivity a) throws Exception {
        long now = System.currentTimeMillis();
        for (long t : dateRow(now).equals(dateRow(now + 360000)) ? new long[]{now} : new long[]{now + 360000, now}) {
            for (View card : cards(a, t)) {
                card.findViewById(R.id.quiz_status).performClick();
                Intent i = request(35, 105);
                if (i != null) return i;
            }
        }
        throw new AssertionError("no slot to join");
    }

    /** Joins today's open slot and waits out the timer screen's countdown until the questions open. */
    static QuestionActivity play() throws Exception {
        runService(join(slots()));
        Intent timer = started(VideoQuizTimerActivity.class);
        VideoQuizTimerActivity t = open(VideoQuizTimerActivity.class, timer);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long wait = f.parse(timer.getStringExtra("quiz_start_time")).getTime() - f.parse(timer.getStringExtra("quiz_server_time")).getTime();
        assertTrue("countdown " + wait, wait > 60000 && wait <= 360000);
        idle(wait / 2);
        assertTrue(text(t, R.id.textViewTime).matches("0\\d:\\d\\d"));
        idle(wait / 2 + 1000);
        QuestionActivity q = openStarted(QuestionActivity.class);
        idle(71000);
        return q;
    }

    /** Answers the shown question (right, wrong or not at all) and waits for the next one. */
    static void answer(QuestionActivity q, int n, Boolean right) {
        assertEquals((n + 1) + "/3", text(q, R.id.tvQuestionCount));
        assertEquals((n + 1) + "." + ContestApi.QUESTIONS[n][0], text(q, R.id.tvQuestion));
        for (int id : new int[]{R.id.rbAnswer1, R.id.rbAnswer2, R.id.rbAnswer3, R.id.rbAnswer4}) {
            RadioButton b = (RadioButton) q.findViewById(id);
            if (right != null && right == b.getText().toString().equals(ContestApi.QUESTIONS[n][1])) {
                b.performClick();
                break;
            }
        }
        idle(14000);
    }

    static Dialog result(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(title, text(d, R.id.dialogtvAppTitle));
        return d;
    }

    @Test
    public void slotsByDateRemindersAndThePaytmNumber() throws Exception {
        Store.User u = signedIn();
        data().paytm.put(u.id, "9876501234");
        VideoQuizSlotActivity a = slots();
        long now = System.currentTimeMillis();
        for (long day : new long[]{now - 86400000L, now + 360000, now + 86400000L}) cards(a, day);
        assertEquals("9876501234", new LocalSession(app()).getSavePayTmNumber());

        shadowOf(a).clickMenuItem(R.id.ic_paytm);
        Dialog d = ShadowDialog.getLatestDialog();
        TextView number = (TextView) d.findViewById(R.id.etusermobile);
        assertEquals("9876501234", number.getText().toString());
        number.setText("12345");
        d.findViewById(R.id.btn_ok).performClick();
        assertTrue(ShadowToast.showedToast("Please Enter correct PayTm Number"));
        number.setText("9123456780");
        d.findViewById(R.id.btn_ok).performClick();
        toast("Your Paytm number is saved");
        assertEquals("9123456780", data().paytm.get(u.id));
        assertEquals("9123456780", new LocalSession(app()).getSavePayTmNumber());

        shadowOf(a).clickMenuItem(R.id.ic_reminder);
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.radioboth).performClick();
        d.findViewById(R.id.radioButton2).performClick();
        ((TextView) d.findViewById(R.id.etmobile)).setText("98765");
        d.findViewById(R.id.customDialogOk).performClick();
        assertTrue(ShadowToast.showedToast("Enter Valid 10 digit Number"));
        ((TextView) d.findViewById(R.id.etmobile)).setText("9876543210");
        d.findViewById(R.id.customDialogOk).performClick();
        run(35, 109);
        toast("You will be reminded of the next 2 quiz slots by email and SMS");
        assertEquals(3, data().reminders.get(u.id)[1]);
        assertEquals("9876543210", u.mobile);
    }

    @Test
    public void theSlotListOpensAtToday() throws Exception {
        signedIn();
        long now = System.currentTimeMillis();
        RecyclerView list = (RecyclerView) slots().findViewById(R.id.quiz_slot_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        // today has a slot unless the one six minutes ahead falls after midnight
        if (dateRow(now).equals(dateRow(now + 360000))) assertEquals(dateRow(now), text(list.getChildAt(0), R.id.event_list_parent_date));
    }

    @Test
    public void theSlotListReloadsOnReturn() throws Exception {
        signedIn();
        ActivityController<VideoQuizSlotActivity> c = Robolectric.buildActivity(VideoQuizSlotActivity.class, new Intent()).setup();
        run(35, 3);
        RecyclerView list = (RecyclerView) c.get().findViewById(R.id.quiz_slot_list);
        until("slots listed", () -> list.getAdapter() != null);
        RecyclerView.Adapter<?> before = list.getAdapter();
        c.pause().stop().restart().start().resume();
        run(35, 3);
        until("slots listed again", () -> list.getAdapter() != before);
    }

    @Test
    public void aBadTokenSignsOut() throws Exception {
        signedIn();
        expireSession();
        open(VideoQuizSlotActivity.class, new Intent());
        run(35, 3);
        assertSignedOut();
    }

    @Test
    public void allAnswersRightMakesAWinnerAndSavesTheResult() throws Exception {
        Store.User u = signedIn();
        QuestionActivity q = play();
        for (int n = 0; n < 3; n++) answer(q, n, true);
        Dialog d = result("Congratulations You are one of the Winner!");
        assertTrue(texts(d.getWindow().getDecorView()).endsWith("|Total questions: 3|Correct answers: 3|Wrong answers: 0|OK|"));
        d.findViewById(R.id.btnOk).performClick();
        assertTrue(q.isFinishing());
        Intent save = request(35, 107);
        assertEquals(1, save.getIntExtra("is_winner", 0));
        runService(save);
        started(VideoQuizSlotActivity.class);
        ContestApi.Slot slot = data().slots.get(save.getIntExtra("slot_id", 0));
        assertEquals(1, slot.results.size());
        assertEquals(u.id, slot.results.get(0).uid);
        assertEquals(1, slot.results.get(0).isWinner);
        runService(save);
        idle(1000);
        assertEquals(1, slot.results.size());
    }

    @Test
    public void oneMissIsARunnerAndMoreIsNoPrize() throws Exception {
        signedIn();
        QuestionActivity q = play();
        answer(q, 0, true);
        answer(q, 1, true);
        answer(q, 2, null);
        result("Congratulations You are one of the Runner!").findViewById(R.id.btnOk).performClick();
        Intent save = request(35, 107);
        assertEquals(2, save.getIntExtra("is_winner", 0));
        assertEquals(2, save.getIntExtra("correct_answers", 0));

        signedIn();
        q = play();
        answer(q, 0, false);
        answer(q, 1, true);
        answer(q, 2, false);
        result("Oh Dear! That Didn't go well chill.\nBetter luck next time!").findViewById(R.id.btnOk).performClick();
        assertNull(request(35, 107));
        started(VideoQuizSlotActivity.class);
    }

    @Test
    public void aQuestionWithoutTextIsShown() throws Exception {
        signedIn();
        String text = ContestApi.QUESTIONS[0][0];
        ContestApi.QUESTIONS[0][0] = null;
        try {
            assertEquals("1.", text(play(), R.id.tvQuestion));
        } finally {
            ContestApi.QUESTIONS[0][0] = text;
        }
    }

    @Test
    public void joiningLateOrWithoutJoiningGetsNoQuiz() throws Exception {
        signedIn();
        ContestApi.Slot started = new ContestApi.Slot();
        started.id = server.store.nextId();
        started.quizId = server.store.nextId();
        started.start = System.currentTimeMillis() - 60000;
        data().slots.put(started.id, started);
        runService(op(35, 105).putExtra("slot_id", started.id).putExtra("quiz_id", started.quizId));
        started(VideoQuizSlotActivity.class);
        assertTrue(ShadowToast.showedToast("You have joined the quiz late, please join one minute before from next time"));

        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        VideoQuizTimerActivity t = open(VideoQuizTimerActivity.class, new Intent().putExtra("quiz_id", started.quizId)
                .putExtra("quiz_start_time", now).putExtra("quiz_server_time", now));
        until("quiz refused", () -> "The quiz could not be loaded".equals(text(t, R.id.empty_view1)));
    }

    @Test
    public void winnersAndRunnersOfAPastSlot() throws Exception {
        signedIn();
        VideoQuizSlotActivity a = slots();
        View card = cards(a, System.currentTimeMillis() - 86400000L).get(0);
        TextView status = (TextView) card.findViewById(R.id.quiz_status);
        assertEquals("Winners", status.getText().toString());
        status.performClick();
        VideoQuizWinnerListActivity w = openStarted(VideoQuizWinnerListActivity.class);
        RecyclerView list = (RecyclerView) w.findViewById(R.id.quiz_slot_list);
        until("winners", () -> rows(list).size() == 2);
        assertEquals("[Priya Sharma Cost 250, Arjun Rao Cost 250]", rows(list).toString());
        w.findViewById(R.id.runnertab).performClick();
        until("runners", () -> rows(list).size() == 1);
        assertEquals("[Kavya Iyer Cost 50]", rows(list).toString());

        ContestApi.Slot unplayed = data().slots.values().stream().filter(s -> s.results.isEmpty() && !s.sponsor[0].isEmpty()).findFirst().get();
        VideoQuizWinnerListActivity none = open(VideoQuizWinnerListActivity.class, new Intent().putExtra("slot_id", unplayed.id));
        until("no winners", () -> none.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals("No winners for this slot", text(none, R.id.empty_view));
        assertEquals(unplayed.sponsor[0], text(none, R.id.title_text));
    }

    /** A slot of two days ago with this many winners and runners. */
    static ContestApi.Slot standings(int winners, int runners) {
        ContestApi.Slot s = new ContestApi.Slot();
        s.id = server.store.nextId();
        s.start = System.currentTimeMillis() - 2 * 86400000L;
        s.active = 3;
        for (int i = 0; i < winners + runners; i++) {
            ContestApi.Result r = new ContestApi.Result();
            r.isWinner = i < winners ? 1 : 2;
            r.name = "Player " + i;
            s.results.add(r);
        }
        data().slots.put(s.id, s);
        return s;
    }

    @Test
    public void winnersAnsweredAfterTheRunnerTabIsChosenStayOffIt() throws Exception {
        signedIn();
        ContestApi.Slot s = standings(2, 1);
        VideoQuizWinnerListActivity w;
        synchronized (server.store) { // the stand-in answers once the store is free
            w = open(VideoQuizWinnerListActivity.class, new Intent().putExtra("slot_id", s.id));
        }
        // the winners' answer waits on the main looper while the runner tab is chosen
        for (long end = System.currentTimeMillis() + 20000; shadowOf(Looper.getMainLooper()).isIdle(); Thread.sleep(5)) {
            assertTrue("winners answered", System.currentTimeMillis() < end);
        }
        RecyclerView list = (RecyclerView) w.findViewById(R.id.quiz_slot_list);
        synchronized (server.store) {
            w.findViewById(R.id.runnertab).performClick();
            idle();
            assertEquals("[]", rows(list).toString());
        }
        until("runners", () -> rows(list).size() == 1);
        assertEquals("[Player 2 Cost 50]", rows(list).toString());
    }

    @Test
    public void runnersPageOnAfterTheWinnersWereReadToTheEnd() throws Exception {
        signedIn();
        VideoQuizWinnerListActivity w = open(VideoQuizWinnerListActivity.class, new Intent().putExtra("slot_id", standings(20, 21).id));
        RecyclerView list = (RecyclerView) w.findViewById(R.id.quiz_slot_list);
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) w.findViewById(R.id.swipe_refresh_layout);
        until("winners read to the end", () -> rows(list).size() == 20 && !spinner.isRefreshing());
        w.findViewById(R.id.runnertab).performClick();
        until("second page of runners", () -> rows(list).size() == 21);
    }

    @Test
    public void unreachableWinnersEndTheWaitAndSaySoAndNothingRunsOnAfterLeaving() throws Exception {
        signedIn();
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
        ActivityController<VideoQuizWinnerListActivity> c;
        server.stop();
        try {
            c = Robolectric.buildActivity(VideoQuizWinnerListActivity.class, new Intent()).setup();
            toast("Something went wrong !");
        } finally {
            server.start(port);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        request(35, 3); // the slots refresh started on opening
        c.pause().stop().destroy();
        idle(121000);
        assertNull(request(35, 3));
    }

    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            out.add(((TextView) r.findViewById(R.id.winner_name)).getText() + " " + ((TextView) r.findViewById(R.id.total_amount)).getText());
        }
        return out;
    }
}
