/*
 * Action listener that clears the search fields of the history dialog it was built with, whatever
 * the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener implements ActionListener
{
	OwnerActionListener(HistoryDialog _target)
	{
		target = _target;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		target.clearSearchFields();
	}
	final HistoryDialog target;
}
