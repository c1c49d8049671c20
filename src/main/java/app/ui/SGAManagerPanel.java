/*
 * Runs a Swing panel for watching and tuning an Oracle System Global Area through four tabs: SQL
 * area statements, library cache objects, library cache statistics, and SGA memory statistics with
 * two pie charts. Each tab's rows are fetched from the panel's connection in focusRow and handed
 * to that tab's table model. The SQL area rows are kept in sqlList and narrowed locally by
 * applyFilters, so changing a filter needs no new query. The toolbar and pop-up menu send command
 * strings to actionPerformed, which can flush the shared pool and pin or unpin library cache
 * objects. Filter, refresh and size-unit settings, plus each table's header search state, are
 * saved to and restored from the shared properties.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;

/**
 * Acts as the ActionListener for every toolbar button and pin menu item it creates, each of which
 * is built with this panel and one of the command strings below.
 */
public class SGAManagerPanel extends ConnectionToolPanel implements ActionListener
{
	/**
	 * Tab indexes follow the order in which initComponents adds the tabs, and focusRow,
	 * updateToolBar and copyAllHeaderRows branch on them, so adding or reordering a tab means
	 * changing all of these together.
	 */
	public static final int TAB_SQL_AREA = 0;
	public static final int TAB_LIBRARY_CACHE = 1;
	public static final int TAB_LIBRARY_CACHE_STATS = 2;
	public static final int TAB_SGA_STATS = 3;
	
	/**
	 * SYS views and tables this tool reads. getPinnableObjects hands out the array itself, so an
	 * element replaced by a caller is seen by everyone.
	 */
	private static TableSpec2[] PINNABLE_OBJECTS = 
	{
			new TableSpec2(false, "SYS", "ALL_USERS"),
			new TableSpec2(false, "SYS", "V_$SQLAREA"),
			new TableSpec2(false, "SYS", "V_$DB_OBJECT_CACHE"),
			new TableSpec2(false, "SYS", "V_$LIBRARYCACHE"),
			new TableSpec2(false, "SYS", "V_$SGASTAT")
	};

	/**
	 * actionPerformed matches these strings with equals. The same REFRESH and PIN/UNPIN strings
	 * are given to more than one button or menu item, so those controls all run one branch.
	 */
	private static final String REFRESH_COMMAND = "REFRESH";
	private static final String RECONNECT_COMMAND = "RECONNECT";
	private static final String COPY_HEADER_ROWCOUNT_COMMAND = "COPY_ALL_HEADER_ROWCOUNT";
	private static final String FLUSH_SGA_COMMAND = "FLUSH_SGA";
	private static final String PIN_CODE_COMMAND = "PIN_CODE";
	private static final String UNPIN_CODE_COMMAND = "UNPIN_CODE";

	/**
	 * These English strings are the stored property values of the statement filter and are what
	 * applyFilters compares against, so a saved filter keeps matching whatever language the labels
	 * are shown in.
	 */
	public static final String FILTER_ALL_STATEMENTS = "All Statements";
	public static final String FILTER_ANONYMOUS_PLSQL = "Anonymous PL/SQL";
	public static final String FILTER_OTHER_DDL = "All other DDL Statements";
	public static final String FILTER_DELETE = "DELETE Statements";
	public static final String FILTER_INSERT = "INSERT Statements";
	public static final String FILTER_PRIVILEGE_GRANTS = "Privilege Grants";
	public static final String FILTER_SELECT = "SELECT Statements";
	public static final String FILTER_SESSION_PARAMETERS = "Session Parameters";
	public static final String FILTER_UPDATE = "UPDATE Statements";

	/**
	 * Each item pairs a FILTER_ property value with a translated label.
	 * PropertyComboItem.getSelectedProperty reads the value back, never the label.
	 */
	public static final Object[] STATEMENT_FILTER_ITEMS =
	{	
			new PropertyComboItem(FILTER_ALL_STATEMENTS, Messages.get("SGAManagerPanel.filterAllStatements", "All Statements")),
			new PropertyComboItem(FILTER_ANONYMOUS_PLSQL, Messages.get("SGAManagerPanel.filterAnonymousPLSQL", "Anonymous PL/SQL")),
			new PropertyComboItem(FILTER_OTHER_DDL, Messages.get("SGAManagerPanel.filterOtherDDLStatements", "All other DDL Statements")),
			new PropertyComboItem(FILTER_DELETE, Messages.get("SGAManagerPanel.filterDeleteStatements", "DELETE Statements")),
			new PropertyComboItem(FILTER_INSERT, Messages.get("SGAManagerPanel.filterInsertStatements", "INSERT Statements")),
			new PropertyComboItem(FILTER_PRIVILEGE_GRANTS, Messages.get("SGAManagerPanel.filterPrivilegeGrants", "Privilege Grants")),
			new PropertyComboItem(FILTER_SELECT, Messages.get("SGAManagerPanel.filterSelectStatements", "SELECT Statements")),
			new PropertyComboItem(FILTER_SESSION_PARAMETERS, Messages.get("SGAManagerPanel.filterSessionParameters", "Session Parameters")),
			new PropertyComboItem(FILTER_UPDATE, Messages.get("SGAManagerPanel.filterUpdateStatements", "UPDATE Statements")), 
	};

	/**
	 * Unlike the statement filter, the user filter compares the translated text itself, because
	 * the same combo also lists plain database user names.
	 */
	public static final String FILTER_ALL_USERS = Messages.get("SGAManagerPanel.filterAllUsers", "All Users");
	public static final String FILTER_ALL_USERS_EXCEPT_SYS = Messages.get("SGAManagerPanel.filterAllUsersExceptSYS", "All Users Except SYS");
	
	/**
	 * Starting entries of the user combo. focusRow appends the sorted user names after these two.
	 */
	public static final String[] USER_FILTER_VALUES =
	{
			FILTER_ALL_USERS, 
			FILTER_ALL_USERS_EXCEPT_SYS
	};

	/**
	 * Shared by columns 3 and 6 of the library cache statistics table, which show percentages
	 * rather than plain numbers.
	 */
	PercentCellRenderer cellRenderer = new PercentCellRenderer(100);
	/**
	 * Passed to AbstractRendererSetup.applyRenderer for every table that configureColumns sets up.
	 */
	SybaseStorageRoot columnSizer = new SybaseStorageRoot();

	/**
	 * Each tab keeps a model, the table it drives, the DataTablePanel wrapping it, the pane's
	 * filter bundle and a ColumnHeaderState for header search. All but the model are filled in by
	 * createTables.
	 */
	private SqlAreaTableModel sqlAreaModel = new SqlAreaTableModel(null);
	private JTable sqlAreaTable = null;
	private DataTablePanel sqlAreaPane = null;
	private FilterableTableField sqlAreaSorter;
	private ColumnHeaderState sqlAreaSearch;
	/**
	 * Starts at 300 pixels in initComponents and is moved to 75 percent once by adjustDivider.
	 * dividerSet stops that move from happening again.
	 */
	private JSplitPane splitPane;
	private boolean dividerSet;

	private LibCacheTableModel libCacheModel = new LibCacheTableModel(null);
	private JTable libCacheTable = null;
	private DataTablePanel libCachePane = null;
	private FilterableTableField libCacheSorter;
	private ColumnHeaderState libCacheSearch;
	
	private LibCacheStatTableModel libCacheStatsModel = new LibCacheStatTableModel(null);
	private JTable libCacheStatsTable = null;
	private DataTablePanel libCacheStatsPane = null;
	private FilterableTableField libCacheStatsSorter;
	private ColumnHeaderState libCacheStatsSearch;
	
	private SgaStatsModel sgaStatsModel = new SgaStatsModel(null);
	private JTable sgaStatsTable = null;
	private DataTablePanel sgaStatsPane = null;
	private FilterableTableField sgaStatsSorter;
	private ColumnHeaderState sgaStatsSearch;
	
	private Chart3DPanel sgaPie = new Chart3DPanel(Messages.get("SGAManagerPanel.Title-SGA", "SGA"), 13);
	private Chart3DPanel sharedPoolPie = new Chart3DPanel(Messages.get("SGAManagerPanel.Title-SharedPool", "Shared Pool"), 13);
	
	private PaddedTabbedPane scriptTabs;
	private SqlEditorPane2 sqlEditor;
	private JPanel explainPanel;
	private StrictComboBox statementFilter = new StrictComboBox(STATEMENT_FILTER_ITEMS);
	private StrictComboBox userFilter = new StrictComboBox(USER_FILTER_VALUES);
	private JTextField execFilterField = new JTextField();
	private JTextField sqlTextFilterField = new JTextField();
	private ButtonToolBar filterPanel = new ButtonToolBar();
	private ButtonToolBar toolBar = new ButtonToolBar();
	private ButtonToolBar filterTopRow = new ButtonToolBar();
	private ButtonToolBar filterBottomRow = new ButtonToolBar();
	/**
	 * Unfiltered SQL area rows from the last fetch, or null before the first one. applyFilters
	 * copies the matching rows out of this list into the model.
	 */
	private ArrayList sqlList = null;
	
	/**
	 * Refresh interval in seconds: starts at 10, cannot go below 5, has no upper limit and steps
	 * by 1.
	 */
	JSpinner refreshSpinner = new JSpinner(new SpinnerNumberModel(10, 5, null, 1));
	JCheckBox autoRefreshBox = new JCheckBox(Labels.AUTO_REFRESH, false);
	
	private WrappingPopupMenu pinMenu = new WrappingPopupMenu();
	/**
	 * Despite its name this combo holds SizeUnit items, which focusRow, applyFilters and
	 * bindModels cast and pass to the models to scale byte values.
	 */
	StrictComboBox connectionCombo = getConnectionCombo();
	private JButton refreshButton;
	private JButton reconnectButton;
	private JButton copyHeaderButton;

	/**
	 * Each constructor gets its connection in a different way (opening one from the profile,
	 * attaching a given one, or attaching it as shared with a verbose flag) and then runs the same
	 * init sequence.
	 */
	public SGAManagerPanel(ConnectionProfile profile)
	{
		super(true);
		openConnection(profile);
		init();
	}

	public SGAManagerPanel(ConnectionProfile profile, Connection con)
	{
		super(true);
		attach(profile, con);
		init();
	}

	public SGAManagerPanel(ConnectionProfile profile, Connection con, boolean verbose)
	{
		super(true);
		attachShared(profile, con, verbose);
		init();
	}

	/**
	 * Tables are created before initComponents, which lays out their panes, and listeners are
	 * added only once those components exist. Settings are loaded before refreshAll so the first
	 * query already uses the saved size unit and filters. restoreState runs on both sides of
	 * loadSettings, so the stored header state is what remains after the settings have been
	 * applied.
	 */
	private void init()
	{
		setupTabs();
		createTables();
		initComponents();
		initListeners();
		restoreState();
		loadSettings();
		restoreState();
		refreshAll();
	}
	
	protected void createTables()
	{
		// The same five steps repeat for each of the four tables: build the pane from the model
		// and its column model, take the JTable and filter bundle out of it, bind the quick
		// filter, and install numeric renderers.
		sqlAreaPane = DataTablePanel.create(sqlAreaModel, true, sqlAreaModel.getColumnModel());
		sqlAreaTable = sqlAreaPane.getMainTable();
		sqlAreaSorter = sqlAreaPane.getModelBundle();
		bindQuickFilter(sqlAreaTable, sqlAreaSorter);
		TableRenderers.installNumericRenderers(sqlAreaPane);
		// Column indexes are model columns handed to configureColumns: 2 to 4 for the SQL area, 3
		// for the library cache and 2 for SGA stats.
		configureColumns(sqlAreaTable, new int[]{2, 3, 4});

		libCachePane = DataTablePanel.create(libCacheModel, true, libCacheModel.getColumnModel());
		libCacheTable = libCachePane.getMainTable();
		libCacheSorter = libCachePane.getModelBundle();
		bindQuickFilter(libCacheTable, libCacheSorter);
		TableRenderers.installNumericRenderers(libCachePane);
		configureColumns(libCacheTable, new int[]{3});

		libCacheStatsPane = DataTablePanel.create(libCacheStatsModel, true, libCacheStatsModel.getColumnModel());
		libCacheStatsTable = libCacheStatsPane.getMainTable();
		libCacheStatsSorter = libCacheStatsPane.getModelBundle();
		bindQuickFilter(libCacheStatsTable, libCacheStatsSorter);
		TableRenderers.installNumericRenderers(libCacheStatsPane);
		// Percent renderers replace the numeric ones on columns 3 and 6 because they are set after
		// installNumericRenderers.
		libCacheStatsTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
		libCacheStatsTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer);

		sgaStatsPane = DataTablePanel.create(sgaStatsModel, true, sgaStatsModel.getColumnModel());
		sgaStatsTable = sgaStatsPane.getMainTable();
		sgaStatsSorter = sgaStatsPane.getModelBundle();
		bindQuickFilter(sgaStatsTable, sgaStatsSorter);
		TableRenderers.installNumericRenderers(sgaStatsPane);
		configureColumns(sgaStatsTable, new int[]{2});

		// Each header state is keyed by its own property prefix, which restoreState and saveState
		// use. Exact matching is switched off for every table except library cache statistics,
		// which keeps the default.
		sqlAreaSearch = new ColumnHeaderState("dbatools.oracle.sga.table.sqlarea", sqlAreaPane);
		sqlAreaSearch.setExactMatch(false);
		libCacheSearch = new ColumnHeaderState("dbatools.oracle.sga.table.libcache", libCachePane);
		libCacheSearch.setExactMatch(false);
		libCacheStatsSearch = new ColumnHeaderState("dbatools.oracle.sga.table.libcachestats", libCacheStatsPane);
		sgaStatsSearch = new ColumnHeaderState("dbatools.oracle.sga.table.sgastats", sgaStatsPane);
		sgaStatsSearch.setExactMatch(false);
	}

	private void configureColumns(JTable table, int[] numericIndexes)
	{		
		AbstractRendererSetup.applyRenderer(table, numericIndexes, columnSizer);
	}

	/**
	 * Returns the shared static array rather than a copy.
	 */
	public static TableSpec2[] getPinnableObjects()
	{
		return PINNABLE_OBJECTS;
	}

	/**
	 * Writes auto-refresh, interval, statement filter property and executions threshold into the
	 * shared properties and has SizeUnit store the size combo's selection, then persists them all
	 * in a single save.
	 */
	final void saveSettings()
	{
		Properties props = SettingsStore.getProperties();
		
		props.setProperty("dbatools.oracle.sga.autorefresh", Boolean.toString(autoRefreshBox.isSelected()));
		props.setProperty("dbatools.oracle.sga.refreshsec", refreshSpinner.getValue().toString());
		props.setProperty("dbatools.oracle.sga.stmtfilter", PropertyComboItem.getSelectedProperty(statementFilter));
		props.setProperty("dbatools.oracle.sga.execfilter", execFilterField.getText());
		SizeUnit.saveSelection(connectionCombo, "dbatools.oracle.sga.sizebytes");
		SettingsStore.saveProperties();
	}

	/**
	 * Each read has a default for a first run: auto-refresh off, 10 seconds, all statements, an
	 * empty executions threshold, and KB for the size unit.
	 */
	private void loadSettings()
	{
		boolean autoRefreshSetting = OptionSettings.getPropertyBool("dbatools.oracle.sga.autorefresh", false);
		int refreshInterval = OptionSettings.getPropertyInt("dbatools.oracle.sga.refreshsec", 10);
		String stmtFilterValue = OptionSettings.getProperty("dbatools.oracle.sga.stmtfilter", FILTER_ALL_STATEMENTS);
		String execFilterText = OptionSettings.getProperty("dbatools.oracle.sga.execfilter", "");

		autoRefreshBox.setSelected(autoRefreshSetting);
		refreshSpinner.setValue(refreshInterval);
		SizeUnit.loadSelection(connectionCombo, "dbatools.oracle.sga.sizebytes", "KB");		
		PropertyComboItem.selectByProperty(statementFilter, stmtFilterValue);

		execFilterField.setText(execFilterText);

		// The refresh timer is set from the widgets after they are loaded, so the timer and the
		// controls agree even when a stored value was absent.
		setRefreshing(autoRefreshBox.isSelected());
		setRefreshInterval((Integer) refreshSpinner.getValue());
	}

	@Override
	public void onRowsRefreshed()
	{
		tabs.repaint();
	}
	
	/**
	 * The refresh, reconnect and copy-header buttons are disabled for as long as the panel reports
	 * it is busy and enabled again afterwards.
	 */
	@Override
	public void setBusy(boolean busy)
	{
		super.setBusy(busy);
		refreshButton.setEnabled(busy == false);
		reconnectButton.setEnabled(busy == false);
		copyHeaderButton.setEnabled(busy == false);
	}

	/**
	 * Saves the header search state and closes the connection, then returns CLOSE whatever the
	 * superclass answered, so this panel never refuses to close.
	 */
	@Override
	public int queryState(boolean closing, boolean exiting, boolean profileChange)
	{
		super.queryState(closing, exiting, profileChange);
		saveState();
		closeConnection();
		return CLOSE;
	}

	@Override
	public void onInit()
	{
		refreshAllTabs(null);
	}

	/**
	 * Reloads the four tabs one after another, in tab index order.
	 */
	protected void refreshAllTabs(Object model)
	{
		refreshRow(TAB_SQL_AREA);
		refreshRow(TAB_LIBRARY_CACHE);
		refreshRow(TAB_LIBRARY_CACHE_STATS);
		refreshRow(TAB_SGA_STATS);
	}

	/**
	 * Returns the number of tabs.
	 * 
	 * @return int
	 */
	@Override
	public int countRows()
	{
		return tabs.getTabCount();
	}
	
	/**
	 * Loads the data shown in the given tab.
	 * 
	 * @param containerIndex int
	 * @param switchToIt boolean
	 */
	@Override
	public void focusRow(int containerIndex, boolean switchToIt)
	{
		// With no connection nothing is queried and the tab is not repainted.
		Connection con = getConnection();
		if (con == null)
		{
			return;
		}
		
		if (containerIndex == TAB_SQL_AREA)
		{
			// The current selection is read before the combo is refilled, so it can be chosen
			// again afterwards. When nothing is selected, the stored userfilter property is used,
			// and failing that FILTER_ALL_USERS.
			String sqlUserFilter = userFilter.getSelectedString();
			PerformanceTimer timer = new PerformanceTimer(verbose);
			timer.start();
			
			ArrayList userList = UserListLoader.listUsers(profile, con);
			
			timer.stop();
			timer.print("SGAManager :: ExtractServerUser.getServerUsers()");

			if ((sqlUserFilter == null) || (sqlUserFilter.length() == 0))
			{
				sqlUserFilter = OptionSettings.getProperty("dbatools.oracle.sga.userfilter", FILTER_ALL_USERS);
			}

			if (userList != null)
			{
				// Only the user names are kept. They are sorted alphabetically and appended after
				// the two fixed entries.
				ArrayList userNames = new ArrayList();

				for (Iterator iter = userList.iterator(); iter.hasNext();)
				{
					ServerUser user = (ServerUser) iter.next();
					userNames.add(user._name);
				}

				Collections.sort(userNames);

				userFilter.addItemList(userNames);
			}

			userFilter.setSelectedItem(sqlUserFilter);

			timer.start();
			// The full list is cached in sqlList, and applyFilters builds the visible rows from
			// it.
			sqlList = OracleMonitorQueries.getSqlAreaList(profile, con);
			timer.stop();
			timer.print("SGAManager :: ExtractSGA.getSGATrace()");
			
			applyFilters(containerIndex);
		}
		else if (containerIndex == TAB_LIBRARY_CACHE)
		{
			PerformanceTimer timer = new PerformanceTimer(verbose);
			timer.start();
			
			ArrayList objectCache = OracleCacheQuery.listObjectCache(profile, con);

			timer.stop();
			timer.print("SGAManager :: ExtractPinnedCode.getLibraryCache()");
			
			// The size unit is set before the rows so that byte columns are scaled with the
			// current unit when the list arrives.
			SizeUnit sizeUnit = (SizeUnit) connectionCombo.getSelectedItem();

			libCacheModel.setSizeUnit(sizeUnit);
			libCacheModel.setList(objectCache);
		}
		else if (containerIndex == TAB_LIBRARY_CACHE_STATS)
		{
			PerformanceTimer timer = new PerformanceTimer(verbose);
			timer.start();
			
			ArrayList libraryCache = OracleCacheQuery.listLibraryCache(profile, con);

			timer.stop();
			timer.print("SGAManager :: ExtractPinnedCode.getLibraryCacheStats()");
			
			libCacheStatsModel.setList(libraryCache);
		}
		else if (containerIndex == TAB_SGA_STATS)
		{
			PerformanceTimer timer = new PerformanceTimer(verbose);
			timer.start();
			ArrayList sgaStats = OracleMonitorQueries.getSgaStats(profile, con);
			timer.stop();
			timer.print("SGAManager :: ExtractSGA.getSGAStats()");

			SizeUnit sizeUnit = (SizeUnit) connectionCombo.getSelectedItem();
			sgaStatsModel.setSizeUnit(sizeUnit);
			sgaStatsModel.setList(sgaStats);

			// Both charts get new data source wrappers around the refreshed stats model on every
			// SGA stats load.
			sgaPie.setDataSource(new MapListModel(sgaStatsModel));
			sharedPoolPie.setDataSource(new MetricListModel(sgaStatsModel));
		}
		
		tabs.repaint();
	}

	/**
	 * Only the SQL area tab has local filters. For any other index, only the repaint runs.
	 */
	final void applyFilters(int containerIndex)
	{
		if (containerIndex == TAB_SQL_AREA)
		{
			if (sqlList == null)
			{
				return;
			}

			ArrayList sgaTraceView = new ArrayList();
			// A row is kept only when all four tests pass: user, statement kind, minimum
			// executions, and SQL text substring. Each test starts out true and is narrowed only
			// when its filter is set and the field it reads is non-null.
			String userFilterValue = userFilter.getSelectedString();
			String statementFilterValue = PropertyComboItem.getSelectedProperty(statementFilter);
			String sqlExecutionFilter = execFilterField.getText();
			BigDecimal sqlExecutions;
			String sqlTextFilter = sqlTextFilterField.getText().toUpperCase();

			// An empty executions field means no threshold. Otherwise the text, which the
			// DigitsOnlyDocument set in buildFilterPanel is meant to keep to digits, becomes the
			// BigDecimal minimum.
			if (sqlExecutionFilter.length() > 0)
			{
				sqlExecutions = new BigDecimal(sqlExecutionFilter);
			}
			else
			{
				sqlExecutions = null;
			}

			for (Iterator iterator = sqlList.iterator(); iterator.hasNext();)
			{
				ExplainStatistics sga = (ExplainStatistics) iterator.next();
				boolean userFilterMatches = true;
				boolean statementFilterMatches = true;
				boolean sqlExecutionsMatches = true;
				boolean sqlTextFilterMatches = true;

				// The user test reads sga.name. All Users accepts every row. All Users Except SYS
				// rejects names equal to sys, ignoring case. Any other choice needs an exact,
				// case-sensitive match, and a row with a null name passes.
				if (userFilterValue.equalsIgnoreCase(FILTER_ALL_USERS))
				{
					userFilterMatches = true;
				}
				else if (sga.name != null)
				{
					if (userFilterValue.equalsIgnoreCase(FILTER_ALL_USERS_EXCEPT_SYS))
					{
						userFilterMatches = !sga.name.equalsIgnoreCase("sys");
					}
					else
					{
						userFilterMatches = sga.name.equals(userFilterValue);
					}
				}

				// sga.owner holds the statement text here. It is trimmed so that leading
				// whitespace does not hide the keyword, and each statement kind is a
				// case-insensitive prefix test: for example "  Select * from t" counts as SELECT,
				// and anonymous PL/SQL accepts BEGIN or DECLARE.
				String owner = sga.owner != null ? sga.owner.trim() : null;

				if (statementFilterValue.equalsIgnoreCase(FILTER_ALL_STATEMENTS))
				{
					statementFilterMatches = true;
				}
				else if (sga.owner != null)
				{
					// regionMatches keeps statements shorter than the keyword from throwing
					if (statementFilterValue.equalsIgnoreCase(FILTER_SELECT))
					{
						statementFilterMatches = owner.regionMatches(true, 0, "select", 0, 6);
					}
					else if (statementFilterValue.equalsIgnoreCase(FILTER_DELETE))
					{
						statementFilterMatches = owner.regionMatches(true, 0, "delete", 0, 6);
					}
					else if (statementFilterValue.equalsIgnoreCase(FILTER_INSERT))
					{
						statementFilterMatches = owner.regionMatches(true, 0, "insert", 0, 6);
					}
					else if (statementFilterValue.equalsIgnoreCase(FILTER_UPDATE))
					{
						statementFilterMatches = owner.regionMatches(true, 0, "update", 0, 6);
					}
					else if (statementFilterValue.equalsIgnoreCase(FILTER_ANONYMOUS_PLSQL))
					{
						if (owner.regionMatches(true, 0, "begin", 0, 5) || owner.regionMatches(true, 0, "declare", 0, 7))
						{
							statementFilterMatches = true;
						}
						else
						{
							statementFilterMatches = false;
						}
					}
					else if (statementFilterValue.equalsIgnoreCase(FILTER_OTHER_DDL))
					{
						statementFilterMatches = owner.regionMatches(true, 0, "create", 0, 6);
					}
					else if (statementFilterValue.equalsIgnoreCase(FILTER_PRIVILEGE_GRANTS))
					{
						statementFilterMatches = owner.regionMatches(true, 0, "grant", 0, 5);
					}
					else if (statementFilterValue.equalsIgnoreCase(FILTER_SESSION_PARAMETERS))
					{
						statementFilterMatches = owner.regionMatches(true, 0, "alter session set", 0, 17);
					}
				}

				// The threshold is inclusive: with "100" entered, a row whose position is 100 or
				// 250 is kept, 99 is dropped, and a null position passes.
				if (sqlExecutions != null && sga.position != null)
				{
					sqlExecutionsMatches = sga.position.compareTo(sqlExecutions) >= 0;
				}

				// The text filter is a case-insensitive substring search. Both sides are
				// upper-cased, and the statement text is not trimmed for this test.
				if (sqlTextFilter.length() > 0 && sga.owner != null)
				{
					sqlTextFilterMatches = sga.owner.toUpperCase().indexOf(sqlTextFilter) > -1;
				}

				if (userFilterMatches && statementFilterMatches && sqlTextFilterMatches && sqlExecutionsMatches)
				{
					sgaTraceView.add(sga);
				}
			}

			// The size unit is applied before the filtered list, for the same reason as in
			// focusRow.
			SizeUnit sizeUnit = (SizeUnit) connectionCombo.getSelectedItem();
			sqlAreaModel.setSizeUnit(sizeUnit);
			sqlAreaModel.setList(sgaTraceView);
		}

		tabs.repaint();
	}
	
	/**
	 * Fills the script and explain tabs for the selected SQL area row. The view row is passed
	 * through the pane's getActualRowAt before it is used to look up the model item.
	 */
	final void showSelectedSql()
	{
		int selectedRow = sqlAreaTable.getSelectedRow();
		ExplainStatistics sga = null;
		
		if (selectedRow > -1)
		{
			selectedRow = sqlAreaPane.getActualRowAt(selectedRow);
			sga = (ExplainStatistics)sqlAreaModel.getItem(selectedRow);
		}

		// With no row selected, the editor and explain panel are cleared and executeInto is called
		// with empty statement values.
		if (sga == null)
		{
			sqlEditor.setText("");
			explainPanel.removeAll();
			scriptTabs.repaint();
			executeInto(profile, _conn, "", "", explainPanel);
			return;
		}

		int tab = scriptTabs.getSelectedIndex();

		PerformanceTimer timer = new PerformanceTimer(verbose);
		timer.start();
		
		// The statement text is fetched with the row's optimizer and remarks values, then
		// reformatted with default FormatOptions before it is shown.
		StringBuilder sb = OracleMonitorQueries.getSqlText(profile, _conn, sga.optimizer, sga.remarks.toString());
		
		timer.stop();
		timer.print("SGAManager :: ExtractSGA.getSGASQLText()");

		StringBuilder formattedScript = new StringBuilder();
		final FormatOptions options = FormatOptions.createDefault();
		SqlFormatter.formatSql(sb, formattedScript, options);
		sqlEditor.setText(formattedScript.toString());

		// The explain plan is run only while the Explain tab (index 1) is showing, so this costs
		// no query while the script tab is in front.
		if (tab == 1)
		{
			executeInto(profile, _conn, sga.name, sga.owner, explainPanel);
		}
	}

	protected void initComponents()
	{
		// F5 and F3 are bound for any focused descendant of the panel: F5 refreshes everything and
		// F3 switches the size unit.
		int focusMask = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;

		getInputMap(focusMask).put(KeyStroke.getKeyStroke("F5"), "refresh");
		getActionMap().put("refresh", new RefreshAllAction(this));

		getInputMap(focusMask).put(KeyStroke.getKeyStroke("F3"), "alternatesize");
		getActionMap().put("alternatesize", new ConnectionToolPanelAlternateSizeAction(this));

		sqlAreaTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		sqlAreaPane.getViewport().setBackground(Color.WHITE);

		JPanel gridPanel = new JPanel(new BorderLayout());
		gridPanel.add(sqlAreaPane, "Center");

		sqlEditor = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(profile.getRdbms()), true);
		sqlEditor.buildContextMenu();
		
		JComponent sqlScroll = PaneFactory.getNBEditorWrapComponent(sqlEditor);

		explainPanel = new JPanel();

		JPanel bottomTabsPanel = new JPanel(new BorderLayout());
		scriptTabs = new PaddedTabbedPane();
		scriptTabs.addTab(Labels.SCRIPT_TAB, EditorResources.getIcon("TAB_SCRIPTS"), sqlScroll);
		scriptTabs.addTab(Labels.EXPLAIN_TAB, EditorResources.getIcon("TAB_EXPLAIN"), explainPanel);
		bottomTabsPanel.add(scriptTabs, "Center");

		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, gridPanel, bottomTabsPanel);
		splitPane.setDividerLocation(300);
		// With a resize weight of 1.0, all extra height goes to the statement grid and the
		// script/explain area keeps its size.
		splitPane.setResizeWeight(1.0);

		buildToolBar();
		buildFilterPanel();

		setLayout(new BorderLayout());
		add(toolBar, "North");
		add(tabs, "Center");

		JPanel panel0 = new JPanel();
		panel0.setLayout(new BorderLayout());
		panel0.add(filterPanel, "North");
		panel0.add(splitPane, "Center");

		tabs.addTab(Labels.SQL_AREA_TAB, EditorResources.getIcon("TAB_SCRIPTS"), panel0);

		libCacheStatsPane.getViewport().setBackground(Color.WHITE);
		libCachePane.getViewport().setBackground(Color.WHITE);
		sgaStatsPane.getViewport().setBackground(Color.WHITE);

		createPinMenu();
		libCachePane.addPopupMenu(pinMenu);
		tabs.addTab(Labels.LIBRARY_CACHE_TAB, EditorResources.getIcon("TAB_LIBRARYCACHE"), libCachePane);
		tabs.addTab(Labels.LIBRARY_CACHE_STATS_TAB, EditorResources.getIcon("TAB_LIBRARYCACHESTATS"), libCacheStatsPane);

		// The two pies are stacked in a 2-by-1 grid and both are tilted 45 degrees about the X
		// axis. ResizeListener is given this grid so it can react to the panel resizing.
		JPanel charts = new JPanel(new GridLayout(2, 1));

		{
			this.sgaPie.getTransform3D().setXRotation(45);
			this.sgaPie.getTransform3D().setYRotation(0);
			this.sgaPie.getTransform3D().setZRotation(0);

			this.sharedPoolPie.getTransform3D().setXRotation(45);
			this.sharedPoolPie.getTransform3D().setYRotation(0);
			this.sharedPoolPie.getTransform3D().setZRotation(0);
		}

		charts.add(this.sgaPie);
		charts.add(this.sharedPoolPie);

		this.addComponentListener(new ResizeListener(this, charts));

		JScrollPane chartScroll = new JScrollPane(charts);

		// The SGA stats tab puts the table and the scrolling chart area side by side in a
		// collapsible horizontal split.
		CollapsibleSplitPane splitSGAStats = new CollapsibleSplitPane(JSplitPane.HORIZONTAL_SPLIT, sgaStatsPane, chartScroll);

		tabs.addTab(Labels.SGA_STATS_TAB, EditorResources.getIcon("TAB_SGASTATS"), splitSGAStats);

		bindModels();
	}

	/**
	 * Pushes the current size unit into the SQL area, library cache and SGA stats models. The
	 * library cache statistics model receives no size unit here or in focusRow.
	 */
	final void bindModels()
	{
		SizeUnit sizeUnit = (SizeUnit) connectionCombo.getSelectedItem();
		
		sqlAreaModel.refresh(sizeUnit, sqlAreaPane);
		libCacheModel.refresh(sizeUnit, libCachePane);
		sgaStatsModel.refresh(sizeUnit, sgaStatsPane);
	}

	/**
	 * Listeners are attached only after every component exists: table selection and script tab
	 * changes drive showSelectedSql, filter fields and combos drive refiltering, and refresh
	 * controls drive the timer.
	 */
	private void initListeners()
	{
		sqlAreaTable.getSelectionModel().addListSelectionListener(new SGAManagerPanelSqlAreaTableSelectionListener(this));
		scriptTabs.getModel().addChangeListener(new SGAManagerPanelScriptTabsListener(this));
		execFilterField.addFocusListener(new EditorFocusListener(this));
		sqlTextFilterField.addFocusListener(new FocusCommitListener(this));
		autoRefreshBox.getModel().addChangeListener(new RefreshChangeListener(this));
		refreshSpinner.getModel().addChangeListener(new StateChangeForwarder(this));
		statementFilter.addItemListener(new CheckStateListener(this));
		userFilter.addItemListener(new SGAManagerPanelUserFilterListener(this));
		connectionCombo.addItemListener(new ComboSelectionHandler(this));
	}

	private JPanel createConnectionPanel()
	{
		FlowPanel connectionPanel = new FlowPanel();
		connectionPanel.add(new JLabel(Labels.SIZE_UNIT_LABEL));
		connectionPanel.add(getConnectionCombo());

		return connectionPanel;
	}

	/**
	 * Creates the size combo and fills it with SizeUnit values only the first time, then returns
	 * the same instance. The field initializer relies on this to build it.
	 */
	private StrictComboBox getConnectionCombo()
	{
		if (connectionCombo == null)
		{
			connectionCombo = new StrictComboBox();
			SizeUnit.fillComboBox(connectionCombo);
		}

		return connectionCombo;
	}

	/**
	 * The library cache pane's pop-up menu sends the same PIN_CODE and UNPIN_CODE commands as the
	 * toolbar buttons.
	 */
	private void createPinMenu()
	{
		AcceleratedMenuItem mi_pinCode = new AcceleratedMenuItem(Labels.PIN_CODE, EditorResources.getIcon("MENU_PINCODE"), this, PIN_CODE_COMMAND);
		AcceleratedMenuItem mi_unpinCode = new AcceleratedMenuItem(Labels.UNPIN_CODE, EditorResources.getIcon("MENU_UNPINCODE"), this, UNPIN_CODE_COMMAND);
		
		pinMenu.add(mi_pinCode);
		pinMenu.add(mi_unpinCode);
	}

	/**
	 * Returns the toolBar field.
	 * 
	 * @return ButtonToolBar
	 */
	private ButtonToolBar getToolBar()
	{
		if (toolBar == null)
		{
			toolBar = new ButtonToolBar();
		}

		return toolBar;
	}

	private void setupTabs()
	{
		updateToolBar();
		tabs.addChangeListener(new SGAManagerPanelTabsListener(this));
	}

	/**
	 * Rebuilds the whole toolbar and then appends the filter toolbar of the tab now selected. The
	 * tab change listener added in setupTabs calls this whenever the selection changes.
	 */
	final void updateToolBar()
	{
		int tabSelected = tabs.getSelectedIndex();

		getToolBar().removeAll();
		buildToolBar();

		if (tabSelected == TAB_SQL_AREA)
		{
			addFilterToolbar(sqlAreaSorter, getToolBar());
		}
		else if (tabSelected == TAB_LIBRARY_CACHE)
		{
			addFilterToolbar(libCacheSorter, getToolBar());
		}
		else if (tabSelected == TAB_LIBRARY_CACHE_STATS)
		{
			addFilterToolbar(libCacheStatsSorter, getToolBar());
		}
		else if (tabSelected == TAB_SGA_STATS)
		{
			addFilterToolbar(sgaStatsSorter, getToolBar());
		}

		toolBar.revalidate();
		toolBar.repaint();
	}

	private void buildFilterPanel()
	{
		statementFilter.setPreferredSize(new Dimension(150, 20));
		userFilter.setPreferredSize(new Dimension(150, 20));
		FlowPanel selectionPanel = new FlowPanel();
		selectionPanel.add(statementFilter);
		selectionPanel.add(userFilter);

		filterTopRow.add(new ShortcutButton(EditorResources.getIcon("MENU_REFRESH"), REFRESH_COMMAND, this, Labels.ACTION_REFRESH));
		filterTopRow.add(selectionPanel);

		execFilterField.setPreferredSize(new Dimension(50, 20));
		// The executions field gets a DigitsOnlyDocument so that its text can be parsed as a
		// number in applyFilters.
		execFilterField.setDocument(new DigitsOnlyDocument());

		sqlTextFilterField.setPreferredSize(new Dimension(150, 20));

		FlowPanel textFilterPanel = new FlowPanel();
		textFilterPanel.add(execFilterField);
		textFilterPanel.add(new JLabel("  "));
		textFilterPanel.add(new JLabel(Labels.SQL_TEXT_FILTER_LABEL));
		textFilterPanel.add(sqlTextFilterField);

		filterBottomRow.add(new JLabel(Labels.EXECUTIONS_FILTER_LABEL));
		filterBottomRow.add(textFilterPanel);

		filterPanel.setLayout(new BorderLayout());
		filterPanel.add(filterTopRow, "North");
		filterPanel.add(filterBottomRow, "South");
	}

	/**
	 * Builds the toolbar's buttons fresh and stores them in the fields that setBusy enables and
	 * disables, so setBusy always acts on the buttons currently on the toolbar.
	 */
	private void buildToolBar()
	{
		refreshSpinner.setPreferredSize(new Dimension(50, 20));
		autoRefreshBox.addActionListener(new CheckBoxSyncListener(this));
		refreshSpinner.addChangeListener(new SGAManagerPanelRefreshIntervalListener(this));
		autoRefreshBox.setOpaque(false);

		FlowPanel refreshPanel = new FlowPanel();
		refreshPanel.add(new JLabel(Labels.REFRESH_INTERVAL_LABEL));
		refreshPanel.add(refreshSpinner);
		refreshPanel.add(autoRefreshBox);

		refreshButton = new ShortcutButton(EditorResources.getIcon("MENU_REFRESH"), REFRESH_COMMAND, this, Labels.ACTION_REFRESH);
		reconnectButton = new ShortcutButton(EditorResources.getIcon("MENU_RECONNECT"), RECONNECT_COMMAND, this, Labels.RECONNECT);
		copyHeaderButton = new ShortcutButton(EditorResources.getIcon("MENU_COPY_HEADROW"), COPY_HEADER_ROWCOUNT_COMMAND, this, Labels.COPY_HEADER_ROWCOUNT);
		
		toolBar.add(refreshButton);
		toolBar.add(reconnectButton);
		toolBar.add(copyHeaderButton);
		toolBar.addSeparator();
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_FLUSHSGA"), FLUSH_SGA_COMMAND, this, Labels.FLUSH_SGA));
		toolBar.addSeparator();
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_PINCODE"), PIN_CODE_COMMAND, this, Labels.PIN_CODE));
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_UNPINCODE"), UNPIN_CODE_COMMAND, this, Labels.UNPIN_CODE));
		toolBar.addSeparator();
		toolBar.add(refreshPanel);
		// The size combo panel is nested inside the refresh panel, so it sits after the interval
		// spinner and auto-refresh box.
		refreshPanel.add(createConnectionPanel());
	}

	@Override
	public void onPanelHidden()
	{
		SizeUnit.release(connectionCombo);
	}

	/**
	 * Copies the header and row counts from whichever tab is selected. Any index other than the
	 * four tab constants leaves the table null.
	 */
	public void copyAllHeaderRows()
	{
		DataTablePanel tableSelected = null;

		switch (tabs.getSelectedIndex())
		{
			case TAB_SQL_AREA:
				tableSelected = sqlAreaPane;
				break;
			case TAB_LIBRARY_CACHE:
				tableSelected = libCachePane;
				break;
			case TAB_LIBRARY_CACHE_STATS:
				tableSelected = libCacheStatsPane;
				break;
			case TAB_SGA_STATS:
				tableSelected = sgaStatsPane;
				break;
		}

		TableRenderers.analyzeTableQuery(tableSelected);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		final String command = e.getActionCommand();

		if (command.equals(REFRESH_COMMAND))
		{			
			refreshAll();
		}
		else if (command.equals(RECONNECT_COMMAND))
		{
			reconnect();
		}
		else if (command.equals(COPY_HEADER_ROWCOUNT_COMMAND))
		{
			copyAllHeaderRows();
		}
		else if (command.equals(FLUSH_SGA_COMMAND))
		{
			// The dialog receives the ALTER SYSTEM FLUSH SHARED_POOL statement, and only the SQL
			// area tab is reloaded after the user confirms, because that is the view the flush
			// empties.
			FixedSizeDialog dialog = new FixedSizeDialog(frame, profile, _conn, Labels.FLUSH_SGA, Labels.FLUSH_SGA_CONFIRM, "ALTER SYSTEM FLUSH SHARED_POOL");
			dialog.setVisible(true);

			if (dialog.isOk())
			{
				refreshRow(TAB_SQL_AREA);
			}
		}
		else if (command.equals(PIN_CODE_COMMAND))
		{
			// Pinning needs SYS.DBMS_SHARED_POOL. Without it a warning is shown and no dialog
			// opens.
			if (!ObjectExistenceChecker.checkObjectExists(profile, _conn, profile.getCurrentDatabaseName(_conn), "SYS", "DBMS_SHARED_POOL", "PACKAGE"))
			{
				DialogUtils.showMessageWithTitle(frame, Labels.SHARED_POOL_PACKAGE_MISSING, Labels.PIN_CODE, JOptionPane.WARNING_MESSAGE);
				return;
			}

			String owner = null;
			String objectName = null;
			String objectType = null;
			// The library cache selection is read whichever tab is showing. With no row selected
			// the dialog opens with null owner, name and type for the user to fill in.
			int selectedRow = libCacheTable.getSelectedRow();

			if (selectedRow > -1)
			{
				selectedRow = libCachePane.getActualRowAt(selectedRow);
				LibCacheRecord record = (LibCacheRecord)libCacheModel.getItem(selectedRow);
				owner = record.owner;
				objectName = record.objectName;
				objectType = record._type;
			}

			PinCodeDialog dialog = new PinCodeDialog(frame, profile, _conn, owner, objectName, objectType);
			dialog.setVisible(true);

			if (dialog.isOk())
			{
				refreshRow(TAB_LIBRARY_CACHE);
			}
		}
		else if (command.equals(UNPIN_CODE_COMMAND))
		{
			// Unpinning requires the library cache tab and a selected row. In every other case the
			// warning at the end of this branch is shown instead.
			if (tabs.getSelectedIndex() == TAB_LIBRARY_CACHE)
			{
				int selectedRow = libCacheTable.getSelectedRow();

				if (selectedRow > -1)
				{
					selectedRow = libCachePane.getActualRowAt(selectedRow);
					LibCacheRecord ci = (LibCacheRecord) libCacheModel.getItem(selectedRow);

					if (!ObjectExistenceChecker.checkObjectExists(profile, _conn, profile.getCurrentDatabaseName(_conn), "SYS", "DBMS_SHARED_POOL", "PACKAGE"))
					{
						DialogUtils.showMessageWithTitle(frame, Labels.SHARED_POOL_PACKAGE_MISSING, Labels.UNPIN_CODE, JOptionPane.WARNING_MESSAGE);
						return;
					}

					// Builds an anonymous block around DBMS_SHARED_POOL.UNKEEP with the
					// owner-qualified name and a type flag. For a TRIGGER named APP.TRG1 it
					// produces "DBMS_SHARED_POOL.UNKEEP('APP.TRG1', 'R');" between BEGIN and END.
					StringBuilder sb = new StringBuilder();
					sb.append("BEGIN\n");
					sb.append("\tDBMS_SHARED_POOL.UNKEEP('" + ci.owner + "." + ci.objectName + "', '");

					// Type flags are R for TRIGGER and Q for SEQUENCE; packages, package bodies,
					// procedures, functions and any other type all get P.
					if (ci._type.equals("PACKAGE"))
					{
						sb.append("P");
					}
					else if (ci._type.equals("PACKAGE BODY"))
					{
						sb.append("P");
					}
					else if (ci._type.equals("PROCEDURE"))
					{
						sb.append("P");
					}
					else if (ci._type.equals("FUNCTION"))
					{
						sb.append("P");
					}
					else if (ci._type.equals("TRIGGER"))
					{
						sb.append("R");
					}
					else if (ci._type.equals("SEQUENCE"))
					{
						sb.append("Q");
					}
					else
					{
						sb.append("P");
					}

					sb.append("');\n");
					sb.append("END;");

					// The confirmation dialog is given the block to run. The library cache is
					// reloaded only if the user confirms, and the method returns so the no-row
					// warning is skipped.
					ConnectionPromptDialog cpd = new ConnectionPromptDialog(frame, profile, _conn, Labels.UNPIN_CODE, Labels.UNPIN_CONFIRM + " " + ci.owner + "." + ci.objectName + "?", sb.toString());
					cpd.setVisible(true);

					if (cpd.isOk())
					{
						refreshRow(TAB_LIBRARY_CACHE);
					}
					return;
				}
			}

			DialogUtils.showMessageWithTitle(frame, Labels.NO_ROW_SELECTED, Labels.UNPIN_CODE, JOptionPane.WARNING_MESSAGE);
		}
	}

	@Override
	public String getDisplayName()
	{
		return Labels.SGA_MANAGER_TITLE;
	}

	@Override
	public Icon getIcon()
	{
		return EditorResources.getIcon("TAB_DBA_SGATRACE");
	}

	@Override
	public void refresh()
	{		
	}

	@Override
	public void setProperties(Properties args)
	{
	}

	@Override
	public void requestFocus()
	{
		adjustDivider();
		super.requestFocus();
	}

	/**
	 * Runs on the first requestFocus only: it replaces the fixed 300-pixel divider with a 75
	 * percent split once the pane has a real size. A null split pane (before initComponents)
	 * leaves the flag unset so a later call can still apply it.
	 */
	public void adjustDivider()
	{
		if (!dividerSet && splitPane != null)
		{
			splitPane.setDividerLocation(0.75);
			dividerSet = true;
		}
	}

	/**
	 * This reads the header search state saved by saveState under each table's own key.
	 * ColumnHeaderState's saveProperties restores it and its loadProperties stores it, as
	 * RollbackPanel and Db2InstanceManagerPanel call them.
	 */
	private void restoreState()
	{
		Properties props = SettingsStore.getProperties();
		sqlAreaSearch.saveProperties(props);
		libCacheSearch.saveProperties(props);
		libCacheStatsSearch.saveProperties(props);
		sgaStatsSearch.saveProperties(props);
	}

	/**
	 * Called from queryState before the connection closes. It writes each table's header search
	 * state into the shared properties under the prefix that createTables gave it.
	 */
	private void saveState()
	{
		Properties props = SettingsStore.getProperties();	
		sqlAreaSearch.loadProperties(props);	
		libCacheSearch.loadProperties(props);
		libCacheStatsSearch.loadProperties(props);
		sgaStatsSearch.loadProperties(props);
	}
}
