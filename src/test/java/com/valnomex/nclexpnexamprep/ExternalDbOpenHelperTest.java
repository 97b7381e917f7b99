/*
 * Exercises the helper's chapter listing, the custom table of strong, weak and favourite flags,
 * the separate favourite table, and lookup of questions by ID.
 */
package com.valnomex.nclexpnexamprep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valnomex.nclexpnexamprep.database.ExternalDbOpenHelper;
import com.valnomex.nclexpnexamprep.model.Question;
import com.valnomex.nclexpnexamprep.model.StrongWeakModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The helper as the app makes it, over the question database shipped in assets.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalDbOpenHelperTest {
    final Context app = RuntimeEnvironment.getApplication();
    final ExternalDbOpenHelper db = new ExternalDbOpenHelper(app, app.getString(R.string.sqlite_name));

    /**
     * Builds one flag row for customQuestions from a question number and its three flags.
     */
    static StrongWeakModel model(int qno, boolean favorite, boolean strong, boolean weak) {
        StrongWeakModel model = new StrongWeakModel();
        model.setQno(qno);
        model.setFavorite(favorite);
        model.setStrong(strong);
        model.setWeak(weak);
        return model;
    }

    @Test
    public void chaptersInFirstSeenOrderAndTheirQuestionNumbers() {
        // The expected names are in the database's first-seen order, not sorted.
        assertEquals(Arrays.asList("Fundamentals of Nursing", "Pharmacology", "Maternal and Newborn Care"),
                db.getChapterNames());
        List<Integer> pharmacology = db.getChapterQuestions("Pharmacology");
        assertEquals(Arrays.asList(5, 6, 7, 8, 9), pharmacology);
        List<Question> all = db.getAllQuestions();
        // For each Pharmacology question, its position in getAllQuestions equals its ID, so the
        // list index and the question number agree there.
        for (int qno : pharmacology) {
            assertEquals(qno, all.get(qno).getID());
        }
        // An unknown chapter gives an empty list, not null.
        assertTrue(db.getChapterQuestions("No such chapter").isEmpty());
    }

    @Test
    public void customFlagsAreStoredUpdatedAndResetOneAtATime() {
        db.customQuestions(model(3, true, true, false));
        db.customQuestions(model(7, false, false, true));
        assertEquals(Arrays.asList(3), db.getStrongQuestions());
        assertEquals(Arrays.asList(7), db.getWeakQuestions());
        assertEquals(Arrays.asList(3), db.getFavoriteQuestion());

        // A second call for 7 replaces its flags, moving it from weak to strong instead of adding
        // a second row.
        db.customQuestions(model(7, false, true, false));
        assertEquals(Arrays.asList(3, 7), db.getStrongQuestions());
        assertTrue(db.getWeakQuestions().isEmpty());

        // Resetting strongq clears only that flag, so question 3 keeps its favourite flag; 7,
        // never a favourite, and 99, with no row, both read false.
        db.updateCustomTable("strongq");
        assertTrue(db.getStrongQuestions().isEmpty());
        assertEquals(Arrays.asList(3), db.getFavoriteQuestion());
        assertTrue(db.getFavoriteQues(3));
        assertFalse(db.getFavoriteQues(7));
        assertFalse(db.getFavoriteQues(99));
    }

    @Test
    public void favoriteTableIgnoresARepeat() {
        db.addFavorite(4);
        // A repeated add leaves a single entry.
        db.addFavorite(4);
        assertEquals(Arrays.asList(4), db.getFavoriteQuestions());
    }

    @Test
    public void selectedQuestionsSkipAnIdWithNoRow() {
        List<Integer> ids = new ArrayList<>(Arrays.asList(2, 99, 0));
        List<Question> selected = db.getSelectedQuestions(ids);
        // ID 99 has no row and is dropped; the rest keep the order of the ID list, 2 then 0.
        assertEquals(2, selected.size());
        assertEquals(2, selected.get(0).getID());
        assertEquals(0, selected.get(1).getID());
    }
}
