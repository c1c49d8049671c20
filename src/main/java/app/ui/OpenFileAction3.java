package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that opens a document through the main window's document manager.
 */
class OpenFileAction3 extends AbstractAction {
    final DiagramEditor host;

    OpenFileAction3(final DiagramEditor mainWindow, final String name) {
        super(name);
        host = mainWindow;
    }

    @Override
  public void actionPerformed(final ActionEvent ae) {
        host.documentManager.open();
  }

}
