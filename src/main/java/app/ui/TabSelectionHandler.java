/*
 * On each action, reads the export dialog's selected tab. Index 1 shows the general step, index 2
 * shows the options step, and any other index, including 0, goes back through goPrevious.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabSelectionHandler implements ActionListener {
   final ExportDialog owner;

   TabSelectionHandler(ExportDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      if (this.owner.tabbedPane.getSelectedIndex() == 1) {
         this.owner.showGeneralStep();
      } else if (this.owner.tabbedPane.getSelectedIndex() == 2) {
         this.owner.showOptionsStep();
      } else {
         this.owner.goPrevious();
      }
   }
}
