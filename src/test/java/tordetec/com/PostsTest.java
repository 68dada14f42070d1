package tordetec.com;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.PostsApi;
import backend.Store;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home feed, text / image / video / audio posts, share into the app, retry of failed uploads. */
public class PostsTest extends ServerBase {

    /** A signed-in user who has chosen the interest Movies (id 2). */
    static Store.User poster() {
        Store.User u = signedIn();
        u.interests.add(2);
        return u;
    }

    /** The newest post of this user on the server. */
    static PostsApi.Post newest(Store.User u) {
        synchronized (posts().posts) {
            return posts().posts.values().stream().filter(p -> p.owner == u.id).findFirst().orElse(null);
        }
    }

    /** The texts of each feed row, bound as the list binds them. */
    @SuppressWarnings("unchecked")
    static List<String> rows(MainActivity main, int count) {
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.postList);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < Math.min(count, a.getItemCount()); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(texts(h.itemView));
        }
        return out;
    }

    static int count(MainActivity main) {
        return adapter(main, R.id.postList).getItemCount();
    }

    static NewPostActivity newPost() throws Exception {
        return newPost(new Intent(app(), NewPostActivity.class));
    }

    static NewPostActivity newPost(Intent i) throws Exception {
        final NewPostActivity np = open(NewPostActivity.class, i);
        until("interests", () -> np.interestNames.size() == 2);
        return np;
    }

    static void post(NewPostActivity np, int radio) throws Exception {
        post(np, radio, null);
    }

    /** Taps Post; in the dialog checks radio (0: the default), types the title, picks the first interest when offered, posts. */
    static void post(NewPostActivity np, int radio, String title) throws Exception {
        click(np.findViewById(R.id.btnPost));
        Dialog d = ShadowDialog.getLatestDialog();
        if (radio != 0) ((RadioGroup) d.findViewById(R.id.radiogroup)).check(radio);
        if (title != null) ((TextView) d.findViewById(R.id.et_title)).setText(title);
        Spinner interests = (Spinner) d.findViewById(R.id.spinner2);
        if (interests.getCount() > 1) interests.getOnItemSelectedListener().onItemSelected(interests, null, 1, 1);
        d.findViewById(R.id.btn_Post).performClick();
    }

    @Test
    public void feedShowsThePostsNewestFirstAndSendsThePosition() throws Exception {
        Store.User me = poster(), other = user(true);
        String tag = " " + System.nanoTime();
        published(me, PostsApi.TEXT, "My first post" + tag, 4);
        published(other, PostsApi.TEXT, "Hello everyone" + tag, PostsApi.PUBLIC);
        at(12.97, 77.59);

        ActivityController<MainActivity> hub = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = hub.get();
        Intent asked = run(0, 3);
        assertEquals(0, asked.getIntExtra("PostID", -1));
        until("feed", () -> count(main) >= 2);
        List<String> rows = rows(main, 2);
        assertTrue(rows.get(0), rows.get(0).contains("Hello everyone" + tag) && rows.get(0).contains(other.name() + " posted text"));
        assertTrue(rows.get(1), rows.get(1).contains("My first post" + tag));
        assertArrayEquals(new double[]{12.97, 77.59}, posts().positions.get(me.id), 1e-9);

        // After a look at the notifications tab, a return to the hub empties the feed and loads it again.
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        tabs.setCurrentItem(4);
        tabs.setCurrentItem(0);
        idle(1000); // the feed ignores answers for half a second after one
        shadowOf(app()).clearStartedServices();
        hub.pause().resume();
        assertEquals(0, run(0, 3).getIntExtra("PostID", -1));
        until("feed again", () -> count(main) >= 2 && rows(main, 1).get(0).contains("Hello everyone" + tag));
    }

    @Test
    public void scrollingToTheEndLoadsOlderPagesUntilNoneAreLeft() throws Exception {
        Store.User me = poster();
        user(true); // someone the first page's "people you may know" card (its last row) suggests
        for (PostsApi.Post p : posts().posts.values()) p.hiddenBy.add(me.id);
        List<PostsApi.Post> mine = new ArrayList<>();
        for (int i = 1; i <= 12; i++) mine.add(published(me, PostsApi.TEXT, "Post number " + i, 4));
        final MainActivity main = hub();
        run(0, 3);
        until("first page", () -> count(main) == PostsApi.PAGE + 1);
        rows(main, PostsApi.PAGE + 1);
        Intent older = run(0, 3);
        assertEquals(mine.get(2).id, older.getIntExtra("PostID", 0));
        assertEquals(2, older.getIntExtra("PaginationType", 0));
        until("second page", () -> count(main) == 13);
        assertTrue(rows(main, 13).get(12).contains("Post number 1|"));
        run(0, 3);
        until("no older posts", () -> answers(0, 3) == 3);
        assertEquals(13, count(main));
        assertEquals(View.GONE, main.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void aPosterWhoseNameHoldsPublicIsShown() throws Exception {
        signedIn();
        Store.User pub = named("Publicist");
        published(pub, PostsApi.TEXT, "Hello all", PostsApi.PUBLIC);
        View card = row(feed(), R.id.postList, 0);
        assertTrue(text(card, R.id.tvTitle), text(card, R.id.tvTitle).startsWith(pub.name()));
    }

    @Test
    public void anEmptyFeedShowsTheErrorViewAndARejectedTokenSignsOut() throws Exception {
        Store.User me = poster();
        for (PostsApi.Post p : posts().posts.values()) p.hiddenBy.add(me.id);
        final MainActivity main = hub();
        run(0, 3);
        until("error view", () -> main.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, count(main));

        expireSession();
        hub();
        run(0, 3);
        assertSignedOut();
    }

    @Test
    public void textPostFromTheFabLandsOnTopOfTheFeed() throws Exception {
        Store.User me = poster();
        published(me, PostsApi.TEXT, "An older post", 4);
        MainActivity main = feed();
        click(main.findViewById(R.id.fab));
        NewPostActivity np = newPost(started(NewPostActivity.class));
        type(np, R.id.etPostText, "  Good morning, feed!  ");
        post(np, 0);
        assertTrue(np.isFinishing());
        run(0, 0);
        run(0, 113);
        until("new post on top", () -> rows(main, 1).get(0).contains("Good morning, feed!"));
        PostsApi.Post p = newest(me);
        assertEquals("Good morning, feed!", p.text);
        assertEquals(1, p.sts);
        assertEquals(4, p.vbt);
        assertEquals(2, p.interest);
        assertEquals(PostsApi.TEXT, p.mt);
        assertTrue(LocalStorage.getInstance().getPostFailedPostItemsList().isEmpty());
    }

    @Test
    public void nothingToPostAndSignedOutUsersAreStopped() throws Exception {
        poster();
        NewPostActivity np = newPost();
        type(np, R.id.etPostText, "   ");
        click(np.findViewById(R.id.btnPost));
        assertEquals("Nothing to post !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedService());

        new LocalSession(app()).saveLoginType(0);
        type(np, R.id.etPostText, "Hello");
        idle();
        click(np.findViewById(R.id.btnPost));
        started(WelcomeActivity.class);
        assertTrue(np.isFinishing());
    }

    @Test
    public void imagePostUploadsEachImageThenPublishes() throws Exception {
        Store.User me = poster();
        final NewPostActivity np = newPost();
        click(np.findViewById(R.id.iv_post_image));
        answer(np, AlbumSelectActivity.class, images(jpeg("beach.jpg"), jpeg("hills.jpg")));
        until("images compressed", () -> np.getMediaList().size() == 2);
        type(np, R.id.etPostText, "Holiday pictures");
        post(np, R.id.radioButton2);
        run(0, 0);
        assertEquals(3, run(0, 4).getIntExtra("fnc_type", 0));
        run(0, 4);
        run(0, 113);
        final PostsApi.Post p = newest(me);
        until("published", () -> p.sts == 1);
        assertEquals(PostsApi.IMAGE, p.mt);
        assertEquals(3, p.vbt);
        assertEquals("Holiday pictures", p.text);
        assertEquals(2, p.media.size());
        assertTrue(stored(p.media.get(0).url).length > 0);
        assertEquals("Synced successfully !", posted(p.id).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void anImagePostWhoseImagesFailedStaysADraft() throws Exception {
        Store.User me = poster();
        final NewPostActivity np = newPost();
        click(np.findViewById(R.id.iv_post_image));
        answer(np, AlbumSelectActivity.class, images(new File(Environment.getExternalStorageDirectory(), "gone.jpg")));
        idle();
        type(np, R.id.etPostText, "Where did it go");
        post(np, 0);
        run(0, 0);
        run(0, 113);
        answered(0, 113);
        PostsApi.Post p = newest(me);
        assertEquals(0, p.sts);
        assertTrue(p.media.isEmpty());
    }

    @Test
    public void videoIsPreviewedThenUploadedToTheVideoHostAndPublished() throws Exception {
        Store.User me = poster();
        byte[] clip = "....ftypmp42 a short clip".getBytes();
        File video = file("clip.mp4", clip);
        NewPostActivity np = newPost();
        click(np.findViewById(R.id.iv_post_video));
        answer(np, VideoAlbumActivity.class, new Intent().putExtra("data", video.getPath()));
        assertEquals(View.VISIBLE, np.findViewById(R.id.rl_video_layout).getVisibility());
        click(np.findViewById(R.id.rl_video_layout));
        VideoPlayerActivity player = openStarted(VideoPlayerActivity.class);
        assertEquals(video.getPath(), shadowOf((VideoView) player.findViewById(R.id.vVideoPlayer)).getVideoURIString());
        player.onBackPressed();

        post(np, R.id.radioButton2, "Sunset timelapse");
        run(0, 0);
        run(0, 37);
        run(0, 113);
        final PostsApi.Post p = newest(me);
        until("published", () -> p.sts == 1);
        assertEquals(PostsApi.VIDEO, p.mt);
        assertEquals(3, p.vbt);
        assertEquals("Sunset timelapse", p.text);
        assertArrayEquals(clip, stored(p.media.get(0).url));
        assertTrue(p.media.get(0).url.endsWith(".mp4"));
    }

    @Test
    public void musicFileBecomesAnAudioPostWithItsDuration() throws Exception {
        Store.User me = poster();
        byte[] song = "ID3 a little song".getBytes();
        File mp3 = file("song.mp3", song);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app(), Uri.parse(mp3.getPath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        NewPostActivity np = newPost();
        click(np.findViewById(R.id.iv_music_file));
        Intent pick = shadowOf(np).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(np).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp3)));
        assertEquals("1:05", text(np, R.id.tvDuration));
        click(np.findViewById(R.id.btnPost));
        Intent create = run(0, 0);
        assertEquals(4, create.getIntExtra("mt", 0));
        assertEquals(8, run(0, 4).getIntExtra("fnc_type", 0));
        run(0, 113);
        final PostsApi.Post p = newest(me);
        until("published", () -> p.sts == 1);
        assertEquals(PostsApi.AUDIO, p.mt);
        assertEquals("1:05", p.duration);
        assertEquals(mp3.getName(), p.text);
        assertArrayEquals(song, stored(p.media.get(0).url));
    }

    @Test
    public void severalSharedImagesBecomeOnePost() throws Exception {
        for (String[] t : new String[][]{{Intent.ACTION_SEND, "text/plain"}, {Intent.ACTION_SEND, "image/png"},
                {Intent.ACTION_SEND, "video/mp4"}, {Intent.ACTION_SEND_MULTIPLE, "image/jpeg"}}) {
            List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(new Intent(t[0]).setType(t[1]), 0);
            assertEquals(t[1], NewPostActivity.class.getName(), found.get(0).activityInfo.name);
        }
        Store.User me = poster();
        ArrayList<Uri> shared = new ArrayList<>(Arrays.asList(Uri.fromFile(jpeg("one.jpg")), Uri.fromFile(jpeg("two.jpg"))));
        final NewPostActivity np = newPost(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, shared));
        until("images compressed", () -> np.getMediaList().size() == 2);
        post(np, 0);
        run(0, 0);
        run(0, 4);
        run(0, 4);
        run(0, 113);
        final PostsApi.Post p = newest(me);
        until("published", () -> p.sts == 1);
        assertEquals(PostsApi.IMAGE, p.mt);
        assertEquals(2, p.media.size());
    }

    @Test
    public void sharedYoutubeLinkBecomesAVideoLinkPost() throws Exception {
        Store.User me = poster();
        NewPostActivity np = newPost(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://youtu.be/dQw4w9WgXcQ"));
        assertEquals(View.VISIBLE, np.findViewById(R.id.rl_video_layout).getVisibility());
        post(np, 0);
        assertEquals(7, run(0, 0).getIntExtra("mt", 0));
        run(0, 113);
        final PostsApi.Post p = newest(me);
        until("published", () -> p.sts == 1);
        assertEquals(PostsApi.YOUTUBE, p.mt);
        assertEquals("dQw4w9WgXcQ", p.youtube);
        assertEquals("dQw4w9WgXcQ", posts().item(p, me.id).getAsJsonArray("youtube_urls").get(0).getAsJsonObject().get("murl").getAsString());

        post(newPost(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://youtube.com/watch?v=M7lc1UVf-VE")), 0);
        assertEquals("M7lc1UVf-VE", run(0, 0).getStringExtra("youtube_id"));
    }

    @Test
    public void sharedVideoOpensAsAVideoPost() throws Exception {
        poster();
        File video = file("shared.mp4", "a shared clip".getBytes());
        NewPostActivity np = newPost(new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(video)));
        assertEquals(View.VISIBLE, np.findViewById(R.id.rl_video_layout).getVisibility());
        assertEquals(Arrays.asList(video.getPath()), np.getMediaList());
        NewPostActivity noPath = open(NewPostActivity.class, new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.example.gallery/video/7")));
        assertTrue(noPath.isFinishing());
    }

    @Test
    public void anImagePostThatFailedOfflineIsSentWhenTheNetworkIsBack() throws Exception {
        Store.User me = poster();
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
        final NewPostActivity np = newPost(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(jpeg("offline.jpg"))));
        until("image compressed", () -> np.getMediaList().size() == 1);
        type(np, R.id.etPostText, "Sent from the mountains");
        server.stop();
        try {
            post(np, 0);
            run(0, 0);
            answered(0, 0);
        } finally {
            server.start(port);
        }
        assertNull(newest(me));
        assertEquals(1, LocalStorage.getInstance().getPostFailedPostItemsList().size());
        assertEquals(1, LocalStorage.getInstance().getallfailedMediaId().size());

        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(0, 31);
        run(0, 4);
        run(0, 113);
        final PostsApi.Post p = newest(me);
        until("published", () -> p.sts == 1);
        assertEquals("Sent from the mountains", p.text);
        assertEquals(1, p.media.size());
        assertTrue(LocalStorage.getInstance().getPostFailedPostItemsList().isEmpty());
        assertTrue(LocalStorage.getInstance().getallfailedMediaId().isEmpty());
    }
}
