/*
 * Mirrors changes in the owner's _pageList into a DefaultListModel shown by a JList. Added and
 * removed intervals are copied index for index, and a whole-list contents change moves the list
 * selection to the current page.
 */
package app.ui;

import com.jidesoft.dialog.AbstractDialogPage;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class PageListSyncListener implements ListDataListener
{
  final DefaultListModel listModel;
  final JList list;
  final PageDialog owner;

  /**
   * Constructor for PageListSyncListener.
   * 
   * @param owner
   * @param listModel
   * @param list
   */
  PageListSyncListener(PageDialog owner, DefaultListModel listModel, JList list)
  {
    this.owner = owner;
    this.listModel = listModel;
    this.list = list;
  }

  /**
   * @see javax.swing.event.ListDataListener#intervalAdded(ListDataEvent)
   */
  @Override
  public void intervalAdded(ListDataEvent e)
  {
    for (int i = e.getIndex0(); i <= e.getIndex1(); i++)
    {
      AbstractDialogPage page = owner._pageList.getPage(i);
      listModel.add(i, page);
    }
  }

  /**
   * @see javax.swing.event.ListDataListener#intervalRemoved(ListDataEvent)
   */
  @Override
  public void intervalRemoved(ListDataEvent e)
  {
    // Removes from the highest index down so earlier removals do not shift indices still to be
    // removed; removing 2..4 deletes 4, then 3, then 2.
    for (int i = e.getIndex1(); i >= e.getIndex0(); i--)
    {
      listModel.remove(i);
    }
  }

  /**
   * @see javax.swing.event.ListDataListener#contentsChanged(ListDataEvent)
   */
  @Override
  public void contentsChanged(ListDataEvent e)
  {
    // Only a whole-list change, with both indices -1, and a current page present resyncs the
    // selection.
    if (e.getIndex0() == -1 && e.getIndex1() == -1 && e.getType() == ListDataEvent.CONTENTS_CHANGED && owner._pageList.getCurrentPage() != null)
    {
      int index = owner._pageList.getPageIndexByFullTitle(owner._pageList.getCurrentPage().getTitle());
      list.setSelectedIndex(index);
    }
  }
}
