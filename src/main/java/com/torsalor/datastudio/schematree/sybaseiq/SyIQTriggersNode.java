/*
 * Lists triggers as one folder, in one of two modes chosen by whether a table name was given.
 * Without one, getQuery returns every trigger whose owner is not SYS; with one, it returns only
 * the triggers on that table for the given owner. mapRow turns each row into a SyIQTriggerNode
 * that inherits the folder's flag, and createTableModel asks TriggerLoader for the same two modes.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.TriggerLoader;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SqlStatementUtil;
import app.ui.BaseTreeNode;
import app.ui.SyIQTriggersTableModel;

public final class SyIQTriggersNode extends SchemaFolderList
{
	public static final String NAME;
	private String _database 	= null;
	private String schema 		= null;
	private String _tableName 	= null;
	/**
	 * Passed unchanged to each SyIQTriggerNode, where it decides whether the table name is
	 * appended to the label.
	 */
	private boolean ok = false;

	static {
		NAME = SchemaStrings.triggers;
	}

	public SyIQTriggersNode(boolean p_ok, ConnectionProfile p_context, Connection p_conn, String strTempDatabase, String pSchema, String pTableName) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", p_context, p_conn, strTempDatabase);
		_database = strTempDatabase;
		schema = pSchema;
		_tableName = pTableName;
		ok = p_ok;
    }

	@Override
    public String toString()
    {
        return NAME;
    }

	@Override
	public String getQuery()
    {
		String lsTempSql = "";
		// A null table name selects the folder-wide listing; any non-null name selects the
		// single-table listing, which also reads the schema.
		if (_tableName == null) {
			// all triggers not owned by SYS
			lsTempSql = "select trigname, owner, tname from systriggers where (UPPER(owner) !='SYS') order by trigname, tname";
		} else {
			// quotes are doubled so names end up as SQL string literals
			lsTempSql = "select trigname, owner, tname from systriggers where (UPPER(owner) = '" + schema.toUpperCase().replace("'", "''") + "') and tname = '" + _tableName.replace("'", "''") + "' order by trigname, tname";
		}
		return lsTempSql;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rsNew)
    {
        String strName = "";
       	String tableOwner = "";
        String strTable = "";
        String strSchema_l = "";
		try {
			// The trigger name is cast from getObject and not trimmed; a value that is not a
			// String throws ClassCastException, which the catch turns into a skipped row.
			strName = (String) rsNew.getObject(1);
			strSchema_l = SqlStatementUtil.trimNullBytes(rsNew.getString(2));
            strTable = SqlStatementUtil.trimNullBytes(rsNew.getString(3));
            // the table owner is taken to be the trigger owner
            tableOwner = strSchema_l;
        }catch(Exception ex) {
            strName = null;
        }

        if(strName == null)
            return null;

        // The filter is checked on the trigger owner and trigger name, not on the table name.
        if(connProps.isFilteredIn(NAME, strSchema_l, strName)) {
            return new SyIQTriggerNode(ok, connProps, sqlConnection, _database, strSchema_l, strName, tableOwner, strTable);
        }

        return null;
    }

	@Override
	public TableModel createTableModel()
    {
        ArrayList al;
        // Mirrors getQuery: null owner and table for the folder-wide mode, this folder's schema
        // and table otherwise.
        if( _tableName == null )
			al = TriggerLoader.listTriggers(connProps, sqlConnection, _database, null, null, null);
		else
			al = TriggerLoader.listTriggers(connProps, sqlConnection, _database, null, schema, _tableName);

		return new SyIQTriggersTableModel(al);
	}

	@Override
    public JPopupMenu createPopupMenu(FrameActionListener aal)
    {
		return initPopupSchemaFolderMenus.buildTriggerFolderMenu(aal, true, true, DbaToolsDatabase.NONE);
    }
}
