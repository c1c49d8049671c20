/*
 * Lists the user-defined functions of one DB2 schema. getQuery reads syscat.functions for that
 * schema, and mapRow turns each row that passes the profile's name filter into a DB2FunctionNode.
 * createTableModel fetches the same functions separately through RoutineFinder for the table view.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.Db2FunctionsTableModel;
import app.ui.RoutineFinder;

public final class DB2FunctionsNode extends SchemaFolderList {

    /**
     * Serves both as the folder label and as the category key passed to connProps.isFilteredIn.
     */
    public static final String NAME = SchemaStrings.userDefinedFunctions;
    private String _schema = "";


    public DB2FunctionsNode(ConnectionProfile connProps, Connection sqlConnection, String schema) {
        super(SchemaStrings.userDefinedFunctions, "TREE_CONN_CLOSEDFOLDER",
                "TREE_CONN_OPENFOLDER", connProps, sqlConnection, connProps.getDatabase() );
        _schema = schema;
        this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery() {
        // quotes in the schema name are doubled so it stays a single SQL literal
        String query = "select funcschema, funcname, specificname, CAST(HEX(PARM_SIGNATURE) AS VARCHAR(180)) " +
                "from syscat.functions where funcschema = '"
                + (_schema == null ? null : _schema.replace("'", "''")) + "' " ;
        // Column 4 is PARM_SIGNATURE converted to hex text in a VARCHAR(180), so mapRow can read
        // it with getString. Only rows whose ORIGIN is one of the three listed codes are kept, and
        // rows come back sorted by function name.
        query += "AND (ORIGIN = 'E' OR ORIGIN = 'Q' OR ORIGIN = 'U') ";
        query +=     "ORDER BY FUNCNAME";

        return query;
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String funcSchema = "";
        String funcName = "";
        String specificName = "";
        String signature= "";

        try {
            // A NULL schema or name makes trim throw, so the row maps to null; the specific name
            // and the signature are kept untrimmed.
            funcSchema = rs.getString(1).trim();
            funcName= rs.getString(2).trim();
            specificName = rs.getString(3);
            signature= rs.getString(4);
        } catch (Exception ex) {
            // the row is skipped below
            funcName = null;
            funcSchema= null;
        }

        if (funcName == null)
            return null;

        // Rows that the profile filters out for this category also return null and never become
        // nodes.
        if (connProps.isFilteredIn(NAME, funcSchema, funcName))
            return new DB2FunctionNode(connProps, sqlConnection, connProps.getDatabase(), funcSchema, funcName, specificName, signature);
        else
            return null;
    }

    @Override
    public TableModel createTableModel() {
        Object table = null;

        // The table view does not reuse the query above; it lists the schema's functions again
        // through RoutineFinder, using the _database field.
        ArrayList functions = RoutineFinder.listFunctions(connProps, sqlConnection, _database, _schema);
        Db2FunctionsTableModel models = new Db2FunctionsTableModel(functions);

        return models;

    }


    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupSchemaFolderMenus.buildFunctionFolderMenu(listener, true, true, true, DbaToolsDatabase.DB2);
    }

}
