package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model that drives the column-level privileges panel.
 * <p>
 * Columns are fixed at:
 * </p>
 * <ul>
 * <li><b>Column 0:</b> Icon indicator.</li>
 * <li><b>Column 1:</b> Column name.</li>
 * <li><b>Columns 2..N:</b> One column per privilege.</li>
 * </ul>
 *
 * @see app.ui.PrivilegeItem
 */
public class ColumnPermissionModel extends BaseTableModel {
    /**
     * The column index of the first privilege column, offsetting the icon
     * indicator and label columns.
     */
    public static final int FIRST_PRIVILEGE_COLUMN = 2;

    private DefaultTableColumnModel columnModel = null;
    private ArrayList rows = new ArrayList();
    private HashMap edits = null;

    /**
     * Determines the Java Class type for column renderer/editor selection.
     * <p>
     * Column 0 returns {@link ImageIcon} (icon indicator). Column 1
     * returns {@link String} (column name). All other columns return
     * {@link CellValue2}.
     * </p>
     */
    @Override
    public Class getColumnClass(int columnIdx) {
        if (columnIdx == 0) {
            return ImageIcon.class;
        }

        if (columnIdx == 1) {
            return String.class;
        }

        // Every column from index 2 on is a privilege cell, rendered and edited as a CellValue2.
        return CellValue2.class;
    }

    /**
     * Retrieves the column name from the underlying column model.
     */
    @Override
    public String getColumnName(int columnIndex) {
        if (columnModel != null) {
            return (String) columnModel.getColumn(columnIndex).getHeaderValue();
        }

        return "";
    }

    /**
     * Creates a new column permission model.
     *
     * @param edits        map tracking all modified privilege items
     * @param privilegeDef privilege template defining the privilege columns
     * @param dataSource   list of privilege items, one per row
     */
    public ColumnPermissionModel(HashMap edits, PrivilegeItem privilegeDef, ArrayList dataSource) {
        setDataSource(edits, privilegeDef, dataSource);
    }

    @Override
    public boolean isCellEditable(int mRow, int mCol) {
        if (!getReorderable()) {
            return false;
        }

        return mCol > 1;
    }

    /**
     * Builds the column model from the privilege definition.
     * <p>
     * Creates columns for: icon indicator (width 20), column name (width 150),
     * and one narrow column (width 50) for each privilege type in the privilege
     * definition.
     * </p>
     *
     * @param privilegeDef privilege template containing the privilege list
     */
    public void buildColumnModel(PrivilegeItem privilegeDef) {
        // A null definition leaves any earlier column model in place. Until a model is built,
        // getColumnCount is 0 and every column name is empty.
        if (privilegeDef != null) {
            columnModel = new DefaultTableColumnModel();

            TableColumn col = new TableColumn();

            col.setHeaderValue(" ");
            col.setPreferredWidth(20);
            columnModel.addColumn(col);

            col = new TableColumn();
            col.setHeaderValue(Messages.get("ColumnPermissionModel.columnCol", "Column"));
            col.setPreferredWidth(150);
            columnModel.addColumn(col);

            int count = privilegeDef.getPrivilegeCount();

            for (int i = 0; i < count; i++) {
                col = new TableColumn();

                col.setHeaderValue(privilegeDef.getPrivilegeName(i));
                col.setPreferredWidth(50);
                columnModel.addColumn(col);
            }
        }
    }

    /**
     * Sets the data source for the model.
     *
     * @param edits        map tracking all modified privilege items
     * @param privilegeDef privilege template defining the privilege columns
     * @param dataSource   list of privilege items, one per row
     */
    public void setDataSource(HashMap edits, PrivilegeItem privilegeDef, ArrayList dataSource) {
        rows = dataSource;
        this.edits = edits;
        buildColumnModel(privilegeDef);
    }

    /**
     * Returns the underlying rows list.
     */
    public ArrayList getRows() {
        return rows;
    }

    /**
     * Returns the dynamically built column model.
     */
    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    @Override
    public int getRowCount() {
        if (rows != null) {
            return rows.size();
        }

        return 0;
    }

    @Override
    public int getColumnCount() {
        if (columnModel != null) {
            return columnModel.getColumnCount();
        }

        return 0;
    }

    /**
     * Precondition: edits must be non-null, because it is read without a check. The displayed item
     * is the edited copy when a RowEntry exists.
     */
    public Object getPrivilegeValue(Object container, int mRow, int mCol) {
        ArrayList data = ((ArrayList) container);
        Object retVal = null;

        if (data != null && mRow >= 0 && mRow < data.size()) {
            PrivilegeItem pi = (PrivilegeItem) data.get(mRow);
            RowEntry cr = (RowEntry) edits.get(pi);

            if (cr != null) {
                pi = (PrivilegeItem) cr.getObject();
            }

            if (pi == null) {
                return null;
            }

            if (mCol == 0) {
                retVal = pi.getIcon();
            } else if (mCol == 1) {
                retVal = pi.getObjectName();
            } else {
                CellValue2 fp;

                // A CellValue2 holds (current, original). For example, level 1 edited from 0 gives
                // (1, 0), and an unedited cell gives (level, level).
                if (cr != null) {
                    PrivilegeItem bpi = (PrivilegeItem) cr.getOriginal();

                    // Grid column minus FIRST_PRIVILEGE_COLUMN is the privilege index. For
                    // example, grid column 4 is privilege 2.
                    fp = new CellValue2(pi.getPrivilegeLevel(mCol - FIRST_PRIVILEGE_COLUMN),
                                      bpi.getPrivilegeLevel(mCol - FIRST_PRIVILEGE_COLUMN));
                } else {
                    int level = pi.getPrivilegeLevel(mCol - FIRST_PRIVILEGE_COLUMN);

                    fp = new CellValue2(level, level);
                }

                retVal = fp;
            }
        }

        return retVal;
    }

    public Object getEditedObject(PrivilegeItem pi) {
        RowEntry cr = (RowEntry) edits.get(pi);

        if (cr != null) {
            return (PrivilegeItem) cr.getObject();
        }

        return null;
    }

    public Object getRowObject3(int mRow) {
        // Out-of-range rows, including negative indexes, return null instead of throwing.
        if (rows != null && mRow >= 0 && mRow < rows.size()) {
            return (PrivilegeItem) rows.get(mRow);
        }

        return null;
    }

    @Override
    public Object getValueAt(int mRow, int mCol) {
        if (rows != null) {
            return getPrivilegeValue(rows, mRow, mCol);
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int mRow, int mCol) {
        if (rows != null && mRow >= 0 && mRow < rows.size()) {
            PrivilegeItem pi = (PrivilegeItem) rows.get(mRow);
            RowEntry cr = (RowEntry) edits.get(pi);

            // Compares against the current value, including earlier edits. Re-entering the same
            // level leaves the edit map untouched.
            if (!isCellChanged(mRow, mCol, aValue)) {
                return;
            }

            CellValue2 fp = (CellValue2) aValue;

            // The first edit copies the row item and stores the copy under the original item as
            // key. Later edits change that same copy, so the original stays intact for comparison.
            if (cr == null) {
                PrivilegeItem ele = pi.copy();

                cr = new RowEntry(ele, pi);
                // Only firstFlag from the incoming pair is stored. The second flag is always
                // derived from the original item.
                ele.setPrivilegeLevel(mCol - FIRST_PRIVILEGE_COLUMN, fp.firstFlag);
                edits.put(pi, cr);
                cr.modified = true;
            } else {
                cr.modified = true;

                PrivilegeItem ele = (PrivilegeItem) cr.getObject();

                ele.setPrivilegeLevel(mCol - FIRST_PRIVILEGE_COLUMN, fp.firstFlag);
            }
        }
    }

    /**
     * Checks if two CellValue2 objects have different privilege levels.
     *
     * @param oldval the first CellValue2
     * @param newval the second CellValue2
     * @return true if the privilege levels differ
     */
    public boolean isValueChanged(CellValue2 oldval, CellValue2 newval) {
        if (oldval == null || newval == null) {
            // A null on one side only is a change. Both null is not.
            if (oldval == null && newval != null || oldval != null && newval == null) {
                return true;
            }

            return false;
        }

        // Only firstFlag decides a change. Two pairs that differ only in their second flag count
        // as equal.
        return (oldval.firstFlag != newval.firstFlag);
    }

    @Override
    public boolean isCellChanged(int mRow, int mCol, Object aValue) {
        CellValue2 fp1 = (CellValue2) aValue;
        CellValue2 fp2 = (CellValue2) getValueAt(mRow, mCol);

        return isValueChanged(fp1, fp2);
    }

    /**
     * Returns all modified privilege pairs for persistence.
     *
     * @return array of two ArrayLists: [0] original items, [1] modified items
     */
    public ArrayList[] getChangedPairs() {
        ArrayList org = new ArrayList();
        ArrayList mod = new ArrayList();
        ArrayList[] pairs = {org, mod};
        Iterator itr = edits.values().iterator();

        while (itr.hasNext()) {
            RowEntry cr = (RowEntry) itr.next();

            // Records whose copy has been set back to the original levels are skipped. Undoing an
            // edit therefore produces no pair even though its record remains.
            if (PrivilegeItem.differs((PrivilegeItem) cr.getOriginal(), (PrivilegeItem) cr.getObject())) {
                // Both lists are appended together, so index i in org pairs with index i in mod.
                mod.add(cr.getObject());
                org.add(cr.getOriginal());
            }
        }

        return pairs;
    }

    @Override
    public void removeRow(int mRow) {
    }

    @Override
    public void addRow() {
    }

    @Override
    public void insertRow(int firstRow) {
    }
}
