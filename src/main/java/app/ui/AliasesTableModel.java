/*
 * Supplies a read-only Swing table model that lists aliases, one SynonymInfo per row, shown as an
 * icon followed by owner, name, object owner and object name. Column headers and widths are built
 * once in a static column model shared by every instance, and getColumnCount and getColumnName
 * read from it. getValueAt hands the row list to getCellValue, which checks the row bounds and
 * maps each column index to a SynonymInfo field. Edits are dropped and no cell is editable.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AliasesTableModel extends RowListTableModel {

    /**
     * Filled by the static initializer and shared across instances; its column count (5) also
     * sizes the header array passed to the super constructor.
     */
    private final static DefaultTableColumnModel columnModel;
    /**
     * Same list object given to the super constructor; while null the table has 0 rows and every
     * cell is null.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    /**
     * One icon per model instance, returned for column 0 of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_SYNONYM");
    static {
        // The column order here must match the indexes used in getColumnClass and getCellValue: 0
        // icon, 1 owner, 2 name, 3 object owner, 4 object name.
        columnModel = new DefaultTableColumnModel();
        TableColumn col;

        col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2iAliasesModel.columnOwner", "Owner")); // Owner
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2iAliasesModel.columnName", "Name")); // Name
        col.setPreferredWidth(175);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2iAliasesModel.columnObjectOwner", "Object Owner")); // Object Owner
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue( Messages.get("DB2iAliasesModel.columnObjectName", "Object Name")); //Object Name
        col.setPreferredWidth(175);
        columnModel.addColumn(col);
    }

    public int getRowCount() {
        int n = 0;
        if (rows != null) {
            n = rows.size();
        }
        return n;

    }

    /**
     * JTable uses this type to choose a renderer, so ImageIcon makes column 0 draw the icon rather
     * than its text; indexes above 4 give null.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case 0: // image
                return ImageIcon.class;
            case 1: // owner
                return String.class;
            case 2: // name
                return String.class;
            case 3: // object owner
                return String.class;
            case 4: // object name
                return String.class;
            default:
                return null;
        }
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int col) {
        // Reading the header back from the shared column model keeps names in step with the static
        // initializer; an index outside 0..4 throws from getColumn.
        return (String) columnModel.getColumn(col).getHeaderValue();
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

     /**
      * Works on the list passed in rather than the field; returns null for a null list or a row
      * outside 0..size-1 (row 3 of a 3-element list is null), and each element must be a
      * SynonymInfo or the cast throws.
      */
     public Object getCellValue(Object rows, int row, int col) {
        ArrayList rows2 = (ArrayList)rows;
        if (rows2 == null || row < 0 || row >= rows2.size()) {
            return null;
        }
        SynonymInfo synonym = (SynonymInfo)rows2.get(row);
        switch (col) {
            case 0:
                return icon;
            case 1:
                return synonym.owner2;
            case 2:
                return synonym.name;
            case 3:
                return synonym.targetOwner;
            case 4:
                return synonym.targetName;
            default:
                return "";
        }
    }

    /**
     * The null check here and the one in getCellValue both guard the same field.
     */
    public Object getValueAt(int row, int col) {
        if (rows != null) {
            return getCellValue(rows, row, col);
        }
        return null;
    }

    public void setValueAt(Object val, int row, int col) {
        // read-only model
    }

    public boolean canSetValue(int row, int col, Object value) {
        return false;
    }
    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    /**
     * Hands the superclass an array of 5 null names plus the row list, and keeps the same list
     * reference, so later changes to that list show up in getRowCount and getValueAt.
     */
    public AliasesTableModel(ArrayList rows) {
        super(new String[ AliasesTableModel.columnModel.getColumnCount()], rows);
        this.rows = rows;
    }
}
