/*
 * Opens a single-selection chooser for the owning SaveHtmlDialog. It is limited to directories, or
 * to files that pass HtmlFileFilter, depending on owner.directory. On approval it writes the
 * chosen absolute path into pathField and its tooltip.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

class FileChooserAction implements ActionListener {
    final SaveHtmlDialog owner;

    FileChooserAction(SaveHtmlDialog owner) {
      this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
      JFileChooser chooser = new JFileChooser();

      if (this.owner.directory)
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      else {
        chooser.setFileFilter(new HtmlFileFilter(this.owner));
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      }

      chooser.setMultiSelectionEnabled(false);
      chooser.setMinimumSize(new Dimension(200, 200));
      int i = chooser.showOpenDialog(this.owner);
      // Cancel, close or an error leaves pathField and its tooltip unchanged.
      if (i != JFileChooser.APPROVE_OPTION) return;
      this.owner.pathField.setText(chooser.getSelectedFile().getAbsolutePath());
      this.owner.pathField.setToolTipText(chooser.getSelectedFile().getAbsolutePath());
    }
  }
