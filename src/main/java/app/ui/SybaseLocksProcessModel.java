/*
 * Shows a list of TableInfo2 rows as a five-column read-only Swing table: an icon, a name, a
 * schema, the SchemaStrings.user label and an empty created cell. The static block at the end
 * fills one shared column model, and getColumnCount, getColumnName and getColumnModel all read
 * from it. getValueAt hands the stored list to getLockCellValue, which checks the row index, casts
 * the row and picks a field by column index. setValueAt and acceptsLockValue never take a value.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of TableInfo2 rows under lock headings. All instances share one static column
 * model.
 */
public class SybaseLocksProcessModel extends RowListTableModel {
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList locks = null;
    private boolean loading = false;
    private ImageIcon lockIcon;

    public SybaseLocksProcessModel(final ArrayList locks) {
        // The static block at the end of the class runs when the class is initialized, before any
        // constructor, so the count here is already 5. The array entries are null, and the names
        // come from columnModel.
        super(new String[SybaseLocksProcessModel.columnModel.getColumnCount()], locks);
        // These two lines repeat the field initializers. In the end locks is the list passed in.
        this.locks = null;
        this.loading = false;
        // Every row shows the same tables icon.
        this.lockIcon = EditorResources.getIcon("TREE_CONN_TABLES");
        this.locks = locks;
    }

    @Override
    public int getRowCount() {
        int rowCount = 0;
        // A null list gives zero rows, and getValueAt then returns null for every cell.
        if (this.locks != null) {
            rowCount = this.locks.size();
        }
        return rowCount;
    }

    /**
     * Five columns: the icon, then four strings. Any index past 4 returns null.
     */
    @Override
    public Class getColumnClass(final int n) {
        if (n == 0) {
            return ImageIcon.class;
        }
        if (n == 1) {
            return String.class;
        }
        if (n == 2) {
            return String.class;
        }
        if (n == 3) {
            return String.class;
        }
        if (n == 4) {
            return String.class;
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        return SybaseLocksProcessModel.columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(final int n) {
        // The cast holds because each header in the static block is a String. An index outside 0
        // to 4 throws from getColumn.
        return (String)SybaseLocksProcessModel.columnModel.getColumn(n).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(final int n, final int n2) {
        return false;
    }

    /**
     * Returns null for a null list or an out-of-range row. Type is always the user label. Created
     * and any unknown column are empty strings.
     */
    public Object getLockCellValue(final Object o, final int n, final int n2) {
        final ArrayList list = (ArrayList)o;
        if (list != null && n >= 0 && n < list.size()) {
            // An element that is not a TableInfo2 throws ClassCastException here.
            final TableInfo2 tableInfo2 = (TableInfo2)list.get(n);
            if (n2 == 0) {
                return this.lockIcon;
            }
            if (n2 == 1) {
                return tableInfo2._name;
            }
            if (n2 == 2) {
                return tableInfo2._schema;
            }
            if (n2 == 3) {
                return SchemaStrings.user;
            }
            if (n2 == 4) {
                return "";
            }
            return "";
        }
        return null;
    }

    @Override
    public Object getValueAt(final int n, final int n2) {
        if (this.locks != null) {
            return this.getLockCellValue(this.locks, n, n2);
        }
        return null;
    }

    /**
     * Edits are dropped; isCellEditable is always false.
     */
    @Override
    public void setValueAt(final Object o, final int n, final int n2) {
    }

    public boolean acceptsLockValue(final int n, final int n2, final Object o) {
        return false;
    }

    public void startLockLoading() {
        this.loading = true;
    }

    public void stopLockLoading() {
        this.loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // The one static model is returned to every instance, so a column change made through it
        // affects all of them.
        return SybaseLocksProcessModel.columnModel;
    }

    static {
        // The order of addColumn calls defines the indexes used by getColumnClass and
        // getLockCellValue. Keep the three in step.
        TableColumn tableColumn = new TableColumn();
        tableColumn.setHeaderValue(" ");
        // Preferred widths add up to 20+175+100+90+150 = 535 pixels.
        tableColumn.setPreferredWidth(20);
        SybaseLocksProcessModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("SybaseLocksProcessModel.columnName", "Name"));
        tableColumn.setPreferredWidth(175);
        SybaseLocksProcessModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("SybaseLocksProcessModel.columnOwner", "Owner"));
        tableColumn.setPreferredWidth(100);
        SybaseLocksProcessModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("SybaseLocksProcessModel.columnType", "Type"));
        tableColumn.setPreferredWidth(90);
        SybaseLocksProcessModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("SybaseLocksProcessModel.columnCreated", "Created"));
        tableColumn.setPreferredWidth(150);
        SybaseLocksProcessModel.columnModel.addColumn(tableColumn);
    }
}
