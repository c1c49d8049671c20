/*
 * Presents a list of TableInfo2 objects as a read-only Swing table of five columns: a fixed icon,
 * the schema, the name, the sourceText value and the creation time. The column layout lives in one
 * static DefaultTableColumnModel built once at class load. getColumnCount, getColumnName and
 * getColumnModel all read that model, so header text and column count come from it rather than
 * from the name array given to the superclass. getValueAt hands the list kept from the constructor
 * to getCellValue, which picks a field by column index. setValueAt ignores its input and
 * isCellEditable is always false.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for tables, one row per TableInfo2. It has five columns from a static column model
 * shared by all instances.
 */
public class MSTablesModel extends RowListTableModel
{
	/**
	 * One instance serves the whole class, so any change made to it through getColumnModel shows
	 * in every table that uses this model.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	/**
	 * Column order must match getColumnClass and getCellValue: 0 icon, 1 owner, 2 name, 3
	 * filegroup, 4 created.
	 */
	static
	{
		TableColumn col;

		col = new TableColumn();
		col.setHeaderValue(" ");  //$NON-NLS-1$
		col.setPreferredWidth(20);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("MSTablesModel.columnOwner", "Owner")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("MSTablesModel.columnName", "Name"));    //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(175);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("MSTablesModel.columnFilegrp", "Filegroup"));    //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(175);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("MSTablesModel.columnCreated", "Created")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);
	}

	/**
	 * Holds the same list reference given to the constructor, so rows added to that list later are
	 * counted by the next getRowCount call.
	 */
	private ArrayList rows67 = null;
	private boolean loading = false;
	/**
	 * Loaded once per model and returned for column 0 of every row.
	 */
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_TABLES"); //$NON-NLS-1$

	public MSTablesModel(ArrayList rows67)
	{
		// Only the length of this array matters here. Header text is read from columnModel.
		super(new String[columnModel.getColumnCount()], rows67);
		this.rows67 = rows67;
	}

	@Override
	public int getRowCount()
	{
		int count = 0;
		// A null list gives zero rows instead of an exception.
		if (rows67 != null)
		{
			count = rows67.size();
		}
		return count;
	}

	@Override
	public Class getColumnClass (int col)
	{
		if (col == 0)
		{
			return ImageIcon.class;
		}
		else if (col == 1)
		{
			return String.class;
		} 
		else if (col == 2)
		{
			return String.class;
		} 
		else if (col == 3)
		{
			return String.class;
		} 
		else if (col == 4)
		{
			// Timestamp extends java.util.Date, so a JTable looks up its Date renderer for this
			// column.
			return Timestamp.class;
		} 
		else
		{
			return null;
		}
	}

	@Override
	public int getColumnCount ()
	{
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName (int col)
	{
		// The cast holds because the static block sets every header as a String; an index outside
		// 0 to 4 makes getColumn throw.
		return (String) columnModel.getColumn(col).getHeaderValue();
	}

	@Override
	public boolean isCellEditable (int row, int col)
	{
		return false;
	}

	/**
	 * Returns null for a null list or a row index outside 0..size-1. Returns an empty string for a
	 * column past 4.
	 */
	public Object getCellValue (Object rowsObject, int rowIndex, int colIndex)
	{
		ArrayList rows = (ArrayList) rowsObject;
		if (rows != null && rowIndex >= 0 && rowIndex < rows.size())
		{
			// Every element must be a TableInfo2, or this cast throws ClassCastException.
			TableInfo2 table = (TableInfo2) rows.get(rowIndex);
			if (colIndex == 0)
			{
				return icon;
			}
			else if (colIndex == 1)
			{
				return table._schema;
			} 
			else if (colIndex == 2)
			{
				return table._name;
			} 
			else if (colIndex == 3)
			{
				// The Filegroup column is filled from sourceText.
				return table.sourceText;
			} 
			else if (colIndex == 4)
			{
				return table.createTime;
			} 
			else
			{
				return ""; //$NON-NLS-1$
			}
		}
		else 
		{
			return null;
		}
	}

	@Override
	public Object getValueAt (int rowIndex, int colIndex)
	{
		if (rows67 != null)
		{
			return getCellValue(rows67, rowIndex, colIndex);
		}
		return null;
	}

	@Override
	public void setValueAt (Object value, int row, int col)
	{
	}

	public boolean canEdit (int row, int col, Object value)
	{
		return false;
	}

	public void startLoading ()
	{
		loading = true;
	}

	public void stopLoading ()
	{
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel ()
	{
		return columnModel;
	}
}
