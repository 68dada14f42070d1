package tordetec.com;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.NotificationsApi;
import backend.PostsApi;
import backend.SettingsApi;
import backend.Store;
import tordetec.com.fragments.NotificationFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The notifications tab: what other users did, pending follow requests. */
public class NotificationsTest extends ServerBase {

    /** What another user's app sends: a POST to the v14 path with that user's session. */
    static String as(Store.User u, String path, Object... kv) throws Exception {
        StringBuilder b = new StringBuilder("uid=" + u.id + "&apptoken=" + server.store.newSession(u));
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "index.php/v14/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(b.toString().getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int n; (n = in.read()) >= 0; ) out.write(n);
        }
        String answer = out.toString("UTF-8");
        assertTrue(answer, answer.contains("\"success\":1"));
        return answer;
    }

    /** Moves the user's notifications a minute back, as if they happened before the app asks (its "now" cursor is exclusive). */
    static void aMinuteAgo(Store.User u) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (NotificationsApi.Note n : NotificationsApi.of(server).list(u.id)) n.updated = f.format(f.parse(n.updated).getTime() - 60000);
    }

    static NotificationFragment opened() {
        return fragment(open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("nid", true)), NotificationFragment.class);
    }

    static RecyclerView list(NotificationFragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.notificationList);
    }

    /** The rows' texts, each bound as the list binds it. */
    static List<String> rows(NotificationFragment f) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list(f).getAdapter().getItemCount(); i++) l.add(text(row(f, i), R.id.tvTitle));
        return l;
    }

    @SuppressWarnings("unchecked")
    static View row(NotificationFragment f, int i) {
        RecyclerView rv = list(f);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static String pending(NotificationFragment f) {
        TextView t = (TextView) f.getView().findViewById(R.id.more);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
    }

    @Test
    public void theTabListsWhatOthersDidAndOpensItsTargets() throws Exception {
        Store.User me = signedIn(), ben = named("Ben"), cat = named("Cat"), dan = named("Dan");
        PostsApi.Post p = published(me, PostsApi.TEXT, "My day", PostsApi.PUBLIC);
        as(ben, "likeapost", "pid", p.id, "isliked", 1, "posted_by", me.id);
        as(cat, "likeapost", "pid", p.id, "isliked", 1, "posted_by", me.id);
        as(ben, "commentapost", "pid", p.id, "cmtmsg", "Nice one");
        as(cat, "trollapost", "pid", p.id, "istrolled", 1, "posted_by", me.id);
        as(ben, "followAnUser", "followed_uid", me.id, "source_created", 1);
        SettingsApi.settings(me).addProperty("profile_type", 2);
        as(dan, "followAnUser", "followed_uid", me.id, "source_created", 1);
        aMinuteAgo(me);

        final NotificationFragment f = opened();
        until("notifications", () -> list(f).getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList(dan.name() + " sent you follow request.", ben.name() + " started following you.", cat.name() + " trolled your post",
                ben.name() + " commented on your post.", cat.name() + " and 1 people nod your post"), rows(f));
        assertEquals("Requests : 1", pending(f));
        row(f, 4).performClick();
        assertEquals(p.id, started(PostDetailActivity.class).getIntExtra("PostId", 0));
        row(f, 1).performClick();
        assertEquals(me.id, started(FriendFollowerActivity.class).getIntExtra("friend_id", 0));
        row(f, 0).performClick();
        assertFalse(started(PendingRequestsActivity.class).getBooleanExtra("Status", true));
        f.getView().findViewById(R.id.more).performClick();
        started(PendingRequestsActivity.class);
    }

    @Test
    public void anEmptyTabThenPullingDownBringsNewerOnes() throws Exception {
        Store.User me = signedIn(), ben = named("Ben");
        PostsApi.Post p = published(me, PostsApi.TEXT, "Quiet day", PostsApi.PUBLIC);
        NotificationFragment f = opened();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) f.getView().findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        f.onRefresh();
        assertFalse(swipe.isRefreshing());
        assertEquals(0, list(f).getAdapter().getItemCount());
        assertNull(pending(f));

        as(ben, "commentapost", "pid", p.id, "cmtmsg", "First");
        aMinuteAgo(me);
        final NotificationFragment again = opened();
        until("first", () -> list(again).getAdapter().getItemCount() == 1);
        as(ben, "likeapost", "pid", p.id, "isliked", 1, "posted_by", me.id);
        again.onRefresh();
        until("newer", () -> list(again).getAdapter().getItemCount() >= 2);
        // The newer one goes on top; binding the last row asks for those older than it, and there are none.
        assertEquals(Arrays.asList(ben.name() + " nod your post", ben.name() + " commented on your post."), rows(again));
        SwipeRefreshLayout pulled = (SwipeRefreshLayout) again.getView().findViewById(R.id.swipe_refresh_layout);
        until("older ones asked for", () -> !pulled.isRefreshing());
        assertEquals(2, list(again).getAdapter().getItemCount());
    }
}
