package host;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.FragmentCallback;

/**
 * The main screen as its content fragments, the navigation drawer and the open locations see it.
 */
public interface MainHost extends FragmentCallback {
	void configureToolbar(boolean showHome);

	void clearContentFragment();

	void hideNotificationList();

	void setMenuItemVisible(boolean isVisible);

	void handleNavigationItem(int navMenuId);

	void showFragment(Fragment fragment, String tag);

	FragmentManager getHostFragmentManager();

	Activity getHostActivity();
}
