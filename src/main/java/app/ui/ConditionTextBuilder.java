package app.ui;

public class ConditionTextBuilder extends ObjectDiffRow {

    public ConditionTextBuilder(SchemaSyncScriptBuilder schemaSyncScriptBuilder, SchemaDiffRow operand, int startIndex, int endIndex) {
        super(schemaSyncScriptBuilder, operand, startIndex, endIndex);
    }

    @Override
    public String getCreateScript() {
        String startText = null;
        // Start text exists only for a start-only or modified condition; otherwise it is null.
        if (isFrom2Only() || isBothDifferent()) {
            startText = buildText(null, (ConditionValue) targetSchemaObject());
        }
        return startText;
    }

    @Override
    public String getDropScript() {
        String endText = null;
        if (isFrom1Only() || isBothDifferent()) {
            endText = buildText((ConditionValue) sourceSchemaObject(), null);
        }
        return endText;
    }

    @Override
    public String getAlterScript() {
        return null;
    }

    /**
     * Argument order is end, then start. getStartText passes only the start value (second) and
     * getEndText only the end value (first).
     */
    private String buildText(ConditionValue endCondition, ConditionValue startCondition) {
        return ConditionFormatter.buildDiffScript(getSourceSchema(), endCondition, startCondition, getIndent(), getQuoteLeft(), getQuoteRight(), resolveSchemaName());
    }
}
