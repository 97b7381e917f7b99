/*
 * Draws a ring: a faint full circle under a coloured arc whose sweep is value/total of 360
 * degrees, with the value as centre text. showValue stores value and total, then either redraws at
 * once or runs a 0-to-1 animator into phase, which onDraw multiplies into both the arc and the
 * text so they grow together. The setters only store settings that the next draw picks up. With
 * touch enabled, onTouchEvent turns the touch angle into a value snapped to stepSize and redraws
 * at full phase.
 */
package com.valnomex.nclexpnexamprep.Util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a value out of a total as a filled arc of a ring, clockwise from the top, with the value
 * as centre text. With touch on, a drag around the ring sets the value from the angle.
 */
public class CircleDisplay extends View {
    /**
     * phase is the animation fraction from 0 to 1 that scales what is drawn; valueWidthPercent is
     * the ring thickness as a percent of the radius; stepSize is the grid that touched values snap
     * to.
     */
    private float value, total = 100f, phase = 1f, valueWidthPercent = 50f, stepSize = 1f;
    private int animDuration = 1000, formatDigits = 0;
    private String unit = "";
    private boolean touchEnabled;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public CircleDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.rgb(21, 101, 192));
        dimPaint.setStyle(Paint.Style.STROKE);
        // setColor replaces the alpha too, so the dim alpha has to be set after the arc colour is
        // copied.
        dimPaint.setColor(arcPaint.getColor());
        dimPaint.setAlpha(80);
        textPaint.setColor(Color.rgb(33, 33, 33));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAnimDuration(int millis) {
        animDuration = millis;
    }

    public void setValueWidthPercent(float percent) {
        valueWidthPercent = percent;
    }

    public void setFormatDigits(int digits) {
        formatDigits = digits;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDimAlpha(int alpha) {
        dimPaint.setAlpha(alpha);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * total must be non-zero, since onDraw divides by it.
     */
    public void showValue(float toShow, float total, boolean animated) {
        value = toShow;
        this.total = total;
        if (animated) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            phase = 1f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With valueWidthPercent 50 on a 200 by 200 view: radius 100, stroke 50, r 75, so the
        // stroke spans 50 to 100 from the centre and its outer edge meets the view edge.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float width = radius * valueWidthPercent / 100f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius - width / 2f;
        ring.set(cx - r, cy - r, cx + r, cy + r);
        arcPaint.setStrokeWidth(width);
        dimPaint.setStrokeWidth(width);
        canvas.drawCircle(cx, cy, r, dimPaint);
        // Starts at -90 degrees, the top; 75 of 100 at full phase sweeps 270 degrees.
        canvas.drawArc(ring, -90f, 360f * value * phase / total, false, arcPaint);
        textPaint.setTextSize(radius / 3f);
        // String.format uses the default locale, so the decimal separator follows it; value *
        // phase makes the number count up during the animation.
        String text = String.format("%." + formatDigits + "f %s", value * phase, unit);
        canvas.drawText(text, cx, cy + textPaint.getTextSize() / 3f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        // atan2(dx, -dy), with screen y flipped, measures the angle clockwise from the top in -180
        // to 180 degrees; adding 360 and taking mod 360 maps it to 0 to 360.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        float picked = (float) ((angle + 360) % 360) / 360f * total;
        // With a total of 100, 134.3 degrees gives 37.3; at step 0.5 that is round(74.6) = 75
        // steps, or 37.5.
        value = Math.round(picked / stepSize) * stepSize;
        phase = 1f;
        invalidate();
        // Consuming every event, the down event included, keeps the following move events coming
        // to this view.
        return true;
    }
}
