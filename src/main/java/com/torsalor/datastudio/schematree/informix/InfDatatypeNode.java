/*
 * Leaf tree node for one distinct type, built by InfDistinctTypeNode.mapRow from an sysxtdtypes
 * row. It holds the profile, connection, database, owner and type name along with a type-detail
 * string. Its label is the schema display name, with the detail in brackets when present.
 * getObject wraps a SqlDataType in a DbObjectInfo2 tagged "DATATYPE" for the actions in the popup
 * menu. There is no table view.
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
import app.ui.SqlDataType;

public class InfDatatypeNode extends BaseTreeNode {

	/**
	 * Represents an Informix UDDT object in the tree
	 */
	public final ConnectionProfile context;

	// connection and attribute info
	private Connection _conn = null;
	private String _name = null;
	private String _database = null;
	private String _schema = null;
	private String typeInfo = null;

	/**
	 * Constructor
	 */
	public InfDatatypeNode(ConnectionProfile  context, Connection conn, 
										String dbName, String schemaName,
										String typeName, String typeinfo) {
		super(typeName, "TREE_CONN_UDDTS", "TREE_CONN_UDDTS");
		this.context = context;		
		_conn = conn;		
		_name = typeName;
		_database = dbName;
		_schema = schemaName;
		typeInfo = typeinfo;
	}

	// accessors		
	public  ConnectionProfile getContext() {return context;}
	public  Connection getConnection() {return _conn;}	
	public  String getDatabase() {return _database;}
	public  String getSchema() {return _schema;}
	public  String getObjectName() { return _name; }

	@Override
	public String toString() { 
		String display = context.getSchemaDisplayName(_schema, _name);
		// The label follows the same rule as the collection node: for example, D [char(10)] when
		// typeInfo is "char(10)", or D alone when it is empty.
		return ( typeInfo.length()>0 ? display + " [" + typeInfo + "]" : display );
	}

	@Override
	public Object getObject() {

		// A new descriptor is built on every call. The last three SqlDataType fields are passed as
		// empty strings.
		return DbObjectInfo2.create(true, "DATATYPE",
            new SqlDataType( this._database, this._schema, this._name, "", "",""),	this.context, this._conn);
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
		// The menu flag is false and NONE is passed as the DBA tools database.
		return initPopupSchemaMenus.buildDataTypeMenu(frameListener, false, DbaToolsDatabase.NONE);
	}
}
