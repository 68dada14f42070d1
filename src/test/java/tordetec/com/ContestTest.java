package tordetec.com;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.ContestApi;
import backend.Store;
import cn.iwgang.countdownview.CountdownView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Queen contest: contestants, votes, countdown; registering for it. */
public class ContestTest extends ServerBase {

    static ContestApi data() {
        return ContestApi.of(server.store);
    }

    static ContestApi.Entry entry(String name, int votes) {
        ContestApi.Entry e = new ContestApi.Entry();
        e.id = server.store.nextId();
        e.uid = user(true).id;
        e.name = name;
        e.city = "Pune";
        e.votes = votes;
        data().entries.put(e.id, e);
        return e;
    }

    /** The contest screen once its list (Op 33/82) has arrived. */
    static ActivityController<BrandQueenContestActivity> contest() throws Exception {
        ActivityController<BrandQueenContestActivity> c = Robolectric.buildActivity(BrandQueenContestActivity.class, new Intent()).setup();
        runStartedService();
        until("contest answer", () -> !c.get().swipeRefreshLayout.isRefreshing() && !c.get().isFinishing()
                && (c.get().user_list.getAdapter().getItemCount() > 0 || c.get().mtimerlayout.getVisibility() == View.VISIBLE));
        return c;
    }

    static View row(BrandQueenContestActivity a, String name) throws Exception {
        final RecyclerView list = a.user_list;
        final View[] found = new View[1];
        until(name + " listed", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(text(list.getChildAt(i), R.id.tvTitle))) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String snackbar(BrandQueenContestActivity a) {
        TextView t = (TextView) a.coordinatorLayout.findViewById(R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.tvTitle));
        return out;
    }

    @Test
    public void contestantsByVotesVoteOnceAndCountdownToTheEnd() throws Exception {
        signedIn();
        String n = "Queen" + System.nanoTime();
        ContestApi.Entry low = entry(n + " Low", 1), high = entry(n + " High", 3);
        BrandQueenContestActivity a = contest().get();
        View lowRow = row(a, low.name);
        List<String> names = names(a.user_list);
        assertTrue(names.indexOf(high.name) < names.indexOf(low.name));
        long left = ((CountdownView) a.findViewById(R.id.cv_countdownViewTestHasBg)).getRemainTime();
        assertTrue("countdown " + left, left > 4 * 86400000L && left <= 5 * 86400000L);

        lowRow.findViewById(R.id.iv_vote).performClick();
        runStartedService();
        until("vote counted", () -> ("Your vote for " + low.name + " is counted").equals(snackbar(a)));
        assertEquals(2, low.votes);
        View voted = row(a, low.name);
        assertEquals("Voted", text(voted, R.id.iv_vote));
        assertEquals("Total Votes: 2", text(voted, R.id.tvVotes));

        row(a, high.name).findViewById(R.id.iv_vote).performClick();
        runStartedService();
        until("second vote refused", () -> "You have already voted in this contest".equals(snackbar(a)));
        assertEquals(3, high.votes);

        a.onRefresh();
        runStartedService();
        until("refreshed", () -> !a.swipeRefreshLayout.isRefreshing());
        Button highVote = (Button) row(a, high.name).findViewById(R.id.iv_vote);
        assertEquals("Total Votes: 3", text(row(a, high.name), R.id.tvVotes));
        assertFalse(highVote.isEnabled());
    }

    @Test
    public void noContestantsShowsTheLastWinnerAndABadTokenSignsOut() throws Exception {
        signedIn();
        data().entries.clear();
        ContestApi.Entry w = new ContestApi.Entry();
        w.uid = user(true).id;
        w.name = "Queen" + System.nanoTime();
        w.votes = 12;
        data().lastWinner = w;
        BrandQueenContestActivity a = contest().get();
        assertEquals(View.VISIBLE, a.mtimerlayout.getVisibility());
        assertEquals(w.name, a.mwinnername.getText().toString());
        assertEquals("Crowned with 12 votes", a.mwinnerdesc.getText().toString());
        assertEquals("Registrations are open", a.mempty_view1.getText().toString());

        expireSession();
        open(BrandQueenContestActivity.class, new Intent());
        runStartedService();
        assertSignedOut();
    }

    @Test
    public void registeringAddsTheContestantToTheList() throws Exception {
        Store.User u = signedIn();
        ActivityController<BrandQueenContestActivity> c = contest();
        c.get().btn_reg.performClick();
        QueenContestRegistrationActivity reg = openStarted(QueenContestRegistrationActivity.class);
        String name = "Riya" + System.nanoTime();
        type(reg, R.id.etContestName, name);
        type(reg, R.id.etContestMobile, "9876543210");
        type(reg, R.id.etContestInfo, "Dancer and painter");
        reg.findViewById(R.id.btnContestRegister).performClick();
        assertTrue(ShadowToast.showedToast("Please fill in all the fields"));
        assertNull(shadowOf(app()).getNextStartedService());

        type(reg, R.id.etContestCity, "Jaipur");
        reg.findViewById(R.id.btnContestRegister).performClick();
        runStartedService();
        until("registered", reg::isFinishing);
        assertTrue(ShadowToast.showedToast("You are registered for the contest"));

        c.pause().stop().restart().start().resume();
        runStartedService();
        View row = row(c.get(), name);
        assertEquals("Jaipur", text(row, R.id.tvLocation));
        assertEquals(u.id, data().entries.values().stream().filter(e -> e.name.equals(name)).findFirst().get().uid);
    }
}
