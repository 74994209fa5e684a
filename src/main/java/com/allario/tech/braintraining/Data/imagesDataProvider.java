/*
 * Holds a shared static list of MemoryModel entries, each pairing a short name with a drawable
 * resource id. The static block adds twelve entries when the class is first loaded, and addImage
 * appends any further ones to the same list.
 */
package com.allario.tech.braintraining.Data;

import com.allario.tech.braintraining.Models.MemoryModel;
import com.allario.tech.braintraining.R;

import java.util.ArrayList;
import java.util.List;

public class imagesDataProvider {
    /**
     * Public and mutable, so every caller sees and can change this one list instance.
     */
    public static List<MemoryModel> memoryModelList = new ArrayList<MemoryModel>();

    static {
        addImage(new MemoryModel("shield", R.drawable.shield));
        addImage(new MemoryModel("arrow", R.drawable.arrow));
        addImage(new MemoryModel("Light", R.drawable.light));
        addImage(new MemoryModel("chair", R.drawable.chair));
        addImage(new MemoryModel("chat", R.drawable.chat));
        addImage(new MemoryModel("trophie", R.drawable.trophie));
        addImage(new MemoryModel("tape", R.drawable.tape));
        addImage(new MemoryModel("headphone", R.drawable.headphone));
        addImage(new MemoryModel("timer", R.drawable.timer));
        addImage(new MemoryModel("speaker", R.drawable.speaker));
        addImage(new MemoryModel("pencil", R.drawable.pencil));
        addImage(new MemoryModel("thumb", R.drawable.thumb));

    }

    /**
     * There is no duplicate check, so adding the same entry twice lists it twice.
     */
    public static void addImage(MemoryModel memoryModel) {
        memoryModelList.add(memoryModel);
    }


}
