/*
 * Presents a list of event records as a read-only, seven-column Swing table. One column model is
 * built in the static block and shared by every instance. getColumnCount, getColumnName and
 * getColumnModel all read from it, so header text and column order are kept in one place.
 * getValueAt passes the model's row list to cellValue. cellValue casts each row to
 * DatabaseObjectInfo and maps column indexes 0 to 6 onto its fields, turning some stored codes
 * into display text. Editing is refused: isCellEditable and canSetValueAt return false, and
 * setValueAt ignores its input.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AnyEventsTableModel 
             extends RowListTableModel
{
    /**
     * Static, so one column model serves all instances; its column positions must match the
     * indexes tested in getColumnClass and cellValue.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel(); 
    /**
     * A second reference to the list handed to the superclass; getRowCount and getValueAt read
     * this one, and a null list gives zero rows and null cells.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    private javax.swing.ImageIcon eventIcon = EditorResources.getIcon("TREE_CONN_EVENT");
    
    
    static
    {
        
        // Column 0 has a blank header and a narrow width because it only shows the event icon.
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);
        
        col = new TableColumn();
        // Header text is looked up in Messages by key, with the English text as the fallback.
        col.setHeaderValue(Messages.get("SyAnyEventsModel.columnOwner", "Owner"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyEventsModel.columnName", "Name"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyEventsModel.columnType", "Type"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyEventsModel.columnLocation", "Location"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyEventsModel.columnEnabled", "Enabled"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyEventsModel.columnCreatedDate", "Created Date"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);        
        
    }
    
    
    
    public AnyEventsTableModel(ArrayList rows)
    {
        // The superclass gets an empty name array sized to the column count, because names are
        // served by getColumnName from the shared model instead.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }
    
    
    public int getRowCount()
    {
        int rowCount = 0;
        if(rows != null)
        {
            rowCount = rows.size();
        }
        
        return rowCount;
    }
    
    /**
     * The classes follow the column order of the static model; any index outside 0 to 6 yields
     * null.
     */
    public Class getColumnClass(int col)
    {
        if(col == 0)
        {
            return javax.swing.ImageIcon.class;
        }
        else if(col == 1)
        {
            return String.class;
        }
        else if(col == 2)
        {
            return String.class;
        }        
        else if(col == 3)
        {
            return String.class;
        }
        else if(col == 4)
        {
            return String.class;
        }
        else if(col == 5)
        {
            return String.class;
        }      
        else if(col == 6)
        {
            return java.sql.Timestamp.class;
        }             
        
        return null;
    }    
    
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }
    
    
    public String getColumnName(int col)
    {
        TableColumn c = columnModel.getColumn(col);
        return (String)c.getHeaderValue();
    }
    
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }
    
    public Object cellValue(Object dataSource, int row, int col)
    {
        ArrayList values = (ArrayList)dataSource;
        
        // A null list, a negative row or a row at or past the list size all give null instead of
        // throwing.
        if(values == null || row < 0 || row >= values.size())
        {
            return null;
        }
        
        DatabaseObjectInfo type = (DatabaseObjectInfo)values.get(row);
        
        
        if(col == 0)  // Icon
        {
            return eventIcon;
        }
        else if(col == 1)
        {
            return  type._schema;
        }
        else if(col == 2)
        {
            return type._name;
        }
        else if(col == 3)
        {
            // A type name wrapped in double quotes loses its first and last character, so a name
            // stored with its quotes as "Audit" shows as Audit; other values, including null, pass
            // through unchanged.
            String typeName = type._type;
            if(typeName != null && typeName.length() > 0 && 
               typeName.startsWith("\"") && 
               typeName.endsWith("\""))
            {
                return typeName.substring(1, typeName.length() - 1);
            }
            return typeName;
        }
        else if(col == 4)
        {
            String s = type._location;
            if(s != null)
            {
                // C maps to CONSOLIDATED and R maps to REMOTE; any other non-null code, even an
                // empty one, shows as ALL, and a null code shows as an empty string.
                if(s.equals("C"))
                    return "CONSOLIDATED";
                else if(s.equals("R"))
                    return "REMOTE";
                else
                    return "ALL";
            }
            else
                return "";
        }
        else if(col == 5)
        {
            // The Enabled column is taken from the system flag and shown with the shared yes and
            // no strings.
            if(type.system)
            {
                return SchemaStrings.yes;
            }
            else
            {
                return SchemaStrings.no;
            }
        }
        else if(col == 6)
        {
            return  type.createTime;
        }
        
        // A column index beyond 6 falls through to an empty string.
        return "";
    }
    
    public Object getValueAt(int row, int col)
    {
        if(rows != null)
        {
            return cellValue(rows, row, col);
        }
        
        return null;
    }
    
    public void setValueAt(Object value, int row, int col)
    {
    }
    
    public boolean canSetValueAt(int row, int col, Object value)
    {
        return false;
    }
    
    
    public void startLoading()
    {
        loading = true;        
    }
    
    public void stopLoading()
    {
        loading = false;
    }
    
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }
    
}
