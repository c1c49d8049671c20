/*
 * Builds a script for a function change from an old and a new definition. Only a new definition
 * gives a create script, and only an old one gives a drop script. When the names match ignoring
 * case, the result is an alter script if the connection has pending changes, or create-or-replace
 * if it has unsaved ones. In every other case the result is null.
 */
package app.ui;

public final class ObjectRenameHelper
{
	public static String buildRenameScript(ConnectionProfile context,
			FunctionDefinition oldFunction, FunctionDefinition newFunction,
			String userId, String databaseName, String schemaName, String newSchema)
	{
		// Since && binds tighter than ||, this returns null for a null context or when both
		// definitions are null.
		if (context == null || oldFunction == null && newFunction == null) { return null; }

		String script = null;
		String newSchema2 = null;

		// Temporarily apply the requested schema to the new definition.
		boolean isRenaming = newSchema != null;
		// The new schema is swapped in only when one is given and the new definition already has a
		// non-empty schema; the finally block restores it even if script generation throws.
		boolean isDstProc = isRenaming && newFunction != null && newFunction._schema.length() > 0;

		if (isDstProc)
		{
			newSchema2 = newFunction._schema;
			newFunction._schema = newSchema;
		}

		try
		{
			// Figure out what kind of change this is.
			if (oldFunction == null) // no old definition
			{
				script = RoutineScripts.createFunctionScript(context, newFunction, userId, databaseName, schemaName, isRenaming);
			}
			else if (newFunction == null) // no new definition
			{
				script = RoutineScripts.dropFunctionScript(context, oldFunction, userId, databaseName, schemaName, isRenaming, false);
			}
			else if (oldFunction.getName().equalsIgnoreCase(newFunction.getName()))
			{
				if ( ScriptDiff.hasPendingChanges(context) )
				{
					script = RoutineScripts.alterFunctionScript(context, newFunction, userId, databaseName, schemaName, isRenaming);
				}
				else if ( ScriptDiff.hasUnsavedChanges(context) )
				{
					script = RoutineScripts.createOrReplaceFunctionScript(context, newFunction, userId, databaseName, schemaName, isRenaming);
				}
			}
		}
		finally
		{
			// Restore the old schema name.
			if (newSchema2 != null)	{	newFunction._schema = newSchema2; }
		}

		return script;
	}
}
