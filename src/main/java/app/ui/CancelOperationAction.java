/*
 * Swing action labelled with the given text; each activation calls cancelOperation on the panel
 * passed in.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelOperationAction extends AbstractAction {

    final ResultsDiffPanel owner;

    CancelOperationAction(ResultsDiffPanel parent, String n) {
        super(n);
        this.owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.cancelOperation();
    }
}
