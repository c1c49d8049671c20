/*
 * Presents a list of TableInfo2 rows as a read-only Swing table with an icon, schema, name and
 * update time. The static column model is built once when the class loads and is shared by every
 * instance, and it also supplies column names and the column count. getValueAt hands the stored
 * list to getCellValue, which range-checks the row and maps the column index to a field. The
 * index-to-type mapping in getColumnClass must agree with what getCellValue returns. startLoading
 * and stopLoading only set the loading flag.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model of TableInfo2 rows with four columns: icon, schema, name and last modified.
 */
public class DB2iTablesModel extends RowListTableModel
{
    /**
     * Declared without an initializer and assigned in the static block, so it exists before any
     * instance is built.
     */
    private static final DefaultTableColumnModel COLUMNS;

    static {
        TableColumn iconColumn = new TableColumn();
        // The icon column's header is a single space.
        iconColumn.setHeaderValue(" ");
        iconColumn.setPreferredWidth(20);

        // Only the order of addColumn calls matters here: the icon column becomes index 0 even
        // though it was built first.
        COLUMNS = new DefaultTableColumnModel();
        COLUMNS.addColumn(iconColumn);

        TableColumn schemaColumn = new TableColumn();
        schemaColumn.setHeaderValue(Messages.get("DB2iTablesModel.columnSchema", "Schema"));
        schemaColumn.setPreferredWidth(100);
        COLUMNS.addColumn(schemaColumn);

        TableColumn nameColumn = new TableColumn();
        nameColumn.setHeaderValue(Messages.get("DB2iTablesModel.columnName", "Name"));
        nameColumn.setPreferredWidth(225);
        COLUMNS.addColumn(nameColumn);

        TableColumn createdColumn = new TableColumn();
        createdColumn.setHeaderValue(Messages.get("DB2iTablesModel.columnLastModified", "Last Modified"));
        createdColumn.setPreferredWidth(150);
        COLUMNS.addColumn(createdColumn);
    }

    private ArrayList tables = null;
    private boolean loading = false;
    private ImageIcon tableIcon;

    public DB2iTablesModel(ArrayList list) {
        // The superclass receives one null name per column, while getColumnName reads the names
        // from COLUMNS.
        super(new String[COLUMNS.getColumnCount()], list);
        // Each instance fetches its own icon reference, and getCellValue returns it for every
        // row's column 0.
        tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");
        this.tables = list;
    }

    @Override
    public int getRowCount()
    {
        if (tables != null) {
            return tables.size();
        }
        // A null list gives zero rows.
        return 0;
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
        // Need to return icon class if this is the icon column
        if (columnIndex == 0) {
            return ImageIcon.class;
        }
        if (columnIndex == 1) {
            return String.class;
        }
        if (columnIndex == 2) {
            return String.class;
        }
        if (columnIndex == 3) {
            return Timestamp.class;
        }

        // A column past 3 reports a null class.
        return null;
    }

    @Override
    public int getColumnCount()
    {
        return COLUMNS.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        // An index outside 0 to 3 makes getColumn throw ArrayIndexOutOfBoundsException instead of
        // returning null.
        return (String) COLUMNS.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * userData must be an ArrayList of TableInfo2. An out-of-range row gives null, and a column
     * past 3 on a valid row gives "".
     */
    public Object getCellValue(Object userData, int rowIndex, int columnIndex)
    {
        ArrayList list = (ArrayList) userData;

        if (list != null) {
            if ((rowIndex >= 0) && (rowIndex < list.size())) {
                // Every element must be a TableInfo2, or this cast throws ClassCastException.
                TableInfo2 info = (TableInfo2) list.get(rowIndex);

                if (columnIndex == 0) {
                    return tableIcon;
                }
                if (columnIndex == 1) {
                    return info._schema;
                }

                if (columnIndex == 2) {
                    return info._name;
                }
                if (columnIndex == 3) {
                    // updateTime feeds the Last Modified column, matching the Timestamp class that
                    // getColumnClass reports for index 3.
                    return info.updateTime;
                }
                return "";
            }
        }

        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (tables != null) {
            // A null list returns null without calling getCellValue; otherwise that method does
            // the range check.
            return getCellValue(tables, rowIndex, columnIndex);
        }

        return null;
    }

    /**
     * Writes are ignored, which matches isCellEditable always returning false.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    }

    /**
     * Refuses every edit whatever userData holds, in line with isCellEditable.
     */
    public boolean isCellEditableAt(int rowIndex, int columnIndex, Object userData)
    {
        return false;
    }

    /**
     * The flag stays true until stopLoading is called.
     */
    public void startLoading()
    {
        this.loading = true;
    }

    public void stopLoading()
    {
        this.loading = false;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return COLUMNS;
    }
}
