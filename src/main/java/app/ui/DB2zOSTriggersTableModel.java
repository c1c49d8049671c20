/*
 * Presents a list of TriggerDef rows as a read-only ten-column table for the triggers content
 * view. The static columnModel, filled once when the class loads, supplies the column count,
 * headers and widths. getColumnClass and cellValue map the same ten indexes to a type and to a
 * TriggerDef field. getValueAt hands the list stored by the constructor to cellValue, so a null
 * list gives zero rows and null cells. startLoading and stopLoading only toggle the loading flag.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table Model for triggers
 */
public class DB2zOSTriggersTableModel extends RowListTableModel
{
    /*
     * names of columns 
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    static {
        // Ten shared columns. Their index order must match getColumnClass and cellValue.
        TableColumn col;
        // Index 0 has a blank header and a 20px width, and holds the triggers icon.
        col = new TableColumn(); col.setHeaderValue(" "); col.setPreferredWidth(20); columnModel.addColumn(col);
        col = new TableColumn(); col.setHeaderValue(Messages.get("DB2zOSTriggersModel.columnSchema", "Schema")); col.setPreferredWidth(100); columnModel.addColumn(col);
        col = new TableColumn(); col.setHeaderValue(Messages.get("DB2zOSTriggersModel.columnName", "Name")); col.setPreferredWidth(125); columnModel.addColumn(col);
        // Index 3, filled from the catalog field.
        col = new TableColumn(); col.setHeaderValue(Messages.get("DB2zOSTriggersModel.columnTableSchema", "Table Schema")); col.setPreferredWidth(100); columnModel.addColumn(col);
        col = new TableColumn(); col.setHeaderValue(Messages.get("DB2zOSTriggersModel.columnTableName", "Table Name")); col.setPreferredWidth(125); columnModel.addColumn(col);
        col = new TableColumn(); col.setHeaderValue(Messages.get("DB2zOSTriggersModel.columnStatus", "Status")); col.setPreferredWidth(125); columnModel.addColumn(col);
        // Index 6, filled from the condition field.
        col = new TableColumn(); col.setHeaderValue(Messages.get("DB2zOSTriggersModel.columnTime", "Time")); col.setPreferredWidth(125); columnModel.addColumn(col);
        // Index 7, filled from the body field.
        col = new TableColumn(); col.setHeaderValue(Messages.get("DB2zOSTriggersModel.columnEvent", "Event")); col.setPreferredWidth(125); columnModel.addColumn(col);
        col = new TableColumn(); col.setHeaderValue(Messages.get("DB2zOSTriggersModel.columnEnabled", "Enabled")); col.setPreferredWidth(150); columnModel.addColumn(col);
        // Index 9, the only Timestamp column, filled from createTime.
        col = new TableColumn(); col.setHeaderValue(Messages.get("DB2zOSTriggersModel.columnCreated", "Created")); col.setPreferredWidth(150); columnModel.addColumn(col);
    }
    
    /*
     * data 
     */
    private ArrayList rows = null;
    /** is currently loading data */
    private boolean loading = false;

    /*
     * other data
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_TRIGGERS");

    /**
     * iq is the row list; it goes both to the superclass and to the rows field.
     */
    public DB2zOSTriggersTableModel(ArrayList iq) 
    {
        // The base class gets a name array sized from the shared model and holding only nulls.
        // Visible names come from getColumnName.
        super(new String[columnModel.getColumnCount()], iq);
        // getRowCount and getValueAt read this list; null means an empty table.
        rows = iq;
    }
    
    public int getRowCount()
    {
        int count = 0;
        if (rows != null)
            count = rows.size();
        return count;
    }

    /**
     * Column 0 is the icon, column 9 a Timestamp, and 1 to 8 are strings. Any other index gives
     * null.
     */
    public Class getColumnClass(int col)
    {
        if (col == 0)
            return ImageIcon.class;
        else if (col == 1)
            return String.class;
        else if (col == 2)
            return String.class;
        else if (col == 3)
            return String.class;
        else if (col == 4)
            return String.class;
        else if (col == 5)
            return String.class;
        else if (col == 6)
            return String.class;
        else if (col == 7)
            return String.class;
        else if (col == 8)
            return String.class;
        else if (col == 9)
            return Timestamp.class;
        // Negative indexes and indexes above 9 land here.
        return null;
    }

    public int getColumnCount()
    {
        // Always 10, from the static block.
        return columnModel.getColumnCount();
    }

    public String getColumnName(int col)
    {
        // getColumn throws for an index outside 0 to 9.
        return (String)columnModel.getColumn(col).getHeaderValue();
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    /**
     * obj must be the row list. Rows out of range give null, and unknown columns give an empty
     * string.
     */
    public Object cellValue(Object obj, int r, int col)
    {
        ArrayList list = (ArrayList)obj;
        // Stays null when the list is null or r is out of range, because the branch below runs
        // only for a valid row.
        Object value = null;
        if (list != null && r >= 0 && r < list.size()) 
        {
            // Elements must be TriggerDef; any other type fails the cast.
            TriggerDef tgr = (TriggerDef)list.get(r);
            // Table Schema is filled from catalog, Time from condition and Event from body. Keep
            // the headers in step if these fields change.
            if (col == 0)
                value = icon;
            else if (col == 1)
                value = tgr._schema;
            else if (col == 2)
                value = tgr._name;
            else if (col == 3)
                value = tgr.catalog;
            else if (col == 4)
                value = tgr.tableName;
            else if (col == 5)
                value = tgr.status;
            else if (col == 6)
                value = tgr.condition;
            else if (col == 7)
                value = tgr.body;
            else if (col == 8)
                value = tgr.enabled;
            else if (col == 9)
                value = tgr.createTime;
            else
                value = "";
        }
        return value;
    }

    /**
     * Returns null when the model was built with a null list.
     */
    public Object getValueAt(int r, int col)
    {
        if (rows != null) {
            return cellValue(rows, r, col);
        }
        return null;
    }
    
    public void setValueAt(Object obj, int r, int col)
    {
    }
    
    public boolean canSetValueAt(int r, int col, Object obj)
    {
        // No value is accepted for any cell.
        return false;
    }
    
    public void startLoading()
    {
        // Only sets the flag; no rows change.
        loading = true;
    }
    
    public void stopLoading()
    {
        loading = false;
    }
    
    /**
     * The static model is shared, so every instance has the same columns and widths.
     */
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }
    
}
