package com.allario.tech.braintraining.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.allario.tech.braintraining.MainActivity;
import com.allario.tech.braintraining.R;

/**
 * Shows the splash layout for 3 seconds on a background thread, then opens MainActivity and
 * closes.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //Code to Wait 3 seconds before shifting to the main activity
        Thread thread = new Thread() {

            @Override
            public void run() {
                try {
                    sleep(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This is in finally, so MainActivity still starts if the sleep is
                    // interrupted, unless the splash was left meanwhile. The splash then closes,
                    // so Back on the home screen does not return to it.
                    if (!isFinishing()) {
                        Intent i = new Intent(Splash.this,
                                MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        };
        thread.start();
    }
    }
