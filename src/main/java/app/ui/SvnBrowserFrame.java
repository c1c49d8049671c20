/*
 * Window for browsing a Subversion repository, with a tree of entries on the left and a history
 * panel on the right. openBrowser reads the start URL from the host and builds the frame, and any
 * failure is reported as an offline repository. The constructor lays out the window and opens the
 * repository last. Static helpers let other dialogs pick a URL into a text field and create the
 * labelled tree actions used by popup menus.
 */
package app.ui;

import com.torsalor.datastudio.schematree.RefreshMultipleAction;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNRevision;

public class SvnBrowserFrame
extends PersistentFrame {
    protected FileDialogHost connection;
    protected SvnRepositoryBrowser tree;
    protected SvnHistoryPanel detailPanel;
    /**
     * Static, so the instance code and the static helpers share the same logger.
     */
    static ServiceLogger log = ServiceLogger.getCallerLogger();

    /**
     * Private, so within this class instances are created only by openBrowser.
     */
    private SvnBrowserFrame(FileDialogHost connection, SVNURL initialUrl) {
        this.connection = connection;
        this.setTitle(SvnBrowserFrame.buildTitle(initialUrl));
        EmptyBorder padding = new EmptyBorder(5, 5, 5, 5);
        this.detailPanel = new ObjectPopupMenu(this, this.connection, true);
        this.detailPanel.setBorder(padding);
        this.tree = new ContextMenuHandler(this, this);
        this.tree.setBorder(padding);
        // The tree sits on the left and the details on the right. Continuous layout is on.
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, new JScrollPane(this.tree), this.detailPanel);
        ((JComponent)splitPane.getLeftComponent()).setBorder(null);
        ((JComponent)splitPane.getRightComponent()).setBorder(null);
        // Gives the tree an initial width of 300 pixels.
        splitPane.setDividerLocation(300);
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(splitPane, "Center");
        this.setIconImage(AppLauncher.mainIcon);
        // Sizes the window to 765 by 700 relative to the host's frame.
        BaseDialog2.reSize(this, this.connection.getFrame(), 765, 700);
        // The repository is opened only after every component is in place.
        this.tree.openRepository(this.connection, initialUrl);
    }

    protected void showRevisionDetails(RepositoryNode2 entry) {
        this.detailPanel.loadHistory(entry.getUrl(), entry.getRepositoryPath(), SVNRevision.HEAD);
    }

    /**
     * Fills the given menu with compare, delete and refresh items, separated by dividers, and
     * returns the same menu.
     */
    protected JPopupMenu buildPopupMenu(WrappingPopupMenu menu) {
        menu.add(new CompareAction(this, this.tree));
        menu.addSeparator();
        menu.add(SvnBrowserFrame.deleteAction(this.tree));
        menu.addSeparator();
        menu.add(new RefreshMultipleAction(this.tree));
        return menu;
    }

    @Override
    public boolean closeWindow() {
        this.closeFrame();
        return true;
    }

    @Override
    public String getName() {
        return "SvnRepositoryBrowser";
    }

    /**
     * The title is the localized base text, followed by " - " and the entry's string form when an
     * entry is given; for example, a URL entry gives "SVN Repository - " plus that URL.
     */
    protected static String buildTitle(Object entry) {
        String name = Messages.get("SvnRepositoryBrowser.DialogTitle", "SVN Repository");
        if (entry != null) {
            name = name + " - " + entry;
        }
        return name;
    }

    public static void openBrowser(FileDialogHost connection) {
        // Any failure, whether reading the URL or building the frame, is logged and reported as
        // the repository possibly being offline.
        try {
            SVNURL initialUrl = connection.getRepositoryUrl();
            new SvnBrowserFrame(connection, initialUrl).open();
        }
        catch (Exception ex) {
            log.logError(ex);
            GuiUtils.showErrorMessage(connection.getFrame(), Messages.get("SvnRepositoryBrowser.Msg-Offline", "Repository may be offline"));
        }
    }

    public static RepositoryFolderNode chooseUrl(FileDialogHost connection, SVNURL initialUrl, boolean allowCreate) {
        SvnLoginDialog d = new SvnLoginDialog(connection.getFrame(), SvnBrowserFrame.buildTitle(initialUrl), allowCreate, connection, initialUrl);
        // Returns whatever folder node the dialog yields; browseInto treats null as no selection.
        return d.showDialog();
    }

    protected static void browseInto(FileDialogHost connection, JTextField urlField) {
        try {
            // The field text is parsed as a decoded URL, and a malformed value lands in the catch,
            // where it is shown as an error.
            SVNURL initialUrl = SVNURL.parseURIDecoded(urlField.getText());
            // Whether the field is editable is passed on as allowCreate.
            RepositoryFolderNode entry = SvnBrowserFrame.chooseUrl(connection, initialUrl, urlField.isEditable());
            if (entry != null) {
                // Only a confirmed choice rewrites the field, and it writes the root URL of the
                // chosen node.
                urlField.setText(entry.getRootUrl().toString());
            }
        }
        catch (Exception ex) {
            SvnBrowserFrame.showError(urlField, ex);
        }
    }

    public static void showError(Component parent, Exception ex) {
        log.logError(ex);
        // The error dialog shows the exception's own message under a localized title.
        DialogUtils.showMessageWithTitle(parent, ex.getMessage(), Messages.get("SvnRepositoryBrowser.OptionPaneTitle-Title", "Browse"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Each of these factories wraps the tree in an action with a localized label and needs no
     * frame instance.
     */
    public static Action newFolderAction(SchemaTree2 tree) {
        return new ObjectNodeAction(tree, Messages.get("SvnRepositoryBrowser.MenuItem-NewFolder", "New Remote Folder"), tree);
    }

    public static Action deleteAction(SchemaTree2 tree) {
        return new SvnDeleteAction(tree, Messages.get("SvnRepositoryBrowser.MenuItem-Delete", "Delete"), tree);
    }

    public static Action renameAction(SchemaTree2 tree) {
        return new ObjectOpenAction(tree, Messages.get("SvnRepositoryBrowser.MenuItem-Rename", "Rename"), tree);
    }

    public static Action moveAction(SchemaTree2 tree) {
        return new OpenSvnRepositoryAction(tree, Messages.get("SvnRepositoryBrowser.MenuItem-Move", "Move"), tree);
    }

    public static Action branchAction(SchemaTree2 tree) {
        return new SvnBrowserFrameBranchTagAction(tree, Messages.get("SvnRepositoryBrowser.MenuItem-Branch", "Branch/Tag"), tree);
    }

    public static Action copyUrlAction(SchemaTree2 tree) {
        return new CopyToClipboardAction(tree, Messages.get("SvnRepositoryBrowser.MenuItem-CopyUrl", "Copy URL to Clipboard"));
    }
}
