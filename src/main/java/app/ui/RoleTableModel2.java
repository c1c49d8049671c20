/*
 * Two-column member and role table model whose data methods are placeholders: it reports no rows,
 * returns empty strings, and ignores edits and row operations. The column model is built once in a
 * static block and shared by every instance.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RoleTableModel2 extends BaseTableModel
{
	/**
	 * Because this model is static, any width or header change made through getColumnModel affects
	 * every table that uses this class.
	 */
	private static final DefaultTableColumnModel columns;
	static
	{
		columns = new DefaultTableColumnModel();
		
		TableColumn column = new TableColumn();
		// Headers come from Messages with English fallbacks, and getColumnName returns these
		// header values.
		column.setHeaderValue(Messages.get("RoleModel.columnMember", "Member"));
		column.setPreferredWidth(150);
		columns.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("RoleModel.columnRole", "Role"));
		column.setPreferredWidth(150);
		columns.addColumn(column);
	}
	
	public static final int DEFAULT_ROW_HEIGHT = 64;

	private boolean editable = true;

	public RoleTableModel2()
	{
		super();
	}

	public int getRowCount() { return 0; }
	public Class getColumnClass(int colIdx) 
	{
		// Both columns hold strings; any other index returns null rather than a class.
		if (colIdx == 0)	// Member, String
			return String.class;
		else if (colIdx == 1)	// Role, String
			return String.class;
		else
			return null;
	}
	
	public int getColumnCount() {return columns.getColumnCount();}
	public String getColumnName(int columnIndex) 
	{
		return (String)columns.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int nRow, int nCol)
	{
		// Editing can be switched off as a whole; when it is on, only the member column (0) is
		// editable.
		if (!editable)
			return false;
		
		if (nCol == 0)
			return true;
		else
			return false;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		return "";
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}
	
    public void enableEditing() { editable = true; }
    public void disableEditing() { editable = false; }
    
    public void refresh()
	{
	}

	@Override
	public void removeRow2(int nRow)
	{
	}

	@Override
	public void moveRowUp(int nRow)
	{
	}

	/**
	 * Returns null rather than an empty list, so callers must check for null.
	 */
	public ArrayList getSelectedMembers() { return null; }

	@Override
	public TableColumnModel getColumnModel() {return columns;}
}
