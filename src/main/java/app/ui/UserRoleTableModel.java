/*
 * Two-column table model for permitting server roles: a boolean Permit column and a Server Role
 * text column. It reports no rows and stores nothing, so a table using it shows only the headers;
 * an editable flag limits editing to the Permit column.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UserRoleTableModel extends BaseTableModel
{

	/**
	 * Built once in the static block and shared by every instance, so changing it affects all
	 * tables that use this model.
	 */
	private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();

	private boolean editable = true;

	static
	{
		TableColumn tColumn = new TableColumn();
		tColumn.setHeaderValue(Messages.get("UserRoleModel.columnPermit", "Permit"));
		tColumn.setPreferredWidth(150);
		columns.addColumn(tColumn);

		tColumn = new TableColumn();
		tColumn.setHeaderValue(Messages.get("UserRoleModel.columnServerRole", "Server Role"));
		tColumn.setPreferredWidth(150);
		columns.addColumn(tColumn);
	}

	@Override
	public int getRowCount()
	{
		return 0;
	}

	@Override
	public Class getColumnClass(int columnIndex)
	{
		if (columnIndex == 0)
		{
			// Boolean lets a standard table draw column 0 as checkboxes; indexes past 1 give null.
			return Boolean.class;
		}
		else if (columnIndex == 1)
		{
			return String.class;
		}
		else
		{
			return null;
		}
	}

	@Override
	public int getColumnCount()
	{
		return columns.getColumnCount();

	}

	@Override
	public String getColumnName(int columnIndex)
	{
		return (String) columns.getColumn(columnIndex).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// Editing is off only between disableEditing and the next enableEditing; even when it is
		// on, only column 0 can be edited.
		if (!editable)
		{
			return false;
		}
		if (columnIndex == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		return "";
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{

	}

	public void enableEditing()
	{
		editable = true;
	}

	public void disableEditing()
	{
		editable = false;
	}

	@Override
	public void addRow()
	{
	}

	@Override
	public void removeRow2(int row)
	{
	}

	@Override
	public void moveRowUp(int row)
	{

	}

	public ArrayList getRoles()
	{
		return null;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columns;
	}

}
