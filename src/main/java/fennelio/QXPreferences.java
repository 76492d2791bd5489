/*
 * Tracks whether the workspace is launching for the first time and seeds the encoding preference
 * on that launch, using the plugin's preference store.
 */
package fennelio;

import org.eclipse.jface.preference.IPreferenceStore;

public class QXPreferences {
	private static final IPreferenceStore STORE = Activator.getDefault().getPreferenceStore();

	private static final String PREFIX = "com.qx.ide.ui.";

	private static final String PREF_is_not_first_launch = PREFIX + "is_not_first_launch";
	public static final String PREF_Encoding = PREFIX + "Encoding";

	public static final String Encoding = "UTF-8";

	/**
	 * Static initializers run in order, so this reads the flag before the block below sets it.
	 */
	private static boolean isFirstLaunch = !STORE.getBoolean(PREF_is_not_first_launch);

	static {
		STORE.setValue(PREF_is_not_first_launch, true);
		initialize();
	}

	public static void initialize() {
		if (isFirstLaunch) {
			STORE.setValue(PREF_Encoding, Encoding);
		}
	}

	public static boolean isFirstLaunch() {
		return isFirstLaunch;
	}

}
