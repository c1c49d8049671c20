package app.ui;

/**
 * Create and drop scripts apply to new or deleted objects and to non-alterable modifications;
 * alterable modifications get an alter script.
 */
public class WhereClause extends ConditionBase
{
    public WhereClause(SchemaSyncScriptBuilder context, Operand operand, int where,
        int param)
    {
        super(context, operand, where, param);
    }

    @Override
    public String getCreateScript()
    {
        String sql = null;

        // A non-alterable modification produces both a drop and a create script; each method
        // returns null when its case does not apply.
        if (isNew() || (isModified() && !isAlterable()))
        {
            sql = build(null, (RoutineInfo) getNewObject());
        }
        return sql;
    }

    @Override
    public String getDropScript()
    {
        String sql = null;

        if (isDeleted() || (isModified() && !isAlterable()))
        {
            sql = build((RoutineInfo) getOldObject(), null);
        }
        return sql;
    }

    @Override
    public String getAlterScript()
    {
        String sql = null;

        if (isModified() && isAlterable())
        {
            sql = build((RoutineInfo) getOldObject(), (RoutineInfo) getNewObject());
        }
        return sql;
    }

    /**
     * The side that does not apply is passed as null.
     */
    private String build(RoutineInfo oldOp, RoutineInfo newOp)
    {
        String ret = null;
        ret =
            ObjectRenameHelper.buildRenameScript(getSourceSchema(), oldOp,
                newOp, getIndent(), getQuoteLeft(), getQuoteRight(),
                discardOwner());
        return ret;
    }
}
