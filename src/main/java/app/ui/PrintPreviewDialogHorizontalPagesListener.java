/*
 * Reacts to edits of the horizontal page count by passing the dialog's current value to the page
 * preview as columns per page and then queuing a FitWidthTask.
 */
package app.ui;

import javax.swing.SwingUtilities;

/**
 * Keeps the print preview in step with document edits.
 */
class PrintPreviewDialogHorizontalPagesListener extends ModifiedDocumentListener2 {

    final PrintPreviewDialog dialog;

    PrintPreviewDialogHorizontalPagesListener( PrintPreviewDialog dialog ) {
        this.dialog = dialog;
    }

    @Override
    public void modified() {
        this.dialog.pagePreview.setColumnsPerPage( this.dialog.getHorizontalPages() );
        // Fit-width runs on a later event, after the page count set above has been applied.
        SwingUtilities.invokeLater( new FitWidthTask( this ) );
    }
}
