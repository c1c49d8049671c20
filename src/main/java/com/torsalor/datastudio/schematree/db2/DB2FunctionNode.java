/*
 * Represents one DB2 user-defined function in the schema tree. Identity rests on schema, name and
 * specific name, which equals compares, so two overloads that share a name remain distinct nodes.
 * The node's only child is a parameters node for that specific function. getObject builds the
 * metadata view from a FunctionDefinition that carries the same specific name.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.CachedListNode;
import app.ui.DbObjectInfo2;
import app.ui.FunctionDefinition;

public final class DB2FunctionNode extends CachedListNode {
    public final ConnectionProfile context;
    private Connection _conn = null;
    private String _name = "";
    private String specificName = "";
    private String _schema = "";
    private String _database = "";

    /**
     * Kept exactly as received and passed on to the parameters child; for nodes built by
     * DB2FunctionsNode it holds the hex text of PARM_SIGNATURE.
     */
    private String parmSignature = "";


    public DB2FunctionNode(final ConnectionProfile context, Connection sqlConnection, String database, String schema,
                           String functionName, String specName, String signature) {
        // The base node is labelled with the specific name, while toString shows the
        // schema-qualified function name according to the profile's display rule.
        super(specName, "TREE_CONN_UDFS", "TREE_CONN_UDFS");
        this.context = context;
        this._database = database;
        _name = functionName;
        specificName = specName;
        parmSignature = signature;

        _schema = schema;
        _conn = sqlConnection;
        this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return _database;
    }

    public String getSchema(){
        return _schema;
    }

    public String getObjectName() {
        return _name;
    }


    public String getParmSignature() {
        return parmSignature;
    }


    public String getSpecificName() {
        return specificName;
    }

    @Override
    public String toString() {
        return context.getSchemaDisplayName(_schema, _name);
    }

    /**
     * adds the parameters node
     * @param list List of Nodes to add to
     */
    @Override
    public void populate(ArrayList list) {
        list.add(new DB2ParametersNode(context, _conn, _schema, _name, specificName, parmSignature, 1));
    }

    /**
     * retrieve data from metadata
     */
    @Override
    public Object getObject() {
        // Only database, schema and name are filled, the other five strings are left empty, and
        // specificName is set on the object before DbObjectInfo2.create receives it.
        FunctionDefinition functionDef = new FunctionDefinition(_database, _schema, _name, "", "",
                "", "", "");
        functionDef.specificName = specificName;
        return DbObjectInfo2.create(true, "FUNCTION", functionDef, context, _conn);
    }

    @Override
    public TableModel createTableModel() {

        return null;

    }

    @Override
    public boolean equals(Object o) {
        // Any object that is not a DB2FunctionNode, including null, compares unequal.
        if (o instanceof DB2FunctionNode) {
            DB2FunctionNode func = (DB2FunctionNode) o;
            return (_name.equals(func.getObjectName()) && _schema.equals(func.getSchema())
                            && specificName.equals(func.getSpecificName()));
        } else
            return false;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupSchemaMenus.buildFunctionMenu(listener, true, false, false, true, false, true, false, DbaToolsDatabase.DB2, true);
    }

}
