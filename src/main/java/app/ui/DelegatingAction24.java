package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction24 extends AbstractAction {
    final ErDesignerWindow handler;

    DelegatingAction24(ErDesignerWindow handler, String name) {
        super(name);
        this.handler = handler;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Every invocation adds a sheet. The event itself is not used.
        this.handler.addSheet();
    }
}
