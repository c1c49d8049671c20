/*
 * Folder that lists the objects depending on a table. The constructor builds the whole catalog
 * query up front when the type is TABLE; for the other type constants the query stays an empty
 * string. getQuery returns that stored text, and mapRow turns each result row into a node chosen
 * by its object-type column. createTableModel fetches the rows into a general grid. The schema and
 * table passed in filter every branch of the query, and they are also handed to index, trigger and
 * constraint children.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class DB2iDependanciesNode extends SchemaFolderList {

    /**
     * The type argument is matched against these strings with equals, so case matters: "table"
     * matches none of them and leaves the query empty.
     */
    public static String TABLE = "TABLE";
    public static String VIEW = "VIEW";
    public static String INDEX = "INDEX";
    public static String TRIGGER = "TRIGGER";
    public static String PACKAGE = "PACKAGE";
    public static String functionType = "FUNCTION";
    public static String CONSTRAINT = "CONSTRAINT";

    private String _tableName = "";
    private String schemaName2 = "";
    /**
     * This is set once in the constructor and is never rebuilt, so later changes to the schema or
     * table fields don't reach getQuery.
     */
    private String sqlQuery = "";

    public DB2iDependanciesNode(ConnectionProfile connectInfo, Connection conn, String schema, String tableName,
            String type) {

        super(SchemaStrings.dependencies, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connectInfo, conn, connectInfo
                .getDatabase());

        _tableName = tableName;
        schemaName2 = schema;

        // type must not be null, because calling equals on a null reference throws
        // NullPointerException.
        if (type.equals(TABLE)) {
            String schemaLiteral = escapeSql(schemaName2);
            String tableLiteral = escapeSql(_tableName);
            // Each UNION branch selects five columns in the same order: name, schema, an
            // object-type literal, specific schema and specific name. UNION needs the column
            // counts to match, and mapRow reads the columns by position. Only the function branch
            // fills the last two, from SYSROUTINES joined to SYSROUTINEDEP on specific schema and
            // name. Rows from SYSTABLEDEP are labelled MATERIALIZED VIEW. UNION also drops
            // duplicate rows.
            sqlQuery = "SELECT CONSTRAINT_NAME NAME, CONSTRAINT_SCHEMA THESCHEMA, 'CONSTRAINT' OT, ''SS, '' SN from QSYS2.SYSCSTDEP "
                    + "WHERE TABLE_SCHEMA = '"
                    + schemaLiteral
                    + "' AND TABLE_NAME = '"
                    + tableLiteral
                    + "' "
                    + "UNION "
                    + "select INDEX_NAME NAME, INDEX_SCHEMA THESCHEMA, 'INDEX' OT, '' SS, '' SN from QSYS2.SYSINDEXES "
                    + "WHERE TABLE_SCHEMA = '"
                    + schemaLiteral
                    + "' AND TABLE_NAME = '"
                    + tableLiteral
                    + "' "
                    + "UNION "
                    + "select TRIGGER_NAME NAME, TRIGGER_SCHEMA THESCHEMA, 'TRIGGER' OT, '' SS, '' SN from QSYS2.SYSTRIGGERS "
                    + "WHERE EVENT_OBJECT_SCHEMA = '"
                    + schemaLiteral
                    + "' AND EVENT_OBJECT_TABLE = '"
                    + tableLiteral
                    + "' "
                    + "UNION "
                    + "select VIEW_NAME NAME, VIEW_SCHEMA THESCHEMA, 'VIEW' OT, '' SS, '' SN from QSYS2.SYSVIEWDEP "
                    + "WHERE OBJECT_SCHEMA = '"
                    + schemaLiteral
                    + "' AND OBJECT_NAME = '"
                    + tableLiteral
                    + "' "
                    + "UNION "
                    + "select TABLE_NAME NAME, TABLE_SCHEMA THESCHEMA, 'MATERIALIZED VIEW' OT, '' SS, '' SN from QSYS2.SYSTABLEDEP "
                    + "WHERE OBJECT_SCHEMA = '"
                    + schemaLiteral
                    + "' AND OBJECT_NAME = '"
                    + tableLiteral
                    + "' "
                    + "UNION "
                    + "SELECT FUNC.ROUTINE_NAME, FUNC.ROUTINE_SCHEMA THESCHEMA, 'FUNCTION' OT, FUNC.SPECIFIC_SCHEMA, FUNC.SPECIFIC_NAME SN  "
                    + "FROM QSYS2.SYSROUTINEDEP FDEP, QSYS2.SYSROUTINES FUNC "
                    + "WHERE FDEP.SPECIFIC_SCHEMA = FUNC.SPECIFIC_SCHEMA AND FDEP.SPECIFIC_NAME = FUNC.SPECIFIC_NAME "
                    + "AND FDEP.OBJECT_SCHEMA = '" + schemaLiteral + "' AND FDEP.OBJECT_NAME = '" + tableLiteral + "' ";
        } else if (type.equals(VIEW)) {

        } else if (type.equals(INDEX)) {

        } else if (type.equals(TRIGGER)) {

        } else if (type.equals(PACKAGE)) {

        } else if (type.equals(functionType)) {

        } else if (type.equals(CONSTRAINT)) {

        }
        // The property is set after the query is built, whatever the type.
        setProperty("dbatools.database", DbaToolsDatabase.DB2);

    }

    // Doubles single quotes so a name can be embedded in a SQL string literal.
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String toString() {
        return SchemaStrings.dependencies;
    }

    @Override
    public String getQuery() {
        return sqlQuery;
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rS) {
        Object colValue = "";
        String type = "";
        String _name = null;
        String specificSchema = "";
        String specificName = "";
        String schema = "";
        try {
            // Calling trim on a null name or schema throws. The catch then resets _name to null,
            // so the row is skipped. Columns 4 and 5 are kept untrimmed and may be null.
            _name = rS.getString(1).trim();
            schema = rS.getString(2).trim();
            type = rS.getString(3);
            specificSchema = rS.getString(4);
            specificName = rS.getString(5);
        } catch (Exception e) {
            _name = null;
        }
        if (_name == null)
            return null;
        // The choice depends on the exact text of the third column, which is not trimmed. Rows
        // from the TABLE query give typed nodes for CONSTRAINT, INDEX, TRIGGER, VIEW and FUNCTION.
        // A MATERIALIZED VIEW row with schema S and name T falls to the last branch and becomes a
        // DB2iDependancyNode labelled S.T.
        if (type.equals("PROCEDURE")) {
            return new DB2iProcedureNode(connProps, _conn, _database, schema, _name, specificSchema, specificName);
        } else if (type.equals("CONSTRAINT")) {
            // A constraint child takes its table from this folder and gets an empty type.
            return new DB2iConstraintNode(connProps, _conn, _database, schema, _name, _tableName, "");
        } else if (type.equals("INDEX")) {
            // Index and trigger children receive the object's own schema, plus the folder's table
            // schema (schemaName2) and table name.
            return new DB2iIndexNode(connProps, _conn, _database, schema, _name, schemaName2, _tableName);
        } else if (type.equals("TRIGGER")) {
            return new DB2iTriggerNode(false, connProps, _conn, _database, schema, _name, schemaName2, _tableName);
        } else if (type.equals("VIEW")) {
            return new DB2iViewNode(connProps, _conn, _database, schema, _name);
        } else if (type.equals("PACKAGE")) {
            return new DB2iPackageNode(connProps, _conn, schema, _name);
        } else if (type.equals("FUNCTION")) {
            return new DB2iFunctionNode(connProps, _conn, _database, schema, _name, specificSchema, specificName);
        } else {
            return new DB2iDependancyNode(connProps, schema + "." + _name);
        }
    }

    @Override
    public TableModel createTableModel() {
        // If fetching fails, the stack trace is printed and rows stays null, and the grid is still
        // built from that null.
        ArrayList rows = null;
        try {
            rows = fetchRows();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GeneralNodeModel(rows);
    }
}
