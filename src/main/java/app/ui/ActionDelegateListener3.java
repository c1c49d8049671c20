package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegateListener3 implements ActionListener {

    final TableDialog2 handler;

    ActionDelegateListener3(TableDialog2 h) {
        this.handler = h;
    }

    public void actionPerformed(ActionEvent e) {
        // Any action event closes the handler, whatever its command.
        handler.closeDialog();
    }
}
