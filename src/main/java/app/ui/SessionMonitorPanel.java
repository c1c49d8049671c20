/*
 * Session monitor panel for a server whose sessions and databases are read from
 * master.dbo.sysprocesses and sysdatabases. It supplies the base panel's factories for session and
 * lock tree nodes, eight group-by radio options, and settings bindings that persist table layouts
 * under dbatools.sqlserver.session keys. configureColumns loads the auto-refresh, interval,
 * grouping and status-colour settings into the controls, and toggleStatusColor writes the controls
 * back to the same four keys. Killing sessions and toggling colour are allowed; disconnecting and
 * tracing are not.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JRadioButton;

public class SessionMonitorPanel extends DbaSessionPanel
  implements ActionListener
{
  /**
   * Index values of the tabs control, used by the two header-source getters at the end of the
   * class.
   */
  public static final int TAB_SESSIONS = 0;
  public static final int TAB_DETAILS = 1;
  public static final int TAB_LOCKS = 2;
  /**
   * System session and database tables in master.dbo, returned by getSystemTables.
   */
  private static TableSpec2[] SYSTEM_TABLES = { new TableSpec2(false, "master.dbo", "sysprocesses"), new TableSpec2(false, "master.dbo", "sysdatabases") };
  /**
   * These keys match the string literals used in initFilters, createSessionTreeRoot,
   * configureColumns and toggleStatusColor, so all of them must stay the same.
   */
  private static final String GROUP_NONE_KEY = "GROUP_NONE";
  private static final String GROUP_USER_KEY = "GROUP_USER";
  private static final String GROUP_DATABASE_KEY = "GROUP_DATABASE";
  private static final String GROUP_STATUS_KEY = "GROUP_STATUS";
  private static final String GROUP_COMMAND_KEY = "GROUP_COMMAND";
  private static final String GROUP_APPLICATION_KEY = "GROUP_APPLICATION";
  private static final String GROUP_HOST_KEY = "GROUP_HOST";
  private static final String GROUP_NETWORK_LIBRARY_KEY = "GROUP_NETWORK_LIBRARY";

  public SessionMonitorPanel(ConnectionProfile profile)
  {
    super(profile);
  }

  public SessionMonitorPanel(ConnectionProfile profile, Connection connection) {
    super(profile, connection);
  }

  public SessionMonitorPanel(ConnectionProfile profile, Connection connection, boolean shareConnection) {
    super(profile, connection, shareConnection);
  }

  public static TableSpec2[] getSystemTables() {
    return SYSTEM_TABLES;
  }

  @Override
  public boolean canDisconnect() {
    return false;
  }

  @Override
  public boolean canTrace() {
    return false;
  }

  @Override
  public boolean canKill() {
    return true;
  }

  @Override
  public boolean canToggleColor() {
    return true;
  }

  @Override
  public ListItemHolder createServerSessionModel()
  {
    return new ColumnDefinitions(null);
  }

  @Override
  public ObjectListModel createServerSessionListModel()
  {
    return new ObjectInfoTableModel(null);
  }

  @Override
  public ObjectListModel2 createLockModel() {
    // This panel provides no lock list model; callers receive null.
    return null;
  }

  @Override
  public TreeNodeBase createLockTreeNode(Integer sessionId, Integer sessionSqlId, LockInfo lock, boolean activeSession) {
    MssqlLockNode tnbase = new MssqlLockNode(sessionId, sessionSqlId, lock, activeSession);
    return tnbase;
  }

  @Override
  public SessionNode createSessionNode(ArrayList model, Integer sessionId, Integer sessionSqlId, RecordData session, boolean activeSession)
  {
    return new MssqlSessionModel(model, sessionId, sessionSqlId, session, activeSession);
  }

  @Override
  public SessionNode createSessionTreeRoot() {
    // Builds the tree root from the saved grouping, falling back to GROUP_USER when none is
    // stored.
    return super.selectFilter(OptionSettings.getProperty("dbatools.sqlserver.session.groupby", "GROUP_USER"));
  }

  @Override
  public void initFilters()
  {
    // Creates one radio button per grouping. Each is registered below under its key, together with
    // the session-model column it groups by and this panel as listener.
    JRadioButton filterNone = new JRadioButton(SessionGroupLabels.NONE);
    JRadioButton filterUser = new JRadioButton(SessionGroupLabels.USER);
    JRadioButton filterDatabase = new JRadioButton(SessionGroupLabels.DATABASE);
    JRadioButton filterStatus = new JRadioButton(SessionGroupLabels.STATUS);
    JRadioButton filterCommand = new JRadioButton(SessionGroupLabels.COMMAND);
    JRadioButton filterApplication = new JRadioButton(SessionGroupLabels.APPLICATION);
    JRadioButton filterHost = new JRadioButton(SessionGroupLabels.HOST);
    JRadioButton filterNetLib = new JRadioButton(SessionGroupLabels.NETWORK_LIBRARY);

    // GROUP_NONE uses the sessions column instead of a grouping attribute.
    this.filterOptions.put("GROUP_NONE", new RadioButtonHolder(this, 
      "GROUP_NONE", MssqlSessionModel.COL_SESSIONS, filterNone, this));

    this.filterOptions.put(
      "GROUP_USER", new RadioButtonHolder(this, 
      "GROUP_USER", MssqlSessionModel.userColumn, filterUser, this));

    this.filterOptions.put(
      "GROUP_DATABASE", new RadioButtonHolder(this, 
      "GROUP_DATABASE", MssqlSessionModel.databaseColumn, filterDatabase, this));

    this.filterOptions.put(
      "GROUP_STATUS", new RadioButtonHolder(this, 
      "GROUP_STATUS", MssqlSessionModel.statusColumn, filterStatus, this));

    this.filterOptions.put(
      "GROUP_COMMAND", new RadioButtonHolder(this, 
      "GROUP_COMMAND", MssqlSessionModel.commandColumn, filterCommand, this));

    this.filterOptions.put(
      "GROUP_APPLICATION", new RadioButtonHolder(this, 
      "GROUP_APPLICATION", MssqlSessionModel.applicationColumn, filterApplication, this));

    this.filterOptions.put(
      "GROUP_HOST", new RadioButtonHolder(this, 
      "GROUP_HOST", MssqlSessionModel.hostColumn, filterHost, this));

    this.filterOptions.put(
      "GROUP_NETWORK_LIBRARY", new RadioButtonHolder(this, 
      "GROUP_NETWORK_LIBRARY", MssqlSessionModel.networkLibraryColumn, filterNetLib, this));
  }

  @Override
  public String getSessionId(RecordData sessionDetails)
  {
    return sessionDetails.processId;
  }

  @Override
  public String getSqlId(RecordData sessionDetails) {
    return sessionDetails.sqlId;
  }

  @Override
  public String getSerial(RecordData sessionDetails)
  {
    // Returns processId, the same value as getSessionId, so session id and serial are identical
    // here.
    return sessionDetails.processId;
  }

  @Override
  public String getStatus(RecordData sessionDetails)
  {
    return sessionDetails.status;
  }

  @Override
  public boolean isBlocking(LockInfo blocked, LockInfo blocker)
  {
    // A lock counts as blocking when the blocker's clientInfo equals the blocked lock's
    // objectName. A null clientInfo never counts as blocking.
    return (blocker.clientInfo != null) && (blocker.clientInfo.equals(blocked.objectName));
  }

  @Override
  public void toggleStatusColor()
  {
    // Stays GROUP_NONE when no radio button is selected; otherwise the first selected holder found
    // is used.
    String groupBy = "GROUP_NONE";
    for (RadioButtonHolder holder : this.filterOptions.values()) {
      if (holder.radioButton.isSelected()) {
        groupBy = holder.actionCommand;
        break;
      }
    }
    // Saves all four panel settings, not only the colour flag, so configureColumns restores the
    // full state next time.
    Properties properties = SettingsStore.getProperties();
    properties.setProperty("dbatools.sqlserver.session.autorefresh", Boolean.toString(this.refreshOnChangeCheck.isSelected()));
    properties.setProperty("dbatools.sqlserver.session.refreshsec", this.refreshIntervalSpinner.getValue().toString());
    properties.setProperty("dbatools.sqlserver.session.groupby", groupBy);
    properties.setProperty("dbatools.sqlserver.session.colorstatus", Boolean.toString(this.colorToggleAction.isSelected()));
    SettingsStore.saveProperties();
  }

  @Override
  public void configureColumns()
  {
    // When nothing is stored, the defaults are auto-refresh off, a 10-second interval, grouping by
    // user and status colouring on.
    boolean autoRefresh = OptionSettings.getPropertyBool("dbatools.sqlserver.session.autorefresh", false);
    int refreshSec = OptionSettings.getPropertyInt("dbatools.sqlserver.session.refreshsec", 10);

    String grouping = OptionSettings.getProperty("dbatools.sqlserver.session.groupby", "GROUP_USER");

    this.refreshOnChangeCheck.setSelected(autoRefresh);
    this.refreshIntervalSpinner.setValue(Integer.valueOf(refreshSec));
    // Applies the values through the controls, so the running refresh always matches what is
    // shown.
    setRefreshing(this.refreshOnChangeCheck.isSelected());
    setRefreshInterval(((Integer)this.refreshIntervalSpinner.getValue()).intValue());

    // An unknown stored grouping key leaves every radio button and the tree columns unchanged.
    RadioButtonHolder options = this.filterOptions.get(grouping);
    if (options != null) {
      options.radioButton.setSelected(true);
      this.sessionTreeRoot.buildColumns(options._columnName);
    }

    this.colorToggleAction.setSelected(
      OptionSettings.getPropertyBool("dbatools.sqlserver.session.colorstatus", true));
  }

  @Override
  public SettingsBinding createSessionTreeBinding(ResultScrollPane treeView) {
    // Each binding gets its own property key, so the tree and each table keep separate saved
    // layouts.
    return new TreeTableProperties("dbatools.sqlserver.session.table.sessiontree", treeView);
  }

  @Override
  public SettingsBinding createServerSessionBinding(DataTablePanel tableView) {
    return new ColumnHeaderState("dbatools.sqlserver.session.table.sessiondetail", tableView);
  }

  @Override
  public SettingsBinding createServerSessionTableBinding(DataTablePanel tableView) {
    return new ColumnHeaderState("dbatools.sqlserver.session.table.sessionstats", tableView);
  }

  @Override
  public SettingsBinding createCursorTableBinding(DataTablePanel tableView) {
    return null;
  }

  @Override
  public SettingsBinding createServerStatsBinding(DataTablePanel tableView) {
    return null;
  }

  @Override
  public SettingsBinding createOpenCursorBinding(DataTablePanel tableView) {
    return null;
  }

  @Override
  public SettingsBinding createLockTreeBinding(ResultScrollPane treeView) {
    return new TreeTableProperties("dbatools.sqlserver.session.table.lock", treeView);
  }

  @Override
  public SettingsBinding createSystemLockBinding(DataTablePanel tableView) {
    return new ColumnHeaderState("dbatools.sqlserver.session.table.locksystem", tableView);
  }

  @Override
  public SettingsBinding createCursorOpenBinding(DataTablePanel lockTableView) {
    return null;
  }

  @Override
  public DataTablePanel getHeaderSourceTable()
  {
    // Only the details tab has a header source table; every other tab yields null.
    DataTablePanel view = null;
    switch (this.tabs.getSelectedIndex()) {
    case TAB_DETAILS:
      view = getSessionTableView();
    }

    return view;
  }

  @Override
  public ResultScrollPane getHeaderSourceView()
  {
    // The details tab has a table rather than a scroll view, so it yields null here, as does any
    // unknown index.
    ResultScrollPane view = null;
    switch (this.tabs.getSelectedIndex()) {
    case TAB_SESSIONS:
      view = getServerSessionView();
      break;
    case TAB_DETAILS:
      break;
    case TAB_LOCKS:
      view = getLockTableView();
    }

    return view;
  }
}
