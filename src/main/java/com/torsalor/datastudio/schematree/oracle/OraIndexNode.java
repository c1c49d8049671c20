/*
 * Represents one Oracle index as an expandable schema-tree node that keeps the connection, index
 * owner and name, and the owning table's schema and name. The tree label comes from the profile's
 * schema display name, optionally followed by the table. Expanding the node yields one child that
 * lists the index columns. getObject() packs the same cached values into an index definition for
 * the object-info lookup, and the popup menu is the shared Oracle index menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.IndexDefinition;

public class OraIndexNode extends CachedListNode {
	
	public final ConnectionProfile context;
	
	// cached data - give to populate() to create child nodes
	private Connection _conn	= null;
	private String _name		= null;
	private String _database	= null;
	private String _schema		= null;
	private String _tableName	= null;
	/**
	 * Owner of the indexed table, kept separately from _schema because the index owner and the
	 * table owner are read from different columns and can differ.
	 */
	private String tableSchema	= null;
	
	// true if we are to show table/view name in node
	private boolean showTableName = false;
	//
	// constructors
	//
	
    public OraIndexNode(
    	boolean showTableName,
        boolean freeform,
    	ConnectionProfile context,
        Connection conn,
        String    database,
        String    schema,
        String    name,
        String    tableSchema,
        String    tableName
    ) {
        // The base node name is owner-qualified: schema HR and index EMP_IX give HR.EMP_IX. The
        // system-defined icon is the default.
        super(schema + "." + name, "TREE_CONN_INDEXES_SYSDEFINED",
                                   "TREE_CONN_INDEXES_SYSDEFINED");        
        this.showTableName = showTableName;
        this.context 		= context;
        _conn 				= conn;
        _name				= name;
        _database			= database;
        _schema				= schema;
        _tableName			= tableName;
        this.tableSchema = tableSchema;

        // OraIndexesNode passes freeform as true for rows whose GENERATED flag is N, and those
        // nodes switch to the plain index icon.
        if (freeform)
        {
            setOpenIconPath("TREE_CONN_INDEXES");
            setClosedIconPath("TREE_CONN_INDEXES");
        }
    }
    
	public ConnectionProfile getContext() { return context; }
    public Connection getConnection()   { return _conn; }
    public String getDatabase() { return context.getDatabase(); }
    public String getSchema()   { return _schema; }
	
	public String getObjectName() { return _name; }
	public String getTableName() { return _tableName; }
	public String getTableSchema() { return tableSchema; }

	@Override
	public String toString() {
		
		String retVal = context.getSchemaDisplayName(_schema, _name);
		// With showTableName set, an index on HR.EMPLOYEES gets the suffix " [HR.EMPLOYEES]" after
		// the display name.
		if (showTableName)
			retVal += " [" + tableSchema + "." + _tableName + "]";
		return retVal;
	}
	
    @Override
    public void populate(ArrayList list) {
    	
		// load columns; they are read by the table's owner, which may differ from the index owner
		list.add(new OraIndexColumnsNode(context, _conn, "", tableSchema, _tableName, _name)); 
    }
    
    @Override
    public Object getObject() 
	{
    	// The definition is keyed by the index owner and name. displayName is then set to the
    	// table's schema rather than to a label, and _tableName is set to the table.
    	IndexDefinition idef = new IndexDefinition(_database, _schema, _name, false, 0, 0);
		idef.displayName = tableSchema;
		idef._tableName = _tableName;
		return DbObjectInfo2.create(true, "INDEX", idef, context, _conn);
	}

	@Override
	public TableModel createTableModel() {
    	// no table model for index nodes
    	return null;
    }
    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initPopupSchemaMenus.buildIndexMenu(sg, true, true, DbaToolsDatabase.ORACLE, false);
    }
}
