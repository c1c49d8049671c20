/*
 * Listener bound to an ExecMonitorDialog that, on any action event, calls the static
 * ExecMonitor.refreshAll.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandListener implements ActionListener {
   final ExecMonitorDialog dialog;

   CommandListener(ExecMonitorDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ExecMonitor loader = ExecMonitorDialog.registry;
      ExecMonitor.refreshAll();
   }
}
