package tordetec.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.PostsApi;
import backend.SettingsApi;
import backend.SocialApi;
import backend.Store;
import tordetec.com.fragments.FriendListFragment;
import tordetec.com.fragments.FriendRequestFragment;
import tordetec.com.fragments.UserFollowingFragment;
import tordetec.com.fragments.UserProfileDetailsFragment;
import tordetec.com.storage.LocalSession;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profiles, follows, follow requests, friends, user search, blocks. */
public class SocialTest extends ServerBase {

    static Store st() {
        return server.store;
    }

    static SocialApi.Data data() {
        return SocialApi.data(st());
    }

    static SocialApi.Rel follow(Store.User a, Store.User b) {
        return SocialApi.add(st(), data().follows, a.id, b.id, 2);
    }

    static SocialApi.Rel rel(List<SocialApi.Rel> table, Store.User a, Store.User b) {
        for (SocialApi.Rel x : new ArrayList<>(table)) {
            if (x.a == a.id && x.b == b.id) return x;
        }
        return null;
    }

    static NonFriendProfileActivity profileOf(final Store.User u) throws Exception {
        final NonFriendProfileActivity a = open(NonFriendProfileActivity.class, new Intent().putExtra("uid", u.id));
        until("profile of " + u.display, () -> u.display.equals(text(a, R.id.userName)));
        return a;
    }

    static String cell(RecyclerView rows, int i, int id) {
        return text(rows.getChildAt(i), id);
    }

    /** The signed-in user's own profile, opened as from the drawer, with its profile request answered. */
    static UserProfileActivity ownProfile(Store.User me) throws Exception {
        UserProfileActivity a = open(UserProfileActivity.class, new Intent().putExtra("uid", me.id).putExtra("un", me.name()).putExtra("p_pic", me.pic));
        run(1, 3);
        final ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        until("own profile", () -> pager.getAdapter() != null);
        return a;
    }

    static Fragment page(Activity a, int i) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        pager.setCurrentItem(i);
        idle();
        return ((UserProfileActivity.Adapter) pager.getAdapter()).getItem(i);
    }

    /** Picks row i of the list a chooser screen shows (communities, categories, places). */
    static void pick(Activity a, int listId, int rows, int i) throws Exception {
        list(a, listId, rows).getChildAt(i).findViewById(R.id.tv_menu_text).performClick();
    }

    static <F extends Fragment> F host(F f) {
        FragmentActivity host = open(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void ownProfileDetailsAreEditedWithCommunityCategoryAndPlace() throws Exception {
        Store.User me = signedIn();
        UserProfileDetailsFragment f = (UserProfileDetailsFragment) page(ownProfile(me), 1);
        View v = f.getView();
        v.findViewById(R.id.llCommunity).performClick();
        CommunitySelectActivity c = openStarted(CommunitySelectActivity.class);
        run(10, -1);
        pick(c, R.id.community_list, 8, 1);
        assertTrue(c.isFinishing());
        v.findViewById(R.id.llCategory).performClick();
        CategorySelectActivity k = openStarted(CategorySelectActivity.class);
        run(11, -1);
        pick(k, R.id.category_list, 7, 0);
        v.findViewById(R.id.llLocation).performClick();
        RegionSelectActivity r = openStarted(RegionSelectActivity.class);
        pick(r, R.id.rvRegionList, 2, 0);
        until("states", () -> "Karnataka".equals(text(r, R.id.tv_menu_text)));
        pick(r, R.id.rvRegionList, 2, 0);
        until("cities", () -> "Bengaluru".equals(text(r, R.id.tv_menu_text)));
        pick(r, R.id.rvRegionList, 2, 1);
        assertTrue(r.isFinishing());
        assertEquals("Music", text(v, R.id.tvCommunity));
        assertEquals("Student", text(v, R.id.tvCategory));
        assertEquals("Mysuru, Karnataka, India", text(v, R.id.tvLocation));
        ((EditText) v.findViewById(R.id.tvprofile)).setText("Ann Marie");
        ((EditText) v.findViewById(R.id.tvStudiedAt)).setText("City College");
        f.onDateSet(null, 1990, 4, 12);
        v.findViewById(R.id.btnContinue).performClick();
        assertTrue(ShadowToast.showedToast("Updated successfully !"));
        run(1, 1);
        final SocialApi.Profile p = SocialApi.profileOf(st(), me.id);
        until("saved", () -> p.community == 2);
        assertEquals(1, p.category);
        assertEquals(2, p.cityId);
        assertEquals("Mysuru, Karnataka, India", p.location);
        assertEquals("City College", p.studied);
        assertEquals("1990-05-12", p.dob);
        assertEquals("Ann Marie", me.display);
        assertEquals(2, new LocalSession(app()).getCommunityId());
    }

    @Test
    public void profileDetailsNeedACommunityAndAreReadOnlyOnAnotherProfile() throws Exception {
        Store.User me = signedIn(), bob = named("Bob");
        SocialApi.profileOf(st(), bob.id).about = "Likes hiking";
        UserProfileDetailsFragment f = (UserProfileDetailsFragment) page(ownProfile(me), 1);
        shadowOf(app()).clearStartedServices();
        f.getView().findViewById(R.id.btnContinue).performClick();
        assertTrue(ShadowToast.showedToast("Please select community!"));
        assertNull(shadowOf(app()).getNextStartedService());
        View other = page(profileOf(bob), 1).getView();
        assertEquals("Likes hiking", text(other, R.id.tvaboutme));
        assertFalse(other.findViewById(R.id.tvaboutme).isEnabled());
        assertEquals(View.GONE, other.findViewById(R.id.btnContinue).getVisibility());
    }

    @Test
    public void profilePictureAndVideoAreSetOnceTheirSizesOrThumbnailAreUploaded() throws Exception {
        Store.User me = signedIn();
        UserProfileActivity a = ownProfile(me);
        File pic = jpeg("face.jpg"), clip = video("clip.mp4", new byte[]{4, 5, 6, 7});
        popup(a.findViewById(R.id.iv_menu), "Change profile picture");
        shadowOf(a).receiveResult(started(AlbumSelectActivity.class), Activity.RESULT_OK, images(pic));
        // The video is picked before the picture's upload is answered.
        popup(a.findViewById(R.id.iv_menu), "Change profile video");
        shadowOf(a).receiveResult(started(VideoAlbumActivity.class), Activity.RESULT_OK, new Intent().putExtra("data", clip.getPath()));
        Intent picture = requested(1, 5), video = requested(1, 6);
        runService(picture);
        until("picture set", () -> !me.pic.isEmpty());
        assertArrayEquals(Files.readAllBytes(pic.toPath()), stored(me.pic));
        assertEquals(me.pic, ReflectionHelpers.getField(a.findViewById(R.id.iv_profile).getTag(), "model"));
        assertEquals(me.pic, new LocalSession(app()).getUserImage());
        runService(video);
        until("video set", () -> !me.vid.isEmpty());
        assertArrayEquals(new byte[]{4, 5, 6, 7}, stored(me.vid));
        assertTrue("a frame as the thumbnail", stored(data().profiles.get(me.id).uploads.get(7)).length > 0);
        assertEquals(me.vid, new LocalSession(app()).getUserVideo());
    }

    @Test
    public void ownTimelineCountsFollowersAndFollowing() throws Exception {
        Store.User me = signedIn(), ann = named("Ann"), ben = named("Ben"), cy = named("Cy");
        follow(ann, me);
        follow(ben, me);
        follow(me, cy);
        published(me, PostsApi.TEXT, "On my timeline", PostsApi.PUBLIC);
        UserProfileActivity a = ownProfile(me);
        run(22, 26);
        until("counts", () -> new LocalSession(app()).getFollowingCount() == 1);
        assertEquals("2", text(a, R.id.follow));
        assertEquals("1", text(a, R.id.following));
        assertEquals(2, new LocalSession(app()).getFollowerCount());
        run(0, 16);
        list(page(a, 0).getView(), R.id.postList, 1);
        page(a, 2);
        run(22, 3);
        RecyclerView followers = list(a, R.id.follow_list, 2);
        assertEquals(ann.name(), cell(followers, 0, R.id.tvTitle));
        page(a, 3);
        run(22, 11);
        assertEquals(cy.name(), cell(list(a, R.id.following_list, 1), 0, R.id.tvTitle));
    }

    @Test
    public void theFollowingListPagesOnAfterTheScreenComesBack() throws Exception {
        Store.User me = signedIn();
        for (int i = 0; i < 21; i++) follow(me, named("Fan" + i));
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFollowingFragment()).commitNow();
        run(22, 11);
        list(c.get(), R.id.following_list, 20).scrollToPosition(19);
        requested(22, 11);
        c.pause().stop().restart().start().resume();
        run(22, 11);
        list(c.get(), R.id.following_list, 20).scrollToPosition(19);
        run(22, 11);
        list(c.get(), R.id.following_list, 21);
    }

    @Test
    public void anotherUsersProfileShowsTheirDetailsAndCounts() throws Exception {
        Store.User me = signedIn(), bob = named("Bob");
        SocialApi.profileOf(st(), bob.id).location = "Pune, Maharashtra, India";
        follow(me, bob);
        follow(bob, named("Cy"));
        follow(named("Di"), bob);
        NonFriendProfileActivity a = profileOf(bob);
        assertEquals("Pune, Maharashtra, India", text(a, R.id.userEmail));
        assertEquals("2", text(a, R.id.follow));
        assertEquals("1", text(a, R.id.following));
        assertEquals("Following", text(a, R.id.iv_follow));
        a.findViewById(R.id.follow).performClick();
        assertEquals(bob.id, started(FriendFollowerActivity.class).getIntExtra("friend_id", 0));
    }

    @Test
    public void aPublicProfileIsFollowedAtOnceAPrivateOneByRequest() throws Exception {
        Store.User me = signedIn(), pub = named("Pub"), priv = named("Priv");
        SettingsApi.settings(priv).addProperty("profile_type", 2);
        NonFriendProfileActivity a = profileOf(pub);
        assertEquals("Follow", text(a, R.id.iv_follow));
        a.findViewById(R.id.iv_follow).performClick();
        assertEquals("Following", text(a, R.id.iv_follow));
        run(22, 0);
        toast("You are now following " + pub.name());
        assertEquals(2, rel(data().follows, me, pub).status);

        a = profileOf(priv);
        a.findViewById(R.id.iv_follow).performClick();
        assertEquals("Follow Sent", text(a, R.id.iv_follow));
        run(22, 0);
        toast("Follow request sent to " + priv.name());
        assertEquals(1, rel(data().follows, me, priv).status);
        assertEquals("Follow Sent", text(profileOf(priv), R.id.iv_follow));

        a = profileOf(pub);
        assertEquals("Following", text(a, R.id.iv_follow));
        popup(a.findViewById(R.id.iv_menu), "UnFollow");
        assertTrue(a.isFinishing());
        run(22, 27);
        toast("You Unfollowed " + pub.display);
        assertNull(rel(data().follows, me, pub));
    }

    @Test
    public void pendingFollowRequestsAreAcceptedOrRejected() throws Exception {
        Store.User me = signedIn(), ann = named("Ann"), ben = named("Ben");
        SocialApi.add(st(), data().follows, ann.id, me.id, 1);
        SocialApi.add(st(), data().follows, ben.id, me.id, 1);
        PendingRequestsActivity a = open(PendingRequestsActivity.class, new Intent());
        run(22, 114);
        RecyclerView rows = list(a, R.id.users_list, 2);
        assertEquals(ann.name(), cell(rows, 0, R.id.tvTitle));
        rows.getChildAt(0).findViewById(R.id.iv_ok).performClick();
        run(22, 115);
        toast("You Accepted " + ann.name() + " Follow Request");
        assertEquals(2, rel(data().follows, ann, me).status);
        list(a, R.id.users_list, 1).getChildAt(0).findViewById(R.id.iv_cancel).performClick();
        run(22, 115);
        toast("You Cancelled " + ben.name() + " Follow Request");
        assertNull(rel(data().follows, ben, me));
        assertEquals(1, data().follows.stream().filter(f -> f.b == me.id).count());
    }

    @Test
    public void noPendingRequestsShowTheEmptyScreen() throws Exception {
        signedIn();
        PendingRequestsActivity a = open(PendingRequestsActivity.class, new Intent());
        run(22, 114);
        until("empty", () -> a.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void followerAndFollowingListsAndAFollowerRemoved() throws Exception {
        Store.User me = signedIn(), ann = named("Ann"), ben = named("Ben"), cy = named("Cy");
        follow(ann, me);
        follow(ben, me);
        follow(me, cy);
        FriendFollowerActivity a = open(FriendFollowerActivity.class, new Intent().putExtra("friend_id", me.id));
        run(22, 35);
        RecyclerView rows = list(a, R.id.users_list, 2);
        assertEquals(ben.name(), cell(rows, 1, R.id.tvTitle));
        rows.getChildAt(1).findViewById(R.id.iv_cancel).performClick();
        run(22, 33);
        until("removed", () -> rel(data().follows, ben, me) == null);
        assertEquals(1, list(a, R.id.users_list, 1).getAdapter().getItemCount());

        FriendFollowingActivity b = open(FriendFollowingActivity.class, new Intent().putExtra("friend_id", me.id));
        run(22, 35);
        rows = list(b, R.id.users_list, 1);
        assertEquals(cy.name(), cell(rows, 0, R.id.tvTitle));
        assertEquals("Followers: 1", cell(rows, 0, R.id.tvDate));
    }

    @Test
    public void searchInAUsersFollowingList() throws Exception {
        Store.User me = signedIn(), bob = named("Bob"), zed = named("Zedda"), yan = named("Yan");
        follow(bob, zed);
        follow(bob, yan);
        FriendFollowingActivity f = open(FriendFollowingActivity.class, new Intent().putExtra("friend_id", bob.id));
        run(22, 35);
        list(f, R.id.users_list, 2);
        f.findViewById(R.id.filter_txt).performClick();
        FindFollowerSearchActivity a = openStarted(FindFollowerSearchActivity.class);
        EditText search = (EditText) a.findViewById(R.id.et_search);
        search.setText("zed");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(22, 117);
        RecyclerView rows = list(a, R.id.searchList, 1);
        assertEquals(zed.name(), cell(rows, 0, R.id.tvTitle));
        assertEquals("Search completed !", text(a, R.id.tvSearchStatus));
        search.setText("nobody");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(22, 117);
        list(a, R.id.searchList, 0);
    }

    @Test
    public void discoverUsersFollowOneAndFindAnotherBySearch() throws Exception {
        Store.User me = signedIn(), found = named("Quinn"), zed = named("Zoltan");
        published(zed, PostsApi.TEXT, "Hi all", PostsApi.PUBLIC);
        MainActivity main = feed();
        View people = row(main, R.id.postList, adapter(main, R.id.postList).getItemCount() - 1);
        until("people you may know", () -> zed.name().equals(text(people, R.id.title)));
        click(people.findViewById(R.id.more));
        FindFriendsActivity a = openStarted(FindFriendsActivity.class);
        run(6, 11);
        final RecyclerView rows = (RecyclerView) a.findViewById(R.id.friendsList);
        until("users", () -> rows.getChildCount() > 1);
        assertEquals(zed.name(), cell(rows, 0, R.id.tvName));
        rows.getChildAt(0).findViewById(R.id.tv_view_add).performClick();
        run(22, 0);
        until("followed", () -> rel(data().follows, me, zed) != null);
        a.findViewById(R.id.fab).performClick();
        FindFriendsSearchActivity s = openStarted(FindFriendsSearchActivity.class);
        type(s, R.id.et_search, found.first.toUpperCase());
        shadowOf(s).clickMenuItem(R.id.action_search);
        run(6, 5);
        RecyclerView hits = list(s, R.id.searchList, 1);
        assertEquals(found.name(), cell(hits, 0, R.id.tvTitle));
        hits.getChildAt(0).findViewById(R.id.tvTitle).performClick();
        assertEquals(found.id, started(NonFriendProfileActivity.class).getIntExtra("uid", 0));
    }

    @Test
    public void friendRequestsAreAnsweredAndFriendsListedAndSearched() throws Exception {
        Store.User me = signedIn(), ann = named("Annika"), ben = named("Benno");
        SocialApi.add(st(), data().friends, ann.id, me.id, 1);
        SocialApi.add(st(), data().friends, ben.id, me.id, 1);
        FriendRequestFragment requests = host(new FriendRequestFragment());
        run(6, 18);
        RecyclerView rows = list(requests.getActivity(), R.id.friendRequestList, 2);
        rows.getChildAt(0).findViewById(R.id.tvAccept).performClick();
        run(6, 6);
        until("friends", () -> rel(data().friends, ann, me).status == 2);
        list(requests.getActivity(), R.id.friendRequestList, 1).getChildAt(0).findViewById(R.id.tvDecline).performClick();
        run(6, 7);
        until("declined", () -> rel(data().friends, ben, me) == null);
        assertEquals("1", new LocalSession(app()).getFriendcount());

        FriendListFragment friends = host(new FriendListFragment());
        assertNull(shadowOf(app()).getNextStartedService());
        RecyclerView list = list(friends.getActivity(), R.id.friendsList, 1);
        assertEquals(ann.name(), cell(list, 0, R.id.tvName));

        requests.getView().findViewById(R.id.fab).performClick();
        SearchActivity s = openStarted(SearchActivity.class);
        type(s, R.id.et_search, "annik");
        shadowOf(s).clickMenuItem(R.id.action_search);
        run(6, 12);
        assertEquals(ann.name(), cell(list(s, R.id.searchList, 1), 0, R.id.tvTitle));
    }

    @Test
    public void friendsArePagedUntilTheServerHasNoMore() throws Exception {
        Store.User me = signedIn(), ann = named("Ann"), ben = named("Ben"), cy = named("Cy");
        SocialApi.add(st(), data().friends, me.id, ann.id, 2);
        SocialApi.add(st(), data().friends, ben.id, me.id, 2);
        SocialApi.add(st(), data().friends, cy.id, me.id, 1);
        FriendRequestFragment requests = host(new FriendRequestFragment());
        run(6, 18);
        list(requests.getActivity(), R.id.friendRequestList, 1);
        new LocalSession(app()).saveFriendcount("0");
        FriendListFragment friends = host(new FriendListFragment());
        run(6, 17);
        list(friends.getActivity(), R.id.friendsList, 2);
        assertEquals("2", new LocalSession(app()).getFriendcount());
        for (int i = 0; i < 20; i++) {
            idle(100);
            Thread.sleep(20);
        }
        Thread.sleep(300);
        assertTrue("paging stopped", shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void blockFromTheProfileThenUnblockFromTheBlockedList() throws Exception {
        Store.User me = signedIn(), bob = named("Bob");
        follow(bob, me);
        popup(profileOf(bob).findViewById(R.id.iv_menu), "Block");
        run(22, 28);
        toast("You Blocked " + bob.display);
        assertEquals(bob.id, rel(data().blocks, me, bob).b);
        assertNull(rel(data().follows, bob, me));

        BlockedUserActivity a = open(BlockedUserActivity.class, new Intent());
        run(22, 34);
        RecyclerView rows = list(a, R.id.users_list, 1);
        assertEquals(bob.name(), cell(rows, 0, R.id.tvTitle));
        rows.getChildAt(0).findViewById(R.id.iv_cancel).performClick();
        run(22, 29);
        toast("You UnBlocked " + bob.name());
        assertNull(rel(data().blocks, me, bob));
    }

    @Test
    public void theBlockedListIsCurrentWhenTheScreenComesBack() throws Exception {
        Store.User me = signedIn(), bob = named("Bob"), cy = named("Cy");
        SocialApi.add(st(), data().blocks, me.id, bob.id, 1);
        ActivityController<BlockedUserActivity> c = Robolectric.buildActivity(BlockedUserActivity.class, new Intent()).setup();
        run(22, 34);
        list(c.get(), R.id.users_list, 1);
        c.pause().stop();
        SocialApi.add(st(), data().blocks, me.id, cy.id, 1);
        c.restart().start().resume();
        run(22, 34);
        list(c.get(), R.id.users_list, 2);
    }

    @Test
    public void aUserWhoBlockedMeCannotBeFollowedFoundOrViewed() throws Exception {
        final Store.User me = signedIn(), bob = named("Blocker");
        NonFriendProfileActivity a = profileOf(bob);
        SocialApi.add(st(), data().blocks, bob.id, me.id, 1);
        a.findViewById(R.id.iv_follow).performClick();
        run(22, 0);
        toast("You cannot follow this user");
        assertNull(rel(data().follows, me, bob));
        FindFriendsSearchActivity s = open(FindFriendsSearchActivity.class, new Intent());
        type(s, R.id.et_search, bob.first);
        shadowOf(s).clickMenuItem(R.id.action_search);
        run(6, 5);
        until("searched", () -> "Search completed !".equals(text(s, R.id.tvSearchStatus)));
        assertEquals(0, adapter(s, R.id.searchList).getItemCount());
        NonFriendProfileActivity again = open(NonFriendProfileActivity.class, new Intent().putExtra("uid", bob.id));
        Thread.sleep(500);
        idle();
        assertEquals("", text(again, R.id.userName));
    }

    @Test
    public void aProfileThatCannotBeShownLeavesTheScreenUsable() throws Exception {
        Store.User me = signedIn(), bob = named("Blocker");
        SocialApi.add(st(), data().blocks, bob.id, me.id, 1);
        NonFriendProfileActivity a = open(NonFriendProfileActivity.class, new Intent().putExtra("uid", bob.id));
        until("progress hidden", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(a.findViewById(R.id.iv_follow));
        a.findViewById(R.id.follow).performClick();
        assertNull(request(22, 0));
        assertFalse(a.isFinishing());
    }

    @Test
    public void anExpiredSessionOnAProfileSignsOut() throws Exception {
        Store.User bob = named("Bob");
        signedIn();
        expireSession();
        open(NonFriendProfileActivity.class, new Intent().putExtra("uid", bob.id));
        assertSignedOut();
    }
}
