/*
 * Plays twenty bundled tracks in random order through one static MediaPlayer that this screen
 * shares with MyService. onCreate builds a fresh player, loads a banner and a full-screen ad, and
 * starts MyService, whose once-a-second poll draws a new track whenever the shared player has
 * stopped while NEED_PLAY is 1. The handlers that take the tapped View change that player and the
 * static flags NEED_PLAY, IS_PLAY and FIRST_START, which the poll reads on the main thread.
 * more_func opens SongListActivity and sometimes shows the full-screen ad, and onDestroy stops the
 * service and resets the player.
 */
package org.fenlemex.galaxynewsradio;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {
    /**
     * One player shared by this screen and MyService. Whichever of them changes tracks replaces
     * this reference, so code must read the field again after any track change rather than keep an
     * earlier copy.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Starts at 0 and is set to 1 by the first next_song in either class; nothing shown sets it
     * back. Its only effect is to send that first draw through the extra build-and-start branch.
     */
    public static int IS_PLAY = 0;
    /**
     * While 1, MyService's poll starts a random track whenever the shared player is not playing.
     * next_song and play_func set it, pause_func clears it, and onDestroy clears it when the
     * screen is finishing.
     */
    public static int NEED_PLAY = 0;
    /**
     * FIRST_START is set to 1 by the service on any tick where the player is playing.
     */
    public static int FIRST_START = 0;
    private AdView mAdView;
    /**
     * The one full-screen ad object; its listener loads a fresh ad after each close, so later
     * calls to more_func can find one loaded.
     */
    InterstitialAd mInterstitialAd;
    int mem;
    int kek=1;


    /**
     * Twenty titles, the same count as the raw tracks next_song draws from.
     */
    String [] songs = {
            "Allan Gray - Swing Doors",
            "Billie Holiday - Crazy He Calls Me",
            "Billie Holiday- Easy Living",
            "Billy Munn - Jazzy Interlude",
            "Bob Crosby and The Bobcats - Happy Times",
            "Bob Crosby and The Bobcats - Way Back Home",
            "Cole Porter - Anything Goes",
            "Danny Kaye and The Andrews Sisters - Civilization",
            "Eddy Christiani and Frans Poptie - Rythm For You",
            "Gerhard Trede - Fox Boogie",
            "Gerhard Trede - Jolly Days",
            "Jack Shaindlin - I'm Tickled Pink",
            "Jack Shaindlin - Let's Go Sunning",
            "Roy Brown - Butcher Pete (Part 1)",
            "Roy Brown - Mighty Mighty Man",
            "Sid Phillips - Boogie Man",
            "Tex Beneke and Margaret Whiting - A Wonderful Guy",
            "The Ink Spots - I Don't Want to Set the World on Fire",
            "The Ink Spots - Maybe",
            "The Ink Spots and Ella Fitzgerald - Into Each Life Some Rain Must Fall",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // отслеживание окончания воспроизведения
        // A screen made again (after a rotation, say) releases the player of the one before.
        if (mediaPlayer != null) mediaPlayer.release();
        // A new MediaPlayer has no data source, so isPlaying is false and nothing sounds yet. The
        // poll replaces it only if NEED_PLAY is already 1, as it stays after a screen rebuilt by
        // rotation.
        mediaPlayer=new MediaPlayer();
        // The listener is attached to this player only. next_song and MyService put players
        // without a listener into the field, so after the first track change it is the service
        // poll that moves past a finished track.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                next_song();
                mp.start();
            }
        });
        mInterstitialAd= new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // First load, so an ad can be ready before the first tap on more_func.
        requestNewInterstitial();

        // Starting MyService creates its timer. A start while the service is already running does
        // not run its onCreate again, so a rebuilt screen adds no second timer.
        startService(new Intent(this, MyService.class));


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner gets a plain request, without the test-device mark used for the full-screen
        // ad.
        mAdView.loadAd(adRequest);

    }
    // full screen ad
    private void requestNewInterstitial() {
        // Called from onCreate and again from onAdClosed, so each shown ad is followed by a fresh
        // load into the same InterstitialAd.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    public void onDestroy() {
        // Stopping the service runs its onDestroy, which cancels the timer so no further polls are
        // scheduled.
        stopService(new Intent(this, MyService.class));
        // The screen's track stops with it. Unless the screen is only being made again (after a
        // rotation, say), a tick still queued starts no other.
        if (isFinishing()) NEED_PLAY=0;
        // reset puts the current shared player back to its idle state, which silences it. The
        // object itself stays in the field until the next onCreate releases it.
        mediaPlayer.reset();
        super.onDestroy();
    }

    /**
     * Checks the shared player once a second for 1000 rounds, about 1000 seconds in all, and draws
     * a new track whenever it is not playing. The calling thread stays blocked for the whole run.
     */
    void someTask() {
        int i;
        for(i=1; i<=1000; i++) {
            if(!mediaPlayer.isPlaying()) {
                next_song();
            }
            try {
                // Sleeps between checks; an interrupt is printed and the loop carries on with the
                // next round.
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the song list first, then may put the full-screen ad on top of it.
     */
    public void more_func(View v){
        Intent intent = new Intent(this, SongListActivity.class);
        startActivity(intent);
        // nextInt(8) returns 0 to 7 and only 0, 1 and 2 pass, so the ad is tried on 3 taps in 8,
        // and it is shown only if one has finished loading.
        if ( new Random().nextInt(8) < 3 ) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }}
    }
    public void pause_func(View v){
        // NEED_PLAY is cleared before pausing. A paused player reports isPlaying as false, so
        // without this the next poll would treat the pause as a finished track and start another.
        NEED_PLAY=0;
        mediaPlayer.pause();
    }
    public void play_func(View v){
        // FIRST_START stays 0 until a service tick finds a track playing, so until then a press
        // opens the song list. A press after that skips it.
        if (FIRST_START==0){
            Intent intent = new Intent(this, SongListActivity.class);
            startActivity(intent);
        } else {
            // A press while music is already playing changes nothing. Otherwise playback resumes,
            // and NEED_PLAY goes back to 1 so the poll again moves on when the track ends.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                NEED_PLAY = 1;
            }
        }
    }
    public void next_func(View v){
        // Draws and starts a track right away, even while paused, because next_song also sets
        // NEED_PLAY to 1.
        next_song();
    }
    /**
     * Picks a random track for the shared player and sets NEED_PLAY to 1.
     */
    public void next_song(){
        // nextInt(20) gives 0 to 19, one case per track, so every draw switches tracks.
        int random = new Random().nextInt(20);
        // NEED_PLAY is set before the switch so that the poll keeps the radio going once the
        // chosen track ends.
        NEED_PLAY=1;
        switch(random) {
            case 0:
                // Only while IS_PLAY is 0, so only on the first draw in the process: a player for
                // the drawn track is built and started. The lines after it then stop and release
                // that player and build and start another for the same track, and later draws skip
                // this branch.
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track01);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                // Stop and release the outgoing player before the field points at a new one.
                // Replacing the reference alone would leave the old track sounding and its
                // resources held.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track01);
                mediaPlayer.start();
                break;
            // Cases 1 to 19 repeat case 0 with the next raw resource, so a draw of n plays track
            // n+1; for example, 4 plays track05 and 19 plays track20.
            case 1:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track02);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track02);
                mediaPlayer.start();
                break;
            case 2:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track03);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track03);
                mediaPlayer.start();
                break;
            case 3:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track04);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track04);
                mediaPlayer.start();
                break;
            case 4:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track05);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track05);
                mediaPlayer.start();
                break;
            case 5:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track06);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track06);
                mediaPlayer.start();
                break;
            case 6:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track07);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track07);
                mediaPlayer.start();
                break;
            case 7:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track08);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track08);
                mediaPlayer.start();
                break;
            case 8:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track09);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track09);
                mediaPlayer.start();
                break;
            case 9:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track10);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track10);
                mediaPlayer.start();
                break;
            case 10:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track11);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track11);
                mediaPlayer.start();
                break;
            case 11:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track12);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track12);
                mediaPlayer.start();
                break;
            case 12:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track13);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track13);
                mediaPlayer.start();
                break;
            case 13:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track14);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track14);
                mediaPlayer.start();
                break;
            case 14:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track15);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track15);
                mediaPlayer.start();
                break;
            case 15:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track16);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track16);
                mediaPlayer.start();
                break;
            case 16:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track17);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track17);
                mediaPlayer.start();
                break;
            case 17:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track18);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track18);
                mediaPlayer.start();
                break;
            case 18:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track19);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track19);
                mediaPlayer.start();
                break;
            case 19:
                if(IS_PLAY==0) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.track20);
                    IS_PLAY = 1;
                    mediaPlayer.start();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, R.raw.track20);
                mediaPlayer.start();
                break;
        }
    }
}
