/*
 * Lists the columns of one table as child nodes by querying the catalog tables syscolumn,
 * sysdomain, sysusertype, systable and sysusers. getQuery builds the SQL, and mapRow turns each
 * result row into a SyAnyColumnNode labelled with its name and formatted type. createTableModel
 * reads the same table's columns separately through ColumnReader for the detail grid. Table and
 * owner names enter the SQL as quoted literals after escapeLiteral doubles any single quotes.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.SyAnyColumnsTableModel;
import app.ui.ConnectionProfile;
import app.ui.SqlStatementUtil;
import app.ui.TableColumn2;
import app.ui.TableInfo2;

/**
 * Tree node for columns
 */
public final class SyAnyColumnsNode
    extends SchemaFolderList {
    private String _database;
    private String schema;
    private String _tableName;

    private boolean onTable = false;

    public SyAnyColumnsNode(ConnectionProfile product, Connection conn,
                            String database, String schema, String tableName, boolean onTable) {
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", product, conn, database);
        this._database = database;
        this.schema = schema;
        this._tableName = tableName;
        this.onTable = onTable;
    }

    @Override
    public String toString() {
        return SchemaStrings.columns;
    }

    // Doubles single quotes so a name can be embedded in an SQL string literal
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String getQuery() {
        // The result columns are, in order: name, domain type, width, precision, scale, nulls
        // flag, default and user type name. mapRow reads them by position, so the order of the
        // select list must not change.
        String query = "";
        query += "select ";
        query += "syscolumn.column_name, ";
        query += "sysdomain.domain_name, ";
        query += "syscolumn.width, ";
        query += "sysdomain.[precision], ";
        query += "syscolumn.scale, ";
        query += "syscolumn.nulls, ";
        query += "syscolumn.[default], ";
        query += "sysusertype.type_name ";
        // The left outer join keeps columns that have no user-defined type; for those columns the
        // eighth result column comes back null.
        query += "from syscolumn left outer join sysusertype on syscolumn.user_type = sysusertype.type_id, systable, sysdomain, sysusers ";
        query += "where syscolumn.table_id = systable.table_id and syscolumn.domain_id = sysdomain.domain_id ";
        query += "and systable.creator = sysusers.uid ";
        query += "and systable.table_name = '" + escapeLiteral(_tableName) + "' ";
        // The owner is upper-cased on both sides, so the case of the schema name does not matter;
        // the table name is compared exactly as given.
        query += "and UPPER(sysusers.name) = '" + escapeLiteral(schema.toUpperCase()) + "' ";
        // Ordering by column_id lists the nodes in the order the table defines its columns.
        query += "order by syscolumn.column_id ";

        return query;
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name = "";
        String type = "";
        String length = "";
        String prec = "";
        String scale = "";
        try {
            name = SqlStatementUtil.trimNullBytes(rs.getString(1));
            type = SqlStatementUtil.trimNullBytes(rs.getString(2));
            length = SqlStatementUtil.trimNullBytes(rs.getString(3));
            prec = SqlStatementUtil.trimNullBytes(rs.getString(4));
            scale = SqlStatementUtil.trimNullBytes(rs.getString(5));
            String udtName = SqlStatementUtil.trimNullBytes(rs.getString(8));

            // Null size parts become empty strings, so buildTypeSuffix always receives strings for
            // length, precision and scale.
            if (length == null) {
                length = "";
            }
            if (prec == null) {
                prec = "";
            }
            if (scale == null) {
                scale = "";
            }

            // A user-defined type replaces the domain type and blanks all size parts, so the label
            // shows only the trimmed user type name.
            if (udtName != null) {
                type = udtName.trim();
                length = "";
                prec = "";
                scale = "";
            } else if (type.equalsIgnoreCase("char")) {
                // For each of these built-in types only the scale is cleared; length and precision
                // still reach buildTypeSuffix.
                scale = "";
            } else if (type.equalsIgnoreCase("varchar")) {
                scale = "";
            } else if (type.equalsIgnoreCase("integer")) {
                scale = "";
            } else if (type.equalsIgnoreCase("smallint")) {
                scale = "";
            } else if (type.equalsIgnoreCase("date")) {
                scale = "";
            } else if (type.equalsIgnoreCase("binary")) {
                scale = "";
            } else if (type.equalsIgnoreCase("bit")) {
                scale = "";
            } else if (type.equalsIgnoreCase("datetime")) {
                scale = "";
            } else if (type.equalsIgnoreCase("image")) {
                scale = "";
            } else if (type.equalsIgnoreCase("long")) {
                scale = "";
            } else if (type.equalsIgnoreCase("oldbit")) {
                scale = "";
            } else if (type.equalsIgnoreCase("smalldatetime")) {
                scale = "";
            } else if (type.equalsIgnoreCase("sysname")) {
                scale = "";
            } else if (type.equalsIgnoreCase("text")) {
                scale = "";
            } else if (type.equalsIgnoreCase("time")) {
                scale = "";
            } else if (type.equalsIgnoreCase("timestamp")) {
                scale = "";
            } else if (type.equalsIgnoreCase("tinyint")) {
                scale = "";
            } else if (type.equalsIgnoreCase("unsigned")) {
                scale = "";
            } else if (type.equalsIgnoreCase("int")) {
                scale = "";
            } else if (type.equalsIgnoreCase("varbinary")) {
                scale = "";
            }

            // For DECIMAL and NUMERIC, the value read from the precision column moves into the
            // scale argument and the precision argument becomes empty.
            if (type.equalsIgnoreCase("DECIMAL") || type.equalsIgnoreCase("NUMERIC")) {
                scale = prec;
                prec = "";
            }
        }
        catch (Exception ex) {
            // Any read failure is printed, and the row then yields null instead of a node.
            ex.printStackTrace();
            name = null;
        }

        if (name == null) {
            return null;
        }

        String typePart = TableColumn2.buildTypeSuffix(connProps, type, length, prec, scale, null, null);
        // The label is the name followed by the type and its suffix in parentheses. For example, a
        // column id of type integer gets "id (integer", then whatever buildTypeSuffix returns,
        // then a closing parenthesis.
        return new SyAnyColumnNode(connProps, _conn, _database, schema, _tableName, name, name + " (" + type+typePart + ")", onTable);
    }

    @Override
    public TableModel createTableModel() {
        TableInfo2 ti = null;
        // The grid does not reuse the tree query's result; it comes from a separate column read,
        // whose getColumns list supplies the rows of SyAnyColumnsTableModel.
        ti = ColumnReader.readColumnsChecked(connProps, _conn, _database, schema, _tableName, false, true, true);
        ArrayList cols = ti.getColumns();
        return new SyAnyColumnsTableModel(cols);
    }
}
