package com.telrirex.octopi;

/**
 * The attribute sets that the custom views read, each in the order of the indices they read.
 */
public final class StyleableAttributes {

    public static final int[] CLEARABLE_TEXT_VIEW_LAYOUT = R.styleable.ClearableTextViewLayout;

    private StyleableAttributes() {
    }
}
