/*
 * Swing panel that shows a database's redo log groups and archived logs in two tabs, each backed
 * by a table model inside a DataTablePanel. Each constructor sets up the connection, then init
 * builds the tables, the shared toolbar, key bindings and listeners in a fixed order before the
 * first refresh. focusRow loads one tab's rows: redo logs come from RedoLogReader with the
 * selected size unit, and archived logs come from ArchivedLogQuery, limited by a cutoff derived
 * from the time-range combo. Toolbar buttons and popup items post command strings that
 * actionPerformed dispatches to refreshes, a reconnect, or dialogs that run ALTER SYSTEM
 * statements and redo group changes.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class LogManagerPanel extends ConnectionToolPanel implements ActionListener
{
  /**
   * Tab indexes; they match the order in which initComponents adds the redo and archive tabs, and
   * focusRow, refreshToolBar and copyHeaderRowCount switch on them.
   */
  public static final int TAB_REDO_LOG = 0;
  public static final int TAB_ARCHIVE_LOG = 1;
  
  /**
   * Two SYS views exposed through getLogViews; the same static array is returned to every caller,
   * so changing an entry changes it for all of them.
   */
  private static TableSpec2[] logViews = {
    new TableSpec2(false, "SYS", "V_$ARCHIVED_LOG"),
    new TableSpec2(false, "SYS", "V_$LOG")};
  
  /**
   * These command strings equal the literals passed to the buttons and menu items and compared in
   * actionPerformed; renaming one means changing those literals as well.
   */
  private static final String CMD_REFRESH = "REFRESH";
  
  private static final String CMD_RECONNECT = "RECONNECT";
  
  private static final String CMD_COPY_ALL_HEADER_ROWCOUNT = "COPY_ALL_HEADER_ROWCOUNT";
  
  private static final String CMD_SWITCH_LOG = "SWITCH_LOG";
  
  private static final String CMD_TAKE_CHECKPOINT = "TAKE_CHECKPOINT";
  
  private static final String CMD_CREATE_GROUP = "CREATE_GROUP";
  
  private static final String CMD_ALTER_GROUP = "ALTER_GROUP";
  
  private static final String CMD_DROP_GROUP = "DROP_GROUP";
  
  private static final String CMD_VIEW_GROUP = "VIEW_GROUP";
  
  /**
   * Range items for the archive tab's time combo; getArchiveCutoff compares the selected string
   * against them in order, so if two translate to the same text, the earlier branch wins.
   */
  static final String ITEM_ALL = UiLabels.ALL;
  
  private static final String ITEM_1_DAY = Messages.get(
    "LogManagerPanel.item1Day", "1 Day");
  
  private static final String ITEM_3_DAYS = Messages.get(
    "LogManagerPanel.item3Days", "3 Days");
  
  private static final String ITEM_1_WEEK = Messages.get(
    "LogManagerPanel.item1Week", "1 Week");
  
  private static final String ITEM_2_WEEKS = Messages.get(
    "LogManagerPanel.item2Weeks", "2 Weeks");
  
  private static final String ITEM_4_WEEKS = Messages.get(
    "LogManagerPanel.item4Weeks", "4 Weeks");
  
  private static final String ITEM_6_MONTHS = Messages.get(
    "LogManagerPanel.item6Months", "6 Months");
  
  private static final String ITEM_1_YEAR = Messages.get(
    "LogManagerPanel.item1Year", "1 Year");
  
  private static final String ITEM_UNLIMITED = UiLabels.UNLIMITED;
  
  /**
   * Redo tab state: the model, its table and pane, the pane's filter bar, the context menu and the
   * persisted column header state.
   */
  private RedoLogTableModel redoLogModel = new RedoLogTableModel(null);
  
  private JTable redoTable = null;
  
  private DataTablePanel redoPane = null;
  
  private FilterableTableField redoToolBar;
  
  private WrappingPopupMenu popupMenu = null;
  
  private ColumnHeaderState redoFilterField;
  
  /**
   * Archive tab counterparts of the redo fields above.
   */
  ArchiveLogTableModel archiveModel = new ArchiveLogTableModel(null);
  
  private JTable archiveTable = null;
    
  private DataTablePanel archivePane = null;
  
  private FilterableTableField archiveToolBar;
  
  private WrappingPopupMenu archivePopupMenu = null;
  
  private ColumnHeaderState archiveFilterField;
  
  /**
   * Field initializers call the lazy getters; each getter finds its field still null, creates the
   * component and stores it, so later calls during toolbar rebuilds reuse the same instance.
   */
  private JButton refreshButton = getRefreshButton();
  
  private JButton reconnectButton = getReconnectButton();
  
  private JButton copyHeaderButton = getCopyHeaderButton();
  
  private ButtonToolBar toolBar = getToolBar();
  
  /**
   * Time range and size unit selectors; their item listeners are attached later, in initComponents
   * and initListeners.
   */
  StrictComboBox timeCombo = getTimeCombo();
  
  StrictComboBox unitCombo = getUnitCombo();
  
  /**
   * Column settings handed to the renderer setup in configureColumns.
   */
  SybaseStorageRoot columnSettings = new SybaseStorageRoot();
  
  /**
   * Each constructor prepares the connection in its own way and then runs the same init.
   */
  public LogManagerPanel(ConnectionProfile profile)
  {
    openConnection(profile);
    
    init();
  }
  
  public LogManagerPanel(ConnectionProfile profile,
    Connection connection)
  {
    attach(profile, connection);
    
    init();
  }
  
  public LogManagerPanel(ConnectionProfile profile,
    Connection connection, boolean shareConnection)
  {
    attachShared(profile, connection, shareConnection);
    
    init();
  }
  
  /**
   * Order matters: setupTabs runs while no tab exists, so refreshToolBar sees index -1 and adds
   * only the common controls. The tables must exist before initComponents adds them as tabs, and
   * the filter header states are created in initTables before loadSettings uses them. refreshAll
   * comes last, once everything is wired.
   */
  private void init()
  {
    setupTabs();
    
    initTables();
    
    initComponents();
    
    initListeners();
    
    loadSettings();
    
    loadSizeUnit();
    
    loadSettings();
    
    refreshAll();
  }
  
  /**
   * Builds both DataTablePanels from their models and column models, then takes each pane's table
   * and filter bar, links them through the quick filter and installs numeric renderers.
   */
  protected void initTables()
  {
    this.redoPane = DataTablePanel.create(this.redoLogModel, 
      true, this.redoLogModel.getColumnModel());
    

    this.redoTable = this.redoPane.getMainTable();
    
    this.redoToolBar = this.redoPane.getModelBundle();
    
    bindQuickFilter(this.redoTable, this.redoToolBar);
    
    TableRenderers.installNumericRenderers(this.redoPane);
    
    // Column code list handed to AbstractRendererSetup together with columnSettings; only the redo
    // table receives this setup.
    int[] columnCodes = { 3 };
    configureColumns(this.redoTable, columnCodes);
    

    this.archivePane = DataTablePanel.create(this.archiveModel,
      true, this.archiveModel.getColumnModel());
    
    this.archiveTable = this.archivePane.getMainTable();
    
    this.archiveToolBar = this.archivePane.getModelBundle();
    
    bindQuickFilter(this.archiveTable, this.archiveToolBar);
    
    TableRenderers.installNumericRenderers(this.archivePane);
    
    // Header states are keyed by a settings prefix; the redo one turns off exact matching, while
    // the archive one keeps its default.
    this.redoFilterField = new ColumnHeaderState(
      "dbatools.oracle.log.table.redo", this.redoPane);
    
    this.redoFilterField.setExactMatch(false);
    
    this.archiveFilterField = new ColumnHeaderState(
      "dbatools.oracle.log.table.archive", this.archivePane);
  }
  
  private void configureColumns(JTable table, int[] columnCodes)
  {
    AbstractRendererSetup.applyRenderer(table, columnCodes,
      this.columnSettings);
  }
  
  public static TableSpec2[] getLogViews()
  {
    return logViews;
  }
  
  /**
   * Stores the unit combo's selection under the key that loadSizeUnit reads, then persists the
   * whole settings store.
   */
  final void saveSizeUnit()
  {
    SizeUnit.saveSelection(this.unitCombo, "dbatools.oracle.log.sizebytes");
    SettingsStore.saveProperties();
  }
  
  /**
   * Restores the saved size unit and falls back to MB when none is stored.
   */
  private void loadSizeUnit()
  {
    SizeUnit.loadSelection(this.unitCombo, "dbatools.oracle.log.sizebytes", "MB");
  }
  
  /**
   * Whatever the arguments, settings are written and the connection is closed before answering
   * CLOSE, so this panel never vetoes closing.
   */
  @Override
  public int queryState(boolean canceled, boolean forced, boolean exiting)
  {
    super.queryState(canceled, forced, exiting);
    
    saveSettings();
    
    closeConnection();
    
    return CLOSE;
  }
  
  @Override
  public void onRowsRefreshed()
  {
    this.tabs.repaint();
  }
  
  /**
   * Disables refresh, reconnect and copy while a load runs, and re-enables them when busy is
   * cleared.
   */
  @Override
  public void setBusy(boolean busy)
  {
    super.setBusy(busy);
    
    this.refreshButton.setEnabled(!busy);
    
    this.reconnectButton.setEnabled(!busy);
    

    this.copyHeaderButton.setEnabled(!busy);
  }
  
  /**
   * Reloads both tabs through refreshRow, using the redo and archive tab indexes.
   */
  protected void refreshTabs()
  {
    refreshRow(0);
    refreshRow(1);
  }
  
  /**
   * Rows here are the tabs, so the count is the tab count, which is two once initComponents has
   * run.
   */
  @Override
  public int countRows()
  {
    return this.tabs.getTabCount();
  }
  
  /**
   * Turns the time combo's selection into the oldest timestamp to fetch: now minus a whole number
   * of days. For example, 1 Week gives now minus 7 × 86,400,000 = 604,800,000 ms. All and
   * Unlimited give null, and a string matching no item keeps the epoch timestamp set below.
   */
  final Timestamp getArchiveCutoff()
  {
    // Milliseconds per day.
    long l = 86400000L;
    
    Calendar now = Calendar.getInstance();
    
    Timestamp cutoff = new Timestamp(0L);
    
    String selectedTime = this.timeCombo.getSelectedString();
    if (selectedTime.equals(ITEM_ALL))
    {
      cutoff = null;
    }
    else if (selectedTime.equals(ITEM_UNLIMITED))
    {
      cutoff = null;
    }
    else if (selectedTime.equals(ITEM_1_DAY))
    {
      cutoff = new Timestamp(now.getTimeInMillis() - 
        l * 1L);
    }
    else if (selectedTime.equals(ITEM_3_DAYS))
    {
      cutoff = new Timestamp(now.getTimeInMillis() - 
        l * 3L);
    }
    else if (selectedTime.equals(ITEM_1_WEEK))
    {
      cutoff = new Timestamp(now.getTimeInMillis() - 
        l * 7L);
    }
    else if (selectedTime.equals(ITEM_2_WEEKS))
    {
      cutoff = new Timestamp(now.getTimeInMillis() - 
        l * 14L);
    }
    else if (selectedTime.equals(ITEM_4_WEEKS))
    {
      cutoff = new Timestamp(now.getTimeInMillis() - 
        l * 28L);
    }
    else if (selectedTime.equals(ITEM_6_MONTHS))
    {
      // Six months and one year use fixed day counts, 183 and 365, not calendar months or years.
      cutoff = new Timestamp(now.getTimeInMillis() - 
        l * 183L);
    }
    else if (selectedTime.equals(ITEM_1_YEAR))
    {
      cutoff = new Timestamp(now.getTimeInMillis() - 
        l * 365L);
    }
    return cutoff;
  }
  
  /**
   * Loads one tab's rows synchronously on the calling thread and prints the query timing through
   * PerformanceTimer; any other index does nothing.
   */
  @Override
  public void focusRow(int tabIndex, boolean allowScroll)
  {
    if (tabIndex == TAB_REDO_LOG)
    {
      SizeUnit unit = (SizeUnit)this.unitCombo.getSelectedItem();
      
      PerformanceTimer timer = new PerformanceTimer(this.verbose);
      
      timer.start();
      
      ArrayList redoLogs = RedoLogReader.getAllRedoLogs(this.profile,
        this._conn);
      
      timer.stop();
      timer.print(
        "LogManager :: ExtractRedoLogGroup.getRedoLogGroups()");
      

      // The model receives the unit currently selected in the combo together with the fresh list.
      this.redoLogModel.setSizeUnit(unit);
      this.redoLogModel.setList(redoLogs);
      
      this.tabs.repaint();
    }
    else if (tabIndex == TAB_ARCHIVE_LOG)
    {
      // the first range item shows an empty archive list without querying
      if (this.timeCombo.getSelectedString().equals(ITEM_ALL))
      {
        this.archiveModel.setList(new ArrayList());
      }
      else
      {
        // For Unlimited this is null; every other item gives a past timestamp.
        Timestamp cutoff = getArchiveCutoff();
        
        PerformanceTimer timer = new PerformanceTimer(
          this.verbose);
        
        timer.start();
        
        ArrayList archiveLogs = ArchivedLogQuery.querySince(this.profile, 
          this._conn, cutoff);
        
        timer.stop();
        timer.print(
          "LogManager :: ExtractArchiveLog.getArchiveLogs()");
        
        this.archiveModel.setList(archiveLogs);
      }
      this.tabs.repaint();
    }
  }
  
  protected void initComponents()
  {
    // F5 and F3 work while any child of this panel has focus.
    getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
    getActionMap().put("refresh", new RefreshAllAction(this));
    

    getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F3"), 
      "alternatesize");
    getActionMap().put("alternatesize", 
      new ConnectionToolPanelAlternateSizeAction(this));
    

    // Date, time and timestamp columns of the archive table all display through
    // DateTimeCellRenderer.
    this.archiveTable.setDefaultRenderer(Date.class, new DateTimeCellRenderer());
    
    this.archiveTable.setDefaultRenderer(Time.class, new DateTimeCellRenderer());
    
    this.archiveTable.setDefaultRenderer(Timestamp.class, 
      new DateTimeCellRenderer());
    
    // Edit, drop and view still act only on the lead selected row (see getSelectedGroup).
    this.redoTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    
    // The popup must exist before redoPane.addPopupMenu is called below.
    createPopupMenu();
    

    // Applies the current unit to the redo model before the pane is added as a tab.
    applyUnitFilter();
    
    this.redoPane.addPopupMenu(this.popupMenu);
    
    this.redoPane.getViewport().setBackground(Color.WHITE);
    
    this.tabs.addTab(UiLabels.REDO_LOGS, 
      EditorResources.getIcon("TAB_REDOLOG"), this.redoPane);
    
    this.archivePane.getViewport().setBackground(Color.WHITE);
    
    this.archiveTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    
    this.tabs.addTab(UiLabels.ARCHIVE_LOGS, 
      EditorResources.getIcon("TAB_ARCHIVELOG"), this.archivePane);
    
    // Toolbar above, with the tabs filling the rest.
    setLayout(new BorderLayout());
    
    add(getToolBar(), "North");
    add(this.tabs, "Center");
    
    // Changing the time range notifies ArchiveLogListener, which holds this panel.
    this.timeCombo.addItemListener(new ArchiveLogListener(this));
  }
  
  /**
   * Reads the selected unit and has the redo model refresh itself against the redo pane.
   */
  final void applyUnitFilter()
  {
    SizeUnit unit = (SizeUnit)this.unitCombo.getSelectedItem();
    this.redoLogModel.refresh(unit, this.redoPane);
  }
  
  /**
   * Only the size unit combo gets its listener here; the time combo's listener is added in
   * initComponents.
   */
  private void initListeners()
  {
    this.unitCombo.addItemListener(new LogManagerPanelSizeUnitComboListener(this));
  }
  
  /**
   * Builds the redo table's context menu: create, edit and drop, then properties, then switch
   * logfile and checkpoint. Each item posts its command to actionPerformed with this panel as
   * listener.
   */
  private void createPopupMenu()
  {
    this.popupMenu = new WrappingPopupMenu();
    

    AcceleratedMenuItem createItem = new AcceleratedMenuItem(
      UiLabels.NEW_REDO_LOG_GROUP, EditorResources.getIcon("MENU_SCHEMA_REDOLOG_NEW"),
      this, "CREATE_GROUP");
    

    AcceleratedMenuItem alterItem = new AcceleratedMenuItem(
      UiLabels.EDIT_REDO_LOG_GROUP, EditorResources.getIcon("MENU_SCHEMA_REDOLOG_EDIT"),
      this, "ALTER_GROUP");
    

    AcceleratedMenuItem dropItem = new AcceleratedMenuItem(
      UiLabels.DROP_REDO_LOG_GROUP, EditorResources.getIcon("MENU_SCHEMA_REDOLOG_DROP"),
      this, "DROP_GROUP");
    

    AcceleratedMenuItem propertiesItem = new AcceleratedMenuItem(
      UiLabels.REDO_LOG_GROUP_PROPERTIES, EditorResources.getIcon("MENU_SCHEMA_REDOLOG_PROPERTIES"),
      this, "VIEW_GROUP");
    

    AcceleratedMenuItem switchLogItem = new AcceleratedMenuItem(
      UiLabels.SWITCH_LOGFILE, EditorResources.getIcon("MENU_SWITCHLOGFILE"), this, 
      "SWITCH_LOG");
    

    AcceleratedMenuItem checkpointItem = new AcceleratedMenuItem(
      UiLabels.TAKE_CHECKPOINT, EditorResources.getIcon("MENU_TAKECHECKPOINT"), this, 
      "TAKE_CHECKPOINT");
    

    this.popupMenu.add(createItem);
    this.popupMenu.add(alterItem);
    this.popupMenu.add(dropItem);
    this.popupMenu.addSeparator();
    this.popupMenu.add(propertiesItem);
    this.popupMenu.addSeparator();
    this.popupMenu.add(switchLogItem);
    this.popupMenu.add(checkpointItem);
  }
  
  /**
   * Creates the shared toolbar on first use; refreshToolBar empties and refills this same
   * instance.
   */
  private ButtonToolBar getToolBar()
  {
    if (this.toolBar == null) {
      this.toolBar = new ButtonToolBar();
    }
    return this.toolBar;
  }
  
  private JButton getRefreshButton()
  {
    if (this.refreshButton == null)
    {
      this.refreshButton = new ShortcutButton(
        EditorResources.getIcon("MENU_REFRESH"), "REFRESH", this, 
        UiLabels.ACTION_REFRESH);
    }
    return this.refreshButton;
  }
  
  private JButton getReconnectButton()
  {
    if (this.reconnectButton == null)
    {
      this.reconnectButton = new ShortcutButton(
        EditorResources.getIcon("MENU_RECONNECT"), "RECONNECT", this, 
        UiLabels.RECONNECT);
    }
    return this.reconnectButton;
  }
  
  private JButton getCopyHeaderButton()
  {
    if (this.copyHeaderButton == null)
    {
      this.copyHeaderButton = new ShortcutButton(
        EditorResources.getIcon("MENU_COPY_HEADROW"), 
        "COPY_ALL_HEADER_ROWCOUNT", this, UiLabels.COPY_HEADER_ROWCOUNT);
    }
    return this.copyHeaderButton;
  }
  
  /**
   * Created once and filled with the units that SizeUnit offers.
   */
  private StrictComboBox getUnitCombo()
  {
    if (this.unitCombo == null)
    {
      this.unitCombo = new StrictComboBox();
      
      SizeUnit.fillComboBox(this.unitCombo);
    }
    return this.unitCombo;
  }
  
  /**
   * Items are added in the order All, 1 Day through 1 Year, then Unlimited. All stays first, and
   * the archive tab shows an empty list for it.
   */
  private StrictComboBox getTimeCombo()
  {
    if (this.timeCombo == null)
    {
      this.timeCombo = new StrictComboBox();
      
      this.timeCombo.addItem(ITEM_ALL);
      this.timeCombo.addItem(ITEM_1_DAY);
      this.timeCombo.addItem(ITEM_3_DAYS);
      this.timeCombo.addItem(ITEM_1_WEEK);
      this.timeCombo.addItem(ITEM_2_WEEKS);
      this.timeCombo.addItem(ITEM_4_WEEKS);
      this.timeCombo.addItem(ITEM_6_MONTHS);
      this.timeCombo.addItem(ITEM_1_YEAR);
      this.timeCombo.addItem(ITEM_UNLIMITED);
    }
    return this.timeCombo;
  }
  
  /**
   * Builds the initial toolbar, then registers the tab change listener with this panel.
   */
  private void setupTabs()
  {
    refreshToolBar();
    this.tabs.addChangeListener(new LogManagerPanelTabListener(this));
  }
  
  /**
   * Clears the toolbar and rebuilds it for the selected tab. The common buttons and unit combo are
   * always added, followed by either the redo group buttons or the time range, plus that tab's
   * filter bar. With no tab selected (index -1), only the common part appears. Revalidate and
   * repaint are needed because components changed after layout.
   */
  final void refreshToolBar()
  {
    int i = this.tabs.getSelectedIndex();
    
    getToolBar().removeAll();
    
    buildRedoToolBar();
    switch (i)
    {
    case TAB_REDO_LOG: 
      buildRedoGroupToolBar();
      addFilterToolbar(this.redoToolBar, getToolBar());
      break;
    case TAB_ARCHIVE_LOG: 
      buildArchiveToolBar();
      addFilterToolbar(this.archiveToolBar, getToolBar());
    }
    this.toolBar.revalidate();
    this.toolBar.repaint();
  }
  
  /**
   * Refresh, reconnect, copy and the unit combo are reused instances, so each rebuild re-adds the
   * same components.
   */
  private ButtonToolBar buildRedoToolBar()
  {
    ButtonToolBar bar = getToolBar();
    
    bar.add(getRefreshButton());
    
    bar.add(getReconnectButton());
    
    bar.add(getCopyHeaderButton());
    
    bar.addSeparator();
    
    StrictComboBox combo = getUnitCombo();
    

    FlowPanel unitPanel = new FlowPanel();
    unitPanel.add(new JLabel(UiLabels.SIZE_UNIT));
    unitPanel.add(combo);
    
    bar.add(unitPanel);
    
    return bar;
  }
  
  private void buildArchiveToolBar()
  {
    ButtonToolBar bar = getToolBar();
    
    bar.addSeparator();
    

    FlowPanel timePanel = new FlowPanel();
    
    timePanel.add(new JLabel(UiLabels.TIME_RANGE));
    

    timePanel.add(getTimeCombo());
    
    bar.add(timePanel);
  }
  
  /**
   * Unlike the common buttons, these are new ShortcutButton objects on every rebuild; they post
   * the same commands as the popup menu items.
   */
  private ButtonToolBar buildRedoGroupToolBar()
  {
    ButtonToolBar bar = getToolBar();
    
    bar.addSeparator();
    

    bar.add(new ShortcutButton(
      EditorResources.getIcon("MENU_SCHEMA_REDOLOG_NEW"), "CREATE_GROUP", 
      this, UiLabels.NEW_REDO_LOG_GROUP));
    
    bar.add(new ShortcutButton(
      EditorResources.getIcon("MENU_SCHEMA_REDOLOG_EDIT"), "ALTER_GROUP", 
      this, UiLabels.EDIT_REDO_LOG_GROUP));
    
    bar.add(new ShortcutButton(
      EditorResources.getIcon("MENU_SCHEMA_REDOLOG_DROP"), "DROP_GROUP", 
      this, UiLabels.DROP_REDO_LOG_GROUP));
    

    bar.add(new ShortcutButton(
      EditorResources.getIcon("MENU_SCHEMA_REDOLOG_PROPERTIES"), 
      "VIEW_GROUP", this, UiLabels.REDO_LOG_GROUP_PROPERTIES));
    

    bar.addSeparator();
    

    bar.add(new ShortcutButton(
      EditorResources.getIcon("MENU_SWITCHLOGFILE"), "SWITCH_LOG", this, 
      UiLabels.SWITCH_LOGFILE));
    
    bar.add(new ShortcutButton(
      EditorResources.getIcon("MENU_TAKECHECKPOINT"), "TAKE_CHECKPOINT", 
      this, UiLabels.TAKE_CHECKPOINT));
    
    return bar;
  }
  
  /**
   * Returns the group for the table's lead selected row, or null when nothing is selected. The
   * view index is converted to a model index through the pane, because view order can differ from
   * model order.
   */
  private ObjectDefinition getSelectedGroup()
  {
    int i = this.redoTable.getSelectedRow();
    ObjectDefinition group = null;
    if (i > -1)
    {
      int j = this.redoPane.getActualRowAt(i);
      group = (ObjectDefinition)this.redoLogModel.getItem(j);
    }
    return group;
  }
  
  @Override
  public void onPanelHidden()
  {
    SizeUnit.release(this.unitCombo);
  }
  
  /**
   * Picks the pane of the selected tab and hands it to analyzeTableQuery; with no tab selected,
   * pane stays null.
   */
  public void copyHeaderRowCount()
  {
    DataTablePanel pane = null;
    
    switch (this.tabs.getSelectedIndex())
    {
    case TAB_REDO_LOG: 
      pane = this.redoPane;
      break;
    case TAB_ARCHIVE_LOG: 
      pane = this.archivePane;
      break;
    }
    TableRenderers.analyzeTableQuery(pane);
  }
  
  /**
   * Dispatches toolbar and popup commands by string. Create, edit and view refresh both tabs only
   * when the dialog reports a save.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();
    
    if (command.equals("REFRESH"))
    {
      refreshAll();
    }
    else if (command.equals("RECONNECT"))
    {
      promptReconnect();
    }
    else if (command.equals("COPY_ALL_HEADER_ROWCOUNT"))
    {
      copyHeaderRowCount();
    }
    else if (command.equals("SWITCH_LOG"))
    {
      // Switch logfile and checkpoint open small dialogs that receive the title, the message and
      // the fixed ALTER SYSTEM statement for this connection.
      SmallDialog switchDialog = new SmallDialog(this.frame, 
        this.profile, this._conn, UiLabels.SWITCH_LOGFILE, 
        UiLabels.SWITCH_LOGFILE_MESSAGE, 
        "ALTER SYSTEM SWITCH LOGFILE");
      

      switchDialog.setVisible(true);
    }
    else if (command.equals("TAKE_CHECKPOINT"))
    {
      LogManagerPanelCheckpointDialog checkpointDialog = new LogManagerPanelCheckpointDialog(
        this.frame, this.profile, this._conn, UiLabels.TAKE_CHECKPOINT, 
        UiLabels.TAKE_CHECKPOINT_MESSAGE, "ALTER SYSTEM CHECKPOINT");
      

      checkpointDialog.setVisible(true);
    }
    else if (command.equals("CREATE_GROUP"))
    {
      RedoLogDialog dialog = new RedoLogDialog(this.frame, 
        this.profile, this._conn, null, CommonSchemaDialog.MODE_CREATE);
      

      dialog.setVisible(true);
      // hasBeenSaved is read after setVisible returns, so the refresh follows the dialog.
      if (dialog.hasBeenSaved()) {
        refreshAll();
      }
    }
    else if (command.equals("ALTER_GROUP"))
    {
      // Edit needs a selected row; without one, a warning tells the user to select a group.
      ObjectDefinition group = getSelectedGroup();
      if (group != null)
      {
        RedoLogDialog dialog = new RedoLogDialog(this.frame, 
          this.profile, this._conn, group, CommonSchemaDialog.MODE_ALTER);
        

        dialog.setVisible(true);
        if (dialog.hasBeenSaved()) {
          refreshAll();
        }
      }
      else
      {
        DialogUtils.showMessageWithTitle(this.frame, UiLabels.SELECT_GROUP_TO_EDIT, 
          UiLabels.EDIT_REDO_LOG_GROUP, JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (command.equals("DROP_GROUP"))
    {
      ObjectDefinition group = getSelectedGroup();
      if (group != null)
      {
        String groupName = group.name;
        

        boolean transaction = true;
        

        // Asks for confirmation, naming the group; any answer other than Yes, including closing
        // the dialog, leaves the group alone.
        int i = DialogUtils.showOptionDialog(this.frame, 
          Messages.getFormatted("dbaTools.msgConfirmDropRedoLog", 
          "Are you sure you want to DROP the Redo Log Group #{0}?", 
          groupName), UiLabels.DROP_REDO_LOG_GROUP, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (i == JOptionPane.YES_OPTION)
        {
          // Identifier quote markers come from the profile; the first pair is passed to the SQL
          // builder.
          String[] quotes = SqlStatementUtil.quoteMarkers(this.profile);
          String openQuote = quotes[0];
          String closeQuote = quotes[1];
          String secondOpenQuote = quotes[2];
          String secondCloseQuote = quotes[3];
          

          String dropSql = 
            LogFileGroupSqlBuilder.dropLogFileGroupSql(this.profile, 
            group, "\n\t", 
            openQuote, closeQuote, true, false);
          

          // Runs the drop with transaction set to true; on failure the method returns without
          // refreshing, so the tables keep their old rows.
          if (!SqlBatchRunner.runStatements(this.frame, this.profile, 
            this._conn, transaction, dropSql)) {
            return;
          }
          refreshAll();
        }
      }
      else
      {
        DialogUtils.showMessageWithTitle(this.frame, 
          Messages.get("dbaTools.msgConfirmDropRedoLog2", 
          "Are you sure you want to DROP the Redo Log Group?"), 
          UiLabels.DROP_REDO_LOG_GROUP, JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (command.equals("VIEW_GROUP"))
    {
      // View opens the same dialog in properties mode and also refreshes if the dialog reports a
      // save.
      ObjectDefinition group = getSelectedGroup();
      if (group != null)
      {
        RedoLogDialog dialog = new RedoLogDialog(this.frame, 
          this.profile, this._conn, group, CommonSchemaDialog.MODE_PROPERTIES);
        

        dialog.setVisible(true);
        if (dialog.hasBeenSaved()) {
          refreshAll();
        }
      }
      else
      {
        DialogUtils.showMessageWithTitle(this.frame, UiLabels.SELECT_GROUP_TO_VIEW, 
          UiLabels.REDO_LOG_GROUP_PROPERTIES, JOptionPane.WARNING_MESSAGE);
      }
    }
  }
  
  @Override
  public String getDisplayName()
  {
    return UiLabels.LOG_MANAGER_HELP;
  }
  
  @Override
  public Icon getIcon()
  {
    return EditorResources.getIcon("TAB_DBA_REDOLOG");
  }
  
  /**
   * Left empty; this panel reloads through refreshAll instead.
   */
  @Override
  public void refresh() {}
  
  @Override
  public void setProperties(Properties properties) {}
  
  /**
   * Both filter header states exchange column state with the shared settings properties, redo
   * first, then archive.
   */
  private void loadSettings()
  {
    Properties properties = SettingsStore.getProperties();
    
    this.redoFilterField.saveProperties(properties);
    
    this.archiveFilterField.saveProperties(properties);
  }
  
  private void saveSettings()
  {
    Properties properties = SettingsStore.getProperties();
    
    this.redoFilterField.loadProperties(properties);
    
    this.archiveFilterField.loadProperties(properties);
  }
}
