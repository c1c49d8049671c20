/*
 * Runnable that sets the icon of a named document inside a CloseModeDocumentPane, for a
 * ScriptRunThread owner.
 */
package app.ui;

import javax.swing.Icon;

/*default*/ class DocumentIconUpdater implements Runnable {
	final ScriptRunThread owner;
	final CloseModeDocumentPane editor;
	final String documentName;
	final Icon icon;
	
	DocumentIconUpdater(ScriptRunThread owner, CloseModeDocumentPane editor, String documentName, Icon icon) {
		this.owner = owner;
		
		this.editor = editor;
		this.documentName = documentName;
		this.icon = icon;
	}
	
	public void run() {
		try {
			// Any exception from looking up the document or setting its icon is swallowed, and the
			// task ends without effect.
			editor.getDocument(documentName).setIcon(icon);
		} catch (Exception e) {
			return;
		}
	}
}
