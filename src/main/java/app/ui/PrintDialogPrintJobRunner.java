/*
 * Runnable that prints a Printable through java.awt.print, with paper size, orientation and
 * margins taken from a PrintDialog. It first creates a PrinterJob named with the dialog's jobName
 * and shows the system print dialog. Then it builds a PageFormat from the printer's default page,
 * replaces its paper with the chosen media size and margins, and prints with the given attribute
 * set. A failure in either phase is shown in a message box over the dialog's parent.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JOptionPane;

class PrintDialogPrintJobRunner implements Runnable {
  final Printable printable;
  final PrintRequestAttributeSet printAttributes;
  final PrintDialog dialog;

  PrintDialogPrintJobRunner(PrintDialog dialog, Printable printable, PrintRequestAttributeSet printAttributes) {
    this.dialog= dialog;
    this.printable = printable;
    this.printAttributes = printAttributes;
  }

  @Override
  public void run() {
    PrinterJob printJob= null;
    PageFormat pageFormat= null;
    Paper paper= null;
    Dimension paperSize= null;
    Margins marginSizes= null;
    boolean printerJobCanceled= false;

    try {
      printJob= PrinterJob.getPrinterJob();
      printJob.setJobName( this.dialog.jobName);
      // A cancelled print dialog ends the run with nothing printed and no message.
      printerJobCanceled= !printJob.printDialog();
    }
    catch( Exception e) {
      // Tell the user that the print job could not be created.
      DialogUtils.showMessageWithTitle( this.dialog.getParent(), Messages.getFormatted( "PrintDialog.Msg-CreatePrintJobFailed", "Create Print Job Failed: {0}", (Object[]) new String[]{e.getMessage()}), PrintDialog.TITLE, JOptionPane.ERROR_MESSAGE);
      // If the job cannot be created, the user sees an error and nothing more is tried.
      return;
    }

    // Only a confirmed print dialog reaches the page setup below, and this block has its own error
    // message.
    if (!printerJobCanceled)
      try {
        // The paper size comes from the dialog's media type and replaces the printer's default
        // page size.
        paperSize= MediaSizes.getDimension( this.dialog.getMediaType());
        pageFormat= printJob.defaultPage();
        // Orientation must be set before the margins are read, because the margins depend on it.
        pageFormat.setOrientation( this.dialog.getOrientationIndex());
        marginSizes= this.dialog.getMargins( pageFormat.getOrientation());
        paper= pageFormat.getPaper();
        paper.setSize( paperSize.width, paperSize.height);
        // The imageable origin is (right, left) and its size is paper width minus right and bottom
        // by paper height minus left and top; with 612 by 792 paper and every margin 36 that gives
        // 540 by 720 at (36, 36).
        paper.setImageableArea( marginSizes.right, marginSizes.left, paperSize.getWidth()- marginSizes.right- marginSizes.bottom, paperSize.getHeight()- marginSizes.left- marginSizes.top);
        pageFormat.setPaper( paper);

        // The built PageFormat is tied to the Printable, so every page uses this paper and
        // orientation.
        printJob.setPrintable( this.printable, pageFormat);
        printJob.print( this.printAttributes);
      }
      catch( Exception e) {
        // Any failure while setting up or printing is logged and shown to the user with the print
        // dialog's title.
        e.printStackTrace();
        // Tell the user that the print job failed.
        DialogUtils.showMessageWithTitle( this.dialog.getParent(), Messages.getFormatted( "PrintDialog.Msg-PrintJobFailed", "Print Job Failed: {0}", (Object[]) new String[]{e.getMessage()}), PrintDialog.TITLE, JOptionPane.ERROR_MESSAGE);
        return;
      }
  }
}
