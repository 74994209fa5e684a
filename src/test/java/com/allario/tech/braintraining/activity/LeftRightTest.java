/*
 * Plays MainActivityLeftRight as a player would. The level picker's click gives the intent and the
 * game is built from it. wordNamesItsColour reads the shown word and its colour to pick the right
 * or wrong button. Results are checked through GameResult and the stored progress.
 */
package com.allario.tech.braintraining.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.allario.tech.braintraining.Constant;
import com.allario.tech.braintraining.Data.ColorDataProvider;
import com.allario.tech.braintraining.Database.DatabaseHelper;
import com.allario.tech.braintraining.Level.levelleftRight;
import com.allario.tech.braintraining.Models.ColorRandom;
import com.allario.tech.braintraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.allario.tech.braintraining.activity.GameResult.assertResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeftRightTest {
    private final DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void fiveRightAnswersCompleteLevelOne() {
        ActivityController<levelleftRight> picker = Robolectric.buildActivity(levelleftRight.class).setup();
        // Level two starts disabled, since the seeded progress is 1.
        assertFalse(picker.get().findViewById(R.id.tapLftRgtLevelTwo).isEnabled());
        MainActivityLeftRight game = levelOne(picker.get());
        // Five right answers are level one's 1 + 4; the game must still be open before each.
        for (int i = 0; i < 5; i++) {
            assertFalse(game.isFinishing());
            game.findViewById(wordNamesItsColour(game) ? R.id.btnYes : R.id.btnNo).performClick();
        }
        assertResult(game, "complete");
        assertEquals(2, databaseHelper.getProgress(Constant.GameLeftRight));
        // 16 is 100 * 1 / 6 in integer division.
        assertEquals(16, databaseHelper.getTotalProgress(Constant.GameLeftRight));
        assertEquals(1, databaseHelper.getTotalMedals(Constant.GameLeftRight));

        // Pausing and resuming the picker makes it read the new progress, which enables level two.
        picker.pause().resume();
        assertTrue(picker.get().findViewById(R.id.tapLftRgtLevelTwo).isEnabled());
    }

    @Test
    public void aWrongAnswerFails() {
        MainActivityLeftRight game = levelOne(Robolectric.buildActivity(levelleftRight.class).setup().get());
        // Picks the opposite of the right button, so the first answer is always wrong.
        game.findViewById(wordNamesItsColour(game) ? R.id.btnNo : R.id.btnYes).performClick();
        assertResult(game, "tryagain");
        // A failed round leaves progress at its seeded 1.
        assertEquals(1, databaseHelper.getProgress(Constant.GameLeftRight));
    }

    private static MainActivityLeftRight levelOne(levelleftRight picker) {
        picker.findViewById(R.id.tapLftRgtLevelOne).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivityLeftRight.class.getName(), intent.getComponent().getClassName());
        assertEquals(Constant.LevelOne, intent.getStringExtra(Constant.LevelQuick));
        // Building from the picker's own intent passes the level extra exactly as the picker sets
        // it.
        return Robolectric.buildActivity(MainActivityLeftRight.class, intent).setup().get();
    }

    /**
     * Whether the shown word names the colour that it is drawn in, as a player sees it.
     */
    private static boolean wordNamesItsColour(MainActivityLeftRight game) {
        TextView word = game.findViewById(R.id.txtColorWord);
        for (ColorRandom colour : ColorDataProvider.colorRandomList) {
            // Finds the palette entry by its name, then compares its resolved colour with the
            // text's current colour.
            if (colour.getColorName().equals(word.getText().toString())) {
                return ContextCompat.getColor(game, colour.getColorResource()) == word.getCurrentTextColor();
            }
        }
        // A word outside the palette fails the test rather than guessing an answer.
        throw new AssertionError("not a palette colour: " + word.getText());
    }
}
