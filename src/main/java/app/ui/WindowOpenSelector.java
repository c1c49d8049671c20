/*
 * Window listener that selects a parameter list entry when the dialog opens: the given value,
 * scrolled into view, or the first entry when none was given.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenSelector extends WindowAdapter
{
  final ExecParamDialog dialog;
  final String selectedValue;

  WindowOpenSelector(ExecParamDialog qryDialog, String selectedValue) {

    this.dialog = qryDialog;
    this.selectedValue = selectedValue;
  }

  public void windowOpened(WindowEvent e) {
    if (this.selectedValue == null) {
      dialog.paramList.setSelectedIndex(0);
    } else {
      dialog.paramList.setSelectedValue(this.selectedValue, true);
    }
  }
}
