package com.valnomex.nclexpnexamprep.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valnomex.nclexpnexamprep.R;
import com.valnomex.nclexpnexamprep.Util.ApplicationHolder;
import com.valnomex.nclexpnexamprep.adapter.SWFAdapter;
import com.valnomex.nclexpnexamprep.database.ExternalDbOpenHelper;
import com.valnomex.nclexpnexamprep.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the questions selected in ApplicationHolder.selectedQuestions (the weak, strong or bookmarked
 * ones that the home tile chose) under a header built from the "className" extra, with a banner ad
 * and back controls.
 */
public class SWFListActivity extends Activity implements View.OnClickListener {

    ListView listView;
    ExternalDbOpenHelper db;
    List<Question> quesList;
    TextView headerText;
    String nameClass;
    TextView backTv;
    ImageView backIv;
    List<Integer> questionIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swf);
        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);

        db = new ExternalDbOpenHelper(this);

        nameClass = getIntent().getStringExtra("className");
        backIv = (ImageView) findViewById(R.id.backIV);
        backTv = (TextView) findViewById(R.id.backTv);
        headerText = (TextView) findViewById(R.id.headerTxt);
        // The count in brackets comes from ApplicationHolder.selectedQuestions, not from quesList,
        // so it can differ from the rows shown. A missing "className" extra prints as "null".
        headerText.setText(nameClass+" ("+ApplicationHolder.selectedQuestions.size()+")");
        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);


        try {
            quesList=db.getSelectedQuestions(ApplicationHolder.selectedQuestions);
            Log.v("alex>>", ">>>>>>>>>>" + quesList.size());

        } catch (Exception e) {
            // A failed load is logged and the screen shows an empty list.
            Log.e("alex>>", "Loading the questions failed", e);
            quesList = new ArrayList<Question>();

        }

        listView=(ListView)findViewById(R.id.questionList);
        SWFAdapter swfAdapter=new SWFAdapter(SWFListActivity.this,quesList);
        listView.setAdapter(swfAdapter);
        // Every row opens QuizesActivity the same way. The tapped position and id are not passed
        // on.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getApplicationContext(), QuizesActivity.class));

            }
        });

    }

    @Override
    public void onClick(View view) {
        // The back icon and the back label both behave like the system back key.
        switch (view.getId()) {
            case R.id.backIV:
                onBackPressed();
                break;
            case R.id.backTv:
                onBackPressed();
                break;
        }
    }
}
