/*
 * Keeps step reordering inside OraChainDialog: this listener only stores the dialog it is given
 * and has no state of its own.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to target.moveStepUp(); the event itself is not used.
 */
class OraChainDialogMoveStepUpListener implements ActionListener
{
    /**
     * Fixed at construction; a null dialog would fail only when an action arrives.
     */
    final OraChainDialog target;

    OraChainDialogMoveStepUpListener(OraChainDialog target)
    {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        target.moveStepUp();
    }
}
