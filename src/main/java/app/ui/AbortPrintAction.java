/*
 * Cancels a running print job from an abort button, once. The first action disables the button,
 * switches the dialog title and status label to the aborting texts from UIManager, clears the
 * printer's status and cancels the PrinterJob.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;

final class AbortPrintAction extends AbstractAction {

    boolean aborted = false;

    final JButton abortButton;
    final JDialog printDialog;
    final JLabel statusLabel;
    final BlockingPrinter printer;
    final PrinterJob job;

    AbortPrintAction(JButton button, JDialog dialog, JLabel label, BlockingPrinter printer, PrinterJob job) {
        this.abortButton = button;
        this.printDialog = dialog;
        this.statusLabel = label;
        this.printer = printer;
        this.job = job;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // The aborted flag makes every later click a no-op, so the job is cancelled at most once.
        if (!aborted) {
            aborted = true;

            abortButton.setEnabled(false);

            printDialog.setTitle(UIManager.getString("PrintingDialog.titleAbortingText"));
            statusLabel.setText(UIManager.getString("PrintingDialog.contentAbortingText"));

            printer.clearStatus();
            job.cancel();
        }
    }
}
