/*
 * Produces create, drop and alter script text for one compared stored-procedure row, choosing by
 * which side holds the object and whether its differences are marked as changes. All three paths
 * go through buildText, which hands the two procedures to ScriptGenerator5 with the cell's indent,
 * quote characters and resolved schema name.
 */
package app.ui;

public class DualRefFormulaCell extends ObjectDiffRow
{
    public DualRefFormulaCell(final SchemaSyncScriptBuilder dlg, final SchemaDiffRow row, final int columnType, final int cellType) {
        super(dlg, row, columnType, cellType);
    }
    
    @Override
    public String getCreateScript() {
        String value = null;
        // A procedure that exists only on the target side, or differs on both sides without
        // changes, gets create text with a null source; in the second case getDropScript also
        // returns text.
        if (this.isFrom2Only() || (this.isBothDifferent() && !this.hasChanges())) {
            value = this.buildText(null, (StoredProcedure)this.targetSchemaObject());
        }
        return value;
    }
    
    @Override
    public String getDropScript() {
        String value = null;
        if (this.isFrom1Only() || (this.isBothDifferent() && !this.hasChanges())) {
            value = this.buildText((StoredProcedure)this.sourceSchemaObject(), null);
        }
        return value;
    }
    
    @Override
    public String getAlterScript() {
        String value = null;
        // Alter text needs both procedures and is built only when they differ and hasChanges is
        // true; otherwise the result is null.
        if (this.isBothDifferent() && this.hasChanges()) {
            value = this.buildText((StoredProcedure)this.sourceSchemaObject(), (StoredProcedure)this.targetSchemaObject());
        }
        return value;
    }
    
    private String buildText(final StoredProcedure left, final StoredProcedure right) {
        return ScriptGenerator5.generate(this.getSourceSchema(), left, right, this.getIndent(), this.getQuoteLeft(), this.getQuoteRight(), this.resolveSchemaName());
    }
}
