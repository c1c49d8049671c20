/*
 * Holds the labels of the user properties panels as constants, each fetched from Messages under a
 * key prefixed UserStrings. with an English fallback. The values come from a method call, so they
 * are not compile-time constants and other classes read them at run time. Reading any one of them
 * loads this class and fixes every text for the rest of the run. Several entries share a default
 * text but keep separate keys, so each place can be translated on its own.
 */
package app.ui;

/**
 * Texts of the user properties panels, resolved once when the class loads.
 */
public class UserStrings {
  public static final String AUTH_EXTERNAL = Messages.get("UserStrings.AUTH_EXTERNAL", "Auth External");
  public static final String AUTH_GLOBAL = Messages.get("UserStrings.AUTH_GLOBAL", "Auth Global");
  public static final String AUTH_LABEL = Messages.get("UserStrings.AUTH_LABEL", "Auth");
  public static final String AUTH_NONE = Messages.get("UserStrings.AUTH_NONE", "Auth None");
  public static final String AUTH_PASSWORD = Messages.get("UserStrings.AUTH_PASSWORD", "Auth Password");
  /**
   * Same default as AUTH_LABEL; only the key differs.
   */
  public static final String BORDER_AUTH = Messages.get("UserStrings.BORDER_AUTH", "Auth");
  /**
   * BORDER_GENERAL, GENERAL_TITLE and TAB_GENERAL_TITLE all default to General under three
   * different keys.
   */
  public static final String BORDER_GENERAL = Messages.get("UserStrings.BORDER_GENERAL", "General");
  /**
   * Same default as PROFILE_LABEL, under its own key.
   */
  public static final String BORDER_PROFILE = Messages.get("UserStrings.BORDER_PROFILE", "Profile");
  public static final String BORDER_TABLESPACE = Messages.get("UserStrings.BORDER_TABLESPACE", "Tablespace");
  public static final String BROWSE_LOOKUP_BUTTON = Messages.get("UserStrings.BROWSE_LOOKUP_BUTTON", "Browse Lookup");
  public static final String BROWSE_ODBC_BUTTON = Messages.get("UserStrings.BROWSE_ODBC_BUTTON", "Browse Odbc");
  public static final String BUTTON_PRIMARY = Messages.get("UserStrings.BUTTON_PRIMARY", "Primary");
  public static final String BUTTON_SECONDARY = Messages.get("UserStrings.BUTTON_SECONDARY", "Secondary");
  public static final String CONFIRM_LABEL = Messages.get("UserStrings.CONFIRM_LABEL", "Confirm");
  public static final String CONFIRM_PASSWORD_LABEL = Messages.get("UserStrings.CONFIRM_PASSWORD_LABEL", "Confirm Password");
  public static final String DEFAULT_LABEL = Messages.get("UserStrings.DEFAULT_LABEL", "Default");
  public static final String DEFAULT_TS_LABEL = Messages.get("UserStrings.DEFAULT_TS_LABEL", "Default Ts");
  public static final String EXTERNAL_AUTH_TEXT = Messages.get("UserStrings.EXTERNAL_AUTH_TEXT", "External Auth");
  public static final String EXTERNAL_NOTE = Messages.get("UserStrings.EXTERNAL_NOTE", "External Note");
  public static final String EXTRA_LABEL = Messages.get("UserStrings.EXTRA_LABEL", "Extra");
  public static final String GENERAL_GROUP_TITLE = Messages.get("UserStrings.GENERAL_GROUP_TITLE", "General Group");
  public static final String GENERAL_TITLE = Messages.get("UserStrings.GENERAL_TITLE", "General");
  public static final String GLOBAL_AUTH_TEXT = Messages.get("UserStrings.GLOBAL_AUTH_TEXT", "Global Auth");
  public static final String GLOBAL_LABEL = Messages.get("UserStrings.GLOBAL_LABEL", "Global");
  public static final String LIMIT_LABEL = Messages.get("UserStrings.LIMIT_LABEL", "Limit");
  public static final String LOCK_LABEL = Messages.get("UserStrings.LOCK_LABEL", "Lock");
  /**
   * Shares its field name and default with UserPrivilegeStrings.NAME_LABEL; the class prefix in
   * the key keeps the two apart.
   */
  public static final String NAME_LABEL = Messages.get("UserStrings.NAME_LABEL", "Name");
  public static final String NONE_AUTH_TEXT = Messages.get("UserStrings.NONE_AUTH_TEXT", "None Auth");
  public static final String NO_PROFILE_LABEL = Messages.get("UserStrings.NO_PROFILE_LABEL", "No Profile");
  public static final String PASSWORD_LABEL = Messages.get("UserStrings.PASSWORD_LABEL", "Password");
  public static final String PROFILE_LABEL = Messages.get("UserStrings.PROFILE_LABEL", "Profile");
  public static final String QUOTA_TITLE = Messages.get("UserStrings.QUOTA_TITLE", "Quota");
  public static final String QUOTA_WARNING = Messages.get("UserStrings.QUOTA_WARNING", "Quota Warning");
  public static final String ROLES_TITLE = Messages.get("UserStrings.ROLES_TITLE", "Roles");
  /**
   * Same default as TAB_SECURITY_TITLE, under its own key.
   */
  public static final String SECURITY_TITLE = Messages.get("UserStrings.SECURITY_TITLE", "Security");
  public static final String SERVER_LABEL = Messages.get("UserStrings.SERVER_LABEL", "Server");
  public static final String SIZE_LABEL = Messages.get("UserStrings.SIZE_LABEL", "Size");
  public static final String TABLESPACE_LABEL = Messages.get("UserStrings.TABLESPACE_LABEL", "Tablespace");
  public static final String TAB_GENERAL_TITLE = Messages.get("UserStrings.TAB_GENERAL_TITLE", "General");
  public static final String TAB_ROLE_MEMBERSHIP_TITLE = Messages.get("UserStrings.TAB_ROLE_MEMBERSHIP_TITLE", "Role Membership");
  public static final String TAB_SECURITY_TITLE = Messages.get("UserStrings.TAB_SECURITY_TITLE", "Security");
  public static final String TEMP_TS_LABEL = Messages.get("UserStrings.TEMP_TS_LABEL", "Temp Ts");
  public static final String UNIT_LABEL = Messages.get("UserStrings.UNIT_LABEL", "Unit");
  public static final String VALUE_LABEL = Messages.get("UserStrings.VALUE_LABEL", "Value");
}
