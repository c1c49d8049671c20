/*
 * Localized title and message for the insufficient-privileges notice, each read once through
 * Messages.get with an English default when the class loads.
 */
package app.ui;

/**
 * Texts of the SQL Server Agent's table access check, shown through AccessDialog.
 */
public class TableAccessStrings {
  public static final String TITLE = Messages.get("TableAccessStrings.TITLE", "SQL Server Agent");
  public static final String MESSAGE = Messages.get("TableAccessStrings.MESSAGE", "Insufficient Privileges");
}
