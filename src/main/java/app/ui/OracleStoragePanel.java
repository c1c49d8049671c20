/*
 * Swing panel that shows an Oracle connection's storage in seven tabs: a tree of tablespaces and
 * their files, tablespace and file tables built from that same tree, and tabs for objects,
 * free-space fragmentation, file I/O and object I/O statistics that load only on demand. A tab
 * refresh runs in two steps: selectRow runs the queries into list fields, and focusRow hands those
 * lists to the table models or rebuilds the tree. Tab positions double as row indices, so the
 * TAB_* constants, the addTab order in initComponents and every switch on a tab index must stay
 * aligned. Toolbar and popup commands arrive as strings in actionPerformed and open create, alter,
 * drop or properties dialogs. After a save, the affected tablespace node is reloaded from the
 * database and both flat tables are derived again from the tree.
 */
package app.ui;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.FilterableTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Extends AbstractRendererSetup, from which it inherits tabs, profile, _conn, frame, verbose and
 * refreshRows. It also receives its own toolbar and popup commands as their ActionListener.
 */
public class OracleStoragePanel extends AbstractRendererSetup implements
		ActionListener {

	/**
	 * Tab indices in the order initComponents adds the tabs. selectRow, focusRow, allRowIndices,
	 * isRowEditable, selectedNode, copyCurrentTable and rebuildToolBar all switch on these values.
	 * TAB_DBA_OBJECTSTATS exists as a tab only when the profile is at or above VERSION_9_0_F.
	 */
	public final static int TAB_TREE = 0;
	public final static int TAB_TABLESPACE = 1;
	public final static int TAB_FILE = 2;
	public final static int TAB_DBA_OBJECTS = 3;
	public final static int TAB_DBA_FRAGMENTATION = 4;
	public final static int TAB_DBA_FILESTATS = 5;
	public final static int TAB_DBA_OBJECTSTATS = 6;

    /**
     * defaultTablesFor returns this list for profiles at or below VERSION_8_0_E. It has the same
     * entries as defaultTablesLegacy except v$sql_plan, and the v$ entries carry an empty owner
     * instead of SYS.
     */
    private static TableSpec2[] defaultTablesNew = new TableSpec2[] {
        new TableSpec2(false, "SYS", "DBA_TABLESPACES"),
        new TableSpec2(false, "SYS", "DBA_FREE_SPACE_COALESCED"),
        new TableSpec2(false, "SYS", "DBA_FREE_SPACE"),
        new TableSpec2(false, "SYS", "DBA_DATA_FILES"),
        new TableSpec2(false, "SYS", "DBA_TEMP_FILES"),
        new TableSpec2(false, "SYS", "DBA_SEGMENTS"),
        new TableSpec2(false, "SYS", "DBA_OBJECTS"),
        new TableSpec2(false, "SYS", "FET$"),
        new TableSpec2(false, "SYS", "FILE$"),
        new TableSpec2(false, "SYS", "TS$"),
        new TableSpec2(false, "", "v$filestat"),
        new TableSpec2(false, "", "v$tempfile"),
        new TableSpec2(false, "", "v$tempstat"),
        new TableSpec2(false, "", "v$tablespace"),
        new TableSpec2(false, "", "v$parameter"),
    };

    /**
     * defaultTablesFor returns this list for every other profile. It is defaultTablesNew with one
     * more entry, v$sql_plan, at the end.
     */
    private static TableSpec2[] defaultTablesLegacy = new TableSpec2[] {
        new TableSpec2(false, "SYS", "DBA_TABLESPACES"),
        new TableSpec2(false, "SYS", "DBA_FREE_SPACE_COALESCED"),
        new TableSpec2(false, "SYS", "DBA_FREE_SPACE"),
        new TableSpec2(false, "SYS", "DBA_DATA_FILES"),
        new TableSpec2(false, "SYS", "DBA_TEMP_FILES"),
        new TableSpec2(false, "SYS", "DBA_SEGMENTS"),
        new TableSpec2(false, "SYS", "DBA_OBJECTS"),
        new TableSpec2(false, "SYS", "FET$"),
        new TableSpec2(false, "SYS", "FILE$"),
        new TableSpec2(false, "SYS", "TS$"),
        new TableSpec2(false, "", "v$filestat"),
        new TableSpec2(false, "", "v$tempfile"),
        new TableSpec2(false, "", "v$tempstat"),
        new TableSpec2(false, "", "v$tablespace"),
        new TableSpec2(false, "", "v$parameter"),
        new TableSpec2(false, "", "v$sql_plan"),
    };

	//	Text Labels
	private static final String ALL_SCHEMAS = UiKeys.ALL_SCHEMAS;

	/**
	 * Action command strings shared by the toolbar buttons, the popup items and actionPerformed. A
	 * command that matches none of these constants is ignored.
	 */
	private static final String REFRESH_COMMAND = "REFRESH";
	private static final String RECONNECT_COMMAND = "RECONNECT";
	private static final String COPY_COMMAND = "COPY_ALL_HEADER_ROWCOUNT";
	private static final String EXPAND_COMMAND = "EXPAND_ALL";
	private static final String COLLAPSE_COMMAND = "COLLAPSE_ALL";

	/**
	 * Commands for the tablespace and datafile dialogs. The same string is used whether the
	 * command comes from a popup item or a toolbar button.
	 */
	private static final String CREATE_TABLESPACE_COMMAND = "CREATE_TABLESPACE";
	private static final String ALTER_TABLESPACE_COMMAND = "ALTER_TABLESPACE";
	private static final String DROP_TABLESPACE_COMMAND = "DROP_TABLESPACE";
	private static final String VIEW_TABLESPACE_COMMAND = "VIEW_TABLESPACE";
	private static final String COALESCE_TABLESPACE_COMMAND = "COALESCE_TABLESPACE";
	private static final String CREATE_DATAFILE_COMMAND = "CREATE_DATAFILE";
	private static final String ALTER_DATAFILE_COMMAND = "ALTER_DATAFILE";
	private static final String VIEW_DATAFILE_COMMAND = "VIEW_DATAFILE";

	//	Cell Renderers
	private PercentCellRenderer sizeRenderer = new PercentCellRenderer( 95);
	/**
	 * Both renderers are single shared instances, installed on columns of the tablespace, file and
	 * file-stats tables as well as the tree.
	 */
	private PercentCellRenderer sizeCellRenderer = new PercentCellRenderer( 100);

	//	Default Filter Renderer
	SybaseStorageRoot columnFilter = new SybaseStorageRoot();

	//	Number Format for Display
	private DecimalFormat sizeFormat = new DecimalFormat("00.00");


//	Tree Model
	OraStorageTreeModel treeModel = new OraStorageTreeModel();
	/**
	 * Table model over treeModel, assigned only in the first refreshTree call. Nodes built before
	 * that call receive null for it.
	 */
	ObjectTreeModel objectTreeModel;
	/**
	 * Stays null until the first refreshTree call, which uses that null check to choose between
	 * building the view and updating it.
	 */
	FilterableResultTable treeView;
	ResultScrollPane resultScrollPane;
	/**
	 * Column-header state of the tree view. refreshTree creates it, so loadSettings and
	 * saveSettings check it for null.
	 */
	private TreeTableProperties treeSettings;

	/**
	 * Display model taken from treeFilter in refreshTree. The tree view and its scroll pane are
	 * both built on it.
	 */
	private FilterableTableModel displayModel = null;

	private FilterableTableField treeFilter;

	//	Content Tabs
	private ContentPane treeTab;
	/**
	 * Wrappers that switch a tab body between its loading view and its content, through loadTab
	 * and unloadTab. objectStatsTab stays null when initComponents does not add that tab.
	 */
	private ContentPane tablespaceTab;
	private ContentPane fileTab;
	private ContentPane objectsTab;
	private ContentPane fragmentationTab;
	private ContentPane fileStatsTab;
	private ContentPane objectStatsTab;

	/**
	 * Query results held between selectRow, which fills them, and focusRow, which hands them to
	 * the models. tablespaces also supplies the names in the tablespace combo.
	 */
	private ArrayList tablespaces;
	private ArrayList objectsList;
	private ArrayList fragmentationList;
	private ArrayList fileStatsList;
	private ArrayList objectStatsList;

	// Track which tabs have been loaded
	private boolean objectsLoaded = false;
	/**
	 * Each flag is set the first time selectRow runs the query for its tab. The flags control
	 * later reloads, isRowEditable, and the indices allRowIndices returns.
	 */
	private boolean fragmentationLoaded = false;
	private boolean fileStatsLoaded = false;
	private boolean objectStatsLoaded = false;

	//	Tree tab
	private JPanel treePanel = new JPanel( new BorderLayout());

	//	Partition table
	private StoragePartitionTableModel tablespaceModel = new StoragePartitionTableModel( null);
	private JTable tablespaceTable = null;
	private DataTablePanel tablespaceTableView = null;
	private FilterableTableField tablespaceFilter;

	//	Tablespace tab
	private TablespaceTableModel tablespaceRowModel = new TablespaceTableModel( null);
	/**
	 * This view shows tablespace rows: it wraps tablespaceRowModel, and it is the body of the
	 * tablespace tab and the target of the tablespace popup.
	 */
	private JTable datafileTable = null;
	private DataTablePanel datafileTableView = null;
	private FilterableTableField datafileFilter;
	private ColumnHeaderState tablespaceState;

	//	File tab
	private OraDatafileTableModel datafileModel = new OraDatafileTableModel( null);
	/**
	 * Body of the file tab. Its model, datafileModel, holds the file nodes that collectObjectRows
	 * gathers from the tree.
	 */
	private JTable datafileRowsTable = null;
	private DataTablePanel datafileRowsView = null;
	private FilterableTableField datafileRowsFilter;
	private ColumnHeaderState datafileState;

	//	Objects tab, index view
	private ObjectIndexTableModel objectIndexModel = new ObjectIndexTableModel( null);
	/**
	 * The objects tab has two views, this index view and the table view below. showObjectsPanel
	 * places one of them in objectsPanel, according to filterCombo.
	 */
	private JTable objectIndexTable;
	private DataTablePanel objectIndexView;
	private FilterableTableField objectIndexFilter;
	private ColumnHeaderState objectIndexState;

	//	Objects tab, table view
	private OracleStorageObjectTableModel objectTableModel = new OracleStorageObjectTableModel( null);
	private JTable objectTable;
	private DataTablePanel objectTableView;
	private FilterableTableField objectTableFilter;
	private ColumnHeaderState objectTableState;

	//	Fragmentation tab
	private FragmentationTableModel fragmentationModel = new FragmentationTableModel( null);
	private JTable fragmentationTable = null;
	private DataTablePanel fragmentationView = null;
	private FilterableTableField fragmentationFilter;
	private ColumnHeaderState fragmentationState;

	//	File I/O Statistics tab
	private FileIOStatsTableModel fileStatsModel = new FileIOStatsTableModel( null);
	private JTable fileStatsTable = null;
	private DataTablePanel fileStatsView = null;
	private FilterableTableField fileStatsFilter;
	private ColumnHeaderState fileStatsState;

	//	Object I/O Statistics tab
	private ObjectIOStatsModel objectStatsModel = new ObjectIOStatsModel( null);
	private JTable objectStatsTable = null;
	private DataTablePanel objectStatsView = null;
	private FilterableTableField objectStatsFilter;
	private ColumnHeaderState objectStatsState;

	//	Popup Menus
	WrappingPopupMenu datafilePopup = null;
	/**
	 * initComponents attaches tablespacePopup to the tablespace tab and datafilePopup to the file
	 * tab.
	 */
	WrappingPopupMenu tablespacePopup = null;

	//	ToolBar Components
	private StrictComboBox schemaCombo = new StrictComboBox();
	/**
	 * rebuildToolBar empties and refills this toolbar for the selected tab.
	 */
	private ButtonToolBar toolBar = new ButtonToolBar();
	/**
	 * Created lazily and reused, so setBusy always reaches the buttons currently on the toolbar.
	 */
	private JButton refreshButton = null;
	private JButton reconnectButton = null;
	private JButton copyButton = null;
	/**
	 * Size-unit selector: SizeUnit.fillComboBox fills it, and every reader casts its selection to
	 * SizeUnit. schemaComboBox creates it lazily.
	 */
	StrictComboBox schemaCombo2 = null;
	/**
	 * Object-type filter. It chooses the kind passed to the objects query and which of the two
	 * object views is shown.
	 */
	private StrictComboBox filterCombo = StorageObjectTypes.buildTypeOptions();

	private JPanel objectsPanel;

	/**
	 * True only during the single addItem call in refreshSchemaCombo, and only when a specific
	 * tablespace was selected before the rebuild.
	 */
	boolean updatingSchemas;


	/**
		Constructor receives a connection profile that contains the JDBCDrivers to use for the connection.
		@param  profile ConnectionProfile containing JDBCDrivers
	*/
	public OracleStoragePanel( ConnectionProfile profile) {
        // The flags are passed to the base class unchanged.
        super( false, true);

		// Must come before init: initComponents checks the profile's version, and the first
		// refresh queries through the connection.
		openConnection( profile);

		init();
	}


	/**
		Constructor accepting a ConnectionProfile to use for loading
		JDBCDriver information, and an existing Connection to use for accessing the DBMS.
		@param  profile ConnectionProfile containing JDBCDrivers
		@param  connection Connection to the database.
	*/
	public OracleStoragePanel( ConnectionProfile profile, Connection connection) {
        super( false, true);

		// Reuses the caller's connection instead of opening a new one. init runs afterwards for
		// the same reason as in the first constructor.
		attach( profile, connection);

		init();
	}

	/**
	 * Shared Constructor. Uses the connection that is passed in.
	 *
   * @param profile
   *            an existing profile
   * @param connection
   *            an active connection
   * @param reusable
   *            sharing flag for the connection
   */
	public OracleStoragePanel( ConnectionProfile profile,
			Connection connection, boolean reusable) {

		super(false, true);

		// Attaches the given connection together with the reusable flag, before init builds the
		// UI.
		attachShared(profile, connection, reusable);

		init();
	}


	/**
	 * Order matters here. initToolBars creates the size-unit combo that refreshTree and
	 * loadSizeUnit read; no tab exists yet, so getSelectedIndex is -1 and only the common items
	 * are added. initTables must run before initComponents, because initComponents puts the views
	 * into tabs and attaches popups to them.
	 */
	private void init() {
    // Initialize toolbar, controls, and layout
    initToolBars();
    initTables();
		initComponents();

		// The column states were all created by initTables, and treeSettings by the refreshTree
		// call inside initComponents, so this call finds them all.
		loadSettings();

//	Load saved size unit
	   loadSizeUnit();

		// Item listeners on the tablespace and filter combos are added only at this point. A
		// selection change on those combos earlier in construction fires none of them.
		initListeners();
		// Settings are applied a second time, now with the listeners attached. Right after, the
		// tree, tablespace and file tabs (indices 0, 1 and 2) get their first refresh.
		loadSettings();

//	Load the first three tabs
		refreshRows( new int [] {0, 1, 2});
	}


	/**
	 * Each view is set up the same way: wrap the model in a DataTablePanel, take its main table
	 * and filter field, bind the quick filter, install the numeric renderers, then override chosen
	 * columns. The hard-coded column indices are positions in that model's column model, so they
	 * must be revisited whenever a model's columns change.
	 */
	protected void initTables() {
        tablespaceTableView = DataTablePanel.create(tablespaceModel, true,
            tablespaceModel.getColumnModel());
        tablespaceTable = tablespaceTableView.getMainTable();
        tablespaceFilter = tablespaceTableView.getModelBundle();
        bindQuickFilter( tablespaceTable, tablespaceFilter);
        TableRenderers.installNumericRenderers(tablespaceTableView);

		//	Tablespace tab
        datafileTableView = DataTablePanel.create(tablespaceRowModel, true,
            tablespaceRowModel.getColumnModel());
        datafileTable = datafileTableView.getMainTable();
        datafileFilter = datafileTableView.getModelBundle();
        bindQuickFilter( datafileTable, datafileFilter);
        TableRenderers.installNumericRenderers(datafileTableView);
        // Set after installNumericRenderers, so these per-column renderers are the ones left on
        // columns 7 and 8.
        datafileTable.getColumnModel().getColumn( 7).setCellRenderer( sizeRenderer);
        datafileTable.getColumnModel().getColumn( 8).setCellRenderer( sizeCellRenderer);
        int [] columns = new int [] {5,6,9,10,11,12};
        // The columns listed are given the shared columnFilter renderer through applyRenderer.
        applyRenderer(datafileTable, columns);

		//	File tab
        datafileRowsView = DataTablePanel.create(datafileModel, true,
            datafileModel.getColumnModel());
        datafileRowsTable = datafileRowsView.getMainTable();
        datafileRowsFilter = datafileRowsView.getModelBundle();
        bindQuickFilter( datafileRowsTable, datafileRowsFilter);
        TableRenderers.installNumericRenderers(datafileRowsView);
        datafileRowsTable.getColumnModel().getColumn( 8).setCellRenderer( sizeRenderer);
		columns = new int [] {6,7,10,11};
        applyRenderer(datafileRowsTable, columns);

		//	Objects tab, index view
        objectIndexView = DataTablePanel.create(objectIndexModel, true,
            objectIndexModel.getColumnModel());
        objectIndexTable = objectIndexView.getMainTable();
        objectIndexFilter = objectIndexView.getModelBundle();
        bindQuickFilter( objectIndexTable, objectIndexFilter);
        TableRenderers.installNumericRenderers(objectIndexView);
        columns = new int [] {7};
        applyRenderer(objectIndexTable, columns);

		//	Objects tab, table view
		objectTableView = DataTablePanel.create(objectTableModel, true,
            objectTableModel.getColumnModel());
		objectTable = objectTableView.getMainTable();
		objectTableFilter = objectTableView.getModelBundle();
		bindQuickFilter( objectTable, objectTableFilter);
		TableRenderers.installNumericRenderers(objectTableView);
		columns = new int [] {5,7,6};
		applyRenderer(objectTable, columns);

		//	Fragmentation tab
        fragmentationView = DataTablePanel.create(fragmentationModel, true,
            fragmentationModel.getColumnModel());
        fragmentationTable = fragmentationView.getMainTable();
        fragmentationFilter = fragmentationView.getModelBundle();
        bindQuickFilter( fragmentationTable, fragmentationFilter);
        TableRenderers.installNumericRenderers(fragmentationView);

		//	File I/O Statistics tab
        fileStatsView = DataTablePanel.create(fileStatsModel, true,
            fileStatsModel.getColumnModel());
        fileStatsTable = fileStatsView.getMainTable();
        fileStatsFilter = fileStatsView.getModelBundle();
        bindQuickFilter( fileStatsTable, fileStatsFilter);
        TableRenderers.installNumericRenderers(fileStatsView);
        fileStatsTable.getColumnModel().getColumn( 5).setCellRenderer( sizeCellRenderer);
        fileStatsTable.getColumnModel().getColumn( 8).setCellRenderer( sizeCellRenderer);

        // Object I/O Statistics tab
        objectStatsView = DataTablePanel.create(objectStatsModel, true,
            objectStatsModel.getColumnModel());
        objectStatsTable = objectStatsView.getMainTable();
        objectStatsFilter = objectStatsView.getModelBundle();
        bindQuickFilter( objectStatsTable, objectStatsFilter);
        TableRenderers.installNumericRenderers(objectStatsView);
        columns = new int [] {4};
        applyRenderer(objectStatsTable, columns);

		// Each state gets its own settings key and the view it tracks. tablespaceState follows
		// datafileTableView, the body of the tablespace tab.
		tablespaceState = new ColumnHeaderState("dbatools.oracle.storage.table.tablespace", datafileTableView);
		datafileState = new ColumnHeaderState("dbatools.oracle.storage.table.datafile", datafileRowsView);
		objectIndexState = new ColumnHeaderState("dbatools.oracle.storage.table.objectindex", objectIndexView);
		objectTableState = new ColumnHeaderState("dbatools.oracle.storage.table.objecttable", objectTableView);
		fragmentationState = new ColumnHeaderState("dbatools.oracle.storage.table.fragmentation", fragmentationView);
		fileStatsState = new ColumnHeaderState("dbatools.oracle.storage.table.filestats", fileStatsView);
		objectStatsState = new ColumnHeaderState("dbatools.oracle.storage.table.objectstats", objectStatsView);

		// Only the fragmentation and file-stats states are set to exact matching. Each flag goes
		// to its ColumnHeaderState as it stands.
		tablespaceState.setExactMatch(false);
		datafileState.setExactMatch(false);
		objectIndexState.setExactMatch(false);
		objectTableState.setExactMatch(false);
		fragmentationState.setExactMatch(true);
		fileStatsState.setExactMatch(true);
		objectStatsState.setExactMatch(false);
	}


	//	Apply a cell renderer on a JTable
	private void applyRenderer(JTable table, int [] columns) {
		// Two-argument form that always supplies the shared columnFilter renderer. The
		// three-argument form is inherited.
		applyRenderer( table, columns, columnFilter);
	}


	/**
	 * Decides by version. A profile whose Oracle version is at or below VERSION_8_0_E gets
	 * defaultTablesNew; any profile for which that check is false gets defaultTablesLegacy. The
	 * shared static array is returned itself, so a caller that changes an element changes it for
	 * every panel.
	 */
	public static TableSpec2[] defaultTablesFor(ConnectionProfile profile) {
        if (profile.isOracleVersion( ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_E)) {
            return defaultTablesNew;
        }
        return defaultTablesLegacy;
    }


	/**
		Save Schema Tablespace Display Unit of Measure.
	*/
	final void saveSizeUnit() {
		// Stores the combo's selection under the same key that loadSizeUnit reads. The whole
		// settings store is then persisted.
		SizeUnit.saveSelection( schemaCombo2, "dbatools.oracle.storage.sizebytes");

		SettingsStore.saveProperties();
	}


	/**
		Load Schema Tablespace Unit of Measure from Preferences.
	*/
	private void loadSizeUnit() {
		// Restores the unit stored under that key, passing "MB" as the default.
		SizeUnit.loadSelection( schemaCombo2, "dbatools.oracle.storage.sizebytes", "MB");

	}


	//	Load or unload the content of a tab.
	@Override
	public void onRefreshRow( int row, int mode) {
		// MODE_LOAD switches the tab's ContentPane to its loading view, and MODE_RELOAD switches
		// it back to its content. Any other mode does nothing.
		if ( mode == MODE_LOAD)
			loadTab( row);
		else if ( mode == MODE_RELOAD)
			unloadTab( row);
	}


	private void loadTab( int tab) {
		// Indices outside 0 to 6 change nothing. Case 6 uses objectStatsTab, which exists only
		// when initComponents added the object-stats tab.
		switch ( tab) {
			case 0 :
				treeTab.showLoading();
				break;

			case 1 :
				tablespaceTab.showLoading();
				break;

			case 2 :
				fileTab.showLoading();
				break;

			case 3 :
				objectsTab.showLoading();
				break;

			case 4 :
				fragmentationTab.showLoading();
				break;

			case 5 :
				fileStatsTab.showLoading();
				break;

			case 6 :
				objectStatsTab.showLoading();
				break;
		}
	}


	private void unloadTab( int tab) {
		// Mirrors loadTab, calling showContent on the tab with the same index.
		switch ( tab) {
			case 0 :
				treeTab.showContent();
				break;

			case 1 :
				tablespaceTab.showContent();
				break;

			case 2 :
				fileTab.showContent();
				break;

			case 3 :
				objectsTab.showContent();
				break;

			case 4 :
				fragmentationTab.showContent();
				break;

			case 5 :
				fileStatsTab.showContent();
				break;

			case 6 :
				objectStatsTab.showContent();
				break;
		}
	}


	@Override
	public void onRowsRefreshed() {
		// Repaints the tab pane once a refresh pass is over, so the new contents are drawn.
		tabs.repaint();
	}


	@Override
	public void setBusy( boolean busy) {
		// The base class runs first. While busy, the three toolbar buttons and both object-tab
		// combos are disabled, so no new command or query can be started from them until busy is
		// cleared.
		super.setBusy( busy);

		refreshButton.setEnabled( !busy);
		reconnectButton.setEnabled( !busy);
		copyButton.setEnabled( !busy);
		schemaCombo.setEnabled( !busy);
		filterCombo.setEnabled( !busy);
	}


	/**
		Return true for the tabs that can still be loaded on their own.
	*/
	@Override
	public boolean isRowEditable( int row) {
		// Only the four tabs that load on demand can answer true, and only until selectRow first
		// loads them. The tree, tablespace and file tabs always answer false.
		switch ( row) {
		    case TAB_DBA_OBJECTS:
			return ! objectsLoaded;
		    case TAB_DBA_FRAGMENTATION:
			return ! fragmentationLoaded;
		    case TAB_DBA_FILESTATS:
			return ! fileStatsLoaded;
		    case TAB_DBA_OBJECTSTATS:
		        return ! objectStatsLoaded;
		  default:
			return false;
		}
	}


	/**
		Return the indices of the tabs to load: the first three tabs and
		every other tab that has already been loaded.
	*/
	@Override
	public int[] allRowIndices() {

		// Create array excluding tabs that are not loaded yet
        int tabCount = tabs.getTabCount();
        // Starts from the real tab count and removes one slot for each on-demand tab not yet
        // loaded. The object-stats slot is removed only at VERSION_9_0_F or later, since below
        // that the tab is never added. Example: 7 tabs with only fragmentation loaded gives 7 - 3
        // = 4 slots.
        if (!objectsLoaded)
        	tabCount--;
        if (!fragmentationLoaded)
        	tabCount--;
        if (!fileStatsLoaded)
        	tabCount--;
        if ( profile.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F)) {
            if (!objectStatsLoaded) {
                tabCount--;
            }
        }

        // The array holds exactly the three fixed tabs plus one slot for each loaded tab.
        int [] rowCounts = new int [tabCount];

        // Loaded tabs fill the array from its end downward, leaving slots 0 to 2 free. In the
        // example, rowCounts[3] becomes 4.
        if (objectStatsLoaded)
        	rowCounts[--tabCount] = TAB_DBA_OBJECTSTATS;
        if (fileStatsLoaded)
        	rowCounts[--tabCount] = TAB_DBA_FILESTATS;
        if (fragmentationLoaded)
        	rowCounts[--tabCount] = TAB_DBA_FRAGMENTATION;
        if (objectsLoaded)
        	rowCounts[--tabCount] = TAB_DBA_OBJECTS;

        // Always include tree, tablespace and file
        rowCounts[TAB_FILE] = TAB_FILE;
        // The fixed tabs then take slots 0 to 2. The example yields {0, 1, 2, 4}; with nothing
        // on-demand loaded, the result is {0, 1, 2}.
        rowCounts[TAB_TABLESPACE] = TAB_TABLESPACE;
        rowCounts[TAB_TREE] = TAB_TREE;
        return rowCounts;
	}


	@Override
	public int queryState(boolean ok, boolean valid, boolean closed) {
		// Whatever the three flags say, after the base call it saves the column settings, closes
		// the connection and returns CLOSE. The panel never refuses to close.
		super.queryState(ok, valid, closed);

	//	Save preferences
		saveSettings();
		// Settings are saved before the connection closes.
		closeConnection();

		return CLOSE;
	}


//	Tree Construction Helper Method
	private OraStorageNodeRow buildSchemaNode( TablespaceInfo tablespace) {
		// Builds one tablespace node with one child per file and returns it. Every node is
		// registered in treeModel through addNode, but attaching the returned node to the root is
		// left to the caller. The tablespace is stored as the node's owner, which is how
		// selectedTablespace finds it again.
		ServerOptions sp = new ServerOptions();
		sp._name = tablespace.tableSpaceType;

		//	Add Parent Node
		int rowNum = treeModel.nextId();
		// A parent id of -1 puts tablespace nodes directly under the root. rowNum then becomes the
		// parent id of every file node.
		OraStorageNodeRow row = new OraStorageNodeRow( rowNum, -1, sp, objectTreeModel);

		row.setOwner( tablespace);

		treeModel.addNode( row);

		// When children is null, the node keeps only its name: no summary fields and no amount are
		// set. When children is empty, the summary fields are copied, but size, used, free and
		// amount stay unset.
		if ( tablespace.children != null) {
			Iterator iter = tablespace.children.iterator();

			OraStorageNodeRow node = null;
			ColumnInfo2 info = null;
			ServerOptions rp = null;

			// Copies tablespace attributes onto ServerOptions fields. These pairs are the only
			// mapping between the two classes in this file.
			sp.contents = tablespace.fileCount;
			sp.logging = tablespace.freeSpace;
			sp.setLimit( tablespace.priority);
			sp.status = tablespace.description;
			sp.extentManagement = tablespace.mode;
			sp.initialExtent = tablespace.online;
			sp.minExtents = tablespace.temporary;
			sp.nextExtent = tablespace.readOnly;
			sp.maxExtents = tablespace.encryption;
			sp.pctIncrease = tablespace.compression;

			// Running sums over the files. total and grandTotal both add each file's size
			// converted to bytes, offset adds used bytes and weight adds free bytes. Null used or
			// free values are skipped.
			BigDecimal total = new BigDecimal( 0);
			BigDecimal offset = new BigDecimal( 0);
			BigDecimal weight = new BigDecimal( 0);
			BigDecimal grandTotal = new BigDecimal( 0);

			while ( iter.hasNext()) {
				info = (ColumnInfo2)iter.next();

				rp = new ServerOptions();
				// File nodes get fresh ids and point back to rowNum. The ColumnInfo2 is kept on
				// the node so selectedDatafile can return it.
				node = new OraStorageNodeRow( treeModel.nextId(), rowNum, rp, objectTreeModel);
				node.setFileInfo( info);

				// editDatafile and viewDatafile later rebuild the file's full path as rawFormat +
				// rawValue from these two values.
				rp._name = info.rawValue;
				rp._path = info.rawFormat;
				rp.status = info.javaName;
				rp.contents = tablespace.fileCount;
				rp.logging = tablespace.freeSpace;
				rp.tablespace = tablespace.tableSpaceType;
				rp.autoExtent = info.targetName;

                // length and scale are optional; when either is null its field stays unset.
                if (info.length != null) {
                    rp.increment = info.length.toString();
                }
                if (info.scale != null) {
                    rp.maxSize = info.scale.toString();
                }

				total = total.add( SizeUnit.convert( info.sizeUnit, info.name, SizeUnit.SIZE_BYTES, null));
				if ( info.offset != null) offset = offset.add( info.offset);
				if ( info.weight != null) weight = weight.add( info.weight);
				grandTotal = grandTotal.add( SizeUnit.convert( info.sizeUnit, info.name, SizeUnit.SIZE_BYTES, null));

				// Size is converted from the file's own unit. Used and free are passed in as
				// bytes.
				rp.size = SizeUnit.format( info.sizeUnit, info.name, SizeUnit.SIZE_BYTES, null);
				rp.used = SizeUnit.format( SizeUnit.SIZE_BYTES, info.offset, SizeUnit.SIZE_BYTES, null);
				rp.free = SizeUnit.format( SizeUnit.SIZE_BYTES, info.weight, SizeUnit.SIZE_BYTES, null);

				BigDecimal totalSize = SizeUnit.convert( info.sizeUnit, info.name, SizeUnit.SIZE_BYTES, null);
				BigDecimal usedRatio;

				try {
					// Used fraction = (total - free) / total, truncated to 2 decimals. Example:
					// 1000 bytes with 250 free gives 750 / 1000 = 0.75, so the amount is 75.0;
					// with 333 free, 0.667 truncates to 0.66, giving 66.0.
					usedRatio = totalSize.subtract( info.weight).divide( totalSize, 2, BigDecimal.ROUND_DOWN);
				}
				catch ( Exception ex) {
					// A zero total makes divide throw ArithmeticException, and a null free value
					// makes subtract throw NullPointerException. Either case is printed to stdout
					// and the file's amount becomes 0.
					System.out.println( "Warning: File.OraFreeBytes: " + info.weight);
					System.out.println( "Warning: File.Total: " + totalSize);
					usedRatio = new BigDecimal( "0");
				}

				rp.setAmount( usedRatio.doubleValue() * 100 );

				// Attaches the file to its tablespace node and registers it in treeModel.
				row.add( node);
				treeModel.addNode( node);
			}
			// Totals are shown only when at least one file exists.
			if ( tablespace.children.size() > 0) {
				sp.size = SizeUnit.format( SizeUnit.SIZE_BYTES, total, SizeUnit.SIZE_BYTES, null);
			    sp.used = SizeUnit.format( SizeUnit.SIZE_BYTES, offset, SizeUnit.SIZE_BYTES, null);
			    sp.free = SizeUnit.format( SizeUnit.SIZE_BYTES, weight, SizeUnit.SIZE_BYTES, null);

				// Only a total strictly above zero is divided, at 4 decimals, so the percentage
				// keeps two fractional digits. Example: 2000 bytes total with 500 free gives 1500
				// / 2000 = 0.7500, an amount of 75.0. A zero total skips the division and gives 0.
				if ( grandTotal.compareTo( BigDecimal.ZERO) == 1) {
					sp.setAmount( grandTotal.subtract( weight).divide( grandTotal, 4, BigDecimal.ROUND_DOWN).doubleValue() * 100 );
				} else
					sp.setAmount( 0 );
			}
		}

		return row;
	}


    /**
     * Loads a single tablespace by name, adds its files and builds its node. The node is appended
     * under the root, and the root's children are re-sorted, so the node's final position is known
     * only after the sort.
     */
    private OraStorageNodeRow addSchemaNode(String schemaName) {
        // Load single tablespace matching selected name
        TablespaceInfo info = TablespaceQuery.getTablespace(profile, _conn, schemaName);

        OraStorageNodeRow node = buildSchemaNode(TablespaceQuery.loadContainers(profile, _conn, info));
        OraStorageNodeRow root = treeModel.getDataSource();

        root.getChildren().add(node);
        // Keeps the root's children ordered by OraStorageNodeOwnerComparator. addSchemaToTree
        // relies on this order when it looks up the new row index.
        Collections.sort(root.getChildren(), new OraStorageNodeOwnerComparator(this));
        return node;
    }


	//	Tree Construction Helper Method
	private ArrayList collectObjectRows( ExpandableRow rootNode) {
		// Gathers the file nodes of every tablespace into one list sorted by NodeNameComparator;
		// tablespace nodes are left out. This list is the file tab's content.
		ArrayList rows = new ArrayList();

		for( OraStorageNodeRow row : (List<OraStorageNodeRow>) rootNode.getChildren()) {
			rows.addAll( row.getChildren());
		}

		Collections.sort( rows, new NodeNameComparator( this));

		return rows;
	}


	@Override
	public int countRows() {
		// 7 on VERSION_9_0_F or later, otherwise 6, because the object-stats tab is added only
		// then.
		return tabs.getTabCount();
	}


	@Override
	public void selectRow( int row, boolean loading) {
		// Query step of a tab refresh. Results are only stored in fields here; focusRow puts them
		// on screen.
		PerformanceTimer timer = new PerformanceTimer( verbose);


		switch ( row) {
			case TAB_TREE :
				// The tree is queried only when loading is false.
				if ( loading) break;

				timer.start();
				// Reads all tablespaces, then attaches their files. Each step is timed separately.
				tablespaces = TablespaceQuery.listTablespaces( profile, _conn);
				timer.stop();
				timer.print( "StorageManager :: ExtractTablespace.getTablespaces()");

				//	Add child files to tablespaces
				timer.start();
				tablespaces =  TablespaceQuery.attachContainers( profile, _conn, tablespaces);
				timer.stop();
				timer.print( "StorageManager :: ExtractTablespace.getTablespaceDatafilesByTablespace()");

				break;

			// These two tabs run no query of their own; focusRow derives them from the tree.
			case TAB_TABLESPACE :
			case TAB_FILE :
				break;

			case TAB_DBA_OBJECTS:
				// Gate for the on-demand tabs. The query runs on a first load (loading, not yet
				// loaded) and on a reload of a tab already loaded (not loading, loaded); the other
				// two combinations do nothing. The three tabs below repeat this gate.
				if ((loading == true) && (objectsLoaded == true)) {
					break;
				}

				if ((loading == false) && (objectsLoaded == false)) {
					break;
				}

				// The flag is set before the query, so it stays set even if the query throws.
				objectsLoaded = true;

				// With the all-tablespaces entry selected, selectedSchema returns null, and
				// objectsList is set to null instead of being queried.
				String schema = selectedSchema();
				DbObjectKind kind = StorageObjectTypes.getObjectType( filterCombo);

				if ( schema != null && kind != null) {
					timer.start();
					objectsList = TablespaceQueries.queryByKind( profile, _conn, schema, "", kind);
					timer.stop();
					timer.print( "StorageManager :: ExtractStorage.getObjectsByTablespace()");
				} else {
					objectsList = null;
				}
				break;

			case TAB_DBA_FRAGMENTATION:
				if ((loading == true) && (fragmentationLoaded == true)) {
					break;
				}

				if ((loading == false) && (fragmentationLoaded == false)) {
					break;
				}

				fragmentationLoaded = true;

				timer.start();
				fragmentationList = TablespaceQueries.queryFreeSpace(profile, _conn);
				timer.stop();
				timer.print( "StorageManager :: ExtractStorage.getFragmentation()");
				break;


			case TAB_DBA_FILESTATS:
				if ((loading == true) && (fileStatsLoaded == true)) {
					break;
				}

				if ((loading == false) && (fileStatsLoaded == false)) {
					break;
				}

				fileStatsLoaded = true;

				timer.start();
				fileStatsList = TablespaceQueries.queryFileIo(profile, _conn);
				timer.stop();
				timer.print( "StorageManager :: ExtractStorage.getFileIOStats()");
				break;

			case TAB_DBA_OBJECTSTATS:
				if ((loading == true) && (objectStatsLoaded == true)) {
					break;
				}

				if ((loading == false) && (objectStatsLoaded == false)) {
					break;
				}

				objectStatsLoaded = true;

				// Below VERSION_9_0_F nothing is queried, and objectStatsList keeps its previous
				// value.
				if ( profile.isOracleVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F)) {
					timer.start();
					objectStatsList = TablespaceQueries.queryIoCostObjects(profile, _conn);
					timer.stop();
					timer.print( "StorageManager :: ExtractStorage.getObjectIOStats()");
				}
				break;

			default :
				break;
		}
	}


	@Override
	public void focusRow( int row, boolean loading) {
		// Display step that matches selectRow. The tree is rebuilt only when loading is false; the
		// on-demand tabs hand their lists to the models.
		PerformanceTimer timer = new PerformanceTimer( verbose);

		switch ( row) {
			case TAB_TREE :
				if ( loading) break;

				// Rebuilds the tree from scratch: clears treeModel, installs a fresh root with id
				// -1 and no parent, then adds one node for each tablespace read in selectRow.
				treeModel.clear();
				ServerOptions node = new ServerOptions();
				node._name = UiKeys.ROOT_NAME;
				OraStorageNodeRow root = new OraStorageNodeRow( -1, null, node, objectTreeModel);

				treeModel.addNode( root);
				treeModel.setRoot( root);

				if ( tablespaces != null) {
					Iterator iter = tablespaces.iterator();
					TablespaceInfo info;

					while( iter.hasNext()) {
						info = (TablespaceInfo)iter.next();
						root.add( buildSchemaNode( info));
					}
				}

				// The combo is refilled from the new tablespaces first. The tree view and both
				// flat tables are then refreshed from objectTreeModel's root.
				refreshSchemaCombo();
				refreshTree( treeModel);
				refreshRowsTable();
				refreshObjectsTable();
				break;

			case TAB_TABLESPACE :
			case TAB_FILE :
				break;

			case TAB_DBA_OBJECTS:
				// Both object views get the same list. Which one is visible depends on the filter
				// combo.
				objectIndexModel.setList( objectsList);
				objectTableModel.setList( objectsList);
				break;

			case TAB_DBA_FRAGMENTATION:
				fragmentationModel.setList( fragmentationList);
				break;

			case TAB_DBA_FILESTATS:
				fileStatsModel.setList( fileStatsList);
				break;

			case TAB_DBA_OBJECTSTATS:
				// The object-stats model is filled only at VERSION_9_0_F or later, matching the
				// version check in selectRow.
				if ( profile.isOracleVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F)) {
					objectStatsModel.setList( objectStatsList);
				}
				break;
		}
	}


	//	Refresh the contents of the tablespace ComboBox, keeping the current selection.
	private void refreshSchemaCombo() {
		// The current selection is read before removeAllItems clears the combo; null stands for
		// all tablespaces.
		JComboBox combo = schemaCombo;
		String schemaText = selectedSchema();

		combo.removeAllItems();
		// Reset right after the next addItem, so it reads true only during that call, and only
		// when a specific tablespace was selected before.
		updatingSchemas = (schemaText != null && !schemaText.equals( ALL_SCHEMAS));

		combo.addItem( ALL_SCHEMAS);
		updatingSchemas = false;

		if ( tablespaces != null) {
			// Names are sorted in String natural order, which is case-sensitive, and follow the
			// all-tablespaces entry.
			List items = new ArrayList();

			for ( TablespaceInfo ti : (ArrayList<TablespaceInfo>) tablespaces) {
				items.add( ti.tableSpaceType);
			}

			Collections.sort( items);

			for ( String s : (List<String>) items) {

				combo.addItem( s);
			}
		}

		// Restores the earlier choice by name.
		if ( schemaText != null) {

			combo.setSelectedItem( schemaText);
		}

		// If nothing ends up selected, the first entry is chosen, for example when the earlier
		// tablespace was dropped.
		if ( combo.getSelectedIndex() < 0) {
			combo.setSelectedIndex( 0);
		}
	}


	/**
	 * Returns the name selected in schemaCombo. The all-tablespaces entry maps to null, which
	 * callers read as no specific tablespace.
	 */
	final String selectedSchema() {
		String schemaText = (String)schemaCombo.getSelectedItem();
		if ( schemaText != null && schemaText.equals( ALL_SCHEMAS)) schemaText = null;

		return schemaText;
	}


	final void onSchemaChanged() {
	}


	//	Build the popup menus of the tablespace and datafile tables.
	private void createMenus() {
		// Every item reports to actionPerformed through its command string, so popups and toolbar
		// buttons share one handler.
		tablespacePopup = new WrappingPopupMenu();
		datafilePopup = new WrappingPopupMenu();

		AcceleratedMenuItem newItem = new AcceleratedMenuItem(UiKeys.DATAFILE_NEW,
            EditorResources.getIcon("MENU_SCHEMA_DATAFILE_NEW"), this, CREATE_DATAFILE_COMMAND);
		AcceleratedMenuItem editItem = new AcceleratedMenuItem(UiKeys.DATAFILE_EDIT,
            EditorResources.getIcon("MENU_SCHEMA_DATAFILE_EDIT"), this, ALTER_DATAFILE_COMMAND);
		AcceleratedMenuItem viewItem = new AcceleratedMenuItem(UiKeys.DATAFILE_PROPERTIES,
            EditorResources.getIcon("MENU_SCHEMA_DATAFILE_PROPERTIES"), this, VIEW_DATAFILE_COMMAND);

		datafilePopup.add( newItem);
		datafilePopup.add( editItem);
		datafilePopup.addSeparator();
		datafilePopup.add( viewItem);

		newItem = new AcceleratedMenuItem(UiKeys.TABLESPACE_NEW,
            EditorResources.getIcon("MENU_SCHEMA_TABLESPACE_NEW"), this, CREATE_TABLESPACE_COMMAND);
		editItem = new AcceleratedMenuItem(UiKeys.TABLESPACE_EDIT,
            EditorResources.getIcon("MENU_SCHEMA_TABLESPACE_EDIT"), this, ALTER_TABLESPACE_COMMAND);
		AcceleratedMenuItem dropItem = new AcceleratedMenuItem(UiKeys.TABLESPACE_DROP,
            EditorResources.getIcon("MENU_SCHEMA_TABLESPACE_DROP"), this, DROP_TABLESPACE_COMMAND);
		AcceleratedMenuItem compactItem = new AcceleratedMenuItem(UiKeys.TABLESPACE_COALESCE,
            EditorResources.getIcon("MENU_TABLESPACE_COALESCE"), this, COALESCE_TABLESPACE_COMMAND);
		viewItem = new AcceleratedMenuItem(UiKeys.TABLESPACE_PROPERTIES, EditorResources.getIcon("MENU_SCHEMA_TABLESPACE_PROPERTIES"),
            this, VIEW_TABLESPACE_COMMAND);

		tablespacePopup.add( newItem);
		tablespacePopup.add( editItem);
		tablespacePopup.add( dropItem);
		tablespacePopup.addSeparator();
		tablespacePopup.add( compactItem);
		tablespacePopup.addSeparator();
		tablespacePopup.add( viewItem);


	}


	//	Build the storage tree view, or update it if it already exists.
	void refreshTree(OraStorageTreeModel _treeModel) {
		// The first call builds the tree view, its filter field and its scroll pane, and places
		// them in treePanel. Later calls only point objectTreeModel at the given model, reapply
		// the size unit, refire the data and expand the tree.
		if ( treeView == null) {

			// Makes sure the size-unit combo exists before its selection is read.
			schemaComboBox();
			SizeUnit sizeUnit = (SizeUnit)schemaCombo2.getSelectedItem();
			treePanel.removeAll();

			// objectTreeModel is first assigned here. Nodes built before this line received null
			// for it.
			objectTreeModel = new ColumnRefreshAction(this, _treeModel);

			// With no unit selected, setSizeUnit is not called.
			if ( sizeUnit != null) objectTreeModel.setSizeUnit( sizeUnit);

			treeFilter = ResultScrollPane.createTreeTableModel(objectTreeModel);
			displayModel = treeFilter.getDisplayTableModel();

			treeView = new FilterableResultTable(profile, displayModel, false);
			resultScrollPane = new RowProviderModel(this, displayModel);
			resultScrollPane.setTreeTableModel(treeFilter);
			TableRenderers.installNumericResultRenderers(resultScrollPane);
			// Columns 8 and 9 of the tree get the shared size renderers. Columns 5 to 7 get
			// columnFilter.
			resultScrollPane.setColumnRenderer(8, sizeRenderer);
	        resultScrollPane.setColumnRenderer(9, sizeCellRenderer);
			final int [] columns = new int [] {5,6,7};
	        applyRenderer(resultScrollPane, columns, columnFilter);

			Properties properties = SettingsStore.getProperties();
			// The tree's column state is created here and immediately given the stored properties.
			treeSettings = new TreeTableProperties("dbatools.oracle.storage.table.tree",
	            resultScrollPane, OraStorageNodeRow.COLUMN_NAMES);
			treeSettings.setExactMatch(false);
	        treeSettings.saveProperties(properties);

			//	Create tree editor
			treeView.getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			treeView.getSelectionModel().addListSelectionListener( new OracleStoragePanelTreeViewSelectionListener(this));
			treeView.addMouseListener( new TablePopupListener(this));
			resultScrollPane.getDataTable().addMouseListener(new TablePopupListener(this));

			treeView.expandAll();
			treePanel.add( resultScrollPane, BorderLayout.CENTER);

			tabs.repaint();

			// invokeLater queues the focus request behind events already pending, so it runs after
			// the current setup has finished.
			SwingUtilities.invokeLater( new OracleStoragePanelFocusRequest(this));
		}
		else {
			// Update path: the existing view is kept, and only the source, the unit and the data
			// event change.
			objectTreeModel.setSource( _treeModel);
			objectTreeModel.setSizeUnit( (SizeUnit)schemaCombo2.getSelectedItem());
			objectTreeModel.fireTableDataChanged();
			treeView.expandAll();
		}
	}


	//	Return the node that the current selection represents.
	//	This may be on the tree, the tablespace table or the file table.
	private OraStorageNodeRow selectedNode() {
		// Resolves the selection on whichever of the first three tabs is showing. On any other
		// tab, or with nothing selected, it returns null. Table rows go through getActualRowAt,
		// because sorting or filtering can make view order differ from model order.
		OraStorageNodeRow node = null;
		int viewRow = tabs.getSelectedIndex();
		Object item;

		if ( viewRow == TAB_TREE) {
			TreePath path = treeView.getSelectedPath();
			if ( path != null) {
				item = path.getLastPathComponent();
				if ( item instanceof OraStorageNodeRow) node = (OraStorageNodeRow)item;
			}
		}
		else if ( viewRow == TAB_TABLESPACE) {
			int row = datafileTable.getSelectedRow();
			if ( row > -1) {
				row = datafileTableView.getActualRowAt( row);
				item = tablespaceRowModel.getItem( row);
				if ( item instanceof OraStorageNodeRow) node = (OraStorageNodeRow)item;
			}
		}
		else if ( viewRow == TAB_FILE) {
			int row = datafileRowsTable.getSelectedRow();
			if ( row > -1) {
				row = datafileRowsView.getActualRowAt( row);
				item = datafileModel.getItem( row);
				if ( item instanceof OraStorageNodeRow) node = (OraStorageNodeRow)item;
			}
		}

		return node;
	}


	//	Return true if selected node holds a tablespace
	final boolean isSelectedDatabaseNode() {
		// True for nodes with an owner, meaning tablespace nodes built by buildSchemaNode.
		boolean success = false;
		OraStorageNodeRow row = selectedNode();
		if ( row != null) success = row.hasOwner();

		return success;
	}


	//	Return true if selected node represents a File
	final boolean isSelectedSegmentNode() {
		// True for nodes carrying file information, meaning the children of a tablespace node.
		boolean success = false;
		OraStorageNodeRow row = selectedNode();
		if ( row != null) success = row.hasFile();
		return success;
	}


	//	Return the TablespaceInfo stored with the current OraStorageNodeRow
	private TablespaceInfo selectedTablespace() {
		// A selected file node is replaced by its parent, looked up in treeModel by parentId, so
		// both a tablespace and a file selection yield the tablespace.
		TablespaceInfo tablespace = null;
		OraStorageNodeRow row = selectedNode();

		if ( row != null && row.hasFile()) {
			row = (OraStorageNodeRow) treeModel.get( row.parentId);
		}

		if (row != null) {
			tablespace = row.getOwner();
		}

		return tablespace;
	}


	//	Return the ColumnInfo stored with the current OraStorageNodeRow
	private ColumnInfo2 selectedDatafile() {
		// Only file nodes yield a ColumnInfo2; a tablespace selection gives null.
		ColumnInfo2 segment = null;
		OraStorageNodeRow row = selectedNode();
		if ( row != null && row.hasFile()) segment = row.getFileInfo();
		return segment;
	}


	//	Index Array
	private int [] indexArray( List list) {
		// Returns {0, 1, ..., n-1} for a list of size n. An empty list gives an empty array.
		int [] array = new int[ list.size()];

		for ( int i = 0; i < array.length; i++)
			array[i] = i;

		return array;
	}


	private void addSchemaToTree( String tablespace) {
		// The row index is looked up after addSchemaNode has sorted the root's children, so the
		// insert event uses the sorted position. Example: adding B to [A, C] puts it at index 1.
		OraStorageNodeRow row = addSchemaNode( tablespace);
		int row_index = treeModel.getDataSource().getChildren().indexOf( row);

		List list = row.getChildren();
		Object [] rows = list.toArray( new Object[ list.size()]);
		int [] indices = indexArray( list);


		// The insert event is fired before the row is expanded, so the view knows the row first.
		objectTreeModel.fireTableRowsInserted( row_index, row_index);
		treeView.expandRow( row_index, true);

		// Both flat tables are derived again from the changed tree.
		refreshRowsTable();
		refreshObjectsTable();
		objectTreeModel.refresh();
		objectTreeModel.expandAll();
	}


	private void removeSchemaFromTree( String tablespace) {
		// Reloads a single tablespace: its node is removed from the root and rebuilt from the
		// database by addSchemaToTree. The save paths of the dialogs and coalesce call this
		// method.
		OraStorageNodeRow root = treeModel.getDataSource();
		OraStorageNodeRow tablespaceRow = treeModel.findNodeByName( tablespace);
		int row_index = root.getChildren().indexOf( tablespaceRow);

		// The delete event is fired while the node is still in the list, using the index it held.
		objectTreeModel.fireTableRowsDeleted( row_index, row_index);
		root.getChildren().remove( tablespaceRow);
		addSchemaToTree( tablespace);
		objectTreeModel.refresh();
	}


	//	Load the tablespace nodes into the TablespaceTableModel.
	private void refreshRowsTable() {
		ExpandableRow root = (ExpandableRow) objectTreeModel.getRoot();
		tablespaceRowModel.setList( root.getChildren());
		tablespaceRowModel.fireTableDataChanged();
	}


	private void refreshObjectsTable() {
		ExpandableRow root =(ExpandableRow) objectTreeModel.getRoot();
		datafileModel.setList( collectObjectRows( root));
		datafileModel.fireTableDataChanged();
	}


	//	Delete currently selected node from JTree if executing a DROP TABLESPACE.
	private void deleteSelectedNode() {
		// A selected file stands for its tablespace, so the whole tablespace node is removed.
		OraStorageNodeRow child = selectedNode();
		if ( child != null && child.hasFile()) child = (OraStorageNodeRow) treeModel.get( child.parentId);
		// A TreePath holding only the root returns the root as its last component, so parent is
		// always the root.
		ExpandableRow parent = (ExpandableRow)new TreePath( new Object[] { objectTreeModel.getRoot()}).getLastPathComponent();
		int index = parent.getChildren().indexOf( child);

		// The event is fired with the index before the removal, matching the order used in
		// removeSchemaFromTree.
		objectTreeModel.fireTableRowsDeleted( index, index);
		parent.getChildren().remove( index);
		refreshRowsTable();
		refreshObjectsTable();
		objectTreeModel.refresh();
	}


	//	Create a new DatafileDialog
	private void newDatafile() {
		// With a tablespace selected, it is fetched again by name for the dialog. With nothing
		// selected, the dialog gets null. File info is always null in create mode.
		TablespaceInfo tablespace = selectedTablespace();
		ColumnInfo2 info = null;

		if ( tablespace != null) {
			String item = tablespace.tableSpaceType;

			tablespace = TablespaceQuery.getTablespace(profile, _conn, item);
		}

		DatafileDialog dialog = new DatafileDialog( frame, profile, this._conn,
            tablespace, info, CommonSchemaDialog.MODE_CREATE);

		dialog.setVisible( true);

		// After a save, the tablespace named by the dialog is reloaded, which need not be the one
		// that was selected.
		if ( dialog.hasBeenSaved()) {
			String item = dialog.getTablespace();

			removeSchemaFromTree( item);
		}
	}


	//	Create an DatafileDialog
	private void editDatafile() {
		// Needs a file node selected, because selectedDatafile returns null for a tablespace node.
		// Otherwise a warning is shown.
		TablespaceInfo tablespace = selectedTablespace();
		ColumnInfo2 info = selectedDatafile();

		if ( tablespace == null || info == null) {
			DialogUtils.showMessageWithTitle(frame, UiKeys.MSG_NO_DATAFILE_EDIT,
            UiKeys.DATAFILE_EDIT, JOptionPane.WARNING_MESSAGE);
		} else {
			// The tablespace is fetched again from a template that has only tableSpaceType set.
			TablespaceInfo dacl = new TablespaceInfo();
			dacl.tableSpaceType = tablespace.tableSpaceType;
			dacl = TablespaceQuery.findTablespace(profile, _conn, dacl);

			// The full path is rawFormat + rawValue, the same two values buildSchemaNode stored on
			// the node.
			String pathName = info.rawFormat + info.rawValue;
			info = DatabaseFileQueries.findFile( profile, _conn, dacl, pathName);

			DatafileDialog dialog = new DatafileDialog( frame, profile, this._conn,
            dacl, info, CommonSchemaDialog.MODE_ALTER);

			dialog.setVisible( true);

			// On save, only the edited tablespace is reloaded in the tree.
			if ( dialog.hasBeenSaved()) removeSchemaFromTree( dacl.tableSpaceType);
		}
	}


	//	Create an DatafileDialog
	private void viewDatafile() {
		// Same lookups as editDatafile, but the dialog opens in properties mode and nothing is
		// reloaded afterwards.
		TablespaceInfo tablespace = selectedTablespace();
		ColumnInfo2 info = selectedDatafile();

		if ( tablespace == null || info == null) {
			DialogUtils.showMessageWithTitle(frame, UiKeys.MSG_NO_DATAFILE_VIEW,
            UiKeys.DATAFILE_PROPERTIES, JOptionPane.WARNING_MESSAGE);
		} else {
			TablespaceInfo dacl = new TablespaceInfo();
			dacl.tableSpaceType = tablespace.tableSpaceType;
			dacl = TablespaceQuery.findTablespace(profile, _conn, dacl);
			String pathName = info.rawFormat + info.rawValue;
			info = DatabaseFileQueries.findFile( profile, _conn, dacl, pathName);

			DatafileDialog dialog = new DatafileDialog( frame, profile, this._conn,
            dacl, info, CommonSchemaDialog.MODE_PROPERTIES);

			dialog.setVisible( true);
		}
	}


	//	Create a TablespaceDialog
	private void newTablespace() {
		// Create mode gets no tablespace. On save, the new name is loaded and inserted at its
		// sorted position.
		TablespaceDialog dialog = new TablespaceDialog( frame, profile, _conn, null,
            CommonSchemaDialog.MODE_CREATE);
		dialog.setVisible( true);

	//	If successful add tablespace to tree
		if ( dialog.hasBeenSaved()) {
			String newName = dialog.getNameText();
			this.addSchemaToTree( newName);
		}
	}


	//	Edit a TablespaceDialog
	private void editTablespace() {
		// Accepts a tablespace node or a file node, since selectedTablespace climbs from a file to
		// its parent.
		TablespaceInfo tablespace = selectedTablespace();


		if ( tablespace == null) {
			DialogUtils.showMessageWithTitle(frame, UiKeys.MSG_NO_TABLESPACE_EDIT,
            UiKeys.TABLESPACE_EDIT, JOptionPane.WARNING_MESSAGE);
		} else {
			TablespaceInfo dacl = new TablespaceInfo();
			dacl.tableSpaceType = tablespace.tableSpaceType;
			// The tablespace is found by name, then its files are added, so the dialog has both.
			dacl = TablespaceQuery.findTablespace(profile, _conn, dacl);
			dacl = TablespaceQuery.loadContainers(profile, _conn, dacl);

			TablespaceDialog dialog = new TablespaceDialog( frame, profile, this._conn,
            dacl, CommonSchemaDialog.MODE_ALTER);
			dialog.setVisible( true);

			//	If successful reload the tablespace in the tree
			if ( dialog.hasBeenSaved()) {
				// The name is taken from the fetched object, and that tablespace is reloaded.
				String name = dacl.tableSpaceType;
				removeSchemaFromTree( name);
			}
		}
	}


	//	Drop a Database Tablespace
	private void dropTablespace() {
		// Asks for confirmation, builds the DROP statement through TablespaceSqlBuilder, runs it,
		// and removes the node only if the run succeeds.
		TablespaceInfo tablespace = selectedTablespace();

			if ( tablespace == null) {
				DialogUtils.showMessageWithTitle(frame, UiKeys.MSG_NO_TABLESPACE_DROP,
                UiKeys.TABLESPACE_DROP, JOptionPane.WARNING_MESSAGE);
			} else {
				String name = null;
				boolean query = true;

				// The name shown depends on the DBMS: Oracle uses tableSpaceType, Db2 LUW uses
				// name, and Postgres at VERSION_8_0_D or later uses rawSetting with query set to
				// false. For any other profile, name stays null.
				if (profile.isOracle()) {
                    name = tablespace.tableSpaceType;
                } else if (profile.isDb2Luw()) {
                    name = tablespace.name;
                } else if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D)) {
                    name = tablespace.rawSetting;
                    query = false;
                }

				String msg = Messages.getFormatted( "dbaTools.msgDropTablespace2", "Are you sure you want to DROP the tablespace {0}?", name);
				int reply = DialogUtils.showOptionDialog(frame, msg, UiKeys.TABLESPACE_DROP,
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

				if ( reply == JOptionPane.YES_OPTION) {
					// The first two markers are passed to the builder as opening and closing
					// quotes.
					String [] quotes = SqlStatementUtil.quoteMarkers(profile);

					String openQuote = quotes[0];
					String closeQuote = quotes[1];
					String secondOpenQuote = quotes[2];
					String secondCloseQuote = quotes[3];

					String sql;
					// The newline and tab are joined into one string and passed to the builder.
					char ch1 = '\n';
					char ch2 = '\t';
					boolean literal = true;
					boolean offline = false;

					sql = TablespaceSqlBuilder.dropTablespace( profile, tablespace, String.valueOf( ch1) + String.valueOf( ch2), openQuote, closeQuote, literal, offline);

                    // query is false only on the Postgres branch. It is passed to the runner with
                    // the statement.
                    boolean success = SqlBatchRunner.runStatements(frame, profile, _conn, query, sql);

					// On failure, the tree is left unchanged.
					if ( !success) return;
					deleteSelectedNode();
				}
			}
	}


	//	Coalesce a Database Tablespace
	private void coalesceTablespace() {
		// Needs a tablespace that has a name. The statement double-quotes that name, so it is sent
		// exactly as stored, case included.
		TablespaceInfo tablespace = selectedTablespace();

		if ( tablespace == null || tablespace.tableSpaceType == null) {
			DialogUtils.showMessageWithTitle(frame, UiKeys.MSG_NO_TABLESPACE_COALESCE,
            UiKeys.TABLESPACE_COALESCE, JOptionPane.WARNING_MESSAGE);
		} else {
			// The <HTML> prefix makes a Swing label render the message as HTML.
			String title = "<HTML>";

			title += Messages.getFormatted( "dbaTools.msgConfirmCoalsceTablespace", "Are you sure you want to Coalesce the tablespace {0}?", tablespace.tableSpaceType);

			String sql;
			sql = "ALTER TABLESPACE \"" + tablespace.tableSpaceType + "\" COALESCE";

			// The dialog receives the statement text. The tree is reloaded only when the dialog
			// reports ok.
			EditDialog dlg = new EditDialog( frame, profile, _conn, UiKeys.TABLESPACE_COALESCE,
            title, sql);
            dlg.setVisible( true);

			if ( dlg.isOk()) {
				removeSchemaFromTree( tablespace.tableSpaceType);
			}
		}
	}


	//	View the properties of the selected tablespace
	private void viewTablespace() {
		// Fetches the tablespace and its files the same way editTablespace does, then opens the
		// dialog in properties mode.
		TablespaceInfo tablespace = selectedTablespace();

		if ( tablespace == null) {
			DialogUtils.showMessageWithTitle(frame, UiKeys.MSG_NO_TABLESPACE_VIEW,
            UiKeys.TABLESPACE_PROPERTIES, JOptionPane.WARNING_MESSAGE);
		} else {
			TablespaceInfo dacl = new TablespaceInfo();
			dacl.tableSpaceType = tablespace.tableSpaceType;
			dacl = TablespaceQuery.findTablespace(profile, _conn, dacl);
			dacl = TablespaceQuery.loadContainers(profile, _conn, dacl);
			TablespaceDialog dialog = new TablespaceDialog( frame, profile, this._conn,
            dacl, CommonSchemaDialog.MODE_PROPERTIES);
			dialog.setVisible( true);
		}
	}


	//	Build User Interface and Connect Event Listeners.
	protected void initComponents() {
	//	Key Bindings
		this.getInputMap( WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put( KeyStroke.getKeyStroke( "F5"), "refresh");
		// F5 refreshes, Ctrl+= expands and Ctrl+- collapses. F3 runs ConnectionToolPanelAlternateSizeAction. All of
		// these bindings apply while focus is anywhere inside this panel.
		this.getActionMap().put( "refresh", new RefreshAllAction( this));

		this.getInputMap( WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put( KeyStroke.getKeyStroke( KeyEvent.VK_EQUALS, KeyEvent.CTRL_MASK, false), "expand");
		this.getActionMap().put( "expand", new RunCommandAction( this));

		this.getInputMap( WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put( KeyStroke.getKeyStroke( KeyEvent.VK_MINUS, KeyEvent.CTRL_MASK, false), "collapse");
		this.getActionMap().put( "collapse", new CollapseTreeAction( this));

		this.getInputMap( WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put( KeyStroke.getKeyStroke( "F3"), "alternatesize");
		this.getActionMap().put( "alternatesize", new ConnectionToolPanelAlternateSizeAction( this));

	//	Init Tree
		ServerOptions root = new ServerOptions();
		// The root is built before refreshTree assigns objectTreeModel, so on first construction
		// it receives null for it.
		root._name = UiKeys.ROOT_NAME;
		treeModel.setRoot( new OraStorageNodeRow( -1, null, root, objectTreeModel));
		// Menus must exist before the popups are attached to the table views below.
		createMenus();
		refreshTree( treeModel);

		// Applies the size unit already selected to the table models.
		applySchemaFilter();

	//	Add Popup Menu to Table Views
		datafileTableView.addPopupMenu( tablespacePopup);
		datafileRowsView.addPopupMenu( datafilePopup);

		datafileTableView.getViewport().setBackground( Color.WHITE);
		datafileRowsView.getViewport().setBackground( Color.WHITE);
		objectIndexView.getViewport().setBackground( Color.WHITE);
		objectTableView.getViewport().setBackground( Color.WHITE);
		fragmentationView.getViewport().setBackground( Color.WHITE);
		fileStatsView.getViewport().setBackground( Color.WHITE);
		objectStatsView.getViewport().setBackground( Color.WHITE);

	// Tree tab
		treeTab = new ContentPane( treePanel);
		treeTab.showContent();

		// Tabs are added in the order of the TAB_* constants; moving an addTab call shifts every
		// index-based switch in this class.
		tabs.addTab(UiKeys.TAB_TREE, EditorResources.getIcon("TAB_TREE"), treeTab);

		// Tablespace tab
		tablespaceTab = new ContentPane(datafileTableView);
		tablespaceTab.showContent();

		tabs.addTab(UiKeys.TAB_TABLESPACE, EditorResources.getIcon("TAB_TABLESPACE"), tablespaceTab);

		// File tab
		fileTab = new ContentPane(datafileRowsView);
		fileTab.showContent();

		tabs.addTab(UiKeys.TAB_FILE, EditorResources.getIcon("TAB_FILE"), fileTab);

		// Objects tab
		objectsPanel = new JPanel(new BorderLayout());
		objectsTab = new ContentPane(objectsPanel);
		objectsTab.showContent();

		tabs.addTab(UiKeys.TAB_DBA_OBJECTS, EditorResources.getIcon("TAB_DBA_OBJECTS"), objectsTab);

		// Fragmentation tab
		fragmentationTab = new ContentPane(fragmentationView);
		fragmentationTab.showContent();

		tabs.addTab(UiKeys.TAB_DBA_FRAGMENTATION, EditorResources.getIcon("TAB_DBA_FRAGMENTATION"),
            fragmentationTab);

		// File I/O Stats tab
		fileStatsTab = new ContentPane(fileStatsView);
		fileStatsTab.showContent();

		tabs.addTab(UiKeys.TAB_DBA_FILESTATS, EditorResources.getIcon("TAB_DBA_FILESTATS"),
            fileStatsTab);

		//	Object I/O Stats tab
		if ( profile.isOracleVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F)) {
		    objectStatsTab = new ContentPane(objectStatsView);
		    objectStatsTab.showContent();

			tabs.addTab( UiKeys.TAB_DBA_OBJECTSTATS, EditorResources.getIcon( "TAB_DBA_OBJECTSTATS"),
                objectStatsTab);
		} else {
		    objectStatsState = null;
		}

		this.setLayout( new BorderLayout());

		// Toolbar on top and tabs in the center of a BorderLayout.
		this.add( toolBar, BorderLayout.NORTH);
		this.add( tabs, BorderLayout.CENTER);
	}


	/**
	 * Refresh the rows of the tree, one path at a time. This is a recursive
	 * method that walks the tree below the TreePath that is passed in.
	 *
	 * @param treeModel
	 *            the tree being refreshed.
	 * @param treePath
	 *            current path in the tree.
	 */
	public void refreshPathRows(JTree treeModel, TreePath treePath) {
		// Visits the subtree below the given path depth-first. At every node visited it fires a
		// one-row insert at index 0, refreshes objectTreeModel and expands view row 0, so this
		// work is repeated once per node.
		OraStorageNodeRow currentObj = (OraStorageNodeRow) treePath
				.getLastPathComponent();
		TreePath parentPath = treePath.getParentPath();
		Object rootObject = null;

		if (parentPath != null) {
			rootObject = (Object) parentPath.getPath();
		} else {
			rootObject = (Object) treePath.getPath();
		}

		objectTreeModel.fireTableRowsInserted(0, 0);
		objectTreeModel.refresh();
		treeView.expandRow(0, true);

		if (currentObj.getChildren().size() >= 0) {
			for (OraStorageNodeRow childRow : (List<OraStorageNodeRow>) currentObj
					.getChildren()) {
				refreshPathRows(treeModel, treePath.pathByAddingChild(childRow));
			}

		}

	}

//	Expand/Collapse All Tree Nodes
	public void expandAll( JTree tree, boolean expand) {
		// The JTree model's root must be an OraStorageNodeRow, or the cast throws
		// ClassCastException.
		OraStorageNodeRow root = (OraStorageNodeRow)tree.getModel().getRoot();

		expandAll( tree, new TreePath( (Object)root ), expand);
	}


	private void expandAll( JTree tree, TreePath parent, boolean expand) {
		// Children are handled before their parent, so the deepest paths are expanded or collapsed
		// first. The root path itself is never expanded or collapsed.
		OraStorageNodeRow node = (OraStorageNodeRow)parent.getLastPathComponent();

		if ( node.getChildren().size() >= 0) {
			for ( OraStorageNodeRow child : (List<OraStorageNodeRow>) node.getChildren()) {
				TreePath path = parent.pathByAddingChild( child);
				expandAll( tree, path, expand);
			}
		}

		if ( node != tree.getModel().getRoot()) {
			if ( expand) {
				tree.expandPath( parent);
			}
			else {
				tree.collapsePath( parent);
			}
		}
	}


	//	Expand all nodes in the tree
	@Override
	public void onShow() {
		// Also serves the expand command from the toolbar.
		this.treeView.expandAll();
	}


	//	Collapse all nodes in JTree
	@Override
	public void collapseTree() {
	    // Also serves the collapse command from the toolbar.
	    this.treeView.collapseAll();
	}


	@Override
	public void onPanelHidden() {
		// Releases the size-unit combo through SizeUnit whenever the panel is hidden.
		SizeUnit.release(schemaCombo2);
	}


	//	Select Current Table to Copy to Clipboard
	public void copyCurrentTable() {
		// The tree tab goes through analyzeQuery on its scroll pane. Every other tab passes its
		// DataTablePanel to analyzeTableQuery. On the objects tab, the panel depends on
		// filterCombo and is null when neither type test matches.
		int tabIndex = this.tabs.getSelectedIndex();

		if ( tabIndex == TAB_TREE) {
			TableRenderers.analyzeQuery( resultScrollPane);
		}
		else {
			DataTablePanel table = null;

			switch ( tabIndex) {
				case TAB_TABLESPACE :
					table = datafileTableView;
					break;

				case TAB_FILE :
					table = datafileRowsView;
					break;

				case TAB_DBA_OBJECTS:
					table = currentObjectTable();
					break;

				case TAB_DBA_FRAGMENTATION :
					table = fragmentationView;
					break;

				case TAB_DBA_FILESTATS :
					table = fileStatsView;
					break;

				case TAB_DBA_OBJECTSTATS :
					table = objectStatsView;
			}

			TableRenderers.analyzeTableQuery( table);
		}
	}


	private DataTablePanel currentObjectTable() {
		// Picks the object view by filter type: a table type gives objectTableView, an index type
		// gives objectIndexView, and anything else gives null.
		DataTablePanel scroll = null;

		if ( isTablespaceMode()) {
			scroll = objectTableView;
		}
		else if ( isOwnerMode()) {
			scroll = objectIndexView;
		}

		return scroll;
	}


	/**
		Action Listener for the toolbar and popup menus.
	*/
	@Override
	public void actionPerformed( ActionEvent e) {
		// Compares the command with each constant in turn. A command that matches none of them
		// does nothing.
		String action = e.getActionCommand();

		if ( action.equals( REFRESH_COMMAND)) {
			refreshAll();
		}
		else if ( action.equals( RECONNECT_COMMAND)) {
			promptReconnect();
		}
		else if ( action.equals( COPY_COMMAND)) {
			copyCurrentTable();		//	Select Current Table to Copy
		}
		else if ( action.equals( EXPAND_COMMAND)) {
			this.onShow();
		}
		else if ( action.equals( COLLAPSE_COMMAND)) {
			this.collapseTree();
		}

		else if ( action.equals( CREATE_TABLESPACE_COMMAND)) {
			newTablespace();
		}
		else if ( action.equals( ALTER_TABLESPACE_COMMAND)) {
			editTablespace();
		}
		else if ( action.equals( DROP_TABLESPACE_COMMAND)) {
			dropTablespace();
		}
		else if ( action.equals( VIEW_TABLESPACE_COMMAND)) {
			viewTablespace();
		}
		else if ( action.equals( COALESCE_TABLESPACE_COMMAND)) {
			coalesceTablespace();
		}

		else if ( action.equals( CREATE_DATAFILE_COMMAND)) {
			newDatafile();
		}
		else if ( action.equals( ALTER_DATAFILE_COMMAND)) {
			editDatafile();
		}
		else if ( action.equals( VIEW_DATAFILE_COMMAND)) {
			viewDatafile();
		}
	}


	//	Attach Event Listener
	private void initListeners() {
		// Both listeners receive this panel. schemaCombo and filterCombo are the shared instances
		// shown on the objects tab toolbar.
		schemaCombo.addItemListener( new ColumnToggleListener( this));
		filterCombo.addItemListener( new FilterItemListener( this));
	}


	//	Refresh Button Helper
	//	Buttons and Menu Items call the public ActionPerformed() method above.
	private JButton refreshButtonInstance() {
		// Created once and reused, because rebuildToolBar re-adds the buttons on every rebuild,
		// and setBusy must reach the same instances.
		if ( refreshButton == null) {
				refreshButton = new ShortcutButton(EditorResources.getIcon("MENU_REFRESH"),
                    REFRESH_COMMAND, this, UiKeys.ACTION_REFRESH);
		}

		return refreshButton;
	}

	/**
	 * Lazily created like refreshButton, and reused on every rebuild for the same reason.
	 */
	private JButton reconnectButtonInstance() {
		if ( reconnectButton == null) {
			reconnectButton = new ShortcutButton(EditorResources.getIcon("MENU_RECONNECT"),
                RECONNECT_COMMAND, this, UiKeys.ACTION_RECONNECT);
		}

		return reconnectButton;
	}

	/**
	 * Lazily created, and reused so that setBusy disables the copy button that is on screen.
	 */
	private JButton copyButtonInstance() {
		if ( copyButton == null) {
				copyButton = new ShortcutButton(EditorResources.getIcon("MENU_COPY_HEADROW"),
                    COPY_COMMAND, this, UiKeys.ACTION_COPY);
		}

		return copyButton;
	}


	/**
	 * Apply the selected Unit of Measure to the tablespace, file and object
	 * table models.
	 */
	final void applySchemaFilter() {
		// Reads the unit from schemaCombo2 and passes it, with each model's view, to refresh. Five
		// models get it; the fragmentation and file-stats models are not included.
		SizeUnit unit = (SizeUnit) schemaCombo2.getSelectedItem();

		this.tablespaceRowModel.refresh( unit, datafileTableView);
		this.datafileModel.refresh( unit, datafileRowsView);
		this.objectIndexModel.refresh( unit, objectIndexView);
		this.objectTableModel.refresh( unit, objectTableView);
		this.objectStatsModel.refresh( unit, objectStatsView);
	}


	/**
	 * Return the combo box used as the Unit of Measure selection on the
	 * toolbar.
	 */
	private StrictComboBox schemaComboBox() {
		// Created once, filled with the SizeUnit options, and given its listener. Later calls
		// return the same instance.
		if ( schemaCombo2 == null) {
			schemaCombo2 = new StrictComboBox();
			SizeUnit.fillComboBox( schemaCombo2);
			schemaCombo2.addItemListener( new OracleStoragePanelSizeUnitComboListener(this));
		}
		return schemaCombo2;
	}

	/**
		Create a ButtonToolBar.
	*/
	private void initToolBars() {
		// Builds the toolbar once, then registers OracleStoragePanelTabsListener on the tab pane.
		rebuildToolBar();
		tabs.addChangeListener( new OracleStoragePanelTabsListener(this));
	}


	final void rebuildToolBar() {
		// Clears the toolbar and rebuilds it for the selected tab: common items first, then that
		// tab's buttons and filter field. Example: the tablespace tab gets the common items, the
		// tablespace buttons and datafileFilter, the filter of that tab's table.
		int tab = tabs.getSelectedIndex();

		toolBar.removeAll();
		addCommonToolBarItems();

		if ( tab == TAB_TREE) {
			addTreeMenu();
			this.addFilterToolbar( treeFilter, toolBar);
		}
		else if ( tab == TAB_TABLESPACE) {
			addTablespaceMenu();
			this.addFilterToolbar( datafileFilter, toolBar);
		}
		else if ( tab == TAB_FILE) {
			addDatafileMenu();
			this.addFilterToolbar( datafileRowsFilter, toolBar);
		}
		else if ( tab == TAB_DBA_OBJECTS) {
			this.addFilterToolBar();
			showObjectsToolbar();
		}
		else if ( tab == TAB_DBA_FRAGMENTATION) {
			this.addFilterToolbar( fragmentationFilter, toolBar);
		}
		else if ( tab == TAB_DBA_FILESTATS) {
			this.addFilterToolbar( fileStatsFilter, toolBar);
		}
		else if ( tab == TAB_DBA_OBJECTSTATS) {
			this.addFilterToolbar( objectStatsFilter, toolBar);
		}

		// Components were added and removed after layout, so the toolbar is revalidated and
		// repainted.
		toolBar.revalidate();
		toolBar.repaint();
	}


	//	Add default panel info and menu items
	private ButtonToolBar addCommonToolBarItems() {
		// The same three button instances are added on every rebuild.
		toolBar.add( refreshButtonInstance());
		toolBar.add( reconnectButtonInstance());
		toolBar.add( copyButtonInstance());

		toolBar.addSeparator();

		// A Swing component can have only one parent, so adding the single size-unit combo to a
		// new panel moves it there.
		StrictComboBox combo = schemaComboBox();
		FlowPanel panel = new FlowPanel();
		panel.add( new JLabel( UiKeys.LABEL_SIZE_UNIT));
		panel.add( combo);

		toolBar.add( panel);

		return toolBar;
	}


	//	Add JTree menu items
	private ButtonToolBar addTreeMenu() {
		// The tree tab shows the expand and collapse buttons plus both the tablespace and datafile
		// buttons, since a tree selection can be either kind of node.
		toolBar.addSeparator();

		toolBar.add( new ShortcutButton(EditorResources.getIcon("MENU_TREE_EXPAND"),
            EXPAND_COMMAND, this, UiKeys.ACTION_EXPAND));
		toolBar.add( new ShortcutButton(EditorResources.getIcon("MENU_TREE_COLLAPSE"),
            COLLAPSE_COMMAND, this, UiKeys.ACTION_COLLAPSE));

		addTablespaceMenu();
		addDatafileMenu();

		return toolBar;
	}


	//	Add Tablespace menu items
	private ButtonToolBar addTablespaceMenu() {
		// Tablespace command buttons. They share command strings with the tablespace popup items.
		toolBar.addSeparator();

		toolBar.add( new ShortcutButton( EditorResources.getIcon( "MENU_SCHEMA_TABLESPACE_NEW"),
            CREATE_TABLESPACE_COMMAND, this, UiKeys.TABLESPACE_NEW));
		toolBar.add( new ShortcutButton( EditorResources.getIcon( "MENU_SCHEMA_TABLESPACE_EDIT"),
            ALTER_TABLESPACE_COMMAND, this, UiKeys.TABLESPACE_EDIT));
		toolBar.add( new ShortcutButton( EditorResources.getIcon( "MENU_SCHEMA_TABLESPACE_DROP"),
            DROP_TABLESPACE_COMMAND, this, UiKeys.TABLESPACE_DROP));
		toolBar.add( new ShortcutButton(EditorResources.getIcon( "MENU_SCHEMA_TABLESPACE_PROPERTIES"),
            VIEW_TABLESPACE_COMMAND, this, UiKeys.TABLESPACE_PROPERTIES));
		toolBar.add( new ShortcutButton( EditorResources.getIcon( "MENU_TABLESPACE_COALESCE"),
            COALESCE_TABLESPACE_COMMAND, this, UiKeys.TABLESPACE_COALESCE));

		return toolBar;
	}


	//	Add Datafile menu items
	private ButtonToolBar addDatafileMenu() {
		// Datafile command buttons. They share command strings with the datafile popup items.
		toolBar.addSeparator();

		toolBar.add( new ShortcutButton( EditorResources.getIcon( "MENU_SCHEMA_DATAFILE_NEW"),
            CREATE_DATAFILE_COMMAND, this, UiKeys.DATAFILE_NEW));
		toolBar.add( new ShortcutButton( EditorResources.getIcon( "MENU_SCHEMA_DATAFILE_EDIT"),
            ALTER_DATAFILE_COMMAND, this, UiKeys.DATAFILE_EDIT));
		toolBar.add( new ShortcutButton( EditorResources.getIcon( "MENU_SCHEMA_DATAFILE_PROPERTIES"),
            VIEW_DATAFILE_COMMAND, this, UiKeys.DATAFILE_PROPERTIES));

		return toolBar;
	}


	/**
		Add Schema and Filter Combo items to ToolBar.
	*/
	private ButtonToolBar addFilterToolBar() {
		// Puts the shared schemaCombo and filterCombo instances on the toolbar with their labels.
		// Only the objects tab does this.
		toolBar.addSeparator();

		FlowPanel combo_panel = new FlowPanel();

		combo_panel.add( new JLabel( UiKeys.LABEL_SCHEMA));
		combo_panel.add( schemaCombo);
		combo_panel.add( new JLabel( UiKeys.LABEL_FILTER));
		combo_panel.add( filterCombo);

		toolBar.add( combo_panel);

		return toolBar;
	}


	//	Properties
	@Override
	public String getTitle() {
		return UiKeys.TITLE;
	}

	@Override
	public String getDisplayName() {
		// The tab name is the same text as the title.
		return getTitle();
	}

	@Override
	public Icon getIcon() {
		return EditorResources.getIcon( "TAB_DBA_STORAGE");
	}

	@Override
	public void refresh() {
	}

	@Override
	public void setProperties( Properties properties) {
	}

	/**
	 * Passes the shared settings Properties to each column state's saveProperties. The tree state
	 * is skipped while it is null, and the object-stats state is skipped when initComponents
	 * nulled it.
	 */
	private void loadSettings() {
		Properties properties = SettingsStore.getProperties();

		if ( treeSettings != null) treeSettings.saveProperties(properties);
		tablespaceState.saveProperties( properties);
		datafileState.saveProperties( properties);
		objectIndexState.saveProperties( properties);
		objectTableState.saveProperties( properties);
		fragmentationState.saveProperties( properties);
		fileStatsState.saveProperties( properties);
		if (objectStatsState != null) {
			objectStatsState.saveProperties(properties);
		}
	}

	private void saveSettings() {
		// Counterpart of loadSettings that calls each state's loadProperties. queryState calls it
		// before the connection closes.
		Properties properties = SettingsStore.getProperties();

		if ( treeSettings != null) treeSettings.loadProperties(properties);
		tablespaceState.loadProperties( properties);
		datafileState.loadProperties( properties);
		objectIndexState.loadProperties( properties);
		objectTableState.loadProperties( properties);
		fragmentationState.loadProperties( properties);
		fileStatsState.loadProperties( properties);
		if (objectStatsState != null) {
			objectStatsState.loadProperties(properties);
		}
	}


	private boolean isTablespaceMode() {
		// True when filterCombo selects a table type. In that case the objects tab shows
		// objectTableView.
		return StorageObjectTypes.isTableType( filterCombo);
	}


	private boolean isOwnerMode() {
		// True when filterCombo selects an index type. In that case the objects tab shows
		// objectIndexView.
		return StorageObjectTypes.isIndexType( filterCombo);
	}


	private void showObjectsToolbar() {
		// Index type is checked before table type. When neither matches, a null filter is passed
		// to addFilterToolbar.
		FilterableTableField filter = null;

		if ( isOwnerMode()) {
			filter = objectIndexFilter;
		}
		else if ( isTablespaceMode()) {
			filter = objectTableFilter;
		}

		this.addFilterToolbar( filter, toolBar);
	}


	private void showObjectsPanel() {
		// Swaps the objects tab body for the view that matches the filter. Adding without a
		// constraint places it in the BorderLayout center, and revalidate and repaint make the
		// swap visible.
		objectsPanel.removeAll();

		if ( isOwnerMode()) {
			objectsPanel.add( objectIndexView);
		}
		else if ( isTablespaceMode()) {
			objectsPanel.add( objectTableView);
		}
		objectsPanel.revalidate();
		objectsPanel.repaint();
	}


	final void refreshObjectsView() {
		// Toolbar first, then panel; both read filterCombo, so they show the same mode.
		rebuildToolBar();
		showObjectsPanel();
	}
}
