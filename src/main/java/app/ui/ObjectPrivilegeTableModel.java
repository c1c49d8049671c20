/*
 * Backs a privilege grid without changing its row objects. buildColumns fixes the column layout
 * from a prototype privilege, and setData installs the rows and the shared change map; the
 * constructor calls them in that order. Reads go through getCellValue and getObjectAt, which put a
 * row's edited copy in its place when the map has one. Writes go through setValueAt, which copies
 * a row on its first edit and updates that copy afterwards. getChangedPairs reports only the
 * originals and copies that still differ.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for object privileges. The first columns are fixed (icon, name and an optional third
 * column), followed by one column per privilege flag. Edits never touch the row objects; they are
 * kept in changesByObject, keyed by the row object.
 */
public class ObjectPrivilegeTableModel extends BaseTableModel {

    /**
     * Null until buildColumns gets a non-null privilege; getColumnCount is then 0 and
     * getColumnName gives "".
     */
    private DefaultTableColumnModel columnModel = null;
    /**
     * May become null through setData; getRowCount and getValueAt treat null as no rows.
     */
    private ArrayList               rows = new ArrayList();
    /**
     * Counts only the icon, name and optional schema columns, never the flag columns; every flag
     * index is a column number minus this count.
     */
    private int                     fixedColumnCount = 0;

    // modifications, keyed by the original object
    private java.util.HashMap changesByObject = null;

    @Override
    public Class getColumnClass(int column) {
        // Must match the layout built by buildColumns: column 2 is text only when three fixed
        // columns exist, and every later column holds a CellValue2.
        if (column == 0)
            return ImageIcon.class;
        else if (column == 1)
            return String.class;
        else if (fixedColumnCount == 3 && column == 2)
            return String.class;
        else
            return CellValue2.class;
    }

    @Override
    public String getColumnName(int column) {
        if (columnModel != null)
            return (String) columnModel.getColumn(column).getHeaderValue();
        else
            return "";
    }

    public ObjectPrivilegeTableModel(HashMap changesByObject, ObjectPrivilege privilege, ArrayList rows) {
        super();

        buildColumns(privilege);
        // setData does not use its privilege argument; only buildColumns reads it.
        setData(changesByObject, privilege, rows);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Only the privilege flag columns can be edited, and only while getReorderable() is true.
        if (getReorderable() && column >= fixedColumnCount)
            return true;
        else
            return false;
    }

    /**
     * A null privilege leaves the current column model and fixed count unchanged. Otherwise the
     * fixed count ends at 2, or 3 with a schema. For example, a schema and four privileges give
     * seven columns, with the flags in columns 3 to 6.
     */
    public void buildColumns(ObjectPrivilege privilege) {
        TableColumn    column;

        if (privilege != null) {
            columnModel = new DefaultTableColumnModel();
            // Reset so a rebuild counts the fixed columns from zero again.
            fixedColumnCount = 0;

            column = new TableColumn();
            column.setHeaderValue(" ");
            column.setPreferredWidth(20);
            columnModel.addColumn(column);
            fixedColumnCount++;

            column = new TableColumn();
            column.setHeaderValue(privilege.getObjectNameCaption());
            column.setPreferredWidth(privilege.getDefaultWidth());
            columnModel.addColumn(column);
            fixedColumnCount++;

            if (privilege.hasSchema()) {
                column = new TableColumn();
                // The third column's header comes from getGrantor and its width from getMaxWidth,
                // while getCellValue fills its cells from getSchemaName.
                column.setHeaderValue(privilege.getGrantor());
                column.setPreferredWidth(privilege.getMaxWidth());
                columnModel.addColumn(column);
                fixedColumnCount++;
            }

            // Flag columns are added after the fixed ones and are not counted in fixedColumnCount.
            int privilegeCount = privilege.getPrivilegeCount();

            for (int i = 0; i < privilegeCount; i++) {
                column = new TableColumn();
                column.setHeaderValue(privilege.getPrivilegeName(i));
                column.setPreferredWidth(50);
                columnModel.addColumn(column);
            }
        }
    }

    /**
     * Both collections are kept by reference, so later edits are written into the caller's map.
     */
    public void setData(java.util.HashMap changesByObject, ObjectPrivilege privilege, ArrayList rows) {
        this.rows = rows;
        this.changesByObject = changesByObject;
    }

    public ArrayList getRows() {
        return rows;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    @Override
    public int getRowCount() {
        if (rows != null) {
            return rows.size();
        }   
        else {
            return 0;
        }
    }

    public int getFixedColumnCount() {
        return fixedColumnCount;
    }

    @Override
    public int getColumnCount() {
        if (columnModel != null) {
            return columnModel.getColumnCount();
        }   
        else {
            return 0;
        }
    }

    public Object getCellValue(Object rowsObject, int row, int column) {
        ObjectPrivilege privilege;
        CellValue2        flagPair = null;
        RowEntry    changeRecord;
        ArrayList privileges = (ArrayList) rowsObject;

        // Out-of-range rows, including -1, give null rather than throwing.
        if (privileges != null && row >= 0 && row < privileges.size()) {
            privilege = (ObjectPrivilege) privileges.get(row);
            // changesByObject must be non-null whenever there are rows. If the row has an edited
            // copy, that copy is shown instead of the row object.
            changeRecord = (RowEntry) changesByObject.get(privilege);

            if (changeRecord != null) {
                privilege = (ObjectPrivilege) changeRecord.getObject();
            }

            // Null here means the list held null or the change record held no object; the cell is
            // then empty.
            if (privilege == null)
                return null;
            else if (column == 0)
                return privilege.getIcon();
            else if (column == 1)
                return privilege.getObjectName();
            else if (fixedColumnCount == 3 && column == 2)
                return privilege.getSchemaName();
            else {
                // The CellValue2 holds the current flag first and the original second. An unedited
                // row repeats the same flag.
                if (changeRecord != null) {
                    ObjectPrivilege privilegeOriginal;
                    privilegeOriginal = (ObjectPrivilege) changeRecord.getOriginal();
                    // The flag index is the column minus the fixed count. For example, column 5
                    // with three fixed columns reads flag 2.
                    flagPair = new CellValue2(privilege.getPrivilegeFlag(column - fixedColumnCount), privilegeOriginal.getPrivilegeFlag(column - fixedColumnCount));
                } else {
                    int flag = privilege.getPrivilegeFlag(column - fixedColumnCount);
                    // An unedited cell pairs the flag with itself, so it never differs from its
                    // original.
                    flagPair = new CellValue2(flag, flag);
                }
            }

            return flagPair;
        }

        return null;
    }

    public Object getObjectAt(int row) {
        if (rows != null && row >= 0 && row < rows.size()) {
            ObjectPrivilege privilege = (ObjectPrivilege) rows.get(row);
            // Same substitution as getCellValue, so callers get the edited copy of a changed row,
            // not the original.
            RowEntry    changeRecord = (RowEntry) changesByObject.get(privilege);

            if (changeRecord != null) {
                privilege = (ObjectPrivilege) changeRecord.getObject();
            }

            return privilege;
        }
        return null;
    }

    @Override
    public Object getValueAt(int row, int column) {
        if (rows != null) {
            return getCellValue(rows, row, column);
        }
        else {
            return null;
        }
    }

    @Override
    public void removeRow2(int row) {
        //TODO implement this
    }

    @Override
    public void moveRowUp(int row) {
        //TODO implement this
    }

    @Override
    public void addRow() {
        //TODO implement this
    }

    /**
     * Out-of-range rows and values that do not differ from the shown cell are ignored.
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
        ObjectPrivilege privilege;
        ObjectPrivilege newPrivilege;
        RowEntry    changeRecord;

        if (rows == null || row < 0 || row >= rows.size())
            return;

        privilege = (ObjectPrivilege) rows.get(row);
        // Looked up before the change check so an existing record can be reused; the row object
        // itself is never modified.
        changeRecord = (RowEntry) changesByObject.get(privilege);

        // isCellChanged compares only the first flag of the new value with the shown cell, so a
        // pair that differs only in its second flag is dropped.
        if (!isCellChanged(row, column, value))
            return;

        // Only the first flag of the pair is stored; the original flag always comes from the
        // record's original object.
        CellValue2 flagPair = (CellValue2) value;

        // The first edit copies the row object and records the copy with the original, keyed by
        // the original. Later edits change that same copy, so the original stays available for
        // comparison.
        if (changeRecord == null) {
            newPrivilege = privilege.copy();
            changeRecord = new RowEntry(newPrivilege, privilege);
            // For example, with two fixed columns an edit in column 4 sets flag 2 of the copy.
            newPrivilege.setPrivilegeFlag(column - fixedColumnCount, flagPair.firstFlag);
            // The record stays in the map even if later edits restore every flag; getChangedPairs
            // filters such records out.
            changesByObject.put(privilege, changeRecord);
            changeRecord.modified = true;
        }   
        else {
            changeRecord.modified = true;
            newPrivilege = (ObjectPrivilege) changeRecord.getObject();
            newPrivilege.setPrivilegeFlag(column - fixedColumnCount, flagPair.firstFlag);
        }

    }

    /**
     * Null against non-null counts as a change and two nulls do not. Otherwise only the first
     * (current) flag is compared.
     */
    public boolean isValueChanged(CellValue2 oldval, CellValue2 newval) {
        if (oldval != null && newval != null) {
            // Compare these privileges with the original values.
            return oldval.firstFlag != newval.firstFlag;
        }

        if ((oldval == null && newval != null) || (oldval != null && newval == null)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isCellChanged(int row, int column, Object newval) {
        // getValueAt gives null for an out-of-range row, so any non-null new value counts as
        // changed there.
        Object oldval = getValueAt(row, column);

        // isValueChanged is symmetric in its two arguments, so the order they are passed in does
        // not affect the result.
        return isValueChanged((CellValue2) newval, (CellValue2) oldval);
    }

    /**
     * Element 0 holds the originals and element 1 the edited copies, paired by index. Records
     * edited back to their original flags are left out. A null map gives two empty lists.
     */
    public ArrayList[] getChangedPairs() {
        ArrayList modified = new ArrayList();
        ArrayList original = new ArrayList();
        ArrayList[] result = {original, modified};
        if (changesByObject != null) {
            // Pairs follow HashMap iteration order, not row order; both lists always have equal
            // length because the two adds happen together.
            for (Object r : changesByObject.values()) {
                RowEntry rec = (RowEntry) r;
                if (ObjectPrivilege.hasDifferentPrivileges((ObjectPrivilege) rec.getOriginal(), (ObjectPrivilege) rec.getObject())) {
                    modified.add(rec.getObject());
                    original.add(rec.getOriginal());
                }
            }
        }
        return result;
    }
}
