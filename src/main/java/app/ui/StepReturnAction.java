/*
 * Action bound to one ProcedureDebugPanel; the event is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Runs step-return on its debug panel for any action event.
 */
class StepReturnAction extends AbstractAction
{
    final ProcedureDebugPanel target;

    StepReturnAction(ProcedureDebugPanel _target, String _name, Icon _icon)
    {
        // The name and icon go to AbstractAction, which buttons and menus built from this action
        // display.
        super(_name, _icon);
        target = _target;
    }

    public void actionPerformed(ActionEvent e)
    {
        target.doStepReturn();
    }
}
