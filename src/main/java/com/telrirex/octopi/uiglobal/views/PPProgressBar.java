/*
 * Progress bar that tints its indeterminate drawable with ViewUtils.tintDrawable right after
 * construction.
 */
package com.telrirex.octopi.uiglobal.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.support.ViewUtils;

public class PPProgressBar extends ProgressBar {
    private static final String TAG = PPProgressBar.class.toString();

    public PPProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyIndeterminateTint();
    }

    private void applyIndeterminateTint() {
        Drawable progressDrawable = getIndeterminateDrawable();
        if (progressDrawable != null) {
            // The tint is skipped in the layout editor's edit mode and when no indeterminate
            // drawable is set.
            if (!isInEditMode()) {
                ViewUtils.tintDrawable(progressDrawable);
            }
        }
    }
}
