package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction22 extends AbstractAction
{
    final DiagramEditor host;
    
    DelegatingAction22(final DiagramEditor editor, final String name) {
        super(name);
        this.host = editor;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        // The event is ignored; the action always forwards to the host's document manager.
        this.host.documentManager.newFile();
    }
}
