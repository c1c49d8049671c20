/*
 * Keeps step reordering inside OraChainDialog: this listener only stores the dialog it is given
 * and has no state of its own.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to target.moveStepDown(); the event itself is not used.
 */
class OraChainDialogMoveStepDownListener implements ActionListener
{
    /**
     * Fixed at construction; a null dialog would fail only when the first action arrives.
     */
    final OraChainDialog target;

    OraChainDialogMoveStepDownListener(OraChainDialog target)
    {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        target.moveStepDown();
    }
}
