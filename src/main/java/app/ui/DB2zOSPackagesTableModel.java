/*
 * Supplies a read-only Swing table model that lists database packages, one row per element of the
 * list given to the constructor. A single static column model, shared by every instance, defines
 * six columns: an icon, schema, name, program schema, program name and creation time.
 * getColumnCount, getColumnName and getColumnClass all follow that column order. getValueAt hands
 * the stored list to cellValue, which casts the row's element to DbPackage and picks a field by
 * column index.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2zOSPackagesTableModel extends RowListTableModel
{
    /**
     * Built once in the static block and shared by every instance, so the column order set here is
     * the index order that getColumnClass and cellValue rely on.
     */
    private static final DefaultTableColumnModel columnModel;
    static
    {
        columnModel = new DefaultTableColumnModel();
        {
            TableColumn column = new TableColumn();
            // The first column holds only the package icon, so it has a blank header and a narrow
            // width of 20.
            column.setHeaderValue(" ");
            column.setPreferredWidth(20);
            columnModel.addColumn(column);
        }
        {
            TableColumn column = new TableColumn();
            column.setHeaderValue(Messages.get("DB2zOSPackagesModel.columnSchema", "Schema"));
            column.setPreferredWidth(100);
            columnModel.addColumn(column);
        }
        {
            TableColumn column = new TableColumn();
            column.setHeaderValue(Messages.get("DB2zOSPackagesModel.columnName", "Name"));
            column.setPreferredWidth(175);
            columnModel.addColumn(column);
        }
        {
            TableColumn column = new TableColumn();
            column.setHeaderValue(Messages.get("DB2zOSPackagesModel.columnProgramSchema", "Program Schema"));
            column.setPreferredWidth(100);
            columnModel.addColumn(column);
        }
        {
            TableColumn column = new TableColumn();
            column.setHeaderValue(Messages.get("DB2zOSPackagesModel.columnProgramName", "Program Name"));
            column.setPreferredWidth(150);
            columnModel.addColumn(column);
        }
        {
            TableColumn column = new TableColumn();
            column.setHeaderValue(Messages.get("DB2zOSPackagesModel.columnCreated", "Created"));
            column.setPreferredWidth(150);
            columnModel.addColumn(column);
        }
    }

    private ArrayList packages = null;
    private boolean busy = false;
    private ImageIcon packageIcon = EditorResources.getIcon("TREE_CONN_PACKAGE");

    public DB2zOSPackagesTableModel(ArrayList packages)
    {

        // The superclass receives an array of nulls sized to the column count; visible headers
        // come from the getColumnName override instead.
        super(new String[columnModel.getColumnCount()], packages);
        // Keeps its own reference so the row count and the cell values read the same list.
        this.packages = packages;
    }

    public int getRowCount()
    {
        // A null list gives zero rows rather than an exception.
        int rowCount = 0;
        if (packages != null)
        {
            rowCount = packages.size();
        }
        return rowCount;
    }

    public Class getColumnClass(int columnIndex)
    {
        // Indexes 0 to 5 match the column model order; any other index gives null.
        if (columnIndex == 0) { return ImageIcon.class; }
        if (columnIndex == 1) { return String.class; }
        if (columnIndex == 2) { return String.class; }
        if (columnIndex == 3) { return String.class; }
        if (columnIndex == 4) { return String.class; }
        if (columnIndex == 5) { return Timestamp.class; }
        return null;
    }

    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int columnIndex)
    {
        return (String) columnModel.getColumn(columnIndex).getHeaderValue();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public Object cellValue(Object o, int row, int column)
    {
        // A null list or an out-of-range row returns null, while an in-range row with a column
        // past 5 returns an empty string.
        ArrayList cs = (ArrayList) o;
        if (cs != null && row >= 0 && row < cs.size())
        {
            DbPackage dbPackage = (DbPackage) cs.get(row);
            // Every row shows the same icon, loaded once per model.
            if (column == 0) { return packageIcon; }
            if (column == 1) { return dbPackage._schema; }
            if (column == 2) { return dbPackage.packageName; }
            // The "Program Schema" column shows specOwner and the "Program Name" column shows
            // bodyOwner.
            if (column == 3) { return dbPackage.specOwner; }
            if (column == 4) { return dbPackage.bodyOwner; }
            if (column == 5) { return dbPackage.createTime; }
            return "";
        }
        else
        {
            return null;
        }

    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (packages != null) { return cellValue(packages, rowIndex, columnIndex); }
        return null;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {

    }

    public boolean acceptsValue(int rowIndex, int columnIndex, Object value)
    {
        return false;
    }

    /**
     * Sets the busy flag.
     */
    public void setBusy()
    {
        busy = true;
    }

    /**
     * Clears the busy flag.
     */
    public void clearBusy()
    {
        busy = false;
    }

    /**
     * This is the shared static instance, so a change made through it reaches every table built
     * from any instance.
     */
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }

  
}
