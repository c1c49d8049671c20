/*
 * Shows a database's sessions, per-session statistics, locks and, for Oracle only, long operations
 * as top-level tabs 0 to 3, with abstract hooks that a subclass for each DBMS fills in: session
 * ids, status, lock blocking rule, table models, column bindings and which actions are offered. A
 * constructor sets up the connection, then init builds filters, table bindings, components and
 * listeners and asks for a first refresh of tabs 0, 1 and 3. Loading happens in two steps:
 * selectRow runs queries into the shared lists (sessionList, lockList, systemLockList,
 * cursorList), and focusRow for the same index pushes those lists into models, for example
 * rebuildSessionTree, which groups sessions under one node per distinct value of the chosen
 * column. Selecting a session fills the detail tabs from further queries. Toolbar, popup and
 * radio-button commands all go through actionPerformed, and each SettingsBinding is synchronised
 * with SettingsStore during init and when the panel closes.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.TableScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

// Session panels are defined based on DBMS
public abstract class DbaSessionPanel extends ConnectionToolPanel implements ActionListener
{

/**
 * Action command strings given to buttons and menu items and matched in actionPerformed.
 * actionPerformed looks up filterOptions before testing these, so a grouping key equal to one of
 * them would hide that command.
 */
private static final String refreshCommand = "REFRESH";
private static final String reconnectCommand = "RECONNECT";
private static final String copyHeaderRowCountCommand = "COPY_ALL_HEADER_ROWCOUNT";
private static final String expandAllCommand = "EXPAND_ALL";
private static final String collapseAllCommand = "COLLAPSE_ALL";
private static final String disconnectCommand = "DISCONNECT";

/**
 * Offered only when canKill returns true, both in the session popup and on the sessions toolbar.
 */
private static final String killCommand = "KILL";

private static final String colorCommand = "COLOR";

/**
 * Both trace commands share one branch in actionPerformed, which picks the script builder and
 * dialog by comparing the command with startTraceCommand.
 */
private static final String startTraceCommand = "START_TRACE";
private static final String stopTraceCommand = "STOP_TRACE";

/**
 * Set as the commands of the two filter checkboxes in buildFilterPanel; actionPerformed matches
 * them and takes no action beyond the closing HidePanelsTask.
 */
private static final String filterExcludeUsersCommand = "FILTER_EXCLUDE_USERS";
private static final String filterSlavesCommand = "FILTER_SLAVES";
private static final String groupNoneCommand = "GROUP_NONE";
private static final String groupProgramCommand = "GROUP_PROGRAM";
private static final String groupUserCommand = "GROUP_USER";
private static final String groupStatusCommand = "GROUP_STATUS";
private static final String groupServerCommand = "GROUP_SERVER";
private static final String groupTypeCommand = "GROUP_TYPE";
private static final String groupOsUserCommand = "GROUP_OS_USER";
private static final String groupMachineCommand = "GROUP_MACHINE";

/**
 * Twelve keys that become the items of the sessionFilter combo box.
 */
private static final String[] filterColumnKeys = {UiConstants.FILTER_KEY_1, UiConstants.FILTER_KEY_2,
	UiConstants.FILTER_KEY_3, UiConstants.FILTER_KEY_4, UiConstants.FILTER_KEY_5, UiConstants.FILTER_KEY_6,
	UiConstants.FILTER_KEY_7, UiConstants.FILTER_KEY_8, UiConstants.FILTER_KEY_9, UiConstants.FILTER_KEY_10,
	UiConstants.FILTER_KEY_11, UiConstants.FILTER_KEY_12
};

// tabs
protected ContentPane serverSessionTab;
/**
 * Created and added as tab 3 only when the profile is Oracle; it stays null for every other DBMS.
 */
private ContentPane longOpsTab; // oracle
/**
 * The content panes for tabs 1 and 2 switch between a loading view and their content in
 * onRefreshRow.
 */
private ContentPane sessionStatsTab;
private ContentPane lockTab;

/**
 * Raw query results written by selectRow and read by focusRow. Tab 1 reuses the sessionList that
 * tab 0 loaded, so these lists are shared across tabs rather than owned by one.
 */
private ArrayList sessionList;
private ArrayList lockList;
private ArrayList systemLockList;
private ArrayList cursorList;

/**
 * Becomes true the first time the lock tab is loaded on activation. Until then, allRowIndices
 * leaves tab 2 out of full refreshes and isRowEditable reports tab 2 as editable.
 */
private boolean hasLockData = false;


/**
 * The session tree's table model, tree model and table are built on the first refreshSessionTree
 * call; later calls test sessionTree for null and reuse them.
 */
private FilterableTableModel sessionTableModel = null;

private ObjectTreeTableModel sessionTreeModel = null;
FilterableTable sessionTree = null;

/**
 * Flat node index rebuilt on every rebuildSessionTree. Nodes are added with ids and parent ids and
 * then wired together by linkNodes.
 */
private TreeNodeIndex sessionTreeData = new TreeNodeIndex();

private ResultScrollPane sessionTreeResult;

/**
 * Holder whose content refreshSessionTree clears and replaces when it builds the tree view.
 */
protected JPanel sessionTreeHolder = new JPanel(new BorderLayout());
private FilterableTableField sessionTableSource;
private SettingsBinding sessionTreeBinding;

/**
 * Superclass field initializers run before a subclass's own fields are assigned.
 * createServerSessionModel and the other create methods called from field initializers here must
 * therefore not rely on the subclass's instance fields.
 */
private ListItemHolder serverSessionModel = createServerSessionModel();
private DataTablePanel serverSessionPane = DataTablePanel.create(serverSessionModel, true, serverSessionModel.getColumnModel());
private JTable serverSessionTable = serverSessionPane.getMainTable();
private SettingsBinding serverSessionBinding;

private SettingsBinding openCursorBinding;

private JSplitPane sessionSplitPane;
/**
 * Makes sure restoreDividers sets the sessions split to 75% only once.
 */
private boolean dividerSetFirst;

/**
 * List model for the session statistics tab. focusRow(1) fills it with sessionList, and
 * loadServerStatistics reads the selected item back from it.
 */
private ObjectListModel serverSessionListModel = createServerSessionListModel();
private JTable serverSessionMainTable = null;
private DataTablePanel serverSessionTableView = null;
private FilterableTableField serverSessionTableSource;
private SettingsBinding serverSessionTableBinding;

private JSplitPane statsSplitPane;
/**
 * Same one-shot guard for the statistics split pane.
 */
private boolean statsDividerSet;

/**
 * Gets its view in initBindings only for Oracle. focusRow(3) fills it with cursorList, and it is
 * created here for every DBMS, which is why focusRow's null test always passes.
 */
private ObjectListModel2 cursorListModel = createLockModel();// bound to cursorTable
private JTable cursorTable = null;
private DataTablePanel cursorTableView = null;
private FilterableTableField cursorTableSource;
/**
 * Model for the long-operations detail tab of the selected session. It is created in
 * initComponents only for DBMSs other than Sybase ASE, SQL Server, DB2 LUW and MySQL.
 */
private ObjectListModel2 cursorTableModelList;
private SettingsBinding cursorTableBinding;

/**
 * Filled by loadServerStatistics with the statistics of the row selected in the session statistics
 * table.
 */
private ServerStatsModel serverStatsModel = new ServerStatsModel(null);
private DataTablePanel serverStatsView = DataTablePanel.create(serverStatsModel, true, serverStatsModel.getColumnModel());
private JTable serverStatsTable = serverStatsView.getMainTable();
private SettingsBinding serverStatsBinding;

/**
 * Open cursors of the selected session. loadCursorStatement reads its items as ServerInfo2
 * records.
 */
private CursorTableModel cursorOpenModel = new CursorTableModel(null);
private DataTablePanel cursorOpenView = DataTablePanel.create(cursorOpenModel, true, cursorOpenModel.getColumnModel());
private JTable cursorOpenTable = cursorOpenView.getMainTable();
private SettingsBinding cursorOpenBinding;

/**
 * Detail tabs under the session tree. onSessionSelected treats index 2 as open cursors and index 3
 * as long operations; those two tabs exist only when initComponents adds them.
 */
PaddedTabbedPane detailTabs;

private PaddedTabbedPane statementTabs;
/**
 * Null for Sybase ASE and SQL Server. Every reader checks it for null before use.
 */
private PaddedTabbedPane lockTabs;
private SqlEditorPane2 statementEditor;
private JPanel explainPanel;
private PaddedTabbedPane cursorTabs;
private SqlEditorPane2 cursorStatementEditor; // open cursors
private JPanel cursorExplainPanel;

private FilterableTableModel lockTableModel = null;
private LockTreeModel lockTreeModel = null;
/**
 * Built once by refreshLockTreeView; later refreshes swap the data under lockTreeModel instead.
 */
TreeGrid lockTree = null;

/**
 * Rebuilt from lockList on every refreshLockTree.
 */
private LockTreeData lockTreeData = new LockTreeData();

private JPanel lockTreeHolder = new JPanel(new BorderLayout());
private FilterableTableField lockTableSource;
private SettingsBinding lockTreeBinding;

private ResultScrollPane lockTableView;

/**
 * Takes systemLockList directly in refreshLockTree; it has no tree structure.
 */
private LockTableModel systemLockModel = new LockTableModel(null);
private JTable systemLockTable = null;
private DataTablePanel systemLockView = null;
private FilterableTableField systemLockSource;
private SettingsBinding systemLockBinding;

/**
 * buildFilterPanel adds the disconnect and kill items to this popup, depending on canDisconnect
 * and canKill.
 */
protected WrappingPopupMenu sessionPopupMenu = new WrappingPopupMenu();

/**
 * Popups filled by buildFilterPanel: filterPanel holds the two checkboxes, and radioPanel holds
 * the grouping radio buttons in a two-column grid.
 */
WrappingPopupMenu filterPanel = new WrappingPopupMenu();
private JCheckBox excludeUsersCheck = new JCheckBox(UiConstants.EXCLUDE_USERS_LABEL);
private JCheckBox slavesCheck = new JCheckBox(UiConstants.SLAVES_LABEL);

WrappingPopupMenu radioPanel = new WrappingPopupMenu();

private StrictComboBox sessionFilter = new StrictComboBox(filterColumnKeys, false);

/**
 * Starts at 10, cannot go below 5, has no upper bound and moves in steps of 1.
 */
protected JSpinner refreshIntervalSpinner = new JSpinner(new SpinnerNumberModel(Integer.valueOf(10),
	Integer.valueOf(5), null, Integer.valueOf(1)));
protected JCheckBox refreshOnChangeCheck = new JCheckBox(UiConstants.REFRESH_ON_CHANGE_LABEL, false);

private JCheckBox sessionsFlagCheck = new JCheckBox(UiConstants.SESSIONS_FLAG_LABEL, true);

// Root node always defined
protected SessionNode sessionTreeRoot = createSessionNode(null, null, null, null, false);

/**
 * Id of the session whose details are shown; onSessionSelected skips reloading when the same id is
 * selected again. It is reset to an empty string when the selection is cleared.
 */
private String selectedSessionKey = "";

/**
 * The fields are still null when these initializers run, so each lazy getter creates the button
 * here.
 */
private JButton refreshButton = getRefreshButton();
private JButton reconnectButton = getReconnectButton();
private JButton copyHeaderButton = getCopyHeaderButton();

/**
 * getToolBar creates the toolbar during field initialization because toolBar is still null at that
 * point.
 */
ButtonToolBar toolBar = getToolBar();
private JLabel activeCountLabel = new JLabel();
private JLabel inactiveCountLabel = new JLabel();
private JLabel serverSessionCountLabel = new JLabel();
private JLabel serverCountLabel = new JLabel();

/**
 * rebuildSessionTree recomputes activeCount and inactiveCount. serverSessionCount and serverCount
 * are the limits read in selectRow(0); all four are shown in labels that only some DBMSs place on
 * the toolbar.
 */
private int activeCount = 0;
private int inactiveCount = 0;
private int serverSessionCount = 0;
private int serverCount = 0;

protected KeyStrokeToggleButton colorToggleAction = new KeyStrokeToggleButton(EditorResources.getIcon("MENU_TOGGLESTATUSCOLOR"),
	colorCommand, this, UiConstants.COLOR_STATUS_LABEL);
/**
 * Installed as the renderer of column 1 in both long-operations tables.
 */
private PercentCellRenderer columnFitter = new PercentCellRenderer(100);

/**
 * Maps an action command to its radio button and grouping column. initFilters fills it, and its
 * insertion order sets the order of the radio buttons in radioPanel.
 */
protected LinkedHashMap<String, RadioButtonHolder> filterOptions = new LinkedHashMap<String, RadioButtonHolder>();


/**
 * onSessionSelected calls equals on this result, so it must not be null for a selected session.
 * The same id keys the cursor, statement and statistics queries.
 */
public abstract String getSessionId(RecordData session);

public abstract String getSerial(RecordData session);

public abstract String getSqlId(RecordData session);

/**
 * Compared with "ACTIVE" using equals in rebuildSessionTree. It must not be null, and any other
 * value counts as inactive.
 */
public abstract String getStatus(RecordData session);

/**
 * True when the first lock blocks the second. selectRow calls it in both argument orders to fill
 * blocking and blockedBy, and refreshLockTree uses it to mark blocking and blocked nodes.
 */
public abstract boolean isBlocking(LockInfo lock1, LockInfo lock2);

/**
 * Capability flags read while the toolbar and the session popup are built; a false value leaves
 * the matching buttons or items out.
 */
public abstract boolean canKill();

public abstract boolean canDisconnect();

public abstract boolean canTrace();

public abstract boolean canToggleColor();

/**
 * Runs after the first loadSettings pass and before the second.
 */
public abstract void configureColumns(); // called in init

public abstract void toggleStatusColor();

/**
 * Each create*Binding may return null. Callers and getBindings skip null bindings.
 */
public abstract SettingsBinding createSessionTreeBinding(ResultScrollPane view);

public abstract SettingsBinding createServerSessionBinding(DataTablePanel view);

public abstract SettingsBinding createServerSessionTableBinding(DataTablePanel view);

public abstract SettingsBinding createCursorTableBinding(DataTablePanel view);

public abstract SettingsBinding createServerStatsBinding(DataTablePanel view);

public abstract SettingsBinding createOpenCursorBinding(DataTablePanel view);

public abstract SettingsBinding createLockTreeBinding(ResultScrollPane view);

public abstract SettingsBinding createSystemLockBinding(DataTablePanel view);

public abstract SettingsBinding createCursorOpenBinding(DataTablePanel view);

public abstract ListItemHolder createServerSessionModel();

public abstract ObjectListModel createServerSessionListModel();

public abstract ObjectListModel2 createLockModel();

/**
 * primaryId -1 with a null parent marks the root. Other ids come from lockTreeData.nextId.
 */
public abstract TreeNodeBase createLockTreeNode(final Integer primaryId, final Integer parentId, final LockInfo data, final boolean nodeOnly);

/**
 * Must fill filterOptions; it runs first in init, before buildFilterPanel and initListeners read
 * the map.
 */
public abstract void initFilters();

/**
 * rebuildSessionTree passes nodeOnly false for the root and grouping nodes and true for each
 * session node, which carries its RecordData.
 */
public abstract SessionNode createSessionNode(final ArrayList columns, final Integer primaryId, final Integer parentId,
	final RecordData sessionInfo, final boolean nodeOnly);

public abstract SessionNode createSessionTreeRoot();


/**
 * Marks the radio button for groupCommand as selected and returns a new root whose columns are
 * built for that button's column. An unknown command or a null map leads to buildColumns(null).
 * sessionTreeRoot is not replaced; the caller decides what to do with the result.
 */
public SessionNode selectFilter(final String groupCommand)
{
String columnName = null;

if (filterOptions != null)
{
	RadioButtonHolder radioButton = filterOptions.get(groupCommand);

	if (radioButton != null)
	{
		radioButton.radioButton.setSelected(true);
		columnName = radioButton._columnName;
	}
}

SessionNode sessionNodeRoot = createSessionNode(null, null, null, null, false);
sessionNodeRoot.buildColumns(columnName);

return sessionNodeRoot;
}


/**
 * Three ways to get a connection: open one from the profile, attach an existing one, or attach a
 * shared one with an autocommit flag. Each sets up the connection before init, whose DBMS checks
 * and first refresh use the panel's profile and connection.
 */
public DbaSessionPanel(final ConnectionProfile profile)
{
super(true, true);

openConnection(profile);

init();
}


public DbaSessionPanel(final ConnectionProfile profile, final Connection conn)
{
super(true, true);

attach(profile, conn);

init();
}


public DbaSessionPanel(final ConnectionProfile profile, final Connection conn, final boolean autocommit)
{
super(true, true);

attachShared(profile, conn, autocommit);

init();
}


/**
 * The order of calls matters. initBindings creates serverSessionMainTable, systemLockView and
 * cursorTable, which initComponents uses at once. initComponents creates detailTabs and lockTabs,
 * which initListeners attaches to.
 */
protected void init()
{
initTabListener();

initFilters();
initBindings();
initComponents();
// loadSettings runs again after configureColumns, so the bindings are passed the stored properties
// once more after the columns are set up.
loadSettings();

configureColumns();
initListeners();

loadSettings();
// Tab 2 is left out, so lock data loads only when that tab is first activated (see hasLockData).
refreshRows(new int[] {0, 1, 3});

GuiUtils.setDefaultRenderers(serverSessionMainTable, DateTimeCellRenderer.DEFAULT);
TableRenderers.installRenderers(serverSessionTableView);
}


/**
 * Creates the table views for statistics, open cursors, session list, system locks and, for Oracle
 * only, long operations, and each view's binding. For other DBMSs the cursor table fields stay
 * null, which initComponents checks before using cursorTable.
 */
protected void initBindings()
{
TableRenderers.installRenderers(serverSessionPane);
TableRenderers.installRenderers(serverStatsView);
TableRenderers.installRenderers(cursorOpenView);
serverSessionBinding = createServerSessionBinding(serverSessionPane);
serverStatsBinding = createServerStatsBinding(serverStatsView);
cursorOpenBinding = createCursorOpenBinding(cursorOpenView);

serverSessionTableView = DataTablePanel.create(serverSessionListModel, true, serverSessionListModel.getColumnModel());
serverSessionMainTable = serverSessionTableView.getMainTable();
serverSessionTableSource = serverSessionTableView.getModelBundle();
bindQuickFilter(serverSessionMainTable, serverSessionTableSource);
TableRenderers.installRenderers(serverSessionTableView);
serverSessionTableBinding = createServerSessionTableBinding(serverSessionTableView);

if (profile.isOracle())
{
	cursorTableView = DataTablePanel.create(cursorListModel, true, cursorListModel.getColumnModel());
	cursorTable = cursorTableView.getMainTable();
	cursorTableSource = cursorTableView.getModelBundle();
	bindQuickFilter(cursorTable, cursorTableSource);
	TableRenderers.installRenderers(cursorTableView);
	cursorTableBinding = createCursorTableBinding(cursorTableView);
}

systemLockView = DataTablePanel.create(systemLockModel, true, systemLockModel.getColumnModel());
systemLockTable = systemLockView.getMainTable();
systemLockSource = systemLockView.getModelBundle();
bindQuickFilter(systemLockTable, systemLockSource);
TableRenderers.installRenderers(systemLockView);
systemLockBinding = createSystemLockBinding(systemLockView);
}


/**
 * The superclass result is ignored. Settings are saved and the connection is closed, and the
 * method always answers CLOSE.
 */
@Override
public int queryState(final boolean confirm, final boolean updates, final boolean adhoc)
{
super.queryState(confirm, updates, adhoc);

saveSettings();
closeConnection();

return CLOSE;
}


@Override
public void onInit()
{
refreshAll();
}


/**
 * Maps tabs 0 to 2 to their content panes: MODE_LOAD shows the loading view and MODE_RELOAD shows
 * the content. Tab 3 and any other mode leave the display unchanged.
 */
@Override
public void onRefreshRow(final int tabIndex, final int mode)
{
if (tabIndex == 0)
{
	if (mode == MODE_LOAD)
		serverSessionTab.showLoading();
	else if (mode == MODE_RELOAD)
		serverSessionTab.showContent();
} else if (tabIndex == 1)
{
	if (mode == MODE_LOAD)
		sessionStatsTab.showLoading();
	else if (mode == MODE_RELOAD)
		sessionStatsTab.showContent();
} else if (tabIndex == 2)
{
	if (mode == MODE_LOAD)
		lockTab.showLoading();
	else if (mode == MODE_RELOAD)
		lockTab.showContent();
}
}


@Override
public void onRowsRefreshed()
{
tabs.repaint();
}


/**
 * Refresh and reconnect stay disabled for as long as the panel is busy.
 */
@Override
public void setBusy(final boolean busy)
{
super.setBusy(busy);
refreshButton.setEnabled(!busy);
reconnectButton.setEnabled(!busy);
}


/**
 * Only tab 2 can report true, and only until lock data has been loaded; every other index answers
 * false.
 */
@Override
public boolean isRowEditable(final int index)
{
if (index == 2)
	return !hasLockData;
else
	return false;
}


/**
 * Lists the tabs a full refresh covers and leaves out tab 2 until lock data exists. With four tabs
 * and no lock data the count is 3 and the result is {0, 1, 3}; with three tabs and lock data it is
 * {0, 1, 2}.
 */
@Override
public int[] allRowIndices()
{
int count = tabs.getTabCount();

if (!hasLockData)
	count--;

int indexes[] = new int[count];

// Tabs 0 and 1 always exist after initComponents, so the first two slots are fixed.
indexes[0] = 0;
indexes[1] = 1;

if (tabs.getTabCount() == 3)
{
	if (hasLockData)
		indexes[2] = 2;
} else if (tabs.getTabCount() == 4)
{
	if (hasLockData)
	{
		indexes[2] = 2;
		indexes[3] = 3;
	} else
	{
		indexes[2] = 3;
	}
}

return indexes;
}


@Override
public int countRows()
{
return tabs.getTabCount();
}


/**
 * Runs the database queries for one tab and returns without loading if there is no connection. A
 * refresh of only the active tab skips tabs 0 and 1 but still reloads tab 3.
 */
@Override
public void selectRow(final int index, final boolean activeOnly)
{
Connection conn = getConnection();

if (conn == null)
	return;

PerformanceTimer timer = new PerformanceTimer(verbose);

if (index == 0) // The tab holds Session summary
{
	if (activeOnly)
		return;

	timer.start();
	sessionList = SessionQuery.listAllSessions(profile, conn);

	// For Oracle, each session's locks are those whose objectName equals the session's sid. Every
	// lock the session blocks adds its owner to waitList, without duplicates. A lock that blocks
	// the session sets blockedBy and ends the inner scan only; a later lock of the same session
	// can overwrite blockedBy. The cost is sessions × locks².
	if (profile.isOracle())
	{
		lockList = LockObjectQuery.listLocks(profile, conn);

		int sessionCount = sessionList.size();
		int lockCount = lockList.size();

		for (int i = 0; i < sessionCount; i++)
		{
			RecordData sessionInfo = (RecordData) sessionList.get(i);
			ArrayList waitList = new ArrayList();

			// find the blocking session for each session
			for (int j = 0; j < lockCount; j++)
			{
				LockInfo lockRecord = (LockInfo) lockList.get(j);

				if (lockRecord.objectName.equals(sessionInfo.sid))
				{
					for (int k = 0; k < lockCount; k++)
					{
						LockInfo lockRecord2 = (LockInfo) lockList.get(k);

						if (isBlocking(lockRecord, lockRecord2))
						{
							if (!waitList.contains(lockRecord2.objectName))
								waitList.add(lockRecord2.objectName);
						} else if (isBlocking(lockRecord2, lockRecord))
						{
							sessionInfo.blockedBy = lockRecord2.objectName;
							break;
						}
					}
				}
			}

			// Joins waitList with ", ", so owners "12" and "47" give "12, 47". If waitList is
			// empty, the blocking field keeps its previous value.
			if (!waitList.isEmpty())
			{
				sessionInfo.blocking = "";

				for (Iterator walkIter = waitList.iterator(); walkIter.hasNext();)
				{
					String walkSid = (String) walkIter.next();

					if (sessionInfo.blocking.length() > 0)
						sessionInfo.blocking += ", ";

					sessionInfo.blocking += walkSid;
				}
			}
		}
	}

	timer.stop();
	timer.print("SessionManager :: ExtractServerSession.getServerSessions()");

	// The session and process limits are read again on each full load of tab 0 and are shown by
	// rebuildSessionTree.
	serverSessionCount = DbConfigQueries.getSessionsLimit(profile, conn);
	serverCount = DbConfigQueries.getProcessesLimit(profile, conn);
} else if (index == 1)
{
	if (activeOnly)
		return;

	// Once any load has filled sessionList, tab 1 never queries again, so its data changes only
	// when tab 0 reloads the list.
	if (sessionList == null) // don't repeat the load if already loaded
	{
		timer.start();
		sessionList = SessionQuery.listAllSessions(profile, conn);
		timer.stop();
		timer.print("SessionManager :: ExtractServerSession.getServerSessions()");
	}
} else if (index == 2)
{
	// Loads when the tab is activated for the first time (activeOnly with no data) or on a full
	// refresh after that. A full refresh before the first activation, or a later activation,
	// returns early.
	if (activeOnly && hasLockData)
		return;

	if (!activeOnly && !hasLockData)
		return;

	hasLockData = true;
	timer.start();
	lockList = LockObjectQuery.listLocks(profile, conn);
	timer.stop();
	timer.print("SessionManager :: ExtractLock.getLocks()");

	timer.start();
	systemLockList = LockObjectQuery.listSystemLocks(profile, conn);
	timer.stop();
	timer.print("SessionManager :: ExtractLock.getSystemLocks()");
} else if (index == 3)
{
	// Tab 3 reloads in every mode, even when only the active tab is refreshed.
	cursorList = LongOpsQuery.listAll(profile, conn);
}
}


/**
 * Only moves the lists that selectRow fetched into the views, without querying. Tabs 0 and 1 skip
 * the update when only the active tab is refreshed.
 */
@Override
public void focusRow(final int index, final boolean activeOnly)
{
PerformanceTimer timer = new PerformanceTimer(verbose);

if (index == 0)
{
	if (activeOnly)
		return;

	rebuildSessionTree(false);
} else if (index == 1)
{
	if (activeOnly)
		return;

	serverSessionListModel.setList(sessionList);
}  else if (index == 2)
{
	refreshLockTree();
} else if (index == 3 && cursorListModel != null)
{
	cursorListModel.setList(cursorList);
	cursorListModel.fireTableDataChanged();
}
}


/**
 * Returns the lead-selected row only if it is a leaf SessionNode, so grouping rows and an empty
 * selection both give null.
 */
final SessionNode getSelectedSessionNode()
{
SessionNode sessionNode = null;

TreePath path = sessionTree.getSelectedPath();

if (path != null)
{
	Object object = path.getLastPathComponent();

	if (object instanceof SessionNode)
	{
		SessionNode node = (SessionNode) object;

		if (node.leaf)
			sessionNode = node;
	}
}

return sessionNode;
}


/**
 * Rebuilds the index from sessionList grouped by column 0 of sessionTreeRoot. The root has id -1.
 * Groups get ids 0 to g-1 in order of first appearance, and session i gets id g+i. For values A,
 * B, A this gives groups A=0 and B=1, and sessions 2, 3, 4 with parents 0, 1, 0.
 */
private void rebuildSessionTree(final boolean force)
{
sessionTreeData.clear();

// root node
SessionNode sessionTreeNode = createSessionNode(sessionTreeRoot.getColumns(), Integer.valueOf(-1), null, null, false);
// Column 0 of the root row shows the name of the grouping column.
sessionTreeNode.setColumnValue(0, sessionTreeRoot.primaryColumn);

sessionTreeData.addNode(sessionTreeNode);

HashMap valueMap = new HashMap();
int sessionCount;

if (!sessionTreeRoot.primaryColumn.equals(UiConstants.ROOT_NODE_NAME))
{
}

// First pass: one grouping node per distinct key. A null value is grouped under NULL_VALUE_TEXT.
for (int i = 0; i < sessionList.size(); i++)
{
	RecordData sessionData = (RecordData) sessionList.get(i);
	Object value = sessionTreeRoot.getValue(sessionData, 0, true);
	String sessionKey2;

	if (value == null)
		sessionKey2 = UiConstants.NULL_VALUE_TEXT;
	else
		sessionKey2 = value.toString();

	if (valueMap.get(sessionKey2) == null)
	{
		// Taking the id from the map's size before the put keeps group ids contiguous from 0.
		Integer id = valueMap.size();
		valueMap.put(sessionKey2, id);

		RecordData nullSession = null; // grouping node
		SessionNode sessionNode = createSessionNode(sessionTreeRoot.getColumns(), id, Integer.valueOf(-1), nullSession, false);
		sessionNode.setValue(nullSession, 0, sessionKey2);

		sessionTreeData.addNode(sessionNode);
	}
}

sessionCount = valueMap.size();
// The counters are reset on every rebuild, so they count only the current sessionList.
activeCount = 0;
inactiveCount = 0;

for (int i = 0; i < sessionList.size(); i++)
{
	RecordData sessionData = (RecordData) sessionList.get(i);

	if (getStatus(sessionData).equals("ACTIVE"))
		activeCount++;
	else
		inactiveCount++;

	Object value = sessionTreeRoot.getValue(sessionData, 0, true);
	String sessionKey2;

	if (value == null)
		sessionKey2 = UiConstants.NULL_VALUE_TEXT;
	else
		sessionKey2 = value.toString();

	Integer parentId = (Integer) valueMap.get(sessionKey2);

	// The key is built the same way as in the first pass. If it is not found, the node falls back
	// to the root id -1.
	if (parentId == null)
		parentId = -1;

	// Starting at sessionCount keeps session ids above every group id, so no two nodes share an
	// id.
	sessionTreeNode = createSessionNode(sessionTreeRoot.getColumns(), sessionCount + i, parentId, sessionData, true);

	sessionTreeData.addNode(sessionTreeNode);
}

// Nodes are wired to their parents only after every node has been added, because session nodes
// refer to group ids.
sessionTreeData.linkNodes();
activeCountLabel.setText(String.valueOf(activeCount));
inactiveCountLabel.setText(String.valueOf(inactiveCount));

serverSessionCountLabel.setText(String.valueOf(serverSessionCount));

serverCountLabel.setText(String.valueOf(serverCount));

refreshSessionTree(force);
}


/**
 * The first call, made from initComponents before any data exists, builds the table, result pane,
 * listeners, popups and binding around a root-only index. Later calls load the new index into the
 * existing model. forceRefresh also fires a structure change and reapplies the renderer, which
 * actionPerformed needs when the grouping column changes.
 */
protected void refreshSessionTree(final boolean forceRefresh)
{
if (sessionTree != null) // apply new tree model to existing JTable instance
{
	sessionTreeModel.setTreeModel(sessionTreeData);
	sessionTreeModel.fireTableDataChanged();

	if (forceRefresh)
	{
		sessionTreeModel.fireTableStructureChanged();
		sessionTree.applyCellRenderer();
	}

	sessionTree.expandAll();
} else  // new JTable instance
{
	sessionTreeHolder.removeAll();

	// A placeholder root is added so the first model has a node before any sessions are loaded.
	SessionNode sessionNode = createSessionNode(sessionTreeRoot.getColumns(), Integer.valueOf(-1), null, null, false);
	sessionTreeData.addNode(sessionNode);

	sessionTreeModel = new ObjectTreeTableModel(sessionTreeData);
	sessionTableSource = ResultScrollPane.createTreeTableModel(sessionTreeModel);
	sessionTableModel = sessionTableSource.getDisplayTableModel();

	DbaSessionPanelIconCellRenderer cellRenderer = new DbaSessionPanelIconCellRenderer(this);
	TreeNodeHolder connectionRenderer = new TreeNodeHolder(this);

	sessionTree = new FilterableTable(profile, sessionTableModel, cellRenderer);
	sessionTree.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	sessionTree.getSelectionModel().addListSelectionListener(new DbaSessionPanelSessionTreeSelectionListener(this));

	sessionTreeResult = new DbaSessionPanelResultPane(this, sessionTableModel);
	sessionTreeResult.setTreeTableModel(sessionTableSource);

	sessionTree.addMouseListener(new DbaSessionPanelPopupMouseAdapter(this));
	new PopupMenuProvider(this, sessionTree);

	sessionTreeResult.getDataTable().addMouseListener(new DbaSessionPanelPopupMouseAdapter(this));
	new DbaSessionPanelResultTreePopupMenuProvider(this, sessionTreeResult);
	sessionTreeBinding = createSessionTreeBinding(sessionTreeResult);

	// The new binding is passed the stored properties right away, before its pane is shown.
	if (sessionTreeBinding != null)
		sessionTreeBinding.saveProperties(SettingsStore.getProperties());

	GuiUtils.setDefaultRenderers(sessionTreeResult.getDataTable(), cellRenderer);
	// BigDecimal cells get their own renderer instead of the default one set on the line above.
	sessionTreeResult.getDataTable().setDefaultRenderer(BigDecimal.class, connectionRenderer);

	sessionTreeHolder.add(sessionTreeResult, BorderLayout.CENTER);
	tabs.repaint();
}
}


/**
 * Shows the popup only if it has items. The event source is cast to JTable, so a non-table source
 * throws ClassCastException.
 */
public static void showPopupIfItems(final JPopupMenu popup, final MouseEvent evt)
{
if (popup.getSubElements().length > 0)
	popup.show((JTable) evt.getSource(), evt.getX(), evt.getY());
}


/**
 * Queries long operations for selectedSessionKey over _conn into the long-operations detail model.
 * Only a null key skips the query; the empty key set after clearing still runs it.
 */
protected void loadSelectedSessionCursors()
{
if (selectedSessionKey != null)
{
	ArrayList cursorList = LongOpsQuery.query(profile, _conn, selectedSessionKey);
	cursorTableModelList.setList(cursorList);
}
}


/**
 * Loads the cursor lists only for the detail tab that is showing (2 open cursors, 3 long
 * operations), then the statement and a one-row details table. A null selection clears open
 * cursors, the statement and the key. loadCursorStatement always runs last.
 */
protected void onSessionSelected()
{
// don't reload if the same session is selected (i.e. cursors already loaded)
SessionNode sessionNode = getSelectedSessionNode();

if (sessionNode != null)
{
	RecordData sessionInfo = sessionNode.getSessionInfo();
	String sessionId = getSessionId(sessionInfo);

	// Only the session id is compared, not the serial.
	if (sessionId.equals(selectedSessionKey)) // session already displayed
		return;

	selectedSessionKey = sessionId;
	
	switch (detailTabs.getSelectedIndex())
	{
		case 2:
			loadOpenCursors();
			break;

		case 3:
			loadSelectedSessionCursors();
			break;
		default:
		break;
	}

	loadSessionStatement();

	ArrayList list = new ArrayList();
	list.add(sessionInfo);

	serverSessionModel.setList(list);
	GuiUtils.setDefaultRenderers(serverSessionTable, DateTimeCellRenderer.DEFAULT);
	TableRenderers.installRenderers(serverSessionPane);
} else
{
	ArrayList list = new ArrayList();
	cursorOpenModel.setList(list);

	statementEditor.setText("");
	selectedSessionKey = "";
}

loadCursorStatement();
}


/**
 * Fetches the session's SQL each time, whatever sub-tab is showing. With no selection or no SQL,
 * the editor and explain panel are cleared. Sub-tab 0 shows the formatted SQL, and sub-tab 1 runs
 * executeInto with the SQL id to fill the explain panel.
 */
final void loadSessionStatement()
{
SessionNode sessionNode = getSelectedSessionNode();

String sql = null;
String sqlId = null;

if (sessionNode != null)
{
	RecordData sessionInfo = sessionNode.getSessionInfo();
	sqlId = getSqlId(sessionInfo);

	PerformanceTimer timer = new PerformanceTimer(verbose);
	timer.start();
	sql = SessionQueries.getSessionSql(profile, _conn, getSessionId(sessionInfo));
	timer.stop();
	timer.print("SessionManager :: ExtractCursor.getSessionStatement()");
}

if (sql == null)
{
	statementEditor.setText("");
	explainPanel.removeAll();
	statementTabs.repaint();
	return;
}

int index = statementTabs.getSelectedIndex();

if (index == 0) // SQL
{
	StringBuilder plainSql = new StringBuilder(sql);
	StringBuilder formattedSql = new StringBuilder();
	SqlFormatter.formatSql(plainSql, formattedSql, FormatOptions.createDefault());

	statementEditor.setText(formattedSql.toString());
} else if (index == 1)
{
	executeInto(profile, _conn, sqlId, sql, explainPanel);
}
}


/**
 * Uses the selected row of the open-cursor table as the item index. The record's schema field is
 * formatted as the SQL text, and its name field is passed to executeInto with it for the explain
 * tab.
 */
final void loadCursorStatement()
{
int focusRow = cursorOpenTable.getSelectedRow();
ServerInfo2 lockRecord = null;

if (focusRow > -1)
	lockRecord = (ServerInfo2) cursorOpenModel.getItem(focusRow);

if (lockRecord == null)
{
	cursorStatementEditor.setText("");
	cursorExplainPanel.removeAll();
	cursorTabs.repaint();
	executeInto(profile, _conn, "", "", cursorExplainPanel); // clean up explain tab
	return;
}

int tabIndex = cursorTabs.getSelectedIndex();

if (tabIndex == 0) // SQL
{
	StringBuilder plainSql = new StringBuilder(lockRecord.schema);
	StringBuilder formattedSql = new StringBuilder();
	SqlFormatter.formatSql(plainSql, formattedSql, FormatOptions.createDefault());

	cursorStatementEditor.setText(formattedSql.toString());
} else if (tabIndex == 1)
{
	executeInto(profile, _conn, lockRecord.name, lockRecord.schema, cursorExplainPanel);
}
}


/**
 * A null query result becomes an empty list, so the table clears instead of keeping old rows. With
 * no selected session the model is left unchanged.
 */
final void loadOpenCursors()
{
SessionNode sessionNode = getSelectedSessionNode();

if (sessionNode != null)
{
	RecordData sessionInfo = sessionNode.getSessionInfo();

	PerformanceTimer timer = new PerformanceTimer(verbose);
	timer.start();
	ArrayList resultList = SessionQueries.getOpenCursors(profile, _conn, getSessionId(sessionInfo));
	timer.stop();
	timer.print("SessionManager :: ExtractCursor.getOpenCursors()");

	if (resultList != null)
	{
		cursorOpenModel.setList(resultList);
	} else
	{
		ArrayList list = new ArrayList();
		cursorOpenModel.setList(list);
	}
}
}


/**
 * Builds a tree with a root, one "SID x" node per distinct lock objectName (host taken from that
 * SID's first lock), and each lock under its SID node. An empty or null lockList leaves the tree
 * empty. The system locks table gets systemLockList as it is.
 */
private void refreshLockTree()
{
lockTreeData.clear();

systemLockModel.setList(systemLockList);

if (lockList != null && lockList.size() > 0)
{
	LockInfo lockInfo = new LockInfo();
	lockInfo._name = UiConstants.ROOT_NODE_NAME;

	TreeNodeBase rootNode = createLockTreeNode(Integer.valueOf(-1), null, lockInfo, false);

	lockTreeData.register(rootNode);
	lockTreeData.setCurrent(rootNode);

	ArrayList blockList = new ArrayList();
	HashMap valueMap = new HashMap();

	for (Iterator sidIter = lockList.iterator(); sidIter.hasNext();)
	{
		LockInfo sidRecord = (LockInfo) sidIter.next();
		TreeNodeBase sidClone = (TreeNodeBase) valueMap.get(sidRecord.objectName);

		if (sidClone == null)
		{
			LockInfo newRecord = new LockInfo();

			newRecord._name = "SID " + sidRecord.objectName;
			newRecord.objectName = sidRecord.objectName;
			newRecord.hostName = sidRecord.hostName;

			sidClone = createLockTreeNode(Integer.valueOf(lockTreeData.nextId()), Integer.valueOf(-1), newRecord, true);

			rootNode.add(sidClone);
			valueMap.put(sidRecord.objectName, sidClone);
			lockTreeData.register(sidClone);
		}

		TreeNodeBase lockNode = createLockTreeNode(Integer.valueOf(lockTreeData.nextId()), sidClone.primaryId, sidRecord, false);

		sidClone.add(lockNode);

		lockTreeData.register(lockNode);
		blockList.add(lockNode);
	}

	// Checks every ordered pair of distinct locks. When L1 blocks L2, a copy of L2 marked blocked
	// goes under L1's node, a copy of L1 marked blocking goes under L2's node, and the originals
	// are marked the same way. This costs locks².
	for (Iterator lockIter = blockList.iterator(); lockIter.hasNext();)
	{
		TreeNodeBase blockNode = (TreeNodeBase) lockIter.next();
		LockInfo blockLock = blockNode.getData();

		for (Iterator blockIter = blockList.iterator(); blockIter.hasNext();)
		{
			TreeNodeBase walkNode = (TreeNodeBase) blockIter.next();

			if (blockNode == walkNode)
				continue;

			LockInfo walkLock = walkNode.getData();

			if (isBlocking(blockLock, walkLock))
			{
				// Copies are used so each lock can appear under its own SID and also under the
				// node it blocks or is blocked by, with its own state and id.
				TreeNodeBase cloneNode = createLockTreeNode(Integer.valueOf(lockTreeData.nextId()),
					walkNode.primaryId, blockLock.copy(), false);

				TreeNodeBase cloneNode2 = createLockTreeNode(Integer.valueOf(lockTreeData.nextId()),
					blockNode.primaryId, walkLock.copy(), false);
				lockTreeData.register(cloneNode);
				lockTreeData.register(cloneNode2);

				blockNode.add(cloneNode2);
				walkNode.add(cloneNode);

				blockLock.setBlockingState();
				walkLock.setBlockedState();
				cloneNode.getData().setBlockingState();
				cloneNode2.getData().setBlockedState();
			}
		}
	}
}

refreshLockTreeView();
}


/**
 * The first call builds the tree grid, adapter pane, renderers and binding around a root-only
 * tree. Later calls only set the new source and expand all rows.
 */
private void refreshLockTreeView()
{
if (lockTree != null)
{
	lockTreeModel.setSource(lockTreeData);
	lockTreeModel.fireTableDataChanged();
	lockTree.expandAll();
} else
{
	lockTreeHolder.removeAll();

	LockInfo lockInfo = new LockInfo();
	lockInfo._name = UiConstants.ROOT_NODE_NAME;

	TreeNodeBase rootNode = createLockTreeNode(Integer.valueOf(-1), null, lockInfo, false);

	lockTreeData.register(rootNode);
	lockTreeData.setCurrent(rootNode);

	lockTreeModel = new LockTreeModel(lockTreeData);

	lockTableSource = ResultScrollPane.createTreeTableModel(lockTreeModel);
	lockTableModel = lockTableSource.getDisplayTableModel();

	lockTree = new TreeGrid(lockTableModel, new NamedObjectCellRenderer(this));
	lockTree.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	lockTree.getSelectionModel().addListSelectionListener(new SelectionRefresher(this));

	lockTableView = new TableModelAdapter(this, lockTableModel);
	lockTableView.setTreeTableModel(lockTableSource);

	GuiUtils.setDefaultRenderers(lockTableView.getDataTable(), DateTimeCellRenderer.DEFAULT);

	TableRenderers.installResultRenderers(lockTableView);

	lockTreeBinding = createLockTreeBinding(lockTableView);

	if (lockTreeBinding != null)
		lockTreeBinding.saveProperties(SettingsStore.getProperties());

	lockTreeHolder.add(lockTableView, BorderLayout.CENTER);
}
}


final void onLockSelectionChanged()
{
}


/**
 * Also fills the session popup with disconnect and kill items. Each call appends items again, so
 * it runs once, from initComponents.
 */
public void buildFilterPanel()
{
AcceleratedMenuItem disconnectItem = new AcceleratedMenuItem(UiConstants.DISCONNECT_TITLE, EditorResources.getIcon("MENU_DISCONNECTSESSION"), this, disconnectCommand);
AcceleratedMenuItem killItem = new AcceleratedMenuItem(UiConstants.KILL_TITLE, EditorResources.getIcon("MENU_KILLSESSION"), this, killCommand);

if (canDisconnect())
	sessionPopupMenu.add(disconnectItem);

if (canKill())
	sessionPopupMenu.add(killItem);

filterPanel.setLayout(new GridLayout(2, 1));
filterPanel.add(excludeUsersCheck);
filterPanel.add(slavesCheck);

ButtonGroup buttonGroup = new ButtonGroup(); // mutually-exclusive radio buttons

// The radio grid needs ceil(n/2) rows: five buttons give 2 + 1 = 3 rows, and an empty panel pads
// the sixth cell.
int buttonCount = filterOptions.values().size();
int odd = (buttonCount % 2);

radioPanel.setLayout(new GridLayout((buttonCount / 2) + odd, 2));

for (Iterator iter = filterOptions.values().iterator(); iter.hasNext();)
{
	RadioButtonHolder buttonHolder = (RadioButtonHolder) iter.next();
	JRadioButton radioButton = buttonHolder.radioButton;

	buttonGroup.add(radioButton);
	radioPanel.add(radioButton);
}

if (odd == 1)
{
	JPanel emptyPanel = new JPanel();
	radioPanel.add(emptyPanel);
}

// These commands reach actionPerformed, which only matches them and does not act on them.
excludeUsersCheck.addActionListener(this);
excludeUsersCheck.setActionCommand(filterExcludeUsersCommand);

slavesCheck.addActionListener(this);
slavesCheck.setActionCommand(filterSlavesCommand);
}


/**
 * Must run after initComponents, which creates detailTabs and lockTabs. Every radio button shares
 * one StateChangeDelegate.
 */
protected void initListeners()
{
detailTabs.addChangeListener(new SessionTabChangeListener(this));
if (lockTabs != null)
	lockTabs.addChangeListener(new DbaSessionPanelLockTabsListener(this));
refreshOnChangeCheck.addChangeListener(new OptionChangeListener(this));
refreshIntervalSpinner.addChangeListener(new DbaSessionPanelRefreshIntervalListener(this));

StateChangeDelegate delegate = new StateChangeDelegate(this);

for (Iterator iter = filterOptions.values().iterator(); iter.hasNext();)
{
	RadioButtonHolder buttonHolder = (RadioButtonHolder) iter.next();
	buttonHolder.radioButton.addChangeListener(delegate);
}
}


/**
 * Lazy getter, first called from a field initializer.
 */
protected ButtonToolBar getToolBar()
{
if (toolBar == null)
	toolBar = new ButtonToolBar();

return toolBar;
}


private JButton getRefreshButton()
{
if (refreshButton == null)
	refreshButton = new ShortcutButton(EditorResources.getIcon("MENU_REFRESH"), refreshCommand, this, UiConstants.ACTION_REFRESH);

return refreshButton;
}


private JButton getReconnectButton()
{
if (reconnectButton == null)
	reconnectButton = new ShortcutButton(EditorResources.getIcon("MENU_RECONNECT"),
	reconnectCommand, this, UiConstants.RECONNECT_TITLE);

return reconnectButton;
}


private JButton getCopyHeaderButton()
{
if (copyHeaderButton == null)
	copyHeaderButton = new ShortcutButton(EditorResources.getIcon("MENU_COPY_HEADROW"), copyHeaderRowCountCommand, this, UiConstants.COPY_HEADER_LABEL);

return copyHeaderButton;
}


/**
 * Builds the toolbar for the current tab selection and rebuilds it on every tab change.
 */
protected void initTabListener()
{
updateToolBar();

tabs.addChangeListener(new DbaSessionPanelTabListener(this));
}


/**
 * Clears the toolbar and rebuilds it on each call: base items, then tree actions for tab 0, then a
 * filter bar bound to the source of the visible table. On tab 2 the filter follows the lock
 * sub-tab, using system locks when sub-tab 1 is selected.
 */
final void updateToolBar()
{
int tabIndex = tabs.getSelectedIndex();

getToolBar().removeAll();
addBaseToolBarItems();

if (tabIndex == 0) // sessions
{
	addTreeToolBarItems();
	addFilterToolbar(sessionTableSource, getToolBar());
} else if (tabIndex == 1) // session stats
{
	addFilterToolbar(serverSessionTableSource, getToolBar());
} else if (tabIndex == 2)
{
	if (lockTabs != null && lockTabs.getSelectedIndex() == 1)
		addFilterToolbar(systemLockSource, getToolBar());
	else
		addFilterToolbar(lockTableSource, getToolBar());
} else if (tabIndex == 3)
{
	addFilterToolbar(cursorTableSource, getToolBar());
}

// Swing needs revalidate and repaint after removeAll and add on a container that is already shown.
toolBar.revalidate();
toolBar.repaint();
}


private void addBaseToolBarItems()
{
refreshIntervalSpinner.setPreferredSize(new Dimension(50, 20));

FlowPanel flowPanel = new FlowPanel();
flowPanel.add(new JLabel(UiConstants.REFRESH_INTERVAL_LABEL));
flowPanel.add(refreshIntervalSpinner);
flowPanel.add(refreshOnChangeCheck);
refreshOnChangeCheck.setOpaque(false);

toolBar.add(getRefreshButton());
toolBar.add(getReconnectButton());
toolBar.add(getCopyHeaderButton());

toolBar.addSeparator();

toolBar.add(flowPanel);
}


/**
 * Creates new action buttons on each call; the shared counter labels keep their text between
 * rebuilds. The group button has no command and opens its popup through PopupButtonListener.
 */
private void addTreeToolBarItems()
{
toolBar.addSeparator();

toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_EXPAND"), expandAllCommand, this, UiConstants.ACTION_EXPAND));
toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_COLLAPSE"), collapseAllCommand, this, UiConstants.ACTION_COLLAPSE));

toolBar.addSeparator();

if (canDisconnect())
	toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_DISCONNECTSESSION"),
	disconnectCommand, this, UiConstants.DISCONNECT_BUTTON_LABEL));

if (canKill())
	toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_KILLSESSION"),
	killCommand, this, UiConstants.KILL_BUTTON_LABEL));

if (canTrace())
{
	toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_STARTTRACE"),
		startTraceCommand, this, UiConstants.START_TRACE_LABEL));
	toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_STOPTRACE"),
		stopTraceCommand, this, UiConstants.STOP_TRACE_LABEL));
}

ShortcutButton filterButton = new ShortcutButton(
	EditorResources.getIcon("MENU_GROUPSESSION"), null, null, UiConstants.GROUP_BUTTON_LABEL);
filterButton.addActionListener(new PopupButtonListener(this, filterButton));

toolBar.add(filterButton);

if (canToggleColor())
	toolBar.add(colorToggleAction);

// For Sybase ASE, SQL Server, DB2 LUW and MySQL the four counter labels are not added.
if (profile.isSybaseAse() || profile.isSqlServer() || profile.isDb2Luw() || profile.isMySql())
	return;  // don't show active/inactive toolbar items

toolBar.addSeparator();
toolBar.add(new JLabel(UiConstants.ACTIVE_COUNT_LABEL));
toolBar.add(activeCountLabel);

toolBar.addSeparator();
toolBar.add(new JLabel(UiConstants.INACTIVE_COUNT_LABEL));
toolBar.add(inactiveCountLabel);

toolBar.addSeparator();
toolBar.add(new JLabel(UiConstants.SERVER_SESSION_COUNT_LABEL));
toolBar.add(serverSessionCountLabel);

toolBar.addSeparator();
toolBar.add(new JLabel(UiConstants.SERVER_COUNT_LABEL));
toolBar.add(serverCountLabel);
}


/**
 * Returns session data only while tab 0 is showing. On any other tab the result is null, and kill,
 * disconnect and trace then show their no-selection warning.
 */
private RecordData getSelectedSession()
{
RecordData sessionProps = null;
int tabIndex = tabs.getSelectedIndex();

if (tabIndex == 0) // sessions
{
	TreePath treePath = sessionTree.getSelectedPath();

	if (treePath != null)
	{
		Object object = treePath.getLastPathComponent();

		if (object instanceof SessionNode)
			sessionProps = ((SessionNode) object).getSessionInfo();
	}
}

return sessionProps;
}


/**
 * Also handles the expand-all toolbar command.
 */
@Override
public void onShow()
{
sessionTree.expandAll();
}


@Override
public void collapseTree()
{
sessionTree.collapseAll();
}


/**
 * Both sources are null in this class; subclasses can override the two getters below.
 */
public void copyHeaderRowCount()
{
TableRenderers.analyzeTableQuery(getHeaderSourceTable());
TableRenderers.analyzeQuery(getHeaderSourceView());
}


public DataTablePanel getHeaderSourceTable()
{
return null;
}


public ResultScrollPane getHeaderSourceView()
{
return null;
}


/**
 * Grouping commands are matched first. The tree binding reads the stored properties, the root's
 * columns are rebuilt, the tree is rebuilt with a forced structure change, and the binding is
 * recreated and saved. The binding is recreated only if one already existed.
 */
@Override
public void actionPerformed(final ActionEvent evt)
{
String command = evt.getActionCommand();
RadioButtonHolder option = filterOptions.get(command);

if (option != null)
{
	if (sessionTreeBinding != null)
		sessionTreeBinding.loadProperties(SettingsStore.getProperties());

	sessionTreeRoot.buildColumns(option._columnName);
	rebuildSessionTree(true);

	if (sessionTreeBinding != null)
		sessionTreeBinding = createSessionTreeBinding(sessionTreeResult);

	if (sessionTreeBinding != null)
		sessionTreeBinding.saveProperties(SettingsStore.getProperties());
} else if (command.equals(refreshCommand))
{
	refreshAll();
} else if (command.equals(reconnectCommand))
{
	promptReconnect();
} else if (command.equals(copyHeaderRowCountCommand))
{
	copyHeaderRowCount();
} else if (command.equals(expandAllCommand))
{
	onShow();
} else if (command.equals(collapseAllCommand))
{
	collapseTree();
} else if (command.equals(filterExcludeUsersCommand) || command.equals(filterSlavesCommand))
{
	// nothing
} else if (command.equals(disconnectCommand))
{
	// Builds the disconnect script and shows it in a confirmation dialog. Tabs 0 and 1 refresh
	// only when the dialog reports OK.
	RecordData selectedSession = getSelectedSession();

	if (selectedSession != null)
	{
		String script = KillSqlBuilder.buildDisconnectSql(profile, selectedSession);
		String title = UiConstants.DISCONNECT_TITLE;
		String keyVal = getSessionId(selectedSession);
		String serial = getSerial(selectedSession);
		String message = Messages.getFormatted("dbaTools.msgConfirmDisconnectSession",
			"Are you sure you want to DISCONNECT the session ({0},{1})?", keyVal, serial);
		SizedDialog dialog = new SizedDialog(getFrame5(), profile, _conn, title, message, script);
		dialog.setVisible(true);
		if (dialog.isOk())
		{
			refreshRow(0);
			refreshRow(1);
		}
	} else
	{
		DialogUtils.showMessageWithTitle(getFrame5(), UiConstants.NO_DISCONNECT_SELECTION, UiConstants.DISCONNECT_TITLE, JOptionPane.WARNING_MESSAGE);
	}
} else if (command.equals(killCommand))
{
	RecordData sessionData = getSelectedSession();

	if (sessionData != null)
	{
		String script = KillSqlBuilder.buildSessionKillSql(profile, sessionData);
		String title = UiConstants.KILL_TITLE;
		String sessionLabel;

		// The session label depends on the DBMS: Oracle shows "(sid,serial)"; Sybase ASE, SQL
		// Server, DB2 LUW and MySQL show "(sid)"; any other DBMS shows nothing.
		if (profile.isOracle())
			sessionLabel = "(" + getSessionId(sessionData) + "," + getSerial(sessionData) + ")";
		else if (!profile.isSybaseAse() && !profile.isSqlServer() && !profile.isDb2Luw() && !profile.isMySql())
			sessionLabel = "";
		else
			sessionLabel = "(" + getSessionId(sessionData) + ")";

		String message = Messages.getFormatted("dbaTools.msgConfirmKillSession", "Are you sure you want to KILL session {0}?", sessionLabel);

		ExecuteStatementWindow dialog = new ExecuteStatementWindow(getFrame5(), profile, _conn, title, message, script);
		dialog.setVisible(true);
		if (dialog.isOk())
		{
			refreshRow(0);
			refreshRow(1);
		}
	} else
	{
		DialogUtils.showMessageWithTitle(getFrame5(), UiConstants.NO_KILL_SELECTION, UiConstants.KILL_TITLE, JOptionPane.WARNING_MESSAGE);
	}
} else if (command.equals(colorCommand))
{
	// The tree is rebuilt so the new status colouring appears.
	toggleStatusColor();
	rebuildSessionTree(false);
} else if (command.equals(startTraceCommand) || command.equals(stopTraceCommand))
{
	RecordData sessionInfo = getSelectedSession();

	if (sessionInfo != null)
	{
		String title;
		String message;
		String script;

		// Start and stop use different dialog classes, and neither refreshes any tab afterwards.
		if (command.equals(startTraceCommand))
		{
			title = UiConstants.START_TRACE_LABEL;
			script = KillSqlBuilder.buildTraceOnSql(profile, sessionInfo);
			message = Messages.getFormatted("dbaTools.msgConfirmStartTrace", "Are you sure you want to Start Trace on session ({0},{1})?",
				getSessionId(sessionInfo), getSerial(sessionInfo));
			ServerConnectionDialog dialog = new ServerConnectionDialog(getFrame5(), profile, _conn, title, message, script);
			dialog.setVisible(true);
		} else
		{
			title = UiConstants.STOP_TRACE_LABEL;
			script = KillSqlBuilder.buildTraceOffSql(profile, sessionInfo);
			message = Messages.getFormatted("dbaTools.msgConfirmStopTrace", "Are you sure you want to Stop Trace on session ({0},{1})?",
				getSessionId(sessionInfo), getSerial(sessionInfo));
			DbaSessionPanelStopTraceDialog dialog = new DbaSessionPanelStopTraceDialog(getFrame5(), profile, _conn,title, message, script);
			dialog.setVisible(true);
		}

	} else
	{
		if (command.equals(startTraceCommand))
			DialogUtils.showMessageWithTitle(getFrame5(), UiConstants.NO_START_TRACE_SELECTION, UiConstants.START_TRACE_LABEL, JOptionPane.WARNING_MESSAGE);
		else
			DialogUtils.showMessageWithTitle(getFrame5(), UiConstants.NO_STOP_TRACE_SELECTION, UiConstants.STOP_TRACE_LABEL, JOptionPane.WARNING_MESSAGE);
	}
}

// Queued after every command, including unmatched ones.
SwingUtilities.invokeLater(new HidePanelsTask(this));
}


/**
 * Converts the selected view row to a model index before reading the item, then loads that
 * session's statistics into the lower table.
 */
final void loadServerStatistics()
{
int selectedRow = serverSessionMainTable.getSelectedRow();

if (selectedRow > -1)
{
	int modelIndex = serverSessionTableView.getActualRowAt(selectedRow);
	RecordData sessionInfo = (RecordData) serverSessionListModel.getItem(modelIndex);

	if (sessionInfo != null)
	{
		String sessionId = getSessionId(sessionInfo);

		PerformanceTimer timer = new PerformanceTimer(verbose);
		timer.start();
		ArrayList resultList = SessionStatsQuery.getSessionStats(profile, _conn, sessionId);
		timer.stop();
		timer.print("SessionManager :: ExtractServerStatistics.getServerStatistics()");
		serverStatsModel.setList(resultList);
	}
}
}


/**
 * Binds F5 to refresh, Ctrl+= to expand and Ctrl+- to collapse for any focused child. It then
 * builds the tabs in the order sessions 0, statistics 1, locks 2 and, for Oracle, long operations
 * 3; selectRow, focusRow, onRefreshRow and updateToolBar all rely on these indices.
 */
protected void initComponents()
{
this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
this.getActionMap().put("refresh", new RefreshAllAction(this));
this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, InputEvent.CTRL_MASK, false), "expand");
this.getActionMap().put("expand", new RunCommandAction(this));
this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS,InputEvent.CTRL_MASK, false), "collapse");
this.getActionMap().put("collapse", new CollapseTreeAction(this));

serverSessionMainTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
serverSessionMainTable.getSelectionModel().addListSelectionListener(new SelectionHandler(this));

buildFilterPanel();

// The real root replaces the placeholder root from field initialization before the tree is first
// built, so the columns come from the subclass.
sessionTreeRoot = createSessionTreeRoot();
refreshSessionTree(true);

refreshLockTreeView();

systemLockView.getViewport().setBackground(Color.WHITE); // system locks

JPanel sessionDetailsPanel = new JPanel(new BorderLayout());

detailTabs = new PaddedTabbedPane();

serverSessionPane.getViewport().setBackground(Color.WHITE); // session details
detailTabs.addTab(UiConstants.DETAILS_TAB_TITLE, EditorResources.getIcon("TAB_DETAILS"), serverSessionPane);

statementEditor = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(profile.getRdbms()), true);
statementEditor.buildContextMenu();

JComponent statementEditorComponent = PaneFactory.getNBEditorWrapComponent(statementEditor);

explainPanel = new JPanel(); // explain plan for session

statementTabs = new PaddedTabbedPane();
statementTabs.addTab(UiConstants.SCRIPTS_TAB_TITLE, EditorResources.getIcon("TAB_SCRIPTS"), statementEditorComponent);
statementTabs.addTab(UiConstants.EXPLAIN_TAB_TITLE, EditorResources.getIcon("TAB_EXPLAIN"), explainPanel);
statementTabs.getModel().addChangeListener(new ContentChangeListener(this));

// The statement editor is created for every DBMS, but its tab is added only when the DBMS is not
// Sybase ASE or SQL Server.
if (!profile.isSybaseAse() && !profile.isSqlServer()) // current statement tab
	detailTabs.addTab(UiConstants.CURRENT_STATEMENT_TAB_TITLE,
	EditorResources.getIcon("TAB_CURRENTSTATEMENT"), statementTabs);

cursorStatementEditor = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(profile.getRdbms()), true);
cursorStatementEditor.buildContextMenu();

JComponent cursorEditorComponent = PaneFactory.getNBEditorWrapComponent(cursorStatementEditor);
cursorExplainPanel = new JPanel();
cursorTabs = new PaddedTabbedPane();
cursorTabs.addTab(UiConstants.SCRIPTS_TAB_TITLE, EditorResources.getIcon("TAB_SCRIPTS"), cursorEditorComponent);
cursorTabs.addTab(UiConstants.EXPLAIN_TAB_TITLE, EditorResources.getIcon("TAB_EXPLAIN"), cursorExplainPanel);
cursorTabs.getModel().addChangeListener(new DbaSessionPanelCursorTabsListener(this));

cursorOpenTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
cursorOpenTable.getSelectionModel().addListSelectionListener(new DbaSessionPanelCursorTableSelectionListener(this));

cursorOpenView.getViewport().setBackground(Color.WHITE);
JSplitPane openCursorSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
	cursorOpenView, cursorTabs);

// A minimum size of zero lets the divider move all the way to either side.
cursorOpenView.setMinimumSize(new Dimension(0, 0));
cursorTabs.setMinimumSize(new Dimension(0, 0));
openCursorSplit.setDividerLocation(400);

// Open cursors and long operations become detail tabs 2 and 3 only for DBMSs outside this list;
// onSessionSelected depends on that position.
if (!profile.isSybaseAse() && !profile.isSqlServer() && !profile.isDb2Luw() && !profile.isMySql())
{
	detailTabs.addTab(UiConstants.OPEN_CURSOR_TAB_TITLE, EditorResources.getIcon("TAB_OPENCURSOR"), openCursorSplit);

	cursorTableModelList = createLockModel();
	DataTablePanel longOpsView = DataTablePanel.create(cursorTableModelList, true, cursorTableModelList.getColumnModel());

	openCursorBinding = createOpenCursorBinding(longOpsView);
	JTable longOpsTable = longOpsView.getMainTable();
	GuiUtils.setDefaultRenderers(longOpsTable, DateTimeCellRenderer.DEFAULT);
	TableRenderers.installRenderers(longOpsView);
	columnFitter.installColumnRenderer(longOpsTable, 1);

	JPanel longOpsPanel = new JPanel(new BorderLayout());
	longOpsPanel.add(longOpsView, BorderLayout.CENTER);

	detailTabs.addTab(UiConstants.LONG_OPS_PANEL_TITLE, EditorResources.getIcon("TAB_LONGOPS"), longOpsPanel);
}

sessionDetailsPanel.add(detailTabs);

// sessions
JPanel sessionTab = new JPanel(new BorderLayout());

// cursors
JPanel longOpsTab = new JPanel(new BorderLayout());

// cursorTable exists only for Oracle, where initBindings created it.
if (cursorTable != null)
{
	JScrollPane scrollPane = new JScrollPane(cursorTable);
	longOpsTab.add(BorderLayout.CENTER, scrollPane);
	scrollPane.getViewport().setBackground(Color.WHITE);

	cursorTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	cursorTable.setColumnSelectionAllowed(false);
	GuiUtils.setDefaultRenderers(cursorTable, DateTimeCellRenderer.DEFAULT);
	TableRenderers.installRenderers(cursorTableView);
	columnFitter.installColumnRenderer(cursorTable, 1);
}

sessionSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
	sessionTreeHolder, sessionDetailsPanel);

sessionTreeHolder.setMinimumSize(new Dimension(0, 0));
sessionDetailsPanel.setMinimumSize(new Dimension(0, 0));

// Starts at 300 pixels; a resize weight of 1.0 gives all extra space to the tree on top.
// restoreDividers later moves it to 75%.
sessionSplitPane.setDividerLocation(300);
sessionSplitPane.setResizeWeight(1.0);

sessionTab.add(sessionSplitPane, BorderLayout.CENTER);

// session stats
serverSessionTableView.getViewport().setBackground(Color.WHITE);
serverStatsView.getViewport().setBackground(Color.WHITE);

JPanel statsTab = new JPanel(new BorderLayout());

// Sybase ASE and SQL Server get only the session table, without the statistics pane below it.
if (!profile.isSybaseAse() && !profile.isSqlServer())
{
	statsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
		serverSessionTableView, serverStatsView);

	serverSessionTableView.setMinimumSize(new Dimension(0, 0));
	serverStatsView.setMinimumSize(new Dimension(0, 0));

	statsSplitPane.setDividerLocation(300);
	statsSplitPane.setResizeWeight(1.0);
	statsTab.add(statsSplitPane, BorderLayout.CENTER);
} else
{
	statsTab.add(serverSessionTableView, BorderLayout.CENTER);
}

// This local panel has the same name as the lockTab field, so the field is reached through
// this.lockTab below.
JPanel lockTab = new JPanel(new BorderLayout());
lockTab.add(new JLabel(UiConstants.LOCK_HEADER_LABEL), BorderLayout.NORTH);
lockTab.add(lockTreeHolder, BorderLayout.CENTER);

serverSessionTab = new ContentPane(sessionTab);
tabs.addTab(UiConstants.SESSION_TAB_TITLE, EditorResources.getIcon("TAB_SESSION"), serverSessionTab);

sessionStatsTab = new ContentPane(statsTab);
tabs.addTab(UiConstants.SESSION_STATS_TAB_TITLE, EditorResources.getIcon("TAB_SESSIONSTATS"), sessionStatsTab);

// Only DBMSs other than Sybase ASE and SQL Server get the user and system lock sub-tabs; the
// others show just the user lock tree.
if (!profile.isSybaseAse() && !profile.isSqlServer())
{
	lockTabs = new PaddedTabbedPane(SwingConstants.BOTTOM);
	lockTabs.addTab(UiConstants.USER_LOCKS_TAB_TITLE, EditorResources.getIcon("TAB_USERLOCKS"), lockTab);
	lockTabs.addTab(UiConstants.SYSTEM_LOCKS_TAB_TITLE, EditorResources.getIcon("TAB_SYSTEMLOCKS"), systemLockView);

	this.lockTab = new ContentPane(lockTabs);
} else
{
	this.lockTab = new ContentPane(lockTab);
}

tabs.addTab(UiConstants.LOCK_TAB_TITLE, EditorResources.getIcon("TAB_LOCK"), this.lockTab);

// Non-Oracle panels have three tabs and Oracle panels four; allRowIndices handles both counts.
if (profile.isOracle())
{
	this.longOpsTab = new ContentPane(longOpsTab);
	tabs.addTab(UiConstants.LONG_OPS_TAB_TITLE, EditorResources.getIcon("TAB_LONGOPS"), this.longOpsTab);
}

this.setLayout(new BorderLayout());
this.add(getToolBar(), BorderLayout.NORTH);
this.add(tabs, BorderLayout.CENTER);
}


@Override
public String getDisplayName()
{
return UiConstants.TITLE_KEY;
}


@Override
public Icon getIcon()
{
return EditorResources.getIcon("TAB_DBA_SESSION");
}


@Override
public void refresh()
{
}


@Override
public void setProperties(final Properties properties)
{
}


/**
 * Dividers are restored before focus moves to the panel.
 */
@Override
public void requestFocus()
{
restoreDividers();
super.requestFocus();
}


/**
 * Sets each split pane that exists to 75% at most once, guarded by its flag, however often focus
 * is requested.
 */
public void restoreDividers()
{
if (!dividerSetFirst && sessionSplitPane != null)
{
	sessionSplitPane.setDividerLocation(0.75);
	dividerSetFirst = true;
}

if (!statsDividerSet && statsSplitPane != null)
{
	statsSplitPane.setDividerLocation(0.75);
	statsDividerSet = true;
}
}


/**
 * The nine bindings in a fixed order. Some are null, such as cursorTableBinding for DBMSs other
 * than Oracle.
 */
private SettingsBinding[] getBindings()
{
return new SettingsBinding[] {
	sessionTreeBinding, serverSessionBinding, serverSessionTableBinding, cursorTableBinding,
	serverStatsBinding, openCursorBinding, lockTreeBinding, systemLockBinding,
	cursorOpenBinding
};
}


/**
 * Passes the shared Properties to saveProperties on every non-null binding.
 */
protected void loadSettings()
{
Properties props = SettingsStore.getProperties();
SettingsBinding [] bindings = getBindings();

for (int i = 0; i < bindings.length; i++)
{
	if (bindings[i] != null)
		bindings[i].saveProperties(props);
}
}


/**
 * The opposite direction: calls loadProperties on every non-null binding with the same Properties.
 */
protected void saveSettings()
{
Properties props = SettingsStore.getProperties();
SettingsBinding [] bindings = getBindings();

for (int i = 0; i < bindings.length; i++)
{
	if (bindings[i] != null)
		bindings[i].loadProperties(props);
}
}


protected ResultScrollPane getServerSessionView()
{
return sessionTreeResult;
}


protected DataTablePanel getSessionTableView()
{
return serverSessionTableView;
}


/**
 * Returns the lock tree pane for sub-tab 0 and the system lock table for sub-tab 1. It returns
 * null when lockTabs is absent or no sub-tab is selected.
 */
protected JComponent getActiveLockView()
{
TableScrollPane view = null;

switch (lockTabs == null ? -1 : lockTabs.getSelectedIndex())
{
	case 0:
		view = lockTableView;
		break;
	case 1:
		view = systemLockView;
		break;
	default:
	break;
}

return view;
}


protected ResultScrollPane getLockTableView()
{
return lockTableView;
}


protected DataTablePanel getCursorTableView()
{
return cursorTableView;
}


/**
 * Returns the component as a DataTablePanel, or null for null or any other type; asTreeView below
 * does the same for ResultScrollPane.
 */
protected DataTablePanel asTableView(final JComponent viewComponent)
{
DataTablePanel tableView = null;

if ((viewComponent != null) && (viewComponent instanceof DataTablePanel))
	tableView = (DataTablePanel) viewComponent;

return tableView;
}


protected ResultScrollPane asTreeView(final JComponent viewComponent)
{
ResultScrollPane treeView = null;

if ((viewComponent != null) && (viewComponent instanceof ResultScrollPane))
	treeView = (ResultScrollPane) viewComponent;

return treeView;
}

}
