/*
 * Checks trSearchSkill's bubble picker. It starts with eight children, and a click on one removes
 * that view, leaving seven whose texts all differ from the clicked one.
 */
package com.allario.tech.braintraining.SearchSkill;

import android.view.ViewGroup;
import android.widget.TextView;

import com.allario.tech.braintraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class trSearchSkillTest {

    @Test
    public void selectingABubbleRemovesIt() {
        trSearchSkill activity = Robolectric.buildActivity(trSearchSkill.class).setup().get();
        ViewGroup picker = activity.findViewById(R.id.picker);
        assertEquals(8, picker.getChildCount());

        TextView first = (TextView) picker.getChildAt(0);
        first.performClick();
        assertEquals(7, picker.getChildCount());
        // Comparing texts also shows that no other bubble shares the removed bubble's label.
        for (int i = 0; i < picker.getChildCount(); i++) {
            assertNotEquals(first.getText(), ((TextView) picker.getChildAt(i)).getText());
        }
    }
}
