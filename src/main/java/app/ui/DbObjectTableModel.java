/*
 * Presents a list of DbObjectInfo2 entries as a read-only table of schema, optional type and name.
 * The constructor fixes the column set in the model's own TableColumnModel. getColumnCount,
 * getColumnName and getValueAt all read that layout, so each column's model index and the showType
 * flag must agree. setList replaces the rows wholesale, and the row removal, reordering and
 * clearing hooks do nothing.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model used in Database Open dialog.
 */

public class DbObjectTableModel extends BaseTableModel
{
	/** Model holding the table columns. */
	private DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	
	/** List of SchemaObjectNode's. */
	private List <DbObjectInfo2> _objects = new ArrayList <DbObjectInfo2> ();
	
	/** Determines if type column is used. */
	private boolean showType;

	/**
	 * Prepares new DbObjectTableModel instance.
	 *
	 * @param type true if type column must be created.
	 */
	public DbObjectTableModel(boolean type)
	{
		// Create columns.
		TableColumn column = new TableColumn();
		// Column order is Schema, optional Type, then Name; getValueAt depends on this order, so
		// Name is index 1 or 2.
		column.setHeaderValue(Messages.get("OpenFromDbDialog.TableColumn-Schema", "Schema"));
		// The first TableColumn keeps the default model index 0, which getValueAt maps to the
		// schema.
		column.setPreferredWidth(80);
		columnModel.addColumn(column);
		showType = type;

		// If 'type' column is required.
		if (showType)
		{
			// Add column.
			column = new TableColumn(1);
			column.setHeaderValue(Messages.get("OpenFromDbDialog.TableColumn-Type", "Type"));
			column.setPreferredWidth(90);
			columnModel.addColumn(column);
		}

		// With the type column the name takes model index 2, giving Schema, Type, Name; without it
		// the name takes index 1, giving Schema, Name.
		column = new TableColumn(showType ? 2 : 1);
		column.setHeaderValue(Messages.get("OpenFromDbDialog.TableColumn-Name", "Name"));
		column.setPreferredWidth(220);
		columnModel.addColumn(column);
	}

	/**
	 * Sets new list of objects.
	 *
	 * @param list new objects list.
	 */
	public void setList(List list)
	{
		// A null list becomes an empty one so row counts and lookups never meet null; a non-null
		// list is stored as given, not copied.
		if (list == null)
			list = new ArrayList();
		_objects = list;
	}

	/**
	 * Returns objects list hold by this model.
	 *
	 * @return list of SchemaObjectNode's.
	 */
	public List <DbObjectInfo2> getList()
	{
		return (_objects);
	}

	/**
	 * @see javax.swing.table.TableModel
	 */
	public int getRowCount()
	{
		// The check covers a null list, though the field initializer and setList never leave one.
		if (_objects == null)
			return 0;
		return _objects.size();
	}

	/**
	 * @see javax.swing.table.TableModel
	 */
	public Class getColumnClass(int columnIndex)
	{
		// Every column reports String regardless of what the node getters return.
		return String.class;
	}

	/**
	 * @see javax.swing.table.TableModel
	 */
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	/**
	 * @see javax.swing.table.TableModel
	 */
	public String getColumnName(int columnIndex)
	{
		// Names come from the header values set in the constructor, looked up by position in
		// columnModel.
		TableColumn column = columnModel.getColumn(columnIndex);
		return (String) column.getHeaderValue();
	}

	/**
	 * @see javax.swing.table.TableModel
	 */
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	/**
	 * @see javax.swing.table.TableModel
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// rowIndex must lie within the list; an index outside it throws from List.get.
		DbObjectInfo2 node = _objects.get(rowIndex);
		if (columnIndex == 0)
			return (node.getSchema());
		// Without the type column, index 1 and any higher index fall through to the name.
		if (columnIndex == 1 && showType)
			return (node.getType());
		return (node.getName());
	}

	/**
	 * @see BaseTableModel
	 */
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}

	/**
	 * @see BaseTableModel
	 */
	public void removeRow2(int row)
	{
	}

	/**
	 * @see BaseTableModel
	 */
	public void onDataCleared()
	{
	}

	public void moveRowUp(int row)
	{
	}
}
