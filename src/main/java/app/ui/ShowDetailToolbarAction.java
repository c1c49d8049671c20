/*
 * Toggles the detail toolbar on the main frame and stores the new visibility under
 * "show.detailtoolbar" in the product settings, which are then saved.
 */
package app.ui;

import com.torsalor.datastudio.mainframe.MainFrame;

import java.awt.event.ActionEvent;
import java.util.Properties;

public final class ShowDetailToolbarAction extends AppAction {
	public static final String PROPERTY = "show.detailtoolbar";

	public ShowDetailToolbarAction() {
		super("WINDOW_SHOW_PANELTOOLBAR");
	}

	@Override
	public void performAction(WorkspaceFrame mainFrame, ActionEvent e) {
		// Frames of any other type are left alone and the setting is not written.
		if (mainFrame instanceof MainFrame) {
			boolean show = ((MainFrame) mainFrame).toggleDetailToolbar();
			Properties props = ProductSettings.getProperties();
			GuiUtils.setBooleanProperty(props, PROPERTY, show);
			ProductSettings.saveSettings();
		}
	}
}
