/*
 * Read-only Swing table model that shows one LockInfo per row across ten fixed columns. Column
 * headers and widths live in a single static column model, which the static initializer fills and
 * every instance shares; getColumnCount, getColumnName and getColumnModel all read it. getValueAt
 * hands the stored list to getCellValue, which maps each column index to a LockInfo field, and no
 * setter changes a cell.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LocksSessionTableModel extends RowListTableModel
{	
	/**
	 * Static, so width or order changes made through getColumnModel show in every instance.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	private ArrayList rows10 = null;
	
	private boolean loading = false;
	
	private ImageIcon lockIcon;
	
	public LocksSessionTableModel(ArrayList rows10)
	{
		// The static initializer has run before any constructor, so this array already has ten
		// slots, one per column.
		super( new String[columnModel.getColumnCount()], rows10);
		lockIcon = EditorResources.getIcon("TREE_CONN_LOCKSPROCESS");
		this.rows10 = rows10;
	}

	public int getRowCount()
	{
		int sz = 0;
		if ( rows10 != null )
			sz = rows10.size();
			
		return sz;
	}
	
	/**
	 * These classes must match what getCellValue returns: an icon for column 0, Integer for
	 * columns 1, 7 and 8, and String for the rest. Any index past 9 gets null.
	 */
	public Class getColumnClass(int c)
	{
		
		if ( c == 0 ) //Icon
			return ImageIcon.class;
		if ( c == 1 ) //Session ID
			return Integer.class;
		if ( c == 2 ) //User
			return String.class;
		if ( c == 3 ) //Lock Mode
			return String.class;
		if ( c == 4 ) //Requested Mode
			return String.class;
		if ( c == 5 ) //Object
			return String.class;
		if ( c == 6 ) //Lock Type
			return String.class;
		if ( c == 7) //Serial Number
			return Integer.class;
		if ( c == 8 ) //ID 1
			return Integer.class;
		if ( c == 9 ) //Machine
			return String.class;
		return null;
	}
		
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}
	
	public String getColumnName(int column)
	{
		return (String) columnModel.getColumn(column).getHeaderValue();
	}
	
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}
	
	/**
	 * Get cell value for a given row and column
	 */	
	public Object getCellValue(Object data, int row, int col)
	{
		ArrayList rows10 = (ArrayList)data;
		// A null list, a negative row or a row past the end yields null instead of throwing.
		if ( rows10 == null || row < 0 || row >= rows10.size() )
			return null;
		
		LockInfo info = (LockInfo)(rows10.get(row));
		if (col == 0)
		{
			return lockIcon;
		}
		if (col == 1)
		{
			Integer o = null;
			try
			{
				// Parsed from text. For example, "57" gives 57, while null or a non-numeric value
				// makes valueOf throw, so the cell shows null.
				o = Integer.valueOf(info.objectName);
			}
			catch(Exception e)
			{
				o = null;
			}
			
			return o;
		}
		if (col == 2)
		{
			return info.hostName;
		}
		if (col == 3)
		{
			return info.lockMode;
		}
				
		if (col == 4)
		{
			return info.lockOwner;
		}
		if (col == 5)
		{
			return info.tableName;
		}
		if (col == 6)
		{
			return info._type;
		}
		if (col == 7)
		{
			Integer o = null;
			try
			{
				o = Integer.valueOf(info.blockingSid);
			}
			catch(Exception e)
			{
				o = null;
			}
			
			return o;
		}
		if (col == 8)
		{
			Integer o = null;
			try
			{
				o =  Integer.valueOf(info.requestMode);
			}
			catch(Exception e)
			{
				o = null;
			}
			
			return o;
		}
		if (col == 9)
		{
			return info.sqlText;
		}

		// Columns beyond the ten defined ones show an empty string.
		return "";
	}
	
	public Object getValueAt(int row, int col)
	{
		if (rows10 != null)
		{					
			// Reads through the list kept by the constructor.
			return getCellValue(rows10, row, col);
		}
		return null ;
	}
	
	public void setValueAt(Object value, int row, int col)
	{
		//cells are read-only
	}
	
	public boolean acceptsValue(int row, int col, Object value)
	{
		return false;
	}
	
	public void startLoading()
	{
		loading = true;
	}
	
	public void stopLoading()
	{
		loading = false;
	}
	
	public TableColumnModel getColumnModel()
	{
		return this.columnModel;
	}
	
	static
	{
		// Columns are added in index order. getColumnClass and getCellValue rely on these
		// positions, so reordering here needs matching changes there.
		TableColumn column = new TableColumn();
		// The icon column gets a blank header and a 20-pixel preferred width.
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);		

		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraLocksSessionModel.columnSessionID", "Session ID"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);		

		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraLocksSessionModel.columnUser", "User"));
		column.setPreferredWidth(110);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraLocksSessionModel.columnLockMode", "Lock Mode"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraLocksSessionModel.columnRequestionMode", "Requested Mode"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraLocksSessionModel.columnObject", "Object"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraLocksSessionModel.columnLockType", "Lock Type"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraLocksSessionModel.columnSerialNumber", "Serial Number"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraLocksSessionModel.columnID1", "ID 1"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraLocksSessionModel.columnMachine", "Machine"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);
	}
	
	
}
