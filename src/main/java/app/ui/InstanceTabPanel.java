/*
 * A two-tab panel over one database connection: tab 0 lists server statistics and tab 1 lists
 * server configuration parameters, each in its own filterable DataTablePanel. The constructors
 * obtain the connection and then run init, which wires the tab-change listener, builds both
 * tables, applies column header state, lays out the toolbar and tabs, and refreshes. Data is
 * fetched per tab in focusRow, and the toolbar is rebuilt for the selected tab in updateToolBar.
 * Toolbar buttons and popup items come back through actionPerformed as command strings. Closing
 * saves column state and closes the connection.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class InstanceTabPanel extends RefreshablePanel
{
    /** Summary tab. */
    public static final int TAB_SUMMARY = 0;
    /** Parameters tab. */
    public static final int TAB_PARAMETERS = 1;

    /**
     * A shared empty array returned by getItems; nothing here adds to it.
     */
    private static TableSpec2[] items = new TableSpec2[0];
    private static final String FIND_COMMAND = "FIND"; //$NON-NLS-1$
    private static final String FIND_NEXT_COMMAND = "FIND_NEXT"; //$NON-NLS-1$
    private static final String EDIT_PARAM_COMMAND = "EDIT_PARAM"; //$NON-NLS-1$

    private SummaryTableModel instanceModel = new SummaryTableModel(null);
    private JTable summaryTable = null;
    private DataTablePanel summaryPane = null;
    private FilterableTableField summaryMenu = null;
    private ColumnHeaderState summaryProps = null;

    private ConfigurationTableModel parameterModel = new ConfigurationTableModel(
            null);
    private JTable parameterTable = null;
    private DataTablePanel parameterPane = null;
    private FilterableTableField parameterMenu = null;
    private ColumnHeaderState parameterProps = null;

    /**
     * Created at construction; getToolBar makes a new one only if this is null.
     */
    private ButtonToolBar toolBar = new ButtonToolBar();

    public InstanceTabPanel(ConnectionProfile connectionProfile)
    {
        openConnection(connectionProfile);
        init();
    }

    public InstanceTabPanel(ConnectionProfile connectionProfile,
            Connection conn)
    {
        attach(connectionProfile, conn);
        init();
    }

    /**
     * Attaches a shared connection; the flag goes to attachShared unchanged.
     */
    public InstanceTabPanel(ConnectionProfile connectionProfile,
            Connection connection, boolean b)
    {
        attachShared(connectionProfile, connection, b);
        init();
    }

    /**
     * The order matters: the tables must exist before header state is applied and before
     * initComponents uses summaryTable and parameterTable. refreshAll runs last so that data lands
     * in tables that are already built.
     */
    private void init()
    {
        setupTabs();
        createTables();
        loadProperties();
        initComponents();
        loadProperties();

        refreshAll();
    }

    public static TableSpec2[] getItems()
    {
        return items;
    }

    /**
     * Always answers CLOSE after saving column state and closing the connection, whatever the
     * superclass call did.
     */
    @Override
    public int queryState(boolean windowControlled, boolean printClosing,
            boolean useResultWindow)
    {
        super.queryState(windowControlled, printClosing,
                useResultWindow);
        saveProperties();
        closeConnection();
        return CLOSE;
    }

    protected void refreshTabs()
    {
        // Both tabs are refreshed by index, so TAB_SUMMARY and TAB_PARAMETERS must match the order
        // in which initComponents adds the tabs.
        refreshRow(TAB_SUMMARY);
        refreshRow(TAB_PARAMETERS);
    }

    /**
     * Each tab counts as one row, so this is the tab count, two once initComponents has run.
     */
    @Override
    public int countRows()
    {
        return tabs.getTabCount();
    }

    /**
     * Loads one tab's data: index 0 queries server statistics and index 1 queries server
     * configuration, each timed by a PerformanceTimer built with the verbose flag. Any other index
     * does nothing, and source is not used.
     */
    @Override
    public void focusRow(int index, boolean source)
    {
        ArrayList list;
        PerformanceTimer timing;
        if (index == TAB_SUMMARY)
        {
            timing = new PerformanceTimer(this.verbose);
            timing.start();
            list = ServerInfoQueries.getSystemStatistics(profile, this._conn);
            timing.stop();
            timing.print("InstanceManager :: ExtractInstance.getInstanceSummary()"); //$NON-NLS-1$

            this.instanceModel.setList(list);
        }
        else if (index == TAB_PARAMETERS)
        {
            timing = new PerformanceTimer(this.verbose);
            timing.start();
            list = DbConfigQueries.getServerConfig(profile, this._conn);
            timing.stop();
            timing.print("InstanceManager :: ExtractServerParameters.getSystemParameters()"); //$NON-NLS-1$

            this.parameterModel.setList(list);
        }
    }

    /**
     * Both tables are built the same way: a pane from the model and its column model, a quick
     * filter bound to the table, numeric renderers, and a ColumnHeaderState under its own fixed
     * property prefix.
     */
    protected void createTables()
    {
        this.summaryPane = DataTablePanel.create(this.instanceModel, true,
                this.instanceModel.getColumnModel());
        this.summaryTable = this.summaryPane.getMainTable();
        this.summaryMenu = this.summaryPane.getModelBundle();
        bindQuickFilter(this.summaryTable, this.summaryMenu);
        TableRenderers.installNumericRenderers(this.summaryPane);
        this.summaryProps = new ColumnHeaderState(
                "dbatools.sybase.instance.table.summary", this.summaryPane); //$NON-NLS-1$

        this.parameterPane = DataTablePanel.create(this.parameterModel, true,
                this.parameterModel.getColumnModel());
        this.parameterTable = this.parameterPane.getMainTable();
        this.parameterMenu = this.parameterPane.getModelBundle();
        bindQuickFilter(this.parameterTable, this.parameterMenu);
        TableRenderers.installNumericRenderers(this.parameterPane);
        this.parameterProps = new ColumnHeaderState(
                "dbatools.sybase.instance.table.parameter", this.parameterPane); //$NON-NLS-1$
    }

    protected void initComponents()
    {
        // F5, Ctrl+F and F3 are bound while focus is anywhere inside this panel, to the refresh,
        // find and find-next actions.
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), //$NON-NLS-1$
                "refresh"); //$NON-NLS-1$
        getActionMap().put("refresh", new RefreshAllAction(this)); //$NON-NLS-1$

        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F, InputEvent.CTRL_MASK, false), "find"); //$NON-NLS-1$
        getActionMap().put("find", new FindAction(this)); //$NON-NLS-1$

        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F3"), //$NON-NLS-1$
                "findnext"); //$NON-NLS-1$
        getActionMap().put("findnext", new FindNextAction2(this)); //$NON-NLS-1$

        // Fills the toolbar with the summary button set, which has no edit button.
        buildToolBar(false);

        this.summaryTable.getSelectionModel().setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        this.summaryPane.getViewport().setBackground(Color.WHITE);
        // Summary must be added first and parameters second so that the tab indices match
        // TAB_SUMMARY and TAB_PARAMETERS.
        tabs.addTab(UiStrings.GENERAL_TAB, EditorResources.getIcon("TAB_GENERAL"), //$NON-NLS-1$
                this.summaryPane);

        // The parameters table's popup menu sends the same EDIT_PARAM command as the toolbar edit
        // button.
        WrappingPopupMenu popupMenu = new WrappingPopupMenu();
        popupMenu
                .add(new AcceleratedMenuItem(UiStrings.EDIT_PARAMETER, EditorResources
                        .getIcon("MENU_EDIT_PARAMETER"), this, EDIT_PARAM_COMMAND)); //$NON-NLS-1$
        this.parameterTable.getSelectionModel().setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        this.parameterPane.getViewport().setBackground(Color.WHITE);
        this.parameterPane.addPopupMenu(popupMenu);
        tabs.addTab(UiStrings.PARAMETERS_TAB, EditorResources
                .getIcon("TAB_CONTROLFILE_PARAM"), this.parameterPane); //$NON-NLS-1$

        setLayout(new BorderLayout());
        add(this.toolBar, BorderLayout.NORTH);
        add(tabs, BorderLayout.CENTER);

    }

    private ButtonToolBar getToolBar()
    {
        if (this.toolBar == null)
        {
            this.toolBar = new ButtonToolBar();
        }
        return this.toolBar;
    }

    private void setupTabs()
    {

        updateToolBar();
        tabs.addChangeListener(new ChangeRefreshListener(this));
    }

    /**
     * Rebuilds the toolbar for the selected tab: summary gets the base buttons, and parameters
     * also gets the edit button, each followed by its own table's filter controls. An index that
     * matches neither tab leaves the toolbar empty, and revalidate and repaint show the change.
     */
    final void updateToolBar()
    {
        int tab = tabs.getSelectedIndex();
        getToolBar().removeAll();

        if (tab == TAB_SUMMARY)
        {
            buildToolBar(false);
            addFilterToolbar(this.summaryMenu, getToolBar());
        }
        else if (tab == TAB_PARAMETERS)
        {
            buildToolBar(true);
            addFilterToolbar(this.parameterMenu, getToolBar());
        }

        this.toolBar.revalidate();
        this.toolBar.repaint();
    }

    /**
     * Appends refresh, reconnect, copy-header, a separator, find and find-next, plus
     * edit-parameter when editable is true. It only appends, which is why updateToolBar clears the
     * toolbar before calling it.
     */
    private void buildToolBar(boolean editable)
    {
        this.toolBar.add(getRefreshButton());
        this.toolBar.add(getReconnectButton());
        this.toolBar.add(getCopyHeaderButton());
        this.toolBar.addSeparator();
        this.toolBar.add(new ShortcutButton(EditorResources
                .getIcon("MENU_FIND"), FIND_COMMAND, //$NON-NLS-1$
                this, UiStrings.FIND));
        this.toolBar.add(new ShortcutButton(EditorResources
                .getIcon("MENU_FIND_NEXT"), FIND_NEXT_COMMAND, //$NON-NLS-1$
                this, UiStrings.FIND_NEXT));
        if (editable)
        {
            this.toolBar.add(new ShortcutButton(EditorResources
                    .getIcon("MENU_EDIT_PARAMETER"), EDIT_PARAM_COMMAND, //$NON-NLS-1$
                    this, UiStrings.EDIT_PARAMETER));
        }
    }

    @Override
    public void find()
    {
        DataTablePanel source = null;
        int tab = tabs.getSelectedIndex();

        if (tab == TAB_SUMMARY)
        {
            source = this.summaryPane;
        }
        else if (tab == TAB_PARAMETERS)
        {
            source = this.parameterPane;
        }

        source.copySelected(this.frame);
    }

    @Override
    public void findNext()
    {
        DataTablePanel source = null;
        int tab = tabs.getSelectedIndex();

        if (tab == TAB_SUMMARY)
        {
            source = this.summaryPane;
        }
        else if (tab == TAB_PARAMETERS)
        {
            source = this.parameterPane;
        }

        source.copyWithHeader(this.frame);
    }

    /**
     * Returns the pane of the selected tab, or null when the index is neither tab.
     */
    @Override
    public DataTablePanel getSourceTable()
    {
        DataTablePanel source = null;
        int tab = tabs.getSelectedIndex();

        switch (tab)
        {
        case TAB_SUMMARY:
            source = this.summaryPane;
            break;
        case TAB_PARAMETERS:
            source = this.parameterPane;
            break;
        }

        return source;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        // The superclass sees the event first; commands other than these three pass through with
        // no further action.
        super.actionPerformed(evt);
        String command = evt.getActionCommand();

        if (evt.getActionCommand().equals(FIND_COMMAND))
        {
            find();
        }
        else if (evt.getActionCommand().equals(FIND_NEXT_COMMAND))
        {
            findNext();
        }
        else if (evt.getActionCommand().equals(EDIT_PARAM_COMMAND))
        {
            ConfigRow param = null;
            int tab = tabs.getSelectedIndex();

            if (tab == TAB_SUMMARY)
            {
                // do nothing
            }
            else if (tab == TAB_PARAMETERS)
            {
                // getSelectedRow gives a view index, or -1 when nothing is selected, in which case
                // nothing happens.
                int row = this.parameterTable.getSelectedRow();

                if (row > -1)
                {
                    // The view may be sorted or filtered, so the view row is mapped to its model
                    // row before the ConfigRow is fetched; for example, after sorting, view row 0
                    // may be model row 41.
                    row = this.parameterPane.getActualRowAt(row);
                    param = (ConfigRow) this.parameterModel.getItem(row);

                    if (param != null)
                    {
                        ParameterEditDialog dlg = new ParameterEditDialog(
                                this.frame, this.profile, this._conn, param);
                        dlg.setVisible(true);

                        // Only an accepted edit reloads the parameters tab.
                        if (dlg.isOk())
                        {
                            refreshRow(TAB_PARAMETERS);
                        }
                    }
                }
            }

        }
    }

    @Override
    public String getDisplayName()
    {
        return UiStrings.INSTANCE_TITLE;
    }

    @Override
    public Icon getIcon()
    {
        return EditorResources.getIcon("TAB_DBA_PARAMETERS"); //$NON-NLS-1$
    }

    @Override
    public void refresh()
    {

    }

    @Override
    public void setProperties(Properties p)
    {

    }

    private void loadProperties()
    {
        Properties properties = SettingsStore.getProperties();
        this.summaryProps.saveProperties(properties);
        this.parameterProps.saveProperties(properties);
    }

    /**
     * Called from queryState before the connection is closed; it gives both header states the
     * shared SettingsStore properties.
     */
    private void saveProperties()
    {
        Properties properties = SettingsStore.getProperties();
        this.summaryProps.loadProperties(properties);
        this.parameterProps.loadProperties(properties);
    }
}
