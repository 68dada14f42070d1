package tordetec.com;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.PostsApi;
import backend.Store;
import tordetec.com.exoplayer.Jzvd;
import tordetec.com.exoplayer.JzvdMgr;
import tordetec.com.exoplayer.JzvdStd;
import tordetec.com.fragments.MediaUniverseFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Videos (full screen, in the card, YouTube) and their views, image full screen, one post by id, the public video universe. */
public class ViewingTest extends ServerBase {

    @After
    public void releaseVideos() {
        Jzvd.releaseAllVideos();
    }

    @Test
    public void aFeedVideoPlaysFullScreenAndInTheCardAndEachCountsAView() throws Exception {
        signedIn();
        final PostsApi.Post v = published(user(true), PostsApi.VIDEO, "Waves", PostsApi.PUBLIC);
        final PostsApi.Media clip = v.media.get(0);
        View card = row(feed(), R.id.postList, 0);
        card.findViewById(R.id.llvideo).performClick();
        Intent opened = started(VideoPlayerActivity.class);
        VideoPlayerActivity player = open(VideoPlayerActivity.class, opened);
        assertEquals(clip.url, shadowOf((VideoView) player.findViewById(R.id.vVideoPlayer)).getVideoURIString());
        assertEquals(View.GONE, player.findViewById(R.id.btndiscard).getVisibility());
        assertEquals(clip.url, run(0, 19).getStringExtra("video_url"));
        until("view counted", () -> clip.views == 1 && v.views == 1);

        JzvdStd inCard = (JzvdStd) card.findViewById(R.id.ivVideoPlayer);
        inCard.startButton.performClick();
        assertSame(inCard, JzvdMgr.getCurrentJzvd());
        assertEquals(Jzvd.CURRENT_STATE_PLAYING, inCard.currentState);
        run(0, 19);
        until("second view", () -> clip.views == 2);
        assertEquals("2", text(row(feed(), R.id.postList, 0), R.id.btnviews));
    }

    @Test
    public void aYoutubeLinkPlaysInTheYoutubePlayerAndCountsAView() throws Exception {
        signedIn();
        final PostsApi.Post y = published(user(true), PostsApi.YOUTUBE, "A song", PostsApi.PUBLIC);
        row(feed(), R.id.postList, 0).findViewById(R.id.ivVideoPlay).performClick();
        assertEquals("dQw4w9WgXcQ", run(0, 19).getStringExtra("video_url"));
        YoutubePlayerActivity yt = openStarted(YoutubePlayerActivity.class);
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ?autoplay=1", shadowOf((WebView) yt.findViewById(R.id.youtube_webview)).getLastLoadedUrl());
        until("view counted", () -> y.views == 1);
    }

    @Test
    public void aPreviewOrChatVideoCountsNoViewAndOnlyThePreviewOffersDiscard() throws Exception {
        signedIn();
        String url = server.store.saveFile("chat.mp4", "a clip from a chat".getBytes());
        VideoPlayerActivity chat = open(VideoPlayerActivity.class,
                new Intent(app(), VideoPlayerActivity.class).putExtra("videoUrl", url));
        assertEquals(url, shadowOf((VideoView) chat.findViewById(R.id.vVideoPlayer)).getVideoURIString());
        VideoPlayerActivity preview = open(VideoPlayerActivity.class, new Intent(app(), VideoPlayerActivity.class)
                .putExtra("videoUrl", "/sdcard/clip.mp4").putExtra("VIDEOPREVIEW", "videopreview"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.btndiscard).getVisibility());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void anImageOfAPostOpensFullScreen() throws Exception {
        signedIn();
        PostsApi.Post p = published(user(true), PostsApi.IMAGE, "Beach", PostsApi.PUBLIC);
        View card = row(feed(), R.id.postList, 0);
        final RecyclerView images = (RecyclerView) card.findViewById(R.id.postList);
        until("image row", () -> images.findViewHolderForAdapterPosition(0) != null);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = started(ImageFullScreenActivity.class);
        assertEquals(p.media.get(0).url, opened.getStringExtra(ImageFullScreenActivity.URL));
        final ImageFullScreenActivity full = open(ImageFullScreenActivity.class, opened);
        until("image shown", () -> ((TouchImageView) full.findViewById(R.id.ivFullScreen)).getDrawable() != null);
        assertFalse(full.isFinishing());

        ImageFullScreenActivity none = open(ImageFullScreenActivity.class);
        assertEquals("No Image", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void aPostOpensByItsId() throws Exception {
        signedIn();
        PostsApi.Post p = published(user(true), PostsApi.TEXT, "Read me alone", PostsApi.PUBLIC);
        p.likedBy.add(user(true).id);
        final PostDetailActivity d = open(PostDetailActivity.class,
                new Intent(app(), PostDetailActivity.class).putExtra(PostDetailActivity.POST_ID, p.id));
        until("post shown", () -> adapter(d, R.id.video_list).getItemCount() == 1);
        View card = row(d, R.id.video_list, 0);
        assertEquals("Read me alone", text(card, R.id.tvPostText));
        assertEquals("1", text(card, R.id.likesCount));
    }

    @Test
    public void aPostThatIsGoneOrNoIdClosesTheScreen() throws Exception {
        signedIn();
        PostsApi.Post p = published(user(true), PostsApi.TEXT, "Soon deleted", PostsApi.PUBLIC);
        posts().posts.remove(p.id);
        final PostDetailActivity gone = open(PostDetailActivity.class,
                new Intent(app(), PostDetailActivity.class).putExtra(PostDetailActivity.POST_ID, p.id));
        until("closed", gone::isFinishing);
        assertEquals("Post has been deleted", ShadowToast.getTextOfLatestToast());

        PostDetailActivity noId = open(PostDetailActivity.class);
        assertTrue(noId.isFinishing());
        assertEquals("Invalid Post", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePublicLinkOpensTheVideoUniverseWhichListsAndSearchesPublicVideos() throws Exception {
        signedIn();
        Store.User other = user(true);
        String tag = "zq" + System.nanoTime();
        published(other, PostsApi.VIDEO, "Sunset " + tag, PostsApi.PUBLIC);
        published(other, PostsApi.VIDEO, "Mountain " + tag, PostsApi.PUBLIC);
        final MediaUniverse_videos u = open(MediaUniverse_videos.class);
        until("videos", () -> adapter(u, R.id.video_list).getItemCount() >= 2);
        assertEquals("Mountain " + tag, text(row(u, R.id.video_list, 0), R.id.tvPostText));
        assertEquals("Sunset " + tag, text(row(u, R.id.video_list, 1), R.id.tvPostText));

        EditText search = (EditText) u.findViewById(R.id.et_search);
        search.setText("sunset " + tag.toUpperCase());
        assertEquals(View.VISIBLE, u.findViewById(R.id.search_done).getVisibility());
        u.findViewById(R.id.search_done).performClick();
        until("found", () -> adapter(u, R.id.video_list).getItemCount() == 1);
        assertEquals("Sunset " + tag, text(row(u, R.id.video_list, 0), R.id.tvPostText));

        search.setText("nothing like " + tag);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until("nothing found", () -> adapter(u, R.id.video_list).getItemCount() == 0);
        toast("No videos match your search");
        search.setText("ab");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Minimum 3 characters required", ShadowToast.getTextOfLatestToast());
        until("all videos again", () -> adapter(u, R.id.video_list).getItemCount() >= 2);
    }

    @Test
    public void theVideoTabOfTheHubListsPublicVideosAndCountsInCardViews() throws Exception {
        signedIn();
        final PostsApi.Post v = published(user(true), PostsApi.VIDEO, "Tab video " + System.nanoTime() + "\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11", PostsApi.PUBLIC);
        MainActivity main = feed();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        View tab = fragment(main, MediaUniverseFragment.class).getView();
        final RecyclerView videos = (RecyclerView) tab.findViewById(R.id.video_list);
        until("tab videos", () -> videos.getAdapter().getItemCount() > 0 && videos.findViewHolderForAdapterPosition(0) != null);
        View card = videos.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(v.text, text(card, R.id.tvPostText));
        assertEquals(View.VISIBLE, card.findViewById(R.id.tvMoreText).getVisibility());
        assertEquals("0", text(card, R.id.viewCount));
        ((JzvdStd) card.findViewById(R.id.ivVideoPlayer)).startButton.performClick();
        assertEquals(v.media.get(0).url, run(0, 19).getStringExtra("video_url"));
        until("view counted", () -> v.views == 1);
    }

    @Test
    public void anEmptySearchAnsweredAfterTheHubClosesStillToasts() throws Exception {
        signedIn();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) c.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        View tab = fragment(c.get(), MediaUniverseFragment.class).getView();
        ((EditText) tab.findViewById(R.id.et_search)).setText("nothing like zq" + System.nanoTime());
        tab.findViewById(R.id.search_done).performClick();
        c.pause().stop().destroy();
        toast("No videos match your search");
    }
}
