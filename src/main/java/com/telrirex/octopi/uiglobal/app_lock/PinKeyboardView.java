/*
 * Custom keypad that turns taps on its ten digit keys and its backspace area into calls on one
 * KeyListener. The PIN setup and unlock screens set the listener and feed the digits into a
 * PinView.
 */
package com.telrirex.octopi.uiglobal.app_lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.PinKeyboardBinding;

public class PinKeyboardView extends ConstraintLayout {
    interface KeyListener {
        /**
         * The digit is the number parsed from the tapped key's label text.
         */
        void onDigitPressed(final int digit);

        void onBackspacePressed();
    }

    /**
     * Stays null until setListener is called; taps before that are ignored.
     */
    private KeyListener listener;

    public PinKeyboardView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    private void onBackspaceClicked(final View view) {
        if (listener != null) {
            listener.onBackspacePressed();
        }
    }

    private void onDigitClicked(final TextView digit, final View view) {
        if (listener != null) {
            // A label that is not a plain integer would throw NumberFormatException here.
            listener.onDigitPressed(Integer.parseInt(digit.getText().toString()));
        }
    }

    private void setPinClickListener(final TextView pinView) {
        pinView.setOnClickListener(view -> {
            onDigitClicked(pinView, view);
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding happens here because the key views exist only once the children have been
        // inflated.
        PinKeyboardBinding binding = PinKeyboardBinding.bind(this);
        setPinClickListener(binding.key1Text);
        setPinClickListener(binding.key2Text);
        setPinClickListener(binding.key3Text);
        setPinClickListener(binding.key4Text);
        setPinClickListener(binding.key5Text);
        setPinClickListener(binding.key6Text);
        setPinClickListener(binding.key7Text);
        setPinClickListener(binding.key8Text);
        setPinClickListener(binding.key9Text);
        setPinClickListener(binding.key0Text);
        // The keypad frame acts as the backspace key.
        binding.keypadFrame.setOnClickListener(view -> {
            onBackspaceClicked(view);
        });
    }

    void setListener(final KeyListener listener) {
        this.listener = listener;
    }
}
