/*
 * Tree node for the signed-in user's own schema, named after the upper-cased decoded user name.
 * Expanding it adds one folder for each object kind the profile includes, and every folder is
 * scoped to that schema. getObject wraps a SchemaGroup, and compareTo orders these nodes by schema
 * name.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.ServerObjectNode;

public class DerbyMySchemaNode extends CachedListNode implements Comparable
{
	public final ConnectionProfile profile;
	private static final String TITLE = SchemaStrings.mySchema;
	private String _schemaName = "";
	private String _database = "";
	private Connection _conn = null;
	
	public DerbyMySchemaNode(final ConnectionProfile profile, final Connection conn, String database)
	{
		super(TITLE, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");
		this.profile = profile;
		this._conn = conn;
		// The schema is the decoded user name upper-cased, so a user app maps to schema APP.
		this._schemaName = profile.getDecodedUsername().toUpperCase();
		this._database = database;
	}
	
	public ConnectionProfile getProfile()
	{
		return profile;
	}
	
	public Connection getConnection()
	{
		return _conn;
	}
	
	public String getDatabase()
	{
		// Comes from the profile rather than the database argument kept in _database.
		return profile.getDatabase();
	}
	
	public String getSchema()
	{
		return _schemaName;
	}
	
	public String getObjectName()
	{
		return _schemaName;
	}

	@Override
	public String toString()
	{
		return TITLE;
	}
	
	@Override
	public void populate(ArrayList list)
	{
		// The order of these checks sets the order of the child folders; an object kind the
		// profile excludes gets no folder.
		if (profile.isObjectIncluded(DerbyTablesNode.NAME))
			list.add(new DerbyTablesNode(profile, _conn, _schemaName));
		
		if (profile.isObjectIncluded(DerbySystemTablesNode.NAME))
			list.add(new DerbySystemTablesNode(profile, _conn, _schemaName));

		if (profile.isObjectIncluded(DerbyViewsNode.NAME))
			list.add(new DerbyViewsNode(profile, _conn, _schemaName));

		if (profile.isObjectIncluded(DerbySynonymsNode.NAME))
			list.add(new DerbySynonymsNode(profile, _conn, _schemaName));

		// Indexes get a null table, so the folder lists every index in the schema, and
		// showTableName true, so each entry names its owning table; triggers receive the same
		// arguments.
		if (profile.isObjectIncluded(DerbyIndexesNode.NAME))
			list.add(new DerbyIndexesNode(true, profile, _conn, _schemaName, null));

		if (profile.isObjectIncluded(DerbyTriggersNode.NAME))
			list.add(new DerbyTriggersNode(true, profile, _conn, _schemaName, null));
		
		if (profile.isObjectIncluded(DerbyProceduresNode.NAME))
			list.add(new DerbyProceduresNode(profile, _conn, _schemaName));
		
		if (profile.isObjectIncluded(DerbyFunctionsNode.NAME))
			list.add(new DerbyFunctionsNode(profile, _conn, _schemaName));
	}

	@Override
	public Object getObject()
	{
		SchemaGroup schemaGroup = new SchemaGroup(_database, _schemaName);
		return ServerObjectNode.wrapObject(profile, _conn, true, "SCHEMA", schemaGroup);
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}
    
	@Override
	public int compareTo(Object o)
    {
    	if (o instanceof DerbyMySchemaNode)
    	{
    		DerbyMySchemaNode node = (DerbyMySchemaNode)o;
    		// Schema names compare ignoring case; any other kind of object returns 1, so this node
    		// sorts after it.
    		return this._schemaName.compareToIgnoreCase(node._schemaName);
    	}
    	else
    		return 1;
    }
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener parent)
	{
		return initPopupSchemaMenus.buildSchemaMenu(parent, DbaToolsDatabase.DERBY);
	}
}
