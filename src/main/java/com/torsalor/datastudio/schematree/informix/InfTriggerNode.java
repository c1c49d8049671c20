/*
 * Represents one Informix trigger in the schema tree, built by InfTriggersNode from a SYSTRIGGERS
 * row joined to SYSTABLES. It stores the trigger owner as its schema and also keeps the owning
 * table's owner and name. These values go into a TriggerDef when the object is requested. Whether
 * the label carries the table name is chosen by the folder that created the node. It has no child
 * nodes or table model.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TriggerDef;

public final class InfTriggerNode extends BaseTreeNode {
	private ConnectionProfile context;
	private Connection _conn;
	private String _database = "";
	/**
	 * Trigger owner, used as the schema when the display name is built.
	 */
	private String _schema = "";
	private String _name = null;
	/**
	 * Owner of the table the trigger is defined on, kept apart from the trigger owner because the
	 * two can differ.
	 */
	private String owner = null;
	private String _tableName = null;
	/**
	 * When true, the table name is appended to the label, for a trigger listed outside its table's
	 * folder.
	 */
	private boolean showTableName;


	public InfTriggerNode(boolean showTableName, ConnectionProfile _context, Connection _conn, String _database, String _schema, String _name, String owner, String tableName) {
		super(_name, "TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");
		this.context = _context;
		this._conn = _conn;
		this._database = _database;
		this._schema = _schema;
		this._name = _name;
		this.showTableName = showTableName;
		this.owner = owner;
		this._tableName = tableName;
	}

	public ConnectionProfile getContext() { return context; }

	public Connection getConnection() { return _conn; }

	public String getDatabase() { return _database; }

	public String getSchema() { return _schema; }

	public String getObjectName() { return _name; }

	public String getTableName() { return _tableName; }

	@Override
	public String toString() {
		String name = context.getSchemaDisplayName(_schema, _name);
		// For example, a display name "t1" on table "orders" gives "t1 [orders]".
		if (showTableName)
				return name + " [" + _tableName + "]";
		else
				return name;
	}

	
	@Override
	public Object getObject()
	{
		// Only database, owner, name, table owner and table name carry values; target, target name
		// and the last argument are empty strings.
		String target = "", targetName = "";
		return DbObjectInfo2.create(true, "TRIGGER",
				new TriggerDef(this._database, this._schema, this._name,
						this.owner, this._tableName, target, targetName, ""),
						this.context, this._conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
		return initPopupSchemaMenus.buildTriggerMenu(actionListener, true, false, false, false, true,
				DbaToolsDatabase.NONE);
	}
}
