/*
 * Sends chart field menu clicks back to the owning ChartPanel for one data selection. A check box
 * item sets the field from its action command. A plain item whose text is a placeholder resets the
 * field menu and fires an update.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

class MenuItemActionListener implements ActionListener
{
	final DataSelection item;

	final ChartPanel owner;

	MenuItemActionListener(ChartPanel chartPanel, DataSelection selection)
	{
		this.owner = chartPanel;
		this.item = selection;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		// This test comes first because JCheckBoxMenuItem is itself a JMenuItem.
		if (ev.getSource() instanceof JCheckBoxMenuItem)
		{
			owner.setFieldSelection(item, ev.getActionCommand());
		}
		else if (ev.getSource() instanceof JMenuItem)
		{
			String text = ((JMenuItem) ev.getSource()).getText();

			// Choosing a placeholder entry resets the field menu
			if (text.equals(ChartPanel.rowPlaceholder) || text.equals(ChartPanel.dataPlaceholder))
			{
				owner.resetFieldMenu(item);
				owner.fireUpdate();
			}
		}
	}
}
