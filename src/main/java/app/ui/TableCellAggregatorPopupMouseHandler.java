/*
 * Shows the aggregator's popup menu over its label when a mouse release is the platform's popup
 * trigger, placing it at the event's coordinates taken against the label.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableCellAggregatorPopupMouseHandler extends MouseAdapter
{
   final TableCellAggregator owner;

   TableCellAggregatorPopupMouseHandler(TableCellAggregator editor)
   {
      owner = editor;
   }

   @Override
   public void mouseReleased(MouseEvent ev)
   {
      if (PlatformUtils.isPopupTrigger(ev))
      {
         owner.popupMenu.show(owner.label, ev.getX(), ev.getY());
      }
   }
}
