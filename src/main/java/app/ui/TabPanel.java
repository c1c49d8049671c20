/*
 * Contract for a tab's content: its title, whether it is editable, its Swing component, an
 * associated action and a refresh call.
 */
package app.ui;

import javax.swing.Action;
import javax.swing.JComponent;

public abstract interface TabPanel
{
	public abstract boolean isEditable();

	public abstract String getTitle();

	public abstract JComponent getComponent();

	public abstract Action getAction();

	public abstract void refresh();
}
