/*
 * Toggles the owner between its collapsed view and its live view on each click, stopping or
 * restarting the live view, then lays the owner out again.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CollapseClickHandler extends MouseAdapter {
	final MemoryUnits owner;

	CollapseClickHandler(MemoryUnits owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		owner.removeAll();
		owner.collapsed = !owner.collapsed;
		if (owner.collapsed) {
			owner.liveView.stop();
			owner.add(owner.collapsedView);
		} else {
			owner.liveView.start();
			owner.add(owner.liveView);
		}
		owner.validate();
		owner.repaint();
	}
}
