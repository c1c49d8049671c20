package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that forwards the click to the owning panel's editStep.
 */
class ConfirmClickListener implements ActionListener
{

	ConfirmClickListener(DialogController2 _p)
	{
		owner = _p;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.editStep();
	}

	final DialogController2 owner;
}
