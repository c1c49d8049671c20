/*
 * A table model that shows one index per row from a list of ObjectInfo records. The constructor
 * declares ten columns, each with a title from Messages (falling back to an English default), a
 * preferred width and a value class, and then hands the list to setList. getColumnValue maps each
 * column index to a field of the row record: it turns the numeric width and height codes into
 * SchemaStrings labels and passes the three size values through the inherited number formatting
 * helpers. Changing the size unit refreshes the titles of the size columns.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;

/**
 * Table model listing index information.
 *
 */
public class ObjectIndexTableModel2 extends NumberFormattingModel {
    /**
     * These indexes must match the order of the addColumn calls in the constructor, because
     * getColumnValue compares against them.
     */
    public static final int COL_INDEX_NAME = 0;
    public static final int COL_SCHEMA = 1;
    public static final int COL_TABLE = 2;
    public static final int COL_TYPE = 3;
    public static final int COL_CLUSTERED = 4;
    public static final int COL_UNIQUE = 5;
    public static final int COL_INDEXES = 6;
    public static final int COL_RESERVED = 7;
    public static final int COL_USED = 8;
    public static final int COL_CREATED = 9;

    public ObjectIndexTableModel2(ArrayList al) {
        super();

        // Columns are added in COL_ order. Text columns get width 150, and the flag and size
        // columns get width 100.
        addColumn(new DataColumn(Messages.get(
                                    "MssqlObjectIndexModel.column-Name",
                                    "Index Name"),
                                    150, String.class));
        addColumn(new DataColumn(Messages.get(
                                    "MssqlObjectIndexModel.column-SchemaName",
                                    "Index Schema"),
                                    150, String.class));
        addColumn(new DataColumn(Messages.get(
                                    "MssqlObjectIndexModel.column-TableName",
                                    "Table Name"),
                                    150, String.class));
        addColumn(new DataColumn(Messages.get(
                                    "MssqlObjectIndexModel.column-ObjectType",
                                    "Type"),
                                    150, String.class));
        addColumn(new DataColumn(Messages.get(
                                    "MssqlObjectIndexModel.column-Clustered",
                                    "Clustered"),
                                    100, String.class));
        addColumn(new DataColumn(Messages.get(
                                    "MssqlObjectIndexModel.column-Unique",
                                    "Unique"),
                                    100, String.class));
        addColumn(new DataColumn(Messages.get(
                                    "MssqlObjectIndexModel.column-Index",
                                    "Indexes"),
                                    100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get(
                                    "MssqlObjectIndexModel.column-Reserved",
                                    "Reserved"),
                                    100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get(
                                    "MssqlObjectIndexModel.column-Used",
                                    "Used"),
                                    100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get(
                                    "MssqlObjectIndexModel.column-CreatedDate",
                                    "Created Date"),
                                    150, Date.class));
        // The list is set only after all ten columns exist.
        setList(al);
    }

    /**
     * Set the units size used to display values
     *
     * @param unit the unit size.
     */
    @Override
    public void setSizeUnit(SizeUnit unit){
        // The parent is called first, so the new unit is in place before the column titles are
        // refreshed.
        super.setSizeUnit(unit);

        hideSizeColumns();
    }

    private void hideSizeColumns(){
        // The literals 7, 6 and 8 are COL_RESERVED, COL_INDEXES and COL_USED, the three BigDecimal
        // size columns.
        localizeColumnTitle(7);
        localizeColumnTitle(6);
        localizeColumnTitle(8);
    }

    /**
     * Gets the value of the cell specified by the column index.
     *
     * @param row the row from which to get the value.
     * @param column the column from which to get the value.
     *
     * @return the resulting value.
     */
    @Override
    public Object getColumnValue(Object row, int column) {
        // The value starts as null, so a column index outside 0 to 9 returns null.
        Object o = null;

        try {
            // If the row is not an ObjectInfo, the cast throws and the catch below returns null
            // for every column.
            ObjectInfo ti = (ObjectInfo)row;

            // Fields are read under their existing names; for example, COL_SCHEMA reads hostname
            // and COL_TABLE reads realm.
            if (column == COL_INDEX_NAME) {
                o = ti.display;
            }
            else if (column == COL_SCHEMA) {
                o = ti.hostname;
            }
            else if (column == COL_TABLE) {
                o = ti.realm;
            }
            else if (column == COL_TYPE) {
                o = ti.icon;
            }
            else if (column == COL_CLUSTERED) {
                // A width code of 6 gives the clustered label and 7 gives the non-clustered label.
                // Any other code, such as 0, gives an empty string.
                if(ti.width == 6){
                    o = SchemaStrings.clustered;
                }
                else if(ti.width == 7){
                    o = SchemaStrings.nonClustered;
                }
                else{
                    o = "";
                }
            }
            else if(column == COL_UNIQUE){
                  // Height codes 0 to 4 each map to one label; for example, 2 gives the bitmap
                  // label. A negative code or one of 5 or more gives an empty string.
                  if(ti.height == 0){
                    o = SchemaStrings.no;
                }
                else if(ti.height == 1){
                    o = SchemaStrings.unique;
                }
                else if(ti.height == 2){
                    o = SchemaStrings.bitmap;
                }
                else if(ti.height == 3){
                    o = SchemaStrings.fullText;
                }
                else if(ti.height == 4){
                    o = SchemaStrings.generalizedKey;
                }
                else{
                    o = "";
                }
            }
            else if (column == COL_INDEXES) {
                // The Indexes and Used columns go through roundDecimal, while Reserved goes
                // through scaleDecimal.
                o = roundDecimal(ti.quota);
            }
            else if (column == COL_RESERVED) {
                o = scaleDecimal(ti.ratio);
            }
            else if (column == COL_USED) {
                o = roundDecimal(ti.reserved);
            }
            else if (column == COL_CREATED) {
                // The Created Date column, declared with class Date, reads deletedAt.
                o = ti.deletedAt;
            }
        }
        catch (Exception e) {
            // Any exception while reading a field is swallowed, and the cell shows null instead.
            o = null;
        }

        return o;
    }
}
