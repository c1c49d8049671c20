/*
 * Action listener that clears the owning ChartPanel's fields through clearFields each time the
 * action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearFieldsActionListener implements ActionListener
{
	final ChartPanel owner;

	ClearFieldsActionListener(ChartPanel chartpanel)
	{
		owner = chartpanel;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.clearFields();
	}
}
