/*
 * Keeps the job schedule dialog consistent with the one-time or recurring radio choice. One-time
 * enables the date and time spinners and writes a description from their values. Recurring enables
 * the description area and the recurring button instead.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JSpinner;

class ScheduleToggleListener implements ActionListener {

  /** 
   * parent dialog 
   */
  final JobScheduleDialog owner;

  ScheduleToggleListener(JobScheduleDialog dialog) {
    owner = dialog;
  }

  // **************************************************************
  // * ActionListener Interface
  // **************************************************************

  public void actionPerformed(ActionEvent event) {
    // The two flags are read independently, so if neither radio is selected, all four controls are
    // disabled and the description is set to a blank.
    boolean oneTime = owner.oneTimeRadio.isSelected();
    boolean recurring = owner.recurringRadio.isSelected();
    owner.dateSpinner.setEnabled(oneTime);
    owner.timeSpinner.setEnabled(oneTime);
    owner.descriptionArea.setEnabled(recurring);
    owner.recurringButton.setEnabled(recurring);
    if(oneTime) {
      // Uses each spinner editor's own format, so the description matches what the spinners
      // display. Both editors must be JSpinner.DateEditor, or the cast fails.
      SimpleDateFormat dateFormat = ((JSpinner.DateEditor)owner.dateSpinner.getEditor()).getFormat();
      SimpleDateFormat timeFormat = ((JSpinner.DateEditor)owner.timeSpinner.getEditor()).getFormat();
      owner.descriptionArea.setText(Messages.getFormatted("JobScheduleDialog.lblOccursOnAt", "Occurs on {0} at {1}",
                                                   dateFormat.format((Date)owner.dateSpinner.getValue()), timeFormat.format((Date)owner.timeSpinner.getValue())));
    } else {
      // Leaving one-time mode replaces the generated description with a single space.
      owner.descriptionArea.setText(" ");
    }
  }
}
