package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that only calls onCancel on its dialog.
 */
class DelegatingActionListener8 implements ActionListener
{
	final CommonSchemaDialog target;

	DelegatingActionListener8(CommonSchemaDialog dialog)
	{
		this.target = dialog;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.target.onCancel();
	}
}
