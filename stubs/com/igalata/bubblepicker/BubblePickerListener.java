// Stand-in for the bubble-picker library, which no registry here serves: what a BubblePicker
// tells when a bubble is tapped.
package com.igalata.bubblepicker;

import com.igalata.bubblepicker.model.PickerItem;

import org.jetbrains.annotations.NotNull;

public interface BubblePickerListener {
    void onBubbleSelected(@NotNull PickerItem item);

    void onBubbleDeselected(@NotNull PickerItem item);
}
