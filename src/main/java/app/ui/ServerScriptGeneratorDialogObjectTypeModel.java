/*
 * Table model for the object types offered by the server script generator. Each row shows a type
 * icon, a selection checkbox and a name, read from the ServerObjectNode at that index of items.
 * setItems builds a RowEntry per node that pairs it with a copy. Edits through setValueAt change
 * the live node and set the record's modified flag, and collectMatchedPairs later compares each
 * pair. Bulk selection changes go to the nodes in items and fire a full data-changed event, while
 * row add, removal and reordering do nothing here.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model listing server objects that can be selected.
 */
public class ServerScriptGeneratorDialogObjectTypeModel extends BaseTableModel
{
	/**
	 * Static and shared by every instance, so a width or header change here affects all tables
	 * built from this model.
	 */
	private static final DefaultTableColumnModel columnModel;
	
	static 
	{
		columnModel = new DefaultTableColumnModel();

		// columns 0 and 1 have no header text
		TableColumn tc = new TableColumn();
		tc.setHeaderValue(" ");
		tc.setPreferredWidth(20);
		columnModel.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(" ");
		tc.setPreferredWidth(20);
		columnModel.addColumn(tc);		
		
		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("ServerObjectModel.columnName", "Name"));
		tc.setPreferredWidth(150);		
		columnModel.addColumn(tc);
	}

	/**
	 * Holds the same list object the caller passed, so adding to or removing from it elsewhere
	 * changes getRowCount without any table event.
	 */
	private ArrayList items = new ArrayList();

	public ServerScriptGeneratorDialogObjectTypeModel(ArrayList source)
	{
		setItems(source);
	}

	/**
	 * Stores the caller's list itself, not a copy. Each row also gets a record pairing the node
	 * with a copy taken now, and collectMatchedPairs compares against that copy.
	 */
	public void setItems(ArrayList source)
	{
		// A null list is stored as well: getRowCount then reports zero, while cells keeps its
		// earlier records.
		items = source;
		
		if (items != null)
		{
			cells.clear();
			
			for (int i = 0; i < items.size(); i++)
			{
				ServerObjectNode node = (ServerObjectNode)items.get(i);
				
				Scriptable original = node.copy();
				
				RowEntry record = new RowEntry(node, original);
				cells.add(record);
			}
		}		
		// Fired even for a null list, so a view redraws to the empty state.
		fireTableDataChanged();
	}

	public void setAllSelected(boolean selected)
	{
		if (items != null)
		{
			// The records in cells hold these same node objects, so changed selection is visible
			// through both.
			Iterator recordIter = items.iterator();
			while (recordIter.hasNext())
			{
				ServerObjectNode node = (ServerObjectNode)recordIter.next();
				node.setSelected(selected);
			}
			fireTableDataChanged();
		}
	}
	
	public void invertSelection()
	{
		if (items != null)
		{
			Iterator recordIter = items.iterator();
			while (recordIter.hasNext())
			{
				ServerObjectNode node = (ServerObjectNode)recordIter.next();
				// Each node flips on its own. For example, nodes that are selected, unselected and
				// selected become unselected, selected and unselected.
				node.setSelected(!node.getSelected());
			}
		}
		// Unlike setAllSelected, this fires even when items is null.
		fireTableDataChanged();
	}

	@Override
	public Class getColumnClass(int col)
	{
		// Must match the column order in getCellValue: 0 is the type icon, 1 the selection
		// checkbox, the rest text.
		if (col == 0)
			return ImageIcon.class;
		else if (col == 1)
			return Boolean.class;
		else
		    return String.class;
	}

	@Override
	public String getColumnName(int col)
	{
		String labelText = "";
		// A column index outside the model throws inside the try and ends up as an empty name.
		try
		{
			labelText = (String)columnModel.getColumn(col).getHeaderValue();
		}
		catch (Exception e)
		{
		}
		return labelText;
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		// Only the checkbox column is editable, and only while getReorderable() is true.
		if (getReorderable() && col == 1)
			return true;
		else
			return false;
	}

	public ArrayList getItems()
	{
		return items;
	}

	@Override
	public void addRow()
	{
	}

	@Override
	public void removeRow2(int index)
	{
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}

	@Override
	public int getRowCount()
	{
		// Rows are counted from items, while setValueAt and collectMatchedPairs use cells. The two
		// have the same length after setItems with a non-null list.
		if (items != null)
			return items.size();
		else
			return 0;
	}

	@Override
	public int getColumnCount()
	{
		if (columnModel != null)
			return columnModel.getColumnCount();
		else
			return 0;
	}

	/**
	 * Takes the list as a parameter instead of reading items, so it works on any list of
	 * ServerObjectNode. A null node or a column past 2 gives null.
	 */
	public Object getCellValue(Object data, int row, int col)
	{
		ArrayList listData = (ArrayList)data;
		Object value = null;
		
		if ((listData != null) && (row >= 0) && (row < listData.size()))
		{
			ServerObjectNode node = (ServerObjectNode)listData.get(row);
			if (node == null)
				value = null;
		    else if (col == 0)
		    	value = node.getTypeIcon();
		    else if (col == 1)
		    	value = Boolean.valueOf(node.isSelected());
		    else if (col == 2)
		        value = node.getName();
		}
		else
		    value = null; // row number is out of bounds
		
		return value;
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		if (items != null)
			return getCellValue(items, row, col);			
		else
			return null;		
	}
	
	/**
	 * Returns two parallel lists, baseline copies first and live nodes second. The same index in
	 * both is the same row, and unchanged rows are left out.
	 */
	public ArrayList[] collectMatchedPairs()
	{
		ArrayList original = new ArrayList();
		ArrayList newTable = new ArrayList();
		ArrayList[] tables = new ArrayList[2];
		tables[0] = original;
		tables[1] = newTable;
		
		for(int i=0; i < cells.size(); i++)
		{
			RowEntry record = getRowObject(i);
			ServerObjectNode oldNode = (ServerObjectNode)record.getOriginal();			
			ServerObjectNode newNode = (ServerObjectNode)record.getObject();
			
			// For example, with rows 0 to 3 and ServerObjectNode.isChanged reporting only row 2,
			// each list holds one element, the two sides of row 2.
			if (ServerObjectNode.isChanged(oldNode, newNode))
			{
				original.add(record.getOriginal());
				newTable.add(record.getObject());
			}
		}
		
		return tables;
	}
	
	@Override
	public void moveRowUp(int rowIndex)
	{
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{
		if (cells != null && row >= 0 && row < cells.size())
		{
			RowEntry record = getRowObject(row);
			ServerObjectNode node = (ServerObjectNode)record.getObject();
			
			// Returns before modified is set, so writing back an equal value never marks the row
			// as modified.
			if (!isCellChanged(row, col, value))
				return;

			if (col == 1)
			{
			    // value must be a Boolean here and a String for column 2, or the cast throws
			    // ClassCastException.
			    node.setSelected(((Boolean) value).booleanValue());
			} 
			else if (col == 2)
			{
			    String name = (String) value;
				node.setName(name);
			}
			record.modified = true;
		}
	}	
}
