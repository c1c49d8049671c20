/*
 * Prints tables, editor panes, pivot tables, charts and other components. printComponent builds
 * the header and footer formats and picks a Printable that matches the component's type. It then
 * hands off to printWithDialog, which shows the print dialog and collects request attributes and a
 * page format. Without a display it prints directly. Otherwise it wraps the printable in a
 * BlockingPrinter and shows a modal progress dialog with an abort button, while a PrintJobRunner
 * prints on a new thread. The runner reports the outcome through a shared Throwable's cause.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.TextPagePrinter;
import com.jidesoft.pivot.PivotTablePane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.PageAttributes;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterAbortException;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.UIManager;

/**
 * Prints result grids, editor panes, pivot tables, charts and other components.
 */
public class GridPrinter {
  /**
   * A {0,date} element formats its first argument as a date in the default locale, and {0,time}
   * does the same for the time of day.
   */
  private static final MessageFormat DATE_FORMAT = new MessageFormat("{0,date}");
  private static final MessageFormat TIME_FORMAT = new MessageFormat("{0,time}");

  /**
   * Print JTable, pivot tables, charts, editor panes and other components.
   * The arguments "header" and "footer" are used for tables
   * and may include the following parameters:<ul>
   * <li>{0} - page number</li>
   * </ul>
   */
  public static boolean printComponent(Component aComponent,
                                       final JTable.PrintMode aPrintMode,
                                       final String aHeader,
                                       final PageAttributes.MediaType aMediaType,
                                       final Margins aMargins,
                                       final int aOrientation,
                                       final OrientationRequested aOrientationRequested,
                                       final int NumberCopies,
                                       final MediaSizeName aMediaSizeName,
                                       String header,
                                       String footer,
                                       boolean showDate,
                                       boolean showTime,
                                       boolean showPage) {
    // The date and time are captured once, when the footer is built, not once per page.
    Object[] arguments = {new Date()};
    MessageFormat headerMessageFormat = new MessageFormat(header);
    String footerText = "";
    if (showPage) {
      footerText += Messages.get("PrintUtil.Label-Page", "Page");
      // {0} is left as a placeholder, and the JTable printable fills in the page number. For
      // example, with showPage, showDate and the footer "Draft", the text is "Page{0} - <date> -
      // Draft", which prints as "Page2 - …" on page 2.
      footerText += "{0} ";
    }
    if (showDate) {
      footerText += "- " + DATE_FORMAT.format(arguments) + " ";
    }
    if (showTime) {
      footerText += "- " + TIME_FORMAT.format(arguments) + " ";
    }
    if (footer != null && footer.length() > 0) {
      footerText += "- ";
      footerText += footer;
    }
    MessageFormat footerMessageFormat = new MessageFormat(footerText);

    Printable tablePrintable = null;
    // Only the JTable branch receives the header and footer formats. Every other printable is
    // built without them.
    if (aComponent instanceof JTable) {
      tablePrintable = ((JTable) aComponent).getPrintable(aPrintMode, headerMessageFormat, footerMessageFormat);
    } else if (aComponent instanceof JEditorPane) {
      tablePrintable = new TextPagePrinter(aComponent);
    } else if (aComponent instanceof ResultScrollPane) {
      // For a result scroll pane, the view inside its viewport is printed rather than the scroll
      // pane itself.
      tablePrintable = new ComponentPrintable(((ResultScrollPane) aComponent).getViewport().getView());
    } else if (aComponent instanceof PivotTablePane) {
      tablePrintable = new PivotTablePrinter((PivotTablePane) aComponent);
    } else if (aComponent instanceof Chart3DPanel) {
      tablePrintable = new ComponentPrinter((Chart3DPanel) aComponent);
    } else {
      tablePrintable = new ComponentPrintable(aComponent);
    }
    // aComponent is passed on so it can serve as the parent of the progress dialog. aHeader
    // becomes the print job's name.
    return printWithDialog(aComponent, tablePrintable,
      aHeader, aMediaType, aMargins, aOrientation, aOrientationRequested, NumberCopies, aMediaSizeName);
  }

  /**
   * Prints the content of the JEditorPane.
   *
   * @return <code>false</code> if printing was canceled, <code>true</code> otherwise.
   */
  public static boolean printEditorPane(final JEditorPane aEditorPane,
                                        final JTable.PrintMode aPrintMode,
                                        final String aHeader,
                                        final PageAttributes.MediaType aMediaType,
                                        final Margins aMargins,
                                        final int aOrientation,
                                        final OrientationRequested aOrientationRequested,
                                        final int NumberCopies,
                                        final MediaSizeName aMediaSizeName) {
    // This takes the same route as printComponent's editor-pane branch, but it never builds a
    // header or footer.
    final TextPagePrinter textPagePrinter = new TextPagePrinter(aEditorPane);
    return printWithDialog(aEditorPane, textPagePrinter,
      aHeader, aMediaType, aMargins, aOrientation, aOrientationRequested, NumberCopies, aMediaSizeName);
  }

  /**
   * Create print job, calls dialog, prepare printable object and then calls printing of the document.
   * If not headless, a progress dialog is shown that allows printing to be aborted, and printing
   * is started in a new thread.
   * @return <code>false</code> if the print dialog was canceled, printing was aborted or the job could not
   * be created, <code>true</code> otherwise.
   */
  public static boolean printWithDialog(Component aComponent,
                                        Printable aPrintable,
                                        final String aPrintTitle,
                                        final PageAttributes.MediaType aMediaType,
                                        final Margins aMargins,
                                        final int aOrientation,
                                        final OrientationRequested aOrientationRequested,
                                        final int   aNumberCopies,
                                        final MediaSizeName aMediaSizeName
                                        ) {
    final String title = Messages.get("PrintUtil.OptionPaneTitle-PrintGrid", "Print Grid");

    try {
      final PrinterJob pj = PrinterJob.getPrinterJob();
      // The title is set both on the job here and as a JobName attribute below.
      pj.setJobName(aPrintTitle); // use header contents for the job name
      final boolean isInteractive = !GraphicsEnvironment.isHeadless();

      // A canceled dialog returns false before any attributes or page format are built.
      if (!pj.printDialog()) {

        return false;
      }
      // collect the print request attributes
      PrintRequestAttributeSet prnSet = new HashPrintRequestAttributeSet();
      // The orientation is applied twice: as a request attribute here, and in the page format
      // through pf.setOrientation.
      prnSet.add(aOrientationRequested);
      prnSet.add(new Copies(aNumberCopies));
      prnSet.add(new JobName(aPrintTitle, Locale.getDefault()));
      if (aMediaSizeName != null) {
        prnSet.add(aMediaSizeName);
      }

      try {
        // The paper size comes from aMediaType. aMediaSizeName only adds a request attribute.
        Dimension paperDimen = MediaSizes.getDimension(aMediaType);
        PageFormat pf = pj.defaultPage();
        // set the selected orientation and the margins

        pf.setOrientation(aOrientation); // page orientation
        Paper dummyPaper = pf.getPaper();
        dummyPaper.setSize(paperDimen.width, paperDimen.height);
        // notice: setImageableArea((double x, double y, double width, double height)
        // note, margins are translates (x/y) = (right/left)!
        dummyPaper.setImageableArea(aMargins.right, // margin right
          aMargins.left,  // margin left
          paperDimen.getWidth() - aMargins.right - aMargins.bottom,  // save content w/o margins
          paperDimen.getHeight() - aMargins.left - aMargins.top);
        // set the paper with new margins
        pf.setPaper(dummyPaper);

        if (isInteractive) {
          // The printable is wrapped only in the interactive case. The cast to BlockingPrinter
          // below depends on this.
          aPrintable = new BlockingPrinter(aPrintable, pf);
        }
        pj.setPrintable(aPrintable, pf);
        try {
          if (!isInteractive) {
            // In this branch the job prints synchronously on the calling thread.
            pj.print(prnSet);
            return true;
          } else {
            String dlgTitle = UIManager.getString("PrintingDialog.titleProgressText");
            String labelText = UIManager.getString("PrintingDialog.contentInitialText");
            MessageFormat msgFmt = new MessageFormat(UIManager.getString("PrintingDialog.contentProgressText"));
            String abortText = UIManager.getString("PrintingDialog.abortButtonText");
            String abortTip = UIManager.getString("PrintingDialog.abortButtonToolTipText");
            UIManager.getInt("PrintingDialog.abortButtonMnemonic");
            UIManager.getInt("PrintingDialog.abortButtonDisplayedMnemonicIndex");

            JButton abortButton = new AutoSizeButton(abortText);
            abortButton.setToolTipText(abortTip);
            abortButton.setMnemonic('A');
            JLabel label = new JLabel(labelText);

            JOptionPane pane =
              new JOptionPane(label,
                JOptionPane.INFORMATION_MESSAGE,
                JOptionPane.DEFAULT_OPTION,
                null,
                new Object[]{abortButton},
                abortButton);
            BlockingPrinter blockingPrinter = (BlockingPrinter) aPrintable;
            blockingPrinter.setStatus(msgFmt, label);

            // A component inside a viewport, such as a table in a scroll pane, uses the viewport
            // as the dialog's parent.
            Component parent = aComponent.getParent() instanceof JViewport
              ? aComponent.getParent() : aComponent;
            final JDialog dialog = pane.createDialog(parent, dlgTitle);
            // The window cannot be closed directly. Close attempts instead reach windowAdapter,
            // which is built around the abort action.
            dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

            AbortPrintAction action =
              new AbortPrintAction(abortButton, dialog, label, blockingPrinter, pj);
            abortButton.addActionListener(action);
            // Replacing the pane's "close" action makes that key binding run the abort action too.
            pane.getActionMap().put("close", action);
            ActionWindowAdapter windowAdapter = new ActionWindowAdapter(action);
            dialog.addWindowListener(windowAdapter);

            // use error var. to catch (if any) errors from printing thread
            final Throwable error = new Throwable();
            final Object fLock = new Object();
            Runnable runner = new PrintJobRunner(pj, prnSet, fLock, error, dialog, windowAdapter);
            new Thread(runner).start();
            // createDialog returns a modal dialog, so this call blocks until the dialog is hidden.
            // The cause is then read under fLock.
            dialog.setVisible(true);
            synchronized (fLock) {
              Throwable e = error.getCause();
              if (e == null) {
                return true;
              } else if (!(e instanceof PrinterAbortException)) {
                if (e instanceof PrinterException) {
                  // A rethrown PrinterException or RuntimeException lands in the catch just below,
                  // which shows a warning and returns true. An Error or the AssertionError escapes
                  // this method.
                  throw (PrinterException) e;
                } else if (e instanceof RuntimeException) {
                  throw (RuntimeException) e;
                } else if (e instanceof Error) {
                  throw (Error) e;
                }
                throw new AssertionError(e); // unrecognized error
              }
            }
          }
        } catch (Exception ex) {
          DialogUtils.showMessageWithTitle(null,
            ex.getMessage(), title, JOptionPane.WARNING_MESSAGE);
          return true;
        }
      } catch (Exception ex) {
        DialogUtils.showMessageWithTitle(null,
          ex.getMessage(), title, JOptionPane.WARNING_MESSAGE);
        return true;
      }
    } catch (Exception e) {
      DialogUtils.showMessageWithTitle(null,
        e.getMessage(), title, JOptionPane.WARNING_MESSAGE);
      // Only failures before the page format is built, such as creating the job or showing the
      // print dialog, return false here. Later failures return true after their warning.
      return false;
    }
    // This is reached when printing was aborted.
    return false;
  }

}
