/*
 * Forwards each action event to the owning column dialog by calling its addSelected method,
 * ignoring the event itself.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingReloadListener implements ActionListener {
   final ColumnSelectDialog owner;

   DelegatingReloadListener(ColumnSelectDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.owner.addSelected();
   }
}
