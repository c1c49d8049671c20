/*
 * Swing action behind the dialog's Search button, which is also the default button, so Enter
 * starts a search as well.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that starts a search in the owning dialog.
 */
class SearchFilesDialogSearchAction extends AbstractAction {
  final SearchFilesDialog owner;

  SearchFilesDialogSearchAction(SearchFilesDialog dialog, String str) {
    super(str);
    this.owner = dialog;
  }

  /**
   * Each trigger starts a fresh search; startSearch interrupts any running one.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    this.owner.startSearch();
  }
}
