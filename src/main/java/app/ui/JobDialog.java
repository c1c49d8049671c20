package app.ui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;

/**
 * Dialog for creating, editing or viewing a job.
 */
public final class JobDialog extends CommonSchemaDialog {

	/**
	 * Working name given to a job created from scratch; the constructor uses it when no job is
	 * passed in.
	 */
	static final public String NEW = Messages.get("JobDialog.newJob", "<New Job>");
	/**	Label used for the local server entry */ 
	static public final String localServerLabel = Messages.get("JobDialog.LOCAL_TIME_SERVER", "(Local)");
	/**	Common date/time format */
	static final DateFormat dateFormat = PlatformUtils.getDateTimeFormat(Locale.getDefault());
	/**	Names of the tab panels */
	static private final String[] tabNames = new String[] {
		Messages.get("JobDialog.tabGeneral", "General"),
		Messages.get("JobDialog.tabSteps", "Steps"),
		Messages.get("JobDialog.tabSchedules", "Schedules"),
		Messages.get("JobDialog.tabNotifications", "Notifications")
	};
	/**
	 * The order matters: notification fields store the selected index plus one, so success,
	 * failure and completion are stored as 1, 2 and 3, and 0 means off. Reordering these changes
	 * what loaded values mean.
	 */
	static private final String[] eventNames = new String[] {
		Messages.get("JobDialog.eventSuccess", "When the job succeeds"),
		Messages.get("JobDialog.eventFailure", "When the job fails"),
		Messages.get("JobDialog.eventCompletion", "Whenever the job completes")
	};
	/**
	 * This is the only entry ever shown in serverList.
	 */
	static private final String[] localServerItems = new String[] { localServerLabel };
	/**	Panel for each tab, contains components for that tab */
	private JPanel[] tabPanels = null;
	/**	Icon for each tab */
	private Icon[] tabIcons = null;

	//	Components for the General tab

	/**	"Name" field */
	private JTextField nameField = new JTextField();
	/**	Displays creation date */
	private JLabel createdLabel = new JLabel("");
	/**	"Enabled" check box */
	private JCheckBox enabledCheck = new JCheckBox(Messages.get("JobDialog.chkEnabled", "Enabled"), true);
	/**	"Job Category" field */
	private StrictComboBox categoryCombo;
	/**	"Job Owner" field */
	private StrictComboBox ownerCombo;
	private JButton browseButton = new AutoSizeButton("...");
	/**	"Description" field */
	private JTextArea descriptionArea = new JTextArea();
	/**	Displays the date the job was last modified */
	private JLabel modifiedLabel = new JLabel("");
	/**	"Source:" label */
	private JLabel sourceLabel = new JLabel();
	/**	Button indicating that the job is run on the local server */
	private JRadioButton localServerRadio = new JRadioButton(Messages.get("JobDialog.radioLocalServer", "Target local server"), true);
	/**	Button indicating that the job is run on multiple servers */
	private JRadioButton multiServerRadio = new JRadioButton(Messages.get("JobDialog.radioMultipleServers", "Target multiple servers:"));
	/**	List of target servers */
	private JList serverList;

	//	Components for the Steps tab
	
	/**	Table for displaying job steps */
	DataTablePanel stepGrid;
	/**	Actual table component in stepGrid */
	JTable stepTable;
	/**	Table model for holding job steps */
	JobStepTableModel stepModel;
	/**	"Start Step" combo box - indicates the job step to start with */
	StrictComboBox startStepCombo = new StrictComboBox();
	/**	"Up" Button for moving steps up in the list */
	private JButton stepUpButton = new AutoSizeButton(Messages.get("JobDialog.btnStepsUp", "Up"));
	/**	"Down" Button for moving steps down in the list */
	private JButton stepDownButton = new AutoSizeButton(Messages.get("JobDialog.btnStepsDown", "Down"));
	/**	"New" Button for adding steps */
	private JButton stepNewButton = new AutoSizeButton(Messages.get("JobDialog.btnStepsNew", "New..."));
	/**	"Insert" Button for inserting steps in the list */
	private JButton stepInsertButton = new AutoSizeButton(Messages.get("JobDialog.btnStepsInsert", "Insert..."));
	/**	"Edit" Button for editing steps */
	private JButton stepEditButton = new AutoSizeButton(Messages.get("JobDialog.btnStepsEdit", "Edit..."));
	/**	"Delete" Button for deleting steps */
	private JButton stepDeleteButton = new AutoSizeButton(Messages.get("JobDialog.btnStepsDelete", "Delete"));
	private JLabel unusedLabel;

	//	Components for the Schedules tab

	/**	Currently selected server for displaying date/time */
	StrictComboBox serverDateCombo = new StrictComboBox();
	/**	Displays the current date on that server */
	JLabel serverDateLabel = new JLabel();
	/**	Table model for holding job schedules */
	JobScheduleModel scheduleModel;
	/**	Table for displaying job schedules */
	DataTablePanel scheduleGrid;
	/**	Actual table component in scheduleGrid */
	JTable scheduleTable;
	/**	"New" button for adding schedules */
	private JButton schedNewButton = new AutoSizeButton(Messages.get("JobDialog.btnSchedNew", "New..."));
	/**	"Edit" button for editing schedules */
	JButton schedEditButton = new AutoSizeButton(Messages.get("JobDialog.btnSchedEdit", "Edit..."));
	/**	"Delete" button for deleting schedules */
	JButton schedDeleteButton = new AutoSizeButton(Messages.get("JobDialog.btnSchedDelete", "Delete"));

	//	Components for the Notifications tab
	JCheckBox emailCheck = new JCheckBox(Messages.get("JobDialog.chkEmailOperator", "E-mail operator:"));
	JCheckBox pageCheck = new JCheckBox(Messages.get("JobDialog.chkPageOperator", "Page operator:"));
	JCheckBox netSendCheck = new JCheckBox(Messages.get("JobDialog.chkNetSendOperator", "Net send operator:"));
	JCheckBox eventLogCheck = new JCheckBox(Messages.get("JobDialog.chkWriteEventLog", "Write to event log:"), true);
	JCheckBox autoDeleteCheck = new JCheckBox(Messages.get("JobDialog.chkAutomaticallyDeleteJob", "Automatically delete job:"));
	/**
	 * All five event combos share eventNames. notificationIndex turns a selection of 0..2 into a
	 * stored value of 1..3.
	 */
	private StrictComboBox emailOperatorCombo = new StrictComboBox(eventNames);
	private StrictComboBox pageOperatorCombo = new StrictComboBox(eventNames);
	private StrictComboBox netSendOperatorCombo = new StrictComboBox(eventNames);
	private StrictComboBox eventLogCombo = new StrictComboBox(eventNames);
	private StrictComboBox autoDeleteCombo = new StrictComboBox(eventNames);
	
	/**
	 * These operator combos stay null until buildNotificationsTab runs, so loadJob and
	 * setEmailEnabled must not run before it.
	 */
	private StrictComboBox emailOperators;
	private StrictComboBox pageOperators;
	private StrictComboBox netSendOperators;
	
	/**
	 * job is the working copy the dialog edits. originalJob is left untouched for the comparison
	 * in getChangeScript, and it is null when a new job is being created.
	 */
	ScheduledJob2 job;
	private ScheduledJob2 originalJob;
	SqlExecutor jobManager;
	/**
	 * Only mode 3 makes the dialog read-only; every other mode allows editing.
	 */
	boolean isEditable;
	
	//	Listeners

	/**	Handler for the "Server Date" combo box  */
	private ActionListener serverDateListener = new ServerDateListener(this);
	/**	Handler for the schedules table */
	private ListSelectionListener scheduleSelectionListener = new ButtonStateListener(this);
	private ActionListener editStepListener = new EditJobStepListener(this);
	private ActionListener newStepListener = new JobDialogNewStepListener(this);
	private ActionListener insertStepListener = new AddRowAction(this);
	private ActionListener deleteStepListener = new DeleteJobStepListener(this);
	private ActionListener stepDownListener = new SelectNextRowListener(this);
	private ActionListener stepUpListener = new JobDialogMoveUpListener(this);
	private ActionListener newScheduleListener = new NewScheduleListener(this);
	private ActionListener editScheduleListener = new EditRowAction(this);
	private ActionListener deleteScheduleListener = new DeleteScheduleListener(this);

	/**	Constructor
	 * @param selectedObj	the job to edit, null to create a new job
	 */
	public JobDialog(JFrame owner, ConnectionProfile profile, Connection conn, ScheduledJob2 selectedObj, int mode) {
		super(owner, Messages.get("JobDialog.titleJob", "Job"), 750, 380, profile, conn, mode);

		// This must be set before initComponents, because the build methods query the server
		// through jobManager.
		jobManager = new SqlExecutor(profile, conn);
		isEditable = mode != MODE_PROPERTIES;	// may not be editable
		originalJob = selectedObj;
		// An existing job is copied so that cancelling leaves it unchanged and
		// job.equals(originalJob) can detect edits.
		if (originalJob == null) {	// start anew
			job = new ScheduledJob2(NEW);
		} else {	// edit existing job
			originalJob = selectedObj;
			// Now make a copy of the job so the original will not be modified
			job = originalJob.copyJob();
		}

		// stepModel only exists after this call, so the start step can be selected only
		// afterwards.
		initComponents();

		// Set the selected job step, if any
		if (job.jobTypeCode > 0) {
			// jobTypeCode is the 1-based start step, and 0 means none. For example, 3 selects the
			// step at index 2. collectChanges writes it back with the same offset.
			stepModel.setSelectedStepAt(job.jobTypeCode - 1);
		}
	}

    public ScheduledJob2 getJob() {
		return job;
	}

	@Override
	public void prepareChanges() {
		// The tables are null until their tabs are built. Stopping an active cell editor pushes
		// text still being typed into the model before the changes are collected.
		if (scheduleTable != null) {
			// Make sure any pending changes are committed
			TableCellEditor te = scheduleTable.getCellEditor();
			if (te != null)
				te.stopCellEditing();
		}
		if (stepTable != null) {
			// Make sure any pending changes are committed
			TableCellEditor te = stepTable.getCellEditor();
			if (te != null)
				te.stopCellEditing();
		}
	}

	@Override
	public void initComponents() {
		// The build methods fill these arrays by fixed index 0..3, which must follow the order of
		// tabNames. getTabPanel and getTabIcon return null for any tab not yet built.
		tabPanels = new JPanel[tabNames.length];
		tabIcons = new Icon[tabNames.length];
		// Equalize button sizes in the ways that need them
		FormBuilder.equalizeButtonSizes(new JButton[] {stepUpButton, stepDownButton,
				stepNewButton, stepInsertButton, stepEditButton, stepDeleteButton});

		FormBuilder.equalizeButtonSizes(new JButton[] {
				schedDeleteButton, schedEditButton, schedNewButton});

		// Create our panels and the individual form elements

		buildGeneralTab();
		buildStepsTab();
		buildSchedulesTab();
		buildNotificationsTab();
		super.initComponents();

		// This runs last, because it writes into combos created by all four build methods,
		// including the operator combos.
		loadJob();

		addWindowCloseHandler(nameField);

	}	//	initComponents

	/**	The General tab includes the job name, category, owner, etc. */
	private void buildGeneralTab() {
		tabPanels[0] = new JPanel(new BorderLayout());
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		// Name, enabled, category, owner, etc.
		categoryCombo = new StrictComboBox(SqlServerAdmin.listCategories(jobManager));
		ArrayList logins = SqlServerAdmin.listLogins(jobManager);
		ownerCombo = new StrictComboBox(logins);
		serverList = new JList<>(localServerItems);
		ButtonGroup sourceGroup = new ButtonGroup();
		sourceGroup.add(localServerRadio);
		sourceGroup.add(multiServerRadio);
		// This radio button is disabled whatever the mode; nothing in this class enables it.
		multiServerRadio.setEnabled(false);			// Always

		FormBuilder form = new FormBuilder();

		form.add(Messages.get("JobDialog.lblName", "&Name:"),
				nameField, enabledCheck);
		form.add(Messages.get("JobDialog.lblCategory", "Categor&y:"), 
				categoryCombo);
		form.add(Messages.get("JobDialog.lblOwner", "O&wner:"),
				ownerCombo);
		form.setAnchor(GridBagConstraints.NORTHWEST);
		form.add(Messages.get("JobDialog.lblDescription", "Desc&ription:"),
				descriptionArea);

		tabPanels[0].add(form.getPanel(), BorderLayout.CENTER);

		// Establish the "Source:" panel on right side
		FormBuilder source = new FormBuilder(Messages.get("JobDialog.panelSource", " Source "));
		source.add(sourceLabel);
		source.add(localServerRadio);
		source.add(multiServerRadio);
		source.add(serverList);
		tabPanels[0].add(source.getPanel(), BorderLayout.EAST);

		// The bottom strip contains the creation and modification dates
		FormBuilder bottom = new FormBuilder(0);
		// A new job has no creation or modification date, so the bottom strip is added only for an
		// existing job.
		if (originalJob != null) {	// only creating new job doesn't have creation date
			bottom.add(Messages.get("JobDialog.lblCreated", "Created:"), createdLabel,
					Messages.get("JobDialog.lblLastModified", "Last modified:"), modifiedLabel,
					Box.createHorizontalGlue());
			tabPanels[0].add(bottom.getPanel(), BorderLayout.SOUTH);
		}
		if (!isEditable) {
			nameField.setEditable(false);
			enabledCheck.setEnabled(false);
			categoryCombo.setEnabled(false);
			ownerCombo.setEnabled(false);
			descriptionArea.setEditable(false);
			serverList.setEnabled(false);
			localServerRadio.setEnabled(false);
			multiServerRadio.setEnabled(false);
			sourceLabel.setEnabled(false);
		}

	}	// buildGeneralTab

	/**	The Steps tab includes the table with the job steps, and buttons to manipulate them */
	private void buildStepsTab() {
		tabPanels[1] = new JPanel(new BorderLayout());
		tabIcons[1] = EditorResources.getIcon("TAB_PREVIEWSQL");

		// Create the table that displays the current job steps

		stepModel = new JobStepTableModel(job);
		stepGrid = DataTablePanel.create(stepModel, false,
                stepModel.getColumnModel());
		stepTable = stepGrid.getMainTable();
		// With single selection, the one selected row is the step that Edit, Insert, Delete and
		// Move act on.
		stepTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		stepTable.getSelectionModel().addListSelectionListener(new JobDialogStepTableSelectionListener(this));

		// Set up the buttons
		stepUpButton.setEnabled(false);
		stepDownButton.setEnabled(false);
		stepNewButton.setEnabled(isEditable);
		stepEditButton.setEnabled(false);
		stepInsertButton.setEnabled(false);
		stepDeleteButton.setEnabled(false);

		stepNewButton.addActionListener(newStepListener);
		stepInsertButton.addActionListener(insertStepListener);
		stepEditButton.addActionListener(editStepListener);
		stepDeleteButton.addActionListener(deleteStepListener);
		stepUpButton.addActionListener(stepUpListener);
		stepDownButton.addActionListener(stepDownListener);

		// Fill the "Start Step" combo box
		refreshStepList();
		startStepCombo.addActionListener(new JobDialogSelectionSyncListener(this));

		FormBuilder form = new FormBuilder();

		// Add the job steps table to the panel
		form.add(stepGrid);

		// Controls to manipulate the job steps
		FormBuilder spinners = new FormBuilder(0);
		spinners.add(Messages.get("JobDialog.lblMoveStep", "Move Step:"), stepUpButton, stepDownButton);
		form.add(spinners,
				Messages.get("JobDialog.lblStartStep", "Start Step:"), startStepCombo);
		FormBuilder buttons = new FormBuilder(0);
		buttons.add(stepNewButton, stepInsertButton, stepEditButton, stepDeleteButton);
		form.setAnchor(GridBagConstraints.EAST);
		form.add(null, null, buttons);

		tabPanels[1].add(form.getPanel());
		// Row 0 is selected after the selection listener is registered, so the listener sees the
		// first selection.
		if (stepTable.getRowCount() > 0)
			stepTable.getSelectionModel().setSelectionInterval(0, 0);
		if (!isEditable) {
			stepTable.setEnabled(false);
			startStepCombo.setEnabled(false);
		}

	}	//	buildStepsTab

	/**	Called to rebuild "Start Step" selection list in the Steps tab */
	final void refreshStepList() {
		// Number the steps for the "Start Step" combo box
		int stepNum = 1;
		ArrayList steps = new ArrayList();
		// Steps are numbered from 1 in list order, so a second step with text "Backup" shows as
		// "2: Backup". Combo index therefore equals step position.
		Iterator enumStep = job.parameters.iterator();
		while (enumStep.hasNext()) {
			ServerInfo stepId = (ServerInfo) enumStep.next();
			steps.add((stepNum++) + ": " + stepId.text);
		}

		// Keep the current selection
		ServerInfo selObj = stepModel.getSelectedStep();
		startStepCombo.setItemList(steps);
		int idx = stepModel.indexOfStep(selObj);
		stepModel.setSelectedStep(selObj);
		// Keep the selection in the list and restore
		if (idx != -1)
			startStepCombo.setSelectedIndex(idx);
	}

	/**	This method updates the state of the following buttons depending on
	 * the selected row in the step list, if the dialog is editable.<UL>
	 * <LI>Edit - enabled when a row is selected
	 * <LI>Insert Before - enabled when a row is selected
	 * <LI>Delete - enabled when a row is selected
	 * <LI>Shift rows Up - enabled if the selected row is greater than 0
	 * <LI>Shift rows Down - enabled if the selected row is not the last one
	 * </UL> */
	protected void updateStepButtons() {
		int selRow = stepTable.getSelectedRow();
		// Only a real row is mapped; -1, meaning no selection, passes through unchanged.
		if (selRow >= 0)
			selRow = stepGrid.getActualRowAt(selRow);
		// This is the last model index. With 4 rows it is 3, so Down is enabled only for rows
		// 0..2.
		int numRows = stepModel.getRowCount() - 1;

		stepEditButton.setEnabled(isEditable && selRow != -1);
		stepInsertButton.setEnabled(isEditable && selRow >= 0);
		stepDeleteButton.setEnabled(isEditable && selRow != -1);
		stepUpButton.setEnabled(isEditable && selRow > 0);
		stepDownButton.setEnabled(isEditable && selRow >= 0 && selRow < numRows);
	}

	/**	This method updates the state of the following buttons depending on
	 * the selected row in the schedule list, if the dialog is editable.<UL>
	 * <LI>Edit - enabled when a row is selected
	 * <LI>Delete - enabled when a row is selected
	 * </UL> */
	protected void updateScheduleButtons() {
		int selRow = scheduleTable.getSelectedRow();
		if (selRow >= 0)
			selRow = scheduleGrid.getActualRowAt(selRow);
		int numRows = scheduleModel.getRowCount() - 1;

		schedEditButton.setEnabled(isEditable && selRow != -1);
		schedDeleteButton.setEnabled(isEditable && selRow != -1);
	}

	/**	Schedules are more complex.  We have to first select a server so we
	 *	can get the current date, then we have a table of dates/schedules
	 *	for that server. */
	private void buildSchedulesTab() {

		// First build a list of target servers
		ArrayList servers = SqlServerAdmin.listTargetServers(jobManager);
		// Add "(Local)" as the first option
		servers.add(0, localServerLabel);
		serverDateCombo.setItemList(servers);

		// Start off setting the server to (Local)
		serverDateListener.actionPerformed(null);
		serverDateCombo.addActionListener(serverDateListener);

		// Create the table that displays the current job schedules
		scheduleModel = new JobScheduleModel(job);
		scheduleGrid = DataTablePanel.create(scheduleModel, false,
                scheduleModel.getColumnModel());
		scheduleTable = scheduleGrid.getMainTable();
		scheduleTable.getSelectionModel().addListSelectionListener(scheduleSelectionListener);
		scheduleTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scheduleTable.getSelectionModel().addListSelectionListener(new SelectionRefreshListener(this));

		schedNewButton.addActionListener(newScheduleListener);
		schedEditButton.addActionListener(editScheduleListener);
		schedDeleteButton.addActionListener(deleteScheduleListener);

		schedNewButton.setEnabled(isEditable);
		schedEditButton.setEnabled(false);
		schedDeleteButton.setEnabled(false);

		FormBuilder form = new FormBuilder();
		form.add(Messages.get("JobDialog.msgCurrentServerDate", "Note: The current date/time on target server: "), 
				serverDateCombo, serverDateLabel);
		form.add(scheduleGrid);

		FormBuilder buttons = new FormBuilder(0);
		buttons.add(schedNewButton, schedEditButton, schedDeleteButton);
		form.setAnchor(GridBagConstraints.EAST);
		form.add(buttons);

		tabPanels[2] = form.getPanel();
		tabIcons[2] = EditorResources.getIcon("TAB_PREVIEWSQL");

		if (!isEditable) {
			serverDateCombo.setEnabled(false);
			scheduleTable.setEnabled(false);
		}

	}	//	buildSchedulesTab

	/**	The Notifications tab tells what operators to notify regarding job events */
	private void buildNotificationsTab() {

		FormBuilder form = new FormBuilder();

		form.add(Messages.get("JobDialog.lblActionOnJobCompleted", "Actions to perform when the job completes:"));
		form.add(Box.createVerticalStrut(4));

		// One operator list fills all three operator combos.
		ArrayList operators = OperatorQueries.queryAllOperators(schemaObject, _conn);

		emailOperators = new StrictComboBox(operators);
		pageOperators = new StrictComboBox(operators);
		netSendOperators = new StrictComboBox(operators);

		// These are the defaults: index 1, "When the job fails", for four combos, and index 0,
		// "When the job succeeds", for auto-delete. They stay in place when a loaded selection is
		// 0.
		emailOperatorCombo.setSelectedIndex(1);
		pageOperatorCombo.setSelectedIndex(1);
		netSendOperatorCombo.setSelectedIndex(1);
		eventLogCombo.setSelectedIndex(1);
		autoDeleteCombo.setSelectedIndex(0);

		form.add(emailCheck, emailOperators, emailOperatorCombo);
		form.add(pageCheck, pageOperators, pageOperatorCombo);
		form.add(netSendCheck, netSendOperators, netSendOperatorCombo);
		form.add(eventLogCheck, Messages.get("JobDialog.lblEventLog", "(to Windows Application Event Log)"),
				eventLogCombo);
		form.add(autoDeleteCheck, null, autoDeleteCombo);

		tabPanels[3] = form.getPanel();
		tabIcons[3] = EditorResources.getIcon("TAB_PREVIEWSQL");

		// Add the listeners at the end
		emailCheck.addActionListener(new JobDialogEmailListener(this));
		pageCheck.addActionListener(new PageEnabledListener(this));
		netSendCheck.addActionListener(new NetSendCheckListener(this));
		eventLogCheck.addActionListener(new CheckBoxActionListener(this));
		autoDeleteCheck.addActionListener(new JobDialogAutoDeleteListener(this));

		if (!isEditable) {
			// may not be editable
			emailOperators.setEnabled(false);
			pageOperators.setEnabled(false);
			netSendOperators.setEnabled(false);
			emailOperatorCombo.setEnabled(false);
			pageOperatorCombo.setEnabled(false);
			netSendOperatorCombo.setEnabled(false);
			eventLogCombo.setEnabled(false);
			autoDeleteCombo.setEnabled(false);

			emailCheck.setEnabled(false);
			pageCheck.setEnabled(false);
			netSendCheck.setEnabled(false);
			eventLogCheck.setEnabled(false);
			autoDeleteCheck.setEnabled(false);
		}

	}	// buildNotificationsTab

	/**
	 * The operator combo and the event combo are enabled together, matching the check box.
	 */
	final void setEmailEnabled(boolean enabled) {
		emailOperators.setEnabled(enabled);
		emailOperatorCombo.setEnabled(enabled);
	}
	
	final void setPageEnabled(boolean enabled) {
		pageOperators.setEnabled(enabled);
		pageOperatorCombo.setEnabled(enabled);
	}
	
	final void setNetSendEnabled(boolean enabled) {
		netSendOperators.setEnabled(enabled);
		netSendOperatorCombo.setEnabled(enabled);
	}
	
	final void setEventLogEnabled(boolean enabled) {
		eventLogCombo.setEnabled(enabled);		
	}

	final void setAutoDeleteEnabled(boolean enabled) {
		autoDeleteCombo.setEnabled(enabled);		
	}

	/**	Set a checkbox, an operator combo box and an event combo box depending on server data
	 * @param check	the check box
	 * @param list	the operator combo box
	 * @param operator	the event combo box
	 * @param s	the name of the operator, 0-length string if none
	 * @param selection	the index of the selected event + 1
	 */
	private void loadNotification(JCheckBox check, StrictComboBox list,
			StrictComboBox operator, String s, int selection) {

		// A null or empty operator name means the notification is off.
		boolean state = s != null && s.length() > 0;
		// setSelected does not fire action events, so the check box listeners do not run here. The
		// enabled state of the combos is therefore set directly below.
		check.setSelected(state);
		if (state)
			list.setSelectedItem(s);
		// A selection of 0 keeps the default event. For example, a selection of 2 picks index 1.
		if (selection > 0)
			operator.setSelectedIndex(selection - 1);
		// This only disables. The combos start enabled unless the dialog is read-only.
		if (!state) {
			list.setEnabled(false);
			operator.setEnabled(false);
		}
	}

	/**	Set a checkbox and a combo box depending on server data
	 * @param check	the check box
	 * @param list	the combo box
	 * @param selection	the index of the selected row + 1, 0 if the check should be off
	 */
	private void loadNotificationFlag(JCheckBox check, JComboBox list, int selection) {
		// A selection of 0 unchecks the box and disables the combo; a selection of 3 checks it and
		// selects index 2.
		check.setSelected(selection > 0);
		list.setEnabled(selection > 0);
		if (selection > 0)
			list.setSelectedIndex(selection - 1);
	}

	/**	Loads the information about the job into the UI components */
	private void loadJob() {
		nameField.setText(job.name);
		if (job.startDate != null)
			createdLabel.setText(dateFormat.format(job.startDate) + "    ");
		// Only the value 1 counts as enabled.
		enabledCheck.setSelected(job.autoDrop == 1);
		categoryCombo.selectText(job.programName);
		if (job.endDate != null)
			modifiedLabel.setText(dateFormat.format(job.endDate));
		descriptionArea.setText(job._description);
		// When no owner is stored, the owner combo keeps its initial selection.
		if (job.scheduleName != null)
			ownerCombo.selectText(job.scheduleName);

		// Each notification uses a fixed pair of fields: event log uses numberOfArguments,
		// auto-delete uses jobPriority, e-mail uses jobAction/loggingLevel, net send uses
		// repeatInterval/maxRuns, and page uses jobWeightText/maxFailures. collectChanges must
		// write back the same pairs.
		loadNotificationFlag(eventLogCheck, eventLogCombo, job.numberOfArguments);
		loadNotificationFlag(autoDeleteCheck, autoDeleteCombo, job.jobPriority);

		loadNotification(emailCheck, emailOperators, emailOperatorCombo, job.jobAction, job.loggingLevel);
		loadNotification(netSendCheck, netSendOperators, netSendOperatorCombo, job.repeatInterval, job.maxRuns);
		loadNotification(pageCheck, pageOperators, pageOperatorCombo, job.jobWeightText, job.maxFailures);
	}

	/**	Returns the value to set in a byte field for a checkbox and related combo set
	 * @param check	the check box to check
	 * @param comboBox	the integer combo box
	 * @return int	0 if the check box is not checked, else 1 based index of selected combo
	 */ 
	private int notificationIndex(JCheckBox check, JComboBox comboBox) {
		// For example, a checked box with "When the job fails" (index 1) gives 2, and an unchecked
		// box gives 0.
		return check.isSelected() ? comboBox.getSelectedIndex() + 1 : 0;
	}

	/**	Copies the user's selections into the job.
	 * <p>The sequence is 0, or 2 if the displays contain invalid data
	 * that prevents the job being created. */
	private ScriptInfo collectChanges() {
		ScriptInfo theChanges = new ScriptInfo();

		// Checks stop at the first problem. When a failure is returned, the working copy has
		// already been partly updated.
		job.name = nameField.getText();
		if (InputValidator.containsAngleBrackets(job.name))
			return failure(JobProblem.BAD_NAME, nameField);
		// A job needs at least one step before it can be saved.
		if (job.parameters.isEmpty())
			return failure(JobProblem.NO_STEPS, stepNewButton);
		// The stored value is the 1-based start step. If indexOfStep yields -1, the value is 0,
		// which the constructor treats as none.
		job.jobTypeCode = stepModel.indexOfStep(stepModel.getSelectedStep()) + 1;
		job.autoDrop = enabledCheck.isSelected() ? 1 : 0;
		job.programName = categoryCombo.getSelectedString();
		job.scheduleName = ownerCombo.getSelectedString();
		job._description = descriptionArea.getText();

		job.numberOfArguments = notificationIndex(eventLogCheck, eventLogCombo);
		job.jobPriority = notificationIndex(autoDeleteCheck, autoDeleteCombo);
		// An unchecked box stores null, which loadNotification reads as off.
		job.jobAction = emailCheck.isSelected() ? emailOperators.getSelectedString() : null;
		job.jobWeightText = pageCheck.isSelected() ? pageOperators.getSelectedString() : null;
		job.repeatInterval = netSendCheck.isSelected() ? netSendOperators.getSelectedString() : null;
		job.loggingLevel = notificationIndex(emailCheck, emailOperatorCombo);
		job.maxFailures = notificationIndex(pageCheck, pageOperatorCombo);
		job.maxRuns = notificationIndex(netSendCheck, netSendOperatorCombo);

		// jobClass changes only when multiple servers are chosen; otherwise it keeps the value
		// copied from the original job.
		if (multiServerRadio.isSelected())
			job.jobClass = (String) serverList.getSelectedValue();

		// Sequence 0 with the "no changes" text is the default; getChangeScript replaces it for
		// modes 1 and 2.
		theChanges.sequence = 0;
		theChanges.ownerName = Messages.get("JobDialog.msgNoChanges", "/* No changes */");
		return theChanges;
	}

	/**	Builds the script that modifies the job with the user's selections.
	 * <p>If changes may be made, sequence is 1; it's 2 if the displays
	 * contain invalid data that prevents the job being created. */
	@Override
    public ScriptInfo getChangeScript() {
		ScriptInfo theChanges = collectChanges();
		// When validation fails, the result is returned as is, with no script built.
		if (theChanges.sequence == 2)
			return theChanges;

		Map map = stepModel.getStepNumberMap();
		// Mode 1 always builds an add script. Mode 2 builds an update script only if the copy
		// differs from the original. Any other case keeps sequence 0.
		if (mode == MODE_CREATE) {
			theChanges.sequence = 1;
			theChanges.ownerName = JobScriptBuilder.buildAddJobScript(jobManager, job, map, batchSeparator);
		} else if (mode == MODE_ALTER && !job.equals(originalJob)) {
			theChanges.sequence = 1;
			theChanges.ownerName = JobScriptBuilder.buildUpdateJobFullScript(jobManager, job, originalJob, map, batchSeparator);
		}

		return theChanges;
	}	//	getChangeScript

	/**	Creates a change script for encountered problems */
	private ScriptInfo failure(JobProblem jp, JComponent focusComp, Object... args) {
		ScriptInfo theChanges = new ScriptInfo();
		theChanges.sequence = 2;
		// A call with no extra arguments passes an empty array, not null, so the message always
		// goes through String.format and a literal percent sign must be written as %%.
		theChanges.objectName = (args == null) ? jp.message : String.format(jp.message, args);
		// severity doubles as the tab index and must be 0..3. For example, 1 gives "  (Steps)".
		String sTabName = String.format("  (%s)", tabNames[jp.severity]);
		theChanges.ownerName = "-- " + theChanges.objectName + sTabName;
		theChanges.index = jp.severity;

		// This is the component to focus so the user can correct the problem.
		theChanges.component = focusComp;
		return theChanges;
	}

	//	*****	Tab Container Information

	@Override
	public int getTabCount() { return tabNames.length; }
	/**
	 * tabNum must be in 0..getTabCount()-1.
	 */
	@Override
	public String getTabTitle(int tabNum) { return tabNames[tabNum]; }
	@Override
	public JPanel getTabPanel(int tabNum) { return tabPanels[tabNum]; }
	@Override
	public Icon getTabIcon(int tabNum) { return tabIcons[tabNum]; }

	//	*****	End Tab Container Information

}	//	public final class JobDialog
