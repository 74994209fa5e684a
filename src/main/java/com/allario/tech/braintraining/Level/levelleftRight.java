/*
 * Level-select screen for the left-right game, with six level cards. Only level one starts
 * playable, and onResume unlocks the others from the level stored for Constant.GameLeftRight. A
 * tap stores its level in tappedLevel and tries to show an interstitial. If one shows, the
 * dismissal callback opens the level; if not, the level opens at once. Both paths start
 * MainActivityLeftRight with the level name under the Constant.LevelQuick key.
 */
package com.allario.tech.braintraining.Level;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.allario.tech.braintraining.Constant;
import com.allario.tech.braintraining.Database.DatabaseHelper;
import com.allario.tech.braintraining.FacebokUtils.FacebookAdsUtils;
import com.allario.tech.braintraining.R;
import com.allario.tech.braintraining.activity.MainActivityLeftRight;

public class levelleftRight extends AppCompatActivity {
    SharedPreferences sharedpreferences;
    /**
     * One card per level; onCreate disables cards two to six.
     */
    CardView tapLevelone, tapLevelTwo, tapLevelThree, tapLevelFour, tapLevelFive, tapLevelSix;
    String Cmplt;
    FacebookAdsUtils facebookAdsUtils;
    /**
     * One icon per card; onResume switches an icon to the unlock drawable when its card becomes
     * playable.
     */
    ImageView LRImgOne, LRImgTwo, LRImgThree, LRImgFour, LRImgFive, LRImgSix;

    DatabaseHelper databaseHelper;

    /**
     * Written by each click handler and read by the interstitial listener; it holds 0 until a card
     * is tapped.
     */
    int tappedLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levelleft_right);

        facebookAdsUtils = new FacebookAdsUtils(this);

        facebookAdsUtils.loadBannerAdView(findViewById(R.id.banner_container));
        // Creates the interstitial that setInterstitialAdAdListener uses below without a null
        // check, so this call has to come first.
        facebookAdsUtils.loadAdMobInterstitialAd();

        tapLevelone = findViewById(R.id.tapLftRgtLevelOne);
        tapLevelTwo = findViewById(R.id.tapLftRgtLevelTwo);
        tapLevelThree = findViewById(R.id.tapLftRgtLevelThree);
        tapLevelFour = findViewById(R.id.tapLftRgtLevelFour);
        tapLevelFive = findViewById(R.id.tapLftRgtLevelFive);
        tapLevelSix = findViewById(R.id.tapLftRgtLevelSix);

        LRImgTwo = findViewById(R.id.leftRightimgtwo);
        LRImgThree = findViewById(R.id.LeftRightimgthree);
        LRImgOne = findViewById(R.id.leftRightimgone);
        LRImgFour = findViewById(R.id.LeftRightimgfour);
        LRImgFive = findViewById(R.id.LeftRightimgfive);
        LRImgSix = findViewById(R.id.LeftRightimgsix);

        // Creating the helper does not open the database; the first query, in onResume, opens it.
        databaseHelper = new DatabaseHelper(this);

        // Only level one starts enabled; the later cards stay disabled until stored progress
        // reaches them.
        tapLevelTwo.setEnabled(false);
        tapLevelThree.setEnabled(false);
        tapLevelFour.setEnabled(false);
        tapLevelFive.setEnabled(false);
        tapLevelSix.setEnabled(false);


        facebookAdsUtils.setInterstitialAdAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback

            }

            // Maps tappedLevel 1–6 to the level name passed on. With tappedLevel 0 no level opens,
            // but a new ad still loads.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

                if (tappedLevel == 1) {
                    goToMainActivity(Constant.LevelOne);

                } else if (tappedLevel == 2) {

                    goToMainActivity(Constant.LevelTwo);
                } else if (tappedLevel == 3) {

                    goToMainActivity(Constant.LevelThree);

                } else if (tappedLevel == 4) {
                    goToMainActivity(Constant.LevelFour);


                } else if (tappedLevel == 5) {

                    goToMainActivity(Constant.LevelFive);

                } else if (tappedLevel == 6) {

                    goToMainActivity(Constant.LevelSix);

                }

                facebookAdsUtils.reloadInterstitalAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        });


        tapLevelone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before showAd so the dismissal callback can open this level after the
                // ad closes.
                tappedLevel = 1;

                // When the ad appears, the listener's onInterstitialDismissed navigates instead,
                // so this branch stays empty.
                if (showAd()) {


                } else {
                    goToMainActivity(Constant.LevelOne);
                }
            }

        });

        tapLevelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as level one; only the stored number and the level constant differ.
                tappedLevel = 2;

                if (showAd()) {


                } else {
                    goToMainActivity(Constant.LevelTwo);
                }

            }
        });

        tapLevelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tappedLevel = 3;

                if (showAd()) {


                } else {
                    goToMainActivity(Constant.LevelThree);
                }

            }
        });

        tapLevelFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level four, same flow, with 4 recorded for the dismissal callback.
                tappedLevel = 4;

                if (showAd()) {


                } else {
                    goToMainActivity(Constant.LevelFour);
                }

            }
        });
        tapLevelFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level five, same flow, with 5 recorded.
                tappedLevel = 5;

                if (showAd()) {


                } else {
                    goToMainActivity(Constant.LevelFive);
                }

            }
        });
        tapLevelSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level six, same flow, with 6 recorded.
                tappedLevel = 6;

                if (showAd()) {


                } else {
                    goToMainActivity(Constant.LevelSix);
                }

            }
        });
    }


    /**
     * Returns true only if the interstitial was loaded, not invalidated and then shown; on false
     * the caller opens the level directly, so a missing ad never blocks play.
     */
    public boolean showAd() {

        if (facebookAdsUtils.isLoaded()) {
            facebookAdsUtils.show();
            return true;
        }
        return false;
    }

    private void goToMainActivity(String levelName) {

        // Starts the left-right game screen above this one, so returning here runs onResume again
        // and refreshes the unlocks.
        Intent intent = new Intent(this, MainActivityLeftRight.class);
        // The level name travels under the Constant.LevelQuick key, the same key the quick-tap
        // level screen uses.
        intent.putExtra(Constant.LevelQuick, levelName);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Level number stored for the left-right game; the seeded row starts it at 1.
        int progress = databaseHelper.getProgress(Constant.GameLeftRight);

        // Progress N unlocks cards two through N. For example, 4 enables cards two, three and four
        // and swaps their icons, while 1 or any value outside 2–6 leaves the state set in
        // onCreate.
        switch (progress) {
            case 2:
                LRImgTwo.setImageResource(R.drawable.unlock);
                tapLevelTwo.setEnabled(true);
                break;
            // Each case repeats the lower cards because every case ends in a break and none falls
            // through to the next.
            case 3:
                LRImgThree.setImageResource(R.drawable.unlock);
                tapLevelThree.setEnabled(true);
                LRImgTwo.setImageResource(R.drawable.unlock);
                tapLevelTwo.setEnabled(true);
                break;
            // Progress 4 makes levels two to four playable.
            case 4:
                LRImgFour.setImageResource(R.drawable.unlock);
                tapLevelFour.setEnabled(true);
                LRImgThree.setImageResource(R.drawable.unlock);
                tapLevelThree.setEnabled(true);
                LRImgTwo.setImageResource(R.drawable.unlock);
                tapLevelTwo.setEnabled(true);
                break;
            // Progress 5 makes levels two to five playable.
            case 5:
                LRImgFive.setImageResource(R.drawable.unlock);
                tapLevelFive.setEnabled(true);
                LRImgFour.setImageResource(R.drawable.unlock);
                tapLevelFour.setEnabled(true);
                LRImgThree.setImageResource(R.drawable.unlock);
                tapLevelThree.setEnabled(true);
                LRImgTwo.setImageResource(R.drawable.unlock);
                tapLevelTwo.setEnabled(true);
                break;
            // The highest case: all six cards become playable.
            case 6:
                LRImgSix.setImageResource(R.drawable.unlock);
                tapLevelSix.setEnabled(true);
                LRImgFive.setImageResource(R.drawable.unlock);
                tapLevelFive.setEnabled(true);
                LRImgFour.setImageResource(R.drawable.unlock);
                tapLevelFour.setEnabled(true);
                LRImgThree.setImageResource(R.drawable.unlock);
                tapLevelThree.setEnabled(true);
                LRImgTwo.setImageResource(R.drawable.unlock);
                tapLevelTwo.setEnabled(true);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial, its listener and the banner, which hold this screen.
        facebookAdsUtils.destroy();
        // The ads are released before the superclass finishes teardown.
        super.onDestroy();
    }
}
