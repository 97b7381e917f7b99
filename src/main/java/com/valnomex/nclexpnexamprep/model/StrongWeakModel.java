/*
 * Pairs a question number with three independent flags; nothing keeps strong and weak exclusive,
 * so both can be true.
 */
package com.valnomex.nclexpnexamprep.model;

public class StrongWeakModel {
    /**
     * These fields are package-private, so same-package code can change them without the setters.
     */
    int qno;
    boolean favorite,strong,weak;

    public int getQno() {
        return qno;
    }

    public void setQno(int qno) {
        this.qno = qno;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isStrong() {
        return strong;
    }

    public void setStrong(boolean strong) {
        this.strong = strong;
    }

    public boolean isWeak() {
        return weak;
    }

    public void setWeak(boolean weak) {
        this.weak = weak;
    }
}
