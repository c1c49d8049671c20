/*
 * Window listener for the history dialog. On open it selects the first cell of the dialog's table
 * when there are rows, and it always gives the table focus. On closing it checks the dialog's
 * suppressShow flag: if set, it clears visibleAllowed and shows an archive search message;
 * otherwise it sets visibleAllowed and saves the search bar's properties.
 */
package app.ui;

import java.awt.Dialog;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

class ArchiveSearchWindowListener extends WindowAdapter {
		final HistoryDialog dialog;

		ArchiveSearchWindowListener(HistoryDialog dialog) {
	      super();

		  this.dialog = dialog;

	   }

	   @Override
	   public void windowOpened(WindowEvent ev) {
		  if (dialog._table.getRowCount() > 0) {
			  dialog._table.setRowSelectionInterval(0, 0);
			  dialog._table.setColumnSelectionInterval(0, 0);
		  }
		  dialog._table.requestFocus();
	   }

	   @Override
	   public void windowClosing(WindowEvent ev) {
			Dialog parent = (Dialog) ev.getSource();

			if (dialog.suppressShow) {
				dialog.visibleAllowed = false;
				DialogUtils.showMessageWithTitle(parent,
						   Messages.get("HistoryDialog.Msg-ArchiveSearchFinish", "Archive search must be finished or cancelled before closing the window"),
						   Messages.get("HistoryDialog.OptionPaneTitle-ArchiveSearch", "Archive Search"),
						   JOptionPane.INFORMATION_MESSAGE);
			}
			else {
				dialog.visibleAllowed = true;
				dialog.searchBar.saveProperties();
			}
	   }
	}
