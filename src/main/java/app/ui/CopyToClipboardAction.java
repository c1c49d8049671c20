/*
 * Context-menu action that copies the selected schema tree node's URL to the system clipboard as
 * plain text.
 */
package app.ui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

final class CopyToClipboardAction extends NodeAction {

	CopyToClipboardAction(SchemaTree2 tree, String text) {
		super(tree, text);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Copies the selected node's URL.
		String text = this.getSelectedNode().getUrl().toString();
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		StringSelection data = new StringSelection(text);
		// A null owner means no callback when another program later takes over the clipboard.
		clipboard.setContents(data, null);
	}

}
