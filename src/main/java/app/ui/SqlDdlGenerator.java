/*
 * Builds a DDL script for one database object from its old and new definitions. A new object alone
 * gives a create script, and an old object alone gives a drop script. Two objects with the same
 * name, ignoring case, give a drop-and-create script from the new definition. When savedSchema is
 * given, the new object's schema is replaced with it while the script is generated, and the
 * finally block restores it even if generation throws.
 */
package app.ui;

public final class SqlDdlGenerator
{

    public static String generateScript(ConnectionProfile profile,
        DatabaseObject2 oldScript, DatabaseObject2 newScript,
        String lineSeperator, String scriptDelim, String lineDelim,
        String savedSchema)
    {
        if ((profile == null) || (oldScript == null && newScript == null))
        {
            return null;
        }

        String sql = null;
        boolean generatingSchemaScript = savedSchema != null;
        String oldSchema = null;
        // The schema is swapped only when the new object has a non-empty schema; otherwise
        // oldSchema stays null and the finally block leaves the object alone.
        if (generatingSchemaScript && newScript != null
            && newScript._schema.length() > 0)
        {
            oldSchema = newScript._schema;
            newScript._schema = savedSchema;
        }

        try
        {
            //new script
            if (oldScript == null)
            {
                sql =
                    DefaultScriptGenerator2.createDefaultScript(
                        profile, newScript, lineSeperator,
                        scriptDelim, lineDelim, generatingSchemaScript);
            }
            //delete script
            else if (newScript == null)
            {
                sql =
                    DefaultScriptGenerator2.dropDefaultScript(profile,
                        oldScript, lineSeperator, scriptDelim, lineDelim,
                        generatingSchemaScript, false);
            }
            //edit script
            else if (oldScript.getName().equalsIgnoreCase(newScript.getName()))
            {
                sql =
                    DefaultScriptGenerator2.dropAndCreateDefaultScript(profile,
                        newScript, lineSeperator, scriptDelim, lineDelim,
                        generatingSchemaScript, false);
            }
        }
        finally
        {
            if (oldSchema != null)
            {
                newScript._schema = oldSchema;
            }
        }

        return sql;
    }

}
