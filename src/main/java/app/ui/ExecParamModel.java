/*
 * Table model over a list of parameter rows, where each row is an ArrayList whose positions match
 * the seven columns: name, type, mode, null flag, default flag, value and format. Only the value
 * cell and the two flag cells can be edited. setValueAt keeps the null flag, default flag and
 * value mutually exclusive, firing cell updates for the cells it clears. The column model is
 * static, so every instance shares the same headers and widths, read from Messages once when the
 * class loads. A separate name-to-value map can be attached with setRowsAndParams and read with
 * getParam.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ExecParamModel extends DefaultTableModel
    {
    /**
     * Shared by all instances; getColumnCount and getColumnName read from it, so its seven columns
     * fix the model's width.
     */
    private static final DefaultTableColumnModel columnModel;        
    static
        {
        columnModel = new DefaultTableColumnModel();
        TableColumn tc;
        
        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "ExecParamModel.columnName", "Name" ) );
        tc.setPreferredWidth( 95 );
        columnModel.addColumn( tc );
        
        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "ExecParamModel.columnType", "Type" ) );
        tc.setPreferredWidth( 60 );
        columnModel.addColumn( tc );
        
        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "ExecParamModel.columnMode", "Mode" ) );
        tc.setPreferredWidth( 45 );
        columnModel.addColumn( tc );
        
        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "ExecParamModel.columnNull", "Null" ) );
        tc.setPreferredWidth( 45 );
        columnModel.addColumn( tc );
        
        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "ExecParamModel.columnDefault", "Default" ) );
        tc.setPreferredWidth( 55 );
        columnModel.addColumn( tc );
        
        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "ExecParamModel.columnValue", "Value" ) );
        tc.setPreferredWidth( 125 );
        columnModel.addColumn( tc );
     
        tc = new TableColumn();
        tc.setHeaderValue( Messages.get( "ExecParamModel.columnFormat", "Format" ) );
        tc.setPreferredWidth( 70 );
        columnModel.addColumn( tc );     
        }
      
    private ConnectionProfile session;
    /**
     * Each element is an ArrayList with one entry per column; a null list reads as an empty table.
     */
    private ArrayList rows;  
    private HashMap<String,String> paramMap;
    
    public ExecParamModel( ConnectionProfile s, ArrayList r )
        {
        session = s;
        rows = r;
        }
            
    public int getRowCount()
        {
        if ( rows == null )
            return 0;
            
        return rows.size();
        }       
    
    public Class getColumnClass( int iCol )
        {
        // Boolean classes make a JTable show checkboxes for the null and default columns.
        if ( iCol == 3 || iCol == 4 )
            return Boolean.class;
        else
            return String.class;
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
        if ( iCol == 5 )
            {
            // Index 2 holds the parameter mode; rows whose mode is exactly OUT get no editable
            // value cell.
            String t = (String)((ArrayList)rows.get( iRow )).get( 2 );
            if ( t.equals( "OUT" ) )
                return false;
            
            return true;
            }
        
        if ( iCol != 3 && iCol != 4  )
            return false;        
        
        return true;
        }

    public Object getValueAt( int iRow,int iCol )
        {
        if ( rows == null )
            return "";
            
        // Any lookup failure, such as a row shorter than the column index, is swallowed and
        // returns an empty string.
        Object o = "";
        try
            {
            ArrayList r = (ArrayList)rows.get( iRow );
            o = r.get( iCol );
            } 
        catch( Exception ee ){}
        
        return o;
        }
    
    public void setValueAt( Object o,int iRow,int iCol ) 
        {
        if ( rows == null )
            return;
            
        ArrayList r = (ArrayList)rows.get( iRow );
        r.set( iCol,o );          
        // Checking null clears default and value, checking default clears null and value, and
        // typing a value clears both flags. Unchecking a flag changes nothing else.
        if ( iCol == 3 )
            {
            if ( o.equals( Boolean.TRUE ) )
                {
                r.set( 4,Boolean.FALSE );
                r.set( 5,"" );
                fireTableCellUpdated( iRow,4 );
                fireTableCellUpdated( iRow,5 );
                }
            
            }
        else if ( iCol == 4 )
            {
            if ( o.equals( Boolean.TRUE ) )
                {
                r.set( 3,Boolean.FALSE );
                r.set( 5,"" );
                fireTableCellUpdated( iRow,3 );
                fireTableCellUpdated( iRow,5 );
                }             
            }
        else if ( iCol == 5 )
            {
            r.set( 3,Boolean.FALSE );
            r.set( 4,Boolean.FALSE );
            fireTableCellUpdated( iRow,3 );
            fireTableCellUpdated( iRow,4 );                    
            }
            
        }  
        
    public boolean isNull( int iRow )
        {
        // Requires the row to hold a Boolean at index 3, otherwise the cast fails.
        Boolean r = (Boolean)getValueAt( iRow,3 );
        return r.booleanValue();
        }
        
    public boolean isDefault( int iRow )
        {
        Boolean r = (Boolean)getValueAt( iRow,4 );
        return r.booleanValue();
        }
        
    /**
     * Order matters because each setValueAt cascades. For bIsNull true, bIsDefault false and value
     * x: writing x clears both flags, setting null to TRUE blanks the value, and setting default
     * to FALSE changes nothing. The row ends with null checked and an empty value.
     */
    public void setParamValues( int iRow,boolean bIsNull,boolean bIsDefault,Object o )
        {
        setValueAt( o,iRow,5 );        
        setValueAt( Boolean.valueOf( bIsNull ),iRow,3 );
        setValueAt( Boolean.valueOf( bIsDefault ),iRow,4 );             
        }     
        
    public void clearRows()
        {
        }
                
    public void onRowRemoved( int iRow )
        {
        }
        
    public void onRowInserted( int index )
        {
        }    

    /**
     * Replaces the list by plain assignment, with no table change event fired.
     */
    public void setRows( ArrayList vals )
        {
        rows = vals;        
        }
        
    public ArrayList getRows()
        {
        return rows;        
        }
        
    public javax.swing.table.TableColumnModel getColumnModel()
        {
        return columnModel;
        }
        
    public void setRowsAndParams( ArrayList r,HashMap params )
        {
        rows = r;
        paramMap = params;
        }
        
    public String getParam( String varName )
        {
        return paramMap.get( varName );
        }
    }
