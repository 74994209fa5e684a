/*
 * Shared check that a game screen ended through memoryPowerComplete.open with the expected
 * message.
 */
package com.allario.tech.braintraining.activity;

import android.app.Activity;
import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every game screen does at its end: it opens memoryPowerComplete with "Mvalue" and closes.
 */
class GameResult {

    static void assertResult(Activity game, String message) {
        // Takes the latest started intent, so it must run right after the step that ended the
        // game.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(memoryPowerComplete.class.getName(), intent.getComponent().getClassName());
        assertEquals(message, intent.getStringExtra("Mvalue"));
        assertTrue(game.isFinishing());
    }
}
