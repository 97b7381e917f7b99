/*
 * Runs the home menu screen. onCreate sets the layout and loads a banner ad. It logs the hashed
 * device id and makes ten tappable layouts report to onClick. A tap either opens MockQuestions in
 * chapter or mock mode, or opens a reference link in a viewer app. The weak, strong and bookmark
 * taps instead fill the shared ApplicationHolder.selectedQuestions from the database, and
 * showQuestionList then opens SWFListActivity only when that list is non-empty. Back must be
 * pressed twice to end the process.
 */
package com.valnomex.nclexpnexamprep.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valnomex.nclexpnexamprep.R;
import com.valnomex.nclexpnexamprep.Util.ApplicationHolder;
import com.valnomex.nclexpnexamprep.database.ExternalDbOpenHelper;

import java.util.List;

public class MainActivity extends SuperClasses implements View.OnClickListener {
    LinearLayout chaptersLayout, mockLayout, weakQuestionsLayout, strongQuestionsLayout, bookmarksLayout, interviewQuesations;
    ExternalDbOpenHelper db;
    /**
     * Counts back presses for the press-twice-to-exit rule. Nothing in this class resets it.
     */
    int i = 0;
    AdView mAdView;
    AdRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_screen);


        loadGenericValues(MainActivity.this, getResources().getString(R.string.menu_homemenu), getString(R.string.app_name));

        // The database name comes from a string resource.
        db = new ExternalDbOpenHelper(MainActivity.this,getResources().getString(R.string.sqlite_name));

        AdView mAdView = (AdView) findViewById(R.id.adView);

        // Only the emulator's requests are built as test requests.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(request);
        // Logs the running device's hashed id under the tag "devi".
        Log.v("devi",ApplicationHolder.getDeviceId(MainActivity.this));

        chaptersLayout = (LinearLayout) findViewById(R.id.chaptersLayout);
        mockLayout = (LinearLayout) findViewById(R.id.mockTestLayout);

        weakQuestionsLayout = (LinearLayout) findViewById(R.id.weakQuestionLayout);
        strongQuestionsLayout = (LinearLayout) findViewById(R.id.strongOuesitionLayout);
        bookmarksLayout = (LinearLayout) findViewById(R.id.bookmarksLayout);


        LinearLayout ref1= (LinearLayout)findViewById(R.id.reference1Layout);

        LinearLayout ref2= (LinearLayout)findViewById(R.id.reference2Layout);

        LinearLayout ref3= (LinearLayout)findViewById(R.id.reference3Layout);

        LinearLayout ref4= (LinearLayout)findViewById(R.id.reference4Layout);

        LinearLayout ref5= (LinearLayout)findViewById(R.id.reference5Layout);


        chaptersLayout.setOnClickListener(this);
        mockLayout.setOnClickListener(this);
        weakQuestionsLayout.setOnClickListener(this);
        strongQuestionsLayout.setOnClickListener(this);
        bookmarksLayout.setOnClickListener(this);
        ref1.setOnClickListener(this);
        ref2.setOnClickListener(this);
        ref3.setOnClickListener(this);
        ref4.setOnClickListener(this);
        ref5.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.chaptersLayout:
                // MockQuestions treats "chapter" as chapter mode and any other value, such as
                // "mock", as the mock test size list.
                startActivity(new Intent(getApplicationContext(), MockQuestions.class).putExtra("dataFrom", "chapter"));
                break;
            case R.id.mockTestLayout:
                startActivity(new Intent(getApplicationContext(), MockQuestions.class).putExtra("dataFrom", "mock"));
                break;
            case R.id.weakQuestionLayout:
                // The selection travels to SWFListActivity through this shared list. Only the
                // title goes in the intent. It must be replaced before showQuestionList checks its
                // size.
                ApplicationHolder.selectedQuestions.clear();
                ApplicationHolder.selectedQuestions = db.getWeakQuestions();
                showQuestionList(ApplicationHolder.selectedQuestions, "Weak Questions");
                break;
            case R.id.strongOuesitionLayout:
                // Same hand-off as the weak case, using the strong questions and their own title.
                ApplicationHolder.selectedQuestions.clear();
                ApplicationHolder.selectedQuestions = db.getStrongQuestions();
                showQuestionList(ApplicationHolder.selectedQuestions, "Strong Questions");
                break;
            case R.id.bookmarksLayout:
                ApplicationHolder.selectedQuestions.clear();
                // Bookmarks are read through the favorites query.
                ApplicationHolder.selectedQuestions = db.getFavoriteQuestion();
                showQuestionList(ApplicationHolder.selectedQuestions, "Bookmarks");
                break;

            case R.id.reference1Layout:

                // Each reference row opens its URI from a string resource with ACTION_VIEW, so
                // another app installed on the device handles the display.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.reference1_link))));

                break;
            case R.id.reference2Layout:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.reference2_link))));

                break;
            case R.id.reference3Layout:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.reference3_link))));

                break;
            case R.id.reference4Layout:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.reference4_link))));

                break;
            case R.id.reference5Layout:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.reference5_link))));

                break;

        }

    }

    /**
     * Uses the list only for its size. The questions themselves reach SWFListActivity through
     * ApplicationHolder.selectedQuestions, and the name becomes its "className" extra.
     */
    public void showQuestionList(List<Integer> list, String name) {
        if (list.size() > 0) {
            Intent intent = new Intent(getApplicationContext(), SWFListActivity.class);
            intent.putExtra("className", name);
            startActivity(intent);
        } else
            Toast.makeText(getApplicationContext(), "No Questions Available", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // The first press shows a hint and the second ends the whole process with System.exit.
        // Because the counter never drops back, the exit happens on the second press however late
        // it comes.
        i++;
        if (i == 1)
            Toast.makeText(context, "Press again to exit", Toast.LENGTH_SHORT).show();

        else if (i == 2)
            System.exit(0);


    }

}
