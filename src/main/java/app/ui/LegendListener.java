/*
 * Holds the owning dialog; every press builds a fresh LegendDialog from that owner and true and
 * shows it, and no dialog is kept between presses.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Opens a new permission legend dialog over the owning dialog on each press.
 */
class LegendListener implements ActionListener
{
	final JDialog owner;

	LegendListener(JDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		new LegendDialog(owner, true).setVisible(true);
	}
}
