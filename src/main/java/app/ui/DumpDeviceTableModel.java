/*
 * Read-only Swing table model that shows dump devices as icon, name, type and physical name.
 * Headers and widths sit in one static column model built once for all instances; getColumnCount,
 * getColumnName and getColumnModel all read it. The device list is kept as given and read row by
 * row: getValueAt hands it to getValue, which casts each element to DumpDevice and picks a field
 * by column index.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DumpDeviceTableModel extends RowListTableModel {
  /**
   * Shared by every instance; its column order must match the indexes used in getColumnClass and
   * getValue.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  static {
    TableColumn oTC = new TableColumn();

    // Untitled narrow column for the device icon.
    oTC.setHeaderValue(" ");
    oTC.setPreferredWidth(20);
    columnModel.addColumn(oTC);

    oTC = new TableColumn();
    oTC.setHeaderValue(Messages.get("SybaseDumpDevicesModel.columnName", "Name"));
    oTC.setPreferredWidth(175);
    columnModel.addColumn(oTC);

    oTC = new TableColumn();
    oTC.setHeaderValue(Messages.get("SybaseDumpDevicesModel.columnType", "Type"));
    oTC.setPreferredWidth(100);
    columnModel.addColumn(oTC);

    oTC = new TableColumn();
    oTC.setHeaderValue(Messages.get("SybaseDumpDevicesModel.columnPhysName", "Physical Name"));
    oTC.setPreferredWidth(250);
    columnModel.addColumn(oTC);
  }

  private ArrayList devices = null;
  private boolean busy = false;
  private ImageIcon deviceIcon = EditorResources.getIcon("TREE_CONN_BACKUPDEVICE");

  public DumpDeviceTableModel(ArrayList devices) {
    // The superclass gets an array sized to the column count whose elements are null; the header
    // text comes from columnModel.
    super(new String[columnModel.getColumnCount()], devices);
    this.devices = devices;
  }

  /**
   * A null list shows as zero rows.
   */
  public int getRowCount() {
    int iCount = 0;
    if (devices != null)
      iCount = devices.size();
      
    return iCount;
  }

  /**
   * Declaring ImageIcon for column 0 lets the table render the icon; indexes above 3 give null.
   */
  public Class getColumnClass(int column) {
    if (column == 0)
      return ImageIcon.class;
    if (column == 1)
      return String.class;
    if (column == 2)
      return String.class;
    if (column == 3)
      return String.class;

    return null;
  }

  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  public String getColumnName(int column) {
    return (String)columnModel.getColumn(column).getHeaderValue();
  }

  public boolean isCellEditable(int row, int column) {
    return false;
  }

  public Object getValue(Object currentList, int rowIndex, int columnIndex) {
    ArrayList devices = (ArrayList)currentList;
    if (devices == null)
      return null;

    // Out-of-range rows give null instead of an exception; an unknown column gives an empty
    // string.
    if (rowIndex < 0 || rowIndex >= devices.size())
      return null;
    
    DumpDevice device = (DumpDevice)devices.get(rowIndex);
    if (columnIndex == 0)
      return deviceIcon;
    if (columnIndex == 1)
      return device.name;
    if (columnIndex == 2)
      return device.getTypeString();
    if (columnIndex == 3)
      return device.physicalName;

    return "";
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    if (devices != null)
      return getValue(devices, rowIndex, columnIndex);
    
    return null;
  }


  /**
   * Edits are discarded; no cell is editable anyway.
   */
  public void setValueAt(Object value, int row, int column) {
  }

  public boolean isEditable(int row, int column, Object objValue) {
    return false;
  }

  public void markBusy() {
    busy = true;
  }

  public void clearBusy() {
    busy = false;
  }
  

  public TableColumnModel getColumnModel() {
    return columnModel;
  }

} //class DumpDeviceTableModel
