package tordetec.com;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.PostsApi;
import backend.ShoutoutsApi;
import butterknife.internal.DebouncingOnClickListener;
import backend.Store;
import tordetec.com.audioplayer.AudioRecorderActivity;
import tordetec.com.fragments.AllShoutoutsFragment;
import tordetec.com.storage.LocalSession;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31 record and publish a shoutout, J32 list / listen / share / download, J33 voice comments. */
public class ShoutoutsTest extends ServerBase {

    static final byte[] AUDIO = "ID3 a short recording".getBytes();

    @Before
    public void playerKnowsEveryAudio() throws Exception {
        // ButterKnife's tap debouncing is static: a tap left pending by an earlier test would swallow the first tap here.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(app()).grantPermissions(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE);
    }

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

    static Store.User signedInAs() {
        Store.User u = signedIn();
        new LocalSession(app()).saveProfileName(u.display);
        return u;
    }

    /** MainActivity with its shoutouts tab selected. */
    static AllShoutoutsFragment shoutoutsTab(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllShoutoutsFragment) return (AllShoutoutsFragment) f;
        }
        throw new AssertionError("no shoutouts tab");
    }

    /** The bound row of the list whose view textId shows text, or null. */
    @SuppressWarnings("unchecked")
    static View row(View parent, int textId, String text) {
        RecyclerView rv = (RecyclerView) parent.findViewById(R.id.allShoutoutList);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            if (text.equals(((TextView) h.itemView.findViewById(textId)).getText().toString())) return h.itemView;
        }
        return null;
    }

    static View listedRow(final Callable<View> parent, final int textId, final String text) throws Exception {
        until(text + " listed", () -> row(parent.call(), textId, text) != null);
        return row(parent.call(), textId, text);
    }

    /** A tap; idling lets ButterKnife's click debouncing accept the next tap. */
    static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the NetworkOperationService intent the app started for this operation. */
    static void runStartedService(int operation, int action) {
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (i.getIntExtra("OperationType", -1) == operation && i.getIntExtra("ActionType", -1) == action) {
                runService(i);
                return;
            }
        }
        throw new AssertionError("no service started for " + operation + "/" + action);
    }

    /** The intent the activity started for a result with this class. */
    static Intent startedForResult(Activity a, Class<? extends Activity> cls) {
        for (ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (i.intent.getComponent() != null && cls.getName().equals(i.intent.getComponent().getClassName())) return i.intent;
        }
        throw new AssertionError(cls.getSimpleName() + " not started for a result");
    }

    static File write(File f, byte[] data) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(data);
        }
        return f;
    }

    /** Records a short clip; the shadowed MediaRecorder writes nothing, so the clip is placed at the recorder's path. */
    static AudioRecorderActivity recordAndStop(Intent recorderIntent) throws Exception {
        AudioRecorderActivity r = Robolectric.buildActivity(AudioRecorderActivity.class, recorderIntent).setup().get();
        // Animation frames would move the clock on to the one-minute cap; one frame afterwards runs the pending layout.
        ShadowChoreographer.setPaused(true);
        click(r.findViewById(R.id.ivRecording));
        File recording = new File(r.getAudioFilePath());
        if (!recording.exists()) write(recording, AUDIO);
        click(r.findViewById(R.id.ivRecording));
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return r;
    }

    @Test
    public void j31_recordedShoutoutIsPublished() throws Exception {
        Store.User u = signedInAs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AllShoutoutsFragment tab = shoutoutsTab(main);
        click(tab.getView().findViewById(R.id.fab));
        Intent rec = startedForResult(main, AudioRecorderActivity.class);
        AudioRecorderActivity r = recordAndStop(rec);
        String title = "Morning news " + System.nanoTime();
        type(r, R.id.etFileName, "  " + title.replace(" ", "   ") + " ");
        click(r.findViewById(R.id.ivSelect));
        assertTrue(r.isFinishing());
        shadowOf(main).receiveResult(rec, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        runStartedService(9, 0);
        View row = listedRow(tab::getView, R.id.tvAudioTitle, title);
        assertEquals("Ann Lee", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        ShoutoutsApi.Shout sh = data().shouts.values().stream().filter(s -> title.equals(s.title)).findFirst().get();
        assertEquals(u.id, sh.uid);
        assertArrayEquals(AUDIO, server.store.files.get(sh.url.substring(sh.url.lastIndexOf('/') + 1)));
    }

    @Test
    public void j31_recordingNeedsAName() throws Exception {
        Store.User u = signedInAs();
        AudioRecorderActivity r = recordAndStop(new Intent(app(), AudioRecorderActivity.class));
        assertEquals(u.display + ".mp3", ((TextView) r.findViewById(R.id.etFileName)).getText().toString());
        type(r, R.id.etFileName, "   ");
        click(r.findViewById(R.id.ivSelect));
        assertTrue(ShadowToast.showedToast("Please enter shoutout name"));
        assertFalse(r.isFinishing());
    }

    @Test
    public void j32_listenShareAndDownload() throws Exception {
        final ShoutoutsApi.Shout sh = shout(user(true), "Evening jokes " + System.nanoTime());
        final Store.User me = signedInAs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = listedRow(shoutoutsTab(main)::getView, R.id.tvAudioTitle, sh.title);
        assertEquals("0 Plays", ((TextView) row.findViewById(R.id.tvNoOfView)).getText().toString());

        click(row.findViewById(R.id.ivAudioPlay));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        runStartedService(9, 1);
        until("play counted", () -> sh.views == 1);

        click(row.findViewById(R.id.btnShare));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        runStartedService(9, 9);
        started(MainActivity.class);
        assertEquals(1, sh.shares);
        assertTrue(PostsApi.of(server).posts.values().stream().anyMatch(p -> p.owner == me.id && p.sts == 1
                && p.mt == PostsApi.AUDIO && sh.title.equals(p.text) && sh.url.equals(p.media.get(0).url)));

        click(row.findViewById(R.id.btnDownload));
        final NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        until("download notification", () -> shadowOf(nm).getNotification(1) != null);
        Notification n = shadowOf(nm).getNotification(1);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "SyncYu/SyncYu Music").listFiles();
        assertTrue(Arrays.stream(saved).anyMatch(f -> {
            try {
                return Arrays.equals(AUDIO, Files.readAllBytes(f.toPath()));
            } catch (Exception e) {
                return false;
            }
        }));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(sh.url, open.getStringExtra("File_name"));
        Robolectric.buildActivity(MediaplayerActivity.class, open).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j32_rejectedTokenShowsThePlaceholder() throws Exception {
        signedInAs();
        new LocalSession(app()).saveServerToken("expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View tab = shoutoutsTab(main).getView();
        until("placeholder", () -> tab.findViewById(R.id.imgPlaceholder).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("No Shououts !"));
    }

    static Voice_Comments voiceComments(ShoutoutsApi.Shout sh) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(listedRow(shoutoutsTab(main)::getView, R.id.tvAudioTitle, sh.title).findViewById(R.id.btnVoice));
        return Robolectric.buildActivity(Voice_Comments.class, started(Voice_Comments.class)).setup().get();
    }

    static void reply(Voice_Comments vc, String title) throws Exception {
        click(vc.findViewById(R.id.fab));
        Intent rec = startedForResult(vc, AudioRecorderActivity.class);
        File f = write(new File(Environment.getExternalStorageDirectory(), "reply.mp3"), AUDIO);
        shadowOf(vc).receiveResult(rec, Activity.RESULT_OK, new Intent().putExtra(AudioRecorderActivity.MEDIA_URL, f.getPath())
                .putExtra(AudioRecorderActivity.FILE_NAME, title).putExtra(AudioRecorderActivity.DURATION, "00:03"));
    }

    @Test
    public void j33_voiceCommentRecordedPlayedAndDeleted() throws Exception {
        ShoutoutsApi.Shout sh = shout(user(true), "Question time " + System.nanoTime());
        Store.User me = signedInAs();
        final Voice_Comments vc = voiceComments(sh);
        final TextView none = (TextView) vc.findViewById(R.id.no_list);
        until("empty list message", () -> "No voice comments yet".equals(none.getText().toString()));

        reply(vc, "My answer");
        View row = listedRow(vc.getWindow()::getDecorView, R.id.tvAudioTitle, "My answer");
        assertEquals(View.GONE, none.getVisibility());
        final ShoutoutsApi.Comment c = data().comments.values().stream().filter(x -> x.shoutId == sh.id).findFirst().get();
        assertEquals(me.id, c.uid);
        assertArrayEquals(AUDIO, server.store.files.get(c.url.substring(c.url.lastIndexOf('/') + 1)));

        click(row.findViewById(R.id.ivAudioPlay));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        runStartedService(9, 63);
        until("comment play counted", () -> c.views == 1);

        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_delete).getVisibility());
        click(row.findViewById(R.id.btn_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        until("comment deleted", () -> none.getVisibility() == View.VISIBLE && row(vc.getWindow().getDecorView(), R.id.tvAudioTitle, "My answer") == null);
        assertNull(data().comments.get(c.id));
    }

    @Test
    public void j33_deleteRightsAndRejectedUpload() throws Exception {
        Store.User owner = user(true);
        ShoutoutsApi.Shout sh = shout(owner, "Owned " + System.nanoTime());
        signedInAs();
        Voice_Comments vc = voiceComments(sh);
        reply(vc, "A reply");
        listedRow(vc.getWindow()::getDecorView, R.id.tvAudioTitle, "A reply");

        signedInAs();
        View row = listedRow(voiceComments(sh).getWindow()::getDecorView, R.id.tvAudioTitle, "A reply");
        assertEquals(View.GONE, row.findViewById(R.id.btn_delete).getVisibility());

        LocalSession s = new LocalSession(app());
        s.saveUserId(owner.id);
        s.saveServerToken(server.store.newSession(owner));
        Voice_Comments mine = voiceComments(sh);
        row = listedRow(mine.getWindow()::getDecorView, R.id.tvAudioTitle, "A reply");
        click(row.findViewById(R.id.btn_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        until("owner deleted the reply", () -> data().comments.values().stream().noneMatch(x -> x.shoutId == sh.id));

        s.saveServerToken("expired");
        reply(mine, "Too late");
        assertTrue(started(WelcomeActivity.class).getBooleanExtra("AuthenticationFailed", false));
        assertFalse(s.isLoggedIn());
    }
}
