/*
 * Keeps one tab of a PageDialog in step with a source that fires property changes, copying its
 * enabled state, icon, title and description to the tab at a fixed index.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

class TabPropertySync implements PropertyChangeListener {
	final int index;
	final PageDialog tabbedPane;

	TabPropertySync(PageDialog tabbedPane, int index) {
		this.tabbedPane = tabbedPane;
		this.index = index;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		if ("enabled".equals(e.getPropertyName())) {
			// Only Boolean.TRUE enables the tab; false, null or any other type disables it.
			tabbedPane.tabs.setEnabledAt(index, (Boolean.TRUE.equals(e.getNewValue())));
		} else if ("icon".equals(e.getPropertyName())) {
			tabbedPane.tabs.setIconAt(index, (Icon) e.getNewValue());
		} else if ("title".equals(e.getPropertyName())) {
			tabbedPane.tabs.setTitleAt(index, (String) e.getNewValue());
		} else if ("description".equals(e.getPropertyName())) {
			tabbedPane.tabs.setToolTipTextAt(index, (String) e.getNewValue());
		}
	}
}
