/*
 * Represents one DB2 stored procedure in the schema tree, identified by schema, name, specific
 * name and hex parameter signature. Its only child is a DB2ParametersNode, which receives the same
 * identity so it can query that overload. getObject wraps the procedure into an info object for
 * the rest of the UI, and equals decides whether two nodes name the same procedure. The node has
 * no table of its own.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.StoredProcedure;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.CachedListNode;
import app.ui.DbObjectInfo2;

/**
 * A DB2 procedure tree node.
 */
public final class DB2ProcedureNode extends CachedListNode {
    /**
     * the connection profile
     */
    public final ConnectionProfile context;

    /**
     * the database connection to use
     */
    private Connection _conn = null;

    /**
     * the database containing the procedure
     */
    private String _database = "";

    /**
     * the procedure name
     */
    private String _name = "";

    /**
     * Specific name from the catalog row. It is also the node name passed to the base class and
     * the key that separates overloads in equals.
     */
    private String specificName = "";

    /**
     * Hex parameter signature from DB2ProceduresNode's query, forwarded unchanged to the
     * parameters child.
     */
    private String signature = "";

    /**
     * the schema containing the procedure
     */
    private String _schema = "";

    /**
     * Create a DB2 stored procedure node.
     *
     * @param props        connection properties
     * @param conn         SQL connection
     * @param database     database
     * @param schema       schema name
     * @param procname     procedure name
     * @param specificName specific name
     * @param signature    parameter signature
     */
    public DB2ProcedureNode(ConnectionProfile props, Connection conn, String database, String schema, String procname, String specificName, String signature) {
        // The base node is named by specific name, while toString shows the schema-qualified
        // procedure name.
        super(specificName, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
        context = props;
        _database = database;
        _name = procname;

        this.specificName = specificName;
        this.signature = signature;

        _schema = schema;
        _conn = conn;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getContext() {
        return (context);
    }

    public Connection getConnection() {
        return (_conn);
    }

    public String getDatabase() {
        return (_database);
    }

    public String getSchema() {
        return (_schema);
    }

    public String getObjectName() {
        return (_name);
    }
    
    public String getSignature(){
        return (signature);
    }
    
    public String getSpecificName(){
        return (specificName);
    }

    @Override
    public String toString() {
        // The visible label is built by the profile from schema and procedure name, so overloads
        // look alike in the tree.
        return (context.getSchemaDisplayName(_schema, _name));
    }

    @Override
    public void populate(ArrayList list) {
        // Any kind other than 1 makes DB2ParametersNode query procedure parameters; 2 selects that
        // branch.
        list.add(new DB2ParametersNode(context, _conn, _schema, _name, specificName, signature, 2));
    }

    @Override
    public Object getObject() {
        StoredProcedure proc = new StoredProcedure(_database, _schema, _name, "", "", "", "", "");
        // The specific name is copied onto the procedure object because name and schema alone are
        // shared by overloads.
        proc.specificName = specificName;
        return (DbObjectInfo2.create(true, "PROCEDURE", proc, context, _conn));
    }

    @Override
    public TableModel createTableModel() {
        return (null);
    }

    @Override
    public boolean equals(Object object) {
        // Only another DB2ProcedureNode can be equal; any other type, including null, gives false.
        if (object instanceof DB2ProcedureNode) {
            DB2ProcedureNode toTest = (DB2ProcedureNode) object;

            // test for specific name
            if (specificName != null) {
                // With a specific name, name, schema and specific name must all match, so two
                // overloads of one procedure compare unequal.
                if ((_name.equals(toTest.getObjectName())) && (_schema.equals(toTest.getSchema())) && specificName.equals(toTest.getSpecificName())) {
                    return (true);
                } else {
                    return (false);
                }
            } else {
                // With no specific name, name and schema are enough.
                if ((_name.equals(toTest.getObjectName())) && (_schema.equals(toTest.getSchema()))) {
                    return (true);
                } else {
                    return (false);
                }
            }
        } else {
            return (false);
        }
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener pal) {
        return (initPopupSchemaMenus.buildProcedureMenu(pal, true, false, false, false, true, true, true, DbaToolsDatabase.DB2, true));
    }
}
