/*
 * Schema-compare row that turns a function difference into script text through ObjectRenameHelper.
 * When isFrom2Only holds, the create script is built from the target object alone. When
 * isFrom1Only holds, the drop script is built from the source object alone. When both sides differ
 * and hasChanges is true, the alter script is built from both. For a differing pair without
 * changes, both create and drop return scripts while alter returns null. Each method returns null
 * when its condition fails.
 */
package app.ui;

public class WhereClause extends ObjectDiffRow
{
    public WhereClause(SchemaSyncScriptBuilder context, SchemaDiffRow operand, int where,
        int param)
    {
        super(context, operand, where, param);
    }

    @Override
    public String getCreateScript()
    {
        String sql = null;

        if (isFrom2Only() || (isBothDifferent() && !hasChanges()))
        {
            // Passing null as oldOp builds from the target definition alone.
            sql = build(null, (FunctionDefinition) targetSchemaObject());
        }
        return sql;
    }

    @Override
    public String getDropScript()
    {
        String sql = null;

        if (isFrom1Only() || (isBothDifferent() && !hasChanges()))
        {
            // Passing null as newOp builds from the source definition alone.
            sql = build((FunctionDefinition) sourceSchemaObject(), null);
        }
        return sql;
    }

    @Override
    public String getAlterScript()
    {
        String sql = null;

        if (isBothDifferent() && hasChanges())
        {
            sql = build((FunctionDefinition) sourceSchemaObject(), (FunctionDefinition) targetSchemaObject());
        }
        return sql;
    }

    private String build(FunctionDefinition oldOp, FunctionDefinition newOp)
    {
        String ret = null;
        ret =
            ObjectRenameHelper.buildRenameScript(getSourceSchema(), oldOp,
                newOp, getIndent(), getQuoteLeft(), getQuoteRight(),
                resolveSchemaName());
        return ret;
    }
}
