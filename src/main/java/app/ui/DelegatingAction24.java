package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction24 extends AbstractAction {
    final DiagramEditor handler;

    DelegatingAction24(DiagramEditor handler, String name) {
        super(name);
        this.handler = handler;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Every invocation adds a sheet. The event itself is not used.
        this.handler.addSheet();
    }
}
