/*
 * Property change listener that calls the chart dialog's deferInitialization for every event,
 * whatever property it names; old and new values are not read.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes the chart dialog's preview whenever a property of its series table changes.
 */
class PropertyRefreshListener implements PropertyChangeListener {
	final ChartOptionDialog owner;

	PropertyRefreshListener(ChartOptionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		owner.deferInitialization();
	}
}
