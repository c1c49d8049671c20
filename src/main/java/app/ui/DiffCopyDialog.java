/*
 * Modal dialog that lists clipboard history entries so the user can pick exactly two of them for
 * comparison. load fills the list from the shared ClipboardHistory and preselects the first entry.
 * Separate listener and action objects feed the OK, Cancel, Clear, double-click,
 * selection-preview, Enter and Escape events back into onOk, clearAll and close6. Afterwards the
 * caller reads isOk and, if it is true, getFirstItem and getSecondItem.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import com.torsalor.datastudio.mainframe.ClipboardHistory;

public class DiffCopyDialog extends BaseDialog2 {

	public DiffCopyDialog(WorkspaceFrame context) {
		super(context, Messages.get("DiffCopyDialog.DialogTitle", "Select Items To Compare"), 500, 320, true);
		initComponents();
		load();
	}

	private void load() {
		// Keeps the history list itself; onOk reads the full text of the chosen entries from it by
		// list index.
		diffItems = ClipboardHistory.getInstance().getItems();
		for (Object objItem : diffItems) {
			String strItem = objItem.toString();
			if (strItem != null) {
				int index = strItem.indexOf('\n');
				int length = strItem.length();
				// Labels are cut at the first newline when it falls before position 30, otherwise
				// at 30 characters. For example "SELECT 1\nFROM t" becomes "SELECT 1 ...", and a
				// 40-character single line keeps its first 30 characters plus " ...". A line break
				// at position 30 or later is cut at 30 as well.
				if (index > -1 && index < 30) {
					listModel.addElement(strItem.substring(0, index) + " ...");
				} else if (length >= 30) {
					listModel.addElement(strItem.substring(0, 30) + " ...");
				} else {
					listModel.addElement(strItem);
				}
			}
		}
		// Preselecting the first entry triggers the selection listener, so its preview appears at
		// once.
		if (listModel.size() > 0)
			itemList.setSelectedIndex(0);
	}

	private void initComponents() {
		contentArea.setEditable(false);
		JScrollPane listPane = new WhiteScrollPane(itemList);
		JScrollPane contentPane = new WhiteScrollPane(contentArea);
		listPane.setPreferredSize(new Dimension(100, 100));
		contentPane.setPreferredSize(new Dimension(100, 200));

		CollapsibleSplitPane splitPane = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT, listPane, contentPane);

		JButton okButton = new AutoSizeButton(ButtonStrings.OK);
		JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
		JButton clearButton = new AutoSizeButton(Messages.get("DiffCopyDialog.Btn-Clear", "C&lear"));

		okButton.addActionListener(new DiffCopyDialogOkListener(this));
		cancelButton.addActionListener(new ActionHandlerListener(this));
		clearButton.addActionListener(new DiffCopyDialogClearListener(this));
		itemList.addMouseListener(new DoubleClickOkListener(this));
		itemList.getSelectionModel().addListSelectionListener(new ListSelectionPreviewListener(this));

		ButtonPanel buttonBar =
				new ButtonPanel(new EmptyBorder(10, 0, 0, 0), clearButton, okButton, cancelButton);

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(splitPane, BorderLayout.CENTER);
		mainPanel.add(buttonBar, BorderLayout.SOUTH);
		mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
	}

	final void onOk() {
		int[] indices = itemList.getSelectedIndices();
		// getSelectedIndices returns indices in ascending order, so firstItem is always the entry
		// higher in the list.
		if (indices.length == 2) {
			confirmed = true;
			firstItem = diffItems.get(indices[0]).toString();
			secondItem = diffItems.get(indices[1]).toString();
			dispose();
		} else {
			DialogUtils.showOptionDialog(DiffCopyDialog.this,
					Messages.get("DiffCopyDialog.Msg-SelectTwoItems", "Please select two and only two items for the compare tool."),
					Messages.get("DiffCopyDialog.OptionPaneTitle-Compare", "Compare Error"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			// On a wrong selection count the dialog stays open and isOk stays false.
			confirmed = false;
		}
	}

	final void clearAll() {
		// Empties the application-wide clipboard history as well as this dialog's list, so the
		// entries are gone for every later user of that history.
		ClipboardHistory.getInstance().clear();
		diffItems.clear();
		listModel.clear();
		selectedObject = null;
		contentArea.setText("");
		contentArea.setCaretPosition(0);
	}

	public String getFirstItem() {
		return firstItem;
	}

	public String getSecondItem() {
		return secondItem;
	}

	final void close6() {
		dispose();
	}

	public boolean isOk() {
		return confirmed;
	}


	@Override
	protected JRootPane createRootPane() {
		// Both keys are bound at WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape cancels and Enter
		// confirms from any focused child, including the list.
		JRootPane rootPane = new JRootPane();
		KeyStroke escapeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		DiffCopyDialogCancelAction escapeAction = new DiffCopyDialogCancelAction(this, "ESC_CANCEL");
		KeyStroke enterStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		DiffCopyDialogOkAction enterAction = new DiffCopyDialogOkAction(this, "ENTER_OK");

		InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		inputMap.put(escapeStroke, "ESC_CANCEL");
		rootPane.getActionMap().put("ESC_CANCEL", escapeAction);

		inputMap = rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		inputMap.put(enterStroke, "ENTER_OK");
		rootPane.getActionMap().put("ENTER_OK", enterAction);

		return rootPane;
	}

	/**
	 * Filled by load from ClipboardHistory, in the same order as the labels in listModel.
	 */
	ArrayList diffItems;

	private DefaultListModel listModel = new DefaultListModel();
	JList itemList = new JList(listModel);
	JTextArea contentArea = new JTextArea();

	private Object selectedObject;
	private boolean confirmed;
	private String firstItem;
	private String secondItem;
}
