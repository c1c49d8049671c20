/*
 * Browse-button handler for FileChooserPanel: it chooses the starting path and opens the panel's
 * chooser there.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileChooserPanelApplyTextListener implements ActionListener {

  final FileChooserPanel host;

  FileChooserPanelApplyTextListener(final FileChooserPanel host) {
    this.host = host;
  }

  /**
   * An empty field falls back to the paired panel's path. The text is not trimmed, so spaces alone
   * count as a path.
   */
  public void actionPerformed(final ActionEvent event) {
    String path = host.pathField.getText();
    if (path.equals("")) {
      // pairedPanel must already be set, or this throws a NullPointerException; an empty paired
      // path is passed on as it is.
      path = host.pairedPanel.getPath();
    }
    host.chooseFile(path);
  }
}
