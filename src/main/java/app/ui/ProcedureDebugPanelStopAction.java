/*
 * Holds one ProcedureDebugPanel in owner, set in the constructor; the action stops nothing itself
 * and leaves all work to the panel's doStop.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action whose label and icon come from the constructor. Triggering it calls doStop on the owning
 * panel.
 */
class ProcedureDebugPanelStopAction extends AbstractAction
{

    final ProcedureDebugPanel owner;

    ProcedureDebugPanelStopAction(ProcedureDebugPanel panel, String str, Icon icon)
    {
        super(str, icon);
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        owner.doStop();
    }
}
