/*
 * Runs a timed tap round. onCreate tunes the AnimatedRandomLayout from the level and gives it
 * image views through a listener. It then starts a one-second CountDownTimer and the layout
 * together. The click listener and the timer share hits and secondsLeft, and both redraw one score
 * line through showScore. Whichever reaches its end first calls endRound, and onDestroy cancels
 * the timer again for screens left early.
 */
package com.allario.tech.braintraining.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.tech.braintraining.Constant;
import com.allario.tech.braintraining.Data.imagesDataProvider;
import com.allario.tech.braintraining.Database.DatabaseHelper;
import com.allario.tech.braintraining.FacebokUtils.FacebookAdsUtils;
import com.allario.tech.braintraining.Models.MemoryModel;
import com.allario.tech.braintraining.R;
import com.allario.tech.braintraining.random_layout.AnimatedRandomLayout;

import java.util.List;

/**
 * Quick-tap game. Images drop onto the AnimatedRandomLayout and drift to its centre, and each tap
 * on one counts a hit. Reaching the level's hits before the round's time runs out completes it.
 */
public class MainAActivity extends AppCompatActivity {
    /**
     * Length of a round; secondsLeft starts from it, 30000 / 1000 = 30, so the first score line
     * reads 30 s before any tick.
     */
    public static final int ROUND_MILLIS = 30000;

    FacebookAdsUtils facebookAdsUtils;
    DatabaseHelper databaseHelper;
    AnimatedRandomLayout randomLayout;
    TextView txtScore;
    List<MemoryModel> imagesList;
    CountDownTimer countDownTimer;
    /**
     * Level from 1 to 3, taken from the "levelQuick" extra.
     */
    int level;
    int hits, targetHits;
    long secondsLeft = ROUND_MILLIS / 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_a);
        facebookAdsUtils = new FacebookAdsUtils(this);
        facebookAdsUtils.loadBannerAdView(findViewById(R.id.banner_container));
        databaseHelper = new DatabaseHelper(this);
        txtScore = findViewById(R.id.txtQuickTapScore);
        randomLayout = findViewById(R.id.quickTapLayout);
        imagesList = imagesDataProvider.memoryModelList;

        level = Constant.levelNumber(getIntent().getStringExtra(Constant.LevelQuick));
        // Each level shows more items per loop, moves them faster and asks for more hits.
        randomLayout.setRegularity(3, 3);
        // Level 1 gives 3 items per loop, a 1250 ms loop, 4000 ms per move and 10 hits to reach;
        // level 3 gives 5, 750, 2000 and 20.
        randomLayout.setItemShowCount(level + 2);
        randomLayout.setLooperDuration(1500 - 250 * level);
        randomLayout.setDefaultDruation(5000 - 1000 * level);
        targetHits = 5 + 5 * level;

        randomLayout.setOnCreateItemViewListener(new AnimatedRandomLayout.OnCreateItemViewListener() {
            @Override
            public int getCount() {
                return imagesList.size();
            }

            @Override
            public View createItemView(int index, View oldView) {
                // A view the layout made before is reused, so only its picture and listener are
                // set again.
                ImageView item = oldView == null ? new ImageView(MainAActivity.this) : (ImageView) oldView;
                item.setImageResource(imagesList.get(index).getImage());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setVisibility(View.INVISIBLE);
                        hits++;
                        showScore();
                        // Equality fires on the tap that reaches the target, so level 1 completes
                        // on its 10th hit.
                        if (hits == targetHits) {
                            // Stores the next level capped at 3, a share of 100 and the level as
                            // medals: level 2 writes 3, 66 and 2, level 3 writes 3, 100 and 3.
                            databaseHelper.updateProgress(Constant.GameQuickTap, Math.min(level + 1, 3),
                                    100 * level / 3, level);
                            endRound("complete");
                        }
                    }
                });
                return item;
            }
        });

        countDownTimer = new CountDownTimer(ROUND_MILLIS, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so a tick at 29999 ms shows 29 s.
                secondsLeft = l / 1000;
                showScore();
            }

            @Override
            public void onFinish() {
                endRound("tryagain");
            }
        }.start();
        showScore();
        randomLayout.start();
    }

    private void showScore() {
        txtScore.setText("Hits " + hits + " / " + targetHits + "    " + secondsLeft + " s");
    }

    private void endRound(String message) {
        // Cancelling first keeps onFinish from opening a second, failed result after a completed
        // round.
        countDownTimer.cancel();
        memoryPowerComplete.open(this, message);
    }

    @Override
    protected void onDestroy() {
        // A round left with Back must not end later on its own. The banner is released too.
        countDownTimer.cancel();
        facebookAdsUtils.destroy();
        super.onDestroy();
    }
}
