/*
 * Presents a list of TriggerDef rows as a read-only Swing table of ten columns: an icon, eight
 * text fields and a creation Timestamp. A static column model built once when the class loads
 * supplies every header, width and the column count to all instances. getValueAt passes the list
 * stored by the constructor to getRowValue, which casts the row and picks a field by column index.
 * getColumnClass reports the type for each index, and it has to stay in step with getRowValue.
 * beginLoad and endLoad only switch the loading flag.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for trigger metadata.
 *
 */
public class DB2iTriggersTableModel
    extends RowListTableModel
{
    // default columns configuration
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    /**
     * Built once at class load and shared by every instance, since columnModel is static. Column
     * order here must match the indexes 0–9 in getColumnClass and getRowValue, so adding or moving
     * a column means changing all three.
     */
    static
    {
	// add standard column headers
        TableColumn iconCol = new TableColumn();
        // The icon column's header is a single space.
        iconCol.setHeaderValue(" ");
        // Fixed at 20 so the icon column stays narrow next to the 100 to 150 wide text columns.
        iconCol.setPreferredWidth(20);
        columnModel.addColumn(iconCol);

        TableColumn triggerSchemaCol = new TableColumn();
        // Header texts come from Messages.get with keys prefixed DB2iTriggersModel, not this
        // class's name, so renaming the class leaves the keys unchanged.
        triggerSchemaCol.setHeaderValue(Messages.get("DB2iTriggersModel.columnSchema", "Schema"));
        triggerSchemaCol.setPreferredWidth(100);
        columnModel.addColumn(triggerSchemaCol);

        TableColumn triggerNameCol = new TableColumn();
        triggerNameCol.setHeaderValue(Messages.get("DB2iTriggersModel.columnName", "Name"));
        triggerNameCol.setPreferredWidth(125);
        columnModel.addColumn(triggerNameCol);

        TableColumn tableSchemaCol = new TableColumn();
        tableSchemaCol.setHeaderValue(Messages.get("DB2iTriggersModel.columnTableSchema", "Table Schema"));
        tableSchemaCol.setPreferredWidth(100);
        columnModel.addColumn(tableSchemaCol);

        TableColumn tableNameCol = new TableColumn();
        tableNameCol.setHeaderValue(Messages.get("DB2iTriggersModel.columnTableName", "Table Name"));
        tableNameCol.setPreferredWidth(125);
        columnModel.addColumn(tableNameCol);

        TableColumn statusCol = new TableColumn();
        statusCol.setHeaderValue(Messages.get("DB2iTriggersModel.columnStatus", "Status"));
        statusCol.setPreferredWidth(125);
        columnModel.addColumn(statusCol);

        TableColumn timeCol = new TableColumn();
        timeCol.setHeaderValue(Messages.get("DB2iTriggersModel.columnTime", "Time"));
        timeCol.setPreferredWidth(125);
        columnModel.addColumn(timeCol);

        TableColumn eventCol = new TableColumn();
        eventCol.setHeaderValue(Messages.get("DB2iTriggersModel.columnEvent", "Event"));
        eventCol.setPreferredWidth(125);
        columnModel.addColumn(eventCol);

        TableColumn enabledCol = new TableColumn();
        enabledCol.setHeaderValue(Messages.get("DB2iTriggersModel.columnEnabled", "Enabled"));
        enabledCol.setPreferredWidth(150);
        columnModel.addColumn(enabledCol);

        TableColumn createdCol = new TableColumn();
        createdCol.setHeaderValue(Messages.get("DB2iTriggersModel.columnCreated", "Created"));
        createdCol.setPreferredWidth(150);
        columnModel.addColumn(createdCol);
    }

    // private data members
    private ArrayList triggerRows = null;   // trigger object metadata
    /**
     * Set by beginLoad and cleared by endLoad.
     */
    private boolean loading = false;
    /**
     * Each instance loads its own copy of the icon reference.
     */
    private ImageIcon triggerIcon = EditorResources.getIcon("TREE_CONN_TRIGGERS");


    // constructors
    /** Constructor */
    public DB2iTriggersTableModel(ArrayList triggerRows)
    {
	// The superclass gets an array of empty names sized to the column count; real names come from
	// getColumnName.
	super(new String[columnModel.getColumnCount()], triggerRows);
        // getRowCount and getValueAt read this reference instead of the base class's copy.
        this.triggerRows = triggerRows;
    }


    // TableModel methods

    @Override
    public int getRowCount()
    {
	// A null list gives zero rows rather than throwing.
	int n = 0;
	if (triggerRows != null)
            n = triggerRows.size();
	return n;
    }

    @Override
    public Class getColumnClass(int column)
    {
	// Index 0 is the icon, 1–8 are strings and 9 is a Timestamp. Any other index returns null.
	if (column == 0)
	    return ImageIcon.class;

	if (column == 1)
	    return String.class;

	if (column == 2)
	    return String.class;

	if (column == 3)
	    return String.class;

	if (column == 4)
	    return String.class;

	if (column == 5)
	    return String.class;

	if (column == 6)
	    return String.class;

	if (column == 7)
	    return String.class;

	if (column == 8)
	    return String.class;

	if (column == 9)
	    return Timestamp.class;

	else
	    return null;
    }

    @Override
    public int getColumnCount()
    {
	// Ten, one per column added in the static block, which matches the header array given to the
	// superclass.
	return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
	// The cast relies on every header being set as a String; an index past 9 throws
	// ArrayIndexOutOfBoundsException from getColumn.
	return (String)columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
	// The model is read-only: no cell is editable, setValueAt ignores input and acceptEdit refuses
	// every edit.
	return false;
    }

    public Object getRowValue(Object rows, int row, int column)
    {
	 ArrayList list = (ArrayList)rows;
	 // A null list or an out-of-range row gives null, while an unknown column gives "". Each row
	 // must be a TriggerDef, or the cast throws ClassCastException.
	 if (list != null && row >= 0 && row < list.size())
	 {
	    TriggerDef triggerDef = (TriggerDef)list.get(row);

            // Column 0 returns the same icon for every row; columns 1 to 9 each return one
            // TriggerDef field.
            if (column == 0)
    	        return triggerIcon;

	    else if (column == 1)
                return triggerDef._schema;
	    else if (column == 2)
                return triggerDef._name;
            else if(column == 3)
                return triggerDef.catalog;
            else if (column == 4)
                return triggerDef.tableName;
            else if(column == 5)
                return triggerDef.status;
            else if(column == 6)
                return triggerDef.condition;
            else if(column == 7)
            return triggerDef.body;
            else if(column == 8)
                return triggerDef.enabled;
            else if(column == 9)
                return triggerDef.createTime;
            else
                return "";

	}
        else
            return null;
    }

    @Override
    public Object getValueAt(int row, int column)
    {
	// A null list returns null straight away; a non-null list leaves the row range check to
	// getRowValue.
	if (triggerRows != null)
	    return getRowValue(triggerRows, row, column);
	else
	    return null;
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
	// do nothing
    }

    /**
     * Refuses every value, consistent with isCellEditable and the empty setValueAt.
     */
    public boolean acceptEdit(int row, int column, Object value)
    {
	return false;
    }

    /** Invoked for load to be initiated */
    public void beginLoad()
    {
	// Stays true until endLoad runs.
	loading = true;
    }

    /** Invoked when load is complete */
    public void endLoad()
    {
	loading = false;
    }

    /**
     * @return a TableColumnModel that sets column widths and spacing.
     */
    @Override
    public TableColumnModel getColumnModel()
    {
	// Returns the shared static model, so width or order changes made through it affect every
	// table using this class.
	return columnModel;
    }
}
