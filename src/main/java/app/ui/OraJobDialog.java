/*
 * A Swing dialog that creates, alters or shows a scheduled database job across three tabs:
 * General, Schedule and Options. The constructor keeps the passed job as originalJob and a working
 * job. initComponents builds the tabs, runs the base setup, fills the controls from the job, and
 * then either locks every control or installs the close handler. Controls on the General tab are
 * wired to listener objects that are each given this dialog, and the package-visible methods
 * re-list command names and rebuild the argument table. getChangeScript checks the form in a fixed
 * order and returns the first problem. If every check passes, it builds a new job from the form
 * and asks JobScriptBuilder for a create or update script.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Holds two jobs. originalJob is the object passed in, or null when creating. job is the working
 * job, which getChangeScript replaces with one built from the form.
 */
public final class OraJobDialog extends CommonSchemaDialog {

	/**
	 * Display labels shown in the command type combo. getCommandTypeCode and toDisplayCommandType
	 * map them to and from codes such as "PLSQL_BLOCK". TYPE_PROGRAM has no code, and a null code
	 * stands for it.
	 */
	public static final String TYPE_PROGRAM = "Program";
	public static final String TYPE_PLSQL_BLOCK = "PL/SQL Block";
	public static final String TYPE_STORED_PROCEDURE = "Stored Procedure";
	public static final String TYPE_EXECUTABLE = "Executable";
	public static final String TYPE_CHAIN = "Chain";
	public static final String TYPE_UNDEFINED = "Undefined";

	private static final DateFormat DATE_FORMAT = PlatformUtils
			.getDateTimeFormat(Locale.getDefault());

	/**
	 * Index i of this array matches tabPanels[i] and tabIcons[i]. Its length of 3 sizes both
	 * arrays and is returned by getTabCount.
	 */
	private static final String[] TAB_TITLES = {
			Messages.get("OraJobDialog.tabGeneral", "General"),
			Messages.get("OraJobDialog.tabSchedule", "Schedule"),
			Messages.get("OraJobDialog.tabOptions", "Options") };

	/**
	 * The selected string is copied as is into the job, so these labels are also the values
	 * written to the script.
	 */
	private static final String[] AUTO_DROP_VALUES = { "FALSE", "TRUE" };

	private static final String[] RESTARTABLE_VALUES = { "FALSE", "TRUE" };

	private static final String[] COMMAND_TYPES = { TYPE_PROGRAM,
			TYPE_PLSQL_BLOCK, TYPE_STORED_PROCEDURE, TYPE_EXECUTABLE,
			TYPE_CHAIN };

	/**
	 * Listed from very high to very low. getChangeScript maps the same order to the numbers 1 to
	 * 5.
	 */
	private static final String[] PRIORITIES = { ScheduledJob2.PRIORITY_VERY_HIGH_LABEL,
			ScheduledJob2.PRIORITY_HIGH_LABEL, ScheduledJob2.PRIORITY_MEDIUM_LABEL,
			ScheduledJob2.PRIORITY_LOW_LABEL, ScheduledJob2.PRIORITY_VERY_LOW_LABEL };

	private static final String[] STICKINESS_VALUES = { "FALSE", "TRUE" };

	/**
	 * Both arrays stay null until initComponents runs, so the getTab* accessors depend on that
	 * call having run first.
	 */
	private JPanel[] tabPanels = null;
	private Icon[] tabIcons = null;

	private JTextField jobNameField = new JTextField();
	private StrictComboBox ownerCombo = new StrictComboBox();
	private JCheckBox enabledCheckBox = new JCheckBox(Messages.get(
			"OraJobDialog.chkEnabled", "Enabled"), true);
	private JTextArea descriptionArea = new JTextArea();
	private StrictComboBox loggingLevelCombo = new StrictComboBox();
	StrictComboBox jobClassCombo = new StrictComboBox();
	private JButton createJobClassButton = new AutoSizeButton(Messages.get(
			"OraJobDialog.btnCreateClass", "Create"));
	private StrictComboBox autoDropCombo = new StrictComboBox();
	private StrictComboBox restartableCombo = new StrictComboBox();
	private StrictComboBox commandTypeCombo = new StrictComboBox();
	/**
	 * Made editable and non-strict in buildGeneralTab. Its selected item can be a RoutineInfo, a
	 * StoredProcedure, a DbObjectRef or typed text, depending on the command type.
	 */
	StrictComboBox commandNameCombo = new StrictComboBox();
	private JButton browseCommandButton = new AutoSizeButton("...");
	private JButton createCommandButton = new AutoSizeButton(Messages.get(
			"OraJobDialog.btnCreateCommand", "Create"));
	private JTextArea plsqlArea = new JTextArea();
	private JTable argumentsTable = null;
	private DataTablePanel argumentsPanel = null;
	/**
	 * Holds the argument rows for the current command. refreshArguments clears and refills it
	 * whenever the type or the command is re-evaluated.
	 */
	private JobArgumentTableModel argumentsModel = new JobArgumentTableModel();
	private JButton addArgumentButton = new AutoSizeButton(Messages.get(
			"OraJobDialog.btnAddArgument", "Add"));
	private JButton removeArgumentButton = new AutoSizeButton(Messages.get(
			"OraJobDialog.btnRemoveArgument", "Remove"));

	/**
	 * Kept in a field so loadJobFields can detach it while it selects an executable name, and
	 * attach it again afterwards.
	 */
	ActionListener commandNameListener;

	/**
	 * Placeholder name given to a new job. getChangeScript treats it the same as an empty name.
	 */
	private static final String NEW = Messages.get("OraJobDialog.newJob", "<New Job>");

	private JobSchedulePanel schedulePanel = null;

	private StrictComboBox priorityCombo = new StrictComboBox();

	private JTextField scheduleLimitField = new JTextField();
	private JTextField maxRunsField = new JTextField();
	private JTextField maxFailuresField = new JTextField();
	private JTextField jobWeightField = new JTextField();

	private StrictComboBox instanceStickinessCombo = new StrictComboBox();

	private ScheduledJob2 job;
	private ScheduledJob2 originalJob;
	/**
	 * False only in MODE_PROPERTIES. That mode leads initComponents to call makeReadOnly.
	 */
	private boolean editable;

	public OraJobDialog(JFrame frame, ConnectionProfile connectionProfile,
			Connection conn, ScheduledJob2 job, int mode) {

		super(frame, Messages.get("OraJobDialog.titleJob", "Job"), 920, 680,
				connectionProfile, conn, mode);

		// Worked out before initComponents runs, because initComponents reads it.
		editable = mode != MODE_PROPERTIES;

		this.originalJob = job;

		// With no job passed, the working job is a new placeholder named NEW. Otherwise it comes
		// from copyBasicFields, and originalJob keeps the passed object as the baseline for
		// loading options and for the change check.
		if (originalJob == null) {
			this.job = new ScheduledJob2(NEW);
		} else {
			this.originalJob = job;
			this.job = job.copyBasicFields();
		}

		// Must follow the job setup above, because loadJobFields reads both job and originalJob.
		initComponents();

	}

	/**
	 * The tab builders must run before loadJobFields. That method needs argumentsModel,
	 * commandNameCombo and the schedulePanel made in buildPreviewTab, and makeReadOnly also
	 * disables argumentsTable and schedulePanel.
	 */
	@Override
	public void initComponents() {

		tabPanels = new JPanel[TAB_TITLES.length];
		tabIcons = new Icon[TAB_TITLES.length];

		buildGeneralTab();

		// Runs after buildGeneralTab because it reads the owner combo, which buildGeneralTab
		// fills.
		buildPreviewTab();

		buildOptionsTab();

		super.initComponents();

		loadJobFields();

		// In properties mode every control is disabled. In other modes the close handler is given
		// jobNameField.
		if (!editable) {
			makeReadOnly();
		} else {
			addWindowCloseHandler(jobNameField);
		}

	}

	/**
	 * Builds tab 0. It queries the connection for schema names and job classes. The top row holds
	 * the General and Options boxes side by side, with the Command box and its argument table
	 * below. The listeners are attached last.
	 */
	private void buildGeneralTab() {

		tabPanels[0] = new JPanel(new BorderLayout());
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		// Each returned row is a SchemaGroup, and only its _name goes into the owner combo.
		ArrayList schemaRows = SchemaTableLister.listSchemas(
				schemaObject, _conn, "", false);

		int size = schemaRows.size();
		ArrayList n = new ArrayList();
		for (int i = 0; i < size; ++i)
			n.add(((SchemaGroup) schemaRows.get(i))._name);

		// Editable, so an owner that is not listed can still be typed.
		ownerCombo.setEditable(true);
		ownerCombo.addItemList(n);

		descriptionArea.setLineWrap(true);
		descriptionArea.setWrapStyleWord(true);

		// Shows labels. getLoggingLevel turns the selected label back into a code with
		// LogSetting.toCode.
		loggingLevelCombo.addItemArray(LogSetting.LABELS);

		ArrayList jobClasses = DbaQueries.listJobClasses(
				schemaObject, _conn);
		jobClassCombo.addItemList(jobClasses);

		autoDropCombo.addItemArray(AUTO_DROP_VALUES);

		restartableCombo.addItemArray(RESTARTABLE_VALUES);

		commandTypeCombo.addItemArray(COMMAND_TYPES);

		// Non-strict and editable, so free text such as an executable path can be entered as well
		// as listed objects.
		commandNameCombo.setEditable(true);
		commandNameCombo.setStrict(false);

		argumentsPanel = DataTablePanel.create(
				argumentsModel, true, argumentsModel.getColumnModel());
		argumentsTable = argumentsPanel.getMainTable();

		// One row with two columns, so the General and Options boxes get equal widths with a
		// 10-pixel gap.
		JPanel split = new JPanel(new GridLayout(1, 2, 10, 10));

		JPanel generalPanel = new JPanel(new GridLayout(1, 1));
		generalPanel.setBorder(new EtchedTitledBorder(Messages.get(
				"OraJobDialog.borderGeneral", "General")));

		JPanel optionsPanel = new JPanel(new GridLayout(1, 1));
		optionsPanel.setBorder(new EtchedTitledBorder(Messages.get(
				"OraJobDialog.borderOptions", "Options")));

		FormBuilder generalForm = new FormBuilder();
		generalForm.add(Messages.get("OraJobDialog.lblName", "&Name:"),
				jobNameField, enabledCheckBox);
		generalForm.add(Messages.get("OraJobDialog.lblOwner", "O&wner:"),
				ownerCombo);
		generalForm.setAnchor(GridBagConstraints.NORTHWEST);
		generalForm.add(
				Messages.get("OraJobDialog.lblDescription", "Desc&ription:"),
				descriptionArea);
		generalPanel.add(generalForm.getPanel());

		FormBuilder optionsForm = new FormBuilder();
		optionsForm.add(Messages.get("OraJobDialog.lblLoggingLevel",
						"&Logging Level:"), loggingLevelCombo);
		optionsForm.add(
				Messages.get("OraJobDialog.lblJobClass",
						"Job &Class:"), jobClassCombo, createJobClassButton);
		optionsForm.add(
				Messages.get("OraJobDialog.lblAutoDrop", "Auto &Drop:"),
				autoDropCombo);
		optionsForm.add(Messages.get("OraJobDialog.lblRestartable",
						"&Restartable:"), restartableCombo);
		optionsPanel.add(optionsForm.getPanel());

		split.add(generalPanel);
		split.add(optionsPanel);
		tabPanels[0].add(split, BorderLayout.NORTH);

		JPanel commandPanel = new JPanel(new BorderLayout());
		commandPanel.setBorder(new EtchedTitledBorder(Messages.get(
				"OraJobDialog.borderCommand", "Command")));

		FormBuilder commandForm = new FormBuilder();
		commandForm.add(
				Messages.get("OraJobDialog.lblCommandType",
						"Command &Type:"), commandTypeCombo,
				Messages.get("OraJobDialog.lblCommands", "Na&me:"),
				commandNameCombo, browseCommandButton, createCommandButton);
		commandForm.add(
				Messages.get("OraJobDialog.lblPLSQL", "PL/S&QL:"),
				plsqlArea);
		commandPanel.add(commandForm.getPanel(), BorderLayout.CENTER);

		FormBuilder argumentsForm = new FormBuilder();
		argumentsForm.add(Messages.get("OraJobDialog.lblArguments",
				"Ar&guments:"));
		argumentsForm.add(argumentsPanel);
		argumentsForm.add(addArgumentButton, removeArgumentButton);
		// Fixes the argument area at 180 pixels high. The width is the dialog width at the moment
		// this builder runs.
		argumentsForm.getPanel().setPreferredSize(
				new Dimension(this.getWidth(), 180));
		commandPanel.add(argumentsForm.getPanel(), BorderLayout.SOUTH);

		tabPanels[0].add(commandPanel, BorderLayout.CENTER);

		// Stored before it is attached, so loadJobFields can remove and re-add this exact
		// instance.
		commandNameListener = new OraJobDialogCommandNameListener(
				this);
		createJobClassButton.addActionListener(new AddClassListener(this));
		browseCommandButton.addActionListener(new ProgramFileChooserListener(this));
		createCommandButton.addActionListener(new OraJobDialogChooseCommandListener(
				this));
		ownerCombo.addActionListener(new OraJobDialogOwnerComboListener(this));
		commandTypeCombo
				.addActionListener(new OraJobDialogCommandTypeListener(this));
		commandNameCombo.addActionListener(commandNameListener);
		addArgumentButton
				.addActionListener(new OraJobDialogAddArgumentListener(this));
		removeArgumentButton.addActionListener(new OraJobDialogRemoveArgumentListener(
				this));

	}

	/**
	 * Builds tab 1, titled Schedule. JobSchedulePanel receives the tab panel to fill, the current
	 * owner and originalJob, which is null for a new job.
	 */
	private void buildPreviewTab() {

		tabPanels[1] = new JPanel(new BorderLayout());
		tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[1] = EditorResources.getIcon("TAB_PREVIEWSQL");

		schedulePanel = new JobSchedulePanel(this, schemaObject, _conn,
				tabPanels[1], ownerCombo.getSelectedString(), originalJob);

	}

	/**
	 * Builds tab 2. Each input row is followed by a row with a blank label holding help text. The
	 * text is wrapped in <html>, which lets a JLabel render it as HTML.
	 */
	private void buildOptionsTab() {

		tabPanels[2] = new JPanel(new BorderLayout());
		tabPanels[2].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[2] = EditorResources.getIcon("MENU_OPTIONS");

		priorityCombo.addItemArray(PRIORITIES);
		instanceStickinessCombo.addItemArray(STICKINESS_VALUES);

		// A one-element size array, because each ComponentPanel below holds exactly one component,
		// fixed at 150 by 20.
		Dimension[] dim = new Dimension[1];
		dim[0] = new Dimension(150, 20);

		FormBuilder optionsForm = new FormBuilder(Messages.get(
				"OraJobDialog.panelOptions", "Options"));

		optionsForm.add(
				Messages.get("OraJobDialog.lblPriority", "&Priority:"),
				new ComponentPanel(new JComponent[] { priorityCombo }, dim));

		optionsForm.add(
				" ",
				new JLabel("<html>"
						+ Messages.get(
								"OraJobDialog.msgPriority",
								"Sets the level of control for the allocation of resources for concurrent jobs within the Job Class")
						+ "</html>"));

		optionsForm.add(
				Messages.get("OraJobDialog.lblScheduleLimit",
						"Schedule &Limit (minutes):"), new ComponentPanel(
						new JComponent[] { scheduleLimitField }, dim));

		optionsForm.add(
				" ",
				new JLabel("<html>"
						+ Messages.get(
								"OraJobDialog.msgScheduleLimit",
								"Time after which a job that has not been run on the scheduled time will be rescheduled. Only valid for repeating jobs")
						+ "</html>"));

		optionsForm.add(
				Messages.get("OraJobDialog.lblMaxRuns", "Maximum &Runs:"),
				new ComponentPanel(new JComponent[] { maxRunsField }, dim));

		optionsForm.add(
				" ",
				new JLabel(
						"<html>"
								+ Messages
										.get("OraJobDialog.msgMaxRuns",
												"Maximum number of consecutive times this job is allowed to run after which its state will be changed to 'COMPLETED'")
								+ "</html>"));

		optionsForm.add(
				Messages.get("OraJobDialog.lblMaxFailures",
						"Maximum &Failures:"), new ComponentPanel(
						new JComponent[] { maxFailuresField }, dim));

		optionsForm.add(
				" ",
				new JLabel(
						"<html>"
								+ Messages
										.get("OraJobDialog.msgMaxFailures",
												"Number of times a job can fail on consecutive scheduled runs before it is automatically disabled")
								+ "</html>"));

		optionsForm.add(
				Messages.get("OraJobDialog.lblJobWeight", "Job &Weight:"),
				new ComponentPanel(new JComponent[] { jobWeightField }, dim));

		optionsForm.add(
				" ",
				new JLabel(
						"<html>"
								+ Messages
										.get("OraJobDialog.msgJobWeight",
												"Job which include parallel queries should set this to the number of parallel slaves they expect to spawn")
								+ "</html>"));

		optionsForm.add(
				Messages.get("OraJobDialog.lblInstanceStickiness",
						"&Instance Stickiness:"), new ComponentPanel(
						new JComponent[] { instanceStickinessCombo }, dim));

		optionsForm.add(
				" ",
				new JLabel(
						"<html>"
								+ Messages
										.get("OraJobDialog.msgInstanceStickiness",
												"For use in RAC. If TRUE, Scheduler runs the job on the instance with the lightest load. If FALSE, the Scheduler chooses the first available instance on which to schedule the job")
								+ "</html>"));

		tabPanels[2].add(optionsForm.getPanel(), BorderLayout.NORTH);

	}

	/**
	 * Disables every control on all three tabs. plsqlArea is made non-editable rather than
	 * disabled, so its code stays selectable and scrollable.
	 */
	private void makeReadOnly() {

		jobNameField.setEnabled(false);
		enabledCheckBox.setEnabled(false);
		ownerCombo.setEnabled(false);
		descriptionArea.setEnabled(false);
		loggingLevelCombo.setEnabled(false);
		jobClassCombo.setEnabled(false);
		autoDropCombo.setEnabled(false);
		restartableCombo.setEnabled(false);
		createJobClassButton.setEnabled(false);
		commandTypeCombo.setEnabled(false);
		commandNameCombo.setEnabled(false);
		browseCommandButton.setEnabled(false);
		createCommandButton.setEnabled(false);
		plsqlArea.setEditable(false);
		argumentsTable.setEnabled(false);
		addArgumentButton.setEnabled(false);
		removeArgumentButton.setEnabled(false);

		schedulePanel.disableAll();

		priorityCombo.setEnabled(false);
		scheduleLimitField.setEnabled(false);
		maxRunsField.setEnabled(false);
		maxFailuresField.setEnabled(false);
		jobWeightField.setEnabled(false);

		instanceStickinessCombo.setEnabled(false);

	}

	/**
	 * Enables controls by type. Program allows the name, Create and the table, but not adding or
	 * removing arguments. PL/SQL block allows only the code area. Stored procedure allows name,
	 * Create, table, Add and Remove. Executable allows name, browse, table, Add and Remove. Chain
	 * allows name and Create.
	 */
	final void onCommandTypeChanged() {

		String type = commandTypeCombo.getSelectedString();

		boolean program = type.equals(TYPE_PROGRAM);
		boolean plsql = type.equals(TYPE_PLSQL_BLOCK);
		boolean procedure = type.equals(TYPE_STORED_PROCEDURE);
		boolean executable = type.equals(TYPE_EXECUTABLE);
		boolean chain = type.equals(TYPE_CHAIN);

		commandNameCombo.setEnabled(program || chain || procedure
				|| executable);
		createCommandButton.setEnabled(program || chain || procedure);
		browseCommandButton.setEnabled(executable);

		plsqlArea.setEnabled(plsql);

		argumentsTable.setEnabled(executable || procedure || program);
		addArgumentButton.setEnabled(executable || procedure);
		removeArgumentButton.setEnabled(executable || procedure);

		// The name list is rebuilt for program, procedure and chain. For executable and PL/SQL
		// block it stays empty, so an executable name must be typed or browsed.
		commandNameCombo.removeAllItems();

		if (program) {
			ArrayList programs = ProcedureQueries
					.listSchedulerPrograms(schemaObject, _conn, "", null);
			commandNameCombo.addItemList(programs);
		} else if (procedure) {
			ArrayList procedures = ProcedureQueries.listProcedures(
					schemaObject, _conn, "", null);
			ArrayList packagedProcedures = PackageQueries.listProcedures(
					schemaObject, _conn, "", null, null, null, false);
			// Packaged procedures are appended after the standalone ones in the same list.
			procedures.addAll(packagedProcedures);
			commandNameCombo.addItemList(procedures);
		} else if (chain) {
			ArrayList chains = ProcedureQueries.listSchedulerChains(
					schemaObject, _conn, "", null);
			commandNameCombo.addItemList(chains);
		}

		refreshArguments();

	}

	/**
	 * Clears the argument model and refills it. When the selected command is the one the working
	 * job already holds, the job's saved arguments in tags are reused. Otherwise default rows are
	 * loaded from the command's definition.
	 */
	final void refreshArguments() {

		String type = commandTypeCombo.getSelectedString();

		boolean program = type.equals(TYPE_PROGRAM);
		boolean procedure = type.equals(TYPE_STORED_PROCEDURE);
		boolean executable = type.equals(TYPE_EXECUTABLE);

		argumentsModel.clearAll();
		ArrayList argumentValues = new ArrayList();

		Object commandObj = commandNameCombo.getSelectedItem();

		// A program matches the job when workingDirectory equals the program's _name and hostName
		// equals its schema. For the loop in getChangeScript to read these rows as JobArgument
		// objects, they must hold that type.
		if (program) {
			if (commandObj instanceof RoutineInfo) {
				argumentsModel.setJobType(TYPE_PROGRAM);
				RoutineInfo program1 = (RoutineInfo) commandObj;
				if (job.workingDirectory != null
						&& job.hostName != null
						&& job.workingDirectory
								.equals(program1._name)
						&& job.hostName.equals(program1.schema)) {
					argumentValues.addAll(job.tags);
				} else {
					argumentValues.addAll(RoutineParamLoader
							.loadSchedulerArguments(schemaObject, _conn,
									"", "", program1).parameters);
				}
			}
		} else if (procedure) {
			if (commandObj instanceof StoredProcedure) {
				argumentsModel.setJobType(TYPE_STORED_PROCEDURE);
				StoredProcedure procedure1 = (StoredProcedure) commandObj;
				// Case-insensitive match, with or without the "SYS." text. For example, a label of
				// "p1" matches a procedure whose toString is "SYS.P1".
				if (job.label != null
						&& (job.label.equalsIgnoreCase(procedure1
								.toString()) || job.label
								.equalsIgnoreCase(procedure1.toString()
										.replace("SYS.", "")))) {
					argumentValues.addAll(job.tags);
				} else {
					StoredProcedure routineDefinition = RoutineParamLoader.loadParameters(
							schemaObject, _conn, procedure1);
					ArrayList arguments = routineDefinition.parameters;
					// Each parameter definition is wrapped in a JobArgument, giving one row per
					// parameter in definition order.
					for (Iterator it2 = arguments.iterator(); it2
							.hasNext();) {
						ParamInfo pi = (ParamInfo) it2.next();
						JobArgument value = new JobArgument(pi);
						argumentValues.add(value);
					}
				}
			}
		} else if (executable) {
			// An executable job with a label reuses its saved tags. Otherwise the list stays
			// empty. PL/SQL block and chain jobs always end with an empty table, because no branch
			// adds rows for them.
			if (job.label != null) {
				argumentValues.addAll(job.tags);
			} else {
				argumentValues = new ArrayList();
			}
		}

		if (argumentValues != null) {
			argumentsModel.setList(argumentValues);
		}
	}

	/**
	 * Opens a create dialog for a program, procedure or chain, using the current owner. Only when
	 * that dialog was saved and returned an object is the object added, selected and used as the
	 * tooltip. Executable and PL/SQL block do nothing here.
	 */
	final void chooseCommandName() {

		String type = commandTypeCombo.getSelectedString();

		boolean program = type.equals(TYPE_PROGRAM);
		boolean plsql = type.equals(TYPE_PLSQL_BLOCK);
		boolean procedure = type.equals(TYPE_STORED_PROCEDURE);
		boolean executable = type.equals(TYPE_EXECUTABLE);
		boolean chain = type.equals(TYPE_CHAIN);

		if (program) {
			ProgramDialog jpd = new ProgramDialog(this, schemaObject,
					_conn, ownerCombo.getSelectedString(), null,
					MODE_CREATE);
			jpd.setVisible(true);
			if (jpd.hasBeenSaved()) {
				RoutineInfo routine = jpd.getProgramInfo();
				if (routine != null) {
					commandNameCombo.addItem(routine);
					commandNameCombo.setSelectedItem(routine);
					commandNameCombo.setToolTipText(routine._name);
				}
			}
		} else if (procedure) {
			ProcedureDialog pd = new ProcedureDialog(this, schemaObject,
					_conn, ownerCombo.getSelectedString(), MODE_CREATE);
			pd.setVisible(true);
			if (pd.hasBeenSaved()) {
				StoredProcedure procedure1 = pd.buildInfo();
				if (procedure1 != null) {
					commandNameCombo.addItem(procedure1);
					commandNameCombo.setSelectedItem(procedure1);
					commandNameCombo
							.setToolTipText(procedure1._name);
				}
			}
		} else if (chain) {
			OraChainDialog pd = new OraChainDialog(this, schemaObject, _conn,
					ownerCombo.getSelectedString(), null, MODE_CREATE);
			pd.setVisible(true);
			if (pd.hasBeenSaved()) {
				DbObjectRef chainInfo = pd.getChainInfo();
				if (chainInfo != null) {
					commandNameCombo.addItem(chainInfo);
					commandNameCombo.setSelectedItem(chainInfo);
					commandNameCombo.setToolTipText(chainInfo._name);
				}
			}
		}

	}

	/**
	 * The new row's position is the row count plus one. With 2 rows, the new row is "parameter3"
	 * at position 3. A procedure row carries the procedure's schema and name, while an executable
	 * row has empty ones.
	 */
	final void addArgument() {

		String type = commandTypeCombo.getSelectedString();

		boolean procedure = type.equals(TYPE_STORED_PROCEDURE);
		boolean executable = type.equals(TYPE_EXECUTABLE);

		Object commandObj = commandNameCombo.getSelectedItem();

		int position = argumentsModel.getRowCount() + 1;

		QualifiedColumnDefinition value = null;

		if (procedure) {
			if (commandObj instanceof StoredProcedure) {
				StoredProcedure procedure1 = (StoredProcedure) commandObj;
				value = new JobArgument(procedure1._schema,
						procedure1._name, "parameter" + position, position,
						"", "");
			}
		} else if (executable) {
			value = new JobArgument("", "", "parameter"
					+ position, position, "", "");
		}

		// For other types, or when no StoredProcedure is selected, value is still null at this
		// point and is passed to the model as is.
		argumentsModel.addArgument(value);

	}

	final void removeSelectedArgument() {
		// getSelectedRow returns -1 when no row is selected, and that value is passed straight to
		// removeRow.
		int row = argumentsTable.getSelectedRow();
		argumentsModel.removeRow(row);
	}

	/**
	 * Fills the controls from the job. The job fields read here are the ones getChangeScript
	 * writes back: sourceJob holds the enabled flag, connectionName the logging code, targetJob
	 * the class, ownerRole auto drop and groupName restartable.
	 */
	private void loadJobFields() {
		jobNameField.setText(job.name);

		// New-job defaults are the first schema name of the connection, logging index 1, a PL/SQL
		// block type with a code template, medium priority and stickiness TRUE.
		if (originalJob == null) {
			ownerCombo
					.setSelectedItem(schemaObject.getSchemaNames(_conn)[0]);
			loggingLevelCombo.setSelectedIndex(1);
			commandTypeCombo.setSelectedItem(TYPE_PLSQL_BLOCK);
			plsqlArea.setText("begin\n  -- Insert PL/SQL code here\nend;");
			refreshArguments();
			priorityCombo.setSelectedItem(ScheduledJob2.PRIORITY_MEDIUM_LABEL);
			instanceStickinessCombo.setSelectedItem("TRUE");
		} else {
			// An existing job's name and owner are shown but locked.
			jobNameField.setEnabled(false);
			ownerCombo.setSelectedItem(job.databaseName);
			ownerCombo.setEnabled(false);
			enabledCheckBox.setSelected(job.sourceJob.equals("TRUE"));
			descriptionArea.setText(job._description);
			loggingLevelCombo.setSelectedItem(
					LogSetting.toLabel(job.connectionName));
			jobClassCombo.setSelectedItem(job.targetJob);
			autoDropCombo.setSelectedItem(job.ownerRole);
			restartableCombo.setSelectedItem(job.groupName);
			commandTypeCombo.setSelectedItem(toDisplayCommandType(job._type));

			// A program job is recognised by workingDirectory and hostName, which are rebuilt here
			// into a RoutineInfo for selection.
			if (job.workingDirectory != null && job.hostName != null) {
				RoutineInfo program = new RoutineInfo(job.hostName,
						job.workingDirectory, job.userName, "");
				commandNameCombo.setSelectedItem(program);
			} else if (job.label != null) {
				if (job._type.equals("PLSQL_BLOCK")) {
					plsqlArea.setText(job.label);
				} else if (job._type.equals("STORED_PROCEDURE")
						|| job._type.equals("CHAIN")) {
					// Searches the listed names ignoring case, and also drops "SYS." from listed
					// names. A label of " hr.run " is trimmed and matches an item "HR.RUN", and
					// "x" matches "SYS.X".
					int count = commandNameCombo.getItemCount();
					Object item;
					boolean found = false;
					for (int i = 0; i < count; ++i) {
						item = commandNameCombo.getItemAt(i);
						if (item.toString().equalsIgnoreCase(
										job.label.trim())
								|| (item.toString().startsWith("SYS.") && item
										.toString().replace("SYS.", "")
										.equalsIgnoreCase(
												job.label.trim()))) {
							found = true;
							commandNameCombo.setSelectedItem(item);
							break;
						}
					}
					if (!found) { // Not in the list; show the name as entered
						commandNameCombo.setSelectedItem(job.label
								.trim());
					}
				} else if (job._type.equals("EXECUTABLE")) {
					// The listener is detached so that selecting the stored executable path does
					// not run commandNameListener, and it is attached again right after.
					commandNameCombo
							.removeActionListener(commandNameListener);
					commandNameCombo.setSelectedItem(job.label);
					commandNameCombo.setToolTipText(job.label);
					commandNameCombo.addActionListener(commandNameListener);
				}
			}

			refreshArguments();

			// The options come from originalJob, not from the working copy. A value of zero or
			// less leaves its field blank, and job weight is shown only when it is above 1.
			if (originalJob.priority > 0)
				priorityCombo.setSelectedItem(originalJob.getPriority());
			long offset = originalJob.startOffset;
			// The offset is stored in milliseconds and shown in minutes, so 300000 shows as "5".
			// getChangeScript multiplies back by 60000.
			if (offset > 0)
				scheduleLimitField.setText(String.valueOf(offset / 60000L));
			if (originalJob.endOffset > 0)
				maxRunsField.setText(String.valueOf(originalJob.endOffset));
			if (originalJob.maxWait > 0)
				maxFailuresField.setText(String.valueOf(originalJob.maxWait));
			if (originalJob.minWait > 1)
				jobWeightField.setText(String.valueOf(originalJob.minWait));

			if (originalJob.retryPolicy != null)
				instanceStickinessCombo.setSelectedItem(
						originalJob.retryPolicy);
		}
		// Runs for both new and existing jobs, after all General-tab values have been set.
		schedulePanel.populateFromExisting();
	}

	public String getJobName() {
		return jobNameField.getText();
	}

	public String getJobOwner() {
		return ownerCombo.getSelectedString();
	}

	public String getDescription() {
		return descriptionArea.getText();
	}

	public boolean isJobEnabled() {
		return enabledCheckBox.isSelected();
	}

	/**
	 * Returns a program only when the type is Program and the selected item is a RoutineInfo.
	 * Typed text gives null.
	 */
	public RoutineInfo getSelectedProgram() {
		String type = commandTypeCombo.getSelectedString();
		if (type.equals(TYPE_PROGRAM)) {
			Object selected = commandNameCombo.getSelectedItem();
			if (selected instanceof RoutineInfo) {
				return (RoutineInfo) selected;
			}
		}
		return null;
	}

	/**
	 * For a PL/SQL block the target is the code text. For other types it is whatever the name
	 * combo holds, which may be null.
	 */
	public Object getCommandTarget() {
		String type = commandTypeCombo.getSelectedString();
		if (type.equals(TYPE_PLSQL_BLOCK)) {
			return plsqlArea.getText();
		} else {
			return commandNameCombo.getSelectedItem();
		}
	}

	/**
	 * Returns null for Program, so a null code means "program job" throughout getChangeScript.
	 */
	public String getCommandTypeCode() {
		String type = commandTypeCombo.getSelectedString();
		if (type.equals(TYPE_PLSQL_BLOCK)) {
			return "PLSQL_BLOCK";
		} else if (type.equals(TYPE_STORED_PROCEDURE)) {
			return "STORED_PROCEDURE";
		} else if (type.equals(TYPE_EXECUTABLE)) {
			return "EXECUTABLE";
		} else if (type.equals(TYPE_CHAIN)) {
			return "CHAIN";
		}
		return null;
	}

	/**
	 * The reverse of getCommandTypeCode. Null and any unknown code both map to Program.
	 */
	public String toDisplayCommandType(String commandType) {
		if (commandType != null) {
			if (commandType.equals("PLSQL_BLOCK")) {
				return TYPE_PLSQL_BLOCK;
			} else if (commandType.equals("STORED_PROCEDURE")) {
				return TYPE_STORED_PROCEDURE;
			} else if (commandType.equals("EXECUTABLE")) {
				return TYPE_EXECUTABLE;
			} else if (commandType.equals("CHAIN")) {
				return TYPE_CHAIN;
			}
		}
		return TYPE_PROGRAM;
	}

	public String getJobClass() {
		return jobClassCombo.getSelectedString();
	}

	/**
	 * Returns null when nothing is selected, and otherwise the code for the selected label.
	 */
	public String getLoggingLevel() {
		String selection = loggingLevelCombo.getSelectedString();
		if (selection != null) {
			return LogSetting.toCode(selection);
		}
		return null;
	}

	public String getAutoDrop() {
		return autoDropCombo.getSelectedString();
	}

	public String getRestartable() {
		return restartableCombo.getSelectedString();
	}

	public String getPriority() {
		return priorityCombo.getSelectedString();
	}

	public String getScheduleLimit() {
		return scheduleLimitField.getText();
	}

	public String getMaxRuns() {
		return maxRunsField.getText();
	}

	public String getMaxFailures() {
		return maxFailuresField.getText();
	}

	public String getJobWeight() {
		return jobWeightField.getText();
	}

	public String getInstanceStickiness() {
		return instanceStickinessCombo.getSelectedString();
	}

	public ScheduledJob2 getJob() {
		return job;
	}

	/**
	 * Returns a ScriptInfo. When sequence is 2, objectName holds the message, ownerName a
	 * commented placeholder and component the control to focus. When sequence is 1, ownerName
	 * holds the generated script. The checks run in this order: name, owner, command, schedule,
	 * time zone, schedule details, numeric options, then arguments. The first failure returns at
	 * once, and only a fully valid form rebuilds job.
	 */
	@Override
	public ScriptInfo getChangeScript() {

		ScriptInfo commandInfo = new ScriptInfo();

		String name = getJobName();
		String owner = getJobOwner();
		String commandType = getCommandTypeCode();
		RoutineInfo program = getSelectedProgram();
		Object commandTarget = getCommandTarget();
		Object scheduleTarget = null;

		// The schedule target is read only for a predefined schedule, so it stays null otherwise.
		boolean predefined = schedulePanel.isPredefined();
		if (predefined) {
			scheduleTarget = schedulePanel.getTarget();
		}
		boolean windowClose = schedulePanel.isStopOnWindowClose();

		if (name == null || name.equals("") || name.equals(NEW)) {
			commandInfo.sequence = 2;
			commandInfo.objectName = Messages.get(
					"OraJobDialog.msgSpecifyJobName",
					"You have to specify a name for the job");
			commandInfo.ownerName = Messages.get(
					"OraJobDialog.msgRequiredJobName",
					"/* Required: Job name is required */");
			commandInfo.index = 0;
			commandInfo.component = jobNameField;
			return commandInfo;
		}

		if (owner == null || owner.equals("")) {
			commandInfo.sequence = 2;
			commandInfo.objectName = Messages.get(
					"OraJobDialog.msgSpecifyJobOwner",
					"You have to specify an owner for the job");
			commandInfo.ownerName = Messages.get(
					"OraJobDialog.msgRequiredJobOwner",
					"/* Required: Owner name is required */");
			commandInfo.index = 0;
			commandInfo.component = ownerCombo;
			return commandInfo;
		}

		// A null code means the Program type, which then needs a RoutineInfo. Typed text in the
		// name combo fails here.
		if (commandType == null && program == null) {
			commandInfo.sequence = 2;
			commandInfo.objectName = Messages.get(
					"OraJobDialog.msgSpecifyProgramName",
					"You have to specify a program name for the job");
			commandInfo.ownerName = Messages.get(
					"OraJobDialog.msgRequiredProgramName",
					"/* Required: Program name is required */");
			commandInfo.index = 0;
			commandInfo.component = commandNameCombo;
			return commandInfo;
		}

		// Other types need a target. An empty name combo fails here.
		if (commandType != null && commandTarget == null) {
			commandInfo.sequence = 2;
			commandInfo.objectName = Messages.get(
					"OraJobDialog.msgSpecifyJobAction",
					"You have to specify an action for the job");
			commandInfo.ownerName = Messages.get(
					"OraJobDialog.magRequiredAction",
					"/* Required: Action is required */");
			commandInfo.index = 0;
			commandInfo.component = commandNameCombo;
			return commandInfo;
		}

		if (predefined && scheduleTarget == null) {
			commandInfo.sequence = 2;
			commandInfo.objectName = Messages.get(
					"OraJobDialog.msgSpecifyJobSchedule",
					"You have to specify a schedule for the job");
			commandInfo.ownerName = Messages.get(
					"OraJobDialog.msgRequiredJobSchedule",
					"/* Required: Schedule is required */");
			commandInfo.index = 0;
			commandInfo.component = schedulePanel.getTargetCombo();
			return commandInfo;
		}

		String scheduleType = schedulePanel.getScheduleType();
		String repeatType = schedulePanel.getRepeatType();
		boolean usesGMT = schedulePanel.isGMT();
		String timeZone = schedulePanel.getTimeZone();
		boolean intervalBlank = schedulePanel.isIntervalBlank();
		long repeatInterval = schedulePanel.getInterval();

		QueueObject queue = schedulePanel.getSelectedEvent();
		String agent = schedulePanel.getAgentName();
		String condition = schedulePanel.getCondition();

		String calendarString = null;
		RecurrenceRule calObj = null;

		String startDateText = schedulePanel.getStartExpression();
		String endDateText = schedulePanel.getEndExpression();

		// With GMT selected, the zone must be an offset in the form +-HH:mm, for example "+05:30".
		if (usesGMT && !TimeUtils.isTimezoneOffset(timeZone)) {
			commandInfo.sequence = 2;
			commandInfo.objectName = Messages.get(
					"OraJobDialog.msgTimeZoneFormat",
					"Time Zone must be in format +-HH:mm");
			commandInfo.ownerName = Messages.get(
					"OraJobDialog.msgTimeZoneFormatInvalid",
					"/* Invalid: Time Zone format is invalid */");
			commandInfo.index = 0;
			commandInfo.component = schedulePanel.getGmtOffsetField();
			return commandInfo;
		}

		// A repeating calendar schedule needs an interval that is present and not negative. The
		// calendar spec's toString then becomes the repeat string.
		if (scheduleType.equals("CALENDAR")) {
			if (repeatType != null
					&& !repeatType.equals(JobSchedulePanel.REPEAT_NONE)) {
				if (intervalBlank) {
					commandInfo.sequence = 2;
					commandInfo.objectName = Messages.get(
							"OraJobDialog.msgSpecifyScheduleInterval",
							"You have to specify an interval for the schedule");
					commandInfo.ownerName = Messages.get(
							"OraJobDialog.msgRequiredScheduleInterval",
							"/* Required: Interval value is required */");
					commandInfo.index = 0;
					commandInfo.component = schedulePanel.getIntervalField();
					return commandInfo;
				} else if (repeatInterval < 0) {
					commandInfo.sequence = 2;
					commandInfo.objectName = Messages
							.get("OraJobDialog.msgRepeatIntervalNumber",
									"Repeat Interval should be a positive number");
					commandInfo.ownerName = Messages.get(
							"OraJobDialog.msgRepeatIntervalInvalid",
							"/* Invalid: Repeat interval is invalid */");
					commandInfo.index = 0;
					commandInfo.component = schedulePanel.getIntervalField();
					return commandInfo;
				}
			}
			calObj = schedulePanel.buildCalendarSpec();
			if (calObj != null) {
				calendarString = calObj.toString();
			}
		} else if (scheduleType.equals("PLSQL")) {
			calendarString = schedulePanel.getPlsqlText();
			if (calendarString == null || calendarString.length() <= 0) {
				commandInfo.sequence = 2;
				commandInfo.objectName = Messages.get(
						"OraJobDialog.msgSpecifyRepeatInterval",
						"You have to specify repeat interval");
				commandInfo.ownerName = Messages.get(
						"OraJobDialog.msgRequiredRepeatInterval",
						"/* Required: Repeat interval is required */");
				commandInfo.index = 0;
				commandInfo.component = schedulePanel.getPlsqlArea();
				return commandInfo;
			}
		} else if (scheduleType.equals("EVENT")) {
			if (queue == null) {
				commandInfo.sequence = 2;
				commandInfo.objectName = Messages.get(
						"OraJobDialog.msgSpecifyEventQueue",
						"You have to specify an event queue");
				commandInfo.ownerName = Messages.get(
						"OraJobDialog.msgRequiredQueueName",
						"/* Required: Queue Name is required */");
				commandInfo.index = 0;
				commandInfo.component = schedulePanel.getQueueCombo();
				return commandInfo;
			}
			if (schedulePanel.getAgentCombo().isVisible()
					&& (agent == null || agent.length() <= 0)) {
				commandInfo.sequence = 2;
				commandInfo.objectName = Messages.get(
						"OraJobDialog.msgSpecifyAgent",
						"You have to specify an agent");
				commandInfo.ownerName = Messages.get(
						"OraJobDialog.msgRequiredAgent",
						"/* Required: Agent Name is required */");
				commandInfo.index = 0;
				commandInfo.component = schedulePanel.getAgentCombo();
				return commandInfo;
			}
			if (condition == null || condition.length() <= 0) {
				commandInfo.sequence = 2;
				commandInfo.objectName = Messages.get(
						"OraJobDialog.msgSpecifyEventCondition",
						"You have to specify an event condition");
				commandInfo.ownerName = Messages.get(
						"OraJobDialog.msgRequiredEventCondition",
						"/* Required: Event Condition is required */");
				commandInfo.index = 0;
				commandInfo.component = schedulePanel.getConditionArea();
				return commandInfo;
			}
		}

		String loggingLevel = getLoggingLevel();
		String restartable = getRestartable();
		String priority = getPriority();
		String scheduleLimit = getScheduleLimit();
		String maxRuns = getMaxRuns();
		String maxFailures = getMaxFailures();
		String jobWeight = getJobWeight();
		String instanceStickiness = getInstanceStickiness();

		// -1 marks an empty field. A value that does not parse also stays -1, so "abc" fails the
		// checks below.
		int scheduleLimitVal = -1;
		int maxRunsVal = -1;
		int maxFailuresVal = -1;
		int jobWeightVal = -1;

		if (scheduleLimit != null && scheduleLimit.length() > 0) {
			try {
				scheduleLimitVal = Integer.parseInt(scheduleLimit);
			} catch (Exception x) {
			}

			// Schedule limit, maximum runs and job weight must be above zero. Maximum failures
			// accepts zero.
			if (scheduleLimitVal <= 0) {
				commandInfo.sequence = 2;
				commandInfo.objectName = Messages.get(
						"OraJobDialog.msgScheduleLimitInteger",
						"Schedule Limit option must be a positive integer");
				commandInfo.ownerName = Messages.get(
						"OraJobDialog.msgScheduleLimitInvalid",
						"/* Invalid: Schedule Limit option is invalid */");
				commandInfo.index = 0;
				commandInfo.component = scheduleLimitField;
				return commandInfo;
			}
		}

		if (maxRuns != null && maxRuns.length() > 0) {
			try {
				maxRunsVal = Integer.parseInt(maxRuns);
			} catch (Exception x) {
			}

			if (maxRunsVal <= 0) {
				commandInfo.sequence = 2;
				commandInfo.objectName = Messages.get(
						"OraJobDialog.msgMaxRunsInteger",
						"Maximum Runs option must be a positive integer");
				commandInfo.ownerName = Messages.get(
						"OraJobDialog.msgMaxRunsInvalid",
						"/* Invalid: Maximum Runs option is invalid */");
				commandInfo.index = 0;
				commandInfo.component = maxRunsField;
				return commandInfo;
			}
		}

		if (maxFailures != null && maxFailures.length() > 0) {
			try {
				maxFailuresVal = Integer.parseInt(maxFailures);
			} catch (Exception x) {
			}

			if (maxFailuresVal < 0) {
				commandInfo.sequence = 2;
				commandInfo.objectName = Messages.get(
						"OraJobDialog.msgMaxFailuresInteger",
						"Maximum Failures option must be an integer");
				commandInfo.ownerName = Messages.get(
						"OraJobDialog.msgMaxFailuresInvalid",
						"/* Invalid: Maximum Failures option is invalid */");
				commandInfo.index = 0;
				commandInfo.component = maxFailuresField;
				return commandInfo;
			}
		}

		if (jobWeight != null && jobWeight.length() > 0) {
			try {
				jobWeightVal = Integer.parseInt(jobWeight);
			} catch (Exception x) {
			}

			if (jobWeightVal <= 0) {
				commandInfo.sequence = 2;
				commandInfo.objectName = Messages.get(
						"OraJobDialog.msgJobWeightInteger",
						"Job Weight option must be a positive integer");
				commandInfo.ownerName = Messages.get(
						"OraJobDialog.msgJobWeightInvalid",
						"/* Invalid: Job Weight option is invalid */");
				commandInfo.index = 0;
				commandInfo.component = jobWeightField;
				return commandInfo;
			}
		}

		ArrayList arguments = (ArrayList) argumentsModel.getList();
		for (Iterator it = arguments.iterator(); it.hasNext();) {
			QualifiedColumnDefinition arg = (QualifiedColumnDefinition) it.next();
			// A row whose value is still the "<NO VALUE>" text blocks the script, and the table
			// gets the focus.
			if (arg._value != null && arg._value.equals("<NO VALUE>")) {
				commandInfo.sequence = 2;
				commandInfo.objectName = Messages.getFormatted(
						"OraJobDialog.msgArgumentNoValue",
						"Argument {0} has no value", arg.maxLength);
				commandInfo.ownerName = Messages
						.getFormatted(
								"OraJobDialog.msgArgumentInvalid",
								"/* Invalid: Argument {0} has no value */",
								arg.maxLength);
				commandInfo.index = 0;
				commandInfo.component = argumentsTable;
				return commandInfo;
			}
		}

		// Name and owner are upper-cased, so "nightly" becomes "NIGHTLY". For Program the type
		// stays null.
		job = new ScheduledJob2(name.toUpperCase());
		job.databaseName = owner.toUpperCase();
		job._type = commandType;

		if (isJobEnabled()) {
			job.sourceJob = "TRUE";
		} else {
			job.sourceJob = "FALSE";
		}

		job.targetJob = getJobClass();
		job.ownerRole = getAutoDrop();
		job._description = getDescription();

		job.repeatInterval = calendarString;
		job.calendar = calObj;

		// The program's _name, schema and _type are stored in the three fields that loadJobFields
		// and refreshArguments read back.
		if (program != null) {
			job.workingDirectory = program._name;
			job.hostName = program.schema;
			job.userName = program._type;
		}

		// A String is stored as is, such as PL/SQL text or a typed path. A procedure becomes
		// schema.package.name, or schema.name when the package is empty, so HR, PKG and RUN give
		// "HR.PKG.RUN". A chain becomes schema.name.
		if (commandTarget != null) {
			if (commandTarget instanceof String) {
				job.label = (String) commandTarget;
			} else if (commandTarget instanceof StoredProcedure) {
				StoredProcedure commandProcedure = (StoredProcedure) commandTarget;
				job.label = commandProcedure._schema
						+ "."
						+ (commandProcedure.packageName != null
								&& commandProcedure.packageName.length() != 0 ? commandProcedure.packageName
								+ "."
								: "") + commandProcedure._name;
			} else if (commandTarget instanceof DbObjectRef) {
				DbObjectRef chain = (DbObjectRef) commandTarget;
				job.label = chain.schema + "." + chain._name;
			}
		}

		if (argumentsModel != null) {
			job.tags.clear();
			// Program jobs keep only the arguments that differ from their defaults
			for (Iterator it = arguments.iterator(); it.hasNext();) {
				JobArgument arg = (JobArgument) it.next();
				if (program == null || program != null
						&& !arg.equalsDefault()) {
					job.tags.add(arg);
				}
			}
		}

		// For non-program jobs, exitCode is set to the number of arguments kept.
		if (program == null) {
			job.exitCode = job.tags.size();
		}

		// Set whenever an optional attribute is written, and passed to the create script builder.
		// In create mode, a value equal to its default is skipped: restartable FALSE, logging
		// "RUNS", medium priority and stickiness TRUE. In other modes each value is always
		// written.
		boolean jobUpdated = false;

		if (mode == MODE_CREATE) {
			if (restartable.equals("TRUE")) {
				job.groupName = "TRUE";
				jobUpdated = true;
			}
		} else {
			job.groupName = restartable;
			jobUpdated = true;
		}

		if (mode == MODE_CREATE) {
			if (!loggingLevel.equals("RUNS")) {
				job.connectionName = loggingLevel;
				jobUpdated = true;
			}
		} else {
			job.connectionName = loggingLevel;
			jobUpdated = true;
		}

		if (priority != null
				&& (mode == MODE_CREATE && !priority
						.equals(ScheduledJob2.PRIORITY_MEDIUM_LABEL) || mode != MODE_CREATE)) {
			// Maps the priority labels to 1 through 5, from very high to very low. An unmatched
			// label leaves -1.
			int priorityNumber = -1;
			if (priority.equals(ScheduledJob2.PRIORITY_VERY_HIGH_LABEL)) {
				priorityNumber = 1;
			} else if (priority.equals(ScheduledJob2.PRIORITY_HIGH_LABEL)) {
				priorityNumber = 2;
			} else if (priority.equals(ScheduledJob2.PRIORITY_MEDIUM_LABEL)) {
				priorityNumber = 3;
			} else if (priority.equals(ScheduledJob2.PRIORITY_LOW_LABEL)) {
				priorityNumber = 4;
			} else if (priority.equals(ScheduledJob2.PRIORITY_VERY_LOW_LABEL)) {
				priorityNumber = 5;
			}
			job.priority = priorityNumber;
			jobUpdated = true;
		}

		// A field only gets to this point as -1 when blank, so these are written only when
		// entered. For example, a 5-minute limit becomes 300000 milliseconds.
		if (scheduleLimitVal >= 0) {
			job.startOffset = scheduleLimitVal * 1000 * 60;
			jobUpdated = true;
		}

		if (maxRunsVal >= 0) {
			job.endOffset = maxRunsVal;
			jobUpdated = true;
		}

		if (maxFailuresVal >= 0) {
			job.maxWait = maxFailuresVal;
			jobUpdated = true;
		}

		if (jobWeightVal >= 0) {
			job.minWait = jobWeightVal;
			jobUpdated = true;
		}

		if (instanceStickiness != null
				&& (mode == MODE_CREATE && instanceStickiness.equals("FALSE") || mode != MODE_CREATE)) {
			job.retryPolicy = instanceStickiness;
			jobUpdated = true;
		}

		// A ScheduleInfo supplies both the name and the schema. The other two target kinds supply
		// a name, with "SYS" as the schema.
		if (scheduleTarget != null) {
			if (scheduleTarget instanceof ScheduleInfo) {
				ScheduleInfo schedule = (ScheduleInfo) scheduleTarget;
				job.errorText = schedule.scheduleName;
				job.sqlText = schedule.schema;
			} else if (scheduleTarget instanceof SchemaObject2) {
				SchemaObject2 schedule = (SchemaObject2) scheduleTarget;
				job.errorText = schedule._name;
				job.sqlText = "SYS";
			} else if (scheduleTarget instanceof DbObject) {
				DbObject schedule = (DbObject) scheduleTarget;
				job.errorText = schedule._name;
				job.sqlText = "SYS";
			}
		}

		// TRUE is written whenever the box is checked. FALSE is written only outside create mode,
		// so a new job leaves the attribute unset.
		if (windowClose) {
			job.sessionName = "TRUE";
		} else if (mode != MODE_CREATE) {
			job.sessionName = "FALSE";
		}

		// Event fields are written only when a queue was chosen. The agent is optional.
		if (queue != null) {
			job.serverName = queue._name;
			job.credentialName = queue.schema;
			job.protocolName = condition;
			if (agent != null)
				job.portText = agent;

		}

		// These come from the schedule panel whatever the schedule type is.
		job.timestampsWithSeconds = schedulePanel
				.isSubDailyRepeat();

		job.startTimestamp = schedulePanel.getStartTimestamp();

		job.endTimestamp = schedulePanel.getEndTimestamp();
		job.aliases = schedulePanel.getTimeZoneParts();

		// Create mode always builds a script. Alter mode builds one only when the new job differs
		// from originalJob according to equals, and otherwise reports that nothing changed. In any
		// other mode the ScriptInfo is returned as constructed, with no script set.
		if (mode == MODE_CREATE) {
			commandInfo.sequence = 1;
			commandInfo.ownerName = JobScriptBuilder.buildCreateJobScript(
					schemaObject, job, startDateText, endDateText,
					scheduleLimitVal, jobUpdated, batchSeparator,
					ownerName, tableName, true);
		} else if (mode == MODE_ALTER) {
			if (!job.equals(originalJob)) {
				commandInfo.sequence = 1;
				commandInfo.ownerName = JobScriptBuilder.buildUpdateJobScript(
						schemaObject, originalJob, job, startDateText,
						endDateText, scheduleLimitVal, batchSeparator,
						ownerName, tableName, true);
			} else {
				commandInfo.sequence = 2;
				commandInfo.objectName = Messages.get(
						"OraJobDialog.msgNoChanges",
						"No changes have been made");
				commandInfo.ownerName = Messages
						.get("OraJobDialog.msgNoChangesMade",
								"/* No changes have been made */");
				commandInfo.index = 0;
			}
		}

		return commandInfo;

	}

	/**
	 * The four tab accessors take indices 0 to 2 and read arrays that initComponents fills.
	 */
	@Override
	public int getTabCount() {
		return TAB_TITLES.length;
	}

	@Override
	public Icon getTabIcon(int tabIndex) {
		return tabIcons[tabIndex];
	}

	@Override
	public JPanel getTabPanel(int tabIndex) {
		return tabPanels[tabIndex];
	}

	@Override
	public String getTabTitle(int tabIndex) {
		return TAB_TITLES[tabIndex];
	}

}
