package app.ui;

public class ConditionTextBuilder extends ConditionBase {

    public ConditionTextBuilder(SchemaSyncScriptBuilder schemaSyncScriptBuilder, Operand operand, int startIndex, int endIndex) {
        super(schemaSyncScriptBuilder, operand, startIndex, endIndex);
    }

    @Override
    public String getStartText() {
        String startText = null;
        // Start text exists only for a start-only or modified condition; otherwise it is null.
        if (isStartOnly() || isModified()) {
            startText = buildText(null, (ConditionValue) getStartValue());
        }
        return startText;
    }

    @Override
    public String getEndText() {
        String endText = null;
        if (isEndOnly() || isModified()) {
            endText = buildText((ConditionValue) getEndValue(), null);
        }
        return endText;
    }

    @Override
    public String getDefaultText() {
        return null;
    }

    /**
     * Argument order is end, then start. getStartText passes only the start value (second) and
     * getEndText only the end value (first).
     */
    private String buildText(ConditionValue endCondition, ConditionValue startCondition) {
        return ConditionFormatter.buildDiffScript(getSourceSchema(), endCondition, startCondition, getIndent(), getQuoteLeft(), getQuoteRight(), getScriptOptions());
    }
}
