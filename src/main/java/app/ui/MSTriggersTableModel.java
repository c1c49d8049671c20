/*
 * Shows a list of TriggerDef objects as a read-only Swing table of seven columns: icon, schema,
 * name, catalog, table name, creation time and status. The static column model built at class load
 * defines the column count, header text and widths, and getColumnCount, getColumnName and
 * getColumnModel read it directly. getValueAt passes the list stored by the constructor to
 * getCellValue, which checks the row index, casts the element and selects a field by column
 * number. Nothing can be written: isCellEditable and validateCell return false and setValueAt does
 * nothing.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model over a list of TriggerDef rows. Every instance shares one static column
 * layout.
 */
public class MSTriggersTableModel extends RowListTableModel {

  /**
   * Filled once in the static block below. Column order here must match the indexes 0 to 6 used by
   * getColumnClass and getCellValue.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();


  static {
    TableColumn column;

    // Column 0 holds only the icon, so it has a blank header and a narrow width.
    column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("MSTriggersModel.columnOwner", "Owner"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("MSTriggersModel.columnName", "Name"));
    column.setPreferredWidth(175);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("MSTriggersModel.columnTableOwner", "Table Owner"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("MSTriggersModel.columnTableName", "Table Name"));
    column.setPreferredWidth(125);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("MSTriggersModel.columnCreated", "Created"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("MSTriggersModel.columnStatus", "Status"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
  }


  /**
   * The constructor's list reference, which is also passed to the superclass. getRowCount and
   * getValueAt read their results from this field on every call, so later changes to the list show
   * up on the next call.
   */
  private ArrayList triggerRows = null;
  private boolean busy = false;
  /**
   * One icon per model instance, returned for column 0 of every row.
   */
  private ImageIcon icon = EditorResources.getIcon("TREE_CONN_TRIGGERS");


  public MSTriggersTableModel(ArrayList rows) {
    // One empty name per column keeps the count in step. Headers come from getColumnName, which
    // reads the shared column model.
    super(new String[columnModel.getColumnCount()], rows);
    this.triggerRows = rows;
  }

  @Override
  public int getRowCount() {
    // A null row list shows as an empty table instead of failing.
    int rowCount = 0;
    
    if (triggerRows != null) {
      rowCount = triggerRows.size();
    }
    return rowCount;
  }
  

  @Override
  public Class getColumnClass(int columnIndex) {
  
    if (columnIndex == 0) {
      return ImageIcon.class;
    
    } else if (columnIndex == 1) {
      return String.class;
    
    } else if (columnIndex == 2) {
      return String.class;
    
    } else if (columnIndex == 3) {
      return String.class;

    } else if (columnIndex == 4) {
      return String.class;

    } else if (columnIndex == 5) {
      // Created is typed as Timestamp so the table picks a date renderer rather than plain text.
      return Timestamp.class;
      
    } else if (columnIndex == 6) {
      return String.class;
    }
    // Indexes outside 0 to 6 have no declared class.
    return null;
  }
  
  
  @Override
  public int getColumnCount() {
    // Seven, the number of columns the static block adds.
    return columnModel.getColumnCount();
  }

  
  @Override
  public String getColumnName(int columnIndex) {
    // Every header was stored as a String, so the cast holds; getColumn throws for an index
    // outside 0 to 6.
    return (String) columnModel.getColumn(columnIndex).getHeaderValue();
  }

  
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }
  
  
  /**
   * The list comes in as a parameter rather than from triggerRows, so a caller can read cells from
   * any list of TriggerDef objects with this model's column mapping.
   */
  public Object getCellValue(Object usersObj, int row, int column) {
    ArrayList trgListLoc = (ArrayList) usersObj;

    // A null list or an out-of-range row gives an empty cell instead of an exception.
    if (trgListLoc == null || row < 0 || row >= trgListLoc.size())
      return null;

    // Elements that are not TriggerDef make this cast throw ClassCastException.
    TriggerDef trg = (TriggerDef) trgListLoc.get(row);

    if (column == 0) {
      return icon;
    } else if (column == 1) {
      return trg._schema;
    } else if (column == 2) {
      return trg._name;
    } else if (column == 3) {
      // The Table Owner column is filled from catalog.
      return trg.catalog;
    } else if (column == 4) {
      return trg.tableName;
    } else if (column == 5) {
      return trg.createTime;
    } else if (column == 6) {
      return trg.status;
    } else {
      // Unknown columns yield an empty string here, while getColumnClass gives null for them.
      return "";
    }
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object result = null;
    // getCellValue also treats a null list as empty, so this check only skips the call.
    if (triggerRows != null)
      result = getCellValue(triggerRows, rowIndex, columnIndex);
    return result;
  }


  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // Left empty for this list
  }

  
  /**
   * Returns false for any cell and value, in line with isCellEditable.
   */
  public boolean validateCell(int rowIndex, int columnIndex, Object value) {

    return false;
  }

  
  public void startLoading() { 
    busy = true;
  }


  
  public void stopLoading() { 
    busy = false;
  }
  

  
  @Override
  public TableColumnModel getColumnModel() {
    // The same static model is returned by every instance, so changing a column affects all tables
    // built on this class.
    return columnModel;
  }

}
