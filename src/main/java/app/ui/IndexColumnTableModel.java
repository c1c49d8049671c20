/*
 * Table model over an IndexDefinition's column list, showing four string columns: name, data type,
 * sequence and order. The data type is looked up by name among the TableInfo2 columns. In create
 * mode, setData rebuilds the row list so there is one row per table column, keeping the settings
 * of existing entries with the same name. Only the sequence and order cells can be edited, and
 * only while editing is enabled. getSortedColumns returns the rows with a non-negative sequence
 * value, ordered by SortKeyComparator. The add, remove and insert operations do nothing, so rows
 * change only through setData.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IndexColumnTableModel extends BaseTableModel {

  private IndexDefinition tableData;
  private boolean editable = true;
  private int mode;
  private TableInfo2 index;

  public static final String SORT_ASCENDING = "ASCENDING";
  public static final String SORT_DESCENDING = "DESCENDING";

  /**
   * Static, so every instance shares the same headers and widths. Messages.get resolves the titles
   * once, at class load, with an English fallback, and getColumnCount (4) and getColumnName read
   * from it.
   */
  private static final DefaultTableColumnModel columnModel;
  static {
    columnModel = new DefaultTableColumnModel();
    TableColumn col;
    col = new TableColumn();
    col.setHeaderValue(
        Messages.get("IndexColumnModel.ColumnTitle-ColumnName", "Column Name"));
    col.setPreferredWidth(135);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(
        Messages.get("IndexColumnModel.ColumnTitle-DataType", "Data Type"));
    col.setPreferredWidth(115);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(
        Messages.get(
            "IndexColumnModel.ColumnTitle-Sequence", "Sequence"));
    col.setPreferredWidth(80);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(
        Messages.get("IndexColumnModel.ColumnTitle-Order", "Order"));
    col.setPreferredWidth(85);
    columnModel.addColumn(col);
  }
  
  /**
   * setData runs before mode is assigned, but with null arguments it only clears both references,
   * so the mode check inside it has no effect here.
   */
  public IndexColumnTableModel(int modeType) {
    setData(null, null);
    mode = modeType;
  }
  
  /**
   * Linear scan that skips null entries and returns the first match, so with duplicate names the
   * earlier entry wins. tableData must be non-null.
   */
  public IndexColumn findByName(String colName)
  {
    IndexColumn col;
    ArrayList idxCols = tableData.columns;
    for (int i=0; i<idxCols.size(); i++)
    {
      col = (IndexColumn)idxCols.get(i);
      if (col != null && col._name.equals(colName))
        return col;
    }
    return null;
  }

  /**
   * Returns an empty string when no table column has the row's name. index must be non-null.
   */
  public String getDataType(int row) {
    IndexColumn iCol = tableData.columns.get(row);
    TableColumn2 found = null;
    TableColumn2 myCol;
    Iterator iter = index.columns.iterator();
    while (iter.hasNext()) {
      myCol = (TableColumn2) iter.next();
      if (myCol._name.equals(iCol._name)) {
        found = myCol;
        break;
      }
    }
    if (found == null)
      return "";
    return found.dataType;
  }

  public void setData(IndexDefinition data,
                      TableInfo2 index) {
      this.tableData = data;
      this.index = index;
      // Rebuild the index columns from the table columns, keeping existing settings
      if (this.tableData != null && this.index != null &&
          mode == CommonSchemaDialog.MODE_CREATE) {
        ArrayList existingColumns = new ArrayList();
        IndexColumn ic;
        ArrayList cols = this.index.getColumns();
        int cnCount = cols.size();
        if (cnCount > 0) {
          TableColumn2 col;
          for (int i = 0; i < cnCount; i++) {
            col = (TableColumn2) cols.get(i);
            IndexColumn found = findByName(col._name);
            if (found != null) {
              ic = new IndexColumn(col._name, found.ordinal,
                                   found.sortDirection);
            }
            else
              ic = new IndexColumn(col._name, IndexColumn.ASC, -1);
            existingColumns.add(ic);
          }
        }
        this.tableData.columns = existingColumns;
      }
  }

  public int getRowCount() {
    if (this.tableData != null && this.tableData.columns != null)
      return this.tableData.columns.size();
    return 0;
  }

  /**
   * Every valid column is a String; an index outside 0..3 yields null.
   */
  public Class getColumnClass(int i) {
    if (i == 0)
      return String.class;
    if (i == 1)
      return String.class;
    if (i == 2)
      return String.class;
    if (i == 3)
      return String.class;
    return null;
  }

  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  public String getColumnName(int i) {
    return (String) columnModel.getColumn(i).getHeaderValue();
  }

  public boolean isCellEditable(int row, int column) {
    if (!editable) return false;
    if (column == 2 || column == 3) return true;
    return false;
  }

  public Object getValueAt(int row, int column) {
    // A row past the end yields an empty string instead of an out-of-bounds exception.
    if (row >= getRowCount())
      return "";

    IndexColumn indxCol = tableData.columns.get( row);

    if (indxCol == null)
      return null;
    if (column == 0)
      return indxCol._name;
    if (column == 1)
      return getDataType( row);
    if (column == 2) {
      // -1 shows as blank; other values are shown one higher, so 0 displays as "1".
      if (indxCol.sortDirection == -1)
        return "";
      return Integer.toString(indxCol.sortDirection+1);
    }
    if (column == 3)
    {
      // Any value other than ASC displays as DESCENDING.
      if (indxCol.ordinal == IndexColumn.ASC)
        return SORT_ASCENDING;
      else
        return SORT_DESCENDING;
    }  
    return null;
  }

  public void setValueAt(Object obj, int row, int column) {
    IndexColumn indxCol = tableData.columns.get( row);
    if (indxCol == null)
      return;
    if (column == 0)
      indxCol._name = (String) obj;
    else if (column == 1)
      return;
    else if (column == 2)
    {
      // Empty text maps to -1; otherwise Integer.parseInt is used, which throws
      // NumberFormatException on non-numeric text.
      if ("".equals(obj))
        indxCol.sortDirection = -1;
      else
        indxCol.sortDirection = Integer.parseInt((String)obj);
    }
    else if (column == 3)
    {
      // Any string other than SORT_ASCENDING sets DESC.
      if (((String)obj).equals(SORT_ASCENDING))
        indxCol.ordinal = IndexColumn.ASC;
      else
        indxCol.ordinal = IndexColumn.DESC;
    }  
  }
  
  public void enableEditing() {
    editable = true;
  }

  public void disableEditing() {
    editable = false;
  }


  /**
   * The row set is fixed by setData, so structural edits from the table are ignored.
   */
  @Override
  public void addRow() {
    // Nothing
  }

  @Override
  public void removeRow(int rowIndex) {
    // Nothing
  }

  @Override
  public void insertRow(int numRows) {
    // Nothing
  }

  /**
   * Returns the model's own list, so callers that change it change the table's rows.
   */
  public ArrayList getRows() {
    return this.tableData.columns;
  }

  public ArrayList getSortedColumns()
  {
    ArrayList list = new ArrayList();
    IndexColumn indxCol;
    for (int i = 0; i < tableData.columns.size(); i++)
    {
      indxCol = tableData.columns.get( i);
      // Rows with -1 (blank sequence) are left out of the sorted result.
      if (indxCol.sortDirection >= 0)
        list.add( indxCol);
    }

    Collections.sort(list, new SortKeyComparator(this));
    return list;
  }

  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }

}
