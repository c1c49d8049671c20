/*
 * Table model that shows login grants for editing, one row per grant with an icon, a priority, a
 * default flag and a role column filled from the entry's url. Each row holds the loaded entry
 * together with a copy, and setValueAt edits only the row's current object, so getDifferences can
 * compare it with the original and return the changed pairs. getObjects returns the current
 * entries. The column layout comes from one static column model shared by every instance.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This model displays the editable attributes associated with a particular role
 */
public class GrantedRolesModel extends BaseTableModel
{
	/**
	 * Built once in the static block and shared by all instances; its four columns fix
	 * getColumnCount at 4 and supply every header name.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	
	static {
		TableColumn column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(35);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("RoleGrantedModel.columnDefault", "Default"));
		column.setPreferredWidth(75);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("RoleGrantedModel.columnRole", "Role"));
		column.setPreferredWidth(275);
		columnModel.addColumn(column);
	}

	
	public GrantedRolesModel(ArrayList grants)
	{
		loadGrants(grants);
	}

	// Load the provided grants
	public void loadGrants(ArrayList grants)
	{
		// A null list leaves the current rows untouched; otherwise all rows are replaced, not
		// appended to.
		if (grants != null)
		{
			cells.clear();
			
			for (int idx = 0; idx < grants.size(); idx++)
			{
				LoginEntry entry = (LoginEntry)grants.get(idx);
				// Each row keeps the entry and its copy side by side so getDifferences can later
				// check the two with LoginEntry.differs.
				LoginEntry copy = entry.copy();
				RowEntry re = new RowEntry(entry, copy);
				cells.add(re);
			}
		}
	}

	/**
	 * Returns the number of rows in the model
	 * @return int
	 */
	@Override
	public int getRowCount()
	{
		return (cells != null)
			? cells.size()
			: 0;
	}

	@Override
	public Class getColumnClass(int col)
	{
		// Columns 1 and 2 both hold CellValue2 pairs, so one editor or renderer for that class
		// serves both; any index past 3 gives null.
		if (col == 0)
			return ImageIcon.class;
		else if (col == 1)
			return CellValue2.class;	//Default priority
		else if (col == 2)
			return CellValue2.class;	//Isdefault
		else if (col == 3)
			return String.class;	//Role

		else
			return null;
	}

	@Override
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}
	
	@Override
	public String getColumnName(int col)
	{
		TableColumn tc = columnModel.getColumn(col);
		return (String)tc.getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		// Editing needs the base model to report reorderable, and even then only the priority and
		// default columns can be changed.
		if (!getReorderable())
			return false;
		
		// isdefault or priority
		if (col != 1 &&
			col != 2)
		{
			return false;
		}

		return true;
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		if (cells == null	|| row < 0 || row >= cells.size())
			return null;
		
		RowEntry re = getRowObject(row);
		LoginEntry entry = (LoginEntry)re.getObject();		

		if (entry == null)
			return null;
		
		else if (col == 0)
			return LoginEntry.loginIcon();
		else if (col == 1)
		{
			//Priority
			LoginEntry origentry = (LoginEntry)re.getOriginal();
			// Pairs the current priority with the original one from the same row; the default
			// column below is built the same way.
			return new CellValue2(entry.priority, origentry.priority);
		}
		else if (col == 2)
		{
			//IsDefault
			LoginEntry origentry = (LoginEntry)re.getOriginal();
			return new CellValue2(entry.isDefault, origentry.isDefault);
		}
		else if (col == 3)
			return entry.url;
		else
			return null;
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{
		if (cells == null || row < 0 || row >= cells.size())
			return;
		
		RowEntry re = getRowObject(row);
		LoginEntry entry = (LoginEntry)re.getObject();
		
		//Validate here
		if(!isCellChanged(row, col, value))
			return;

		if (col == 1)
		{
			//Priority
			int oldpriority = entry.priority;
			
			entry.priority = ((CellValue2)value).firstFlag;
			// Priority 0 forces the default flag off, and a move from 0 to any non-zero priority
			// turns it on: 0 to 3 sets isDefault true, 3 to 0 sets it false, 3 to 5 leaves it as
			// it was. Column 2 is refreshed because its value changed as a side effect.
			if(entry.priority == 0)
			{
				entry.isDefault = false;
				fireTableCellUpdated(row, 2);
			}
			else if(oldpriority == 0 &&
				entry.priority != 0)
			{
				entry.isDefault = true;
				fireTableCellUpdated(row, 2);
			}
		}
		else if (col == 2 && entry.priority != 0)
		{
			//IsDefault
			if(((CellValue2)value).firstFlag == CellValue2.TRUE)
				entry.isDefault = true;
			else
				entry.isDefault = false;
		}
		// Set for every change that passes isCellChanged, including a default-flag edit that is
		// not applied because priority is 0.
		re.modified = true;
	}

	/**
	 * Returns two parallel lists, originals at index 0 and current entries at index 1, holding
	 * only the rows where LoginEntry.differs reports a change; position k in one list matches
	 * position k in the other. With no changed rows both lists are empty.
	 */
	public ArrayList[] getDifferences()
	{
		// The differences for roles granted are objects not SQL statements
		ArrayList originals = new ArrayList();
		ArrayList edited = new ArrayList();
		ArrayList[] result = { originals, edited };
		RowEntry re = null;
		LoginEntry le1 = null;
		LoginEntry le2 = null;
		
		for (int idx = 0; idx < cells.size(); idx++)
		{
			re = getRowObject(idx);
			le1 = (LoginEntry)re.getOriginal();
			le2 = (LoginEntry)re.getObject();

			if (LoginEntry.differs(le1, le2))
			{
				originals.add(re.getOriginal());
				edited.add(re.getObject());
			}
		}
		
		return result;
	}

	/**
	* Not implemented
	*/
	@Override
	public void removeRow2(int startRow){}

	/**
	* Not implemented
	*/
	@Override
	public void addRow(){}

	/** Not implemented - the priority is set in the grid via a check box editor
	*/
	@Override
	public void moveRowUp(int row){}
// ---------------------| Public utils |-----------------------------------------------------------

	public ArrayList getObjects()
	{
		// Returns the current entries, the ones setValueAt changes, in row order.
		ArrayList rows = new ArrayList();
		
		for (int idx = 0; idx < cells.size(); idx++)
		{
			RowEntry re = getRowObject(idx);
			rows.add(re.getObject());
		}
		
		return rows;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
