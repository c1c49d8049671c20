/*
 * Backs a read-only five-column Swing table of server processes, one RecordData per row, from the
 * ArrayList given to the constructor. One static column model, shared by all instances, supplies
 * the column count and headers. A JTable calls getRowCount and getValueAt, and getValueAt hands
 * the stored list to getCellValue, which returns the icon, the process id parsed to an Integer, or
 * the host, ipAddress or login field. No cell can be edited, setValueAt ignores writes and
 * validateCell refuses every value.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model over a list of RecordData process rows. Every instance shares one static
 * column layout.
 */
public class SyAnyProcessInfoTableModel extends RowListTableModel {

  /**
   * Filled once in the static block. Order must match the indexes 0 to 4 used by getColumnClass
   * and getCellValue.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();


  static {
    TableColumn column;

    column = new TableColumn();
    // The blank header leaves the 20-pixel icon column untitled.
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("SyAnyProcessInfoModel.columnProcessID", "Process ID"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("SyAnyProcessInfoModel.columnHost", "Host"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("SyAnyProcessInfoModel.columnIPAddress", "IP Address"));
    column.setPreferredWidth(200);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("SyAnyProcessInfoModel.columnLogin", "Login"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
  }


  /**
   * The caller's list itself, which getRowCount and getValueAt read on every call.
   */
  private ArrayList processRows = null;
  private boolean busy = false;
  /**
   * Loaded once per instance and returned for column 0 of every row.
   */
  private ImageIcon icon = EditorResources.getIcon("TREE_CONN_PROCESS");


  public SyAnyProcessInfoTableModel(ArrayList rows) {
    // One empty name per column. Headers come from getColumnName through the shared column model.
    super(new String[columnModel.getColumnCount()], rows);
    this.processRows = rows;
  }

  @Override
  public int getRowCount() {
    int rowCount = 0;
    
    if (processRows != null) {
      rowCount = processRows.size();
    }
    return rowCount;
  }
  

  @Override
  public Class getColumnClass(int columnIndex) {
  
    if (columnIndex == 0) {
      return ImageIcon.class;
    
    } else if (columnIndex == 1) {
      // Process ID is declared as Integer so the table treats it as a number; getCellValue does
      // the conversion.
      return Integer.class;
    
    } else if (columnIndex == 2) {
      return String.class;
    
    } else if (columnIndex == 3) {
      return String.class;

      } else if (columnIndex == 4) {
      return String.class;
    }
    return null;
  }
  
  
  @Override
  public int getColumnCount() {
    // This is 5, the columns from the static block, unless a caller changes the shared model.
    return columnModel.getColumnCount();
  }

  
  @Override
  public String getColumnName(int columnIndex) {
    // An index outside 0 to 4 makes getColumn throw ArrayIndexOutOfBoundsException.
    return (String) columnModel.getColumn(columnIndex).getHeaderValue();
  }

  
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }
  
  
  public Object getCellValue(Object usersObj, int row, int column) {
    // A type other than ArrayList throws ClassCastException here, while null passes and is handled
    // below.
    ArrayList usersListLoc = (ArrayList) usersObj;
   
    // A null list or an out-of-range row gives an empty cell instead of an exception.
    if (usersListLoc == null || row < 0 || row >= usersListLoc.size())
      return null;
  
    // Throws ClassCastException if an element is not a RecordData.
    RecordData user = (RecordData) usersListLoc.get(row);
  
    if (column == 0) {
      return icon;
  
    } else if (column == 1) {
      Integer result;
      // The conversion runs on every call. Any value Integer.valueOf rejects yields null, so the
      // cell stays empty instead of failing the paint.
      try {
        // If processId holds text, "1234" gives 1234, while "12a" throws NumberFormatException,
        // which is caught below, so the cell is empty.
        result = Integer.valueOf(user.processId);
      } catch (Exception e) {
        result = null;
      }
      return result;

    } else if (column == 2) {
      // Host, IP address and login are returned as stored, so a null shows as an empty cell.
      return user.host;

    } else if (column == 3) {
      return user.ipAddress;
      
    } else if (column == 4) {
      return user.login;
    } else {
      // Any index past 4 on a valid row gives an empty string rather than null.
      return "";
    }
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object result = null;
    if (processRows != null)
      result = getCellValue(processRows, rowIndex, columnIndex);
    return result;
  }


  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // Left empty for this list
  }

  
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
    // The same static model is returned by every instance.
    return columnModel;
  }

}
