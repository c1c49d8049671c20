package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener5 implements ActionListener
{
    final ChainStepDialog dialog;
    
    DialogActionListener5(final ChainStepDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Any action event, whatever its command, calls refreshObjects on the dialog.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        this.dialog.refreshObjects();
    }
}
