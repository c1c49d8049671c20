/*
 * Mouse handler bound to one row of a table in an explain whiteboard frame. Every release or click
 * first makes that table and row current in the frame. A popup-trigger release shows the popup at
 * the pointer; when the table is an explain-plan tree table and the menu a diagram options menu,
 * it first copies the table's critical path, node and operation options into the menu. Clicks go
 * on to the optional click listener.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JTable;

public class TableMouseAdapter extends MouseAdapter{

	private ExplainWhiteBoardFrame tableController = null;

	private JTable table = null;

	/**
	 * The row reported to the frame; it is public and mutable and is read on every event.
	 */
	public int rowIndex = -1;

	private MouseListener clickListener = null;

	private WrappingPopupMenu popupMenu = null;

	private JComponent popupParent = null;

	public TableMouseAdapter(ExplainWhiteBoardFrame _tableController, JTable _table,
			int rowIndex, MouseListener clickListener, WrappingPopupMenu _popupMenu, JComponent _popupParent){
		this.tableController = _tableController;
		this.table = _table;
		this.rowIndex = rowIndex;
		this.clickListener = clickListener;
		this.popupMenu = _popupMenu;
		this.popupParent = _popupParent;
	}


	@Override
	public void mouseReleased(MouseEvent e)
	{
		tableController.setCurrentTable(table);
		tableController.setSelectedIndex(this.rowIndex);
		if (PlatformUtils.isPopupTrigger(e)) {
			if ((this.table instanceof ExplainPlanTreeTable) &&
					(this.popupMenu instanceof DiagramOptionsMenu)) {
				ExplainPlanTreeTable _table = (ExplainPlanTreeTable)this.table;
				DiagramOptionsMenu menu = (DiagramOptionsMenu)this.popupMenu;
				menu.setCriticalPath(_table.criticalPathOption);
				menu.setCriticalNode(_table.criticalNodeOption);
				menu.setCriticalOper(_table.criticalOperOption);
			}
			if (this.popupMenu != null) {
				this.popupMenu.show(this.popupParent, e.getX(), e.getY());
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		tableController.setCurrentTable(table);
		tableController.setSelectedIndex(this.rowIndex);
		if (clickListener != null) {
			// The forwarded event has the table as its source, zero id, time, modifiers and
			// coordinates, the original click count, and the popup flag set true.
			clickListener.mouseClicked(new MouseEvent(table,0,0L,0,0,0,e.getClickCount(),true));
		}
	}

}
