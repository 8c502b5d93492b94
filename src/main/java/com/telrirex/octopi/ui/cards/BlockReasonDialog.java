/*
 * Shows a dialog whose text field starts with the "blockReason" argument and reports the result to
 * the parent fragment through BlockReasonCallback. newInstance requires the parent to implement
 * the callback and stores it as the target fragment. show builds the layout and buttons.
 * onViewCreated wires the field: OK is enabled only while the trimmed text is non-empty, confirm
 * reports (true, trimmed text), clear reports (false, ""), and both close the dialog.
 */
package com.telrirex.octopi.ui.cards;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import dialogs.BaseDialogFragment;
import dialogs.ConfirmListener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import input.KeyboardUtils;

/**
 * Shows a dialog for editing a block reason.
 */

public class BlockReasonDialog extends BaseDialogFragment {
	public interface BlockReasonCallback {
		void onBlockReasonEntered(boolean confirm, String reason);
	}

	/**
	 * Throws ClassCastException unless the parent implements BlockReasonCallback, so the casts of
	 * getTargetFragment in the confirm listener can rely on it.
	 */
	public static BlockReasonDialog newInstance(Fragment parentFragment, String firstReason) {
		final BlockReasonDialog dialog = new BlockReasonDialog();

		if (parentFragment instanceof BlockReasonCallback) {
			dialog.setTargetFragment(parentFragment, 0);
		} else {
			throw new ClassCastException(parentFragment.toString() + " must implement " + BlockReasonCallback.class.getName());
		}
		final Bundle args = new Bundle();
		args.putString("blockReason", firstReason);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final EditText reasonInput = view.findViewById(R.id.block_reason_edit);
		reasonInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit. Text that is only spaces leaves OK disabled.
				setPositiveButtonEnabled(!reasonInput.getText().toString().trim().isEmpty());
			}
		});
		// Set after the watcher is attached, so the watcher also sets the OK state for the
		// prefilled reason. A blank reason starts with OK disabled.
		reasonInput.setText(requireArguments().getString("blockReason"));
		setConfirmListener(new ConfirmListener() {
			@Override
			public void onConfirm() {
				// The reported reason is trimmed, so surrounding spaces never reach the callback.
				final String blockReason = reasonInput.getText().toString().trim();
				((BlockReasonCallback)getTargetFragment()).onBlockReasonEntered(true, blockReason);
				dismiss();
			}

			@Override
			public void onClear() {
				((BlockReasonCallback)getTargetFragment()).onBlockReasonEntered(false, "");
				// The clear path sends confirm=false with an empty reason, so the parent can tell
				// it apart from a confirmed reason.
				dismiss();
			}
		});
		// Opens the soft keyboard on the field so the user can type straight away.
		KeyboardUtils.showKeyboard(getDialog(), reasonInput);
	}

	@Override
	public void show(FragmentManager fm, String tag) {
		// The layout must contain block_reason_edit, which onViewCreated looks up.
		final DialogBuilder dialogBuilder = new DialogBuilder();
		dialogBuilder.setLayoutRes(R.layout.block_reason);
		dialogBuilder.setTitle(PPApplication.getApp().getString(R.string.block_card));
		dialogBuilder.setNegativeButton(PPApplication.getApp().getString(R.string.cancel));
		dialogBuilder.setPositiveButtonRes(R.string.ok);
		dialogBuilder.setNeutralButtonRes(R.string.clear);
		super.showWithBuilder(dialogBuilder, fm);
	}
}
