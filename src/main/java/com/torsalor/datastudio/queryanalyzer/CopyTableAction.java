/*
 * Copies the source table's selection through ResultsetTableActions.copySelection when the action
 * is named copy and the component has a transfer handler; an IllegalStateException from the copy
 * becomes look-and-feel error feedback instead.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

class CopyTableAction extends AbstractAction implements UIResource {
	CopyTableAction(final String name) {
		super(name);
	}

	public void actionPerformed(final ActionEvent e) {
		final Object src = e.getSource();
		// Events whose source is not a Swing component are ignored.
		if (!(src instanceof JComponent)) {
			return;
		}
		final JComponent c = (JComponent) src;
		final TransferHandler th = c.getTransferHandler();

		final String name = (String) getValue(NAME);
		Transferable trans = null;
		try {
			if (th != null && name != null && "copy".equals(name)) {
				// The copy branch assumes the source is a JTable; any other component throws
				// ClassCastException here.
				JTable table = (JTable) c;
				ResultsetTableActions.copySelection(table, false, false, false);
			}
		} catch (IllegalStateException ise) {
			// The copy failed; give error feedback and return
			UIManager.getLookAndFeel().provideErrorFeedback(c);
			return;
		}

		if (trans != null) {
			th.importData(c, trans);
		}
	}
}
