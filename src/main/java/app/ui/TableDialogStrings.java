/*
 * Supplies the border title and label of the inaccessible-tables list, each looked up in Messages
 * by a key prefixed with this class's name and paired with English text.
 */
package app.ui;

/**
 * Texts of AccessDialog, the list of tables a tool needs and the user cannot read, resolved once
 * when the class loads.
 */
public class TableDialogStrings {
  public static final String BORDER_TITLE = Messages.get("TableDialogStrings.BORDER_TITLE", "Inaccessible Tables");
  public static final String LABEL_TEXT = Messages.get("TableDialogStrings.LABEL_TEXT", "You need access to the following tables to use this tool.");
}
