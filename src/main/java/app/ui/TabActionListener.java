/*
 * Routes an action to the export dialog by its selected tab: the first tab validates the source,
 * the second starts the export, and any other index, including -1 when no tab is selected, calls
 * goNext.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabActionListener implements ActionListener {

  final ExportDialog owner;

  TabActionListener(ExportDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (owner.tabbedPane.getSelectedIndex() == 0) {
      owner.validateSelectSource();
    } else if (owner.tabbedPane.getSelectedIndex() == 1) {
      owner.startExport();
    } else {
      owner.goNext();
    }
  }
}
