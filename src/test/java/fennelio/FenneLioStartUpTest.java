/*
 * Runs the headless host twice on one temporary workspace. It checks that the first launch writes
 * the expected preference values. It then checks that a second launch does not recreate a
 * preference file deleted in between.
 */
package fennelio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FenneLioStartUpTest {
	private File settings;

	@Test
	public void firstLaunchSetsWorkspaceOnce() throws Exception {
		String workspace = Files.createTempDirectory("workspace").toString();
		// Instance-scope preferences are stored one file per node, as node.prefs, under this
		// metadata path.
		settings = new File(workspace, ".metadata/.plugins/org.eclipse.core.runtime/.settings");
		EclipseHost.main(new String[] { workspace });
		assertTrue(read("org.eclipse.core.resources").contains("encoding=UTF-8"));
		assertTrue(read("org.eclipse.ui.ide").contains("unassociatedEditorStrategy=org.eclipse.ui.ide.textEditor"));
		assertTrue(read("org.eclipse.ui.workbench").contains("textfont=1|Consolas|11.25"));
		assertTrue(read("fennelio").contains("com.qx.ide.ui.Encoding=UTF-8"));
		// Deleting this node's file lets the relaunch show whether startup writes preferences
		// again.
		new File(settings, "org.eclipse.ui.ide.prefs").delete();
		EclipseHost.main(new String[] { workspace });
		// The file must stay absent, meaning the defaults are applied only on a workspace's first
		// launch.
		assertFalse(new File(settings, "org.eclipse.ui.ide.prefs").exists());
	}

	private String read(String node) throws Exception {
		return Files.readString(new File(settings, node + ".prefs").toPath());
	}

}
