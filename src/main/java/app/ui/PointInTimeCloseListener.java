/*
 * Action listener that calls close7 on the PointInTimeDialog it was built with whenever any action
 * event arrives, ignoring the event's details.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PointInTimeCloseListener implements ActionListener {
   final PointInTimeDialog owner;
   PointInTimeCloseListener(PointInTimeDialog dialog) {
      this.owner = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.owner.close7();
   }
}
