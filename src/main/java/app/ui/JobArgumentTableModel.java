/*
 * Table model for job arguments with four columns: name, order, data type and value. The job type
 * decides which columns the user may edit. The same rule also filters writes, because setValueAt
 * ignores any cell that isCellEditable rejects. Removing a row renumbers the order of the
 * arguments after it, so the order values stay consecutive.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Table model class for Job Argument objects. Which columns can be
 * edited depends on the job type.
 */
public final class JobArgumentTableModel extends NumberFormattingModel
{
	/**
	 * The default "Undefined" matches none of the known job types, so no cell is editable until
	 * setJobType is called.
	 */
	public String	jobType = "Undefined";

	public JobArgumentTableModel()
	{
		this.addColumn(
			new DataColumn(
				Messages.get("JobArgumentTableModel.columnName", "Name"),
				180, String.class));

		this.addColumn(
			new DataColumn(
				Messages.get("JobArgumentTableModel.columnOrder", "Order"),
				100, Integer.class));

		this.addColumn(
			new DataColumn(
				Messages.get("JobArgumentTableModel.columnDataType", "Data Type"),
				120, String.class));

		this.addColumn(
			new DataColumn(
				Messages.get("JobArgumentTableModel.columnValue", "Value"),
				180, String.class));

	}


	public JobArgumentTableModel(String jobType)
	{
		this();

		setJobType(jobType);
	}


	public JobArgumentTableModel(ArrayList list, String jobType)
	{
		this(jobType);

		setList(list);
	}


	public void setJobType(String jobType)
	{
		this.jobType = jobType;
	}


	@Override
	public void setValueAt(Object value, int row, int col)
	{
		// A write to a read-only cell is dropped without error. Column 1 expects an Integer, and
		// the other columns expect a String.
		if ( isCellEditable(row, col) )
		{
			JobArgument arg = (JobArgument)getItem(row);

			if ( col == 0 )
			{
				arg._name = (String)value;
			}
			else if ( col == 1 )
			{
				arg.order = ((Integer)value).intValue();
			}
			else if ( col == 2 )
			{
				arg.dataType = (String)value;
			}
			else if ( col == 3 )
			{
				arg._value = (String)value;
			}
		}
	}

	
	@Override
	public boolean isCellEditable(int row, int col)
	{
		// "Executable" and "Stored Procedure" allow editing Order (column 1) and Value (column 3).
		// "Program" allows only Value. Any other type makes every cell read-only.
		if ( jobType.equals("Executable") 
			|| jobType.equals("Stored Procedure") )
		{
			if ( col == 1 || col == 3 )
			{
				return true;
			}
			
			return false;
		}
		else if ( jobType.equals("Program") )
		{
			if ( col == 3 )
			{
				return true;
			}

			return false;
		}
		
		return false;
	}

	
	@Override
	public Object getColumnValue(Object obj, int col)
	{
		JobArgument arg = (JobArgument)obj;

		// Returns null for a null argument or for a column outside 0 to 3. Column 1 returns its
		// int order as a boxed Integer.
		if ( arg != null )
		{
			try
			{
				if ( col == 0 )
				{
					return arg._name;
				}
				else if ( col == 1 )
				{
					return arg.order;
				}
				else if ( col == 2 )
				{
					return arg.dataType;
				}
				else if ( col == 3 )
				{
					return arg._value;
				}

			}
			catch (Exception e)
			{
			}
		}

		return null;
	}


	public void addArgument(ParamInfo cdef)
	{
		if ( _list == null )
		{
			_list = new ArrayList();
		}

		_list.add(cdef);

		fireTableDataChanged();
	}


	@Override
	public void removeRow(int row)
	{
		// A null list or a negative row does nothing.
		if ( _list == null || row < 0 )
			return;

		JobArgument removed = (JobArgument)_list.remove(row);

		// Adjust the arg numbers

		int count = getRowCount();

		// Every argument that now sits at or after the removed index moves up one place. For
		// example, orders 1, 2 and 3 become 1 and 2 after row 0 is removed.
		for ( int i = row; i < count; i++ )
		{
			JobArgument arg = (JobArgument)getItem(i);
			arg.order--;
		}

		fireTableDataChanged();
	}


	public void clearAll()
	{
		if ( _list != null )
		{
			_list.clear();
			fireTableDataChanged();
		}
	}
}
