/*
 * Produces create, drop or alter script text for one schema diff row whose objects are DbPackage
 * instances. Each getter returns a script only when the diff state matches: target only, source
 * only, or both present and different. Otherwise it returns null. All three getters go through
 * buildScript to ObjectScriptGenerator, together with this row's schema, indent, quote characters
 * and resolved schema name.
 */
package app.ui;

public class DiffField
	extends ObjectDiffRow
{
    public DiffField(SchemaSyncScriptBuilder factory, SchemaDiffRow diff, int id, int indent) {
        super(factory, diff, id, indent);
    }
    
    @Override
    public String getCreateScript() {
        String script = null;
        if (isFrom2Only()) {
            script = buildScript(null, (DbPackage)targetSchemaObject());
        }
        return script;
    }

    @Override
    public String getDropScript() {
        String script = null;
        if (isFrom1Only()) {
            script = buildScript((DbPackage)sourceSchemaObject(), null);
        }
        return script;
    }
    
    @Override
    public String getAlterScript() {
        String script = null;
        if (isBothDifferent()) {
            script = buildScript((DbPackage)sourceSchemaObject(), (DbPackage)targetSchemaObject());
        }
        return script;
    }
    
    /**
     * Callers pass null for the side that does not exist: the old object for create, the new
     * object for drop.
     */
    private String buildScript(DbPackage oldO, DbPackage newO) {
        return ObjectScriptGenerator.buildScript(getSourceSchema(), oldO, newO, getIndent(), getQuoteLeft(), getQuoteRight(), resolveSchemaName());
    }
    
}
