/*
 * Builds a Swing panel with three tabbed tables for a server agent: alerts, operators and jobs,
 * each filled by query helpers over the panel's connection. Toolbar buttons and popup menu items
 * carry command strings that actionPerformed routes to handlers for each kind of object. Most
 * handlers take the selected row, re-read that object from the server, open a dialog, and on OK
 * update or remove just that model row instead of reloading the tab. updateToolBar rebuilds the
 * toolbar for the selected tab. Column settings for the three tables go through one shared
 * Properties object during init and again at close.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * Also serves as the ActionListener for every toolbar button and popup item except refresh, so all
 * other command strings end in actionPerformed.
 */
public class AgentPanel extends ConnectionToolPanel implements ActionListener {
	/**
	 * Tab indexes. They must match the addTab order in initComponents, and the selection helpers
	 * compare against the same values written as the literals 0, 1 and 2.
	 */
	public static final int ALERTS_TAB = 0;
	public static final int OPERATORS_TAB = 1;
	public static final int JOBS_TAB = 2;

	/**
	 * Shared by all instances and never filled here, so getTabs returns an empty array.
	 */
	private static TableSpec2[] tabs2 = new TableSpec2[0];

	/**
	 * Dispatch mostly compares against string literals equal to these constants, and the buttons
	 * and menu items also pass literals. Renaming a constant alone therefore changes nothing;
	 * every copy of a command string has to change together.
	 */
	private static final String REFRESH_COMMAND = "REFRESH";
	private static final String RECONNECT_COMMAND = "RECONNECT";
	private static final String COPY_ROWCOUNT_COMMAND = "COPY_ALL_HEADER_ROWCOUNT";
	private static final String CREATE_ALERT_COMMAND = "CREATE_ALERT";
	private static final String ALTER_ALERT_COMMAND = "ALTER_ALERT";
	private static final String DROP_ALERT_COMMAND = "DROP_ALERT";
	private static final String VIEW_ALERT_COMMAND = "VIEW_ALERT";
	private static final String CREATE_OPERATOR_COMMAND = "CREATE_OPERATOR";
	private static final String ALTER_OPERATOR_COMMAND = "ALTER_OPERATOR";
	private static final String DROP_OPERATOR_COMMAND = "DROP_OPERATOR";
	private static final String VIEW_OPERATOR_COMMAND = "VIEW_OPERATOR";
	private static final String CREATE_JOB_COMMAND = "CREATE_JOB";
	private static final String ALTER_JOB_COMMAND = "ALTER_JOB";
	private static final String DROP_JOB_COMMAND = "DROP_JOB";
	private static final String VIEW_JOB_COMMAND = "VIEW_JOB";
	private static final String START_JOB_COMMAND = "CMD_START_JOB";
	private static final String STOP_JOB_COMMAND = "CMD_STOP_JOB";
	private static final String ENABLE_JOB_COMMAND = "CMD_ENABLE_JOB";
	private static final String DISABLE_JOB_COMMAND = "CMD_DISABLE_JOB";
	private static final String VIEW_HISTORY_JOB_COMMAND = "CMD_VIEWHISTORY_JOB";

	/**
	 * Right-click menus, one per table. buildMenus fills them once and initComponents attaches
	 * them to the panels.
	 */
	private WrappingPopupMenu alertMenu = new WrappingPopupMenu();

	private WrappingPopupMenu operatorMenu = new WrappingPopupMenu();

	private WrappingPopupMenu jobMenu = new WrappingPopupMenu();

	/**
	 * The models start with a null list and are filled by focusRow. The table, panel, filter and
	 * binding fields for each tab stay null until createPanels runs.
	 */
	private AlertTableModel alertModel = new AlertTableModel(null);

	private JTable alertTable = null;

	private DataTablePanel alertPanel = null;

	private FilterableTableField alertFilter;

	private SettingsBinding alertCommands;

	private OperatorTableModel operatorModel = new OperatorTableModel(null);

	private JTable operatorTable = null;

	private DataTablePanel operatorPanel = null;

	private FilterableTableField operatorFilter;

	private SettingsBinding operatorCommands;

	private AgentJobTableModel jobModel = new AgentJobTableModel(null);

	private JTable jobTable = null;

	private DataTablePanel jobPanel = null;

	private FilterableTableField jobFilter;

	private SettingsBinding jobCommands;

	/**
	 * Fields initialize in declaration order before any constructor body runs. The lazy getters
	 * therefore see null and create each button exactly once, and the toolbar also exists before
	 * init uses it.
	 */
	private JButton refreshButton = getRefreshButton();

	private JButton reconnectButton = getReconnectButton();

	private JButton copyButton = getCopyButton();

	private ButtonToolBar toolBar = getToolBar();

	/**
	 * Used for the drop statements and all operator lookups and dialogs. Alert and job reads use
	 * profile and _conn directly instead.
	 */
	private SqlExecutor connectionHelper;

	/**
	 * Opens a new connection from the profile; the executor is given a null connection.
	 */
	public AgentPanel(ConnectionProfile connectionProfile) {
		openConnection(connectionProfile);
		this.connectionHelper = new SqlExecutor(connectionProfile, null);
		this.init();
	}

	/**
	 * Attaches to a connection the caller already holds and hands the same connection to the
	 * executor.
	 */
	public AgentPanel(ConnectionProfile connectionProfile, Connection connection) {
		attach(connectionProfile, connection);
		this.connectionHelper = new SqlExecutor(connectionProfile, connection);
		this.init();
	}

	/**
	 * Unlike the other constructors, this one builds the executor before attachShared runs; the
	 * shared flag is passed straight through.
	 */
	public AgentPanel(ConnectionProfile connectionProfile, Connection connection, boolean shared) {
		this.connectionHelper = new SqlExecutor(connectionProfile, connection);
		this.attachShared(connectionProfile, connection, shared);
		this.init();
	}

	/**
	 * Order matters. createPanels makes the tables, filters and bindings that setupListeners,
	 * loadProperties and initComponents all use, and refreshAll runs last so data reaches models
	 * whose tabs already exist.
	 */
	private void init() {
		createPanels();
		setupListeners();
		loadProperties();
		initComponents();
		loadProperties();
		this.refreshAll();
	}

	/**
	 * Repeats one recipe per tab: wrap the model in a DataTablePanel, take its main table and
	 * filter, bind the quick filter, install numeric renderers, then create a ColumnHeaderState.
	 * Each ColumnHeaderState gets its own name string, so the three tables' settings are kept
	 * under separate names.
	 */
	protected void createPanels() {
		this.alertPanel = DataTablePanel.create(this.alertModel, true, this.alertModel.getColumnModel());
		this.alertTable = this.alertPanel.getMainTable();
		this.alertFilter = this.alertPanel.getModelBundle();
		this.bindQuickFilter(this.alertTable, this.alertFilter);
		TableRenderers.installNumericRenderers(this.alertPanel);
		this.alertCommands = new ColumnHeaderState("dbatools.sqlserver.server.agent.table.alert", this.alertPanel);

		this.operatorPanel = DataTablePanel.create(this.operatorModel, true, this.operatorModel.getColumnModel());
		this.operatorTable = this.operatorPanel.getMainTable();
		this.operatorFilter = this.operatorPanel.getModelBundle();
		this.bindQuickFilter(this.operatorTable, this.operatorFilter);
		TableRenderers.installNumericRenderers(this.operatorPanel);
		this.operatorCommands = new ColumnHeaderState("dbatools.sqlserver.server.agent.table.operator",
				this.operatorPanel);

		this.jobPanel = DataTablePanel.create(this.jobModel, true, this.jobModel.getColumnModel());
		this.jobTable = this.jobPanel.getMainTable();
		this.jobFilter = this.jobPanel.getModelBundle();
		this.bindQuickFilter(this.jobTable, this.jobFilter);
		TableRenderers.installNumericRenderers(this.jobPanel);
		this.jobCommands = new ColumnHeaderState("dbatools.sqlserver.server.agent.table.job", this.jobPanel);
	}

	public static TableSpec2[] getTabs() {
		return tabs2;
	}

	@Override
	public void onRowsRefreshed() {
		this.tabs.repaint();
	}

	@Override
	public void setBusy(boolean busy) {
		super.setBusy(busy);
		this.refreshButton.setEnabled(!busy);
		this.reconnectButton.setEnabled(!busy);
		this.copyButton.setEnabled(!busy);
	}

	@Override
	public int queryState(boolean booleanDisconnecting, boolean booleanShuttingDown, boolean booleanClosed) {
		super.queryState(booleanDisconnecting, booleanShuttingDown, booleanClosed);
		this.saveProperties();
		this.closeConnection();
		return CLOSE;
	}

	@Override
	public int countRows() {
		return this.tabs.getTabCount();
	}

	@Override
	public void focusRow(int tabIndex, boolean force) {
		if (tabIndex == ALERTS_TAB) {
			PerformanceTimer performanceTimer = new PerformanceTimer(this.verbose);
			performanceTimer.start();
			ArrayList arrayList = AlertLoader.getAlerts(this.profile, this._conn, true);
			performanceTimer.stop();
			performanceTimer.print("InstanceManager :: ExtractAlert.getAlerts()");
			this.alertModel.setList(arrayList);
		} else if (tabIndex == OPERATORS_TAB) {
			PerformanceTimer performanceTimer = new PerformanceTimer(this.verbose);
			performanceTimer.start();
			ArrayList arrayList = OperatorQueries.queryAllOperators(this.profile, this._conn);
			performanceTimer.stop();
			performanceTimer.print("InstanceManager :: ExtractOperator.getOperators()");
			this.operatorModel.setList(arrayList);
		} else if (tabIndex == JOBS_TAB) {
			PerformanceTimer performanceTimer = new PerformanceTimer(this.verbose);
			performanceTimer.start();
			ArrayList arrayList = DbaQueries.listJobs(this.profile, this._conn);
			performanceTimer.stop();
			performanceTimer.print("InstanceManager :: ExtractJob.getJobs()");
			this.jobModel.setList(arrayList);
		}
	}

	/**
	 * Tabs are added in the order alerts, operators, jobs, which the _TAB constants and selection
	 * helpers rely on. Multiple selection is enabled, but every handler acts only on
	 * getSelectedRow, which JTable reports as the first selected row.
	 */
	protected void initComponents() {
		// F5 fires while focus is anywhere inside this panel, not only on the panel itself.
		this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
		this.getActionMap().put("refresh", new RefreshAllAction(this));
		this.buildMenus();
		this.alertTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.tabs.addTab(UiStrings.ALERTS, EditorResources.getIcon("MENU_DBA_ALERTS"), this.alertPanel);
		this.alertPanel.addPopupMenu(this.alertMenu);

		this.operatorTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.tabs.addTab(UiStrings.OPERATORS, EditorResources.getIcon("MENU_DBA_OPERATORS"), this.operatorPanel);
		this.operatorPanel.addPopupMenu(this.operatorMenu);

		this.jobTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.tabs.addTab(UiStrings.JOBS, EditorResources.getIcon("MENU_DBA_JOBS"), this.jobPanel);
		this.jobPanel.addPopupMenu(this.jobMenu);

		this.setLayout(new BorderLayout());
		this.add(getToolBar(), "North");
		this.add(this.tabs, "Center");
	}

	/**
	 * Lazy: after the first call, every call returns the same toolbar.
	 */
	private ButtonToolBar getToolBar() {
		if (this.toolBar == null) {
			this.toolBar = new ButtonToolBar();
		}
		return this.toolBar;
	}

	private JButton getRefreshButton() {
		// Refresh reports to AgentPanelRefreshListener instead of this panel, which is why
		// actionPerformed has no REFRESH branch.
		AgentPanelRefreshListener callbackActionListener = new AgentPanelRefreshListener(this);
		// A new listener object is made on each call, but it is only handed over when the button
		// is first created.
		if (this.refreshButton == null) {
			this.refreshButton = new ShortcutButton(EditorResources.getIcon("MENU_REFRESH"), "REFRESH",
					callbackActionListener, UiStrings.ACTION_REFRESH, KeyEvent.VK_F5);
		}
		return this.refreshButton;
	}

	private JButton getReconnectButton() {
		// Reconnect and copy report to this panel, so their commands land in actionPerformed.
		if (this.reconnectButton == null) {
			this.reconnectButton = new ShortcutButton(EditorResources.getIcon("MENU_RECONNECT"), "RECONNECT", this,
					UiStrings.RECONNECT);
		}
		return this.reconnectButton;
	}

	private JButton getCopyButton() {
		if (this.copyButton == null) {
			this.copyButton = new ShortcutButton(EditorResources.getIcon("MENU_COPY_HEADROW"), "COPY_ALL_HEADER_ROWCOUNT", this, UiStrings.COPY_HEADER_ROW_COUNT);
		}
		return this.copyButton;
	}

	/**
	 * updateToolBar runs here before initComponents adds any tab. If no tab is selected the index
	 * is -1, and only the common buttons are added. Later tab switches notify the ChangeRelay
	 * registered next.
	 */
	private void setupListeners() {
		this.updateToolBar();
		this.tabs.addChangeListener(new ChangeRelay(this));
	}

	/**
	 * Rebuilds the toolbar from scratch. removeAll comes first so buttons do not pile up across
	 * tab switches. Then it adds the three common buttons, which are the same instances every
	 * time, and a fresh set of tab buttons plus that tab's filter field. revalidate and repaint
	 * make Swing lay out and draw the changed children.
	 */
	final void updateToolBar() {
		int selectedIndex = this.tabs.getSelectedIndex();
		this.getToolBar().removeAll();
		this.addCommonButtons();
		if (selectedIndex == ALERTS_TAB) {
			this.buildAlertMenu();
			this.addFilterToolbar(this.alertFilter, this.getToolBar());
		} else if (selectedIndex == OPERATORS_TAB) {
			this.buildOperatorMenu();
			this.addFilterToolbar(this.operatorFilter, this.getToolBar());
		} else if (selectedIndex == JOBS_TAB) {
			this.buildJobMenu();
			this.addFilterToolbar(this.jobFilter, this.getToolBar());
		}
		this.toolBar.revalidate();
		this.toolBar.repaint();
	}

	private void addCommonButtons() {
		this.toolBar.add(getRefreshButton());
		this.toolBar.add(getReconnectButton());
		this.toolBar.add(getCopyButton());
	}

	/**
	 * New button instances are created on each tab switch; removeAll in updateToolBar discards the
	 * old ones.
	 */
	private void buildAlertMenu() {
		this.toolBar.addSeparator();
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ALERT_NEW"), "CREATE_ALERT", this, UiStrings.NEW_ALERT));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ALERT_EDIT"), "ALTER_ALERT", this, UiStrings.EDIT_ALERT));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ALERT_DROP"), "DROP_ALERT", this, UiStrings.DROP_ALERT));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ALERT_PROPERTIES"), "VIEW_ALERT", this, UiStrings.ALERT_PROPERTIES));
	}

	private void buildOperatorMenu() {
		this.toolBar.addSeparator();
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_OPERATOR_NEW"), "CREATE_OPERATOR", this, UiStrings.NEW_OPERATOR));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_OPERATOR_EDIT"), "ALTER_OPERATOR", this, UiStrings.EDIT_OPERATOR));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_OPERATOR_DROP"), "DROP_OPERATOR", this, UiStrings.DROP_OPERATOR));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_OPERATOR_PROPERTIES"), "VIEW_OPERATOR", this, UiStrings.OPERATOR_PROPERTIES));
	}

	/**
	 * Jobs get two groups of buttons: the four definition commands, then, after a second
	 * separator, the run-state and history commands.
	 */
	private void buildJobMenu() {
		this.toolBar.addSeparator();
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_JOB_NEW"), "CREATE_JOB", this, UiStrings.NEW_JOB));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_JOB_EDIT"), "ALTER_JOB", this, UiStrings.EDIT_JOB));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_JOB_DROP"), "DROP_JOB", this, UiStrings.DROP_JOB));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_JOB_PROPERTIES"), "VIEW_JOB", this, UiStrings.JOB_PROPERTIES));
		this.toolBar.addSeparator();
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("TREE_CONN_JOB_START"), "CMD_START_JOB", this, UiStrings.START_JOB));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("TREE_CONN_JOB_STOP"), "CMD_STOP_JOB", this, UiStrings.STOP_JOB));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("TREE_CONN_JOB_ENABLE"), "CMD_ENABLE_JOB", this, UiStrings.ENABLE_JOB));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("TREE_CONN_JOB_DISABLE"), "CMD_DISABLE_JOB", this, UiStrings.DISABLE_JOB));
		this.toolBar.add(new ShortcutButton(EditorResources.getIcon("TREE_CONN_JOB_HISTORY"), "CMD_VIEWHISTORY_JOB", this, UiStrings.JOB_HISTORY));
	}

	/**
	 * Popup items send the same command strings as the toolbar buttons, so both routes reach the
	 * same handlers in actionPerformed.
	 */
	private void buildMenus() {
		//new: alert
		AcceleratedMenuItem newAlertItem = new AcceleratedMenuItem(UiStrings.NEW_ALERT, EditorResources.getIcon("MENU_SCHEMA_ALERT_NEW"), this, "CREATE_ALERT");
		//edit: alert
		AcceleratedMenuItem editAlertItem = new AcceleratedMenuItem(UiStrings.EDIT_ALERT, EditorResources.getIcon("MENU_SCHEMA_ALERT_EDIT"), this, "ALTER_ALERT");
		//drop: alert
		AcceleratedMenuItem dropAlertItem = new AcceleratedMenuItem(UiStrings.DROP_ALERT, EditorResources.getIcon("MENU_SCHEMA_ALERT_DROP"), this, "DROP_ALERT");
		//properties: alert
		AcceleratedMenuItem alertPropertiesItem = new AcceleratedMenuItem(UiStrings.ALERT_PROPERTIES, EditorResources.getIcon("MENU_SCHEMA_ALERT_PROPERTIES"), this, "VIEW_ALERT");
		this.alertMenu.add(newAlertItem);
		this.alertMenu.add(editAlertItem);
		this.alertMenu.add(dropAlertItem);
		this.alertMenu.addSeparator();
		this.alertMenu.add(alertPropertiesItem);

		//new: operator
		AcceleratedMenuItem newOperatorItem = new AcceleratedMenuItem(UiStrings.NEW_OPERATOR, EditorResources.getIcon("MENU_SCHEMA_OPERATOR_NEW"), this, "CREATE_OPERATOR");
		//edit: operator
		AcceleratedMenuItem editOperatorItem = new AcceleratedMenuItem(UiStrings.EDIT_OPERATOR, EditorResources.getIcon("MENU_SCHEMA_OPERATOR_EDIT"), this, "ALTER_OPERATOR");
		
		//drop: operator
		AcceleratedMenuItem dropOperatorItem = new AcceleratedMenuItem(UiStrings.DROP_OPERATOR, EditorResources.getIcon("MENU_SCHEMA_OPERATOR_DROP"), this, "DROP_OPERATOR");
		AcceleratedMenuItem operatorPropertiesItem = new AcceleratedMenuItem(UiStrings.OPERATOR_PROPERTIES, EditorResources.getIcon("MENU_SCHEMA_OPERATOR_PROPERTIES"), this, "VIEW_OPERATOR");
		this.operatorMenu.add(newOperatorItem);
		this.operatorMenu.add(editOperatorItem);
		this.operatorMenu.add(dropOperatorItem);
		this.operatorMenu.addSeparator();
		this.operatorMenu.add(operatorPropertiesItem);

		// The job popup gets only the run-state and history items. Create, edit, drop and
		// properties for jobs are available only on the toolbar.
		AcceleratedMenuItem startJobItem = new AcceleratedMenuItem(UiStrings.START_JOB, EditorResources.getIcon("TREE_CONN_JOB_START"), this, "CMD_START_JOB");
		AcceleratedMenuItem stopJobItem = new AcceleratedMenuItem(UiStrings.STOP_JOB, EditorResources.getIcon("TREE_CONN_JOB_STOP"), this, "CMD_STOP_JOB");
		AcceleratedMenuItem enableJobItem = new AcceleratedMenuItem(UiStrings.ENABLE_JOB, EditorResources.getIcon("TREE_CONN_JOB_ENABLE"), this, "CMD_ENABLE_JOB");
		AcceleratedMenuItem disableJobItem = new AcceleratedMenuItem(UiStrings.DISABLE_JOB, EditorResources.getIcon("TREE_CONN_JOB_DISABLE"), this, "CMD_DISABLE_JOB");
		AcceleratedMenuItem jobHistoryItem = new AcceleratedMenuItem(UiStrings.JOB_HISTORY, EditorResources.getIcon("TREE_CONN_JOB_HISTORY"), this, "CMD_VIEWHISTORY_JOB");

		// The job popup begins with a separator even though nothing precedes it.
		this.jobMenu.addSeparator();
		this.jobMenu.add(startJobItem);
		this.jobMenu.add(stopJobItem);
		this.jobMenu.add(enableJobItem);
		this.jobMenu.add(disableJobItem);
		this.jobMenu.add(jobHistoryItem);
	}

	/**
	 * Returns null unless the alerts tab is showing, a row is selected, and the model item is a
	 * JobDefinition. The view row goes through getActualRowAt before indexing the model, because
	 * with a quick filter bound the view and model positions may differ.
	 */
	private JobDefinition getSelectedAlert() {
		JobDefinition selectedAlert = null;
		if (this.tabs.getSelectedIndex() == 0) {
			int row = this.alertTable.getSelectedRow();
			if (row > -1) {
				row = this.alertPanel.getActualRowAt(row);
				Object object = this.alertModel.getItem(row);
				if (object instanceof JobDefinition) {
					selectedAlert = (JobDefinition) object;
				}
			}
		}
		return selectedAlert;
	}

	/**
	 * Same checks as getSelectedAlert, but for the operators tab and TableDef items. Callers
	 * re-read the operator by name before using it.
	 */
	private TableDef getSelectedOperator() {
		TableDef selectedOperator = null;
		if (this.tabs.getSelectedIndex() == 1) {
			int row = this.operatorTable.getSelectedRow();
			if (row > -1) {
				row = this.operatorPanel.getActualRowAt(row);
				Object object = this.operatorModel.getItem(row);
				if (object instanceof TableDef) {
					selectedOperator = (TableDef) object;
				}
			}
		}
		return selectedOperator;
	}

	// Reloads the selected job together with its steps and schedules.
	private ScheduledJob2 getSelectedJob() {
		// Makes three server queries per call (the job by name, then its steps, then its
		// schedules), each feeding the next, so every job action pays for the full load.
		ScheduledJob2 selectedJob = null;
		if (this.tabs.getSelectedIndex() == 2) {
			int row = this.jobTable.getSelectedRow();
			if (row > -1) {
				row = this.jobPanel.getActualRowAt(row);
				Object object = this.jobModel.getItem(row);
				if (object instanceof ScheduledJob2) {
					ScheduledJob2 listedJob = (ScheduledJob2) object;
					// Only the name is taken from the listed row, so callers get current server
					// data rather than the row's snapshot.
					ScheduledJob2 loadedJob = DbaQueries.getJob(this.profile, this._conn, listedJob.name);
					loadedJob = DbaQueries.loadJobSteps(this.profile, this._conn, loadedJob);
					selectedJob = DbaQueries.loadJobSchedules(this.profile, this._conn, loadedJob);
				}
			}
		}
		return selectedJob;
	}

	/**
	 * Both helpers show a warning titled with the action name. The alert handlers use them, and
	 * dropJob uses showNotFound; the operator and job handlers pass their own selection messages
	 * instead.
	 */
	private void showNotFound(String title) {
		DialogUtils.showMessageWithTitle(this.frame, UiStrings.OBJECT_NOT_FOUND, title, JOptionPane.WARNING_MESSAGE);
	}

	private void showNoSelection(String title) {
		DialogUtils.showMessageWithTitle(this.frame, UiStrings.NO_OBJECT_SELECTED, title, JOptionPane.WARNING_MESSAGE);
	}

	private void createAlert() {
		// A null object with MODE_CREATE opens an empty dialog. On OK the new alert is appended,
		// and the insert event names only the last index: for example, with 5 rows after the add
		// it fires rows 4 to 4.
		AlertDialog alertDialog = new AlertDialog(this.frame, this.profile, this._conn, null, CommonSchemaDialog.MODE_CREATE);
		alertDialog.setVisible(true);
		if (alertDialog.isOk()) {
			this.alertModel.addRow(alertDialog.getAlert());
			int rowCount = this.alertModel.getRowCount();
			this.alertModel.fireTableRowsInserted(rowCount - 1, rowCount - 1);
		}

	}

	private void alterAlert() {
		JobDefinition selectedAlert = this.getSelectedAlert();
		if (selectedAlert != null) {
			// Re-reads the alert by name so the dialog edits the server's current definition. If
			// the alert has been dropped elsewhere, the user sees not-found and no dialog opens.
			JobDefinition currentAlert = AlertLoader.getAlert(this.profile, this._conn, selectedAlert._name);
			if (currentAlert == null) {
				this.showNotFound(UiStrings.EDIT_ALERT);
				return;
			}

			AlertDialog alertDialog = new AlertDialog(this.frame, this.profile, this._conn, currentAlert, CommonSchemaDialog.MODE_ALTER);
			alertDialog.setVisible(true);
			if (alertDialog.isOk()) {
				// The selected row is read again after the dialog closes, and the dialog's alert
				// replaces that model row in place.
				int row = this.alertTable.getSelectedRow();
				if (row != -1) {
					row = this.alertPanel.getActualRowAt(row);
					this.alertModel.setRow(row, alertDialog.getAlert());
				}
			}
		} else {
			this.showNoSelection(UiStrings.EDIT_ALERT);
		}

	}

	private void dropAlert() {
		JobDefinition selectedAlert = this.getSelectedAlert();
		if (selectedAlert != null) {
			JobDefinition currentAlert = AlertLoader.getAlert(this.profile, this._conn, selectedAlert._name);
			if (currentAlert == null) {
				this.showNotFound(UiStrings.DROP_ALERT);
				return;
			}

			String string = UiStrings.CONFIRM_DROP_ALERT;
			int result = DialogUtils.showOptionDialog(this.frame, string, UiStrings.DROP_ALERT, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// Any other result drops nothing.
			if (result == JOptionPane.YES_OPTION) {
				try {
					// The model row is removed only after the drop succeeds. A SqlRuntimeException
					// leaves the table unchanged and shows its message.
					SqlServerAdmin.dropAlert(this.connectionHelper, currentAlert._name);
					int row = this.alertTable.getSelectedRow();
					if (row > -1) {
						row = this.alertPanel.getActualRowAt(row);
						this.alertModel.removeRow(row);
					}
				} catch (SqlRuntimeException sqlException) {
					JOptionPane.showMessageDialog(this.frame, sqlException.getMessage(), UiStrings.DROP_ALERT, JOptionPane.ERROR_MESSAGE);
				}
			}
		} else {
			this.showNoSelection(UiStrings.DROP_ALERT);
		}

	}

	/**
	 * Read-only view: the model does not change, whatever the dialog returns.
	 */
	private void viewAlert() {
		JobDefinition selectedAlert = this.getSelectedAlert();
		if (selectedAlert != null) {
			JobDefinition currentAlert = AlertLoader.getAlert(this.profile, this._conn, selectedAlert._name);
			if (currentAlert != null) {
				AlertDialog alertDialog = new AlertDialog(this.frame, this.profile, this._conn, currentAlert, CommonSchemaDialog.MODE_PROPERTIES);
				alertDialog.setVisible(true);
			} else {
				this.showNotFound(UiStrings.ALERT_PROPERTIES);
			}
		} else {
			this.showNoSelection(UiStrings.ALERT_PROPERTIES);
		}

	}

	private void createOperator() {
		// Operators go through the executor rather than profile and connection. The insert event
		// covers only the newly appended last row.
		OperatorDialog operatorDialog = new OperatorDialog(this.frame, this.connectionHelper, null, CommonSchemaDialog.MODE_CREATE);
		operatorDialog.setVisible(true);
		if (operatorDialog.isOk()) {
			this.operatorModel.addOperator(operatorDialog.getOperator());
			int rowCount = this.operatorModel.getRowCount();
			this.operatorModel.fireTableRowsInserted(rowCount - 1, rowCount - 1);
		}

	}

	private void alterOperator() {
		TableDef tableDef = this.getSelectedOperator();
		if (tableDef != null) {
			// Re-reads the operator by name through the executor, so the dialog starts from
			// current server data.
			TableDef operator = OperatorQueries.findOperator(this.connectionHelper, tableDef._name, true);
			OperatorDialog operatorDialog = new OperatorDialog(this.frame, this.connectionHelper, operator, CommonSchemaDialog.MODE_ALTER);
			operatorDialog.setVisible(true);
			if (operatorDialog.isOk()) {
				int row = this.operatorTable.getSelectedRow();
				if (row != -1) {
					row = this.operatorPanel.getActualRowAt(row);
					this.operatorModel.setOperator(row, operatorDialog.getOperator());
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_OPERATOR_TO_EDIT, UiStrings.EDIT_OPERATOR, JOptionPane.WARNING_MESSAGE);
		}
	}

	private void dropOperator() {
		TableDef tableDef = this.getSelectedOperator();
		if (tableDef != null) {
			TableDef operator = OperatorQueries.findOperator(this.connectionHelper, tableDef._name, true);
			// An operator whose hasChanges is false gets a plain yes/no confirmation and a direct
			// drop. Otherwise DropOperatorDialog handles the drop, and the row is removed only
			// when that dialog reports OK.
			if (!operator.hasChanges()) {
				String string = Messages.confirmDropOperator(operator._name);
				int dropResult = DialogUtils.showOptionDialog(this.frame, string, UiStrings.DROP_OPERATOR, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				System.out.println("result = " + dropResult);
				if (dropResult == JOptionPane.YES_OPTION) {
					try {
						SqlServerAdmin.dropOperator(this.connectionHelper, operator);
						int row = this.operatorTable.getSelectedRow();
						if (row != -1) {
							row = this.operatorPanel.getActualRowAt(row);
							this.operatorModel.removeRow(row);
						}
					} catch (SqlRuntimeException sqlException) {
						JOptionPane.showMessageDialog(this.frame, sqlException.getMessage(), UiStrings.DROP_OPERATOR, JOptionPane.ERROR_MESSAGE);
					}
				}
				// Returns whether or not the user said yes, so the dialog path below never runs
				// after the confirmation path.
				return;
			}
			DropOperatorDialog dropOperatorDialog = new DropOperatorDialog(this.frame, this.connectionHelper, operator);
			dropOperatorDialog.setVisible(true);
			if (dropOperatorDialog.isOk()) {
				int row = this.operatorTable.getSelectedRow();
				if (row != -1) {
					row = this.operatorPanel.getActualRowAt(row);
					this.operatorModel.removeRow(row);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_OPERATOR_TO_DROP, UiStrings.DROP_OPERATOR, JOptionPane.WARNING_MESSAGE);
		}

	}

	private void viewOperator() {
		TableDef tableDef = this.getSelectedOperator();
		if (tableDef != null) {
			TableDef operator = OperatorQueries.findOperator(this.connectionHelper, tableDef._name, true);
			OperatorDialog operatorDialog = new OperatorDialog(this.frame, this.connectionHelper, operator, CommonSchemaDialog.MODE_PROPERTIES);
			operatorDialog.setVisible(true);
		} else {
			DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_OPERATOR_TO_VIEW, UiStrings.OPERATOR_PROPERTIES, JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Same append-and-fire pattern as createAlert, applied to the job model.
	 */
	private void createJob() {
		JobDialog jobDialog = new JobDialog(this.frame, this.profile, this._conn, null, CommonSchemaDialog.MODE_CREATE);
		jobDialog.setVisible(true);
		if (jobDialog.isOk()) {
			this.jobModel.addRow(jobDialog.getJob());
			int rowCount = this.jobModel.getRowCount();
			this.jobModel.fireTableRowsInserted(rowCount - 1, rowCount - 1);
		}

	}

	private void alterJob() {
		// The job from getSelectedJob already carries steps and schedules, which the edit dialog
		// receives. On OK the dialog's job replaces the row.
		ScheduledJob2 scheduledJob2 = this.getSelectedJob();
		if (scheduledJob2 != null) {
			JobDialog jobDialog = new JobDialog(this.frame, this.profile, this._conn, scheduledJob2, CommonSchemaDialog.MODE_ALTER);
			jobDialog.setVisible(true);
			if (jobDialog.isOk()) {
				ScheduledJob2 editedJob = jobDialog.getJob();
				int row = this.jobTable.getSelectedRow();
				if (row > -1) {
					row = this.jobPanel.getActualRowAt(row);
					this.jobModel.setRow(row, editedJob);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_JOB_TO_EDIT, UiStrings.EDIT_JOB, JOptionPane.WARNING_MESSAGE);
		}

	}

	private void dropJob() {
		ScheduledJob2 scheduledJob2 = this.getSelectedJob();
		if (scheduledJob2 != null) {
			// Re-reads the job by name to confirm it still exists before asking; a null result
			// stops with not-found.
			scheduledJob2 = DbaQueries.getJob(this.profile, this._conn, scheduledJob2.name);
			if (scheduledJob2 == null) {
				this.showNotFound(UiStrings.DROP_JOB);
				return;
			}

			String string = UiStrings.CONFIRM_DROP_JOB;
			int result = DialogUtils.showOptionDialog(this.frame, string, UiStrings.DROP_JOB, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (result == JOptionPane.YES_OPTION) {
				try {
					// Drops by name, then removes the row. On failure the row stays and the error
					// is shown.
					SqlServerAdmin.dropJob(this.connectionHelper, scheduledJob2.name);
					int row = this.jobTable.getSelectedRow();
					if (row > -1) {
						row = this.jobPanel.getActualRowAt(row);
						this.jobModel.removeRow(row);
					}
				} catch (SqlRuntimeException sqlException) {
					JOptionPane.showMessageDialog(this.frame, sqlException.getMessage(), UiStrings.DROP_JOB, JOptionPane.ERROR_MESSAGE);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_JOB_TO_DROP, UiStrings.DROP_JOB, JOptionPane.WARNING_MESSAGE);
		}

	}

	/**
	 * Properties only: the empty OK branch leaves the row unchanged.
	 */
	private void viewJob() {
		ScheduledJob2 scheduledJob2 = this.getSelectedJob();
		if (scheduledJob2 != null) {
			JobDialog jobDialog = new JobDialog(this.frame, this.profile, this._conn, scheduledJob2, CommonSchemaDialog.MODE_PROPERTIES);
			jobDialog.setVisible(true);
			if (jobDialog.isOk()) {
				;
			}
		} else {
			DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_JOB_TO_VIEW, UiStrings.JOB_PROPERTIES, JOptionPane.WARNING_MESSAGE);
		}

	}

	/**
	 * Runs in three steps: re-read the job, let StartJobDialog act on it, then on OK re-read once
	 * more so the row shows the state after starting. stopJob, enableJob and disableJob follow the
	 * same steps with their own dialogs.
	 */
	private void startJob() {
		ScheduledJob2 scheduledJob2 = this.getSelectedJob();
		if (scheduledJob2 != null) {
			scheduledJob2 = DbaQueries.getJob(this.profile, this._conn, scheduledJob2.name);
			StartJobDialog startJobDialog = new StartJobDialog(this.frame, this.profile, this._conn, scheduledJob2);
			startJobDialog.setVisible(true);
			if (startJobDialog.isOk()) {
				// This second read is what updates the row's values; the object from the first
				// read is replaced.
				scheduledJob2 = DbaQueries.getJob(this.profile, this._conn, scheduledJob2.name);
				int row = this.jobTable.getSelectedRow();
				if (row != -1) {
					row = this.jobPanel.getActualRowAt(row);
					this.jobModel.setRow(row, scheduledJob2);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_JOB_TO_START, UiStrings.START_JOB, JOptionPane.WARNING_MESSAGE);
		}

	}

	private void stopJob() {
		ScheduledJob2 scheduledJob2 = this.getSelectedJob();
		if (scheduledJob2 != null) {
			// Same re-read, dialog, re-read cycle as startJob.
			scheduledJob2 = DbaQueries.getJob(this.profile, this._conn, scheduledJob2.name);
			StopJobDialog stopJobDialog = new StopJobDialog(this.frame, this.profile, this._conn, scheduledJob2);
			stopJobDialog.setVisible(true);
			if (stopJobDialog.isOk()) {
				scheduledJob2 = DbaQueries.getJob(this.profile, this._conn, scheduledJob2.name);
				int row = this.jobTable.getSelectedRow();
				if (row != -1) {
					row = this.jobPanel.getActualRowAt(row);
					this.jobModel.setRow(row, scheduledJob2);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_JOB_TO_STOP, UiStrings.STOP_JOB, JOptionPane.WARNING_MESSAGE);
		}

	}

	private void enableJob() {
		ScheduledJob2 scheduledJob2 = this.getSelectedJob();
		if (scheduledJob2 != null) {
			// Same cycle as startJob, using the enable dialog.
			scheduledJob2 = DbaQueries.getJob(this.profile, this._conn, scheduledJob2.name);
			MssqlEnableJobDialog enableJobDialog = new MssqlEnableJobDialog(this.frame, this.profile, this._conn,
					scheduledJob2);
			enableJobDialog.setVisible(true);
			if (enableJobDialog.isOk()) {
				scheduledJob2 = DbaQueries.getJob(this.profile, this._conn, scheduledJob2.name);
				int row = this.jobTable.getSelectedRow();
				if (row != -1) {
					row = this.jobPanel.getActualRowAt(row);
					this.jobModel.setRow(row, scheduledJob2);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_JOB_TO_ENABLE, UiStrings.ENABLE_JOB, JOptionPane.WARNING_MESSAGE);
		}

	}

	private void disableJob() {
		ScheduledJob2 scheduledJob2 = this.getSelectedJob();
		if (scheduledJob2 != null) {
			// Same cycle as startJob, using the disable dialog.
			scheduledJob2 = DbaQueries.getJob(this.profile, this._conn, scheduledJob2.name);
			DisableJobDialog disableJobDialog = new DisableJobDialog(this.frame, this.profile, this._conn,
					scheduledJob2);
			disableJobDialog.setVisible(true);
			if (disableJobDialog.isOk()) {
				scheduledJob2 = DbaQueries.getJob(this.profile, this._conn, scheduledJob2.name);
				int row = this.jobTable.getSelectedRow();
				if (row != -1) {
					row = this.jobPanel.getActualRowAt(row);
					this.jobModel.setRow(row, scheduledJob2);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_JOB_TO_DISABLE, UiStrings.DISABLE_JOB, JOptionPane.WARNING_MESSAGE);
		}

	}

	private void viewJobHistory() {
		ScheduledJob2 scheduledJob2 = this.getSelectedJob();
		if (scheduledJob2 != null) {
			// loadJobHistory's return value is not used; the check below reads the arguments list
			// on this same job object. An empty list gives an information message and no dialog.
			scheduledJob2 = DbaQueries.getJob(this.profile, this._conn, scheduledJob2.name);
			DbaQueries.loadJobHistory(this.profile, this._conn, scheduledJob2);
			if (scheduledJob2.arguments.size() == 0) {
				DialogUtils.showMessageWithTitle(this.frame, UiStrings.NO_JOB_HISTORY, UiStrings.JOB_HISTORY, JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			JobHistoryDialog jobHistoryDialog = new JobHistoryDialog(this.frame, this.profile, this._conn,
					scheduledJob2, CommonSchemaDialog.MODE_PROPERTIES);
			jobHistoryDialog.setVisible(true);
			if (jobHistoryDialog.isOk()) {
				;
			}
		} else {
			DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_JOB_FOR_HISTORY, UiStrings.JOB_HISTORY, JOptionPane.WARNING_MESSAGE);
		}

	}

	/**
	 * Picks the panel for the selected tab and passes it on. With no matching tab, the default
	 * case leaves it null and null is passed.
	 */
	public void copyTable() {
		DataTablePanel tablePanel = null;
		switch (this.tabs.getSelectedIndex()) {
		case ALERTS_TAB:
			tablePanel = this.alertPanel;
			break;
		case OPERATORS_TAB:
			tablePanel = this.operatorPanel;
			break;
		case JOBS_TAB:
			tablePanel = this.jobPanel;
			break;
		default:
			break;
		}
		TableRenderers.analyzeTableQuery(tablePanel);
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		try {
			String string = actionEvent.getActionCommand();
			// Most branches compare against literals matching the constants; only the copy branch
			// uses its constant.
			if (string.equals("RECONNECT")) {
				this.promptReconnect();
			} else if (string.equals(COPY_ROWCOUNT_COMMAND)) {
				this.copyTable();
			} else if (string.equals("CREATE_ALERT")) {
				this.createAlert();
			} else if (string.equals("ALTER_ALERT")) {
				this.alterAlert();
			} else if (string.equals("DROP_ALERT")) {
				this.dropAlert();
			} else if (string.equals("VIEW_ALERT")) {
				this.viewAlert();
			} else if (string.equals("CREATE_OPERATOR")) {
				this.createOperator();
			} else if (string.equals("ALTER_OPERATOR")) {
				this.alterOperator();
			} else if (string.equals("DROP_OPERATOR")) {
				this.dropOperator();
			} else if (string.equals("VIEW_OPERATOR")) {
				this.viewOperator();
			} else if (string.equals("CREATE_JOB")) {
				this.createJob();
			} else if (string.equals("ALTER_JOB")) {
				this.alterJob();
			} else if (string.equals("DROP_JOB")) {
				this.dropJob();
			} else if (string.equals("VIEW_JOB")) {
				this.viewJob();
			} else if (string.equals("CMD_START_JOB")) {
				this.startJob();
			} else if (string.equals("CMD_STOP_JOB")) {
				this.stopJob();
			} else if (string.equals("CMD_ENABLE_JOB")) {
				this.enableJob();
			} else if (string.equals("CMD_DISABLE_JOB")) {
				this.disableJob();
			} else if (string.equals("CMD_VIEWHISTORY_JOB")) {
				this.viewJobHistory();
			}
		} catch (Exception exception) {
			DialogUtils.showError(this.frame, exception);
		}

	}

	@Override
	public String getDisplayName() {
		return UiStrings.SQL_SERVER_AGENT;
	}

	@Override
	public Icon getIcon() {
		return EditorResources.getIcon("MENU_DBA_SQLSERVERAGENT");
	}

	@Override
	public void refresh() {
	}

	@Override
	public void setProperties(Properties properties) {
	}

	/**
	 * Runs twice in init, once before and once after initComponents. Each run hands the shared
	 * SettingsStore Properties to all three bindings.
	 */
	private void loadProperties() {
		Properties properties = SettingsStore.getProperties();
		this.alertCommands.saveProperties(properties);
		this.operatorCommands.saveProperties(properties);
		this.jobCommands.saveProperties(properties);
	}

	/**
	 * Called from queryState before the connection is closed; it passes the same shared Properties
	 * to each binding's loadProperties.
	 */
	private void saveProperties() {
		Properties properties = SettingsStore.getProperties();
		this.alertCommands.loadProperties(properties);
		this.operatorCommands.loadProperties(properties);
		this.jobCommands.loadProperties(properties);
	}
}
