/*
 * Turns a list of IndexDefinition objects into a read-only Swing table showing an icon, the index
 * name, its table name and a label derived from objectId. The static block at the end of the class
 * builds one column model shared by all instances. getColumnCount, getColumnName and
 * getColumnModel all read from that model. getValueAt forwards the instance's list to
 * getCellValue, which checks the row range, casts the element and returns the field for the
 * column. Write calls are ignored, and startLoading and stopLoading only set a flag.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of index rows. All instances share one static column model, so header text and
 * widths are the same for every table.
 */
public class MyIndexesModel extends RowListTableModel {
    /**
     * Static initializers run in source order, so this model exists before the static block at the
     * bottom adds columns to it.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * Null means no rows. The constructor ends by storing the caller's list here.
     */
    private ArrayList indexes = null;
    private boolean loading = false;
    /**
     * Assigned in the constructor and returned for column 0 of every row.
     */
    private ImageIcon indexIcon;

    public MyIndexesModel(final ArrayList indexes) {
        // The header array is sized from the static column model. The static block has already
        // filled it by the time any constructor runs, so its length is 4.
        super(new String[MyIndexesModel.columnModel.getColumnCount()], indexes);
        this.indexes = null;
        this.loading = false;
        this.indexIcon = EditorResources.getIcon("TREE_CONN_INDEXES");
        // Stores the caller's list itself, not a copy, so rows added to it later are counted by
        // getRowCount.
        this.indexes = indexes;
    }

    @Override
    public int getRowCount() {
        // A null list counts as zero rows.
        int rowCount = 0;
        if (this.indexes != null) {
            rowCount = this.indexes.size();
        }
        return rowCount;
    }

    /**
     * Must match the column order built in the static block: the icon first, then three strings.
     * Any index past 3 returns null.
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
        return null;
    }

    @Override
    public int getColumnCount() {
        // Always 4, taken from the shared model.
        return MyIndexesModel.columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(final int n) {
        // The cast holds because the static block stores only String headers.
        return (String)MyIndexesModel.columnModel.getColumn(n).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(final int n, final int n2) {
        // Every cell is read-only, so a JTable never opens an editor.
        return false;
    }

    /**
     * Returns null for a null list or an out-of-range row. Columns other than 0 to 3 give an empty
     * string.
     */
    public Object getCellValue(final Object o, final int n, final int n2) {
        final ArrayList list = (ArrayList)o;
        if (list != null && n >= 0 && n < list.size()) {
            // An element that is not an IndexDefinition throws ClassCastException from this cast.
            final IndexDefinition indexDefinition = (IndexDefinition)list.get(n);
            if (n2 == 0) {
                return this.indexIcon;
            }
            if (n2 == 1) {
                // For example, with a two-element list, row 1 column 1 returns the second
                // element's name. Row 2 fails the range check and returns null.
                return indexDefinition.name;
            }
            if (n2 == 2) {
                return indexDefinition._tableName;
            }
            if (n2 == 3) {
                // The Unique column maps objectId 0 to no, 1 to yes, 2 to bitmap, 3 to full text
                // and 4 to generalized key. Any other value falls through to an empty string.
                if (indexDefinition.objectId == IndexDefinition.NONE) {
                    return SchemaStrings.no;
                }
                if (indexDefinition.objectId == IndexDefinition.UNIQUE) {
                    return SchemaStrings.yes;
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
            return "";
        }
        return null;
    }

    @Override
    public Object getValueAt(final int n, final int n2) {
        if (this.indexes != null) {
            // A null list gives null here without calling getCellValue.
            return this.getCellValue(this.indexes, n, n2);
        }
        return null;
    }

    /**
     * Edits are dropped; isCellEditable is always false.
     */
    @Override
    public void setValueAt(final Object o, final int n, final int n2) {
    }

    /**
     * Refuses every value, in line with isCellEditable.
     */
    public boolean acceptsValue(final int n, final int n2, final Object o) {
        return false;
    }

    /**
     * Only sets the flag. Rows and columns are untouched.
     */
    public void startLoading() {
        this.loading = true;
    }

    public void stopLoading() {
        this.loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // The shared static instance, so width or order changes made through it affect every table
        // using this class.
        return MyIndexesModel.columnModel;
    }

    static {
        // The order of addColumn calls defines the column indexes used by getColumnClass and
        // getCellValue. Adding or moving a column here must be mirrored in both.
        TableColumn tableColumn = new TableColumn();
        // The icon column gets a blank String header rather than null, so the cast in
        // getColumnName holds for index 0.
        tableColumn.setHeaderValue(" ");
        tableColumn.setPreferredWidth(20);
        MyIndexesModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("MyIndexesModel.columnName", "Name"));
        tableColumn.setPreferredWidth(225);
        MyIndexesModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("MyIndexesModel.columnTableName", "Table Name"));
        tableColumn.setPreferredWidth(140);
        MyIndexesModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("MyIndexesModel.columnUnique", "Unique"));
        tableColumn.setPreferredWidth(70);
        MyIndexesModel.columnModel.addColumn(tableColumn);
    }
}
