package app.ui;

/**
 * This class stores selection information of single cell
 * in a table w/ 2 columns: table name and selection
 */
public class SelectableItem4 
{
	/**
	 * table info
	 */
	public DbObjectInfo2 table;	
	
	/**
	 * selection value
	 */
	public boolean selected;		
			
	/**
	 * Constructs  selection information
	 * 
	 * @param table		table info
	 * @param select	selection value	
	 */
	public SelectableItem4(DbObjectInfo2 table, boolean select)
	{
		this.table = table;
		this.selected = select;	
	}

	/**
	 * Reverses the selected flag
	 *
	 */
	public void reverse()
	{
		// Toggles in place; nothing else is notified here.
		selected = !selected;
	}
}
