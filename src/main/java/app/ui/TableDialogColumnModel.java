/*
 * Table model behind the column grid of the table dialog: each row is a TableColumn2 in
 * columns.columns, paired at the same index with a RowEntry in the inherited cells list that
 * records the inserted, modified and deleted flags and the original column. setColumns loads both
 * lists, setValueAt writes edits into the column objects and marks rows modified against the
 * originals, and insertRow and deleteRow keep the two lists in step while firing table events and
 * a COLUMN_PROPERTY change. The get...Columns methods read those flags to report the edits.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Model for columns in CreateTableDialog
 *
 */
public class TableDialogColumnModel extends BaseTableModel {

  /**
   * This is shared by all instances and built once. Its four columns fix the indices 0 to 3 used
   * by getColumnClass, valueForColumn and isCellEditable.
   */
  private final static DefaultTableColumnModel columnModel  = new DefaultTableColumnModel();

  /**
   * Used for the editing rights, the default varchar type of new rows, type names in
   * setDataTypeName and the MAX display of lengths.
   */
  private ConnectionProfile connection;

  private TableInfo2 originalColumns; //Store the original unmodified columns
  /**
   * Columns being edited; its columns list holds one entry per grid row, including the blank input
   * row at the end.
   */
  private TableInfo2 columns;

  /**
   * When false, isCellEditable refuses every cell and setColumns adds no blank row; enableEditing
   * and disableEditing switch it.
   */
  private boolean editingEnabled = true;
  private boolean canEditName = false;
  private boolean canEditType = false;
  private boolean canEditNullable = false;

  /**
   * Property names sent to listeners added through addPropertyChangeListener. COLUMN_PROPERTY goes
   * out with old value -1 and the row after a name edit, and with false and true after an insert
   * or delete; each pair always differs, so PropertyChangeSupport never drops the event.
   */
  public static final String COLUMN_PROPERTY = "Column";
  public static final String DATATYPE_PROPERTY = "DataType";
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

  static {
    // Header texts come from Messages.get with English defaults; the widths are only preferred
    // widths, so the table may still resize the columns.
    TableColumn col;
    col = new TableColumn();
    col.setHeaderValue(Messages.get("ColumnModel.ColumnTitle-ColumnName", "Column Name"));
    col.setPreferredWidth(220);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("ColumnModel.ColumnTitle-DataType", "Data Type"));
    col.setPreferredWidth(120);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("ColumnModel.ColumnTitle-Length", "Length"));
    col.setPreferredWidth(65);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("ColumnModel.ColumnTitle-AllowNulls", "Allow Nulls"));
    col.setPreferredWidth(80);
    columnModel.addColumn(col);
  }

  public TableDialogColumnModel(ConnectionProfile connection, TableInfo2 originalColumns, TableInfo2 columns) {
    this.connection = connection;
    // These rights depend on the connection and apply only to rows that were not inserted.
    canEditName = PrivilegeFlags.isFloatFamily(this.connection);
    canEditType = PrivilegeFlags.isDurationFamily(this.connection);
    canEditNullable = PrivilegeFlags.isLongFamily(this.connection);
    setColumns(originalColumns, columns, false);
  }

  /**
   * originalColumns is read at the same index as columns, so it needs at least as many entries. A
   * null columns argument leaves the existing cells as they were.
   */
  public void setColumns(TableInfo2 originalColumns, TableInfo2 columns, boolean inserted) {

    this.originalColumns = originalColumns;
    this.columns = columns;

    if (this.columns != null) {
      if (this.columns.columns == null) {
        this.columns.columns = new ArrayList<TableColumn2>();
      }

      // cells is rebuilt from scratch on every call that has columns, so all earlier row flags are
      // lost.
      cells.clear();
      for (int i = 0; i < this.columns.columns.size(); i++) {
        TableColumn2 column = this.columns.columns.get(i);
        TableColumn2 oldColumn = this.originalColumns.columns.get(i);

        //Set user-specified type name
        String userdefinedtype = column.dataType;
        // The type text is saved, blanked and then set again through setDataTypeName with the
        // connection, so the column's type is rebuilt from that text rather than kept as it was
        // read.
        column.dataType = "";
        column.setDataTypeName(userdefinedtype, connection, false);

        RowEntry cell;
        // With inserted true, each entry gets the same flag values (true, false, false) that
        // insertRow passes for a new row, instead of the two-argument constructor.
        if (inserted) {
          cell = new RowEntry(column, oldColumn, true, false, false);
        } else {
          cell = new RowEntry(column, oldColumn);
        }
        cells.add(cell);
      }

      // editingEnabled starts true, so the constructor always leaves a blank row at the end.
      if (editingEnabled) {
        appendRow(); //Add an empty row at the end for new input
      }
    }
  }

  @Override
  public int getRowCount() {
    // The count includes the trailing blank row because it is stored in columns.columns.
    return (columns == null ? 0 : columns.columns.size());
  }

  /**
   * Index 3 is Boolean, so a JTable renders Allow Nulls as a check box; any index outside 0 to 3
   * gives null.
   */
  @Override
  public Class getColumnClass(int columnIndex) {
    if (columnIndex == 0) return String.class;
    else if (columnIndex == 1) return String.class;
    else if (columnIndex == 2) return String.class;
    else if (columnIndex == 3) return Boolean.class;
    return null;
  }

  @Override
  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  /**
   * The header text of the shared column model doubles as the column name.
   */
  @Override
  public String getColumnName(int columnIndex) {
    return (String)columnModel.getColumn(columnIndex).getHeaderValue();
  }

  /**
   * Length is editable only when the column's typeInfo reports isAutoIncrement; a column without
   * typeInfo never allows it.
   */
  private boolean isLengthEditable(int row) {
    boolean editable = false;
    TableColumn2 column = columns.columns.get(row);

    if (column.typeInfo != null) {
      editable = column.typeInfo.isAutoIncrement();
    }

    return editable;
  }

  /**
   * On an inserted row every column is editable except Length, which follows isLengthEditable. On
   * a loaded row nothing is editable while the header is hidden; otherwise Name needs canEditName,
   * Type needs canEditType, Allow Nulls needs canEditNullable, and Length needs both canEditType
   * and isLengthEditable.
   */
  @Override
  public boolean isCellEditable(int row, int column) {
    boolean editable = false;

    if (!editingEnabled) {
      editable = false;
    } else if (getRowObject(row).inserted) {
      if (column == 2) {
        editable = isLengthEditable(row);
      } else {
        editable = true;
      }
    } else if (getHeaderVisible()) {
      if (column == 0) {
        editable = canEditName;
      } else if (column == 1) {
        editable = canEditType;
      } else if (column == 2) {
        editable = canEditType && isLengthEditable(row);
      } else if (column == 3) {
        editable = canEditNullable;
      }
    }

    return editable;
  }

  @Override
  public boolean isCellChanged(int row, int column, Object dispValue) {
    // originalColumns has no entries for inserted rows, so the index drops by one for each
    // inserted row above. For example, row 5 with two inserted rows above it compares with
    // original index 3.
    int rowIndex = row;
    for (int i = 0; i < row; i++) {
      RowEntry cell = getRowObject(i);
      if (cell.isInserted()) {
        rowIndex--;
      }
    }
    // compare is true when the two values differ, the same sense setValueAt relies on, so an
    // edited cell gives true.
    Object modelValue = valueForColumn(originalColumns.columns, rowIndex, column);
    return compare(dispValue, modelValue);
  }

  /**
   * data must be an ArrayList of TableColumn2; a null list, a row out of range or a null entry
   * give null, as does a column index outside 0 to 3.
   */
  public Object valueForColumn(Object data, int row, int column) {
    TableColumn2 item;
    ArrayList items = (ArrayList)data;

    if (items == null || row < 0 || row >= items.size()) return null;

    item = (TableColumn2)items.get(row);
    if (item == null) return null;

    if (column == 0) return item._name;
    else if (column == 1) return item.dataType;
    else if (column == 2) return formatLength(item.typeLength);
    else if (column == 3) {
      // _nullable must not be null; only the exact text "YES" counts as nullable.
      if (item._nullable.equals("YES")) return Boolean.TRUE;
      return Boolean.FALSE;
    }

    return null;
  }

  /**
   * Format the length for display in the table
   */
  public String formatLength(String s) {
    // From the checked server version on, a stored length of "-1" is shown as "MAX".
    if (connection.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
      if ("-1".equals(s)) return "MAX";
    }

    return GuiUtils.toString(s);
  }

  @Override
  public Object getValueAt(int r, int c) {
    return (columns != null ? valueForColumn(columns.columns, r, c) : null);
  }

  @Override
  public void setValueAt(Object value, int row, int column) {
    // Out-of-range rows and values equal to the cell's current value leave the column unchanged.
    if (row < 0 || row >= columns.columns.size()) return;

    TableColumn2 item = columns.columns.get(row);
    RowEntry cell = getRowObject(row);

    if (!compare(value, getValueAt(row, column))) return;

    // The value is cast without a check, so callers must pass a String for columns 0 to 2 and a
    // Boolean for column 3.
    if (column == 0) {
      item._name = (String)value;
      propertyChangeSupport.firePropertyChange(COLUMN_PROPERTY, -1, row);
    } else if (column == 1) {
      // As in setColumns and insertRow, the type goes through setDataTypeName with the connection
      // before listeners hear of the change.
      item.setDataTypeName((String)value, connection, true);
      propertyChangeSupport.firePropertyChange(DATATYPE_PROPERTY, -1, row);
      // The whole row is refreshed so cells that depend on the type, such as Length, are redrawn.
      fireTableRowsUpdated(row, row);
    } else if (column == 2) {
      // Length text is stored exactly as typed; formatLength changes only how -1 is shown, so an
      // entered MAX is stored as the text MAX.
      item.typeLength = (String)value;
    } else if (column == 3) {
      // An unchecked box stores NO, which valueForColumn reads back as false.
      if (((Boolean)value).booleanValue()) {
        item._nullable = "YES";
      } else {
        item._nullable = "NO";
      }
    }

    // Once set, modified stays true even if the value is later changed back.
    if (!cell.modified) {
      // The comparison is with the original column, not with the value just replaced.
      cell.modified = isCellChanged(row, column, value);
    }
  }
  
  public void enableEditing() {
    editingEnabled = true;
  }

  public void disableEditing() {
    editingEnabled = false;
  }

  //------------------------------------------------

  @Override
  public void appendRow() {
    // Inserts at the current size; because it goes through insertRow, nothing is added while the
    // header is hidden.
    if (columns!= null && columns.columns != null) {
      insertRow(columns.columns.size());
    }
  }

  /**
   * Inserts an empty column row at the given position
   */
  @Override
  public void insertRow(int row) {

    // row may equal the size, which appends. New rows get the connection's varchar type and allow
    // nulls.
    if (!getHeaderVisible() || columns == null || columns.columns == null) return;
    // Example: with three rows, row 3 appends and row 4 is ignored.
    if (row < 0 || row > columns.columns.size()) return;

    String name = PrivilegeFlags.getVarcharTypeName(connection);
    String type = PrivilegeFlags.getVarcharTypeCode(connection);

    TableColumn2 column = new TableColumn2(null, "", "",
                                           type, "",
                                           "", "YES",
                                           "", "",
                                           "", "", "",
                                           "", "", "");

    column.setDataTypeName(name, connection, true);

    // The column and its RowEntry go in at the same index, keeping columns.columns and cells
    // aligned for getRowObject.
    columns.columns.add(row, column);

    RowEntry cell = new RowEntry(column, true, false, false);

    cells.add(row, cell);
    fireTableRowsInserted(row, row);
    propertyChangeSupport.firePropertyChange(COLUMN_PROPERTY, false, true);
  }

  @Override
  public void deleteRow(int row) {
    // getRowObject is called before any range check, so row must be a valid index.
    RowEntry cell = getRowObject(row);

    // Existing rows can be deleted only when resizable. Inserted rows are removed outright.
    // Existing rows are only flagged, so they stay aligned with originalColumns.
    if (!getResizable() && !cell.inserted) return;

    cell.deleted = true;
    if (cell.inserted) {
      columns.columns.remove(row);
      cells.remove(row);
      fireTableRowsDeleted(row, row);
    } else {
      // A flagged row stays in the grid, so only a redraw of that row is fired.
      fireTableRowsUpdated(row, row);
    }
    propertyChangeSupport.firePropertyChange(COLUMN_PROPERTY, false, true);
  }

  @Override
  public boolean hasRowFilter() {
    // This is true when the last row is empty, such as the blank input row, or when there are no
    // rows, since row -1 counts as locked.
    return isRowLocked(getRowCount() - 1);
  }

  @Override
  public boolean isRowLocked(int row) {
    // Rows outside the list count as locked; inside it, only an empty column is locked.
    if (row < 0 || row >= columns.columns.size()) return true;

    TableColumn2 column = columns.columns.get(row);
    return column.isEmpty();
  }

  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener){
    propertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener){
    propertyChangeSupport.removePropertyChangeListener(listener);
  }

  /**
   * Returns the original form of each existing column flagged as deleted.
   */
  public ArrayList getModifiedColumns() {
    ArrayList modified = new ArrayList();

    for (int row = 0; row < cells.size(); row++) {
      RowEntry entry = getRowObject(row);
      // Inserted rows that were deleted never reach this test, because deleteRow removes them from
      // cells.
      if (entry.deleted && !entry.inserted) {
        modified.add((TableColumn2)entry.getOriginal());
      }
    }
    return modified;
  }

  /**
   * Returns new columns that are neither deleted nor empty.
   */
  public ArrayList getDeletedColumns() {
    ArrayList columns = new ArrayList();
    for (int row = 0; row < cells.size(); row++) {
      RowEntry cell = getRowObject(row);
      // Only rows built as inserted count; the blank input row is left out because it is empty.
      if (cell.inserted && !cell.deleted && !((TableColumn2)cell.getObject()).isEmpty()) {
        columns.add(cell.getObject());
      }
    }
    return columns;
  }
  
  /**
   * Both lists are filled together, so the same index in each refers to the same row.
   */
  public ArrayList[] getChangedColumns() {
    ArrayList originalColumns = new ArrayList();
    ArrayList changedColumns = new ArrayList();
    ArrayList[] changed = new ArrayList[] {originalColumns, changedColumns};
    
    for (int row = 0; row < cells.size(); row++) {
      RowEntry cell = getRowObject(row);
      // Example: for the k-th modified row, changed[0] at k holds that row's original column and
      // changed[1] at k the same column with its edits.
      if (cell.modified && !cell.deleted && !cell.inserted) {
        originalColumns.add((TableColumn2)cell.getOriginal());
        changedColumns.add(cell.getObject());
      } 
    }
    
    return changed;
  }
  
  /**
   * Returns the live list, not a copy; changes made through it bypass cells, the table events and
   * the property listeners.
   */
  public ArrayList getColumnList() {
    return columns.columns;
  }

  /**
   * Rows flagged as deleted are still included; only empty columns are skipped.
   */
  public ArrayList getNonEmptyColumns() {
    ArrayList parts = new ArrayList();
    for (int row = 0; row < cells.size(); row++) {
      RowEntry cell = getRowObject(row);
      if (!((TableColumn2)cell.getObject()).isEmpty()) {
        parts.add(cell.getObject());
      }
    }
    return parts;
  }

}
