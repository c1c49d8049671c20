/*
 * Shows a list of TableInfo2 entries as a read-only Swing table: an icon, the schema, the name and
 * further values for each table. The shared static column model gives the column count, headers
 * and widths. getValueAt passes the stored list to cellValue, which checks the row, casts the
 * element and picks a field by column index, sending two of the fields through
 * ValueUtils.nullToText. getColumnClass and cellValue both use literal indexes, and these must
 * follow the add order in the static block.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model listing TableInfo2 rows. Its column layout lives in one static column
 * model that every instance shares.
 */
public class NCTablesTableModel extends RowListTableModel {
    private static final int ICON_COLUMN = 0;
    private static final int OWNER_COLUMN = 1;
    private static final int NAME_COLUMN = 2;
    private static final int TYPE_COLUMN = 3;
    private static final int COMPRESS_LEVEL_COLUMN = 4;
    private static final int PARTITION_KEY_COLUMN = 5;
    private static final int EXTRA_COLUMN = 6;
    /**
     * Every instance shares this model, so a header change made through getColumnModel shows in
     * every table built from this class.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * Held by reference, so getRowCount follows later changes to the list, and null means no rows.
     */
    private ArrayList rows;
    private boolean loading;
    /**
     * Loaded in the constructor and returned for column 0 of every row.
     */
    private ImageIcon icon;
    
    static {
        // Columns are added in index order. The index constants and the cases in getColumnClass
        // and cellValue must keep the same order.
        columnModel = new DefaultTableColumnModel();
        TableColumn col1 = new TableColumn();
        // A one-space title leaves the icon column's header blank.
        col1.setHeaderValue(" ");
        col1.setPreferredWidth(20);
        columnModel.addColumn(col1);
        col1 = new TableColumn();
        col1.setHeaderValue(Messages.get("NCTablesModel.columnOwner", "Owner"));
        col1.setPreferredWidth(100);
        columnModel.addColumn(col1);
        col1 = new TableColumn();
        col1.setHeaderValue(Messages.get("NCTablesModel.columnName", "Name"));
        // The name column gets the widest preferred width, 225, and the rest take 20 to 200.
        col1.setPreferredWidth(225);
        columnModel.addColumn(col1);
        col1 = new TableColumn();
        col1.setHeaderValue(Messages.get("NCTablesModel.columnType", "Type"));
        col1.setPreferredWidth(100);
        columnModel.addColumn(col1);
        col1 = new TableColumn();
        col1.setHeaderValue(Messages.get("NCTablesModel.columnCompressLevel", "Compress Level"));
        col1.setPreferredWidth(100);
        columnModel.addColumn(col1);
        col1 = new TableColumn();
        col1.setHeaderValue(Messages.get("NCTablesModel.columnPartitionKey", "Partition Key"));
        col1.setPreferredWidth(200);
        columnModel.addColumn(col1);
    }
    
    public NCTablesTableModel(final ArrayList list) {
        // The superclass gets an array of null names sized to the column count. The displayed
        // names come from getColumnName instead.
        super(new String[NCTablesTableModel.columnModel.getColumnCount()], list);
        // rows is cleared here and then set from list at the end of the constructor, so it always
        // ends up holding the list that was passed in.
        this.rows = null;
        this.loading = false;
        // Looked up once for each instance rather than once for each cell.
        this.icon = EditorResources.getIcon("TREE_CONN_TABLES");
        this.rows = list;
    }
    
    @Override
    public int getRowCount() {
        // A null list counts as empty rather than failing.
        return (this.rows == null) ? 0 : this.rows.size();
    }
    
    @Override
    public Class getColumnClass(final int columnIndex) {
        // Stays null unless a case below matches.
        Class columnClass = null;
        // Indexes outside 0 to 6 match no case and return null.
        switch (columnIndex) {
            case 0: {
                columnClass = ImageIcon.class;
                break;
            }
            case 1: {
                columnClass = String.class;
                break;
            }
            case 2: {
                columnClass = String.class;
                break;
            }
            case 3: {
                columnClass = String.class;
                break;
            }
            case 4: {
                columnClass = String.class;
                break;
            }
            case 5: {
                columnClass = String.class;
                break;
            }
            case 6: {
                columnClass = String.class;
                break;
            }
        }
        return columnClass;
    }
    
    @Override
    public int getColumnCount() {
        // Comes from the shared model, so it equals the number of columns added in the static
        // block.
        return NCTablesTableModel.columnModel.getColumnCount();
    }
    
    @Override
    public String getColumnName(final int columnIndex) {
        // DefaultTableColumnModel.getColumn throws for an index past the added columns, so the
        // null check only covers a null entry.
        final TableColumn col = NCTablesTableModel.columnModel.getColumn(columnIndex);
        return (String)((col == null) ? null : col.getHeaderValue());
    }
    
    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // Always false, so JTable never opens a cell editor.
        return false;
    }
    
    /**
     * Returns null when o is not a List or the row index is out of range. An element that is not a
     * TableInfo2 throws ClassCastException.
     */
    public Object cellValue(final Object o, final int rowIndex, final int columnIndex) {
        // Also stays null for a column index that no case handles, such as -1.
        Object cellValue = null;
        if (o != null && o instanceof List) {
            final List rows = (List)o;
            if (rowIndex >= 0 && rowIndex < rows.size()) {
                final TableInfo2 table = (TableInfo2)rows.get(rowIndex);
                switch (columnIndex) {
                    case 0: {
                        // Every row gets the same icon instance.
                        cellValue = this.icon;
                        break;
                    }
                    case 1: {
                        // Columns 1 to 4 return the raw field, which may be null. Only columns 5
                        // and 6 go through nullToText.
                        cellValue = table._schema;
                        break;
                    }
                    case 2: {
                        cellValue = table._name;
                        break;
                    }
                    case 3: {
                        cellValue = table.blockCount;
                        break;
                    }
                    case 4: {
                        cellValue = table.nextExtent;
                        break;
                    }
                    case 5: {
                        cellValue = ValueUtils.nullToText(table.initialExtent);
                        break;
                    }
                    case 6: {
                        cellValue = ValueUtils.nullToText(table.pctFree);
                        break;
                    }
                }
            }
        }
        return cellValue;
    }
    
    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // cellValue checks for a null or non-List argument itself, so no check is needed here.
        return this.cellValue(this.rows, rowIndex, columnIndex);
    }
    
    /**
     * Edits are discarded, and isCellEditable already reports every cell as read-only.
     */
    @Override
    public void setValueAt(final Object o, final int n, final int n2) {
    }
    
    public boolean setCellValue(final int n, final int n2, final Object o) {
        // Reports every write as rejected, which matches isCellEditable.
        return false;
    }
    
    public void startLoading() {
        this.loading = true;
    }
    
    public void stopLoading() {
        this.loading = false;
    }
    
    @Override
    public TableColumnModel getColumnModel() {
        // Every instance returns the same static model.
        return NCTablesTableModel.columnModel;
    }
}
