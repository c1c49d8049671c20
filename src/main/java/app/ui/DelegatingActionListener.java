/*
 * Action listener that calls removeDatabase on its DialogHost for every action event it receives.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {
   final DialogHost owner;

   DelegatingActionListener(DialogHost owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.removeDatabase();
   }
}
