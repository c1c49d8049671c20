/*
 * Connects a button to the chart option dialog's resetDefaults, holding nothing but the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChartOptionDialogResetListener implements ActionListener
{
  final ChartOptionDialog owner;

  ChartOptionDialogResetListener(ChartOptionDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent actionevent) {
    // Calls resetDefaults on the owner dialog; the event is ignored.
    this.owner.resetDefaults();
  }
}
