/*
 * Runnable that appends its text plus a newline to the end of the owning import thread's preview
 * pane document.
 */
package app.ui;

class AppendLineRunnable implements Runnable {

    final String text;
    final ImportThread editor;

    AppendLineRunnable(ImportThread owner, String text) {
        this.editor = owner;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            // Reading the length right before inserting puts the text after whatever the document
            // already holds.
            int offs = this.editor.previewPane.getDocument().getLength();
            this.editor.previewPane.getDocument().insertString(offs, this.text + "\n", null);
        } catch (Exception e1) {
            // Do nothing on exception
        }
    }
}
