/*
 * Leaf tree node for one Informix routine, identified by its name together with its parameter-type
 * list. The constructor gives the base node a name(params) label. toString shows the profile's
 * schema display name followed by the same parameter list. getObject packages database, owner,
 * name and parameter types into a FunctionDefinition wrapped in DbObjectInfo2 as "FUNCTION". The
 * popup menu comes from buildFunctionMenu, and there is no table view.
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
import app.ui.FunctionDefinition;
import app.ui.DbObjectInfo2;

public final class InfFunctionNode extends BaseTreeNode {

	public final ConnectionProfile context;

	// connection and attribute info
	private Connection _conn = null;
	private String _database = "";
	private String _name = null;
	private String schemaName = null;
	private String paramTypes = "";

	public InfFunctionNode(ConnectionProfile  context, Connection conn, 
									String database,  String schema,
									String name, String paramStr) {
		// A name f with paramStr "integer,char" gives the label f(integer,char), so routines that
		// share a name still get distinct labels.
		super(name+"("+paramStr+")", "TREE_CONN_UDFS", "TREE_CONN_UDFS");
		this.context = context;
		_conn = conn;
		_database = database;
		_name = name;
		schemaName = schema;
		paramTypes = paramStr;
	}

	// accessors		
	public  ConnectionProfile getContext() {return context;}
	public  Connection getConnection() {return _conn;}	
	public  String getDatabase() {return _database;}	
	public  String getSchema() {return schemaName;}
	public  String getObjectName() { return _name; }
	public  String getParamTypes() { return paramTypes; }
	
	// display name followed by the parameter types
	@Override
	public String toString() { 
		// An empty parameter string still produces the brackets, as in D().
		return context.getSchemaDisplayName(schemaName, _name)+ "(" + paramTypes + ")";
	}

	@Override
	public Object getObject() {

		// A new descriptor is built on every call. The four trailing FunctionDefinition fields are
		// passed as empty strings.
		return DbObjectInfo2.create(true, "FUNCTION",
            new FunctionDefinition(
		this._database, this.schemaName, this._name, this.paramTypes, "", "", "", ""
		), this.context, this._conn
		);
	}

	// default table model
	@Override
	public TableModel createTableModel() {
		return null;
	}	

	/**
	 * Build popup menu
	 */

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frameListener) {
		// The nine boolean flags and NONE are positional arguments whose meaning is defined by
		// buildFunctionMenu.
		return initPopupSchemaMenus.buildFunctionMenu(frameListener, 
					true, true, false, true, true ,
					true, false, DbaToolsDatabase.NONE, true);
	}

}
