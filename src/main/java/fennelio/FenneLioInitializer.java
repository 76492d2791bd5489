/*
 * Delegates default-preference initialization to QXPreferences, which seeds the encoding on first
 * launch.
 */
package fennelio;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class FenneLioInitializer extends AbstractPreferenceInitializer {

	@Override
	public void initializeDefaultPreferences() {
		QXPreferences.initialize();
	}

}
