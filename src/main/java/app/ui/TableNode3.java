/*
 * Represents one table in a schema tree and loads its constraints, triggers, indexes and
 * permissions on demand through the node's connection. The list methods call their loaders afresh
 * each time; findView and findIndex rebuild the full list and match by name, while findProcedure
 * queries a single trigger. Column nodes are cached, and getTables reloads the table, swaps in the
 * new tableInfo and clears that cache, which getColumnNodes relies on. The two script methods
 * render CREATE and DROP text from whatever tableInfo is current.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;

public class TableNode3 extends SchemaScopedObject implements SchemaObjects {
    /**
     * Replaced whenever getTables reloads the table, so every later call works from the most
     * recent load.
     */
    private TableInfo2 tableInfo;
    /**
     * Built lazily by getColumnNodes; null means not yet built, while an empty array records a
     * reload that found no columns.
     */
    private ColumnMetadata2[] columnNodes;

    public TableNode3(final SchemaScopedObject databaseObjectNode, final TableInfo2 tableInfo) {
        super(databaseObjectNode, tableInfo._name);
        this.tableInfo = tableInfo;
    }

    public TableNode3(final ServerConnection serverConnection, final String database, final String schema, final TableInfo2 tableInfo) {
        super(serverConnection, database, schema, tableInfo._name);
        this.tableInfo = tableInfo;
    }

    @Override
    public String getTypeName() {
        return TableInfo2.TYPE_LABEL;
    }

    public TableInfo2 getTableInfo() {
        return this.tableInfo;
    }

    @Override
    public ItemEditorSource[] getViews() {
        final ArrayList list = new ArrayList();
        // Constraints are resolved again on every call, and each ConstraintInfo in the returned
        // keys list becomes one ConstraintTableNode.
        final TableInfo2 resolveWithDba = ConstraintLoader.resolveWithDba(this.getDatabaseInfo(), this.getConnection(), this.tableInfo);
        for (int i = 0; i < resolveWithDba.keys.size(); ++i) {
            list.add(new ConstraintTableNode(this, (ConstraintInfo) resolveWithDba.keys.get(i)));
        }
        return (ItemEditorSource[]) list.toArray(new ItemEditorSource[list.size()]);
    }

    @Override
    public ItemEditorSource findView(final String name) {
        // Rebuilds the whole constraint list for each lookup and returns the first node whose name
        // matches, or null when none does.
        final ItemEditorSource[] views = this.getViews();
        for (int i = 0; i < views.length; ++i) {
            if (GuiUtils.equals(views[i].getName(), name)) {
                return views[i];
            }
        }
        return null;
    }

    @Override
    public ProcedureSource[] getProcedures() {
        final ArrayList list = new ArrayList();
        // Triggers are looked up by the node's database and schema names together with the schema
        // stored in tableInfo and this node's name.
        final ArrayList<TriggerDef> listTriggers = TriggerLoader.listTriggers(this.getDatabaseInfo(), this.getConnection(), this.getDatabaseName(), this.getSchemaName(), this.tableInfo._schema, this.getName());
        for (int i = 0; i < listTriggers.size(); ++i) {
            list.add(new TriggerNode2(this, listTriggers.get(i)));
        }
        return (ProcedureSource[]) list.toArray(new ProcedureSource[list.size()]);
    }

    @Override
    public ProcedureSource findProcedure(final String name) {
        final TriggerDef findTrigger = TriggerLoader.findTrigger(this.getDatabaseInfo(), this.getConnection(), this.getDatabaseName(), this.getSchemaName(), this.tableInfo._schema, this.getName(), name);
        // This asks the loader for the single trigger by name; a null result gives a null node.
        return (findTrigger == null) ? null : new TriggerNode2(this, findTrigger);
    }

    @Override
    public ResultProvider2[] getIndexes() {
        final ArrayList list = new ArrayList();
        // Indexes are reloaded on each call, and each IndexDefinition is wrapped in an
        // IndexFolderNode3 bound to this node's context, database and schema.
        final Iterator iterator = IndexLoader.loadTableIndexes(this.getDatabaseInfo(), this.getConnection(), this.tableInfo).indexes.iterator();
        while (iterator.hasNext()) {
            list.add(new IndexFolderNode3(this.getContext(), this.getDatabaseName(), this.getSchemaName(), (IndexDefinition) iterator.next()));
        }
        return (ResultProvider2[]) list.toArray(new ResultProvider2[list.size()]);
    }

    @Override
    public ResultProvider2 findIndex(final String name) {
        final ResultProvider2[] indexes = this.getIndexes();
        for (int i = 0; i < indexes.length; ++i) {
            if (GuiUtils.equals(indexes[i].getName(), name)) {
                return indexes[i];
            }
        }
        return null;
    }

    /**
     * Returns the cached column nodes; reloads the table when no columns are known.
     */
    public ColumnMetadata2[] getColumnNodes() {
        // Example: with no cached columns, getTables reloads; if the reload has columns, it calls
        // back here with the cache cleared and they are built, and if it has none, its empty array
        // is cached so later calls skip the reload.
        if (this.columnNodes == null) {
            final ArrayList<TableColumn2> columns = this.tableInfo.getColumns();
            if (columns.size() > 0) {
                final ColumnMetadata2[] columnNodes = new ColumnMetadata2[columns.size()];
                for (int i = 0; i < columns.size(); ++i) {
                    columnNodes[i] = new ColumnWrapper(this, columns.get(i));
                }
                this.columnNodes = columnNodes;
            }
            else {
                this.columnNodes = this.getTables();
            }
        }
        return this.columnNodes;
    }

    @Override
    public ColumnMetadata2[] getTables() {
        final TableInfo2 findTableInfo = findTableInfo(this.getDatabaseInfo(), this.getConnection(), this.getDatabaseName(), this.getSchemaName(), this.getName());
        if (findTableInfo == null) {
            // A table that can no longer be read raises AppRuntimeException and leaves tableInfo
            // and the cache unchanged.
            throw new AppRuntimeException();
        }
        // Replaces the table info and clears the cache, so the getColumnNodes call below rebuilds
        // the nodes from the reloaded columns, if there are any.
        this.tableInfo = findTableInfo;
        this.columnNodes = null;
        if (findTableInfo.getColumns().size() == 0) {
            return new ColumnMetadata2[0];
        }
        return this.getColumnNodes();
    }

    @Override
    public TextProvider[] getRoutines() {
        // Permissions are looked up under the fixed "Tables" kind using the table's own schema and
        // name.
        return this.findPermissions(this.getDatabaseName(), "Tables", this.tableInfo._schema, this.tableInfo._name, null);
    }

    @Override
    public DateFormatSettings getDatabaseInfo2() {
        return new SqlInsertWriter(this);
    }

    protected static TableInfo2 findTableInfo(final ConnectionProfile connectionProfile, final Connection connection, final String database, final String schema, final String tableName) {
        return ColumnReader.readColumns(connectionProfile, connection, database, schema, tableName, true);
    }

    @Override
    public String getSchemaName2() {
        final ScriptOptions options = this.getOptions();
        // Builds the CREATE script from the current tableInfo using the node's batch separator,
        // line separator and quote characters.
        return SqlStatements.createTable(this.getDatabaseInfo(), this.tableInfo, options.getBatchSeparator(), options.getLineSeparator(), true, options.getOpenQuote(), options.getCloseQuote(), true);
    }

    @Override
    public String getDatabaseName2() {
        final ScriptOptions options = this.getOptions();
        // Builds the DROP script from the same tableInfo and options, without a line separator.
        return SqlStatements.dropTable(this.getDatabaseInfo(), this.tableInfo, options.getBatchSeparator(), options.getOpenQuote(), options.getCloseQuote(), true, false);
    }
}
