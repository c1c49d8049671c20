/*
 * Swing action that cuts or pastes on the component that fired it, using that component's
 * TransferHandler and the system clipboard. The action's NAME picks the operation, and only cut
 * and paste do anything. Cut exports with MOVE and then calls ClipboardHistory.copy. Paste reads
 * the clipboard contents and imports them into the source component.
 */
package app.ui;

import com.torsalor.datastudio.mainframe.ClipboardHistory;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.UIManager;

public class ClipboardAction extends AbstractAction {
 /** Cut action command */     public static final String CUT   = "cut";
 /** Copy action command */    public static final String COPY  = "copy";
 /** Paste action command */   public static final String PASTE = "paste";

	public ClipboardAction(String name) {
		super(name);
	}

	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (!(src instanceof JComponent)) {
			return;
		}
		JComponent source = (JComponent) src;
		TransferHandler transferHandler = source.getTransferHandler();
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		String name = (String) getValue(NAME);
		Transferable tr = null;
		try {
			if (clipboard != null && transferHandler != null) {
				 if (name != null) {
				 	if (CUT.equals(name)) {
						transferHandler.exportToClipboard(source, clipboard, TransferHandler.MOVE);
						ClipboardHistory.getInstance().copy();
				 	} else if (PASTE.equals(name)) {
				  	tr = clipboard.getContents(null);
				 	}
				}
			}
		} catch (Exception ex) {
			// Any exception during export or read gives the look-and-feel's error feedback on the
			// source and skips the import.
			UIManager.getLookAndFeel().provideErrorFeedback(source);
			return;
		}
		// tr is only set on the paste path, which required a non-null transferHandler, so the
		// import has a handler to use.
		if (tr != null) {
			transferHandler.importData(source, tr);
		}
	}

}
