/*
 * Tree-table model of server sessions, with columns for process ID, host, port, user, database,
 * command, time, state and info, and methods that map each column to a RecordData field.
 * buildColumns rebuilds the column list around one primary column, which is typed TreeTableModel,
 * placed first and widened. getValue and setValue find a column by the header text at the given
 * index, so they depend on the order buildColumns left behind. Rows without a record are treated
 * as label rows and use the _value field.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

import java.util.ArrayList;

public class 
MySessionTreeModel 
extends 
SessionNode 
{
	public MySessionTreeModel(ArrayList columns, Integer _groupColumn, Integer _sortColumn, RecordData _info)
	{
		super(columns, _groupColumn, _sortColumn, _info);
	}
	
	public MySessionTreeModel(ArrayList columns, Integer _groupColumn, Integer _sortColumn, RecordData _info, boolean cached)
	{
		super(columns, _groupColumn, _sortColumn, _info, cached);
	}
	
	/**
	 * Header texts come from Messages with English fallbacks. Because columns are matched by
	 * header text, two equal translations would both resolve to whichever branch tests first.
	 */
	public static final String COLUMN_PROCESS_ID =
		Messages.get("AFMySessionNode.columnProcessID", "Process ID");	
	
	public static final String COLUMN_HOST = 
		Messages.get("AFMySessionNode.columnHost", "Host");
	
	public static final String COLUMN_PORT = 
		Messages.get("AFMySessionNode.columnPort", "Port");	
	
	public static final String COLUMN_USER = 
		Messages.get("AFMySessionNode.columnUser", "User");
	
	public static final String COLUMN_DATABASE = 
		Messages.get("AFMySessionNode.columnDatabase", "Database");	
	
	public static final String COLUMN_COMMAND = 
		Messages.get("AFMySessionNode.columnCommand", "Command");
	
	public static final String COLUMN_TIME = 
		Messages.get("AFMySessionNode.columnTime", "Time");	
	
	public static final String COLUMN_STATE = 
		Messages.get("AFMySessionNode.columnState", "State");
	
	public static final String COLUMN_INFO = 
		Messages.get("AFMySessionNode.columnInfo", "Info");
	
	/**
	 * The default layout makes Host the primary column.
	 */
	public void initColumns()
	{
		columns = new ArrayList();
		buildColumns(COLUMN_HOST);
	}
	
	public void buildColumns(String _primaryColumn)
	{
		primaryColumn = _primaryColumn;
		// Clearing the map drops the previous layout, including a sessions column that was primary
		// before.
		columnsByName.clear();
		
		// The sessions column is added only when it is primary, so its type test below always
		// picks TreeTableModel.
		if(_primaryColumn.equals(COL_SESSIONS))
			columnsByName.put(COL_SESSIONS, 
				new DataColumn(
						COL_SESSIONS, 
						100, 
						_primaryColumn.equals(COL_SESSIONS) ? 
								TreeTableModel.class : String.class));
		
		// Each column gets TreeTableModel as its class when it is the primary one. Otherwise Port
		// is typed Integer, Time is typed Long, and the rest are String.
		columnsByName.put(COLUMN_PROCESS_ID, 
			new DataColumn(
					COLUMN_PROCESS_ID, 
					90, 
					_primaryColumn.equals(COLUMN_PROCESS_ID) ? 
							TreeTableModel.class : String.class));
		
		columnsByName.put(COLUMN_HOST,
			new DataColumn(COLUMN_HOST, 100, _primaryColumn.equals(COLUMN_HOST) ? 
					TreeTableModel.class : String.class));
		
		columnsByName.put(COLUMN_PORT,
			new DataColumn(COLUMN_PORT, 100, _primaryColumn.equals(COLUMN_PORT) ? 
					TreeTableModel.class : Integer.class));
		
		columnsByName.put(COLUMN_USER,
			new DataColumn(COLUMN_USER, 100, _primaryColumn.equals(COLUMN_USER) ? 
					TreeTableModel.class : String.class));
		
		columnsByName.put(COLUMN_DATABASE,
			new DataColumn(COLUMN_DATABASE, 100, _primaryColumn.equals(COLUMN_DATABASE) ? 
					TreeTableModel.class : String.class));
		
		columnsByName.put(COLUMN_COMMAND,
			new DataColumn(COLUMN_COMMAND, 100, _primaryColumn.equals(COLUMN_COMMAND) ? 
					TreeTableModel.class : String.class));
		
		columnsByName.put(COLUMN_TIME,
			new DataColumn(COLUMN_TIME, 100, _primaryColumn.equals(COLUMN_TIME) ? 
					TreeTableModel.class : Long.class));
		
		columnsByName.put(COLUMN_STATE,
			new DataColumn(COLUMN_STATE, 100, _primaryColumn.equals(COLUMN_STATE) ? 
					TreeTableModel.class : String.class));
		
		columnsByName.put(COLUMN_INFO,
			new DataColumn(COLUMN_INFO, 180, _primaryColumn.equals(COLUMN_INFO) ? 
					TreeTableModel.class : String.class));
		
		// The list is refilled from the map, then the primary column is moved to index 0 and
		// widened to 200. _primaryColumn is expected to be one of the names put above.
		columns.clear();
		columns.addAll(columnsByName.values());
		DataColumn nameColumn = columnsByName.get(_primaryColumn);
		nameColumn.setPreferredWidth(200);
		columns.remove(nameColumn);
		columns.add(0, nameColumn);

	}
	
	/**
	 * With no record, the value is a label row's text and must be a String. Otherwise Time expects
	 * a Long and every other column a String. Port is stored as text even though getValue returns
	 * it as an Integer. A header that matches no column changes nothing.
	 */
	public void setValue(RecordData info, int column, Object value)
	{
		if(info == null)
		{
			_value = (String)value;
		}
		else
		{
			String cName = (String)((DataColumn)columns.get(column)).getHeaderValue();
			if(cName.equals(COLUMN_PROCESS_ID))
			{
				info.processId = (String)value;
			} 
			else if(cName.equals(COLUMN_USER))
			{
				info.user = (String)value;
			} 
			else if(cName.equals(COLUMN_HOST))
			{
				info.host = (String)value;
			}
			else if(cName.equals(COLUMN_PORT))
			{
				info.port = (String)value;
			}
			else if(cName.equals(COLUMN_DATABASE))
			{
				info.database = (String)value;
			}
			else if(cName.equals(COLUMN_COMMAND))
			{
				info.command = (String)value;
			}
			else if(cName.equals(COLUMN_TIME))
			{
				info.time = (Long)value;
			}
			else if(cName.equals(COLUMN_STATE))
			{
				info.state = (String)value;
			}
			else if(cName.equals(COLUMN_INFO))
			{
				info.info = (String)value;
			}
		}
	}
	
	/**
	 * Looks up the header at the given index and returns the matching record field. For record
	 * rows, column 0 is overridden unless groupName is true.
	 */
	public Object getValue(RecordData info, int column, boolean groupName)
	{
		Object result = null;
		if(info != null)
		{
			String cName = (String)((DataColumn)columns.get(column)).getHeaderValue();
			if(cName.equals(COLUMN_PROCESS_ID))
			{
				result = info.processId;
			}
			else if(cName.equals(COLUMN_USER))
			{
				result = info.user;
			}
			else if(cName.equals(COLUMN_HOST))
			{
				result = info.host;
			}
			else if(cName.equals(COLUMN_PORT))
			{
				// Port text is parsed into an Integer, for example "3306" gives 3306. Text that is
				// not a number leaves the result null.
				try
				{
					result = Integer.parseInt(info.port);
				}
				catch(Exception e)
				{
				}
			}
			else if(cName.equals(COLUMN_DATABASE))
			{
				result = info.database;
			}
			else if(cName.equals(COLUMN_COMMAND))
			{
				result = info.command;
			}
			else if(cName.equals(COLUMN_TIME))
			{
				result = info.time;
			}
			else if(cName.equals(COLUMN_STATE))
			{
				result = info.state;
			}
			else if(cName.equals(COLUMN_INFO))
			{
				result = info.info;
			}
			
			// Column 0 shows the process ID, plus the user in parentheses when one is set. For
			// example, process ID "12" with user "root" gives "12 (root)"; a null user gives just
			// "12".
			if (!groupName && column == 0)
			{				
				if (info.user == null)
					result = info.processId;
				else
					result = info.processId + " (" + info.user + ")";
			}
		}
		else
		{
			// Label rows show their text only in the first column and an empty string elsewhere.
			if (column == 0)
				result = _value;
			else 
				result = "";
		}
	return result;
	}
}
