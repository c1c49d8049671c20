/*
 * Label texts for deleting a message, plus the formatted confirmation question.
 */
package app.ui;

/**
 * Texts of the SQL Server message lookup dialog's delete action, resolved once when the class loads.
 */
public class SqlMessageStrings {
  public static final String deleteLabel = Messages.get("SqlMessageStrings.deleteLabel", "Delete");
  public static final String confirmDeleteTitle = Messages.get("SqlMessageStrings.confirmDeleteTitle", "Confirm Delete");
  public static final String errorTitle = Messages.get("SqlMessageStrings.errorTitle", "Error");

  /**
   * The number goes in as text, so 50001 appears as "50001". The language object fills {1} as
   * given.
   */
  public static String confirmDeleteText(Object language, int number) {
    return Messages.getFormatted("SqlMessageStrings.confirmDeleteText",
        "Delete message {0} ({1})?", String.valueOf(number), language);
  }
}
