/*
 * Shows an information dialog with OK and cancel buttons, whose title and message are string
 * resource ids passed in through fragment arguments. Confirming dismisses it and hands off to
 * PPApplication.navigateToWelcomeIfLoggedIn; the unlock screen opens it for a forgotten PIN.
 */
package com.telrirex.octopi.uiglobal.app_lock;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import dialogs.BaseDialogFragment;
import dialogs.ConfirmListener;

public class AppLockInfoDialog extends BaseDialogFragment {
    /**
     * The ids travel in the arguments bundle rather than in fields, so they survive the fragment
     * being recreated.
     */
    public static AppLockInfoDialog newInstance(@StringRes final int title, @StringRes final int text) {
        final AppLockInfoDialog dialog = new AppLockInfoDialog();
        final Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("text", text);
        dialog.setArguments(args);
        return dialog;
    }

    public void show(final FragmentManager manager) {
        DialogBuilder builder = new DialogBuilder();
        // Without arguments the builder is shown with none of its texts or buttons set.
        if(getArguments() != null) {
            builder.setTitle(getArguments().getInt("title"));
            builder.setMessage(getArguments().getInt("text"));
            builder.setConfirmText(R.string.dialog_okay);
            builder.setCancelText(R.string.dialog_cancel);
        }


        super.showDialog(builder,manager);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Closes this dialog first, then leaves the lock flow through
                // navigateToWelcomeIfLoggedIn.
                dismiss();
                PPApplication.navigateToWelcomeIfLoggedIn();
            }
        });
    }
}
