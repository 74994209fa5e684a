/*
 * Plays the memorize phase of a round and then shows the answer grid. A CountDownTimer picks a
 * random entry of the shared imagesDataProvider list about every 2000 ms, shows it zoomed in
 * imageShow and appends it to randomList, and the total time grows with the level. When the timer
 * ends the single image hides, and 1200 ms later showItems hands both lists to DialogAdapter for a
 * three-column grid and adds one star per shown image. onDestroy stops the timer and the pending
 * callback so neither runs after the screen is gone.
 */
package com.allario.tech.braintraining.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.allario.tech.braintraining.Constant;
import com.allario.tech.braintraining.Adapter.DialogAdapter;
import com.allario.tech.braintraining.Data.imagesDataProvider;
import com.allario.tech.braintraining.FacebokUtils.FacebookAdsUtils;
import com.allario.tech.braintraining.Models.MemoryModel;
import com.allario.tech.braintraining.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivityMemoryPower extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView imageShow;
    List<MemoryModel> imagesList;
    List<MemoryModel> randomList;
    /**
     * Static, so it always points at the star row of the most recently created screen, and
     * showItems adds stars to whichever row that is.
     */
    public static LinearLayout linearLayoutstars;
    RelativeLayout relativeLayout;
    FacebookAdsUtils facebookAdsUtils;
    public static final int MAX = 13;
    MemoryModel currentActiveImage;
    public static ImageView imageStar;
    String gameLevel;
    int millisInFuture;
    CountDownTimer countDownTimer;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_memory_power);
        facebookAdsUtils = new FacebookAdsUtils(this);
        facebookAdsUtils.loadBannerAdView(findViewById(R.id.banner_container));
        recyclerView = findViewById(R.id.listImages);
        imagesList = imagesDataProvider.memoryModelList;

        imageShow = findViewById(R.id.ImageShow);
        relativeLayout = findViewById(R.id.linearlayoutImages);
        linearLayoutstars = findViewById(R.id.linearlayoutstars);
        randomList = new ArrayList<>();

        // If the extra is absent this is null, and the first equals call below throws.
        gameLevel = getIntent().getStringExtra(Constant.LevelQuick);

        // Each level adds 2000 ms, which is one more tick at the 2000 ms interval below. A level
        // name outside these six leaves millisInFuture at 0.
        if (gameLevel.equals(Constant.LevelOne)) {
            millisInFuture=6000;
        } else if (gameLevel.equals(Constant.LevelTwo)) {
            millisInFuture=8000;
        } else if (gameLevel.equals(Constant.LevelThree)) {
            millisInFuture=10000;
        } else if(gameLevel.equals(Constant.LevelFour)){
            millisInFuture=12000;
        }
        else if(gameLevel.equals(Constant.LevelFive)){
            millisInFuture=14000;
        }
        else if(gameLevel.equals(Constant.LevelSix)){
            millisInFuture=16000;
        }
        countDownTimer = new CountDownTimer(millisInFuture, 2000) {
            @Override
            public void onTick(long l) {
                // Each pick is independent, so the same image can be shown, and stored in
                // randomList, more than once.
                currentActiveImage = imagesList.get(getRandomInt());
                imageShow.setImageResource(currentActiveImage.getImage());
                Animation animation = AnimationUtils.loadAnimation(MainActivityMemoryPower.this, R.anim.zoom);
                imageShow.startAnimation(animation);
                // randomList keeps every shown image in order; showItems passes it to
                // DialogAdapter and sizes the star row from it.
                randomList.add(currentActiveImage);
            }

            @Override
            public void onFinish() {
                imageShow.setVisibility(View.GONE);
                // Posted on handler rather than run at once, so onDestroy can drop it if the
                // screen closes during the 1200 ms pause.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relativeLayout.setVisibility(View.VISIBLE);
                        showItems();
                    }
                }, 1200);

            }
        }.start();
    }

    public void showItems() {
        DialogAdapter dialogAdapter = new DialogAdapter(this, imagesList, randomList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(dialogAdapter);
        // One star per entry of randomList, duplicates included; for example, four shown images
        // add four 80 by 80 pixel stars to the centered row.
        for (int i = 0; i < randomList.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(80, 80);
            imageView.setLayoutParams(layoutParams);
            linearLayoutstars.setGravity(Gravity.CENTER);

            imageView.setBackgroundResource(R.drawable.star);

            linearLayoutstars.addView(imageView);
        }

    }

    @Override
    protected void onDestroy() {
        // A screen left while images still show must not later build its grid and stars, which
        // would land in the star row of a newer screen. The banner is released too.
        countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        facebookAdsUtils.destroy();
        super.onDestroy();
    }

    private int getRandomInt() {
        // Returns 0 to 11, so only the first twelve entries of imagesList can be chosen, and the
        // list needs at least twelve of them.
        return new Random().nextInt(12);
    }
}
