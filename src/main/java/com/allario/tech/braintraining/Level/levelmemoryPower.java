/*
 * Shows the six-level menu of the memory game, unlocks levels from stored progress and opens the
 * chosen level, with an interstitial ad in between when one is ready. onCreate loads the banner
 * and the interstitial, locks cards two to six and wires each card to store its number in
 * tappedLevel and then call showAd. If an ad is shown, the dismiss listener reads tappedLevel and
 * opens that level; otherwise the click opens it at once. onResume reads progress again each time
 * the screen comes back, so levels reached while playing are unlocked on return.
 */
package com.allario.tech.braintraining.Level;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.allario.tech.braintraining.Constant;
import com.allario.tech.braintraining.Database.DatabaseHelper;
import com.allario.tech.braintraining.FacebokUtils.FacebookAdsUtils;
import com.allario.tech.braintraining.R;
import com.allario.tech.braintraining.activity.MainActivityMemoryPower;

public class levelmemoryPower extends AppCompatActivity {
    CardView tapLevelone,tapLevelTwo,tapLevelThree,tapLevelFour,tapLevelFive,tapLevelSix;
    ImageView MeImgOne,MeImgTwo,MeImgThree,MeImgFour,MeImgFive,MeImgSix;
    DatabaseHelper databaseHelper;
    /**
     * Number of the last card clicked, 1 to 6. It is set before showAd so that the dismiss
     * callback, which runs later, knows which level to open. It stays 0 until a card is clicked.
     */
    int tappedLevel;
    FacebookAdsUtils facebookAdsUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levelmemory_power);
        // All ad calls go through this one helper. showAd and the dismiss callback both use it, so
        // it is created before the listener is set and before any card is wired.
        facebookAdsUtils = new FacebookAdsUtils(this);
        // The banner is placed inside the layout's banner_container view.
        facebookAdsUtils.loadBannerAdView(findViewById(R.id.banner_container));
        facebookAdsUtils.loadAdMobInterstitialAd();
        // The listener is registered before any card can be clicked, so a shown interstitial
        // always has this dismiss callback waiting.
        facebookAdsUtils.setInterstitialAdAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // When an ad was shown, the level opens only after the ad closes, so the click
                // handler must not navigate itself. If tappedLevel is outside 1..6, nothing opens,
                // but the ad is still reloaded.
                if (tappedLevel == 1) {
                    goToMainActivity(Constant.LevelOne);
                } else if (tappedLevel == 2) {
                    goToMainActivity(Constant.LevelTwo);

                }else if (tappedLevel==3){
                    goToMainActivity(Constant.LevelThree);

                }else if (tappedLevel==4){
                    goToMainActivity(Constant.LevelFour);

                }else if (tappedLevel==5){
                    goToMainActivity(Constant.LevelFive);

                }else if (tappedLevel==6){
                    goToMainActivity(Constant.LevelSix);
                }
                // Prepares another interstitial so that a later card click can show one as well.
                facebookAdsUtils.reloadInterstitalAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        //databaseHelper
        databaseHelper=new DatabaseHelper(this);
        // Card N and lock image N belong to the same level; onResume updates each pair together.
        tapLevelone=findViewById(R.id.tapmemoryLevelOne);
        tapLevelTwo=findViewById(R.id.tapmemoryLevelTwo);
        tapLevelThree=findViewById(R.id.tapmemoryLevelThree);
        tapLevelFour=findViewById(R.id.tapmemoryLevelFour);
        tapLevelFive=findViewById(R.id.tapmemoryLevelFive);
        tapLevelSix=findViewById(R.id.tapmemoryLevelSix);
        //imglevel
        MeImgOne=findViewById(R.id.memoryimgone);
        MeImgTwo=findViewById(R.id.memoryimgtwo);
        MeImgThree=findViewById(R.id.memoryimgthree);
        MeImgFour=findViewById(R.id.memoryimgfour);
        MeImgFive=findViewById(R.id.memoryimgfive);
        MeImgSix=findViewById(R.id.memoryimgsix);
        // Only level one is clickable by default; two to six stay disabled unless onResume finds
        // enough progress.
        tapLevelTwo.setEnabled(false);
        tapLevelThree.setEnabled(false);
        tapLevelFour.setEnabled(false);
        tapLevelFive.setEnabled(false);
        tapLevelSix.setEnabled(false);

        tapLevelone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tappedLevel =1;
                // When showAd returns true, the ad is on screen and navigation waits for
                // onInterstitialDismissed; when it returns false, the level opens here. The other
                // five cards repeat this with their own number and constant.
                if (!showAd()) {
                    goToMainActivity(Constant.LevelOne);
                }

            }
        });
        tapLevelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tappedLevel=2;
                if (!showAd()) {
                    goToMainActivity(Constant.LevelTwo);
                }
            }
        });
        tapLevelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tappedLevel=3;
                if (!showAd()) {
                    goToMainActivity(Constant.LevelThree);
                }
            }
        });
        tapLevelFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tappedLevel=4;
                if (!showAd()) {
                    goToMainActivity(Constant.LevelFour);
                }
            }
        });
        tapLevelFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tappedLevel=5;
                if (!showAd()) {
                    goToMainActivity(Constant.LevelFive);
                }
            }
        });
        tapLevelSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tappedLevel=6;
                if (!showAd()) {
                    goToMainActivity(Constant.LevelSix);
                }
            }
        });

    }
    /**
     * Shows the interstitial only if the helper reports it loaded, and returns whether it did.
     * Callers use the result to decide whether they navigate themselves or leave it to the dismiss
     * callback.
     */
    public boolean showAd(){
        if(facebookAdsUtils.isLoaded()){
            facebookAdsUtils.show();
            return true;
        }
        return false;
    }
    /**
     * Starts the memory game screen with the level constant passed as an extra under the key
     * Constant.LevelQuick.
     */
    private void goToMainActivity(String levelName) {
        Intent i =new Intent(this, MainActivityMemoryPower.class);
        i.putExtra(Constant.LevelQuick,levelName);
        startActivity(i);
    }

    /**
     * Runs on the first show and again on every return, so the lock icons follow the progress
     * saved in the database for Constant.GameMemoryPower.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int progress=databaseHelper.getProgress(Constant.GameMemoryPower);
        Toast.makeText(this, "porg value"+progress, Toast.LENGTH_SHORT).show();
        // Each case unlocks its own level and every level below it. For example, progress 3 sets
        // the unlock image and enables cards one, two and three, while four to six keep the
        // disabled state from onCreate. Any value outside 1..6 goes to default and changes
        // nothing.
        switch (progress){
            case 1:
                MeImgOne.setImageResource(R.drawable.unlock);
                tapLevelone.setEnabled(true);
                break;
            case 2:
                MeImgTwo.setImageResource(R.drawable.unlock);
                tapLevelTwo.setEnabled(true);
                MeImgOne.setImageResource(R.drawable.unlock);
                tapLevelone.setEnabled(true);
                break;
            case 3:
                MeImgThree.setImageResource(R.drawable.unlock);
                tapLevelThree.setEnabled(true);

                MeImgTwo.setImageResource(R.drawable.unlock);
                tapLevelTwo.setEnabled(true);
                MeImgOne.setImageResource(R.drawable.unlock);
                tapLevelone.setEnabled(true);
                break;
            case 4:
                MeImgFour.setImageResource(R.drawable.unlock);
                tapLevelFour.setEnabled(true);

                MeImgThree.setImageResource(R.drawable.unlock);
                tapLevelThree.setEnabled(true);

                MeImgTwo.setImageResource(R.drawable.unlock);
                tapLevelTwo.setEnabled(true);
                MeImgOne.setImageResource(R.drawable.unlock);
                tapLevelone.setEnabled(true);
                break;
            case 5:
                MeImgFive.setImageResource(R.drawable.unlock);
                tapLevelFive.setEnabled(true);

                MeImgFour.setImageResource(R.drawable.unlock);
                tapLevelFour.setEnabled(true);

                MeImgThree.setImageResource(R.drawable.unlock);
                tapLevelThree.setEnabled(true);

                MeImgTwo.setImageResource(R.drawable.unlock);
                tapLevelTwo.setEnabled(true);
                MeImgOne.setImageResource(R.drawable.unlock);
                tapLevelone.setEnabled(true);
                break;
            case 6:
                MeImgSix.setImageResource(R.drawable.unlock);
                tapLevelSix.setEnabled(true);

                MeImgFive.setImageResource(R.drawable.unlock);
                tapLevelFive.setEnabled(true);

                MeImgFour.setImageResource(R.drawable.unlock);
                tapLevelFour.setEnabled(true);

                MeImgThree.setImageResource(R.drawable.unlock);
                tapLevelThree.setEnabled(true);

                MeImgTwo.setImageResource(R.drawable.unlock);
                tapLevelTwo.setEnabled(true);
                MeImgOne.setImageResource(R.drawable.unlock);
                tapLevelone.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial, its listener and the banner, which hold this screen.
        facebookAdsUtils.destroy();
        super.onDestroy();
    }
}
