/*
 * Flips whether output is shown, keeps the toolbar toggle button and the menu check item in line
 * with the new value, and writes it to the show.dbms_output property before saving settings.
 */
package app.ui;

import com.jidesoft.swing.JideToggleButton;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

public final class ShowDbmsOutputAction extends ResultDisplaySettings
{

	public ShowDbmsOutputAction()
	{
		super("SHOW_DBMS_OUTPUT");
	}

	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// Reloads the stored options first, so the flip starts from the saved value rather than a
		// stale field.
		loadDisplayOptions();

		// Looks the controls up by command name in toolbar 1 and menu 3; the casts need those
		// positions to hold a toggle button and a check item.
		JideToggleButton button = (JideToggleButton) frame.getToolBar(1).findButtonByCommand(
				"SHOW_DBMS_OUTPUT");
		JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem) frame.getStandardMenuBar()
				.getMenuAt(3).findItemByCommand("SHOW_DBMS_OUTPUT");

		// Each branch sets the flag, both controls and the property to the same value, for example
		// true becomes false everywhere.
		if (showDbmsOutput)
		{
			showDbmsOutput = false;
			button.setSelected(false);
			menuItem.setSelected(false);
			ProductSettings.getInstance2().readProperties().setProperty("show.dbms_output",
					"false");
		
			ProductSettings.saveSettings();
		}
		else
		{
			showDbmsOutput = true;
			button.setSelected(true);
			menuItem.setSelected(true);
			ProductSettings.getInstance2().readProperties().setProperty("show.dbms_output",
					"true");
			
			ProductSettings.saveSettings();
		}
	}
}
