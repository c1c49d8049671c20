/*
 * Runs the search-files dialog's sync each time the attached control fires an action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchFilesSyncListener implements ActionListener {

  SearchFilesSyncListener(SearchFilesDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.sync();
  }

  final SearchFilesDialog owner;

}
