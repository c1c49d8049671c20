/*
 * Resets the owning session's menu items and then interrupts owner.queryAnalyzer. The current
 * database may first be set from errorMessage. Cancel is the only item turned off. Connect follows
 * the session's shared-connection state, and every other listed item is turned on.
 */
package app.ui;

class ApplyOptionsTask implements Runnable {

    final QueryExecutionThread owner;

    ApplyOptionsTask(QueryExecutionThread thread) {
        owner = thread;
    }

    @Override
    public void run() {
        // A non-empty errorMessage is passed to setCurrentDatabase. An empty one skips the call, and
        // null would throw.
        if (owner.errorMessage.length() > 0) {
            owner.session.setCurrentDatabase(owner.errorMessage, false);
        }
        owner.session.setMenuItemEnabled(-1, true);
        owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_EDIT, true);
        owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_EXECUTE, true);
        owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_CANCEL, false);
        // Connect is enabled only when the session is not using a shared connection.
        owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_CONNECT, !owner.session.isSharedConnection());
        owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_AUTOCOMPLETE, true);
        owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_AUTOCOMPLETE_ALL_SCHEMAS, true);
        owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_COMPILE, true);
        // The guard makes sure interrupt is requested only when the analyzer is not already
        // flagged as interrupted.
        if (!owner.queryAnalyzer.isInterrupted()) {
            owner.queryAnalyzer.interrupt();
        }
    }
}
