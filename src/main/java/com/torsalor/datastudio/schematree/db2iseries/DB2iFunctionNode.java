/*
 * Represents one user-defined function as a DB2 for i tree node. It keeps the routine schema and
 * name alongside the specific schema and name, so functions that share a routine name stay
 * distinct. Its parameters child, its editable object and its menu are each built from the same
 * profile and connection.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.FunctionDefinition;
import app.ui.DbObjectInfo2;

public final class DB2iFunctionNode extends CachedListNode {

	public final ConnectionProfile context;
	private Connection _conn = null;

	private String _name = "";
	private String specificSchema = "";
	private String specificName = "";
	private String _schema = "";
	private String _database = "";

	
	public DB2iFunctionNode(ConnectionProfile context, Connection conn, String databaseName, String schemaName, String functionName, String specificSchemaName, String specificFunctionName) {
		// The base label is the specific name, while toString shows the schema and routine name
		// through the profile's display formatting.
		super(specificFunctionName, "TREE_CONN_UDFS", "TREE_CONN_UDFS");
		this.context = context;
		this._database = databaseName;
		this._name = functionName;
		this.specificSchema = specificSchemaName;
		this.specificName = specificFunctionName;
		this._schema = schemaName;
		this._conn = conn;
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
		return context.getSchemaDisplayName(_schema, _name);
	}

	@Override
	public void populate(ArrayList items) {
		// Adds exactly one child, a parameters node that receives both the routine and the
		// specific schema and name.
		items.add(new DB2iParametersNode(context, _conn, _schema, _name, specificSchema, specificName, 1));
	}

	// builds the editable object for this function
	@Override
	public Object getObject() {
		// Only database, schema and name go to the constructor, the specific name is set on the
		// next line, and the remaining five arguments stay empty.
		FunctionDefinition fnDef = new FunctionDefinition(_database, _schema, _name, "", "", "", "", "");
		fnDef.specificName = specificName;
		
		return DbObjectInfo2.create(true, "FUNCTION", fnDef, context, _conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}
	
	@Override
	public boolean equals(Object o) {
		
		if (o instanceof DB2iFunctionNode) {
			DB2iFunctionNode node2 = (DB2iFunctionNode)o;
			// Equal only when routine name, schema and specific name all match; specific schema
			// and database are not compared. Two functions F in schema S with specific names F1
			// and F2 compare unequal.
			if (_name.equals(node2.getObjectName()) && _schema.equals(node2.getSchema()) &&
					specificName.equals(node2.getSpecificName()))
			{
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener) {
		JPopupMenu popup = initPopupSchemaMenus.buildFunctionMenu(listener, true, false, false, false, false, true, false, DbaToolsDatabase.DB2i, false);
		return popup;
	}
}
