/*
 * Drop handler for one of the two path fields of a FileDiffPanel. A dropped file list fills the
 * chosen side's field and its stored path, and the panel then compares again and refreshes its
 * buttons. targetIndex, set at construction, picks the side.
 */
package app.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

public class FileDiffPanelFileDropHandler extends DropTargetSupport {

  final FileDiffPanel owner;
  /**
   * Only the constructor assigns this, so a handler always serves the same side.
   */
  int targetIndex;

  public FileDiffPanelFileDropHandler(FileDiffPanel owner, int fieldIndex) {
    this.owner = owner;
    this.targetIndex = fieldIndex;
  }

  @Override
  public void drop(DropTargetDropEvent event) {
    try {
      DataFlavor df = DataFlavor.javaFileListFlavor;
      Transferable t = event.getTransferable();

      // Sources other than a DropTarget are left to the base handler.
      if (!(event.getSource() instanceof DropTarget)) {
        super.drop(event);
        return;
      }

      if (event.isDataFlavorSupported(df)) {
        // Only the first file of the dropped list is used.
        event.acceptDrop(DnDConstants.ACTION_LINK);
        // With an empty list, get(0) throws and control jumps to the catch below, so dropComplete
        // is never called for that drop.
        List l = (List) t.getTransferData(df);
        File f = (File) (l.get(0));
        String filename = f.getPath();

        // Index 0 fills the left side; any other value fills the right.
        if (targetIndex == 0) {
          owner.leftField.setText(filename);
          owner.leftPath = filename;
        } else {
          owner.rightField.setText(filename);
          owner.rightPath = filename;
        }

        // Runs only after both the field and the stored path are set.
        owner.compareCurrent();
        owner.updateButtons();

        event.dropComplete(true);
      }
    } catch (Exception e) {
      // Any failure, such as unreadable transfer data, is only printed to standard error; the
      // fields stay as they were.
      e.printStackTrace();
    }
  }

}
