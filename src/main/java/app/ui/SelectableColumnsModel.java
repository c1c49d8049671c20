/*
 * Table model listing a table's columns with name, data type and a check box, used to choose the
 * columns of a constraint. The boxes start ticked for columns whose name appears among the
 * existing constraint's columns. The grid edits the ticks, and getCheckedNames reads back the
 * ticked names in table order.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

/**
 * This model is for manipulation of a checkable list of columns
 */
public class SelectableColumnsModel extends AbstractTableModel
{

	private TableInfo2 definition;
	private ConstraintInfo existing = null;
	private ArrayList columns;
	private Boolean[] checked;
	private boolean editable;
	private boolean readOnly = false;

	public SelectableColumnsModel(TableInfo2 definition, ConstraintInfo existing, boolean editable)
	{
		super();
		this.editable = editable;
		this.definition = definition;
		this.columns = definition.getColumns();
		// checked is parallel to columns, index for index, and its length is fixed here;
		// definition must be non-null.
		checked = new Boolean[columns.size()];
		this.existing = existing;

		ConstraintColumn ccol = null;
		//Set up the checkbox values based on the  existing constraint columns
		HashMap names = new HashMap();
		// With no existing constraint every box starts unticked.
		if(this.existing != null)
		{
			ArrayList ecols = existing.columns; 

			for(int i = 0; i < ecols.size(); i++)
			{
				ccol = (ConstraintColumn)ecols.get(i);
				names.put(ccol._name, ccol);
			}
		}
		

		for(int i = 0; i < columns.size(); i++)
		{
			// Matching is by exact name through the map, so a table column named ID is ticked only
			// if a constraint column is also named ID.
			if(names.get(((TableColumn2)columns.get(i))._name) == null)
				checked[i] = Boolean.FALSE;
			else
				checked[i] = Boolean.TRUE;
			
		}

	}

	public ArrayList getCheckedNames()
	{
		ArrayList selected = new ArrayList();
		for(int i = 0; i <  checked.length; i++)
		{
			if(checked[i].booleanValue() == true)
			{
				selected.add(((TableColumn2)columns.get(i))._name);
			}
		}
		return selected;
	}

	@Override
	public int getRowCount()
	{
		return columns != null
			? columns.size()
			: 0;
	}

	@Override
	public Class getColumnClass(int col)
	{
		if(col == 2)
			return Boolean.class;
		else
			return String.class;
	}

	@Override
	public int getColumnCount()
	{
		return 3;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		if (readOnly)
			return false;
		
		// Both readOnly and editable must allow it, and only the check box column is ever
		// editable.
		if(editable == false)
			return false;

		if(col == 2)
			return true;
		
		return false;
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		TableColumn2 tc = (TableColumn2)columns.get(row);
		
		if (tc == null)
			return null;
		
		if (col == 0)
		{
			//column name
			return tc._name;
		}
		else if (col == 1)
		{
			//Column type
			return tc.dataType;
		}
		else if (col == 2)
		{
			// Checked state
			return checked[row];
		}
		return null;
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{
		// Only the check box column is stored; values given for the name or type columns are
		// dropped.
		if (col == 2)
		{
			checked[row] = 
				(Boolean)value;
		}
	}
}
