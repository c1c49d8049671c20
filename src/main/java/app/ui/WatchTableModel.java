/*
 * Table model for watched variables, each a NamedValue2 holding a name and its matching
 * PropertyNode, shown as name, value and type columns. addVariable and remove change the list, and
 * updateFrom rebinds every entry by name to a fresh property list. Only the value column of an
 * entry that is not empty can be edited, and edits go to the owning WatchPanel rather than being
 * stored here.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class WatchTableModel extends BaseTableModel
{
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	
	static 
	{
		TableColumn column = new TableColumn();
		column.setHeaderValue(Messages.get("WatchPanel.colName", "Name"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("WatchPanel.colValue", "Value"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("WatchPanel.colType", "Type"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);
	}
	
	private List<NamedValue2> entries;
	
	private WatchPanel controller;
	
	public WatchTableModel(WatchPanel controller)
	{
		this.entries = new ArrayList<NamedValue2>();
		this.controller = controller;
	}
	
	/**
	 * For each entry the first property with an equal name wins and entries with no match are set
	 * to null; properties with no matching entry are not added.
	 */
	public void updateFrom(List<PropertyNode> properties)
	{
		for (NamedValue2 entry : entries)
		{
			boolean found = false;
			
			for (PropertyNode next : properties)
			{
				if (entry.getName().equals(next.getName()))
				{
					found = true;
					entry.setValue(next);
					break;
				}
			}
			
			if (!found)
				entry.setValue(null);
		}

		fireTableDataChanged();
	}
	
	public void addVariable(PropertyNode variable)
	{
		NamedValue2 entry = new NamedValue2(variable.getName());
		entry.setValue(variable);
		
		entries.add(entry);

		fireTableDataChanged();
	}
	
	/**
	 * Out-of-range rows are ignored without firing an event.
	 */
	public void remove(int row)
	{
		if (row >= 0 && row < entries.size())
		{
			entries.remove(row);

			fireTableDataChanged();
		}
	}
	
	public void close()
	{
	}
	
	public NamedValue2 getEntry(int row)
	{
		return entries.get(row);
	}
	
	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
	
	@Override
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column)
	{
		return (String) columnModel.getColumn(column).getHeaderValue();
	}
	
	@Override
	public int getRowCount()
	{
		return entries == null ? 0 : entries.size();
	}

	@Override
	public void moveRowUp(int rows)
	{
	}

	@Override
	public void removeRow2(int row)
	{
	}

	@Override
	public void setValueAt(Object aValue, int row, int column)
	{
		// Expects the editor to supply a String; only column 1 is handled and other columns are
		// ignored.
		String value = (String) aValue;

		if (column == 1)
		{
			// Empty input is discarded rather than sent to the controller.
			if (TextUtils.isEmpty(value))
				return;
			
			NamedValue2 entry = entries.get(row);
			
			// Sends the new text only when the entry is not empty and the text differs from its
			// current value; the entry itself is not updated here.
			if (!entry.isEmpty() && !aValue.equals(entry.getValue().getValue()))
				controller.setVariableValue(entry.getValue(), value);
		}
	}
	
	@Override
	public Object getValueAt(int row, int column)
	{
		NamedValue2 entry = entries.get(row);
		
		switch (column)
		{
			case 0: return entry.getName();
			// Value and type are null for empty entries.
			case 1: return entry.isEmpty() ? null : entry.getValue().getValue();
			case 2: return entry.isEmpty() ? null : entry.getValue().getType();
		}
		
		return null;
	}
	
	@Override
	public Class<?> getColumnClass(int column)
	{
		return String.class;
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		// only allow the value of the variable to be modified
		if (column != 1)
			return false;
		
		// Rows outside the list are reported as not editable.
		if (row >= 0 && row < entries.size())
		{
			NamedValue2 value = entries.get(row);
			
			return !value.isEmpty();
		}
		
		return false;
	}
}
