/*
 * Appends the thread's collected warnings under a warning heading to the results pane text,
 * switches the tabbed pane to index 3, and reports the query-warning message through setResult
 * with false.
 */
package app.ui;

class QueryWarningRunnable implements Runnable {

    final TableEditorThread owner;

    QueryWarningRunnable(TableEditorThread thread) {
        owner = thread;
    }

    @Override
    public void run() {
        StringBuilder builder = new StringBuilder(owner.owner.getResultsPane().getText());
        builder.append("\n\n");
        builder.append(Messages.get("TableEditorThread.Msg-Warning", "WARNING: "));
        builder.append(owner.warningLog.toString());

        String text = builder.toString();
        owner.owner.getResultsPane().setText(text);
        owner.owner.getTabbedPane().setSelectedIndex(3);

        String message = Messages.get("TableEditorThread.Msg-QueryExecWarnings", "Query excecuted with warnings");
        owner.setResult(message, false);
    }
}
