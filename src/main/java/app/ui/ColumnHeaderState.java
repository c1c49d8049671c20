/*
 * Ties a named column tracker to a data table panel's main table, so that column state can be
 * written to and read from Properties through the settings binding. The header names are captured
 * once, at construction.
 */
package app.ui;

import java.util.Properties;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** Keeps the column state of a data table panel's main table in properties. */
public class ColumnHeaderState extends TableColumnTracker implements SettingsBinding
{
	private static ServiceLogger log = ServiceLogger.getCallerLogger();
	private DataTablePanel tablePanel;

	/**
	 * A named state. 
	 * @param panel Panel whose main table supplies the column headers.
	 */ 
	public ColumnHeaderState(String name, DataTablePanel panel)
	{		
		// Header names are read before the panel is stored, so a null panel or a null table passes
		// null names to the superclass.
		super(name, headerNames(panel));
		tablePanel = panel;
	}

	
	@Override
	public void saveProperties(Properties p)
	{
		JTable table = (tablePanel == null)
				? null
				: tablePanel.getMainTable();
		restoreState(p, table);
	}


	@Override
	public void loadProperties(Properties p)
	{
		JTable table = (tablePanel == null)
				? null
				: tablePanel.getMainTable();
		saveState(p, table);
	}
	
	
	/**
	 * Collects the header value of each column in view order. It returns null if the panel or its
	 * main table is missing, or if reading fails, for example when a header value is not a String.
	 */
	public static String[] headerNames(DataTablePanel panel)
	{
		String[] names = null;
		JTable table = (panel == null) ? null : panel.getMainTable();
		if (table == null)  return null;
		
		try
		{
			TableColumnModel columnModel = table.getColumnModel();
			int count = columnModel.getColumnCount();
			names = new String[count];
			for (int i = 0; i < count; i++)
			{
				TableColumn col = columnModel.getColumn(i);
				names[i] = (String) col.getHeaderValue();
			}			
		}
		catch (Exception ex)
		{
			names = null;
		}
		
		return names;
	}
}
