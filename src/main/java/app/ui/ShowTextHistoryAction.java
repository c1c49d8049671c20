/*
 * Flips the text-history display setting and keeps three places in step: the toolbar toggle, the
 * menu check box and the saved "show.texthistory" property.
 */
package app.ui;

import com.jidesoft.swing.JideToggleButton;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

/**
 * This action toggles the history in the history text area on or off.
 */
public final class ShowTextHistoryAction extends ResultDisplaySettings {

	public ShowTextHistoryAction() {
		super("SHOW_TEXT_HISTORY");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt) {
		// Reloads the options first, so the toggle starts from the current showTextHistory value.
		loadDisplayOptions();
		JideToggleButton button = (JideToggleButton) frame.getToolBar(1).findButtonByCommand("SHOW_TEXT_HISTORY");
		// Both items are looked up by command, in toolbar 1 and menu 3; each cast needs the item
		// to exist there with that exact type.
		JCheckBoxMenuItem bc = (JCheckBoxMenuItem) frame.getStandardMenuBar().getMenuAt(3).findItemByCommand(
				"SHOW_TEXT_HISTORY");
		if (showTextHistory) {
			showTextHistory = false;
			button.setSelected(false);
			bc.setSelected(false);
			ProductSettings.getInstance2().readProperties().setProperty("show.texthistory", "false");
			ProductSettings.saveSettings();
		} else {
			showTextHistory = true;
			button.setSelected(true);
			bc.setSelected(true);
			ProductSettings.getInstance2().readProperties().setProperty("show.texthistory", "true");
			ProductSettings.saveSettings();
		}
	}
}
