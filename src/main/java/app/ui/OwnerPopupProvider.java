/*
 * A popup key listener for a table that always returns the storage panel's database menu, whatever
 * component, row or column triggered it.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

	class OwnerPopupProvider extends PopupMenuKeyListener
	{
		final MssqlStorageManagerPanel panel;
		OwnerPopupProvider(MssqlStorageManagerPanel storage, JComponent table)
		{
			super(table);
			panel=storage;
		}
		public JPopupMenu createPopupMenu(JComponent src, int row, int col)
		{
			return panel.databaseMenu;
		}
	}
