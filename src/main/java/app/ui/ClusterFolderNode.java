/*
 * Represents one cluster as a schema-scoped tree node that keeps the ClusterInfo it was built
 * from. getItems looks up the cluster's privileges, getSchemaName2 returns its create script and
 * getDatabaseName2 returns its drop script, and ClusterDdlBuilder builds both scripts.
 */
package app.ui;

public class ClusterFolderNode extends SchemaScopedObject implements ItemsProvider
{
	private ClusterInfo schemaInfo;

	public ClusterFolderNode(ServerConnection conn, String dbName, String schName, ClusterInfo cluster)
	{
		super(conn, dbName, schName, cluster.getName());
		schemaInfo = cluster;
	}

	@Override
	public String getTypeName() {
		return ClusterInfo.TYPE_LABEL;
	}
	
    @Override
    public TextProvider[] getItems()
    {
        // The privileges granted on this cluster, read by its schema and name.
        return findPermissions(getDatabaseName(), "Clusters", schemaInfo._schema, schemaInfo._name, null);
    }
    
    @Override
    public String getSchemaName2()
    {
    	// Options are read on each call, so a changed line separator or quote pair shows up in the
    	// next script.
    	ScriptOptions o = getOptions();
        return ClusterDdlBuilder.createCluster(getDatabaseInfo(), schemaInfo, o.getLineSeparator(), o.getOpenQuote(), o.getCloseQuote(), true);
    }

    @Override
    public String getDatabaseName2()
    {
    	ScriptOptions o = getOptions();
	    return ClusterDdlBuilder.dropCluster(getDatabaseInfo(), schemaInfo, o.getLineSeparator(), o.getOpenQuote(), o.getCloseQuote(), true, false);
    }
}
