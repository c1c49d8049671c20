/*
 * Shows the grid table's context menu at the mouse position. Both press and release are checked
 * because platforms differ in which event reports the popup trigger, and createPopupMenu is called
 * again on each trigger.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupTriggerListener extends MouseAdapter {

	PopupTriggerListener(QueryGridTable table) {
		owner = table;
	}

	public void mousePressed(MouseEvent mouseevent) {
		showMenu(mouseevent);
	}

	public void mouseReleased(MouseEvent mouseevent) {
		showMenu(mouseevent);
	}

	private void showMenu(MouseEvent mouseevent) {
		if (mouseevent.isPopupTrigger())
			owner.createPopupMenu().show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
	}

	final QueryGridTable owner;
}
