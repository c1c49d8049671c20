/*
 * On each action event, clears the dialog's search text, focuses the table for the dialog's
 * selected tab, and then calls the dialog's enter handler, in that order.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboSelectionListener implements ActionListener
	{
	final AddTableDialog dialog;

	ComboSelectionListener(AddTableDialog dialog)
		{
		this.dialog = dialog;
		}
	
		public void actionPerformed(ActionEvent e)
			{
			dialog.clearSearchText();
			dialog.focusComponent(dialog.getTable(dialog.tabs.getSelectedIndex()), false);
			dialog.onEnter();
			}
		}
