/*
 * Flips the show-text display option: the toolbar toggle button and the SHOW_TEXT menu item are
 * set to the new state, and the show.text property is written and saved. Each press inverts the
 * current showText value, so true becomes false and "false" is stored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

import javax.swing.JCheckBoxMenuItem;

public final class ShowTextAction extends ResultDisplaySettings {
	public ShowTextAction() {
		super("SHOW_TEXT");
	}

	@Override
	public void performAction(WorkspaceFrame wf, ActionEvent e) {
		loadDisplayOptions();
		KeyStrokeToggleButton showTextButton = (KeyStrokeToggleButton) wf.getToolBar(1).findButtonByCommand("SHOW_TEXT");
		// The menu is looked up by position, index 3 of the standard menu bar, and both lookups
		// are cast without checks.
		JCheckBoxMenuItem showTextMenuItem = (JCheckBoxMenuItem) wf.getStandardMenuBar().getMenuAt(3)
				.findItemByCommand("SHOW_TEXT");
		if (this.showText) {
			this.showText = false;
			showTextButton.setSelected(false);
			showTextMenuItem.setSelected(false);
			Properties cfg2 = ProductSettings.getInstance2().readProperties();
			cfg2.setProperty("show.text", "false");
			ProductSettings.saveSettings();
		} else {
			this.showText = true;
			showTextButton.setSelected(true);
			showTextMenuItem.setSelected(true);
			Properties cfg = ProductSettings.getInstance2().readProperties();
			cfg.setProperty("show.text", "true");
			ProductSettings.saveSettings();
		}
	}
}
