/*
 * Runnable that reports a failed query: when run it shows a warning dialog titled "SELECT Query"
 * whose text includes the stored exception's message.
 */
package app.ui;

import java.awt.Frame;

import javax.swing.JOptionPane;

// notifier
class QueryFailureNotifier implements Runnable {

   final Exception ex;
   final ExportThread et;

   QueryFailureNotifier(ExportThread et, Exception ex) {
      this.et = et;
      this.ex = ex;
   }

   @Override
   public void run() {

      // With a null component, JOptionPane.getFrameForComponent returns its shared root frame.
      Frame f = JOptionPane.getFrameForComponent(null);
      String msg = Messages.getFormatted("ExportThread.msgExecutionFailed", "Execution of query failed. \r\n{0}", ex.getMessage());
      String title = Messages.get("ExportThread.titleSELECT", "SELECT Query");
      DialogUtils.showMessageWithTitle(f, msg, title, JOptionPane.WARNING_MESSAGE);
   }

}
