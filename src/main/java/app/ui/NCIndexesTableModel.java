/*
 * A read-only table model that shows IndexDefinition rows in five columns: an icon, owner schema,
 * index name, table name and a yes/no uniqueness flag. Headers and widths sit in one static column
 * model shared by every instance, and the COLUMN_ constants name its indexes. getValueAt passes
 * the row list to getCellValue, which checks type and bounds before casting a row.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *
 * Table model listing indexes: owner, index name, table name and uniqueness.
 *
 */

public class NCIndexesTableModel extends RowListTableModel
{
    /**
     * These constants must match the order in which the static block adds columns, because
     * getColumnClass and getCellValue switch on them.
     */
    private static final int COLUMN_ICON = 0;
    private static final int COLUMN_OWNER = 1;
    private static final int COLUMN_INDEX_NAME = 2;
    private static final int COLUMN_TABLE_NAME = 3;
    private static final int COLUMN_UNIQUE = 4;

    /**
     * Shared by all instances, and its column count also sizes the header array passed to the
     * superclass.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    static
    {
	// Define the columns:
	TableColumn tc;

	tc = new TableColumn(); // COLUMN 0:
	tc.setHeaderValue(" ");
	tc.setPreferredWidth(20);
	columnModel.addColumn(tc);

	tc = new TableColumn(); // COLUMN 1: OWNER
	tc.setHeaderValue(Messages.get("NCIndexesModel.columnOwner", "Owner"));
	tc.setPreferredWidth(90);
	columnModel.addColumn(tc);

	tc = new TableColumn(); // COLUMN 2: INDEX NAME
	tc.setHeaderValue(Messages.get("NCIndexesModel.columnIndexName", "Index Name")); //$NON-NLS-1$
	tc.setPreferredWidth(150);
	columnModel.addColumn(tc);

	tc = new TableColumn(); // COLUMN 3: TABLE NAME
	tc.setHeaderValue(Messages.get("NCIndexesModel.columnTableName", "Table Name")); //$NON-NLS-1$
	tc.setPreferredWidth(150);
	columnModel.addColumn(tc);

	tc = new TableColumn(); // COLUMN 4: UNIQUE
	tc.setHeaderValue(Messages.get("NCIndexesModel.columnUnique", "Unique")); //$NON-NLS-1$
	tc.setPreferredWidth(110);
	columnModel.addColumn(tc);
    }

    /**
     * The same list passed to the superclass. A null list is treated as an empty table.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_INDEXES");

    public NCIndexesTableModel(ArrayList rows)
    {
	super(new String[columnModel.getColumnCount()], rows);
	this.rows = rows;
    }

    public int getRowCount()
    {
	return (rows == null)? 0 : rows.size();
    }

    /**
     * An index outside 0..4 matches no case and gives null.
     */
    public Class getColumnClass(int columnIndex)
    {
	Class result = null;

	switch (columnIndex)
	{
	    case COLUMN_ICON:
		result = ImageIcon.class;
		break;
	
	    case COLUMN_OWNER:
	    case COLUMN_INDEX_NAME:
	    case COLUMN_TABLE_NAME:
	    case COLUMN_UNIQUE:
		result = String.class;
		break;
	}

	return result;
    }

    public int getColumnCount()
    {
	return columnModel.getColumnCount();
    }

    public String getColumnName(int columnIndex)
    {
	TableColumn column = columnModel.getColumn(columnIndex);
	return (column == null) ? null : (String)column.getHeaderValue();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
	return false;
    }

    /**
     * Returns null for a null or non-List value, for a row outside 0..size-1, and for an unknown
     * column. For example, a definition whose objectId equals IndexDefinition.UNIQUE shows
     * SchemaStrings.yes in column 4, and any other value shows SchemaStrings.no.
     */
    public Object getCellValue(Object value, int row, int column)
    {
	Object result = null;

	if (value == null || !(value instanceof List))
	{
	    return null;
	}

	List data = (List)value;

	if (row < 0 || row >= data.size())
	{
	    return null;
	}

	// Each row must be an IndexDefinition, or the cast throws ClassCastException.
	IndexDefinition definition = (IndexDefinition)data.get(row);

	switch (column)
	{
	    case COLUMN_OWNER:
		result = definition._schema;
		break;
	    case COLUMN_ICON:
		result = treeIcon;
		break;
	    case COLUMN_INDEX_NAME:
		result = definition.name;
		break;
	    case COLUMN_TABLE_NAME:
		result = definition._tableName;
		break;
	    case COLUMN_UNIQUE:
		result = definition.objectId == IndexDefinition.UNIQUE ? SchemaStrings.yes : SchemaStrings.no;
		break;
	}

	return result;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
	return getCellValue(rows, rowIndex, columnIndex);
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
    }

    public boolean setCellIfInRange(int rowIndex, int columnIndex, Object value)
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

    public TableColumnModel getColumnModel()
    {
	return columnModel;
    }
}
