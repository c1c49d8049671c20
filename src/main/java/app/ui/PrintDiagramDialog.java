/*
 * Prints a JGraph diagram. startPrint checks that at least one print service accepts Printable
 * data, tags the request with the job name, and runs PrintTask on a new thread with the dialog's
 * printable. print hides the dialog, wraps the graph in DiagramPrintable and registers it under
 * jobName. It then delegates to PrintDialog.print and disposes the dialog.
 */
package app.ui;

import java.awt.Frame;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.JOptionPane;

import org.jgraph.JGraph;

public class PrintDiagramDialog extends PrintDialog
{
    public static final String TITLE = Messages.get("PrintDiagramDialog.titlePrint", "Print");

    JGraph graph = null;
    private String jobName = null;

    public PrintDiagramDialog(Frame parent, String jobName, JGraph g)
    {
        super(parent, 610, 250);
        graph=g;
        this.jobName = jobName;
    }
    @Override
    public void print()
    {
        // The dialog is hidden before printing and disposed after it, so an instance is not reused
        // after print.
        hide();
      DiagramPrintable ppp=new DiagramPrintable(this.graph);
      setPrintJob(jobName, ppp);
      super.print();
      dispose();
    }
    public void startPrint()
    {
        PrintRequestAttributeSet pa=new HashPrintRequestAttributeSet();
        PrintService[] psa = PrintServiceLookup.lookupPrintServices(DocFlavor.SERVICE_FORMATTED.PRINTABLE, pa);
        String st=Messages.get("PrintDiagramDialog.msgConfigurePrinter", "You must configure a printer before you may print.");     
        // A null or empty lookup result shows the same message and returns without starting a job.
        if (psa == null)
        {
             DialogUtils.showMessageWithTitle(getParent(), st, TITLE, JOptionPane.INFORMATION_MESSAGE);
            // if no printer configured, do nothing in that case
            return;
        }
        if (psa.length == 0)
        {
            DialogUtils.showMessageWithTitle(getParent(), st, TITLE, JOptionPane.INFORMATION_MESSAGE);
            // if no printer configured, do nothing in that case
            return;
        }
        pa.add(new JobName(jobName, Locale.getDefault()));
      Printable ppp=getPrintable();
      // Printing runs on its own thread, so startPrint returns at once.
      Thread t = new Thread(new PrintTask(this, ppp, pa));
      t.start();
    }
}
