/*
 * Holds process-wide shared state as static fields: the quiz text size, the mock test sizes, the
 * question selection passed between screens, and fixed message strings. It also derives a hashed
 * device identifier by taking the secure Android ID, MD5-hashing it and upper-casing the hex.
 */
package com.valnomex.nclexpnexamprep.Util;

import android.content.Context;
import android.provider.Settings;

import com.valnomex.nclexpnexamprep.model.QuestionsSelected;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class ApplicationHolder {

    public static int textSize = 16;
    /**
     * Mock test sizes in display order. MockQuestions shows them as list rows and maps a tapped
     * row back by index, so position 2 means 50 questions.
     */
    public static int[] levels = {10, 25, 50, 100, 200, 300, 500, 700, 1000};
    /**
     * Screens fill this list with question positions before starting a question screen, which then
     * reads it from here rather than from the intent.
     */
    public static List<Integer> selectedQuestions = new ArrayList<Integer>();
    public static List<Boolean> scoreList = new ArrayList<>();
    public static List<QuestionsSelected> questionsSelectedList = new ArrayList<>();
    public static String resetBM = "You want to reset all Bookmarked Questions";
    public static String resetStrong = "Strong Questions are resetted";
    public static String resetWeak = "Weak Questions are resetted";
    public static String noQuestions = "No questions";
    public static String[] TO = {"feedback@mail.example"};
    public static int adsPerQuestion = 9;


    public static String getDeviceId(Context context){
        String mDeviceId;
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        mDeviceId = md5(androidId).toUpperCase();
        return mDeviceId;
    }
    /**
     * Returns the lowercase hex of the MD5 digest of the string's bytes in the platform default
     * charset. It returns an empty string if MD5 is unavailable.
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // The 0xFF mask turns the signed byte into 0–255. Byte -1 therefore gives "ff"
                // rather than "ffffffff".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single-digit values such as 0x0A ("a") to "0a", so the 16-byte digest
                // always yields 32 characters.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
