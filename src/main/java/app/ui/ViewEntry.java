/*
 * Holds a view's catalog entry on top of TableInfo2, adding its SQL text, query, status, owner and
 * remarks. ViewSqlBuilder reads the text and the query through the getters, and getQualifiedName
 * passes the inherited schema and name to buildQualifiedName.
 */
package app.ui;

/**
 * View entry. The display name is always the view label, whatever type is passed to the
 * constructor.
 */
public final class ViewEntry extends TableInfo2 implements Cloneable {
  public static final String VIEW_LABEL = Messages.get("type.View", "View");
  
  /**
   * Both strings start empty rather than null, but the setters accept null, so readers still check
   * for it, as ViewSqlBuilder does.
   */
  private String viewText = "";
  private String viewDescription = "";
  public String status2 = "VALID";
  public String owner4 = "";
  public String remarks = "";

  public ViewEntry(final String name, final String path, final String type) {
    super(name, path, type);
  }

  @Override
  public String getDisplayName() {
    return VIEW_LABEL;
  }

  public void setViewText(final String viewText) {
    this.viewText = viewText;
  }

  public void setViewDescription(final String viewDescription) {
    this.viewDescription = viewDescription;
  }

  public String getViewText() {
    return viewText;
  }

  public String getViewDescription() {
    return viewDescription;
  }

  /**
   * The schema-qualified view name, wrapped in the two quote strings when quoted.
   */
  public String getQualifiedName(ConnectionProfile profile, boolean quoted, String quoteStart, String quoteEnd) {
    return buildQualifiedName(profile, quoted, quoteStart, quoteEnd, _schema, _name);
  }

  @Override
  public boolean isEmpty() {
    boolean empty = false;
    // An entry whose name is null or empty, such as one built with an empty name, counts as empty;
    // schema and text are not checked.
    if (_name == null || _name.length() == 0) {
      empty = true;
    }
    return empty;
  }
}
