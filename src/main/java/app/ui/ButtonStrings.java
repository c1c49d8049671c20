/*
 * Shared button labels, each fetched from Messages once at class load by its key, with English
 * text given alongside the key.
 */
package app.ui;

public class ButtonStrings {
  public static final String OK = Messages.get("CButtonStrings.OK", "&OK");
  public static final String CANCEL = Messages.get("CButtonStrings.Cancel", "&Cancel");
  public static final String CLOSE = Messages.get("CButtonStrings.Close", "&Close");
  public static final String SAVE_AS = Messages.get("CButtonStrings.SaveAs", "Save &As");
  public static final String BROWSE = Messages.get("CButtonStrings.Browse files", "&Browse");
}
