/*
 * Presents LockInfo rows as a four-column read-only table: a lock icon, a numeric session ID and
 * two text fields. getValueAt forwards the rows244 list to getCellValue, which bounds-checks the
 * row and casts it. For column 1 only, it converts objectName to an Integer and leaves the cell
 * empty when that fails. Columns, headers and widths come from a static model built once at class
 * load, and getColumnClass must keep the same index order.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * 	Shows information about the processes holding locks.
 */
public class DB2iLocksProcessTableModel extends RowListTableModel
{
	/**
	 * One static column model serves all instances; its column count sizes the header array and
	 * getColumnCount.
	 */
	private static final DefaultTableColumnModel	columnModel 	=	new DefaultTableColumnModel();
	/**
	 * Holds the same list given to the super constructor; a null list shows as an empty table.
	 */
	private                    ArrayList            rows244		=	null;
	private boolean								loading			=	false;
	/**
	 * Loaded per instance and returned for column 0 of every row.
	 */
	private ImageIcon							lockIcon		=	EditorResources.getIcon("TREE_CONN_LOCKSPROCESS");

	static
	{
		TableColumn column;

		// Create columns with their preferred widths
		column	=	new TableColumn();
		// Narrow unlabeled column for the lock icon.
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column	=	new TableColumn();
		column.setHeaderValue(Messages.get("DB2iLocksProcessModel.columnSessionID", "Session ID"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column	=	new TableColumn();
		column.setHeaderValue(Messages.get("DB2iLocksProcessModel.columnLogin", "Login"));
		column.setPreferredWidth(200);
		columnModel.addColumn(column);

		column	=	new TableColumn();
		column.setHeaderValue(Messages.get("DB2iLocksProcessModel.columnDatabase", "Database"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);
	}


	/**
	 * 	Construct out of an array list.
	 */
	public DB2iLocksProcessTableModel(ArrayList v)
	{
		// The String array passed up holds only nulls; getColumnName takes headers from
		// columnModel.
		super(new String[columnModel.getColumnCount()], v);
		// Kept here because getRowCount and getValueAt read this field rather than superclass
		// state.
		rows244 = v;
	}


	/**
	 * 	Returns the number of rows.
	 */
	@Override
	public int getRowCount()
	{
		int	count =	0;


		if ( rows244!=null )
			count = rows244.size();

		return count;
	}


	/**
	 * 	Get column type.
	 */
	@Override
	public Class getColumnClass(int col)
	{
		// Column 1 is Integer because getCellValue parses the session ID into a number.
		if ( col==0 )
			return ImageIcon.class;
		if ( col==1 )
			return Integer.class;
		if ( col==2 )
			return String.class;
		if ( col==3 )
			return String.class;

		// Any index past 3 has no class and gives null.
		return null;
	}


	/**
	 * 	Get column count.
	 */
	@Override
	public int getColumnCount()
	{
		// Four, the number of columns the static block adds.
		return columnModel.getColumnCount();
	}


	/**
	 * 	Return the column name.
	 */
	@Override
	public String getColumnName(int col)
	{
	    // Every header is set to a String in the static block, so this cast holds.
	    return (String)columnModel.getColumn(col).getHeaderValue();
	}


	/**
	 * 	Determine whether this model is editable.
	 */
	@Override
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}


	/**
	 * 	Get a cell value for a rows object
	 */
	public Object getCellValue(Object rows,int rowIndex,int colIndex)
	{
		LockInfo	get;
		ArrayList				list;



		// Casts the parameter rather than using rows244, so this method can read any list of
		// LockInfo rows.
		list = (ArrayList)rows;

		// A null list or out-of-range row gives null; an in-range row with an unknown column gives
		// an empty string.
		if ( list!=null && rowIndex>=0 && rowIndex < list.size() )
		{
			// Rows must be LockInfo instances or a ClassCastException is thrown.
			get = (LockInfo)list.get(rowIndex);

			if ( colIndex==0 )
				return lockIcon;
			if ( colIndex==1 )
			{
				Object	sidNumber	=	null;

				try
				{
					// For example "57" gives 57, while "abc" or null gives an empty cell rather
					// than failing the row.
					sidNumber	=	Integer.valueOf(get.objectName);
				}

				catch(Exception ex)
				{
					// not a number, leave the cell empty
				}

				return sidNumber;
			}
			if ( colIndex==2 )
				return get.waitClass;
			if ( colIndex==3 )
				return get.lockRequest;
		}
		else
		{
		 	return null;
		}

		// Reached only for a valid row with a column outside 0..3.
		return "";
	}


	/**
	 * 	Returns the value for the cell at <code>columnIndex</code>
	 * 	and <code>rowIndex</code>.
	 *
	 *	@param		rowIndex	Reference to <code>int</code>
	 *	@param		columnIndex	Reference to <code>int</code>
	 *
	 *	@return		class java.lang.Object
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object	result	=	null;


		if (rows244 != null)
		{
			// When rows244 is null the result stays null for every cell.
			result	=	getCellValue(rows244, rowIndex, columnIndex);
		}

		return result;
	}


	/**
	 * 	Does nothing; this model is not editable.
	 */
	@Override
	public void setValueAt(Object value,int rowIndex,int columnIndex)
	{
	}



	/**
	 * 	Determine whether this model can be edited.
	 */
	public boolean canSetValueAt(int row, int col, Object value)
	{
		// Always false, matching isCellEditable.
		return false;
	}



	/**
	 * 	Sets the loading flag.
	 */
	public void startLoading()
	{
		loading	=	true;
	}


	/**
	 * 	Clears the loading flag.
	 */
	public void stopLoading()
	{
		loading	=	false;
	}


	/**
	 * 	Gets the column model for this table.
	 */
	@Override
	public TableColumnModel getColumnModel()
	{
		// Returns the shared static model, so column changes made through it affect every
		// instance.
		return	columnModel;
	}
}
