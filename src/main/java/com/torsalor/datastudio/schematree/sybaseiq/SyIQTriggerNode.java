/*
 * Leaf node for one trigger, holding the connection, database, trigger owner, trigger name, table
 * owner and table name. The base node is keyed "owner.trigger.table", toString builds the visible
 * label from the profile's display name, and getObject wraps the trigger in a TriggerDef as a
 * TRIGGER object for actions. createPopupMenu gives the trigger menu.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.TriggerDef;
import app.ui.BaseTreeNode;
import app.ui.DbObjectInfo2;

public final class SyIQTriggerNode extends BaseTreeNode
{
    private ConnectionProfile context;
    private Connection _conn 		= null;
    private String _database 		= null;
    private String _schema	 		= null;
	private String _name 			= null;
    private String _tableName 		= null;
    /**
     * Owner of the trigger's table; SyIQTriggersNode fills it with the trigger owner.
     */
    private String tableOwner 		= null;
    /**
     * Chooses the label form; SyIQTableNode's triggers folder passes false, so its triggers show
     * without the table name.
     */
    private boolean ok 				= false;

    public SyIQTriggerNode(boolean p_ok, ConnectionProfile p_context, Connection p_conn, String strTempDatabase, String strSchema, String strName, String strTableOwner, String pTableName) {
        // The key joins owner, trigger and table with dots; owner DBA, trigger trg1 on table
        // orders gives DBA.trg1.orders.
        super(strSchema + "." + strName + "." + pTableName,"TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");
        context = p_context;
        _conn = p_conn;
        _database = strTempDatabase;
        _schema = strSchema;
        _name = strName;
        ok = p_ok;
        tableOwner = strTableOwner;
        _tableName = pTableName;
    }

	public ConnectionProfile getContext()
    {
        return context;
    }

	public Connection getConnection()
    {
        return _conn;
    }

	public String getDatabase()
    {
        return _database;
    }

	public String getSchema()
    {
        return _schema;
    }

	public String getObjectName()
    {
        return _name;
    }

    public String getTableName()
    {
        return _tableName;
    }

	@Override
	public String toString()
    {	// the table name is appended when ok is set
        String strThis;
		strThis = context.getSchemaDisplayName(_schema, _name);
		if (ok) {
			// With the flag set, a trigger on table orders shows as its display name followed by "
			// [orders]".
			strThis += " [" + _tableName + "]";
		}

		return strThis;
    }

	@Override
	public Object getObject() {
		// The TriggerDef gets database, owner, trigger name, table owner and table name, with the
		// three remaining text fields left empty.
		return DbObjectInfo2.create(true, "TRIGGER", new TriggerDef(_database, _schema, _name, tableOwner, _tableName, "", "", ""), context, _conn);
    }

    @Override
    public TableModel createTableModel()
    {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener aal)
    {
		return initPopupSchemaMenus.buildTriggerMenu(aal, true, true, false, false, false, DbaToolsDatabase.NONE);
    }
}
