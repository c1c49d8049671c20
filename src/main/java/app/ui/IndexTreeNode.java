/*
 * Schema-tree node for one index. It carries the connection, database, schema and owning table
 * needed to describe that index. populate gives it a single column-folder child, getObject turns
 * the stored names into a DbObjectInfo2, and the popup comes from the shared index menu builder.
 * The label names the owning table only when showQualifiedName is set.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public class IndexTreeNode extends CachedListNode
{
	public final ConnectionProfile context;
	private Connection _conn;
	private String _database;
	private String _schema;
	private String _name;
	private String _tableName;
	private String tableSchema;
	private boolean showQualifiedName;

	public IndexTreeNode(boolean showQualifiedName, ConnectionProfile cs, Connection conn, String database, String schema, String name, String tableSchema, String tableName)
	{
		// The cache key joins the index name and the schema, such as "IX1.dbo" for index IX1 in
		// schema dbo.
		super(name + "." + schema, "TREE_CONN_INDEXES", "TREE_CONN_INDEXES");
		
		this.showQualifiedName = showQualifiedName;
		
		context = cs;
		_conn = conn;
		_database = database;
		_schema = schema;
		_name = name;
		_tableName = tableName;
		this.tableSchema = tableSchema;
	}

	public ConnectionProfile getContext() { return context; }
	public Connection getConnection() { return _conn; }
	public String getDatabase() { return _database; }
	public String getSchema() { return _schema; }
	public String getObjectName() { return _name; }
	public String getTableName() { return _tableName; }
	public String getTableSchema() { return tableSchema; }

	public String toString() 
	{ 
	    if (showQualifiedName)
        {
            // The table's schema appears only from version 7.3 on; earlier servers get "IX1
            // [Orders]" instead of "IX1 [sales.Orders]".
            if (context.isNClusterVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3))
            {
                return _name + " [" + tableSchema + '.' + _tableName + "]"; 
            }
            else
            {
                return _name + " [" + _tableName + "]"; 
            }
        }
        else
        {
            return _name;
        }
	}

	@Override
	public void populate(ArrayList childNodes)
	{
		// Each call adds exactly one child, which receives the table name as well as the index
		// name.
		childNodes.add(new IndexColumnFolder(context, _conn, _database, _schema, _tableName, _name));
	}

	public Object getObject()
	{
		// The definition carries tableSchema in displayName and also the table name, alongside the
		// database, schema and index name.
		IndexDefinition def = new IndexDefinition(_database, _schema, _name, false, 0, 0);
        def.displayName = tableSchema;
        def._tableName = _tableName;

		return DbObjectInfo2.create(true, "INDEX", def, context, _conn);
	}

	/**
	 * Returns null, so this node supplies no table view.
	 */
	@Override
	public TableModel createTableModel() { return null; }

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener)
	{
		return initPopupSchemaMenus.buildIndexMenu(listener, true, false, DbaToolsDatabase.NONE, false);
	}
}
