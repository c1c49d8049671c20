/*
 * Cancel button for a dialog with two modes: while in PERFORM mode it steps back to SELECT mode,
 * and while in SELECT mode it closes the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PerformOrCloseAction
    extends AbstractAction {
    final DirDiffDialog owner;
    PerformOrCloseAction(DirDiffDialog owner) {
        super(ButtonStrings.CANCEL);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        switch (this.owner.state) {
            case PERFORM:
                this.owner.state = StatementMode.SELECT;
                break;
            case SELECT:
                this.owner.dispose();
                break;
        }
    }
}
