/*
 * Shows DB2 instance information and configuration parameters in tabs. Each tab is backed by a
 * table model, a DataTablePanel, a quick filter bar and a saved column state. The constructors
 * obtain or attach a connection through the base class and then run init, which builds the tables,
 * restores column state, lays out the toolbar and tabs, and ends with refreshAll. Afterwards the
 * selected tab index drives everything: a change listener rebuilds the toolbar for it, and find,
 * findNext, getSourceTable and the column width code all pick the scroll panel by that index.
 * queryState stores column state and closes the connection on every call.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * Panel with up to four parameter tabs. The database and manager tabs, and their tables, exist
 * only when the profile's version check passes.
 */
public class Db2InstanceManagerPanel
	extends RefreshablePanel
{
	/**
	 * These are tab indexes, so they must match the order in which initComponents adds the tabs.
	 */
	public static final int TAB_INSTANCE = 0;
	public static final int TAB_REGISTRY = 1;
	public static final int TAB_DATABASE = 2;
	public static final int TAB_MANAGER = 3;
	
	/**
	 * These values are passed to DbConfigQueries.getDb2Config as its scope argument. They are not
	 * tab indexes, so they must not be used where a TAB_ constant is expected.
	 */
	public static final int SCOPE_INSTANCE = 0;
	public static final int SCOPE_REGISTRY = 1;
	public static final int SCOPE_DATABASE = 2;
	
	/**
	 * One shared empty array, returned by getItems to every caller.
	 */
	private static TableSpec2[] noItems = new TableSpec2[0];
	
	/**
	 * Action commands carried by the find and find-next toolbar buttons; actionPerformed compares
	 * incoming commands against these same strings.
	 */
	private static final String findCommand = "FIND";
	private static final String findNextCommand = "FIND_NEXT";
	

    /**
     * Each tab owns five members: model, table, scroll panel, filter bar and column state. The
     * models exist from construction, built with null. The other four are set in initTables and
     * stay null until then.
     */
    private Db2SummaryModel summaryModel = new Db2SummaryModel(null);
    private JTable summaryTable = null;
    private DataTablePanel summaryScroll = null;
    private FilterableTableField summaryToolbar = null;
    private ColumnHeaderState summaryState = null;

    private DB2RegParameterTableModel registryModel = new DB2RegParameterTableModel(null);
    private JTable registryTable = null;
    private DataTablePanel registryScroll = null;
    private FilterableTableField registryToolbar = null;
    private ColumnHeaderState registryState = null;
    
    /**
     * Apart from its model, this group and the manager group stay null unless the profile passes
     * the version check in initTables.
     */
    private ParameterTableModel databaseModel = new ParameterTableModel(null);
    private JTable databaseTable = null;
    private DataTablePanel databaseScroll = null;
    private FilterableTableField databaseToolbar = null;
    private ColumnHeaderState databaseState = null;

    private DB2ManagerParameterModel managerModel = new DB2ManagerParameterModel(null);
    private JTable managerTable = null;
    private DataTablePanel managerScroll = null;
    private FilterableTableField managerToolbar = null;
    private ColumnHeaderState managerState = null;


    /**
     * This runs before the constructor body. getToolBar sees a null field, creates the bar and
     * assigns it, so toolBar is never null afterwards.
     */
    private ButtonToolBar toolBar = getToolBar();

    /**
     * The three constructors differ only in how the base class obtains the connection: opened from
     * the profile, attached as given, or shared with the acquired flag. All then run init, which
     * needs the profile and connection already in place.
     */
    public Db2InstanceManagerPanel(ConnectionProfile profile) {
    	openConnection(profile);
        init();
    }

    public Db2InstanceManagerPanel(ConnectionProfile profile, Connection conn) {
    	attach(profile, conn);
        init();
    }
    
    public Db2InstanceManagerPanel(ConnectionProfile profile, Connection conn, boolean acquired) {
    	attachShared(profile, conn, acquired);
        init();
    }

    /**
     * The order matters. Tables and their column states must exist before loadProperties
     * dereferences summaryState and registryState, and before initComponents adds tabs.
     * addTabListeners runs while no tab exists, so its updateToolBar sees index -1 and only clears
     * the bar.
     */
    private void init() {
    	addTabListeners();
        initTables();
        loadProperties();
        initComponents();
        loadProperties();
        refreshAll();
    }
    
	public static TableSpec2[] getItems() {
		return noItems;
	}
	
	/**
	 * Column state is written back and the connection closed on every call. The method returns 1
	 * whatever the parent call decided.
	 */
	public int queryState(boolean file, boolean edit, boolean view) {
		super.queryState(file, edit, view);
		saveProperties();
		closeConnection();
        return CLOSE;
    }
	
    /**
     * Only the instance, registry and database tabs are listed. initColumnWidth skips any tab
     * whose panel was never built, as happens on servers older than version 9.0.
     */
    protected void initColumnWidths() {
  		initColumnWidth(TAB_INSTANCE);
		initColumnWidth(TAB_REGISTRY);
		initColumnWidth(TAB_DATABASE);
	}

	/** Applies the column widths of the tab's table; a tab whose table was not made is skipped. */
	private void initColumnWidth(int idx) {
		DataTablePanel scrollPane = null;
		if (idx == TAB_INSTANCE) scrollPane = summaryScroll;
		else if (idx == TAB_REGISTRY) scrollPane = registryScroll;
		else if (idx == TAB_DATABASE) scrollPane = databaseScroll;
		else if (idx == TAB_MANAGER) scrollPane = managerScroll;
		if (scrollPane != null) scrollPane.applyColumnWidths();
	}
	
	/**
	 * Counts tabs, not table rows: 2, or 4 when the version check passes.
	 */
	public int countRows() {
		return tabs.getTabCount();
	}
	
    /**
     * Each branch times its query, logs under a fixed label, and replaces the model's list. The
     * tab-to-scope pairing is registry with SCOPE_INSTANCE, database with SCOPE_REGISTRY and
     * manager with SCOPE_DATABASE.
     */
    public void loadTab(int idx, boolean runAsynch) {
    	// An index outside 0 to 3 loads nothing. Each branch blocks while its query runs. The
    	// three parameter tabs print the same label, so their log lines cannot be told apart.
    	if (idx == TAB_INSTANCE) {
            PerformanceTimer pt = new PerformanceTimer(verbose);
            pt.start();
            ArrayList items = ServerInfoQueries.getSystemStatistics(profile, _conn);
            pt.stop();
            pt.print("InstanceManager :: ExtractInstance.getInstanceSummary()");
            summaryModel.setList(items);
    	} else if (idx == TAB_REGISTRY) {
            PerformanceTimer pt = new PerformanceTimer(verbose);
            pt.start();
            ArrayList items = DbConfigQueries.getDb2Config(profile, _conn, SCOPE_INSTANCE);
            pt.stop();
            pt.print("InstanceManager :: ExtractServerParameters.getDB2Parameters()");
            registryModel.setList(items);
    	} else if (idx == TAB_DATABASE) {
            PerformanceTimer pt = new PerformanceTimer(verbose);
            pt.start();
            ArrayList items = DbConfigQueries.getDb2Config(profile, _conn, SCOPE_REGISTRY);
            pt.stop();
            pt.print("InstanceManager :: ExtractServerParameters.getDB2Parameters()");
            databaseModel.setList(items);
    	} else if (idx == TAB_MANAGER) {
            PerformanceTimer pt = new PerformanceTimer(verbose);
            pt.start();
            ArrayList items = DbConfigQueries.getDb2Config(profile, _conn, SCOPE_DATABASE);
            pt.stop();
            pt.print("InstanceManager :: ExtractServerParameters.getDB2Parameters()");
            managerModel.setList(items); 
    	}
    }
    
    /**
     * The first updateToolBar runs before the listener exists. Afterwards every change of the tab
     * pane, including the selection made as initComponents adds tabs, reaches updateToolBar
     * through Db2InstanceManagerPanelTabsListener.
     */
    private void addTabListeners() {
    	updateToolBar();
        tabs.addChangeListener(new Db2InstanceManagerPanelTabsListener(this));
    }
    
    final void updateToolBar() {
        int idx = tabs.getSelectedIndex();
    	// The bar is cleared and rebuilt for the selected tab. An index of -1 or one without a tab
    	// leaves it empty.
    	getToolBar().removeAll();
    	if (idx == TAB_INSTANCE) { // Instance
    		addToolBarButtons(false);
    		addFilterToolbar(summaryToolbar, getToolBar());
    	} else if (idx == TAB_REGISTRY) { // Registry Parameter
    		addToolBarButtons(false);
    		addFilterToolbar(registryToolbar, getToolBar());
    	} else if (idx == TAB_DATABASE) { // DB Parameter
    		addToolBarButtons(false);
    		addFilterToolbar(databaseToolbar, getToolBar());
    	} else if (idx == TAB_MANAGER) { // DB Manager
    		addToolBarButtons(false);
    		addFilterToolbar(managerToolbar, getToolBar());
    	}
    	// Components changed after the bar may already be shown, so layout and painting are
    	// refreshed explicitly.
    	toolBar.revalidate();
    	toolBar.repaint();
    }

	private ButtonToolBar getToolBar()
	{
		if (toolBar == null) {
			toolBar = new ButtonToolBar();
		}
		return toolBar;
	}
	
	/**
	 * Appends to the bar without clearing it. Callers that rebuild must call removeAll first to
	 * avoid duplicate buttons.
	 */
	private void addToolBarButtons(boolean showStopButton)
	{
		toolBar.add(getRefreshButton());
		toolBar.add(getReconnectButton());
		toolBar.add(getCopyHeaderButton());
		toolBar.addSeparator();
        // These buttons send findCommand and findNextCommand to this panel, where actionPerformed
        // routes them to find and findNext.
        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_FIND"), findCommand, this, Labels.FIND));
        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_FIND_NEXT"), findNextCommand, this, Labels.FIND_NEXT));
	}
	
    /**
     * Every table is built the same way. A DataTablePanel is made from the model and its column
     * model, the table and filter bar are taken from it, the quick filter is bound, numeric
     * renderers are installed, and a ColumnHeaderState is made under a fixed settings key. If a
     * key changes, column layouts stored under the old key are no longer read.
     */
    protected void initTables() {
    	summaryScroll = DataTablePanel.create(summaryModel, true, summaryModel.getColumnModel());
    	summaryTable = summaryScroll.getMainTable();
    	summaryToolbar = summaryScroll.getModelBundle();
    	bindQuickFilter(summaryTable, summaryToolbar);
    	TableRenderers.installNumericRenderers(summaryScroll);
    	summaryState = new ColumnHeaderState("dbatools.db2.instance.table.summary", summaryScroll);
    	
		registryScroll = DataTablePanel.create(registryModel, true, registryModel.getColumnModel());
		registryTable = registryScroll.getMainTable();
		registryToolbar = registryScroll.getModelBundle();
		bindQuickFilter(registryTable, registryToolbar);
    	TableRenderers.installNumericRenderers(registryScroll);
    	registryState = new ColumnHeaderState("dbatools.db2.instance.table.registryparameter", registryScroll);
    	
    	// The database and manager tables are made only for DB2 LUW 9.0 or later.
    	if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
    		databaseScroll = DataTablePanel.create(databaseModel, true, databaseModel.getColumnModel());
    		databaseTable = databaseScroll.getMainTable();
    		databaseToolbar = databaseScroll.getModelBundle();
    		bindQuickFilter(databaseTable, databaseToolbar);
    		TableRenderers.installNumericRenderers(databaseScroll);
    		databaseState = new ColumnHeaderState("dbatools.db2.instance.table.databaseparameter", databaseScroll);
    	
    		managerScroll = DataTablePanel.create(managerModel, true, managerModel.getColumnModel());
    		managerTable = managerScroll.getMainTable();
    		managerToolbar = managerScroll.getModelBundle();
    		bindQuickFilter(managerTable, managerToolbar);
    		TableRenderers.installNumericRenderers(managerScroll);
    		managerState = new ColumnHeaderState("dbatools.db2.instance.table.databasemanagerparameter", managerScroll);
    	}
    }

    protected void initComponents() {
        // The WHEN_ANCESTOR_OF_FOCUSED_COMPONENT bindings let F5, Ctrl+F and F3 fire while focus
        // is anywhere inside the panel.
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
        getActionMap().put("refresh", new RefreshAllAction(this));
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK, false), "find");
        getActionMap().put("find", new FindAction(this));
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F3"), "findnext");
        getActionMap().put("findnext", new FindNextAction2(this));
    	// These buttons fill the bar before any tab exists. updateToolBar later clears and
    	// rebuilds the bar for the selected tab, adding that tab's filter bar as well.
    	addToolBarButtons(false);
        
        // Tabs are added in the order of the TAB_ constants, which lets the selected index be
        // compared with them directly. On older servers only indexes 0 and 1 exist.
        summaryTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        summaryScroll.getViewport().setBackground(Color.WHITE);
        tabs.addTab(Labels.TAB_GENERAL, EditorResources.getIcon("TAB_GENERAL"), summaryScroll);

        registryTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        registryScroll.getViewport().setBackground(Color.WHITE);
        tabs.addTab(Labels.TAB_REGISTRY_PARAMETERS, EditorResources.getIcon("TAB_CONTROLFILE_PARAM"), registryScroll);
        
    	// databaseTable and managerTable exist only if the version check in initTables passed.
    	// This block dereferences them.
    	if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
            databaseTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            databaseScroll.getViewport().setBackground(Color.WHITE);
            tabs.addTab(Labels.TAB_DATABASE_PARAMETERS, EditorResources.getIcon("TAB_DBA_DB_PARAMETER"), databaseScroll);
            
            managerTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            managerScroll.getViewport().setBackground(Color.WHITE);
            tabs.addTab(Labels.TAB_DATABASE_MANAGER, EditorResources.getIcon("TAB_DBA_DB_MANAGER"), managerScroll);
    	}
        
        setLayout(new BorderLayout());
        add(toolBar, BorderLayout.NORTH);
        add(tabs, BorderLayout.CENTER);
    }

	/**
	 * Runs when actionPerformed sees findCommand. The panel is chosen by the selected tab index,
	 * the same way getSourceTable chooses it.
	 */
	public void find()
	{
		DataTablePanel scrollPane = null;
        int idx = tabs.getSelectedIndex();
        if (idx == TAB_INSTANCE) scrollPane = summaryScroll;
        else if (idx == TAB_REGISTRY) scrollPane = registryScroll;
        else if (idx == TAB_DATABASE) scrollPane = databaseScroll;
        else if (idx == TAB_MANAGER) scrollPane = managerScroll;
		scrollPane.copySelected(frame);
	}

	/**
	 * Counterpart of find for findNextCommand, choosing the panel the same way.
	 */
	public void findNext()
	{
		DataTablePanel scrollPane = null;
        int idx = tabs.getSelectedIndex();
        if (idx == TAB_INSTANCE) scrollPane = summaryScroll;
        else if (idx == TAB_REGISTRY) scrollPane = registryScroll;
        else if (idx == TAB_DATABASE) scrollPane = databaseScroll;
        else if (idx == TAB_MANAGER) scrollPane = managerScroll;
		scrollPane.copyWithHeader(frame);
	}

	public Icon getIcon() {
		return EditorResources.getIcon("TAB_DBA_PARAMETERS");
	}

	public String getDisplayName() {
        return Labels.INSTANCE_MANAGER;
    }

	public void refresh() {
    }

	public void setProperties(Properties props) {
	}

    /**
     * The null checks cover the database and manager states, which exist only when the version
     * check passed.
     */
    private void loadProperties() {
        // SettingsStore supplies the shared Properties object that every column state reads and
        // writes under its own key.
        Properties props = SettingsStore.getProperties();
        summaryState.saveProperties(props);
        registryState.saveProperties(props);
        if (databaseState != null)
        	databaseState.saveProperties(props);
        if (managerState != null)
        	managerState.saveProperties(props);
    }
    
    /**
     * Walks the same four states with the same null checks as loadProperties, but calls
     * loadProperties on each. queryState calls it before closing the connection.
     */
    private void saveProperties() {
        Properties props = SettingsStore.getProperties();
        summaryState.loadProperties(props);
        registryState.loadProperties(props);
        if (databaseState != null)
        	databaseState.loadProperties(props);
        if (managerState != null)
        	managerState.loadProperties(props);
    }

	/**
	 * Returns null when the selected index matches no tab, for example -1 with nothing selected.
	 */
	public DataTablePanel getSourceTable() {
		// On servers older than 9.0 the index never reaches 2 or 3, since only two tabs are added.
		DataTablePanel scrollPane = null;
		switch (tabs.getSelectedIndex()) {
		case TAB_INSTANCE:
			scrollPane = summaryScroll;
			break;
		case TAB_REGISTRY:
			scrollPane = registryScroll;
			break;
		case TAB_DATABASE:
			scrollPane = databaseScroll;
			break;
		case TAB_MANAGER:
			scrollPane = managerScroll;
			break;
		default:
			break;
		}
		return scrollPane;
	}
    
    /**
     * The base class handles the event first. Only the find and find-next commands are handled
     * here.
     */
    public void actionPerformed(ActionEvent ae) {
		super.actionPerformed(ae);
		ae.getActionCommand();
        if (ae.getActionCommand().equals(findCommand)) {
        	find();
        } else if (ae.getActionCommand().equals(findNextCommand)) {
        	findNext();
        }
    }
	
}
