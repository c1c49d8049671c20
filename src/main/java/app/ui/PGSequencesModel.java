/*
 * Serves a list of SequenceObject rows to a Swing table as read-only cells: an icon column, then
 * the owner schema, then the sequence name. The static block fills one shared column model at
 * class load. getColumnCount, getColumnName and getColumnModel all read that model, so the column
 * count passed to the superclass in the constructor matches what the table shows. getValueAt hands
 * the row list to getCellValue, which checks the row range before casting the element.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of SequenceObject rows with icon, owner and name columns.
 */
public class PGSequencesModel extends RowListTableModel{
  /**
   * Static, so every instance shares these three columns and widths; getColumnCount and
   * getColumnName read from here.
   */
  private static final DefaultTableColumnModel columnModel=new DefaultTableColumnModel();
  /**
   * Same list passed to the superclass; getRowCount and getValueAt read only this reference, so a
   * null list gives zero rows and null cells.
   */
  private ArrayList rows270=null;
  private boolean loading=false;
  /**
   * Loaded once per instance in the constructor and returned for column 0 of every row.
   */
  private ImageIcon icon=null;
  static{
    TableColumn col=new TableColumn();
      col.setHeaderValue(" ");
      col.setPreferredWidth(20);
      columnModel.addColumn(col);
    col=new TableColumn(1);
      col.setHeaderValue(Messages.get("PGSequencesModel.columnOwner", "Owner"));
      col.setPreferredWidth(100);
      columnModel.addColumn(col);
    col=new TableColumn(2);
      col.setHeaderValue(Messages.get("PGSequencesModel.columnName", "Name"));
      col.setPreferredWidth(225);
      columnModel.addColumn(col);
  }
  public PGSequencesModel(ArrayList rows) {
    // The names array only sets the column count; its entries stay null and headers come from
    // getColumnName.
    super(new String[columnModel.getColumnCount()], rows);
    rows270=rows;
    icon=EditorResources.getIcon("TREE_CONN_SEQUENCES");
  }
  public int getRowCount() {
    int rowcount = 0;
    if (rows270 != null) {
        rowcount = rows270.size();
    }
    return rowcount;
  }
  public Class getColumnClass(int colIndex) {
    if (colIndex == 0) {
      return ImageIcon.class;
    }
    if (colIndex == 1) {
      return String.class;
    }
    if (colIndex == 2) {
      return String.class;
    }
    // Any index outside 0..2 gets a null class.
    return null;
  }
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }
    public String getColumnName (int columnIndex){
        // Casts the header to String; all three headers are set as strings in the static block,
        // with the translated text looked up once through Messages.get.
        return (String)(columnModel.getColumn(columnIndex)).getHeaderValue();
    }
    public boolean isCellEditable(int row, int col){
        return false;
    }
    public Object getCellValue(Object list, int row, int col) {
      SequenceObject sequence = null;
      ArrayList rowList = (ArrayList) list;
      // A null list or an out-of-range row gives null instead of throwing.
      if(rowList!=null && row>=0 && row<rowList.size()){
        // Elements must be SequenceObject instances; any other type throws ClassCastException
        // here.
        sequence = (SequenceObject)rowList.get(row);
        if (col == 0) {
          return icon;
        }
        if (col == 1) {
          // A null or empty schema is shown as "postgres".
          if (sequence._schema == null || sequence._schema.length() == 0)
            return "postgres";
          return sequence._schema;
        }
        if (col == 2) {
          return sequence._name;
        }
        // Columns past 2 show an empty string.
        return "";
      }
        return null;
    }
    public Object getValueAt(int row, int col) {
        // A null row list gives null for every cell, matching a row count of zero.
        if(rows270!=null)
          return getCellValue(rows270,row,col);
        return null;
    }
    public void setValueAt(Object value, int row, int col) {
    }
    /**
     * Together with isCellEditable returning false and setValueAt ignoring its input, this means
     * cells never change through the model.
     */
    public boolean acceptsValue(int row, int col, Object colVal){
        return false;
    }
    public void startLoading(){
        loading=true;
    }
    public void stopLoading(){
        loading=false;
    }
  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }
}
