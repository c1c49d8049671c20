/*
 * Presents a list of IndexDefinition objects as a read-only, eleven-column Swing table model.
 * Headers and widths live in one static column model, built at class load and shared by every
 * instance, which getColumnCount, getColumnName and getColumnModel all read. getValueAt passes the
 * instance's list to valueAt, which picks an IndexDefinition field by column index, turns column
 * 6's objectId code into a display string and parses two text fields into Integers.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IndexTableModel extends RowListTableModel {
    /**
     * Built once in the static block and shared by every instance, so all tables using this model
     * see the same TableColumn objects, headers and widths.
     */
    private static final DefaultTableColumnModel indexColumnModel;
    private ArrayList indexes;
    private boolean updating;
    private ImageIcon treeIcon;

    static {
        // Columns are added in the order valueAt and getColumnClass number them, 0 to 10; adding,
        // removing or reordering one here shifts every index those methods rely on.
        indexColumnModel = new DefaultTableColumnModel();
        // Column 0 gets a blank header and a narrow 20-pixel width because it shows only the tree
        // icon.
        final TableColumn tableColumn = new TableColumn();
        tableColumn.setHeaderValue(" ");
        tableColumn.setPreferredWidth(20);
        IndexTableModel.indexColumnModel.addColumn(tableColumn);
        final TableColumn tableColumn2 = new TableColumn();
        tableColumn2.setHeaderValue(Messages.get("OraIndexesModel.columnIndexSchema", "Index Schema"));
        tableColumn2.setPreferredWidth(90);
        IndexTableModel.indexColumnModel.addColumn(tableColumn2);
        final TableColumn tableColumn3 = new TableColumn();
        tableColumn3.setHeaderValue(Messages.get("OraIndexesModel.columnIndexName", "Index Name"));
        tableColumn3.setPreferredWidth(175);
        IndexTableModel.indexColumnModel.addColumn(tableColumn3);
        final TableColumn tableColumn4 = new TableColumn();
        tableColumn4.setHeaderValue(Messages.get("OraIndexesModel.columnTableSchema", "Table Schema"));
        tableColumn4.setPreferredWidth(100);
        IndexTableModel.indexColumnModel.addColumn(tableColumn4);
        final TableColumn tableColumn5 = new TableColumn();
        tableColumn5.setHeaderValue(Messages.get("OraIndexesModel.columnTableName", "Table Name"));
        tableColumn5.setPreferredWidth(175);
        IndexTableModel.indexColumnModel.addColumn(tableColumn5);
        final TableColumn tableColumn6 = new TableColumn();
        tableColumn6.setHeaderValue(Messages.get("OraIndexesModel.columnStatus", "Status"));
        tableColumn6.setPreferredWidth(70);
        IndexTableModel.indexColumnModel.addColumn(tableColumn6);
        final TableColumn tableColumn7 = new TableColumn();
        tableColumn7.setHeaderValue(Messages.get("OraIndexesModel.columnUnique", "Unique"));
        tableColumn7.setPreferredWidth(70);
        IndexTableModel.indexColumnModel.addColumn(tableColumn7);
        final TableColumn tableColumn8 = new TableColumn();
        tableColumn8.setHeaderValue(Messages.get("OraIndexesModel.columnLevels", "Levels"));
        tableColumn8.setPreferredWidth(70);
        IndexTableModel.indexColumnModel.addColumn(tableColumn8);
        final TableColumn tableColumn9 = new TableColumn();
        tableColumn9.setHeaderValue(Messages.get("OraIndexesModel.columnDistinctKeys", "Distinct Keys"));
        tableColumn9.setPreferredWidth(100);
        IndexTableModel.indexColumnModel.addColumn(tableColumn9);
        final TableColumn tableColumn10 = new TableColumn();
        tableColumn10.setHeaderValue(Messages.get("OraIndexesModel.columnTablespace", "Tablespace"));
        tableColumn10.setPreferredWidth(70);
        IndexTableModel.indexColumnModel.addColumn(tableColumn10);
        final TableColumn tableColumn11 = new TableColumn();
        tableColumn11.setHeaderValue(Messages.get("OraIndexesModel.columnPartitioned", "Partitioned"));
        tableColumn11.setPreferredWidth(70);
        IndexTableModel.indexColumnModel.addColumn(tableColumn11);
    }

    public IndexTableModel(final ArrayList indexes) {
        // Passes a String array holding one null per column, eleven in all; this class answers
        // getColumnName itself from the shared headers.
        super(new String[IndexTableModel.indexColumnModel.getColumnCount()], indexes);
        this.indexes = null;
        this.updating = false;
        this.treeIcon = EditorResources.getIcon("TREE_CONN_INDEXES");
        this.indexes = indexes;
    }

    @Override
    public int getRowCount() {
        // A null list gives zero rows, so the table shows empty rather than failing.
        int size = 0;
        if (this.indexes != null) {
            size = this.indexes.size();
        }
        return size;
    }

    @Override
    public Class getColumnClass(final int n) {
        // Columns 7 and 8 report Integer because valueAt parses them into numbers, which lets
        // JTable use its numeric renderer; column 0 reports ImageIcon so the icon is drawn rather
        // than its text.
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
        if (n == 5) {
            return String.class;
        }
        if (n == 6) {
            return String.class;
        }
        if (n == 7) {
            return Integer.class;
        }
        if (n == 8) {
            return Integer.class;
        }
        if (n == 9) {
            return String.class;
        }
        if (n == 10) {
            return String.class;
        }
        // Any index outside 0 to 10 has no declared class and gets null.
        return null;
    }

    @Override
    public int getColumnCount() {
        return IndexTableModel.indexColumnModel.getColumnCount();
    }

    @Override
    public String getColumnName(final int n) {
        // An index outside the eleven columns makes the column model throw rather than return
        // null.
        return (String) IndexTableModel.indexColumnModel.getColumn(n).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(final int n, final int n2) {
        // No cell is editable, so JTable never opens an editor and setValueAt has nothing to
        // store.
        return false;
    }

    /**
     * Returns the cell value of row n and column n2; "" for unknown columns or uniqueness codes.
     */
    public Object valueAt(final Object o, final int n, final int n2) {
        // The list comes in as an argument, so getValueAt passes its own; a null list or a row
        // index out of range yields null, not an exception.
        final ArrayList list = (ArrayList) o;
        if (list == null || n < 0 || n >= list.size()) {
            return null;
        }
        final IndexDefinition indexDefinition = (IndexDefinition) list.get(n);
        // Column 0 returns the same shared icon for every row.
        if (n2 == 0) {
            return this.treeIcon;
        }
        if (n2 == 1) {
            return indexDefinition._schema;
        }
        if (n2 == 2) {
            return indexDefinition.name;
        }
        if (n2 == 3) {
            return indexDefinition.displayName;
        }
        if (n2 == 4) {
            return indexDefinition._tableName;
        }
        if (n2 == 5) {
            return indexDefinition.status;
        }
        if (n2 == 6) {
            // Column 6 maps the row's objectId code to a display string; codes 3 and 4 are
            // compared as literals, and any other code falls through to the final return.
            if (indexDefinition.objectId == IndexDefinition.NONE) {
                return SchemaStrings.no;
            }
            if (indexDefinition.objectId == IndexDefinition.UNIQUE) {
                return SchemaStrings.unique;
            }
            if (indexDefinition.objectId == IndexDefinition.BITMAP) {
                return SchemaStrings.bitmap;
            }
            if (indexDefinition.objectId == 3) {
                return SchemaStrings.fullText;
            }
            if (indexDefinition.objectId == 4) {
                return SchemaStrings.generalizedKey;
            }
        }
        else {
            if (n2 == 7) {
                Integer n3 = null;
                try {
                    // Column 7 parses whereClause as a decimal integer: "12" gives 12, while null,
                    // blank or "12.5" throw NumberFormatException, which is swallowed so the cell
                    // is null.
                    n3 = Integer.valueOf(indexDefinition.whereClause);
                }
                catch (final Exception ex) {}
                return n3;
            }
            if (n2 == 8) {
                Integer n4 = null;
                try {
                    // Column 8 parses sqlText the same way, so a non-numeric value shows as an
                    // empty cell rather than an error.
                    n4 = Integer.valueOf(indexDefinition.sqlText);
                }
                catch (final Exception ex2) {}
                return n4;
            }
            if (n2 == 9) {
                return indexDefinition.ownerName;
            }
            if (n2 == 10) {
                return indexDefinition.comments;
            }
        }
        return "";
    }

    @Override
    public Object getValueAt(final int n, final int n2) {
        // Returns null for every cell when no list was given.
        if (this.indexes != null) {
            return this.valueAt(this.indexes, n, n2);
        }
        return null;
    }

    /**
     * Writes are ignored; the model never changes a row.
     */
    @Override
    public void setValueAt(final Object o, final int n, final int n2) {
    }

    public boolean isEditableValue(final int n, final int n2, final Object o) {
        return false;
    }

    public void beginUpdate() {
        this.updating = true;
    }

    public void endUpdate() {
        this.updating = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // Returns the shared static model itself, so resizing a column in one table changes it for
        // every other table built on this model.
        return IndexTableModel.indexColumnModel;
    }
}
