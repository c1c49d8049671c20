/*
 * Table model listing DB2 index details. The constructor defines fifteen columns, each with a
 * localized title, width and value type, and then loads the row list. getColumnValue maps each
 * column index onto one field of an ObjectInfo row. Two columns turn numeric codes into display
 * labels, one passes a type value through a shared label lookup, and the size column is rounded.
 * Changing the size unit localizes the size column title again.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;

public class Db2IndexTableModel extends NumberFormattingModel {
    /**
     * These indices must match the order of the addColumn calls in the constructor, because
     * getColumnValue switches on them to pick a field.
     */
    public static final int COLUMN_INDEX_NAME = 0;
    public static final int COLUMN_INDEX_SCHEMA = 1;
    public static final int COLUMN_TABLE_NAME = 2;
    public static final int COLUMN_TABLE_SCHEMA = 3;
    public static final int COLUMN_TABLESPACE = 4;
    public static final int COLUMN_OBJECT_TYPE = 5;
    public static final int COLUMN_INDEX_TYPE = 6;
    public static final int COLUMN_CLUSTERED = 7;
    public static final int COLUMN_UNIQUE = 8;
    public static final int COLUMN_INDEX_SIZE = 9;
    public static final int COLUMN_CARDINALITY = 10;
    public static final int COLUMN_LEAF_PAGES = 11;
    public static final int COLUMN_CLUSTER_RATIO = 12;
    public static final int COLUMN_SEQUENTIAL_PAGES = 13;
    public static final int COLUMN_CREATED_ON = 14;

    public Db2IndexTableModel(ArrayList list) {
        super();
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.ObjectName", "Index Name"), 150, String.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.Schema", "Index Schema"), 150, String.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.TableName", "Table Name"), 150, String.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.TableSchema", "Table Schema"), 150, String.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.Tablespace", "Tablespace"), 150, String.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.ObjectType", "Type"), 150, String.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.IndexType", "Index Type"), 100, String.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.Clustered", "Clustered"), 100, String.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.Unique", "Unique"), 100, String.class));
        // The numeric columns from here on are typed BigDecimal. The first of them is the one
        // whose title is refreshed when the size unit changes.
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.IndexSize", "Indexes"), 80, BigDecimal.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.IndexCardinality", "Cardinality"), 80, BigDecimal.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.IndexLeafPages", "Index Leaf Pages"), 120, BigDecimal.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.ClusterRation", "Cluster Ratio"), 100, BigDecimal.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.SequentialPages", "Sequential Pages"), 120, BigDecimal.class));
        this.addColumn(new DataColumn(Messages.get("Db2ObjectIndexModel.column.CreatedOn", "Created Date"), 170, Date.class));
        this.setList(list);
    }

    /**
     * After the inherited unit change, the title of the index size column is localized again.
     */
    @Override
    public void setSizeUnit(SizeUnit unit) {
        super.setSizeUnit(unit);
        this.sortByIndexSize();
    }

    /**
     * Only refreshes the localized title of the index size column.
     */
    private void sortByIndexSize() {
        this.localizeColumnTitle(COLUMN_INDEX_SIZE);
    }

    @Override
    public Object getColumnValue(Object row, int column) {
        Object result = null;

        // Any exception, for example from a row that is not an ObjectInfo, yields null instead of
        // propagating to the table.
        try {
            ObjectInfo info = (ObjectInfo)row;
            switch (column) {
                case COLUMN_INDEX_NAME:
                    return info.owningTable;
                case COLUMN_INDEX_SCHEMA:
                    return info.referenced;
                case COLUMN_TABLE_NAME:
                    return info.ownerKey;
                case COLUMN_TABLE_SCHEMA:
                    return info.keyColumns;
                case COLUMN_TABLESPACE:
                    return info.pattern;
                case COLUMN_OBJECT_TYPE:
                    return this.toDisplayText(info.refColumns);
                case COLUMN_INDEX_TYPE:
                    return info.unit;
                case COLUMN_CLUSTERED:
                    // Fill factor 6 shows the clustered label and 7 the nonclustered label. Any
                    // other value shows an empty string.
                    if (info.fillFactor == 6) {
                        return SchemaStrings.clustered;
                    } else {
                        return info.fillFactor == 7 ? SchemaStrings.nonClustered : "";
                    }
                case COLUMN_UNIQUE:
                    // Page size codes 0 to 4 map in order to the no, unique, bitmap, full text and
                    // generalized key labels, and anything else gives an empty string. For
                    // example, code 3 shows the full text label.
                    if (info.pageSize == 0) {
                        return SchemaStrings.no;
                    } else if (info.pageSize == 1) {
                        return SchemaStrings.unique;
                    } else if (info.pageSize == 2) {
                        return SchemaStrings.bitmap;
                    } else if (info.pageSize == 3) {
                        return SchemaStrings.fullText;
                    } else {
                        return info.pageSize == 4 ? SchemaStrings.generalizedKey : "";
                    }
                case COLUMN_INDEX_SIZE:
                    // Only the size column is rounded. The other numeric columns return their
                    // stored values unchanged.
                    return this.roundDecimal(info.minValue);
                case COLUMN_CARDINALITY:
                    return info.maxValue;
                case COLUMN_LEAF_PAGES:
                    return info.avgValue;
                case COLUMN_CLUSTER_RATIO:
                    return info.sumValue;
                case COLUMN_SEQUENTIAL_PAGES:
                    return info.totalValue;
                case COLUMN_CREATED_ON:
                    return info.startedAt;
                // An unknown column index returns null.
                default:
                    return result;
            }
        } catch (Exception e) {
            return result;
        }
    }

    /**
     * Delegates to the type label lookup of Db2TableObjectModel, so this type column uses the same
     * mapping as that model.
     */
    private String toDisplayText(String value) {
        return Db2TableObjectModel.typeLabel(value);
    }
}
