package tordetec.com;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.PostsApi;
import backend.ReactionsApi;
import backend.Store;
import tordetec.com.model.PostItem;
import tordetec.com.storage.LocalStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nod, troll, who nodded / trolled, comments, reshare, share outside, edit / delete, hide / report. */
public class ReactionsTest extends ServerBase {

    static ReactionsApi reactions() {
        return ReactionsApi.of(server);
    }

    /** All texts of the first rows of the feed. */
    static String texts(MainActivity main, int rows) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(rows, adapter(main, R.id.postList).getItemCount()); i++) sb.append(texts(row(main, R.id.postList, i)));
        return sb.toString();
    }

    static void edit(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.etEditDialogText)).setText(text);
        d.findViewById(R.id.btnUpdate).performClick();
    }

    /** Another user's comment on the post, as the server keeps it; gives the post's comments. */
    static List<ReactionsApi.Comment> commentOf(Store.User u, PostsApi.Post p, String text) {
        ReactionsApi.Comment c = new ReactionsApi.Comment();
        c.id = server.store.nextId();
        c.pid = p.id;
        c.uid = u.id;
        c.text = text;
        List<ReactionsApi.Comment> l = new ArrayList<>(Collections.singletonList(c));
        reactions().comments.put(p.id, l);
        return l;
    }

    @Test
    public void nodAndTrollAPostThenTheFeedShowsTheCountsAndTheFlags() throws Exception {
        Store.User me = signedIn(), other = user(true);
        final PostsApi.Post p = published(other, PostsApi.TEXT, "Nod or troll me", PostsApi.PUBLIC);
        p.likedBy.add(user(true).id);
        MainActivity main = feed();
        View card = row(main, R.id.postList, 0);
        assertTrue(text(card, R.id.tvPostText).contains("Nod or troll me"));
        card.findViewById(R.id.like_heart).performClick();
        assertEquals("2", text(card, R.id.likesCount));
        assertEquals(p.owner, run(2, 0).getIntExtra("uid", 0));
        card.findViewById(R.id.btnTroll).performClick();
        run(12, 0);
        until("nod and troll stored", () -> p.likedBy.contains(me.id) && p.trolledBy.contains(me.id));
        ReactionsApi.Action last = reactions().actions.get(reactions().actions.size() - 1);
        assertEquals(ReactionsApi.TROLL + " " + me.id + " " + other.id, last.kind + " " + last.actor + " " + last.owner);

        card = row(feed(), R.id.postList, 0);
        assertEquals("2", text(card, R.id.likesCount));
        assertEquals("1", text(card, R.id.trollCount));
        assertTrue(card.findViewById(R.id.like_heart).isSelected());
        card.findViewById(R.id.like_heart).performClick();
        run(2, 0);
        until("nod taken back", () -> !p.likedBy.contains(me.id));
        assertEquals(1, p.likedBy.size());
    }

    @Test
    public void aTrollWithAnExpiredSessionSignsOut() throws Exception {
        signedIn();
        final PostsApi.Post p = published(user(true), PostsApi.TEXT, "Troll me", PostsApi.PUBLIC);
        View card = row(feed(), R.id.postList, 0);
        expireSession();
        card.findViewById(R.id.btnTroll).performClick();
        run(12, 0);
        assertSignedOut();
        assertTrue(p.trolledBy.isEmpty());
    }

    @Test
    public void whoNoddedAndWhoTrolledListTheUsersNewestFirst() throws Exception {
        signedIn();
        Store.User other = user(true), ann = user(true), bob = user(true), cat = user(true);
        bob.first = "Bob";
        PostsApi.Post p = published(other, PostsApi.TEXT, "Who likes this", PostsApi.PUBLIC);
        p.likedBy.add(ann.id);
        p.likedBy.add(bob.id);
        p.trolledBy.add(cat.id);
        row(feed(), R.id.postList, 0).findViewById(R.id.likesCount).performClick();
        final ActionsActivity a = openStarted(ActionsActivity.class);
        run(2, 3);
        until("nods", () -> adapter(a, R.id.likeList).getItemCount() == 2);
        assertTrue(text(row(a, R.id.likeList, 0), R.id.tvTitle).contains(bob.name()));
        run(2, 3);
        Thread.sleep(300);
        idle();
        assertEquals(2, adapter(a, R.id.likeList).getItemCount());

        ((RadioGroup) a.findViewById(R.id.segmented2)).check(R.id.btntrolls);
        idle();
        run(12, 3);
        until("trolls", () -> a.findViewById(R.id.trollList) != null && adapter(a, R.id.trollList).getItemCount() == 1);
        assertTrue(text(row(a, R.id.trollList, 0), R.id.tvTitle).contains(cat.name()));
    }

    @Test
    public void aPostWithoutNodsSaysSo() throws Exception {
        signedIn();
        published(user(true), PostsApi.TEXT, "Nobody nodded", PostsApi.PUBLIC);
        row(feed(), R.id.postList, 0).findViewById(R.id.likesText).performClick();
        final ActionsActivity a = openStarted(ActionsActivity.class);
        run(2, 3);
        until("empty text", () -> "No nods yet".equals(text(a, R.id.empty_list)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_list).getVisibility());
    }

    @Test
    public void commentThenEditAndDeleteTheOwnCommentButNotOthers() throws Exception {
        Store.User me = signedIn(), owner = user(true);
        final PostsApi.Post p = published(owner, PostsApi.TEXT, "Talk to me", PostsApi.PUBLIC);
        row(feed(), R.id.postList, 0).findViewById(R.id.btnComment).performClick();
        final ActionsActivity a = openStarted(ActionsActivity.class);
        run(3, 3);
        until("no comments yet", () -> "No comments on this post yet".equals(text(a, R.id.empty_list)));
        ((TextView) a.findViewById(R.id.etCommentText)).setText("  First!  ");
        a.findViewById(R.id.btnPostComment).performClick();
        run(3, 0);
        until("comment shown", () -> adapter(a, R.id.commentsList).getItemCount() == 1);
        View c = row(a, R.id.commentsList, 0);
        assertEquals("First!", text(c, R.id.tvComment));
        assertEquals(View.VISIBLE, c.findViewById(R.id.iv_more).getVisibility());
        final List<ReactionsApi.Comment> stored = reactions().comments.get(p.id);
        assertEquals(me.id, stored.get(0).uid);
        assertEquals(1, p.comments);

        c.findViewById(R.id.iv_more).performClick();
        choose(0);
        edit("First, and edited");
        run(3, 1);
        until("edited", () -> "First, and edited".equals(stored.get(0).text));
        until("row edited", () -> "First, and edited".equals(text(row(a, R.id.commentsList, 0), R.id.tvComment)));

        row(a, R.id.commentsList, 0).findViewById(R.id.iv_more).performClick();
        choose(1);
        run(3, 2);
        until("deleted", () -> stored.isEmpty() && adapter(a, R.id.commentsList).getItemCount() == 0);
        assertEquals(0, p.comments);

        commentOf(owner, p, "Thanks for coming");
        row(feed(), R.id.postList, 0).findViewById(R.id.btnComment).performClick();
        final ActionsActivity again = openStarted(ActionsActivity.class);
        Intent page = requested(3, 3);
        ((TextView) again.findViewById(R.id.etCommentText)).setText("Before the page");
        again.findViewById(R.id.btnPostComment).performClick();
        Intent create = requested(3, 0);
        runService(page);
        until("the owner's comment", () -> adapter(again, R.id.commentsList).getItemCount() == 1);
        runService(create);
        until("and mine", () -> adapter(again, R.id.commentsList).getItemCount() == 2);
        assertEquals("Before the page", text(row(again, R.id.commentsList, 0), R.id.tvComment));
        View theirs = row(again, R.id.commentsList, 1);
        assertEquals("Thanks for coming", text(theirs, R.id.tvComment));
        assertEquals(View.GONE, theirs.findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.GONE, theirs.findViewById(R.id.btn_delete).getVisibility());
    }

    @Test
    public void emptyCommentIsRefusedAndThePostOwnerMayDeleteOthersComments() throws Exception {
        Store.User me = signedIn(), guest = user(true);
        final PostsApi.Post p = published(me, PostsApi.TEXT, "My own post", PostsApi.PUBLIC);
        final List<ReactionsApi.Comment> stored = commentOf(guest, p, "Rude words");
        row(feed(), R.id.postList, 0).findViewById(R.id.commentsCount).performClick();
        final ActionsActivity a = openStarted(ActionsActivity.class);
        run(3, 3);
        until("their comment", () -> adapter(a, R.id.commentsList).getItemCount() == 1);
        ((TextView) a.findViewById(R.id.etCommentText)).setText("   ");
        a.findViewById(R.id.btnPostComment).performClick();
        assertEquals("Nothing to post!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedService());

        View c = row(a, R.id.commentsList, 0);
        assertEquals(View.GONE, c.findViewById(R.id.iv_more).getVisibility());
        c.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(3, 2);
        until("deleted by the post owner", () -> stored.isEmpty() && adapter(a, R.id.commentsList).getItemCount() == 0);
    }

    @Test
    public void reshareAVideoInPublicAndATextPostWithFollowers() throws Exception {
        Store.User me = signedIn(), other = named("Ben");
        PostsApi.Post text = published(other, PostsApi.TEXT, "Share my words", PostsApi.PUBLIC);
        PostsApi.Post video = published(other, PostsApi.VIDEO, "Share my clip", 4);
        SocialTest.follow(me, other);
        MainActivity main = feed();
        row(main, R.id.postList, 0).findViewById(R.id.btnShare).performClick();
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        choose(1);
        assertEquals("Sharing..", ShadowToast.getTextOfLatestToast());
        run(0, 0);
        PostsApi.Post shared = mine(me, video.id);
        assertEquals(2, shared.pType);
        assertEquals(PostsApi.PUBLIC, shared.vbt);
        assertEquals(video.id, shared.rpid);
        assertEquals(other.id, shared.ruid);
        assertEquals(video.media.get(0).url, shared.media.get(0).url);
        until("no failed post kept", () -> LocalStorage.getInstance().getPostFailedPostItemsList().isEmpty());

        row(main, R.id.postList, 1).findViewById(R.id.btnShare).performClick();
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        choose(0);
        run(0, 0);
        shared = mine(me, shared.id);
        assertEquals(text.id, shared.rpid);
        assertEquals(4, shared.vbt);
        assertEquals("Share my words", shared.text);
        View top = row(feed(), R.id.postList, 0);
        assertTrue(text(top, R.id.tvTitle), text(top, R.id.tvTitle).contains(other.name()));
    }

    @Test
    public void theSharersNameOpensTheSharersProfile() throws Exception {
        signedIn();
        Store.User ben = named("Ben"), cat = named("Cat");
        PostsApi.Post shared = published(ben, PostsApi.TEXT, "Cat's words", PostsApi.PUBLIC);
        shared.pType = 2;
        shared.ruid = cat.id;
        shared.runame = cat.name();
        TextView title = (TextView) row(feed(), R.id.postList, 0).findViewById(R.id.tvTitle);
        Spanned s = (Spanned) title.getText();
        for (ClickableSpan c : s.getSpans(0, s.length(), ClickableSpan.class)) if (s.getSpanStart(c) == 0) c.onClick(title);
        assertEquals(ben.id, started(NonFriendProfileActivity.class).getIntExtra("uid", 0));
    }

    /** The first post of this user newer than post id after, once the server has it. */
    static PostsApi.Post mine(final Store.User u, final int after) throws Exception {
        final PostsApi.Post[] p = new PostsApi.Post[1];
        until("new post of " + u.id, () -> {
            synchronized (posts().posts) {
                p[0] = posts().posts.values().stream().filter(x -> x.owner == u.id && x.id > after).findFirst().orElse(null);
            }
            return p[0] != null;
        });
        return p[0];
    }

    @Test
    public void shareOutsideSendsTheVideoLink() throws Exception {
        signedIn();
        PostsApi.Post video = published(user(true), PostsApi.VIDEO, "Look at this", PostsApi.PUBLIC);
        row(feed(), R.id.postList, 0).findViewById(R.id.btnSharing).performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String url = video.media.get(0).url;
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void editThenDeleteTheOwnPost() throws Exception {
        Store.User me = signedIn();
        final PostsApi.Post p = published(me, PostsApi.TEXT, "Typo in here", 4);
        MainActivity main = feed();
        View card = row(main, R.id.postList, 0);
        popup(card.findViewById(R.id.iv_more), "Edit");
        edit("  No typo in here  ");
        run(0, 1);
        until("edited", () -> "No typo in here".equals(p.text) && "Updated !".equals(ShadowToast.getTextOfLatestToast()));

        int rows = adapter(main, R.id.postList).getItemCount();
        popup(card.findViewById(R.id.iv_more), "Delete");
        assertEquals(rows - 1, adapter(main, R.id.postList).getItemCount());
        run(0, 2);
        until("deleted", () -> posts().post(p.id) == null);
        assertFalse(texts(feed(), 10).contains("No typo in here"));
    }

    @Test
    public void anEmptyEditIsNotSent() throws Exception {
        Store.User me = signedIn();
        published(me, PostsApi.TEXT, "Keep me", 4);
        popup(row(feed(), R.id.postList, 0).findViewById(R.id.iv_more), "Edit");
        edit("");
        assertEquals("Nothing to post!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void hideOnePostAndReportAnotherAsSpamAndBothLeaveTheFeed() throws Exception {
        Store.User me = signedIn(), other = user(true);
        final PostsApi.Post dull = published(other, PostsApi.TEXT, "Dull post", PostsApi.PUBLIC);
        final PostsApi.Post spam = published(other, PostsApi.TEXT, "Buy cheap watches", PostsApi.PUBLIC);
        MainActivity main = feed();
        int rows = adapter(main, R.id.postList).getItemCount();
        popup(row(main, R.id.postList, 0).findViewById(R.id.iv_more), "Report");
        Dialog report = ShadowDialog.getLatestDialog();
        ((RadioGroup) report.findViewById(R.id.radiogroup)).check(R.id.radioButton3);
        report.findViewById(R.id.btn_report).performClick();
        run(0, 22);
        until("reported", () -> spam.hiddenBy.contains(me.id));
        ReactionsApi.Report r = reactions().reports.get(reactions().reports.size() - 1);
        assertEquals(spam.id + " " + me.id + " 3 1", r.pid + " " + r.uid + " " + r.reason + " " + r.origin);

        View top = row(main, R.id.postList, 0);
        assertTrue(texts(top).contains("Dull post"));
        popup(top.findViewById(R.id.iv_more), "Hide");
        assertEquals(rows - 2, adapter(main, R.id.postList).getItemCount());
        run(0, 21);
        until("hidden", () -> dull.hiddenBy.contains(me.id));
        String feed = texts(feed(), 10);
        assertFalse(feed.contains("Dull post") || feed.contains("Buy cheap watches"));

        LocalStorage db = LocalStorage.getInstance();
        for (PostsApi.Post p : new PostsApi.Post[]{dull, spam}) {
            PostItem item = new PostItem();
            item.setPostId(p.id);
            item.setUserId(other.id);
            item.setStatus(1);
            db.insertPostItem(item, true);
        }
        db.hidePost(dull.id);
        assertEquals(1, db.getPostItemsList().size());
        assertEquals(spam.id, db.getPostItemsList(other.id).get(0).getPostId());
    }
}
