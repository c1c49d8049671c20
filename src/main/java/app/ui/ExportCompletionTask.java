/*
 * Reports the end of an export on the owning ExportThread. It sets the status label to a canceled
 * or completed row count and appends a matching message to the preview pane, then moves the caret
 * near the end and focuses the pane.
 */
package app.ui;

class ExportCompletionTask implements Runnable {
    final long rowCount;
    final ExportThread owner;

    ExportCompletionTask(ExportThread owner, long rowCount) {
        this.owner = owner;
        this.rowCount = rowCount;
    }

    @Override
    public void run() {
        // The cancel flag chooses the message, and rowCount fills {0} in either status text: for
        // example, 42 gives "Canceled: Exported 42 row(s)".
        if (owner.cancelable.isCanceled()) {
            owner._statusLabel.setText(Messages.getFormatted("ExportThread.msgCanceledExported",
                    "Canceled: Exported {0} row(s)", rowCount));
            // Insertion errors are swallowed so that the caret and focus steps below still run.
            try {
                int ix = owner.previewPane.getDocument().getLength();
                owner.previewPane.getDocument().insertString(ix,
                        Messages.get("ExportThread.msgCanceled", "Export was canceled.\n\n"), null);
            } catch (Exception ignored) {
            }
        } else {
            owner._statusLabel.setText(Messages.getFormatted("ExportThread.msgCompletedExported",
                    "Completed: Exported {0} row(s)", rowCount));
            try {
                int ix = owner.previewPane.getDocument().getLength();
                System.currentTimeMillis();
                StringBuilder msg = new StringBuilder().append("\n")
                        .append(Messages.get("ExportThread.msgCompleted", "Export completed.")).append("\n\n");
                owner.previewPane.getDocument().insertString(ix, msg.toString(), null);
            } catch (Exception ignored) {
            }
        }
        // Places the caret one character before the end, i.e. before the last appended newline.
        // That needs a non-empty document, which the appended message provides when insertion
        // succeeded.
        owner.previewPane.setCaretPosition(owner.previewPane.getDocument().getLength() - 1);
        owner.previewPane.requestFocus();
    }
}
