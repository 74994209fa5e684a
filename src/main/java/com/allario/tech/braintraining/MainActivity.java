/*
 * Home screen that lists the five brain games, opens each game from its card, and shows stored
 * progress and medal counts. A tap first records the chosen game in the action field, then shows
 * an interstitial ad if one is loaded. The game opens when that ad is dismissed, or at once when
 * no ad is ready, and the ad is reloaded afterwards for the next tap. Each time the screen resumes
 * it reads totals from DatabaseHelper and posts them to the progress bars through a handler on the
 * main thread. Pressing back asks for confirmation before closing the app.
 */
package com.allario.tech.braintraining;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.allario.tech.braintraining.Database.DatabaseHelper;
import com.allario.tech.braintraining.FacebokUtils.FacebookAdsUtils;
import com.allario.tech.braintraining.Level.levelQuickTap;
import com.allario.tech.braintraining.Level.levelleftRight;
import com.allario.tech.braintraining.Level.levelmemoryPower;
import com.allario.tech.braintraining.SearchSkill.trSearchSkill;
import com.allario.tech.braintraining.activity.MainMathActivity;

public class MainActivity extends AppCompatActivity {
    CardView searchSkill, quickTap, lftRgtBrain, memoryPower, mathGame;
    DatabaseHelper databaseHelper;
    FacebookAdsUtils facebookAdsUtils;
    /**
     * The handler is created when the activity is constructed on the main thread. So runnables
     * posted to it run on the UI thread, where the progress bars may safely be changed from the
     * worker thread's results.
     */
    private Handler handler = new Handler();
    int progressStatus = 70;
    ProgressBar proSearchSkill, proQuickTap, proLftRgt, proMemoryPower, proMathGame;
    TextView txtSerchMedal, txtQuikMedal, txtLftRgtmedal, txtMemoryMedal, txtMathMedal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registers this device hash with the ads library as a test device, so ad requests from a
        // matching device get test ads.
        AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER");
        facebookAdsUtils = new FacebookAdsUtils(this);
        facebookAdsUtils.loadBannerAdView(findViewById(R.id.banner_container));
        // The interstitial is loaded once here and reloaded after each dismissal, so that showAd
        // can find an ad ready on later card taps.
        facebookAdsUtils.loadAdMobInterstitialAd();
        facebookAdsUtils.setInterstitialAdAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // action holds the card tapped last. Each card listener sets it before calling
                // showAd, so when the ad closes, the game the player picked opens.
                switch (action) {
                    case MathGame:
                        intentMathGame();
                        break;
                    case QuickTab:
                        intentQuickTab();
                        break;
                    case MemoryPower:
                        intentMemoryPower();
                        break;
                    case SearchSkill:
                        intentSearchSkill();
                        break;

                    case LeftRightBrain:
                        intentLeftRightBrain();
                        break;
                }
                // Loading a new interstitial after the switch means the next card tap can show an
                // ad again.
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
        searchSkill = findViewById(R.id.cardSearchSkill);
        quickTap = findViewById(R.id.cardQuickTap);
        lftRgtBrain = findViewById(R.id.cardLftRgtBrain);
        memoryPower = findViewById(R.id.cardMemoryPower);
        mathGame = findViewById(R.id.cardMathGame);
        proSearchSkill = findViewById(R.id.QuickSearchProgress);
        proQuickTap = findViewById(R.id.QuickTapProgress);
        proLftRgt = findViewById(R.id.LftRgtProgress);
        proMemoryPower = findViewById(R.id.MemoryPowerProgress);
        proMathGame = findViewById(R.id.MathGameProgress);
        txtSerchMedal = findViewById(R.id.quickSearchMedalCount);
        txtQuikMedal = findViewById(R.id.quickTapMedalsCount);
        txtLftRgtmedal = findViewById(R.id.lftrgtMedalsCount);
        txtMemoryMedal = findViewById(R.id.memoryPowerMedalsCount);
        txtMathMedal = findViewById(R.id.mathgameMedalsCount);
        databaseHelper = new DatabaseHelper(this);
        searchSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // action must be set before showAd. If the ad shows, the game opens later from the
                // dismiss callback, which reads this field. If no ad is ready, the game opens here
                // at once.
                action = Actions.SearchSkill;
                if (!showAd()) {
                    intentSearchSkill();
                }
            }
        });
        quickTap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action = Actions.QuickTab;
                if (!showAd()) {
                    intentQuickTab();
                }

            }
        });
        lftRgtBrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action = Actions.LeftRightBrain;
                if (!showAd()) {
                    intentLeftRightBrain();
                }
            }
        });
        memoryPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action = Actions.MemoryPower;
                if (!showAd()) {
                    intentMemoryPower();
                }
            }
        });
        mathGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action = Actions.MathGame;
                if (!showAd()) {
                    intentMathGame();
                }


            }
        });
    }

    private void intentMathGame() {
        Intent intent = new Intent(MainActivity.this, MainMathActivity.class);
        startActivity(intent);
    }

    private void intentMemoryPower() {
        Intent intent = new Intent(MainActivity.this, levelmemoryPower.class);
        startActivity(intent);
    }

    private void intentLeftRightBrain() {
        Intent intent = new Intent(MainActivity.this, levelleftRight.class);
        startActivity(intent);
    }

    private void intentQuickTab() {
        Intent intent = new Intent(MainActivity.this, levelQuickTap.class);
        startActivity(intent);
    }

    private void intentSearchSkill() {
        Intent intent = new Intent(MainActivity.this, trSearchSkill.class);
        startActivity(intent);
    }

    /**
     * Sends four values to the progress bars from a background thread. It posts them once if any
     * of them is below 100, then ends. If all four are 100 or more, nothing is posted.
     */
    private void setProgressValue(final int pSearch, final int pQuick, final int pLftRgt, final int pMemory) {
        // The thread does no blocking work before posting. The bars are set on the main thread
        // through handler, and the 200 ms sleep after posting only delays the end of the thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One value under 100 is enough to post all four. Example: with 29, 100, 100, 100
                // the bars are updated, but with 100 in all four they keep their old values.
                if (pSearch < 100 || pQuick < 100 || pLftRgt < 100 || pMemory < 100) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            proSearchSkill.setProgress(pSearch);
                            proLftRgt.setProgress(pLftRgt);
                            proQuickTap.setProgress(pQuick);
                            proMemoryPower.setProgress(pMemory);
                        }
                    });
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    Actions action;

    /**
     * Returns true when an ad was shown. In that case the caller must not open the game itself, or
     * the game would open now and again when the ad is dismissed.
     */
    public boolean showAd() {
        if (facebookAdsUtils.isLoaded()) {
            facebookAdsUtils.show();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first display and on each return from a game, so totals saved by a game
        // appear as soon as the player comes back.
        int lftRgtvalue = databaseHelper.getTotalProgress(Constant.GameLeftRight);
        int lftRgtmedal = databaseHelper.getTotalMedals(Constant.GameLeftRight);
        txtLftRgtmedal.setText(String.valueOf(lftRgtmedal));

        int memoryPowerValue = databaseHelper.getTotalProgress(Constant.GameMemoryPower);
        int memoryPowerMedal = databaseHelper.getTotalMedals(Constant.GameMemoryPower);
        txtMemoryMedal.setText(String.valueOf(memoryPowerMedal));

        int quickTapValue = databaseHelper.getTotalProgress(Constant.GameQuickTap);
        int quickTapMedal = databaseHelper.getTotalMedals(Constant.GameQuickTap);
        txtQuikMedal.setText(String.valueOf(quickTapMedal));
        // The search-skill bar gets the fixed value 29 rather than a stored total. The math game
        // bar and the search-skill and math medal texts are not updated here.
        setProgressValue(29, quickTapValue, lftRgtvalue, memoryPowerValue);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        alertDialogBuilder.setTitle("Exit?");
        alertDialogBuilder.setMessage("Do you really want to exit.");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(DialogInterface arg0, int arg1) {
                // Calling the superclass back handler skips this override, so the dialog does not
                // open again. finishAffinity then finishes the activities below this one in the
                // task as well.
                MainActivity.super.onBackPressed();
                finishAffinity();
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The market scheme opens the store app. If no app handles it, startActivity
                    // throws, and the store's web page for the same package id opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // The dialog's buttons exist only after show(), so their colors are set after it. Before
        // that, getButton would return null.
        int accent = ContextCompat.getColor(this, R.color.colorAccent);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accent);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accent);
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(accent);
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial, its listener and the banner, which hold this screen.
        facebookAdsUtils.destroy();
        super.onDestroy();
    }

    /**
     * Which game card was tapped last. The interstitial's dismiss callback reads it to choose the
     * screen to open.
     */
    enum Actions {
        SearchSkill, QuickTab, LeftRightBrain, MemoryPower, MathGame
    }
}
