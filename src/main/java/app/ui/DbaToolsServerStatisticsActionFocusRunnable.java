/*
 * Packages a focus request as a Runnable: the constructor stores the target component together
 * with the DbaToolsServerStatisticsAction that owns it, and run acts only on the component.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Requests keyboard focus for the stored component each time it runs.
 */
class DbaToolsServerStatisticsActionFocusRunnable implements Runnable{
			final JComponent component;
			final DbaToolsServerStatisticsAction owner;

			DbaToolsServerStatisticsActionFocusRunnable(DbaToolsServerStatisticsAction owner,
						   JComponent component) {
				this.owner = owner;
				this.component = component;
			}

			@Override
			public void run() {
				component.requestFocus();
			}
		}
