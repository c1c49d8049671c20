/*
 * Drop listener for one chart target type: string drops are accepted as links and passed to the
 * ChartPanel, and all other drops are rejected.
 */
package app.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Takes a field name dropped as a string onto one of the chart's field menus and selects it for
 * that menu's target, as choosing it from the menu does.
 */
class StringDropTarget extends DropTargetAdapter {
   final ChartPanel owner;
   final DataSelection targetType;

   StringDropTarget(ChartPanel owner, DataSelection targetType) {
      this.owner = owner;
      this.targetType = targetType;
   }

   public void drop(DropTargetDropEvent e) {
      if (!e.isDataFlavorSupported(DataFlavor.stringFlavor)) {
         e.rejectDrop();
         return;
      }
      // The drop is accepted before the data is read, so every accepted drop must end with
      // dropComplete.
      e.acceptDrop(DnDConstants.ACTION_LINK);
      try {
         String fieldName = (String) e.getTransferable().getTransferData(DataFlavor.stringFlavor);
         owner.setFieldSelection(targetType, fieldName);
         e.dropComplete(true);
      } catch (Exception ex) {
         // Any failure, including a transfer that is not a String, reports the drop as failed.
         e.dropComplete(false);
      }
   }
}
