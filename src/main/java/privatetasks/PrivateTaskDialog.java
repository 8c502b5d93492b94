package privatetasks;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.octopi.R;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.CreatePrivateAssignment;

/**
 * Creates a private task from a title, which starts as the given text (e.g. text shared into the
 * app); an empty title creates nothing.
 */
public class PrivateTaskDialog extends DialogFragment {
	public static PrivateTaskDialog newInstance(String text) {
		PrivateTaskDialog dialog = new PrivateTaskDialog();
		Bundle args = new Bundle();
		args.putString("text", text);
		dialog.setArguments(args);
		return dialog;
	}

	public void show(FragmentManager manager) {
		show(manager, PrivateTaskDialog.class.getSimpleName());
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final EditText titleEdit = new EditText(requireContext());
		titleEdit.setText(requireArguments().getString("text"));
		return new AlertDialog.Builder(requireContext())
				.setTitle(R.string.private_assignment)
				.setView(titleEdit)
				.setPositiveButton(R.string.create, (dialog, which) -> {
					String title = titleEdit.getText().toString().trim();
					if (!TextUtils.isEmpty(title)) {
						SyncManager.getInstance().upload(CreatePrivateAssignment.Companion.newInstance(title));
					}
				})
				.setNegativeButton(R.string.dialog_cancel, null)
				.create();
	}
}
