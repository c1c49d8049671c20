/*
 * Action listener bound to one tool item; any action event it receives removes that item from the
 * shortcut bar.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemActionListener implements ActionListener {

	ItemActionListener(QueryShortcutBar shortcut, ToolItem ti) {
		panel = shortcut;
		item = ti;
	}

	public void actionPerformed(ActionEvent actionevent) {
		panel.removeShortcut(item);
	}

	final ToolItem item;
	final QueryShortcutBar panel;
}
