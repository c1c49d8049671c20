/*
 * Forwards every item state change, whether selected or deselected, to the owning schedule panel
 * so that it refreshes its target fields.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckBoxItemListener implements ItemListener
{
   final JobSchedulePanel owner;

   CheckBoxItemListener(JobSchedulePanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void itemStateChanged(ItemEvent e)
   {
      owner.refreshTargetFields();
   }
}
