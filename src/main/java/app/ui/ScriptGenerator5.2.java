package app.ui;

/**
 * Generates definition scripts for stored procedures based on differencing of two objects.
 */
public final class ScriptGenerator5
{
//<editor-fold defaultstate="collapsed" desc=" Public methods ">
    /**
     * Produces a create, drop or alter script for the given pair of objects.
     * Returns null if no script applies.
     */
	public static String generate(ConnectionProfile connection, StoredProcedure oldObject,
            StoredProcedure newObject,
            String qualifierString, String userName, String databaseName,
            String changeOwnerTo)
	{
		String rc = null;

		// Returns null when there is no connection, or when both objects are null.
		if (connection != null && (oldObject != null || newObject != null))
		{
            String oldSchema = null;
			boolean checkSchema = changeOwnerTo != null;
            // Temporarily apply the new owner as the schema of the new object
            if ( checkSchema && newObject != null && newObject._schema.length() > 0 )
            {
                // The swap happens only when a new owner is given and the new object has a
                // non-empty schema.
                oldSchema = newObject._schema;
                newObject._schema = changeOwnerTo;
            }

            // The finally block restores the schema even if scripting throws, so the caller's
            // object is never left with the new owner.
            try
			{
				// A missing old object means create. A missing new object means drop. The same
				// name, ignoring case, means alter or replace. Different names give null.
				if (oldObject == null)
					rc = RoutineScripter.createRoutineScript(
							connection, newObject, qualifierString,
							userName, databaseName, checkSchema);
				else if (newObject == null)
					rc = RoutineScripter.dropRoutineScript(connection,
							oldObject, qualifierString, userName,
							databaseName, checkSchema, false);
				else if (oldObject.getName().equalsIgnoreCase(
						newObject.getName()))
				{
					// Pending changes take priority over unsaved changes. With neither, no script
					// is produced and null is returned.
					if (ScriptDiff.hasPendingChanges(connection))
					{
						rc = RoutineScripter.alterRoutineScript(
								connection, newObject, qualifierString,
								userName, databaseName, checkSchema);
					} else if (ScriptDiff.hasUnsavedChanges(connection))
					{
						rc = RoutineScripter.createOrReplaceRoutineScript(
								connection, newObject, qualifierString,
								userName, databaseName, checkSchema);
					}
				}
			} finally
            {
                // Change the schema name back if been modified
                if ( oldSchema != null )
                    newObject._schema =  oldSchema;
            } 
		}

		return rc;
	}
//</editor-fold>
}
