/*
 * Handles the browse button of an OutputFilePanel. It opens a file chooser at the path typed in
 * fileNameField, offers the panel's fileFilter, and writes the chosen file's absolute path back to
 * the field.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

class BrowseButtonListener implements ActionListener {
   final OutputFilePanel panel;

   BrowseButtonListener(OutputFilePanel dlg) {
      this.panel = dlg;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      String currPath = this.panel.fileNameField.getText();
      // An empty field starts the chooser at "c:/".
      if (currPath.length() == 0) {
         currPath = "c:/";
      }

      JFileChooser fc = new JFileChooser(currPath);
      // Added alongside the chooser's default accept-all filter, not in place of it.
      fc.addChoosableFileFilter(this.panel.fileFilter);
      // Cancelling leaves the field's current path unchanged.
      if (fc.showOpenDialog(this.panel.connectionInfo) == JFileChooser.APPROVE_OPTION) {
         File file = fc.getSelectedFile();
         // The path is written to the field only after the user confirms a choice in the chooser.
         this.panel.fileNameField.setText(file.getAbsolutePath());
      }

   }
}
