/*
 * Ends an edit run after an unexpected error: it interrupts the wait thread if present and not yet
 * interrupted, otherwise disposes the editor window, then shows a generic error dialog titled
 * Execute Edit. Unlike the endings in TableEditorLauncher, it neither sets resultsDone nor cancels
 * the connection's query.
 */
package com.torsalor.datastudio.tools.querybuilder;

import app.ui.DialogUtils;
import app.ui.Messages;
import javax.swing.JOptionPane;

class UnknownErrorReporter implements Runnable {
    final QueryExecutionThread executeThread;

    UnknownErrorReporter(QueryExecutionThread executeThread) {
        this.executeThread = executeThread;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.executeThread.waitThread != null && !this.executeThread.waitThread.isInterrupted()) {
            this.executeThread.waitThread.interrupt();
        } else if (this.executeThread.editorWindow != null) {
            this.executeThread.editorWindow.dispose();
        }
        DialogUtils.showMessageWithTitle(this.executeThread.queryFrame, Messages.get("QueryBuilderExecuteEditThread.msgUnknownError", "Unknown error."), Messages.get("QueryBuilderExecuteEditThread.titleExecuteEdit", "Execute Edit"), JOptionPane.ERROR_MESSAGE);
    }
}
