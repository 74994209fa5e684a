/*
 * Level-select screen for the quick-tap game, with three level cards. Levels two and three start
 * disabled, and onResume enables them from the progress stored for Constant.GameQuickTap. A tap
 * records the level in tappedLevel; if an interstitial is ready it is shown and the dismissal
 * callback opens the level, otherwise the level opens at once. Either way MainAActivity starts
 * with the level name in an extra keyed by Constant.LevelQuick.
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
import com.allario.tech.braintraining.activity.MainAActivity;

public class levelQuickTap extends AppCompatActivity {


    CardView tapLevelone, tapLevelTwo, tapLevelThree;

    FacebookAdsUtils facebookAdsUtils;
    /**
     * Shared between the click handlers and the interstitial listener; it holds 0 until a card is
     * tapped.
     */
    int tappedLevel;

    ImageView tapImageone;
    ImageView tapImagetwo;
    ImageView tapImagethree;

    DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_quick_tap);
        databaseHelper = new DatabaseHelper(this);

        tapLevelone = findViewById(R.id.tapLevelOne);
        tapLevelTwo = findViewById(R.id.tapLevelTwo);
        tapLevelThree = findViewById(R.id.tapLevelThree);

        // Level one stays playable, and the other two wait for stored progress in onResume.
        tapLevelTwo.setEnabled(false);
        tapLevelThree.setEnabled(false);


        tapImageone = findViewById(R.id.quicktapImageone);
        tapImagetwo = findViewById(R.id.quicktapImagetwo);
        tapImagethree = findViewById(R.id.quicktapImagethree);

        facebookAdsUtils = new FacebookAdsUtils(this);

        facebookAdsUtils.loadBannerAdView(findViewById(R.id.banner_container));
        // The interstitial must be created here, before the listener is attached below, because
        // setInterstitialAdAdListener uses it without a null check.
        facebookAdsUtils.loadAdMobInterstitialAd();

        facebookAdsUtils.setInterstitialAdAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback

            }

            // Opens the level recorded in tappedLevel, then loads a fresh ad so a later tap can show
            // one again.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

                if(tappedLevel==1 )
                {
                    goToMainActivity(Constant.LevelOne);

                }
                else if(tappedLevel==2 ){

                    goToMainActivity(Constant.LevelTwo);
                }
                else if(tappedLevel==3 ){

                    goToMainActivity(Constant.LevelThree);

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
                // Set before showAd so the dismissal callback knows which level to open if an ad
                // appears.
                tappedLevel=1;

                // When the ad is shown, navigation waits for onInterstitialDismissed, so this
                // branch stays empty.
                if(showAd()){


                }else{
                    goToMainActivity(Constant.LevelOne);
                }



            }
        });

        tapLevelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as level one, with 2 recorded for the dismissal callback.
                tappedLevel=2;

                if(showAd()){


                }else{
                    goToMainActivity(Constant.LevelTwo);
                }

            }
        });


        tapLevelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as level one, with 3 recorded for the dismissal callback.
                tappedLevel=3;

                if(showAd()){


                }else{
                    goToMainActivity(Constant.LevelThree);
                }

            }
        });


    }

    /**
     * Returns true only after show was called on a loaded interstitial that is still valid; false
     * tells the caller to navigate by itself.
     */
    public boolean showAd() {

        if (facebookAdsUtils.isLoaded()) {
            facebookAdsUtils.show();
            return true;
        }
        return false;
    }


    private void goToMainActivity(String levelName) {

        // Each call starts a new game screen above this one, so onResume runs again when the
        // player returns.
        Intent intent = new Intent(this, MainAActivity.class);
        intent.putExtra(Constant.LevelQuick, levelName);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

      // Reads the stored level for quick tap; the seeded row starts it at 1.
      int progress = databaseHelper.getProgress(Constant.GameQuickTap);
        Toast.makeText(this, "porg value"+progress, Toast.LENGTH_SHORT).show();
        // Each case only enables cards. For example, a stored 3 enables levels two and three and
        // swaps their icons, while a value outside 1–3 leaves the cards as onCreate set them.
        switch (progress){

            case 1:tapImageone.setImageResource(R.drawable.unlock);
                tapLevelone.setEnabled(true);
                break;

            case 2:tapImagetwo.setImageResource(R.drawable.unlock);
                tapLevelTwo.setEnabled(true);
                break;
            case 3:tapImagethree.setImageResource(R.drawable.unlock);
                tapLevelThree.setEnabled(true);
                tapImagetwo.setImageResource(R.drawable.unlock);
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
