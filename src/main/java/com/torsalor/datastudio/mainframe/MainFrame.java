/*
 * Builds the main workspace window: a docked servers tree and scripts tree, a detail frame toggled
 * from a vertical side toolbar, and a bottom status bar with optional service buttons. Selecting a
 * node in either tree goes through TreeSelectionHandler to selectNode, which loads the node's
 * editor into the detail frame when the detail toggle is on. Asynchronous editors run in a
 * DetailLoadTask and report back through onDetailLoaded, which drops results from superseded
 * loads. The tab and document callbacks show, hide and focus the two tree frames by key, and
 * WorkspaceRefreshTask keeps refreshCount and the message label in step.
 */
package com.torsalor.datastudio.mainframe;

import com.apple.eawt.Application;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.queryanalyzer.SystemInitQueryAnalyzer;
import com.torsalor.datastudio.schematree.ScriptTree;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockedFrameContainer;
import com.jidesoft.swing.JideToggleButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.List;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import app.ui.AbstractFileOpener;
import app.ui.AppLauncher;
import app.ui.BaseTreeNode;
import app.ui.AnimatedLabel;
import app.ui.ButtonToolBar;
import app.ui.CPanelView;
import app.ui.CancellableTask;
import app.ui.GuiUtils;
import app.ui.TreeSelection;
import app.ui.DerbyServiceManagerFrame;
import app.ui.DockableEditorFrame;
import app.ui.EditorResources;
import app.ui.ExecMonitor;
import app.ui.FrameActionListener;
import app.ui.PackageEditorPanel;
import app.ui.PlatformUtils;
import app.ui.ProcedureEditorPanel;
import app.ui.ProgressListener;
import app.ui.ResourceStrings;
import app.ui.SchedulerManagerFrame;
import app.ui.SchedulerStatusAction;
import app.ui.SchemaTree2;
import app.ui.ServerStatusAction;
import app.ui.ServiceLogger;
import app.ui.ShortcutButton;
import app.ui.SplashWindow;
import app.ui.TypeResolver;
import app.ui.WorkspaceFrame;
import app.ui.WrappingPopupMenu;

/**
 * Main application window with docked server, script and detail views.
 */
public class MainFrame extends WorkspaceFrame implements ProgressListener {
    /**
     * Keys under which the docking manager stores the servers, scripts and detail frames; the tab
     * and visibility methods below look frames up by these keys.
     */
    public static final String SERVERS_KEY = "Servers";
    public static final String SCRIPTS_KEY = "Scripts";
    public static final String DETAIL_KEY = "Detail";

    public static final int TIMER_DELAY = 150;
        
    static ServiceLogger log = ServiceLogger.getCallerLogger();
    
    JideToggleButton detailToggle;
    private DetailFrame detailFrame;
    /**
     * Last node and label passed to selectNode; they are stored whether or not the detail pane is
     * shown.
     */
    BaseTreeNode currentNode;
    private String currentLabel;
    /**
     * Editor task from the latest loadDetail call; loadDetail cancels it before starting another,
     * and onDetailLoaded accepts a result only from this task.
     */
    private CancellableTask detailView;
    private Timer timer; 
    private AnimatedLabel placeholder;
    private SchemaTree2 serverTree;
    private SchemaTree2 scriptTree;
    
    private FrameActionListener context;
    JLabel statusLabel;
    private JLabel messageLabel;
    /**
     * Number of workspace refreshes in progress, changed by WorkspaceRefreshTask on the event
     * thread.
     */
    int refreshCount;
    private ButtonToolBar sideToolbar;    
    /**
     * Whether the scripts frame was visible when onDeactivate last hid both tree frames, so that
     * frame can be activated again when they are shown.
     */
    private boolean scriptsWereVisible;

    /**
     * The base frame receives source, info and status toolbars built by appContext for the given
     * listener and offline flag, with the shortcut bar added as the third toolbar.
     */
    public MainFrame(TypeResolver appContext, FrameActionListener context, ShortcutToolBar shortcutBar, boolean offline) {
        super (AppLauncher.appTitle, AppLauncher.mainIcon, 
               appContext.findSourceOrCreate(context, offline), 
               new ButtonToolBar[] { appContext.findInfoOrCreate(context, offline), 
                                     new SystemInitQueryAnalyzer().findInfoOrCreate(context, offline), 
                                     shortcutBar }, 
               appContext.findStatusOrCreate(context, offline));

        this.context= context;
        setName("WorkspaceFrame");
        
        // The shortcut bar and the listener each keep a reference to this frame; commands started
        // from the bar run against it.
        shortcutBar.setFrame(this);
        context.setFrame(this);
        
        menuBar.setFocusable(false);
        getDockingManager().setFloatable(true);
        getDockingManager().setAutoDocking(true);
        getDockingManager().setEasyTabDock(true);
        getDockingManager().setShowContextMenu(false);
        getDockingManager().setRearrangable(true);
        getDockingManager().setShowGripper(true);
        getDockingManager().setDragGripperOnly(false);
        getDockingManager().setOutlineMode(2);
        getDockingManager().setInitSplitPriority(3);  
        
        // Create the data navigator (server selector) window
        ImageIcon icon = EditorResources.getIcon("TREE_CONN_SERVER");        
        // The servers tree is built from the listener and the offline flag, with general.expendtop
        // read as a boolean that defaults to true.
        serverTree= initSchemaTreeSystem.getSchemaTree(context, offline, OptionSettings.getPropertyBool("general.expendtop",true));
        // Key events from the tree and all its child components go to a forwarder bound to this
        // frame; the scripts tree, the detail frame and each loaded detail component get the same
        // forwarder.
        KeyEventForwarder.addKeyListenerRecursive(serverTree, new KeyEventForwarder(this));
        
        TreeSelection systems = new TreeSelection(serverTree, SERVERS_KEY, icon);
        addDockedFrame(ResourceStrings.treeTabServers, icon, systems);    
        
        statusLabel = new JLabel(" ");
        statusLabel.setMinimumSize(new Dimension(2,16));
        statusLabel.setBorder(new CompoundBorder(new EmptyBorder(0, 4, 0, 0), statusLabel.getBorder()));

        messageLabel = new JLabel(" ");
        messageLabel.setBorder(new EmptyBorder(0, 5, 0, 5));
        
        // Status text and message share the bottom panel. A service button is added only when the
        // secondary or background services exist, and finishLayout runs after the last item is
        // added.
        bottomPanel.add(statusLabel, "vary");
        bottomPanel.add(messageLabel, "flexible");
        
        if (AppLauncher.getSecondaryService() != null) {
            ShortcutButton schedb = new ShortcutButton(SchedulerManagerFrame.TITLE, new SchedulerStatusAction(this, AppLauncher.getSecondaryService()));
            bottomPanel.add(schedb, "flexible");
        }

        if (AppLauncher.getBackgroundServices() != null) {
            ShortcutButton dbServer = new ShortcutButton(DerbyServiceManagerFrame.TITLE, 
                                                         new ServerStatusAction(this, AppLauncher.getBackgroundServices()));
            bottomPanel.add(dbServer, "flexible");
        }
        bottomPanel.finishLayout();
        
        // One selection handler serves both trees and one tab-shown handler serves both tree
        // frames, so either tree drives the same detail view.
        TreeSelectionHandler treeSelHandler = new TreeSelectionHandler(this); 
        TabShownHandler tabShownHandler = new TabShownHandler(this);
        
        serverTree.addTreeSelectionListener(treeSelHandler);
        // A change in a tree's model can select the current node again through TreeModelRefresher,
        // which reloads the detail view.
        serverTree.getModel().addTreeModelListener(new TreeModelRefresher(this, serverTree));

        WrappingPopupMenu popup = initSchemaTreeSystem.getScriptContextMenu(context);
        scriptTree= new ScriptTree(popup, context);
        icon = EditorResources.getIcon("TAB_SCRIPTS");
        TreeSelection scripts = new TreeSelection(scriptTree, SCRIPTS_KEY, icon);
        addDockedFrame(ResourceStrings.treeTabScripts, icon, scripts);
        
        KeyEventForwarder.addKeyListenerRecursive(scriptTree, new KeyEventForwarder(this));

        scriptTree.addTreeSelectionListener(treeSelHandler);
        scriptTree.getModel().addTreeModelListener(new TreeModelRefresher(this, scriptTree));
        
        systems.addDockableFrameListener(tabShownHandler);
        scripts.addDockableFrameListener(tabShownHandler);
                
        sideToolbar = new ButtonToolBar();
        sideToolbar.setOrientation(SwingConstants.VERTICAL);
        getContentPane().add(sideToolbar, BorderLayout.EAST);

        // The detail frame is added straight to the docking manager rather than through
        // addDockedFrame, and its visibility follows the side toolbar toggle.
        detailFrame = new DetailFrame(DETAIL_KEY);
        getDockingManager().addFrame(detailFrame);
        KeyEventForwarder.addKeyListenerRecursive(detailFrame, new KeyEventForwarder(this));
        
        detailToggle = new JideToggleButton(new DetailFrameToggleAction(this, DetailFrame.TITLE, DetailFrame.ICON));
        sideToolbar.add(detailToggle);

        getDockingManager().setShowInitial(false);
        
        ExecMonitor.install(this);

        // The Mac about and preferences menus are routed to MacApplicationHandler; any throwable
        // from this setup is ignored, so the frame is still built.
        if (PlatformUtils.isMacOs()) {
            try {
                Application macApp = Application.getApplication();
                macApp.addApplicationListener(new MacApplicationHandler(context, this));
                macApp.setEnabledAboutMenu(true);
                macApp.setEnabledPreferencesMenu(true);
            }
            catch (Throwable e) {
            }
        }
        
        // One-shot timer for the reload listener: loadDetail starts it when an asynchronous load
        // begins and onDetailLoaded stops it, so the listener fires only if loading takes longer
        // than TIMER_DELAY.
        timer = new Timer(TIMER_DELAY, new ReloadListener(this)); 
        timer.setInitialDelay(TIMER_DELAY);
        timer.setRepeats(false);
        setMessage(null);
        
        // The delay is 60000 plus up to 59999 ms, about one to two minutes. This local timer is
        // separate from the reload timer field and fires EnableFlagListener once.
        int delay = 60000 + (int)(60000 * Math.random());
        Timer timer = new Timer(delay, new EnableFlagListener(this));
        timer.setRepeats(false);
        timer.start();
    }

    /**
     * Sets the frame's preferred size to its docked width and height, read from its context,
     * before showing it by key.
     */
    final void showFrame(String key) {
        DockableFrame frame = getDockingManager().getFrame(key);
        Dimension newDim = new Dimension(frame.getContext().getDockedWidth(), frame.getContext().getDockedHeight());
        frame.setPreferredSize(newDim);
        getDockingManager().showFrame(key);
    }

    /**
     * Opens the frame and closes the splash if one is given. It then syncs the detail toggle with
     * the detail frame's visibility and focuses a visible tree frame through onDeactivateAll.
     */
    public void openWorkspace(SplashWindow splash) {
        super.open();
        if (splash!=null){
            splash.close();
        }
        // Initialize the UI        
        detailToggle.setSelected(!detailFrame.isHidden());        
        onDeactivateAll();
    }

    /**
     * Returns the servers frame for 0, otherwise the scripts frame.
     *
     * @param type 0 for servers, 1 for scripts.
     */
    @Override
    public DockableEditorFrame getDockedFrame(int type) {
        if (type == 0)
            return (DockableEditorFrame)getDockingManager().getFrame(MainFrame.SERVERS_KEY);
        else
            return (DockableEditorFrame)getDockingManager().getFrame(MainFrame.SCRIPTS_KEY);
    }

    @Override
    public void onDocumentSwitch(int tabCount) {
        // Alternates between the tree frames: a visible servers frame switches to scripts,
        // otherwise a visible scripts frame switches to servers; with neither visible nothing
        // happens.
        TreeSelection sysTab = (TreeSelection)getDockingManager().getFrame(SERVERS_KEY);
        TreeSelection scriptTab = (TreeSelection)getDockingManager().getFrame(SCRIPTS_KEY);
        if (sysTab.isVisible()) {
            showFrame(MainFrame.SCRIPTS_KEY);
            scriptTab.requestFocus();
        }
        else if (scriptTab.isVisible()) {
            showFrame(MainFrame.SERVERS_KEY);
            sysTab.requestFocus();
        }
    }
    
    @Override
    public void onFailure() {
        navigateDocuments(0);
    }
    
    @Override
    public void onSuccess() {
        navigateDocuments(1);
    }    
    
    @Override
    public void onDeactivateAll() {
        // Servers take precedence: if both frames are visible, servers is shown and focused.
        TreeSelection sysTab = (TreeSelection)getDockingManager().getFrame(SERVERS_KEY);
        TreeSelection scriptTab = (TreeSelection)getDockingManager().getFrame(SCRIPTS_KEY);
        if (sysTab.isVisible()) {
            showFrame(MainFrame.SERVERS_KEY);
            sysTab.requestFocus();
        }
        else if (scriptTab.isVisible()) {
            showFrame(MainFrame.SCRIPTS_KEY);
            scriptTab.requestFocus();
        }        
    }

    @Override
    public void onActivate() {
        // Toggles a split of the active document by its type: the results pane for queries, the
        // split for procedures and the editor split for packages; other types are left alone.
        CPanelView view = getActiveDocument(); 
        if (view != null)
        {
            if (view instanceof QueryPanel)
                 ((QueryPanel)getActiveDocument()).toggleResultsPane();
            else if (view instanceof ProcedureEditorPanel)
                 ((ProcedureEditorPanel)getActiveDocument()).toggleSplit();
            else if (view instanceof PackageEditorPanel)
                 ((PackageEditorPanel)getActiveDocument()).toggleEditorSplit();            
        }
    }
    
    @Override
    public void onDeactivate() {
        TreeSelection sysTab = (TreeSelection)getDockingManager().getFrame(SERVERS_KEY);
        TreeSelection scriptTab = (TreeSelection)getDockingManager().getFrame(SCRIPTS_KEY);
        
        // Acts as a show/hide switch for both tree frames. If both are hidden, both are shown and
        // the one that was visible before the last hide is activated; otherwise the visibility of
        // scripts is remembered and both are hidden. Example: with scripts visible, one call hides
        // both and the next activates scripts.
        if (!sysTab.isVisible() && !scriptTab.isVisible()) {
            showFrame(MainFrame.SCRIPTS_KEY);
            showFrame(MainFrame.SERVERS_KEY);            
            getDockingManager().activateFrame(scriptsWereVisible ? MainFrame.SCRIPTS_KEY : MainFrame.SERVERS_KEY);
        }
        else {
            scriptsWereVisible = scriptTab.isVisible();
            getDockingManager().hideFrame(MainFrame.SERVERS_KEY);
            getDockingManager().hideFrame(MainFrame.SCRIPTS_KEY);
        }
    }

    public boolean toggleDetailToolbar() {
        boolean yes = !sideToolbar.isVisible();
        sideToolbar.setVisible(yes);
        
        return yes;
    }
    
    @Override
    public boolean isTabbed() {
        // True only when the active docked frame is the servers or the scripts frame.
        DockableFrame frame = getDockingManager().getActiveFrame();

        if (frame != null) {
            if (frame.getKey() != null
               && (frame.getKey().equals(SERVERS_KEY) || frame.getKey().equals(SCRIPTS_KEY))) {
                return true;
            }            
        }
        
        return false;
    }

    @Override
    public int getDocumentLimit() {
        // Returns 1 when the active frame is the scripts tree frame, and 0 otherwise, including
        // when no frame is active.
        DockableFrame frame = getDockingManager().getActiveFrame();

        if (frame instanceof TreeSelection) {
            TreeSelection sframe = (TreeSelection)frame;
            
            if (sframe != null && sframe.getKey().equals(SCRIPTS_KEY)) {
                return 1;
            }
        }
        
        return 0;
    }

    @Override
    public void onTabChanged(int pos) {
        if (pos == 0)
            showFrame(SERVERS_KEY);
        else
            showFrame(SCRIPTS_KEY);
    }
    
    /**
     * Returns the tree of the servers frame when index is 0, otherwise the tree of the scripts frame.
     */
    @Override
    public SchemaTree2 getPanelAt(int pos) {
        TreeSelection sysTab = (TreeSelection)getDockingManager().getFrame(SERVERS_KEY);
        TreeSelection scriptTab = (TreeSelection)getDockingManager().getFrame(SCRIPTS_KEY);
        if (pos != 0)
            return scriptTab.getTable();
        else
            return sysTab.getTable();
    }                            
    
    public void selectNode(String text, BaseTreeNode node) {
        // The node and label are stored even while the detail pane is hidden, and loading happens
        // only while the toggle is selected.
        currentNode= node;
        currentLabel = text;
        
        if (isDetailShown()) {
            loadDetail(currentNode);
        }
    }
    
    /**
     * Shows or hides the detail pane, as its side toolbar button does.
     */
    public void toggleDetail() {
        detailToggle.doClick();
    }

    public boolean isDetailShown() {
        return detailToggle.isSelected();
    }
    
    public void loadDetail(BaseTreeNode node) {
        // Stops the reload timer and cancels the previous editor task first, so an earlier, slower
        // load cannot replace this node's detail.
        timer.stop();
        
        if (detailView != null) {
            detailView.cancel();
        }
        
        detailFrame.setTitleSuffix(currentLabel);
        
        // There are three outcomes. No editor clears the content. An asynchronous editor starts
        // the timer and runs in a DetailLoadTask that reports to onDetailLoaded. A synchronous
        // editor runs here with any failure only logged, and its component is shown at once.
        detailView = node.createEditor();
        
        if (detailView == null) {
            detailFrame.setContent(null);
            clearPlaceholder();
        }
        else if (detailView.isAsynchronous()) {
            timer.start();
            
            new DetailLoadTask(this, "detail view", detailView).start();
        }
        else {
            try {
                detailView.execute();
            }
            catch (Throwable exc) {
                log.logError(exc);
            }
            
            Component comp = detailView.getComponent();
            detailFrame.setContent(comp);
            if (comp != null) {
                KeyEventForwarder.addKeyListenerRecursive(comp, new KeyEventForwarder(this));
            }
            
            clearPlaceholder();
            // No task is pending after a synchronous load, so onDetailLoaded rejects any late
            // background result.
            detailView = null;
        }
    }
     
    protected void onDetailLoaded(CancellableTask task) {
        // Results from any task other than the latest are dropped: selecting A and then B before A
        // finishes leaves A's result unused. DetailLoadTask calls this method on both success and
        // error.
        if (task != detailView) {
            return;
        }
        
        timer.stop();

        Component comp = task.getComponent();
        detailFrame.setContent(comp);
        if (comp != null) {
            KeyEventForwarder.addKeyListenerRecursive(comp, new KeyEventForwarder(this));
        }
        
        clearPlaceholder();
    }
    
    protected void showPlaceholder() {
        // Shows an animated searching label in the detail frame; clearPlaceholder cleans it up
        // once real content, or no content, is set.
        placeholder = new AnimatedLabel(AnimatedLabel.SEARCHING_TEXT);
        placeholder.setVerticalAlignment(JLabel.TOP);
        detailFrame.setContent(placeholder);
        KeyEventForwarder.addKeyListenerRecursive(placeholder, new KeyEventForwarder(this));
    }
    
    private void clearPlaceholder() {
        if (placeholder != null) {
            placeholder.cleanup();
            placeholder = null;
        }
    }
    
    public boolean isInDockedContainer(Component view) {
        // Walks up the parents to the first DockedFrameContainer and returns whether it is this
        // frame's docked container; with no such ancestor the result is false.
        while (view != null) {
            if (view instanceof DockedFrameContainer) {
                return (view == getDockingManager().getDockedFrameContainer());
            }
            
            view = view.getParent();
        }
        
        return false;
    }
    
    public FrameActionListener getConnection() {
        return context;
    }
    
    public void scheduleRefresh(int delta) {
        // Creating the task is enough, because its constructor schedules the change to
        // refreshCount by delta.
        new WorkspaceRefreshTask(this, delta);
    }
    
    public void restorePreferences(String key, Properties settings) {
        super.restorePreferences(key, settings);
        
        try {
            // show.detailtoolbar defaults to true; a failure while reading it is ignored and
            // leaves the toolbar as it was.
            boolean on = GuiUtils.getBooleanProperty(settings, "show.detailtoolbar", true);
            sideToolbar.setVisible(on);            
        }
        catch (Exception err) {
            
        }
    }

    /**
     * Opens each file that is dropped onto the frame that can be sensibly opened.
     * 
     * @param files files dropped onto the workspace.
     */
    @Override
    protected void onFilesDropped(List files) {
        // Only the first ten dropped files are considered: for 25 files, indexes 0 to 9 are
        // checked, and any that are not editable are skipped.
        int j = Math.min(10, files.size());
        
        for (int k = 0; k < j; ++k) {
            File file = (File)files.get(k);
            
            if (AbstractFileOpener.isEditableFile(file)) {
                AbstractFileOpener.openFileInWindow(this, file);
            }
        }
    }

    @Override
    public boolean allowsDuplicate() {
        return OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false);
    }
    
    protected void setMessage(String text) {
        // Null shows a run of spaces instead of empty text, so the label keeps a width in the
        // bottom panel.
        messageLabel.setText(text == null ? "                                  " : text);
    }
}
