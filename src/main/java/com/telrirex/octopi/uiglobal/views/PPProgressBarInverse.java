/*
 * Progress bar that recolors its indeterminate drawable with the app's highlighted background
 * color right after construction.
 */
package com.telrirex.octopi.uiglobal.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import app.support.Logger;

public class PPProgressBarInverse extends ProgressBar {
    private static final String TAG = PPProgressBarInverse.class.toString();

    public PPProgressBarInverse(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyInverseTint();
    }

    private void applyInverseTint() {
        Drawable progressDrawable = getIndeterminateDrawable();
        // When the drawable is missing or the view is in edit mode, only a log line is written.
        if (progressDrawable != null && !isInEditMode()) {
            // SRC_IN keeps the drawable's shape and replaces its colors with the highlighted
            // background color.
            progressDrawable.setColorFilter(PPApplication.getAppColor(R.color.background_highlighted), PorterDuff.Mode.SRC_IN);
        } else
            Logger.logWithTag(TAG, "Error: Could not initiate style of progressbar");
    }
}
