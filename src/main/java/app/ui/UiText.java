/*
 * Holds seven display strings, each fetched through Messages.get from the key UiText plus the
 * field name and an English text.
 */
package app.ui;

/**
 * Texts of the permissions panel and the SQL Server session list, resolved once when the class
 * loads.
 */
public class UiText {
  public static final String GENERAL_TAB = Messages.get("UiText.GENERAL_TAB", "General");
  public static final String NAME_LABEL = Messages.get("UiText.NAME_LABEL", "Name");
  public static final String DETAILS_TITLE = Messages.get("UiText.DETAILS_TITLE", "Details");
  public static final String PERMISSIONS_TITLE = Messages.get("UiText.PERMISSIONS_TITLE", "Permissions");
  public static final String SHOW_BUTTON = Messages.get("UiText.SHOW_BUTTON", "Show");
  public static final String HIDE_BUTTON = Messages.get("UiText.HIDE_BUTTON", "Hide");
  /**
   * The only lower-camel-case field; its key spells noUserText the same way.
   */
  public static final String noUserText = Messages.get("UiText.noUserText", "no user");
}
