/*
 * Keeps a panel's child components in step with the dialog's page list. Pages inserted into the
 * list are added to the panel at the same indices, removed index ranges are removed from the
 * panel, and content-change events are ignored.
 */
package app.ui;

import com.jidesoft.dialog.AbstractDialogPage;

import javax.swing.JPanel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class PageListListener implements ListDataListener {
  final JPanel pagesPanel;
  final PageDialog dialog;

  PageListListener(PageDialog dialog, JPanel pagesPanel) {
    this.dialog = dialog;
    this.pagesPanel = pagesPanel;
  }

  @Override
  public void intervalAdded(ListDataEvent e) {
    // The event's range is inclusive. Adding in ascending order keeps each insert index valid,
    // because the pages before it are already in place.
    for (int i = e.getIndex0(); i <= e.getIndex1(); ++i) {
      AbstractDialogPage page = this.dialog._pageList.getPage(i);
      // The page's component name and its add constraint are both its full title.
      page.setName(page.getFullTitle());
      this.pagesPanel.add(page, page.getFullTitle(), i);
    }
  }

  @Override
  public void intervalRemoved(ListDataEvent e) {
    // Removes from the high index down, so that each removal does not shift the indices still to
    // be removed.
    for (int i = e.getIndex1(); i >= e.getIndex0(); --i) {
      this.pagesPanel.remove(i);
    }
  }

  /**
   * Prints each child's index and component name to standard output.
   */
  private void printComponentNames() {
    for (int i = 0; i < this.pagesPanel.getComponentCount(); ++i)
      System.out.println("" + i + ": " + this.pagesPanel.getComponent(i).getName());
  }

  @Override
  public void contentsChanged(ListDataEvent e)
  {
  }
}
