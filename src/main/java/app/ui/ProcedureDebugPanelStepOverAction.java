/*
 * Label and icon from the constructor go to AbstractAction; the target panel is stored once and
 * final, so every firing reaches the same panel.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that forwards every activation to the panel's doStepOver; the event itself is ignored.
 */
class ProcedureDebugPanelStepOverAction
extends 
AbstractAction
{
    final ProcedureDebugPanel target;
    
    ProcedureDebugPanelStepOverAction(ProcedureDebugPanel _target, String _name, Icon _icon)
    {
        super(_name, _icon);
        target = _target;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        target.doStepOver();
    }
}
