// Stand-in for JIDE's IDocumentPane (a pane of tabbed documents), written from this project's callers.
package com.jidesoft.document;

/**
 * JIDE's IDocumentPane declares many more methods.
 */
public interface IDocumentPane {
    String[] getDocumentNames();
    DocumentComponent getDocument(String name);
    void setActiveDocument(String name);
}
