/*
 * Item listener that calls updateRepeatFields on the schedule panel whenever an item's selection
 * state changes, ignoring event details.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateHandler implements ItemListener {
   final JobSchedulePanel panel;

   ItemStateHandler(JobSchedulePanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      this.panel.updateRepeatFields();
   }
}
