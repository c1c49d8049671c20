/*
 * Holds display strings for a session list and a redo log manager as public static final fields.
 * Each is fetched through Messages.get with the key UiLabels plus the field name and an English
 * text, in declaration order, when the class first initializes. Later reads return those same
 * strings.
 */
package app.ui;

/**
 * Texts of the Oracle session and redo log panels, resolved once when the class loads.
 */
public class UiLabels {
  /**
   * Its key differs from UiConstants.ACTION_REFRESH and UiTexts.ACTION_REFRESH, so the refresh
   * text of each class can be translated separately.
   */
  public static final String ACTION_REFRESH = Messages.get("UiLabels.ACTION_REFRESH", "Refresh");
  public static final String ALL = Messages.get("UiLabels.ALL", "All");
  public static final String ARCHIVE_LOGS = Messages.get("UiLabels.ARCHIVE_LOGS", "Archive Logs");
  public static final String COPY_HEADER_ROWCOUNT = Messages.get("UiLabels.COPY_HEADER_ROWCOUNT", "Copy Header Rowcount");
  public static final String DROP_REDO_LOG_GROUP = Messages.get("UiLabels.DROP_REDO_LOG_GROUP", "Drop Redo Log Group");
  public static final String EDIT_REDO_LOG_GROUP = Messages.get("UiLabels.EDIT_REDO_LOG_GROUP", "Edit Redo Log Group");
  public static final String LOG_MANAGER_HELP = Messages.get("UiLabels.LOG_MANAGER_HELP", "Log Manager Help");
  public static final String NEW_REDO_LOG_GROUP = Messages.get("UiLabels.NEW_REDO_LOG_GROUP", "New Redo Log Group");
  public static final String RECONNECT = Messages.get("UiLabels.RECONNECT", "Reconnect");
  public static final String REDO_LOGS = Messages.get("UiLabels.REDO_LOGS", "Redo Logs");
  public static final String REDO_LOG_GROUP_PROPERTIES = Messages.get("UiLabels.REDO_LOG_GROUP_PROPERTIES", "Redo Log Group Properties");
  /**
   * SELECT_GROUP_TO_EDIT and SELECT_GROUP_TO_VIEW are full sentences, unlike the short labels
   * around them.
   */
  public static final String SELECT_GROUP_TO_EDIT = Messages.get("UiLabels.SELECT_GROUP_TO_EDIT", "Select group to edit.");
  public static final String SELECT_GROUP_TO_VIEW = Messages.get("UiLabels.SELECT_GROUP_TO_VIEW", "Select group to view.");
  public static final String SIZE_UNIT = Messages.get("UiLabels.SIZE_UNIT", "Size Unit");
  public static final String SWITCH_LOGFILE = Messages.get("UiLabels.SWITCH_LOGFILE", "Switch Logfile");
  /**
   * The two _MESSAGE fields are worded as questions, and each sits next to the SWITCH_LOGFILE or
   * TAKE_CHECKPOINT label with the same prefix.
   */
  public static final String SWITCH_LOGFILE_MESSAGE = Messages.get("UiLabels.SWITCH_LOGFILE_MESSAGE", "Switch the current log file?");
  public static final String TAKE_CHECKPOINT = Messages.get("UiLabels.TAKE_CHECKPOINT", "Take Checkpoint");
  public static final String TAKE_CHECKPOINT_MESSAGE = Messages.get("UiLabels.TAKE_CHECKPOINT_MESSAGE", "Take a checkpoint?");
  public static final String TIME_RANGE = Messages.get("UiLabels.TIME_RANGE", "Time Range");
  public static final String UNLIMITED = Messages.get("UiLabels.UNLIMITED", "Unlimited");
  /**
   * The group fields use lower camel case, and their keys repeat that spelling, so a key matches
   * its field only if both change together.
   */
  public static final String groupMachine = Messages.get("UiLabels.groupMachine", "Machine");
  public static final String groupNone = Messages.get("UiLabels.groupNone", "None");
  public static final String groupOsUser = Messages.get("UiLabels.groupOsUser", "Os User");
  public static final String groupProgram = Messages.get("UiLabels.groupProgram", "Program");
  public static final String groupServer = Messages.get("UiLabels.groupServer", "Server");
  public static final String groupStatus = Messages.get("UiLabels.groupStatus", "Status");
  public static final String groupType = Messages.get("UiLabels.groupType", "Type");
  public static final String groupUser = Messages.get("UiLabels.groupUser", "User");
  public static final String startTrace = Messages.get("UiLabels.startTrace", "Start Trace");
  public static final String stopTrace = Messages.get("UiLabels.stopTrace", "Stop Trace");
}
