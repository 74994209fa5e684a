/*
 * Plays MainMathActivity by reading its question text, typing into the answer field and clicking
 * check, then checks the ending through GameResult.
 */
package com.allario.tech.braintraining.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.allario.tech.braintraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.allario.tech.braintraining.activity.GameResult.assertResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MathGameTest {

    @Test
    public void tenRightAnswersComplete() {
        MainMathActivity game = Robolectric.buildActivity(MainMathActivity.class).setup().get();
        for (int i = 0; i < 10; i++) {
            assertFalse(game.isFinishing());
            // Each right answer makes a new question, so the sum is read fresh on every pass.
            answer(game, String.valueOf(sum(game)));
        }
        assertResult(game, "complete");
    }

    @Test
    public void anEmptyAnswerKeepsTheQuestion() {
        MainMathActivity game = Robolectric.buildActivity(MainMathActivity.class).setup().get();
        String question = question(game).getText().toString();
        // An empty reply must be turned away before any parsing or result screen.
        answer(game, "");
        assertEquals(question, question(game).getText().toString());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(game.isFinishing());
    }

    @Test
    public void aWrongAnswerFails() {
        MainMathActivity game = Robolectric.buildActivity(MainMathActivity.class).setup().get();
        // One more than the sum can never match.
        answer(game, String.valueOf(sum(game) + 1));
        assertResult(game, "tryagain");
    }

    private static TextView question(MainMathActivity game) {
        return game.findViewById(R.id.txtMathQuestion);
    }

    /**
     * The sum that the shown question "a + b = ?" asks for.
     */
    private static int sum(MainMathActivity game) {
        // Splitting "3 + 7 = ?" on spaces gives 3, +, 7, = and ?, so indexes 0 and 2 hold the
        // numbers, here summing to 10.
        String[] parts = question(game).getText().toString().split(" ");
        return Integer.parseInt(parts[0]) + Integer.parseInt(parts[2]);
    }

    private static void answer(MainMathActivity game, String answer) {
        ((EditText) game.findViewById(R.id.edtMathAnswer)).setText(answer);
        game.findViewById(R.id.btnMathCheck).performClick();
    }
}
