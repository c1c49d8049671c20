package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OwnerAction3 extends AbstractAction {

    final OptionsDialog owner;

    OwnerAction3(OptionsDialog owner, String title) {
        super(title);
        this.owner = owner;
    }

    /**
     * Always runs the owner's cancel handler, whatever the action's title.
     */
    public void actionPerformed(ActionEvent e) {
        owner.onCancel();
    }

}
