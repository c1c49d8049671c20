/*
 * On each resize event, copies the current size of the charts panel's parent into the panel's
 * preferred size.
 */
package app.ui;

import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

/**
 * Keeps the SGA charts panel as large as the visible part of its scroll pane when the panel is
 * resized, so the pie charts grow and shrink with it.
 */
class ResizeListener extends ComponentAdapter {
	final SGAManagerPanel owner;
	final JPanel charts;

	ResizeListener(SGAManagerPanel owner, JPanel charts) {
		this.owner = owner;
		this.charts = charts;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// With no parent yet, the event is ignored; a 400 by 300 parent sets the preferred size to
		// 400 by 300, and revalidate lays the panel out again.
		Container view = charts.getParent();
		if (view != null) {
			charts.setPreferredSize(view.getSize());
			charts.revalidate();
		}
	}
}
