package app.ui;

import java.util.ArrayList;

/**
 * Node used to wrap tablespaces.
 */
public class TablespaceNode
    extends DatabaseObject
    implements ColumnProvider
{
    // Tablespace info.
    private TablespaceInfo tablespace;

    /**
     * Constructor.
     */
    public TablespaceNode(ServerConnection conn, TablespaceInfo space)
    {
        // There is no parent in this context.
        super(conn, null);
        
        // Constructed with a null parent.
        tablespace = space;
    }

    /**
     * Return the name of the tablespace.
     */
    @Override
    public String getName()
    {
        // Each database reads a different field of the info as the name. Any database not listed
        // throws, so adding one needs a branch here.
        if (getDatabaseInfo().isDb2Luw())
        {
            return tablespace.name;
        }
        else if (getDatabaseInfo().isOracle())
        {
            return tablespace.tableSpaceType;
        }
        else if (getDatabaseInfo().isInformix())
        {
            return tablespace.storageClass;
        }
        else if (getDatabaseInfo().isPostgres())
        {
            return tablespace.rawSetting;
        }
        else if (getDatabaseInfo().isSybaseAnywhere())
        {
            return tablespace.accessMode;
        }
        else if (getDatabaseInfo().isSybaseIq())
        {
            return tablespace.extraOptions;
        }
        else
        {
            throw new RuntimeException("what's this tablespace name?");
        }
    }

    /**
     * Return the type name of the tablespace.
     */
    @Override
    public String getTypeName()
    {
        return TablespaceInfo.TYPE_LABEL;
    }

    /**
     * Return the columns associated with the tablespace.
     */
    @Override
    public SqlDataSource[] getColumns()
    {
        // Start with our own tablespace.
        ArrayList<TablespaceInfo> algorithmic = new ArrayList<TablespaceInfo>();
        // Wrapped in a one-element list for attachContainers.
        algorithmic.add(tablespace);
        
        ArrayList<ColumnInfo2> columns = TablespaceQuery.attachContainers(getDatabaseInfo(),
            getConnection(), algorithmic);

        ArrayList<DatafileNode> nodes = new ArrayList<DatafileNode>();
        // Each returned entry becomes a DatafileNode with this node as its parent. An empty result
        // gives an empty array.
        for (ColumnInfo2 ocInfo : columns)
        {
            nodes.add(new DatafileNode(this, ocInfo));
        }
        
        return nodes.toArray(new SqlDataSource[nodes.size()]);
    }

    /**
     * Return the script used to create the tablespace.
     */
    @Override
    public String getSchemaName2()
    {
        // Returns the create script, using the options' line separator and quotes.
        ScriptOptions prfs = getOptions();
        return TablespaceSqlBuilder.createTablespace(getDatabaseInfo(), tablespace, prfs.getLineSeparator(),
            prfs.getOpenQuote(), prfs.getCloseQuote(), true);
    }

    /**
     * Return the script used to drop the tablespace.
     */
    @Override
    public String getDatabaseName2()
    {
        // Returns the drop script, with the same separator and quotes as the create script.
        ScriptOptions prfs = getOptions();
        return TablespaceSqlBuilder.dropTablespace(getDatabaseInfo(), tablespace, prfs.getLineSeparator(),
            prfs.getOpenQuote(), prfs.getCloseQuote(), true, false);
    }
}
