/*
 * On early workbench startup, applies one-time workspace defaults only when QXPreferences reports
 * a first launch: the workspace root charset, the text editor for files with no associated editor,
 * and an editor text font. The two preference steps write to instance-scope nodes and flush them
 * to persist. Caught exceptions are printed and do not stop later steps.
 */
package fennelio;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.keys.IBindingService;
import org.osgi.service.prefs.BackingStoreException;

public class FenneLioStartUp implements IStartup {

	@Override
	public void earlyStartup() {
		// The value reflects the stored flag as read when QXPreferences loaded, so it stays true
		// for the whole session although the flag is set immediately.
		if (QXPreferences.isFirstLaunch()) {
			setWorkspaceEncoding();
			setUnassociatedEditorStrategy();
			setDefualtTextFont();
		} else {
			System.out.println("WorkSpace is not First Launch");
		}
	}

	private void setWorkspaceEncoding() {
		try {
			// Sets the charset on the workspace root, which resources without their own setting
			// inherit; no progress monitor is passed.
			ResourcesPlugin.getWorkspace().getRoot().setDefaultCharset(QXPreferences.Encoding, null);
			System.out.println("WorkSpace Encoding:" + QXPreferences.Encoding + "!");
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	private void setDefualtTextFont() {
		IEclipsePreferences node = InstanceScope.INSTANCE.getNode("org.eclipse.ui.workbench");
		// The serialized font description is stored verbatim under the editor font key.
		String value = "1|Consolas|11.25|0|WINDOWS|1|-15|0|0|0|400|0|0|0|0|3|2|1|49|Consolas;";
		node.put("org.eclipse.cdt.ui.editors.textfont", value);
		// 需要手动flush
		try {
			node.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

	private void setDefaultFormatShortCut() {
		PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
			@Override
			public void run() {
				ICommandService commandService = (ICommandService) PlatformUI.getWorkbench().getService(ICommandService.class);
				IBindingService keys = (IBindingService) PlatformUI.getWorkbench().getService(IBindingService.class);
			}
		});
	}

	/*
	 * 设置文本编辑器为默认的编辑器
	 */
	private void setUnassociatedEditorStrategy() {
		IEclipsePreferences node = InstanceScope.INSTANCE.getNode("org.eclipse.ui.ide");
		node.put("unassociatedEditorStrategy", "org.eclipse.ui.ide.textEditor");
		// 需要手动flush
		try {
			node.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

}
