/*
 * Folder node that lists what one SQL Server object depends on, using DependencyFinder rather than
 * its own query. The constructor stores the connection, database, schema, name and type code;
 * populate hands them to DependencyFinder.getDependencies and turns each returned descriptor into
 * the matching schema-tree node, while the getters expose the same stored values. The node has no
 * table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;
import app.ui.DependencyFinder;
import app.ui.FunctionDefinition;
import app.ui.StoredProcedure;
import app.ui.TableInfo2;
import app.ui.TriggerDef;
import app.ui.ViewEntry;

public final class MSDepiesObjNode extends CachedListNode {
	public final static String NAME = SchemaStrings.dependenciesObj;
	private ConnectionProfile context;
	private Connection _conn;
	private String _database;
	private String _schema;
	private String _name;
	private int _type;

	public MSDepiesObjNode(ConnectionProfile context, Connection conn,
			String database, String schema, String name, int type) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
		this.context = context;
		this._database = database;
		this._schema = schema;
		this._name = name;
		this._type = type;
		this._conn = conn;
		this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	public ConnectionProfile getContext() {
		return this.context;
	}

	public Connection getConnection() {
		return _conn;
	}

	/**
	 * Returns the database given to the constructor.
	 */
	public String getDatabase() {
		return _database;
	}

	public String getSchema() {
		return _schema;
	}

	public String getObjectName() {
		return _name;
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public void populate(ArrayList list) {
		// The type code is passed through unchanged; how it is interpreted is left to
		// DependencyFinder.
		ArrayList dependencies = DependencyFinder.getDependencies(
				this.context, this._conn, this._database, this._schema,
				this._name, this._type);
		// Results are matched by class in a fixed order, and an object of any other class adds no
		// child. Children get variant 0 here, so a function child still shows its own Dependencies
		// folder, unlike the -1 used by MSDependanciesNode.
		for (int i = 0; i < dependencies.size(); i++) {
			Object next = dependencies.get(i);
			if (next instanceof ViewEntry) {
				ViewEntry view = (ViewEntry) next;
				list.add(new MSViewNode(this.context, this._conn,
						view._database, view._schema, view._name,
						0));
			} else if (next instanceof TableInfo2) {
				TableInfo2 table = (TableInfo2) next;
				list.add(new MSTableNode(this.context, this._conn,
						table._database, table._schema, table._name, -1));
			} else if (next instanceof ConstraintInfo) {
				// Constraints take this node's database rather than one from the descriptor, with
				// the schema and name of the table in cInfo.storage as the owning table.
				ConstraintInfo cInfo = (ConstraintInfo) next;
				list.add(new MSConstraintNode(this.context, this._conn,
						this._database, cInfo.storage._schema, cInfo._name,
						cInfo.storage._name));
			} else if (next instanceof TriggerDef) {
				TriggerDef trigger = (TriggerDef) next;
				// Trigger nodes are built with true here, where MSDependanciesNode passes false,
				// and take the catalog and table name from the descriptor.
				list.add(new MSTriggerNode(true, this.context, this._conn,
						trigger._database, trigger._schema, trigger._name,
						trigger.catalog, trigger.tableName));
			} else if (next instanceof StoredProcedure) {
				StoredProcedure proc = (StoredProcedure) next;
				list.add(new MSProcedureNode(this.context, this._conn,
						proc._database, proc._schema, proc._name,
						0));
			} else if (next instanceof FunctionDefinition) {
				FunctionDefinition function = (FunctionDefinition) next;
				list.add(new MSFunctionNode(this.context, this._conn,
						function._database, function._schema, function._name,
						0));
			}
		}
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}
}
