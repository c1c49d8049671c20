/*
 * Constants for translated labels. Each one is read through Messages.get with a key of the form
 * Texts.NAME and an English fallback.
 */
package app.ui;

/**
 * Texts of the role panel and the lookup dialog, resolved once when the class loads.
 */
public class Texts {
  /**
   * Messages.get is a method call, so these are not compile-time constants, and other classes read
   * the field at run time instead of inlining its text.
   */
  public static final String GENERAL_TAB = Messages.get("Texts.GENERAL_TAB", "General");
  public static final String HELP = Messages.get("Texts.HELP", "Help");
  public static final String LOADING_MESSAGE = Messages.get("Texts.LOADING_MESSAGE", "Loading...");
  public static final String LOOKUP_DIALOG_TITLE = Messages.get("Texts.LOOKUP_DIALOG_TITLE", "Lookup Dialog");
  /**
   * NO_PASSWORD and WITH_PASSWORD are separate keys, so each of the two choices can be translated
   * on its own.
   */
  public static final String NO_PASSWORD = Messages.get("Texts.NO_PASSWORD", "No Password");
  public static final String OK = Messages.get("Texts.OK", "Ok");
  public static final String PASSWORD = Messages.get("Texts.PASSWORD", "Password");
  public static final String ROLE_BORDER = Messages.get("Texts.ROLE_BORDER", "Role");
  public static final String ROLE_INFO = Messages.get("Texts.ROLE_INFO", "Role Info");
  public static final String ROLE_NAME = Messages.get("Texts.ROLE_NAME", "Role Name");
  public static final String SEARCH_LABEL = Messages.get("Texts.SEARCH_LABEL", "Search");
  public static final String SEARCH_TOOLTIP = Messages.get("Texts.SEARCH_TOOLTIP", "Search Tooltip");
  public static final String SESSION_NOT_OPEN = Messages.get("Texts.SESSION_NOT_OPEN", "Session Not Open");
  public static final String WITH_PASSWORD = Messages.get("Texts.WITH_PASSWORD", "With Password");
}
