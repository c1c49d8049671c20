/*
 * Panel for the memory monitor. It holds a MemoryUsageGraph and a one-line label showing used and
 * total heap. The graph gets a StartStopMouseListener, while the panel and the label share one
 * CollapseClickHandler built on this panel.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

/**
 * The memory monitor's content: the live graph, which a click stops and restarts, or, collapsed,
 * one line of text. A click on the panel's edge or on that line switches between the two.
 */
class MemoryUnits extends JPanel {
	final MemoryUsageGraph graph = new MemoryUsageGraph();
	/**
	 * liveView is the same object as graph, held under a second name.
	 */
	final MemoryUsageGraph liveView = graph;
	final JLabel collapsedView = new JLabel();
	boolean collapsed = false;
	/** Refreshes the collapsed line once a second. */
	final Timer refreshTimer;

	MemoryUnits() {
		super(new BorderLayout());
		setBorder(new EmptyBorder(5, 5, 5, 5));
		graph.addMouseListener(new StartStopMouseListener(graph, this));
		CollapseClickHandler collapser = new CollapseClickHandler(this);
		addMouseListener(collapser);
		collapsedView.addMouseListener(collapser);
		add(liveView);
		// The timer fires on the Swing thread every second and rewrites the label whether or not
		// the label is shown.
		refreshTimer = new Timer(1000, e -> updateText());
		refreshTimer.start();
		// Called once directly so the label has text before the first tick.
		updateText();
	}

	private void updateText() {
		Runtime rt = Runtime.getRuntime();
		collapsedView.setText(Messages.get("MemoryDialog.Label-Used", "Memory used: ")
			+ MemoryUsageGraph.megabytes(rt.totalMemory() - rt.freeMemory()) + " / "
			+ MemoryUsageGraph.megabytes(rt.totalMemory()));
	}
}
