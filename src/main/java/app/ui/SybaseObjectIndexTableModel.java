/*
 * Supplies the rows of an index listing table. The constructor registers eleven columns in COL_
 * index order and passes the results to setList, and each cell is read by casting its row to
 * ObjectInfo and mapping one field to a display value. Numeric codes in two fields become
 * SchemaStrings labels, four size fields go through roundDecimal, and changing the size unit
 * re-titles those four size columns.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

public class SybaseObjectIndexTableModel extends NumberFormattingModel {
	/**
	 * Indexes 0 to 10 follow the addColumn order in the constructor, so any reordering must change
	 * both together.
	 */
	public static final int COL_INDEX_NAME = 0;
	public static final int COL_SCHEMA_NAME = COL_INDEX_NAME + 1;
	public static final int COL_SEGMENT = COL_SCHEMA_NAME + 1;
	public static final int COL_TABLE_NAME = COL_SEGMENT + 1;
	public static final int COL_CLUSTERED = COL_TABLE_NAME + 1;
	public static final int COL_UNIQUE = COL_CLUSTERED + 1;
	public static final int COL_SIZE_DATA = COL_UNIQUE + 1;
	public static final int COL_SIZE_INDEXES = COL_SIZE_DATA + 1;
	public static final int COL_SIZE_RESERVED = COL_SIZE_INDEXES + 1;
	public static final int COL_SIZE_UNUSED = COL_SIZE_RESERVED + 1;
	public static final int COL_CREATED_DATE = COL_SIZE_UNUSED + 1;

    /**
     * Each column gets a looked-up title with fallback text, a width and a value class; the size
     * columns are BigDecimal and the last column is a Timestamp.
     */
    public SybaseObjectIndexTableModel(ArrayList results) 
    {
        DataColumn column = new DataColumn(Messages.get("SybaseObjectIndexModel.columnName", "Index Name"), 130, java.lang.String.class);
		addColumn(column);
        column = new DataColumn(Messages.get("SybaseObjectIndexModel.columnSchemaName", "Index Schema"), 100, java.lang.String.class);
		addColumn(column);
        column = new DataColumn(Messages.get("SybaseObjectIndexModel.columnSegment", "Segment"), 100, java.lang.String.class);
		addColumn(column);
        column = new DataColumn(Messages.get("SybaseObjectIndexModel.columnTableName", "Table Name"), 130, java.lang.String.class);
		addColumn(column);
        column = new DataColumn(Messages.get("SybaseObjectIndexModel.columnClustered", "Clustered"), 100, java.lang.String.class);
		addColumn(column);
        column = new DataColumn(Messages.get("SybaseObjectIndexModel.columnUnique", "Unique"), 100, java.lang.String.class);
		addColumn(column);
        column = new DataColumn(Messages.get("SybaseObjectIndexModel.columnSizeData", "Data"), 100, java.math.BigDecimal.class);
		addColumn(column);
        column = new DataColumn(Messages.get("SybaseObjectIndexModel.columnSizeIndexes", "Indexes"), 100, java.math.BigDecimal.class);
		addColumn(column);
        column = new DataColumn(Messages.get("SybaseObjectIndexModel.columnSizeReserved", "Reserved"), 100, java.math.BigDecimal.class);
		addColumn(column);
        column = new DataColumn(Messages.get("SybaseObjectIndexModel.columnSizeUnused", "Unused"), 100, java.math.BigDecimal.class);
		addColumn(column);
        column = new DataColumn(Messages.get("SybaseObjectIndexModel.columnCreatedDate", "Created Date"), 150, java.sql.Timestamp.class);
		addColumn(column);
        setList(results);
    }

    @Override
    public void setSizeUnit(SizeUnit sizeUnit) {
		
		// The unit is handed to the superclass before the size column titles are refreshed.
		super.setSizeUnit(sizeUnit);
		
		alignSizeColumns();
	}
	
	/**
	 * Covers the four BigDecimal size columns; the calls run in a different order from the columns
	 * themselves.
	 */
	private void alignSizeColumns() {
		
		localizeColumnTitle(COL_SIZE_RESERVED);
		localizeColumnTitle(COL_SIZE_DATA);
		localizeColumnTitle(COL_SIZE_INDEXES);
		localizeColumnTitle(COL_SIZE_UNUSED);
	}

	@Override
	public Object getColumnValue(Object row, int column) {

        Object columnValue = null;

		// A row of another type, or a null row, throws here and is caught below, leaving the cell
		// null.
		try {
			ObjectInfo infIndex = (ObjectInfo) row;

            switch (column) {
                case COL_INDEX_NAME: {
                    // Text columns read ObjectInfo fields as they stand: index name from password,
                    // schema from host, segment from user and table name from database.
                    columnValue = infIndex.password;
                    break;
                }
                case COL_SCHEMA_NAME: {
                    columnValue = infIndex.host;
                    break;
                }
                case COL_SEGMENT: {
                    columnValue = infIndex.user;
                    break;
                }
                case COL_TABLE_NAME: {
                    columnValue = infIndex.database;
                    break;
                }
                case COL_CLUSTERED: {
                    // An offset of 6 gives the clustered label and 7 the non-clustered one; any
                    // other value shows an empty string rather than null.
                    if (infIndex.offset == 6) columnValue = SchemaStrings.clustered;
					else if (infIndex.offset == 7) columnValue = SchemaStrings.nonClustered;
					else columnValue = "";
                    break;
                }
                case COL_UNIQUE: {
                    // A limit of 0 to 4 selects one of five labels, so limit 2 gives ignoreDupKey;
                    // any other value shows an empty string.
                    if (infIndex.limit == 0) columnValue = SchemaStrings.nonUnique;
					else if (infIndex.limit == 1) columnValue = SchemaStrings.unique;
					else if (infIndex.limit == 2) columnValue = SchemaStrings.ignoreDupKey;
					else if (infIndex.limit == 3) columnValue = SchemaStrings.ignoreDupRow;
                    else if (infIndex.limit == 4) columnValue = SchemaStrings.allowDupRow;
					else columnValue = "";
                    break;
                }
                case COL_SIZE_DATA: {
                    // Data, Indexes, Reserved and Unused come from price, tax, cost and fee, each
                    // passed through roundDecimal.
                    columnValue = roundDecimal(infIndex.price);
                    break;
                }
                case COL_SIZE_INDEXES: {
                    columnValue = roundDecimal(infIndex.tax);
                    break;
                }
                case COL_SIZE_RESERVED: {
                    columnValue = roundDecimal(infIndex.cost);
                    break;
                }
                case COL_SIZE_UNUSED: {
                    columnValue = roundDecimal(infIndex.fee);
                    break;
                }
                case COL_CREATED_DATE: {
                    // closedAt is returned unchanged for the Timestamp column.
                    columnValue = infIndex.closedAt;
                    break;
                }
            }
		}
		catch(Exception e) { /* ignore */ }
		
		// Null is returned for a column index outside 0 to 10 or after a caught exception.
		return columnValue;
    }
}
