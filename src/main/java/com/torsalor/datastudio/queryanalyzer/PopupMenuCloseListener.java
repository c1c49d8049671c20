/*
 * Schedules a refresh of the query panel bar each time a popup menu is about to hide. The cancel
 * and show callbacks do nothing.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupMenuCloseListener implements PopupMenuListener {
	final QueryPanelBar owner;

	PopupMenuCloseListener(QueryPanelBar bar) {
		owner = bar;
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent popupMenuEvent) {
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent popupMenuEvent) {
		owner.scheduleRefresh();
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent popupMenuEvent) {
	}
}
