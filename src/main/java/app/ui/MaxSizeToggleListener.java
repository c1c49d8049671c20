/*
 * Keeps the dialog's maximum-size field and unit combo enabled only while valueRadio is selected,
 * and disables both otherwise.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MaxSizeToggleListener implements ActionListener
{
  final DatafileDialog dialog;

  MaxSizeToggleListener(DatafileDialog p1)
  {
    this.dialog = p1;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The radio is read when the event fires, so this listener can serve every button that changes
    // the choice.
    if (dialog.valueRadio.isSelected())
    {
      dialog.maxSizeField.setEnabled(true);
      dialog.maxSizeUnitCombo.setEnabled(true);
    }
    else
    {
      dialog.maxSizeField.setEnabled(false);
      dialog.maxSizeUnitCombo.setEnabled(false);
    }
  }
}
