package uitools;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A spinning progress dialog with a message, shown while the main screen waits for a sync.
 */
public class ProgressDialogFragment extends DialogFragment {
	public static ProgressDialogFragment newInstance(String message) {
		ProgressDialogFragment fragment = new ProgressDialogFragment();
		Bundle args = new Bundle();
		args.putString("message", message);
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(requireContext());
		dialog.setIndeterminate(true);
		dialog.setMessage(requireArguments().getString("message"));
		return dialog;
	}
}
