package app.ui;

/**
 * Diff row for synonyms. Each script passes null for the side where the synonym does not exist.
 */
public class ConditionTextBuilder extends ObjectDiffRow {

    public ConditionTextBuilder(SchemaSyncScriptBuilder schemaSyncScriptBuilder, SchemaDiffRow operand, int startIndex, int endIndex) {
        super(schemaSyncScriptBuilder, operand, startIndex, endIndex);
    }

    @Override
    public String getCreateScript() {
        String startText = null;
        // Create text exists only for a synonym on the target side alone or a modified one;
        // otherwise it is null.
        if (isFrom2Only() || isBothDifferent()) {
            startText = buildText(null, (SynonymInfo) targetSchemaObject());
        }
        return startText;
    }

    @Override
    public String getDropScript() {
        String endText = null;
        if (isFrom1Only() || isBothDifferent()) {
            endText = buildText((SynonymInfo) sourceSchemaObject(), null);
        }
        return endText;
    }

    @Override
    public String getAlterScript() {
        return null;
    }

    /**
     * Argument order is old, then new. The create passes only the new synonym (second) and the
     * drop only the old one (first).
     */
    private String buildText(SynonymInfo endCondition, SynonymInfo startCondition) {
        return ScriptDiffer.buildDiffScript(getSourceSchema(), endCondition, startCondition, getIndent(), getQuoteLeft(), getQuoteRight(), resolveSchemaName());
    }
}
