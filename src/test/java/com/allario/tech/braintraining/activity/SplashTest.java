/*
 * Robolectric tests of the launcher Splash: one waits for it to finish and follows its intent to
 * MainActivity, then prints the home screen's visible text; the other leaves the splash early and
 * expects nothing to start. Both wait in real time with Thread.sleep and never idle the main
 * looper.
 */
package com.allario.tech.braintraining.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allario.tech.braintraining.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher Splash opens the home screen after its wait. It prints what the
 * home screen shows, so `mvn -B test -Dtest=SplashTest` starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensHomeScreenAfterItsWait() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Polls up to 50 times, 100 ms apart, which is the 5 s named in the failure message.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue("the splash did not close within 5 s", splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Builds the home screen from the splash's own intent, so it sees any extras the splash
        // set.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Home screen:");
        print(home.getWindow().getDecorView());
    }

    @Test
    public void aSplashLeftDuringItsWaitOpensNothing() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.onBackPressed();
        // Gives a start that is still pending 3.5 s of real time to happen before the check.
        Thread.sleep(3500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Walks the tree depth-first and skips a hidden view's whole subtree; any TextView, buttons
     * included, prints its text, and other leaf views print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
