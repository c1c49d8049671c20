/*
 * Shows a list of SynonymInfo entries as a read-only Swing table of seven columns. The columns are
 * icon, owner, name, base object owner, base object, a creation Timestamp and a visibility label.
 * A static column model built at class load supplies the column count, header text and widths to
 * every instance through getColumnCount, getColumnName and getColumnModel. getValueAt hands the
 * list kept from construction to getCellValue, which checks the row index, casts the element to
 * SynonymInfo and picks a field for each column. getCellValue maps visibility 1 and 0 to the
 * private and public labels. No edit reaches the data.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model over a list of SynonymInfo rows. All instances share one static set of
 * column definitions.
 */
public class MSSynonymsTableModel extends RowListTableModel 
{
    /**
     * Because this is static, every instance shares these TableColumn objects, their header text
     * and their preferred widths.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    
    /**
     * Holds the same reference passed to the superclass, without a copy.
     */
    private ArrayList rowData = null;
    
    private boolean loading = false;
    /**
     * Assigned in the constructor after the superclass call, and returned for column 0 of every
     * row.
     */
    private ImageIcon synonymIcon = null;
    
    /**
     * Columns are added in this order: icon, owner, name, base object owner, base object, created,
     * type. getColumnClass and getCellValue use indexes 0 to 6 in the same order, so a column
     * added here must also be added there.
     */
    static
    {
        TableColumn column = null;
        
        column = new TableColumn();
        // The icon column has a blank header.
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSSynonymsModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSSynonymsModel.columnName", "Name"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSSynonymsModel.columnBaseObjOwner", "Base Object Owner"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSSynonymsModel.columnBaseObj", "Base Object"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
                
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSSynonymsModel.columnCreated", "Created"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSSynonymsModel.columnType", "Type"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
    }
    
    public MSSynonymsTableModel(ArrayList rows)
    {
        // The superclass gets an array of nulls, one per column. The shown header text comes from
        // getColumnName.
        super(new String[columnModel.getColumnCount()], rows);
        
        // The icon is fetched once per instance, so all rows of this model share one ImageIcon.
        synonymIcon = EditorResources.getIcon("TREE_CONN_SYNONYM");
        // The list is kept as given. A null list gives zero rows and null cells.
        rowData = rows;
    }
    
    public int getRowCount() 
    {
	    if (rowData != null) 
        {
            return rowData.size();
        }
	    else 
        {
            return 0;
        }
	}
    
    /**
     * Each class must match what getCellValue returns for that index. Index 5 is a Timestamp, and
     * any index outside 0 to 6 gives null.
     */
    public Class getColumnClass(int columnIndex)
    {
        if (columnIndex == 0)
        {
            return ImageIcon.class;
        }
        else if (columnIndex == 1)
        {
            return String.class;
        }
        else if (columnIndex == 2)
        {
            return String.class;
        }
        else if (columnIndex == 3)
        {
            return String.class;
        }
        else if (columnIndex == 4)
        {
            return String.class;
        }
        else if (columnIndex == 5)
        {
            return Timestamp.class;
        }
        else if (columnIndex == 6)
        {
            return String.class;
        }
        else
        {
            return null;
        }
    }

    public int getColumnCount() 
    {
	    return columnModel.getColumnCount();
	}

    public String getColumnName(int columnIndex)
    {
        // getColumn throws for an index outside 0 to 6 instead of returning null. The cast below
        // relies on every header being a String.
        TableColumn column = columnModel.getColumn(columnIndex);
        return (String) column.getHeaderValue();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * Returns null for a null list or a row outside the list. An unknown column returns an empty
     * string.
     */
    public Object getCellValue(Object obj, int rowIndex, int columnIndex)
    {
        // A non-ArrayList argument throws ClassCastException. Null passes the cast and is caught
        // by the check below.
        ArrayList rows2 = (ArrayList) obj;
        
        if (rows2 != null)
        {
            // Example: a list of 4 synonyms accepts rows 0 to 3. Row 4 or row -1 skips this block
            // and returns null.
            if (rowIndex >= 0 && rowIndex < rows2.size())
            {
                // Every element must be a SynonymInfo, or this cast throws.
                SynonymInfo synonym = (SynonymInfo) rows2.get(rowIndex);
                
                if (columnIndex == 0)
                {
                    return synonymIcon;
                }
                else if (columnIndex == 1)
                {
                    // Owner reads owner2, and the two base object columns read targetOwner and
                    // targetName.
                    return synonym.owner2;
                }
                else if (columnIndex == 2)
                {
                    return synonym.name;
                }
                else if (columnIndex == 3)
                {
                    return synonym.targetOwner;
                }
                else if (columnIndex == 4)
                {
                    return synonym.targetName;
                }
                else if (columnIndex == 5)
                {
                    return synonym.createTime;
                }
                else if (columnIndex == 6)
                {
                    // Visibility 1 shows the private label and 0 the public label. Any other value
                    // falls through to an empty string.
                    int visibility = synonym.visibility;
            
                    // Example: visibility 2 matches neither branch and returns the empty string
                    // below. getColumnClass still reports String for this column, so the type
                    // stays consistent.
                    if (visibility == 1)
                    {
                        return SchemaStrings.privateLabel;
                    }
                    else if (visibility == 0)
                    {
                        return SchemaStrings.publicLabel;
                    }                    
                }
                
                // Reached for column indexes above 6 and for a visibility value other than 0 or 1.
                return "";
            }
        }
        
        return null;
    }

    public Object getValueAt(int rowIndex, int columnIndex) 
    {
        // getCellValue repeats the null check, so this guard only avoids the call.
        if (rowData != null)
        {
            return getCellValue(rowData, rowIndex, columnIndex);
        }
        else
        {
            return null;
        }
    }

    /**
     * Edits are ignored, and isCellEditable always returns false.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    }

    public boolean acceptsValue(int rowIndex, int columnIndex, Object value)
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
