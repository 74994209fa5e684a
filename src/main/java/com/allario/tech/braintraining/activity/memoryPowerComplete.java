/*
 * Shows the result of a memory round from the "Mvalue" extra. "complete" hides the try-again
 * button and reports the next level unlocked, while "tryagain" hides the next-level button and
 * reports a failure. Any other value keeps both buttons and the layout's own text, and a missing
 * extra makes the equals call throw. Either button just closes this screen, and because open
 * finishes the game screen that calls it, closing returns to the screen below the game. A banner
 * and an interstitial ad are loaded on create and released in onDestroy.
 */
package com.allario.tech.braintraining.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allario.tech.braintraining.FacebokUtils.FacebookAdsUtils;
import com.allario.tech.braintraining.R;

public class memoryPowerComplete extends AppCompatActivity {
    FacebookAdsUtils facebookAdsUtils;
    TextView textView;
    Button btnNxtLvl, btnTryAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_power_complete);
        facebookAdsUtils = new FacebookAdsUtils(this);
        facebookAdsUtils.loadBannerAdView(findViewById(R.id.banner_container));
        facebookAdsUtils.loadAdMobInterstitialAd();
        btnNxtLvl = findViewById(R.id.btnNextLevel);
        btnTryAgain = findViewById(R.id.btnTryAgain);
        textView = findViewById(R.id.txtMemoryGame);
        String message = getIntent().getStringExtra("Mvalue");

        if (message.equals("complete")) {
            btnTryAgain.setVisibility(View.INVISIBLE);
            textView.setText("YOU HAVE FINISHED THIS LEVEL\n" +
                    "NEXT LEVEL HAS BEEN UNLOCKED.");
        } else if (message.equals("tryagain")) {
            btnNxtLvl.setVisibility(View.INVISIBLE);
            textView.setText("YOU HAVE TO FAILED TO COMPLETE THIS ROUND");


        }
        // Both buttons act the same; which one is visible is the only difference between the two
        // outcomes.
        btnNxtLvl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Opens this screen with the given "Mvalue" and closes the game screen that asks for it.
     */
    public static void open(Activity game, String message) {
        Intent intent = new Intent(game, memoryPowerComplete.class);
        intent.putExtra("Mvalue", message);
        game.startActivity(intent);
        game.finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial and the banner, which hold this screen.
        facebookAdsUtils.destroy();
        super.onDestroy();
    }
}
