package uitools;

/**
 * The main screen's guard flag: switched off while it opens a pushed notification's item and on
 * again when back leaves or clears its content.
 */
public class LockGuard {
	private static boolean enabled = true;

	public static void setEnabled(boolean enabled) {
		LockGuard.enabled = enabled;
	}
}
