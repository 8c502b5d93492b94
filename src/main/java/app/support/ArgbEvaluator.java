/*
 * Interpolates between two packed ARGB colours for Android property animations. Each Integer is
 * split into four 8-bit channels, and each channel is blended on its own.
 */
package app.support;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {
    private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    @Override // android.animation.TypeEvaluator
    public Object evaluate(float numFloat, Object startValue, Object endValue) {
        int startInt = ((Integer) startValue).intValue();
        int startA = (startInt >> 24) & 255;
        int startR = (startInt >> 16) & 255;
        int startG = (startInt >> 8) & 255;
        int startB = startInt & 255;
        int endInt = ((Integer) endValue).intValue();
        int endA = (endInt >> 24) & 255;
        int endR = (endInt >> 16) & 255;
        int endG = (endInt >> 8) & 255;
        int endB = endInt & 255;
        // Each channel moves start + (end - start) * fraction, truncated toward zero. For example,
        // red 0 to 255 at fraction 0.5 gives 127. The channels are then shifted back into place
        // and OR-ed together.
        int alpha = (startA + ((int) ((endA - startA) * numFloat))) << 24;
        return Integer.valueOf(alpha | ((startR + ((int) ((endR - startR) * numFloat))) << 16) | ((startG + ((int) ((endG - startG) * numFloat))) << 8) | (startB + ((int) (numFloat * (endB - startB)))));
    }
}
