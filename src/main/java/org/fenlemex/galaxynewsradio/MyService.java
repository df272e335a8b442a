/*
 * Keeps the music moving for MainActivity: a Timer fires once a second and posts a check to the
 * main thread. If the shared MainActivity.mediaPlayer has stopped while NEED_PLAY is 1, the check
 * draws a random track; otherwise, if something is playing, it sets FIRST_START. MainActivity
 * starts the service in onCreate and stops it in onDestroy, which cancels the timer. schedule
 * builds the polling task from interval, upInterval and downInterval change interval and call
 * schedule again, and MyBinder hands the service to a bound client so it can call them.
 */
package org.fenlemex.galaxynewsradio;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MyService extends Service {
    final String LOG_TAG = "myLogs";
    /**
     * One binder per service instance, returned by every onBind, so each client reaches the same
     * service.
     */
    MyBinder binder = new MyBinder();

    /**
     * Created in onCreate. Cancelling it in onDestroy also drops the task it holds, so no poll
     * runs after the service is gone.
     */
    Timer timer;
    /**
     * The single polling task now on the timer; schedule keeps this field pointing at the newest
     * one.
     */
    TimerTask tTask;
    /**
     * Bound to the main looper, so posted checks run on the thread that also runs MainActivity's
     * handlers and its completion listener.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Period between polls in milliseconds, starting at 1000. A value of 0 means no task is
     * scheduled, which is how downInterval stops polling.
     */
    long interval = 1000;

    /**
     * onCreate runs once per service instance and before any onBind, so the timer and the first
     * task exist before a client can change the interval.
     */
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        schedule();
    }

    public void onDestroy() {
        // After cancel, schedule must not be called on this service again, because a cancelled
        // Timer refuses new tasks.
        timer.cancel();
        super.onDestroy();
    }

    // Polls the shared player and moves on to a random track once playback has stopped
    void schedule() {
        // The old task is cancelled before a new one is made, so a changed interval never leaves
        // two polls running at once.
        if (tTask != null) tTask.cancel();
        // Timer.schedule rejects a period of zero or less, so an interval of 0 skips scheduling
        // and leaves polling off until upInterval raises it.
        if (interval > 0) {
            tTask = new TimerTask() {
                // Fires on the Timer's own background thread and hands the poll to the main
                // thread, where taps change the shared fields and the player too, so a poll never
                // runs in the middle of a track change.
                public void run() {
                    handler.post(new Runnable() { public void run() {

                    // A track that has ended while NEED_PLAY is 1 is followed by a random one.
                    if ((!MainActivity.mediaPlayer.isPlaying())&&(MainActivity.NEED_PLAY==1)) {
                        // NEED_PLAY stays 1 through this call, so a later tick catches the end of
                        // the new track as well.
                        next_song();
                    }else if (MainActivity.mediaPlayer.isPlaying()){
                        // Only a tick where music is playing marks the first start as passed;
                        // MainActivity.play_func reads this.
                        MainActivity.FIRST_START=1;
                    }
                    }});
                }
            };
            // The first check always comes 1000 ms after scheduling, whatever the period; after
            // that, checks repeat every interval ms.
            timer.schedule(tTask, 1000, interval);
        }
    }

    /**
     * Lengthens the polling period and restarts the task. For example, from 1000 a gap of 500
     * gives 1500, so checks run every 1.5 seconds, and 1500 is returned.
     */
    long upInterval(long gap) {
        interval = interval + gap;
        schedule();
        return interval;
    }

    /**
     * Shortens the polling period, clamped at 0, and restarts the task. From 1000, a gap of 400
     * gives 600; a gap of 1500 gives -500, which is clamped to 0, so polling stops and 0 is
     * returned.
     */
    long downInterval(long gap) {
        interval = interval - gap;
        if (interval < 0) interval = 0;
        schedule();
        return interval;
    }

    /**
     * Every bind gets the same binder, whatever the intent holds.
     */
    public IBinder onBind(Intent intent) {
        return binder;
    }

    class MyBinder extends Binder {
        /**
         * Returns the enclosing service, so a client bound in the same process can call upInterval
         * and downInterval directly.
         */
        MyService getService() {
            return MyService.this;
        }
    }
    /**
     * Mirrors MainActivity.next_song, but builds players with the service as their Context and
     * does not touch NEED_PLAY, since the poll calls it only while NEED_PLAY is already 1.
     */
    public void next_song(){
        // One case per track, so every draw switches tracks.
        int random = new Random().nextInt(20);
        switch(random) {
            case 0:
                // Only on the first draw in the process, when IS_PLAY is still 0, is a player
                // built and started here; the lines below then stop and release it and start a new
                // one for the same track.
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track01);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }

                // Stop and release the outgoing player before the shared field is replaced.
                // Players built here have no completion listener, so this poll is what moves past
                // their ends.
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track01);
                MainActivity.mediaPlayer.start();
                break;
            // Cases 1 to 19 repeat case 0 with the next raw resource: a draw of n plays track n+1,
            // so 0 plays track01 and 12 plays track13.
            case 1:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track02);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track02);
                MainActivity.mediaPlayer.start();
                break;
            case 2:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track03);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track03);
                MainActivity.mediaPlayer.start();

                break;
            case 3:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track04);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track04);
                MainActivity.mediaPlayer.start();

                break;
            case 4:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track05);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track05);
                MainActivity.mediaPlayer.start();

                break;
            case 5:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track06);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track06);
                MainActivity.mediaPlayer.start();
                break;
            case 6:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track07);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track07);
                MainActivity.mediaPlayer.start();
                break;
            case 7:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track08);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track08);
                MainActivity.mediaPlayer.start();
                break;
            case 8:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track09);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track09);
                MainActivity.mediaPlayer.start();
                break;
            case 9:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track10);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track10);
                MainActivity.mediaPlayer.start();
                break;
            case 10:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track11);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track11);
                MainActivity.mediaPlayer.start();
                break;
            case 11:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track12);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track12);
                MainActivity.mediaPlayer.start();
                break;
            case 12:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track13);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track13);
                MainActivity.mediaPlayer.start();
                break;
            case 13:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track14);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track14);
                MainActivity.mediaPlayer.start();
                break;
            case 14:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track15);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track15);
                MainActivity.mediaPlayer.start();
                break;
            case 15:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track16);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track16);
                MainActivity.mediaPlayer.start();
                break;
            case 16:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track17);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track17);
                MainActivity.mediaPlayer.start();
                break;
            case 17:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track18);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track18);
                MainActivity.mediaPlayer.start();
                break;
            case 18:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track19);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track19);
                MainActivity.mediaPlayer.start();
                break;
            case 19:
                if(MainActivity.IS_PLAY==0) {
                    MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track20);
                    MainActivity.IS_PLAY = 1;
                    MainActivity.mediaPlayer.start();
                }
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = MediaPlayer.create(this, R.raw.track20);
                MainActivity.mediaPlayer.start();
                break;

        }
    }
}
