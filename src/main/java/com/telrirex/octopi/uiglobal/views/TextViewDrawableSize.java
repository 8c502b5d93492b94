package com.telrirex.octopi.uiglobal.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose compound drawables are drawn at the height of one text line, whatever their
 * intrinsic size, keeping their aspect ratio.
 */
public class TextViewDrawableSize extends AppCompatTextView {

    public TextViewDrawableSize(Context context) {
        super(context);
    }

    public TextViewDrawableSize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewDrawableSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(fit(left), fit(top), fit(right), fit(bottom));
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        super.setCompoundDrawablesRelative(fit(start), fit(top), fit(end), fit(bottom));
    }

    /** Sets the bounds of the drawable to one line's height; the width follows the aspect ratio. */
    private Drawable fit(Drawable drawable) {
        if (drawable != null) {
            int size = getLineHeight();
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            int scaledWidth = width > 0 && height > 0 ? Math.round(size * (float) width / height) : size;
            drawable.setBounds(0, 0, scaledWidth, size);
        }
        return drawable;
    }
}
