package startup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.api.AccountStore;

import com.telrirex.octopi.data.AppDatabase;
import com.telrirex.octopi.ui.login.WelcomeActivity;
import com.telrirex.octopi.ui.main.MainActivity;

/**
 * The tablet's start: a plain dialog over the splash screen that, once shown, routes as the splash
 * screen does on phones (welcome screen without an account, initial fetch without projects, else
 * the main screen) and closes the splash screen.
 */
public class StartupDialog extends DialogFragment {
	public static StartupDialog newInstance() {
		return new StartupDialog();
	}

	public void showDialog(FragmentManager manager) {
		show(manager, StartupDialog.class.getSimpleName());
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		setCancelable(false);
		return new Dialog(requireContext());
	}

	@Override
	public void onStart() {
		super.onStart();
		Intent intent;
		if (!AccountStore.getInstance().isLoggedIn()) {
			intent = WelcomeActivity.Companion.createIntent(WelcomeActivity.LoginState.WelcomeScreen);
		} else if (AppDatabase.Companion.get().projectDao().projectsCount() == 0) {
			// No projects stored yet: the welcome flow fetches them before the main screen.
			intent = WelcomeActivity.Companion.createIntent(WelcomeActivity.LoginState.FetchInitialData);
		} else {
			intent = new Intent(requireContext(), MainActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		requireActivity().finish();
	}
}
