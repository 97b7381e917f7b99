/*
 * Shows a review list of questions with a banner ad and a home button. onCreate reads the question
 * rows from ExternalDbOpenHelper.getAllQuestions and hands them to PreviewAdapter for the
 * ListView, then loads the ad. onClick sends the home button to MainActivity and closes this
 * screen.
 */
package com.valnomex.nclexpnexamprep.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valnomex.nclexpnexamprep.R;
import com.valnomex.nclexpnexamprep.adapter.PreviewAdapter;
import com.valnomex.nclexpnexamprep.database.ExternalDbOpenHelper;
import com.valnomex.nclexpnexamprep.model.Question;

import java.util.List;

public class ResultPreviewActivity extends Activity  implements  View.OnClickListener{

    ListView prevList;
    ExternalDbOpenHelper db;
    List <Question> questionsList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_preview);

        prevList=(ListView)findViewById(R.id.listPrev);
        db=new ExternalDbOpenHelper(this);
        // The adapter receives whatever getAllQuestions returns, and this screen reads nothing
        // from the quiz session in ApplicationHolder.
        questionsList=db.getAllQuestions();
        prevList.setAdapter(new PreviewAdapter(ResultPreviewActivity.this,questionsList));

        ImageButton score_home = (ImageButton) findViewById(R.id.scoreHome);
        score_home.setOnClickListener(this);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Ad requests from the emulator are marked as test requests.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();


        mAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.scoreHome:
                // Calling finish after starting MainActivity removes this screen from the back
                // stack, so Back from the home screen does not return to the review.
                startActivity(new Intent(getApplicationContext(),
                        MainActivity.class));
                finish();
                break;
        }
    }

}
