/*
 * Handles drops onto a component. When the event comes from a DropTarget and carries a file list,
 * it accepts the drop as a link and logs the first file. Drops from other sources go to the
 * inherited drop handling.
 */
package app.ui;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

public class FileDropHandler extends DropTargetSupport {
	Component targetComponent;
	int dropIndex;
	final DiffHost owner;

	/**
	 * Constructs a new FileDropHandler, which is used to accept files dropped on a component.
	 */
	public FileDropHandler(DiffHost pnl, DiffHost p, Component targetComponent, int index) {
		super();
		// Only the first DiffHost argument is kept as the owner.
		owner = pnl;
		this.targetComponent = targetComponent;
		this.dropIndex = index;
	}

	/**
	 * A user drops a set of files onto the model.
	 */
	public void drop(DropTargetDropEvent evt) {

		try {
			DataFlavor fileListFlavor = DataFlavor.javaFileListFlavor;
			DataFlavor stringFlavor = DataFlavor.stringFlavor;
			Transferable transData = evt.getTransferable();

			Object source;
			if ((source = evt.getSource()) instanceof DropTarget) {
				// A DropTarget drop without a file list is neither accepted nor rejected here.
				if (evt.isDataFlavorSupported(fileListFlavor)) {
					evt.acceptDrop(DnDConstants.ACTION_LINK);
					List fileList = (List) transData.getTransferData(fileListFlavor);
					// An empty list throws at this call, and the catch below logs the exception.
					File file0 = (File) fileList.get(0);
					DiffHost.log.print(file0);
				}
			} else {
				super.drop(evt);
			}
		} catch (Exception e) {
			DiffHost.log.error(e);
		}
	}
}
