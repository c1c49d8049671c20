/*
 * A copy action that uses the source component's TransferHandler to export onto the system
 * clipboard. It then notifies the shared clipboard history.
 */
package com.torsalor.datastudio.mainframe;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.UIManager;

import app.ui.ClipboardAction;

/**
 * The copy action of text components: exports the selection to the system clipboard and records
 * it in the clipboard history. It also takes the keystrokes of the editor's copy-line action.
 */
class RtfCopyLineClipboardAction extends ClipboardAction {

    RtfCopyLineClipboardAction() {
        super(COPY);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        // Events from anything that is not a JComponent have no TransferHandler to use, so they
        // are ignored silently.
        if (!(src instanceof JComponent)) {
            return;
        }
        JComponent source = (JComponent) src;
        TransferHandler transferHandler = source.getTransferHandler();
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        try {
            if (clipboard != null && transferHandler != null) {
                transferHandler.exportToClipboard(source, clipboard, TransferHandler.COPY);
                // The history is told only after the export returns without throwing. A missing
                // clipboard or handler skips both steps.
                ClipboardHistory.getInstance().copy();
            }
        } catch (Exception ex) {
            // Any exception from the export or from the history ends here as look-and-feel error
            // feedback on the source. Nothing is rethrown.
            UIManager.getLookAndFeel().provideErrorFeedback(source);
        }
    }
}
