/*
 * Edits an alert held in a JobDefinition through three tabs and turns the edits into a script. The
 * constructor picks or builds the working alert, initComponents builds the tab panels, and
 * loadAlert copies the alert's fields into their controls. prepareChanges commits an open cell
 * edit in the actions table. getChangeScript calls validateAlert to copy the controls back into
 * the alert and, when something changed, asks AlertScriptGenerator for a create or update script.
 * Results travel in a ScriptInfo whose sequence is 0 for no change, 1 for a script and 2 for a
 * validation error.
 */
package app.ui;

import java.awt.Dimension;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Edits a working copy of a JobDefinition. MODE_CREATE creates a new alert, MODE_ALTER edits an
 * existing one, and any other mode is read-only.
 */
public final class AlertDialog extends CommonSchemaDialog
{
	private static final String NEW_ALERT_NAME = Messages.get("AlertDialog.newAlertName", "<NEW_ALERT_NAME>");
	private static final String NEW_ID = Messages.get("AlertDialog.newAlertID", "New");
	        static final String ID_LABEL_PREFIX = Messages.get("AlertDialog.lblID", "ID: ");
	
	
	/**
	 * Tab titles in display order; each index matches a slot in tabPanels and tabIcons and the
	 * code of an AlertProblem, so showValidationError can name the tab that holds the bad control.
	 */
	private static final String[] titles = {
		Messages.get("AlertDialog.tabGeneral"	, "General"),
		Messages.get("AlertDialog.tabResponse"	, "Response"),
		Messages.get("AlertDialog.tabHistory"	, "History"),
	};
	
	/**
	 * Both arrays stay null until initComponents fills them, so the tab getters depend on that
	 * call having run.
	 */
	private JPanel[] tabPanels = null;
	private Icon[] tabIcons = null;
	
	/**
	 * These controls are not assigned anywhere in this class, yet loadAlert and validateAlert read
	 * them, which is why the constructor runs initComponents before loadAlert.
	 */
	JTextField nameField;
	JLabel idLabel;
	StrictComboBox typeCombo;
	JCheckBox enabledCheck;
	
	JPanel    eventPanel;
	JRadioButton messageRadio,
				noMessageRadio;
	NumericTextField messageIdField;
	JButton messageBrowseButton;
	
	StrictComboBox severityCombo;
	
	StrictComboBox categoryCombo;
	JTextField eventTextField;
	
	StrictComboBox serverCombo,
				databaseCombo,
				tableCombo,
				valueTypeCombo;
	
	NumericTextField thresholdField;
	
	JLabel lastOccurredLabel,
		   lastRespondedLabel,
		   occurrenceCountLabel;
	
	JButton helpButton;
	JButton resetCountButton;

	JTextField wmiNameField = new JTextField();
	JTextArea wmiTextArea = new JTextArea();

	JCheckBox recipientCheck;
	StrictComboBox recipientCombo;
	AlertOperatorTableModel actionsPanel;
	DataTablePanel notifyPanel;	
	JTable actionTable;
	
	JCheckBox suppressFlagCheck,
			 secondFlagCheck,
			 thirdFlagCheck;
	
	JTextArea commentArea;
	JSpinner hoursSpinner,
		 minutesSpinner;
	
	JLabel statusLabel;
	
	
	// other
	JobDefinition alert;
	/**
	 * Null in create mode; otherwise the alert passed to the constructor, kept as the baseline for
	 * change detection and for the update script.
	 */
	private JobDefinition originalAlert;
	
	boolean canEdit;
	
	/**
	 * Looks up the description of a message number, both when an EVENT alert is loaded and when
	 * one is validated.
	 */
	SqlExecutor messageLookup;
	
	// ------------------------------------------------------------------------
	public AlertDialog(JFrame parent, ConnectionProfile profile, Connection conn, 
					   JobDefinition alert, int nMode)
	{
		super(parent, Messages.get("AlertDialog.titleAlert", "Alert"), 550, 530, profile, conn, nMode);
		
		this.messageLookup = new SqlExecutor(profile, conn);
		// Only create and alter modes allow edits; canEdit is what the controls consult to stay
		// read-only in every other mode.
		this.canEdit = (nMode == MODE_ALTER)
					||  (nMode == MODE_CREATE);
		
		// In create mode originalAlert stays null, so validateAlert always reports a change; the
		// new alert starts with one action for each operator the query returns.
		if (nMode == MODE_CREATE)
		{
			this.alert = new JobDefinition(NEW_ALERT_NAME);
			
			// pre-select all operators
			for (TableDef dtlOperator : OperatorQueries.queryAllOperators(schemaObject, _conn))
				this.alert.addAction(new AlertOperator(this.alert._name, dtlOperator._name));
		}
		else
		{
			// Edits go to the result of copy(), while the passed object is kept in originalAlert
			// for comparison.
			originalAlert = alert;
			this.alert = alert.copy();
		}
		
		// loadAlert reads the controls, so the tabs must be built first.
		initComponents();
		loadAlert(this.alert);
		
		if (nMode == MODE_CREATE)
			nameField.setText(NEW_ALERT_NAME);

		this.setMinimumSize(new Dimension(535, 550));
	}
	
	public JobDefinition getAlert()
	{
		return alert;
	}
	
	// ------------------------------------------------------------------------
	// Public methods

	@Override
	public void prepareChanges()
	{
		// Stopping the editor pushes a half-typed cell value into the table model, so it is not
		// lost when the actions are read; the null checks cover a table or editor that is not
		// present.
		if (actionTable != null)
		{
			TableCellEditor cellEditor = actionTable.getCellEditor();
			
			if (cellEditor != null)
				cellEditor.stopCellEditing();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see app.ui.CommonSchemaDialog#getTabCount()
	 */
	@Override
	public int getTabCount()
	{
		return titles.length;
	}

	/*
	 * (non-Javadoc)
	 * @see app.ui.CommonSchemaDialog#getTabTitle(int)
	 */
	@Override
	public String getTabTitle(int index)
	{
		return titles[index];
	}

	/*
	 * (non-Javadoc)
	 * @see app.ui.CommonSchemaDialog#getTabPanel(int)
	 */
	@Override
	public JPanel getTabPanel(int index)
	{
		return tabPanels[index];
	}

	/*
	 * (non-Javadoc)
	 * @see app.ui.CommonSchemaDialog#getTabIcon(int)
	 */
	@Override
	public Icon getTabIcon(int index)
	{
		return tabIcons[index];
	}
	
	/**
	 * Creates the tabs that make up the alert dialog.
	 */
	@Override
	public void initComponents()
	{
		// Slot i holds the panel and icon for titles[i]; they are filled before
		// super.initComponents so getTabPanel and getTabIcon have data when the base setup runs.
		tabPanels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];
		
		AlertDefinitionPanel alertPanel = new AlertDefinitionPanel(this);
		tabPanels[0] = alertPanel;
		tabIcons[0] = alertPanel.icon;
		
		AlertNotificationPanel notificationPanel = new AlertNotificationPanel(this);
		tabPanels[1] = notificationPanel;
		tabIcons[1] = notificationPanel.icon;
		
		AlertDetailsPanel statusPanel = new AlertDetailsPanel(this);
		tabPanels[2] = statusPanel.getPanel();
		tabIcons[2] = statusPanel.icon;

		super.initComponents();		
		addWindowCloseHandler(nameField);
	}

	/**
	 * Enable input for the message that causes the alert to be triggered.
	 */
	final void enableMessageInput()
	{
		// Message mode: the message number and browse button follow canEdit, severity is always
		// disabled, and alert.enabled records that a message is the trigger; disableMessageInput
		// does the reverse.
		this.messageIdField.setEditable(canEdit);
		this.messageBrowseButton.setEnabled(canEdit);
		this.severityCombo.setEnabled(false);
		alert.enabled = true;
	}
	
	/**
	 * Disable input for the message that causes the alert to be triggered.
	 */
	final void disableMessageInput()
	{
		this.messageIdField.setEditable(false);
		this.messageBrowseButton.setEnabled(false);
		this.severityCombo.setEnabled(canEdit);
		alert.enabled = false;
	}
	
	/**
	 * Show the given status message in the field when explaining what triggers the alert.
	 * @param message the message to display
	 */
	final void setStatus(String message)
	{
		// Null clears the label; the label text gets one leading space, while the tooltip gets the
		// bare text.
		if (message == null)
			message = "";
		statusLabel.setText(" " + message);  // indent the first line
		statusLabel.setToolTipText(message);
	}

	/**
	 * Load an alert definition's details into the tabs in this dialog, and set
	 * its status.
	 * @param alert
	 */
	final void loadAlert(JobDefinition alert)
	{
		if (alert == null)
			return;
		
		nameField.setText(alert._name);
		
		// A new alert has no id yet, so the label shows the NEW_ID text instead.
		String alertID = (mode == MODE_CREATE) ? NEW_ID : alert._id;
		idLabel.setText(ID_LABEL_PREFIX + alertID);
		
		typeCombo.setSelectedItem(alert.eventType);
		typeCombo.setEnabled(canEdit);
		
		// interval stores the enabled flag as the string "1"; any other value, including null,
		// leaves the box unchecked.
		enabledCheck.setSelected("1".equals(alert.interval));
		
		// load the tier1 panel depending on the alert type: 
		switch (alert.eventType)
		{
		// For EVENT alerts, priority holds the message number, schedule the severity, owner the
		// category and target the event text; a priority of 0 means the alert fires on severity
		// instead of a message.
		case EVENT:
			messageIdField.setIntegerValue(alert.priority);
			
			severityCombo.setSelectedItem(alert.schedule);
			severityCombo.setEnabled(canEdit);
			
			if (alert.priority != 0)
			{
				messageRadio.setSelected(true);
				String text = SqlServerAdmin.getMessageDescription(messageLookup, alert.priority);
				setStatus(text);
				enableMessageInput();
			}
			else
			{
				noMessageRadio.setSelected(true);
				setStatus(null);
				disableMessageInput();
			}
			
			categoryCombo.setSelectedItem(alert.owner);
			categoryCombo.setEnabled(canEdit);
			
			eventTextField.setText(emptyIfNull(alert.target));
			break;
			
		// Event-only controls are reset first, so no EVENT values are shown for a performance
		// alert.
		case PERFORMANCE:
			// blank out unused fields:
			messageIdField.setText("");
			
			severityCombo.setSelectedItem(SqlSeverity.S010);
			enableMessageInput();
			
			categoryCombo.setSelectedIndex(0);
			eventTextField.setText("");
			
			// now set up the actual values:
			if (alert.groupName == null)
			{
				System.out.println("    ******     Alert performance condition is null but performance type is selected!");
				break;
			}
			// The condition holds five pipe-separated fields: server, database, table, value type
			// and threshold. For example "srv|db||op|100" splits into five parts with an empty
			// table; any other count is logged and leaves the condition controls unchanged.
			String[] alertInfo = alert.groupName.split("[|]");
			if (alertInfo.length != 5)
			{
				System.out.println("    ******     Alert performance condition could not be parsed! "+
						alert.groupName);
				break;
			}
			
			// Each combo is matched on its field and then disabled whatever the mode; when nothing
			// matches, the current selection stays.
			for (int j = 0, jLen = this.serverCombo.getModel().getSize(); j < jLen; j++)
				if (((EntryGroup) this.serverCombo.getModel().getElementAt(j)).name.equals(alertInfo[0]))
				{
					this.serverCombo.setSelectedIndex(j);
					break;
				}
			this.serverCombo.setEnabled(false);
			
			for (int j = 0, jLen = this.databaseCombo.getModel().getSize(); j < jLen; j++)
				if (((NamedItem) this.databaseCombo.getModel().getElementAt(j)).name.equals(alertInfo[1]))
				{
					this.databaseCombo.setSelectedIndex(j);
					break;
				}
			this.databaseCombo.setEnabled(false);
			
			// The table list is searched only while the combo is enabled; a disabled combo gives a
			// loop length of zero.
			for (int j = 0, jLen = (this.tableCombo.isEnabled() ? this.tableCombo.getModel().getSize() : 0); j < jLen; j++)
				if (((String) this.tableCombo.getModel().getElementAt(j)).equals(alertInfo[2]))
				{
					this.tableCombo.setSelectedIndex(j);
					break;
				}
			this.tableCombo.setEnabled(false);
			
			for (int j = 0, jLen = this.valueTypeCombo.getModel().getSize(); j < jLen; j++)
				if (((AlertCondition) this.valueTypeCombo.getModel().getElementAt(j)).operator.equals(alertInfo[3]))
				{
					this.valueTypeCombo.setSelectedIndex(j);
					break;
				}
			this.valueTypeCombo.setEnabled(false);
			
			thresholdField.setText(alertInfo[4]);
		}
		
		
		//  Populate the rest of the tier1 panel regardless of alert type:
		lastOccurredLabel.setText(alert.inputKeys.formatDateTime(Messages.get("AlertDialog.stringNeverOccured", "(Never Occurred)")));
		lastRespondedLabel.setText(alert.outputKeys.formatDateTime(Messages.get("AlertDialog.stringNeverResponded", "(Never Responded)")));
		// delaySeconds is shown as the occurrence count, with a since text from filterKeys
		// appended when that is not empty.
		String sOccurrences = String.valueOf(alert.delaySeconds);
		if (!alert.filterKeys.isEmpty())
			sOccurrences += Messages.getFormatted(
					"AlertDialog.txtSince", 
					" (since {0})",
					alert.filterKeys.toDisplayString());
		occurrenceCountLabel.setText(sOccurrences);
		
		if (alert.scriptPath != null)
		{
			recipientCheck.setSelected(canEdit);

			recipientCombo.setSelectedItem(alert.scriptPath);
			recipientCombo.setEnabled(canEdit);
		}
		else
		{
			recipientCheck.setSelected(false);
			recipientCombo.setEnabled(false);
		}
		recipientCombo.setEnabled(canEdit);
		
		// The actions table works directly on the working alert's action list.
		actionsPanel.setOperators(this.alert.getActions());
		
		int retryCount = alert.retryCount;
		// retryCount is a bit set in which 1, 2 and 4 drive the three check boxes; for example, 5
		// ticks the first and third.
		suppressFlagCheck.setSelected((retryCount & 1) > 0);
		secondFlagCheck.setSelected((retryCount & 2) > 0);
		thirdFlagCheck.setSelected((retryCount & 4) > 0);
		
		commentArea.setText(alert.description);
		// The value is split by 60 into the two spinners: 135 gives 2 and 15, and validateAlert
		// recombines it as 2*60+15 = 135.
		hoursSpinner.setValue(Integer.valueOf(alert.timeoutSeconds / 60));
		minutesSpinner.setValue(Integer.valueOf(alert.timeoutSeconds % 60));
	}
	
	private String emptyIfNull(String s)
	{
		return (s == null) ? "" : s;
	}
	
	
	/**
	 * Validate the fields of this dialog and copy them into the given alert.  The tab index
	 * of each AlertProblem is used to look up the title of the tab holding the invalid control.
	 */
	private ScriptInfo validateAlert(JobDefinition alert)
	{
		if (alert == null)
			return null;

		// Fields are copied in order, and the first failing check returns at once, leaving later
		// fields untouched; the name is stored before it is checked.
		alert._name = nameField.getText();
		if (alert._name.trim().length() == 0)
			return showValidationError(AlertProblem.NO_NAME, nameField);
		
		if (InputValidator.containsAngleBrackets(alert._name))
			return showValidationError(AlertProblem.BAD_NAME, nameField);
		
		alert.eventType = (AlertType) typeCombo.getSelectedItem();

		alert.interval = enabledCheck.isSelected() ? "1" : "0";
		
		if (alert.eventType == AlertType.EVENT)
		{
			if (messageRadio.isSelected())
			{
				if (messageIdField.isEmpty())
					return showValidationError(AlertProblem.MISSING_MESSAGE, messageIdField);
				
				alert.priority = messageIdField.getIntValue();
				
				String messageText = SqlServerAdmin.getMessageDescription(messageLookup, alert.priority);
				// A null description means the lookup found no such message; the number is passed
				// into the error text.
				if (messageText == null)
					return showValidationError(AlertProblem.BAD_MESSAGEID, messageIdField, alert.priority);
				
				alert.schedule = SqlSeverity.S000;
				alert.groupName = null;
				alert.enabled = true;
			}
			else
			{
				// Priority 0 marks a severity-based alert, which is the value loadAlert tests.
				alert.priority = 0;
				alert.schedule = (SqlSeverity) this.severityCombo.getSelectedItem();
				
				if (alert.schedule == null)
					return showValidationError(AlertProblem.NO_SEVERITY, this.severityCombo);
				
				alert.groupName = null;
				alert.enabled = false;
			}
		
			String selectedCategory = categoryCombo.getSelectedString();
			// Index 0 of the category combo counts as no category and is stored as null.
			if ((categoryCombo.getSelectedIndex() < 1) || (selectedCategory == null))
				selectedCategory = null;
			alert.owner = selectedCategory;
		
			alert.target = eventTextField.getText();
			alert.comment = null;
			alert.notes = null;
		}
		else if (alert.eventType == AlertType.PERFORMANCE)
		{
			alert.priority = 0;
			alert.schedule = SqlSeverity.S000;
			alert.comment = null;
			alert.notes = null;
					
			if (thresholdField.isEmpty())
				return showValidationError(AlertProblem.NO_PERF_VALUE, thresholdField);
			
			String server = this.serverCombo.getSelectedString();
			String database = this.databaseCombo.getSelectedString();
			String table = this.tableCombo.getSelectedString();
			// A null table becomes an empty field so the string still has five parts for
			// loadAlert; the threshold must not be empty, because split drops a trailing empty
			// field and the count of five would fail.
			if (table == null)
				table = "";
			
			String valueType = ((AlertCondition) this.valueTypeCombo.getSelectedItem()).operator;
			
			alert.groupName = server +"|"+ database +"|"+ table +"|"+ valueType +"|"+ thresholdField.getText();
		}
		else if (alert.eventType == AlertType.WMIALERT)
		{
			alert.priority = 0;
			alert.schedule = SqlSeverity.S000;
			alert.groupName = null;
			alert.enabled = false;
			
			alert.comment = wmiNameField.getText();
			alert.notes = wmiTextArea.getText();
		}
		
		// A recipient is kept only when the box is ticked and the combo has entries; otherwise
		// scriptPath and scriptBody are cleared, and the check box is then set to match what was
		// stored.
		if ((recipientCheck.isSelected()) && (recipientCombo.getModel().getSize() > 0))
		{
			String email = recipientCombo.getSelectedString();
			alert.scriptPath = email;
		}
		else
		{
			alert.scriptBody = null;
			alert.scriptPath = null;
		}
		
		if (alert.scriptPath != null)
		{
			recipientCheck.setSelected(true);
			recipientCombo.setSelectedItem(alert.scriptPath);
		}
		else
			recipientCheck.setSelected(false);
		
		// Rebuilds the bit set that loadAlert splits; for example, ticking the first and third
		// boxes gives 1|4 = 5.
		int flags = 0;
		if (suppressFlagCheck.isSelected())
			flags |= 1;

		if (secondFlagCheck.isSelected())
			flags |= 2;

		if (thirdFlagCheck.isSelected())
			flags |= 4;
		alert.retryCount = flags;
		
		alert.description = commentArea.getText();

		// A null spinner value counts as 0.
		Integer hours = (Integer) hoursSpinner.getValue();
		Integer mins  = (Integer) minutesSpinner.getValue();
		alert.timeoutSeconds = ((hours == null) ? 0 : hours.intValue())*60 + 
			   ((mins == null) ? 0 : mins.intValue());

		// sequence 1 means there are changes to script, 0 means nothing changed
		ScriptInfo info = new ScriptInfo();
		// With no original, as in create mode, the result is always 1; otherwise it is 1 only when
		// the working alert differs from the original, actions included.
		if ((originalAlert == null)
		||   this.alert.differsFromIncludingActions(originalAlert))
		{
			info.sequence = 1;
		}
		else
			info.sequence = 0;
		
		info.ownerName = "";
		
		return info;
	}
	
	/**
	 * Set up a ScriptInfo instance to display an error message when something isn't valid.
	 * @param problem the AlertProblem enum for the problem encountered.
	 * @param component the component with the invalid data
	 * @return the error information.
	 */
	private ScriptInfo showValidationError(AlertProblem problem, JComponent component, Object... params)
	{
		// Sequence 2 marks an error, and problem.code selects both the tab title and the tab
		// index; with the default titles, code 1 gives "-- message text  (Response Tab)".
		ScriptInfo errorInfo = new ScriptInfo();
		errorInfo.sequence = 2;
		
		errorInfo.objectName = (params == null)
								? problem.message
								: String.format(problem.message, params);
		
		String tabName = String.format("  (%s Tab)", titles[problem.code]);	
		errorInfo.ownerName = "-- "+ errorInfo.objectName + tabName;
		errorInfo.index = problem.code;
		errorInfo.component = component;

		return errorInfo;
	}
	
	@Override
	public ScriptInfo getChangeScript()
	{
		// Sequence 0 also returns early, so an unchanged alert yields no script.
		ScriptInfo info = validateAlert(alert);
				
		// if validation failed then don't generate the script - instead, return the ScriptInfo data
		// (these contain the index of the tab-panel with the error, and a message to display).
		if (info.sequence != 1)
			return info;
		
		StringBuilder script = new StringBuilder();
		
		// A mode other than MODE_CREATE or MODE_ALTER leaves the script empty.
		if (this.mode == MODE_CREATE)
		{
			// Alter mode also hands originalAlert to the generator, while create mode passes only
			// the new alert.
			script.append(
					AlertScriptGenerator.createAlertScript(	this.schemaObject,
													alert,
													this.ownerName,
													this.tableName,
													true)
					);
		}
		else if (this.mode == MODE_ALTER)
		{
			script.append(
					AlertScriptGenerator.updateAlertScript(this.schemaObject, alert, originalAlert, ownerName, tableName, true)
					); 
		}
		
		// The script text is returned in ownerName with sequence still 1.
		info.ownerName = script.toString();
			
		return info;
	}	

}
