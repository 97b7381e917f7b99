/*
 * Builds the end-of-quiz score screen from shared quiz state and the elapsed time. onCreate counts
 * the true entries in ApplicationHolder.scoreList as correct answers and takes
 * ApplicationHolder.selectedQuestions.size() as the total. It reads the "time" extra as
 * milliseconds, then fills the count labels, animates the percentage on the CircleDisplay and
 * picks a coloured grade. Both lists must be filled, with at least one selected question, before
 * this activity starts. onClick routes the back controls to onBackPressed and the home and results
 * buttons to MainActivity or ResultPreviewActivity.
 */
package com.valnomex.nclexpnexamprep.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valnomex.nclexpnexamprep.R;
import com.valnomex.nclexpnexamprep.Util.ApplicationHolder;
import com.valnomex.nclexpnexamprep.Util.CircleDisplay;
import com.valnomex.nclexpnexamprep.model.Question;
import com.valnomex.nclexpnexamprep.model.Quizresult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScoreBoard extends Activity implements View.OnClickListener {
    ArrayList<Integer> quizlistid;
    Button resultBt;
    ArrayList<Quizresult> quizresult;
    TextView txtQuestion;
    private static final long serialVersionUID = 1L;
    RadioButton rda, rdb, rdc, rdd;
    /**
     * this is the question object classs
     */
    Question currentQ;
    /**
     * This will hold list of questions from db
     */
    List<Question> quesList;
    /**
     * This will hold the score
     */
    int score = 0;
    /**
     * This wil hold quizid
     */
    int qid = 0;
    /**
     * This is question list object
     */
    ArrayList<Quizresult> quizList;
    TextView txtans;
    Button butans;
    TextView txtres;
    ImageView backIv;
    TextView backTv;
    private CircleDisplay mCircleDisplay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_board);
        AdView adview = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        adview.loadAd(adRequest);
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);


            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        backIv=(ImageView)findViewById(R.id.backIV);
        backTv=(TextView)findViewById(R.id.backTv);
        resultBt=(Button)findViewById(R.id.resultBt);

        ImageButton score_home = (ImageButton) findViewById(R.id.scoreHome);
        score_home.setOnClickListener(this);
        resultBt.setOnClickListener(this);
        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);


        // The score field starts at 0 and is incremented only here, so it ends equal to the number
        // of true entries in scoreList. An empty list leaves it at 0.
        for(int i=0; i<ApplicationHolder.scoreList.size(); i++){
            if(ApplicationHolder.scoreList.get(i)){
                score = score+1;
            }
        }

        // getExtras returns null when the starting intent carries no extras, and the next call
        // would then throw. A bundle without "time" yields 0, which shows as 00:00.
        Bundle b = getIntent().getExtras();
        long time = b.getLong("time");
        TextView noOfQues = (TextView)findViewById(R.id.noQuesations);
        TextView elapsedTime = (TextView)findViewById(R.id.elapsedTime);
        TextView rightQues = (TextView)findViewById(R.id.correctQues);
        TextView wrongQues = (TextView)findViewById(R.id.wrongQues);
        TextView gradeTt = (TextView)findViewById(R.id.gradeTxt);

        //Number Circular Charts
        mCircleDisplay = (CircleDisplay) findViewById(R.id.circleView);

        mCircleDisplay.setAnimDuration(4000);
        mCircleDisplay.setValueWidthPercent(30f);
        mCircleDisplay.setFormatDigits(1);
        mCircleDisplay.setDimAlpha(80);
        mCircleDisplay.setTouchEnabled(true);
        mCircleDisplay.setUnit("%");
        mCircleDisplay.setStepSize(0.5f);

        noOfQues.setText("Questions : " + ApplicationHolder.selectedQuestions.size());
        // Minutes are the whole minutes in time, and seconds are the remainder after those
        // minutes. For example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as
        // "02:05". %02d only pads, so 100 or more minutes print three digits.
        elapsedTime.setText("Elapsed Time : " + (String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(time),
                TimeUnit.MILLISECONDS.toSeconds(time) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)))));
        rightQues.setText(String.valueOf(score));
        // Wrong answers are the total minus score, so this turns negative if scoreList holds more
        // true entries than selectedQuestions has items.
        wrongQues.setText(String.valueOf(ApplicationHolder.selectedQuestions.size()-score));
        // The integer arithmetic truncates before the value becomes a float. For example, 7 of 9
        // gives 700 / 9 = 77. An empty selectedQuestions list makes this division throw
        // ArithmeticException.
        float percent = score*100/ApplicationHolder.selectedQuestions.size();
        int per = (int) percent;
        mCircleDisplay.showValue(Float.parseFloat(""+per), 100f, true);

        // The bands are checked in order: 0-34 is Poor, 35-48 Average, 49-73 Good and 74-100
        // Excellent. For example, 7 of 9 gives 77 and shows Excellent in green. A value above 100
        // matches no branch and leaves the grade text as the layout set it.
        if(per<35){
            gradeTt.setText("Poor!..");
            gradeTt.setTextColor(Color.RED);
        }else if(per<49){
            gradeTt.setText("Average!..");
            gradeTt.setTextColor(Color.CYAN);
        }else if (per<74){
            gradeTt.setText("Good!..");
            gradeTt.setTextColor(Color.BLUE);
        }else if (per<=100){
            gradeTt.setText("Excellent!..");
            gradeTt.setTextColor(Color.GREEN);
        }
    }

    /**
     * Home and results call finish after starting the next screen, so this score board leaves the
     * back stack. The two back controls go through onBackPressed like the system Back key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                onBackPressed();
                break;
            case R.id.backTv:
                onBackPressed();
                break;

            case R.id.scoreHome:
                startActivity(new Intent(getApplicationContext(),
                        MainActivity.class));
                finish();
                break;
            case R.id.resultBt:
                startActivity(new Intent(getApplicationContext(),
                        ResultPreviewActivity.class));
                finish();
                break;
        }
    }

}
