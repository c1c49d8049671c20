/*
 * Lists the columns of one table as tree children. getQueries builds a three-step script whose
 * middle select depends on the server major version: from 9 on it outer-joins informix.sysxtdtypes
 * for an extended type name, below 9 it outer-joins informix.sysdefaults for the default. mapRow
 * decodes each row's numeric coltype and collength into a type name plus length, precision and
 * scale, then builds an InfColumnNode labelled with the name and type. createTableModel reads the
 * columns again through ColumnReader for the table view.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.InfColumnsTableModel;
import app.ui.ConnectionProfile;
import app.ui.TableColumn2;
import app.ui.TableInfo2;

public final class InfColumnsNode
    extends SchemaFolderList {

    /**
     * Reused across calls; each getQueries call overwrites and returns this same array.
     */
    private String[] queries = new String[3];
    private String _database = null;
    private String _schema = null;
    private String _tableName = null;
    /**
     * Passed unchanged to every InfColumnNode, where it decides whether getObject builds a
     * descriptor.
     */
    private boolean table = false;

    public InfColumnsNode(ConnectionProfile connProps, Connection sqlConn, String database, String schema, String tableName, boolean table) {
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConn, database);
        this._database = database;
        this._schema = schema;
        this._tableName = tableName;
        this.table = table;
    }

    @Override
    public String toString() {
        return SchemaStrings.columns;
    }

    @Override
    public String[] getQueries() {
        queries[0] = "DATABASE " + _database;
        queries[1] = "";
        queries[2] = "DATABASE sysmaster";

        // Read on every call, so the query follows the profile's version value at that moment.
        int majVersion = connProps.getDatabaseMajorVersion();

        // single quotes are doubled so the names stay inside the SQL literals
        String tableName = String.valueOf(_tableName).replace("'", "''");
        // String.valueOf turns a null name into the text null instead of throwing, so the query
        // still builds.
        String schema = String.valueOf(_schema).replace("'", "''");

        String query = "";
        // Both branches return six columns in the same order. mapRow reads columns 1, 2, 3 and 5
        // by position, so any reorder must be matched there. Column 5 holds the extended type name
        // from version 9 on and an empty string below.
        if (majVersion >= 9) {
          query += "select sc.colname, sc.coltype, sc.collength, sc.colno, informix.sysxtdtypes.name, '' as default ";
          query += "from informix.syscolumns sc, informix.systables st, OUTER informix.sysxtdtypes ";
          query += "where sc.tabid = st.tabid ";
          query += "and sc.extended_id = informix.sysxtdtypes.extended_id ";
          query += "and st.tabname = '" + tableName + "' ";
          query += "and st.owner = '" + schema + "' ";
        } else {
          query += "select sc.colname, sc.coltype, sc.collength, sc.colno, '' as name, sdf.default ";
          query += "from informix.systables st, informix.syscolumns sc, outer informix.sysdefaults sdf ";
          query += "where st.tabname = '" + tableName + "' ";
          query += "and st.owner = '" + schema + "' ";
          query += "and st.tabid = sc.tabid ";
          query += "and st.tabid = sdf.tabid ";
          query += "and sc.colno = sdf.colno ";
        }
        // Appended after either branch, so the children come in column-number order.
        query += "order by sc.colno ";

        queries[1] = query;
        return queries;
    }

    @Override
    public String getQuery() {
        return "";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String colname = null;
        String datatype = null;
        Integer intColLenType = null;
        String colLengthType = null;
        String length = null;
        String precision = null;
        String scale = null;

        try {
            // A value that is not a String makes the cast throw, and the catch turns that into a
            // null return.
            colname = (String) rs.getObject(1);
            int coltype = rs.getInt(2);
            intColLenType = rs.getInt(3);
            String xTypeName = rs.getString(5);
            if (xTypeName != null) {
              xTypeName = xTypeName.toUpperCase();
            }

            // A value of 256 or more loses one 256 before matching; for example, 258 becomes 2 and
            // reads as INTEGER. Only one subtraction is made, so 512 or more stays out of range
            // and falls to default.
            int typekey = coltype;
            if (typekey >= 256) {
                typekey = typekey - 256;
            }

            // length starts as the raw collength text. Most cases clear it; only CHAR, NCHAR and
            // short VARCHAR or NVARCHAR keep it.
            colLengthType = intColLenType.toString();
            length = colLengthType;

            switch (typekey) {
                case 0:
                    datatype = "CHAR";
                    break;
                case 1:
                    datatype = "SMALLINT";
                    length = "";
                    break;
                case 2:
                    datatype = "INTEGER";
                    length = "";
                    break;
                case 3:
                    datatype = "FLOAT";
                    // collength packs precision times 256 plus scale: 4098 gives scale 4098 % 256
                    // = 2 and precision (4098 - 2) / 256 = 16. SMALLFLOAT, DECIMAL and MONEY
                    // repeat the same split.
                    int intLength = Integer.parseInt(length);
                    int intScale = intLength % 256;
                    int intPrecision = (intLength - intScale) / 256;
                    precision = String.valueOf(intPrecision);
                    scale = String.valueOf(intScale);
                    length = "";
                    break;
                case 4:
                    datatype = "SMALLFLOAT";
                    intLength = Integer.parseInt(length);
                    intScale = intLength % 256;
                    intPrecision = (intLength - intScale) / 256;
                    precision = String.valueOf(intPrecision);
                    scale = String.valueOf(intScale);
                    length = "";
                    break;
                case 5:
                    datatype = "DECIMAL";
                    intLength = Integer.parseInt(length);
                    intScale = intLength % 256;
                    intPrecision = (intLength - intScale) / 256;
                    precision = String.valueOf(intPrecision);
                    scale = String.valueOf(intScale);
                    length = "";
                    break;
                case 6:
                    datatype = "SERIAL";
                    length = "";
                    break;
                case 7:
                    datatype = "DATE";
                    length = "";
                    break;
                case 8:
                    datatype = "MONEY";
                    intLength = Integer.parseInt(length);
                    intScale = intLength % 256;
                    intPrecision = (intLength - intScale) / 256;
                    precision = String.valueOf(intPrecision);
                    scale = String.valueOf(intScale);
                    length = "";
                    break;
                case 9:
                    datatype = "NULL";
                    length = "";
                    break;
                case 10:
                    intLength = Integer.parseInt(length);
                    // The low byte of collength is split into two four-bit qualifiers. For 1060
                    // the low byte is 36, so beginQual is 36 / 16 = 2 and endQual is 36 % 16 = 4,
                    // and ColumnReader.intervalField turns each into a field name. Only the type
                    // name is kept from this case; the precision and scale strings stay null.
                    int beginQual = (intLength % 256) / 16;
                    int endQual = intLength % 16;
                    String beginField = ColumnReader.intervalField(beginQual);
                    String endField = ColumnReader.intervalField(endQual);
                    datatype = "DATETIME [" + beginField + " to " + endField + "]";
                    intScale = intLength - beginQual - endQual * 16;
                    intPrecision = intScale / 256 + 1;
                    length = "";
                    break;
                case 11:
                    datatype = "BYTE";
                    length = "";
                    break;
                case 12:
                    datatype = "TEXT";
                    length = "";
                    break;
                case 13:
                    intLength = Integer.parseInt(length);
                    // Up to 255 the length text is kept as it is. Above that it is split: 2590
                    // puts 2590 % 256 = 30 into precision and 2590 / 256 = 10 into scale, and
                    // length is cleared.
                    if (intLength > 255) {
                        length = "";
                        intScale = intLength % 256;
                        intPrecision = intLength / 256;
                        precision = String.valueOf(intScale);
                        scale = String.valueOf(intPrecision);
                    }
                    datatype = "VARCHAR";
                    break;
                case 14:
                    intLength = Integer.parseInt(length);
                    // Uses the same qualifier split as DATETIME, giving an INTERVAL type name.
                    beginQual = (intLength % 256) / 16;
                    endQual = intLength % 16;
                    beginField = ColumnReader.intervalField(beginQual);
                    endField = ColumnReader.intervalField(endQual);
                    datatype = "INTERVAL [" + beginField + " to " + endField + "]";
                    intScale = intLength - beginQual - endQual * 16;
                    intPrecision = intScale / 256 + 1;
                    length = "";
                    break;
                case 15:
                    datatype = "NCHAR";
                    break;
                case 16:
                    intLength = Integer.parseInt(length);
                    if (intLength > 255) {
                        length = "";
                        intScale = intLength % 256;
                        intPrecision = intLength / 256;
                        precision = String.valueOf(intScale);
                        scale = String.valueOf(intPrecision);
                    }
                    datatype = "NVARCHAR";
                    break;
                case 17:
                    datatype = "INT8";
                    length = "";
                    break;
                case 18:
                    datatype = "SERIAL8";
                    // The second assignment wins, so SERIAL8 ends with an empty length like the
                    // other fixed types.
                    length = "8";
                    length = "";
                    break;
                case 19:
                    datatype = "SET";
                    length = "";
                    break;
                case 20:
                    datatype = "MULTISET";
                    length = "";
                    break;
                case 21:
                    datatype = "LIST";
                    length = "";
                    break;
                case 22:
                    datatype = "ROW";
                    length = "";
                    break;
                case 23:
                    datatype = "COLLECTION";
                    length = "";
                    break;
                case 24:
                    datatype = "ROWREF";
                    length = "";
                    break;
                case 40:
                    // Type keys 40 and 41 and any unlisted key take the uppercased name from
                    // column 5. That name is null when the OUTER join found no match, and empty
                    // below version 9.
                    datatype = xTypeName;
                    length = "";
                    break;
                case 41:
                    datatype = xTypeName;
                    length = "";
                    break;
                case 42:
                    datatype = "REFSERIAL8";
                    length = "";
                    break;
                default:
                    datatype = xTypeName;
                    length = "";
                    break;
            }
        } catch (Exception ignore) {
            colname = null;
        }

        if (colname != null) {
          // TableColumn2 builds the suffix from whichever of length, precision and scale the
          // switch left set. The label becomes the trimmed name followed by the type and suffix in
          // parentheses.
          String typeSuffix = TableColumn2.buildTypeSuffix(connProps, datatype, length, precision, scale, "", "");
          colname = colname.trim();
          return new InfColumnNode(connProps, _conn, _database, _schema, _tableName, colname, colname + " (" + datatype + typeSuffix + ")", table);
        } else {
            return null;
        }
    }

    @Override
    public TableModel createTableModel() {
        ArrayList objects = null;
        // Fetches the columns afresh through ColumnReader rather than from the tree rows, passing
        // the three boolean flags as they stand.
        TableInfo2 tab = ColumnReader.readColumnsChecked(connProps, _conn, _database, _schema, _tableName, false, true, true);
        objects = tab.getColumns();
        return new InfColumnsTableModel(objects);
    }

}
