package app.ui;

import com.jidesoft.status.StatusBar;

import com.jidesoft.action.DefaultDockableBarDockableHolder;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.swing.JideScrollPane;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.commons.codec.binary.Hex;

/**
 * Base class for all document-based application windows, which support document editors, docking layouts, 
 * menu bars, toolbars and status bars.
 */
public abstract class WorkspaceFrame extends DefaultDockableBarDockableHolder implements PreferenceStore {
    /**
     * Created by createDocumentTabs during construction. saveAll, getActiveDocument and the getAll
     * methods use it without a null check.
     */
    CloseModeDocumentPane documentTabs = null;
    protected ToolMenuBar menuBar;
    private ButtonToolBar[] toolBars;
    protected StatusBar bottomPanel;
    private WorkspaceFrame siblingFrame = null;
    private WorkspaceFrame peerFrame = null;
    private WorkspaceFrame linkedFrame = null;
    private String _title;
    /**
     * Shared by all frames, so untitled document numbers do not repeat across windows until the
     * counter wraps.
     */
    private static int documentSequence = 0;
    private boolean closeDocsOnExit = true;
    private ServiceLogger errorLog = ServiceLogger.getCallerLogger();

    public WorkspaceFrame(String title, Image icon, ToolMenuBar menuBar, ButtonToolBar[] toolBars, StatusBar statusBar) {
        this._title = title;
        this.menuBar = menuBar;
        this.toolBars = toolBars;
        this.bottomPanel = statusBar;

        closeDocsOnExit = true;

        // The fields above must be assigned first, because initComponents reads the menu bar,
        // toolbars and status bar. layoutWindow runs before it so the docking managers get their
        // initial bounds before any content is added.
        setTitle(title);
        setIconImage(icon);
        layoutWindow();

        // Closing is left to WindowCloseListener, because canClose can refuse while documents
        // remain open.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        initComponents();
        addWindowListener(new WindowCloseListener(this));

        // Constructing the DropTarget attaches it to the workspace component, so the reference
        // does not need to be kept. Only link drops are accepted.
        new DropTarget(getDockingManager().getWorkspace(), DnDConstants.ACTION_LINK, new DropHandler(this));
    }

    /**
     * Drops that do not offer a file list are neither accepted nor rejected here. acceptDrop must
     * come before getTransferData.
     */
    protected void handleDrop(DropTargetDropEvent event) {
        try {
            if (event.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                event.acceptDrop(DnDConstants.ACTION_LINK);

                // Pass the dropped file list on for processing
                Object data = event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
                if (data instanceof List) {
                    onFilesDropped((List) data);
                }
            }            
        } catch (Exception e) {
            errorLog.logError(e);
        }
    }

    /**
     * Processes the dropped files; does nothing by default.
     * @param files the list of dropped files
     */
    protected void onFilesDropped(List files) { }
    
    /**
     * Sets whether to close all document tabs and docked editor frames when the window is closed.
     * 
     * @param value true to close documents on exit; otherwise false
     */
    public void setCloseDocsOnExit(boolean value) {
        this.closeDocsOnExit = value;
    }

    /**
     * Adds this frame to the application window registry and shows it on the screen.
     */
    public void open() {
        WindowRegistry.getInstance().registerFrame(this);

        setVisible(true);
    }

    /**
     * Removes this frame from the application window registry and hides it from the screen.
     */
    public void close() {
        // This window gets only hidden if it can remove itself from the registry
        if (WindowRegistry.getInstance().unregisterFrame(this)) {
          setVisible(false);
        }
    }

    /**
     * Returns the title base of this frame.
     */
    public String getFrameTitle() {
        return _title;
    }

    /**
     * Sets the title base of this frame.
     */
    public void setFrameTitle(String title) {
        _title = title;
    }

    /**
     * Sets the size of this frame and centers it on the screen.
     */
    private void layoutWindow() {
        // Example: on a 1920x1080 screen the frame is 1920-20-50 = 1850 wide and 1080-20-100 = 960
        // high, then centered.
        final int WINDOW_MARGIN = 10; // Minimum distance between window edge and desktop

        // Use almost the entire screen for the layout by default
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(screenSize.width - (WINDOW_MARGIN * 2) - 50, screenSize.height - (WINDOW_MARGIN * 2) - 100);

        JideSwingUtilities.globalCenterWindow(this);

        // Use the frame bounds as the initial bounds of the docking and dockable bar managers
        Rectangle frameBounds = new Rectangle(getX(), getY(), getWidth(), getHeight());
        getDockingManager().setInitBounds(frameBounds);
        getDockableBarManager().setInitBounds(frameBounds);
    }

    /**
     * Stores the properties of this frame into the application's state.
     * 
     * @param keyPrefix the storage key prefix
     * @param preferences the storage location
     */
    @Override
    public void storePreferences(String keyPrefix, Properties preferences) {
        // Store the dockable frame placements and states
        byte[] layoutData = getLayoutPersistence().getLayoutRawData();
        // Hex gives two characters per layout byte, which lets the binary layout be stored as a
        // Properties string.
        String hexData = new String(Hex.encodeHex(layoutData));
        preferences.setProperty(keyPrefix + ".layout", hexData);
        PersistentFrame.storePreferences(this, keyPrefix, preferences);
    }

    /**
     * Updates the properties of this frame from the stored application state.
     * 
     * @param keyPrefix the storage key prefix
     * @param preferences the storage location
     */
    @Override
    public void restorePreferences(String keyPrefix, Properties preferences) {
        // Restore the dockable frame placements and states, or the default layout on failure
        try {
            // A missing key, an odd length or a non-hex character all throw and fall back to the
            // default layout. In that case the frame preferences below are not restored either.
            char[] hexData = preferences.getProperty(keyPrefix + ".layout").toCharArray();
            byte[] layoutData = Hex.decodeHex(hexData);

            getLayoutPersistence().setLayoutRawData(layoutData);
            PersistentFrame.restorePreferences(this, keyPrefix, preferences);
        } catch (Exception e) {
            getLayoutPersistence().resetToDefault();
        }

        try {
            // Toolbars are visible when the property is absent. Failures are ignored, for example
            // in a frame created without toolbars.
            boolean displayed = GuiUtils.getBooleanProperty(preferences, ShowAppToolbarAction.PROPERTY, true);
            setToolBarsVisible(displayed);
        } catch (Exception e) { }
    }

    /**
     * Closes the documents if enabled, then closes this frame.
     * @return true if closed; false if documents remain open
     */
    public boolean canClose() {
        // Close all document tabs if enabled
        if (closeDocsOnExit) {
            // Only the count taken after closeAll matters. Any document still open keeps the frame
            // open, and the docked editor frames are then left as they are.
            int remainingDocs = 0;
            if (documentTabs != null) {
                remainingDocs = documentTabs.getDocumentCount();
                documentTabs.closeAll();
                remainingDocs = documentTabs.getDocumentCount();
                if (remainingDocs > 0)
                    return false;
            }

            // Also close all docked editor frames
            for (Object dockedFrame : getDockingManager().getAllFrames()) {
                if (dockedFrame instanceof DockableEditorFrame) {
                    DockableEditorFrame frame = (DockableEditorFrame) dockedFrame;
                    if (frame != null)
                        frame.close();
                }
            }
        }
        // When closeDocsOnExit is false, the frame closes with its documents still open. True is
        // returned even if the registry kept the frame.
        close();
        return true;
    }

    /**
     * Toggles the visibility of all standard toolbars.
     * @return true if shown; otherwise false
     */
    public boolean toggleToolBars() {
        // The new state is the inverse of the first toolbar's visibility, so an empty toolbar
        // array throws here.
        if (toolBars == null) return true;
        boolean visible = !toolBars[0].isVisible();
        setToolBarsVisible(visible);
        return visible;
    }

    /**
     * Sets the visibility of all standard toolbars.
     * @param visible true to show; false to hide
     */
    public void setToolBarsVisible(boolean visible) {
        // Requires non-null toolbars.
        for (ButtonToolBar toolBar : toolBars) {
            toolBar.setVisible(visible);
        }
    }

    /**
     * Returns the primary menu bar of this frame.
     * @return the standard frame menu bar
     */
    public ToolMenuBar getStandardMenuBar() {
        // Assumes the installed menu bar is a ToolMenuBar, as set by the constructor and
        // setMenuBar.
        return (ToolMenuBar) super.getJMenuBar();
    }

    /**
     * Sets a new primary menu bar on this frame.
     * @param menuBar the menu bar to display
     */
    public void setMenuBar(ToolMenuBar menuBar) {
        super.setJMenuBar(menuBar);
    }

    /**
     * Returns true if this type of frame allows opening multiple instances of itself.
     * @return true if duplication is allowed; otherwise false
     */
    public boolean allowsDuplicate() {
        return false;
    }

    /**
     * Activates this frame.
     */
    public void onActivate() { }

    /**
     * Deactivates this frame.
     */
    public void onDeactivate() { }

    /**
     * Deactivates all frames under workspace control.
     */
    public void onDeactivateAll() { }

    /**
     * Schedules focus requests for the workspace and the active document.
     */
    public void updateDocumentState() {
        if (documentTabs != null) {
            // Focus requests are deferred with invokeLater so they run after the current event has
            // been handled.
            SwingUtilities.invokeLater(new WorkspaceFrameTabsFocusRequester(this));

            if (documentTabs.getDocumentCount() > 0) {
                CPanelView panel = (CPanelView) documentTabs.getActiveDocument().getComponent();
                SwingUtilities.invokeLater(new WorkspaceFrameDocumentFocusRequestTask(this, panel));
            }
        }
    }

    /**
     * Row layout of the toolbars: the first toolbar goes in column 0 and the second in column 1.
     * With exactly two toolbars, an empty filler toolbar with weightx 1 takes column 2 and absorbs
     * the spare width. With three or more, the third toolbar takes that role itself, and any
     * further toolbars use default constraints.
     */
    private void initComponents() {
        // Create the document area first
        createDocumentTabs();

        // Disable the context menu of the dockable bars
        getDockableBarManager().setShowContextMenu(false);

        // Initialize and add the menu bar
        if (menuBar != null) {
            menuBar.setKey("Standard Menu Bar");
            menuBar.setTitle("Standard Menu Bar");
            setJMenuBar(menuBar);
        }

        JPanel topToolBarPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        topToolBarPanel.setLayout(layout);
        gbc.fill = GridBagConstraints.BOTH;

        // Set the key field on each toolbar before adding it
        if (toolBars != null) {
            for (int i = 0; i < toolBars.length; i++) {
                // Keys become "Toolbar 0", "Toolbar 1" and so on, in array order.
                toolBars[i].setKey("Toolbar " + i);
                toolBars[i].setFloatable(false);
                
                if (i == 0) {
                    gbc.gridx = 0;
                    gbc.gridy = 0;
                    gbc.gridwidth = 1;
                    gbc.gridheight = 1;
                    gbc.weightx = 0;
                    gbc.weighty = 0;
                    layout.setConstraints(toolBars[i], gbc);
                    topToolBarPanel.add(toolBars[i]);
                } else if (i == 1) {
                    if (toolBars.length == 2) {
                        // Add the second toolbar, then fill the remaining width with an empty toolbar
                        gbc.gridx = 1;
                        gbc.gridy = 0;
                        gbc.gridwidth = 1;
                        gbc.gridheight = 1;
                        gbc.weightx = 0;
                        gbc.weighty = 0;
                        layout.setConstraints(toolBars[i], gbc);
                        topToolBarPanel.add(toolBars[i]);

                        ButtonToolBar toolBar = new ButtonToolBar();
                        gbc.gridx = 2;
                        gbc.gridy = 0;
                        gbc.gridwidth = GridBagConstraints.REMAINDER;
                        gbc.gridheight = 1;
                        gbc.weightx = 1.0;
                        gbc.weighty = 0;
                        layout.setConstraints(toolBar, gbc);
                        topToolBarPanel.add(toolBar);
                    } else {
                        // With more than two toolbars, the second one gets fresh constraints, so
                        // its fill stays NONE while the others fill BOTH.
                        GridBagConstraints gbc2 = new GridBagConstraints();
                        gbc2.gridx = 1;
                        gbc2.gridy = 0;
                        gbc2.gridwidth = 1;
                        gbc2.gridheight = 1;
                        gbc2.weightx = 0;
                        gbc2.weighty = 0;
                        layout.setConstraints(toolBars[i], gbc2);
                        topToolBarPanel.add(toolBars[i]);
                    }
                } else if (i == 2) {
                    gbc.gridx = 2;
                    gbc.gridy = 0;
                    gbc.gridwidth = GridBagConstraints.REMAINDER;
                    gbc.gridheight = 1;
                    gbc.weightx = 1.0;
                    gbc.weighty = 0;
                    layout.setConstraints(toolBars[i], gbc);
                    topToolBarPanel.add(toolBars[i]);
                } else {
                    topToolBarPanel.add(toolBars[i]);
                }
            }

            getContentPane().add(topToolBarPanel, BorderLayout.PAGE_START);
        }

        if (bottomPanel != null) {
            // Add the bottom standard component area to the layout.
            getContentPane().add(bottomPanel, BorderLayout.PAGE_END);
        }
    }

    /**
     * Creates a new dockable frame that shows the specified component inside a scroll pane.
     * 
     * @param title the title text
     * @param icon the optional small icon
     * @param component the component to wrap and show
     * @return a newly constructed and initialized dockable frame instance
     */
    protected static DockableFrame createDockableFrame(String title, Icon icon, Component component) {
        DockableFrame frame = new DockableFrame(title, icon);

        frame.getContext().setInitMode(4);
        frame.getContext().setInitSide(8);
        frame.getContext().setInitIndex(0);
        frame.getContentPane().add(new JideScrollPane(component));
        frame.setPreferredSize(new Dimension(200, 200));

        return frame;
    }
    
    /**
     * Adds a new dockable frame to this window.
     * @param title the title text
     * @param icon the optional small icon
     * @param frame the frame to show
     */
    public void addDockedFrame(String title, Icon icon, DockableEditorFrame frame) {
        // A null frame is ignored.
        if (frame == null) {
            return;
        }
        
        frame.setFrame(this);
        frame.setTitle(title);
        frame.setTabTitle(title);
        frame.setAutohidable(false);
        frame.setAvailableButtons(8);
        frame.setInitSide(8);
        frame.setInitMode(4);

        getDockingManager().addFrame(frame);
        
    }

    public void onTabChanged(int index) { }
    
    public int getDocumentLimit() {
        return -1;
    }
    
    public DockableEditorFrame getDockedFrame(int index) {
        return null;
    }

    public DockableEditorFrame getFrameByName(String name) {
        // Throws ClassCastException if the frame with this name is not a DockableEditorFrame.
        return (DockableEditorFrame) getDockingManager().getFrame(name);
    }

    /**
     * Sets the sibling frame.
     * @param frame the sibling frame
     */
    public void setSiblingFrame(WorkspaceFrame frame) {
        siblingFrame = frame;
    }

    /**
     * Returns the sibling frame.
     * @return the sibling frame
     */
    public WorkspaceFrame getSiblingFrame() {
        return siblingFrame;
    }

    /**
     * Sets the peer frame.
     * @param frame the peer frame
     */
    public void setPeerFrame(WorkspaceFrame frame) {
        peerFrame = frame;
    }

    /**
     * Returns the tree panel at the specified index; null by default.
     * @param index the index to load
     * @return the tree panel
     */
    public SchemaTree2 getPanelAt(int index) {
        return null;
    }

    /**
     * Returns the peer frame.
     * @return the peer frame
     */
    public WorkspaceFrame getPeerFrame() {
        return peerFrame;
    }

    /**
     * Sets the linked frame.
     * @param frame the linked frame
     */
    public void setLinkedFrame(WorkspaceFrame frame) {
        linkedFrame = frame;
    }

    /**
     * Returns the frame that is linked to this frame.
     * @return the linked frame
     */
    public WorkspaceFrame getLinkedFrame() {
        return linkedFrame;
    }

    /**
     * Creates the document tabs with the appropriate configuration.
     */
    public void createDocumentTabs() {
        documentTabs = new MouseClickHandler(this, this);
        documentTabs.setReorderAllowed(true); // Allow switching the visible order of document tabs
        
        getDockingManager().getWorkspace().add(documentTabs, BorderLayout.CENTER);
    }

    /**
     * Adds a new document in the workspace area, and sets it to the active document tab.
     * @param panel the new document to add
     */
    public void addDocument(CPanelView panel) {
        if (panel == null) return;

        panel.setFrame(this);
        // Give each new untitled document the next sequence number
        if (panel.getDisplayName().equals(CPanelView.UNTITLED_TITLE)) {
            if (documentSequence == Integer.MAX_VALUE) {
                documentSequence = 0;
            }
            panel.setDocumentNumber(++documentSequence);
        }

        panel.refresh();
        panel.setDocumentContainer(documentTabs);

        // The pane is already in the workspace. Swing moves a component when it is added again, so
        // this only re-places it at CENTER.
        getDockingManager().getWorkspace().add(documentTabs, BorderLayout.CENTER);
        
        // Add the new document to the workspace
        String uniqueDocumentName = documentTabs.uniqueTabName(panel.getTitle());
        String tabTitle = panel.getTitle();
        EditorDocumentComponent document = new EditorDocumentComponent(panel, uniqueDocumentName, tabTitle, panel.getIcon());
        documentTabs.openDocument(document);
        // Activation goes by the unique name, not by the title.
        documentTabs.setActiveDocument(uniqueDocumentName);
        documentTabs.revalidate();

        panel.revalidate();
        panel.requestFocus();
        
        // Refresh the titles of the active document and frame
        updateTitle();
    }

    /**
     * Saves all file editor documents opened in this frame.
     */
    public void saveAll() {
        for (String name : documentTabs.getDocumentNames()) {
            DocumentComponent document = documentTabs.getDocument(name);
            if (document instanceof EditorDocumentComponent) {
                JComponent component = ((EditorDocumentComponent) document).getComponent();
                // Only FileEditorPanel documents are written. Other document types are skipped.
                if (component instanceof FileEditorPanel) {
                    ((FileEditorPanel) component).syncFileToDocument();
                }
            }
        }
    }

    /**
     * Returns the panel instance of the currently active document.
     * @return the active panel; null if there is none
     */
    public CPanelView getActiveDocument() {
        CPanelView panel = null;
        if (documentTabs.getActiveDocument() != null)
            panel = (CPanelView) documentTabs.getActiveDocument().getComponent();
        return panel;
    }

    /**
     * Returns an array of all document panels in this frame.
     * @return a list of panels in ascending order of their document tabs
     */
    public CPanelView[] getAllDocumentComponents() {
        // Assumes getDocumentNames returns at least as many names as getDocumentCount reports.
        int count = documentTabs.getDocumentCount();
        String[] names = documentTabs.getDocumentNames();
        CPanelView[] panels = new CPanelView[count];
        for (int i = 0; i < count; i++) {
            panels[i] = (CPanelView) documentTabs.getDocument(names[i]).getComponent();
        }
        return panels;
    }

    /**
     * Returns an array of all documents in this frame.
     * @return a list of documents in ascending order of their document tabs
     */
    public DocumentComponent[] getAllDocuments() {
        int count = documentTabs.getDocumentCount();
        String[] names = documentTabs.getDocumentNames();
        DocumentComponent[] documents = new DocumentComponent[count];
        for (int i = 0; i < count; i++) {
            documents[i] = documentTabs.getDocument(names[i]);
        }
        return documents;
    }

    // Refreshes the title of this frame or of the active document
    private void updateTitle() {
        if (documentTabs == null) {
            setTitle(getFrameTitle());
        } else if (documentTabs.getDocumentCount() <= 0) {
            setTitle(getFrameTitle());
        } else {
            // Assumes an active document exists whenever the count is positive.
            CPanelView panel = (CPanelView) documentTabs.getActiveDocument().getComponent();

            if (panel != null)
                panel.updateTitles();
            else
                setTitle(getFrameTitle());
        }
    }
    
    /**
     * Closes the active document.
     * 
     * @param save unused
     * @param confirm unused
     * @return 0 if there was no document to close; otherwise 1
     */
    public int closeActiveDocument(boolean save, boolean confirm) {
        if (documentTabs == null) return 0;

        if (documentTabs.getDocumentCount() <= 0) return 0;

        int result = 0;

        // Close the active document
        documentTabs.closeSingleDocument(documentTabs.getActiveDocument().getName());

        // Focus on the panel on the new activated tab
        if (documentTabs.getActiveDocument() != null) {
            JComponent panel = documentTabs.getActiveDocument().getComponent();
            if (panel != null) {
                SwingUtilities.invokeLater(new WorkspaceFrameDocumentFocusRequestTask(this, panel));
            }
        }

        // Refresh the titles of the active document and frame
        updateTitle();

        return (result == 2 ? 2 : 1);
    }

    /**
     * Closes all documents of this workspace.
     * 
     * @param save unused
     * @param confirm unused
     * @param all if true, close all tabs; otherwise close all but the one active tab
     * @return always false
     */
    public boolean closeDocuments(boolean save, boolean confirm, boolean all) {
        if (documentTabs == null) return false;

        // Close all tabs or all but the active one
        String tabName = documentTabs.getActiveDocumentName();
        if (all) {
            documentTabs.closeAll();
        } else {
            documentTabs.closeAllButThis(tabName);
        }

        // Refresh the titles of the active document and frame
        updateTitle();

        return false;
    }

    /**
     * Activates the next or previous document according to the specified offset.
     * @param offset 0 for next tab; 1 for previous tab
     */
    public void navigateDocuments(int offset) {
        // isTabbed returns true in this class, so switchDocument is reached only in subclasses
        // that override it to return false.
        if (isTabbed()) {
            onDocumentSwitch(offset);
        } else {
            switchDocument(offset);
        }
    }

    /**
     * Implemented by frames managing a collection of components to switch between them in a defined order.
     * @param offset 0 for next tab; 1 for previous tab
     */
    public void onDocumentSwitch(int offset) { }

    /**
     * Switches to the next or previous document tab.
     * @param offset 0 for next tab; 1 for previous tab
     */
    public void switchDocument(int offset) {
        // Nothing to switch with fewer than two documents. An offset other than 0 or 1 does not
        // move, but still refocuses the active panel.
        if (documentTabs == null || documentTabs.getDocumentCount() <= 1)
            return;
        
        if (offset == 0) {
            documentTabs.nextDocument();
        } else if (offset == 1) {
            documentTabs.prevDocument();
        }
        
        CPanelView panel = (CPanelView) documentTabs.getActiveDocument().getComponent();
        panel.requestFocus();
    
        // Refresh the titles of the active document and frame
        updateTitle();
    }

    /**
     * Passes the specified offset to the active document.
     * @param offset the offset to pass
     */
    public void runDocumentAction(int offset) {
        try {
            if (documentTabs != null) {
                CPanelView panel = (CPanelView) documentTabs.getActiveDocument().getComponent();
                // An ImagePanel2 ignores the offset. Any exception, including having no active
                // document, is dropped.
                if (panel instanceof ImagePanel2) {
                    ((ImagePanel2) panel).selectNextImage();
                } else {
                    panel.onDocumentSwitch(offset);
                }
            }
        } catch (Exception e) { }
    }

    /**
     * Returns true if this frame uses a tabbed document collection.
     * @return true if panels are shown through document tabs; otherwise false
     */
    public boolean isTabbed() {
        return true;
    }

    /**
     * Returns the toolbar on the specified index.
     * 
     * @param index the index to access (starting from the top)
     * @return a toolbar for holding actions; null if not defined
     */
    public ButtonToolBar getToolBar(int index) {
        if (toolBars == null) {
            return null;
        }
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return toolBars[index];
    }
    
    /**
     * Returns all toolbars in this frame.
     * @return the list of toolbars from the top; null if not defined
     */
    public ButtonToolBar[] getToolBars() {
        if (toolBars == null) {
            return null;
        }
        return toolBars;
    }

    /**
     * Returns the status bar.
     * @return the status bar
     */
    public StatusBar getBottomComponent() {
        return bottomPanel;
    }

    /**
     * Returns the tabbed pane holding all document panels of this frame.
     * @return the document pane
     */
    public CloseModeDocumentPane getDocumentTabs() {
        return documentTabs;
    }

    /**
     * Returns the workspace frame ancestor of the specified component, if available.
     * @param component the component to test
     * @return the parent main frame
     */
    public static WorkspaceFrame findWorkspaceFrame(Component component) {
        // Walks up the parent chain. Null for components that are not inside a WorkspaceFrame.
        while (component != null) {
            if (component instanceof WorkspaceFrame)
                return (WorkspaceFrame) component;
            else
                component = component.getParent();
        }
        return null;
    }

}
