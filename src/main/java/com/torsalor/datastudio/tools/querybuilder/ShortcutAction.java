package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action that activates a shortcut through the shortcut bar.
 */
public class ShortcutAction extends AbstractAction {

	ToolItem item;
	final QueryShortcutBar bar;
	
	public ShortcutAction(final QueryShortcutBar bar, ToolItem item) {
		super();
		this.bar = bar;
		
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		// Forwards a new event with the item's button as source, id 0 and command QB_SHORTCUT. The
		// incoming event is not passed on.
		bar.actionPerformed(new ActionEvent(item.getButton(),0,"QB_SHORTCUT")); //$NON-NLS-1$
	}

}
