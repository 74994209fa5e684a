/*
 * Runs a yes/no colour round. onCreate wires both buttons to answer and shows the first question.
 * answer checks the reply against the current word and ink picks, then either ends the round or
 * calls nextQuestion for new picks. wordColor, inkColor and rightAnswers are shared by these
 * methods, and nextQuestion runs before any answer so both picks are set.
 */
package com.allario.tech.braintraining.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allario.tech.braintraining.Constant;
import com.allario.tech.braintraining.Data.ColorDataProvider;
import com.allario.tech.braintraining.Database.DatabaseHelper;
import com.allario.tech.braintraining.FacebokUtils.FacebookAdsUtils;
import com.allario.tech.braintraining.Models.ColorRandom;
import com.allario.tech.braintraining.R;

import java.util.List;
import java.util.Random;

/**
 * Left-right brain game. Each question shows a colour's name drawn in a colour of the palette, and
 * the player answers whether the word names the colour it is drawn in. Level n passes with n + 4
 * right answers in a row; a wrong answer ends the round.
 */
public class MainActivityLeftRight extends AppCompatActivity {
    FacebookAdsUtils facebookAdsUtils;
    DatabaseHelper databaseHelper;
    TextView txtColorWord;
    Button btnYes, btnNo;
    List<ColorRandom> colorList;
    /**
     * Both are entries of colorList itself, so identity equality tells whether the same palette
     * entry was picked twice.
     */
    ColorRandom wordColor, inkColor;
    Random random = new Random();
    /**
     * Level from 1 to 6, taken from the "levelQuick" extra.
     */
    int level;
    /**
     * Counts right answers in a row; a wrong answer closes the screen, so it is never reset.
     */
    int rightAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_left_right);
        facebookAdsUtils = new FacebookAdsUtils(this);
        facebookAdsUtils.loadBannerAdView(findViewById(R.id.banner_container));
        databaseHelper = new DatabaseHelper(this);
        txtColorWord = findViewById(R.id.txtColorWord);
        btnYes = findViewById(R.id.btnYes);
        btnNo = findViewById(R.id.btnNo);
        colorList = ColorDataProvider.colorRandomList;
        level = Constant.levelNumber(getIntent().getStringExtra(Constant.LevelQuick));

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer(true);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer(false);
            }
        });
        nextQuestion();
    }

    private void nextQuestion() {
        // The colour is picked apart from the word, so at times it is the one that the word names.
        wordColor = colorList.get(random.nextInt(colorList.size()));
        // With n palette entries the two picks match with chance 1/n, so most questions want No.
        inkColor = colorList.get(random.nextInt(colorList.size()));
        txtColorWord.setText(wordColor.getColorName());
        txtColorWord.setTextColor(ContextCompat.getColor(this, inkColor.getColorResource()));
    }

    private void answer(boolean same) {
        // Fails when the reply differs from the truth: Yes on different picks, or No on the same
        // pick.
        if (same != (wordColor == inkColor)) {
            memoryPowerComplete.open(this, "tryagain");
            return;
        }
        rightAnswers++;
        // Level 1 completes on the 5th right answer, level 6 on the 10th.
        if (rightAnswers == level + 4) {
            // Writes the next level capped at 6, a share of 100 and the level as medals: level 1
            // gives 2, 16 and 1, level 6 gives 6, 100 and 6.
            databaseHelper.updateProgress(Constant.GameLeftRight, Math.min(level + 1, 6), 100 * level / 6, level);
            memoryPowerComplete.open(this, "complete");
        } else {
            nextQuestion();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, which holds this screen.
        facebookAdsUtils.destroy();
        super.onDestroy();
    }
}
