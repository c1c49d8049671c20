/*
 * Backs an editable grid of filegroups, keeping a working copy that the grid edits and an original
 * copy it compares against. Each row is a ConnectionSettings4 whose fields carry filegroup data:
 * key is the name, databaseName the files value, userName the read-only flag and role the default
 * flag, with "1" meaning true. A parallel cells list of RowEntry objects records per row whether
 * it was inserted, modified or deleted. The collect methods read those flags, and setFilegroups
 * builds them, so it must run first.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *
 * table model for list of FileGroups
 */
public class FilegroupTableModel extends BaseTableModel {

    /**
     * Shared by every instance. Its four columns line up with the index checks in getColumnClass,
     * getCellValue and setValueAt.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * Rows the grid edits; index i here matches index i in cells.
     */
    private DatabaseInfo workingSet;
    /**
     * setFilegroups reads this set's fileGroups at each working index, so it needs at least as
     * many rows as the working list.
     */
    private DatabaseInfo originalSet;
    /**
     * Starts true, so the constructor's call to setFilegroups appends the blank entry row.
     */
    private boolean editable = true;

    static {
        columnModel = new DefaultTableColumnModel();

        TableColumn column0 = new TableColumn();
        column0.setHeaderValue(Messages.get("FilegroupModel.ColumName-Name", "Name"));
        column0.setPreferredWidth(160);
        columnModel.addColumn(column0);

        TableColumn column1 = new TableColumn();
        column1.setHeaderValue(Messages.get("FilegroupModel.ColumnName-Files", "Files"));
        column1.setPreferredWidth(95);
        columnModel.addColumn(column1);

        TableColumn column2 = new TableColumn();
        column2.setHeaderValue(Messages.get("FilegroupModel.ColumnName-ReadOnly", "Read-Only"));
        column2.setPreferredWidth(80);
        columnModel.addColumn(column2);

        TableColumn column3 = new TableColumn();
        column3.setHeaderValue(Messages.get("FilegroupModel.ColumnName-Default", "Default"));
        column3.setPreferredWidth(70);
        columnModel.addColumn(column3);
    }

    public FilegroupTableModel(DatabaseInfo original, DatabaseInfo working) {
        setFilegroups(original, working);
    }

    public void setFilegroups(DatabaseInfo original, DatabaseInfo working) {
        workingSet = working;
        originalSet = original;
        if (workingSet != null) {
            // A null list is replaced by an empty one so later size() calls do not fail. A null
            // working set leaves cells untouched and the model empty.
            if (workingSet.fileGroups == null) {
                workingSet.fileGroups = new ArrayList();
            }
            // Cells are rebuilt from scratch so that index i in cells matches index i in the
            // working list. Each entry pairs the working row with the original row at the same
            // index.
            cells.clear();
            for (int i = 0; i < workingSet.fileGroups.size(); i++) {
                ConnectionSettings4 row = (ConnectionSettings4)
                        workingSet.fileGroups.get(i);
                ConnectionSettings4 originalRow = (ConnectionSettings4) 
                    originalSet.fileGroups.get(i);
                RowEntry cell = new RowEntry(row,originalRow);
                cells.add(cell);
            }

            // With editing on, a blank row is appended through addRow, so a working set of three
            // filegroups shows four rows.
            if (editable) {
                //add an empty row at the end
                addRow();
            }
        }
    }

    @Override
    public int getRowCount() {
        // Counts the working list directly, which includes the blank row added for entry.
        if (workingSet == null) {
            return 0;
        }
        return workingSet.fileGroups.size();
    }

    @Override
    public Class getColumnClass(int col) {

        if (col == 0) {
            return String.class;    //file group name
        } else if (col == 1) {
            return String.class;   //files
        } else if (col == 2) {
            return Boolean.class;  //read-only
        } else if (col == 3) {
            return Boolean.class; //default
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int col) {
        return (String) columnModel.getColumn(col).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Rows added in this session are fully editable. Existing rows allow only the Default
        // column, and only when getReorderable reports true.
        if (!editable)
           return false;
        
        if (getRowObject(row).inserted) {
            return true;
        }
        if (getReorderable()) {// allow default change only
            if (col == 3) 
               return true;
        }
        return false;
    }

    @Override
    public boolean setRowValue(int row, int col, Object newObj) {
        // Compares the new value with the original list's value at the same row and column;
        // setValueAt stores the result as the row's modified flag.
        return compare(newObj,getCellValue(originalSet.fileGroups, row, col));
    }
    
    public Object getCellValue(Object source, int rowIndex, int columnIndex) {
        Object rtn = null;

        ArrayList list = (ArrayList)source;
        if (list != null) {
            if (rowIndex >= 0 && rowIndex < list.size()) {
                ConnectionSettings4 row = (ConnectionSettings4) list.get(rowIndex);
                if (row == null) {
                    return null;
                }
                if (columnIndex == 0) {
                    rtn = row.key;
                } else if (columnIndex == 1) {
                    rtn = row.databaseName;
                } else if (columnIndex == 2) {
                    // Flags are stored as strings and only "1" reads as true, so null, "0" or any
                    // other text shows an unchecked box.
                    if (row.userName != null &&
                        row.userName.equals("1")) {
                        rtn = Boolean.TRUE;
                    } else {
                        rtn = Boolean.FALSE;
                    }
                } else if (columnIndex == 3) {
                    if (row.role != null &&
                        row.role.equals("1")) {
                        rtn = Boolean.TRUE;
                    } else {
                        rtn = Boolean.FALSE;
                    }
                }
            }
        }

        return rtn;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (workingSet != null) {
            return getCellValue(workingSet.fileGroups,rowIndex,columnIndex);
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // Rows outside the working list are ignored. An unchanged value returns early without
        // touching the row's modified flag.
        if (row >= 0 && row < workingSet.fileGroups.size()) {
            ConnectionSettings4 fileGroup = (ConnectionSettings4) workingSet.fileGroups.get(row);

            if (!isCellChanged(row, col, value)) {
                return;
            }

            if (col == 0) { // name
                fileGroup.key = (String)value;
            }
            else if (col == 1) { // files
                fileGroup.databaseName = (String)value;
            }
            else if (col == 2) { // read-only
                // Read-only is written back as "1" or "0", the same strings getCellValue reads.
                if ((Boolean)value) {
                    fileGroup.userName = "1";
                } else {
                    fileGroup.userName = "0";
                }
            }
            else if (col == 3) { // default
                // Default is exclusive: checking it on one row sets role "0" on every other row
                // and refreshes the whole table. For example, checking row 2 of 4 clears rows 0, 1
                // and 3.
                if ((Boolean)value) { //make sure all others are false

                    fileGroup.role = "1";
                    for (int iRow =0; iRow < workingSet.fileGroups.size(); iRow++) {
                        if (iRow != row) {
                            ConnectionSettings4 info = (ConnectionSettings4)workingSet.fileGroups.get(iRow);
                            info.role = "0";
                        }
                    }
                    fireTableDataChanged();
                }
            }

            RowEntry rowEntry = getRowObject(row);
            rowEntry.modified = setRowValue(row, col, value);

        }
    }

    public void enableEditing() {
        editable = true;
    }

    public void disableEditing() {
        editable = false;
    }
    
    /**
     * add an empty row at the end
     */
    @Override
    public void addRow() {
        // Appending means inserting at index size, which insertRow accepts as its upper bound.
        if (workingSet != null && workingSet.fileGroups != null) {
            int iRow = workingSet.fileGroups.size();
            insertRow(iRow);
        }
    }

    /**
     * insert a new row in the model
     */
    @Override
    public void insertRow(int rowIndex) {
        // Insertion is refused when the header is hidden, no working list exists, or the index
        // lies outside 0..size; inserting at size appends.
        if (!getHeaderVisible() || workingSet == null ||
                workingSet.fileGroups == null || 
                rowIndex < 0 || rowIndex > workingSet.fileGroups.size()) {
            return;
        }
        ConnectionSettings4 newFilegroup = new ConnectionSettings4();
        //add a new row to the set so the user can add data
        workingSet.fileGroups.add(rowIndex, newFilegroup);
        // The working list and cells get the new entry at the same index to keep them parallel.
        // The entry carries no original row.
        RowEntry newCell = new RowEntry(newFilegroup, null,true,false,false);
        cells.add(rowIndex, newCell);

        fireTableDataChanged();
    }

    /**
     * delete given row from model
     */
    @Override
    public void deleteRow(int rowIndex) {
        RowEntry row = getRowObject(rowIndex);
        // Existing rows may be removed only when getResizable is true. Rows added in this session
        // can always be removed.
        if (!getResizable() && !row.inserted) {
            return;
        }
        if (row.inserted) {
            // A new row has no counterpart in the original, so it is dropped from both lists
            // outright rather than flagged.
            workingSet.fileGroups.remove(rowIndex);
            cells.remove(rowIndex);
            fireTableRowsDeleted(rowIndex,rowIndex);
            row.deleted = true;
        } else {
            ConnectionSettings4 filegroup = (ConnectionSettings4)row.getObject();
            try {
                // An existing filegroup is flagged deleted only when its files value parses to
                // less than 1, such as "0". A value of 2 shows a warning instead, and text that
                // does not parse as an integer is swallowed, leaving the row as it was.
                if ( Integer.parseInt(filegroup.databaseName) < 1 ) {
                    row.deleted = true;
                    fireTableRowsUpdated(rowIndex, rowIndex);
                } else {
                DialogUtils.showMessageWithTitle(null,
                        Messages.get("FilegroupModel.Msg-FilegroupsCantDelete",
                                "Filegroups containing files cannot be deleted."),
                        Messages.get("FilegroupModel.Msg-Title-FilegroupsCantDelete",
                                                           "Filegroups"), JOptionPane.WARNING_MESSAGE);
                }
            }
            catch (Exception doh) {}

        }
    }

    /**
     * return true if the last row is empty
     */
    @Override
    public boolean hasRowFilter() {
        // On an empty model the index is -1, which isRowEmpty treats as empty, so the result is
        // true.
        return isRowEmpty(getRowCount() - 1);
    }

    /**
     * return true if row is empty
     */
     @Override   
    public boolean isRowEmpty(int rowIndex) {
        // Out-of-range indexes count as empty.
        if (rowIndex < 0 || rowIndex >= workingSet.fileGroups.size()) {
            return true;
        }
        ConnectionSettings4 row = (ConnectionSettings4) (workingSet.fileGroups.get(rowIndex));
        return row.isEmpty();
    }
    
    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    public ArrayList getAddedFilegroups() {
        return collectAdded(false);
    }

    /**
     * Walks cells and returns the original object of each row flagged deleted that was not
     * inserted in this session. With copyFiles true it adds copies made by copy(); with false it
     * adds the stored objects themselves.
     */
    public ArrayList collectAdded(boolean copyFiles) {
        ArrayList list = new ArrayList();
        for (int i=0; i < cells.size(); i++) {
            RowEntry cell = getRowObject(i);
            if (cell.deleted && !cell.inserted) {
                ConnectionSettings4 obj = (ConnectionSettings4)cell.getOriginal();
                if (copyFiles) {
                    list.add(obj.copy());
                } else {
                    list.add(obj);
                }
            }
        }
        return list;
    }

    public ArrayList getRemovedFilegroups() {
        return collectRemoved(false);
    }

    /**
     * Returns the working objects of rows inserted in this session and not deleted. Rows that are
     * still empty, such as the trailing blank row, are skipped, and copyFiles chooses between
     * copies and the stored objects.
     */
    public ArrayList collectRemoved(boolean copyFiles) {
        ArrayList list = new ArrayList();
        for (int i=0; i < cells.size(); i++) {
            RowEntry cell = getRowObject(i);
            if (cell.inserted && !cell.deleted) {
                ConnectionSettings4 obj = (ConnectionSettings4)cell.getObject();
                if (!obj.isEmpty())
                    if (copyFiles) {
                        list.add(obj.copy());
                    } else {
                        list.add(obj);
                    }
            }
        }
        return list;
    }

    public ArrayList[] getChangedPairs() {
        return collectChanged(false);
    }

    /**
     * Pairs each modified row that is neither deleted nor inserted. Index 0 of the result holds
     * original objects and index 1 the working ones, in the same order, so leftList.get(k) and
     * rightList.get(k) describe the same filegroup.
     */
    public ArrayList[] collectChanged(boolean copyFiles) {
        ArrayList leftList = new ArrayList();
        ArrayList rightList = new ArrayList();
        ArrayList[] changed = new ArrayList[] { leftList, rightList };

        for (int i=0; i < cells.size(); i++) {
            RowEntry cell = getRowObject(i);
            if (!cell.modified || cell.deleted||cell.inserted) {
                continue;
            }
            ConnectionSettings4 orig = (ConnectionSettings4)cell.getOriginal();
            ConnectionSettings4 obj = (ConnectionSettings4)cell.getObject();
            if (copyFiles) {
                leftList.add(orig.copy());
                rightList.add(obj.copy());
            } else {
                leftList.add(orig);
                rightList.add(obj);
            }  
        }
        return changed;
    }


    /**
     * Returns the working list itself, blank row included, so changes made through it bypass cells
     * and the change flags.
     */
    public ArrayList getFilegroups() {
        return workingSet.fileGroups;
    }

}
