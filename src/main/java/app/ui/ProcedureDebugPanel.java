/*
 * A Swing panel that runs a stepping debugger for a stored database routine. It builds editor tabs
 * for the routine source, a row of console, breakpoint, variable, watch, stack and profiling
 * views, and a toolbar, then passes itself to the ScriptExecutor, which calls back with status
 * text, refreshes and paused positions. User commands arrive through the Action fields, key
 * bindings, the context menu and actionPerformed, and pass through do* methods that check for a
 * changed script before calling the debugger. setState keeps the actions' enabled flags in step
 * with the debugger's JobStatus. Editors are found or opened by QualifiedObjectName, so callbacks
 * can show any routine on the call path.
 */
package app.ui;

import com.jidesoft.status.StatusBar;

import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.mainframe.ClipboardHistory;
import com.torsalor.datastudio.options.GeneralOptions;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.queryanalyzer.ExplainResultsetPanel;
import com.torsalor.datastudio.queryanalyzer.QueryWorkspaceFrame;
import com.torsalor.datastudio.queryanalyzer.SystemInitQueryAnalyzer;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;
import com.torsalor.datastudio.queryanalyzer.ResultsetPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Stack;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.StyledDocument;
import javax.swing.undo.UndoManager;

import org.netbeans.editor.BaseAction;
import org.netbeans.editor.BaseKit;
import org.netbeans.editor.Utilities;
import org.openide.text.NbDocument;

// An extended drop panel implementation that handles the debugging behavior of a specific database script.

public class ProcedureDebugPanel extends AbstractDropPanel
  implements ActionListener, WorkspaceListener {

  /**
   * setState enables or disables each of these actions by debugger state; buildContextMenu,
   * actionPerformed and the window key bindings in init reuse the same objects. Each one is built
   * with this panel, no name and an icon.
   */
  public final Action startAction = new ProcedureDebugPanelStartAction (this,
    null, EditorResources.getIcon ("MENU_DEBUG_START"));
  public final Action stopAction = new ProcedureDebugPanelStopAction (this,
    null, EditorResources.getIcon ("MENU_DEBUG_STOP"));
  public final Action stepIntoAction = new HostAction (this,
    null, EditorResources.getIcon ("MENU_DEBUG_STEP_INTO"));
  public final Action stepOverAction = new ProcedureDebugPanelStepOverAction (this,
    null, EditorResources.getIcon ("MENU_DEBUG_STEP_OVER"));
  public final Action stepReturnAction = new StepReturnAction (this,
    null, EditorResources.getIcon ("MENU_DEBUG_STEP_RETURN"));
  public final Action toggleBreakpointAction = new ProcedureDebugPanelShowBreakpointsAction (this,
    null, EditorResources.getIcon ("MENU_DEBUG_TOGGLE_BREAKPOINT"));
  public final Action profilingAction = new ProcedureDebugPanelToggleProfilingAction (this,
    null, EditorResources.getIcon ("MENU_DEBUG_PROFILING"));
  public final Action queryWindowAction = new IconDelegateAction (this,
    null, EditorResources.getIcon ("MENU_TARGET_QUERYWINDOW"));

  /**
   * The routine being debugged; checkScriptChanged replaces it with the object returned by
   * findRelated when the fetched script text differs.
   */
  private DebugTarget target;
  ConnectionProfile profile;
  Connection _conn;
  /**
   * One executor is shared by every debug view created in createDebugTabs and by the do* methods.
   */
  protected ScriptExecutor debugger;
  public DebugToolBar toolBar;
  public ResultsetTabs analyzerPanel;
  public ResultsetPanel watchPanel;
  public JComponent sqlEditorWrap;
  public JComponent outputEditorWrap;
  public JComponent logEditorWrap;
  /**
   * All three editors use the same mime type, and init gives each document its own undo manager.
   */
  public final SqlEditorPane2 sqlEditor = PaneFactory.createNBEditorPane ("text/sql-results", true);
  public final SqlEditorPane2 outputEditor = PaneFactory.createNBEditorPane ("text/sql-results", true);
  public final SqlEditorPane2 logEditor = PaneFactory.createNBEditorPane ("text/sql-results", true);

  //BEGIN - debug tabs
  public JTextArea textArea;
  public JScrollPane textScroll;
  public BreakpointPanel breakpointPanel;
  public VariablePanel variablesPanel;
  public WatchPanel watchesPanel;
  public StackPanel stackPanel;
  public ProfilePanel profilingPanel;
  //END

  QueryWorkspaceFrame debugQueryWindow;
  /**
   * The debug window runs on the debugger's session and connection; the target window runs on the
   * profile and _conn given to the constructor.
   */
  QueryWorkspaceFrame targetQueryWindow;

  /**
   * Every editor opened by openEditorFor, in the order it was opened; findEditorFor and
   * showEditorFor search this list by debug info before they resolve a new target.
   */
  public List<SqlEditorPane> openEditors = new ArrayList<> ();
  public PaddedTabbedPane resultTabs = new PaddedTabbedPane (SwingConstants.TOP);
  public PaddedTabbedPane lowerTabs = new PaddedTabbedPane (SwingConstants.TOP);
  private CollapsibleSplitPane upperSplit;
  private CollapsibleSplitPane lowerSplit;
  PaddedTabbedPane editorTabs = new PaddedTabbedPane (SwingConstants.TOP);
  private Object lock = new Object ();

  /**
   * Holds only the thread started by the latest onExecute, so cancelQuery reaches only that run.
   */
  ScriptRunThread runner;

  private JPanel lowerPanel = new JPanel ();
  private JPanel upperPanel = new JPanel ();
  private int preferredSizeState = -1; // not sized yet

  /**
   * Set to true in queryState before the windows are closed.
   */
  boolean running;

  /**
   * False only while the state is RUNNING; buildContextMenu uses it to choose between breakpoint
   * items and a Stop item.
   */
  private boolean queryEnabled = true;
  /**
   * Filled once by loadMaxResults and pushed to the toolbar in init; it stays empty for rdbms
   * types with no key.
   */
  private String maxResults = "";

  private static ServiceLogger log = ServiceLogger.getCallerLogger ();

  /**
   * Snapshot of five toolbar toggles, refreshed by updateDisplayFlags before each run or step and
   * passed to ScriptRunThread in onExecute.
   */
  boolean showText = false;
  boolean showTextHistory = false;
  boolean showDbmsOutput = false;
  boolean showGrid = false;
  boolean showPivotTable = false;

  /**
   * Creates a procedure debugger panel
   * @param profile a profile
   * @param connection a connection
   * @param target a debug target
   * @param debugger debugger
   */
  public ProcedureDebugPanel (ConnectionProfile profile, Connection connection,
      DebugTarget target, ScriptExecutor debugger) {
    // The fields are assigned before init because init and the helpers it calls read profile,
    // target, connection and debugger.
    this.profile = profile;
    this._conn = connection;
    this.target = target;
    this.debugger = debugger;
    init ();
    setTabColor (GeneralOptions.getTabColor (profile));
  }

  private void init () {
    // This must run first so that maxResults is ready when the toolbar is built further down.
    loadMaxResults ();

    editorTabs.setShowCloseButton (true);
    editorTabs.setShowCloseButtonOnTab (true);
    editorTabs.setCloseAction (new CloseTabAction (this));
    editorTabs.addChangeListener (new ProcedureDebugPanelEditorTabListener (this));
    // The first tab holds the target itself and is opened as not closeable; routines reached later
    // through findEditorFor or showEditorFor open in closeable tabs.
    openEditorFor (target, false);

    // Each UndoManager is registered both as an edit listener and as the document's "undo-manager"
    // property, so code that reads that property finds the same manager.
    UndoManager sqlUndo = new UndoManager ();
    sqlEditor.getDocument ().addUndoableEditListener (sqlUndo);
    sqlEditor.getDocument ().putProperty ("undo-manager", sqlUndo);
    UndoManager outputUndo = new UndoManager ();
    outputEditor.getDocument ().addUndoableEditListener (outputUndo);
    outputEditor.getDocument ().putProperty ("undo-manager", outputUndo);
    UndoManager logUndo = new UndoManager ();
    logEditor.getDocument ().addUndoableEditListener (logUndo);
    logEditor.getDocument ().putProperty ("undo-manager", logUndo);
    sqlEditorWrap = PaneFactory.getNBEditorWrapComponent (sqlEditor);
    outputEditorWrap = PaneFactory.getNBEditorWrapComponent (outputEditor);
    logEditorWrap = PaneFactory.getNBEditorWrapComponent (logEditor);
    sqlEditor.buildContextMenu ();
    outputEditor.buildContextMenu ();
    logEditor.buildContextMenu ();
    // Layout: editor tabs fill the upper panel, result tabs and debug tabs sit side by side below,
    // and both splits are one-touch with 7-pixel dividers; resultTabs start hidden.
    upperPanel.setLayout (new BorderLayout ());
    upperPanel.add (editorTabs, BorderLayout.CENTER);
    upperPanel.setBorder (new EmptyBorder (1, 1, 1, 1));
    resultTabs.setBorder (new MatteBorder (1, 0, 0, 0, new Color (0xB8, 0xB8, 0xB8)));
    resultTabs.setVisible (false);
    lowerTabs.setBorder (new MatteBorder (1, 0, 0, 0, new Color (0xB8, 0xB8, 0xB8)));
    lowerSplit = new CollapsibleSplitPane (JSplitPane.HORIZONTAL_SPLIT, false, resultTabs, lowerTabs,
      "vary", "flexible");
    lowerSplit.setOneTouchExpandable (true);
    lowerSplit.setDividerSize (7);
    lowerPanel.setLayout (new BorderLayout ());
    lowerPanel.add (lowerSplit, BorderLayout.CENTER);
    upperSplit = new CollapsibleSplitPane (JSplitPane.VERTICAL_SPLIT, false, upperPanel, lowerPanel,
      "vary", "flexible");
    upperSplit.setOneTouchExpandable (true);
    upperSplit.setDividerSize (7);
    setLayout (new BorderLayout ());
    // The toolbar must exist before createDebugTabs runs, because that method asks it whether
    // profiling is on.
    toolBar = new DebugToolBar (this, debugger, target, profile);
    add (toolBar, BorderLayout.NORTH);
    add (upperSplit, BorderLayout.CENTER);
    toolBar.setMaxResults (maxResults);

    GuiUtils.bindWindowKey (this, DebugToolBar.stepIntoKey, stepIntoAction);
    GuiUtils.bindWindowKey (this, DebugToolBar.stepOverKey, stepOverAction);
    GuiUtils.bindWindowKey (this, DebugToolBar.stepOutKey, stepReturnAction);
    GuiUtils.bindWindowKey (this, DebugToolBar.runToCursorKey, toggleBreakpointAction);
    // debug tabs
    createDebugTabs ();
  }

  public String getDatabaseName () {
    return target.getDatabase ();
  }

  public String getCurrentSchema () {
    return target.getSchema ();
  }

  private void createDebugTabs () {
    // Lower tabs are added in this order: console, breakpoints, variables, watches, stack,
    // profiling. Every view exists before debugger.init2 runs, so init2 receives a fully built
    // panel. If a DataStudioException is thrown, its message goes to the console and the remaining
    // steps are skipped, but tabs already added stay in place.
    try {
      // create text area
      textArea = new JTextArea ();
      textScroll = new JScrollPane (textArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      lowerTabs.addTab (ResourceStrings.debugTabConsole, EditorResources.getIcon ("MENU_SHOWTEXT"),
          textScroll);

      breakpointPanel = new BreakpointPanel (this, debugger);

      lowerTabs.addTab (ResourceStrings.debugTabBreakpoint, EditorResources
          .getIcon ("MENU_DEBUG_TOGGLE_BREAKPOINT"), breakpointPanel);
      variablesPanel = new VariablePanel (this, debugger);

      lowerTabs.addTab (ResourceStrings.debugTabVariable, EditorResources
          .getIcon ("MENU_DEBUG_VARIABLES"), variablesPanel);
      watchesPanel = new WatchPanel (this, debugger);

      lowerTabs.addTab (ResourceStrings.debugTabWatch, EditorResources
          .getIcon ("MENU_DEBUG_WATCHES"), watchesPanel);
      stackPanel = new StackPanel (this, debugger);
      lowerTabs.addTab (ResourceStrings.debugTabStack, EditorResources.getIcon ("MENU_DEBUG_STACKS"),
          stackPanel);

      profilingPanel = new ProfilePanel (this, debugger);
      lowerTabs.addTab (ResourceStrings.debugTabProfile, EditorResources
          .getIcon ("MENU_DEBUG_PROFILING"), profilingPanel);
      // initialize debugger
      debugger.init2 (profile, _conn, target, this);

      // The profiling listener is attached here only when the toolbar starts with profiling on;
      // toggleProfiling changes it afterwards.
      if (toolBar.isProfiling ()) {
        debugger.setProgressListener (profilingPanel);
      }
    } catch (DataStudioException e) {
      reportError (e.getMessage ());
    }
  }

  // size the lower panel once, when the parent has a height
  @Override
  public void addNotify () {
    Container p = getParent ();

    // This runs once, and only when the parent is taller than 10 pixels. The lower panel gets the
    // height minus four fifths of it, rounded down; a parent of 503 gives 503/5 = 100, 100*4 =
    // 400, and 503 - 400 = 103.
    if (preferredSizeState < 0 && p.getHeight () > 10) {
      lowerPanel.setPreferredSize (new Dimension (-1, p.getHeight () - (p.getHeight () / 5) * 4));
      preferredSizeState = 1;
    }
    super.addNotify ();
  }

  /**
   * Closes both query windows, then delegates; on a result of 1 or 2 the running query is cancelled.
   * @param showMessages boolean
   */
  @Override
  public int queryState (boolean showMessages, boolean useLocalConnection, boolean bypassKeepAlive) {
    running = true;
    closeDebugQueryWindow ();
    closeTargetQueryWindow ();
    // ProcessDestroyer runs on its own thread, alongside the superclass call below.
    new Thread (new ProcessDestroyer (this)).start ();

    int state = super.queryState (showMessages, useLocalConnection, bypassKeepAlive);

    if ((state == CLOSE)
        || (state == BUTTON_OTHER)) {
      cancelQuery ();

      // The connection-level cancel is skipped when no connection was supplied;
      // AsyncConnectionCloser receives it with 500L.
      if (_conn != null) {
        AsyncConnectionCloser.cancelQueryAsync (_conn, 500L);
      }
    }

    return state;
  }

  public void cancelQuery () {
    // This does nothing before the first onExecute. The runner is asked to cancel and is then
    // interrupted, so a thread that is waiting is also woken.
    if (runner != null) {
      runner.cancelQuery ();
      runner.interrupt ();
    }
  }

  @Override
  public String getDisplayName () {
    // A schema HR and a name PAY_RAISE give "HR.PAY_RAISE".
    return target.getSchema () + "." + target.getName ();
  }

  @Override
  public Icon getIcon () {
    return EditorResources.getIcon ("MENU_PROCDEBUGGER");
  }

  @Override
  public String getTitle () {
    // A decoded user "app" on a profile named "Prod" gives "app@Prod".
    return profile.getDecodedUsername () + "@" + profile.getName ();
  }

  @Override
  public boolean isModified () {
    return false;
  }

  @Override
  public void refresh () {
  }

  @Override
  public void setProperties (Properties theprops) {
  }

  /**
   * @return WorkspaceFrame
   */
  @Override
  public WorkspaceFrame getFrame4 () {
    return frame;
  }

  /**
   * set the selected result panel
   * @param index int
   */
  public void selectResultTab (int index) {
    resultTabs.setSelectedIndex (index);
  }

  public void clearStatusText () {
    Utilities.clearStatusText (getEditorPane ());
  }

  public void clearSqlText () {
    if (sqlEditor != null) {
      sqlEditor.setText ("");
    }
  }

  public void setStatusText (String text) {
    Utilities.setStatusText (getEditorPane (), text);
  }

  public void removeResultTabs () {
    resultTabs.removeAll ();
  }

  public void hideResultTabs () {
    resultTabs.setVisible (false);
  }

  public void addResultTab (String title, Icon icon, Component component) {
    resultTabs.addTab (title, icon, component);
  }

  /**
   * Get selected result title
   * @return String
   */
  public String getSelectedResultTitle () {
    // Returns an empty string, not null, when there are no result tabs or the selected tab has no
    // title.
    if (resultTabs.getTabCount () > 0) {
      int selectedIndex = resultTabs.getSelectedIndex ();
      String title = resultTabs.getTitleAt (selectedIndex);

      if (title != null) {
        return title;
      }
    }

    return "";
  }

  @Override
  public void onRowAction (JobStatus state, QualifiedObjectName obj, int line, boolean change) {
    try {
      // The debugger's variables, results and history are read on the calling thread, then handed
      // as one snapshot to a task on the EDT together with the status, object and line. Any
      // exception is only logged, so the callback returns normally.
      List vars = debugger.getVariables ();
      List paras = debugger.getResults ();
      Stack stack = debugger.getHistory ();
      GuiUtils.runOnEdt (new ProcedureDebugPanelRefreshTask (this, change, state, obj, line, vars, stack, paras));
    } catch (Exception ex) {
      log.logError (ex);
    }
  }

  @Override
  public void onStatus (String message) {
    // Debugger status messages are written to the console tab.
    reportError (message);
  }

  @Override
  public void onRefresh (ConnectionProfile profile, Connection connection, boolean update) {
    // Connection changes are applied on the EDT through ConnectionUpdateTask.
    GuiUtils.runOnEdt (new ConnectionUpdateTask (this, update, profile, connection));
  }

  public void updateDisplayFlags () {
    // Reads the first toolbar in toolbarItems and looks up each toggle by its command string; each
    // cast expects a KeyStrokeToggleButton.
    ButtonToolBar toolbar = toolbarItems [0];

    KeyStrokeToggleButton cb1 = (KeyStrokeToggleButton)toolbar.findButtonByCommand ("SHOW_TEXT");
    KeyStrokeToggleButton cb2 = (KeyStrokeToggleButton)toolbar
        .findButtonByCommand ("SHOW_TEXT_HISTORY");
    KeyStrokeToggleButton cb3 = (KeyStrokeToggleButton)toolbar
        .findButtonByCommand ("SHOW_DBMS_OUTPUT");
    KeyStrokeToggleButton cb4 = (KeyStrokeToggleButton)toolbar.findButtonByCommand ("SHOW_GRID");
    KeyStrokeToggleButton cb5 = (KeyStrokeToggleButton)toolbar
        .findButtonByCommand ("SHOW_PIVOT_TABLE");
    showText = cb1.isSelected ();
    showTextHistory = cb2.isSelected ();
    showDbmsOutput = cb3.isSelected ();
    showGrid = cb4.isSelected ();
    showPivotTable = cb5.isSelected ();
  }

  @Override
  public void onExecute (ConnectionProfile profile, Connection connection, DebugTarget target,
      EditorListener listener) {
    // Each call starts a new ScriptRunThread and replaces runner. The script is the target's
    // selected text for this profile, and the show flags are the values last captured by
    // updateDisplayFlags.
    String sql = target.getSelectedScript (profile);
    runner = new ScriptRunThread (this, listener, null, profile, connection, target.getDebugInfo (),
        sql, showText, showTextHistory, showDbmsOutput, showGrid, showPivotTable, false);
    runner.start ();
  }

  public final int getToolBarHeight () {
    // Returns the toolbar's max-results value unchanged.
    return toolBar.getMaxResults ();
  }

  /**
   * @return WatchPanel
   */
  public WatchPanel getWatchesPanel () {
    return watchesPanel;
  }

  public VariablePanel getVariablesPanel () {
    return variablesPanel;
  }

  public StackPanel getStackPanel () {
    return stackPanel;
  }

  protected void setRunningState () {
    // RUNNING disables every debug action until a later setState call changes it.
    setState (JobStatus.RUNNING);
  }

  protected void doStart () {
    // Toggles are captured first so the run uses their current values. At END the user must pick a
    // candidate through selectCandidate, and refusing aborts with no state change. Otherwise the
    // state becomes RUNNING before prepareRun; if the reload check declines or anything throws,
    // the state is reset to what the debugger reports, which re-enables the matching actions.
    updateDisplayFlags ();

    if (debugger.getStatementInfo () == JobStatus.END) {
      if (!target.selectCandidate (getFrame5 (), profile, _conn)) {
        return;
      }
    }

    setRunningState ();

    try {
      if (prepareRun ()) {
        debugger.start ();
      } else {
        setState (debugger.getStatementInfo ());
      }
    } catch (Exception ex) {
      log.logError (ex);
      setState (debugger.getStatementInfo ());
    }
  }

  protected void doStop () {
    // The order is: status text cleared, running thread cancelled, then the debugger ended.
    // Exceptions from end are ignored.
    clearStatusText ();
    cancelQuery ();

    try {
      debugger.end ();
    } catch (Exception e) {
    }
  }

  protected void doStepInto () {
    // Unlike doStart and doStepOver, this makes no END candidate check and no reload check; it
    // sets RUNNING and calls beginTransaction, and on failure it logs the error and restores the
    // debugger's state.
    updateDisplayFlags ();

    setRunningState ();

    try {
      debugger.beginTransaction ();
    } catch (Exception ex) {
      log.logError (ex);
      setState (debugger.getStatementInfo ());
    }
  }

  protected void doStepOver () {
    updateDisplayFlags ();

    // Same flow as doStart, including the END candidate check and prepareRun, but the debugger
    // call is commit.
    if (debugger.getStatementInfo () == JobStatus.END) {
      if (!target.selectCandidate (getFrame5 (), profile, _conn)) {
        return;
      }
    }

    setRunningState ();

    try {
      if (prepareRun ()) {
        debugger.commit ();
      } else {
        setState (debugger.getStatementInfo ());
      }
    } catch (Exception ex) {
      log.logError (ex);
      setState (debugger.getStatementInfo ());
    }
  }

  protected void doStepReturn () {
    // Same flow as doStepInto, with rollback as the debugger call.
    updateDisplayFlags ();

    setRunningState ();

    try {
      debugger.rollback ();
    } catch (Exception ex) {
      log.logError (ex);
      setState (debugger.getStatementInfo ());
    }
  }

  protected void showBreakpoints () {
    // The breakpoint is toggled at the caret line of the current editor's object, and the
    // breakpoint tab is then brought to the front.
    breakpointPanel.toggleBreakpoint (getCurrentProfile (), getCurrentLine ());
    lowerTabs.setSelectedComponent (breakpointPanel);
  }

  protected void toggleProfiling () {
    // With profiling on, the profiling panel becomes the progress listener; with it off, the
    // debugger's clearState is called instead.
    if (toolBar.isProfiling ()) {
      debugger.setProgressListener (profilingPanel);
    } else {
      debugger.clearState ();
    }
  }

  protected void openTargetQueryWindow () {
    // There are three cases: create and open the window the first time, reopen it if hidden, or
    // restore it if iconified. A visible, normal window is left as it is.
    if (targetQueryWindow == null) {
      String prefix = Messages.get ("DebugPanel.title-Target", "[Target] Query Analyzer - ");
      targetQueryWindow = createQueryWindow (profile, _conn, prefix, null);
      targetQueryWindow.open ();
    } else if (!targetQueryWindow.isVisible ()) {
      targetQueryWindow.open ();
    } else if (targetQueryWindow.getExtendedState () == Frame.ICONIFIED) {
      targetQueryWindow.setExtendedState (Frame.NORMAL);
    }

    // Focus is requested later through invokeLater, so it runs after the current event has been
    // processed.
    SwingUtilities.invokeLater (new TargetFocusRunnable (this));
  }

  /**
   * Invoked when an action occurs.
   * @param e event
   */
  @Override
  public void actionPerformed (ActionEvent e) {
    try {
      // Commands are matched by string, and each branch returns when done; unknown commands do
      // nothing, and any exception is written to the console. EXECUTEEDIT and CANCEL fire their
      // actions only when they are enabled, so they follow setState.
      String cmd = e.getActionCommand ();

      if ("EXECUTEEDIT".equals (cmd)) {
        if (startAction.isEnabled ()) {
          startAction.actionPerformed (e);
        }

        return;
      }

      if ("CANCEL".equals (cmd)) {
        if (stopAction.isEnabled ()) {
          stopAction.actionPerformed (e);
        }

        return;
      }

      if ("RUN_TO_LINE".equals (cmd)) {
        // Run to cursor makes the same END candidate check as doStart, then calls processStatement
        // with the current object and caret line if prepareRun allows it; this branch does not set
        // RUNNING itself.
        if (debugger.getStatementInfo () == JobStatus.END) {
          if (!target.selectCandidate (getFrame5 (), profile, _conn)) {
            return;
          }
        }

        if (prepareRun ()) {
          debugger.processStatement (getCurrentProfile (), getCurrentLine ());
        }

        return;
      }

      if ("GO_TO_CURRENT_LINE".equals (cmd)) {
        stackPanel.goToFirstRow ();
        return;
      }

      if ("DEBUGGER_QUERYWINDOW".equals (cmd)) {
        // The debug window is built on the debugger's session and connection and receives the
        // debugger as its statement factory; the target window gets null there.
        if (debugQueryWindow == null) {
          String prefix = Messages.get ("DebugPanel.title-Debug", "[Debug] Query Analyzer - ");
          debugQueryWindow = createQueryWindow (debugger.getSession (), debugger
              .getConnection (), prefix, debugger);
          debugQueryWindow.open ();
        } else if (!debugQueryWindow.isVisible ()) {
          debugQueryWindow.open ();
        } else if (debugQueryWindow.getExtendedState () == Frame.ICONIFIED) {
          debugQueryWindow.setExtendedState (Frame.NORMAL);
        }

        SwingUtilities.invokeLater (new DialogFocusRunnable (this));
        return;
      }

      if ("CHANGE_PROC".equals (cmd)) {
        if (toolBar != null) {
          RoutineSignature proc = toolBar.getSelectedProc ();
          // The caret offset is one less than the selected procedure's start column, so 120
          // becomes 119.
          setCaretLine (target.getDebugInfo (), proc.getStartColumn () - 1);
        }

        return;
      }

      if ("ENABLE_BREAKPOINT".equals (cmd)) {
        // Enabling and disabling both act on the breakpoint at the caret line of the current
        // editor's object.
        breakpointPanel.setBreakpointEnabled (getCurrentProfile (), getCurrentLine (), true);
        lowerTabs.setSelectedComponent (breakpointPanel);
        return;
      }

      if ("DISABLE_BREAKPOINT".equals (cmd)) {
        breakpointPanel.setBreakpointEnabled (getCurrentProfile (), getCurrentLine (), false);
        lowerTabs.setSelectedComponent (breakpointPanel);
        return;
      }
    } catch (Exception ex) {
      reportError (ex.getMessage ());
    }
  }

  private boolean prepareRun () throws DataStudioException {
    // While paused, a run continues with no reload check and keeps the console and profiling
    // output. Otherwise checkScriptChanged prompts the user, a false result stops the caller, and
    // both outputs are cleared for the new run.
    if (debugger.getStatementInfo () != JobStatus.PAUSE) {
      if (!checkScriptChanged (true)) {
        return false;
      }

      textArea.setText ("");
      profilingPanel.clear ();
    }

    return true;
  }

  private void loadMaxResults () {
    Properties locProps = ProductSettings.getInstance2 ().readProperties ();
    String platform = profile.getRdbms ();

    // Both Oracle 9i rdbms codes share one key, as do both Sybase 12.5 types. Any other rdbms
    // type keeps the empty default.
    if (platform.equals ("ORACLE9I")) {
      maxResults = locProps.getProperty ("oracle9i.maxresults", "");
    } else if (platform.equals ("ORACLE9I_OCI")) {
      maxResults = locProps.getProperty ("oracle9i.maxresults", "");
    } else if (platform.equals ("SYBASEASE125")) {
      maxResults = locProps.getProperty ("sybase12_5.maxresults", "");
    } else if (platform.equals ("SYBASEASE125_TDS55")) {
      maxResults = locProps.getProperty ("sybase12_5.maxresults", "");
    }
  }

  private void reportError (String msg) {
    // Every console write goes through LogAppendTask on the EDT, so callbacks on any thread can
    // report through this method.
    GuiUtils.runOnEdt (new LogAppendTask (this, msg));
  }

  final WrappingPopupMenu buildContextMenu () {
    // When not running, the menu offers Toggle, then Enable or Disable depending on the breakpoint
    // found at the caret, a separator and Run To Cursor; while running, it offers only Stop. Go To
    // Current Line is always added. A Copy item follows only when text is selected, taken from the
    // editor kit's "copy-to-clipboard" action; the casts expect a NetBeans BaseKit and BaseAction.
    WrappingPopupMenu menu = new WrappingPopupMenu ();

    if (isQueryEnabled ()) {
      Breakpoint2 breakpoint = breakpointPanel.findBreakpoint (getCurrentProfile (), getCurrentLine ());
      menu.add (new AcceleratedMenuItem (toggleBreakpointAction, EditorResources.getIcon ("MENU_EMPTY"),
          Messages.get ("DebugPanel.menu-Toggle", "Toggle Breakpoint")));

      if (breakpoint != null) {
        if (breakpoint.isEnabled ()) {
          menu.add (new AcceleratedMenuItem (Messages.get ("DebugPanel.menu-DisableBreak",
              "Disable Breakpoint"), EditorResources.getIcon ("MENU_EMPTY"), this,
              "DISABLE_BREAKPOINT"));
        } else {
          menu.add (new AcceleratedMenuItem (Messages.get ("DebugPanel.menu-EnableBreak",
              "Enable Breakpoint"), EditorResources.getIcon ("MENU_EMPTY"), this, "ENABLE_BREAKPOINT"));
        }
      }

      menu.addSeparator ();
      menu.add (new AcceleratedMenuItem (Messages
          .get ("DebugPanel.menu-RunToCursor", "Run To Cursor"), EditorResources
          .getIcon ("MENU_EMPTY"), this, "RUN_TO_LINE"));
    } else {
      menu.add (new AcceleratedMenuItem (stopAction, EditorResources.getIcon ("MENU_EMPTY"),
          Messages.get ("DebugPanel.menu-Stop", "Stop")));
    }

    menu.add (new AcceleratedMenuItem (Messages.get ("DebugPanel.menu-GoToCurrent",
        "Go To Current Line"), EditorResources.getIcon ("MENU_EMPTY"), this, "GO_TO_CURRENT_LINE"));

    if (getEditorPane ().getSelectedText () != null) {
      menu.addSeparator ();
      Action action = ((BaseKit)getEditorPane ().getEditorKit ()).getActionByName ("copy-to-clipboard");

      menu.add (new AcceleratedMenuItem (((BaseAction)action).getPopupMenuText (getEditorPane ()),
          EditorResources.getIcon ("MENU_EMPTY"), action));
    }

    return menu;
  }

  private boolean checkScriptChanged (boolean showPrompt) throws DataStudioException {
    // Returns true when the run may go on. Paused runs skip the check. A missing related object is
    // treated as dropped. Identical text needs no reload. Changed text is reloaded into the
    // editor, and breakpoints are removed in both the dropped and the reloaded case.
    if (debugger.getStatementInfo () == JobStatus.PAUSE) {
      // no reload check while paused
      return true;
    }

    String oldscript = target.getScript (profile);
    // findRelated returning null is reported as a dropped script: breakpoints are removed, a
    // warning is shown, and the run is refused.
    DebugTarget more = target.findRelated (profile, _conn);

    if (more == null) {
      breakpointPanel.removeAllBreakpoints ();
      DialogUtils.showMessageWithTitle (frame, Messages.getFormatted ("DebugPanel.dlgScriptDroppedMsg",
          "{0} has been dropped.", getDisplayTitle ()), Messages.get (
          "DebugPanel.dlgScriptDroppedTitle", "Script Dropped"), JOptionPane.WARNING_MESSAGE);

      return false;
    }

    String newscript = more.getScript (profile);

    // oldscript was read from the current target before any reassignment, so this compares the
    // text the editor holds with the freshly fetched text.
    if (oldscript.equals (newscript)) {
      return true;
    }

    breakpointPanel.removeAllBreakpoints ();
    getEditorPane ().setText (newscript);
    setBreakpointLine (target.getDebugInfo (), 1);
    // update debugger target
    debugger.setCallback (more);
    target = more;

    if (target.isPackage ()) {
      // For packages, the toolbar's procedure list is rebuilt from the reloaded blocks.
      toolBar.setProcedures (target.parseBlocks (profile));
    }

    if (showPrompt) {
      // Any answer other than NO_OPTION lets the run continue.
      boolean ok = DialogUtils.showOptionDialog (frame, Messages.getFormatted (
            "DebugPanel.dlgScriptReloadPromptMsg",
            "{0} was modified. It has been reloaded. Breakpoints have been removed. Do you want to continue?",
            getDisplayTitle ()), Messages.get ("DebugPanel.dlgScriptReloadPromptTitle",
            "Script Modified"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE) != JOptionPane.NO_OPTION;

      return ok;
    } else {
      // Without a prompt, the reload is only reported and the run continues.
      DialogUtils.showMessageWithTitle (frame, Messages.getFormatted ("DebugPanel.dlgScriptReloadMsg",
          "{0} was modified. It has been reloaded. Breakpoints have been removed. ",
          getDisplayTitle ()), Messages.get ("DebugPanel.dlgScriptReloadTitle", "Script Modified"),
          JOptionPane.WARNING_MESSAGE);

      return true;
    }
  }

  private QueryWorkspaceFrame createQueryWindow (ConnectionProfile profile, Connection connection,
      final String prefix, StatementFactory statementFactory) {
    // Builds a separate query analyzer frame on the given profile and connection, sized and placed
    // inside the main frame, with one QueryPanel set to the target's schema.
    FrameActionListener rt = new ActionHandler ();
    TypeResolver rh = new SystemInitQueryAnalyzer (false);
    String env = profile.getServerType ();
    ImageIcon cWSIcon = null;

    // The icon is chosen by the profile's server type; any other value, such as "Staging", uses
    // the plain query icon.
    if (env.equals ("Production")) {
      cWSIcon = EditorResources.getIcon ("MAIN_FRAME_QUERY_PROD");
    } else if (env.equals ("Development")) {
      cWSIcon = EditorResources.getIcon ("MAIN_FRAME_QUERY_DEV");
    } else if (env.equals ("Test")) {
      cWSIcon = EditorResources.getIcon ("MAIN_FRAME_QUERY_TEST");
    } else {
      cWSIcon = EditorResources.getIcon ("MAIN_FRAME_QUERY");
    }

    ToolMenuBar ms = rh.findSource (rt);
    StatusBar ss = new StatusBar ();
    // The multi-tab option defaults to false when it is not set.
    boolean tw = OptionSettings.getPropertyBool ("querywindow.multitabquerywindow", false);
    QueryPanel ap = new QueryPanel (profile, connection, rt, true, tw, true, statementFactory);
    ap.changeSchema (getCurrentSchema (), true);
    // The panel's toolbar is index 1 of the main frame's toolbars; the window title is the given
    // prefix plus the profile name.
    ap.setToolbarItems (new ButtonToolBar [] {frame.getToolBar (1)});
    QueryWorkspaceFrame wf = new QueryWorkspaceFrame (prefix + profile.getName (), cWSIcon, ms,
        frame.getToolBars (), ss, rt);
    wf.getDockingManager ().setShowInitial (false);
    wf.getLayoutPersistence ().loadLayoutData ();
    wf.setCloseDocsOnExit (false);
    rt.setFrame (wf);

    // Position the child frame with some padding at the center of parent
    Point p = frame.getLocation ();
    Dimension d = frame.getSize ();
    // The window is inset 75 pixels on each side; a parent at (100, 50) sized 1200 by 900 gives a
    // window at (175, 125) sized 1050 by 750.
    wf.setLocation ((int)(p.getX () + 75), (int)(p.getY () + 75));
    wf.setSize ((int)(d.getWidth () - 150), (int)(d.getHeight () - 150));

    wf.addDocument (ap);

    // set the divider position
    if (d.getHeight () <= 250) {
      // The divider is based on the parent's height: 900 gives (900 - 250) / 2 = 325, and a height
      // of 200 gives 200 / 2 = 100.
      ap.setDividerLocation ((int)d.getHeight () / 2);
    } else {
      ap.setDividerLocation ((int)(d.getHeight () - 250) / 2);
    }

    return wf;
  }

  final void closeTargetQueryWindow () {
    // The reference is cleared after closing, so the next open builds a new window.
    if (targetQueryWindow != null) {
      targetQueryWindow.close ();
      targetQueryWindow = null;
    }
  }

  private void closeDebugQueryWindow () {
    if (debugQueryWindow != null) {
      debugQueryWindow.close ();
      debugQueryWindow = null;
    }
  }

  void selectEditor (SqlEditorPane2 editor) {
    setEditorPane (editor);
  }

  /**
   * Method findEditorFor
   * @param obj QualifiedObjectName
   * @return SqlEditorPane
   */
  private SqlEditorPane findEditorFor (QualifiedObjectName obj) {
    // Searches the open editors first for one whose debug info equals obj. Otherwise it resolves
    // the target and opens a new closeable tab, which also makes that editor current. It returns
    // null when resolution fails.
    Iterator iterator = openEditors.iterator ();

    while (iterator.hasNext ()) {
      SqlEditorPane editor = (SqlEditorPane)iterator.next ();

      if (obj.equals (editor.getFormatter ().getDebugInfo ())) {
        return editor;
      }
    }

    DebugTarget callback = findTarget (obj);

    if (callback != null) {
      return openEditorFor (callback, true);
    }

    return null;
  }

  private void showEditorFor (QualifiedObjectName obj) {
    // Same search as findEditorFor, but a match is brought to the front and made the current
    // editor pane; an unresolvable name changes nothing.
    Iterator iterator = openEditors.iterator ();

    while (iterator.hasNext ()) {
      SqlEditorPane editor = (SqlEditorPane)iterator.next ();

      if (obj.equals (editor.getFormatter ().getDebugInfo ())) {
        editorTabs.setSelectedComponent (editor.getComponent ());
        selectEditor (editor);
        return;
      }
    }

    DebugTarget callback = findTarget (obj);

    if (callback != null) {
      selectEditor (openEditorFor (callback, true));
    }
  }

  private DebugTarget findTarget (QualifiedObjectName obj) {
    // Resolution uses the current editor's formatter with the debugger's session and connection; a
    // failure is written to the console and null is returned.
    try {
      return getCurrentEditor ().getFormatter ().resolveProcedure (debugger.getSession (),
          debugger.getConnection (), obj);
    } catch (DataStudioException ex) {
      reportError (Messages.getFormatted ("DebugPanel.Msg-UnableToExtractTarget",
          "Unable to extract debug target: {0}", ex.getMessage ()));

      return null;
    }
  }

  private SqlEditorPane openEditorFor (DebugTarget callback, boolean closeable) {
    // The pane is registered in openEditors and added as a tab titled by the qualified name. The
    // new tab is selected before setTabClosableAt, so the selected index is the new tab's index.
    SqlEditorPane editor = (SqlEditorPane)PaneFactory.createNBEditorPane (new SqlEditorPane ("text/plain",
          profile, this, callback), "text/sql-sybase", true);
    editor.configure (profile);
    ClipboardHistory.installClipboardActions (editor);
    editor.addMouseListener (new PopupTriggerListener (this));
    openEditors.add (editor);
    editorTabs.addTab (callback.getQualifiedName (profile), editor.getComponent ());
    editorTabs.setSelectedComponent (editor.getComponent ());
    editorTabs.setTabClosableAt (editorTabs.getSelectedIndex (), closeable);
    selectEditor (editor);

    return editor;
  }

  public int getLineOffset (QualifiedObjectName source, int line) {
    // Each position helper shows the object's editor first, so that getCurrentEditor refers to it.
    showEditorFor (source);
    return getCurrentEditor ().getLineOffset (line);
  }

  public void setCaretLine (QualifiedObjectName obj, int lineOffset) {
    showEditorFor (obj);
    getCurrentEditor ().setCaretPosition (lineOffset);
  }

  public int getCurrentLine () {
    // findLineNumber counts from zero, and adding one gives a 1-based line; a caret on the first
    // line gives 1.
    return NbDocument.findLineNumber ((StyledDocument)getEditorPane ()
        .getDocument (), getEditorPane ().getCaretPosition ()) + 1;
  }

  public void setBreakpointLine (QualifiedObjectName obj, int lineIndex) {
    showEditorFor (obj);
    getCurrentEditor ().gotoLine2 (lineIndex);
  }

  public void selectLines (QualifiedObjectName obj, int startLine, int endLine) {
    showEditorFor (obj);
    getCurrentEditor ().selectLines (startLine, endLine);
  }

  public void highlightRange (QualifiedObjectName obj, int startOffset, int endOffset) {
    showEditorFor (obj);
    getCurrentEditor ().select (startOffset, endOffset);
  }

  public String getLinesText (QualifiedObjectName obj, int startLine, int endLine) {
    // This may open a new tab through findEditorFor; it returns null when the object cannot be
    // found or resolved.
    SqlEditorPane editor = findEditorFor (obj);

    if (editor != null) {
      return editor.getLinesText (startLine, endLine);
    }

    return null;
  }

  public int getLineAtOffset (QualifiedObjectName obj, int offset) {
    SqlEditorPane editor = findEditorFor (obj);

    if (editor != null) {
      return editor.getLineAtOffset (offset);
    }

    // Returns 1 when no editor can be found for the object.
    return 1;
  }

  public void setLineMarker (QualifiedObjectName obj, int lineIndex, boolean set, boolean break_) {
    SqlEditorPane editor = findEditorFor (obj);

    // Nothing happens when no editor can be found for the object.
    if (editor != null) {
      editor.updateBreakpoint (lineIndex, set, break_);
    }
  }

  @Override
  public void resumeUpdates () {
    // The selected result tab's trimmed title is looked up in getItemMap. Explain and resultset
    // panels focus their grid table when one exists, or otherwise themselves; any other component
    // is focused directly. Nothing happens when there is no tab or no match.
    if ((resultTabs != null) && (resultTabs.getTabCount () > 0)) {
      String title = resultTabs.getTitleAt (resultTabs.getSelectedIndex ()).trim ();
      Component comp = (Component)getItemMap ().get (title);

      if (comp != null) {
        if (comp instanceof ExplainResultsetPanel) {
          JTable table = ((ExplainResultsetPanel)comp).getGridTable ();

          if (table != null) {
            table.requestFocusInWindow ();
          } else {
            ((ExplainResultsetPanel)comp).requestFocus ();
          }
        } else {
          if (comp instanceof ResultsetTabs) {
            JTable table = ((ResultsetTabs)comp).getMainTable ();

            if (table != null) {
              table.requestFocusInWindow ();
            } else {
              ((ResultsetTabs)comp).requestFocus ();
            }
          } else {
            comp.requestFocusInWindow ();
          }
        }
      }
    }
  }

  @Override
  public void suspendUpdates () {
    // Moves focus between the editor and the results: if the editor has focus, resumeUpdates moves
    // it to the selected result; otherwise the editor is focused.
    if (getEditorPane () != null && getEditorPane ().hasFocus ()) {
      resumeUpdates ();
    } else {
      getEditorPane ().requestFocusInWindow ();
    }
  }

  @Override
  public HashMap getItemMap () {
    // A new map is built on each call; sqlEditor is stored under two keys, and values are whatever
    // the fields hold at the time of the call.
    HashMap map = new HashMap<> ();
    map.put (ResourceStrings.qAnalyzerTabDescribe, sqlEditor);
    map.put (settingKeyOne, getEditorPane ());
    map.put (settingKeyTwo, sqlEditor);
    map.put (settingKeyThree, logEditor);
    map.put (settingKeySix, outputEditor);
    map.put (settingKeyFive, analyzerPanel);
    map.put (settingKeyEleven, watchPanel);

    return map;
  }

  @Override
  public PaddedTabbedPane getTreeModel () {
    return resultTabs;
  }

  /**
   * Dropped files are ignored.
   */
  @Override
  protected void dropItems (List files) {
  }

  @Override
  protected FileFilter [] getFileFilters () {
    // An empty array: no file filters are offered.
    return new FileFilter [0];
  }

  /**
   * Returns the text of the current editor.
   * @return editor text
   */
  @Override
  public String getFileTypeName () {
    return getEditorPane ().getText ();
  }

  public SqlEditorPane getCurrentEditor () {
    return (SqlEditorPane)getEditorPane ();
  }

  public QualifiedObjectName getCurrentProfile () {
    // The current editor's debug object, used together with getCurrentLine as the key for
    // breakpoints and run-to-cursor.
    return getCurrentEditor ().getFormatter ().getDebugInfo ();
  }

  public ConnectionProfile getProfile () {
    return profile;
  }

  public boolean isQueryEnabled () {
    return queryEnabled;
  }

  public void setState (JobStatus state) {
    // disable when running
    queryEnabled = (state != JobStatus.RUNNING);

    // END has no statements and falls through to SYNCHRONIZE, so both states enable start, step
    // over, breakpoints, the query window and profiling. PAUSE enables everything except the query
    // window, and RUNNING disables everything. Any other state leaves the actions unchanged.
    switch (state) {
    case END:

    case SYNCHRONIZE:
      startAction.setEnabled (true);
      stopAction.setEnabled (false);
      stepIntoAction.setEnabled (false);
      stepOverAction.setEnabled (true);
      stepReturnAction.setEnabled (false);
      toggleBreakpointAction.setEnabled (true);
      queryWindowAction.setEnabled (true);
      profilingAction.setEnabled (true);

      break;

    case PAUSE:
      startAction.setEnabled (true);
      stopAction.setEnabled (true);
      stepIntoAction.setEnabled (true);
      stepOverAction.setEnabled (true);
      stepReturnAction.setEnabled (true);
      toggleBreakpointAction.setEnabled (true);
      queryWindowAction.setEnabled (false);
      profilingAction.setEnabled (true);

      break;

    case RUNNING:
      startAction.setEnabled (false);
      stopAction.setEnabled (true);
      stepIntoAction.setEnabled (false);
      stepOverAction.setEnabled (false);
      stepReturnAction.setEnabled (false);
      toggleBreakpointAction.setEnabled (false);
      queryWindowAction.setEnabled (false);
      profilingAction.setEnabled (false);

      break;
    }

    // The toolbar receives every state, including states the switch does not handle.
    toolBar.setState (state);
  }
}
