/*
 * Schema-tree node for one synonym, named after the SynonymInfo it wraps, that supplies permission
 * lookups and generated SQL for it. Both script methods pass the synonym to SynonymSql together
 * with the line separator and quote characters from the current script options.
 */
package app.ui;

public class SynonymNode extends DatabaseObjectNode implements SynonymItem
{
    private SynonymInfo tableRef;

    public SynonymNode(ServerConnection conn,
                       String databaseName, String schema,
                       SynonymInfo tableRef)
    {
	// tableRef must not be null, because its name is read before the field is set.
	super(conn, databaseName, schema, tableRef.getName());
	this.tableRef = tableRef;
    }

    public String getTypeName()
    {
	return SynonymInfo.SYNONYM_TYPE_NAME;
    }

    public TextProvider[] getParameters()
    {
	// Permissions are looked up under the Synonyms category with the synonym's own schema and
	// name.
	return findPermissions(
            getDatabaseName(),"Synonyms", tableRef._schema,
            tableRef._name, null);
    }

    public String getDisplayName()
    {
	return null;
    }

    public ConnectionMarker getServer()
    {
	return null;
    }


    public String getSchemaName2()
    {
	ScriptOptions cic = getOptions();

	// Returns the synonym's generated create statement, not a schema name.
	return SynonymSql.createStatement(getDatabaseInfo(),
	    tableRef,
	    cic.getLineSeparator(),
	    cic.getOpenQuote(),
	    cic.getCloseQuote(),
	    true);
    }

    public String getDatabaseName2()
    {
	ScriptOptions cic = getOptions();

	// Returns the synonym's generated drop statement.
	return SynonymSql.dropStatement(getDatabaseInfo(),
	    tableRef,
	    cic.getLineSeparator(),
	    cic.getOpenQuote(),
	    cic.getCloseQuote(),
	    true,false);
    }
}
