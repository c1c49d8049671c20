/*
 * Runnable wrapping one focus request: the constructor stores a ProcedureDebuggerAction and a
 * JComponent, and run calls requestFocus on that component.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Runnable that focuses the given component. run only touches the component, never the owner.
 */
class ProcedureDebuggerActionFocusRequestTask
    implements Runnable
{

    ProcedureDebuggerActionFocusRequestTask(ProcedureDebuggerAction procedureDebuggerAction, JComponent jcomponent)
    {
        super();
        owner = procedureDebuggerAction;
        component = jcomponent;
    }

    @Override
    public void run()
    {
        component.requestFocus();
    }

    final JComponent component;
    final ProcedureDebuggerAction owner;
}
