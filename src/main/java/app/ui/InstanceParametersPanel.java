/*
 * A tabbed panel showing server instance data: variables, status, character sets, collations and,
 * when the server is newer than MySQL 5.0, plugins. Each tab is a DataTablePanel with a quick
 * filter and a ColumnHeaderState that keeps column layout under its own settings key. A
 * constructor first sets up the connection and then runs init. On each tab change refreshTab
 * rebuilds the toolbar, and focusRow loads one tab's data. A Global/Session scope combo feeds the
 * variables and status queries, and its choice is kept in settings. queryState stores the header
 * state and closes the connection.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class InstanceParametersPanel extends RefreshablePanel
                                     implements ActionListener
{
    /**
     * These indices match the order in which initComponents adds the tabs. Index 4 exists only
     * when the plugin tab was added.
     */
    public static final int TAB_VERSION = 0;
    public static final int TAB_STATUS = 1;
    public static final int TAB_CHARSET = 2;
    public static final int TAB_COLLATION = 3;
    public static final int TAB_PLUGIN = 4;

    /**
     * Starts empty and is not reassigned in this class, so getParameterTypes returns this empty
     * array.
     */
    private static TableSpec2[] parameterTypes = new TableSpec2[0];

    /**
     * Action commands sent by the toolbar buttons and dispatched in actionPerformed.
     */
    private static final String EDIT_PARAM_COMMAND = "EDIT_PARAM";
	private static final String FIND_COMMAND = "FIND";
	private static final String FIND_NEXT_COMMAND = "FIND_NEXT";

    /**
     * Each model starts with a null list and is filled through setList when its tab is loaded.
     */
    private VariableTableModel versionModel = new VariableTableModel( null );
    private JTable versionTable = null;
    private DataTablePanel versionScrollPane = null;
    private app.ui.FilterableTableField versionSearch = null;
    private ColumnHeaderState versionHelper = null;

    private VariableTableModel statusModel = new VariableTableModel( null );
    private JTable statusTable = null;
    private DataTablePanel statusScrollPane = null;
    private app.ui.FilterableTableField statusSearch = null;
    private ColumnHeaderState statusHelper = null;

    private CharsetTableModel charsetModel = new CharsetTableModel( null );
    private JTable charsetTable = null;
    private DataTablePanel charsetScrollPane = null;
    private app.ui.FilterableTableField charsetSearch = null;
    private ColumnHeaderState charsetHelper = null;

    private CollationTableModel collationModel = new CollationTableModel( null );
    private JTable collationTable = null;
    private DataTablePanel collationScrollPane = null;
    private app.ui.FilterableTableField collationSearch = null;
    private ColumnHeaderState collationHelper = null;

    /**
     * The plugin table, pane, filter and helper stay null unless the server is newer than 5.0.
     * Code that uses them repeats that version check or tests pluginHelper for null.
     */
    private PluginTableModel pluginModel = new PluginTableModel( null );
    private JTable pluginTable = null;
    private DataTablePanel pluginScrollPane = null;
    private app.ui.FilterableTableField pluginSearch = null;
    private ColumnHeaderState pluginHelper = null;

    /**
     * Created lazily by getScopeCombo and shared by the variables and status toolbars.
     */
    StrictComboBox scopeCombo;
    /**
     * Field initializers run before the constructor body, and toolBar is still null at this point,
     * so getToolBar creates the bar here.
     */
    private ButtonToolBar toolBar = getToolBar();

    /**
     * The three constructors differ only in how the connection is obtained. Each sets it up before
     * init, because init reads the profile for version checks.
     */
    public InstanceParametersPanel( ConnectionProfile session )
    {
        openConnection( session );
        init();
    }
    public InstanceParametersPanel( ConnectionProfile session, Connection conn )
    {
        attach( session, conn );
        init();
    }
    public InstanceParametersPanel( ConnectionProfile session, Connection conn, boolean shareConnection )
    {
        attachShared( session, conn, shareConnection );
        init();
    }

    /**
     * Order matters here. refreshTab, inside initListeners, creates scopeCombo, which
     * loadVariableType needs. createTables must come before initComponents, which adds the panes,
     * and before loadProperties, which uses the helpers. loadProperties runs once before and once
     * after the scope is restored, and refreshAll then loads data.
     */
    private void init()
    {
        initListeners();
        createTables();

        initComponents();

        loadProperties();
        loadVariableType();
        loadProperties();
        refreshAll();
    }

    /**
     * The same five steps are repeated for each table: create the grid, take its table and filter
     * field, bind the quick filter, install numeric renderers, and attach a header state under a
     * per-table settings key.
     */
    private void createTables()
    {
        versionScrollPane = app.ui.DataTablePanel.create( versionModel, true, versionModel.getColumnModel(), true );
        versionTable = versionScrollPane.getMainTable();
        versionSearch = versionScrollPane.getModelBundle();

        bindQuickFilter( versionTable, versionSearch );
        app.ui.TableRenderers.installNumericRenderers(versionScrollPane);

        versionHelper = new ColumnHeaderState( "dbatools.mysql.instance.table.variable", versionScrollPane );

        statusScrollPane = app.ui.DataTablePanel.create( statusModel, true, statusModel.getColumnModel(), true );
        statusTable = statusScrollPane.getMainTable();
        statusSearch = statusScrollPane.getModelBundle();

        bindQuickFilter( statusTable, statusSearch );
        app.ui.TableRenderers.installNumericRenderers(statusScrollPane);

        statusHelper = new ColumnHeaderState( "dbatools.mysql.instance.table.status", statusScrollPane );

        charsetScrollPane = app.ui.DataTablePanel.create( charsetModel, true, charsetModel.getColumnModel(), true );
        charsetTable = charsetScrollPane.getMainTable();
        charsetSearch = charsetScrollPane.getModelBundle();

        bindQuickFilter( charsetTable, charsetSearch );
        app.ui.TableRenderers.installNumericRenderers(charsetScrollPane);

        charsetHelper = new ColumnHeaderState( "dbatools.mysql.instance.table.charset", charsetScrollPane );

        collationScrollPane = app.ui.DataTablePanel.create( collationModel, true, collationModel.getColumnModel(), true );
        collationTable = collationScrollPane.getMainTable();
        collationSearch = collationScrollPane.getModelBundle();

        bindQuickFilter( collationTable, collationSearch );
        app.ui.TableRenderers.installNumericRenderers(collationScrollPane);

        collationHelper = new ColumnHeaderState( "dbatools.mysql.instance.table.collation", collationScrollPane );

        // The plugin tab needs a server strictly newer than 5.0, the same test initComponents and
        // focusRow use.
        if( profile.isMySqlVersion( ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_5_0 ) )
        {
            pluginScrollPane = app.ui.DataTablePanel.create( pluginModel, true, pluginModel.getColumnModel(), true );
            pluginTable = pluginScrollPane.getMainTable();
            pluginSearch = pluginScrollPane.getModelBundle();

            bindQuickFilter( pluginTable, pluginSearch );
            app.ui.TableRenderers.installNumericRenderers(pluginScrollPane);

            pluginHelper = new ColumnHeaderState( "dbatools.mysql.instance.table.plugin", pluginScrollPane );
        }
    }

    /**
     * F5, Ctrl+F and F3 are bound to refresh, find and find next. They are active whenever focus
     * is anywhere inside this panel.
     */
    private void initComponents()
    {
        getInputMap( WHEN_ANCESTOR_OF_FOCUSED_COMPONENT  ).put( KeyStroke.getKeyStroke( "F5" ), "refresh" );
		getActionMap().put( "refresh", new app.ui.RefreshAllAction( this ) );

        getInputMap( WHEN_ANCESTOR_OF_FOCUSED_COMPONENT  ).put( KeyStroke.getKeyStroke( KeyEvent.VK_F, KeyEvent.CTRL_MASK, false ), "find" );
		getActionMap().put( "find", new app.ui.FindAction( this ) );

        getInputMap( WHEN_ANCESTOR_OF_FOCUSED_COMPONENT  ).put( KeyStroke.getKeyStroke( "F3" ), "findnext" );
		getActionMap().put( "findnext", new app.ui.FindNextAction2( this ) );

        addToolBarButtons( false );

        // Each tab allows multi-interval selection on a white viewport. The addTab order defines
        // the TAB_ constants.
        versionTable.getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        versionScrollPane.getViewport().setBackground( Color.WHITE );
        tabs.addTab( Labels.GENERAL_TAB_TITLE, EditorResources.getIcon( "TAB_GENERAL" ), versionScrollPane );

        statusTable.getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        statusScrollPane.getViewport().setBackground( Color.WHITE );
        tabs.addTab( Labels.DB_STATUS_TAB_TITLE, EditorResources.getIcon( "TAB_DBA_DB_STATUS" ), statusScrollPane );

        charsetTable.getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        charsetScrollPane.getViewport().setBackground( Color.WHITE );
        tabs.addTab( Labels.DB_CHARSET_TAB_TITLE, EditorResources.getIcon( "TAB_DBA_DB_CHARSET" ), charsetScrollPane );

        collationTable.getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        collationScrollPane.getViewport().setBackground( Color.WHITE );
        tabs.addTab( Labels.DB_COLLATION_TAB_TITLE, EditorResources.getIcon( "TAB_DBA_DB_COLLACTION" ), collationScrollPane );

        if( profile.isMySqlVersion( ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_5_0 ) )
        {
            pluginTable.getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
            pluginScrollPane.getViewport().setBackground( Color.WHITE );
            tabs.addTab( Labels.STORAGE_PLUGIN_TAB_TITLE, EditorResources.getIcon( "TAB_DBA_STORAGE_PLUGIN" ), pluginScrollPane );
        }

        setLayout( new BorderLayout() );

        add( toolBar, BorderLayout.NORTH );
        add( tabs, BorderLayout.CENTER );
    }

    /**
     * Runs before any tab exists, so the first refreshTab mainly builds the base buttons and the
     * scope combo. The change listener is then registered for later tab switches.
     */
    private void initListeners()
    {
        refreshTab();
        tabs.addChangeListener( new ViewRefreshListener( this ) );
    }

    /**
     * Rebuilds the toolbar from scratch for the selected tab: base buttons first, then extras. The
     * variables tab gets the scope selector and an edit button, and the status tab gets the scope
     * selector, version permitting. Every tab gets its own table's filter field. An index matching
     * no TAB_ constant gets only the base buttons.
     */
    final void refreshTab()
    {
        int point = tabs.getSelectedIndex();

        getToolBar().removeAll();
        getScopeCombo();

        addToolBarButtons( false );

        if( point == TAB_VERSION )
        {
            addParameterToolBar();
    		addFilterToolbar( versionSearch, getToolBar() );
        }
        else if( point == TAB_STATUS )
        {
            addStatusToolBar();
    		addFilterToolbar( statusSearch, getToolBar() );
        }
        else if( point == TAB_CHARSET )
    		addFilterToolbar( charsetSearch, getToolBar() );
        else if( point == TAB_COLLATION )
    		addFilterToolbar( collationSearch, getToolBar() );
        else if( point == TAB_PLUGIN )
    		addFilterToolbar( pluginSearch, getToolBar() );

        // Needed after changing the bar's children so the layout and painting pick them up.
        toolBar.revalidate();
        toolBar.repaint();
    }

    private ButtonToolBar getToolBar()
    {
        if( toolBar == null )
            toolBar = new ButtonToolBar();

        return toolBar;
    }
    /**
     * The base buttons are refresh, reconnect and copy header, then find and find next, which
     * route their commands back to actionPerformed.
     */
    private void addToolBarButtons( boolean spacesVisible )
    {
        toolBar.add( getRefreshButton() );
        toolBar.add( getReconnectButton() );
        toolBar.add( getCopyHeaderButton() );
        toolBar.addSeparator();

        toolBar.add( new ShortcutButton( EditorResources.getIcon( "MENU_FIND" ),
                                         FIND_COMMAND, this,
                                         Labels.FIND_TOOLTIP ) );

        toolBar.add( new ShortcutButton( EditorResources.getIcon( "MENU_FIND_NEXT" ),
                                         FIND_NEXT_COMMAND, this,
                                         Labels.FIND_NEXT_TOOLTIP ) );
    }
    private ButtonToolBar addParameterToolBar()
    {
		JLabel label;
        ButtonToolBar tools = getToolBar();

		tools.addSeparator();

		FlowPanel p = new FlowPanel();
		label = new JLabel( Labels.SCOPE_LABEL + ":" );

		p.add( label );
        p.add( getScopeCombo() );
		tools.add( p );
		tools.addSeparator();

        String tooltip = Labels.EDIT_PARAMETER_TOOLTIP;

        tools.add( new ShortcutButton(
                        EditorResources.getIcon( "MENU_EDIT_PARAMETER" ),
                        EDIT_PARAM_COMMAND, this, tooltip ) );
        return tools;
    }
    /**
     * Status scope is offered only from 5.0 on. For an older server, for example 4.1, no combo is
     * shown and loadData sends an empty scope for the status query.
     */
    private ButtonToolBar addStatusToolBar()
    {
		JLabel label;
        ButtonToolBar tools = getToolBar();

        if( profile.isMySqlVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0 ) )
        {
    		tools.addSeparator();

    		FlowPanel p = new FlowPanel();
    		label = new JLabel( Labels.SCOPE_LABEL + ":" );

    		p.add( label );
            p.add( getScopeCombo() );
    		tools.add( p );
        }
        return tools;
    }

    /**
     * Each tab counts as one row, so a row index passed to focusRow is a tab index.
     */
    @Override
    public int countRows()
    {
        return tabs.getTabCount();
    }
    /**
     * Variables and status load through loadData, so they use the current scope. The other tabs
     * query ServerInfoQueries directly, timed by a PerformanceTimer that prints when verbose is
     * set. The plugin tab loads nothing on servers that are 5.0 or older.
     */
    @Override
    public void focusRow( int rowIndex, boolean scrollTo )
    {
        if( rowIndex == TAB_VERSION || rowIndex ==  TAB_STATUS )
            loadData( rowIndex );
        else if( rowIndex == TAB_CHARSET )
        {
            PerformanceTimer timer = new PerformanceTimer( verbose );
            timer.start();

            ArrayList list = ServerInfoQueries.getCharacterSets( profile, _conn );
            timer.stop();
            timer.print( "InstanceManager :: ExtractInstance.getCharset()" );
            charsetModel.setList( list );
        }
        else if( rowIndex == TAB_COLLATION )
        {
            PerformanceTimer timer = new PerformanceTimer( verbose );
            timer.start();

            ArrayList list = ServerInfoQueries.getCollations( profile, _conn );
            timer.stop();
            timer.print( "InstanceManager :: ExtractInstance.getCollations()" );
            collationModel.setList( list );
        }
        else if( rowIndex == TAB_PLUGIN )
        {
            if( profile.isMySqlVersion( ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_5_0 ) )
            {
                PerformanceTimer timer = new PerformanceTimer( verbose );
                timer.start();
                ArrayList list = ServerInfoQueries.getPlugins( profile, _conn );
                timer.stop();
                timer.print( "InstanceManager :: ExtractInstance.getPlugins()" );
                pluginModel.setList( list );
            }
        }
    }
    /**
     * Left empty because data loading goes through focusRow and loadData.
     */
    @Override
    public void refresh()
    {
    }

    public static TableSpec2[] getParameterTypes()
    {
        return parameterTypes;
    }

    /**
     * The items store the properties "Global" and "Session" under localized labels. A change of
     * item is reported to ComboIndexListener.
     */
    private StrictComboBox getScopeCombo()
    {
        if( scopeCombo == null )
        {
            scopeCombo = new StrictComboBox(
                new PropertyComboItem( "Global", Messages.get( "AFServerParamater.Global", "Global") ),
                new PropertyComboItem( "Session", Messages.get( "AFServerParameter.Session", "Session" ) )
                );

            scopeCombo.addItemListener( new ComboIndexListener( this ) );
        }

        return scopeCombo;
    }
    /**
     * The scope is read from the combo's stored property. The variables tab queries with 0 and the
     * status tab with 1. Any other index loads nothing.
     */
    final void loadData( int point )
    {
        String variableType = PropertyComboItem.getSelectedProperty( scopeCombo );

        if( point == TAB_VERSION )
        {
            PerformanceTimer timer = new PerformanceTimer( verbose );
            timer.start();
            ArrayList list = ServerInfoQueries.getVariables( profile, _conn, 0, variableType );
            timer.stop();

            timer.print( "InstanceManager :: ExtractInstance.getInstanceVersion()" );

            versionModel.setList( list );
        }
        else if( point == TAB_STATUS )
        {
            if( profile.isMySqlVersion( ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_5_0 ) )
                variableType = "";

            PerformanceTimer timer = new PerformanceTimer( verbose );
            timer.start();
            ArrayList list = ServerInfoQueries.getVariables( profile, _conn, 1, variableType );
            timer.stop();

            timer.print( "InstanceManager ::  ExtractInstance.getVariables()" );

            statusModel.setList( list );
        }
    }
    /**
     * A null selection is stored as "Session", and the settings are written to disk at once.
     */
    final void saveVariableType()
    {
        String variableType = PropertyComboItem.getSelectedProperty( scopeCombo );
        if( variableType == null )
            variableType = "Session";
        SettingsStore.getProperties().setProperty( "dbatools.mysql.instance.variabletype", variableType );
        SettingsStore.saveProperties();
	}
    /**
     * Falls back to "Session" when no value is stored, and selects the combo item whose property
     * matches.
     */
    private void loadVariableType()
    {
        String ret = OptionSettings.getProperty( "dbatools.mysql.instance.variabletype", "Session" );
        PropertyComboItem.selectByProperty( scopeCombo, ret );
	} 

    /**
     * Hands the shared settings to each header helper's saveProperties, including the plugin
     * helper only when it was created.
     */
    private void loadProperties()
    {
        Properties props = SettingsStore.getProperties();
        versionHelper.saveProperties( props );
        statusHelper.saveProperties( props );
        charsetHelper.saveProperties( props );
        collationHelper.saveProperties( props );
        if( pluginHelper != null )
           pluginHelper.saveProperties( props );
    }
    /**
     * Mirrors loadProperties, calling each helper's loadProperties on the shared settings.
     */
    private void saveProperties()
    {
        Properties props = SettingsStore.getProperties();
        versionHelper.loadProperties( props );
        statusHelper.loadProperties( props );
        charsetHelper.loadProperties( props );
        collationHelper.loadProperties( props );
        if( pluginHelper != null )
           pluginHelper.loadProperties( props );
    }
    /**
     * The superclass result is ignored. After header state is stored and the connection closed,
     * CLOSE is always returned.
     */
    @Override
    public int queryState( final boolean prompt, final boolean promptChanges, final boolean willDispose )
    {
        super.queryState( prompt, promptChanges, willDispose );
        saveProperties();
        closeConnection();
        return CLOSE;
    }
    @Override
    public void setProperties( Properties props )
    {
    }
    @Override
    public String getDisplayName()
    {
        return Labels.TAB_NAME;
    }
    /**
     * Maps the selected tab to its grid. Any other index returns null, and the plugin case is null
     * too when that tab was never built.
     */
    @Override
    public DataTablePanel getSourceTable()
    {
        DataTablePanel dataGrid = null;
        switch( tabs.getSelectedIndex() )
        {
            case TAB_VERSION:
                dataGrid = versionScrollPane;
                break;
            case TAB_STATUS:
                dataGrid = statusScrollPane;
                break;
            case TAB_CHARSET:
                dataGrid = charsetScrollPane;
                break;
            case TAB_COLLATION:
                dataGrid = collationScrollPane;
                break;
            case TAB_PLUGIN:
                dataGrid = pluginScrollPane;
                break;
        }

        return dataGrid;
    }

    /**
     * The superclass handles its commands first. Editing applies only on the variables tab with a
     * selected row. The view row is mapped to the model row through getActualRowAt, so it stays
     * correct under filtering, and the variables are reloaded when the dialog reports OK.
     */
    @Override
    public void actionPerformed( ActionEvent e )
    {
         super.actionPerformed( e );
        if( e.getActionCommand().equals( EDIT_PARAM_COMMAND ) )
        {
            if( tabs.getSelectedIndex() == TAB_VERSION )
            {
                int pos = versionTable.getSelectedRow();
                if( pos > -1 )
                {
                    pos = versionScrollPane.getActualRowAt( pos );

                    ConfigRow row = (ConfigRow) versionModel.getItem( pos );
                    // When the scope combo has a selection, the row's minValue and maxValue are
                    // set to "true" before the dialog is built from it.
                    if( scopeCombo.getSelectedString() != null )
                    {
                        row.minValue = "true";
                        row.maxValue = "true";
                    }
                    if( row != null )
                    {
                        ServerParameterDialog dlg =
                            new ServerParameterDialog( frame, profile, _conn, row );

                        dlg.setVisible( true );

                        if( dlg.isOk() )
                            refreshRow( TAB_VERSION );
                    }
                }
            }
        }
        else if( e.getActionCommand().equals( FIND_COMMAND ) )
        {
            find();
        }
        else if( e.getActionCommand().equals( FIND_NEXT_COMMAND ) )
            findNext();
    }
    /**
     * Picks the current tab's grid in the same way as getSourceTable and calls its copySelected
     * with the frame.
     */
    @Override
    public void find()
    {
        DataTablePanel dataGrid = null;

        int selected = tabs.getSelectedIndex();
        if( selected == TAB_VERSION )
            dataGrid = versionScrollPane;
        else if( selected == TAB_STATUS )
            dataGrid = statusScrollPane;
        else if( selected == TAB_CHARSET )
            dataGrid = charsetScrollPane;
        else if( selected == TAB_COLLATION )
            dataGrid = collationScrollPane;
        else if( selected == TAB_PLUGIN )
            dataGrid = pluginScrollPane;

        dataGrid.copySelected( frame );
    }
    /**
     * Like find, but calls copyWithHeader on the current tab's grid.
     */
    @Override
    public void findNext()
    {
        DataTablePanel dataGrid = null;

        int selected = tabs.getSelectedIndex();
        if( selected == TAB_VERSION )
            dataGrid = versionScrollPane;
        else if( selected == TAB_STATUS )
            dataGrid = statusScrollPane;
        else if( selected == TAB_CHARSET )
            dataGrid = charsetScrollPane;
        else if( selected == TAB_COLLATION )
            dataGrid = collationScrollPane;
        else if( selected == TAB_PLUGIN )
            dataGrid = pluginScrollPane;

        dataGrid.copyWithHeader( frame );
    }

    @Override
    public Icon getIcon()
    {
        return EditorResources.getIcon( "TAB_DBA_PARAMETERS" );
    }
}
