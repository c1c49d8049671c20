package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog that lets the user check which tables take part in the deletes of the table data
 * editor. All tables start checked.
 */
public class DeleteParticipantsDialog extends JDialog {
	private final ArrayList<JCheckBox> boxes = new ArrayList<JCheckBox>();
	private boolean ok = false;

	public DeleteParticipantsDialog(Frame owner, List tableNames) {
		super(owner, Messages.get("DeleteParticipantsDialog.title", "Delete Participants"), true);
		JPanel list = new JPanel(new GridLayout(0, 1));
		list.setBorder(new EmptyBorder(6, 6, 6, 6));
		for (Object name : tableNames) {
			JCheckBox box = new JCheckBox(String.valueOf(name), true);
			boxes.add(box);
			list.add(box);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new JButton(new OkAction25(this, ButtonStrings.OK)));
		buttons.add(new JButton(new DelegatingAction25(this, ButtonStrings.CANCEL)));
		getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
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
		ArrayList<Integer> selected = new ArrayList<Integer>();
		for (int i = 0; i < boxes.size(); i++)
			if (boxes.get(i).isSelected())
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
