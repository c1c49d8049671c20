/*
 * Opens a files-only chooser. On approval it puts the chosen file's absolute path into the
 * dialog's command combo, as both the selected item and the tooltip.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

class ProgramFileChooserListener
  implements ActionListener
{
  final OraJobDialog dialog;

  ProgramFileChooserListener(OraJobDialog p1)
  {
    this.dialog = p1;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    JFileChooser chooser = new JFileChooser();

    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // Cancelling or closing the chooser leaves the combo unchanged.
    if (chooser.showDialog(dialog, Messages.get(
        "OraJobDialog.lblSelectProgram", "Select Program"))
      == JFileChooser.APPROVE_OPTION)
    {
      // user approved dialog, set text
      dialog.commandNameCombo.removeActionListener(dialog.commandNameListener);

      // commandNameListener is detached before the path is set and reattached after, so setting
      // the item here does not fire that listener.
      File selectedFile = chooser.getSelectedFile();
      dialog.commandNameCombo.setSelectedItem(selectedFile.getAbsolutePath());
      dialog.commandNameCombo.setToolTipText(
        selectedFile.getAbsolutePath());

      dialog.commandNameCombo.addActionListener(dialog.commandNameListener);
    }
  }
}
