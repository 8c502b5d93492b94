/*
 * Wraps exactly one TextView in a FrameLayout and lays a clear button over its bottom end corner;
 * tapping the button empties the text. The button is shown only while the text is non-empty and
 * the field has focus. Both a global focus listener, registered only while attached, and a text
 * watcher trigger that refresh. Whether the button counts as shown is kept in its enabled flag.
 * While it is shown, the text's right padding is widened by the button width so the text does not
 * run under it.
 */
package com.telrirex.octopi.uiglobal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrirex.octopi.StyleableAttributes;

import app.support.ViewUtils;

public class ClearableTextViewLayout extends FrameLayout {

    private TextView textView;
    private ImageView clearButton;
    private Drawable clearIcon;
    /**
     * The child's right padding from inflation; the button width is added to it while the button
     * is shown.
     */
    private int rightPadding;

    /**
     * Fires for any focus change in the window, but refreshes only when this text view gains or
     * loses focus.
     */
    private final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if ((oldFocus == getTextView(ClearableTextViewLayout.this))
                    || (newFocus == getTextView(ClearableTextViewLayout.this))) {
                refreshClearVisibility(ClearableTextViewLayout.this);
            }
        }
    };

    public ClearableTextViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearableTextViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(attrs, defStyleAttr, 0);
    }

    /**
     * Styleable index 0 is the button background, 1 is its tint (gray by default) and 2 is the
     * icon. The TypedArray is recycled once these are read.
     */
    private void initStyle(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableAttributes.CLEARABLE_TEXT_VIEW_LAYOUT, defStyleAttr, defStyleRes);
        Drawable selector = a.getDrawable(0);
        clearIcon = a.getDrawable(2);
        int clearColor = a.getColor(1, Color.GRAY);

        // Clear button is placed in the bottom end corner
        int touchSize = (int) (48 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(touchSize, touchSize);
        params.gravity = Gravity.BOTTOM | Gravity.END;

        // Set clear button style
        clearButton = new ImageView(getContext());
        clearButton.setLayoutParams(params);
        clearButton.setImageDrawable(clearIcon);
        int padding = ViewUtils.dpToPx(14);

        clearButton.setPaddingRelative(padding, padding, padding, padding);

        clearButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        clearButton.setBackground(selector);
        // mutate gives this drawable its own state, so tinting it here does not change other users
        // of the same icon resource.
        clearIcon.mutate();
        clearButton.setColorFilter(clearColor);

        a.recycle();
    }

    static TextView getTextView(ClearableTextViewLayout clearableTextViewLayout) {
        return clearableTextViewLayout.textView;
    }

    static void refreshClearVisibility(ClearableTextViewLayout clearableTextViewLayout) {
        clearableTextViewLayout.updateClearVisibility();
    }

    /**
     * Acts only when the state changes, read from the button's enabled flag. Showing adds the
     * button width to the saved right padding (for example 16 + 96 = 112 px) and puts the icon
     * back. Hiding returns to the saved padding, removes the icon and disables the button.
     */
    private void updateClearVisibility() {
        boolean isVisible = (textView.length() > 0) && textView.isFocused();

        if (isVisible && !clearButton.isEnabled()) {
            textView.setPadding(
                    textView.getPaddingLeft(),
                    textView.getPaddingTop(),
                    rightPadding + clearButton.getLayoutParams().width,
                    textView.getPaddingBottom());

            clearButton.setImageDrawable(clearIcon);
            clearButton.setEnabled(true);
        } else if (!isVisible && clearButton.isEnabled()) {
            textView.setPadding(
                    textView.getPaddingLeft(),
                    textView.getPaddingTop(),
                    rightPadding,
                    textView.getPaddingBottom());

            clearButton.setImageDrawable(null);
            clearButton.setEnabled(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The focus listener is tied to attachment, so the tree observer holds no reference to it
        // once the view is detached.
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflation fails unless the only child is a TextView; the button is added only after this
        // check.
        if ((getChildCount() != 1) || !(getChildAt(0) instanceof TextView)) {
            throw new IllegalStateException("ClearableTextViewLayout must contain exactly one TextView child");
        }
        textView = (TextView) getChildAt(0);

        // The padding is first widened as if the button were shown. A new ImageView starts
        // enabled, so the following updateClearVisibility takes the hide branch for empty or
        // unfocused text and restores the saved padding, which keeps the padding and the enabled
        // flag consistent.
        rightPadding = textView.getPaddingRight();
        textView.setPadding(
                textView.getPaddingLeft(),
                textView.getPaddingTop(),
                rightPadding + clearButton.getLayoutParams().width,
                textView.getPaddingBottom());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;

        updateClearVisibility();

        // Added after the text view, so the FrameLayout draws the button on top of it.
        addView(clearButton);

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text to null empties it, and the text watcher then hides the button.
                getTextView(ClearableTextViewLayout.this).setText(null);
            }
        });

        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshClearVisibility(ClearableTextViewLayout.this);
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The button is only enabled while it is shown (its icon is set), because
        // updateClearVisibility reads that flag as meaning shown.
        super.setEnabled(enabled);
        clearButton.setEnabled(enabled && (clearButton.getDrawable() != null));
        textView.setEnabled(enabled);
    }
}
