/*
 * Holds display strings for a session monitor panel as public static final fields. Each field is
 * fetched through Messages.get with a key made of the class name and the field name, plus an
 * English text, and the calls run in declaration order during class initialization. Because the
 * values come from method calls they are not compile-time constants, so other classes read them at
 * run time instead of copying the text into their own bytecode. If any of these calls throws,
 * class initialization fails and every later use of the class fails as well.
 */
package app.ui;

/**
 * Texts of the session panel and the log and user actions, resolved once when the class loads.
 */
public class UiConstants {
  /**
   * The message and the title have separate keys, so each can be translated on its own.
   */
  public static final String ACCESS_DIALOG_MESSAGE = Messages.get("UiConstants.ACCESS_DIALOG_MESSAGE", "Access dialog.");
  public static final String ACCESS_DIALOG_TITLE = Messages.get("UiConstants.ACCESS_DIALOG_TITLE", "Access Dialog");
  /**
   * These keys begin with UiConstants, so they are looked up apart from the same-named fields in
   * UiTexts and UiLabels even where the English text is the same.
   */
  public static final String ACTION_COLLAPSE = Messages.get("UiConstants.ACTION_COLLAPSE", "Collapse");
  public static final String ACTION_EXPAND = Messages.get("UiConstants.ACTION_EXPAND", "Expand");
  public static final String ACTION_REFRESH = Messages.get("UiConstants.ACTION_REFRESH", "Refresh");
  public static final String ACTIVE_COUNT_LABEL = Messages.get("UiConstants.ACTIVE_COUNT_LABEL", "Active Count");
  public static final String COLOR_STATUS_LABEL = Messages.get("UiConstants.COLOR_STATUS_LABEL", "Color Status");
  public static final String COPY_HEADER_LABEL = Messages.get("UiConstants.COPY_HEADER_LABEL", "Copy Header");
  public static final String CURRENT_STATEMENT_TAB_TITLE = Messages.get("UiConstants.CURRENT_STATEMENT_TAB_TITLE", "Current Statement");
  public static final String DETAILS_TAB_TITLE = Messages.get("UiConstants.DETAILS_TAB_TITLE", "Details");
  /**
   * DISCONNECT_BUTTON_LABEL and DISCONNECT_TITLE share the English text "Disconnect" but have
   * separate keys; the two Kill fields below follow the same pattern.
   */
  public static final String DISCONNECT_BUTTON_LABEL = Messages.get("UiConstants.DISCONNECT_BUTTON_LABEL", "Disconnect");
  public static final String DISCONNECT_TITLE = Messages.get("UiConstants.DISCONNECT_TITLE", "Disconnect");
  public static final String EXCLUDE_USERS_LABEL = Messages.get("UiConstants.EXCLUDE_USERS_LABEL", "Exclude Users");
  public static final String EXPLAIN_TAB_TITLE = Messages.get("UiConstants.EXPLAIN_TAB_TITLE", "Explain");
  /**
   * The fields are sorted by name, which places FILTER_KEY_10 to FILTER_KEY_12 between
   * FILTER_KEY_1 and FILTER_KEY_2; there are twelve, numbered from 1.
   */
  public static final String FILTER_KEY_1 = Messages.get("UiConstants.FILTER_KEY_1", "Filter Key 1");
  public static final String FILTER_KEY_10 = Messages.get("UiConstants.FILTER_KEY_10", "Filter Key 10");
  public static final String FILTER_KEY_11 = Messages.get("UiConstants.FILTER_KEY_11", "Filter Key 11");
  public static final String FILTER_KEY_12 = Messages.get("UiConstants.FILTER_KEY_12", "Filter Key 12");
  public static final String FILTER_KEY_2 = Messages.get("UiConstants.FILTER_KEY_2", "Filter Key 2");
  public static final String FILTER_KEY_3 = Messages.get("UiConstants.FILTER_KEY_3", "Filter Key 3");
  public static final String FILTER_KEY_4 = Messages.get("UiConstants.FILTER_KEY_4", "Filter Key 4");
  public static final String FILTER_KEY_5 = Messages.get("UiConstants.FILTER_KEY_5", "Filter Key 5");
  public static final String FILTER_KEY_6 = Messages.get("UiConstants.FILTER_KEY_6", "Filter Key 6");
  public static final String FILTER_KEY_7 = Messages.get("UiConstants.FILTER_KEY_7", "Filter Key 7");
  public static final String FILTER_KEY_8 = Messages.get("UiConstants.FILTER_KEY_8", "Filter Key 8");
  public static final String FILTER_KEY_9 = Messages.get("UiConstants.FILTER_KEY_9", "Filter Key 9");
  public static final String GROUP_BUTTON_LABEL = Messages.get("UiConstants.GROUP_BUTTON_LABEL", "Group");
  public static final String INACTIVE_COUNT_LABEL = Messages.get("UiConstants.INACTIVE_COUNT_LABEL", "Inactive Count");
  public static final String KILL_BUTTON_LABEL = Messages.get("UiConstants.KILL_BUTTON_LABEL", "Kill");
  public static final String KILL_TITLE = Messages.get("UiConstants.KILL_TITLE", "Kill");
  public static final String LOCK_HEADER_LABEL = Messages.get("UiConstants.LOCK_HEADER_LABEL", "Lock Header");
  public static final String LOCK_TAB_TITLE = Messages.get("UiConstants.LOCK_TAB_TITLE", "Lock");
  public static final String LONG_OPS_PANEL_TITLE = Messages.get("UiConstants.LONG_OPS_PANEL_TITLE", "Long Ops Panel");
  public static final String LONG_OPS_TAB_TITLE = Messages.get("UiConstants.LONG_OPS_TAB_TITLE", "Long Ops");
  /**
   * The four NO_..._SELECTION fields hold full sentences ending in a period, unlike the short
   * labels around them.
   */
  public static final String NO_DISCONNECT_SELECTION = Messages.get("UiConstants.NO_DISCONNECT_SELECTION", "Select a session to disconnect.");
  public static final String NO_KILL_SELECTION = Messages.get("UiConstants.NO_KILL_SELECTION", "Select a session to kill.");
  public static final String NO_START_TRACE_SELECTION = Messages.get("UiConstants.NO_START_TRACE_SELECTION", "Select a session to start a trace for.");
  public static final String NO_STOP_TRACE_SELECTION = Messages.get("UiConstants.NO_STOP_TRACE_SELECTION", "Select a session to stop its trace.");
  public static final String NULL_VALUE_TEXT = Messages.get("UiConstants.NULL_VALUE_TEXT", "Null Value");
  public static final String OPEN_CURSOR_TAB_TITLE = Messages.get("UiConstants.OPEN_CURSOR_TAB_TITLE", "Open Cursor");
  public static final String RECONNECT_TITLE = Messages.get("UiConstants.RECONNECT_TITLE", "Reconnect");
  public static final String REFRESH_INTERVAL_LABEL = Messages.get("UiConstants.REFRESH_INTERVAL_LABEL", "Refresh Interval");
  public static final String REFRESH_ON_CHANGE_LABEL = Messages.get("UiConstants.REFRESH_ON_CHANGE_LABEL", "Refresh On Change");
  public static final String ROOT_NODE_NAME = Messages.get("UiConstants.ROOT_NODE_NAME", "Root Node Name");
  public static final String SCRIPTS_TAB_TITLE = Messages.get("UiConstants.SCRIPTS_TAB_TITLE", "Scripts");
  public static final String SERVER_COUNT_LABEL = Messages.get("UiConstants.SERVER_COUNT_LABEL", "Server Count");
  public static final String SERVER_SESSION_COUNT_LABEL = Messages.get("UiConstants.SERVER_SESSION_COUNT_LABEL", "Server Session Count");
  public static final String SESSIONS_FLAG_LABEL = Messages.get("UiConstants.SESSIONS_FLAG_LABEL", "Sessions Flag");
  public static final String SESSION_STATS_TAB_TITLE = Messages.get("UiConstants.SESSION_STATS_TAB_TITLE", "Session Stats");
  public static final String SESSION_TAB_TITLE = Messages.get("UiConstants.SESSION_TAB_TITLE", "Session");
  public static final String SLAVES_LABEL = Messages.get("UiConstants.SLAVES_LABEL", "Slaves");
  /**
   * These share their English text with startTrace and stopTrace in UiLabels but keep their own
   * keys.
   */
  public static final String START_TRACE_LABEL = Messages.get("UiConstants.START_TRACE_LABEL", "Start Trace");
  public static final String STOP_TRACE_LABEL = Messages.get("UiConstants.STOP_TRACE_LABEL", "Stop Trace");
  public static final String SYSTEM_LOCKS_TAB_TITLE = Messages.get("UiConstants.SYSTEM_LOCKS_TAB_TITLE", "System Locks");
  public static final String TITLE_KEY = Messages.get("UiConstants.TITLE_KEY", "Title");
  public static final String USER_LOCKS_TAB_TITLE = Messages.get("UiConstants.USER_LOCKS_TAB_TITLE", "User Locks");
  /**
   * The only field in lower camel case; its key repeats that exact spelling, so renaming the field
   * without changing the key string keeps the old lookup.
   */
  public static final String accessDeniedMessage = Messages.get("UiConstants.accessDeniedMessage", "Access denied.");
}
