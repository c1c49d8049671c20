/*
 * Produces the SQL that turns one sequence definition into another: create when there is no old
 * object, drop when there is no new one, and drop followed by create when both share a name
 * ignoring case. A differently named pair yields null, as does a null profile or two null objects.
 * An optional schema name is swapped into the new object only for the build and restored
 * afterwards.
 */
package app.ui;

public final class ScriptBuilder
{
    public static String buildScript(
            final ConnectionProfile profile,
            final SequenceObject oldObject,
            final SequenceObject newObject,
            final String prefixOfObjectName,
            final String suffixOfObjectName,
            final String messageTerminator,
            final String newSchemaName)
    {
        if (profile==null || (oldObject==null && newObject==null)) {
            return null;
        }

        String script = null;

        // The override flag goes to the builders whenever a schema name is given, but the new
        // object's schema is replaced only when it is non-empty.
        boolean overrideSchema = newSchemaName!=null;
        String oldSchema = null;
        if (overrideSchema && newObject!=null) {
            if (newObject._schema.length()>0) {
                oldSchema = newObject._schema;
                newObject._schema = newSchemaName;
            }
        }
        try {
            if (oldObject==null) {
                // CREATE only
                script = SequenceSqlBuilder.createSequenceSql(profile,
                        newObject, prefixOfObjectName, suffixOfObjectName,
                        messageTerminator, overrideSchema);
            } else if (newObject==null) {
                // DROP only
                script = SequenceSqlBuilder.dropSequenceSql(profile, oldObject,
                        prefixOfObjectName, suffixOfObjectName,
                        messageTerminator, overrideSchema, false);
            } else {
                // DROP followed by CREATE
                if (oldObject.getName().equalsIgnoreCase(newObject.getName())) {
                    final String eol = "\n";
                    final String dropText = SequenceSqlBuilder.dropSequenceSql(
                            profile, oldObject, prefixOfObjectName,
                            suffixOfObjectName, messageTerminator,
                            overrideSchema, false);
                    // The drop text is followed by a newline, the profile's statement separator
                    // and another newline before the create text.
                    final String failed =
                        dropText + eol +
                        profile.getStatementSeparator() + eol;
                    script = failed + SequenceSqlBuilder.createSequenceSql(
                            profile, newObject, prefixOfObjectName,
                            suffixOfObjectName, messageTerminator,
                            overrideSchema);
                }
            }
        } finally {
            // Restored in finally, so the caller's object regains its schema even when a builder
            // throws.
            if (oldSchema!=null) {
                newObject._schema = oldSchema;
            }
        }
        return script;
    }
}
