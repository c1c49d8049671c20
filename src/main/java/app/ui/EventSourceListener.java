/*
 * Action listener tied to a TableDataEditor; its constructor is private, so only code inside this
 * class can create one.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventSourceListener
implements ActionListener
{
	final TableDataEditor target;

	private EventSourceListener(TableDataEditor owner)
	{
		super();

		this.target = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		e.getSource();
	}
}
