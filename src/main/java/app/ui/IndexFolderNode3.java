/*
 * Tree node for a single index that produces the index's create and drop SQL. getSchemaName2 and
 * getDatabaseName2 each read the owning table's columns afresh through ColumnReader. Each then
 * hands the index definition, the table and the current script options to IndexSqlWriter: the
 * first for create SQL, the second for drop SQL. Column definitions and the data source are not
 * available and throw NotImplementedYetException.
 */
package app.ui;

public class IndexFolderNode3 extends DatabaseObjectNode implements ResultProvider2 {

    private IndexDefinition indexInfo;

    public IndexFolderNode3(ServerConnection profile, String database, 
            String schema, IndexDefinition ii) {

        // The node's name comes from the index definition, so ii must be non-null.
        super(profile, database, schema, ii.getName());
        indexInfo = ii;
    }

    @Override
    public String getTypeName() {
        return IndexDefinition.typeLabel;
    }

    @Override
    public TextProvider[] getIndexes() {
        // Looks up under the "Indexes" category using the index's own schema and name, not the
        // node's schema.
        return findPermissions(getDatabaseName(), "Indexes", indexInfo._schema, indexInfo.name, null);
    }

    @Override
    public ColumnMetadata2[] getColumnDefs() {
        throw new NotImplementedYetException();
    }

    @Override
    public Object getDataSource() {
        throw new NotImplementedYetException();
    }

    @Override
    public String getSchemaName2() {
        ScriptOptions options = getOptions();
        // The table is read with the node's schema and the index's table name; the options supply
        // the line separator and the quote characters.
        TableInfo2 tableInfo = ColumnReader.readColumnsChecked(getDatabaseInfo(),
                getConnection(), getDatabaseName(),
                getSchemaName(), indexInfo._tableName, false, true, isCaseSensitive());

        return IndexSqlWriter.createIndexSql(getDatabaseInfo(),
                indexInfo, tableInfo, options.getLineSeparator(), options.getOpenQuote(),
                options.getCloseQuote(), true);
    }

    @Override
    public String getDatabaseName2() {
        ScriptOptions options = getOptions();
        TableInfo2 tableInfo = ColumnReader.readColumnsChecked(getDatabaseInfo(),
                getConnection(), getDatabaseName(),
                getSchemaName(), indexInfo._tableName, false, true, isCaseSensitive());

        return IndexSqlWriter.dropIndexSql(getDatabaseInfo(),
                indexInfo, tableInfo, options.getLineSeparator(),
                options.getOpenQuote(), options.getCloseQuote(),
                true, false);
    }
}
