package preferences;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.details.LeaveOrganizationDialog;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.sync.api_models.ApiUser;
import com.telrirex.octopi.ui.settings.uploadavatar.UploadAvatarActivity;
import com.telrirex.octopi.uiglobal.app_lock.AppLockManager;
import com.telrirex.octopi.uiglobal.app_lock.UnlockAppActivity;

/**
 * The settings list: the signed-in account, a new avatar, the app lock and fingerprint switches,
 * leaving the organization and logging out.
 */
public class SettingsFragment extends Fragment {
	private static final int PICK_AVATAR = 1;
	private static final int CONFIRM_PIN = 2;

	private SwitchCompat appLockSwitch;
	private SwitchCompat fingerprintSwitch;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		LinearLayout list = new LinearLayout(inflater.getContext());
		list.setOrientation(LinearLayout.VERTICAL);

		ApiUser user = PPApplication.getCurrentUser();
		if (user != null) {
			addRow(list, user.getName());
			addRow(list, user.getEmail());
		}
		addRow(list, getString(R.string.settings_upload_avatar)).setOnClickListener(this::onUploadAvatarClicked);

		appLockSwitch = addSwitch(list, getString(R.string.settings_app_lock));
		appLockSwitch.setOnClickListener(this::onAppLockClicked);
		fingerprintSwitch = addSwitch(list, getString(R.string.fingerprint_title));
		fingerprintSwitch.setOnCheckedChangeListener((view, checked) -> AppLockManager.setFingerprintEnabled(checked));

		if (user != null && user.getOrganisationName() != null) {
			addRow(list, getString(R.string.leave_organization_dialog_title)).setOnClickListener(
					view -> LeaveOrganizationDialog.LeaveOrganizationDialogFactory.newInstance(user.getOrganisationName()).show(getParentFragmentManager()));
		}
		addRow(list, getString(R.string.settings_log_out)).setOnClickListener(view -> PPApplication.navigateToWelcome(true));
		return list;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The PIN is set or cleared on other screens, so the switches follow it on each return.
		appLockSwitch.setChecked(AppLockManager.isPinSet());
		fingerprintSwitch.setChecked(AppLockManager.isFingerprintEnabled());
		fingerprintSwitch.setEnabled(AppLockManager.isPinSet());
	}

	private TextView addRow(LinearLayout list, String text) {
		TextView row = new TextView(list.getContext());
		row.setText(text);
		int padding = getResources().getDimensionPixelSize(R.dimen.padding_default);
		row.setPadding(padding, padding, padding, padding);
		list.addView(row);
		return row;
	}

	private SwitchCompat addSwitch(LinearLayout list, String text) {
		SwitchCompat row = new SwitchCompat(list.getContext());
		row.setText(text);
		int padding = getResources().getDimensionPixelSize(R.dimen.padding_default);
		row.setPadding(padding, padding, padding, padding);
		list.addView(row);
		return row;
	}

	private void onUploadAvatarClicked(View view) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_AVATAR);
	}

	/**
	 * Setting a PIN opens the setup screen; removing it first asks for the PIN. A PIN that the
	 * organization enforces stays.
	 */
	private void onAppLockClicked(View view) {
		if (!AppLockManager.isPinSet()) {
			AppLockManager.startSetupActivity();
		} else if (!AppLockManager.isAppLockEnabled()) {
			startActivityForResult(UnlockAppActivity.createConfirmIntent(), CONFIRM_PIN);
		}
		appLockSwitch.setChecked(AppLockManager.isPinSet());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == PICK_AVATAR && data != null && data.getData() != null) {
			Uri uri = data.getData();
			Intent intent = new Intent(requireContext(), UploadAvatarActivity.class);
			intent.putExtra("uri", uri);
			startActivity(intent);
		} else if (requestCode == CONFIRM_PIN) {
			AppLockManager.clearPin();
		}
	}
}
