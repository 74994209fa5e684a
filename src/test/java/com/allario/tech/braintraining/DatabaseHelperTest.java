/*
 * Checks the seeded rows and a single update through DatabaseHelper's getters. Robolectric builds
 * a new application for each test, so each test starts from the seeded database and one test's
 * update does not reach the other.
 */
package com.allario.tech.braintraining;

import com.allario.tech.braintraining.Database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void eachGameIsSeededAtProgressOneWithNoTotals() {
        for (String game : new String[]{Constant.GameLeftRight, Constant.GameMemoryPower, Constant.GameQuickTap}) {
            assertEquals(1, databaseHelper.getProgress(game));
            assertEquals(0, databaseHelper.getTotalProgress(game));
            assertEquals(0, databaseHelper.getTotalMedals(game));
        }
    }

    @Test
    public void updateProgressChangesOnlyTheNamedGame() {
        // The return of 1 is the number of rows changed; the three arguments are read back as
        // progress, total progress and medals.
        assertEquals(1, databaseHelper.updateProgress(Constant.GameQuickTap, 3, 66, 2));
        assertEquals(3, databaseHelper.getProgress(Constant.GameQuickTap));
        assertEquals(66, databaseHelper.getTotalProgress(Constant.GameQuickTap));
        assertEquals(2, databaseHelper.getTotalMedals(Constant.GameQuickTap));
        // The other two games keep their seeded 1.
        assertEquals(1, databaseHelper.getProgress(Constant.GameLeftRight));
        assertEquals(1, databaseHelper.getProgress(Constant.GameMemoryPower));
    }
}
