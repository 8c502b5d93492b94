package com.telrirex.octopi.uiglobal.app_lock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.details.BaseActivity;
import app.support.ViewUtils;
import app.ui.binding.SettingsRowBinding;
import analytics.AnalyticsEvent;
import analytics.AnalyticsEventAction;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.R;

import java.util.regex.Pattern;

/**
 * Two-step PIN setup: enter, then confirm; on a match it stores the hash and closes.
 */
public class SetupAppLockActivity extends BaseActivity {
    private TextView titleText;
    private TextView errorText;
    private ImageView lockIcon;
    private ImageView checkIcon;
    private PinView pinView;
    private PinKeyboardView keyboard;
    private View skipView;
    private View fingerprintView;
    private SwitchCompat fingerprintSwitch;

    private String firstPin;

    /**
     * Rejects a mismatch with the first entry, four equal digits in a row, and runs of steady +1
     * or -1 steps such as 1234 or 9876.
     */
    private boolean validatePin(@NonNull final String pin, @Nullable final String confirmPin) {
        if (confirmPin != null && !confirmPin.equals(pin)) {
            showError(getString(R.string.pin_not_matching));
            return false;
        }

        // Matches one digit repeated four times, e.g. 7777.
        if (Pattern.compile("([0-9])\\1\\1\\1").matcher(pin).find()) {
            showError(getString(R.string.pin_consecutive));
            return false;
        }

        Integer previousDigit = null;
        Integer step = null;
        // Valid only once a digit breaks the sequence of equal steps of one
        boolean validationOk = false;

        for (int i = 0; i < pin.length(); i++) {
            final int digit = Integer.parseInt(pin.substring(i, i + 1));

            // A jump other than 1, or a change of direction such as 1210, ends the run and passes
            // the PIN.
            if (previousDigit != null && Math.abs(previousDigit - digit) != 1 ||
                    step != null && step != previousDigit - digit) {
                validationOk = true;
                break;
            }

            // step is the signed difference, so 1234 keeps step -1 and never breaks out.
            step = previousDigit == null ? null : previousDigit - digit;
            previousDigit = digit;
        }

        if (!validationOk) {
            showError(getString(R.string.pin_consecutive));
        }

        return validationOk;
    }

    private void onSkipClicked(final View view) {
        skipView.setVisibility(View.GONE);
        AppPreferences.Companion.requireInstance().setAppLockHasShownHelp(true);
    }

    private void onFingerprintToggleClicked(final View view) {
        fingerprintSwitch.toggle();
    }

    /**
     * Called once the PIN view is full; a short or rejected PIN logs a failure and leaves the user
     * on the same step.
     */
    private void submitPin() {
        final String pin = pinView.getPIN();

        if (pin.length() < getResources().getInteger(R.integer.pin_length) || !validatePin(pin, firstPin)) {
            AnalyticsEvent.APPLICATION_APP_LOCK_SETUP
                    .withType(AnalyticsEventAction.FAILURE)
                    .withInfo("Invalid password")
                    .send();
            return;
        }

        errorText.setVisibility(View.GONE);

        // First entry
        if (firstPin == null) {
            // Keeps the first entry and asks for it again; fingerprint choice is hidden during
            // confirmation.
            firstPin = pin;
            pinView.clearPin();
            titleText.setText(R.string.pin_confirm_title);
            fingerprintView.setVisibility(View.INVISIBLE);
            return;
        }

        // Confirm pin
        AnalyticsEvent.APPLICATION_APP_LOCK_SETUP
                .withType(AnalyticsEventAction.SUCCESS)
                .send();

        AppPreferences.Companion.requireInstance().setAppLockFingerPrintEnabled(fingerprintSwitch.isChecked());
        // Counts as an unlock now so the lock check does not ask again at once.
        AppPreferences.Companion.requireInstance().setAppLockLastUnlockTime(System.currentTimeMillis());
        // Only the hash is stored, and the unlock screen compares hashes.
        AppPreferences.Companion.requireInstance().setAppLockPassword(ViewUtils.hash(pin));

        // Plays the success animation, then closes after one second.
        titleText.postDelayed(this::animateToConfirm, 200);
        titleText.postDelayed(this::finish, 1000);
    }

    private void showError(final CharSequence text) {
        pinView.clearPin();
        errorText.setText(text);
        errorText.setVisibility(View.VISIBLE);
    }

    private void updateFingerprintOption() {
        final android.view.View v;

        final FingerprintManagerCompat manager = FingerprintManagerCompat.from(this);

        // The option shows only when both shown checks on the fingerprint manager pass; otherwise
        // it stays hidden but keeps its click handler.
        if (manager.isHardwareDetected() && manager.hasEnrolledFingerprints()) {
            v = fingerprintView;
            v.setVisibility(View.VISIBLE);
        } else {
            v = fingerprintView;
            v.setVisibility(View.INVISIBLE);
        }
        v.setOnClickListener(this::onFingerprintToggleClicked);
    }

    /**
     * Fades out the PIN area, swaps the title, spins the lock icon away and brings the check icon
     * in.
     */
    private void animateToConfirm() {
        pinView.animate().alpha(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(175L)
                .start();

        keyboard.animate().alpha(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(175L)
                .start();

        titleText.animate().alpha(0)
                .setInterpolator(new DecelerateInterpolator())
                .setStartDelay(0)
                .setDuration(175L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        titleText.setText(R.string.pin_set_success_title);
                        titleText.animate().alpha(1)
                                .setStartDelay(87L)
                                .setListener(null)
                                .start();
                    }
                })
                .start();

        lockIcon.animate()
                .scaleX(1.4f)
                .scaleY(1.4f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(175L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        lockIcon.animate()
                                .rotation(180)
                                .scaleX(0)
                                .scaleY(0)
                                .translationX(ViewUtils.dpToPx(25))
                                .translationY(ViewUtils.dpToPx(-20))
                                .setInterpolator(new AccelerateInterpolator())
                                .setDuration(175L)
                                .setListener(null)
                                .start();
                    }
                }).start();

        checkIcon.setScaleX(0.7f);
        checkIcon.setScaleY(0.7f);
        checkIcon.setRotation(-100);
        checkIcon.setVisibility(View.VISIBLE);
        // Starts after the lock icon's two 175 ms steps have mostly run.
        checkIcon.animate()
                .rotation(0)
                .scaleX(1)
                .scaleY(1)
                .setInterpolator(new DecelerateInterpolator())
                .setStartDelay(280L)
                .setDuration(175L)
                .start();
    }

    /**
     * Back from confirmation returns to the first entry instead of leaving.
     */
    @Override
    public void onBackPressed() {
        // User clicked back while setting up pin. Go back to first state of pin setup.
        if (firstPin != null) {
            firstPin = null;
            pinView.clearPin();
            titleText.setText(R.string.pin_set_title);
            errorText.setVisibility(View.GONE);
            updateFingerprintOption();
            return;
        }

        // User clicked back while enforcing pin protection. Close the app.
        if (AppLockManager.isAppLockEnabled() && !AppLockManager.isPinSet()) {
            AnalyticsEvent.APPLICATION_APP_LOCK_SETUP
                    .withType(AnalyticsEventAction.FAILURE)
                    .withInfo("Pressed back")
                    .send();
            // Leaving would skip a required PIN, so the whole task closes.
            finishAffinity();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingsRowBinding binding = SettingsRowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleText = binding.valueText;
        errorText = binding.subtitleText;
        lockIcon = binding.badgeImage;
        checkIcon = binding.arrowImage;
        fingerprintView = binding.switchContainer;
        fingerprintSwitch = binding.switchView;
        keyboard = binding.iconRow.getRoot();
        pinView = binding.footerRow.getRoot();
        skipView = binding.toggleRow.getRoot();
        skipView.setVisibility(AppPreferences.Companion.requireInstance().getAppLockEnforced() &&
                !AppPreferences.Companion.requireInstance().getAppLockHasShownHelp() ? View.VISIBLE : View.GONE);
        binding.toggleRow.getRoot().setOnClickListener(this::onSkipClicked);
        keyboard.setListener(new PinKeyboardView.KeyListener() {
            private void onPinComplete() {
                submitPin();
            }

            @Override
            public void onDigitPressed(final int digit) {
                errorText.setVisibility(View.GONE);
                pinView.addDigit(digit);

                if (pinView.isComplete()) {
                    // Short delay so the last dot is seen filled before the PIN is checked.
                    titleText.postDelayed(this::onPinComplete, 250L);
                }
            }

            @Override
            public void onBackspacePressed() {
                pinView.deleteDigit();
            }
        });
        fingerprintSwitch.setChecked(AppPreferences.Companion.requireInstance().getAppLockFingerPrintEnabled());
        updateFingerprintOption();
    }
}
