/*
 * Counterpart of the horizontal pages listener for rows: on each edit of the vertical page count
 * it sets the preview's rows per page from the dialog and queues a FitHeightTask.
 */
package app.ui;

import javax.swing.SwingUtilities;

class PrintPreviewDialogVerticalPagesListener extends ModifiedDocumentListener2 {
    final PrintPreviewDialog parent;

    PrintPreviewDialogVerticalPagesListener(final PrintPreviewDialog parent) {
        this.parent = parent;
    }

    @Override
    public void modified() {
        // The page count is set right away, and the height fit is queued to run after events
        // already waiting.
        this.parent.pagePreview.setRowsPerPage(this.parent.getVerticalPages());
        SwingUtilities.invokeLater(new FitHeightTask(this));
    }
}
