/*
 * Drop target used by either a FileChooserPanel or an ImagePanel2. The constructor chosen decides
 * which field is non-null, and drop routes the file by testing pathPanel. A path panel receives
 * the file's path through setPath, which also notifies that panel's listener, while the image
 * panel receives the File itself.
 */
package app.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

/**
 * Takes the first file of a drop: a path panel shows its path, an image panel opens it. Drops
 * that carry no files are rejected.
 */
class FileDropListener extends DropTargetAdapter {
    private final FileChooserPanel pathPanel;
    private final ImagePanel2 imagePanel;

    FileDropListener(FileChooserPanel panel, int side) {
        this.pathPanel = panel;
        this.imagePanel = null;
    }

    FileDropListener(ImagePanel2 panel) {
        this.pathPanel = null;
        this.imagePanel = panel;
    }

    @Override
    public void drop(DropTargetDropEvent event) {
        if (!event.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            event.rejectDrop();
            return;
        }
        event.acceptDrop(DnDConstants.ACTION_LINK);
        try {
            List files = (List) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
            // An empty list is accepted and completed as a success with nothing changed.
            if (!files.isEmpty()) {
                File file = (File) files.get(0);
                if (pathPanel != null)
                    pathPanel.setPath(file.getPath());
                else
                    imagePanel.loadFile(file);
            }
            event.dropComplete(true);
        } catch (Exception e) {
            ErrorLog.log(e);
            event.dropComplete(false);
        }
    }
}
