package app.ui;

public final class TriggerScriptGenerator
{
    public static String generateScript(ConnectionProfile t, TriggerDef oldTrigger, TriggerDef newTrigger, String s, String s2, String separator, String s4)
    {
        String s5 = null;
        // Returns null when there is no profile or when both triggers are null.
        if((oldTrigger != null || newTrigger != null) && t != null)
        {
            boolean schemaOverridden = s4 != null;
            String s6 = null;
            // Temporarily replace the new trigger's schema with the given one
            if(schemaOverridden)
            {
                // The schema is swapped only when the new trigger already has a non-empty one. The
                // original is kept in s6 so it can be restored.
                if(newTrigger != null && newTrigger._schema.length() > 0)
                {
                    s6 = newTrigger._schema;
                    newTrigger._schema = s4;
                }
            }
            try
            {
                if(oldTrigger == null)
                {
                    s5 = TriggerSqlBuilder.buildCreate(t, newTrigger, s, s2, separator, schemaOverridden);
                } else
                if(newTrigger == null)
                {
                    s5 = TriggerSqlBuilder.buildDrop(t, oldTrigger, s, s2, separator, schemaOverridden, false);
                } else
                if(oldTrigger.getName().equalsIgnoreCase(newTrigger.getName()))
                    if(t.isSqlServer() || t.isSybaseAnywhere() || t.isSybaseIq())
                    {
                        s5 = TriggerSqlBuilder.buildAlter(t, newTrigger, s, s2, separator, schemaOverridden);
                    } else
                    {
                        if(t.isOracle())
                            s5 = TriggerSqlBuilder.buildCreateOrReplace(t, newTrigger, s, s2, separator, schemaOverridden);
                    }
            }
            finally
            {
                // Restores the caller's trigger schema even if building throws. s6 is non-null
                // only when the schema was replaced.
                if(s6 != null)
                    newTrigger._schema = s6;
            }
            return s5;
        }
        return null;
    }
}
