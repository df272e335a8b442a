/*
 * Runs the app on Robolectric from a plain main: JUnitCore runs the one test, start, and the exit
 * code reports whether it passed. start sets up the launcher activity, then creates and starts the
 * service that this setup asked for. Last it prints the service's name, the screen title and every
 * leaf view of the content area.
 */
package org.fenlemex.galaxynewsradio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here, where Robolectric is its host (mvn -q test-compile exec:exec). It does the
 * launcher's and Android's part only: starts the activity that the manifest marks MAIN/LAUNCHER,
 * runs the service that the activity asked to start, and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        // Failures print only their stack traces; the exit code is 0 when every test passed and 1
        // otherwise.
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // This must follow setup(), since starting the activity is what queues this request; with
        // none queued it is null.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(
                Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                .create().startCommand(0, 1);
        System.out.println("Started " + started.getComponent().getShortClassName() + "\n"
                + "Screen: " + activity.getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    /**
     * Walks the tree depth first and prints leaves only: a TextView, or a subclass such as Button,
     * gives its text, and other views give their content description, which may be null.
     */
    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else {
            CharSequence word = view instanceof TextView
                    ? ((TextView) view).getText() : view.getContentDescription();
            System.out.println("  " + view.getClass().getSimpleName() + ": " + word);
        }
    }
}
