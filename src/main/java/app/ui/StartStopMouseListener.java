/*
 * Toggles the memory graph on each mouse click: it starts the graph when it has no worker and
 * stops it otherwise.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StartStopMouseListener extends MouseAdapter {
	final MemoryUsageGraph monitor;
	final MemoryUnits owner;

	StartStopMouseListener(MemoryUsageGraph monitor, MemoryUnits owner) {
		this.monitor = monitor;
		this.owner = owner;
	}

    @Override
	public void mouseClicked(MouseEvent event) {
		// A null worker is the sign that the graph is stopped.
		if (monitor.worker == null) {
			monitor.start();
		} else {
			monitor.stop();
		}
	}
}
