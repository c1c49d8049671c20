/*
 * Read-only Swing table model over a list of ServerUser rows, showing an icon, the name and three
 * Y/N authority flags as yes or no text. The five columns are defined once in a static column
 * model. getColumnCount and getColumnName read that model, while getColumnClass and valueFor must
 * use the same index order. getValueAt hands the stored list to valueFor, which checks bounds and
 * then maps the column index to a field of the user.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
	A UsersTableModel is a data model that presents a list of users.
	@see ServerUser
*/
public class SyAnyUsersModel extends RowListTableModel
{
    /**
     * Shared by all instances and built once in the static block. The column order must match
     * getColumnClass and valueFor.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * Preferred widths 20, 225, 150, 110 and 150 add up to 655 pixels. The last three columns are
     * resource, DB and schedule authority, the same order valueFor uses for indices 2, 3 and 4.
     */
    static
    {
        // Column 0 has a blank header and holds the row icon.
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyUsersModel.columnName", "Name"));
        col.setPreferredWidth(225);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyUsersModel.columnResourceAuth", "Resource Authority"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyUsersModel.columnDBAuth", "DB Authority"));
        col.setPreferredWidth(110);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyUsersModel.columnScheduleAuth", "Schedule Authority"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
    }

  //*****************************************************************

    private ArrayList rows261 = null;
    private boolean loading = false;

    /**
     * Loaded once per model and returned for column 0 of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_USERS");

  //*****************************************************************

    public SyAnyUsersModel(ArrayList objs)
    {
        // The array of nulls only gives the superclass a column count. getColumnName reads the
        // headers from columnModel.
        super(new String[columnModel.getColumnCount()], objs);
        // Kept here because getRowCount and getValueAt read this list. A null list shows as zero
        // rows.
        rows261 = objs;
    }
    
  //*****************************************************************

    @Override
    public int getRowCount()
    {
        // Counts the list kept in rows261.
        int rows = 0;
        if(rows261 != null)
          rows = rows261.size();
        return rows;
    }
    
    //*****************************************************************

    @Override
    public Class getColumnClass(int col)
    {
      // Every column except the icon is String, since valueFor turns the authority codes into
      // yes/no text.
      if(col == 0) return javax.swing.ImageIcon.class;
      else if(col == 1) return String.class;
      else if(col == 2) return String.class;
      else if(col == 3) return String.class;
      else if(col == 4) return String.class;

      else return null;
    }
    
  //*****************************************************************

    @Override
    public int getColumnCount()
    {
        // Five, the number of columns added in the static block.
        return columnModel.getColumnCount();
    }
    
  //*****************************************************************

    @Override
    public String getColumnName(int col)
    {
        // An index past 4 throws from the column model; the cast holds since every header is set
        // as a String.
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
      // obj must be null or an ArrayList; any other type throws ClassCastException here.
      ArrayList rows = (ArrayList)obj;
      // A null list or an out-of-range row gives null instead of throwing.
      if(rows == null || row < 0 || row >= rows.size())
        return null;
      // Every row must be a ServerUser, or this cast throws ClassCastException.
      ServerUser user = (ServerUser)rows.get(row);
      // Column 0 returns the shared icon, and column 1 shows _name as stored.
      if(col == 0)
        return icon;
      else if(col == 1)
          return user._name;
      else if(col == 2)
	  {
        // Only an exact "Y" or "N" maps to yes or no. Null, lower case or any other code shows as
        // an empty cell.
        String resource = user.resourceAuthority;
        // For example, resourceAuthority Y gives SchemaStrings.yes and N gives SchemaStrings.no.
        if(resource != null)
        {
          if(resource.equals("Y")) 
              return SchemaStrings.yes;
          else if(resource.equals("N")) 
              return SchemaStrings.no;
        }
        return "";
      }
      else if(col == 3)
	  {
        // Same mapping as the resource authority column.
        String db = user.dbAuthority;
        if(db != null)
        {
          if(db.equals("Y")) 
              return SchemaStrings.yes;
          else if(db.equals("N")) 
              return SchemaStrings.no;
        }
        return "";
      }
      else if(col == 4)
	  {
        // Same mapping as the resource authority column.
        String schedule = user.scheduleAuthority;
        if(schedule != null)
        {
          if(schedule.equals("Y")) 
              return SchemaStrings.yes;
          else if(schedule.equals("N")) 
              return SchemaStrings.no;
        }
        return "";
      }

	    // Any column past 4 falls through to an empty string.
	    return "";
    }

  //*****************************************************************

    @Override
    public Object getValueAt(int row, int col)
    {
        // A null list gives null for every cell; valueFor also guards against it.
        if(rows261 != null)
          return valueFor(rows261, row, col);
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
       // Shared static instance; a width change on one of its columns shows in every table using
       // this model class.
       return columnModel;
    }
}
