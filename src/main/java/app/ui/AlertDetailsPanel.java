/*
 * Builds the alert dialog's occurrence-details form with three rows: the last-occurred date, the
 * last-responded date, and the occurrence count with a reset button. The panel creates these
 * labels and the button and stores them in the owning AlertDialog's fields, so other code can
 * reach them through the dialog. The reset click runs through an ErrorHandlingActionListener
 * wrapper.
 */
package app.ui;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;

class AlertDetailsPanel extends FormBuilder {

  // **************************************************************
  // * Class Members
  // **************************************************************

  Icon icon = EditorResources.getIcon("MENU_ALERTHISTORY");
  final AlertDialog alert;
  
  AlertDetailsPanel(AlertDialog parentDialog) {
    super(12);
    alert = parentDialog;

    alert.lastOccurredLabel = new JLabel(Messages.get("AlertDialog.lblNeverOccured", "( Never occurred )"));
    alert.lastRespondedLabel = new JLabel(Messages.get("AlertDialog.lblNeverResponded", "( Never responded )"));
    alert.occurrenceCountLabel = new JLabel("0");
    alert.resetCountButton = new AutoSizeButton(Messages.get("AlertDialog.lblResetCount", "Reset Count"));

    // Fixes the count label's width at 180 pixels, at its preferred height with the initial text
    // "0". Setting both the preferred and the maximum size keeps the row from changing width as
    // the count text changes.
    Dimension size = new Dimension(180, alert.occurrenceCountLabel.getPreferredSize().height);
    alert.occurrenceCountLabel.setPreferredSize(size);
    alert.occurrenceCountLabel.setMaximumSize(size);
  
    add(Messages.get("AlertDialog.txtDataLastOccured", "Date last occured:"), alert.lastOccurredLabel);
    add(Messages.get("AlertDialog.txtDateLastResponded", "Date last responded to:"), alert.lastRespondedLabel);
    add(Messages.get("AlertDialog.txtOccurenceCount", "Occurrence count:"), alert.occurrenceCountLabel, alert.resetCountButton);
  
    // The reset listener gets both this panel and the dialog. The wrapper also receives the dialog
    // as its first argument.
    alert.resetCountButton.addActionListener(new ErrorHandlingActionListener(alert, new AlertDetailsPanelResetCountListener(this, alert)));
    alert.resetCountButton.setEnabled(alert.canEdit);
    // Disabled when the alert is not editable, and hidden entirely in MODE_CREATE.
    alert.resetCountButton.setVisible(alert.mode != CommonSchemaDialog.MODE_CREATE);
  }
}
