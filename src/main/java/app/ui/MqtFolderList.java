package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.db2iseries.DB2iMatViewNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class MqtFolderList extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.materializedViews;
	
	private String _schema = "";
	
	public MqtFolderList(ConnectionProfile connProps,
			Connection sqlConnection, String schemaName)
	{
		// Lists materialized views of one schema, and the database name comes from the connection
		// profile.
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
				connProps, sqlConnection, connProps.getDatabase());
		
		_schema = schemaName;
		setProperty("dbatools.database",
		            DbaToolsDatabase.DB2);
	}
	
    @Override
    public String toString()
    {
    	return NAME;
    }
	
    @Override
    public String getQuery()
    {
		String sql = "";
		// double single quotes so the schema name stays inside the literal
		String schema = (_schema == null) ? null : _schema.replace("'", "''");
    	// Only rows with TABLE_TYPE 'M' are listed. A null _schema ends up as the literal text
    	// null inside the quotes.
    	sql +=	"select TABLE_NAME, TABLE_SCHEMA, TABLE_TYPE " +
	    		"from QSYS2.systables " +
	    		"where TABLE_TYPE = 'M' " +
	    		"and TABLE_SCHEMA = '" + schema + "' " +
	    		"ORDER BY TABLE_NAME";
	
		return sql;
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
		String table = null;
		String schema = null;
	
		 // Any exception while reading or trimming, including a null column value, makes this row
		 // produce no node.
		 try
		 {
		     table = rs.getString(1).trim();
		     schema = rs.getString(2).trim();
		 }
		 catch (Exception ex)
		 {
		     table = null;
		     schema = null;
		 }
		
		// check for null value
		if (table == null)
		{
		    // do nothing; so do not continue with this node
		    return null;
		}
		else
		{
		    // only include nodes that pass the connection's filter
		    if (connProps.isFilteredIn(NAME, schema, table))
		    	return new DB2iMatViewNode(connProps, sqlConnection, 
		    			schema, table);
		    else
		    	return null;
		}
    }

	/**
	 * This will serve as the shared fast data model used 
	 * both by the tree nodes and table viewer.
	 */
	@Override
	public TableModel createTableModel()
	{
		// The table model comes from CatalogQuery.listTableInfos, not from the query in getQuery.
		ArrayList list = CatalogQuery.listTableInfos(connProps, sqlConnection, _database, _schema);
		return new MatViewTableModel(list);
	}
}
