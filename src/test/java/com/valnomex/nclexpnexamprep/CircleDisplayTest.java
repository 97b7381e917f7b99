/*
 * Checks CircleDisplay's drawing and touch handling by drawing it onto a Canvas subclass that
 * records the text and the arc sweep instead of painting them.
 */
package com.valnomex.nclexpnexamprep;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valnomex.nclexpnexamprep.Util.CircleDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleDisplayTest {
    /**
     * Sweep of the last arc drawn by centreText; each call overwrites it.
     */
    static float sweep;

    /** Draws the view and returns the text it draws in its centre. */
    static String centreText(View view) {
        // A one-element array lets the anonymous Canvas hand its text back; it stays null if
        // nothing is drawn.
        final String[] text = new String[1];
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String drawn, float x, float y, Paint paint) {
                text[0] = drawn;
            }

            @Override
            public void drawArc(RectF oval, float start, float sweepAngle, boolean useCenter, Paint paint) {
                sweep = sweepAngle;
            }
        });
        return text[0];
    }

    CircleDisplay circle() {
        CircleDisplay circle = new CircleDisplay(RuntimeEnvironment.getApplication(), null);
        circle.setFormatDigits(1);
        circle.setUnit("%");
        circle.setStepSize(0.5f);
        // Laying out at 200 by 200 gives onDraw its size and puts the touch centre at (100, 100).
        circle.layout(0, 0, 200, 200);
        return circle;
    }

    @Test
    public void showsValueAsArcAndCentreText() {
        CircleDisplay circle = circle();
        circle.showValue(75f, 100f, false);
        assertEquals("75.0 %", centreText(circle));
        // 75 of 100 with no animation draws at phase 1, so the sweep is 360 * 0.75 = 270 degrees
        // and the text is 75.0 %.
        assertEquals(270f, sweep, 0.01f);
    }

    @Test
    public void dragSetsValueFromAngleOnAStepOnlyWhenTouchIsOn() {
        CircleDisplay circle = circle();
        circle.showValue(10f, 100f, false);
        // 134.3 degrees clockwise from the top is 37.3 of 100, which rounds to the step 37.5.
        double angle = Math.toRadians(134.3);
        // A point 80 px from the centre at that angle; screen y grows downward, so the cosine is
        // subtracted.
        float x = 100 + (float) (80 * Math.sin(angle)), y = 100 - (float) (80 * Math.cos(angle));
        MotionEvent drag = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0);
        // With touch off, the move goes to View's own handling and the value stays 10.
        circle.dispatchTouchEvent(drag);
        assertEquals("10.0 %", centreText(circle));
        circle.setTouchEnabled(true);
        circle.dispatchTouchEvent(drag);
        assertEquals("37.5 %", centreText(circle));
    }
}
