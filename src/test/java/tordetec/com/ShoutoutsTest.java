package tordetec.com;

import android.app.Activity;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.PostsApi;
import backend.ShoutoutsApi;
import backend.Store;
import tordetec.com.audioplayer.AudioRecorderActivity;
import tordetec.com.fragments.AllShoutoutsFragment;
import tordetec.com.storage.LocalSession;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record and publish a shoutout, list / listen / share / download, voice comments. */
public class ShoutoutsTest extends ServerBase {

    static final byte[] AUDIO = "ID3 a short recording".getBytes();

    static ShoutoutsApi data() {
        return ShoutoutsApi.of(server.store);
    }

    static ShoutoutsApi.Shout shout(Store.User u, String title) {
        ShoutoutsApi.Shout sh = new ShoutoutsApi.Shout();
        sh.id = server.store.nextId();
        sh.uid = u.id;
        sh.title = title;
        sh.duration = "00:03";
        sh.url = server.store.saveFile("s.mp3", AUDIO);
        data().shouts.put(sh.id, sh);
        return sh;
    }

    /** MainActivity with its shoutouts tab selected (the tab makes its view anew when a recording comes back). */
    static AllShoutoutsFragment shoutoutsTab(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        return fragment(main, AllShoutoutsFragment.class);
    }

    /** Records a short clip; the shadowed MediaRecorder writes nothing, so the clip is placed at the recorder's path. */
    static AudioRecorderActivity recordAndStop(Intent recorderIntent) throws Exception {
        AudioRecorderActivity r = open(AudioRecorderActivity.class, recorderIntent);
        // Animation frames would move the clock on to the one-minute cap; one frame afterwards runs the pending layout.
        ShadowChoreographer.setPaused(true);
        click(r.findViewById(R.id.ivRecording));
        File recording = new File(r.getAudioFilePath());
        if (!recording.exists()) write(recording, AUDIO);
        click(r.findViewById(R.id.ivRecording));
        ShadowChoreographer.setPaused(false);
        idle(50);
        return r;
    }

    @Test
    public void recordedFromTheHubsTileAfterItsRecreationIsPublished() throws Exception {
        Store.User u = signedIn();
        ActivityController<MainActivity> hub = Robolectric.buildActivity(MainActivity.class).setup();
        shoutoutsTab(hub.get());
        MainActivity main = hub.recreate().get();
        clickItem((GridView) main.findViewById(R.id.gridView), Arrays.asList(SampleImages.IMAGES_RESOURCE).indexOf(R.drawable.shoutout));
        AllShoutoutsFragment tab = fragment(main, AllShoutoutsFragment.class);
        Intent rec = forResult(main, AudioRecorderActivity.class);
        AudioRecorderActivity r = recordAndStop(rec);
        String title = "Morning news " + System.nanoTime();
        type(r, R.id.etFileName, "  " + title.replace(" ", "   ") + " ");
        click(r.findViewById(R.id.ivSelect));
        assertTrue(r.isFinishing());
        shadowOf(main).receiveResult(rec, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        run(9, 0);
        View row = listed(tab::getView, R.id.allShoutoutList, R.id.tvAudioTitle, title);
        assertEquals("Ann Lee", text(row, R.id.tvTitle));
        ShoutoutsApi.Shout sh = data().shouts.values().stream().filter(s -> title.equals(s.title)).findFirst().get();
        assertEquals(u.id, sh.uid);
        assertArrayEquals(AUDIO, stored(sh.url));
    }

    @Test
    public void recordingNeedsAName() throws Exception {
        Store.User u = signedIn();
        AudioRecorderActivity r = recordAndStop(new Intent(app(), AudioRecorderActivity.class));
        assertEquals(u.display + ".mp3", text(r, R.id.etFileName));
        type(r, R.id.etFileName, "   ");
        click(r.findViewById(R.id.ivSelect));
        assertTrue(ShadowToast.showedToast("Please enter shoutout name"));
        assertFalse(r.isFinishing());
    }

    @Test
    public void listenShareAndDownload() throws Exception {
        final ShoutoutsApi.Shout sh = shout(user(true), "Evening jokes " + System.nanoTime());
        final Store.User me = signedIn();
        MainActivity main = hub();
        View row = listed(shoutoutsTab(main).getView(), R.id.allShoutoutList, R.id.tvAudioTitle, sh.title);
        assertEquals("0 Plays", text(row, R.id.tvNoOfView));

        click(row.findViewById(R.id.ivAudioPlay));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        run(9, 1);
        until("play counted", () -> sh.views == 1);

        click(row.findViewById(R.id.btnShare));
        choose(0);
        run(9, 9);
        started(MainActivity.class);
        assertEquals(1, sh.shares);
        assertTrue(PostsApi.of(server).posts.values().stream().anyMatch(p -> p.owner == me.id && p.sts == 1
                && p.mt == PostsApi.AUDIO && sh.title.equals(p.text) && sh.url.equals(p.media.get(0).url)));

        click(row.findViewById(R.id.btnDownload));
        until("download notification", () -> posted(1) != null);
        Notification n = posted(1);
        String name = sh.url.substring(sh.url.lastIndexOf('/') + 1);
        assertArrayEquals(AUDIO, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "SyncYu/SyncYu Music/" + name).toPath()));
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(sh.url, opened.getStringExtra("File_name"));
        open(MediaplayerActivity.class, opened);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rejectedTokenShowsThePlaceholder() throws Exception {
        signedIn();
        expireSession();
        MainActivity main = hub();
        final View tab = shoutoutsTab(main).getView();
        until("placeholder", () -> tab.findViewById(R.id.imgPlaceholder).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("No Shououts !"));
    }

    static Voice_Comments voiceComments(ShoutoutsApi.Shout sh) throws Exception {
        MainActivity main = hub();
        click(listed(shoutoutsTab(main).getView(), R.id.allShoutoutList, R.id.tvAudioTitle, sh.title).findViewById(R.id.btnVoice));
        return openStarted(Voice_Comments.class);
    }

    static void reply(Voice_Comments vc, String title) throws Exception {
        click(vc.findViewById(R.id.fab));
        Intent rec = forResult(vc, AudioRecorderActivity.class);
        File f = write(new File(Environment.getExternalStorageDirectory(), "reply.mp3"), AUDIO);
        shadowOf(vc).receiveResult(rec, Activity.RESULT_OK, new Intent().putExtra(AudioRecorderActivity.MEDIA_URL, f.getPath())
                .putExtra(AudioRecorderActivity.FILE_NAME, title).putExtra(AudioRecorderActivity.DURATION, "00:03"));
    }

    @Test
    public void voiceCommentRecordedPlayedAndDeleted() throws Exception {
        ShoutoutsApi.Shout sh = shout(user(true), "Question time " + System.nanoTime());
        Store.User me = signedIn();
        final Voice_Comments vc = voiceComments(sh);
        final TextView none = (TextView) vc.findViewById(R.id.no_list);
        until("empty list message", () -> "No voice comments yet".equals(none.getText().toString()));

        reply(vc, "My answer");
        View row = listed(vc.getWindow().getDecorView(), R.id.allShoutoutList, R.id.tvAudioTitle, "My answer");
        assertEquals(View.GONE, none.getVisibility());
        final ShoutoutsApi.Comment c = data().comments.values().stream().filter(x -> x.shoutId == sh.id).findFirst().get();
        assertEquals(me.id, c.uid);
        assertArrayEquals(AUDIO, stored(c.url));

        click(row.findViewById(R.id.ivAudioPlay));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        run(9, 63);
        until("comment play counted", () -> c.views == 1);

        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_delete).getVisibility());
        click(row.findViewById(R.id.btn_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        until("comment deleted", () -> none.getVisibility() == View.VISIBLE && row(vc.getWindow().getDecorView(), R.id.allShoutoutList, R.id.tvAudioTitle, "My answer") == null);
        assertNull(data().comments.get(c.id));
    }

    @Test
    public void twoVoiceCommentsDeletedQuicklyLeaveTheOthers() throws Exception {
        ShoutoutsApi.Shout sh = shout(user(true), "Three answers " + System.nanoTime());
        Store.User me = signedIn();
        for (String title : new String[]{"First", "Second", "Third"}) {
            ShoutoutsApi.Comment c = new ShoutoutsApi.Comment();
            c.id = server.store.nextId();
            c.shoutId = sh.id;
            c.uid = me.id;
            c.title = title;
            c.duration = "00:03";
            c.url = server.store.saveFile("c.mp3", AUDIO);
            data().comments.put(c.id, c);
        }
        final View root = voiceComments(sh).getWindow().getDecorView();
        View third = listed(root, R.id.allShoutoutList, R.id.tvAudioTitle, "Third");
        View second = listed(root, R.id.allShoutoutList, R.id.tvAudioTitle, "Second");
        third.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        second.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("both deleted", () -> data().comments.values().stream().noneMatch(x -> x.shoutId == sh.id && !"First".equals(x.title))
                && row(root, R.id.allShoutoutList, R.id.tvAudioTitle, "Second") == null
                && row(root, R.id.allShoutoutList, R.id.tvAudioTitle, "Third") == null);
        listed(root, R.id.allShoutoutList, R.id.tvAudioTitle, "First");
    }

    @Test
    public void deleteRightsAndRejectedUpload() throws Exception {
        Store.User owner = user(true);
        ShoutoutsApi.Shout sh = shout(owner, "Owned " + System.nanoTime());
        signedIn();
        Voice_Comments vc = voiceComments(sh);
        reply(vc, "A reply");
        listed(vc.getWindow().getDecorView(), R.id.allShoutoutList, R.id.tvAudioTitle, "A reply");

        signedIn();
        View row = listed(voiceComments(sh).getWindow().getDecorView(), R.id.allShoutoutList, R.id.tvAudioTitle, "A reply");
        assertEquals(View.GONE, row.findViewById(R.id.btn_delete).getVisibility());

        LocalSession s = new LocalSession(app());
        s.saveUserId(owner.id);
        s.saveServerToken(server.store.newSession(owner));
        Voice_Comments mine = voiceComments(sh);
        row = listed(mine.getWindow().getDecorView(), R.id.allShoutoutList, R.id.tvAudioTitle, "A reply");
        click(row.findViewById(R.id.btn_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        until("owner deleted the reply", () -> data().comments.values().stream().noneMatch(x -> x.shoutId == sh.id));

        expireSession();
        reply(mine, "Too late");
        assertSignedOut();
    }
}
