package workload;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.data.AppDatabase;
import com.telrirex.octopi.data.Workload;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.UpdateWorkload;

/**
 * Lets the user pick their own workload status; a new choice is sent as an UpdateWorkload upload.
 */
public class WorkloadDialog extends DialogFragment {
	public static WorkloadDialog newInstance() {
		return new WorkloadDialog();
	}

	public void show(FragmentManager manager) {
		show(manager, WorkloadDialog.class.getSimpleName());
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final long userId = AppPreferences.Companion.requireInstance().getCurrentUserId();
		Workload workload = AppDatabase.Companion.get().workloadDao().get(userId);
		final Workload.Status oldStatus = workload == null ? Workload.Status.NO_STATUS : workload.getStatus();
		final Workload.Status[] statuses = Workload.Status.values();
		String[] names = new String[statuses.length];
		for (int i = 0; i < statuses.length; i++) {
			names[i] = statuses[i].getLocalizedName();
		}
		return new AlertDialog.Builder(requireContext())
				.setSingleChoiceItems(names, oldStatus.ordinal(), (dialog, which) -> {
					if (statuses[which] != oldStatus) {
						SyncManager.getInstance().upload(new UpdateWorkload(userId, statuses[which], oldStatus));
					}
					dialog.dismiss();
				})
				.create();
	}
}
