/*
 * Presents a list of ConstraintInfo rows as a read-only Swing table with an icon, the owning
 * table's schema and name, the constraint name, a type label, a referenced schema and table, and a
 * comment. A static column model built once when the class loads supplies headers, widths and the
 * column count to every instance. getValueAt passes the stored list to getCellValue, which
 * range-checks the row and maps the column index to a field. activate and deactivate only switch
 * the active flag.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2zOSConstraintsModel extends RowListTableModel {

  /**
   * Shared by every instance, so the header order here sets indexes 0 to 7 that getColumnClass and
   * getCellValue rely on.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  static {
      TableColumn t1 = new TableColumn();
      t1.setHeaderValue(" ");
      t1.setPreferredWidth(20);
      columnModel.addColumn(t1);

      TableColumn t2 = new TableColumn();
      t2.setHeaderValue(Messages.get("DB2zOSConstraintsModel.columnOwner", "Owner"));
      t2.setPreferredWidth(100);
      columnModel.addColumn(t2);

      TableColumn t3 = new TableColumn();
      t3.setHeaderValue(Messages.get("DB2zOSConstraintsModel.columnTable", "Table"));
      t3.setPreferredWidth(150);
      columnModel.addColumn(t3);

      TableColumn t4 = new TableColumn();
      t4.setHeaderValue(Messages.get("DB2zOSConstraintsModel.columnName", "Name"));
      t4.setPreferredWidth(175);
      columnModel.addColumn(t4);

      TableColumn t5 = new TableColumn();
      t5.setHeaderValue(Messages.get("DB2zOSConstraintsModel.columnType", "Type"));
      t5.setPreferredWidth(100);
      columnModel.addColumn(t5);

      TableColumn t6 = new TableColumn();
      t6.setHeaderValue(Messages.get("DB2zOSConstraintsModel.columnRefSchema", "Ref Schema"));
      t6.setPreferredWidth(100);
      columnModel.addColumn(t6);

      TableColumn t7 = new TableColumn();
      t7.setHeaderValue(Messages.get("DB2zOSConstraintsModel.columnRefTable", "Ref Table"));
      t7.setPreferredWidth(100);
      columnModel.addColumn(t7);

      TableColumn t8 = new TableColumn();
      t8.setHeaderValue(Messages.get("DB2zOSConstraintsModel.columnCheckCondition", "Check Condition"));
      t8.setPreferredWidth(100);
      columnModel.addColumn(t8);

 }
  
  private ArrayList rows = null;
  
  public DB2zOSConstraintsModel(ArrayList rows) {
    // The header array only sizes the base model at eight slots; getColumnName reads the real
    // headers from columnModel.
    super(new String[columnModel.getColumnCount()], rows);
    this.rows = rows;
  }
    
  
  @Override
  public int getRowCount() {
    // A null list counts as zero rows.
    return rows == null ? 0 : rows.size();
  }
  
  @Override
  public Class getColumnClass(int column) {
    // Index 0 is the icon and 1 to 7 are all String; any other index gives null.
    if( column == 0 ) return ImageIcon.class;
    else if( column == 1) return String.class;
    else if( column == 2) return String.class;
    else if( column == 3) return String.class;
    else if( column == 4) return String.class;
    else if( column == 5) return String.class;
    else if( column == 6) return String.class;
    else if( column == 7) return String.class;
    else return null;
  }
  
  @Override
  public int getColumnCount() {
    return columnModel.getColumnCount(); 
  }
  
  @Override
  public String getColumnName(int column) {
    // An index past 7 makes getColumn throw ArrayIndexOutOfBoundsException.
    return (String)columnModel.getColumn(column).getHeaderValue();
  }
  
  @Override
  public boolean isCellEditable(int row, int column) {
    return false;
  }
  
  
  public Object getCellValue(Object rows, int row, int column) {
    // The row data must be an ArrayList, or this cast throws ClassCastException.
    ArrayList list = (ArrayList)rows;
    if(list==null)
      return null;
    
    if( (row<0) || (row>=list.size()) )
      return null;

    // Each element must be a ConstraintInfo; columns 1 and 2 also read x.table, which must not be
    // null.
    ConstraintInfo x = (ConstraintInfo) list.get(row);
    // The icon field is declared below but is set when the instance is built, so it holds a value
    // before any cell is read.
    if( column == 0 ) return this.icon;
    else if( column == 1) return x.table._schema;
    else if( column == 2) return x.table._name; // get proper table name
    else if( column == 3) return x._name;
    else if( column == 4) {
      // The type is compared against four ConstraintInfo constants in turn; a value matching none
      // of them shows "UNKNOWN".
      if( x._type == ConstraintInfo.CHECK ) {
        return "CHECK";
      }
      else if (x._type == ConstraintInfo.FOREIGN_KEY ) {
        return "FOREIGN KEY";
      }
      else if( x._type == ConstraintInfo.PRIMARY_KEY ) {
        return "PRIMARY KEY";
      }
      else if( x._type == ConstraintInfo.UNIQUE ) {
        return "UNIQUE";
      }
      else {
        return "UNKNOWN";
      }
    }
    else if( column == 5) {
      // When storage is null, columns 5 and 6 drop out of the if chain and reach the final ""
      // instead of throwing.
      if( x.storage != null ) {
        return x.storage._schema;
      }
    }
    else if( column == 6) {
      if( x.storage != null ) {
        return x.storage._name;
      }
    }
    else if( column == 7) {
      // The Check Condition column shows the constraint's comment field.
      return x.comment;
    }
  
    
    // Reached for any index past 7 and for columns 5 and 6 with no storage.
    return "";
  }

  @Override
  public Object getValueAt(int row, int column) {
    if (rows != null ) {
      return getCellValue(rows, row, column);
    }
    return null;
  }

  @Override
  public void setValueAt(Object value, int row, int column) {
    
  }

  public boolean canSetValue(int row, int column, Object value) {
    return false;
  }

  private ImageIcon icon =  EditorResources.getIcon("TREE_CONN_CONSTRAINT"); 
  
  /**
   * Set by activate and cleared by deactivate.
   */
  private boolean active=false;
  
  public void activate() {
    active=true;
  }
  
  public void deactivate() {
    active=false;
  }
  
  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }
}
