/*
 * Builds the General tab of the alert dialog and wires up its controls. Each control is created
 * here but stored in a field of the owning AlertDialog, which loads values into it and reads them
 * back. Controls that depend on permission take their enabled or editable state from owner.canEdit
 * when they are built. Three forms, for event, performance and WMI alerts, are stacked as cards,
 * and the type combo's listener switches among them. browseMessages fills in the message number
 * from a chooser over the server's messages.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * General panel of the alert dialog: the alert's name and type, and the event, performance
 * condition or WMI query that raises it.
 */
class AlertDefinitionPanel extends JPanel
{
	/**
	 * Icon for this panel's tab.
	 */
	Icon icon = EditorResources.getIcon("TAB_GENERAL");

	// Dialog reference
	final AlertDialog owner;

	/**
	 * Initialize the panel that belongs with the specified <code>AlertDialog</code>. The controls
	 * are stored on the dialog, which loads and reads them.
	 *
	 * @param owner Parent dialog.
	 */
	AlertDefinitionPanel(AlertDialog owner)
	{
		super(new BorderLayout());
		this.owner = owner;
		this.setBorder(new EmptyBorder(10, 10, 10, 10));

		// The name field and the enabled check follow canEdit, while the type combo and the id
		// label keep their defaults.
		owner.nameField = new JTextField();
		owner.nameField.setEditable(owner.canEdit);
		owner.idLabel = new JLabel();
		owner.typeCombo = new StrictComboBox(AlertType.copyValues());
		owner.enabledCheck = new JCheckBox(Messages.get("AlertDialog.chkEnabled", "Enabled"));
		owner.enabledCheck.setEnabled(owner.canEdit);

		FormBuilder header = new FormBuilder(0);
		header.add(Messages.get("AlertDialog.lblName", "Name:"), owner.nameField, owner.idLabel);
		header.add(Messages.get("AlertDialog.lblType", "Type:"), owner.typeCombo, owner.enabledCheck);

		// Event alert: a message number or a severity, optionally limited to a category and text
		owner.messageRadio = new JRadioButton(Messages.get("AlertDialog.radioErrorNumber", "Error number:"));
		owner.noMessageRadio = new JRadioButton(Messages.get("AlertDialog.radioSeverity", "Severity:"));
		owner.messageRadio.setEnabled(owner.canEdit);
		owner.noMessageRadio.setEnabled(owner.canEdit);
		// Grouping makes the two radios exclusive, so an event alert is defined either by message
		// number or by severity.
		FormBuilder.createButtonGroup(owner.messageRadio, owner.noMessageRadio);
		owner.messageIdField = new ZeroBlankTextField(this, 10);
		owner.messageBrowseButton = new JButton("...");
		owner.severityCombo = new NoneAwareComboBox(this, new java.util.ArrayList(java.util.Arrays.asList(SqlSeverity.allLevels())));
		// An empty first entry allows no category to be chosen; the server's categories follow it.
		java.util.ArrayList categories = new java.util.ArrayList();
		categories.add("");
		categories.addAll(SqlServerAdmin.listCategories(owner.messageLookup));
		owner.categoryCombo = new SafeSelectionModel(this, categories);
		owner.eventTextField = new JTextField();
		owner.eventTextField.setEditable(owner.canEdit);
		owner.statusLabel = new JLabel(" ");

		FormBuilder event = new FormBuilder(0);
		event.add(owner.messageRadio, owner.messageIdField, owner.messageBrowseButton);
		event.add(owner.noMessageRadio, owner.severityCombo);
		event.add(owner.statusLabel);
		event.add(Messages.get("AlertDialog.lblCategory", "Category:"), owner.categoryCombo);
		event.add(Messages.get("AlertDialog.lblEventText", "Message contains:"), owner.eventTextField);

		// Performance condition: object, counter and instance, compared with a threshold
		owner.serverCombo = new StrictComboBox(SqlServerAdmin.listPerformanceCounters(owner.messageLookup));
		owner.databaseCombo = new StrictComboBox();
		owner.tableCombo = new StrictComboBox();
		owner.valueTypeCombo = new StrictComboBox(AlertCondition.valuesCopy());
		owner.thresholdField = new NumericTextField(10);
		owner.serverCombo.setEnabled(owner.canEdit);
		owner.valueTypeCombo.setEnabled(owner.canEdit);
		owner.thresholdField.setEditable(owner.canEdit);

		FormBuilder performance = new FormBuilder(0);
		performance.add(Messages.get("AlertDialog.lblObject", "Object:"), owner.serverCombo);
		performance.add(Messages.get("AlertDialog.lblCounter", "Counter:"), owner.databaseCombo);
		performance.add(Messages.get("AlertDialog.lblInstance", "Instance:"), owner.tableCombo);
		performance.add(Messages.get("AlertDialog.lblAlertIf", "Alert if counter:"), owner.valueTypeCombo);
		performance.add(Messages.get("AlertDialog.lblValue", "Value:"), owner.thresholdField);

		// WMI event: namespace and query
		owner.wmiNameField.setEditable(owner.canEdit);
		owner.wmiTextArea.setEditable(owner.canEdit);
		FormBuilder wmi = new FormBuilder(0);
		wmi.add(Messages.get("AlertDialog.lblNamespace", "Namespace:"), owner.wmiNameField);
		wmi.add(Messages.get("AlertDialog.lblQuery", "Query:"), new WhiteScrollPane(owner.wmiTextArea));

		// One card a type, named by the type's text, as CardSwitchListener shows them
		owner.eventPanel = new JPanel(new CardLayout());
		// Each card is named by its AlertType's text, so the card for a type is found through that
		// type's toString.
		owner.eventPanel.add(event.getPanel(), AlertType.EVENT.toString());
		owner.eventPanel.add(performance.getPanel(), AlertType.PERFORMANCE.toString());
		owner.eventPanel.add(wmi.getPanel(), AlertType.WMIALERT.toString());

		add(header.getPanel(), BorderLayout.NORTH);
		add(owner.eventPanel, BorderLayout.CENTER);

		// The listeners are added last, after every control they touch has been created.
		owner.typeCombo.addItemListener(new CardSwitchListener(this, owner));
		owner.serverCombo.addItemListener(new EntryGroupSelectionListener(this));
		owner.databaseCombo.addItemListener(new SelectionComboListener(this));
		// The first performance object is selected only after its listener is attached, and the
		// guard keeps an empty object list from being indexed.
		if (owner.serverCombo.getItemCount() > 0)
			owner.serverCombo.setSelectedIndex(0);
		// The two radios switch the owner between entering a message number and choosing a
		// severity.
		owner.messageRadio.addActionListener(e -> owner.enableMessageInput());
		owner.noMessageRadio.addActionListener(e -> owner.disableMessageInput());
		// The browse button reaches ToolbarActionListener through ErrorHandlingActionListener,
		// which is also given the dialog.
		owner.messageBrowseButton.addActionListener(new ErrorHandlingActionListener(owner, new ToolbarActionListener(this)));
	}

	/**
	 * Lets the user pick the alert's message from the server's messages.
	 */
	final void browseMessages()
	{
		Object[] messages = SqlServerAdmin.listMessages(owner.messageLookup).toArray();
		// Cancelling returns null, which fails the instanceof test and leaves the field and status
		// unchanged.
		Object chosen = JOptionPane.showInputDialog(this, Messages.get("AlertDialog.lblChooseMessage", "Message:"),
				Messages.get("AlertDialog.titleMessages", "Messages"), JOptionPane.PLAIN_MESSAGE, null, messages, null);
		if (chosen instanceof SqlMessage)
		{
			// A chosen message sets its number as the alert's message id and passes its
			// description to setStatus.
			owner.messageIdField.setIntegerValue(((SqlMessage) chosen).number);
			owner.setStatus(((SqlMessage) chosen).description);
		}
	}
}
