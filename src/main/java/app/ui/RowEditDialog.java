/*
 * Dialog for one SQL Server user-defined message. The constructor queries the server through
 * SqlServerAdmin for a free number, the languages and the default language, so building it needs a
 * working session; edit may then switch it to an existing message. On OK the button panel calls
 * addMessage, which validates the fields, builds a SqlMessage through buildResult, and then adds
 * or saves it depending on whether edit was called.
 */
package app.ui;

import com.jidesoft.dialog.ButtonPanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Asks for a new user-defined SQL Server message: number, severity, language, text and whether it
 * is logged. OK adds the message on the server, so a dialog result of 0 means it now exists there.
 */
public class RowEditDialog extends BaseDialog {
	final SqlExecutor session;
	final NumericTextField numberField = new NumericTextField(10);
	final JComboBox severityCombo = new JComboBox(SqlSeverity.allLevels());
	final JComboBox languageCombo = new JComboBox();
	final JTextArea descriptionArea = new JTextArea(5, 40);
	final JCheckBox loggedBox = new JCheckBox(Messages.get("RowEditDialog.logged", "Always write to the Windows event log"));

	public RowEditDialog(LookupDialog parent, SqlExecutor session) {
		super(parent, Messages.get("RowEditDialog.title", "New Message"));
		this.session = session;
		// User messages start above 50000; the first number still free on the server is offered.
		numberField.setIntValue(SqlServerAdmin.findFreeMessageNumber(session));
		// S016 is the preselected severity for a new message; edit replaces it with the message's
		// own.
		severityCombo.setSelectedItem(SqlSeverity.S016);
		for (NamedValue language : SqlServerAdmin.getLanguages(session))
			languageCombo.addItem(language);
		languageCombo.setSelectedItem(SqlServerAdmin.getDefaultLanguage(session));
		descriptionArea.setLineWrap(true);
		pack();
		setLocationRelativeTo(parent);
	}

	/** The message being edited, or null while a new one is asked for. */
	SqlMessage edited;

	/**
	 * Shows an existing message to edit: number and language stay fixed, and of a system message
	 * only whether it is logged can change.
	 */
	final void edit(SqlMessage message) {
		// Setting edited first makes addMessage save instead of add and skip the number check.
		edited = message;
		setTitle(Messages.get("RowEditDialog.editTitle", "Edit Message"));
		numberField.setIntValue(message.number);
		numberField.setEnabled(false);
		languageCombo.removeAllItems();
		languageCombo.addItem(message.language);
		languageCombo.setEnabled(false);
		severityCombo.setSelectedItem(message.severity);
		severityCombo.setEnabled(message.isUserMessage());
		descriptionArea.setText(message.description);
		descriptionArea.setEnabled(message.isUserMessage());
		loggedBox.setSelected(message.logged);
	}

	public SqlMessage buildResult() {
		// Reads every field as it stands, disabled ones included. An edited system message
		// therefore keeps its number, severity, text and language, and only logged may differ.
		return new SqlMessage(numberField.getIntValue(), (SqlSeverity) severityCombo.getSelectedItem(),
				descriptionArea.getText(), (NamedValue) languageCombo.getSelectedItem(), loggedBox.isSelected());
	}

	/**
	 * Adds the message on the server; a failure is shown and keeps the dialog open.
	 */
	final boolean addMessage() {
		// Example: a new message numbered 50000 is rejected and 50001 passes. An edited message
		// skips the number check but, like a new one, needs text that is not just whitespace.
		if ((edited == null && numberField.getIntValue() <= 50000) || descriptionArea.getText().trim().length() == 0) {
			JOptionPane.showMessageDialog(this, Messages.get("RowEditDialog.invalid",
					"Enter a message number above 50000 and the message text."), getTitle(), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// Only SqlRuntimeException is caught below; any other exception leaves addMessage by
		// throwing.
		try {
			if (edited != null)
				SqlServerAdmin.saveMessage(session, buildResult());
			else
				SqlServerAdmin.addMessage(session, buildResult());
			return true;
		} catch (SqlRuntimeException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), SqlMessageStrings.errorTitle, JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	public JComponent createBannerPanel() {
		// No banner is shown above the content.
		return null;
	}

	public JComponent createContentPanel() {
		// Zero rows with two columns lets the grid grow one row per label and field pair, which
		// gives three rows here.
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
		fields.add(createLabel(Messages.get("RowEditDialog.number", "Number:"), numberField));
		fields.add(numberField);
		fields.add(createLabel(Messages.get("RowEditDialog.severity", "Severity:"), severityCombo));
		fields.add(severityCombo);
		fields.add(createLabel(Messages.get("RowEditDialog.language", "Language:"), languageCombo));
		fields.add(languageCombo);
		JPanel text = new JPanel(new BorderLayout(0, 4));
		text.add(new JLabel(Messages.get("RowEditDialog.text", "Message text:")), BorderLayout.NORTH);
		text.add(new JScrollPane(descriptionArea), BorderLayout.CENTER);
		text.add(loggedBox, BorderLayout.SOUTH);
		// The fields sit on top at their preferred height, while the text area in the center takes
		// any extra space when the dialog is resized.
		JPanel contentPanel = new JPanel(new BorderLayout(0, 8));
		contentPanel.setBorder(new EmptyBorder(10, 10, 0, 10));
		contentPanel.add(fields, BorderLayout.NORTH);
		contentPanel.add(text, BorderLayout.CENTER);
		return contentPanel;
	}

	public ButtonPanel createButtonPanel() {
		// OK evaluates with false and adds the message; a cancel closes without adding.
		return createOkCancelButtonPanel(cancelled -> cancelled || addMessage());
	}
}
