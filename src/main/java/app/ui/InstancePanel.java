/*
 * Builds a Swing panel that shows database instance details in up to six tabs: general info,
 * control files, init parameters, hidden parameters, NLS parameters and, on servers reported as
 * version 10.0 or later, scheduled jobs. Each tab is a DataTablePanel over its own table model,
 * and focusRow fills a model by tab index through query helper classes using the shared profile
 * and _conn. Construction always runs attach, then setupTabs, createTables, loadSettings,
 * initComponents, loadSettings again and refreshAll. Tab changes rebuild the toolbar in
 * updateToolBar. actionPerformed routes the command strings of buttons and popup items to
 * parameter editing, control file backup, find and the job methods.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

public class InstancePanel extends RefreshablePanel {
	/**
	 * Tab indices shared by focusRow, updateToolBar, find, getSourceTable and actionPerformed;
	 * they only hold because initComponents adds the tabs in exactly this order, so reordering
	 * addTab calls means renumbering these.
	 */
	public static final int TAB_GENERAL = 0;
	public static final int TAB_CONTROLFILE = 1;
	public static final int TAB_INIT_PARAMETER = 2;
	public static final int TAB_HIDDEN_PARAMETER = 3;
	public static final int TAB_NLS_PARAMETER = 4;
	public static final int TAB_JOB = 5;
	/**
	 * Static list of dictionary views handed out by getDictionaryViews; the getter returns this
	 * same array, so a caller that writes into it changes it for every panel.
	 */
	private static TableSpec2[] dictionaryViews = new TableSpec2[] { 
			new TableSpec2(false, "SYS", "V_$CONTROLFILE_RECORD_SECTION"), 
			new TableSpec2(false, "SYS", "V_$CONTROLFILE"),
			new TableSpec2(false, "SYS", "V_$DATABASE"), 
			new TableSpec2(false, "SYS", "V_$PARAMETER"),
			new TableSpec2(false, "SYS", "NLS_INSTANCE_PARAMETERS"), 
			new TableSpec2(false, "SYS", "NLS_DATABASE_PARAMETERS"),
			new TableSpec2(false, "SYS", "NLS_SESSION_PARAMETERS"),
			new TableSpec2(false, "", "v$instance") };
	/**
	 * Action command strings; one string is shared by a toolbar button and a popup item where both
	 * exist, so actionPerformed handles both through a single branch.
	 */
	private static final String EDIT_PARAM_COMMAND = "EDIT_PARAM";
	private static final String BACKUP_COMMAND = "BACKUP";
	private static final String FIND_COMMAND = "FIND";
	private static final String FIND_NEXT_COMMAND = "FIND_NEXT";
	private static final String SAVE_AS_COMMAND = "SAVE_AS";
	private static final String CREATE_JOB_COMMAND = "CREATE_JOB";
	private static final String ALTER_JOB_COMMAND = "ALTER_JOB";
	private static final String DROP_JOB_COMMAND = "DROP_JOB";
	private static final String VIEW_JOB_COMMAND = "VIEW_JOB";
	private static final String CMD_START_JOB_COMMAND = "CMD_START_JOB";
	private static final String CMD_STOP_JOB_COMMAND = "CMD_STOP_JOB";
	private static final String CMD_ENABLE_JOB_COMMAND = "CMD_ENABLE_JOB";
	private static final String CMD_DISABLE_JOB_COMMAND = "CMD_DISABLE_JOB";
	private static final String CMD_VIEWHISTORY_JOB_COMMAND = "CMD_VIEWHISTORY_JOB";
	/**
	 * Each tab repeats the same five fields: a model created here, plus the table, panel, filter
	 * field and column state that createTables fills in from the panel it builds.
	 */
	private PropertyValueTableModel generalModel = new PropertyValueTableModel(
			null);
	private JTable generalTable = null;
	private DataTablePanel generalPane = null;
	private FilterableTableField generalMenu = null;
	private ColumnHeaderState generalState = null;
	private InitParameterTableModel initParamModel = new InitParameterTableModel(
			null);
	private JTable initParamTable = null;
	private DataTablePanel initParamPane = null;
	private FilterableTableField initParamMenu = null;
	private ColumnHeaderState initParamState = null;
	/**
	 * Wrapper placed in the tab instead of the hidden parameter panel itself, so focusRow can
	 * replace what the tab shows without changing the tab set.
	 */
	private JPanel hiddenParamContainer = new JPanel();
	private InitParameterTableModel hiddenParamModel = new InitParameterTableModel(
			null);
	private JTable hiddenParamTable = null;
	private DataTablePanel hiddenParamPane = null;
	private FilterableTableField hiddenParamMenu = null;
	private ColumnHeaderState hiddenParamState = null;
	private NLSParameterTableModel nlsModel = new NLSParameterTableModel(null);
	private JTable nlsTable = null;
	private DataTablePanel nlsPane = null;
	private FilterableTableField nlsMenu = null;
	private ColumnHeaderState nlsState = null;
	private ControlFileTableModel2 controlfileModel = new ControlFileTableModel2(
			null);
	private JTable controlfileTable = null;
	private DataTablePanel controlfilePane = null;
	private FilterableTableField controlfileMenu = null;
	private ColumnHeaderState controlfileState = null;
	private ControlFileStatsTableModel controlfileStatsModel = new ControlFileStatsTableModel(
			null);
	private JTable controlfileStatsTable = null;
	private DataTablePanel controlfileStatsPane = null;
	private FilterableTableField controlfileStatsMenu = null;
	private ColumnHeaderState controlfileStatsState = null;
	private Ora9JobTableModel jobModel = new Ora9JobTableModel(null);
	private JTable jobTable = null;
	private DataTablePanel jobPane = null;
	private FilterableTableField jobMenu = null;
	private ColumnHeaderState jobState = null;
	/**
	 * Value labels for the control file grid, set by focusRow from the AuditRecord: type from
	 * owner, block from comment, size from modifiedBy, status from status, plus the two formatted
	 * dates.
	 */
	private JLabel controlfileTypeLabel = new JLabel("");
	private JLabel controlfileBlockLabel = new JLabel("");
	private JLabel createdLabel = new JLabel("");
	private JLabel controlfileSizeLabel = new JLabel("");
	private JLabel controlfileStatusLabel = new JLabel("");
	private JLabel modifiedLabel = new JLabel("");
	/**
	 * Assigned through getToolBar while the field is still null, so the lazy getter creates the
	 * instance here, during field initialisation, before any constructor body runs.
	 */
	private ButtonToolBar toolBar = getToolBar();

	/**
	 * Each constructor attaches the profile and connection before init, because createTables hands
	 * _conn to jobModel and focusRow queries through it.
	 */
	public InstancePanel(ConnectionProfile profile) {
		openConnection(profile);
		init();
	}

	public InstancePanel(ConnectionProfile profile, Connection conn) {
		attach(profile, conn);
		init();
	}

	public InstancePanel(ConnectionProfile profile, Connection conn,
			boolean isShared) {
		attachShared(profile, conn, isShared);
		init();
	}

	/**
	 * The order matters: createTables must run before the first loadSettings because it creates
	 * the ColumnHeaderState objects that loadSettings dereferences, and initComponents needs the
	 * panels and tables it built. The second loadSettings runs once initComponents has possibly
	 * nulled jobState, and refreshAll comes last so data loads into finished tabs.
	 */
	private void init() {
		setupTabs();
		createTables();
		loadSettings();
		initComponents();
		loadSettings();
		refreshAll();
	}

	public static TableSpec2[] getDictionaryViews() {
		return dictionaryViews;
	}

	/**
	 * Always answers CLOSE whatever the commit, rollback or failure flags are, after the
	 * superclass has seen them; column settings are written through saveSettings before the
	 * connection is closed.
	 */
	@Override
	public int queryState(boolean wasCommit, boolean wasRollback, boolean wasFailure) {
		super.queryState(wasCommit, wasRollback, wasFailure);

		saveSettings();
		closeConnection();
		return CLOSE;
	}

	/**
	 * Refreshes the tabs in index order; TAB_JOB is requested even when initComponents did not add
	 * the job tab.
	 */
	protected void reloadAllTabs() {
		refreshRow(TAB_GENERAL);
		refreshRow(TAB_CONTROLFILE);
		refreshRow(TAB_INIT_PARAMETER);
		refreshRow(TAB_HIDDEN_PARAMETER);
		refreshRow(TAB_NLS_PARAMETER);
		refreshRow(TAB_JOB);
	}

	/**
	 * The count follows the tabs actually added, so it is 6 on servers that get the job tab and 5
	 * otherwise.
	 */
	@Override
	public int countRows() {
		return this.tabs.getTabCount();
	}

	/**
	 * Loads one tab's data synchronously on the calling thread by index; an index matching no
	 * constant does nothing. Each branch times its query with a PerformanceTimer built from the
	 * verbose flag and then hands the resulting list to that tab's model.
	 */
	@Override
	public void focusRow(int selectedRow, boolean refresh) {
		if (selectedRow == TAB_GENERAL) {
			PerformanceTimer pt = new PerformanceTimer(verbose);
			pt.start();
			ArrayList general = ServerInfoQueries.getDatabaseInfo(profile, _conn);
			pt.stop();
			pt.print("InstanceManager :: ExtractInstance.getInstanceGeneral()");
			generalModel.setList(general);
		} else if (selectedRow == TAB_CONTROLFILE) {
			PerformanceTimer pt = new PerformanceTimer(verbose);
			pt.start();
			// The current database name is read through the same connection and passed along; if
			// the loader returns null, the labels and both control file tables keep their previous
			// content.
			AuditRecord rec = ControlFileLoader.readControlFiles(profile, _conn, profile.getCurrentDatabaseName(_conn));
			pt.stop();
			pt
					.print("InstanceManager :: ExtractControlfile.getControlfile()");
			if (rec != null) {
				DateFormat df = PlatformUtils.getDateTimeFormat(Locale
						.getDefault());
				// One buffer serves both dates: setLength(0) empties it after the created date is
				// copied out, so the modified label gets only its own text instead of both dates
				// joined together.
				StringBuffer sb = new StringBuffer();
				df.format(rec.createdAt, sb, new FieldPosition(0));
				this.createdLabel.setText(sb.toString());

				sb.setLength(0);
				df.format(rec.modifiedAt, sb, new FieldPosition(0));
				this.modifiedLabel.setText(sb.toString());
				// Both tables on this tab come from the one record: errors feed the control file
				// table and warnings feed the statistics table.
				this.controlfileModel.setList(rec.errors);
				this.controlfileStatsModel.setList(rec.warnings);
				this.controlfileTypeLabel.setText(rec.owner);
				this.controlfileBlockLabel.setText(rec.comment);
				this.controlfileSizeLabel.setText(rec.modifiedBy);
				this.controlfileStatusLabel.setText(rec.status);
			}
		} else if (selectedRow == TAB_INIT_PARAMETER) {
			PerformanceTimer pt = new PerformanceTimer(verbose);
			pt.start();
			ArrayList list = DbConfigQueries.getParameters(profile, _conn);
			pt.stop();
			pt.print("InstanceManager :: ExtractServerParameters.getSystemParameters()");
			initParamModel.setList(list);
		} else if (selectedRow == TAB_HIDDEN_PARAMETER) {
			PerformanceTimer pt = new PerformanceTimer(verbose);
			pt.start();
			ArrayList list = DbConfigQueries.getHiddenParameters(profile, _conn);
			pt
					.stop();
			pt
					.print("InstanceManager :: ExtractServerParameters.getSystemHiddenParameters()");
			hiddenParamModel.setList(list);

			// nothing readable: show a notice instead of the empty table
			if (list.size() == 0) {
				JLabel label = new JLabel(UiStrings.HIDDEN_PARAMETERS_UNAVAILABLE);
				label.setBorder(new EmptyBorder(20, 20, 20, 20));
				hiddenParamContainer.removeAll();
				hiddenParamContainer.add(label, "North");
			}
		} else if (selectedRow == TAB_NLS_PARAMETER) {
			PerformanceTimer pt = new PerformanceTimer(verbose);
			pt.start();
			ArrayList list = NlsParameterQuery.queryAllParameters(profile, _conn);
			pt.stop();
			pt
					.print("InstanceManager :: ExtractNLSParameters.getAllParameters()");
			this.nlsModel.setList(list);
		} else if (selectedRow == TAB_JOB) {
			PerformanceTimer pt = new PerformanceTimer(verbose);
			pt.start();
			ArrayList jobs = DbaQueries.listJobs(profile, _conn);
			pt.stop();
			pt.print("InstanceManager :: ExtractJob.getJobs()");
			jobModel.setList(jobs);
		}
	}

	/**
	 * Builds the same five-part setup for all seven tables: panel, main table, filter field, quick
	 * filter binding, then numeric renderers and a ColumnHeaderState. jobModel takes _conn here,
	 * which is why every constructor attaches a connection before calling init.
	 */
	protected void createTables() {
		generalPane = DataTablePanel.create(
				this.generalModel, true, generalModel.getColumnModel());
		generalTable = generalPane.getMainTable();
		generalMenu = generalPane.getModelBundle();
		bindQuickFilter(generalTable, generalMenu);

		initParamPane = DataTablePanel.create(
				this.initParamModel, true, initParamModel.getColumnModel());
		initParamTable = initParamPane.getMainTable();
		initParamMenu = initParamPane.getModelBundle();
		bindQuickFilter(initParamTable, initParamMenu);

		hiddenParamPane = DataTablePanel
				.create(this.hiddenParamModel, true, hiddenParamModel
						.getColumnModel());
		hiddenParamTable = hiddenParamPane.getMainTable();
		hiddenParamMenu = hiddenParamPane.getModelBundle();
		bindQuickFilter(hiddenParamTable, hiddenParamMenu);

		nlsPane = DataTablePanel.create(this.nlsModel,
				true, nlsModel.getColumnModel());
		nlsTable = nlsPane.getMainTable();
		nlsMenu = nlsPane.getModelBundle();
		bindQuickFilter(nlsTable, nlsMenu);

		controlfilePane = DataTablePanel
				.create(this.controlfileModel, true, controlfileModel
						.getColumnModel());
		controlfileTable = controlfilePane.getMainTable();
		controlfileMenu = controlfilePane.getModelBundle();
		bindQuickFilter(controlfileTable, controlfileMenu);

		controlfileStatsPane = DataTablePanel.create(
				this.controlfileStatsModel, true, controlfileStatsModel
						.getColumnModel());
		controlfileStatsTable = controlfileStatsPane.getMainTable();
		controlfileStatsMenu = controlfileStatsPane.getModelBundle();
		bindQuickFilter(controlfileStatsTable, controlfileStatsMenu);

		jobPane = DataTablePanel.create(this.jobModel,
				true, jobModel.getColumnModel());
		jobTable = jobPane.getMainTable();
		jobMenu = jobPane.getModelBundle();
		bindQuickFilter(jobTable, jobMenu);
		jobModel.setConnection(_conn);

		TableRenderers.installNumericRenderers(generalPane);
		TableRenderers.installNumericRenderers(initParamPane);
		TableRenderers.installNumericRenderers(hiddenParamPane);
		TableRenderers.installNumericRenderers(nlsPane);
		TableRenderers.installNumericRenderers(controlfilePane);
		TableRenderers.installNumericRenderers(controlfileStatsPane);
		TableRenderers.installNumericRenderers(jobPane);

		// Each state object is tied to its panel under a fixed settings key; renaming a key means
		// settings stored under the old name are no longer matched for that table.
		generalState = new ColumnHeaderState(
				"dbatools.oracle.instance.table.general", generalPane);
		initParamState = new ColumnHeaderState(
				"dbatools.oracle.instance.table.initparameters", initParamPane);
		hiddenParamState = new ColumnHeaderState(
				"dbatools.oracle.instance.table.hiddenparameters",
				hiddenParamPane);
		nlsState = new ColumnHeaderState(
				"dbatools.oracle.instance.table.nlsparameters", nlsPane);
		controlfileState = new ColumnHeaderState(
				"dbatools.oracle.instance.table.controlfiles", controlfilePane);
		controlfileStatsState = new ColumnHeaderState(
				"dbatools.oracle.instance.table.controlfilestats",
				controlfileStatsPane);
		jobState = new ColumnHeaderState(
				"dbatools.oracle.instance.table.job", jobPane);
	}

	/**
	 * Key bindings go first, then the tabs in the exact order of the TAB_ constants, then the
	 * layout. The job tab is added only for version 10.0 or later; otherwise jobState is cleared
	 * so loadSettings and saveSettings skip it.
	 */
	protected void initComponents() {

		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes F5, Ctrl+F and F3 fire whenever focus is
		// anywhere inside this panel, not only when the panel itself has focus.
		KeyStroke refreshKey = KeyStroke.getKeyStroke("F5");
		super.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(refreshKey, "refresh");
		super.getActionMap().put("refresh", new RefreshAllAction(this));

		KeyStroke findKey = KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK,
				false);
		super.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(findKey, "find");
		super.getActionMap().put("find", new FindAction(this));

		KeyStroke nextKey = KeyStroke.getKeyStroke("F3");
		super.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(nextKey, "findnext");
		super.getActionMap().put("findnext", new FindNextAction2(this));

		generalTable.getSelectionModel().setSelectionMode(
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		generalPane.getViewport().setBackground(Color.WHITE);
		// First tab added, so it lands at index 0 and matches TAB_GENERAL.
		tabs.addTab(UiStrings.GENERAL_TAB, EditorResources
				.getIcon("TAB_GENERAL"), this.generalPane);

		controlfileTable.getSelectionModel().setSelectionMode(
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		controlfilePane.getViewport().setBackground(Color.WHITE);
		JPanel controlfileTab = new JPanel(new BorderLayout());
		controlfileTab.add(new JLabel(UiStrings.CONTROLFILES_CAPTION),
				"North");
		controlfileTab.add(controlfilePane, "Center");

		JPanel tablespacePanel = new JPanel(new BorderLayout());
		this.controlfileStatsPane.getViewport().setBackground(Color.WHITE);
		tablespacePanel.add(new JLabel(UiStrings.CONTROLFILE_STATS_CAPTION), "North");
		tablespacePanel.add(this.controlfileStatsPane, "Center");

		// The first array holds the captions and the second holds the value labels that focusRow
		// fills, in matching order.
		JComponent[][] components = {
				{ new JLabel(UiStrings.CONTROLFILE_TYPE_CAPTION), new JLabel(UiStrings.CONTROLFILE_BLOCK_CAPTION)	
						, new JLabel(UiStrings.CREATED_CAPTION),
						new JLabel(UiStrings.CONTROLFILE_SIZE_CAPTION),
						new JLabel(UiStrings.CONTROLFILE_STATUS_CAPTION), new JLabel(UiStrings.MODIFIED_CAPTION) },
				{ this.controlfileTypeLabel, this.controlfileBlockLabel,
						this.createdLabel, this.controlfileSizeLabel,
						this.controlfileStatusLabel, this.modifiedLabel } };
		// Two sizes of 150 by 20 go to the grid together with the caption and value arrays.
		Dimension[] size = { new Dimension(150, 20), new Dimension(150, 20) };
		SizedGridPanel grid = new SizedGridPanel(components, size);
		grid.setBorder(new EtchedTitledBorder(UiStrings.CONTROLFILE_INFO_TITLE));
		JSplitPane top = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				controlfileTab, grid);
		// A resize weight of 1.0 gives all extra width to the left side (the control file table),
		// so the info grid keeps its width when the window grows.
		top.setResizeWeight(1.0D);

		JSplitPane p = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top,
				tablespacePanel);
		// The vertical divider starts 200 pixels down, giving the top split (files plus info grid)
		// that height and the rest to the statistics table.
		p.setDividerLocation(200);

		JPanel instanceTab = new JPanel(new BorderLayout());
		instanceTab.add(p, "Center");
		tabs.addTab(UiStrings.CONTROLFILE_TAB,
				EditorResources.getIcon("TAB_CONTROLFILE"), instanceTab);

		// This single popup, holding only the edit parameter item, is attached to the init, hidden
		// and NLS panels; actionPerformed tells the source apart by the selected tab, not by which
		// panel raised the event.
		WrappingPopupMenu popup = new WrappingPopupMenu();
		popup.add(new AcceleratedMenuItem(UiStrings.EDIT_PARAMETER,
				EditorResources.getIcon("MENU_EDIT_PARAMETER"), this,
				EDIT_PARAM_COMMAND));

		JPanel parameterTab = new JPanel(new BorderLayout());
		this.initParamPane.getViewport().setBackground(Color.WHITE);
		parameterTab.add(this.initParamPane, "Center");
		this.initParamPane.addPopupMenu(popup);

		JPanel hiddenParamTab = new JPanel(new BorderLayout());
		this.hiddenParamPane.getViewport().setBackground(Color.WHITE);
		hiddenParamTab.add(this.hiddenParamPane, "Center");
		this.hiddenParamPane.addPopupMenu(popup);

		tabs.addTab(UiStrings.INIT_PARAMETERS_TAB, EditorResources
				.getIcon("TAB_CONTROLFILE_PARAM"), parameterTab);

		// The hidden parameter tab sits inside this container so focusRow can swap its content
		// for a notice without touching tabs.
		this.hiddenParamContainer.setLayout(new BorderLayout());
		this.hiddenParamContainer.add(hiddenParamTab);
		tabs.addTab(UiStrings.HIDDEN_PARAMETERS_TAB, EditorResources
				.getIcon("TAB_CONTROLFILE_HIDDEN"),
				this.hiddenParamContainer);

		JPanel nlsTab = new JPanel(new BorderLayout());
		this.nlsPane.getViewport().setBackground(Color.WHITE);
		nlsTab.add(this.nlsPane, "Center");
		this.nlsPane.addPopupMenu(popup);
		tabs.addTab(UiStrings.NLS_PARAMETERS_TAB, EditorResources
				.getIcon("TAB_NLS_PARAMETER"), nlsTab);

		// Only here are the job popup and job tab created. On older servers the tab count stops at
		// 5, and TAB_JOB never matches a selected index.
		if (profile.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_D)) {
			WrappingPopupMenu p2 = new WrappingPopupMenu();
			p2.add(new AcceleratedMenuItem(UiStrings.NEW_JOB,
					EditorResources.getIcon("MENU_SCHEMA_JOB_NEW"), this,
					CREATE_JOB_COMMAND));
			p2.add(new AcceleratedMenuItem(UiStrings.EDIT_JOB,
					EditorResources.getIcon("MENU_SCHEMA_JOB_EDIT"), this,
					ALTER_JOB_COMMAND));
			p2.add(new AcceleratedMenuItem(UiStrings.DROP_JOB,
					EditorResources.getIcon("MENU_SCHEMA_JOB_DROP"), this,
					DROP_JOB_COMMAND));
			p2.add(new AcceleratedMenuItem(UiStrings.JOB_PROPERTIES,
					EditorResources.getIcon("MENU_SCHEMA_JOB_PROPERTIES"),
					this, VIEW_JOB_COMMAND));
			p2.addSeparator();
			p2.add(new AcceleratedMenuItem(UiStrings.START_JOB,
					EditorResources.getIcon("TREE_CONN_JOB_START"), this,
					CMD_START_JOB_COMMAND));
			p2.add(new AcceleratedMenuItem(UiStrings.STOP_JOB,
					EditorResources.getIcon("TREE_CONN_JOB_STOP"), this,
					CMD_STOP_JOB_COMMAND));
			p2.add(new AcceleratedMenuItem(UiStrings.ENABLE_JOB,
					EditorResources.getIcon("TREE_CONN_JOB_ENABLE"), this,
					CMD_ENABLE_JOB_COMMAND));
			p2.add(new AcceleratedMenuItem(UiStrings.DISABLE_JOB,
					EditorResources.getIcon("TREE_CONN_JOB_DISABLE"), this,
					CMD_DISABLE_JOB_COMMAND));

			jobTable.getSelectionModel().setSelectionMode(
					ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			tabs.addTab(UiStrings.JOBS_TAB,
					EditorResources.getIcon("MENU_DBA_JOBS"), this.jobPane);
			this.jobPane.addPopupMenu(p2);
		} else {
			// Cleared so loadSettings and saveSettings skip the job table's column state on
			// servers without the job tab.
			jobState = null;
		}

		setLayout(new BorderLayout());
		add(getToolBar(), "North");
		add(tabs, "Center");
	}

	/**
	 * Lazy getter: it creates the toolbar on first call and returns the same instance afterwards.
	 */
	private ButtonToolBar getToolBar() {
		if (toolBar == null) {
			toolBar = new ButtonToolBar();
		}

		return toolBar;
	}

	/**
	 * A ChangeForwarder is registered on tabs here, after the first toolbar build.
	 */
	private void setupTabs() {
		this.updateToolBar();
		this.tabs.addChangeListener(new ChangeForwarder(this));
	}

	/**
	 * Clears and rebuilds the toolbar for the selected tab: the common actions first, then
	 * tab-specific buttons and that tab's filter field. When setupTabs first calls this, before
	 * createTables, no index should match a constant, so only common actions are added then.
	 * revalidate and repaint are needed because the buttons change after the toolbar is already
	 * laid out.
	 */
	final void updateToolBar() {
		int row = tabs.getSelectedIndex();
		ButtonToolBar t = getToolBar();
		t.removeAll();

		addCommonActions();
		if (row == TAB_GENERAL) {
			addFilterToolbar(generalMenu, getToolBar());
		}  else if (row == TAB_CONTROLFILE) {
			// On the control file tab the filter field is the statistics table's, not the control
			// file table's.
			addBackupActions();
			addFilterToolbar(controlfileStatsMenu, getToolBar());
		} else if (row == TAB_INIT_PARAMETER) {
			addEditParamActions();
			addFilterToolbar(initParamMenu, this.getToolBar());	
		} else if (row == TAB_HIDDEN_PARAMETER) {
			addEditParamActions();
			addFilterToolbar(hiddenParamMenu, this.getToolBar());		
		} else if (row == TAB_NLS_PARAMETER) {
			addEditParamActions();
			addFilterToolbar(nlsMenu, this.getToolBar());		
		} else if (row == TAB_JOB) {
			addJobActions();
			addFilterToolbar(jobMenu, this.getToolBar());		
		}

		toolBar.revalidate();
		toolBar.repaint();
	}

	/**
	 * Adds refresh, reconnect and copy header from the superclass, then find and find next, which
	 * actionPerformed routes to find and findNext.
	 */
	private ButtonToolBar addCommonActions() {
		ButtonToolBar tb = getToolBar();
		
		tb.add(getRefreshButton());
		tb.add(getReconnectButton());
		tb.add(getCopyHeaderButton());
		tb.addSeparator();

		tb.add(new ShortcutButton(EditorResources.getIcon(
				"MENU_FIND"), FIND_COMMAND, this, UiStrings.FIND));
		tb.add(new ShortcutButton(EditorResources.getIcon(
				"MENU_FIND_NEXT"), FIND_NEXT_COMMAND, this,
				UiStrings.FIND_NEXT));
		return tb;
	}

	private ButtonToolBar addBackupActions() {
		ButtonToolBar tb = getToolBar();
		tb.addSeparator();
		tb.add(new ShortcutButton(EditorResources
				.getIcon("MENU_BACKUPCONTROLFILE"), BACKUP_COMMAND, this,
				UiStrings.BACKUP_CONTROLFILE));
		return tb;
	}

	private ButtonToolBar addEditParamActions() {
		ButtonToolBar tb = getToolBar();
		tb.addSeparator();
		tb.add(new ShortcutButton(EditorResources
				.getIcon("MENU_EDIT_PARAMETER"), EDIT_PARAM_COMMAND, this,
				UiStrings.EDIT_PARAMETER));
		return tb;
	}

	/**
	 * Adds the same eight job commands as the job popup, split into two groups by separators; it
	 * uses the toolBar field directly, which the field initialiser has already set.
	 */
	private void addJobActions() {
		toolBar.addSeparator();
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_SCHEMA_JOB_NEW"), CREATE_JOB_COMMAND, this,
				UiStrings.NEW_JOB));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_SCHEMA_JOB_EDIT"), ALTER_JOB_COMMAND, this,
				UiStrings.EDIT_JOB));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_SCHEMA_JOB_DROP"), DROP_JOB_COMMAND, this,
				UiStrings.DROP_JOB));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_SCHEMA_JOB_PROPERTIES"), VIEW_JOB_COMMAND, this,
				UiStrings.JOB_PROPERTIES));
		toolBar.addSeparator();
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("TREE_CONN_JOB_START"), CMD_START_JOB_COMMAND, this,
				UiStrings.START_JOB));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("TREE_CONN_JOB_STOP"), CMD_STOP_JOB_COMMAND, this,
				UiStrings.STOP_JOB));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("TREE_CONN_JOB_ENABLE"), CMD_ENABLE_JOB_COMMAND, this,
				UiStrings.ENABLE_JOB));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("TREE_CONN_JOB_DISABLE"), CMD_DISABLE_JOB_COMMAND, this,
				UiStrings.DISABLE_JOB));
	}

	/**
	 * Picks the panel for the selected tab and calls copySelected on it with the frame; the
	 * control file tab uses the statistics panel here.
	 */
	@Override
	public void find() {
		DataTablePanel pane = null;
		int row = this.tabs.getSelectedIndex();
		if (row == TAB_GENERAL) {
			pane = this.generalPane;
		} else if (row == TAB_CONTROLFILE) {
			pane = this.controlfileStatsPane;
		} else if (row == TAB_INIT_PARAMETER) {
			pane = this.initParamPane;
		} else if (row == TAB_HIDDEN_PARAMETER) {
			pane = this.hiddenParamPane;
		} else if (row == TAB_NLS_PARAMETER) {
			pane = this.nlsPane;
		} else if (row == TAB_JOB) {
			pane = this.jobPane;
		}

		pane.copySelected(this.frame);
	}

	/**
	 * Same tab-to-panel choice as find, then copyWithHeader on that panel with the frame.
	 */
	@Override
	public void findNext() {
		DataTablePanel pane = null;
		int row = this.tabs.getSelectedIndex();
		if (row == TAB_GENERAL) {
			pane = this.generalPane;
		} else if (row == TAB_CONTROLFILE) {
			pane = this.controlfileStatsPane;
		} else if (row == TAB_INIT_PARAMETER) {
			pane = this.initParamPane;
		} else if (row == TAB_HIDDEN_PARAMETER) {
			pane = this.hiddenParamPane;
		} else if (row == TAB_NLS_PARAMETER) {
			pane = this.nlsPane;
		} else if (row == TAB_JOB) {
			pane = this.jobPane;
		}

		pane.copyWithHeader(frame);
	}

	/**
	 * The dialog is modal in use: setVisible returns only once it closes, and a saved job is
	 * appended to the model without reloading the whole list.
	 */
	private void createJob() {
		JobDialog dialog = new JobDialog(this.frame, profile, _conn,
				null, CommonSchemaDialog.MODE_CREATE);
		dialog.setVisible(true);

		if (dialog.hasBeenSaved()) {
			jobModel.addRow(dialog.getJob());
			// The new row is the last one, so with 4 rows after adding, the insert event covers
			// index 3 to 3.
			int r = jobModel.getRowCount();
			jobModel.fireTableRowsInserted(r - 1, r - 1);
		}
	}

	/**
	 * Returns null unless the job tab is selected and a row is chosen. The view row goes through
	 * getActualRowAt to get the index used with jobModel, and the job is then read again from the
	 * database by name, so callers get current server state and not the cached row.
	 */
	private ScheduledJob2 getSelectedJob() {
		ScheduledJob2 job = null;

		if (tabs.getSelectedIndex() == TAB_JOB) {

			int selected = this.jobTable.getSelectedRow();
			if (selected > -1) {
				int actual = this.jobPane.getActualRowAt(selected);
				Object param = jobModel.getItem(actual);
				if (param instanceof ScheduledJob2) {
					ScheduledJob2 j = (ScheduledJob2) param;
					job = DbaQueries.getJob(profile, _conn, j.name);
				}
			}
		}

		return job;
	}

	/**
	 * Opens the job dialog in alter mode on the fresh copy; on save, the model row at the current
	 * selection is replaced with the dialog's job rather than re-reading the server.
	 */
	private void alterJob() {
		ScheduledJob2 selected = getSelectedJob();

		if (selected != null) {
			JobDialog dialog = new JobDialog(frame, profile, _conn,
					selected, CommonSchemaDialog.MODE_ALTER);
			dialog.setVisible(true);

			if (dialog.hasBeenSaved()) {
				ScheduledJob2 saved = dialog.getJob();
				// The selection is read again after the dialog closes; with no selection (-1) the
				// saved job is not written into the model.
				int selectedJob = jobTable.getSelectedRow();
				if (selectedJob > -1) {
					int actual = jobPane.getActualRowAt(selectedJob);
					jobModel.setRow(actual, saved);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(frame, UiStrings.SELECT_JOB_TO_EDIT, UiStrings.EDIT_JOB,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Asks for confirmation, runs the generated drop script and removes the row only once the
	 * script has run without a SqlRuntimeException; on failure the row stays and the message is
	 * shown.
	 */
	private void dropJob() {
		ScheduledJob2 selected = getSelectedJob();

		if (selected != null) {
			// Reads the job by name once more; null means it is no longer on the server, so the
			// user is warned and nothing is run.
			ScheduledJob2 j = DbaQueries.getJob(profile, _conn,
					selected.name);

			if (j == null) {
				DialogUtils
						.showMessageWithTitle(frame, UiStrings.JOB_NOT_FOUND,
								UiStrings.DROP_JOB, JOptionPane.WARNING_MESSAGE);
				return;
			}

			String s = UiStrings.CONFIRM_DROP_JOB;

			int ok = DialogUtils.showOptionDialog(frame, s,
					UiStrings.DROP_JOB, JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);

			if (ok == JOptionPane.YES_OPTION) {
				try {
					// The script is built with "GO" as the third argument and then run through a
					// new SqlExecutor on the shared connection.
					new SqlExecutor(profile, _conn).execute(JobScriptBuilder
							.buildDeleteJobScript(profile, j, "GO", "", "",
									true, false));
					int selectedJob = jobTable.getSelectedRow();
					if (selectedJob > -1) {
						int actual = this.jobPane.getActualRowAt(selectedJob);
						jobModel.removeRow(actual);
					}
				} catch (SqlRuntimeException ex) {
					JOptionPane.showMessageDialog(frame, ex.getMessage(),
							UiStrings.DROP_JOB,
							JOptionPane.ERROR_MESSAGE);
				}
			}
		} else {
			DialogUtils
					.showMessageWithTitle(frame, UiStrings.SELECT_JOB_TO_DROP,
							UiStrings.DROP_JOB, JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Opens the job dialog in properties mode; no model update follows because that mode is not
	 * checked for a save.
	 */
	private void viewJob() {
		ScheduledJob2 selected = getSelectedJob();

		if (selected != null) {
			JobDialog dialog = new JobDialog(frame, profile, _conn,
					selected, CommonSchemaDialog.MODE_PROPERTIES);
			dialog.setVisible(true);
		} else {
			DialogUtils.showMessageWithTitle(frame, UiStrings.SELECT_JOB_TO_VIEW,
					UiStrings.JOB_PROPERTIES,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * After a saved start, the job is read by name again so the row shows the state the server now
	 * reports, placed at the row selected when the dialog closed.
	 */
	private void startJob() {
		ScheduledJob2 selected = getSelectedJob();

		if (selected != null) {
			ScheduledJob2 j = DbaQueries.getJob(profile, _conn,
					selected.name);
			OraStartJobDialog dialog = new OraStartJobDialog(this.frame, profile,
					_conn, j);
			dialog.setVisible(true);

			if (dialog.hasBeenSaved()) {
				ScheduledJob2 saved = DbaQueries.getJob(profile,
						_conn, j.name);

				int selectedJob = jobTable.getSelectedRow();
				if (selectedJob != -1) {
					int actual = this.jobPane.getActualRowAt(selectedJob);
					jobModel.setRow(actual, saved);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(frame, UiStrings.SELECT_JOB_TO_START,
					UiStrings.START_JOB, JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Same flow as startJob, with the stop dialog: re-read the job, show the dialog, and on save
	 * re-read and replace the selected row.
	 */
	private void stopJob() {
		ScheduledJob2 selected = getSelectedJob();

		if (selected != null) {
			ScheduledJob2 j = DbaQueries.getJob(profile, _conn,
					selected.name);
			StopJobDialog dialog = new StopJobDialog(this.frame, profile,
					_conn, j);
			dialog.setVisible(true);

			if (dialog.hasBeenSaved()) {
				ScheduledJob2 saved = DbaQueries.getJob(profile,
						_conn, j.name);
				int selectedJob = jobTable.getSelectedRow();
				if (selectedJob != -1) {
					int actual = this.jobPane.getActualRowAt(selectedJob);
					jobModel.setRow(actual, saved);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(frame, UiStrings.SELECT_JOB_TO_STOP,
					UiStrings.STOP_JOB, JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Same flow as startJob, using the enable dialog.
	 */
	private void enableJob() {
		ScheduledJob2 selected = getSelectedJob();

		if (selected != null) {
			ScheduledJob2 j = DbaQueries.getJob(profile, _conn,
					selected.name);
			EnableJobDialog dialog = new EnableJobDialog(this.frame, profile,
					_conn, j);
			dialog.setVisible(true);

			if (dialog.hasBeenSaved()) {
				ScheduledJob2 saved = DbaQueries.getJob(profile,
						_conn, j.name);

				int selectedJob = jobTable.getSelectedRow();

				if (selectedJob != -1) {
					int actual = this.jobPane.getActualRowAt(selectedJob);
					jobModel.setRow(actual, saved);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(frame, UiStrings.SELECT_JOB_TO_ENABLE,
					UiStrings.ENABLE_JOB,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Same flow as startJob, using the disable dialog.
	 */
	private void disableJob() {
		ScheduledJob2 selected = getSelectedJob();

		if (selected != null) {
			ScheduledJob2 j = DbaQueries.getJob(profile, _conn,
					selected.name);
			OraDisableJobDialog dialog = new OraDisableJobDialog(this.frame,
					profile, _conn, j);
			dialog.setVisible(true);

			if (dialog.hasBeenSaved()) {
				ScheduledJob2 saved = DbaQueries.getJob(profile,
						_conn, j.name);

				int selectedJob = jobTable.getSelectedRow();

				if (selectedJob != -1) {
					int actual = this.jobPane.getActualRowAt(selectedJob);
					jobModel.setRow(actual, saved);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle(frame, UiStrings.SELECT_JOB_TO_DISABLE,
					UiStrings.DISABLE_JOB,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Passes the shared settings Properties to every table's ColumnHeaderState through
	 * saveProperties; init calls this twice, around initComponents.
	 */
	private void loadSettings() {
		Properties props = SettingsStore.getProperties();
		generalState.saveProperties(props);
		initParamState.saveProperties(props);
		hiddenParamState.saveProperties(props);
		nlsState.saveProperties(props);
		controlfileState.saveProperties(props);
		controlfileStatsState.saveProperties(props);
		// The job state can be null only after initComponents has run on a server below version
		// 10.0.
		if (jobState != null)
			this.jobState.saveProperties(props);
	}

	/**
	 * Called from queryState before the connection closes; passes the same shared Properties to
	 * each state through loadProperties.
	 */
	private void saveSettings() {
		Properties props = SettingsStore.getProperties();
		generalState.loadProperties(props);
		initParamState.loadProperties(props);
		hiddenParamState.loadProperties(props);
		nlsState.loadProperties(props);
		controlfileState.loadProperties(props);
		controlfileStatsState.loadProperties(props);
		if (jobState != null)
			this.jobState.loadProperties(props);
	}

	/**
	 * Returns the panel for the selected tab; an index matching no case, such as -1, gives null.
	 * Here the control file tab maps to the control file panel.
	 */
	@Override
	public DataTablePanel getSourceTable() {
		DataTablePanel base = null;

		switch (this.tabs.getSelectedIndex()) {
		case TAB_GENERAL:
			base = generalPane;
			break;
		case TAB_CONTROLFILE:
			base = controlfilePane;
			break;
		case TAB_INIT_PARAMETER:
			base = initParamPane;
			break;
		case TAB_HIDDEN_PARAMETER:
			base = hiddenParamPane;
			break;
		case TAB_NLS_PARAMETER:
			base = nlsPane;
			break;
		case TAB_JOB:
			base = jobPane;
			break;
		}

		return base;
	}

	/**
	 * The superclass handles the event first, then the command string is matched against this
	 * panel's commands; a command not listed here falls through with no further action.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);

		if (e.getActionCommand().equals(EDIT_PARAM_COMMAND)) {
			ConfigRow v = null;
			ParameterRow pair = null;
			int selected = tabs.getSelectedIndex();
			// The general and control file tabs have no editable parameters, so the edit command
			// does nothing there.
			if (selected == TAB_GENERAL || selected == TAB_CONTROLFILE) {
				return;
			} else if (selected == TAB_INIT_PARAMETER) {
				int sr = initParamTable.getSelectedRow();
				if (sr > -1) {
					int actual = initParamPane.getActualRowAt(sr);
					v = (ConfigRow) initParamModel.getItem(actual);

					// A row opens the edit dialog only if at least one of maxValue or minValue
					// parses as true; when both parse false the user is warned and nothing opens.
					// A confirmed dialog reloads the whole tab.
					if (!SqlValueUtils.parseBoolean(v.maxValue)
							&& !SqlValueUtils.parseBoolean(v.minValue)) {
						DialogUtils.showMessageWithTitle(frame, UiStrings.PARAMETER_NOT_MODIFIABLE,
								UiStrings.EDIT_PARAMETER, JOptionPane.WARNING_MESSAGE);
						return;
					}

					if (v != null) {
						ServerParameterDialog dialog = new ServerParameterDialog(
								this.frame, profile, _conn, v);
						dialog.setVisible(true);
						if (dialog.isOk()) {
							refreshRow(TAB_INIT_PARAMETER);
						}
					}
				}
			} else if (selected == TAB_HIDDEN_PARAMETER) {
				int sr = hiddenParamTable.getSelectedRow();
				if (sr > -1) {
					int actual = hiddenParamPane.getActualRowAt(sr);
					v = (ConfigRow) hiddenParamModel.getItem(actual);

					if (!SqlValueUtils.parseBoolean(v.maxValue)
							&& !SqlValueUtils.parseBoolean(v.minValue)) {
						DialogUtils.showMessageWithTitle(frame, UiStrings.PARAMETER_NOT_MODIFIABLE,
								UiStrings.EDIT_PARAMETER, JOptionPane.WARNING_MESSAGE);
						return;
					}

					if (v != null) {
						ServerParameterDialog dialog = new ServerParameterDialog(
								this.frame, profile, _conn, v);
						dialog.setVisible(true);
						if (dialog.isOk()) {
							refreshRow(TAB_HIDDEN_PARAMETER);
						}
					}
				}
			} else if (selected == TAB_NLS_PARAMETER) {
				int sr = nlsTable.getSelectedRow();
				if (sr > -1) {
					int actual = nlsPane.getActualRowAt(sr);
					pair = (ParameterRow) nlsModel.getItem(actual);
					// Only NLS rows whose key equals "SESSION", in any letter case, may be edited;
					// other rows get a warning.
					if (pair.key.equalsIgnoreCase("SESSION")) {
						if (pair != null) {
							ServerParameterDialog dialog = new ServerParameterDialog(
									this.frame, profile, _conn, pair);
							dialog.setVisible(true);

							if (dialog.isOk()) {
								refreshRow(TAB_NLS_PARAMETER);
							}
						}
					} else {
						DialogUtils
								.showMessageWithTitle(frame, UiStrings.ONLY_SESSION_NLS_MODIFIABLE,
										UiStrings.EDIT_PARAMETER,
										JOptionPane.WARNING_MESSAGE);
						return;
					}
				}
			}
		} else if (e.getActionCommand().equals(BACKUP_COMMAND)) {
			BackupControlfileDialog dialog = new BackupControlfileDialog(
					frame, profile, _conn);
			dialog.setVisible(true);
		} else if (e.getActionCommand().equals(FIND_COMMAND)) {
			this.find();
		} else if (e.getActionCommand().equals(FIND_NEXT_COMMAND)) {
			this.findNext();
		} else if (e.getActionCommand().equals(CREATE_JOB_COMMAND)) {
			this.createJob();
		} else if (e.getActionCommand().equals(ALTER_JOB_COMMAND)) {
			this.alterJob();
		} else if (e.getActionCommand().equals(DROP_JOB_COMMAND)) {
			this.dropJob();
		} else if (e.getActionCommand().equals(VIEW_JOB_COMMAND)) {
			this.viewJob();
		} else if (e.getActionCommand().equals(CMD_START_JOB_COMMAND)) {
			this.startJob();
		} else if (e.getActionCommand().equals(CMD_STOP_JOB_COMMAND)) {
			this.stopJob();
		} else if (e.getActionCommand().equals(CMD_ENABLE_JOB_COMMAND)) {
			this.enableJob();
		} else if (e.getActionCommand().equals(CMD_DISABLE_JOB_COMMAND)) {
			this.disableJob();
		}
	}

	@Override
	public String getDisplayName() {
		return UiStrings.INSTANCE_TITLE;
	}

	@Override
	public Icon getIcon() {
		return EditorResources
				.getIcon("TAB_DBA_PARAMETERS");
	}

	/**
	 * Left empty; reloading goes through the refresh key binding, refreshAll and refreshRow
	 * instead.
	 */
	@Override
	public void refresh() {
	}

	/**
	 * Left empty; column settings are stored through loadSettings and saveSettings instead.
	 */
	@Override
	public void setProperties(Properties props) {

	}
}
