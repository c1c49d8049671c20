/*
 * Swing action that starts a new file through the documentManager of its DiagramEditor; the field
 * is read at each firing, so a manager set later is the one used.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DiagramEditorNewFileAction extends AbstractAction
{
    final DiagramEditor host;
    
    DiagramEditorNewFileAction(final DiagramEditor editor, final String name) {
        super(name);
        this.host = editor;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        // The event is ignored; the action always forwards to the host's document manager.
        this.host.documentManager.newFile();
    }
}
