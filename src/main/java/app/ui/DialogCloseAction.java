/*
 * A Swing action that closes a multi-page dialog: it sets the dialog result to 0, hides the
 * dialog, then disposes it to release its window resources.
 */
package app.ui;

import com.jidesoft.dialog.MultiplePageDialog;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogCloseAction extends AbstractAction
{
    final MultiplePageDialog dialog;
    
    DialogCloseAction(final MultiplePageDialog dialog, final String name) {
        super(name);
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        this.dialog.setDialogResult(0);
        this.dialog.setVisible(false);
        this.dialog.dispose();
    }
}
