/*
 * Shows a list of databases as a read-only five-column table: an icon, name, owner, type and
 * created date. Each row is a TableInfo2 taken from the list passed to the constructor, and
 * getValueAt hands that list to getCellValue to pick the value for a cell. A single static column
 * model supplies the column count, the header names and the column objects to every instance.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2DatabasesTableModel extends RowListTableModel
{

    /**
     * Built once in the static block and shared by every instance, so every table built from this
     * class shows the same TableColumn objects. getColumnCount, getColumnName and getColumnModel
     * all read from it, so the order of the columns here fixes the indexes used in getCellValue
     * and getColumnClass.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    /**
     * The same list that is handed to the superclass. When it is null, getRowCount reports 0 and
     * getValueAt returns null for every cell.
     */
    private ArrayList rows297 = null;

    private boolean loading = false;

	private ImageIcon connectionIcon = EditorResources.getIcon("TREE_CONN_TABLES");

    /**
     * Columns are added in display order (icon, name, owner, type, created date), and each header
     * text is looked up through Messages by key.
     */
    static
    {
        // A narrow column with a blank header that holds the row icon.
        TableColumn defaultTableColumn = new TableColumn();
		defaultTableColumn.setHeaderValue(" ");
		defaultTableColumn.setPreferredWidth(20);
		columnModel.addColumn(defaultTableColumn);
		
		TableColumn nameColumn = new TableColumn();
		nameColumn.setHeaderValue(Messages.get("DB2DatabasesModel.columnName","Name"));	
		nameColumn.setPreferredWidth(225); 
		columnModel.addColumn(nameColumn);
		
		TableColumn aliasColumn = new TableColumn();
		aliasColumn.setHeaderValue(Messages.get("DB2DatabasesModel.columnOwner","Owner"));
		aliasColumn.setPreferredWidth(100);
		columnModel.addColumn(aliasColumn);
			
		TableColumn grantorColumn = new TableColumn();
		grantorColumn.setHeaderValue(Messages.get("DB2DatabasesModel.columnType","Type"));
		grantorColumn.setPreferredWidth(90);
		columnModel.addColumn(grantorColumn);
		
		TableColumn authorizationColumn = new TableColumn();
		authorizationColumn.setHeaderValue(Messages.get("DB2DatabasesModel.columnCreatedDate","Created Date"));
		authorizationColumn.setPreferredWidth(110);
		columnModel.addColumn(authorizationColumn);

    }

    public Db2DatabasesTableModel(ArrayList rows297)
    {
        // The superclass gets an array of nulls, five here, sized to the column count rather than
        // holding header names; the names come from getColumnName instead.
        super(new String[columnModel.getColumnCount()], rows297);
        this.rows297 = rows297;
    }

    public int getRowCount()
    {
        int i = 0;
        if ( rows297 != null)
            i =  rows297.size();

        return i;
    }

    /**
     * Index 0 is declared as ImageIcon so the table can draw it as an image, and indexes 1 to 4
     * are text. Any other index gives null.
     */
    public Class getColumnClass(int index)
    {
        if(index == 0)
            return ImageIcon.class;
        if(index == 1)
            return String.class;
        if(index == 2)
            return String.class;
        if(index == 3)
            return String.class;
        if (index == 4)
            return String.class;
        else
            return null;
    }

    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int index)
    {
        return (String)columnModel.getColumn(index).getHeaderValue();
    }

    public boolean isCellEditable(int rowIndex, int index)
    {
        return false;
    }

	/**
	 * The value must be an ArrayList of TableInfo2. A null list, or a row outside 0 to size-1,
	 * yields null; for example, row 3 of a three-element list returns null.
	 */
	public Object getCellValue(Object value, int rowIndex, int columnIndex)
	{
		ArrayList list = (ArrayList)value;
		
		if((list != null) && (rowIndex >= 0) && (rowIndex < list.size()))
		{
			TableInfo2 tableInfo2 = (TableInfo2)list.get(rowIndex);
			if ( columnIndex == 0)
				// icon
                return connectionIcon;
			if ( columnIndex == 1)
				// name
                return tableInfo2._name;
			if ( columnIndex == 2)
				// owner
                return tableInfo2._schema;
			// Every row reports the same SchemaStrings constant, whatever the row's data holds.
			if ( columnIndex == 3)
				// type
                return SchemaStrings.user;
			if ( columnIndex == 4)
				// created date
                return "";

			// A column index past 4 gives an empty string rather than null.
			return "";
		}
		return null;
	}

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if(rows297 != null)
            return getCellValue(rows297, rowIndex, columnIndex);
        else
            return null;
    }

    public void setValueAt(Object object, int rowIndex, int columnIndex)
    {

    }

    public boolean isValueAllowed(int rowIndex, int index, Object object)
    {
        return false;
    }

    public void startLoading()
    {
        loading = true;
    }

    public void stopLoading()
    {
        loading = false;
    }

    /**
     * Returns the shared static model, not a copy made for this instance.
     */
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }
}
