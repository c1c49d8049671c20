/*
 * Sets up a two-tab dialog on top of CommonSchemaDialog, which asks it by index for the tab count,
 * titles, panels and icons. The title array is static and is filled once, when the class loads.
 * The constructor passes the dialog title, a 600 by 400 size, the profile, the connection and the
 * value 5 to the superclass. The three tab lookups index parallel arrays by the same tab number.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SybaseRestoreDatabaseDialog extends CommonSchemaDialog
{

	/**
	 * Tab count and titles come from this array: two tabs, General then Options.
	 */
	private static final String[] titles = {
			Messages.get("SybaseRestoreDatabaseDialog.tabGeneral", "General"),
			Messages.get("SybaseRestoreDatabaseDialog.tabOptions", "Options") };

	/**
	 * Panel of each tab page.
	 */
	private JPanel[] tabPanels = null;

	/**
	 * Icon for each tab page.
	 */
	private Icon[] tabIcons = null;

	public SybaseRestoreDatabaseDialog(JFrame frame, ConnectionProfile profile, Connection connection,
			DatabaseInfo database)
	{
		super(frame, Messages.get("SybaseRestoreDatabaseDialog.titleRestoreDatabase", "Restore Database"), 600, 400,
				profile, connection, 5);
	}

	/**
	 * Returns the total number of tabs.
	 */
	@Override
	public int getTabCount()
	{
		return titles.length;
	}

	/**
	 * Returns the name of the tab page.
	 */
	@Override
	public String getTabTitle(int index)
	{
		// An index outside 0 to 1 throws ArrayIndexOutOfBoundsException.
		return (titles[index]);
	}

	/**
	 * Returns the tab page panel.
	 */
	@Override
	public JPanel getTabPanel(int index)
	{
		// Valid indexes run from 0 to getTabCount() - 1. Panels and icons are indexed in parallel
		// with the titles.
		return (tabPanels[index]);
	}

	/**
	 * Returns the icon to be used for this tab page.
	 */
	@Override
	public Icon getTabIcon(int index)
	{
		return tabIcons[index];
	}

}
