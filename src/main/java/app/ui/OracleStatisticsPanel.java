/*
 * Shows Oracle server statistics in three tabs: instance statistics, wait events and latches. Each
 * tab is a filterable DataTablePanel over its own table model. focusRow loads one tab's rows over
 * the panel's connection and hands them to that tab's model, and refreshTabs passes all three tab
 * indexes to refreshTab. The toolbar is rebuilt for the selected tab with that tab's filter
 * controls; the instance tab also gets a minimum-total field that applyInstanceFilter applies.
 * Refresh options are read at construction and written by saveOptions, and queryState stores the
 * table layouts and closes the connection.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;

public class OracleStatisticsPanel extends ConnectionToolPanel implements ActionListener {

  /**
   * These are tab positions. initComponents adds the tabs in this order, and focusRow,
   * rebuildToolBar and copyHeaderRow pick the matching model, filter or panel by these values.
   */
  public static final int TAB_INSTANCE = 0;
  public static final int TAB_WAIT = 1;
  public static final int TAB_LATCH = 2;

  /**
   * These SYS view specs are returned by getStatTables. The array object itself is handed out, so
   * a caller that changes an element changes it for every caller.
   */
  private static TableSpec2[] STAT_TABLES = new TableSpec2[] {
      new TableSpec2(false, "SYS", "V_$SYSSTAT"),
      new TableSpec2(false, "SYS", "V_$SYSTEM_EVENT"),
      new TableSpec2(false, "SYS", "V_$LATCH"), };

  private static final String CMD_REFRESH = "REFRESH";
  private static final String CMD_RECONNECT = "RECONNECT";
  private static final String CMD_COPY_HEADER = "COPY_ALL_HEADER_ROWCOUNT";

  private PercentCellRenderer valueRenderer = new PercentCellRenderer(100);

  private LatchStatisticsModel latchModel = new LatchStatisticsModel(null);
  private JTable latchTable = null;
  private DataTablePanel latchPanel = null;
  private FilterableTableField latchFilter;
  private ColumnHeaderState latchSettings;

  private StatWaitTableModel waitModel = new StatWaitTableModel(null);
  private JTable waitTable = null;
  private DataTablePanel waitPanel = null;
  private FilterableTableField waitFilter;
  private ColumnHeaderState waitSettings;

  private StatInstanceTableModel instanceModel = new StatInstanceTableModel(null);
  private JTable instanceTable = null;
  private DataTablePanel instancePanel = null;
  private FilterableTableField instanceFilter;
  private ColumnHeaderState instanceSettings;

  /**
   * Refresh interval spinner: starts at 10, minimum 5, no upper bound, step 1. loadOptions
   * replaces the value with the stored setting.
   */
  JSpinner refreshSpinner = new JSpinner(new SpinnerNumberModel(10, 5, null, 1));
  JCheckBox autoRefreshBox = new JCheckBox(UiStrings.AUTO_REFRESH, false);
  private JTextField filterField = new JTextField();

  /**
   * Holds the unfiltered instance rows from the last load of the instance tab. applyInstanceFilter
   * derives the shown list from it, so changing the filter needs no new query.
   */
  private ArrayList instanceList;

  /**
   * Field initializers run after the superclass constructor returns, so the lazy getters build the
   * toolbar and buttons here, each button with this panel as its listener. Later getter calls
   * return these same objects.
   */
  private ButtonToolBar toolBar = getToolBar();
  private JButton refreshButton = getRefreshButton();
  private JButton reconnectButton = getReconnectButton();
  private JButton copyHeaderButton = getCopyHeaderButton();

  public OracleStatisticsPanel(final ConnectionProfile profile) {
    super(true);
    openConnection(profile);
    init();
  }

  public OracleStatisticsPanel(final ConnectionProfile profile,
                               final Connection conn) {
    super(true);
    attach(profile, conn);
    init();
  }

  public OracleStatisticsPanel(final ConnectionProfile profile,
                               final Connection conn, final boolean valid) {
    super(true);
    attachShared(profile, conn, valid);
    init();
  }

  /**
   * initTables must run before initComponents, which puts the panels it creates into the tabs, and
   * before the settings steps, which use the ColumnHeaderState objects it builds. loadOptions runs
   * before initListeners, so the focus and model change handlers registered there do not see the
   * stored values being applied.
   */
  private void init() {
    initTabs();
    initTables();
    initComponents();
    loadTableSettings();
    loadOptions();
    initListeners();
    loadTableSettings();
    refreshAll();
  }

  protected void initTables() {
    latchPanel = DataTablePanel.create(latchModel, true,
                                                  latchModel.getColumnModel());
    latchTable = latchPanel.getMainTable();
    latchFilter = latchPanel.getModelBundle();
    bindQuickFilter(latchTable, latchFilter);

    TableRenderers.installNumericRenderers(latchPanel);

    // These indexes are positions in the latch table's column model, so they must be updated if
    // that model's column order changes.
    latchTable.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
    latchTable.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
    latchTable.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);

    waitPanel = DataTablePanel.create(waitModel, true, waitModel.getColumnModel());
    waitTable = waitPanel.getMainTable();
    waitFilter = waitPanel.getModelBundle();
    bindQuickFilter(waitTable, waitFilter);

    TableRenderers.installNumericRenderers(waitPanel);

    instancePanel = DataTablePanel.create(instanceModel, true, instanceModel.getColumnModel());
    instanceTable = instancePanel.getMainTable();
    instanceFilter = instancePanel.getModelBundle();
    bindQuickFilter(instanceTable, instanceFilter);

    TableRenderers.installNumericRenderers(instancePanel);

    // Each table's header state is tied to its own panel and a distinct property key, which keeps
    // the three layouts apart in the shared settings.
    latchSettings = new ColumnHeaderState("dbatools.oracle.statistics.table.latch",
                                          latchPanel);
    waitSettings = new ColumnHeaderState("dbatools.oracle.statistics.table.wait",
                                         waitPanel);
    instanceSettings = new ColumnHeaderState("dbatools.oracle.statistics.table.instance",
                                             instancePanel);
  }

  public static TableSpec2[] getStatTables() {
    return STAT_TABLES;
  }

  /** Saves the table layouts and closes the connection. */
  @Override
  public int queryState(final boolean prompt, final boolean save,
                        final boolean force) {
    // The base result is ignored. The table layouts are saved, the connection is closed, and CLOSE
    // is returned whatever prompt, save and force are.
    super.queryState(prompt, save, force);
    saveTableSettings();
    closeConnection();
    return CLOSE;
  }

  @Override
  public void refreshAll() {
    refreshTabs();
  }

  /**
   * Passes the three tab indexes, in tab order, to the inherited refreshTab.
   */
  protected void refreshTabs() {
    refreshTab(0);
    refreshTab(1);
    refreshTab(2);
  }

  /** Gets count of active tabs. */
  @Override
  public int countRows() {
    return this.tabs.getTabCount();
  }

  /**
   * Loads the statistics shown on the tab at the given position.
   * @param ix The tab position index.
   * @param ck Not used here.
   */
  @Override
  public void focusRow(final int ix, final boolean ck) {
    // Without a connection nothing is loaded, and every model keeps its current rows.
    Connection conn = getConnection();
    if (conn == null) {
      return;
    }

    if (ix == TAB_INSTANCE) {
      // Each branch times its query with a PerformanceTimer built with the verbose flag, then
      // prints a label naming the step.
      PerformanceTimer timer = new PerformanceTimer(verbose);
      timer.start();

      // Instance rows are kept raw in instanceList and reach the model only through the filter.
      // Wait and latch rows go straight to their models.
      instanceList = ServerInfoQueries.getSystemStatistics(profile, conn);
      timer.stop();
      timer.print("ServerStatistics :: ExtractInstance.getInstanceSummary()");

      applyInstanceFilter(ix);
    }

    else if (ix == TAB_WAIT) {
      PerformanceTimer timer = new PerformanceTimer(verbose);
      timer.start();

      ArrayList list = SystemEventQuery.fetchSystemEvents(profile, conn);
      timer.stop();
      timer.print("ServerStatistics :: ExtractWaits.getWaitStats()");

      waitModel.setList(list);
    }

    else if (ix == TAB_LATCH) {
      PerformanceTimer timer = new PerformanceTimer(verbose);
      timer.start();

      ArrayList list = LatchStatsQuery.queryLatchStats(profile, conn);
      timer.stop();
      timer.print("ServerStatistics :: ExtractLatches.getLatchStats()");

      latchModel.setList(list);
    }
  }

  public void applyInstanceFilter(final int ix) {
    // Only the instance tab has a value filter. Other indexes, and any call before the first
    // instance load, change nothing.
    if (ix == TAB_INSTANCE) {
      if (instanceList == null) {
        return;
      }

      // Keeps rows whose total is at least the entered number. Example: 1000 keeps a row with
      // total 1500 and drops one with 999, and an empty field shows every row. Text beyond the
      // long range makes parseLong throw NumberFormatException.
      String valueText = filterField.getText().trim();
      if (valueText.length() > 0) {
        long min = Long.parseLong(valueText);

        ArrayList list = new ArrayList();

        for (int i = 0; i < instanceList.size(); i++) {
          StatsRow row = (StatsRow) instanceList.get(i);
          if (row.total.longValue() >= min) {
            list.add(row);
          }
        }

        instanceModel.setList(list);
      }
      else {
        instanceModel.setList(instanceList);
      }
    }
  }

  protected void initComponents() {
    filterField.setDocument(new DigitsOnlyDocument());

    // Binding F5 in the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map makes the refresh action fire
    // whenever focus is anywhere inside this panel.
    InputMap im = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    im.put(KeyStroke.getKeyStroke("F5"), "refresh");
    getActionMap().put("refresh", new RefreshAllAction(this));

    instancePanel.getViewport().setBackground(Color.WHITE);
    // This add order fixes positions 0, 1 and 2 as TAB_INSTANCE, TAB_WAIT and TAB_LATCH.
    tabs.addTab(UiStrings.INSTANCE, EditorResources.getIcon("TAB_INSTANCE"), instancePanel);

    latchPanel.getViewport().setBackground(Color.WHITE);
    waitPanel.getViewport().setBackground(Color.WHITE);

    tabs.addTab(UiStrings.WAITS, EditorResources.getIcon("TAB_DBWAIT"), waitPanel);
    tabs.addTab(UiStrings.LATCHES, EditorResources.getIcon("TAB_DBLATCH"), latchPanel);

    setLayout(new BorderLayout());
    add(getToolBar(), BorderLayout.NORTH);
    add(tabs, BorderLayout.CENTER);
  }

  final void saveOptions() {
    // Writes the three options under the same keys loadOptions reads, then persists the store.
    Properties properties = SettingsStore.getProperties();
    properties.setProperty("dbatools.oracle.statistics.autorefresh",
                           Boolean.toString(autoRefreshBox.isSelected()));
    properties.setProperty("dbatools.oracle.statistics.refreshsec", refreshSpinner.getValue().toString());
    properties.setProperty("dbatools.oracle.statistics.statfiltervalue",
                           filterField.getText());

    SettingsStore.saveProperties();
  }

  /** Sets user options. */
  private void loadOptions() {
    // Missing settings fall back to auto-refresh off, an interval of 10 and an empty filter.
    boolean autoRefresh = OptionSettings.getPropertyBool("dbatools.oracle.statistics.autorefresh", false);
    int refreshEvery = OptionSettings.getPropertyInt("dbatools.oracle.statistics.refreshsec", 10);
    String filterValue = OptionSettings.getProperty("dbatools.oracle.statistics.statfiltervalue", "");

    autoRefreshBox.setSelected(autoRefresh);
    refreshSpinner.setValue(refreshEvery);
    filterField.setText(filterValue);

    // The inherited refresh state is set from the widgets after they are filled, so it matches
    // what the toolbar shows. The Integer cast holds because the spinner model was built from int
    // values.
    setRefreshing(autoRefreshBox.isSelected());
    setRefreshInterval( (Integer) refreshSpinner.getValue());
  }

  @Override
  public void onRowsRefreshed() {
    tabs.repaint();
  }

  /**
   * Disables the toolbar buttons while the panel is busy.
   * @param value True while busy.
   */
  @Override
  public void setBusy(final boolean value) {
    super.setBusy(value);

    // All three toolbar buttons are turned off while busy and back on afterwards, so refresh,
    // reconnect and copy cannot be triggered while the panel is busy.
    this.refreshButton.setEnabled(!value);
    this.reconnectButton.setEnabled(!value);
    this.copyHeaderButton.setEnabled(!value);
  }

  private void initListeners() {
    filterField.addFocusListener(new EditorFocusHandler(this));
    autoRefreshBox.getModel().addChangeListener(new StateChangeHandler(this));
    refreshSpinner.getModel().addChangeListener(new OracleStatisticsPanelRefreshSpinnerListener(this));
  }

  private ButtonToolBar getToolBar() {
    if (toolBar == null) {
      toolBar = new ButtonToolBar();
    }
    return toolBar;
  }

  private JButton getRefreshButton() {
    if (refreshButton == null) {
      refreshButton = new ShortcutButton(EditorResources.getIcon("MENU_REFRESH"),
                                         CMD_REFRESH, this, UiStrings.ACTION_REFRESH);
    }
    return refreshButton;
  }

  private JButton getReconnectButton() {
    if (reconnectButton == null) {
      reconnectButton = new ShortcutButton(EditorResources.getIcon("MENU_RECONNECT"),
                                           CMD_RECONNECT, this,
                                           UiStrings.ACTION_RECONNECT);
    }
    return reconnectButton;
  }

  private JButton getCopyHeaderButton() {
    if (copyHeaderButton == null) {
      copyHeaderButton = new ShortcutButton(EditorResources.getIcon("MENU_COPY_HEADROW"),
                                            CMD_COPY_HEADER, this,
                                            UiStrings.ACTION_COPY_HEADER);
    }
    return copyHeaderButton;
  }

  private void initTabs() {
    rebuildToolBar();

    tabs.addChangeListener(new DataRefreshListener(this));
  }

  final void rebuildToolBar() {
    // The toolbar is emptied and refilled on each call. An index other than the three tab
    // constants, such as -1 with no tab selected, gets only the common items.
    int ix = tabs.getSelectedIndex();

    getToolBar().removeAll();
    buildToolBarItems();

    // instance tab
    if (ix == TAB_INSTANCE) {
      addFilterField();
      addFilterToolbar(instanceFilter, getToolBar());
    }
    else if (ix == TAB_WAIT) {
      addFilterToolbar(waitFilter, getToolBar());
    }
    else if (ix == TAB_LATCH) {
      addFilterToolbar(latchFilter, getToolBar());
    }

    // revalidate and repaint are needed because components were removed and added on a toolbar
    // that may already be showing.
    toolBar.revalidate();
    toolBar.repaint();
  }


  /**
   * Builds the items shared by every tab: the three buttons, a separator and the refresh interval
   * controls.
   */
  private void buildToolBarItems() {
    refreshSpinner.setPreferredSize(new Dimension(50, 20));

    autoRefreshBox.addActionListener(new OracleStatisticsPanelAutoRefreshListener(this));

    refreshSpinner.addChangeListener(new OracleStatisticsPanelRefreshIntervalListener(this));

    autoRefreshBox.setOpaque(false);

    FlowPanel panel = new FlowPanel();
    panel.add(new JLabel(UiStrings.REFRESH_INTERVAL));
    panel.add(refreshSpinner);
    panel.add(autoRefreshBox);

    toolBar.add(getRefreshButton());
    toolBar.add(getReconnectButton());
    toolBar.add(getCopyHeaderButton());
    toolBar.addSeparator();
    toolBar.add(panel);
  }

  private void addFilterField() {
    filterField.setPreferredSize(new Dimension(50, 20));
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
    panel.add(new JLabel(UiStrings.STAT_FILTER));
    panel.add(filterField);

    toolBar.addSeparator();
    toolBar.add(panel);
  }

  public void copyHeaderRow() {
    DataTablePanel panel = null;

    // Picks the panel of the selected tab. With no tab selected, panel is still null when it is
    // passed on.
    switch (tabs.getSelectedIndex()) {
      case TAB_INSTANCE:
        panel = instancePanel;
        break;

      case TAB_WAIT:
        panel = waitPanel;
        break;

      case TAB_LATCH:
        panel = latchPanel;
        break;
    }

    TableRenderers.analyzeTableQuery(panel);
  }


  @Override
  public void actionPerformed(final ActionEvent e) {
    // Dispatches on the command strings given to the buttons in their getters.
    if (e.getActionCommand().equals(CMD_REFRESH)) {
      refreshAll();
    }
    else if (e.getActionCommand().equals(CMD_RECONNECT)) {
      promptReconnect();
    }
    else if (e.getActionCommand().equals(CMD_COPY_HEADER)) {
      copyHeaderRow();
    }
  }

  @Override
  public String getDisplayName() {
    return UiStrings.SERVER_STATISTICS;
  }

  @Override
  public Icon getIcon() {
    return EditorResources.getIcon("TAB_DBA_STATISTICS");
  }


  @Override
  public void refresh() {
  }

  @Override
  public void setProperties(final Properties settings) {
  }


  private void loadTableSettings() {
    Properties properties = SettingsStore.getProperties();
    latchSettings.saveProperties(properties);
    waitSettings.saveProperties(properties);
    instanceSettings.saveProperties(properties);
  }

  private void saveTableSettings() {
    Properties properties = SettingsStore.getProperties();
    latchSettings.loadProperties(properties);
    waitSettings.loadProperties(properties);
    instanceSettings.loadProperties(properties);
  }
}
