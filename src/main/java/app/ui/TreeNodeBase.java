/*
 * Base for tree-table rows that show a LockInfo record: label, tooltip and icon come from the
 * record and a connected flag. Column name, type and width are read from a replaceable list of
 * DataColumn entries, while subclasses supply setColumnValue.
 */
package app.ui;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.Icon;

public abstract class TreeNodeBase extends ExpandableTreeRow implements DisplayableItem
{
	public Integer 		primaryId;
	public Integer 		secondaryId;
	protected LockInfo		data;
	public boolean 	connected = false;
	private String 	tooltip = null;
	protected ArrayList<DataColumn> columns = new ArrayList<DataColumn>();
	
	public TreeNodeBase(Integer id, Integer id2, LockInfo info)
	{
		init(id, id2, info);
	}
	
	public TreeNodeBase(Integer id, Integer id2, LockInfo info, boolean isConnected)
	{
		init(id, id2, info);
		connected = isConnected;
	}

	public void init(Integer id, Integer id2, LockInfo info)
	{
		primaryId = id;
		secondaryId = id2;
		data = info;
	}
	
	@Override
	public String getTooltip()
	{
		// The record's _type is read on the first call and cached, so a later setData does not
		// change the tooltip.
		if (tooltip == null)
		{
			tooltip = data._type;
		}
		return tooltip;
	}
	
	@Override
	public Color getBackgroundColor()
	{
		return Color.white;
	}

	@Override
	public String toString()
	{
		if (data != null) 
			return data._name; 
		else
			return "";
	}
	
	@Override
	public Icon getIcon() 
	{
		// Connected rows get the session icon; otherwise a status text of "Blocking" or "Blocked"
		// picks its own icon, and any other or null status falls back to the plain lock icon.
		if (connected) 
			return EditorResources.getIcon("TREE_CONN_SESSION");
       	else
       	{
       		if (data.statusText != null && data.statusText.equals("Blocking"))
       			return EditorResources.getIcon("MENU_LOCKBLOCKING");
       		else
           	if (data.statusText != null && data.statusText.equals("Blocked"))
       			return EditorResources.getIcon("MENU_LOCKBLOCKED");
           	else
           		return EditorResources.getIcon("MENU_LOCK");
       	}
	}

	public ArrayList getColumns()
	{
		return columns;
	}
	
	/**
	 * Stores the given list itself rather than a copy, so the caller and this row share later
	 * changes to it.
	 */
	public void setColumns(ArrayList cols)
	{
		columns = cols;
	}
	
	public int getColumnCount() 
	{
		return columns.size();
	}

	public String getColumnName(int columnIndex) 
	{
		DataColumn dc;
		
		dc = columns.get(columnIndex);
      	return (String) dc.getHeaderValue();
	}
	
	public Class getColumnClass(int column) 
	{
		DataColumn dc;
		
		dc = columns.get(column);
		return (Class) dc.dataType;
	}
	
	public int getColumnWidth(int column) 
	{
		DataColumn dc;
		
		dc = columns.get(column);
		return dc.getPreferredWidth();
	}
	
	abstract public void setColumnValue(int column, Object value);

	public LockInfo getData()
	{
		return data;
	}
	
	public void setData(LockInfo data)
	{
		this.data = data;
	}
}
