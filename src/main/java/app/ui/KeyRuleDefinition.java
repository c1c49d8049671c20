/*
 * Produces create and drop scripts for one schema-comparison row, choosing the source or target
 * object by the row's diff state and delegating the script text to ScriptBuilder; getAlterScript
 * returns null.
 */
package app.ui;

public class KeyRuleDefinition
    extends ObjectDiffRow
{
    public KeyRuleDefinition(
        final SchemaSyncScriptBuilder sourceSchema,
        final SchemaDiffRow diffRow,
        final int srcRule,
        final int dstRule)
    {
        super(sourceSchema, diffRow, srcRule, dstRule);
    }

    @Override
    public String getCreateScript()
    {
        String definition = null;

        // In the from2-only or both-different state, the script is built from the target object
        // alone; in any other state the result stays null.
        if (isFrom2Only() || isBothDifferent())
            definition = buildScript(null, (SequenceObject) targetSchemaObject());

        return definition;
    }

    @Override
    public String getDropScript()
    {
        String definition = null;

        // In the from1-only or both-different state, the drop script is built from the source
        // object alone; otherwise null.
        if (isFrom1Only() || isBothDifferent())
            definition = buildScript((SequenceObject) sourceSchemaObject(), null);

        return definition;
    }

    @Override
    public String getAlterScript()
    {
        return null;
    }

    private String buildScript(
        final SequenceObject source,
        final SequenceObject target)
    {
        // Passes the row's indent, quote characters and resolved schema name, so the output
        // follows the same formatting settings.
        return ScriptBuilder.buildScript(getSourceSchema(),
            source, target, getIndent(), getQuoteLeft(), getQuoteRight(), resolveSchemaName());
    }
}
