package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action that always routes to the owner's cancel handler.
 */
class ActionDelegate2
extends AbstractAction {

    final CheckedOwner delegate;

    ActionDelegate2(CheckedOwner checkedowner, String s) {
        super(s);
        delegate = checkedowner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        delegate.onCancel();
    }
}
