/*
 * Supplies a read-only Swing table model that lists TableInfo2 rows with an icon, owner, name,
 * creation time and locking scheme. One column model, shared by every instance, supplies the
 * column count, header texts and widths. getValueAt hands the list captured in the constructor to
 * cellValue, which bounds-checks the row and maps each column index to a TableInfo2 field.
 * startLoading and stopLoading set and clear the loading flag.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class InfTablesModel extends RowListTableModel 
{
	/**
	 * Static, so every instance shares one column model, and headers and widths are set once when
	 * the class loads.
	 */
	private static final DefaultTableColumnModel columnModel =
			new DefaultTableColumnModel();
			
  /**
   * Column order is icon, owner, name, created, locking scheme, and indexes 0–4 must stay in step
   * with getColumnClass and cellValue.
   */
  static
  {
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(
        Messages.getFormatted("InfTablesModel.columnOwner",  "Owner")); //$NON-NLS-1$ //$NON-NLS-2$
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(
        Messages.getFormatted("InfTablesModel.columnName",  "Name")); //$NON-NLS-1$ //$NON-NLS-2$
    column.setPreferredWidth(225);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(
        Messages.getFormatted("InfTablesModel.columnCreated",  "Created")); //$NON-NLS-1$ //$NON-NLS-2$
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(
        Messages.getFormatted("InfTablesModel.columnLockingScheme",  "Locking Scheme")); //$NON-NLS-1$ //$NON-NLS-2$
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
  }

  /**
   * Holds the same list passed to the superclass. A null list makes getRowCount return 0 and
   * getValueAt return null.
   */
  private ArrayList rows40 = null;
  
  /**
   * Set to <code>true</code> when this model is being populated with data.
   */
  private boolean loading = false;
  
  /**
   * The icon used as row icon.
   */  
  private ImageIcon tableIcon = EditorResources.getIcon("TREE_CONN_TABLES"); //$NON-NLS-1$

  public InfTablesModel(ArrayList rows40) 
  {       
      // The array only sizes the superclass, because getColumnName reads headers from columnModel.
      super(new String[columnModel.getColumnCount()], rows40);
      // The parameter shadows the field, so the this. prefix is needed to store it; without it the
      // field would stay null and the table would show no rows.
      this.rows40 = rows40;
  }        
    
  /**
   * A null list counts as zero rows.
   */
  public int getRowCount() 
  {
      int rows = 0;
      if (rows40!= null) {
          rows = rows40.size();
      }   
      return rows;
  }        
    
  /**
   * Any column index outside 0–4 returns null.
   */
  public Class getColumnClass(int column) 
  {   
      if (column == 0) {
          return ImageIcon.class;
      } else if (column == 1) {
          return String.class;
      } else if (column == 2) {
    	  return String.class;
      } else if (column == 3) {
      	  // Reporting Timestamp lets a JTable render column 3 with its date renderer, since
      	  // Timestamp extends java.util.Date.
      	  return Timestamp.class;
      } else if (column == 4) {
    	  return String.class;
      }

    return null;            
  }
    
  public int getColumnCount() 
  {   
    return columnModel.getColumnCount();
  }        
    
  public String getColumnName(int iCol) 
  {   
    // An index outside 0 to 4 makes getColumn throw instead of returning a name.
    return (String) columnModel.getColumn(iCol).getHeaderValue();
  }        
    
  public boolean isCellEditable(int row, int column) 
  {
      return false;
  }    

	/**
	 * obj is cast to a list of TableInfo2. A null list or out-of-range row yields null, and a
	 * column past 4 yields an empty string.
	 */
	public Object cellValue(Object obj, int row, int column) 
  {     
      Object value = null;

      ArrayList aList = (ArrayList) obj;             
      
      int rc = row;
      
      // Example: with two rows, an rc of 2 or -1 skips the block and returns the initial null,
      // while an rc of 1 reads the second TableInfo2.
      if ((aList != null) 
           && (rc >=0) 
           && (rc < aList.size()))  
    {        
        // An element that is not a TableInfo2 throws ClassCastException.
        TableInfo2 tabInf = (TableInfo2) aList.get(rc);                            

        if (column == 0) {
          // Every row shares this one icon instance.
          value = tableIcon;
        } else if (column == 1) {          
            value = tabInf._schema;
        } else if (column == 2) {
            value = tabInf._name;
        } else if (column == 3) {                	
        	value = tabInf.createTime;
        } else if (column == 4) {                	
        	// The Locking Scheme column shows subpartitionName.
        	value = tabInf.subpartitionName;	
        } else {
        	value  = ""; //$NON-NLS-1$                
        }
      } 
      return value;
	}

	public Object getValueAt(int row, int column) 
  {        
      // This check skips the call, though cellValue would also return null for a null list.
      if (rows40 != null)
        return cellValue(rows40, row, column);
      else
        return null;  
  }
  
  /**
   * Edits are ignored, which matches isCellEditable returning false for every cell.
   */
  public void setValueAt(Object value, int row, int column) 
  {        
  }
        
  public boolean isCellWritable(int row, int column, Object obj) 
  {
    // Always false, matching isCellEditable.
    return false;
  }
  
  public void startLoading()
  {
    // Paired with stopLoading, which clears the same flag.
    loading = true;
  }
  
  public void stopLoading()
  { 
    loading = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }
}
