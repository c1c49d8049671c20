/*
 * Saves and restores a JTable's column order and preferred widths in a Properties object, keyed by
 * each column's position in the configured name list. Columns are found by header text, exactly
 * or, when exact matching is off, by a unique prefix. saveState writes a view index and a width
 * for each name, and writes the column count only if every name was found. restoreState needs a
 * saved count equal to the list length, then moves each column and sets its width. Both do nothing
 * without an id, properties or table, or when the table's column count differs from the list
 * length.
 */
package app.ui;

import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableColumnTracker extends IdentifiedSettings
{
	private static final String trackerPrefix = "table.tracker.";
	/**
	 * The count key is "table.tracker.column.count"; restoreState treats its absence as nothing
	 * saved.
	 */
	private static final String columnCountKey = trackerPrefix + "column.count";
	
	/**
	 * Per-column keys take the form prefix + list index + suffix, for example
	 * "table.tracker.column.2.index" and "table.tracker.column.2.width".
	 */
	private static final String columnKeyPrefix = trackerPrefix + "column.";
	private static final String indexSuffix = ".index";
	private static final String widthSuffix = ".width";
	
	private static ServiceLogger log = ServiceLogger.getCallerLogger();
	
	
	
	private String[] columnNames;
		
	/**
	 * List entry i corresponds to model column i + modelOffset; with the default of 1, name 0 maps
	 * to model column 1.
	 */
	private int modelOffset;
	
	
	/**
	 * When false, findColumn falls back to a unique header-prefix match.
	 */
	private boolean exactMatch;

	
	
	public TableColumnTracker(String m, String[] columnNames)
	{
		super(m);
		this.columnNames = columnNames;
		
		setModelOffset(1);
		setExactMatch(true);
	}
	
	
	/**
	 * offset added to the tracked index when converting it to a view index
	 */	
	void setModelOffset(int offset)
	{
		this.modelOffset = offset;
	}
	

	public void setExactMatch(boolean m)
	{
		this.exactMatch = m;
	}
	
	
	public boolean isExactMatch()
	{
		return exactMatch;
	}
	
	
	public void restoreState(Properties properties, DataTablePanel table)
	{
		restoreState(properties, table == null ? null : table.getMainTable());
	}	
	
	
	public void saveState(Properties properties, DataTablePanel table)
	{
		saveState(properties, table == null ? null : table.getMainTable());
	}	
	
	
	public void restoreState(Properties properties, JTable table)
	{
		if (!hasId())
		{
			return;
		}
		
		// hasMatchingColumnCount compares the name list length with table.getColumnCount().
		if (properties == null || table == null || !hasMatchingColumnCount(table))
		{
			return;
		}
			
		Integer count = getIntProperty(properties, columnCountKey);
		if (count == null)
		{
			return;
		}
		
		int nCols = columnNames.length;
		if (nCols != count)
		{
			log.warn("Acme table tracker [" + getId() + "]: model columnt count [" + nCols 
				+ "] does not match saved column count [" + count + "]"
				+ ", saved properties ignored");
			return;
		}
	
		TableColumnModel model = table.getColumnModel();
		
		// Columns are moved one at a time, in list order.
		for (int i = 0; i < nCols; i++)
		{
			TableColumn column = findColumn(model, columnNames[i]);
			if (column == null)
			{
				// already reported
				continue;
			}
			
			
			// A saved value of -1 means saveState could not convert the model index to a view
			// index.
			Integer viewColNo = getIntProperty(properties, viewIndexKey(i));
			if (viewColNo == null)
			{
				log.warn("Acme table tracker [" + getId() + "]: saved view index not found for column"
					+ " [model index=" + i + ", name=" + column.getHeaderValue() + "]"
					+ ", ignored");
			}
			else if (viewColNo < 0)
			{
				// -1: no view column for corresponding model column
			}
			else
			{
				try
				{
					// For example, with i = 0 and offset 1, model column 1 is moved from its
					// current view position to the saved one; an out-of-range index throws, and
					// the column stays where it is.
					model.moveColumn(table.convertColumnIndexToView(i + modelOffset), viewColNo);
				}
				catch (Exception e)
				{
					// will just keep the view column index
				}
			}
			
			Integer width = getIntProperty(properties, widthKey(i));
			if (width == null)
			{
				log.warn("Acme table tracker [" + getId() + "]: saved perferred width not found for column"
					+ " [model index=" + i + ", name=" + column.getHeaderValue() + "]"
					+ ", ignored");
			}
			else if (width > 0)
			{
				column.setPreferredWidth(width);
			}
		}
	}
	
	
	public void saveState(Properties properties, JTable table)
	{
		if (!hasId())
		{
			return;
		}
		
		if (properties == null || table == null || !hasMatchingColumnCount(table))
		{
			return;
		}
		
		int nCols = columnNames.length;
		TableColumnModel model = table.getColumnModel();
		
		// At the first missing name the loop stops; entries already written stay, but the count is
		// not updated.
		boolean nameError = false;
		
		for (int i = 0; i < nCols; i++)
		{
			TableColumn column = findColumn(model, columnNames[i]);
			if (column == null)
			{
				nameError = true;
				break;	
			}
			
			int width = column.getPreferredWidth();
			
			// The value stays -1 if the conversion throws; restoreState then skips the move for
			// that column.
			int viewColNo = -1;
			try
			{
				viewColNo = table.convertColumnIndexToView(i + modelOffset);
			}
			catch (Exception e)
			{
				log.error("Acme table tracker [" + getId() + "] internal error: error converting model index ["
					+ i + "] to view index");
			}
			setIntProperty(properties, viewIndexKey(i), viewColNo);
			setIntProperty(properties, widthKey(i), width);
		}
	
		if (!nameError)
		{
			setIntProperty(properties, columnCountKey, nCols);
		}
	}
	
	
	private String viewIndexKey(int index)
	{
		return columnKeyPrefix + index + indexSuffix;	
	}
	
	
	private String widthKey(int index)
	{
		return columnKeyPrefix + index + widthSuffix;	
	}
	
		
	private TableColumn findColumn(TableColumnModel model, String name)
	{
		TableColumn result = null;
		
		Enumeration e = model.getColumns();
		
		while (e.hasMoreElements())
		{
			TableColumn column = (TableColumn)e.nextElement();
			// Only the first column whose header equals the name is taken.
			if (column.getHeaderValue().equals(name))
			{
				result = column;
				break;
			}
		}
		
		if (result == null && !isExactMatch())
		{
			result = findColumnByPrefix(model, name);
		}
		
		if (result == null)
		{
			log.error("Acme table tracker [" + getId() + "]: column name [" + name
				+ "]"
				+ " defined in column name list not found in table column model");
		}
		
		return result;
	}
	
	
	/**
	 * Counts the headers that start with name and keeps the last one; more than one match returns
	 * null. For example, "Size" against "Size (KB)" and "Size Max" gives 2 matches and therefore
	 * null. A non-String header makes the cast throw, which is caught and also returns null.
	 */
	private TableColumn findColumnByPrefix(TableColumnModel model, String name)
	{
		int matches = 0;
		TableColumn result = null;
		
		try
		{
			Enumeration e = model.getColumns();
			
			while (e.hasMoreElements())
			{
				TableColumn column = (TableColumn)e.nextElement();
				String columnName = (String)column.getHeaderValue();
				if (columnName.indexOf(name) == 0)
				{
					matches++;
					result = column;
				}
			}
		
			if (matches > 1)
			{
				log.warn("Acme table tracker [" + getId() + "]: column name [" + name
					+ "]"
					+ " defined in column name list matches " + matches + " table column headers"
					+ ", match failed");
		
				result = null;		
			}
		}
		catch (Throwable t)
		{
			log.error("Acme table tracker [" + getId() + "]: failed to perform name match for column name"
				+ " [" + name + "]");
			
			result = null;
		}
		
		return result;
	}
	
	
	/**
	 * Returns false for a null name list or table, and logs an error when the counts differ.
	 */
	private boolean hasMatchingColumnCount(JTable table)
	{
		boolean result = false;
		
		if (columnNames != null && table != null)
		{
			int nCols = columnNames.length;
			int tableCols = table.getColumnCount();
			
			if (nCols != tableCols)
			{
				log.error("Acme table tracker [" + getId() + "]: column name list count [" + nCols
					+ "]"
					+ " does not match table column count [" + tableCols + "]");
			}
			else
			{
				result = true;
			}
		}
		
		return result;
	}

}
