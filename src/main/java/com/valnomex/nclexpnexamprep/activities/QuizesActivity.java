/*
 * Runs one quiz session: it fills quesList from db.getAllQuestions() and shows the entries picked
 * in ApplicationHolder.selectedQuestions one at a time. Tapping an option marks it right or wrong
 * at once by comparing the answer text with each option's text. Pressing next stores the answer in
 * the shared questionsSelectedList and scoreList, passes it to db.customQuestions and advances;
 * past the last question, ScoreBoard opens with the score and time. Pressing previous walks back
 * through the stored records and redraws the earlier choice, and a further press drops the
 * revisited answer and its point.
 */
package com.valnomex.nclexpnexamprep.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valnomex.nclexpnexamprep.R;
import com.valnomex.nclexpnexamprep.Util.ApplicationHolder;
import com.valnomex.nclexpnexamprep.database.ExternalDbOpenHelper;
import com.valnomex.nclexpnexamprep.model.Question;
import com.valnomex.nclexpnexamprep.model.QuestionsSelected;
import com.valnomex.nclexpnexamprep.model.StrongWeakModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs a quiz over the questions listed in ApplicationHolder.selectedQuestions. Each entry there is
 * an index into quesList, and questionNo is the position in selectedQuestions, not in quesList.
 */
public class QuizesActivity extends Activity implements View.OnClickListener {
    /**
     * Opened in onCreate; it supplies quesList, answers favorite lookups in setStoredFavorite and
     * receives each answer in nextValidation.
     */
    ExternalDbOpenHelper db;
    /**
     * Holds the rows from getAllQuestions in the order returned; selectedQuestions values index
     * into it, and it stays unassigned if loading throws.
     */
    List<Question> quesList;
    /**
     * Position in selectedQuestions of the question on screen; once it reaches that list's size,
     * selectQuiz ends the quiz.
     */
    private int questionNo = 0;
    /**
     * Count of answers recorded on the current path. Every method here changes it together with
     * questionNo, so both hold the same value; while revisiting, it is the index of the shown
     * question's record, where nextValidation and previousValidation cut the shared lists.
     */
    private int backQues = 0;
    /**
     * Answers since the last interstitial was shown, compared with
     * ApplicationHolder.adsPerQuestion in nextValidation.
     */
    private int adCount = 0;
    /**
     * optionSelect gates next, favboolean is the shown question's bookmark, isCorrect comes from
     * the last tap or the stored record, and previousBool turns true after a step back so that a
     * further previous press also drops a record.
     */
    boolean optionSelect = false, favboolean = false, isCorrect = false, previousBool = false;
    /**
     * Letter "A" to "D" of the last tap, or of the stored record while revisiting.
     */
    String selectedOption;
    ArrayList options;
    InterstitialAd mInterstitial;
    AdRequest adRequestInterstitial;
    Context context;
    Chronometer stopWatch;
    /**
     * elapsedMillis is refreshed only by showElapsedTime on each option tap and is passed to
     * ScoreBoard as "time".
     */
    long startTime, elapsedMillis;
    private int minutes, seconds;
    /**
     * Right answers among the recorded ones; nextValidation and previousValidation keep it equal
     * to the true entries of scoreList.
     */
    private int score;
    ImageButton shareFriend, nextQuestion, previousQuestion, favorite, rational, mailID;
    RelativeLayout optionA, optionB, optionC, optionD, rationalinclude, optionRightOrWrongRl;
    AdView mAdView;
    ImageView optionAimg, optionBimg, optionCimg, optionDimg, rightOrWrong, backIv;
    TextView txtQuestion, Quesnum, txtoptA, txtoptB, txtoptC, txtoptD, txtrational, ratonalDone, backTv;
    /**
     * Question on screen; every handler for share, mail, rationale and option taps reads it.
     */
    Question currentQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizes);
        context = this;
        // The interstitial is requested here so it may be loaded by the time nextValidation first
        // tries to show it.
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequestInterstitial = new AdRequest.Builder()
                .build();
        mInterstitial.loadAd(adRequestInterstitial);
        mInterstitial.loadAd(new AdRequest.Builder().build());
        // Views must be bound before selectQuiz, which resets and fills them.
        init();
        // Both shared lists are emptied before the first answer because nextValidation trims them
        // from index backQues, which starts at 0, and subtracts every true entry it removes;
        // leftovers from an earlier quiz would otherwise push the score below zero.
        ApplicationHolder.questionsSelectedList.clear();
        ApplicationHolder.scoreList.clear();
        db = new ExternalDbOpenHelper(this, getResources().getString(R.string.sqlite_name));
        // A failure here is swallowed and quesList stays unassigned.
        try {
            quesList = db.getAllQuestions();
            Log.v("hari--", ">>>>>" + quesList.size());
        } catch (Exception ignored) {

        }
        // Needs db and quesList from the lines above. If selectedQuestions is empty, this goes
        // straight to the score board with score 0.
        selectQuiz();
    }

    /**
     * Routes every click registered in init by view id. Both back controls go through
     * onBackPressed and so through the quit dialog, and the rationale button fills and shows the
     * explanation panel that rationalDone hides again.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                onBackPressed();

                break;
            case R.id.next:
                nextValidation();
                break;
            case R.id.previous:
                previousValidation();
                break;
            case R.id.optARlayout:
                touchedOption("A");
                break;
            case R.id.optBRlayout:
                touchedOption("B");
                break;
            case R.id.optCRlayout:
                touchedOption("C");
                break;
            case R.id.optDRlayout:
                touchedOption("D");
                break;

            case R.id.ask:
                share();
                break;
            case R.id.favorite:
                updateFavorite();
                break;
            case R.id.rational:
                rationalinclude.setVisibility(View.VISIBLE);
                txtrational.setText(currentQ.getEXPLANATION());
                break;
            case R.id.mailId:
                sendEmail();
                break;
            case R.id.rationalDone:
                rationalinclude.setVisibility(View.GONE);
                break;
            case R.id.backTv:
                onBackPressed();
                break;
        }
    }

    /**
     * Opens a mail composer addressed to ApplicationHolder.TO, with the question id in the subject
     * and the question and four options, as they appear on screen, in the body.
     */
    private void sendEmail() {

        String shareBody = txtQuestion.getText().toString() + "\nA) " + txtoptA.getText().toString() + "\nB) " + txtoptB.getText().toString() + "\nC) " + txtoptC.getText().toString() + "\nD) " + txtoptD.getText().toString();
        Intent gmailIntent = new Intent(Intent.ACTION_SEND);
        gmailIntent.setData(Uri.parse("mailto:"));
        gmailIntent.setType("text/plain");
        gmailIntent.putExtra(Intent.EXTRA_EMAIL, ApplicationHolder.TO);
        gmailIntent.putExtra(Intent.EXTRA_SUBJECT, "Rational For " + getString(R.string.app_name) + "_" + currentQ.getID());
        gmailIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        // Search for activities that can handle this
        ResolveInfo best = null;
        List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(gmailIntent, 0);

        // The last matching activity whose package ends in .gm or whose activity name contains
        // gmail wins; with no match the intent stays implicit and the system chooses the handler.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail")) best = info;

        // If we have one, use it to send the email with Gmail explicitly
        if (best != null)
            gmailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);

        //Fire off the intent
        startActivity(gmailIntent);
    }

    /**
     * Looks up every view, routes clicks to onClick, starts the chronometer and applies
     * ApplicationHolder.textSize to the text views. onCreate calls it before any question is
     * shown, since selectQuiz and defaultViews use these fields.
     */
    public void init() {
        setContentView(R.layout.activity_quizes);
        txtQuestion = (TextView) findViewById(R.id.question);
        Quesnum = (TextView) findViewById(R.id.question_no);
        txtoptA = (TextView) findViewById(R.id.optionA);
        txtoptB = (TextView) findViewById(R.id.optionB);
        txtoptC = (TextView) findViewById(R.id.optionC);
        txtoptD = (TextView) findViewById(R.id.optionD);
        txtrational = (TextView) findViewById(R.id.rationalText);
        ratonalDone = (TextView) findViewById(R.id.rationalDone);

        optionAimg = (ImageView) findViewById(R.id.optionAimg);
        optionBimg = (ImageView) findViewById(R.id.optionBimg);
        optionCimg = (ImageView) findViewById(R.id.optionCimg);
        optionDimg = (ImageView) findViewById(R.id.optionDimg);
        rightOrWrong = (ImageView) findViewById(R.id.rightOrWrong);

        optionA = (RelativeLayout) findViewById(R.id.optARlayout);
        optionB = (RelativeLayout) findViewById(R.id.optBRlayout);
        optionC = (RelativeLayout) findViewById(R.id.optCRlayout);
        optionD = (RelativeLayout) findViewById(R.id.optDRlayout);
        rationalinclude = (RelativeLayout) findViewById(R.id.rationalInclude);
        optionRightOrWrongRl = (RelativeLayout) findViewById(R.id.rightOrWrongLayout);

        nextQuestion = (ImageButton) findViewById(R.id.next);
        previousQuestion = (ImageButton) findViewById(R.id.previous);
        shareFriend = (ImageButton) findViewById(R.id.ask);
        favorite = (ImageButton) findViewById(R.id.favorite);
        rational = (ImageButton) findViewById(R.id.rational);
        mailID = (ImageButton) findViewById(R.id.mailId);
        backIv = (ImageView) findViewById(R.id.backIV);
        backTv = (TextView) findViewById(R.id.backTv);

        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);
        optionA.setOnClickListener(this);
        optionB.setOnClickListener(this);
        optionC.setOnClickListener(this);
        optionD.setOnClickListener(this);
        shareFriend.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        favorite.setOnClickListener(this);
        rational.setOnClickListener(this);
        mailID.setOnClickListener(this);
        ratonalDone.setOnClickListener(this);
        stopWatch = (Chronometer) findViewById(R.id.chrono);
        stopWatch.setTextColor(Color.WHITE);
        // The chronometer is started without setting its base, and showElapsedTime measures from
        // that base.
        startTime = SystemClock.elapsedRealtime();
        stopWatch.start();
        txtQuestion.setTextSize(ApplicationHolder.textSize);
        txtoptA.setTextSize(ApplicationHolder.textSize);
        txtoptB.setTextSize(ApplicationHolder.textSize);
        txtoptC.setTextSize(ApplicationHolder.textSize);
        txtoptD.setTextSize(ApplicationHolder.textSize);
        txtrational.setTextSize(ApplicationHolder.textSize);
        Quesnum.setTextSize(ApplicationHolder.textSize);
        ratonalDone.setTextSize(ApplicationHolder.textSize);
    }

    /**
     * Resets per-question visuals: plain letter images, default option typeface, hidden result and
     * rationale panels and an unset bookmark. Both forward and backward display call it first so
     * marks from the last question never carry over; setStoredFavorite may then turn the bookmark
     * back on.
     */
    public void defaultViews() {
        txtoptA.setTypeface(Typeface.DEFAULT);
        txtoptB.setTypeface(Typeface.DEFAULT);
        txtoptC.setTypeface(Typeface.DEFAULT);
        txtoptD.setTypeface(Typeface.DEFAULT);
        optionAimg.setBackgroundResource(R.drawable.opta);
        optionBimg.setBackgroundResource(R.drawable.optb);
        optionCimg.setBackgroundResource(R.drawable.optc);
        optionDimg.setBackgroundResource(R.drawable.optd);
        optionRightOrWrongRl.setVisibility(View.GONE);
        favboolean = false;
        rationalinclude.setVisibility(View.GONE);
        favorite.setBackgroundResource(R.drawable.favnewoff);
    }

    /**
     * Shares the displayed question and options plus a store link built from the package name
     * through the system chooser; it always returns true.
     */
    public boolean share() {

        String sText = "\n" + getResources().getString(R.string.share_quiz_text) + "\n";
        sText = sText + " https://play.google.com/store/apps/details?id=" + getPackageName();
        String shareBody = txtQuestion.getText().toString() + "\nA) " + txtoptA.getText().toString() + "\nB) " + txtoptB.getText().toString() + "\nC) " + txtoptC.getText().toString() + "\nD) " + txtoptD.getText().toString() + "\n" + sText;
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share to...."));
        return true;
    }

    /**
     * Flips only the in-memory flag and its icon. The flag is handed to db.customQuestions only
     * when nextValidation records the answer, so leaving without pressing next does not pass it
     * on.
     */
    public void updateFavorite() {
        if (favboolean) {
            favorite.setBackgroundResource(R.drawable.favnewoff);
            favboolean = false;
        } else {
            favorite.setBackgroundResource(R.drawable.favnewon);
            favboolean = true;
        }
    }

    /**
     * Shows the question at position questionNo, or ends the quiz once questionNo reaches the
     * selection size. Example: with 10 selected, answering the tenth raises questionNo to 10, so
     * ScoreBoard opens with the score and the elapsedMillis from the last tap, and this activity
     * finishes.
     */
    private void selectQuiz() {
        if (questionNo < ApplicationHolder.selectedQuestions.size()) {
            currentQ = quesList.get(ApplicationHolder.selectedQuestions.get(questionNo));
            defaultViews();
            setQuestionView();
        } else {
            Intent scoreintent = new Intent(QuizesActivity.this, ScoreBoard.class);
            scoreintent.putExtra("score", score);
            scoreintent.putExtra("time", elapsedMillis);
            startActivity(scoreintent);
            stopWatch.stop();
            finish();
        }
    }

    /**
     * Fills the screen for a question reached by moving forward. Resetting previousBool means the
     * next previous press only steps back, and clearing optionSelect makes next wait for a tap.
     * With questionNo 2 of 10, the counter reads 3/10.
     */
    private void setQuestionView() {
        setStoredFavorite();
        txtQuestion.setText("Q.) "+currentQ.getQUESTION());
        txtQuestion.setTypeface(Typeface.DEFAULT_BOLD);
        Quesnum.setText(String.valueOf(questionNo+1)+"/"+ApplicationHolder.selectedQuestions.size());
        txtoptA.setText(currentQ.getOPTA());
        txtoptB.setText(currentQ.getOPTB());
        txtoptC.setText(currentQ.getOPTC());
        txtoptD.setText(currentQ.getOPTD());
        txtrational.setText(currentQ.getEXPLANATION());
        previousBool =false;
        optionSelect = false;
    }

    /**
     * Asks db.getFavoriteQues with the quesList index of the shown question, the same key
     * nextValidation passes on. It only turns the flag on; the off state comes from defaultViews,
     * which both display paths call first.
     */
    private void setStoredFavorite() {
        if (db.getFavoriteQues(ApplicationHolder.selectedQuestions.get(questionNo)))
        {
            favorite.setBackgroundResource(R.drawable.favnewon);
            favboolean = true;
        }
    }

    /**
     * The parameter is a value from selectedQuestions, so it indexes quesList directly. It hides the
     * questionNo field inside this method only.
     */
    private void selectPrevQuiz(int questionNo) {
        currentQ = quesList.get(questionNo);
        defaultViews();
        setPrevQuestionView();
    }

    /**
     * Redraws a revisited question from its stored record. Its counter carries a prefix, for
     * example "Question :3/10", unlike the forward view's "3/10".
     */
    private void setPrevQuestionView() {
        txtQuestion.setText("Q.) "+currentQ.getQUESTION());
        txtQuestion.setTypeface(Typeface.DEFAULT_BOLD);
        Quesnum.setText("Question :"+String.valueOf(questionNo + 1) + "/" + ApplicationHolder.selectedQuestions.size());
        txtoptA.setText(currentQ.getOPTA());
        txtoptB.setText(currentQ.getOPTB());
        txtoptC.setText(currentQ.getOPTC());
        txtoptD.setText(currentQ.getOPTD());
        txtrational.setText(currentQ.getEXPLANATION());
        // A revisited question counts as answered with its stored choice and bookmark, so next can
        // be pressed without tapping an option again.
        optionSelect = true;
        setStoredFavorite();
        // The last record belongs to the shown question: after each step back, backQues equals the
        // list size minus one.
        QuestionsSelected stored = ApplicationHolder.questionsSelectedList.get(ApplicationHolder.questionsSelectedList.size()-1);
        isCorrect = stored.getIsCorrect();
        selectedOption = stored.getSelectedOption();
        // The stored letter picks the redraw, and each optXPrev method reads correctness from the
        // same last record.
        switch (selectedOption) {
            case "A":
                optAPrev();
                break;
            case "B":
                optBPrev();
                break;
            case "C":
                optCPrev();
                break;
            case "D":
                optDPrev();
                break;
        }
        // Collects the four option texts and the labelled explanation for the shown question.
        options = new ArrayList();
        options.add(currentQ.getOPTA());
        options.add(currentQ.getOPTB());
        options.add(currentQ.getOPTC());
        options.add(currentQ.getOPTD());
        options.add("EXPLANATION: " + currentQ.getEXPLANATION());
    }

    /**
     * Takes the time from the chronometer's base to now into elapsedMillis. Only option taps call
     * it, so the time ScoreBoard receives runs up to the last tap, not to the final press of next;
     * minutes and seconds are derived from it with fixed offsets.
     */
    public void showElapsedTime() {
        elapsedMillis = SystemClock.elapsedRealtime() - stopWatch.getBase();
        seconds = (int) (elapsedMillis - 7200000L - 360000L) / 1000;
        minutes = (int) (elapsedMillis - 7200000L) / 60000;
    }

    /**
     * Records the answer both in memory and in the database, then moves forward. Nothing happens
     * except a toast until an option has been tapped. A revisited question's stored record, at
     * index backQues, is replaced rather than added again.
     */
    public void nextValidation() {
        if (optionSelect) {
            // The record keeps the answer text as the correct option and currentQ.getID() as its
            // number.
            QuestionsSelected questionsSelected = new QuestionsSelected();
            questionsSelected.setCorrectOption(currentQ.getANSWER());
            questionsSelected.setFavoriteOn(favboolean);
            questionsSelected.setSelectedOption(selectedOption);
            questionsSelected.setIsCorrect(isCorrect);
            questionsSelected.setQno(currentQ.getID());
            // On a forward move backQues already equals the list size, so nothing is removed;
            // while revisiting, this drops the shown question's old record, keeping one record per
            // answered position.
            ApplicationHolder.questionsSelectedList.subList(backQues, ApplicationHolder.questionsSelectedList.size()).clear();
            ApplicationHolder.questionsSelectedList.add(questionsSelected);

            StrongWeakModel strongWeakModel = new StrongWeakModel();
            // Keyed by the quesList index, the same key setStoredFavorite looks up, not by
            // currentQ.getID().
            strongWeakModel.setQno(ApplicationHolder.selectedQuestions.get(questionNo));
            strongWeakModel.setFavorite(favboolean);
            strongWeakModel.setStrong(isCorrect);
            // Strong and weak are always opposite, both taken from the last tap or, on a revisited
            // question with no new tap, from its stored answer.
            strongWeakModel.setWeak(!isCorrect);
            db.customQuestions(strongWeakModel);
            // A replaced record's point is taken back before this answer's point is added.
            List<Boolean> replaced = ApplicationHolder.scoreList.subList(backQues, ApplicationHolder.scoreList.size());
            score -= Collections.frequency(replaced, true);
            replaced.clear();
            ApplicationHolder.scoreList.add(isCorrect);
            // Example with adsPerQuestion 5: counts 0 to 4 move up on the first five answers, the
            // sixth answer sees 5 and shows the ad, then the count restarts at 1, so later ads
            // come every fifth answer.
            if (adCount == ApplicationHolder.adsPerQuestion) {
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
                adCount = 0;
            }
            // A fresh request goes out when the count is 2, for example on the third answer, ahead
            // of the next show.
            if (adCount == 2) {
                mInterstitial.loadAd(adRequestInterstitial);
            }
            // Both counters move forward together, before selectQuiz reads questionNo.
            backQues++;
            adCount++;
            if (isCorrect) {
                score++;
            }

            questionNo++;

            selectQuiz();
        } else {
            Toast.makeText(getApplicationContext(), "Please select any option", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The first press after a forward move only steps back and redisplays the stored answer,
     * keeping its record and point. A further press drops the shown question's record and point at
     * index backQues and steps back again. Example: after answering three questions, previous
     * shows the third with backQues 2; previous again removes record 2 and shows the second with
     * backQues 1.
     */
    public void previousValidation() {
        if (backQues > 0) {
            if (!previousBool) {
                questionNo--;
                backQues--;
                selectPrevQuiz(ApplicationHolder.selectedQuestions.get(backQues));
                previousBool = true;
            } else {
                // These are List.remove(int) calls, so they remove by position, not by value. A
                // removed right answer takes its point off the score.
                ApplicationHolder.questionsSelectedList.remove(backQues);
                if (ApplicationHolder.scoreList.remove(backQues)) {
                    score--;
                }
                --questionNo;
                if (--backQues < 0) {
                    Toast.makeText(getApplicationContext(), "No previos Quesations", Toast.LENGTH_SHORT).show();
                } else {
                    selectPrevQuiz(ApplicationHolder.selectedQuestions.get(backQues));
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "No previos Quesations", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks a tapped option at once: all four letters are reset, the tapped one is drawn right or
     * wrong by comparing the answer text with that option's text, and setRemaining highlights the
     * correct one among the others. Taps can repeat before next, and the last one sets
     * selectedOption and isCorrect. Example: answer equal to OPTB, tap A: A shows wrong, B shows
     * right, isCorrect is false.
     */
    public void touchedOption(String option) {
        optionSelect = true;
        showElapsedTime();
        optionAimg.setBackgroundResource(R.drawable.opta);
        optionBimg.setBackgroundResource(R.drawable.optb);
        optionCimg.setBackgroundResource(R.drawable.optc);
        optionDimg.setBackgroundResource(R.drawable.optd);
        switch (option) {
            case "A":
                selectedOption = "A";
                if (currentQ.getANSWER().equals(currentQ.getOPTA())) {
                    isCorrect = true;
                    optionAimg.setBackgroundResource(R.drawable.optar);
                } else {
                    isCorrect = false;
                    optionAimg.setBackgroundResource(R.drawable.optaw);
                }
                String[] ops = new String[]{"B", "C", "D"};
                setRemaining(ops);

                break;
            case "B":
                selectedOption = "B";
                if (currentQ.getANSWER().equals(currentQ.getOPTB())) {
                    isCorrect = true;
                    optionBimg.setBackgroundResource(R.drawable.optbr);
                } else {
                    isCorrect = false;
                    optionBimg.setBackgroundResource(R.drawable.optbw);
                }
                String[] ops1 = new String[]{"A", "C", "D"};
                setRemaining(ops1);
                break;
            case "C":
                selectedOption = "C";
                if (currentQ.getANSWER().equals(currentQ.getOPTC())) {
                    isCorrect = true;
                    optionCimg.setBackgroundResource(R.drawable.optcr);
                } else {
                    isCorrect = false;
                    optionCimg.setBackgroundResource(R.drawable.optcw);
                }
                String[] ops2 = new String[]{"B", "A", "D"};
                setRemaining(ops2);
                break;
            case "D":
                selectedOption = "D";
                if (currentQ.getANSWER().equals(currentQ.getOPTD())) {
                    isCorrect = true;
                    optionDimg.setBackgroundResource(R.drawable.optdr);
                } else {
                    isCorrect = false;
                    optionDimg.setBackgroundResource(R.drawable.optdw);
                }
                String[] ops3 = new String[]{"B", "C", "A"};
                setRemaining(ops3);
                break;
        }
    }

    /**
     * Draws the right image on whichever of the first three given letters holds the answer text.
     * It compares exactly, case included, and reads opts[0] to opts[2], so the array needs at
     * least three entries.
     */
    public void setRemaining(String[] opts) {

        for (int i = 0; i < 3; i++) {
            String option = opts[i];
            if (option.equals("A")) {
                if (currentQ.getANSWER().equals(currentQ.getOPTA())) {
                    optionAimg.setBackgroundResource(R.drawable.optar);
                }
            } else if (option.equals("B")) {
                if (currentQ.getANSWER().equals(currentQ.getOPTB())) {
                    optionBimg.setBackgroundResource(R.drawable.optbr);
                }
            } else if (option.equals("C")) {
                if (currentQ.getANSWER().equals(currentQ.getOPTC())) {
                    optionCimg.setBackgroundResource(R.drawable.optcr);
                }
            } else if (option.equals("D")) {
                if (currentQ.getANSWER().equals(currentQ.getOPTD())) {
                    optionDimg.setBackgroundResource(R.drawable.optdr);
                }
            }
        }
    }

    /**
     * Redraws a stored choice of A: the right image if the record is correct; otherwise A shows
     * wrong and the first of B, C, D whose text equals the answer, ignoring case unlike
     * touchedOption, shows right.
     */
    public void optAPrev() {
        if (ApplicationHolder.questionsSelectedList.get(ApplicationHolder.questionsSelectedList.size()-1).getIsCorrect()) {
            optionAimg.setBackgroundResource(R.drawable.optar);
        } else {
            optionAimg.setBackgroundResource(R.drawable.optaw);
            if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTB())) {
                optionBimg.setBackgroundResource(R.drawable.optbr);
            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTC())) {
                optionCimg.setBackgroundResource(R.drawable.optcr);
            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTD())) {
                optionDimg.setBackgroundResource(R.drawable.optdr);
            }
        }
    }

    /**
     * Same redraw for a stored choice of B, checking A, then C, then D for the answer text,
     * ignoring case.
     */
    public void optBPrev() {
        if (ApplicationHolder.questionsSelectedList.get(ApplicationHolder.questionsSelectedList.size()-1).getIsCorrect()) {
            optionBimg.setBackgroundResource(R.drawable.optbr);
        } else {
            optionBimg.setBackgroundResource(R.drawable.optbw);
            if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTA())) {
                optionAimg.setBackgroundResource(R.drawable.optar);
            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTC())) {
                optionCimg.setBackgroundResource(R.drawable.optcr);
            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTD())) {
                optionDimg.setBackgroundResource(R.drawable.optdr);
            }
        }
    }

    /**
     * Same redraw for a stored choice of C, checking B, then A, then D for the answer text,
     * ignoring case.
     */
    public void optCPrev() {
        if (ApplicationHolder.questionsSelectedList.get(ApplicationHolder.questionsSelectedList.size()-1).getIsCorrect()) {
            optionCimg.setBackgroundResource(R.drawable.optcr);
        } else {
            optionCimg.setBackgroundResource(R.drawable.optcw);

            if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTB())) {
                optionBimg.setBackgroundResource(R.drawable.optbr);
            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTA())) {
                optionAimg.setBackgroundResource(R.drawable.optar);
            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTD())) {
                optionDimg.setBackgroundResource(R.drawable.optdr);
            }
        }
    }

    /**
     * Same redraw for a stored choice of D, checking B, then C, then A for the answer text,
     * ignoring case.
     */
    public void optDPrev() {
        if (ApplicationHolder.questionsSelectedList.get(ApplicationHolder.questionsSelectedList.size()-1).getIsCorrect()) {
            optionDimg.setBackgroundResource(R.drawable.optdr);
        } else {
            optionDimg.setBackgroundResource(R.drawable.optdw);
            if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTB())) {
                optionBimg.setBackgroundResource(R.drawable.optbr);
            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTC())) {
                optionCimg.setBackgroundResource(R.drawable.optcr);
            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTA())) {
                optionAimg.setBackgroundResource(R.drawable.optar);
            }
        }
    }

    /**
     * Back always goes to the quit dialog. Confirming finishes without opening ScoreBoard, while
     * answers already passed on by next stay with db.customQuestions.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }
    /**
     * The same yes/no quit confirmation, built with the support AlertDialog and a text message
     * instead of a custom layout.
     */
    private void showDialogAccess()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(QuizesActivity.this);
        builder.setTitle("Alert...!");
        builder.setMessage("Are you sure...! \n you want to quit the quiz");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * Builds the quit dialog from the dialog_stop_quiz layout. Listeners go straight onto yesBt
     * and noBt, so that layout must contain both; yes dismisses and finishes, no only dismisses.
     */
    private void showDialog()
    {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_stop_quiz);
        dialog.setTitle("Alert...!");
        Button yesBt = (Button) dialog.findViewById(R.id.yesBt);
        Button noBt = (Button) dialog.findViewById(R.id.noBt);
        yesBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        noBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
