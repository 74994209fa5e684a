/*
 * Shows the memory game's picture choices in a list and checks each tap against a hidden sequence
 * held in randomList. The field size counts how many entries of that sequence have been matched in
 * order, and it is shared by every row's click listener. A correct tap reveals that picture in the
 * next slot of the game screen's star row. Matching the last entry saves progress for a level
 * chosen by the sequence length, then opens the completion screen. A wrong tap at any point opens
 * the same screen with a retry value and closes the game screen.
 */
package com.allario.tech.braintraining.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.allario.tech.braintraining.Constant;
import com.allario.tech.braintraining.Database.DatabaseHelper;
import com.allario.tech.braintraining.Models.MemoryModel;
import com.allario.tech.braintraining.R;
import com.allario.tech.braintraining.activity.MainActivityMemoryPower;
import com.allario.tech.braintraining.activity.memoryPowerComplete;

import java.util.List;

public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.DialogHolder> {
    Context context;
    List<MemoryModel> imagesList;
    LayoutInflater inflater;
    /**
     * size is the index of the next expected entry in randomList. It only grows and is kept across
     * clicks, so one adapter instance serves one attempt at the sequence.
     */
    int counter, j, size = 0;
    List<MemoryModel> randomList;
    DatabaseHelper databaseHelper;

    public DialogAdapter(Context context, List<MemoryModel> imagesList, List<MemoryModel> randomList) {
        this.context = context;
        this.imagesList = imagesList;
        this.randomList = randomList;
        inflater = LayoutInflater.from(context);
        databaseHelper = new DatabaseHelper(context);
    }

    @NonNull
    @Override
    public DialogHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.customlayout, viewGroup, false);
        return new DialogHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DialogHolder dialogHolder, int i) {
        // Each row shows the picture of imagesList at its position. The click listener reads the
        // position again when tapped, because getAdapterPosition gives the holder's current place
        // rather than the index it was bound with.
        dialogHolder.imgItem.setImageResource(imagesList.get(i).getImage());
        dialogHolder.imgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int j = dialogHolder.getAdapterPosition();
                Toast.makeText(context, "" + j, Toast.LENGTH_SHORT).show();
                counter = size;
                // Names, not images, decide a match. Example: if randomList is named A, B, C and
                // size is 1, tapping a picture named B is correct, while tapping A or C ends the
                // attempt.
                if (imagesList.get(dialogHolder.getAdapterPosition()).getName().equals(randomList.get(size).getName())) {

                    Toast.makeText(context, "fill star", Toast.LENGTH_SHORT).show();
                    // The static star row in MainActivityMemoryPower gets the expected picture as
                    // the background of child number size. So the row needs at least as many
                    // children as randomList has entries.
                    MainActivityMemoryPower.linearLayoutstars.getChildAt(size).setBackgroundResource(randomList.get(size).getImage());
                    if (size < randomList.size()) {
                        size++;
                        if (size == randomList.size()) {
                            Toast.makeText(context, "level complete", Toast.LENGTH_SHORT).show();
                            // The sequence length picks the values saved. Example: a sequence of 4
                            // saves (3, 40, 2) and one of 7 saves (6, 100, 5). Any other length
                            // saves nothing but still opens the completion screen.
                            if (randomList.size() == 3) {
                                databaseHelper.updateProgress(Constant.GameMemoryPower, 2, 20, 1);
                            } else if (randomList.size() == 4) {
                                databaseHelper.updateProgress(Constant.GameMemoryPower, 3, 40, 2);
                            } else if (randomList.size() == 5) {

                                databaseHelper.updateProgress(Constant.GameMemoryPower, 4, 60, 3);
                            } else if (randomList.size() == 6) {

                                databaseHelper.updateProgress(Constant.GameMemoryPower, 5, 80, 4);
                            } else if (randomList.size() == 7) {
                                databaseHelper.updateProgress(Constant.GameMemoryPower, 6, 100, 5);
                            }
                            // The "Mvalue" extra carries "complete" here and "tryagain" in the
                            // failure branch. The cast below needs the adapter to be built with an
                            // Activity context so the game screen can be finished.
                            Intent completeActivity = new Intent(context, memoryPowerComplete.class);
                            completeActivity.putExtra("Mvalue", "complete");
                            context.startActivity(completeActivity);
                            ((Activity) context).finish();
                        }
                    }
                } else {
                    Toast.makeText(context, "level not complete", Toast.LENGTH_SHORT).show();
                    Intent completeActivity = new Intent(context, memoryPowerComplete.class);
                    completeActivity.putExtra("Mvalue", "tryagain");
                    context.startActivity(completeActivity);
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    public class DialogHolder extends RecyclerView.ViewHolder {
        ImageView imgItem;

        public DialogHolder(@NonNull View itemView) {
            super(itemView);
            imgItem = itemView.findViewById(R.id.imageitem);

        }
    }
}
