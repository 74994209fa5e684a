/*
 * Robolectric tests for the quick tap game: one wins level one by tapping every visible item as
 * the clock advances, one lets the round run out, and one checks where AnimatedRandomLayout places
 * its children. The levelOne helper clicks the picker's first level button, captures the intent it
 * started and builds MainAActivity from that intent, so the game gets the level extra as it would
 * in the app. Results are read back through a DatabaseHelper on the same test Application the
 * activities use. Every test relies on the @Before method pausing the Choreographer, so animations
 * advance only with the looper clock.
 */
package com.allario.tech.braintraining.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allario.tech.braintraining.Constant;
import com.allario.tech.braintraining.Database.DatabaseHelper;
import com.allario.tech.braintraining.Level.levelQuickTap;
import com.allario.tech.braintraining.R;
import com.allario.tech.braintraining.random_layout.AnimatedRandomLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static com.allario.tech.braintraining.activity.GameResult.assertResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickTapTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own helper; it is
     * built on the Application the activities run in, so it reads what the game saved.
     */
    private final DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Before
    public void runFramesWithTheClock() {
        // Else each idle plays every animation to its end at once, and no item stays to be tapped.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void tappingEnoughItemsInTimeCompletesLevelOne() {
        ActivityController<levelQuickTap> picker = Robolectric.buildActivity(levelQuickTap.class).setup();
        // Level two starts locked, and the check at the end of this test depends on that.
        assertFalse(picker.get().findViewById(R.id.tapLevelTwo).isEnabled());
        MainAActivity game = levelOne(picker.get());
        ViewGroup items = game.findViewById(R.id.quickTapLayout);
        // Level one asks for ten hits in the 30 s round.
        for (int step = 0; step < 140 && !game.isFinishing(); step++) {
            // Moves the paused looper clock by 200 ms so timers and animations bring items in; at
            // most 140 steps give 28 s, which is inside the round.
            shadowOf(game.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Counts down so that, if a click removes the tapped child, only indices already
            // visited shift; the isFinishing check stops tapping as soon as a hit ends the game.
            for (int i = items.getChildCount() - 1; i >= 0 && !game.isFinishing(); i--) {
                if (items.getChildAt(i).getVisibility() == View.VISIBLE) {
                    items.getChildAt(i).performClick();
                }
            }
        }
        assertResult(game, "complete");
        // Progress goes from 1, which the failing test shows is kept without a win, to 2.
        assertEquals(2, databaseHelper.getProgress(Constant.GameQuickTap));
        assertEquals(33, databaseHelper.getTotalProgress(Constant.GameQuickTap));
        assertEquals(1, databaseHelper.getTotalMedals(Constant.GameQuickTap));

        // The picker's buttons are checked again only after a pause and resume, where the test
        // expects them to reflect the saved progress.
        picker.pause().resume();
        assertTrue(picker.get().findViewById(R.id.tapLevelTwo).isEnabled());
    }

    @Test
    public void runningOutOfTimeFails() {
        MainAActivity game = levelOne(Robolectric.buildActivity(levelQuickTap.class).setup().get());
        // With no taps, the clock runs 1 s past the round so the game's timer has surely fired.
        shadowOf(game.getMainLooper()).idleFor(Duration.ofMillis(MainAActivity.ROUND_MILLIS + 1000));
        assertResult(game, "tryagain");
        assertEquals(1, databaseHelper.getProgress(Constant.GameQuickTap));
        assertEquals(0, databaseHelper.getTotalMedals(Constant.GameQuickTap));
    }

    @Test
    public void newChildrenStayInsideThePadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        final AnimatedRandomLayout layout = new AnimatedRandomLayout(activity);
        layout.setPadding(10, 10, 10, 10);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(300, 300);
        // The margins move the layout off its parent's origin, so the bounds below test
        // coordinates relative to the layout itself: with 10 px padding on a 300 px box, children
        // must lie between 10 and 290.
        params.leftMargin = 40;
        params.topMargin = 100;
        root.addView(layout, params);
        // Six rows of blocks, each lower than an item, so that placing an item must clamp it.
        layout.setRegularity(1, 6);
        layout.setItemShowCount(6);
        layout.setOnCreateItemViewListener(new AnimatedRandomLayout.OnCreateItemViewListener() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public View createItemView(int index, View oldView) {
                // Each item asks for at least 100 × 100 px, while the inner 280 px height split
                // into six rows gives blocks of about 46 px.
                View item = new View(layout.getContext());
                item.setMinimumWidth(100);
                item.setMinimumHeight(100);
                return item;
            }
        });
        layout.start();
        int placed = 0;
        // 40 steps of 250 ms give 10 s of clock; a child of zero width is not laid out yet and is
        // skipped, so placed counts laid-out children seen over all steps, repeats included.
        for (int step = 0; step < 40; step++) {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(250));
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child.getWidth() > 0) {
                    placed++;
                    assertTrue(child.getLeft() >= 10 && child.getRight() <= 290);
                    assertTrue(child.getTop() >= 10 && child.getBottom() <= 290);
                }
            }
        }
        // Without at least one laid-out child, the bounds checks would pass without checking
        // anything.
        assertTrue(placed > 0);
    }

    private static MainAActivity levelOne(levelQuickTap picker) {
        picker.findViewById(R.id.tapLevelOne).performClick();
        // Robolectric records started activities instead of launching them, so the game is built
        // by hand from this intent.
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainAActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Constant.LevelOne, intent.getStringExtra(Constant.LevelQuick));
        return Robolectric.buildActivity(MainAActivity.class, intent).setup().get();
    }
}
