/*
 * Toggle action for the result grid's lines. Each run inverts the inherited showGrid flag and
 * mirrors the new value on the toolbar button, the menu item and the show.grid setting.
 */
package app.ui;

import com.jidesoft.swing.JideToggleButton;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

public final class ShowGridAction extends ResultDisplaySettings
{

	public ShowGridAction()
	{
		super("SHOW_GRID");
	}

	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// Reloads the options first so the toggle starts from the stored value, not a stale field.
		loadDisplayOptions();

		// Toolbar 1 and menu 3 must hold SHOW_GRID items, or the lookup or cast fails.
		JideToggleButton button = (JideToggleButton) frame.getToolBar(1).findButtonByCommand(
				"SHOW_GRID");
		JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem) frame.getStandardMenuBar()
				.getMenuAt(3).findItemByCommand("SHOW_GRID");

		// Flips the flag, button, menu item and stored property together, then saves at once.
		if (showGrid)
		{
			showGrid = false;
			button.setSelected(false);
			menuItem.setSelected(false);
			ProductSettings.getInstance2().readProperties().setProperty("show.grid",
					"false");
		
			ProductSettings.saveSettings();
		}
		else
		{
			showGrid = true;
			button.setSelected(true);
			menuItem.setSelected(true);
			ProductSettings.getInstance2().readProperties().setProperty("show.grid",
					"true");
			
			ProductSettings.saveSettings();
		}
	}
}
