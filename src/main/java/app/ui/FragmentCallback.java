package app.ui;

import androidx.fragment.app.Fragment;

import com.telrirex.octopi.ui.main.MainActivity;

/**
 * What a ToolbarFragment asks of the activity that hosts it.
 */
public interface FragmentCallback {
	void setBackNavigation(boolean enabled);

	void onFragmentReady();

	void setSearchActive(boolean active);

	void setActiveFragment(Fragment fragment);

	void setBackPressHandler(MainActivity.BackPressHandler handler);

	void replaceFragment(Fragment fragment, String tag);
}
