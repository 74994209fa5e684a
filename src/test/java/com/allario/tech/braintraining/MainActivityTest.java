/*
 * Drives the home screen under Robolectric: card clicks, medal counts, progress bars and the exit
 * dialog. Started activities are read from the shadow. Posted main-thread work runs only when the
 * looper is idled, so each assertion follows an explicit idle or lifecycle step.
 */
package com.allario.tech.braintraining;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allario.tech.braintraining.Database.DatabaseHelper;
import com.allario.tech.braintraining.Level.levelQuickTap;
import com.allario.tech.braintraining.Level.levelleftRight;
import com.allario.tech.braintraining.Level.levelmemoryPower;
import com.allario.tech.braintraining.SearchSkill.trSearchSkill;
import com.allario.tech.braintraining.activity.MainMathActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachCardStartsItsGame() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // cards and screens pair by index; getNextStartedActivity removes each intent it returns,
        // so every pass reads only the one its own click started.
        int[] cards = {R.id.cardSearchSkill, R.id.cardQuickTap, R.id.cardLftRgtBrain, R.id.cardMemoryPower,
                R.id.cardMathGame};
        Class<?>[] screens = {trSearchSkill.class, levelQuickTap.class, levelleftRight.class,
                levelmemoryPower.class, MainMathActivity.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void medalCountsShowTheStoredTotalsOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Written after setup, so the counts can appear only when onResume reads the database
        // again after pause and resume.
        databaseHelper.updateProgress(Constant.GameQuickTap, 2, 33, 1);
        databaseHelper.updateProgress(Constant.GameLeftRight, 3, 33, 2);
        databaseHelper.updateProgress(Constant.GameMemoryPower, 4, 60, 3);

        MainActivity home = controller.pause().resume().get();
        assertEquals("1", ((TextView) home.findViewById(R.id.quickTapMedalsCount)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.lftrgtMedalsCount)).getText().toString());
        assertEquals("3", ((TextView) home.findViewById(R.id.memoryPowerMedalsCount)).getText().toString());
    }

    @Test
    public void progressBarsAreSetOnceOnResume() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper looper = shadowOf(home.getMainLooper());
        // Real sleeps let the background thread post its updates; idle then runs them on the main
        // looper.
        Thread.sleep(300);
        looper.idle();
        assertEquals(29, ((ProgressBar) home.findViewById(R.id.QuickSearchProgress)).getProgress());
        // A further wait that leaves nothing queued shows the thread posted no more after its
        // first pass.
        Thread.sleep(600);
        assertTrue("the progress thread still posts", looper.isIdle());
    }

    @Test
    public void backAsksBeforeExitAndNoStays() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        // getLatestDialog is the dialog that onBackPressed just showed; its title is found by the
        // appcompat alertTitle id.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Exit?", title.getText().toString());

        // Idling lets the dismissal be handled before the checks; the activity must stay live, not
        // finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(home.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
