/*
 * Replaces a document tab's popup menu. It activates the document named in the call first, so that
 * document is the active one when an action runs. Then it clears the menu and adds the add sheet
 * and rename sheet actions, a separator, and the delete sheet action.
 */
package app.ui;

import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.IDocumentPane;
import com.jidesoft.document.PopupMenuCustomizer;

import javax.swing.JPopupMenu;

class DocumentPopupCustomizer implements PopupMenuCustomizer {
	final DiagramEditor owner;

	DocumentPopupCustomizer(DiagramEditor owner) {
		this.owner = owner;
	}

	public void customizePopupMenu(JPopupMenu menu, IDocumentPane pane,
			String documentName, IDocumentGroup group, boolean floating) {
		this.owner.documentPane.setActiveDocument(documentName);
		menu.removeAll();
		menu.add(this.owner.addSheetAction);
		menu.add(this.owner.renameSheetAction);
		menu.addSeparator();
		menu.add(this.owner.deleteSheetAction);
	}
}
