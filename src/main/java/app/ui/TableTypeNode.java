/*
 * Tree node for a user-defined table type. Its children are the permissions found under "Table
 * Types" for the type's schema and name, and getSchemaName2 and getDatabaseName2 return scripts
 * from SqlTypeScripts.createTypeSql and dropTypeSql.
 */
package app.ui;

/**
 * TreeNode that represents a Table Type.
 */
public class TableTypeNode extends SchemaScopedObject implements ChildrenProvider
{
	private UserDefinedType table;

	public TableTypeNode(ServerConnection server, String catalog, String schema, UserDefinedType table)
	{
		super(server, catalog, schema, table.getName());
		this.table = table;
	}

	@Override
	public String getTypeName()
	{
		return UserDefinedType.OBJECT_TYPE_NAME;
	}

	// ChildrenProvider
	@Override
	public TextProvider[] getChildren()
	{
		return findPermissions(getDatabaseName(), "Table Types", table._schema, table._name, null); //$NON-NLS-1$
	}


	@Override
	public String getSchemaName2()
	{
		// Both script methods take the line separator and the open and close quotes from the
		// current script options.
		ScriptOptions options = getOptions();
		
		return SqlTypeScripts.createTypeSql(getDatabaseInfo(), table, options
				.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true);
	

	}
	
	@Override
	public String getDatabaseName2()
	{ 
		ScriptOptions options = getOptions();
		
		return SqlTypeScripts.dropTypeSql(getDatabaseInfo(), table, options
				.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true, false);
	}
}
