/*
 * Gathers the captions, border titles, labels and hints of a login properties panel into public
 * constants. Each one is filled by a single Messages.get call with a SybaseLoginPanel key and a
 * second, English text argument.
 */
package app.ui;

/**
 * Texts of the Sybase login properties panel, resolved once when the class loads.
 */
public class DbaStrings {
  public static final String generalTab = Messages.get("SybaseLoginPanel.Tab-General", "General");
  public static final String roleMembershipTab = Messages.get("SybaseLoginPanel.Tab-RoleMembership", "Role Membership");
  public static final String securityTab = Messages.get("SybaseLoginPanel.Tab-Security", "Security");
  public static final String nameBorderTitle = Messages.get("SybaseLoginPanel.BorderTitle-Name", " Name ");
  public static final String userNameLabel = Messages.get("SybaseLoginPanel.Label-UserName", "User name:");
  /**
   * The field name and the key differ here: extraPasswordLabel reads Label-YourPassword. Search by
   * key, not by field name, when changing this translation.
   */
  public static final String extraPasswordLabel = Messages.get("SybaseLoginPanel.Label-YourPassword", "Your password:");
  public static final String passwordBorderTitle = Messages.get("SybaseLoginPanel.BorderTitle-Password", " Password ");
  public static final String passwordLabel = Messages.get("SybaseLoginPanel.Label-Password", "Password:");
  public static final String confirmPasswordLabel = Messages.get("SybaseLoginPanel.Label-ConfirmPassword", "Confirm password:");
  /**
   * defaultDatabaseBorderTitle reads the BorderTitle-Defaults key, which titles the group holding
   * both the default database and the language.
   */
  public static final String defaultDatabaseBorderTitle = Messages.get("SybaseLoginPanel.BorderTitle-Defaults", " Defaults ");
  public static final String defaultDatabaseLabel = Messages.get("SybaseLoginPanel.Label-DefaultDatabase", "Default database:");
  public static final String languageLabel = Messages.get("SybaseLoginPanel.Label-Language", "Language:");
  public static final String defaultDatabaseHint = Messages.get("SybaseLoginPanel.Label-DefaultsHint", "The database and language the login starts in.");
  /**
   * enabledLabel comes from a CheckBox key, not a Label key.
   */
  public static final String enabledLabel = Messages.get("SybaseLoginPanel.CheckBox-Enabled", "Enabled");
  public static final String serverRolesHint = Messages.get("SybaseLoginPanel.Label-ServerRolesHint", "Server roles granted to the login:");
  public static final String databaseAccessHint = Messages.get("SybaseLoginPanel.Label-DatabaseAccessHint", "Databases the login can access:");
}
