/*
 * Hands the superclass its table and answers createPopupMenu with one fixed menu, whatever point
 * is passed.
 */
package app.ui;

import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

class DataTablePanelPopupMenuProvider extends TablePopupHandler3
{
	final JPopupMenu menu;
	final DataTablePanel owner;

	DataTablePanelPopupMenuProvider( DataTablePanel scrollPane, JTable jtable, JPopupMenu jpopupmenu )
	{
		super(jtable);
		owner = scrollPane;
		menu = jpopupmenu;
	}

	@Override
	public JPopupMenu createPopupMenu( Point point )
	{
		return menu;
	}
}
