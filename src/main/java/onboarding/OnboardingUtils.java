package onboarding;

import com.telrirex.octopi.AppPreferences;

/**
 * Applies the onboarding setting when the main screen starts.
 */
public class OnboardingUtils {
	/**
	 * With onboarding switched off, every onboarding help counts as shown.
	 */
	public static void apply(boolean enabled) {
		if (enabled) {
			return;
		}
		for (OnboardingFragment.OnboardingType type : OnboardingFragment.OnboardingType.values()) {
			AppPreferences.Companion.requireInstance().setHasShownOnboardingHelp(true, type.name());
		}
	}
}
