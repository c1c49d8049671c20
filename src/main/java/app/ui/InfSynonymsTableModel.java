/*
 * Supplies a read-only Swing table model that lists SynonymInfo rows across seven columns: icon,
 * owner, name, base object owner, base object, creation time and a public or private type label.
 * The static block builds the one column model all instances share, and the column count, headers
 * and widths are all read from it. getValueAt hands the list kept from the constructor to
 * getCellValue, which bounds-checks the row and selects a field by column index. The type column
 * turns the integer visibility field into a label from SchemaStrings. beginLoading and endLoading
 * set and clear the loading flag.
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
 * Table model to be used with synonyms list
 * 
 */
public class InfSynonymsTableModel extends RowListTableModel {
    // Static columns model
    private static final DefaultTableColumnModel columnModel;
    
    // rows of the table
    private ArrayList				rows			= null;
    
    // flag set while the table is being loaded
    private boolean					loading			= false;
    
    // allow drawing the icon
    private ImageIcon				synonymIcon	= EditorResources.getIcon("TREE_CONN_SYNONYM");
    
    static {
        // A fresh TableColumn is created before each addColumn, so reusing this variable leaves
        // earlier columns untouched.
        TableColumn tc;
        
        // One column model is shared by all instances. Column order here (icon, owner, name, base
        // owner, base object, created, type) must match getColumnClass and getCellValue.
        columnModel = new DefaultTableColumnModel();
        
        // icon column
        tc	= new TableColumn();
        // A blank header over the icon column.
        tc.setHeaderValue(" ");		//$NON-NLS-1$
        // Width 20 leaves room for the icon only; the text and time columns take 100 or 150.
        tc.setPreferredWidth(20);
        columnModel.addColumn( tc);
        
        // owner
        tc	= new TableColumn();
        tc.setHeaderValue( Messages.get("InfSynonymsModel.columnOwner", "Owner"));		//$NON-NLS-1$
        tc.setPreferredWidth(100);
        columnModel.addColumn( tc);
        
        // name
        tc	= new TableColumn();
        tc.setHeaderValue( Messages.get("InfSynonymsModel.columnName", "Name"));		//$NON-NLS-1$
        tc.setPreferredWidth(150);
        columnModel.addColumn( tc);
        
        // base object owner
        tc	= new TableColumn();
        tc.setHeaderValue( Messages.get("InfSynonymsModel.columnBaseObjOwner", "Base Object Owner")); //$NON-NLS-1$
        tc.setPreferredWidth(150);
        columnModel.addColumn( tc);
        
        // base object name
        tc	= new TableColumn();
        tc.setHeaderValue( Messages.get("InfSynonymsModel.columnBaseObj", "Base Object"));		//$NON-NLS-1$
        tc.setPreferredWidth(150);
        columnModel.addColumn( tc);
        
        // time created
        tc	= new TableColumn();
        tc.setHeaderValue( Messages.get("InfSynonymsModel.columnCreated", "Created"));		//$NON-NLS-1$
        tc.setPreferredWidth(150);
        columnModel.addColumn( tc);
        
        // type
        tc	= new TableColumn();
        tc.setHeaderValue( Messages.get("InfSynonymsModel.columnType", "Type"));		//$NON-NLS-1$
        tc.setPreferredWidth(150);
        columnModel.addColumn( tc);
    };
    
    /**
     * Creates new table model for the given rows
     */
    public InfSynonymsTableModel( ArrayList tableRows)
    {
        // The column names array only fixes the count; getColumnName reads headers from the shared
        // model.
        super( new String[ columnModel.getColumnCount()], tableRows);
        
        // Kept as the same list reference, so getRowCount and getValueAt see later changes to that
        // list.
        rows		= tableRows;
    }
    
    /**
     * Returns number of rows in table
     * @return row count
     */
    @Override
    public int getRowCount()
    {
        int						ret			= 0;
        
        // A null row list shows as an empty table.
        if( rows != null)
        {
            ret		= rows.size();
            
        }
        return ret;
    }
    
    /**
     * Returns class to be used by renderer
     */
    @Override
    public Class getColumnClass(int column)
    {
        // A JTable uses these classes to pick renderers. ImageIcon draws the icon, and column 5
        // reports Timestamp, a subclass of java.util.Date, so it gets the date renderer.
        if( column == 0)
            return ImageIcon.class;
        
        if( column == 1)
            return String.class;
        
        if( column == 2)
            return String.class;
        
        if( column == 3)
            return String.class;
        
        if( column == 4)
            return String.class;
        
        if( column == 5)
            return Timestamp.class;
        
        if( column == 6)
            return String.class;
        
        // Indexes outside 0 to 6 have no class.
        return null;
    }
    
    /**
     * Returns number of columns in table
     */
    @Override
    public int getColumnCount()
    {
        // Always 7, the number of columns added in the static block.
        return columnModel.getColumnCount();
    }
    
    /**
     * Returns column name
     */
    @Override
    public String getColumnName(int column)
    {
        // An index outside 0 to 6 makes getColumn throw rather than return a blank name.
        return (String)columnModel.getColumn( column).getHeaderValue();
    }
    
    /**
     * Obtains if cell is editable
     */
    @Override
    public boolean isCellEditable(int row, int column)
    {
        return false;
    }
    
    /**
     * Obtains value of given column
     */
    public Object getCellValue(Object bean, int row, int column)
    {
        // bean must be an ArrayList of SynonymInfo. An out of range row returns null.
        ArrayList				gens				= (ArrayList) bean;
        
        // Example: for a list of two synonyms, row 1 is valid, while row 2 or -1 gives null for
        // every column.
        if(gens != null && row >= 0 && row < gens.size()) {
            
            // A row element that is not a SynonymInfo throws ClassCastException here.
            SynonymInfo						generator	= (SynonymInfo)gens.get( row);
            
            if( column == 0)
            {
                // The same icon instance, loaded once per model, is returned for every row.
                return synonymIcon;
            }
            
            if( column == 1)
            {
                // Column 1, headed Owner, reads owner2.
                return generator.owner2;
            }
            
            if( column == 2)
            {
                // Column 2 is the synonym's own name, while columns 3 and 4 give the base object
                // through targetOwner and targetName.
                return generator.name;
            }
            
            if( column == 3)
            {
                return generator.targetOwner;
            }
            
            if( column == 4)
            {
                return generator.targetName;
            }
            
            if( column == 5)
            {
                // Returned unformatted; the renderer chosen for the Timestamp class does the
                // display.
                return generator.createTime;
            }
            
            if( column == 6)
            {
                // Visibility 1 shows the private label and 0 the public label; any other value
                // shows "".
                int		visibility		= generator.visibility;
                
                if( visibility == 1)
                    return SchemaStrings.privateLabel;
                
                if( visibility == 0)
                    return SchemaStrings.publicLabel;
            }
            
            // Also returned for column indexes past 6 on a valid row.
            return "";
        }
        
        return null;
    }
    
    /**
     * Obtains value at requested cell
     */
    @Override
    public Object getValueAt(int row, int column)
    {
        if( rows != null)
        {
            // Rows are looked up in the list given to the constructor.
            return getCellValue( rows, row, column);
        }
        
        return null;
    }
    
    /**
     * Modifies given cell
     */
    @Override
    public void setValueAt(Object item, int row, int column)
    {
        // not supported
    }
    
    
    //--------------------------------------------------------------------------------
    public boolean acceptsValue(int row, int column, Object object)
    {
        // Always false, in line with isCellEditable and the empty setValueAt.
        return false;
    }
    
    
    //--------------------------------------------------------------------------------
    /**
     * Marks the table model as loading
     */
    public void beginLoading()
    {
        // Paired with endLoading, which clears the same flag.
        loading		= true;
    }

    public void endLoading()
    {
        loading		= false;
    }
    
    @Override
    public TableColumnModel getColumnModel()
    {
        // Returns the shared static model, so header changes affect every instance.
        return columnModel;
    }
}
