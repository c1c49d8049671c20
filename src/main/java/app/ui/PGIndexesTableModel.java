/*
 * Read-only Swing table model over a list of IndexDefinition rows. It has five columns: icon,
 * owner, index name, table name and Unique. The column count and headers come from the static
 * columnModel. getValueAt hands rows269 to getCellValue, which maps each column to a field, fills
 * a blank schema with "postgres" and turns objectId into a Unique label.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of IndexDefinition rows: owner, index name, table name and a Unique column
 * derived from objectId.
 */
public class PGIndexesTableModel extends RowListTableModel{
  /**
   * Static, so every instance shares these five columns and widths; getColumnCount and
   * getColumnName read from here.
   */
  private static final DefaultTableColumnModel columnModel=new DefaultTableColumnModel();
  /**
   * Same list given to the superclass; null means the table has no rows.
   */
  private ArrayList rows269=null;
  private boolean loading=false;
  /**
   * Loaded in the constructor, so every row of one model shows the same icon instance.
   */
  private ImageIcon icon=null;
  static{
    // The order in which columns are added here fixes the indexes 0 to 4 used by getColumnClass
    // and getCellValue.
    TableColumn col=new TableColumn();
      col.setHeaderValue(" ");
      col.setPreferredWidth(20);
      columnModel.addColumn(col);
    col=new TableColumn();
      col.setHeaderValue(Messages.get("PGIndexesModel.columnOwner", "Owner"));
      col.setPreferredWidth(90);
      columnModel.addColumn(col);
    col=new TableColumn();
      col.setHeaderValue(Messages.get("PGIndexesModel.columnIndexName", "Index Name"));
      col.setPreferredWidth(150);
      columnModel.addColumn(col);
    col=new TableColumn();
      col.setHeaderValue(Messages.get("PGIndexesModel.columnTableName", "Table Name"));
      col.setPreferredWidth(150);
      columnModel.addColumn(col);
    col=new TableColumn();
      col.setHeaderValue(Messages.get("PGIndexesModel.columnUnique", "Unique"));
      col.setPreferredWidth(110);
      columnModel.addColumn(col);
  }
  public PGIndexesTableModel(ArrayList rows) {
    // The names array only sets the column count; its entries stay null and headers come from
    // getColumnName.
    super(new String[columnModel.getColumnCount()], rows);
    rows269=rows;
    // Set after super returns; it is read only when a cell value is requested.
    icon=EditorResources.getIcon("TREE_CONN_INDEXES");
  }
  /**
   * Reads rows269 rather than the superclass state, so a null list gives 0.
   */
  public int getRowCount() {
    int rowcount = 0;
    if (rows269 != null) {
        rowcount = rows269.size();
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
    if (colIndex == 3) {
      return String.class;
    }
    if (colIndex == 4) {
      return String.class;
    }
    // Any index outside 0..4 gets a null class.
    return null;
  }
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }
    public String getColumnName (int columnIndex){
        // An index past 4 makes getColumn throw ArrayIndexOutOfBoundsException.
        return (String)(columnModel.getColumn(columnIndex)).getHeaderValue();
    }
    public boolean isCellEditable(int row, int col){
        return false;
    }
    public Object getCellValue(Object list, int row, int col) {
      IndexDefinition index = null;
      ArrayList rowList = (ArrayList) list;
      // A null list or an out-of-range row gives null instead of throwing.
      if(rowList!=null && row>=0 && row<rowList.size()){
        // A row of any other type throws ClassCastException.
        index = (IndexDefinition)rowList.get(row);
        if (col == 0) {
          return icon;
        }
        if (col == 1) {
          // A null or empty schema is shown as "postgres".
          if (index._schema == null || index._schema.length() == 0)
            return "postgres";
          return index._schema;
        }
        if (col == 2) {
          return index.name;
        }
        if (col == 3) {
          return index._tableName;
        }
        if (col == 4) {
          // objectId 0..4 picks the Unique text; any other value falls through to the empty string
          // below.
          if (index.objectId == IndexDefinition.NONE) {
            // Example: an objectId of 7 matches no branch here, so the cell shows the empty string
            // returned below.
            return SchemaStrings.none;
          } else if (index.objectId == IndexDefinition.UNIQUE) {
            return SchemaStrings.unique;
          } else if (index.objectId == IndexDefinition.BITMAP) {
            return SchemaStrings.bitmap;
          } else if (index.objectId == 3) {
            return SchemaStrings.fullText;
          } else if (index.objectId == 4) {
            return SchemaStrings.generalizedKey;
          }
        }
        // Also returned for columns past 4.
        return "";
      }
    return null;
    }
    public Object getValueAt(int row, int col) {
        // A null row list gives null for every cell, matching a row count of zero.
        if(rows269!=null)
          return getCellValue(rows269,row,col);
        return null;
    }
    /**
     * Empty body, so rows269 is never changed through the table.
     */
    public void setValueAt(Object value, int row, int col) {
    }
    /**
     * Same answer as isCellEditable for every cell.
     */
    public boolean acceptsValue(int row, int col, Object colVal){
        return false;
    }
    /**
     * Only sets the flag; nothing else in this class reacts to it.
     */
    public void startLoading(){
        loading=true;
    }
    public void stopLoading(){
        loading=false;
    }
  public TableColumnModel getColumnModel()
  {
    // The shared static model, so width changes made through it reach every instance.
    return columnModel;
  }
}
