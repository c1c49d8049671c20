/*
 * Runnable that requests focus for the component given to it. The action passed in is held in
 * ivDelegate alongside the component.
 */
package app.ui;

import javax.swing.JComponent;

class SqlServerAgentActionFocusRequester implements Runnable {

final SqlServerAgentAction ivDelegate;
final JComponent ivC;

SqlServerAgentActionFocusRequester(SqlServerAgentAction delegate, JComponent c)
{
   ivDelegate = delegate;
   ivC = c;  
}

/**
 * Requests focus for the stored component.
 */
public void run()
{
   // requestFocus only asks for focus. The component must be showing and focusable to get it.
   ivC.requestFocus();  
}


}
