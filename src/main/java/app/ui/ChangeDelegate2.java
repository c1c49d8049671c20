package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeDelegate2 implements ChangeListener {
    final InstanceManagerPanel2 panel;
    
    ChangeDelegate2(final InstanceManagerPanel2 panel) {
        this.panel = panel;
    }
    
    @Override
    public void stateChanged(final ChangeEvent changeEvent) {
    	// Any state change refreshes the toolbar. The event's contents are ignored.
    	this.panel.updateToolBar();
    }
}
