/*
 * Read-only table model listing clusters, one ClusterInfo per row, with an icon column followed by
 * owner, name, tablespace, type, percent free, percent used and key size. getValueAt delegates to
 * cellValue, which maps each column to a field of the row's ClusterInfo and converts the two
 * percentages to Integer. The static column model supplies headers and widths shared by every
 * instance. Editing is refused by isCellEditable, setValueAt and acceptValue alike.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OraClustersModel extends RowListTableModel
    {
    /**
     * Its column count sizes the name array passed to the superclass, and getColumnName reads the
     * headers from it.
     */
    private static final DefaultTableColumnModel columnModel;
    static
        {
        columnModel = new DefaultTableColumnModel();
        TableColumn tc;
        
        tc = new TableColumn();
        // The header is a single space for the narrow icon column.
        tc.setHeaderValue( " " );
        tc.setPreferredWidth( 20 );
        columnModel.addColumn( tc );

        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "OraClustersModel.columnOwner","Owner" ) );
        tc.setPreferredWidth( 100 );
        columnModel.addColumn( tc );

        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "OraClustersModel.columnName","Name" ) );
        tc.setPreferredWidth( 225 );
        columnModel.addColumn( tc );
        
        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "OraClustersModel.columnTablespace","Tablespace" ) );
        tc.setPreferredWidth( 150 );
        columnModel.addColumn( tc );

        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "OraClustersModel.columnType","Type" ) );
        tc.setPreferredWidth( 100 );
        columnModel.addColumn( tc );
        
        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "OraClustersModel.columnPercFree","% Free" ) );
        tc.setPreferredWidth( 150 );
        columnModel.addColumn( tc );

        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "OraClustersModel.columnPercUsed","% Used" ) );
        tc.setPreferredWidth( 150 );
        columnModel.addColumn( tc );
        
        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "OraClustersModel.columnKeySize","Key Size" ) );
        tc.setPreferredWidth( 150 );
        columnModel.addColumn( tc );
        }
    
    /**
     * The same list is handed to the superclass; a null list reads as zero rows.
     */
    private ArrayList rowData = null;
    private boolean loading = false;
    private javax.swing.ImageIcon clusterIcon;
    
    public OraClustersModel( ArrayList data )
        {
        // The name array is sized to the column count but its entries stay null, since
        // getColumnName supplies the headers.
        super( new String[columnModel.getColumnCount()], data );
        rowData = data;
        clusterIcon = EditorResources.getIcon( "TREE_CONN_CLUSTER" );
        }   
            
    public int getRowCount()
        {
        if ( rowData != null )
            return rowData.size();
        else
            return 0;
        }       
    
    public Class getColumnClass( int iCol )
        {
        // ImageIcon, Integer and BigDecimal classes let a JTable pick icon and number renderers;
        // any index past 7 returns null.
        if ( iCol == 0 )
            return ImageIcon.class;
        else if (  iCol == 1 )
            return String.class;
        else if (  iCol == 2 )
            return String.class;
        else if (  iCol == 3 )
            return String.class;
        else if (  iCol == 4 )
            return String.class;
        else if (  iCol == 5 )
            return Integer.class;
        else if (  iCol == 6 )
            return Integer.class;
        else if (  iCol == 7 )
            return BigDecimal.class;
        else            
            return null;          
        }

    //return number of column
    public int getColumnCount() 
        {
        return columnModel.getColumnCount();
        }

    //return name of column specified by index
    public String getColumnName( int iCol ) 
        {
        return (String)columnModel.getColumn(iCol).getHeaderValue();
        }

    public boolean isCellEditable( int iRow,int iCol )      
        {
        return false;
        }

    /**
     * Takes the list as a parameter rather than reading rowData, and returns null for a null list
     * or an out-of-range row.
     */
    public Object cellValue( Object objModel,int iRow,int iCol )
        {
        ArrayList rows = (ArrayList)objModel;     
        if ( rows == null || iRow < 0 || iRow >= rows.size() )
            return null;
            
        ClusterInfo ci = (ClusterInfo)rows.get( iRow );

        if ( iCol == 0 )
            return clusterIcon;
        else if ( iCol == 1 )
            return ci._schema;
        else if ( iCol == 2 )
            return ci._name;
        else if ( iCol == 3 )
            return ci.tablespaceName;
        else if ( iCol == 4 )
            return ci.ownerName;
        else if ( iCol == 5 )
            {
            Integer iA = null;
            try
                {
                // If Integer.valueOf throws, for example on a non-numeric string, the cell is null
                // instead of failing the render.
                iA = Integer.valueOf( ci.pctFree );
                }
            catch( Exception ee )
                {
                }
            return iA;
            }
        else if ( iCol == 6 )
            {
            Integer iA = null;
            try
                {
                iA = Integer.valueOf( ci.pctUsed );
                }
            catch( Exception ee )
                {
                }
            return iA;
            }
        else if ( iCol == 7 )
            return ci.sizeValue;          

        // Reached only for column indexes past 7.
        return "";
        }

    public Object getValueAt( int iRow,int iCol )
        {
        if ( rowData != null )
            return cellValue( rowData,iRow,iCol );
        else
            return null;
        }
    
    /**
     * Writes are ignored, matching isCellEditable.
     */
    public void setValueAt( Object o,int iRow,int iCol ) 
        {
        }
    
    public boolean acceptValue( int iRow,int iCol,Object o )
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
        
    public javax.swing.table.TableColumnModel getColumnModel()
        {
        // Returns the shared static model, so every table using this model gets the same column
        // objects.
        return columnModel;
        }
    }
