/*
 * Table model behind the database-files grid. It holds two DatabaseInfo sets: the edited set,
 * whose dataFiles list backs the cells, and the original set, used for comparison. setData pairs
 * each edited FileSpec with the original at the same index in a RowEntry kept in cells, so the two
 * lists must stay in step. setValueAt writes into the FileSpec and recomputes the row's modified
 * flag, while removeRow2 inserts rows flagged inserted and moveRowUp flags or drops rows as
 * deleted. getNewRows, getDeletedRows and getModifiedRows then scan those RowEntry flags to hand
 * the changes to the caller.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for the files of a database.
 * 
 */
public class DatabaseFilesModel extends BaseTableModel {

    private String databaseName = "";

    /**
     * Shared by every instance and built once when the class loads. Its six columns, indices 0 to
     * 5, match the branches in getCellValue and setValueAt.
     */
    private static final DefaultTableColumnModel columnModel;

    static {

        columnModel = new DefaultTableColumnModel();

        TableColumn c = new TableColumn();
        c.setHeaderValue(Messages.get("DatabaseFilesModel.ColumnName-FileName", "File Name"));
        c.setPreferredWidth(105);
        columnModel.addColumn(c);

        c = new TableColumn();
        // Column 1 has a single-space header and no localized name.
        c.setHeaderValue(" ");
        c.setPreferredWidth(25);
        columnModel.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("DatabaseFilesModel.ColumnName-Location", "Location"));
        c.setPreferredWidth(300);
        columnModel.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("DatabaseFilesModel.ColumnName-Size", "Size"));
        c.setPreferredWidth(80);
        columnModel.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("DatabaseFilesModel.ColumnName-SizeType", "Size Type"));
        c.setPreferredWidth(90);
        columnModel.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("DatabaseFilesModel.ColumnName-Filegroup", "Filegroup"));
        c.setPreferredWidth(70);
        columnModel.addColumn(c);

    }
    
    
    // the set of information currently edited by the user
    private DatabaseInfo editedSet = null;
    
    // the original set of information to which changes apply
    private DatabaseInfo originalSet = null;
	
	
	/** Mode of table accessing; in mode 1 the filegroup column is read-only. */
	 
	private int mode;

    /**
     * Starts true, so setData appends a blank row unless disableEditing was called before it.
     */
    private boolean editable = true;

    public DatabaseFilesModel(String databaseName, int mode) {
        this.databaseName = databaseName;
		this.mode = mode;
    }

    /** Assigns the info objects whose files are viewed/edited by this model. 
     * 
     * @param setOriginal the original database information set
     * @param setEdit another set to which changes apply
     */
    public void setData(DatabaseInfo setOriginal, DatabaseInfo setEdit) {
        this.originalSet = setOriginal;
        this.editedSet = setEdit;
        
        if(editedSet != null) {

            // A null list is replaced with an empty one, so the size checks below and the addRow
            // call can rely on it.
            if(editedSet.dataFiles == null) {
                editedSet.dataFiles = new ArrayList();
            }

            // cells is rebuilt from scratch. originalSet.dataFiles must hold an entry at every
            // index the edited list has, otherwise get throws.
            cells.clear();
            for(int i=0; i<editedSet.dataFiles.size(); i++) {
                FileSpec fileSpecEdit = (FileSpec)editedSet.dataFiles.get(i);
                FileSpec fileSpecOriginal = (FileSpec)originalSet.dataFiles.get(i);
                RowEntry rowEntry = new RowEntry(fileSpecEdit, fileSpecOriginal);
                cells.add(rowEntry);
            }

            // addRow appends one blank row at the end, through removeRow2, for the user to type
            // into.
            if(editable) {
                addRow();
            }
        }
    }
	
    @Override
    public int getRowCount() {
        if(editedSet == null || editedSet.dataFiles == null) {
            return 0;
        } else {
            // The count comes from dataFiles rather than cells. The two stay aligned because both
            // insertion and removal change both lists at the same index.
            return editedSet.dataFiles.size();
        }
    }
    
    @Override
    public Class getColumnClass(int columnIndex) {
        if(columnIndex == 0) {
            return String.class;
        } else if(columnIndex == 1) {
            return String.class;
        } else if(columnIndex == 2) {
            return String.class;
        } else if(columnIndex == 3) {
            return String.class;
        } else if (columnIndex == 4) {
			return String.class;
		} else if (columnIndex == 5) {
			return String.class;
		}
		else {
            return null;
        }
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        TableColumn tc = columnModel.getColumn(column);
        return ((String) tc.getHeaderValue());
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        
        if(!editable) {
            return false;
        }
        
        // In MODE_CREATE the filegroup column 5 is always read-only, whatever the row's state.
        if(mode == CommonSchemaDialog.MODE_CREATE && columnIndex == 5) {
            return false;
        }
        
        RowEntry re = getRowObject(rowIndex);
        
        // When getReorderable is false, existing rows only allow edits in columns 3 and 4. Rows
        // flagged inserted stay editable in every column.
        if(!getReorderable() && !re.inserted && columnIndex != 3 && columnIndex != 4 ) {
            return false;
        }
        
        return true;
    }

    /**
     * Wraps the row's original FileSpec in a one-element list so getCellValue can read it at index
     * 0, then returns compare's result. Inserted rows have no original, so the list stays empty,
     * the original cell reads as null and the new value is compared against null.
     */
    @Override
    public boolean setRowValue(int rowIndex, int colIndex, Object value) {
        ArrayList originalRow = new ArrayList();
        Object original = getRowObject(rowIndex).getOriginal();
        if(original != null) {
            originalRow.add(original);
        }
        return compare(value, getCellValue(originalRow, 0, colIndex));
    }

    public Object getCellValue(Object obj, int rowIndex, int colIndex) {
        
        ArrayList v = (ArrayList) obj;
        
        if(v == null) {
        	return null;
		}
        
        // An index out of range returns null instead of throwing, which setRowValue relies on for
        // rows without an original.
        if(rowIndex < 0 || rowIndex >= v.size()) {
            return null;
        }
        
        FileSpec spec = (FileSpec) v.get(rowIndex);
        
        if(colIndex == 0) {
            return spec.logicalName;
        } else if(colIndex == 1) {
            return spec.directory;
        } else if(colIndex == 2) {
            return spec.directory;
        } else if(colIndex == 3) {
            // Column 3 shows the stored kilobyte value converted into the row's sizeUnit.
            // setValueAt does the reverse conversion when the cell is written.
            return SizeUnit.convert(SizeUnit.SIZE_KBYTES, spec.fileGroup, spec.sizeUnit);
        } else if(colIndex == 4) {
			return spec.sizeUnit; 
        } else if(colIndex == 5) {
			return spec.name; 
		}
        else {
            return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        
        if(editedSet != null) {
            return getCellValue(editedSet.dataFiles, rowIndex, colIndex);
        } else {
            return null;
        }
    }

    /**
     * Writes an edited cell into the FileSpec, then recomputes the row's modified flag against its
     * original.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int colIndex) {
        
        if(editedSet == null || editedSet.dataFiles == null || rowIndex < 0 || rowIndex >= editedSet.dataFiles.size()) {
            return;
        }
        
        // An unchanged value returns early, so neither the FileSpec nor the modified flag is
        // touched.
        if(!isCellChanged(rowIndex, colIndex, value)) {
        	return;
		}
        
        FileSpec spec = (FileSpec) editedSet.dataFiles.get(rowIndex);
        
        if(colIndex == 0) {
            spec.logicalName = (String) value;
        } else if(colIndex == 1) {
            spec.directory = (String) value;
        } else if(colIndex == 2) {
            spec.directory = (String) value;
        } else if(colIndex == 3) {

            // sizes are always stored in KBytes,
            // so the entered value is converted back
            spec.fileGroup = SizeUnit.convert(spec.sizeUnit, ((String)value), SizeUnit.SIZE_KBYTES);
        } else if(colIndex == 4) {

            // when updating the size type
            // we just "convert" to the new unit without actually changing the value
            spec.sizeUnit = (SizeUnit)value;
            // Column 3 is shown converted into sizeUnit, so changing the unit changes how the
            // stored kilobytes display, and that neighbouring cell is repainted.
            fireTableCellUpdated(rowIndex, colIndex-1);
        } else if(colIndex == 5) {
			spec.name = (String) value;
		}

        RowEntry re = getRowObject(rowIndex);
        
        boolean modified = false;
        // The call is written before "|| modified" so every column is compared, with no
        // short-circuit. The row stays modified while any column differs, and reverting every
        // column clears the flag.
        for(int c=0; c<getColumnCount(); c++) {
            modified = setRowValue(rowIndex, c, getCellValue(editedSet.dataFiles, rowIndex, c)) || modified;
        }
        re.modified = modified;
    }
    
    public void enableEditing() {
        editable = true;
    }
    
    public void disableEditing() {
        editable = false;
    }

    @Override
    public void addRow() {
        if(editedSet != null && editedSet.dataFiles != null) {
            // Appending is an insertion at index size, which removeRow2 accepts as its upper
            // bound.
            removeRow2(editedSet.dataFiles.size());
        }
    }

    /**
     * Inserts a new table row at the specified index.
     */
    @Override
    public void removeRow2(int beforeRow) {
        
        // Nothing is inserted when the header is hidden, when there is no list, or when the index
        // lies outside 0..size. size itself is allowed, which is how rows are appended.
        if(!getHeaderVisible() || editedSet == null || editedSet.dataFiles == null 
                || beforeRow < 0 || beforeRow > editedSet.dataFiles.size()) {
            return;
        }

        // The new row is filled with fixed defaults and this model's databaseName, then forced to
        // kilobytes to match how column 3 is stored.
        FileSpec newSpec = new FileSpec(0, "PRIMARY", "", databaseName, "5120", "-1", "10", "%");
        newSpec.sizeUnit = SizeUnit.SIZE_KBYTES;
        editedSet.dataFiles.add(beforeRow, newSpec);

        // The RowEntry has no original and is flagged inserted. It goes to the same index in cells
        // as the spec in dataFiles, keeping the two lists aligned.
        RowEntry newRe = new RowEntry(newSpec, null, true, false, false);
    
        cells.add(beforeRow, newRe);

        fireTableDataChanged();
    }

    /**
     * Marks a row deleted, but only when getResizable is true or the row was inserted in this
     * session. An inserted row has no original, so it is dropped from both lists. An existing row
     * stays in place with its deleted flag and is repainted, so the getNewRows scan can still
     * report it.
     */
    @Override
    public void moveRowUp(int row) {
        RowEntry pointer = getRowObject(row);
        if(getResizable() || pointer.inserted) {
            pointer.deleted = true;
            
            if(pointer.inserted) {
                editedSet.dataFiles.remove(row);
                cells.remove(row);
                fireTableRowsDeleted(row, row);
            } else {
                fireTableRowsUpdated(row, row);
            }
        }
    }

    /**
     * Reports whether the last row is locked, that is, empty by isRowLocked's rule. With zero rows
     * the index is -1, which counts as locked.
     */
    @Override
    public boolean hasRowFilter() {
        return isRowLocked(getRowCount() - 1);
    }
    
    @Override
    public boolean isRowLocked(int rowIndex) {
        // Any index out of range counts as locked. Otherwise a row is locked when its FileSpec
        // reports isEmpty. editedSet must be non-null here.
        if(rowIndex < 0 || rowIndex >= editedSet.dataFiles.size()) {
            return true;
        } else {
            FileSpec spec = (FileSpec)editedSet.dataFiles.get(rowIndex);
            return spec.isEmpty();
        }
    }

    /**
     * Returns the live list that the model edits, not a snapshot.
     */
    public ArrayList getRows() {
        return editedSet.dataFiles;
    }
    
    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    public ArrayList getNewRows() {
        return getNewRows(false);
    }
    
    /**
     * Collects the original FileSpec of each row flagged deleted but not inserted. With copy set,
     * each is passed through spec.copy() instead of being returned as the model's own object.
     */
    public ArrayList getNewRows(boolean copy) {
        
        ArrayList rows = new ArrayList();
        
        for(int i=0; i<cells.size(); i++) {
            RowEntry pointer = getRowObject(i);
            if(pointer.deleted && !pointer.inserted) {
                FileSpec spec = (FileSpec)pointer.getOriginal();
                if(copy) {
                    rows.add(spec.copy());
                } else {
                    rows.add(spec);
                }
            }
        }
		
        return rows;
    }

    public ArrayList getDeletedRows() {
        return getDeletedRows(false);
    }

    /**
     * Collects the current FileSpec of each row inserted and not later deleted, skipping empty
     * specs such as the trailing blank row.
     */
    public ArrayList getDeletedRows(boolean copy) {
        
        ArrayList rows = new ArrayList();
        
        for(int i=0; i<cells.size(); i++) {
            RowEntry pointer = getRowObject(i);
            if(pointer.inserted && !pointer.deleted) {
                FileSpec spec = (FileSpec)pointer.getObject();
                
                if(!spec.isEmpty()) {
                    if(copy) {
                        rows.add(spec.copy());
                    } else {
                        rows.add(spec);
                    }
                }
            }
        }

        return rows;
    }

    public ArrayList [] getModifiedRows() {
        return getModifiedRows(false);
    }
    
    /**
     * Returns two parallel lists: index 0 holds originals and index 1 the edited specs, with the
     * same position meaning the same row. Only rows that are modified and neither deleted nor
     * inserted are included.
     */
    public ArrayList [] getModifiedRows(boolean copy) {
        
        ArrayList originalRows = new ArrayList();
        ArrayList newRows = new ArrayList();
        ArrayList[] info = new ArrayList[] {
                            originalRows,
                            newRows
                        };

        for(int i=0; i<cells.size(); i++) {
            RowEntry pointer = getRowObject(i);
            if(pointer.modified && !pointer.deleted && !pointer.inserted) {
                FileSpec originalSpec = (FileSpec)pointer.getOriginal();
                FileSpec newSpec = (FileSpec)pointer.getObject();
                if(copy) {
                    originalRows.add(originalSpec.copy());
                    newRows.add(newSpec.copy());
                } else {
                    originalRows.add(originalSpec);
                    newRows.add(newSpec);
                }
            }
        }
        
        return info;
    }
        
}
