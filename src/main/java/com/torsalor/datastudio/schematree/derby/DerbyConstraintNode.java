/*
 * Represents one Derby constraint in the schema tree. It holds the profile, the connection, the
 * database, schema, constraint and owning table names, and the constraint type text. It turns
 * itself into a CONSTRAINT object tied to its table for actions and builds a constraint popup
 * menu.
 */
package com.torsalor.datastudio.schematree.derby;

import app.ui.DbObjectInfo2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

/**
 *  DerbyConstraintNode supports PopupMenu for DBA Tools at the Constraint level in the Schema Tree.
 */
public final class DerbyConstraintNode extends BaseTreeNode
{
	public ConnectionProfile context;
	private Connection _conn;
	private String _database;
	private String _schema = "";
	private String _name = "";
	private String _type = "";
	private String _tableName;
	private String databaseName;
	private String tableSchema;

	
	public DerbyConstraintNode(ConnectionProfile context, Connection conn, String database, 
			String schema, String name, String tableName, String type)
	{
		super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");
		this.context = context;
		_conn = conn;
		_database = database;
		_schema = schema;
		_name = name;
		_type = type;
		_tableName = tableName;
		// The table schema is copied from the schema argument, so getTableSchema and getSchema
		// return the same value.
		tableSchema = schema;
		databaseName = database;
	}
	
	public ConnectionProfile getContext() { return context; }
	
	public Connection getConnection() {	return _conn; }	
	
	/**
	 * Unlike the other getters, this reads the database from the profile at call time rather than
	 * using the value given to the constructor.
	 */
	public String getDatabase() { return context.getDatabase(); }

	public String getSchema() {	return _schema;	}

	public String getObjectName() { return _name; }	
	
	public String getTableName() { return _tableName; }

	public String getTableSchema() { return tableSchema;  }
	
	@Override
	public String toString()
	{
		return _name;
	}	

	@Override
	public Object getObject()
	{
		// The constraint is described by its name only, with 0 and an empty string for the other
		// two fields; the attached table info supplies the database, schema and table it belongs
		// to.
		ConstraintInfo ci = new ConstraintInfo(
			_name, 
			0,
			"");
		ci.table = new TableInfo2(_database, tableSchema, _tableName);
		return app.ui.DbObjectInfo2.create
			(true, "CONSTRAINT", ci, context, _conn);
	}	
	
	@Override
	public TableModel createTableModel() {	return null;	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener al)
	{
		return initPopupSchemaMenus.buildConstraintMenu(al, DbaToolsDatabase.DERBY);
	}
	
}
