/*
 * Tree-table node that shows one session record's fields as columns with localized headers.
 * buildColumns fills a map keyed by header with each column's width and value class, copies it
 * into the ordered column list, and moves the primary column to the front. setValue and getValue
 * find the field by reading the header of the column at the given index, so they follow whatever
 * order buildColumns last produced. Numeric fields are stored in the record as text and parsed to
 * BigDecimal only on read. The background colour reflects blocking state first, then the prefix of
 * the status text.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;

public class SybaseSessionModel
  extends SessionNode
{    
  /**
   * The header strings are resolved once, when the class is initialised. They serve as keys into
   * columnsByName and as the names that setValue and getValue compare against, so two headers that
   * localize to the same text would share one map entry.
   */
  public static final String processIdColumn = Messages.get("AFSybaseSessionNode.columnProcessID", "Process Id");
  public static final String fidColumn = Messages.get("AFSybaseSessionNode.columnFID", "FID");
  public static final String kernelProcessIdColumn = Messages.get("AFSybaseSessionNode.columnKernelProcessID", "Kernel Process Id");
  public static final String engineNumberColumn = Messages.get("AFSybaseSessionNode.columnEngineNumber", "Engine Num");
  public static final String statusColumn = Messages.get("AFSybaseSessionNode.columnStatus", "Status");
  public static final String suidColumn = Messages.get("AFSybaseSessionNode.columnSUID", "SUID");
  public static final String userColumn = Messages.get("AFSybaseSessionNode.columnUser", "User");
  public static final String hostNameColumn = Messages.get("AFSybaseSessionNode.columnHostName", "Host Name");
  public static final String programNameColumn = Messages.get("AFSybaseSessionNode.columnProgramName", "Program Name");
  public static final String hostProcessColumn = Messages.get("AFSybaseSessionNode.columnHostProcess", "Host Process");
  public static final String commandColumn = Messages.get("AFSybaseSessionNode.columnCommand", "Command");
  public static final String cpuColumn = Messages.get("AFSybaseSessionNode.columnCPU", "CPU");
  public static final String physicalIoColumn = Messages.get("AFSybaseSessionNode.columnPhysicalIO", "Physical IO");
  public static final String memoryUsageColumn = Messages.get("AFSybaseSessionNode.columnMemoryUsage", "Memory Usage");
  public static final String blockedByColumn = Messages.get("AFSybaseSessionNode.columnBlockedBy", "Blocked By");
  public static final String blockingColumn = Messages.get("AFSybaseSessionNode.columnBlocking", "Blocking");
  public static final String timeBlockedColumn = Messages.get("AFSybaseSessionNode.columnTimeBlockedSec", "Time Blocked (sec)");
  public static final String databaseColumn = Messages.get("AFSybaseSessionNode.columnDatabase", "Database");
  public static final String clientNameColumn = Messages.get("AFSybaseSessionNode.columnClientName", "Client Name");
  public static final String clientHostNameColumn = Messages.get("AFSybaseSessionNode.columnClientHostName", "Client Host Name");
  public static final String clientAppNameColumn = Messages.get("AFSybaseSessionNode.columnClientAppName", "Client App Name");
  public static final String clientIpColumn = Messages.get("AFSybaseSessionNode.columnClientIP", "Client IP");
  
  /**
   * Both constructors hand every argument to SessionNode; the second also passes the read-only
   * flag through.
   */
  public SybaseSessionModel(ArrayList columns, Integer clientKey, Integer serverKey, RecordData rec) {
    super(columns, clientKey, serverKey, rec);
  }
  
  public SybaseSessionModel(ArrayList columns, Integer clientKey, Integer serverKey, RecordData rec, boolean readOnly) {
    super(columns, clientKey, serverKey, rec, readOnly);
  }
  
  @Override
  public void initColumns() {
    // Starts a new column list and builds it with the user column as primary, so a freshly
    // initialised node shows User in column 0.
    columns = new ArrayList();
    buildColumns(userColumn);
  }
  
  @Override
  public void buildColumns(String primaryKey) {
    // primaryKey must not be null, because equals is called on it for every column. It should also
    // match one of the headers added below, or COL_SESSIONS, since keyCol is looked up by it at
    // the end.
    primaryColumn = primaryKey;
    
    // Cleared so that a rebuild with a different primary key drops earlier entries, including a
    // sessions column that is added only while it is primary.
    columnsByName.clear();
    
    // The sessions column is added only when it is itself the primary column, so its conditional
    // always picks TreeTableModel.
    if (primaryKey.equals(COL_SESSIONS))
      columnsByName.put(COL_SESSIONS, new DataColumn(COL_SESSIONS, 100, primaryKey.equals(COL_SESSIONS) ? TreeTableModel.class : String.class));
    // Each column gets a header, a width and a value class. The class is TreeTableModel for the
    // column equal to primaryKey, otherwise String or BigDecimal. The BigDecimal columns are
    // exactly the six that getValue parses.
    columnsByName.put(processIdColumn, new DataColumn(processIdColumn, 80, primaryKey.equals(processIdColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(fidColumn, new DataColumn(fidColumn, 80, primaryKey.equals(fidColumn) ? TreeTableModel.class : BigDecimal.class));
    columnsByName.put(kernelProcessIdColumn, new DataColumn(kernelProcessIdColumn, 100, primaryKey.equals(kernelProcessIdColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(engineNumberColumn, new DataColumn(engineNumberColumn, 80, primaryKey.equals(engineNumberColumn) ? TreeTableModel.class : BigDecimal.class));
    columnsByName.put(statusColumn, new DataColumn(statusColumn, 100, primaryKey.equals(statusColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(suidColumn, new DataColumn(suidColumn, 80, primaryKey.equals(suidColumn) ? TreeTableModel.class : BigDecimal.class));
    columnsByName.put(userColumn, new DataColumn(userColumn, 100, primaryKey.equals(userColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(hostNameColumn, new DataColumn(hostNameColumn, 100, primaryKey.equals(hostNameColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(programNameColumn, new DataColumn(programNameColumn, 100, primaryKey.equals(programNameColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(hostProcessColumn, new DataColumn(hostProcessColumn, 100, primaryKey.equals(hostProcessColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(commandColumn, new DataColumn(commandColumn, 175, primaryKey.equals(commandColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(cpuColumn, new DataColumn(cpuColumn, 100, primaryKey.equals(cpuColumn) ? TreeTableModel.class : BigDecimal.class));
    columnsByName.put(physicalIoColumn, new DataColumn(physicalIoColumn, 100, primaryKey.equals(physicalIoColumn) ? TreeTableModel.class : BigDecimal.class));
    columnsByName.put(memoryUsageColumn, new DataColumn(memoryUsageColumn, 100, primaryKey.equals(memoryUsageColumn) ? TreeTableModel.class : BigDecimal.class));
    columnsByName.put(blockedByColumn, new DataColumn(blockedByColumn, 100, primaryKey.equals(blockedByColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(blockingColumn, new DataColumn(blockingColumn, 100, primaryKey.equals(blockingColumn) ? TreeTableModel.class : String.class));
    // Time Blocked keeps the String class and is not parsed, so getValue returns its stored text
    // as it is.
    columnsByName.put(timeBlockedColumn, new DataColumn(timeBlockedColumn, 120, primaryKey.equals(timeBlockedColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(databaseColumn, new DataColumn(databaseColumn, 100, primaryKey.equals(databaseColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(clientNameColumn, new DataColumn(clientNameColumn, 100, primaryKey.equals(clientNameColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(clientHostNameColumn, new DataColumn(clientHostNameColumn, 100, primaryKey.equals(clientHostNameColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(clientAppNameColumn, new DataColumn(clientAppNameColumn, 100, primaryKey.equals(clientAppNameColumn) ? TreeTableModel.class : String.class));
    columnsByName.put(clientIpColumn, new DataColumn(clientIpColumn, 100, primaryKey.equals(clientIpColumn) ? TreeTableModel.class : String.class));
    
    // The ordered list is rebuilt from the map's values, so it holds exactly the columns put above
    // and none from an earlier build.
    columns.clear();
    columns.addAll(columnsByName.values());
    
    // The primary column is widened to 200 and moved to index 0. For example,
    // buildColumns(userColumn) puts User first, and getValue's column-0 label then shows in that
    // position.
    DataColumn keyCol = columnsByName.get(primaryKey);
    keyCol.setPreferredWidth(200);
    columns.remove(keyCol);
    columns.add(0, keyCol);
  }
  
  @Override
  public void setValue(RecordData sessionInfo, int columnIndex, Object value)
  {
    if (sessionInfo != null)
    {
      // The index refers to the current column order, with the primary column first. A header that
      // matches none of the branches below leaves the record unchanged.
      String columnName = (String)((DataColumn)columns.get(columnIndex)).getHeaderValue();
      if (columnName.equals(processIdColumn)) { // ProcessId
        // Ids and numeric fields are stored through toString, so a BigDecimal such as 12.5 is kept
        // as the text "12.5", while a null value throws. The plain text fields cast instead: they
        // accept null but throw ClassCastException for any value that is not a String.
        sessionInfo.processId = value.toString();
      } else if (columnName.equals(fidColumn)) { // FID
        sessionInfo.fid = value.toString();
      } else if (columnName.equals(kernelProcessIdColumn)) { // KPID
        sessionInfo.kernelProcessId = value.toString();
      } else if (columnName.equals(engineNumberColumn)) { // Engine Num
        sessionInfo.engineNumber = value.toString();
      } else if (columnName.equals(statusColumn)) { // Status
        sessionInfo.status = ((String)value);
      } else if (columnName.equals(suidColumn)) { // SUID
        sessionInfo.suid = value.toString();
      } else if (columnName.equals(userColumn)) { // User
        sessionInfo.user = ((String)value);
      } else if (columnName.equals(hostNameColumn)) { // Host Name
        sessionInfo.hostName = ((String)value);
      } else if (columnName.equals(programNameColumn)) { // Program Name
        sessionInfo.programName = ((String)value);
      } else if (columnName.equals(hostProcessColumn)) { // Host Process
        sessionInfo.hostProcess = ((String)value);
      } else if (columnName.equals(commandColumn)) { // Command
        sessionInfo.command = ((String)value);
      } else if (columnName.equals(cpuColumn)) { // CPU
        sessionInfo.cpu = value.toString();
      } else if (columnName.equals(physicalIoColumn)) { // Physical IO
        sessionInfo.physicalIo = value.toString();
      } else if (columnName.equals(memoryUsageColumn)) { // Memory Usage
        sessionInfo.memoryUsage = value.toString();
      } else if (columnName.equals(blockedByColumn)) { // Blocked By
        sessionInfo.blockedBy = ((String)value);
      } else if (columnName.equals(blockingColumn)) { // Blocking
        sessionInfo.blocking = ((String)value);
      } else if (columnName.equals(timeBlockedColumn)) { // Time Blocked (sec)
        sessionInfo.timeBlocked = ((String)value);
      } else if (columnName.equals(databaseColumn)) { // Database
        sessionInfo.database = ((String)value);
      } else if (columnName.equals(clientNameColumn)) { // Client Name
        sessionInfo.clientName = ((String)value);
      } else if (columnName.equals(clientHostNameColumn)) { // Client Host Name
        sessionInfo.clientHostName = ((String)value);
      } else if (columnName.equals(clientAppNameColumn)) { // Client App Name
        sessionInfo.clientAppName = ((String)value);
      } else if (columnName.equals(clientIpColumn)) { // Client IP
        sessionInfo.clientIp = ((String)value);
      }
    }
    else
    {
      // Without a record, the node holds only a label in _value, which getValue returns for column
      // 0.
      _value = ((String)value);
    }
  }
  
  @Override
  public Object getValue(RecordData sessionInfo, int columnIndex, boolean followQN) {
    Object value = null;
    if (sessionInfo != null)
    {
      // Uses the same header lookup as setValue, so an index refers to the same column in both
      // methods.
      String columnName = (String)((DataColumn)columns.get(columnIndex)).getHeaderValue();
      if (columnName.equals(processIdColumn)) { // ProcessId
        value = sessionInfo.processId;
      } else if (columnName.equals(fidColumn)) { // FID
        try {
          // Numeric fields are parsed from their stored text, and any failure yields a null cell
          // instead of an exception. For example, "12" gives BigDecimal 12, while null or "n/a"
          // gives null.
          value = new BigDecimal(sessionInfo.fid);
        }
        catch (Exception ex) {
          value = null; }
      } else if (columnName.equals(kernelProcessIdColumn)) { // KPID
        value = sessionInfo.kernelProcessId;
      } else if (columnName.equals(engineNumberColumn)) { // Engine Num
        try {
          value = new BigDecimal(sessionInfo.engineNumber);
        }
        catch (Exception ex) {
          value = null; }
      } else if (columnName.equals(statusColumn)) { // Status
        value = sessionInfo.status;
      } else if (columnName.equals(suidColumn)) { // SUID
        try {
          value = new BigDecimal(sessionInfo.suid);
        }
        catch (Exception ex) {
          value = null; }
      } else if (columnName.equals(userColumn)) { // User
        value = sessionInfo.user;
      } else if (columnName.equals(hostNameColumn)) { // Host Name
        value = sessionInfo.hostName;
      } else if (columnName.equals(programNameColumn)) { // Program Name
        value = sessionInfo.programName;
      } else if (columnName.equals(hostProcessColumn)) { // Host Process
        value = sessionInfo.hostProcess;
      } else if (columnName.equals(commandColumn)) { // Command
        value = sessionInfo.command;
      } else if (columnName.equals(cpuColumn)) { // CPU
        try {
          value = new BigDecimal(sessionInfo.cpu);
        }
        catch (Exception ex) {
          value = null; }
      } else if (columnName.equals(physicalIoColumn)) { // Physical IO
        try {
          value = new BigDecimal(sessionInfo.physicalIo);
        }
        catch (Exception ex) {
          value = null; }
      } else if (columnName.equals(memoryUsageColumn)) { // Memory Usage
        try
        {
          value = new BigDecimal(sessionInfo.memoryUsage);
        }
        catch (Exception ex) {
          value = null; }
      } else if (columnName.equals(blockedByColumn)) { // Blocked By
        value = sessionInfo.blockedBy;
      } else if (columnName.equals(blockingColumn)) { // Blocking
        value = sessionInfo.blocking;
      } else if (columnName.equals(timeBlockedColumn)) { // Time Blocked (sec)
        value = sessionInfo.timeBlocked;
      } else if (columnName.equals(databaseColumn)) { // Database
        value = sessionInfo.database;
      } else if (columnName.equals(clientNameColumn)) { // Client Name
        value = sessionInfo.clientName;
      } else if (columnName.equals(clientHostNameColumn)) { // Client Host Name
        value = sessionInfo.clientHostName;
      } else if (columnName.equals(clientAppNameColumn)) { // Client App Name
        value = sessionInfo.clientAppName;
      } else if (columnName.equals(clientIpColumn)) { // Client IP
        value = sessionInfo.clientIp;
      }
      // Unless followQN is set, column 0 always shows "processId (user)", whichever column is
      // primary. For example, "42" and "sa" give "42 (sa)", and a null user gives the no-user label.
      if ((!followQN) && (columnIndex == 0)) {
        if (sessionInfo.user == null) {
          value = sessionInfo.processId + " (" + UiText.noUserText + ")";
        } else {
          value = sessionInfo.processId + " (" + sessionInfo.user + ")";
        }
      }
    } else if (columnIndex == 0) {
      // Without a record, column 0 shows the stored label and every other column shows an empty
      // string.
      value = _value;
    } else {
      value = "";
    }

    return value;
  }
  
  @Override
  public Color getBackgroundColor() {
    // Checks run in priority order: blocking gives red, then blocked gives yellow, then the status
    // colour. A missing record, a null status or a status that matches no prefix gives white.
    RecordData sessionInfo = getSessionInfo();
    if (sessionInfo != null) {
      if (isBlocking()) {
        return Color.red; }
      if (isBlocked()) {
        return Color.yellow; }
      String status = sessionInfo.status;
      if (status != null)
      {
        // Matches are case-sensitive prefixes, so "sleeping" also covers longer text that begins
        // with it. Background and sleeping share gray, and lock sleep shares red with blocking.
        if (status.startsWith("background")) {
          return Color.gray; }
        if (status.startsWith("sleeping")) {
          return Color.gray; }
        if (status.startsWith("stopped")) {
          return Color.blue; }
        if (status.startsWith("running")) {
          return Color.green; }
        if (status.startsWith("lock sleep")) {
          return Color.red; }
        if (status.startsWith("infected")) {
          return Color.magenta;
        }
      }
    }
    
    return Color.white;
  }
  
  @Override
  public boolean isBlocked() {
    // Requires getSessionInfo to return a record. A null or "0" blockedBy means not blocked, and
    // any other text, for example "17", means blocked.
    RecordData info = getSessionInfo();
    if ((info.blockedBy != null) && (!info.blockedBy.equals("0"))) {
      return true;
    }
    return false;
  }
  
  @Override
  public boolean isBlocking() {
    // Same rule as isBlocked, applied to the blocking field: null or "0" means false, and anything
    // else means true.
    RecordData info = getSessionInfo();
    if ((info.blocking != null) && (!info.blocking.equals("0"))) {
      return true;
    }
    return false;
  }
}
