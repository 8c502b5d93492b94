/*
 * Shows a dialog that the user cannot dismiss and that unlocks the app by fingerprint, reporting
 * success to the hosting context. onAttach requires that context to implement UnlockCallback.
 * onViewCreated binds the status views and the fingerprint manager. onResume then starts
 * authentication, but only when the app-lock fingerprint preference is on and the device has
 * hardware and enrolled fingerprints. onPause cancels it and raises the paused flag, so the error
 * that the cancel produces is not shown. Every outcome recolors the status text and icon and sends
 * an unlock analytics event with a success or failure result.
 */
package com.telrirex.octopi.uiglobal.app_lock;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.FragmentManager;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import analytics.AnalyticsEvent;
import analytics.AnalyticsResult;

import dialogs.BaseDialogFragment;

public class FingerprintUnlockFragment extends BaseDialogFragment {

    /**
     * Must be implemented by the context the fragment attaches to, because
     * onAuthenticationSucceeded casts getContext() to it.
     */
    interface UnlockCallback {
        void onUnlocked();
    }

    private FingerprintManagerCompat fingerprintManager;
    private TextView statusText;
    private ImageView iconView;
    /**
     * Non-null only while an authentication is running; onPause uses null to tell that nothing is
     * left to cancel.
     */
    private CancellationSignal cancellationSignal;
    /**
     * Set just before onPause cancels, and cleared by each new startAuthentication, so the error
     * callback can tell a cancel apart from a real error.
     */
    private boolean paused;

    public static FingerprintUnlockFragment newInstance() {
        return new FingerprintUnlockFragment();
    }

    /**
     * Shared by the error, failed and help callbacks. It logs the message as the failure detail,
     * then turns the text and icon red. mutate() keeps the tint from reaching other users of the
     * same background drawable.
     */
    private void displayError(CharSequence error) {
        AnalyticsEvent.APPLICATION_APP_LOCK_UNLOCK.withType(AnalyticsResult.FAILURE).withDetail(error.toString()).send();
        statusText.setText(error);
        statusText.setTextColor(PPApplication.getAppColor(R.color.fingerprint_error));
        iconView.setImageResource(R.drawable.ic_round_highlight_off_24);
        iconView.getBackground().mutate().setTint(PPApplication.getAppColor(R.color.fingerprint_error));
    }

    private void startAuthentication() {
        paused = false;
        // A new signal is needed for each run, because a cancelled CancellationSignal stays
        // cancelled.
        cancellationSignal = new CancellationSignal();
        // No crypto object, flags 0 and no handler. Only the finger match itself is checked.
        fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Cancelling in onPause reports an error that should not be shown
                if (!paused) {
                    displayError(errString);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                displayError(PPApplication.getApp().getString(R.string.fingerprint_not_recognized));
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                displayError(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // Skips the UI update and callback if the fragment has already detached, since
                // there would be no context to cast.
                if (getContext() != null) {
                    statusText.setText(R.string.fingerprint_success);
                    statusText.setTextColor(PPApplication.getAppColor(R.color.positive_text));
                    iconView.setImageResource(R.drawable.ic_fingerprint_success);
                    iconView.getBackground().mutate().setTint(PPApplication.getAppColor(R.color.positive_text));
                    AnalyticsEvent.APPLICATION_APP_LOCK_UNLOCK.withType(AnalyticsResult.SUCCESS).withDetail("Fingerprint").send();
                    ((UnlockCallback)getContext()).onUnlocked();
                }
            }
        }, null);
    }

    /**
     * Configures the dialog layout, title and cancel label, then hands them to the base class to
     * show.
     */
    public void show(FragmentManager manager) {
        DialogBuilder builder = new DialogBuilder();
        builder.setLayoutResId(R.layout.fingerprint_app_lock);
        builder.setTitleResId(R.string.fingerprint_title);
        builder.setCancelTextResId(R.string.fingerprint_cancel);
        showDialog(builder, manager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time instead of later, at the cast in onAuthenticationSucceeded.
        if (!(context instanceof UnlockCallback)) {
            throw new ClassCastException(context.toString() + "Activity must implement Callback");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only acts when authentication is running. Clearing the field afterwards makes a second
        // onPause do nothing.
        if (cancellationSignal != null) {
            paused = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppPreferences.Companion.requireInstance().isAppLockFingerPrintEnabled()) {
            // fingerprintManager is set in onViewCreated, which runs before onResume.
            if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                startAuthentication();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusText = view.findViewById(R.id.fingerprint_status);
        iconView = view.findViewById(R.id.fingerprint_icon);
        // Back presses and outside touches cannot close the dialog, so unlocking is required.
        setCancelable(false);
        fingerprintManager = FingerprintManagerCompat.from(view.getContext());
    }
}
