/*
 * Produces create and drop scripts for one rule row of a schema comparison. Both go through
 * SchemaScriptUtil.generateAlterScript with one side null, and no alter script is ever produced. A
 * rule that differs between sides gets both a drop of the source rule and a create of the target
 * rule.
 */
package app.ui;

/**
 * A schema diff row whose source and target objects are treated as RuleObject.
 */
public class JoinClause
    extends ObjectDiffRow
{
    public JoinClause(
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

        // Returns a script only when the rule exists only in the target or differs between sides.
        if (isFrom2Only() || isBothDifferent())
            definition = buildScript(null, (RuleObject) targetSchemaObject());

        return definition;
    }

    @Override
    public String getDropScript()
    {
        String definition = null;

        // Returns a script only when the rule exists only in the source or differs between sides.
        if (isFrom1Only() || isBothDifferent())
            definition = buildScript((RuleObject) sourceSchemaObject(), null);

        return definition;
    }

    @Override
    public String getAlterScript()
    {
        // A difference shows only as full source and target scripts.
        return null;
    }

    private String buildScript(
        final RuleObject source,
        final RuleObject target)
    {
        // The side not being scripted is passed as null.
        return SchemaScriptUtil.generateAlterScript(getSourceSchema(),
            source, target, getIndent(), getQuoteLeft(), getQuoteRight(), resolveSchemaName());
    }
}
