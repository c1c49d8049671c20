/*
 * Read-only Swing table model listing ViewEntry rows, one per database view, with icon, owner,
 * name, status, created and modified columns. Header texts and widths live in one static
 * DefaultTableColumnModel that is built when the class loads and shared by every instance.
 * getValueAt passes the stored row list to valueFor, which maps a column index to a ViewEntry
 * field. All editing methods refuse or ignore input.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
	A ViewsTableModel is a data model that presents a list of views.
*/
public class OraViewsTableModel extends RowListTableModel
{
    /**
     * Shared by all instances and built once in the static block. The column order here must match
     * getColumnClass and valueFor.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * Runs once at class load, before any constructor reads columnModel.getColumnCount(), so the
     * superclass always receives a six-slot header array.
     */
    static
    {
        // Column 0 has a blank header and holds the row icon.
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        // Columns 1 to 5 take their headers from Messages, with the English text as fallback when
        // no entry exists.
        col = new TableColumn();
        col.setHeaderValue(Messages.get("OraViewsModel.columnOwner", "Owner"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("OraViewsModel.columnName", "Name"));
        col.setPreferredWidth(175);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("OraViewsModel.columnStatus", "Status"));
        col.setPreferredWidth(60);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("OraViewsModel.columnCreated", "Created"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("OraViewsModel.columnModified", "Modified"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
    }

  //*****************************************************************

    private ArrayList rows260 = null;
    private boolean loading = false;

    /**
     * One icon instance per model, returned for column 0 of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_VIEWS");

  //*****************************************************************

    public OraViewsTableModel(ArrayList objs)
    {
        // The array of nulls only gives the superclass a column count. getColumnName reads the
        // headers from columnModel.
        super(new String[columnModel.getColumnCount()], objs);
        // Kept here because getRowCount and getValueAt read this list. A null list shows as zero
        // rows.
        rows260 = objs;
    }
    
  //*****************************************************************

    @Override
    public int getRowCount()
    {
        // Counts from rows260, the list kept by the constructor.
        int rows = 0;
        if(rows260 != null)
          rows = rows260.size();
        return rows;
    }
    
    //*****************************************************************

    @Override
    public Class getColumnClass(int col)
    {
      // Must stay in step with valueFor, where columns 4 and 5 return the view's Timestamp values.
      if(col == 0) return javax.swing.ImageIcon.class;
      else if(col == 1) return String.class;
      else if(col == 2) return String.class;
      else if(col == 3) return String.class;
      else if(col == 4) return java.sql.Timestamp.class;
      else if(col == 5) return java.sql.Timestamp.class;
      else return null;
    }
    
  //*****************************************************************

    @Override
    public int getColumnCount()
    {
        // Six, from the shared column model, however the superclass header array was sized.
        return columnModel.getColumnCount();
    }
    
  //*****************************************************************

    @Override
    public String getColumnName(int col)
    {
        // An index outside 0 to 5 makes DefaultTableColumnModel.getColumn throw
        // ArrayIndexOutOfBoundsException rather than return null.
        return (String)columnModel.getColumn(col).getHeaderValue();
    }
    
  //*****************************************************************

    @Override
    public boolean isCellEditable(int row, int col)
    {
        // Read-only table: setValueAt ignores input and canSetValueAt always refuses.
        return false;
    }
    
  //*****************************************************************

    public Object valueFor(Object obj, int row, int col)
    {
      // A null list or an out-of-range row gives null instead of throwing.
      ArrayList rows = (ArrayList)obj;
      if(rows == null || row < 0 || row >= rows.size())
        return null;
      // Every row must be a ViewEntry, or this cast throws ClassCastException.
      ViewEntry view = (ViewEntry)rows.get(row);
      // Example: row 0 with column 2 returns the first view's _name, while column 6 reaches the
      // empty string at the end.
      if(col == 0)
        return icon;
      else if(col == 1)
          return view._schema;
      else if(col == 2)
          return view._name;
      else if(col == 3)
        return view.status2;
      else if(col == 4)
        return view.createTime;
      else if(col == 5)
        return view.updateTime;
	    // Any column past 5 falls through to an empty string.
	    return "";
    }

  //*****************************************************************

    @Override
    public Object getValueAt(int row, int col)
    {
        // A null list returns null here, so valueFor is only reached with the stored list.
        if(rows260 != null)
          return valueFor(rows260, row, col);
        else  
          return null;
    }

  //*****************************************************************

    @Override
    public void setValueAt(Object obj, int row, int col)
    {
		
    }

  //*****************************************************************

    public boolean canSetValueAt(int row, int col, Object obj)
    {
      // Always false, in step with isCellEditable and the empty setValueAt.
      return false;
    }
    
  //*****************************************************************

    public void beginLoading()
    {
      loading = true;
    }

  //*****************************************************************

    public void endLoading()
    {
      loading = false;
    }
    
  //*****************************************************************

    @Override
    public TableColumnModel getColumnModel() {
       // Hands out the static model, so any tables that use it share the same TableColumn objects
       // and their widths.
       return columnModel;
    }
}
