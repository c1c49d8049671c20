/*
 * Keeps the schedule edit and delete buttons of a JobDialog in step. On every selection change,
 * both buttons are enabled only when the dialog is editable and the schedule model has at least
 * one row.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* Listener that controls the enable/disable state of edit/delete buttons
*
*/
class ButtonStateListener implements ListSelectionListener
 {
     /** Owner */
     final JobDialog owner;

     ButtonStateListener(final JobDialog owner)
         {
             this.owner = owner;
         }

     /**
      * The event itself is not read. The result depends on the row count, not on which row is
      * selected.
      */
     public void valueChanged(final ListSelectionEvent event)
         {
             // Must enable/disable together
             final boolean enable =
                 owner.isEditable &&
                 owner.scheduleModel.getRowCount() > 0;

             owner.schedEditButton.setEnabled(enable);

             owner.schedDeleteButton.setEnabled(enable);
         }
 }
