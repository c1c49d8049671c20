/*
 * Holds one DiagramEditor and a label; each firing reads the editor's documentManager field anew
 * and calls its open.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that opens a document through the main window's document manager.
 */
class DiagramEditorOpenAction extends AbstractAction {
    final DiagramEditor host;

    DiagramEditorOpenAction(final DiagramEditor mainWindow, final String name) {
        super(name);
        host = mainWindow;
    }

    @Override
  public void actionPerformed(final ActionEvent ae) {
        host.documentManager.open();
  }

}
