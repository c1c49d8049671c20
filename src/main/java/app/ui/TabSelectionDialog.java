/*
 * Lets the user pick a source and a destination among the open document tabs whose component is a
 * FileEditorPanel. buildContent collects the matching documents and their titles side by side, so
 * each list row index is also a position in documents. The same titles appear in two
 * single-selection lists. onOk checks that both lists have a selection, stores the two chosen
 * documents, sets the confirmed flag and hides the dialog. onCancel clears the flag and hides it.
 * Callers read isOk and then the two document getters.
 */
package app.ui;

import com.jidesoft.document.DocumentPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class TabSelectionDialog extends BaseDialog2 {

	/**
	 * Holds only tabs showing a FileEditorPanel, in document-name order; its indexes match the
	 * rows of both lists.
	 */
	ArrayList<EditorDocumentComponent> documents = new ArrayList<EditorDocumentComponent>();

	JButton okButton = new AutoSizeButton(ButtonStrings.OK);
	JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

	EditorDocumentComponent sourceDocument;
	EditorDocumentComponent destinationDocument;
	JList sourceList;
	JList destinationList;
	/**
	 * Starts false and becomes true only in onOk, after both selections are checked.
	 */
	boolean confirmed;

	public TabSelectionDialog(WorkspaceFrame cp) {
		super(cp, Messages.get("TabSelectionDialog.DialogTitle", "Select Tabs To Compare"), 800, 350, true);
		this.buildContent(cp);
	}

	private void buildContent(WorkspaceFrame cp) {

		DocumentPane documentPane = cp.getDocumentTabs();
		ArrayList titles = new ArrayList();

		// Build document list
		if (documentPane != null && documentPane.getDocumentCount() > 0) {
			String[] docNames = documentPane.getDocumentNames();
			EditorDocumentComponent document = null;
			for (String docName : docNames) {
				document = (EditorDocumentComponent) documentPane.getDocument(docName);
				// Tabs with any other component are skipped, leaving them out of both the
				// documents list and the titles.
				if (document.getComponent() instanceof FileEditorPanel) {
					documents.add(document);
					titles.add(document.getTitle());
				}
			}
		}

		// The size hint is the document count, which equals the title count because both are added
		// together.
		String[] items = (String[]) titles.toArray(new String[documents.size()]);

		this.setLayout(new BorderLayout());

		JPanel formPanel = new JPanel();
		GridLayout gridLayout = new GridLayout(1, 2);
		gridLayout.setHgap(5);
		gridLayout.setVgap(5);
		formPanel.setLayout(gridLayout);

		JLabel sourceLabel = new JLabel(Messages.get("TabSelectionDialog.Label-Source", "Source"));
		formPanel.add(sourceLabel);

		JLabel destinationLabel = new JLabel(Messages.get("TabSelectionDialog.Label-Destination", "Destination"));
		formPanel.add(destinationLabel);

		sourceList = new JList(items);
		sourceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		destinationList = new JList(items);
		destinationList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// getVisibleRowCount is the list's visible-row setting (8 by default in Swing), not its
		// item count, so rows 0 and 1 are preselected whenever titles exist. With one title only
		// the source row gets selected, since JList ignores an index past the end.
		if (sourceList.getVisibleRowCount() > 2) {
			sourceList.setSelectedIndex(0);
			destinationList.setSelectedIndex(1);
		}

		JPanel listPanel = new JPanel();
		gridLayout = new GridLayout(1, 2);
		gridLayout.setHgap(5);
		gridLayout.setVgap(5);
		listPanel.setLayout(gridLayout);

		// Inside a 1x2 grid the BorderLayout constraints have no effect; add order alone puts
		// source on the left and destination on the right.
		listPanel.add(new WhiteScrollPane(sourceList), BorderLayout.WEST);
		listPanel.add(new WhiteScrollPane(destinationList), BorderLayout.EAST);

		ButtonPanel buttonBar = new ButtonPanel(okButton, cancelButton);

		JPanel comparePanel = new JPanel(new BorderLayout());

		// add titled border
		TitledPaddedBorder titledBorder = new TitledPaddedBorder(Messages.get(
				"TabSelectionDialog.BorderTitle-DocumentTitle", "Document Tabs"));
		comparePanel.setBorder(titledBorder);

		comparePanel.add(formPanel, BorderLayout.NORTH);
		comparePanel.add(listPanel, BorderLayout.CENTER);

		this.getContentPane().add(comparePanel, BorderLayout.CENTER);
		this.getContentPane().add(buttonBar, BorderLayout.SOUTH);

		// Add actions
		okButton.addActionListener(new TabSelectionDialogOkButtonListener(this));
		cancelButton.addActionListener(new CallbackActionListener(this));
	}

	protected void onOk() {
		// getSelectedIndex is -1 when nothing is selected, so an empty or cleared list keeps the
		// dialog open with a message. Source and destination may be the same tab.
		if (sourceList.getSelectedIndex() == -1 || destinationList.getSelectedIndex() == -1) {
			DialogUtils.showMessageWithTitle(this, Messages.get("TabSelectionDialog.Msg-SelectSourceDestination",
					"You must select a source and destination tab."), Messages.get(
					"TabSelectionDialog.OptionPaneTitle-Select", "Select"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		sourceDocument = documents.get(sourceList.getSelectedIndex());
		destinationDocument = documents.get(destinationList.getSelectedIndex());
		confirmed = true;
		this.setVisible(false);
	}

	protected void onCancel() {
		confirmed = false;
		this.setVisible(false);
	}

	@Override
	protected JRootPane createRootPane() {
		TabSelectionDialogCancelAction actionCancel = new TabSelectionDialogCancelAction(this, "ESC_CANCEL");
		TabSelectionDialogOkAction actionOk = new TabSelectionDialogOkAction(this, "ENTER_OK");

		JRootPane rootPane = new JRootPane();

		rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
		rootPane.getActionMap().put("ESC_CANCEL", actionCancel);

		rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
		rootPane.getActionMap().put("ENTER_OK", actionOk);

		return rootPane;
	}

	public boolean isOk() {
		return confirmed;
	}

	public EditorDocumentComponent getSourceDocument() {
		return sourceDocument;
	}

	public EditorDocumentComponent getDestinationDocument() {
		return destinationDocument;
	}
}
