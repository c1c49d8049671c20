/*
 * Modal dialog that shows the given table names as a checkable list and records whether the user
 * confirmed. Callers show it, then read isOk and getSelectedIndices once it closes. The OK and
 * Cancel actions set the flag and dispose the dialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Modal dialog that lets the user check which tables take part in the deletes of the table data
 * editor. All tables start checked.
 */
public class DeleteParticipantsDialog extends JDialog {
	final CheckableListTableModel model;
	final JTable _table;
	private boolean ok = false;

	public DeleteParticipantsDialog(Frame owner, List tableNames) {
		super(owner, Messages.get("DeleteParticipantsDialog.title", "Delete Participants"), true);
		// The caller's list is copied, and the copy is passed as both arguments of the model.
		ArrayList names = new ArrayList(tableNames);
		model = new CheckableListTableModel(names, names);
		_table = new JTable(model);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new JButton(new DeleteParticipantsDialogOkAction(this, ButtonStrings.OK)));
		buttons.add(new JButton(new DeleteParticipantsDialogCancelAction(this, ButtonStrings.CANCEL)));
		getContentPane().add(new JScrollPane(_table), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	public boolean isOk() {
		return ok;
	}

	/**
	 * The indexes of the checked tables, in list order.
	 */
	public ArrayList getSelectedIndices() {
		// Reads column 1 as the check state; only Boolean.TRUE counts, so a null cell is
		// unchecked. The indexes are positions in the tableNames list.
		ArrayList<Integer> selected = new ArrayList<Integer>();
		for (int i = 0; i < model.getRowCount(); i++)
			if (Boolean.TRUE.equals(model.getValueAt(i, 1)))
				selected.add(Integer.valueOf(i));
		return selected;
	}

	void onOk() {
		ok = true;
		dispose();
	}

	void cancel() {
		ok = false;
		dispose();
	}
}
