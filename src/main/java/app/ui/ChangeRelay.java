/*
 * Forwards each Swing change event to the agent panel so that it redraws its toolbar.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeRelay implements ChangeListener
{
    final AgentPanel _panel;
    
	ChangeRelay(AgentPanel p)
    {
        _panel = p;
    }

	public void stateChanged(ChangeEvent e) 
    {
        _panel.updateToolBar();
    }
}
