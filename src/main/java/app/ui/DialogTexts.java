/*
 * Holds the security manager's tab titles, default node names, action titles, tooltips and
 * selection warnings as public constants. Each value comes from Messages.get, called with a key
 * named after the field and an English text as its second argument. The lookups run once, during
 * class initialization. A language change after the class has loaded therefore does not update
 * them. The values are not compile-time constants, so classes that use them read the field at run
 * time instead of copying the text into their own code.
 */
package app.ui;

/**
 * Texts of the DB2 security manager panel, resolved once when the class loads.
 */
public class DialogTexts {
  public static final String titleKey = Messages.get("DialogTexts.titleKey", "Security Manager");
  public static final String treeTabTitle = Messages.get("DialogTexts.treeTabTitle", "Tree");
  public static final String usersTabTitle = Messages.get("DialogTexts.usersTabTitle", "Users");
  public static final String rolesTabTitle = Messages.get("DialogTexts.rolesTabTitle", "Roles");
  /**
   * defaultUserName and defaultRoleName share their English text with the users and roles tab
   * titles but have keys of their own, so each can be translated separately.
   */
  public static final String defaultUserName = Messages.get("DialogTexts.defaultUserName", "Users");
  public static final String defaultRoleName = Messages.get("DialogTexts.defaultRoleName", "Roles");
  /**
   * Create actions have tooltip texts, while alter, drop and view actions have titles.
   */
  public static final String createUserTooltip = Messages.get("DialogTexts.createUserTooltip", "Create User");
  public static final String alterUserTitle = Messages.get("DialogTexts.alterUserTitle", "Alter User");
  public static final String dropUserTitle = Messages.get("DialogTexts.dropUserTitle", "Drop User");
  public static final String viewUserTitle = Messages.get("DialogTexts.viewUserTitle", "User Properties");
  public static final String createRoleTooltip = Messages.get("DialogTexts.createRoleTooltip", "Create Role");
  public static final String alterRoleTitle = Messages.get("DialogTexts.alterRoleTitle", "Alter Role");
  public static final String dropRoleTitle = Messages.get("DialogTexts.dropRoleTitle", "Drop Role");
  public static final String viewRoleTitle = Messages.get("DialogTexts.viewRoleTitle", "Role Properties");
  /**
   * These six warnings are for the alter, drop and view actions when no user or role is chosen,
   * one for each action and kind of object.
   */
  public static final String alterUserNotSelectedMessage = Messages.get("DialogTexts.alterUserNotSelectedMessage", "Select a user to alter.");
  public static final String dropUserNotSelectedMessage = Messages.get("DialogTexts.dropUserNotSelectedMessage", "Select a user to drop.");
  public static final String viewUserNotSelectedMessage = Messages.get("DialogTexts.viewUserNotSelectedMessage", "Select a user to view.");
  public static final String alterRoleNotSelectedMessage = Messages.get("DialogTexts.alterRoleNotSelectedMessage", "Select a role to alter.");
  public static final String dropRoleNotSelectedMessage = Messages.get("DialogTexts.dropRoleNotSelectedMessage", "Select a role to drop.");
  public static final String viewRoleNotSelectedMessage = Messages.get("DialogTexts.viewRoleNotSelectedMessage", "Select a role to view.");
}
