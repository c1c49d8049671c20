/*
 * Table model that lists tablespaces. The constructor registers fourteen columns in the order
 * given by the COLUMN_ index constants, then installs the row list. getColumnValue unwraps each
 * row to its storage node and maps the column index to a field, converting numeric columns to
 * BigDecimal. Changing the size unit re-localizes the titles of the size-related columns.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class 
TablespaceTableModel 
extends 
NumberFormattingModel 
{
    /**
     * These indexes must match the order of the addColumn calls in the constructor; inserting a
     * column shifts every later constant.
     */
    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_STATUS = 1;
    public static final int COLUMN_EXTENT_MANAGEMENT = 2;
    public static final int COLUMN_CONTENTS = 3;
    public static final int COLUMN_LOGGING = 4;
    public static final int COLUMN_SIZE = 5;
    public static final int COLUMN_FREE = 6;
    public static final int COLUMN_USED = 7;
    public static final int COLUMN_COALESCED = 8;
    public static final int COLUMN_INITIAL_EXT = 9;
    public static final int COLUMN_NEXT_EXT = 10;
    public static final int COLUMN_MIN_EXT = 11;
    public static final int COLUMN_MAX_EXT = 12;
    public static final int COLUMN_PCT_INCREASE = 13;
    
    
    public TablespaceTableModel(ArrayList _list)
    {
        super();
        
        // The text columns, Name through Logging, are typed String. Size through PCT Increase are
        // typed BigDecimal so that they hold numeric values.
        addColumn(new DataColumn(
            Messages.get("TablespaceModel.columnName", "Name"),
            170,
           String.class));
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnStatus", "Status"),
                75,
                String.class));
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnExtentManagement", "Extent Management"),
                75,
                String.class));
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnContents", "Contents"),
                75,
                String.class));
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnLogging", "Logging"),
                75,
                String.class));  
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnSize", "Size"),
                75,
                BigDecimal.class));
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnFree", "Free"),
                75,
                BigDecimal.class));
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnUsed", "Used"),
                85,
                BigDecimal.class));
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnCoalesced", "Coalesced"),
                75,
                BigDecimal.class));
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnInitialExt", "Initial Ext"),
                95,
                BigDecimal.class));
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnNextExt", "Next Ext"),
                95,
                BigDecimal.class));
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnMinExt", "Min Ext"),
                85,
                BigDecimal.class));
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnMaxExt", "Max Ext"),
                85,
                BigDecimal.class));
        
        addColumn(new DataColumn(
                Messages.get("TablespaceModel.columnPCTIncrease", "PCT Increase"),
                85,
                BigDecimal.class));
        
        setList(_list);
    }
    
    /**
     * Once the parent has switched unit, the affected column titles are refreshed.
     */
    public void setSizeUnit(SizeUnit _value)
    {
        super.setSizeUnit(_value);
        configureColumns();
    }
    
    /**
     * Six columns are re-localized here: Size, Free, Initial Ext, Next Ext, Min Ext and Max Ext.
     * Used, Coalesced and PCT Increase keep their titles.
     */
    private void configureColumns()
    {
        localizeColumnTitle(COLUMN_SIZE);
        localizeColumnTitle(COLUMN_FREE);
        localizeColumnTitle(COLUMN_INITIAL_EXT);
        localizeColumnTitle(COLUMN_NEXT_EXT);
        localizeColumnTitle(COLUMN_MIN_EXT);
        localizeColumnTitle(COLUMN_MAX_EXT);
    }
    
    public Object getColumnValue(Object _row, int _column)
    {
        // Rows are expected to be OraStorageNodeRow. The cast sits outside the try, so a row of
        // another type throws instead of giving an empty cell.
        OraStorageNodeRow row = (OraStorageNodeRow)_row;
        
        // A missing row or a row without a storage node yields a null cell.
        if(
            row == null || 
            row.getStorageNode() == null
            )
            return null;
        
        ServerOptions tablespace = row.getStorageNode();
        
        Object result = null;
        
        try
        {
            // A column index outside 0 to 13 matches no case and returns null.
            switch(_column)
            {
                case COLUMN_NAME:
                    result = tablespace._name;
                break;
                    
                case COLUMN_STATUS:
                    result = tablespace.status;
                break;
                   
                case COLUMN_EXTENT_MANAGEMENT:
                    result = tablespace.extentManagement;
                break;
                
                case COLUMN_CONTENTS:
                    result = tablespace.contents;
                break;
                
                case COLUMN_LOGGING:
                    result = tablespace.logging;
                break;
                
                case COLUMN_SIZE:
                    result = parseDecimal(tablespace.size);
                break;
                
                case COLUMN_FREE:
                    result = parseDecimal(tablespace.free);
                break;
                
                case COLUMN_USED:
                    // Used and Coalesced come straight from the node's getAmount and getLimit;
                    // they are not parsed from text.
                    result = 
                        tablespace.getAmount();
                break;
                
                case COLUMN_COALESCED:
                    result = 
                        tablespace.getLimit();
                break;
                
                case COLUMN_INITIAL_EXT:
                    result = parseDecimal(tablespace.initialExtent);
                break;
                
                case COLUMN_NEXT_EXT:
                    result = parseDecimal(tablespace.nextExtent);
                break;
                
                case COLUMN_MIN_EXT:
                    result = parseDecimal(tablespace.minExtents);
                break;
                
                case COLUMN_MAX_EXT:
                    result = parseDecimal(tablespace.maxExtents);
                break;
                    
                case COLUMN_PCT_INCREASE:
                    // PCT Increase is converted with the BigDecimal constructor; the other numeric
                    // columns use parseDecimal.
                    result = new BigDecimal(tablespace.pctIncrease);
                break;
            }
        }
        catch(Exception e)
        {
        }
        
        // Any exception during reading or conversion leaves the result null, so that cell shows
        // empty instead of failing the table.
        return result;
    }

}
