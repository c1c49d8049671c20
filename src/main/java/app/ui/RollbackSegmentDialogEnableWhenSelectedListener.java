/*
 * Keeps the rollback segment dialog's max value field in step with its value radio on every item
 * event, whether select or deselect.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RollbackSegmentDialogEnableWhenSelectedListener implements ItemListener {
   final RollbackSegmentDialog owner;

   RollbackSegmentDialogEnableWhenSelectedListener(RollbackSegmentDialog owner) {
      this.owner = owner;
   }

   /**
    * The max value field is editable only while the value radio is selected.
    */
   public void itemStateChanged(ItemEvent event) {
      // Both SELECTED and DESELECTED events run this line, so reading isSelected covers either
      // direction.
      this.owner.maxValueField.setEnabled(this.owner.valueRadio.isSelected());
   }
}
