/*
 * Shows a list that is either the chapter names from the database or the mock test sizes,
 * depending on the "dataFrom" extra. Tapping a row fills the shared
 * ApplicationHolder.selectedQuestions and then starts QuizesActivity, which reads that list. In
 * chapter mode the list holds the chapter's questions. In mock mode it holds randomly drawn
 * question positions. The back icon and back text both go to onBackPressed.
 */
package com.valnomex.nclexpnexamprep.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valnomex.nclexpnexamprep.R;
import com.valnomex.nclexpnexamprep.Util.ApplicationHolder;
import com.valnomex.nclexpnexamprep.adapter.MockAdapter;
import com.valnomex.nclexpnexamprep.database.ExternalDbOpenHelper;
import com.valnomex.nclexpnexamprep.model.Question;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MockQuestions extends Activity implements View.OnClickListener {
    ListView mockList;
    List<String> stringList = new ArrayList<>();
    TextView titleTxt, backTv;
    String from;
    ExternalDbOpenHelper db;
    AdView mAdView;
    ImageView backIv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock);
        db = new ExternalDbOpenHelper(MockQuestions.this);
        // The extra must be present because it is compared with equals below. Any value other than
        // "chapter" selects mock mode.
        from = getIntent().getStringExtra("dataFrom");
        titleTxt = (TextView) findViewById(R.id.titleTv);
        backIv=(ImageView)findViewById(R.id.backIV);
        backTv=(TextView)findViewById(R.id.backTv);
        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);
        titleTxt.setTypeface(null, Typeface.BOLD);
        if (from.equals("chapter")) {
            // Replaces the empty initial list with the chapter names. The item click later passes
            // these names back to the database as keys.
            stringList = db.getChapterNames();
            titleTxt.setText("Chapters");
        } else {
            for (int i = 0; i < ApplicationHolder.levels.length; i++) {
                // Turns each size into its row label, so levels {10, 25, …} become "10", "25", and
                // so on in the same order.
                stringList.add(ApplicationHolder.levels[i] + "");
            }
            titleTxt.setText("Mock Test");
        }

        mAdView = (AdView) findViewById(R.id.adView);
        // The emulator is registered as a test device for this ad load.
        AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(request);
        mockList = (ListView) findViewById(R.id.mockList);
        // The adapter also receives the mode.
        MockAdapter adapter = new MockAdapter(MockQuestions.this, stringList, from);
        mockList.setAdapter(adapter);
        mockList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (from.equals("chapter")) {
                    ApplicationHolder.selectedQuestions.clear();
                    ApplicationHolder.selectedQuestions = db.getChapterQuestions(stringList.get(position));
                    Intent intent = new Intent(MockQuestions.this, QuizesActivity.class);
                    startActivity(intent);
                } else {
                    // Row positions match the order of the levels array, so a tap at position 0
                    // starts a 10-question test.
                    questionNoGen(ApplicationHolder.levels[position]);
                }
            }
        });
    }

    /**
     * Replaces the shared selection with qnRange random positions, each in [0, total question
     * count). Loading all questions serves only to find that count.
     */
    public void questionNoGen(int qnRange) {
        ApplicationHolder.selectedQuestions.clear();
        List<Question> qnList = db.getAllQuestions();
        for (int i = 0; i < qnRange; i++) {
            // Each draw is independent, so positions can repeat. For example, 10 draws from 500
            // questions are ten values from 0 to 499, possibly with duplicates. nextInt needs a
            // positive bound, so an empty question table makes it throw.
            Random random = new Random();
            ApplicationHolder.selectedQuestions.add(random.nextInt(qnList.size()));
        }
        Intent intent = new Intent(MockQuestions.this, QuizesActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Both back controls behave like the system back button.
        switch (view.getId()){
            case R.id.backIV:onBackPressed();
                break;
            case R.id.backTv:onBackPressed();
                break;
        }
    }
}
