/*
 * Holds the labels, titles and hints of the login editor as static strings. Each one is looked up
 * through Messages.get with a LoginTexts key and an English text. Since the fields are static
 * final, a lookup that gives different text later is not reflected in them.
 */
package app.ui;

/**
 * Texts of the SQL Server login editor (LoginEditorPanel), resolved once when the class loads.
 */
public class LoginTexts {
  /**
   * Tab captions. TAB_ROLES and TITLE_ROLES carry the same English text under separate keys, so
   * they can be translated apart.
   */
  public static final String TAB_GENERAL = Messages.get("LoginTexts.TAB_GENERAL", "General");
  public static final String TAB_ROLES = Messages.get("LoginTexts.TAB_ROLES", "Server Roles");
  public static final String TAB_SECURITY = Messages.get("LoginTexts.TAB_SECURITY", "Database Access");
  /**
   * Title and name label of the login section, then the authentication title and its two options.
   */
  public static final String TITLE_LOGIN = Messages.get("LoginTexts.TITLE_LOGIN", "Login");
  public static final String LOGIN_NAME = Messages.get("LoginTexts.LOGIN_NAME", "Name:");
  public static final String TITLE_AUTHENTICATION = Messages.get("LoginTexts.TITLE_AUTHENTICATION", "Authentication");
  public static final String WINDOWS_AUTHENTICATION = Messages.get("LoginTexts.WINDOWS_AUTHENTICATION", "Windows Authentication");
  public static final String SQL_AUTHENTICATION = Messages.get("LoginTexts.SQL_AUTHENTICATION", "SQL Server Authentication");
  /**
   * DOMAIN and ROLE_ACCESS are field labels; the grant and deny texts that follow are a pair of
   * options.
   */
  public static final String DOMAIN = Messages.get("LoginTexts.DOMAIN", "Domain:");
  public static final String ROLE_ACCESS = Messages.get("LoginTexts.ROLE_ACCESS", "Security Access:");
  public static final String GRANT_ACCESS = Messages.get("LoginTexts.GRANT_ACCESS", "Grant Access");
  public static final String DENY_ACCESS = Messages.get("LoginTexts.DENY_ACCESS", "Deny Access");
  /**
   * The password and confirmation labels end in a colon, like the other field labels in this
   * class.
   */
  public static final String PASSWORD = Messages.get("LoginTexts.PASSWORD", "Password:");
  public static final String CONFIRM_PASSWORD = Messages.get("LoginTexts.CONFIRM_PASSWORD", "Confirm Password:");
  /**
   * The defaults section: its title, a one-sentence hint, and the labels for the default database
   * and language.
   */
  public static final String TITLE_DEFAULTS = Messages.get("LoginTexts.TITLE_DEFAULTS", "Defaults");
  public static final String DEFAULTS_HINT = Messages.get("LoginTexts.DEFAULTS_HINT", "Specify the default database and language of the login.");
  public static final String DEFAULT_DATABASE = Messages.get("LoginTexts.DEFAULT_DATABASE", "Database:");
  public static final String DEFAULT_LANGUAGE = Messages.get("LoginTexts.DEFAULT_LANGUAGE", "Language:");
  public static final String TITLE_ROLES = Messages.get("LoginTexts.TITLE_ROLES", "Server Roles");
  /**
   * These hints, like DEFAULTS_HINT, are full sentences rather than short labels.
   */
  public static final String ROLES_HINT = Messages.get("LoginTexts.ROLES_HINT", "Server roles grant server-wide security privileges to the login.");
  public static final String DATABASE_ACCESS_HINT = Messages.get("LoginTexts.DATABASE_ACCESS_HINT", "Specify which databases can be accessed by this login.");
}
