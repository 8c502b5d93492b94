/*
 * Holds a PIN of up to four digits and shows its length on four dot images: filled and dark for
 * entered digits, outlined and light for the rest. The keypad-driven screens add and delete
 * digits, check isComplete, read getPIN, and clear the PIN after a submission or an error. The
 * dots are looked up in onFinishInflate, so updateDots must not run before inflation finishes.
 */
package com.telrirex.octopi.uiglobal.app_lock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

public class PinView extends LinearLayout {
    /**
     * Digits are appended as characters; addDigit keeps the length at four or less.
     */
    private final StringBuffer pin = new StringBuffer();
    private ImageView dot1;
    private ImageView dot2;
    private ImageView dot3;
    private ImageView dot4;

    public PinView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: with "27" entered, dot1 and dot2 are filled and dark, while dot3 and dot4 are
     * outlined and light.
     */
    private void updateDots() {
        final int length = pin.length();

        dot1.setImageResource(length > 0 ? R.drawable.oval_large : R.drawable.oval_large_stroke);
        dot1.setColorFilter(length > 0 ? PPApplication.getAppColor(R.color.gray_dark) : PPApplication.getAppColor(R.color.gray_light));
        dot2.setImageResource(length > 1 ? R.drawable.oval_large : R.drawable.oval_large_stroke);
        dot2.setColorFilter(length > 1 ? PPApplication.getAppColor(R.color.gray_dark) : PPApplication.getAppColor(R.color.gray_light));
        dot3.setImageResource(length > 2 ? R.drawable.oval_large : R.drawable.oval_large_stroke);
        dot3.setColorFilter(length > 2 ? PPApplication.getAppColor(R.color.gray_dark) : PPApplication.getAppColor(R.color.gray_light));
        dot4.setImageResource(length > 3 ? R.drawable.oval_large : R.drawable.oval_large_stroke);
        dot4.setColorFilter(length > 3 ? PPApplication.getAppColor(R.color.gray_dark) : PPApplication.getAppColor(R.color.gray_light));
    }

    public void addDigit(final int digit) {
        // A fifth digit is dropped rather than replacing an earlier one.
        if (pin.length() >= 4) {
            return;
        }

        pin.append(digit);
        updateDots();
    }

    public void clearPin() {
        // Skips redrawing when there is nothing to clear.
        if (pin.length() <= 0) {
            return;
        }

        pin.delete(0, pin.length());
        updateDots();
    }

    public boolean isComplete() {
        return pin.length() == 4;
    }

    public void deleteDigit() {
        if (pin.length() <= 0) {
            return;
        }

        pin.deleteCharAt(pin.length() - 1);
        updateDots();
    }

    public String getPIN() {
        return pin.toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        dot1 = findViewById(R.id.pin_2);
        dot2 = findViewById(R.id.pin_3);
        dot3 = findViewById(R.id.pin_4);
        dot4 = findViewById(R.id.pin_5);
    }
}
