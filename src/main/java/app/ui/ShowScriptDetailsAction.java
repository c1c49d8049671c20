/*
 * Action that flips the script-details display setting, keeps the toolbar toggle and the menu
 * check item in step with it, and saves the new value.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

public final class ShowScriptDetailsAction extends ResultDisplaySettings
{
	/**
	 *	Initialize this object.
	 */
	public ShowScriptDetailsAction()
	{
		super("SHOW_SCRIPT_DETAILS");
	}

	/**
	 *	Toggles the script details display, updates the toolbar button and
	 *	menu item, and saves the setting.
	 */
	@Override
	public void performAction(WorkspaceFrame app, ActionEvent e)
	{
		// Options are loaded before showScriptDetails is read below.
		loadDisplayOptions();

		// Both controls are found by command name on toolbar 1 and menu 3, and the casts assume
		// those exact types.
		final KeyStrokeToggleButton check = (KeyStrokeToggleButton)app.getToolBar(1).findButtonByCommand("SHOW_SCRIPT_DETAILS");
		final JCheckBoxMenuItem mnuItem = (JCheckBoxMenuItem)app.getStandardMenuBar().getMenuAt(3).findItemByCommand("SHOW_SCRIPT_DETAILS");


		if(!showScriptDetails)
		{

			showScriptDetails = true;
			check.setSelected(true);
			mnuItem.setSelected(true);
			// The setting is stored as the text true or false under show.scriptdetails and is
			// written out at once by saveSettings.
			ProductSettings.getInstance2().readProperties().setProperty("show.scriptdetails", "true");
			ProductSettings.saveSettings();
		}
		else
		{
    	    showScriptDetails = false;
			check.setSelected(false);
			mnuItem.setSelected(false);
			ProductSettings.getInstance2().readProperties().setProperty("show.scriptdetails", "false");
			ProductSettings.saveSettings();
		}
	}
}
