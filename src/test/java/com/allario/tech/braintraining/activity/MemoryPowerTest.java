/*
 * Plays MainActivityMemoryPower through its level picker and checks its result screen.
 * levelOneBoard opens level one, moves the main looper's clock past the image show and checks that
 * the board is ready. tap then clicks board rows chosen by indexOf, which maps an image name to
 * its place in imagesDataProvider.memoryModelList. The tests rely on the board listing that list
 * in order.
 */
package com.allario.tech.braintraining.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allario.tech.braintraining.Constant;
import com.allario.tech.braintraining.Data.imagesDataProvider;
import com.allario.tech.braintraining.Database.DatabaseHelper;
import com.allario.tech.braintraining.Level.levelmemoryPower;
import com.allario.tech.braintraining.Models.MemoryModel;
import com.allario.tech.braintraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static com.allario.tech.braintraining.activity.GameResult.assertResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemoryPowerTest {
    private final DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void storedProgressEnablesLevelsUpToIt() {
        // Written before the picker is built, so its first creation already reads progress 3.
        databaseHelper.updateProgress(Constant.GameMemoryPower, 3, 40, 2);
        levelmemoryPower picker = Robolectric.buildActivity(levelmemoryPower.class).setup().get();
        assertTrue(picker.findViewById(R.id.tapmemoryLevelOne).isEnabled());
        assertTrue(picker.findViewById(R.id.tapmemoryLevelTwo).isEnabled());
        assertTrue(picker.findViewById(R.id.tapmemoryLevelThree).isEnabled());
        assertFalse(picker.findViewById(R.id.tapmemoryLevelFour).isEnabled());
    }

    @Test
    public void tappingTheShownImagesInOrderCompletesLevelOne() {
        MainActivityMemoryPower game = levelOneBoard();
        // randomList holds the images in the order they were shown, and tapping each in turn is
        // the winning path.
        for (MemoryModel shown : game.randomList) {
            tap(game, indexOf(shown.getName()));
        }
        assertResult(game, "complete");
        assertEquals(2, databaseHelper.getProgress(Constant.GameMemoryPower));
        assertEquals(20, databaseHelper.getTotalProgress(Constant.GameMemoryPower));
        assertEquals(1, databaseHelper.getTotalMedals(Constant.GameMemoryPower));
    }

    @Test
    public void aWrongTapFails() {
        MainActivityMemoryPower game = levelOneBoard();
        // The next index, wrapping to 0 after the last, is a different image, so this first tap is
        // wrong whatever was shown first.
        tap(game, (indexOf(game.randomList.get(0).getName()) + 1) % imagesDataProvider.memoryModelList.size());
        assertResult(game, "tryagain");
        // A failed round leaves progress at its seeded 1.
        assertEquals(1, databaseHelper.getProgress(Constant.GameMemoryPower));
    }

    @Test
    public void resultScreenShowsWhatEachValueAsks() {
        // result builds the screen straight from an Mvalue extra, so no game has to be played.
        memoryPowerComplete done = result("complete");
        assertEquals(View.VISIBLE, done.findViewById(R.id.btnNextLevel).getVisibility());
        assertEquals(View.INVISIBLE, done.findViewById(R.id.btnTryAgain).getVisibility());
        assertTrue(text(done).startsWith("YOU HAVE FINISHED THIS LEVEL"));

        memoryPowerComplete failed = result("tryagain");
        assertEquals(View.INVISIBLE, failed.findViewById(R.id.btnNextLevel).getVisibility());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btnTryAgain).getVisibility());
        assertEquals("YOU HAVE TO FAILED TO COMPLETE THIS ROUND", text(failed));
        failed.findViewById(R.id.btnTryAgain).performClick();
        assertTrue(failed.isFinishing());
    }

    /**
     * Level one from its card: three images one after another, then the board and three stars.
     */
    private MainActivityMemoryPower levelOneBoard() {
        levelmemoryPower picker = Robolectric.buildActivity(levelmemoryPower.class).setup().get();
        picker.findViewById(R.id.tapmemoryLevelOne).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(Constant.LevelOne, intent.getStringExtra(Constant.LevelQuick));
        // Built from the picker's own intent, so the level extra is exactly what the picker sends.
        MainActivityMemoryPower game = Robolectric.buildActivity(MainActivityMemoryPower.class, intent).setup().get();
        assertEquals(View.VISIBLE, game.findViewById(R.id.ImageShow).getVisibility());
        // idleFor moves the looper clock 8 s ahead and runs the show's delayed steps, so there is
        // no real waiting.
        shadowOf(game.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertEquals(3, game.randomList.size());
        assertEquals(View.GONE, game.findViewById(R.id.ImageShow).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.linearlayoutImages).getVisibility());
        assertEquals(3, ((LinearLayout) game.findViewById(R.id.linearlayoutstars)).getChildCount());
        return game;
    }

    private static void tap(MainActivityMemoryPower game, int position) {
        RecyclerView board = game.findViewById(R.id.listImages);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the position
        // must be among the board's laid-out rows.
        board.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Returns the first image with the name, or -1 when none has it.
     */
    private static int indexOf(String name) {
        List<MemoryModel> images = imagesDataProvider.memoryModelList;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }


    private static memoryPowerComplete result(String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), memoryPowerComplete.class)
                .putExtra("Mvalue", message);
        // setup runs the whole lifecycle, so the views reflect the extra before they are read.
        return Robolectric.buildActivity(memoryPowerComplete.class, intent).setup().get();
    }

    private static String text(memoryPowerComplete screen) {
        return ((TextView) screen.findViewById(R.id.txtMemoryGame)).getText().toString();
    }
}
