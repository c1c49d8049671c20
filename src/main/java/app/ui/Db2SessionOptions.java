/*
 * Supplies the table, tree and lock models, grouping radio buttons and settings bindings that the
 * DbaSessionPanel superclass asks for. The grouping options live in the inherited filterOptions
 * map, keyed by the GROUP_ constants, and the chosen key is saved under
 * dbatools.db2.session.groupby. configureColumns reads the refresh, grouping and color settings
 * back into the inherited controls, and toggleStatusColor writes them out. initFilters must fill
 * filterOptions before either of them can find a grouping. The MODE_ constants are compared with
 * the selected tab index to pick which view supplies column headers.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JRadioButton;

public class Db2SessionOptions extends DbaSessionPanel implements ActionListener
{
  /**
   * Compared with tabs.getSelectedIndex() in getHeaderSourceTable and getHeaderSourceView to
   * choose the header source for the tree, detail and lock tabs.
   */
  public static final int MODE_TREE = 0;
  public static final int MODE_DETAIL = 1;
  public static final int MODE_LOCK = 2;
  /**
   * Stays an empty array within this class, and getNodes hands out this same array.
   */
  private static TableSpec2[] nodes = new TableSpec2[0];

  /**
   * Each GROUP_ string is both a filterOptions key and the text stored for the groupby setting, so
   * renaming one stops saved settings holding the old text from matching.
   */
  private final static String GROUP_NONE = "GROUP_NONE";
  private final static String GROUP_AGENT_ID = "GROUP_AGENT_ID";
  private final static String GROUP_AUTH_ID = "GROUP_AUTH_ID";
  private final static String GROUP_DATABASE = "GROUP_DATABASE";
  private final static String GROUP_APPLICATION = "GROUP_APPLICATION";
  private final static String GROUP_APPLICATION_STATUS = "GROUP_APPLICATION_STATUS";
  private final static String GROUP_CLIENT_PROTOCOL = "GROUP_CLIENT_PROTOCOL";
  private final static String GROUP_CLIENT_PLATFORM = "GROUP_CLIENT_PLATFORM";
  private final static String GROUP_CLIENT_NNAME = "GROUP_CLIENT_NNAME";
  private final static String GROUP_APPLICATION_CONNECT_TIME = "GROUP_APPLICATION_CONNECT_TIME";
  private final static String GROUP_INBOUND_COMM_ADDRESS = "GROUP_INBOUND_COMM_ADDRESS";

  public Db2SessionOptions(ConnectionProfile profile)
  {
    super(profile);
  }

  public Db2SessionOptions(ConnectionProfile profile, Connection conn)
  {
    super(profile, conn);
  }

  public Db2SessionOptions(ConnectionProfile profile, Connection conn,
                           boolean deleteConnection)
  {
    super(profile, conn, deleteConnection);
  }

  public static TableSpec2[] getNodes()
  {
    return nodes;
  }

  public ListItemHolder createServerSessionModel()
  {
    return new Db2ApplicationTableModel(null);
  }

  public ObjectListModel createServerSessionListModel()
  {
    return new ResultSetTableModel(null);
  }

  public ObjectListModel2 createLockModel()
  {
    return null;
  }

  public TreeNodeBase createLockTreeNode(Integer sid, Integer serial,
                                       LockInfo dynamicName, boolean isBlocker)
  {
    return new Db2LockTableModel(sid, serial, dynamicName, isBlocker);
  }

  public SessionNode createSessionNode(ArrayList sid, Integer rows,
      Integer cols,
      RecordData serial, boolean lockCount)
  {
    return new Db2SessionTableModel(sid, rows, cols, serial, lockCount);
  }

  /**
   * Builds the tree root for the saved grouping key and falls back to GROUP_AUTH_ID when none is
   * stored, which is the same default configureColumns uses.
   */
  public SessionNode createSessionTreeRoot()
  {
    return super.selectFilter(OptionSettings.getProperty("dbatools.db2.session.groupby",
                              GROUP_AUTH_ID));
  }

  public void initFilters()
  {
    // The agent-id button is created already selected, but configureColumns later selects the
    // saved or default button, and the default is auth id.
    JRadioButton radioNone = new JRadioButton(UiLabels.groupNone);
    JRadioButton radioAgentId = new JRadioButton(Db2SessionTableModel.AGENT_ID_COLUMN, true);
    JRadioButton radioAuthId = new JRadioButton(Db2SessionTableModel.AUTH_ID_COLUMN);
    JRadioButton radioDatabase = new JRadioButton(Db2SessionTableModel.DATABASE_COLUMN);
    JRadioButton radioApplication = new JRadioButton(Db2SessionTableModel.APPLICATION_COLUMN);
    JRadioButton radioApplicationStatus = new JRadioButton(
            Db2SessionTableModel.APPLICATION_STATUS_COLUMN);
    JRadioButton radioClientProtocol = new JRadioButton(
            Db2SessionTableModel.CLIENT_PROTOCOL_COLUMN);
    JRadioButton radioClientPlatform = new JRadioButton(
            Db2SessionTableModel.CLIENT_PLATFORM_COLUMN);
    JRadioButton radioClientName = new JRadioButton(
            Db2SessionTableModel.CLIENT_NAME_COLUMN);
    JRadioButton radioApplicationTime = new JRadioButton(
            Db2SessionTableModel.CONNECTION_TIME_COLUMN);
    JRadioButton radioInboundAddress = new JRadioButton(
            Db2SessionTableModel.INBOUND_ADDRESS_COLUMN);

    // Each holder ties a key, the column name later passed to buildColumns, its button and this
    // panel. toggleStatusColor stores the holder's actionCommand as the groupby value and
    // configureColumns looks that value up as a map key, so the two must match. GROUP_NONE uses
    // COL_SESSIONS instead of a column label.
    filterOptions.put(GROUP_NONE, new RadioButtonHolder(this,
                      GROUP_NONE,
                      Db2SessionTableModel.COL_SESSIONS,
                      radioNone,
                      this));
    filterOptions.put(GROUP_AGENT_ID, new RadioButtonHolder(this,
                      GROUP_AGENT_ID,
                      Db2SessionTableModel.AGENT_ID_COLUMN,
                      radioAgentId,
                      this));
    filterOptions.put(GROUP_AUTH_ID, new RadioButtonHolder(this,
                      GROUP_AUTH_ID,
                      Db2SessionTableModel.AUTH_ID_COLUMN,
                      radioAuthId,
                      this));
    filterOptions.put(GROUP_DATABASE, new RadioButtonHolder(this,
                      GROUP_DATABASE,
                      Db2SessionTableModel.DATABASE_COLUMN,
                      radioDatabase,
                      this));
    filterOptions.put(GROUP_APPLICATION, new RadioButtonHolder(this,
                      GROUP_APPLICATION,
                      Db2SessionTableModel.APPLICATION_COLUMN,
                      radioApplication,
                      this));
    filterOptions.put(GROUP_APPLICATION_STATUS,
                      new RadioButtonHolder(this,
                                            GROUP_APPLICATION_STATUS,
                                            Db2SessionTableModel.APPLICATION_STATUS_COLUMN,
                                            radioApplicationStatus,
                                            this));
    filterOptions.put(GROUP_CLIENT_PROTOCOL,
                      new RadioButtonHolder(this,
                                            GROUP_CLIENT_PROTOCOL,
                                            Db2SessionTableModel.CLIENT_PROTOCOL_COLUMN,
                                            radioClientProtocol,
                                            this));
    filterOptions.put(GROUP_CLIENT_PLATFORM,
                      new RadioButtonHolder(this,
                                            GROUP_CLIENT_PLATFORM,
                                            Db2SessionTableModel.CLIENT_PLATFORM_COLUMN,
                                            radioClientPlatform,
                                            this));
    filterOptions.put(GROUP_CLIENT_NNAME,
                      new RadioButtonHolder(this,
                                            GROUP_CLIENT_NNAME,
                                            Db2SessionTableModel.CLIENT_NAME_COLUMN,
                                            radioClientName,
                                            this));
    filterOptions.put(GROUP_APPLICATION_CONNECT_TIME,
                      new RadioButtonHolder(this,
                                            GROUP_APPLICATION_CONNECT_TIME,
                                            Db2SessionTableModel.CONNECTION_TIME_COLUMN,
                                            radioApplicationTime,
                                            this));
    filterOptions.put(GROUP_INBOUND_COMM_ADDRESS,
                      new RadioButtonHolder(this,
                                            GROUP_INBOUND_COMM_ADDRESS,
                                            Db2SessionTableModel.INBOUND_ADDRESS_COLUMN,
                                            radioInboundAddress,
                                            this));
  }

  /**
   * Together with canTrace, canKill and canToggleColor, this reports that the panel supports no
   * disconnect, trace, kill or color toggle.
   */
  public boolean canDisconnect()
  {
    return false;
  }

  public boolean canTrace()
  {
    return false;
  }

  public boolean canKill()
  {
    return false;
  }

  public boolean canToggleColor()
  {
    return false;
  }

  /**
   * getSessionId and getSerial both answer with agentId.
   */
  public String getSessionId(RecordData rd)
  {
    return rd.agentId;
  }

  /**
   * No SQL id is read from the record, so callers get an empty string and never null.
   */
  public String getSqlId(RecordData rd)
  {
    return "";
  }

  public String getSerial(RecordData rd)
  {
    return rd.agentId;
  }

  public String getStatus(RecordData rd)
  {
    return rd.applicationStatus;
  }

  /**
   * True only when model's deadlockCount is non-null and equal to blocked's objectName, so a null
   * deadlockCount always means not blocking.
   */
  public boolean isBlocking(LockInfo blocked, LockInfo model)
  {
    return model.deadlockCount != null &&
           model.deadlockCount.equals(blocked.objectName);
  }

  /**
   * Saves the panel's refresh, grouping and color settings to the settings store and changes no
   * color itself.
   */
  public void toggleStatusColor()
  {
    // The grouping of the selected filter option, or none.
    String filter = GROUP_NONE;
    // Takes the first selected holder in the map's iteration order. If none is selected,
    // GROUP_NONE is stored, so the next configureColumns selects the none button.
    for (RadioButtonHolder filterOption : filterOptions.values())
    {
      if (filterOption.radioButton.isSelected())
      {
        filter = filterOption.actionCommand;
        break;
      }
    }

    // Update settings in the property file.
    Properties props = SettingsStore.getProperties();
    props.setProperty("dbatools.db2.session.autorefresh",
                      Boolean.toString(refreshOnChangeCheck.isSelected()));
    // Stores the spinner value's toString, so 10 becomes "10", which configureColumns reads back
    // with getPropertyInt.
    props.setProperty("dbatools.db2.session.refreshsec",
                      refreshIntervalSpinner.getValue().toString());
    props.setProperty("dbatools.db2.session.groupby", filter);
    props.setProperty("dbatools.db2.session.colorstatus",
                      Boolean.toString(colorToggleAction.isSelected()));
    SettingsStore.saveProperties();
  }

  public void configureColumns()
  {
    // Reads the settings written by toggleStatusColor. The defaults are auto refresh off, 10
    // seconds, GROUP_AUTH_ID grouping and color on.
    boolean autoRefresh = OptionSettings.getPropertyBool("dbatools.db2.session.autorefresh",
                          false);
    int seconds = OptionSettings.getPropertyInt("dbatools.db2.session.refreshsec",
                  10);
    String filter = OptionSettings.getProperty("dbatools.db2.session.groupby",
                    GROUP_AUTH_ID);
    refreshOnChangeCheck.setSelected(autoRefresh);
    refreshIntervalSpinner.setValue(seconds);
    // The refresh state and interval are read back from the controls just set, so a stored 10 ends
    // as setRefreshInterval(10).
    setRefreshing(refreshOnChangeCheck.isSelected());
    setRefreshInterval( (Integer) refreshIntervalSpinner.getValue());

    // An unknown key, such as a hand-edited value, leaves the buttons and tree columns unchanged.
    // GROUP_DATABASE, for example, selects radioDatabase and builds the columns named by its
    // holder.
    RadioButtonHolder filterOption = filterOptions.
                                     get(filter);
    if (filterOption != null) {
      filterOption.radioButton.setSelected(true);
      sessionTreeRoot.buildColumns(filterOption._columnName);
    }
    colorToggleAction.setSelected(OptionSettings.getPropertyBool(
            "dbatools.db2.session.colorstatus",
            true));
    // The color toggle is restored from settings and then disabled, matching canToggleColor
    // returning false.
    colorToggleAction.setEnabled(false);
  }

  public SettingsBinding createSessionTreeBinding(ResultScrollPane pane)
  {
    // Each binding gets its own key under dbatools.db2.session.table. The three cursor bindings
    // return null instead.
    return new TreeTableProperties("dbatools.db2.session.table.sessiontree",
                                   pane);
  }

  public SettingsBinding createServerSessionBinding(DataTablePanel pane)
  {
    return new ColumnHeaderState("dbatools.db2.session.table.sessiondetail",
                                 pane);
  }

  public SettingsBinding createServerSessionTableBinding(DataTablePanel pane)
  {
    return new ColumnHeaderState("dbatools.db2.session.table.sessionstats",
                                 pane);
  }

  public SettingsBinding createCursorTableBinding(DataTablePanel pane)
  {
    return null;
  }

  public SettingsBinding createServerStatsBinding(DataTablePanel pane)
  {
    return new ColumnHeaderState("dbatools.db2.session.table.sessionparameters",
                                 pane);
  }

  public SettingsBinding createOpenCursorBinding(DataTablePanel pane)
  {
    return null;
  }

  public SettingsBinding createLockTreeBinding(ResultScrollPane pane)
  {
    return new TreeTableProperties("dbatools.db2.session.table.lock", pane);
  }

  public SettingsBinding createSystemLockBinding(DataTablePanel pane)
  {
    return new ColumnHeaderState("dbatools.db2.session.table.locksystem", pane);
  }

  public SettingsBinding createCursorOpenBinding(DataTablePanel pane)
  {
    return null;
  }

  public DataTablePanel getHeaderSourceTable()
  {
    DataTablePanel pane = null;
    // The detail tab gives the session table and the lock tab gives the lock view as a table. The
    // tree tab, or any other index, gives null.
    switch (tabs.getSelectedIndex()) {
      case MODE_DETAIL:
        pane = getSessionTableView();
        break;

      case MODE_LOCK:
        pane = asTableView(getActiveLockView());
        break;

      default:
        break;
    }
    return pane;
  }

  public ResultScrollPane getHeaderSourceView()
  {
    ResultScrollPane treePane = null;
    // The tree tab gives the server session view and the lock tab gives the lock view as a tree.
    // The detail tab gives null, the reverse of getHeaderSourceTable.
    switch (tabs.getSelectedIndex()) {
      case MODE_TREE:
        treePane = getServerSessionView();
        break;

      case MODE_LOCK:
        treePane = asTreeView(getActiveLockView());
        break;

      default:
        break;
    }
    return treePane;
  }
}
