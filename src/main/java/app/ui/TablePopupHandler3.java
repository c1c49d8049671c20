/*
 * Watches mouse presses and releases on a table. On a popup trigger, it selects the clicked cell
 * if it is not already selected and shows a subclass-built popup menu at the click point. The
 * constructor registers the handler on the table itself.
 */
package app.ui;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

public abstract class TablePopupHandler3 extends MouseAdapter
{
	private JTable table;

	public TablePopupHandler3(JTable table)
	{
		this.table = table;
		table.addMouseListener(this);
		new PopupMenuProvider7(this, table);
	}

	public abstract JPopupMenu createPopupMenu(Point point);

	@Override
	public void mouseReleased(MouseEvent e)
	{
		// Press and release are both checked because Swing platforms differ in which of the two
		// events is the popup trigger.
		if (PlatformUtils.isPopupTrigger(e))
		{
			showPopup(e);
		}
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		if (PlatformUtils.isPopupTrigger(e))
		{
			showPopup(e);
		}
	}

	protected void selectCellAt(MouseEvent e)
	{
		Point p = e.getPoint();
		int row = table.rowAtPoint(p);
		int col = table.columnAtPoint(p);
		// A cell that is already selected leaves the current selection as it is, so a multi-cell
		// selection survives the click.
		if (!table.isCellSelected(row, col))
		{
			table.changeSelection(row, col, false, false);
		}
	}

	protected void showPopup(MouseEvent e)
	{
		selectCellAt(e);
		JPopupMenu pop = createPopupMenu(e.getPoint());

		// A null menu from createPopupMenu means nothing is shown.
		if (pop != null)
		{
			pop.show(table, e.getX(), e.getY());
		}
	}
}
