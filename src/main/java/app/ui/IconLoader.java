/*
 * Loads Swing icons from classpath resources through the thread's context class loader. The
 * elegant variant looks under a fixed resource folder and falls back to the shared empty menu icon
 * when loading fails.
 */
package app.ui;

import java.net.URL;

import javax.swing.ImageIcon;

public class IconLoader {
	public static final ImageIcon EMPTY_ICON = EditorResources.getIcon("MENU_EMPTY");
	private static ServiceLogger LOG = ServiceLogger.getCallerLogger();

	public static ImageIcon loadElegantIcon(String filename) {
		try {
			URL url = Thread.currentThread().getContextClassLoader().getResource("com/common/ui/resource/elegant/" + filename);
			return new ImageIcon(url);
		} catch(Exception e) {
			LOG.error("Failed to load icon: " + filename, e);
			return EMPTY_ICON;
		}
	}

	public static ImageIcon loadIcon(String filename) {
		URL url = Thread.currentThread().getContextClassLoader().getResource(filename);
		return new ImageIcon(url);
	}

}
