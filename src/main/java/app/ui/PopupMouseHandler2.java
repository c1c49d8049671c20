package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseHandler2 extends MouseAdapter
{
   final TableCellAggregator owner;

   PopupMouseHandler2(TableCellAggregator editor)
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
