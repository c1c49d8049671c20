package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *  Table model for trigger nodes
 */
public class TriggerTableModel extends RowListTableModel {
    /**
     * Shared by every instance and filled once by the static block below. The column order set
     * there fixes the indices used by getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList triggerRows = null;
    private boolean loading = false;
    private ImageIcon connectorIcon = 
            EditorResources.getIcon("TREE_CONN_TRIGGERS");
    
    static {
        // Six columns, in this order: icon, owner, name, table owner, table name, event. The
        // widths are only preferred sizes.
        TableColumn col;
        col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(
            Messages.get("MyTriggersModel.columnOwner", "Owner"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(
            Messages.get("MyTriggersModel.columnName", "Name"));
        col.setPreferredWidth(125);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(
            Messages.get("MyTriggersModel.columnTableOwner", "Table Owner"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(
            Messages.get("MyTriggersModel.columnTableName", "Table Name"));
        col.setPreferredWidth(125);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(
            Messages.get("MyTriggersModel.columnEvent", "Event"));
        col.setPreferredWidth(125);
        columnModel.addColumn(col);
    }
    
    /** Creates a new instance of TriggerTableModel */
    public TriggerTableModel(ArrayList rows) {
        // The superclass gets an array of null names sized to the column count. Names are served
        // by getColumnName from the shared column model instead.
        super(new String[columnModel.getColumnCount()], rows);
        triggerRows = rows;
    }
    
    /**
     *  Returns the number of available rows
     */
    @Override
    public int getRowCount() {
        // A null row list reads as an empty table.
        int count = 0;
        if (triggerRows != null)
            count = triggerRows.size();
        return count;
    }
    
    /**
     *  Returns the class for the given column
     */
    @Override
    public Class getColumnClass(int column) {
        // Column 0 is typed as an icon so the table draws it as an image. Columns 1 to 5 are text,
        // and any other index gives null.
        if (column == 0)
            return ImageIcon.class;
        else if (column == 1)
            return String.class;
        else if (column == 2)
            return String.class;
        else if (column == 3)
            return String.class;
        else if (column == 4)
            return String.class;
        else if (column == 5)
            return String.class;
        else return null;
    }
    
    /**
     *  Returns the number of available columns
     */
    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }
    
    /**
     *  Returns the name of the given column
     */
    @Override
    public String getColumnName(int column) {
        return (String)columnModel.getColumn(column).getHeaderValue();
    }
    
    /**
     *  Returns whether the given cell is editable
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
    
    /**
     *  Gets the value for the given cell in the given data set.
     */
    public Object getCellValue(Object data, int row, int column) {
        // A null list or an out-of-range row gives null rather than throwing. Every row must be a
        // TriggerDef or the cast fails.
        ArrayList rows = (ArrayList)data;
        if (rows == null || row < 0 || row >= rows.size())
            return null;
        TriggerDef def = (TriggerDef)rows.get(row);
        // Column 3 reads catalog and column 5 reads body. An unknown column gives "" here but null
        // from getColumnClass.
        if (column == 0)
            return connectorIcon;
        else if (column == 1)
            return def._schema;
        else if (column == 2)
            return def._name;
        else if (column == 3)
            return def.catalog;
        else if (column == 4)
            return def.tableName;
        else if (column == 5)
            return def.body;
        else return "";
    }
    
    /**
     *  Returns the cell value at the given row and column.
     */
    @Override
    public Object getValueAt(int row, int column) {
        if (triggerRows != null)
            return getCellValue(triggerRows, row, column);
        return null;
    }
    
    /**
     *  Sets the value for the given cell
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
    }
    
    /**
     *  Determines whether the given cell is settable
     */
    public boolean isSettable(int row, int column, Object data) {
        return false;
    }
    
    /**
     *  Marks this model as loading.
     */
    public void beginLoad() {
        loading = true;
    }
    
    /**
     *  Marks this model as no longer loading.
     */
    public void endLoad() {
        loading = false;
    }
    
    /**
     * Returns the static model, so every table using this class shares one set of column widths
     * and one column order.
     */
    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
