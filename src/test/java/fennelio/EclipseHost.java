/*
 * Boots an OSGi framework on a given workspace directory, installs class-path entries as bundles,
 * and starts them. It then runs each org.eclipse.ui.startup extension's earlyStartup method before
 * stopping the framework. Registry and extension calls go through reflection because those classes
 * are loaded by bundle class loaders, not the test's.
 */
package fennelio;

import java.io.File;
import java.util.Map;
import java.util.ServiceLoader;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class EclipseHost {

	public static void main(String[] args) throws Exception {
		String workspace = new File(args[0]).getAbsolutePath();
		// The Eclipse instance area and the framework storage both point inside the given
		// workspace.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(
				Map.of("osgi.instance.area", new File(workspace).toURI().toString(), "org.osgi.framework.storage", workspace + "/.osgi"));
		framework.start();
		BundleContext context = framework.getBundleContext();
		// Falls back to java.class.path when the Surefire property is absent.
		for (String path : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator)) {
			try {
				// Entries that are not bundles throw BundleException and are skipped.
				context.installBundle("reference:file:" + path);
			} catch (BundleException e) {
				// org.eclipse.osgi 即框架本身
			}
		}
		// The stub directory is resolved against the current working directory.
		context.installBundle("reference:file:" + new File("stubs/org.apache.batik.css").getAbsolutePath());
		Bundle runtime = null;
		for (Bundle bundle : context.getBundles()) {
			if (bundle.getHeaders().get("Fragment-Host") == null) {
				// Fragments cannot be started, so only host bundles are started.
				// START_ACTIVATION_POLICY lets lazily activated bundles wait until a class is
				// loaded.
				bundle.start(Bundle.START_ACTIVATION_POLICY);
			}
			if ("org.eclipse.core.runtime".equals(bundle.getSymbolicName())) {
				runtime = bundle;
			}
		}
		// If no org.eclipse.core.runtime bundle was installed, runtime is still null here and this
		// call throws.
		Object registry = runtime.loadClass("org.eclipse.core.runtime.Platform").getMethod("getExtensionRegistry").invoke(null);
		for (Object element : (Object[]) registry.getClass().getMethod("getConfigurationElementsFor", String.class).invoke(registry, "org.eclipse.ui.startup")) {
			Object startup = element.getClass().getMethod("createExecutableExtension", String.class).invoke(element, "class");
			// Each contribution's class attribute is instantiated, then earlyStartup is invoked,
			// in registry order.
			startup.getClass().getMethod("earlyStartup").invoke(startup);
		}
		framework.stop();
		// A timeout of zero blocks until shutdown completes.
		framework.waitForStop(0);
	}

}
