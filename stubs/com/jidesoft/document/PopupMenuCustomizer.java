// Stand-in for JIDE's document PopupMenuCustomizer (adjusts a document tab's context menu), written from this project's callers.
package com.jidesoft.document;

import javax.swing.JPopupMenu;

public interface PopupMenuCustomizer {
    /** onTab is true when the menu is opened on a document's tab. */
    void customizePopupMenu(JPopupMenu menu, IDocumentPane pane, String documentName, IDocumentGroup group, boolean onTab);
}
