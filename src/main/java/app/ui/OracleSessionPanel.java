/*
 * Oracle session monitor that plugs into the shared DBA session panel by overriding its factory
 * methods for table models, tree nodes, grouping filters and saved-layout bindings. initFilters
 * registers one radio button per grouping column. configureColumns then reads the saved
 * auto-refresh, interval, grouping and color options, selects the matching button and rebuilds the
 * session tree columns for it. toggleStatusColor writes the same four dbatools.oracle.session
 * options back. The header lookups choose a table or a tree from the selected tab index.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class OracleSessionPanel extends DbaSessionPanel implements ActionListener {
	public static final int TAB_LOCKS = 0;
	public static final int TAB_SESSIONS = 1;
	public static final int TAB_SQL = 2;
	public static final int TAB_LONGOPS = 3;
	/**
	 * Action commands for the grouping radio buttons; initFilters and the saved groupby option use
	 * the same string literals as keys.
	 */
	private static final String GROUP_BY_NONE = "GROUP_NONE";
	private static final String GROUP_BY_PROGRAM = "GROUP_PROGRAM";
	private static final String GROUP_BY_USER = "GROUP_USER";
	private static final String GROUP_BY_STATUS = "GROUP_STATUS";
	private static final String GROUP_BY_SERVER = "GROUP_SERVER";
	private static final String GROUP_BY_TYPE = "GROUP_TYPE";
	private static final String GROUP_BY_OS_USER = "GROUP_OS_USER";
	private static final String GROUP_BY_MACHINE = "GROUP_MACHINE";

	/**
	 * Views and SYS objects the panel relies on, returned by getMonitoredViews; each entry names
	 * either a bare v$ view or a SYS-owned object.
	 */
	private static TableSpec2[] monitoredViews = {
		new TableSpec2(false, "", "v$lock"),
		new TableSpec2(false, "", "v$open_cursor"),
		new TableSpec2(false, "", "v$locked_object"),
		new TableSpec2(false, "", "v$session"),
		new TableSpec2(false, "", "v$sql"),
		new TableSpec2(false, "", "v$session_longops"),
		new TableSpec2(false, "SYS", "ALL_OBJECTS"),
		new TableSpec2(false, "SYS", "V_$SESSION"),
		new TableSpec2(false, "SYS", "V_$SESS_IO"),
		new TableSpec2(false, "SYS", "V_$PROCESS"),
		new TableSpec2(false, "SYS", "V_$SESSTAT"),
		new TableSpec2(false, "SYS", "V_$STATNAME"),
		new TableSpec2(false, "SYS", "V_$SQLTEXT"),
		new TableSpec2(false, "SYS", "V_$SESSION_LONGOPS") };

	/**
	 * Action commands for the trace menu items built in buildFilterPanel, where the same literals
	 * are passed in and this panel is the listener.
	 */
	private static final String CMD_START_TRACE = "START_TRACE";
	private static final String CMD_STOP_TRACE = "STOP_TRACE";

	public OracleSessionPanel(ConnectionProfile _profile) {
		super(_profile);
	}

	public OracleSessionPanel(ConnectionProfile _profile, Connection _connection) {
		super(_profile, _connection);
	}

	public OracleSessionPanel(ConnectionProfile _profile, Connection _connection, boolean reconnect) {
		super(_profile, _connection, reconnect);
	}

	public static TableSpec2[] getMonitoredViews() {
		return monitoredViews;
	}

	/**
	 * The four capability checks all return true, which enables disconnect, trace, kill and status
	 * coloring for Oracle sessions.
	 */
	@Override
	public boolean canDisconnect() {
		return true;
	}

	@Override
	public boolean canTrace() {
		return true;
	}

	@Override
	public boolean canKill() {
		return true;
	}

	@Override
	public boolean canToggleColor() {
		return true;
	}

	@Override
	public ListItemHolder createServerSessionModel() {
		return new OraSessionTableModel(null);
	}

	@Override
	public ObjectListModel createServerSessionListModel() {
		return new OraStatSessionTableModel(null);
	}

	/**
	 * The lock model slot is filled with a long-operations table model.
	 */
	@Override
	public ObjectListModel2 createLockModel() {
		return new LongOpsTableModel(null);
	}

	@Override
	public TreeNodeBase createLockTreeNode(Integer sid, Integer serial, LockInfo lockInfo, boolean root) {
		return new OracleLockNode(sid, serial, lockInfo, root);
	}

	/**
	 * The root grouping comes from the saved groupby option, defaulting to GROUP_PROGRAM, and is
	 * resolved by the inherited selectFilter.
	 */
	@Override
	public SessionNode createSessionTreeRoot() {
		String group = OptionSettings.getProperty("dbatools.oracle.session.groupby", "GROUP_PROGRAM");
		return super.selectFilter(group);
	}

	@Override
	public SessionNode createSessionNode(ArrayList parentKey, Integer sid, Integer serial, RecordData data, boolean visible) {
		return new BlockedRow(parentKey, sid, serial, data, visible);
	}

	/**
	 * Registers one radio holder per grouping, keyed by its action command and naming the session
	 * column to group by. The program button starts selected, matching the GROUP_PROGRAM default
	 * used elsewhere. configureColumns finds nothing to select if this has not run first.
	 */
	@Override
	public void initFilters() {
		JRadioButton none = new JRadioButton(UiLabels.groupNone);
		JRadioButton program = new JRadioButton(UiLabels.groupProgram, true);
		JRadioButton user = new JRadioButton(UiLabels.groupUser);
		JRadioButton status = new JRadioButton(UiLabels.groupStatus);
		JRadioButton server = new JRadioButton(UiLabels.groupServer);
		JRadioButton type = new JRadioButton(UiLabels.groupType);
		JRadioButton user2 = new JRadioButton(UiLabels.groupOsUser);
		JRadioButton machine = new JRadioButton(UiLabels.groupMachine);
		filterOptions.put("GROUP_NONE", new RadioButtonHolder(this, "GROUP_NONE", SessionNode.COL_SESSIONS, none, this));
		filterOptions.put("GROUP_PROGRAM", new RadioButtonHolder(this, "GROUP_PROGRAM", SessionNode.COL_PROGRAM, program, this));
		filterOptions.put("GROUP_USER", new RadioButtonHolder(this, "GROUP_USER", SessionNode.COL_USER_NAME, user, this));
		filterOptions.put("GROUP_STATUS", new RadioButtonHolder(this, "GROUP_STATUS", SessionNode.COL_STATUS, status, this));
		filterOptions.put("GROUP_SERVER", new RadioButtonHolder(this, "GROUP_SERVER", SessionNode.COL_SERVER, server, this));
		filterOptions.put("GROUP_TYPE", new RadioButtonHolder(this, "GROUP_TYPE", SessionNode.COL_TYPE, type, this));
		filterOptions.put("GROUP_OS_USER", new RadioButtonHolder(this, "GROUP_OS_USER", SessionNode.COL_OS_USER, user2, this));
		filterOptions.put("GROUP_MACHINE", new RadioButtonHolder(this, "GROUP_MACHINE", SessionNode.COL_MACHINE, machine, this));
	}

	@Override
	public String getSerial(RecordData sessionData) {
		return sessionData.serialNumber;
	}

	@Override
	public String getSessionId(RecordData sessionData) {
		return sessionData.sessionId;
	}

	@Override
	public String getSqlId(RecordData sessionData) {
		return sessionData.sqlId;
	}

	@Override
	public String getStatus(RecordData sessionData) {
		return sessionData.status;
	}

	/**
	 * True only when the first lock's status is Blocking, the second lock's owner is not None, and
	 * both locks have the same requested mode and the same granted mode.
	 */
	@Override
	public boolean isBlocking(LockInfo blocker, LockInfo blocking) {
		return (blocker.statusText.equals("Blocking")) && (!blocking.lockOwner.equals("None")) && (blocker.requestMode.equals(blocking.requestMode)) && (blocker.grantedMode.equals(blocking.grantedMode));
	}

	/**
	 * Persists the panel options: the command of a selected grouping button (GROUP_NONE when none
	 * is selected), the auto-refresh flag, the refresh seconds and the color toggle. It then saves
	 * the store.
	 */
	@Override
	public void toggleStatusColor() {
		String filterValue = "GROUP_NONE";
		for (RadioButtonHolder holder : filterOptions.values()) {
			if (holder.radioButton.isSelected()) {
				filterValue = holder.actionCommand;
				break;
			}
		}
		Properties properties = SettingsStore.getProperties();
		properties.setProperty("dbatools.oracle.session.autorefresh", Boolean.toString(refreshOnChangeCheck.isSelected()));
		properties.setProperty("dbatools.oracle.session.refreshsec", refreshIntervalSpinner.getValue().toString());
		properties.setProperty("dbatools.oracle.session.groupby", filterValue);
		properties.setProperty("dbatools.oracle.session.colorstatus", Boolean.toString(colorToggleAction.isSelected()));
		SettingsStore.saveProperties();
	}

	/**
	 * Reads the options with defaults of no auto-refresh, 10 seconds, GROUP_PROGRAM and coloring
	 * on. It pushes them into the controls, then applies the control values, so refreshing follows
	 * the checkbox and the interval follows the spinner.
	 */
	@Override
	public void configureColumns() {
		boolean autorefresh = OptionSettings.getPropertyBool("dbatools.oracle.session.autorefresh", false);
		int refresh = OptionSettings.getPropertyInt("dbatools.oracle.session.refreshsec", 10);
		String groupBy = OptionSettings.getProperty("dbatools.oracle.session.groupby", "GROUP_PROGRAM");
		refreshOnChangeCheck.setSelected(autorefresh);
		refreshIntervalSpinner.setValue(refresh);
		setRefreshing(refreshOnChangeCheck.isSelected());
		setRefreshInterval((Integer)refreshIntervalSpinner.getValue());
		// A saved grouping with no registered holder leaves the radio buttons and the tree columns
		// as they were.
		RadioButtonHolder holder = filterOptions.get(groupBy);
		if (holder != null) {
			holder.radioButton.setSelected(true);
			sessionTreeRoot.buildColumns(holder._columnName);
		}
		boolean colorStatus = OptionSettings.getPropertyBool("dbatools.oracle.session.colorstatus", true);
		colorToggleAction.setSelected(colorStatus);
	}

	@Override
	public void buildFilterPanel() {
		// The inherited build runs first, and the two trace entries are appended to the session
		// popup after it.
		super.buildFilterPanel();
		AcceleratedMenuItem traceMenuItem = new AcceleratedMenuItem(UiLabels.startTrace, EditorResources.getIcon("MENU_STARTTRACE"), this, "START_TRACE");
		AcceleratedMenuItem untraceMenuItem = new AcceleratedMenuItem(UiLabels.stopTrace, EditorResources.getIcon("MENU_STOPTRACE"), this, "STOP_TRACE");
		sessionPopupMenu.add(traceMenuItem);
		sessionPopupMenu.add(untraceMenuItem);
	}

	/**
	 * Tree panes are bound with TreeTableProperties and table panes with ColumnHeaderState, each
	 * under its own settings key, so every view keeps its column layout separately.
	 */
	@Override
	public SettingsBinding createSessionTreeBinding(ResultScrollPane treePane) {
		return new TreeTableProperties("dbatools.oracle.session.table.sessiontree", treePane);
	}

	@Override
	public SettingsBinding createServerSessionBinding(DataTablePanel pane) {
		return new ColumnHeaderState("dbatools.oracle.session.table.sessiondetail", pane);
	}

	@Override
	public SettingsBinding createServerSessionTableBinding(DataTablePanel pane) {
		return new ColumnHeaderState("dbatools.oracle.session.table.sessionstats", pane);
	}

	@Override
	public SettingsBinding createCursorTableBinding(DataTablePanel pane) {
		return new ColumnHeaderState("dbatools.oracle.session.table.longops", pane);
	}

	@Override
	public SettingsBinding createServerStatsBinding(DataTablePanel pane) {
		return new ColumnHeaderState("dbatools.oracle.session.table.sessionparameters", pane);
	}

	@Override
	public SettingsBinding createOpenCursorBinding(DataTablePanel pane) {
		return new ColumnHeaderState("dbatools.oracle.session.table.sessionlongops", pane);
	}

	@Override
	public SettingsBinding createLockTreeBinding(ResultScrollPane pane) {
		return new TreeTableProperties("dbatools.oracle.session.table.lock", pane);
	}

	@Override
	public SettingsBinding createSystemLockBinding(DataTablePanel pane) {
		return new ColumnHeaderState("dbatools.oracle.session.table.locksystem", pane);
	}

	@Override
	public SettingsBinding createCursorOpenBinding(DataTablePanel pane) {
		return new ColumnHeaderState("dbatools.oracle.session.table.cursor", pane);
	}

	/**
	 * Tab 1 gives the session table, tab 2 the active lock view when that view is a table, and tab
	 * 3 the cursor table; any other index, including 0, gives null.
	 */
	@Override
	public DataTablePanel getHeaderSourceTable() {
		DataTablePanel pane = null;
		switch (tabs.getSelectedIndex()) {
		case 1:
			pane = getSessionTableView();
			break;
		case 2:
			pane = getLockTable(getActiveLockView());
			break;
		case 3:
			pane = getCursorTableView();
		}
		return pane;
	}

	/**
	 * Tab 0 gives the server session view and tab 2 the active lock view when that view is a tree;
	 * other tabs give null. On tab 2 exactly one of the two header lookups returns a pane,
	 * depending on which lock view is showing.
	 */
	@Override
	public ResultScrollPane getHeaderSourceView() {
		ResultScrollPane pane = null;
		switch (tabs.getSelectedIndex()) {
		case 0:
			pane = getServerSessionView();
			break;
		case 2:
			pane = getLockTree(getActiveLockView());
		}
		return pane;
	}

	/** The active lock view when it is the system lock table, else null. */
	private static DataTablePanel getLockTable(JComponent view) {
		return view instanceof DataTablePanel ? (DataTablePanel) view : null;
	}

	/** The active lock view when it is the lock tree, else null. */
	private static ResultScrollPane getLockTree(JComponent view) {
		return view instanceof ResultScrollPane ? (ResultScrollPane) view : null;
	}
}
