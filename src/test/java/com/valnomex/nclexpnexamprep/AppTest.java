/*
 * Drives the app end to end under Robolectric, starting each test at the launcher's MainActivity
 * and clicking views as a user would. Robolectric only records a started activity, so next() reads
 * that intent and builds the target from it, handing each screen on to the next step. The main
 * looper is paused, so each click is followed by idle() to run posted work before assertions read
 * views, toasts or dialogs. Right answers are found through the screen itself, and stored results
 * are checked through ApplicationHolder and ExternalDbOpenHelper.
 */
package com.valnomex.nclexpnexamprep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnomex.nclexpnexamprep.Util.ApplicationHolder;
import com.valnomex.nclexpnexamprep.activities.MainActivity;
import com.valnomex.nclexpnexamprep.activities.MockQuestions;
import com.valnomex.nclexpnexamprep.activities.QuizesActivity;
import com.valnomex.nclexpnexamprep.activities.ResultPreviewActivity;
import com.valnomex.nclexpnexamprep.activities.SWFListActivity;
import com.valnomex.nclexpnexamprep.activities.ScoreBoard;
import com.valnomex.nclexpnexamprep.database.ExternalDbOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each feature of the app, driven from the launcher activity by clicking its views.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Parallel tables for options A to D: index i of each array is the same option, so the
     * option's layout, its mark image and its neutral, right and wrong drawables line up by index.
     */
    static final int[] OPTIONS = {R.id.optARlayout, R.id.optBRlayout, R.id.optCRlayout, R.id.optDRlayout};
    static final int[] IMAGES = {R.id.optionAimg, R.id.optionBimg, R.id.optionCimg, R.id.optionDimg};
    static final int[] NEUTRAL = {R.drawable.opta, R.drawable.optb, R.drawable.optc, R.drawable.optd};
    static final int[] RIGHT = {R.drawable.optar, R.drawable.optbr, R.drawable.optcr, R.drawable.optdr};
    static final int[] WRONG = {R.drawable.optaw, R.drawable.optbw, R.drawable.optcw, R.drawable.optdw};

    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        // Gives ANDROID_ID one fixed value before any activity is built, so whatever reads it sees
        // the same value in every test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    /**
     * Each call builds a new MainActivity through create, start and resume, so tests call it again
     * after a quiz to begin from a fresh home screen.
     */
    Activity home() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the clock on five seconds, so delayed posts and running animations reach their end.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Idling after the click lets work posted by the listener run before the caller asserts.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id that the view's background drawable was created from; comparing it
     * with the NEUTRAL, RIGHT and WRONG tables is how option marks are read.
     */
    static int image(View view, int id) {
        return shadowOf(view.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next one, and
     * null once none are left.
     */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the activity that the given one started, as the system would. */
    static Activity next(Activity activity, Class<? extends Activity> expected) {
        // Fails if the started activity is not the expected class, and throws if nothing was
        // started, because intent is then null.
        Intent intent = started(activity);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static Activity tapRow(Activity activity, int listId, int position, Class<? extends Activity> expected) {
        ListView list = activity.findViewById(listId);
        // Calls the list's item click listener for that position, as a tap would.
        shadowOf(list).performItemClick(position);
        idle();
        return next(activity, expected);
    }

    static String row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Builds a fresh row from the adapter with no view to reuse, so the text comes from the
        // adapter rather than from the screen; the cast holds only for rows whose root is a
        // TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /** The list screen that a home tile (Chapters or Mock Test) opens. */
    Activity listFromTile(int tile) {
        Activity home = home();
        click(home, tile);
        return next(home, MockQuestions.class);
    }

    Activity chapterQuiz(int chapter) {
        // chapter is a position in the chapter list; position 1 is Pharmacology, as the chapter
        // test shows.
        return tapRow(listFromTile(R.id.chaptersLayout), R.id.mockList, chapter, QuizesActivity.class);
    }

    /** The right option, found as a user would: tap A and see which option turns green. */
    static int rightOption(Activity quiz) {
        // Tapping A marks the right option green even when A is wrong, and it leaves A picked; a
        // later tap on another option replaces that pick.
        click(quiz, OPTIONS[0]);
        for (int i = 0; i < 4; i++) {
            if (image(quiz.getWindow().getDecorView(), IMAGES[i]) == RIGHT[i]) {
                return i;
            }
        }
        throw new AssertionError("no option is marked right");
    }

    static void answer(Activity quiz, boolean right) {
        int r = rightOption(quiz);
        // A wrong pick is the next option round, so a right D (3) gives A (0). Next then moves on,
        // or on the last question starts the score board.
        click(quiz, OPTIONS[right ? r : (r + 1) % 4]);
        click(quiz, R.id.next);
    }

    static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void startShowsAppNameInToolbarAndTiles() {
        Activity home = home();
        assertEquals(app.getString(R.string.app_name), ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        assertTrue(home.findViewById(R.id.chaptersLayout).isShown());
        assertFalse(((DrawerLayout) home.findViewById(R.id.mainDrawerLayout)).isDrawerOpen(GravityCompat.START));
        // A height of 0 means the ad view takes no room on the screen.
        assertEquals(0, home.findViewById(R.id.adView).getHeight());
    }

    @Test
    public void chapterTileListsChaptersAndStartsThatChaptersQuiz() {
        Activity chapters = listFromTile(R.id.chaptersLayout);
        assertEquals("Chapters", text(chapters, R.id.titleTv));
        // Row 1 of the chapter list is Pharmacology; its quiz counts five questions and opens on a
        // question about digoxin.
        assertEquals("Pharmacology", row(chapters, R.id.mockList, 1));
        Activity quiz = tapRow(chapters, R.id.mockList, 1, QuizesActivity.class);
        assertEquals("1/5", text(quiz, R.id.question_no));
        assertTrue(text(quiz, R.id.question).contains("digoxin"));
    }

    @Test
    public void mockTileListsSizesAndStartsQuizOfThatSize() {
        Activity mock = listFromTile(R.id.mockTestLayout);
        assertEquals("Mock Test", text(mock, R.id.titleTv));
        // Mock rows show sizes with " Questions" added by MockAdapter: row 0 is 10 and row 8 is
        // 1000, and picking row 0 gives a 10-question quiz.
        assertEquals("10 Questions", row(mock, R.id.mockList, 0));
        assertEquals("1000 Questions", row(mock, R.id.mockList, 8));
        Activity quiz = tapRow(mock, R.id.mockList, 0, QuizesActivity.class);
        assertEquals("1/10", text(quiz, R.id.question_no));
    }

    @Test
    public void answeringMarksOptionsAndStepsForwardAndBack() {
        Activity quiz = chapterQuiz(0);
        View screen = quiz.getWindow().getDecorView();
        assertTrue(((TextView) quiz.findViewById(R.id.question)).getTextSize() > 0);
        // On the first question with nothing picked, both Next and Previous respond with a toast.
        click(quiz, R.id.next);
        assertEquals("Please select any option", ShadowToast.getTextOfLatestToast());
        click(quiz, R.id.previous);
        assertEquals("No previos Quesations", ShadowToast.getTextOfLatestToast());

        int right = rightOption(quiz);
        int wrong = (right + 1) % 4;
        // A wrong pick marks itself wrong and the right option right; switching to the right
        // option puts the wrong one back to neutral.
        click(quiz, OPTIONS[wrong]);
        assertEquals(WRONG[wrong], image(screen, IMAGES[wrong]));
        assertEquals(RIGHT[right], image(screen, IMAGES[right]));
        click(quiz, OPTIONS[right]);
        assertEquals(RIGHT[right], image(screen, IMAGES[right]));
        assertEquals(NEUTRAL[wrong], image(screen, IMAGES[wrong]));

        click(quiz, R.id.next);
        assertEquals("2/5", text(quiz, R.id.question_no));
        click(quiz, R.id.previous);
        // After Previous the counter is asserted in the "Question :1/5" form, and the earlier
        // right pick is still marked.
        assertEquals("Question :1/5", text(quiz, R.id.question_no));
        assertEquals(RIGHT[right], image(screen, IMAGES[right]));
        click(quiz, OPTIONS[wrong]);
        click(quiz, R.id.next);
        // Going back to question 1 and changing it to wrong records a single false for it in
        // scoreList.
        assertEquals(Arrays.asList(false), ApplicationHolder.scoreList);

        // Questions 2 and 3 are answered right, then the quiz goes back to 2 and forward to 3, and
        // 3, 4 and 5 are answered wrong. Question 3 flips from true to false and the list keeps
        // five entries, so a revisit replaces its entry instead of adding one.
        answer(quiz, true);
        answer(quiz, true);
        click(quiz, R.id.previous);
        click(quiz, R.id.previous);
        click(quiz, R.id.next);
        for (int i = 0; i < 3; i++) {
            answer(quiz, false);
        }
        assertEquals(Arrays.asList(false, true, false, false, false), ApplicationHolder.scoreList);
        // peek leaves the score board intent in place; the score of 1 is the one right answer,
        // question 2.
        assertEquals(1, shadowOf(quiz).peekNextStartedActivity().getIntExtra("score", -1));
    }

    @Test
    public void previousThenNextKeepsTheRevisitedAnswerAndBookmark() {
        // On chapter 2's first question, rightOption leaves A picked and the bookmark is set; A is
        // wrong here, as the preview check on row 0 shows.
        Activity quiz = chapterQuiz(2);
        int right = rightOption(quiz);
        click(quiz, R.id.favorite);
        click(quiz, R.id.next);
        click(quiz, OPTIONS[rightOption(quiz)]);
        // Going back from question 2 and forward again must keep question 1's pick and its
        // bookmark.
        click(quiz, R.id.previous);
        click(quiz, R.id.next);
        // Question 1 is wrong, then questions 2 to 5 go right, wrong, right, right: 3 right and 2
        // wrong, which is 60 percent.
        for (boolean rightAnswer : new boolean[]{true, false, true, true}) {
            answer(quiz, rightAnswer);
        }
        Activity score = next(quiz, ScoreBoard.class);
        assertEquals("3", text(score, R.id.correctQues));
        assertEquals("2", text(score, R.id.wrongQues));
        assertEquals("Good!..", text(score, R.id.gradeTxt));
        click(score, R.id.resultBt);
        ListView list = next(score, ResultPreviewActivity.class).findViewById(R.id.listPrev);
        assertEquals(5, list.getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(WRONG[0], image(first, IMAGES[0]));
        assertEquals(RIGHT[right], image(first, IMAGES[right]));
        // The first selected question, answered wrong, is expected in the weak list.
        int qno = ApplicationHolder.selectedQuestions.get(0);
        ExternalDbOpenHelper db = new ExternalDbOpenHelper(app, app.getString(R.string.sqlite_name));
        assertTrue(db.getWeakQuestions().contains(qno));
        Activity home = home();
        click(home, R.id.bookmarksLayout);
        assertEquals("Bookmarks (1)", text(next(home, SWFListActivity.class), R.id.headerTxt));
    }

    @Test
    public void quizToolsBookmarkExplainShareMailAndStop() {
        Activity quiz = chapterQuiz(1);
        String question = text(quiz, R.id.question);
        // The rationale panel opens showing the explanation text, and Done hides it again.
        click(quiz, R.id.rational);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.rationalInclude).getVisibility());
        assertTrue(text(quiz, R.id.rationalText).startsWith("Digoxin slows the heart"));
        click(quiz, R.id.rationalDone);
        assertEquals(View.GONE, quiz.findViewById(R.id.rationalInclude).getVisibility());

        click(quiz, R.id.ask);
        // Ask starts a chooser; its EXTRA_INTENT is the send intent, whose text begins with the
        // question and option A.
        Intent share = started(quiz).getParcelableExtra(Intent.EXTRA_INTENT);
        String shared = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith(question + "\nA) " + text(quiz, R.id.optionA)));
        click(quiz, R.id.mailId);
        Intent mail = started(quiz);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Chapter 1's first question is number 5 in the database, which gives the _5 at the end of
        // the subject.
        assertEquals("Rational For NCLEX-PN Exam Prep_5", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The bookmark icon turns to favnewon, and after the answer the database reports question
        // 5 as a favourite.
        click(quiz, R.id.favorite);
        assertEquals(R.drawable.favnewon, image(quiz.getWindow().getDecorView(), R.id.favorite));
        answer(quiz, true);
        assertTrue(new ExternalDbOpenHelper(app, app.getString(R.string.sqlite_name)).getFavoriteQues(5));

        // The back icon opens a dialog. No keeps the quiz open; the back key opens the dialog
        // again, and Yes finishes the quiz.
        click(quiz, R.id.backIV);
        ShadowDialog.getLatestDialog().findViewById(R.id.noBt).performClick();
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBt).performClick();
        assertTrue(quiz.isFinishing());
    }

    Activity finishChapterQuiz(boolean... rights) {
        // Five answers finish chapter 2's five questions and leave the score board intent for
        // next() to read.
        Activity quiz = chapterQuiz(2);
        for (boolean right : rights) {
            answer(quiz, right);
        }
        return quiz;
    }

    @Test
    public void scoreBoardSumsUpAndLeadsHomeOrToPreview() {
        Activity quiz = finishChapterQuiz(true, true, true, false, false);
        Activity score = next(quiz, ScoreBoard.class);
        // 3 of 5 right is 60 percent, graded Good.
        assertEquals("Questions : 5", text(score, R.id.noQuesations));
        assertTrue(text(score, R.id.elapsedTime).startsWith("Elapsed Time : 00:"));
        assertEquals("3", text(score, R.id.correctQues));
        assertEquals("2", text(score, R.id.wrongQues));
        assertEquals("Good!..", text(score, R.id.gradeTxt));
        // settle() lets the ring animation reach full phase, so the centre text shows the whole
        // 60.0 %.
        settle();
        assertEquals("60.0 %", CircleDisplayTest.centreText(score.findViewById(R.id.circleView)));
        click(score, R.id.resultBt);
        next(score, ResultPreviewActivity.class);
        click(score, R.id.scoreHome);
        next(score, MainActivity.class);
    }

    @Test
    public void gradeBandsFollowTheTruncatedPercentage() {
        String[] grades = {"Poor!..", "Poor!..", "Average!..", "Good!..", "Excellent!..", "Excellent!.."};
        // ScoreBoard is built straight from the ApplicationHolder lists and a time extra; 125000
        // ms is 2 min 5 s, shown as 02:05.
        ApplicationHolder.selectedQuestions = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4));
        for (int right = 0; right <= 5; right++) {
            // Clearing the list each round keeps exactly five entries, the first right ones true.
            // From 0 to 5 right this gives 0, 20, 40, 60, 80 and 100 percent, matched index by
            // index with grades.
            ApplicationHolder.scoreList.clear();
            for (int i = 0; i < 5; i++) {
                ApplicationHolder.scoreList.add(i < right);
            }
            Intent intent = new Intent(app, ScoreBoard.class).putExtra("time", 125000L);
            Activity score = Robolectric.buildActivity(ScoreBoard.class, intent).setup().get();
            assertEquals(grades[right], text(score, R.id.gradeTxt));
            assertEquals("Elapsed Time : 02:05", text(score, R.id.elapsedTime));
        }
    }

    @Test
    public void resultPreviewMarksEachChoice() {
        // Question 2 is the one answered wrong.
        Activity quiz = finishChapterQuiz(true, false, true, true, true);
        Activity score = next(quiz, ScoreBoard.class);
        click(score, R.id.resultBt);
        Activity preview = next(score, ResultPreviewActivity.class);
        ListView list = preview.findViewById(R.id.listPrev);
        assertEquals(5, list.getCount());
        View wrongRow = list.getAdapter().getView(1, null, list);
        int marked = 0;
        for (int i = 0; i < 4; i++) {
            int mark = image(wrongRow, IMAGES[i]);
            // Right marks add 1 and wrong marks add 10, so 11 means exactly one of each, with the
            // other two options neutral.
            marked += mark == RIGHT[i] ? 1 : mark == WRONG[i] ? 10 : 0;
        }
        assertEquals(11, marked);
        assertTrue(((TextView) wrongRow.findViewById(R.id.question)).getText().toString().startsWith("Q2 :"));
    }

    @Test
    public void weakStrongAndBookmarkTilesListStoredQuestions() {
        Activity home = home();
        click(home, R.id.weakQuestionLayout);
        // With no weak question stored, the weak tile toasts, and started() returning null shows
        // that nothing was launched.
        assertEquals("No Questions Available", ShadowToast.getTextOfLatestToast());
        assertNull(started(home));

        Activity quiz = chapterQuiz(0);
        // In chapter 0, question 1 is bookmarked and answered right and question 2 is answered
        // wrong, giving one strong question, one bookmark and one weak question.
        click(quiz, R.id.favorite);
        answer(quiz, true);
        answer(quiz, false);
        home = home();
        click(home, R.id.strongOuesitionLayout);
        assertEquals("Strong Questions (1)", text(next(home, SWFListActivity.class), R.id.headerTxt));
        click(home, R.id.bookmarksLayout);
        assertEquals("Bookmarks (1)", text(next(home, SWFListActivity.class), R.id.headerTxt));
        click(home, R.id.weakQuestionLayout);
        Activity weak = next(home, SWFListActivity.class);
        assertEquals("Weak Questions (1)", text(weak, R.id.headerTxt));
        assertEquals(1, ((ListView) weak.findViewById(R.id.questionList)).getCount());
        // The weak list row shows question 2's text, and tapping it starts a quiz of just that one
        // question.
        assertTrue(row(weak, R.id.questionList, 0).startsWith("What is the normal resting respiratory rate"));
        assertEquals("1/1", text(tapRow(weak, R.id.questionList, 0, QuizesActivity.class), R.id.question_no));
    }

    @Test
    public void drawerResetsAskFirstAndClearOneFlag() {
        Activity home = home();
        // With nothing stored, the reset alert shows ApplicationHolder.noQuestions.
        click(home, R.id.resetWeekLayout);
        assertEquals(ApplicationHolder.noQuestions, message(alert()));

        Activity quiz = chapterQuiz(0);
        answer(quiz, true);
        answer(quiz, false);
        home = home();
        click(home, R.id.resetWeekLayout);
        assertEquals(app.getString(R.string.reset_weak), message(alert()));
        // Confirming runs the reset, and idle() lets the success alert appear.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Reset Weak Questions Done Successfully", message(alert()));
        ExternalDbOpenHelper db = new ExternalDbOpenHelper(app, app.getString(R.string.sqlite_name));
        // Only the weak flag is cleared: question 0, answered right, stays strong.
        assertTrue(db.getWeakQuestions().isEmpty());
        assertEquals(Arrays.asList(0), db.getStrongQuestions());
    }

    @Test
    public void drawerStartsRateMoreAppsShareAndHomeClosesIt() {
        Activity home = home();
        // Rate, more apps and share each start one intent, which started() reads and removes in
        // turn.
        click(home, R.id.rateAppLayout);
        assertEquals("market://details?id=com.valnomex.nclexpnexamprep", started(home).getDataString());
        click(home, R.id.ourmoreLayout);
        assertTrue(started(home).getDataString().startsWith("https://play.google.com/store/apps/dev"));
        click(home, R.id.shareLayout);
        Intent share = started(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.share_app_text)));

        DrawerLayout drawer = home.findViewById(R.id.mainDrawerLayout);
        // Opened without animation, so the drawer is fully open before the Home item is clicked.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        click(home, R.id.homemenuLayout);
        settle();
        // The host draws no frames; one frame drawn here runs the closing slide to its end.
        home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void referenceTilesOpenTheirLinks() {
        Activity home = home();
        int[] tiles = {R.id.reference1Layout, R.id.reference2Layout, R.id.reference3Layout,
                R.id.reference4Layout, R.id.reference5Layout};
        int[] links = {R.string.reference1_link, R.string.reference2_link, R.string.reference3_link,
                R.string.reference4_link, R.string.reference5_link};
        // started() consumes each intent, so each round checks only the one started by its own
        // tap.
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            Intent view = started(home);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(app.getString(links[i]), view.getDataString());
        }
    }

    @Test
    public void firstBackOnHomeWarns() {
        home().onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullMockQuizRunsThroughTheAdStandIn() {
        // Ten right answers on the smallest mock size must end graded Excellent.
        Activity quiz = tapRow(listFromTile(R.id.mockTestLayout), R.id.mockList, 0, QuizesActivity.class);
        for (int i = 0; i < 10; i++) {
            answer(quiz, true);
        }
        assertEquals("Excellent!..", text(next(quiz, ScoreBoard.class), R.id.gradeTxt));
    }
}
