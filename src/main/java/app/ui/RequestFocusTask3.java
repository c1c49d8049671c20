package app.ui;

import javax.swing.JComponent;

/**
 * Runnable that focuses the given component. run only touches the component, never the owner.
 */
class RequestFocusTask3
    implements Runnable
{

    RequestFocusTask3(ProcedureDebuggerAction procedureDebuggerAction, JComponent jcomponent)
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
