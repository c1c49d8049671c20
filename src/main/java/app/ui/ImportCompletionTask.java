/*
 * Runnable that reports the end of an import on the importer's widgets. It sets the status label
 * to a canceled or completed message with the inserted row count and appends a matching note to
 * the end of the preview pane's document. It then moves the caret near the end, focuses the pane
 * and fills the progress bar. Because it touches Swing components, it belongs on the event
 * dispatch thread.
 */
package app.ui;

class ImportCompletionTask implements Runnable {
    final long insertedRows;
    final ImportThread importer;

    ImportCompletionTask(ImportThread importer, long insertedRows) {
        this.importer = importer;
        this.insertedRows = insertedRows;
    }

    public void run() {
        // The cancel flag is read when the task runs, not when it was created, so a late cancel
        // still shows the canceled message.
        if (importer.cancelable.isCanceled()) {
            importer._statusLabel.setText(Messages.getFormatted(
                                              "ImportThread.msgCanceled",
                                              "Canceled: Inserted {0} row(s)",
                                              insertedRows));

            // Any failure while inserting the note is swallowed, so the label, caret and progress
            // bar are still updated.
            try {
                int docLen = importer.previewPane.getDocument().getLength();

                importer.previewPane.getDocument().insertString(docLen,
                    Messages.get("ImportThread.msgImportCanceled",
                                 "Import was canceled.\n\n"),
                    null);
            } catch (Exception e) {}
        } else {
            importer._statusLabel.setText(Messages.getFormatted(
                                              "ImportThread.msgCompleted",
                                              "Completed: Inserted {0} row(s)",
                                              insertedRows));

            try {
                int docLen = importer.previewPane.getDocument().getLength();
                StringBuilder s = new StringBuilder();
                System.currentTimeMillis();

                s.append("\n");
                s.append(Messages.get("ImportThread.msgImportCompleted",
                                      "Import completed."));
                s.append("\n\n");
                importer.previewPane.getDocument().insertString(docLen,
                    s.toString(), null);
            } catch (Exception e) {}
        }

        // getLength() - 1 places the caret just before the final character, which after a
        // successful insert is the note's last newline.
        importer.previewPane.setCaretPosition(
            importer.previewPane.getDocument().getLength() - 1);
        importer.previewPane.requestFocus();
        // The maximum is reset to 100 before the value is set to 100, so the bar shows full
        // whatever maximum the import used.
        importer.progressBar.setMaximum(100);
        importer.progressBar.setValue(100);
    }
}
