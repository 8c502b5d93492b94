package utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment transactions on one container of an activity.
 */
public class FragmentUtils {
	public static void replace(FragmentManager manager, int containerId, Fragment fragment, String tag) {
		manager.beginTransaction().replace(containerId, fragment, tag).commit();
	}

	/**
	 * Adds on top of what the container holds; removing the top one shows the one below again.
	 */
	public static void add(FragmentManager manager, int containerId, Fragment fragment, String tag) {
		manager.beginTransaction().add(containerId, fragment, tag).commit();
	}

	public static void remove(FragmentManager manager, int containerId) {
		Fragment fragment = manager.findFragmentById(containerId);
		if (fragment != null) {
			manager.beginTransaction().remove(fragment).commit();
		}
	}
}
