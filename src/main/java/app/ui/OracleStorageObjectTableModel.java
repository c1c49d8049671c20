/*
 * Presents a list of ObjectInfo rows as a ten-column storage table on top of the number-formatting
 * base model. The constructor adds the columns in the order that the COL_ constants number them,
 * then hands the row list to setList. getColumnValue maps a row and a column index to one field of
 * the row and passes the three size fields through roundDecimal. Changing the size unit also
 * localizes the size column titles again.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;

/**
 * Table model listing tables with their storage sizes.
 *
 */
public class OracleStorageObjectTableModel extends NumberFormattingModel
{

    /**
     * Indexes must match the order in which the constructor adds the columns.
     */
    public static final int COL_OBJECT_NAME  = 0;
    public static final int COL_OWNER        = 1;
    public static final int COL_TABLESPACE = 2;
    public static final int COL_OBJECT_TYPE = 3;
    public static final int COL_PARTITIONED     = 4;
    public static final int COL_TABLE_SIZE     = 5;
    public static final int COL_INDEX_SIZE = 6;
    public static final int COL_SEGMENT_SIZE   = 7;
    public static final int COL_ROW_COUNT   = 8;
    public static final int COL_CREATED_DATE = 9;
                  
    
    /**
     * Each column takes a title, a preferred width and a value class. The BigDecimal columns sort
     * as numbers.
     */
    public OracleStorageObjectTableModel(ArrayList rows)
    {
        addColumn(new DataColumn( Messages.get("ObjectTableModel.columnObjectName", "Table Name"), 150, String.class ));        
        addColumn(new DataColumn( Messages.get("ObjectTableModel.columnOwner", "Table Schema"), 110, String.class ));                
        addColumn(new DataColumn( Messages.get("ObjectTableModel.columnTablespace", "Tablespace"), 85, String.class ));        
        addColumn(new DataColumn( Messages.get("ObjectTableModel.columnObjectType", "Type"), 80, String.class ));
        addColumn(new DataColumn( Messages.get("ObjectTableModel.columnPartitioned", "Partitioned"), 60, String.class ));        
        addColumn(new DataColumn( Messages.get("ObjectTableModel.columnTableSize", "Data"), 100, BigDecimal.class ));
        addColumn(new DataColumn( Messages.get("ObjectTableModel.columnIndexSize", "Indexes"), 100, BigDecimal.class ));                
        addColumn(new DataColumn( Messages.get("ObjectTableModel.columnSegmentSize", "Segment Size"), 100, BigDecimal.class ));
        addColumn(new DataColumn( Messages.get("ObjectTableModel.columnRowCount", "Row Count"), 80, BigDecimal.class ));
        // The created column is typed as java.sql.Date, the class imported above.
        addColumn(new DataColumn( Messages.get("ObjectTableModel.columnCreatedDate", "Created Date"), 150, Date.class ));     
        
        // Rows are set only after every column has been added, so the base model has its full
        // column set when it receives the data.
        setList(rows);
    }
    
    @Override
    public void setSizeUnit(SizeUnit unit)
    { 
        // After the unit changes, the three size column titles are set again.
        super.setSizeUnit(unit);
        // This runs after the superclass call, so the titles are built once the base model has
        // handled the new unit.
        formatSizeColumns();
    }
    
    /**
     * Only the three size columns are retitled. The row count column is also BigDecimal but is not
     * a size, so it keeps its original title.
     */
    private void formatSizeColumns() {
        localizeColumnTitle(COL_TABLE_SIZE);
        localizeColumnTitle(COL_SEGMENT_SIZE);
        localizeColumnTitle(COL_INDEX_SIZE);
    }    
    
    @Override
    public Object getColumnValue(Object row, int col)
    {    
        // Each row must be an ObjectInfo. A wrong row type or any other failure yields null
        // instead of an exception, and so does an unknown column.
        Object val = null;
        
        try {
                      
            ObjectInfo table = (ObjectInfo)row;

            // The chain tests col against each constant in turn. For example, col 8 returns
            // rowCount as stored, and col 5 returns tableSize after roundDecimal.
            if (col == COL_OBJECT_NAME) {
                val = table.tableName;
            } else if( col == COL_OWNER ) {
                val = table.schemaName;
            } else if( col == COL_TABLESPACE ) {
                val = table.tableSpace;
            } else if( col == COL_OBJECT_TYPE ) {
                val = table.objectType;
            } else if( col == COL_PARTITIONED ) {
                val = table.partitioned;
            } else if( col == COL_TABLE_SIZE ) {
                // The sizes come in kilobytes and are shown in the selected unit.
                val = roundDecimal(table.tableSize);
            } else if( col == COL_ROW_COUNT ) {
                // Unlike the size fields, the row count skips roundDecimal, so a change of size
                // unit leaves it unchanged.
                val = table.rowCount;
            } else if( col == COL_INDEX_SIZE ) {
                val = roundDecimal(table.tableIndexSize);
            } else if (col == COL_CREATED_DATE) {
                val = table.created;
            } else if( col == COL_SEGMENT_SIZE ) {
                val = roundDecimal(table.segmentSize);
            }
                         
        } catch (Exception e) {        
        }
            
        // val stays null when no branch matched, or when the lookup threw before val was assigned.
        return val;
    }
}
