/*
 * Runs one print of a diagram. It shows the system print dialog and, if the user confirms, prints
 * the given Printable at scale 1.0 with the given attributes, then puts the graph's earlier scale
 * back. Failures while opening the job or while printing are reported to the user in an error
 * message.
 */
package app.ui;

import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JOptionPane;

class PrintTask implements Runnable
{
    final Printable printable;
    final PrintRequestAttributeSet attributes;
    final PrintDiagramDialog owner;
    
    PrintTask(PrintDiagramDialog owner, Printable printable, PrintRequestAttributeSet attributes)
    {
        this.owner = owner;
        this.printable = printable;
        this.attributes = attributes;
    }

    public void run()
    {
        PrinterJob printJob = null;
        boolean confirmed;
        
        try
        {
            printJob = PrinterJob.getPrinterJob();
            // False means the user cancelled, and then nothing is printed.
            confirmed = printJob.printDialog();
        }
        catch (Exception _e)
        {
            // Shows the error and returns; printJob is not used after this.
            DialogUtils.showMessageWithTitle(owner.getParent(), Messages.getFormatted("PrintDiagramDialog.msgCreatePrintjobFailed", "Create Print Job Failed: {0}", _e.getMessage()), PrintDiagramDialog.TITLE, JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        if (confirmed)
        {
            try
            {
                // Saves the current zoom so it can be restored once printing is done, because the
                // page is printed at scale 1.0.
                Double s = new Double(owner.graph.getScale());
                owner.graph.setScale(1.0);

                printJob.setPrintable(printable);
                printJob.print(attributes);
                owner.graph.setScale(s.doubleValue());
            }
            catch (Exception _e)
            {
                _e.printStackTrace();
                // The stack trace goes to stderr and the user still sees the message.
                DialogUtils.showMessageWithTitle(owner.getParent(), Messages.getFormatted("PrintDiagramDialog.msgPrintJobFailed", "Print Job Failed: {0}", _e.getMessage()), PrintDiagramDialog.TITLE, JOptionPane.ERROR_MESSAGE);
            }
        }
    }        
}
