/*
 * Reapplies the SGA manager panel's filters, passing 0 to applyFilters, and then saves its
 * settings whenever a user filter item becomes selected.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SGAManagerPanelUserFilterListener implements ItemListener{
			final SGAManagerPanel owner;
			SGAManagerPanelUserFilterListener(SGAManagerPanel owner) {
				this.owner = owner;
			}
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED acts, so one selection change refreshes and saves once rather than
				// also on the paired DESELECTED event.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					this.owner.applyFilters(0);
					this.owner.saveSettings();
				}
			}
		}
