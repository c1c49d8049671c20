/*
 * Shows the shared clipboard history as one-line previews above a read-only text area. The user
 * picks one entry to paste. The constructor builds the components first and then fills the list.
 * OK, Clear, Cancel, double-click, row selection and Escape are wired to small listener and action
 * classes that call back into this dialog. onOk reorders the shared history, sets the system
 * clipboard and records the outcome for isOk.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import com.torsalor.datastudio.mainframe.ClipboardHistory;

/**
 * Lets the user pick one clipboard history entry to paste. On OK the entry moves to the top of the
 * history and onto the system clipboard; callers read isOk after the dialog closes.
 */
public class PasteHistoryDialog extends BaseDialog2 {

	public PasteHistoryDialog(WorkspaceFrame context) {
		super(context, Messages.get("PasteHistoryDialog.DialogTitle", "Paste From History"), 500, 320, true);
		// initComponents must run before load, so the selection listener is attached when load
		// selects row 0.
		initComponents();
		load();
	}

	private void load() {
		// Rows follow the history order, so a row index is also the index into items.
		items = ClipboardHistory.getInstance().getItems();
		for (Object item : items) {
			String text = item.toString();
			int index = text.indexOf('\n');
			// "abc\ndef" gives "abc ...", and a 40-character line gives its first 30 characters
			// plus " ...". A newline at index 35 falls to the length test and also cuts at 30. A
			// text of exactly 30 characters gets " ..." though nothing is cut, and a leading
			// newline gives just " ...".
			if (index > -1 && index < 30) {
				listModel.addElement(text.substring(0, index) + " ...");
			} else if (text.length() >= 30) {
				listModel.addElement(text.substring(0, 30) + " ...");
			} else {
				listModel.addElement(text);
			}
		}
		// An empty history leaves no row selected, so onOk does nothing.
		if (listModel.size() > 0)
			list.setSelectedIndex(0);
	}

	private void initComponents() {
		textArea.setEditable(false);
		// Single selection, so getSelectedIndex names exactly one history entry.
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane listPane = new WhiteScrollPane(list);
		JScrollPane textPane = new WhiteScrollPane(textArea);
		listPane.setPreferredSize(new Dimension(100, 100));
		// These preferred sizes start the text pane at twice the list's height inside the split.
		textPane.setPreferredSize(new Dimension(100, 200));

		CollapsibleSplitPane splitPane = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT, listPane, textPane);

		JButton okButton = new AutoSizeButton(ButtonStrings.OK);
		JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
		JButton clearButton = new AutoSizeButton(Messages.get("PasteHistoryDialog.Btn-Clear", "C&lear"));

		okButton.addActionListener(new PasteHistoryDialogOkListener(this));
		cancelButton.addActionListener(new RunScriptAction(this, ButtonStrings.CANCEL));
		clearButton.addActionListener(new PasteHistoryDialogClearListener(this));
		list.addMouseListener(new DoubleClickAdapter(this));
		list.getSelectionModel().addListSelectionListener(new ListSelectionTextListener(this));

		ButtonPanel buttonBar = new ButtonPanel(new EmptyBorder(10, 0, 0, 0), clearButton, okButton, cancelButton);

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(splitPane, BorderLayout.CENTER);
		mainPanel.add(buttonBar, BorderLayout.SOUTH);
		mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
	}

	@Override
	protected JRootPane createRootPane() {
		JRootPane rootPane = new JRootPane();
		// Bound on the root pane for focused descendants, so Escape works whichever child has
		// focus.
		rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
		rootPane.getActionMap().put("ESC_CANCEL", new RunScriptAction(this, "ESC_CANCEL"));
		return rootPane;
	}

	final void onOk() {
		int index = list.getSelectedIndex();
		// Without a selection there is nothing to paste, and the dialog stays open.
		if (index < 0)
			return;
		// moveToTop reorders the shared history. A null return skips the clipboard, but the dialog
		// still counts as confirmed.
		Object entry = ClipboardHistory.getInstance().moveToTop(index);
		if (entry != null)
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(entry.toString()), null);
		confirmed = true;
		dispose();
	}

	final void cancelDialog() {
		confirmed = false;
		dispose();
	}

	final void clearHistory() {
		// Clears the shared clipboard history as well as this dialog's list.
		ClipboardHistory.getInstance().clear();
		// With no rows left, there is no selection, so OK leaves the dialog open.
		listModel.clear();
		textArea.setText("");
	}

	public boolean isOk() {
		return confirmed;
	}

	/**
	 * Filled by load. Row i of the list shows items.get(i).
	 */
	ArrayList items;

	private DefaultListModel listModel = new DefaultListModel();
	/**
	 * list and textArea are package-private so the helper listeners can reach them.
	 */
	JList list = new JList(listModel);
	JTextArea textArea = new JTextArea();

	/**
	 * False by default, so closing the window any other way than onOk reports not confirmed.
	 */
	private boolean confirmed;
}
