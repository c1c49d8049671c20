/*
 * Declares fourteen index columns with localised titles and value classes, then hands the row list
 * to the base model. getColumnValue maps each column index to one field of an ObjectInfo. Only the
 * size column passes through the base model's roundDecimal, and setSizeUnit rebuilds that column's
 * title whenever the unit changes.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Table model listing the Oracle indexes of a tablespace, one ObjectInfo row from
 * ObjectQueries.listObjects a row. The size comes in kilobytes and is shown in the selected unit.
 */
public class ObjectIndexTableModel extends NumberFormattingModel {
    /**
     * These indexes must match both the order of the addColumn calls and the branches in
     * getColumnValue.
     */
    public static final int COL_INDEX_NAME = 0;
    public static final int COL_INDEX_SCHEMA = 1;
    public static final int COL_TABLE_NAME = 2;
    public static final int COL_TABLE_SCHEMA = 3;
    public static final int COL_TABLESPACE = 4;
    public static final int COL_INDEX_TYPE = 5;
    public static final int COL_UNIQUENESS = 6;
    public static final int COL_INDEX_SIZE = 7;
    public static final int COL_ROW_COUNT = 8;
    public static final int COL_AVG_DATA_BLOCKS_PER_KEY = 9;
    public static final int COL_CLUSTERING_FACTOR = 10;
    public static final int COL_SAMPLE_SIZE = 11;
    public static final int COL_CREATED_DATE = 12;
    /**
     * COL_STATUS is the last index, so the model has fourteen columns, numbered 0 to 13.
     */
    public static final int COL_STATUS = 13;

    /**
     * Every row must be an ObjectInfo or null, since getColumnValue casts each row to ObjectInfo.
     * Any other type throws ClassCastException there.
     */
    public ObjectIndexTableModel(ArrayList rows) {
        // The class given to each column should match what getColumnValue returns for it:
        // BigDecimal for the size and count columns, Date for the creation time, and String
        // otherwise.
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnIndexName", "Index Name"), 150, String.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnIndexSchema", "Index Schema"), 110, String.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnTableName", "Table Name"), 150, String.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnTableSchema", "Table Schema"), 110, String.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnTablespace", "Tablespace"), 85, String.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnIndexType", "Type"), 80, String.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnUniqueness", "Uniqueness"), 80, String.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnIndexSize", "Size"), 100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnRowCount", "Row Count"), 80, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnAvgDataBlocksPerKey", "Avg Data Blocks per Key"), 100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnClusteringFactor", "Clustering Factor"), 100, String.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnSampleSize", "Sample Size"), 80, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnCreatedDate", "Created Date"), 150, Date.class));
        addColumn(new DataColumn(Messages.get("OraObjectIndexModel.columnStatus", "Status"), 80, String.class));

        setList(rows);
    }

    @Override
    public void setSizeUnit(SizeUnit unit) {
        // After the unit changes, the size column title is set again.
        super.setSizeUnit(unit);
        // The super call comes first, so the base model already holds the new unit when the title
        // is rebuilt.
        localizeColumnTitle(COL_INDEX_SIZE);
    }

    @Override
    public Object getColumnValue(Object row, int col) {
        // The cast comes before the null check, and a null row passes the cast without error.
        ObjectInfo index = (ObjectInfo) row;
        // A null row or an unknown column gives an empty cell.
        if (index == null) {
            return null;
        }
        switch (col) {
            case COL_INDEX_NAME:
                return index.indexName;
            case COL_INDEX_SCHEMA:
                return index.indexSchema;
            case COL_TABLE_NAME:
                return index.indexTableName;
            case COL_TABLE_SCHEMA:
                return index.indexTableSchema;
            case COL_TABLESPACE:
                return index.indexTablespace;
            case COL_INDEX_TYPE:
                return index.indexType;
            case COL_UNIQUENESS:
                return index.uniqueness;
            case COL_INDEX_SIZE:
                // Only the size passes through roundDecimal. Every other cell returns its field as
                // read.
                return roundDecimal(index.indexSize);
            case COL_ROW_COUNT:
                return index.indexRowCount;
            case COL_AVG_DATA_BLOCKS_PER_KEY:
                return index.avgDataBlocksPerKey;
            case COL_CLUSTERING_FACTOR:
                // The clustering factor is returned as it is, and its column is declared as
                // String.
                return index.clusteringFactor;
            case COL_SAMPLE_SIZE:
                return index.sampleSize;
            case COL_CREATED_DATE:
                // The created column is declared as Date, so indexCreated should hold a Date or
                // null.
                return index.indexCreated;
            case COL_STATUS:
                return index.status;
            default:
                return null;
        }
    }
}
