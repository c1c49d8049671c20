/*
 * Runnable that resets the flags on the owning compile thread's editor panel. It first calls
 * setFlag(-1, true), then enables edit, both autocomplete flags and compile. Execute follows the
 * constructor argument and cancel is turned off. Connect is enabled only when the panel does not
 * use a shared connection. Only after all flags are set does it interrupt the owner's
 * queryAnalyzer.
 */
package app.ui;

class ResetRedoLogTask implements Runnable {
    final boolean resetFlag;
    final ProcCompileThread owner;

    ResetRedoLogTask(ProcCompileThread owner, boolean resetFlag) {
        this.owner = owner;
        this.resetFlag = resetFlag;
    }

    @Override
    public void run() {
        this.owner.panel.setFlag(-1, true);
        this.owner.panel.setFlag(ProcedureEditorPanel.FLAG_EDIT, true);
        this.owner.panel.setFlag(ProcedureEditorPanel.FLAG_EXECUTE, this.resetFlag);
        this.owner.panel.setFlag(ProcedureEditorPanel.FLAG_CANCEL, false);
        this.owner.panel.setFlag(ProcedureEditorPanel.FLAG_CONNECT, !this.owner.panel.isSharedConnection());
        this.owner.panel.setFlag(ProcedureEditorPanel.FLAG_AUTOCOMPLETE, true);
        this.owner.panel.setFlag(ProcedureEditorPanel.FLAG_AUTOCOMPLETE_ALL_SCHEMAS, true);
        this.owner.panel.setFlag(ProcedureEditorPanel.FLAG_COMPILE, true);
        this.owner.queryAnalyzer.interrupt();
    }
}
