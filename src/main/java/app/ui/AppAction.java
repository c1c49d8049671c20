/*
 * Base of the main window's named commands. perform records the frame and the dispatching
 * listener, then calls the subclass's performAction. The helpers that read the tree selection
 * depend on that frame, so they work only during or after a call to perform.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * A command of the main window. ActionHandler keeps each one under its name and hands it the
 * frame, itself and the event.
 */
public abstract class AppAction {
  /** Title of the dialog that tells the user a local permission forbids the command. */
  protected String accessDeniedMessage = Messages.get("ScriptBase.OptionPaneTitle-AccessDenied", "Access Denied");
  /** Line break used in the scripts that the commands build. */
  protected static final String lineSeparator = "\n";
  /** The listener that dispatched the command; query windows opened by it report to it. */
  protected FrameActionListener owner;
  private final String name;
  private WorkspaceFrame frame;

  public AppAction(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /**
   * The frame and owner are stored before performAction runs, so subclasses can rely on
   * getConnection, getContext and owner inside it.
   */
  public void perform(WorkspaceFrame frame, FrameActionListener owner, ActionEvent e) {
    this.owner = owner;
    this.frame = frame;
    performAction(frame, e);
  }

  public abstract void performAction(WorkspaceFrame frame, ActionEvent e);

  /**
   * The node selected in the tree of the frame's active docked frame; null when none is active.
   */
  protected BaseTreeNode getConnection() {
    // getDocumentLimit gives the index of the active docked frame; a negative value means none is
    // active.
    int index = frame.getDocumentLimit();
    if (index < 0) {
      return null;
    }
    return ((TreeSelection) frame.getDockedFrame(index)).getTable().getSelectedNode();
  }

  /** The selection in the tree of the frame's active docked frame. */
  protected ObjectSelection getContext() {
    // Unlike getConnection, this does not check for a negative index, so it needs an active docked
    // frame.
    return ((TreeSelection) frame.getDockedFrame(frame.getDocumentLimit())).getTable().getSelection();
  }

  /** Logs the error and shows it over the frame. */
  protected void showError(WorkspaceFrame frame, Exception e) {
    GuiUtils.showError(frame, e);
  }

  /**
   * Shows a generated script in a new query window; a null script, or no window, shows nothing.
   */
  protected void openInNewWindow(WorkspaceFrame frame, String script) {
    if (script == null) {
      return;
    }
    QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, true);
    if (panel != null) {
      // setText replaces the panel's text with the script.
      panel.setText(script);
    }
  }
}
