/*
 * Editable table model for a database's storage files, showing name, size, size unit and
 * allocation type for each FileSpec. setModels builds one RowEntry per file, pairing the current
 * spec with the spec at the same index in the original, and current.dataFiles then serves as the
 * row list for reading, editing, inserting and deleting. Edits write straight into the FileSpec
 * objects and set the RowEntry's modified, inserted and deleted flags, which the collect methods
 * later read to report new, removed and changed files. cells and current.dataFiles must stay
 * index-aligned, so every insert or delete touches both.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class StorageTableModel extends BaseTableModel {
    /**
     * Labels are indexed by FileSpec.type when displayed; in setValueAt, index 0 and 1 are mapped
     * back to TYPE_DATA and TYPE_LOG.
     */
    public static final String[] storageTypes = {
        Messages.get("StorageModel.ComboBox-Data", "Data"),
        Messages.get("StorageModel.ComboBox-TransLog", "Transaction Log"),
        Messages.get("StorageModel.ComboBox-DataLog", "Data and Log")
    };

    /**
     * Column model
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    static {
        // The four columns are built once and shared by every instance; getColumnCount and
        // getColumnName read from them, so a new column here also needs a getCellValue and
        // getColumnClass branch.
        TableColumn column = null;

        // create the columns
        column = new TableColumn();
        column.setHeaderValue(Messages.get("StorageModel.ColumnName-Name", "Name"));
        column.setPreferredWidth(250);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("StorageModel.ColumnName-Size", "Size"));
        column.setPreferredWidth(80);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("StorageModel.ColumnName-SizeType", "Size Type"));
        column.setPreferredWidth(120);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("StorageModel.ColumnName-Allocation", "Allocation"));
        column.setPreferredWidth(140);
        columnModel.addColumn(column);
    }

    /**
     * Starts true, so setModels appends a blank trailing row unless disableEditing was called
     * before it.
     */
    private boolean editable = true;
    private DatabaseInfo current = null;
    private DatabaseInfo original = null;

    public StorageTableModel() {
        super();
    }

    public void setModels(DatabaseInfo original, DatabaseInfo current) {
        this.original = original;
        this.current = current;

        if (this.current != null) {
            // initialize null lists to empty lists
            if (this.current.dataFiles == null) this.current.dataFiles = new ArrayList<>();
            if (this.current.logFiles == null) this.current.logFiles = new ArrayList<>();

            FileSpec item1, item2;
            RowEntry row;

            // populate all rows
            cells.clear();
            for(int i=0; i<current.dataFiles.size(); i++) {
                item1 = (FileSpec)current.dataFiles.get(i);
                // original must hold lists at least as long as current's, since each row takes the
                // original spec at the same index.
                item2 = (FileSpec)original.dataFiles.get(i);
                row = new RowEntry(item1, item2);
                cells.add(row);
            }
            for(int i=0; i<current.logFiles.size(); i++) {
                item1 = (FileSpec)current.logFiles.get(i);
                item2 = (FileSpec)original.logFiles.get(i);
                row = new RowEntry(item1, item2);
                cells.add(row);
                // Each log file is also appended to dataFiles after the data files, so the rows
                // shown, counted and edited cover both lists in the same order as cells.
                current.dataFiles.add(item1);
            }

            // add a new blank row for resizable tables
            if (editable) {
                // appendRow adds the row only while the header is visible (see insertRow).
                this.appendRow();
            }
        }
    }

    public int getRowCount() {
        int rows = 0;
        // Counts dataFiles only; after setModels this includes the log files and the blank row.
        if (this.current != null && this.current.dataFiles != null) {
            rows += this.current.dataFiles.size();
        }
        return rows;
    }

    public Class getColumnClass(int columnIndex) {
        if (columnIndex == 0) return String.class;
        if (columnIndex == 1) return String.class;
        if (columnIndex == 2) return String.class;
        if (columnIndex == 3) return String.class;
        return null;
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int column) {
        TableColumn tc = columnModel.getColumn(column);
        String name = (String)tc.getHeaderValue();
        return name;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (!this.editable) return false;
        RowEntry row = getRowObject(rowIndex);
        // When the model is not resizable, only rows inserted in this session remain editable.
        if (!getResizable() && !row.inserted) return false;
        return true;
    }

    @Override
    public boolean isCellChanged(int rowIndex, int columnIndex, Object value) {
        // The cell is compared with the row's own original, so inserted rows have no original to
        // compare against.
        ArrayList origList = new ArrayList();
        Object orig = getRowObject(rowIndex).getOriginal();
        if (orig != null) origList.add(orig);
        // Reading row 0 of a one-element list reuses getCellValue for the original; for an
        // inserted row the list is empty, so the original value is null.
        Object cellOrig = this.getCellValue(origList, 0, columnIndex);
        return compare(value, cellOrig);
    }

    public Object getCellValue(Object rows, int rowIndex, int columnIndex) {
        ArrayList list = (ArrayList)rows;
        if (list == null) return null;
        if (rowIndex < 0) return null;
        if (rowIndex >= list.size()) return null;

        FileSpec spec = (FileSpec)list.get(rowIndex);

        if (columnIndex == 0) return spec.logicalName;
        // Reading passes (SIZE_KBYTES, fileGroup, sizeUnit) and setValueAt passes (sizeUnit, typed
        // text, SIZE_KBYTES), so the two calls mirror each other around the stored fileGroup
        // value.
        if (columnIndex == 1) return SizeUnit.convert(SizeUnit.SIZE_KBYTES, spec.fileGroup, spec.sizeUnit);
        if (columnIndex == 2) return spec.sizeUnit;
        // spec.type indexes storageTypes directly, so it must be 0, 1 or 2.
        if (columnIndex == 3) return this.storageTypes[spec.type];

        // Columns past the last known one yield an empty string rather than null.
        return "";
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = null;

        if (this.current != null) {
            value = getCellValue(this.current.dataFiles, rowIndex, columnIndex);
        }

        return value;
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if (this.current == null) return;
        if (this.current.dataFiles == null) return;
        if (rowIndex < 0) return;
        if (rowIndex >= this.current.dataFiles.size()) return;
        
        RowEntry row = getRowObject(rowIndex);

        // The write goes ahead only when compare returns true for the new value and the one now
        // shown.
        if (!compare(value, this.getValueAt(rowIndex, columnIndex))) return;

        // retrieve specification object
        FileSpec spec = (FileSpec)this.current.dataFiles.get(rowIndex);

        // update value
        if (columnIndex == 0) {
            spec.logicalName = (String)value;
        } else if (columnIndex == 1) {
            spec.fileGroup = SizeUnit.convert(spec.sizeUnit, (String)value, SizeUnit.SIZE_KBYTES);
        } else if (columnIndex == 2) {
            spec.sizeUnit = (SizeUnit)value;
            // The size column is redrawn too, because its displayed value depends on the unit.
            this.fireTableCellUpdated(rowIndex, columnIndex-1); // fire also to update size column
        } else if (columnIndex == 3) {
            // A label other than the first two leaves spec.type unchanged.
            if (this.storageTypes[0].equals(value)) {
                spec.type = FileSpec.TYPE_DATA;
            } else if (this.storageTypes[1].equals(value)) {
                spec.type = FileSpec.TYPE_LOG;
            }
        }

        // update "data modified flag" for this row
        row.modified = isCellChanged(rowIndex, columnIndex, value);
    }

    /**
     * Enables editing
     */
    public void enableEditing() {
        this.editable = true;
    }
    
    /**
     * Disables editing
     */
    public void disableEditing() {
        this.editable = false;
    }
    
    /**
     * Appends an empty row to this table model and notifies any
     * listeners of the changes.
     */
    @Override
    public void appendRow() {
        if (this.current != null && this.current.dataFiles != null) {
            this.insertRow(this.current.dataFiles.size());
        }
    }

    @Override
    public void insertRow(int i) {
        if (this.getHeaderVisible()) {
            if (this.current != null && this.current.dataFiles != null) {
                // i may equal the list size to append at the end; an out-of-range index or a
                // hidden header inserts nothing.
                if (i >= 0 && i <= this.current.dataFiles.size()) {
                    FileSpec spec = new FileSpec(0, "", "", "", "1024", "", "", "");
                    spec.sizeUnit = SizeUnit.SIZE_KBYTES;
                    this.current.dataFiles.add(i, spec);
                    RowEntry row = new RowEntry(spec, true, false, false);
                    // cells gets the row at the same index as dataFiles to keep the two aligned.
                    this.cells.add(i, row);
                    fireTableDataChanged();
                }
            }
        }
    }

    @Override
    public void deleteRow(int i) {
        RowEntry row = getRowObject(i);
        // Existing rows can be deleted only on a resizable model; rows inserted this session can
        // always be deleted.
        if (this.getResizable() || row.inserted) {
            row.deleted = true;
            // An inserted row is removed from both lists; an existing row stays in place with its
            // deleted flag set, which collectDeletedRows later reports.
            if (row.inserted) {
                this.current.dataFiles.remove(i);
                this.cells.remove(i);
                fireTableRowsDeleted(i, i);
            } else {
                fireTableRowsUpdated(i, i);
            }
        }
    }

    @Override
    public boolean hasRowFilter() {
        // Checks the last row; with no rows the index is -1, which isRowEmpty treats as empty.
        int row = this.getRowCount() -1;
        return isRowEmpty(row);
    }

    @Override
    public boolean isRowEmpty(int i) {
        if (i<0 || i>=this.current.dataFiles.size()) return true;
        FileSpec spec = (FileSpec)this.current.dataFiles.get(i);
        if (spec.isEmpty()) return true;
        return false;
               
    }

    public ArrayList getRows() {
        return this.current.dataFiles;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // Returns the static model, so every instance shares the same column objects.
        return this.columnModel;
    }

    public ArrayList getDeletedRows() {
        return this.collectDeletedRows(false);
    }

    public ArrayList collectDeletedRows(boolean clonedObjects) {
        ArrayList list = new ArrayList();
        for(int i=0; i<this.cells.size(); i++) {
            RowEntry row = this.getRowObject(i);
            // Originals of existing rows flagged deleted; rows inserted then deleted are not
            // reported. With clonedObjects true each spec is copied.
            if (row.deleted && !row.inserted) {
                FileSpec spec = (FileSpec)row.getOriginal();
                if (clonedObjects) {
                    list.add(spec.copy());
                } else {
                    list.add(spec);
                }
            }
        }
        return list;
    }

    public ArrayList getNewRows() {
        return this.collectNewRows(false);
    }

    public ArrayList collectNewRows(boolean clonedObjects) {
        ArrayList list = new ArrayList();
        for(int i=0; i<this.cells.size(); i++) {
            RowEntry row = this.getRowObject(i);
            if (row.inserted && ! row.deleted) {
                FileSpec spec = (FileSpec)row.getObject();
                // Empty specs, such as the blank trailing row, are left out.
                if (!spec.isEmpty()) {
                    if (clonedObjects) {
                        list.add(spec.copy());
                    } else {
                        list.add(spec);
                    }
                }
            }
        }
        return list;
    }

    public ArrayList[] getChangedPairs() {
        return this.collectChangedPairs(false);
    }

    public ArrayList[] collectChangedPairs(boolean clonedObjects) {
        // Index 0 holds originals and index 1 the matching current specs, paired by position.
        ArrayList[] list = new ArrayList[]{new ArrayList(), new ArrayList()};
        for(int i=0; i<this.cells.size(); i++) {
            RowEntry row = this.getRowObject(i);
            // Only modified rows that existed before and were not deleted count as changes.
            if (!row.modified || row.deleted || row.inserted) continue;
            Object original = row.getOriginal();
            Object current = row.getObject();
            FileSpec spec1 = (FileSpec)original;
            FileSpec spec2 = (FileSpec)current;
            if (clonedObjects) {
                list[0].add(spec1.copy());
                list[1].add(spec2.copy());
            } else {
                list[0].add(spec1);
                list[1].add(spec2);
            }
        }
        return list;
    }
}
