/*
 * Holds horizontal and vertical scale factors, both starting at 1, read through getters and
 * writable by subclasses and same-package classes.
 */
package animation;

import android.animation.ValueAnimator;

public class ScaleAnimationState {

    private ValueAnimator.AnimatorUpdateListener updateListener;

    protected float scaleX = 1;
    protected float scaleY = 1;

    public ScaleAnimationState(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }


    public float getScaleY() {
        return scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

}
