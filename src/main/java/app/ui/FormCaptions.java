/*
 * Static caption strings, each looked up from Messages by a FormCaptions key with the given
 * English text as fallback, so callers read fields instead of calling Messages themselves.
 */
package app.ui;

/**
 * Texts of the database user panel, resolved once when the class loads.
 */
public class FormCaptions {
  public static final String tabGeneralTitle = Messages.get("FormCaptions.tabGeneralTitle", "General");
  public static final String nameLabel = Messages.get("FormCaptions.nameLabel", "User Name");
  public static final String ownerLabel = Messages.get("FormCaptions.ownerLabel", "Login Name");
  public static final String commentLabel = Messages.get("FormCaptions.commentLabel", "Default Schema");
  public static final String borderTitle = Messages.get("FormCaptions.borderTitle", "User");
  public static final String firstButtonText = Messages.get("FormCaptions.firstButtonText", "Permissions...");
  public static final String secondButtonText = Messages.get("FormCaptions.secondButtonText", "Legend");
}
