/*
 * Runs a fixed ten-question addition round. onCreate wires the check button and shows the first
 * question. checkAnswer compares the typed reply with the stored sum, then ends the round or calls
 * nextQuestion. firstNumber, secondNumber and rightAnswers are shared by these two methods.
 */
package com.allario.tech.braintraining.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.allario.tech.braintraining.FacebokUtils.FacebookAdsUtils;
import com.allario.tech.braintraining.R;

import java.util.Random;

/**
 * Math game. Each question adds two numbers from 1 to 10. Ten right answers complete the round and
 * a wrong one ends it. Nothing is stored.
 */
public class MainMathActivity extends AppCompatActivity {
    public static final int QUESTIONS = 10;

    FacebookAdsUtils facebookAdsUtils;
    TextView txtQuestion;
    EditText edtAnswer;
    Button btnCheck;
    Random random = new Random();
    int firstNumber, secondNumber, rightAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_math);
        facebookAdsUtils = new FacebookAdsUtils(this);
        facebookAdsUtils.loadBannerAdView(findViewById(R.id.banner_container));
        txtQuestion = findViewById(R.id.txtMathQuestion);
        edtAnswer = findViewById(R.id.edtMathAnswer);
        btnCheck = findViewById(R.id.btnMathCheck);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAnswer();
            }
        });
        nextQuestion();
    }

    private void nextQuestion() {
        // nextInt(10) gives 0 to 9, so each number is 1 to 10 and the sum 2 to 20.
        firstNumber = random.nextInt(10) + 1;
        secondNumber = random.nextInt(10) + 1;
        txtQuestion.setText(firstNumber + " + " + secondNumber + " = ?");
        // Clears the last reply so the next check reads only what is typed for this question.
        edtAnswer.setText("");
    }

    private void checkAnswer() {
        String answer = edtAnswer.getText().toString();
        // An empty reply only shows a toast; nothing is counted and the question stays.
        if (answer.isEmpty()) {
            Toast.makeText(this, "Please enter an answer", Toast.LENGTH_SHORT).show();
            return;
        }
        // The layout takes at most three digits, so the answer always parses.
        if (Integer.parseInt(answer) != firstNumber + secondNumber) {
            memoryPowerComplete.open(this, "tryagain");
            return;
        }
        rightAnswers++;
        // Reaching QUESTIONS, 10, opens the complete result; any earlier right answer moves on to
        // a new question.
        if (rightAnswers == QUESTIONS) {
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
