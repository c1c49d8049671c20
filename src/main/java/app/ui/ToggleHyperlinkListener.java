/*
 * Flips the target chart panel between chart and non-chart display each time a hyperlink is
 * activated; other hyperlink event types are ignored.
 */
package app.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class ToggleHyperlinkListener
		implements HyperlinkListener {
	ToggleHyperlinkListener(ChartPanel target) {
		this.toggleTarget = target;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			toggleTarget.setUseChart(!toggleTarget.isUseChart());
	}

	final ChartPanel toggleTarget;
}
