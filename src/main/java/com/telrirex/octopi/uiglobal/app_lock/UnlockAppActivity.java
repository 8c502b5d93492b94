package com.telrirex.octopi.uiglobal.app_lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.details.BaseActivity;
import app.support.ViewUtils;
import app.ui.binding.SettingsRowBinding;
import analytics.AnalyticsEvent;
import analytics.AnalyticsEventAction;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import java.util.Locale;

/**
 * Asks for the PIN either on lock or to confirm an action, told apart by the "confirmPIN" extra.
 */
public class UnlockAppActivity extends BaseActivity implements FingerprintUnlockFragment.UnlockCallback {
    private TextView titleText;
    private TextView errorText;
    private PinView pinView;

    /**
     * NEW_TASK is needed because it starts from the application context.
     */
    public static Intent createUnlockIntent() {
        final Intent i = new Intent(PPApplication.getApp(), UnlockAppActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    public static Intent createConfirmIntent() {
        final Intent i = new Intent(PPApplication.getApp(), UnlockAppActivity.class);
        i.putExtra("confirmPIN", true);
        return i;
    }

    private void onForgotPinClicked(final View view) {
        AppLockInfoDialog.newInstance(R.string.pin_forgot_title, R.string.pin_forgot_desc).show(getSupportFragmentManager());
    }

    private void showError(final CharSequence text) {
        pinView.clearPin();
        errorText.setText(text);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * A missing stored hash counts as unlocked.
     */
    private void checkPin() {
        final String pin = pinView.getPIN();

        if (pin.length() < getResources().getInteger(R.integer.pin_length)) {
            return;
        }

        final String hash = ViewUtils.hash(pin);

        if (AppPreferences.Companion.requireInstance().getAppLockPassword() == null ||
                hash.equals(AppPreferences.Companion.requireInstance().getAppLockPassword())) {
            AnalyticsEvent.APPLICATION_APP_LOCK_UNLOCK
                    .withType(AnalyticsEventAction.SUCCESS)
                    .withInfo("PIN code")
                    .send();
            onUnlocked();
            return;
        }
        AnalyticsEvent.APPLICATION_APP_LOCK_UNLOCK
                .withType(AnalyticsEventAction.FAILURE)
                .withInfo("Incorrect PIN code")
                .send();

        // Counts failures across launches; the fifth failure sends the user to the welcome screen
        // instead of saving the count.
        final int tries = AppPreferences.Companion.requireInstance().getAppLockUnlockTries() + 1;

        // Too many incorrect attempts
        if (tries >= 5) {
            Toast.makeText(PPApplication.getApp(), R.string.pin_login_too_many, Toast.LENGTH_SHORT).show();
            PPApplication.navigateToWelcomeIfLoggedIn();
            return;
        }

        AppPreferences.Companion.requireInstance().setAppLockUnlockTries(tries);

        // Shows remaining attempts, e.g. 3 after the second failure.
        showError(String.format(Locale.US, PPApplication.getApp().getString(R.string.pin_incorrect), String.valueOf(5 - tries)));
    }

    /**
     * Resets the attempt count and the idle timer on any successful unlock, PIN or fingerprint.
     */
    @Override
    public void onUnlocked() {
        AppPreferences.Companion.requireInstance().setAppLockLastUnlockTime(System.currentTimeMillis());
        AppPreferences.Companion.requireInstance().setAppLockUnlockTries(0);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Confirm mode just returns a cancel; lock mode closes the task so the app cannot be used
     * without unlocking.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("confirmPIN", false)) {
            finish();
            return;
        }

        finishAffinity();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SettingsRowBinding binding = SettingsRowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleText = binding.valueText;
        pinView = binding.footerRow.getRoot();
        errorText = binding.subtitleText;
        titleText.setText(getIntent().getBooleanExtra("confirmPIN", false) ? R.string.pin_unlock_confirm_title : R.string.pin_login_title);

        final TextView forgotText = binding.titleText;
        forgotText.setText(R.string.pin_forgot);
        forgotText.setVisibility(View.VISIBLE);
        forgotText.setOnClickListener(this::onForgotPinClicked);

        final PinKeyboardView keyboard = binding.iconRow.getRoot();
        keyboard.setListener(new PinKeyboardView.KeyListener() {
            private void onPinComplete() {
                checkPin();
            }

            @Override
            public void onDigitPressed(final int digit) {
                errorText.setVisibility(View.GONE);
                pinView.addDigit(digit);

                if (pinView.isComplete()) {
                    titleText.postDelayed(this::onPinComplete, 150L);
                }
            }

            @Override
            public void onBackspacePressed() {
                pinView.deleteDigit();
            }
        });

        final FingerprintManagerCompat fingerPrintManager = FingerprintManagerCompat.from(this);

        // Fingerprint is offered only for a real lock, not for confirmation.
        if (AppPreferences.Companion.requireInstance().getAppLockFingerPrintEnabled() &&
                fingerPrintManager.isHardwareDetected() && fingerPrintManager.hasEnrolledFingerprints() &&
                !getIntent().getBooleanExtra("confirmPIN", false)) {
            FingerprintUnlockFragment.newInstance().show(getSupportFragmentManager());
        }
    }
}
