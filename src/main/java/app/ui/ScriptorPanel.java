/*
 * Hosts a JavaScript editor above an output pane in a vertical split. The editor text runs on a
 * background thread through EdtOutputListener, and the start and stop actions plus the tab icon
 * are switched by updateRunState. The volatile thread field is the shared run state: runScript
 * sets it, while cancelScript and onScriptComplete clear it, and a completion from a thread that
 * is no longer current is ignored. queryState offers to interrupt a running script before
 * deferring to the superclass. The popup menu can insert a path built from the connection node
 * selected in the schema tree.
 */
package app.ui;

import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.DirRootNode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;

import javax.script.ScriptException;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;

public class ScriptorPanel extends ResultsTextView {

  ///////////////////////////////////////////////////////////
  // Instance Data
  private FrameActionListener owner;
  /**
   * Loaded once and shared. It is the tab icon while idle and is restored by
   * updateRunState(false).
   */
  public static final ImageIcon SCRIPT_ICON = IconLoader.loadElegantIcon("menu/menu_scriptor.png");
  /**
   * The lower output pane. It is cleared at the start of each run and receives output, errors, and
   * the cancel and completion messages.
   */
  protected SqlEditorPane2 editorPane2;
  public final Action startAction;
  public final Action stopAction;
  /**
   * Non-null means a script is running. It is volatile so that a write made by one thread is
   * visible to the others.
   */
  protected volatile Thread thread;
  /**
   * Set by markStart and read by onScriptComplete to compute the elapsed time.
   */
  protected long startTime;

  public ScriptorPanel(FrameActionListener owner) {
    super("text/javascript");
    this.owner = owner;
    startAction = new ScriptorPanelRunScriptAction(this, null, IconLoader.loadElegantIcon("scheduler/scheduler-start.png"));
    stopAction = new ScriptorPanelCancelScriptAction(this, null, IconLoader.loadElegantIcon("scheduler/scheduler-stop.png"));
    editorPane2 = PaneFactory.createNBEditorPane("text/plain", true);
    // The script editor inherited from the superclass sits on top and the wrapped output pane
    // below. A divider location of 0.75 gives the editor three quarters of the height.
    CollapsibleSplitPane splitPane = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT, true, editorPane, PaneFactory.getNBEditorWrapComponent(editorPane2), "flexible", "flexible");
    splitPane.setRelativeDividerLocation(0.75f);
    setLayout(new BorderLayout());
    add(createToolBar(), BorderLayout.NORTH);
    add(splitPane, BorderLayout.CENTER);
    // The panel starts idle, with start enabled and stop disabled.
    updateRunState(false);
  }

  @Override
  public Icon getIcon() {
    return SCRIPT_ICON;
  }

  @Override
  public String getTitle() {
    return Messages.get("ScriptorPanel.title", "AquaScript");
  }

  public ButtonToolBar createToolBar() {
    ButtonToolBar tb = new ButtonToolBar();
    tb.addActionButtonWithTooltip(startAction, Messages.get("ScriptorPanel.button.start", "Execute Script"));
    tb.addActionButtonWithTooltip(stopAction, Messages.get("ScriptorPanel.button.stop", "Stop Script"));

    tb.addSeparator();
    // File operations
    tb.add(new ShortcutButton("", EditorResources.getIcon("MENU_NEW"), "NEW", owner, ResourceStrings.toolbarNew));
    tb.add(new ShortcutButton("", EditorResources.getIcon("MENU_OPEN"), "OPEN", owner, ResourceStrings.toolbarOpen));
    tb.add(new ShortcutButton("", EditorResources.getIcon("MENU_SAVE"), "SAVE_QUERY", owner, ResourceStrings.toolbarSave));
    tb.add(new ShortcutButton("", EditorResources.getIcon("MENU_SAVEAS"), "SAVE_QUERY_AS", owner, ResourceStrings.toolbarSaveAs));

    // Printing
    tb.addSeparator();
    tb.add(new ShortcutButton("", EditorResources.getIcon("MENU_PRINT"), "PRINT", owner, ResourceStrings.toolbarPrint));
    // Clipboard operations...
    tb.addSeparator();
    tb.add(new ShortcutButton("", EditorResources.getIcon("MENU_CUT"), "CUT", owner, ResourceStrings.toolbarCut));
    tb.add(new ShortcutButton("", EditorResources.getIcon("MENU_COPY"), "COPY", owner, ResourceStrings.toolbarCopy));
    tb.add(new ShortcutButton("", EditorResources.getIcon("MENU_PASTE"), "PASTE", owner, ResourceStrings.toolbarPaste));
    tb.add(new ShortcutButton("", EditorResources.getIcon("MENU_UNDO"), "UNDO", owner, ResourceStrings.toolbarUndo));
    tb.add(new ShortcutButton("", EditorResources.getIcon("MENU_REDO"), "REDO", owner, ResourceStrings.toolbarRedo));

    tb.addSeparator();
    // Search and replace
    tb.add(new ShortcutButton("", EditorResources.getIcon("MENU_FIND"), "FIND", owner, ResourceStrings.toolbarFind));
    tb.add(new ShortcutButton("", EditorResources.getIcon("MENU_REPLACE"), "FIND_REPLACE", owner, ResourceStrings.toolbarReplace));

    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
    p.add(new JLabel(" "));
    p.setOpaque(false);

    tb.add(p);

    return tb;
  }

  protected void updateRunState(boolean running) {
    startAction.setEnabled(!running);
    stopAction.setEnabled(running);
    // A new ImageIcon is loaded from the classpath on each switch to running. Idle always reuses
    // SCRIPT_ICON.
    setIcon(running ? new ImageIcon(getClass().getClassLoader().getResource("com/common/ui/resource/elegant/toolbar/toolbar_query_running.gif")) : SCRIPT_ICON);
  }

  public void runScript() {

    // While a thread is set, further calls do nothing, so only one script runs per panel at a
    // time.
    if (thread == null) {
      updateRunState(true);
      // Clear output area
      editorPane2.replaceText("");
      // The script text is captured here, so edits made during the run do not affect it.
      EdtOutputListener cmdListener = new EdtOutputListener(this, getEditorPane().getText());
      thread = new Thread(cmdListener, "aquascript");
      // Priority 3 is below Thread.NORM_PRIORITY, which is 5.
      thread.setPriority(3);
      thread.start();
    }
  }

  protected void markStart() {
    startTime = System.currentTimeMillis();
  }


  public void cancelScript() {
    if (thread != null) {
      // Interrupting only asks the thread to stop, and it may keep running. Because the field is
      // cleared at once, its later onScriptComplete call is ignored, and runScript can start a new
      // run right away.
      thread.interrupt();
      thread = null;
      updateRunState(false);
      editorPane2.appendText("\n" + Messages.get("ScriptorPanel.cancelled", "Script Cancelled"));
    }
  }

  /**
   * Clears the thread, then prints the time elapsed since markStart. A run that was already
   * cancelled, and perhaps replaced, does nothing here. For example, a startTime of
   * 1000 and a current time of 4500 formats 3500 ms.
   */
  protected void onScriptComplete(Thread finished) {
    if (thread != finished) {
      return;
    }
    thread = null;
    editorPane2.appendText("\n" + Messages.getFormatted("ScriptorPanel.completed", "Completed in {0}.", DateTimeUtils.formatDuration(System.currentTimeMillis() - startTime)));
    updateRunState(false);
  }

  protected void appendOutput(String line) {
    editorPane2.appendText(line);
  }

  //Catch errors thrown from the scripting engine and output to the
  // output pane
  public void reportError(Throwable e) {
    editorPane2.appendText("\n");
    if (e instanceof ScriptException) {
      // For a ScriptException, the line number goes into the message and also moves the editor
      // caret to that line. Any other throwable prints its full stack trace.
      editorPane2.appendText(Messages.getFormatted("ScriptorPanel.err", "Error on line {0}: {1}", Integer.valueOf(((ScriptException) e).getLineNumber()), ((ScriptException) e).getMessage()));
      getEditorPane().requestFocusInWindow();
      getEditorPane().gotoLine(((ScriptException) e).getLineNumber());
    } else {
      editorPane2.appendText(GuiUtils.stackTraceToString(e));
    }
  }

  @Override
  public int queryState(boolean ignoreReadOnly,
                        boolean ignoreRequireFile,
                        boolean ignoreModifiedState) {
    // The prompt appears only while a script runs. Choosing Interrupt (index 0) cancels the
    // script, and any other answer leaves it running. In every case the superclass check still
    // runs.
    if (thread != null) {

      String interruptLabel = Messages.get("ScriptorPanel.button.interrupt script", "Interrupt");
      String continueLabel = Messages.get("ScriptorPanel.button.continue script", "Continue");
      switch (DialogUtils.showCustomOptionDialog(this, Messages.get("ScriptorPanel.script interrupted.message", "Interrupt running script?"),
                             Messages.get("ScriptorPanel.script interrupted.title", "Script is Running"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                             new String[]{interruptLabel, continueLabel}, continueLabel)) {
        case 0:
          cancelScript();
          break;
      }
    }
    return super.queryState(ignoreReadOnly, ignoreRequireFile, ignoreModifiedState);
  }

  public static void openScriptor(WorkspaceFrame frame, FrameActionListener owner, File file) {
    ScriptorPanel sp = new ScriptorPanel(owner);
    AbstractFileOpener.showDocument(frame, sp);
    // The panel is shown before the file is loaded into it.
    sp.loadFile(file, null, null);
  }

  @Override
  public JPopupMenu createPopupMenu() {
    // The path is computed when the menu is built, from the schema tree in panel 0 of the owner's
    // frame. It is null when no selected node has a connection node at or above it.
    String path = pathOf(owner.getFrame().getPanelAt(0));

    return buildPopupMenu(
        new ActionBinding("cut-to-clipboard", EditorResources.getIcon("MENU_CUT"), ResourceStrings.toolbarCut),
        new ActionBinding("copy-to-clipboard", EditorResources.getIcon("MENU_COPY"), ResourceStrings.toolbarCopy),
        new ActionBinding("paste-from-clipboard", EditorResources.getIcon("MENU_PASTE"), ResourceStrings.toolbarPaste),
        null,
        new PathAction(this,
                    Messages.get("ScriptorPanel.popup.insert path to server", "Paste Path to Selected Server"), IconLoader.EMPTY_ICON, path),
        null,
        createBookmarkAction(),
        null,
        new ActionBinding("remove-selection", IconLoader.EMPTY_ICON, EditorResources.deleteLabel));
  }

  protected String pathOf(SchemaTree2 schemaTree) {
    BaseTreeNode[] items = schemaTree.getSelection().getItems();
    // The first selected item that yields a path wins, and later items are not examined.
    for (int i = 0; i < items.length; i++) {
      String path = serverPathOf(items[i]);
      if (path != null) {
        return path;
      }
    }
    return null;
  }

  protected String serverPathOf(BaseTreeNode node) {
    // Walks up from the node itself to the nearest DirConnectionNode.
    while (node != null) {
      if (node instanceof DirConnectionNode) {
        return buildPath(node);
      }
      node = node.getParentNode();
    }
    return null;
  }

  protected String buildPath(BaseTreeNode node) {
    // Appends each node's text from the connection upward, separated by "/", and stops before
    // DirRootNode, which is left out. For example, connection "db1" under folder "prod" under the
    // root gives "db1/prod". If no root is found, the result is null.
    StringBuilder sb = new StringBuilder();
    while (node != null) {
      if (node instanceof DirRootNode) {
        return sb.toString();
      }
      if (sb.length() > 0) {
        sb.append("/");
      }
      sb.append(node.toString());
      node = node.getParentNode();
    }
    return null;
  }
}
