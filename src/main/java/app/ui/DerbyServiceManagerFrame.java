/*
 * A single Swing window lists the services held by a ServerServiceManager in a sorted table, with
 * a ListPanel of database actions beside it. One set of AbstractAction fields is placed in both
 * the menu and the toolbar, and these start, stop, restart, create, alter and delete services. The
 * static show method builds the only instance or raises it, and closeWindow detaches the manager
 * listener and clears that instance. Manager refresh and selection callbacks are handed to the
 * event dispatch thread. selectedServices and selectedService drive updateActionStates, which
 * enables actions by selection count, and the batch helpers, which loop over every selected
 * service. Splitter and table layout are saved to and restored from preference properties.
 */
package app.ui;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

/**
 * Manages the Derby Server Manager Window
 *
 */
public class DerbyServiceManagerFrame extends PersistentFrame implements SelectionListener {

  public static final String TITLE = Messages.get("DerbyManagerFrame.title", "Derby Service Manager");
  public static final ImageIcon MANAGER_ICON = IconLoader.loadElegantIcon("derby/derby-manager.png");
  public static final ImageIcon IN_TRANSITION_ICON = IconLoader.loadElegantIcon("derby/service-in-transition.png");
  public static final ImageIcon STARTED_ICON = IconLoader.loadElegantIcon("derby/service-started.png");
  public static final ImageIcon ERROR_ICON = IconLoader.loadElegantIcon("derby/service-error.png");

  /**
   * Suffixes appended to the caller's preference prefix to key the splitter position and the
   * service table layout.
   */
  public static final String DIVIDER = ".SPLIT";
  public static final String SERVICE_TABLE_KEY = ".SRVTABLE";

  /**
   * The one open window: show sets it and closeWindow clears it, so a repeated show call raises
   * the existing frame instead of building a second one.
   */
  private static DerbyServiceManagerFrame instance;

  public final AbstractAction closeAction;
  public final AbstractAction shutdownAction;
  public final AbstractAction createAction;
  public final AbstractAction alterAction;
  public final AbstractAction deleteAction;
  public final AbstractAction startAction;
  public final AbstractAction stopAction;
  public final AbstractAction restartAction;

  protected ServerServiceManager serviceManager;
  /**
   * Every selected row; updateActionStates reads its length, so it must be non-null before that
   * runs, and the start, stop and restart helpers loop over all of it.
   */
  protected ServerConfig[] selectedServices;
  /**
   * The service that single-row operations (alter, delete, database panel) act on; its started
   * state is consulted only when exactly one row is selected.
   */
  protected ServerConfig selectedService;
  protected ObjectTableModel4<ServerConfig> serviceTableModel;
  protected JTable serviceTable;
  protected ListPanel databaseActions;
  protected CollapsibleSplitPane splitPane;


  private WorkspaceFrame owner;

  /**
   * Actions are built first, then the database panel, whose actions are disabled together with the
   * per-service ones; the table is filled before the frame registers as a manager listener, and
   * row 0 is selected last.
   */
  public DerbyServiceManagerFrame(WorkspaceFrame refOwner, ServerServiceManager refServiceManager) {

    super();

    serviceManager = refServiceManager;

    owner = refOwner;

    setTitle(TITLE);
    setIconImage(MANAGER_ICON.getImage());

    // Actions

    closeAction = new DerbyServiceManagerFrameCloseAction(this, Messages.get("DerbyManagerFrame.action.close", "&Close Window"), IconLoader.EMPTY_ICON);

    shutdownAction = new OwnerCommandAction(this, Messages.get("DerbyManagerFrame.action.shutdown", "Shut&down All Services"), IconLoader.loadElegantIcon("derby/window-shutdown.png"));

    createAction = new DerbyServiceManagerFrameCreateAction(this, Messages.get("DerbyManagerFrame.action.create service", "&Create Service"), IconLoader.loadElegantIcon("derby/create_service.png"));
    alterAction = new TabButtonAction(this, Messages.get("DerbyManagerFrame.action.alter service", "&Alter Service"), IconLoader.loadElegantIcon("derby/alter_service.png"));
    deleteAction = new ActionDelegateAction(this, Messages.get("DerbyManagerFrame.action.delete service", "&Delete Service"), IconLoader.loadElegantIcon("derby/delete_service.png"));

    startAction = new DerbyServiceManagerFrameStartAction(this, Messages.get("DerbyManagerFrame.action.start service", "S&tart Service"), IconLoader.loadElegantIcon("derby/service-start.png"));
    stopAction = new IconAction(this, Messages.get("DerbyManagerFrame.action.stop service", "Sto&p Service"), IconLoader.loadElegantIcon("derby/service-stop.png"));
    restartAction = new RestartSelectedAction(this, Messages.get("DerbyManagerFrame.action.restart service", "&Restart Service"), IconLoader.loadElegantIcon("derby/service-restart.png"));

    // Database Management
    databaseActions = new ListPanel(this);

    // Everything starts off disabled until there is a selection to work with...
    GuiUtils.setEnabledAll(false, alterAction, deleteAction, startAction, stopAction, restartAction, databaseActions.createDatabaseAction, databaseActions.dropDatabaseAction);

    // Default Service Table Model
    serviceTableModel = new ObjectTableModel4<>(
        new ColumnDescriptor3[] {
          new ValueColumn(this, " "),
          new ServiceNameColumn(this, Messages.get("DerbyManagerFrame.column.service", "Service")),
          new PortColumn(this, Messages.get("DerbyManagerFrame.column.port", "Port"))
      });
    // Backed by the three-column model: a status column with a blank header, the service name and
    // the port.
    serviceTable = new JTable(serviceTableModel);
    serviceTableModel.applyColumnWidths(serviceTable);
    serviceTable.setDefaultRenderer(Object.class, new StyledCellRenderer());

    // Attached before the initial row selection at the end of the constructor, so that first
    // selection change also reaches the listener.
    serviceTable.getSelectionModel().addListSelectionListener(new ServiceSelectionListener(this));

    WhiteScrollPane scrollPane = new WhiteScrollPane(serviceTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    // Horizontal split with services on the left and database actions on the right, the divider
    // starting halfway.
    splitPane = new CollapsibleSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollPane, databaseActions);
    splitPane.setRelativeDividerLocation(0.5f);

    // UI
    setJMenuBar(createMenuBar());
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(createToolBar(), BorderLayout.NORTH);
    getContentPane().add(splitPane, BorderLayout.CENTER);
    getContentPane().add(createStatusBar(), BorderLayout.SOUTH);

    setMinimumSize(400, 300);

    // Fill the grid of services
    refreshServices();

    // Get notified whenever a service is refreshed
    serviceManager.addListener(this);

    // Initial table selection
    if (serviceTableModel.size() > 0) {
      // Only when at least one service exists; with an empty table the service actions keep the
      // disabled state set above.
      serviceTable.setRowSelectionInterval(0, 0);
    }
  }


  // Menu System

  protected ToolMenuBar createMenuBar() {
    // Builds Manager, Service and Database menus from the same action objects the toolbar uses.
    ToolMenuBar menuBar = new ToolMenuBar();

    // Manager
    ActionMenu m;
    menuBar.addMenu(m = new ActionMenu(Messages.get("DerbyManagerFrame.menu.manager", "&Manager")));
    m.addActionItem(shutdownAction);
    m.addSeparator();
    m.addActionItem(closeAction);

    // Service
    menuBar.addMenu(m = new ActionMenu(Messages.get("DerbyManagerFrame.menu.service", "&Service")));
    m.addActionItem(startAction);
    m.addActionItem(stopAction);
    m.addActionItem(restartAction);
    m.addSeparator();
    m.addActionItem(createAction);
    m.addActionItem(alterAction);
    m.addActionItem(deleteAction);

    // Database
    menuBar.addMenu(m = new ActionMenu(Messages.get("DerbyManagerFrame.menu.database", "&Database")));
    m.addActionItem(databaseActions.createDatabaseAction);
    m.addActionItem(databaseActions.dropDatabaseAction);
    m.addSeparator();
    m.addActionItem(databaseActions.registerConnectionAction);

    return menuBar;
  }

  protected ButtonToolBar createToolBar() {
    ButtonToolBar tb = new ButtonToolBar();
    tb.addActionButtonWithTooltip(startAction, Messages.get("DerbyManagerFrame.button.start service", "Start Service"));
    tb.addActionButtonWithTooltip(stopAction, Messages.get("DerbyManagerFrame.button.stop service", "Stop Service"));
    tb.addActionButtonWithTooltip(restartAction, Messages.get("DerbyManagerFrame.button.restart service", "Restart Service"));
    tb.addSeparator();
    tb.addActionButtonWithTooltip(createAction, Messages.get("DerbyManagerFrame.button.create service", "Create Service"));
    tb.addActionButtonWithTooltip(alterAction, Messages.get("DerbyManagerFrame.button.alter service", "Alter Service"));
    tb.addActionButtonWithTooltip(deleteAction, Messages.get("DerbyManagerFrame.button.delete service", "Delete Service"));
    tb.addSeparator();
    tb.addActionButtonWithTooltip(databaseActions.createDatabaseAction, Messages.get("DerbyManagerFrame.button.create database", "Create Database"));
    tb.addActionButtonWithTooltip(databaseActions.dropDatabaseAction, Messages.get("DerbyManagerFrame.button.drop database", "Drop Database"));
    tb.addSeparator();
    tb.addActionButtonWithTooltip(databaseActions.registerConnectionAction, Messages.get("DerbyManagerFrame.button.create connection", "Register Connection"));

    return tb;
  }

  protected ColumnPanel createStatusBar() {
    ColumnPanel statusBar = new ColumnPanel();
    statusBar.add(new JLabel(" "));
    return statusBar;
  }

  @Override
  public boolean closeWindow() {
    // Detaching first stops refresh callbacks from reaching a closed window; clearing instance
    // afterwards lets the next show call build a fresh frame.
    serviceManager.removeListener(this);
    closeFrame();

    // Only a single instance of this class will ever exist
    instance = null;

    return true;
  }

  @Override
  public String getName() {
    return "DerbyServiceManager";
  }

  public ServerServiceManager getServiceManager() {
    return serviceManager;
  }

  protected ImageIcon iconFor(ServerConfig refConfig) {
    // Precedence: an error wins over stale, and stale wins over started; a service with none of
    // these flags gets null, so no icon is returned.
    if (refConfig.hasError()) {
      return ERROR_ICON;
    }
    else if (refConfig.isStale()) {
      return IN_TRANSITION_ICON;
    }
    else if (refConfig.isStarted()) {
      return STARTED_ICON;
    }
    else {
      return null;
    }
  }

  protected void updateActionStates() {

    // Example: two selected rows give isMulti, so start, stop and restart are enabled while alter
    // and delete are off; one started row enables stop and restart but not start.
    boolean isNone = (selectedServices.length == 0);
    boolean isSingle = (selectedServices.length == 1);
    boolean isMulti = (selectedServices.length > 1);
    boolean isStarted = (isSingle && selectedService.isStarted());

    // Admin

    // Start: Enabled if single-select and not started, or if multi-select
    // Stop: Enabled if single-select and started, or if multi-select
    // Restart: Simply enabled if anything is selected
    alterAction.setEnabled(isSingle);
    deleteAction.setEnabled(isSingle);

    startAction.setEnabled(isMulti || (isSingle && !isStarted));
    stopAction.setEnabled(isMulti || (isSingle && isStarted));
    restartAction.setEnabled(!isNone);

    // Database actions
    databaseActions.setService(selectedService);
  }

  // Modal dialog definitions

  public static void show(WorkspaceFrame owner, ServerServiceManager refServiceManager) {
    // Reuses the existing window when one is open, so the passed owner and manager are only used
    // the first time.
    if (instance == null) {
      instance = new DerbyServiceManagerFrame(owner, refServiceManager);
      instance.open();
    }
    else {
      instance.toFront();
    }
  }

  /**
   * Passes null as the existing configuration, whereas showAlterDialog passes selectedService for
   * editing.
   */
  protected void showCreateDialog() {
    (new DerbyServiceDialog(this, Messages.get("DerbyManagerFrame.dialog.title.create service", "Create Service"), null)).open();
  }

  protected void showAlterDialog() {
    (new DerbyServiceDialog(this, Messages.get("DerbyManagerFrame.dialog.title.alter service", "Alter Service"), selectedService)).open();
  }

  protected void confirmDeleteService() {
    // The service is removed only when the user confirms; its name fills the {0} placeholder of
    // the prompt.
    if (DialogUtils.confirm(this, Messages.getFormatted("DerbyManagerFrame.confirm.delete service", "Delete Service '{0}'?", selectedService.getName()), Messages.get("DerbyManagerFrame.confirm.delete service.title", "Delete Service"))) {
      serviceManager.removeService(selectedService);
    }
  }

  protected void startSelected() {
    for (ServerConfig refConfig : selectedServices) {
      serviceManager.startService(refConfig);
    }
  }

  protected void stopSelected() {
    for (ServerConfig refConfig : selectedServices) {
      serviceManager.stopService(refConfig);
    }
  }

  /**
   * Works on every service the manager holds, not the selection, and skips those not started.
   */
  protected void shutdownStarted() {
    ServerConfig[] serviceList = serviceManager.getServices();
    for (ServerConfig refConfig : serviceList) {
      if (refConfig.isStarted()) {
        serviceManager.stopService(refConfig);
      }
    }
  }

  protected void restartSelected() {
    for (ServerConfig refConfig : selectedServices) {
      serviceManager.restartService(refConfig);
    }
  }

  //###### MODEL #######

  protected void refreshServices() {
    // Stays -1 when nothing was selected or the selected service is gone, which skips reselection
    // below.
    int rowIndex = -1;
    ServerConfig[] serviceList = serviceManager.getServices();
    // The index is computed on this same sorted array that setRows receives, so it addresses the
    // matching table row.
    Arrays.sort(serviceList, new NameSorter(this));

    if (selectedService != null) {
      String currentName = selectedService.getName();
      int i = 0;
      for (ServerConfig refConfig : serviceList) {
        // Matched by name rather than by object, so the row is found even when the refreshed list
        // holds a different ServerConfig for the same service.
        if (currentName.equals(refConfig.getName())) {
          rowIndex = i;
          break;
        }
        i++;
      }
    }

    serviceTableModel.setRows(serviceList);

    // Preserve selection
    if (rowIndex >= 0) {
      serviceTable.setRowSelectionInterval(rowIndex, rowIndex);
    }
  }

  protected void updateService(ServerConfig refConfig) {
    // Repaints only this service's row; a service not in the table (index -1) is skipped.
    int rowIndex = serviceTableModel.indexOf(refConfig);

    if (rowIndex >= 0) {
      serviceTableModel.fireTableRowsUpdated(rowIndex, rowIndex);
    }

    // A change to the selected service's state can change which of start and stop are allowed, so
    // the action states are recomputed.
    if (refConfig.equals(selectedService)) {
      updateActionStates();
    }
  }

  @Override
  public void notifyRefresh() {
    // Manager callbacks may come from another thread; runOnEdt moves the table update onto the
    // event dispatch thread, where Swing components are meant to be used.
    GuiUtils.runOnEdt(new UpdateRunner(this));
  }

  @Override
  public void handleSelection(ServerConfig refConfig) {
    // Same hand-off to the event dispatch thread for selection changes.
    GuiUtils.runOnEdt(new ExceptionReportingTask(this, refConfig));
  }

  public ServerConfig getSelectedService() {
    return selectedService;
  }

  //###### PREFERENCES #######

  @Override
  public void restorePreferences(String prefix, Properties props) {
    // The superclass restores first and, in storePreferences, saves last, so the two methods
    // mirror each other's order.
    super.restorePreferences(prefix, props);

    ComponentSettings.restoreSplitterPane(props, prefix, DIVIDER, splitPane);
    ComponentSettings.restoreTableLayout(props, prefix, SERVICE_TABLE_KEY, serviceTable);
  }

  @Override
  public void storePreferences(String prefix, Properties props) {
    ComponentSettings.saveTableLayout(props, prefix, SERVICE_TABLE_KEY, serviceTable);
    ComponentSettings.saveSplitterPane(props, prefix, DIVIDER, splitPane);

    super.storePreferences(prefix, props);
  }

  public WorkspaceFrame getWorkspaceFrame() {
    return owner;
  }
}
