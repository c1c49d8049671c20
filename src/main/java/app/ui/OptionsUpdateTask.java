/*
 * Runnable that restores the procedure editor's controls after a script run: if the runner
 * recorded a message, it is first passed to changeDatabase; then edit, execute, compile and
 * autocomplete are enabled, cancel is disabled, and the result panel is interrupted unless it
 * already is.
 */
package app.ui;

class OptionsUpdateTask implements Runnable {
    final ProcedureScriptRunner owner;

    OptionsUpdateTask(final ProcedureScriptRunner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.errorMessage.length() > 0) {
            this.owner.host.changeDatabase(this.owner.errorMessage, false);
        }
        this.owner.host.setFlag(-1, true);
        this.owner.host.setFlag(ProcedureEditorPanel.FLAG_EDIT, true);
        this.owner.host.setFlag(ProcedureEditorPanel.FLAG_EXECUTE, true);
        this.owner.host.setFlag(ProcedureEditorPanel.FLAG_CANCEL, false);
        // Connect is enabled only when the editor does not use a shared connection.
        this.owner.host.setFlag(ProcedureEditorPanel.FLAG_CONNECT, !this.owner.host.isSharedConnection());
        this.owner.host.setFlag(ProcedureEditorPanel.FLAG_AUTOCOMPLETE, true);
        this.owner.host.setFlag(ProcedureEditorPanel.FLAG_AUTOCOMPLETE_ALL_SCHEMAS, true);
        this.owner.host.setFlag(ProcedureEditorPanel.FLAG_COMPILE, true);
        if (!this.owner.resultPanel.isInterrupted()) {
            this.owner.resultPanel.interrupt();
        }
    }
}
