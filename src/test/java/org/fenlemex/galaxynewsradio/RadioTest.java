/*
 * Drives the app as a user would, through MainActivity's click handlers, the song list activity
 * and the service's polling task, and checks which track plays. Playback state is shared through
 * MainActivity's static fields, which outlive any one activity, so reset zeroes them after every
 * test. The service is built from the start request the activity queued. Its real Timer is
 * cancelled so that only tick() runs its task, on the test thread, followed by the main looper's
 * queued work.
 */
package org.fenlemex.galaxynewsradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/** Each job of the app, run from its start: MainActivity as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MyService service;

    @Before
    public void start() {
        // Host set-up: the length that the device would read from each track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void reset() {
        // The statics survive from test to test, so without this the next test would start with
        // this test's player and flags, and a live Timer would keep polling them.
        if (service != null) service.timer.cancel();
        MainActivity.mediaPlayer = null;
        MainActivity.IS_PLAY = 0;
        MainActivity.NEED_PLAY = 0;
        MainActivity.FIRST_START = 0;
    }

    /** Runs the service that MainActivity asked for, as Android would; its ticks are run by hand. */
    private void runService() {
        service = Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService())
                .create().get();
        // tTask can still be run after the Timer is cancelled, since tick calls run directly.
        service.timer.cancel();
    }

    /** One firing of the service's Timer, and the main thread's turn after it. */
    private void tick() {
        service.tTask.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SongListActivity openSongList() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SongListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SongListActivity.class, intent).setup().get();
    }

    /** Plays a row of the song list that Songs opens; the service's next tick finds it playing. */
    private MediaPlayer playFromSongList(int row) {
        runService();
        main.more_func(null);
        tap(openSongList(), row);
        tick();
        assertEquals(1, MainActivity.FIRST_START);
        return MainActivity.mediaPlayer;
    }

    private static void tap(SongListActivity list, int row) {
        ListView view = list.getListView();
        // The position and the id are both the row number.
        view.performItemClick(view, row, row);
    }

    private int track(int number) {
        // For 4 this looks up the raw resource track04, and a name that is not found gives 0. Row
        // r of the list plays track r+1, so row 4 plays track05.
        return app.getResources().getIdentifier(String.format("track%02d", number), "raw",
                app.getPackageName());
    }

    private static int playing() {
        assertTrue(MainActivity.mediaPlayer.isPlaying());
        return shadowOf(MainActivity.mediaPlayer).getSourceResId();
    }

    private static void endTrack() {
        // Idling 200 ms of main-looper time runs past the 100 ms length set in start, so the
        // player completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(MainActivity.mediaPlayer.isPlaying());
    }

    private static boolean released(MediaPlayer player) {
        // A player reaches END only through release().
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    @Test
    public void startShowsScreenAsksForServiceAndLoadsAds() {
        assertEquals("Radio", main.getTitle().toString());
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        assertTrue(main.findViewById(R.id.imageButton).isClickable());
        assertEquals(MyService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The stub's loadAd is what marks the ad loaded here.
        assertTrue(main.mInterstitialAd.isLoaded());
    }

    @Test
    public void playBeforeAnyTrackOpensSongListEvenAfterServiceTicks() {
        runService();
        tick();
        main.play_func(null);
        // No track has played yet, so the tick left FIRST_START at 0, and play opens the list
        // instead of sounding anything.
        assertEquals(0, MainActivity.FIRST_START);
        openSongList();
        assertFalse(MainActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void playAfterATrackResumesItAndWhilePlayingChangesNothing() {
        MediaPlayer player = playFromSongList(4);

        main.pause_func(null);
        main.play_func(null);
        assertSame(player, MainActivity.mediaPlayer);
        assertEquals(track(5), playing());
        assertEquals(1, MainActivity.NEED_PLAY);
        // No new activity is started: once a track has played, play resumes it rather than opening
        // the list.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.play_func(null);
        assertSame(player, MainActivity.mediaPlayer);
        assertTrue(player.isPlaying());
    }

    @Test
    public void pauseStopsPlaybackAndLaterTicksStartNoTrack() {
        MediaPlayer player = playFromSongList(0);

        main.pause_func(null);
        assertEquals(0, MainActivity.NEED_PLAY);
        assertFalse(player.isPlaying());
        // Over twenty ticks, with NEED_PLAY at 0, the service keeps the paused player and does not
        // move on.
        for (int i = 0; i < 20; i++) tick();
        assertSame(player, MainActivity.mediaPlayer);
        assertFalse(player.isPlaying());
    }

    @Test
    public void nextPlaysARandomTrackOnEveryTapAndReleasesTheOldOne() {
        for (int i = 0; i < 40; i++) {
            MediaPlayer before = MainActivity.mediaPlayer;
            main.next_func(null);
            assertEquals(1, MainActivity.NEED_PLAY);
            assertEquals(1, MainActivity.IS_PLAY);
            assertNotSame(before, MainActivity.mediaPlayer);
            int source = playing();
            assertTrue(source >= track(1) && source <= track(20));
            // The first pass has no earlier player of its own to check, so only later passes must
            // have released their predecessor.
            if (i > 0) assertTrue(released(before));
        }
    }

    @Test
    public void songListShowsTheTwentySongsAndEachRowPlaysItsTrack() {
        main.more_func(null);
        SongListActivity list = openSongList();
        assertEquals(20, list.getListAdapter().getCount());
        for (int row = 0; row < 20; row++) {
            assertEquals(main.songs[row], list.getListAdapter().getItem(row));
        }
        // Walking from row 19 down, each tap replaces the last tap's player; row 19 comes first
        // and has no predecessor to check.
        for (int row = 19; row >= 0; row--) {
            MediaPlayer before = MainActivity.mediaPlayer;
            tap(list, row);
            assertEquals(track(row + 1), playing());
            assertEquals(1, MainActivity.NEED_PLAY);
            if (row < 19) assertTrue(released(before));
        }
    }

    @Test
    public void aTickDuringASongTapStartsNoSecondTrack() {
        playFromSongList(0);
        main.more_func(null);
        SongListActivity list = openSongList();
        // An array and an AtomicBoolean are used because the provider lambda cannot assign local
        // variables.
        MediaPlayer[] seen = new MediaPlayer[1];
        AtomicBoolean once = new AtomicBoolean();
        // The Timer fires while the tap has stopped the old track and is building the new one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Only the first source the tap prepares sets off the race; later calls just report
            // the 100 ms length.
            if (once.compareAndSet(false, true)) {
                MediaPlayer old = MainActivity.mediaPlayer;
                // The ticks run on a second thread, as a Timer's would, while the main thread
                // waits inside the tap. They stop after 20 runs or once mediaPlayer changes, and
                // the join gives up after 5 seconds.
                Thread timer = new Thread(() -> {
                    for (int i = 0; i < 20 && MainActivity.mediaPlayer == old; i++) {
                        service.tTask.run();
                    }
                    seen[0] = MainActivity.mediaPlayer;
                });
                timer.start();
                try {
                    timer.join(5000);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        tap(list, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(track(4), playing());
        // Either the ticks already saw the tap's new player, or the player they saw is silent, so
        // only one track sounds.
        assertTrue(seen[0] == MainActivity.mediaPlayer || !seen[0].isPlaying());
    }

    @Test
    public void serviceMovesOnWhenATrackEndsAndMarksFirstStartWhilePlaying() {
        MediaPlayer ended = playFromSongList(7);

        endTrack();
        // One tick after the end swaps in a random track and releases the finished one.
        tick();
        assertNotSame(ended, MainActivity.mediaPlayer);
        assertTrue(released(ended));
        int source = playing();
        assertTrue(source >= track(1) && source <= track(20));
    }

    @Test
    public void boundClientChangesThePollingPeriod() {
        service = Robolectric.buildService(MyService.class).create().get();
        MyService.MyBinder binder = (MyService.MyBinder) service.onBind(new Intent(app, MyService.class));
        MyService bound = binder.getService();
        assertSame(service, bound);

        TimerTask first = bound.tTask;
        // upInterval returns the new period: 1500 after adding 500 means the period was 1000
        // before.
        assertEquals(1500, bound.upInterval(500));
        assertNotSame(first, bound.tTask);
        // TimerTask.cancel returns false for a task that is no longer scheduled, so false proves
        // the old poll was stopped.
        assertFalse("the old poll is cancelled", first.cancel());

        TimerTask second = bound.tTask;
        // Subtracting 2000 from 1500 gives 0, not -500, and no new task is made.
        assertEquals(0, bound.downInterval(2000));
        assertSame(second, bound.tTask);
        assertFalse("no poll is left at 0", second.cancel());

        // From 0, adding 300 gives 300 and schedules a fresh task.
        assertEquals(300, bound.upInterval(300));
        assertNotSame(second, bound.tTask);
        assertTrue("polling runs again", bound.tTask.cancel());
    }

    @Test
    public void leavingStopsTheServiceAndTheTrack() {
        MediaPlayer player = playFromSongList(2);
        main.finish();
        // Destroying the activity is what stops the service and the track.
        controller.destroy();
        assertEquals(MyService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(player.isPlaying());
        tick();
        assertSame(player, MainActivity.mediaPlayer);
        assertFalse(player.isPlaying());
    }

    @Test
    public void rotatingWhileATrackPlaysLeavesOneTrackSounding() {
        MediaPlayer before = playFromSongList(2);
        // recreate destroys this activity and builds a new one. The old player must be released,
        // and the next tick starts a fresh one.
        controller.recreate();
        assertTrue(released(before));
        tick();
        assertNotSame(before, MainActivity.mediaPlayer);
        playing();
    }
}
