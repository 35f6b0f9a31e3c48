package com.cynorel.dianzan;

import android.app.Activity;

import com.cynorel.dianzan.activity.AppSplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric from its launcher activity, as a user who allows the
 * permissions, with the server replacement in this process, and prints the screen it settles on.
 * Run with: mvn -B -q test-compile exec:exec
 */
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(App.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class App {
        @Test
        public void run() {
            AppRunner.server();
            Activity screen = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
            AppRunner.allowPermissions(screen);
            // Follows the started activities until none is started for two seconds.
            while (true) {
                final Activity current = screen;
                final Activity[] next = new Activity[1];
                AppRunner.waitFor(() -> (next[0] = AppRunner.next(current)) != null, 2000);
                if (next[0] == null) {
                    break;
                }
                screen = next[0];
            }
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : AppRunner.visibleTexts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
    }
}
