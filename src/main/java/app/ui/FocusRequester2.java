package app.ui;

import javax.swing.JComponent;

class FocusRequester2 implements Runnable {

final SqlServerAgentAction ivDelegate;
final JComponent ivC;

FocusRequester2(SqlServerAgentAction delegate, JComponent c)
{
   ivDelegate = delegate;
   ivC = c;  
}

/**
 * Requests focus for the stored component.
 */
public void run()
{
   ivC.requestFocus();  
}


}
