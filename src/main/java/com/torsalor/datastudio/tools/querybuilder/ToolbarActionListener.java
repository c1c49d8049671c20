/*
 * Listener bound to one shortcut item; on any action it calls the bar's moveShortcut for that item
 * with the fixed argument 4.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener implements ActionListener {

	final ToolItem item;
	final QueryShortcutBar bar;
	
	ToolbarActionListener( final QueryShortcutBar bar, final ToolItem item) {
		this.bar = bar;
		this.item = item;
	}
	
	public void actionPerformed( final ActionEvent e) {
		bar.moveShortcut(item, 4);
	}
	
}
