/*
 * Holds the labels of the user privileges dialog as constants, each looked up through Messages
 * under a key prefixed UserPrivilegeStrings. with an English fallback. The values come from a
 * method call, so they are not compile-time constants. Reading any of them from another class
 * loads this class and fixes every text as it stands at that moment, so a later language change is
 * not picked up.
 */
package app.ui;

/**
 * Texts of the user privileges tab, resolved once when the class loads.
 */
public class UserPrivilegeStrings {
  public static final String GENERAL_TAB_TITLE = Messages.get("UserPrivilegeStrings.GENERAL_TAB_TITLE", "General");
  public static final String GRANT_TABLE_LABEL = Messages.get("UserPrivilegeStrings.GRANT_TABLE_LABEL", "Grant Table");
  public static final String NAME_GROUP_TITLE = Messages.get("UserPrivilegeStrings.NAME_GROUP_TITLE", "Name Group");
  /**
   * Shares its field name and default text with UserStrings.NAME_LABEL, but its own key lets the
   * two be translated apart.
   */
  public static final String NAME_LABEL = Messages.get("UserPrivilegeStrings.NAME_LABEL", "Name");
  public static final String PRIVILEGES_GROUP_TITLE = Messages.get("UserPrivilegeStrings.PRIVILEGES_GROUP_TITLE", "Privileges Group");
  /**
   * The nine privilege labels are numbered only by their field names; nothing here ties a number
   * to a particular checkbox or column.
   */
  public static final String PRIVILEGE_1_LABEL = Messages.get("UserPrivilegeStrings.PRIVILEGE_1_LABEL", "Connect to database");
  public static final String PRIVILEGE_2_LABEL = Messages.get("UserPrivilegeStrings.PRIVILEGE_2_LABEL", "Create tables");
  public static final String PRIVILEGE_3_LABEL = Messages.get("UserPrivilegeStrings.PRIVILEGE_3_LABEL", "Create packages");
  public static final String PRIVILEGE_4_LABEL = Messages.get("UserPrivilegeStrings.PRIVILEGE_4_LABEL", "Register routines to execute in database manager's process");
  public static final String PRIVILEGE_5_LABEL = Messages.get("UserPrivilegeStrings.PRIVILEGE_5_LABEL", "Database administrator authority");
  public static final String PRIVILEGE_6_LABEL = Messages.get("UserPrivilegeStrings.PRIVILEGE_6_LABEL", "Create schemas implicitly");
  public static final String PRIVILEGE_7_LABEL = Messages.get("UserPrivilegeStrings.PRIVILEGE_7_LABEL", "Access to the load utility");
  public static final String PRIVILEGE_8_LABEL = Messages.get("UserPrivilegeStrings.PRIVILEGE_8_LABEL", "Create external routines");
  public static final String PRIVILEGE_9_LABEL = Messages.get("UserPrivilegeStrings.PRIVILEGE_9_LABEL", "Connect to quiesced database");
  public static final String SECURITY_TAB_TITLE = Messages.get("UserPrivilegeStrings.SECURITY_TAB_TITLE", "Security");
  public static final String SELECT_ALL_BUTTON = Messages.get("UserPrivilegeStrings.SELECT_ALL_BUTTON", "Select All");
  public static final String TABLESPACE_TABLE_LABEL = Messages.get("UserPrivilegeStrings.TABLESPACE_TABLE_LABEL", "Tablespace Table");
  public static final String UNSELECT_ALL_BUTTON = Messages.get("UserPrivilegeStrings.UNSELECT_ALL_BUTTON", "Unselect All");
}
