package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder9 implements ActionListener
{
    final FindReplaceDialog dialog;
    
    ActionForwarder9(final FindReplaceDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // Every action event from the source triggers the dialog's replace step.
        this.dialog.onReplace();
    }
}
