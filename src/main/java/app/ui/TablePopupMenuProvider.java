/*
 * Gives a table the same prebuilt popup menu wherever the user clicks. The pointer position is
 * ignored, and the owner panel is only stored.
 */
package app.ui;

import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

class TablePopupMenuProvider extends TablePopupHandler3
{
   final JPopupMenu popupMenu;
   final DataTablePanel owner;


   TablePopupMenuProvider(DataTablePanel owner, JTable table, JPopupMenu popupMenu)
   {
      super(table);
      this.owner = owner;
      this.popupMenu = popupMenu;
   }

   @Override
   public JPopupMenu createPopupMenu(Point pointer)
   {
      return popupMenu;
   }
}
