/*
 * Table model for log rows that reports a fixed Java type for each of eleven columns and notifies
 * one registered listener whenever update is called.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

public class LogTableModel extends RowListTableModel  
{
	private ActionListener listener = null;

	public LogTableModel(String[] columnNames, ArrayList rowList)
	{
		super(columnNames, rowList);
	}

	/**
	 * Columns 0 and 1 are timestamps, 3 is Integer, 5 is Long, 10 is BigDecimal, and the rest up
	 * to 9 are String; any other index, including a negative one, gets Object.
	 */
	public Class<?> getColumnClass(int col)
	{
		if (col == 0)
		{
			return Timestamp.class;
		}
		else if (col == 1)
		{
			return Timestamp.class;
		}
		else if (col == 2)
		{
			return String.class;
		}
		else if (col == 3)
		{
			return Integer.class;
		}
		else if (col == 4)
		{
			return String.class;
		}
		else if (col == 5)
		{
			return Long.class;
		}
		else if (col == 6)
		{
			return String.class;
		}
		else if (col == 7)
		{
			return String.class;
		}
		else if (col == 8)
		{
			return String.class;
		}
		else if (col == 9)
		{
			return String.class;
		}
		else if (col == 10)
		{
			return BigDecimal.class;
		}
		else
		{
			return Object.class;
		}
	}

	public void update()
	{
		// With no listener set, update does nothing; the event it sends uses id 0 and the command
		// "UPDATE".
		if (listener != null)
			listener.actionPerformed(new ActionEvent(this, 0, "UPDATE"));
	}

	/**
	 * Only one listener is kept: each call replaces the previous one, and passing null turns
	 * notification off.
	 */
	public void setListener(ActionListener listener) {this.listener = listener;}

}
