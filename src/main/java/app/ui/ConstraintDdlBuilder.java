/*
 * Produces create, drop or alter script text for one row of a schema comparison whose objects are
 * PackageBody instances. Each getter returns null unless the row's diff state matches it. It then
 * passes the source and target bodies, with null for the side that is absent, to
 * SchemaNameResolver along with the builder's indent and quote settings.
 */
package app.ui;

public class ConstraintDdlBuilder extends ObjectDiffRow
{
    public ConstraintDdlBuilder(SchemaSyncScriptBuilder sb, SchemaDiffRow rw, int version, int state)
    {
        super(sb, rw, version, state);
    }

    @Override
    public String getCreateScript()
    {
        String result = null;
        if (isFrom2Only())
        {
            result = buildScript(null, (PackageBody) targetSchemaObject());
        }
        return result;
    }

    @Override
    public String getDropScript()
    {
        String result = null;
        if (isFrom1Only())
        {
            result = buildScript((PackageBody) sourceSchemaObject(), null);
        }
        return result;
    }

    @Override
    public String getAlterScript()
    {
        String result = null;
        // Alter needs both sides, so only this path passes two non-null arguments to buildScript.
        if (isBothDifferent())
        {
            PackageBody old = (PackageBody) sourceSchemaObject();
            PackageBody new2 = (PackageBody) targetSchemaObject();
            result = buildScript(old, new2);
        }
        return result;
    }

    private String buildScript(PackageBody src, PackageBody trg)
    {
        return SchemaNameResolver.resolveName(getSourceSchema(), src, trg, getIndent(), getQuoteLeft(), getQuoteRight(),
                resolveSchemaName());
    }
}
