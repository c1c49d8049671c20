/*
 * Lists the DB2 stored procedures of one schema. getQuery reads SYSCAT.PROCEDURES for the schema,
 * and mapRow turns each row into a DB2ProcedureNode carrying the specific name and hex signature,
 * after the profile's filter has passed it. The table view is built separately through
 * ProcedureQueries.listProcedures rather than from the query.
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
import app.ui.ProcedureQueries;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.DB2ProceduresModel;

/**
 * A DB2 stored procedures node.
 */
public final class DB2ProceduresNode extends SchemaFolderList {
    /**
     * the name of the stored procedures node
     */
    public static final String NAME = SchemaStrings.storedProcedures;

    /**
     * the schema containing the procedures
     */
    private String _schema = "";

    /**
     * Create a DB2 stored procedures node.
     *
     * @param props  connection properties
     * @param conn   SQL connection
     * @param schema schema name
     */
    public DB2ProceduresNode(ConnectionProfile props, Connection conn, String schema) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", props, conn, props.getDatabase());
        _schema = schema;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return (NAME);
    }

    /**
     * Doubles single quotes so the value can be placed in an SQL string literal.
     */
    private static String escape(String value) {
        return (value == null) ? null : value.replace("'", "''");
    }

    @Override
    public String getQuery() {
        // Column 4 turns the binary signature into hex text so it can travel as a string.
        // DB2ParametersNode compares against the same CAST expression, so the two values line up.
        return ("select procschema, procname, SPECIFICNAME, CAST(HEX(PARM_SIGNATURE) AS VARCHAR(180)) from syscat.procedures where procschema = '" + escape(_schema) + "' ORDER BY PROCNAME");
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String schema = "";
        String name = "";
        String specName = "";
        String signature = "";

        try {
            // Schema and name are trimmed. A null in either column makes trim throw, which the
            // catch below turns into a skipped row.
            schema = rs.getString(1).trim();
            name = rs.getString(2).trim();
            specName = rs.getString(3);
            // The specific name and signature are kept exactly as read, because the signature must
            // match DB2ParametersNode's comparison.
            signature = rs.getString(4);
        } catch (Exception ex) {
            // Clearing name on any failure means the row yields no node.
            schema = null;
            name = null;
        }

        if (name == null) {
            return (null);
        } else if (connProps.isFilteredIn(NAME, schema, name)) {
            return (new DB2ProcedureNode(connProps, sqlConnection, connProps.getDatabase(), schema, name, specName, signature));
        } else {
            return (null);
        }
    }

    @Override
    public TableModel createTableModel() {
        // The table view lists procedures through a separate query, so its contents need not
        // follow the tree filter.
        ArrayList procedures = ProcedureQueries.listProcedures(connProps, sqlConnection, _database, _schema);
        return (new DB2ProceduresModel(procedures));
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener pal) {
        return (initPopupSchemaFolderMenus.buildProcedureFolderMenu(pal, true, true, true, DbaToolsDatabase.DB2));
    }
}
