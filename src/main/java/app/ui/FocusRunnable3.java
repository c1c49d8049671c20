package app.ui;

import javax.swing.JComponent;

/**
 * Requests keyboard focus for the stored component each time it runs.
 */
class FocusRunnable3 implements Runnable{
			final JComponent component;
			final DbaToolsServerStatisticsAction owner;

			FocusRunnable3(DbaToolsServerStatisticsAction owner,
						   JComponent component) {
				this.owner = owner;
				this.component = component;
			}

			@Override
			public void run() {
				component.requestFocus();
			}
		}
