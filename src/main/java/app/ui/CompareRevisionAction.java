/*
 * Named action with an icon that reads two revision numbers from the history panel's log model and
 * asks the panel to diff them; the selection it uses is fixed when the action is built.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Compares the two selected revisions of the history, the older one against the newer one.
 */
class CompareRevisionAction extends AbstractAction
{
  final SelectionState entry;
  final SvnHistoryPanel panel;

  CompareRevisionAction(final SvnHistoryPanel panel, String text, Icon icon, SelectionState entry)
  {
    super(text, icon);
    this.panel = panel;
    this.entry = entry;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Each selected row is mapped through logScroll to the model row before its entry is read.
    long rev1 = panel.logModel.getEntryAt(panel.logScroll.getActualRowAt(entry.selectedRows[0])).getRevision();
    // selectedRows must hold at least two indices, or these reads throw
    // ArrayIndexOutOfBoundsException.
    long rev2 = panel.logModel.getEntryAt(panel.logScroll.getActualRowAt(entry.selectedRows[1])).getRevision();
    // Ordering by number ignores selection order: revisions 42 and 17 give older 17 and newer 42
    // either way.
    long older = Math.min(rev1, rev2);
    long newer = Math.max(rev1, rev2);
    // Files use compareRevisionRange, everything else compareRevisions, as for Show Changes.
    if (entry.isFile)
    {
      panel.compareRevisionRange(older, newer);
    } else
    {
      panel.compareRevisions(older, newer);
    }
  }
}
