/*
 * Table model that takes column headers and widths from one static DefaultTableColumnModel shared
 * by every instance, and cell values from an ArrayList of ColumnInfo2 rows. getValueAt delegates
 * to valueFor, which maps each of the twelve column indexes to a row field and wraps numeric
 * fields in NumericValue. getColumnClass gives the type per column index. Every editing path
 * refuses changes.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table Model for tablespace datafiles.
 *
 *
 */
public class OraDatafilesTableModel extends RowListTableModel {

  /**
   * Filled once in the static block and shared by all instances; getColumnCount, getColumnName and
   * getColumnModel all read it.
   */
  private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();

  /**
   * The same list passed to the superclass, kept for getRowCount and getValueAt; null means zero
   * rows.
   */
  private ArrayList rows = null;
  private boolean frozen = false;
  private ImageIcon connectionIcon = EditorResources.getIcon("TREE_CONN_FILE");


  static {

    // Twelve columns are added in the order that valueFor and getColumnClass use for their
    // indexes; the first is a narrow icon column with a blank header.
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraDatafilesModel.columnName", "Name"));
    column.setPreferredWidth(150);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraDatafilesModel.columnDirectory", "Directory"));
    column.setPreferredWidth(225);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraDatafilesModel.columnTablespace", "Tablespace"));
    column.setPreferredWidth(100);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraDatafilesModel.columnDBBlockSize", "DB Block Size"));
    column.setPreferredWidth(100);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraDatafilesModel.columnBytes", "Bytes"));
    column.setPreferredWidth(100);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraDatafilesModel.columnBlocks", "Blocks"));
    column.setPreferredWidth(100);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraDatafilesModel.columnUserBytes", "User Bytes"));
    column.setPreferredWidth(100);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraDatafilesModel.columnUserBlocks", "User Blocks"));
    column.setPreferredWidth(100);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraDatafilesModel.columnFreeBytes", "Free Bytes"));
    column.setPreferredWidth(100);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraDatafilesModel.columnType", "Type"));
    column.setPreferredWidth(90);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraDatafilesModel.columnStatus", "Status"));
    column.setPreferredWidth(110);
    COLUMNS.addColumn(column);
  }


  public OraDatafilesTableModel(ArrayList a) {
    // The superclass receives an array of 12 null names; getColumnName below reads the headers
    // from COLUMNS instead.
    super(new String[COLUMNS.getColumnCount()], a);
    rows = a;
  }

  //############################
  //###  TABLE MODEL CONTRACT
  //############################

  @Override
  public int getRowCount() {
    return (rows != null) ? rows.size() : 0;
  }

  @Override
  public Class getColumnClass(int column) {
    // Index 0 is an icon, 1 to 3 strings, 4 to 9 NumericValue and 10 to 11 strings; any other
    // index returns null.
    if (column == 0) {
      return ImageIcon.class;
    }
    else if (column == 1) {
      return String.class;
    }
    else if (column == 2) {
      return String.class;
    }
    else if (column == 3) {
      return String.class;
    }
    else if (column == 4) {
      return NumericValue.class;
    }
    else if (column == 5) {
      return NumericValue.class;
    }
    else if (column == 6) {
      return NumericValue.class;
    }
    else if (column == 7) {
      return NumericValue.class;
    }
    else if (column == 8) {
      return NumericValue.class;
    }
    else if (column == 9) {
      return NumericValue.class;
    }
    else if (column == 10) {
      return String.class;
    }
    else if (column == 11) {
      return String.class;
    }
    else {
      return null;
    }
  }

  @Override
  public int getColumnCount() {
    return COLUMNS.getColumnCount();
  }

  @Override
  public String getColumnName(int columnIndex) {
    return (String)COLUMNS.getColumn(columnIndex).getHeaderValue();
  }


  @Override
  public boolean isCellEditable(int row, int column) {
    return false;
  }

  /**
   * A null list or a row index outside 0 to size-1 yields null, and a valid row with a column past
   * 11 yields "". Column 0 gives the same icon for every row.
   */
  public Object valueFor(Object collection, int rowIndex, int colIndex) {
    ArrayList src = (ArrayList)collection;

    if ((src != null) && (rowIndex >= 0) && (rowIndex < src.size())) {

      ColumnInfo2 info = (ColumnInfo2)src.get(rowIndex);

      if (colIndex == 0) {
        return connectionIcon;
      }
      else if (colIndex == 1) {
        return info.rawValue;
      }
      else if (colIndex == 2) {
        return info.rawFormat;
      }
      else if (colIndex == 3) {
        return info.remarks;
      }
      else if (colIndex == 4) {
        return info.threshold;
      }
      else if (colIndex == 5) {
        // A missing number becomes "" rather than a NumericValue built from null.
        return (info.minValue != null) ? new NumericValue(info.minValue) : "";
      }
      else if (colIndex == 6) {
        return (info.maxValue != null) ? new NumericValue(info.maxValue) : "";
      }
      else if (colIndex == 7) {
        return (info.offset != null) ? new NumericValue(info.offset) : "";
      }
      else if (colIndex == 8) {
        return (info.step != null) ? new NumericValue(info.step) : "";
      }
      else if (colIndex == 9) {
        return (info.weight != null) ? new NumericValue(info.weight) : "";
      }
      else if (colIndex == 10) {
        return info.sqlName;
      }
      else if (colIndex == 11) {
        return info.javaName;
      }
      else {
        return "";
      }
    }
    else {
      return null;
    }
  }

  @Override
  public Object getValueAt(int rowIndex, int colIndex) {
    if (rows != null) {
      return valueFor(rows, rowIndex, colIndex);
    }
    else {
      return null;
    }
  }

  @Override
  public void setValueAt(Object value, int row, int col) {
    // Column layout is static....no editing is allowed
  } //setValueAt

  /**
   * Always false, in line with isCellEditable and the empty setValueAt.
   */
  public boolean canSetValue(int row, int col, Object value) {
    return false;
  }

  /**
   * freeze and unfreeze set and clear this instance's frozen flag.
   */
  public void freeze() {
    frozen = true;
  }

  public void unfreeze() {
    frozen = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    // Returns the shared static column model with the header values and preferred widths set in
    // the static block.
    return COLUMNS;
  }

}
