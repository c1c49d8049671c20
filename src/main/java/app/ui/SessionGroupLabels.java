/*
 * Holds one label per grouping choice as static constants, each read from Messages by key with the
 * English text passed alongside it. Because they are fixed when the class loads, a later change of
 * language does not reach them.
 */
package app.ui;

/**
 * Texts of the SQL Server session monitor's group-by choices, resolved once when the class loads.
 */
public class SessionGroupLabels {
  public static final String NONE = Messages.get("SessionGroupLabels.NONE", "None");
  public static final String USER = Messages.get("SessionGroupLabels.USER", "User");
  public static final String DATABASE = Messages.get("SessionGroupLabels.DATABASE", "Database");
  public static final String STATUS = Messages.get("SessionGroupLabels.STATUS", "Status");
  public static final String COMMAND = Messages.get("SessionGroupLabels.COMMAND", "Command");
  public static final String APPLICATION = Messages.get("SessionGroupLabels.APPLICATION", "Application");
  public static final String HOST = Messages.get("SessionGroupLabels.HOST", "Host");
  public static final String NETWORK_LIBRARY = Messages.get("SessionGroupLabels.NETWORK_LIBRARY", "Network Library");
}
