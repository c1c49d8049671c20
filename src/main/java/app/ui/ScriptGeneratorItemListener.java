package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// Reloads the object list when an item gets selected
class ScriptGeneratorItemListener implements ItemListener
{
	final ScriptGeneratorDialog _parent;
	
	ScriptGeneratorItemListener(ScriptGeneratorDialog parent) 
	{ 
		_parent = parent; 
	}

	public void itemStateChanged(ItemEvent event) 
	{ 
		// Only the SELECTED half of a change reloads, so switching items reloads once and not
		// twice.
		if (event.getStateChange() == ItemEvent.SELECTED)
			_parent.reloadObjectList(); 
	}
}
