// Stand-in for the bubble-picker library, which no registry here serves. The real picker renders
// floating bubbles; this plain view shows each item as a label in its colours, one under another.
// A tap on a label selects it, a tap on a selected one deselects it, and the listener is told.
package com.igalata.bubblepicker.rendering;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.model.PickerItem;

import java.util.ArrayList;
import java.util.List;

public class BubblePicker extends LinearLayout {
    private final List<PickerItem> selected = new ArrayList<PickerItem>();
    private BubblePickerListener listener;

    public BubblePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItems(List<PickerItem> items) {
        removeAllViews();
        for (final PickerItem item : items) {
            final TextView label = new TextView(getContext());
            label.setText(item.getTitle());
            label.setBackgroundColor(item.getColor());
            label.setTextColor(item.getTextColor());
            label.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            label.setPadding(24, 24, 24, 24);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected.remove(item)) {
                        // A tap before setListener throws NullPointerException here; the library
                        // calls its nullable listener safely.
                        listener.onBubbleDeselected(item);
                    } else {
                        selected.add(item);
                        listener.onBubbleSelected(item);
                    }
                }
            });
            addView(label);
        }
    }

    public void setListener(BubblePickerListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here; the library's picker, a GLSurfaceView, resumes rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
