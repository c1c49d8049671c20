/*
 * Mouse handling for the owner panel's table. A popup trigger on release shows the panel's popup
 * menu. A double-click with exactly one selected row selects that row's line range in the context.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableMouseListener
  extends MouseAdapter
{
  final ProfilePanel owner;
  
  TableMouseListener(ProfilePanel owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void mouseReleased(MouseEvent event)
  {
    if (PlatformUtils.isPopupTrigger(event)) {
      this.owner.buildPopupMenu().show(event.getComponent(), event.getX(), event.getY());
    }
  }
  
  @Override
  public void mouseClicked(MouseEvent e)
  {
    int clickCount = e.getClickCount();
    if ((clickCount == 2) && (this.owner.table.getSelectedRowCount() == 1))
    {
      // The view row is mapped to the model row before its range is looked up.
      int row = this.owner.table.getActualRowAt(this.owner.table.getSelectedRow());
      LineRange lineRange = this.owner.tableModel.getLineRange(row);
      // The end line is passed reduced by one, so a range ending at 13 is passed as 12.
      this.owner.context.selectLines(lineRange.getFile(), lineRange.getStartLine(), lineRange.getEndLine() - 1);
    }
  }
}
