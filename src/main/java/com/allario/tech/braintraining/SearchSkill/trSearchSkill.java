/*
 * Shows eight labelled bubbles in a BubblePicker and removes each bubble once it is selected. The
 * three arrays are read at the same index to build one PickerItem per name. The activity's
 * onResume and onPause are passed on to the picker.
 */
package com.allario.tech.braintraining.SearchSkill;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.model.PickerItem;
import com.igalata.bubblepicker.rendering.BubblePicker;
import com.allario.tech.braintraining.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class trSearchSkill extends AppCompatActivity {
    BubblePicker bubblePicker;

    /**
     * name, images and colors are parallel arrays: index i of each makes one bubble. images and
     * colors must be at least as long as name, or the loop in onCreate throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] name={"alex","blake","casey","drew","emery","finley","gray","harper"};
    int[] images= {
            R.drawable.physics, R.drawable.physics,
            R.drawable.physics, R.drawable.physics, R.drawable.physics,
            R.drawable.physics, R.drawable.physics, R.drawable.physics};
    int[] colors=new int[]{
            Color.parseColor("#cc3399"),
            Color.parseColor("#ffe6e6"),
            Color.parseColor("#00ffff"),
            Color.parseColor("#ff0000"),
            Color.parseColor("#00cc00"),
            Color.parseColor("#1a1aff"),
            Color.parseColor("#ff1a75"),
            Color.parseColor("#ffff00")};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tr_search_skill);

        bubblePicker=findViewById(R.id.picker);
        // Declared final so the listener can change this same list; after each selection it
        // becomes the picker's full set of items again.
        final ArrayList listItems = new ArrayList();
        for(int i=0;i<name.length;i++){
            // Context.getDrawable(int) needs API 21; ContextCompat gives the icon below that too.
            PickerItem item=new PickerItem(name[i],colors[i], Color.WHITE,ContextCompat.getDrawable(this,images[i]));
            listItems.add(item);
        }
        bubblePicker.setItems(listItems);
        bubblePicker.setListener(new BubblePickerListener() {
            @Override
            public void onBubbleSelected(@NotNull PickerItem pickerItem) {
                Toast.makeText(trSearchSkill.this, pickerItem.getTitle()+"selected", Toast.LENGTH_SHORT).show();

                try {
                    // Removing the selected item and passing the list in again drops that bubble
                    // from the picker. The finally block applies the list again even if the
                    // removal throws.
                    listItems.remove(pickerItem);
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    bubblePicker.setItems(listItems);
                }
            }

            @Override
            public void onBubbleDeselected(@NotNull PickerItem pickerItem) {
                // Deselection only shows a toast; the item stays in listItems.
                Toast.makeText(trSearchSkill.this, pickerItem.getTitle()+"deselected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The picker is told of each resume and pause so that it follows the activity's lifecycle.
        bubblePicker.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bubblePicker.onPause();
    }
}
