/*
 * Compares the first selected log row's revision with the revision just before it, by range for
 * files and by revision otherwise.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class RevisionCompareAction extends AbstractAction
{
  final SelectionState entry;
  final SvnHistoryPanel panel;

  RevisionCompareAction(final SvnHistoryPanel panel, String text, Icon icon, SelectionState entry)
  {
    super(text, icon);
    this.panel = panel;
    this.entry = entry;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The view row is mapped through logScroll to the model row first.
    long rev = panel.logModel.getEntryAt(panel.logScroll.getActualRowAt(entry.selectedRows[0])).getRevision();
    long prevRev = rev - 1;
    if (entry.isFile)
    {
      panel.compareRevisionRange(prevRev,rev);
    } else
    {
      panel.compareRevisions(prevRev,rev);
    }
  }
}
