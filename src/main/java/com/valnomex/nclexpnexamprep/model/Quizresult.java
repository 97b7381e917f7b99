/*
 * Holds one question's quiz outcome as plain mutable fields: a question number, a quiz id, a
 * correct and a wrong option index, and a correctness flag. The setters do no validation, and
 * unset ints read as 0 and the flag as false.
 */
package com.valnomex.nclexpnexamprep.model;

import java.io.Serializable;

public class Quizresult  implements Serializable {
    private boolean isCorrectAnswer;
    private int qno;
    private int correctoption;
    private  int wrongOption;

    public int getQuizid() {
        return quizid;
    }

    public void setQuizid(int quizid) {
        this.quizid = quizid;
    }

    private int quizid;
    /**
     * Java serialization compares this id when reading an instance back, and a mismatch throws
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    public boolean getIsCorrectAnswer() {
        return isCorrectAnswer;
    }

    public void setIsCorrectAnswer(boolean isCorrectAnswer) {
        this.isCorrectAnswer = isCorrectAnswer;
    }

    public int getQno() {
        return qno;
    }

    public void setQno(int qno) {
        this.qno = qno;
    }

    public int getCorrectoption() {
        return correctoption;
    }

    public void setCorrectoption(int correctoption) {
        this.correctoption = correctoption;
    }

    public int getWrongOption() {
        return wrongOption;
    }

    public void setWrongOption(int wrongOption) {
        this.wrongOption = wrongOption;
    }
}
