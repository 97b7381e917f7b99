/*
 * Holds one question's ID, its text, four option texts, the answer and the explanation, each with
 * a getter and a setter that do no checks or conversions. The fields are package-private, so
 * classes in the model package can also read and write them without the accessors.
 */
package com.valnomex.nclexpnexamprep.model;

/**
 * One row of the question table, as ExternalDbOpenHelper reads it.
 */
public class Question {
    /**
     * ID is an int, so it reads 0 until it is set.
     */
    int ID;
    String QUESTION, OPTA, OPTB, OPTC, OPTD, ANSWER, EXPLANATION;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getQUESTION() {
        return QUESTION;
    }

    public void setQUESTION(String QUESTION) {
        this.QUESTION = QUESTION;
    }

    public String getOPTA() {
        return OPTA;
    }

    public void setOPTA(String OPTA) {
        this.OPTA = OPTA;
    }

    public String getOPTB() {
        return OPTB;
    }

    public void setOPTB(String OPTB) {
        this.OPTB = OPTB;
    }

    public String getOPTC() {
        return OPTC;
    }

    public void setOPTC(String OPTC) {
        this.OPTC = OPTC;
    }

    public String getOPTD() {
        return OPTD;
    }

    public void setOPTD(String OPTD) {
        this.OPTD = OPTD;
    }

    public String getANSWER() {
        return ANSWER;
    }

    public void setANSWER(String ANSWER) {
        this.ANSWER = ANSWER;
    }

    public String getEXPLANATION() {
        return EXPLANATION;
    }

    public void setEXPLANATION(String EXPLANATION) {
        this.EXPLANATION = EXPLANATION;
    }
}
