/*
 * Editable table model of user-to-database mappings, each row a RowEntry pairing an original
 * UserConnection with an edited copy. Cells show an icon, a read-only flag pair taken from copy
 * and original, the database and the user. Edits go only to the copy and mark the entry modified,
 * and findMatchingPairs then returns the originals and copies that differ. Requests to remove,
 * move up or append rows change nothing.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UserDatabaseTableModel extends BaseTableModel {
    /**
     * Shared static header and width definitions, and the two leading columns have blank headers.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    static {
        TableColumn tccN = new TableColumn();
        tccN.setHeaderValue(" ");
        tccN.setPreferredWidth(20);
        columnModel.addColumn(tccN);

        tccN = new TableColumn();
        tccN.setHeaderValue(" ");
        tccN.setPreferredWidth(50);
        columnModel.addColumn(tccN);

        tccN = new TableColumn();
        tccN.setHeaderValue(Messages.get("UserDatabaseModel.columnDatabase", "Database"));
        tccN.setPreferredWidth(200);
        columnModel.addColumn(tccN);

        tccN = new TableColumn();
        tccN.setHeaderValue(Messages.get("UserDatabaseModel.columnUser", "User"));
        tccN.setPreferredWidth(110);
        columnModel.addColumn(tccN);
    }

    public Class getColumnClass(int i) {
        if (i == 0)
            return ImageIcon.class;
        else if (i == 1)
            return CellValue2.class;
        else if (i == 2)
            return String.class;
        else if (i == 3)
            return String.class;
        else
            return null;
    }

    public String getColumnName(int i) {
        return (String) columnModel.getColumn(i).getHeaderValue();
    }

    public boolean isCellEditable(int i, int j) {
        // A row whose original user is dbo is locked in every column, whatever the other settings.
        if (cells != null) {
            RowEntry entry = (RowEntry) cells.get(i);
            if (entry != null) {
                UserConnection sqlrow = (UserConnection) entry.getOriginal();
                if (sqlrow != null) {
                    if (sqlrow._user != null && sqlrow._user.equals("dbo"))
                        return false;
                }
            }
        }
        // Otherwise only the read-only flag and user columns are editable, and only while
        // getReorderable is true.
        if (getReorderable() && (j == 1 || j == 3))
            return true;
        else
            return false;
    }

    public UserDatabaseTableModel(ArrayList arraylist) {
        setRows(arraylist);
    }

    /**
     * A null list leaves the current rows as they are; otherwise all rows are replaced, each
     * keeping its original and a copy made for editing.
     */
    public void setRows(ArrayList arraylist) {
        if (arraylist != null) {
            cells.clear();
            for (int i = 0; i < arraylist.size(); i++) {
                UserConnection original = (UserConnection) arraylist.get(i);
                UserConnection object = original.copy();
                RowEntry entry = new RowEntry(original, object);
                cells.add(entry);
            }
        }
    }

    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    public int getRowCount() {
        if (cells != null)
            return cells.size();
        else
            return 0;
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    public Object getValueAt(int row, int col) {
        if (cells != null) {
            if (row >= 0 && row < cells.size()) {
                RowEntry entry = getRowObject(row);
                UserConnection sqlrow = (UserConnection) entry.getObject();
                if (sqlrow == null)
                    return null;
                if (col == 0)
                    return UserConnection.getIcon();
                else if (col == 1) {
                    // Pairs the copy's read-only flag with the original's, and a new CellValue2 is
                    // built on every read.
                    UserConnection sqlrow1 = (UserConnection) entry.getOriginal();
                    CellValue2 cellvalue2 = new CellValue2(sqlrow.readOnly, sqlrow1.readOnly);
                    return cellvalue2;
                } else if (col == 2)
                    return sqlrow._database;
                else if (col == 3)
                    return sqlrow._user;
                else
                    return null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Left empty, so removing a row through this model does nothing.
     */
    @Override
    public void removeRow2(int i) {
    }

    @Override
    public void moveRowUp(int i) {
    }

    public void setValueAt(Object obj, int i, int j) {
        if (cells != null) {
            if (i >= 0 && i < cells.size()) {
                RowEntry entry = getRowObject(i);
                UserConnection sqlrow = (UserConnection) entry.getObject();
                // An unchanged value leaves the entry alone. Column 1 stores the first flag of the
                // CellValue2 and column 3 expects a String, while a change in any other column
                // only sets modified.
                if (isCellChanged(i, j, obj)) {
                    if (j == 1) {
                        sqlrow.readOnly = ((CellValue2) obj).firstIsTrue();
                    } else if (j == 3)
                        sqlrow._user = (String) obj;
                    entry.modified = true;
                }
            }
        }
    }

    /**
     * Returns a two-element array: index 0 holds originals and index 1 their edited copies at
     * matching positions, chosen by UserConnection.differs rather than the modified flag. For
     * example, editing only row 2 gives one element in each list.
     */
    public ArrayList[] findMatchingPairs() {
        ArrayList originals = new ArrayList();
        ArrayList editedCopies = new ArrayList();
        ArrayList pairs[] = new ArrayList[2];
        pairs[0] = originals;
        pairs[1] = editedCopies;
        for (int i = 0; i < cells.size(); i++) {
            RowEntry entry = getRowObject(i);
            if (UserConnection.differs((UserConnection) entry.getOriginal(), (UserConnection) entry.getObject())) {
                originals.add(entry.getOriginal());
                editedCopies.add(entry.getObject());
            }
        }

        return pairs;
    }

    @Override
    public void appendRow() {
    }
}
