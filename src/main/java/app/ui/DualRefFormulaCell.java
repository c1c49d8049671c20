package app.ui;

/**
 * Row cell whose scripts are built from StoredProcedure objects on the left and right sides.
 */
public class DualRefFormulaCell extends ObjectDiffRow
{
    public DualRefFormulaCell(final SchemaSyncScriptBuilder dlg, final SchemaDiffRow row, final int columnType, final int cellType) {
        super(dlg, row, columnType, cellType);
    }
    
    @Override
    public String getRightScript() {
        String value = null;
        // The right script exists only when the object is on the right alone or is the same on
        // both sides; otherwise null.
        if (this.isRightOnly() || (this.isInBoth() && !this.isDifferent())) {
            value = this.buildText(null, (StoredProcedure)this.getRightObject());
        }
        return value;
    }
    
    @Override
    public String getLeftScript() {
        String value = null;
        // The left script follows the same rule, mirrored for the left side.
        if (this.isLeftOnly() || (this.isInBoth() && !this.isDifferent())) {
            value = this.buildText((StoredProcedure)this.getLeftObject(), null);
        }
        return value;
    }
    
    @Override
    public String getDiffScript() {
        String value = null;
        // The diff script is produced only when both sides exist and differ.
        if (this.isInBoth() && this.isDifferent()) {
            value = this.buildText((StoredProcedure)this.getLeftObject(), (StoredProcedure)this.getRightObject());
        }
        return value;
    }
    
    /**
     * Passing null for one side asks the generator for a one-sided script.
     */
    private String buildText(final StoredProcedure left, final StoredProcedure right) {
        return ScriptGenerator5.generate(this.getScriptBuilder(), left, right, this.getGenerationOptions(), this.getSourceConnection(), this.getTargetConnection(), this.getDiffRow());
    }
}
