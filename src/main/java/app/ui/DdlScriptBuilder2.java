package app.ui;

/**
 * This class drives the creation of SQL DDL statements for user defined types.
 */
public final class DdlScriptBuilder2
{
	
	/**
	 * Returns a SQL DDL script to add, drop, or modify a database object.
	 * 
	 * @return the SQL DDL statement or script
	 */
	public static String buildScript(final ConnectionProfile connectionSettings, final TypeObject oldObject, final TypeObject newObject,
			final String lineFeed, final String startComment, final String endComment, final String overrideSchema)
	{
		// Returns null when there is no profile or when both objects are null.
		if ((connectionSettings == null) || ((oldObject == null) && (newObject == null)))
			return null;
		
		String sql = null;
		boolean overrideSchemaFlag = false;
		String restoredSchemaName = null;
		
		if (overrideSchema != null)
			overrideSchemaFlag = true;
		
		String statementSeparator = connectionSettings.getStatementSeparator();
		
		try
		{
			// Overriding the schema?
			if (overrideSchemaFlag && (newObject != null) && (newObject._schema.length() > 0))
			{
				// The schema override applies only to a newObject with a non-empty schema. The
				// original value is kept so the finally block can restore it even if script
				// generation throws.
				restoredSchemaName = newObject._schema;
				newObject._schema = overrideSchema;
			}
			
			if (oldObject == null)
				sql = TypeScriptGenerator.buildCreateTypeScript(connectionSettings, newObject, statementSeparator, startComment, endComment, overrideSchemaFlag);
			else if (newObject == null)
				sql = TypeScriptGenerator.buildDropTypeScript(connectionSettings, oldObject, lineFeed, startComment, endComment, overrideSchemaFlag, false);
			else
			{
				// When both objects are given, a script is built only if the names match ignoring
				// case. A rename leaves sql null.
				if (oldObject.getName().equalsIgnoreCase(newObject.getName()))
					sql = TypeScriptGenerator.buildCreateOrReplaceTypeScript(connectionSettings, newObject, statementSeparator, startComment, endComment, overrideSchemaFlag);
			}
		}
		finally
		{
			if (restoredSchemaName != null)
				newObject._schema = restoredSchemaName;
		}
		
		return sql;
	}
}
