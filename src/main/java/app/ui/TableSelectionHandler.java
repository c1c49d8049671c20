/*
 * Defers handling of a grid selection change: each event queues a runnable on the Swing event
 * thread, and the runnable receives this handler and through it the table and panel fields.
 */
package app.ui;

import com.jidesoft.grid.TableSelectionEvent;
import com.jidesoft.grid.TableSelectionListener;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

class TableSelectionHandler implements TableSelectionListener
{
	final JTable table;
	final TableCellAggregator tablePanel;

	TableSelectionHandler(TableCellAggregator panel, JTable table1)
	{
		tablePanel = panel;
		table = table1;
	}

	public void valueChanged(TableSelectionEvent tableselectionevent)
	{
		SwingUtilities.invokeLater(new SelectionChangeRunnable(this));
	}

}
