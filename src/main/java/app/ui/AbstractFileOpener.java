/*
 * Routes a file to the right viewer or editor inside a workspace frame. openFileInDocument picks a
 * viewer by testing the file type, and most of its branches hand the new panel to showDocument,
 * which attaches the frame's toolbar, adds the panel as a document and queues a focus request on
 * the Swing event queue. SQL files opened from a tree go through openQueryFile instead. That
 * method finds the connection profile by walking up the tree to a DirConnectionNode and opens a
 * QueryPanel on it. reloadFileInEditor reuses the active document when it can load the file, and
 * otherwise opens a new one by the same routing.
 */
package app.ui;

import com.torsalor.aquaeditor.EditorMode;
import com.torsalor.datastudio.mainframe.MainFrame;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.queryanalyzer.QueryWorkspaceFrame;
import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.SchemaTree;
import com.torsalor.datastudio.tools.querybuilder.QueryBuilderFrame;
import com.common.ui.tree.filesystem.CTreeFileNode;
import com.jidesoft.document.DocumentComponent;

import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public abstract class AbstractFileOpener extends AppAction {

    public AbstractFileOpener(String name) {
        super(name);
    }

    public void openFile(WorkspaceFrame workspaceFrame, BaseTreeNode node,
            File file) {
        // The owner field inherited from AppAction becomes the listener handed to the new panel.
        openFileInDocument(workspaceFrame, node, file, this.owner);
    }

    public static void openFileInDocument(WorkspaceFrame workspaceFrame, BaseTreeNode node,
            File file, FrameActionListener listener) {

        // The type tests run top to bottom and the first match wins. A file matching none of them
        // opens in a plain ResultsTextView with no editor mode. XQB files open in their own
        // QueryBuilderFrame, so showDocument is not called for them.
        if (FileTypes.isXqbFile(file)) {
            QueryBuilderFrame qbf = new QueryBuilderFrame(workspaceFrame, listener, file);
            qbf.setVisible(true);
        } else if (FileTypes.isHtmlFile(file)) {
            ResultsTextView editorPanel = new ResultsTextView(file, node, EditorMode.HTML, listener);
            showDocument(workspaceFrame, editorPanel);
        } else if (FileTypes.isXmlFile(file)) {
            ResultsTextView editorPanel = new ResultsTextView(file, node, EditorMode.XML, listener);
            showDocument(workspaceFrame, editorPanel);
        } else if (FileTypes.isJsFile(file)) {
            ResultsTextView editorPanel = new ResultsTextView(file, node, EditorMode.JAVASCRIPT, listener);
            showDocument(workspaceFrame, editorPanel);
        } else if (FileTypes.isJavaFile(file)) {
            ResultsTextView editorPanel = new ResultsTextView(file, node, EditorMode.JAVA, listener);
            showDocument(workspaceFrame, editorPanel);
        } else if (FileTypes.isImageFile(file)) {
            ImagePanel2 imagePanel = new ImagePanel2(listener);
            imagePanel.loadFile(file);
            showDocument(workspaceFrame, imagePanel);
        } else if (FileTypes.isXedFile(file)) {
            // Diagram files also bypass showDocument. Any exception from DiagramEditor.openFile is
            // shown as an error dialog on the workspace frame and is not propagated.
            try {
                DiagramEditor.openFile(file, workspaceFrame);
            } catch (Exception e1) {
                GuiUtils.showError(workspaceFrame, e1);
            }
        } else {
            ResultsTextView editorPanel = new ResultsTextView(file, node, listener);
            showDocument(workspaceFrame, editorPanel);
        }
    }

    /**
     * If the given file is currently being edited, the tab with the corresponding document is activated,
     * otherwise nothing happens.
     */
    protected void activateDocument(WorkspaceFrame workspaceFrame, File file) {
        DocumentComponent doc = findOpenDocument(workspaceFrame, file);
        if (doc != null) {
            // The tab is activated by the document's name, so this works only for documents that
            // findOpenDocument found among the frame's documents.
            workspaceFrame.getDocumentTabs().setActiveDocument(doc.getName());
            doc.getComponent().requestFocusInWindow();
        }
    }

    protected void openFileFromTree(WorkspaceFrame workspaceFrame, File file, BaseTreeNode node) {
        // Only SQL files need a server connection; every other type goes through the generic
        // routing in openFile.
        if (FileTypes.isSqlFile(file)) {
        	openQueryFile(workspaceFrame, file, node);
        }
        else {
            openFile(workspaceFrame, node, file);
        }
    }

    protected void openQueryFile(WorkspaceFrame workspaceFrame, File file, BaseTreeNode node) {

        // determine which server is being operated on
        ConnectionProfile si = getServerFor(node);
        // get default connection
        Connection conn = connectTo(si);
        
        // connectTo already ran before this check. When no DirConnectionNode lies above the node,
        // si is null, the resulting exception is swallowed in connectTo, and only the
        // server-selection message is shown.
        if (si == null) {
            DialogUtils.showMessageWithTitle(workspaceFrame,
                Messages.get("COpenFileAction.msgSelectServer", "You must select a server to display."),
                Messages.get("COpenFileAction.titleServerProperties", "Server Properties"),
                JOptionPane.INFORMATION_MESSAGE
            );
        } 
        
        else if (conn==null) {
            // no connection available, nothing to open; tell the user
            DialogUtils.showMessageWithTitle(workspaceFrame,
                Messages.get("COpenFileAction.msgConnectionFailed", "Unable to connect to the server."),
                Messages.get("COpenFileAction.titleOpenFile", "Open File"),
                JOptionPane.ERROR_MESSAGE
            );
        }
        else {
            // The product properties are read fresh for the load, and saveSettings runs right
            // after loadFile returns.
            Properties props = ProductSettings.getInstance2().readProperties();
            boolean showToolbar = OptionSettings.getPropertyBool("show.querytoolbar", true);
            boolean showMultiQueryTab = OptionSettings.getPropertyBool("querywindow.multitabquerywindow", false);
            QueryPanel qw = new QueryPanel(si, conn, this.owner, showToolbar, showMultiQueryTab);
            // The last argument comes from the "querywindow.donotpromptsavefornewfile" option, the
            // same option that the other two query-loading paths pass in this position.
            qw.loadFile(file, node, props, "document.dialog", OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false));
            ProductSettings.getInstance2();
            ProductSettings.saveSettings();

            showDocument(workspaceFrame, qw);
        }

    }

    /**
     * Allows the user to select the connection he wishes to
     * open the window on before opening the query file in the window.
     */
    public void openFileWithConnectionPrompt(WorkspaceFrame workspaceFrame, File file, CTreeFileNode node) {
        boolean bNeverAutoExecuteSQLonLoad = OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false);

        // set up a connection to the datasource
        ConnectionSelectDialog csd = null;
        Connection conn = null;
        ConnectionProfile si = null;

        // The profile and the connection are taken from the dialog only when isOk reports true.
        // Cancelling leaves si null, so the method returns without opening anything.
        csd = new ConnectionSelectDialog(workspaceFrame);
        csd.setVisible(true);

        if(csd.isOk()) {

            // save the connection info
            si = csd.connectionSettings;

            // get saved connection
            conn = csd.connection;
        }
        
        if (si==null) {
            // nothing to execute, no connection was selected
            return;
        }

        Properties props = ProductSettings.getInstance2().readProperties();
        boolean showToolbar = false;
        // Unlike openQueryFile, this reads the toolbar flag straight from the properties string.
        // Only the exact value "true", which is also the default when the key is unset, turns the
        // toolbar on.
        if (props.getProperty("show.querytoolbar", "true").equals("true")) {
            showToolbar = true;
        }
        boolean showMultiQueryTab = OptionSettings.getPropertyBool("querywindow.multitabquerywindow", false);

        // open a query window for the sql file selected
        QueryPanel qw = null;
        // A selected profile without a live connection still opens a QueryPanel, using the
        // constructor that takes no Connection.
        if (conn==null) {
            qw = new QueryPanel(si, this.owner, showToolbar, showMultiQueryTab);
        }
        else {
            qw = new QueryPanel(si, conn, this.owner, showToolbar, showMultiQueryTab);
        }

        // Here the panel is added to the frame before loadFile runs, and no deferred focus request
        // is queued, unlike in showDocument.
        qw.setToolbarItems(new ButtonToolBar[]{workspaceFrame.getToolBar(1)});
        workspaceFrame.addDocument(qw);
        qw.loadFile(file, node, props, "document.dialog", bNeverAutoExecuteSQLonLoad);

        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }

    public void reloadFileInEditor(WorkspaceFrame workspaceFrame, BaseTreeNode node, File file) {
        boolean bNeverAutoExecuteSQLonLoad = OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false);
        QueryPanel qw = null;
        CPanelView cv = workspaceFrame.getActiveDocument();

        // An active QueryPanel or ResultsTextView reloads the file in place, with the same
        // properties source and flag as the open paths, and settings are saved afterwards.
        if (cv instanceof QueryPanel) {
            qw = (QueryPanel) cv;
            qw.loadFile(file, node, ProductSettings.getInstance2().readProperties(), "document.dialog",
                    bNeverAutoExecuteSQLonLoad);
            ProductSettings.getInstance2();
            ProductSettings.saveSettings();
        } else if (cv instanceof ResultsTextView) {
            ResultsTextView editor = (ResultsTextView) cv;
            editor.loadFile(file, node,
                    ProductSettings.getInstance2().readProperties(), "document.dialog", bNeverAutoExecuteSQLonLoad);
            ProductSettings.getInstance2();
            ProductSettings.saveSettings();
        } else if (cv instanceof ImagePanel2) {
            ImagePanel2 panel = (ImagePanel2) cv;
            // An active image panel reloads only image files. Any other file opens as a new
            // document through the type routing.
            if (FileTypes.isImageFile(file)) {
                panel.loadFile(file);
            } else {
                openFile(workspaceFrame, node, file);
            }
        } else {
            // With no reusable active document, a node whose root context is a SchemaTree goes
            // through openFileFromTree so that SQL files get a query window. A null node, or a
            // node from another tree, uses plain openFile.
            if (node != null && node.getRootContext() instanceof SchemaTree) {
                openFileFromTree(workspaceFrame, file, node);
            } else {
                openFile(workspaceFrame, node, file);
            }
        }
    }

    public static void showDocument(WorkspaceFrame workspaceFrame, CPanelView panelView) {
        // Toolbar slot 1 of the frame is attached before the panel is added as a document.
        panelView.setToolbarItems(
                new ButtonToolBar[]{workspaceFrame.getToolBar(1)});
        workspaceFrame.addDocument(panelView);

        // The focus request runs later on the event queue, after the current event and after
        // addDocument has returned.
        SwingUtilities.invokeLater(new ComponentFocusRequestTask(panelView));
    }

    /**
     * If the given file is currently being edited, the tab with the corresponding document is returned,
     * otherwise null is returned.
     */
    protected DocumentComponent findOpenDocument(WorkspaceFrame workspaceFrame, File file) {
        // Linear scan over every open document. Only FileEditorPanel components carry a file to
        // compare, and the first whose file equals the argument is returned. File.equals compares
        // abstract paths, so two different spellings of the same path do not match.
        for (DocumentComponent doc : workspaceFrame.getAllDocuments()) {
            JComponent comp = doc.getComponent();
            if(comp instanceof FileEditorPanel) {
                FileEditorPanel editorComp = (FileEditorPanel)comp;
                if(file.equals(editorComp.getFile()))
                    return doc;
            }
        }
        return null;
    }

    protected CTreeFileNode getTreeFileNodeAt(WorkspaceFrame workspaceFrame, int position) {
        // The docked frame at the position is cast to TreeSelection without a type check. The
        // selected node is returned only when it is a CTreeFileNode; otherwise the result is null.
        TreeSelection treeFrame = (TreeSelection)workspaceFrame.getDockedFrame(position);
        BaseTreeNode node = treeFrame.getTable().getSelectedNode();
        CTreeFileNode result = null;

        if (node instanceof CTreeFileNode) {
            result = (CTreeFileNode)node;
        }
        return result;
    }

    public static ConnectionProfile getServerFor(BaseTreeNode node) {
        ConnectionProfile serverInfo = null;

        BaseTreeNode currentNode = node;

        // Walks up from the node through getParentNode and returns the profile of the first
        // DirConnectionNode found. A null node, or a chain with no such ancestor, gives null.
        while (currentNode!=null) {
            
            if (currentNode instanceof DirConnectionNode) {
                serverInfo = ((DirConnectionNode) currentNode).getProfile();
                break;
            }
            else {
                currentNode = currentNode.getParentNode();
            }
        } 

        return serverInfo;
    }

    private Connection connectTo(ConnectionProfile si) {
        Connection c = null;
        // Any exception from getConnection, including the one raised for a null profile, yields
        // null, which openQueryFile treats as a failed connection.
        try {
            c = si.getConnection();
        } catch (Exception e) {
            //Nothing to do
        } 
        return c;
    }
        
    public static void openFileInWindow(Window window, File file) {
        String dlgTitle = Messages.get("COpenFileAction.titleOpenFile", "Open File");
        // A null file reports a missing revision, and a path that is absent or is a directory
        // reports file not found. Only MainFrame and QueryWorkspaceFrame are routed, each passing
        // its own listener; any other window is only logged.
        if (file != null) {
            if (file.exists() && file.isFile()) {
                if (window instanceof MainFrame) {
                    MainFrame mf = (MainFrame) window;
                    openFileInDocument(mf, null, file, mf.getConnection());
                } else if (window instanceof QueryWorkspaceFrame) {
                    QueryWorkspaceFrame qf = (QueryWorkspaceFrame) window;
                    openFileInDocument(qf, null, file, qf.getScriptsProvider());
                } else {
                    ServiceLogger.defaultLogger.warn("not an WorkspaceFrame or QueryFrame");
                }
            } else {
                DialogUtils.showMessageWithTitle(window,
                        Messages.get("COpenFileAction.msgFileNotFound", "File not found."), 
                        dlgTitle,
                        JOptionPane.ERROR_MESSAGE);
            }
        } else {
            DialogUtils.showMessageWithTitle(window, 
                    Messages.get("COpenFileAction.msgUnableFindRevision", "Unable to find specified revision."), 
                    dlgTitle,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    public static boolean isEditableFile(File file) {
        // Editable means an existing regular file that MountPoint does not report as registered. A
        // null, missing or directory path gives false.
        if (file != null && file.exists() && file.isFile()) {
            return !MountPoint.isRegistered(file);
        } else {
            return false;
        }
    }

}
