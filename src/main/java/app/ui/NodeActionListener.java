/*
 * Action listener that sends every action event to the SVN history panel's exportPath method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NodeActionListener implements ActionListener {
   final SvnHistoryPanel target;

   NodeActionListener(final SvnHistoryPanel target) {
      this.target = target;
   }

   public void actionPerformed(final ActionEvent e) {
      target.exportPath();
   }
}
