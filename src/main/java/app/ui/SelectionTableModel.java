/*
 * Backs a checklist of server objects: rows holds ServerObjectNode objects, and setRows wraps each
 * in a RowEntry that also keeps a copy made at load time. Bulk select and invert change the nodes
 * in place and repaint the whole table, single-cell edits go through setValueAt and repaint one
 * row, and getSelectedPairs compares each RowEntry's two nodes to collect the changed ones.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Three-column selection table: type icon, checkbox and object name. The row data lives in rows,
 * and cells holds one RowEntry per row at the same index.
 */
public class SelectionTableModel extends BaseTableModel 
{	
	// TableModel implementation
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  /**
   * Column order here matches the indexes used by getColumnClass, isCellEditable, valueAt and
   * setValueAt.
   */
  static
  {
    TableColumn col = new TableColumn();
    col.setHeaderValue(" ");
    col.setPreferredWidth(20);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(" ");
    col.setPreferredWidth(20);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("ServerObjectTypeModel.columnObject", "Object"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
  }
  
  private ArrayList<ServerObjectNode> rows = null;
  
  public SelectionTableModel(ArrayList a_rows)
  {
    setRows(a_rows);
  }
  
  public void destroy()
  {
    // Clears the caller's own list, since rows is that same list, then drops the reference so
    // getRowCount reports zero.
    rows.clear();
    rows = null;
  }
  
  public void setRows(ArrayList a_rows)
  {
    rows = a_rows;
    if (rows != null)
    {
      // cells is cleared and refilled only for a non-null list, one entry per node, keeping index
      // i of cells aligned with index i of rows.
      cells.clear();
      
      // each row keeps the node together with a copy for change detection
      RowEntry cr;
      ServerObjectNode node;
      for (int i = 0; i < rows.size(); i++)
      {
        node = rows.get(i);
        Scriptable node2 = node.copy();
        cr = new RowEntry(node, node2);
        cells.add(cr);
      }
    }
    
    fireTableDataChanged();
  }
  
  /**
   * Changes the nodes in rows directly and does not mark any RowEntry as modified. One full
   * data-changed event follows because every row may differ.
   */
  public void setAllSelected(boolean a_selected)
  {
    ArrayList<ServerObjectNode> collChk = rows;

    if (collChk != null)
    {
      for (int i = 0; i < collChk.size(); i++)
      {
        ServerObjectNode node = collChk.get(i);
        node.setSelected(a_selected);
      }
     
      fireTableDataChanged();
    }
  }  
  
  public void invertSelection()
  {
    ArrayList<ServerObjectNode> collChk = rows;

    if (collChk != null)
    {
      for (int i = 0; i < collChk.size(); i++)
      {
        ServerObjectNode node = collChk.get(i);
        // Flips each node's flag; for example, five nodes with two selected end with three
        // selected.
        node.setSelected(!node.getSelected());
      }
     
      fireTableDataChanged();
    }
  }
  
  public Class getColumnClass(int columnIndex) 
  {
    // Boolean lets JTable show column 1 as a checkbox; every index above 1 is treated as text.
    if (columnIndex == 0)
      return ImageIcon.class;
    else if (columnIndex == 1)
      return Boolean.class;
    else 
      return String.class; // other
  }
  
  public String getColumnName(int columnIndex)
  {
    String sCol = "";
    // An index outside the column model throws, which is caught here, so such an index gets an
    // empty header.
    try
    {
      sCol = (String)columnModel.getColumn(columnIndex).getHeaderValue();
    }
    catch (Exception x)
    {
      // ignore
    }
    return sCol;
  }
  
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    // Only the checkbox column is editable, and only while getReorderable() is true; the name
    // column is never edited from the table.
    if (getReorderable())
    {
      if (columnIndex == 1) 
        return true;
    }
    
    return false;
  }
  
  public ArrayList<ServerObjectNode> getRows()
  {
    return rows;
  }
  
  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }
  
  public int getRowCount()
  {
    int count = 0;
    if (rows != null)
      count = rows.size();
      
    return count;
  }
  
  public int getColumnCount()
  {
    int count = 0;
    if (columnModel != null)
      count = columnModel.getColumnCount();
      
    return count;
  }
  
  public Object valueAt(Object oList, int rowIndex, int columnIndex)
  {
    Object valueAt = null;

    ArrayList collRows = (ArrayList)oList;
    
    // A null list, an out-of-range row or a null node gives null; a column above 2 on a valid node
    // also stays null.
    if ((collRows != null) && (rowIndex >= 0) && (rowIndex < collRows.size()))
    {
      ServerObjectNode od = (ServerObjectNode)collRows.get(rowIndex);
      if (od == null)
        valueAt = null;
      else if (columnIndex == 0) 
        valueAt = od.getTypeIcon();
      else if (columnIndex == 1) 
        valueAt = od.isSelected();
      else if (columnIndex == 2) 
        valueAt = od.getName();
    }
    else
    {
      valueAt = null;
    }
   
    return valueAt;
  }  
  
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Object value = null;
    if (rows != null)
      value = valueAt(rows, rowIndex, columnIndex);
 
    return value;
  }
  
  /**
   * Writes through the row's RowEntry object rather than through rows. Does nothing when the
   * value equals the current one. Column 1 expects a Boolean and column 2 a String.
   */
  public void setValueAt(Object value, int rowIndex, int columnIndex) 
  {
    // Bounds are checked against cells, not rows; after setRows with a non-null list both have the
    // same size.
    if ((cells != null) && (rowIndex >= 0) && (rowIndex < cells.size()))
    {
      ServerObjectNode o;
      RowEntry cr = getRowObject(rowIndex);
      o = (ServerObjectNode)cr.getObject();
      
      if (!isCellChanged(rowIndex, columnIndex, value))
        return;
 
      if (columnIndex == 1) 
        o.setSelected(((Boolean)value).booleanValue());
      else if (columnIndex == 2) 
        o.setName((String)value);
      
      // The entry is marked after the write, then a single-row event repaints just that row.
      cr.modified = true;
        
      fireTableChanged(new TableModelEvent(this, rowIndex));
    }
  }
  
  /**
   * Returns two parallel lists: index k of the first holds getOriginal() and index k of the second
   * getObject() of the same row, for every row that ServerObjectNode.isChanged reports as changed.
   * With four rows where only rows 1 and 3 changed, both lists have two elements. The test uses
   * isChanged, not the modified flag.
   */
  public ArrayList[] getSelectedPairs()
  {
    ServerObjectNode oldNode;
    ServerObjectNode newNode;
    
    ArrayList oldNodes = new ArrayList();
    ArrayList newNodes = new ArrayList();
    
    ArrayList[] pairs = { oldNodes, newNodes };
  
    RowEntry cr;
    for (int i = 0; i < cells.size(); i++)
    {
      cr = getRowObject(i);
      
      oldNode = (ServerObjectNode)cr.getOriginal();
      newNode = (ServerObjectNode)cr.getObject();
      
      if (ServerObjectNode.isChanged(oldNode, newNode))
      {
        oldNodes.add(cr.getOriginal()); 
        newNodes.add(cr.getObject()); 
      }
    }
      
    return pairs;
  }
  
  /**
   * Does nothing, so rows keep the order set by setRows; onRowsCleared and removeRow2 below are
   * empty too.
   */
  public void moveRowUp(int row)
  {
  }
  
  public void onRowsCleared()
  {
  
  }
  
  public void removeRow2(int rowIndex)
  {
  }
}
