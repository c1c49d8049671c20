/*
 * Action listener that forwards every click to editStep on the OraChainDialog given at
 * construction, ignoring the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmClickListener implements ActionListener
{

	ConfirmClickListener(OraChainDialog _p)
	{
		owner = _p;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.editStep();
	}

	final OraChainDialog owner;
}
