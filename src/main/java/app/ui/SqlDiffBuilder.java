/*
 * Diff row for user-defined types, each script of which is produced only for its own comparison
 * state: create when the type exists only on side 2, drop when only on side 1, alter when both
 * exist and differ, and null otherwise. All three go through formatDiff, casting the schema
 * objects to UserDefinedType.
 */
package app.ui;

public class SqlDiffBuilder extends ObjectDiffRow {

    public SqlDiffBuilder(final SchemaSyncScriptBuilder schemaSyncScriptBuilder,
                              final SchemaDiffRow schemaDiffRow,
                              final int indentation,
                              final int matchLevel) {
        super(schemaSyncScriptBuilder, schemaDiffRow, indentation, matchLevel);
    }

    @Override
    public String getCreateScript() {
        String script;
        if (this.isFrom2Only()) {
            script = this.formatDiff(null, (UserDefinedType) this.targetSchemaObject());
        }
        else {
            script = null;
        }
        return script;
    }

    @Override
    public String getDropScript() {
        String script;
        if (this.isFrom1Only()) {
            script = this.formatDiff((UserDefinedType) this.sourceSchemaObject(), null);
        }
        else {
            script = null;
        }
        return script;
    }

    @Override
    public String getAlterScript() {
        String script;
        if (this.isBothDifferent()) {
            script = this.formatDiff((UserDefinedType) this.sourceSchemaObject(), (UserDefinedType) this.targetSchemaObject());
        }
        else {
            script = null;
        }
        return script;
    }

    /**
     * A null argument marks the missing side, e.g. the drop script passes the source type and
     * null; the generator also gets the source schema, the indent, the quote characters and the
     * resolved schema name.
     */
    private String formatDiff(final UserDefinedType userDefinedType1, final UserDefinedType userDefinedType2) {
        return UserDefinedTypeScriptGenerator.generateScript(this.getSourceSchema(),userDefinedType1, userDefinedType2, this.getIndent(), this.getQuoteLeft(), this.getQuoteRight(), this.resolveSchemaName());
    }
}
