package app.ui;

public final class TriggerScriptGenerator
{
    public static String generateScript(ConnectionProfile t, TriggerDef oldTrigger, TriggerDef newTrigger, String separator, String quoteStart, String quoteEnd, String schema)
    {
        String script = null;
        // Returns null when there is no profile or when both triggers are null.
        if((oldTrigger != null || newTrigger != null) && t != null)
        {
            boolean schemaOverridden = schema != null;
            String originalSchema = null;
            // Temporarily replace the new trigger's schema with the given one
            if(schemaOverridden)
            {
                // The schema is swapped only when the new trigger already has a non-empty one. The
                // original is kept in originalSchema so it can be restored.
                if(newTrigger != null && newTrigger._schema.length() > 0)
                {
                    originalSchema = newTrigger._schema;
                    newTrigger._schema = schema;
                }
            }
            try
            {
                if(oldTrigger == null)
                {
                    script = TriggerSqlBuilder.buildCreate(t, newTrigger, separator, quoteStart, quoteEnd, schemaOverridden);
                } else
                if(newTrigger == null)
                {
                    script = TriggerSqlBuilder.buildDrop(t, oldTrigger, separator, quoteStart, quoteEnd, schemaOverridden, false);
                } else
                if(oldTrigger.getName().equalsIgnoreCase(newTrigger.getName()))
                    if(t.isSqlServer() || t.isSybaseAnywhere() || t.isSybaseIq())
                    {
                        script = TriggerSqlBuilder.buildAlter(t, newTrigger, separator, quoteStart, quoteEnd, schemaOverridden);
                    } else
                    {
                        if(t.isOracle())
                            script = TriggerSqlBuilder.buildCreateOrReplace(t, newTrigger, separator, quoteStart, quoteEnd, schemaOverridden);
                    }
            }
            finally
            {
                // Restores the caller's trigger schema even if building throws. originalSchema is non-null
                // only when the schema was replaced.
                if(originalSchema != null)
                    newTrigger._schema = originalSchema;
            }
            return script;
        }
        return null;
    }
}
