/*
 * Read-only Swing table model that shows one row per entry of a list of TableColumn2 objects
 * across eleven fixed columns. A single static column model supplies the headers, preferred widths
 * and column count for every instance. getColumnClass and cellValue both switch on the same column
 * indexes, so the three must stay in step. getValueAt passes the current row list to cellValue,
 * which picks one field of the row object for each column. Every edit path is a no-op.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class DerbyColumnsTableModel extends RowListTableModel {
    private static final DefaultTableColumnModel columnModel;
    private ArrayList rows;
    private boolean loading;
    private ImageIcon icon;
    
    static {
        // Built once for the class and shared by all instances; the order of the columns added
        // here fixes the index that getColumnClass and cellValue use for each one.
        columnModel = new DefaultTableColumnModel();
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DerbyColumnsModel.columnName", "Name"));
        col.setPreferredWidth(175);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DerbyColumnsModel.columnDataType", "Data Type"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DerbyColumnsModel.columnLength", "Length"));
        col.setPreferredWidth(60);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DerbyColumnsModel.columnPrecision", "Precision"));
        col.setPreferredWidth(60);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DerbyColumnsModel.columnScale", "Scale"));
        col.setPreferredWidth(60);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DerbyColumnsModel.columnNulls", "Nulls"));
        col.setPreferredWidth(50);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DerbyColumnsModel.columnDefault", "Default"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DerbyColumnsModel.columnGenerated", "Generated"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DerbyColumnsModel.columnIdentitySeed", "Identity Seed"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DerbyColumnsModel.columnIdentityIncr", "Identity Increment"));
        col.setPreferredWidth(120);
        columnModel.addColumn(col);
    }
    
    public DerbyColumnsTableModel(final ArrayList list) {
        // The superclass receives an array of null names sized to the column count, eleven here;
        // headers come from the static column model instead.
        super(new String[DerbyColumnsTableModel.columnModel.getColumnCount()], list);
        this.rows = null;
        this.loading = false;
        this.icon = EditorResources.getIcon("TREE_CONN_COLUMN");
        // rows is first cleared and then set to the given list, so a null list leaves the model
        // with zero rows rather than failing.
        this.rows = list;
    }
    
    @Override
    public int getRowCount() {
        // A missing row list is reported as an empty table.
        return (this.rows != null) ? this.rows.size() : 0;
    }
    
    @Override
    public Class getColumnClass(final int columnIndex) {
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
            return Integer.class;
        }
        if (columnIndex == 4) {
            return Integer.class;
        }
        if (columnIndex == 5) {
            return Integer.class;
        }
        if (columnIndex == 6) {
            return String.class;
        }
        if (columnIndex == 7) {
            return String.class;
        }
        if (columnIndex == 8) {
            return String.class;
        }
        if (columnIndex == 9) {
            return String.class;
        }
        if (columnIndex == 10) {
            return String.class;
        }
        return null;
    }
    
    @Override
    public int getColumnCount() {
        return DerbyColumnsTableModel.columnModel.getColumnCount();
    }
    
    @Override
    public String getColumnName(final int index) {
        return (String)DerbyColumnsTableModel.columnModel.getColumn(index).getHeaderValue();
    }
    
    /**
     * Every cell is read-only, which matches the empty setValueAt and setCellValue below.
     */
    @Override
    public boolean isCellEditable(final int n, final int n2) {
        return false;
    }
    
    /**
     * Takes the row list as a parameter, so getValueAt can pass the model's list through. An
     * out-of-range row, or a null list, yields null before any cast. Each row must be a
     * TableColumn2, or the cast fails.
     */
    public Object cellValue(final Object o, final int rowIndex, final int columnIndex) {
        final ArrayList list = (ArrayList)o;
        if (list == null || rowIndex < 0 || rowIndex >= list.size()) {
            return null;
        }
        final TableColumn2 tableColumn2 = (TableColumn2)list.get(rowIndex);
        if (columnIndex == 0) {
            // The same icon instance is returned for every row.
            return this.icon;
        }
        if (columnIndex == 1) {
            return tableColumn2._name;
        }
        if (columnIndex == 2) {
            return tableColumn2.dataType;
        }
        if (columnIndex == 3) {
            Integer value = null;
            try {
                // Any exception thrown by the conversion is swallowed, leaving the cell null
                // (shown empty) rather than breaking the table render; precision and scale below
                // follow the same pattern.
                value = Integer.valueOf(tableColumn2.typeLength);
            }
            catch (Exception ex) {}
            return value;
        }
        if (columnIndex == 4) {
            Integer value = null;
            try {
                value = Integer.valueOf(tableColumn2.numericPrecision);
            }
            catch (Exception ex2) {}
            return value;
        }
        if (columnIndex == 5) {
            Integer value = null;
            try {
                value = Integer.valueOf(tableColumn2.numericScale);
            }
            catch (Exception ex3) {}
            return value;
        }
        if (columnIndex == 6) {
            return tableColumn2._nullable;
        }
        if (columnIndex == 7) {
            return tableColumn2.defaultValue;
        }
        if (columnIndex == 8) {
            return tableColumn2.generation;
        }
        if (columnIndex == 9) {
            return tableColumn2.identityStart;
        }
        if (columnIndex == 10) {
            return tableColumn2.identityIncrement;
        }
        // An unknown column gives an empty string here, while getColumnClass returns null for the
        // same index.
        return "";
    }
    
    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        if (this.rows != null) {
            // With no row list, every cell is null; otherwise the lookup and bounds checks happen
            // in cellValue.
            return this.cellValue(this.rows, rowIndex, columnIndex);
        }
        return null;
    }
    
    @Override
    public void setValueAt(final Object o, final int n, final int n2) {
    }
    
    public boolean setCellValue(final int n, final int n2, final Object o) {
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
        // Returns the shared static model, so changing a header or width through one instance
        // changes it for every DerbyColumnsTableModel.
        return DerbyColumnsTableModel.columnModel;
    }
}
