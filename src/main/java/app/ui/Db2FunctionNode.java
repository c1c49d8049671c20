/*
 * A tree node for one DB2 function, identified by its routine schema and name plus its specific
 * name. Its only child is a ParameterFolder. getObject wraps a FunctionDefinition that carries the
 * specific name in a DbObjectInfo2, and the node has no table view.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

public final class Db2FunctionNode extends CachedListNode {
	public final ConnectionProfile context;
	
    private Connection _conn = null;
    private String _name = "";
    private String specificSchema = "";
    private String specificName = "";
    private String _schema = "";
    private String _database = "";

     public Db2FunctionNode(ConnectionProfile context,Connection conn,String database,String schema, String name, String specificSchema, String specificName) {
        // The specific name, not the routine name, is passed to the superclass, while toString
        // shows the schema-qualified routine name instead.
        super(specificName,"TREE_CONN_UDFS","TREE_CONN_UDFS");
        
        this.context = context;
        this._database = database;
        this._name = name;
        this.specificSchema = specificSchema;
        this.specificName = specificName;
        this._schema = schema;
        this._conn = conn;
        this.setProperty("dbatools.database",DbaToolsDatabase.DB2);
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

    public String getSchema() {
        return _schema;
    }

    public String getObjectName() {
        return _name;
    }

    public String getSpecificSchema() {
        return specificSchema;
    }

    public String getSpecificName() {
        return specificName;
    }

    @Override
    public String toString() {
    	return context.getSchemaDisplayName(_schema,_name);
    }

    @Override
    public void populate(ArrayList list) {
        // Adds a single child, handing ParameterFolder both the routine schema and name and the
        // specific schema and name.
        list.add(new ParameterFolder(context,_conn,_schema,_name,specificSchema,specificName,1));
    }

    @Override
    public Object getObject() {
        // The five empty strings leave the definition's other fields blank; only the specific name
        // is filled in afterwards.
        FunctionDefinition udf = new FunctionDefinition(_database, _schema,_name,"","","","","");
        udf.specificName = specificName;
        return DbObjectInfo2.create(true,"FUNCTION",udf,context,_conn);
    }

    @Override
    public javax.swing.table.TableModel createTableModel() {
        // Returns null because a function node has no table view of its own.
        return null;
    }

    /**
     * Compares only name, schema and specific name; the database and the specific schema do not
     * count toward equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Db2FunctionNode) {
            Db2FunctionNode udfNode = (Db2FunctionNode)obj;
            if (_name.equals(udfNode.getObjectName()) &&
                _schema.equals(udfNode.getSchema()) &&
                specificName.equals(udfNode.getSpecificName())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public javax.swing.JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initPopupSchemaMenus.buildFunctionMenu(sg,true,false,false,false,false,true,false,DbaToolsDatabase.DB2i,false);
    }
}
