/*
 * Holds one answered question. qno, correctOption and favoriteOn can only be set, while
 * selectedOption and isCorrect can be both set and read; isCorrect is stored as given and is not
 * worked out from the two options.
 */
package com.valnomex.nclexpnexamprep.model;

/**
 * One answered question of a quiz: the option chosen and whether it was right.
 */
public class QuestionsSelected {
    int qno;
    String correctOption, selectedOption;
    boolean favoriteOn, isCorrect;

    public void setQno(int qno) {
        this.qno = qno;
    }

    public void setCorrectOption(String correctOption) {
        this.correctOption = correctOption;
    }

    public void setFavoriteOn(boolean favoriteOn) {
        this.favoriteOn = favoriteOn;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
    }

    public boolean getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }
}
