/*
 * Test helpers that bring up the application's main window without the license check and then
 * drive it the way a user would. start writes a saved connection file, prepare sets up logging,
 * localization, password encryption, settings and the look and feel, and open builds the window on
 * the event thread and keeps it in the shared static frame, which every later helper reads. Tree,
 * menu and dialog helpers run their Swing work through edt. Helpers that open a modal dialog queue
 * the click on the event thread and poll from the caller's thread, because a modal dialog keeps
 * the click that shows it from returning until it closes.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.jidesoft.grid.PropertyTable;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.torsalor.aquaeditor.options.AbbreviationOptions;
import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.mainframe.AppBootstrap;
import com.torsalor.datastudio.mainframe.MainFrame;
import com.torsalor.datastudio.options.OptionDialog;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.schematree.SelConnectionNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.netbeans.editor.Utilities;

/**
 * The main window behind the license check, opened as MainWindowStartTest opens it, with a saved
 * connection of its Servers tree; a node is reached by expanding the tree and its menu items are
 * picked as a right click and a click pick them.
 */
public final class MainWindowTree {

    /**
     * Set by open; select, script, dialog, options and the other window helpers read it, so start
     * or open must have run first.
     */
    public static MainFrame frame;

    /**
     * Saves the connection NAME to a server on 127.0.0.1 (user and password datastudio) and opens
     * the main window.
     */
    public static void start(String name, String rdbms, String port, String database) throws Exception {
        // prepare runs first because the password written below is encrypted with the encryptor
        // that prepare initialises.
        prepare();
        // The file is named NAME plus .conn, so a second start with the same name overwrites the
        // earlier file.
        File connections = new File(ProductSettings.DATA_DIR, "connections");
        connections.mkdirs();
        Files.writeString(new File(connections, name + ".conn").toPath(), "connection.rdbms=" + rdbms
                + "\nconnection.host=127.0.0.1\nconnection.port=" + port + "\nconnection.database=" + database
                + "\nconnection.username=datastudio\nconnection.password=" + PasswordEncryptor.encryptPassword("datastudio")
                + "\nconnection.savepassword=true\n");
        open();
    }

    /** What AppLauncher.startApplication does around the license check before the main window, without the check. */
    public static void prepare() throws Exception {
        AppLauncher.initLogger();
        AppLauncher.initLocalization();
        PasswordEncryptor.init(ProductSettings.PFILE_PROPERTIES);
        SettingsStore.setInstance(ProductSettings.getInstance2());
        new AppBootstrap();
        AbbreviationOptions.setAbbreviationsFile(new File(ProductSettings.DATA_DIR, "abbreviations.properties"));
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
        AppLauncher.mainIcon = EditorResources.getIcon("MAIN_FRAME").getImage();
        // The look and feel is set before installJideExtension, which adds JIDE's defaults to
        // whichever look and feel is installed.
        UIManager.setLookAndFeel(new AppLookAndFeel());
        LookAndFeelFactory.installJideExtension();
    }

    /** Saves the connection NAME to the in-memory Derby database NAME. */
    public static void derby(String name) throws Exception {
        File connections = new File(ProductSettings.DATA_DIR, "connections");
        connections.mkdirs();
        // Written in properties-file form, where \: and \= load as : and =, so the host reads
        // memory:NAME;create=true; no port, user or password is written.
        Files.writeString(new File(connections, name + ".conn").toPath(), "connection.rdbms=APACHEDERBY\n"
                + "connection.host=memory\\:" + name + ";create\\=true\nconnection.savepassword=true\n");
    }

    /** AppLauncher.initMainWindow's main window, with SystemInit's menus. */
    public static MainFrame open() throws Exception {
        // The launcher call runs on the event thread, and afterwards the first showing MainFrame
        // among all frames is taken; if there is none the result is null and the assertion below
        // fails.
        frame = edt(() -> {
            AppLauncher.initMainWindow(null);
            for (Frame f : Frame.getFrames())
                if (f instanceof MainFrame && f.isShowing())
                    return (MainFrame) f;
            return null;
        });
        assertNotNull(frame);
        return frame;
    }

    /** Expands the Servers tree down the path of labels, each matched by its start, and selects the last node. */
    public static BaseTreeNode select(String... path) throws Exception {
        return edt(() -> {
            // Panel 0 of the frame is taken as the Servers tree. Matching is by prefix and the
            // first child in order wins, so with children "Local" and "Local 2" the label "Local"
            // picks whichever comes first.
            SchemaTree2 servers = frame.getPanelAt(0);
            TreePath at = new TreePath(servers.getModel().getRoot());
            for (String label : path) {
                // Each level is expanded before its children are read, the root included, so the
                // path the tree shows is the one being walked.
                servers.expandPath(at);
                TreeNode next = null;
                for (Enumeration<? extends TreeNode> e = ((TreeNode) at.getLastPathComponent()).children(); next == null && e.hasMoreElements();) {
                    TreeNode child = e.nextElement();
                    if (child.toString().startsWith(label))
                        next = child;
                }
                // A missing label fails with the label and the path reached so far.
                assertNotNull(next, label + " under " + at);
                at = at.pathByAddingChild(next);
            }
            servers.setSelectionPath(at);
            return (BaseTreeNode) at.getLastPathComponent();
        });
    }

    /** Picks the command on the node's menu and returns the text of the query window it opened, or null. */
    public static String script(BaseTreeNode node, String command) throws Exception {
        return edt(() -> {
            // The count taken before the click tells whether the command opened a window: if it is
            // unchanged, nothing was opened and null is returned.
            int documents = frame.getDocumentTabs().getDocumentCount();
            item(node.getPopupMenu(frame.getPanelAt(0)), command).doClick();
            if (frame.getDocumentTabs().getDocumentCount() == documents)
                return null;
            // The new window is taken to be the active document and a query panel.
            QueryPanel panel = (QueryPanel) frame.getActiveDocument();
            String text = panel.getEditorPane().getText();
            // Marked unmodified before closing, so the close does not treat the generated text as
            // unsaved, and the tab count returns to what it was.
            panel.setModified(false);
            frame.closeDocuments(false, false, true);
            return text;
        });
    }

    /** Picks the command on the node's menu and returns the modal dialog that it opens. */
    public static Dialog dialog(BaseTreeNode node, String command) throws Exception {
        // Only finding the item runs through edt. The click is queued separately because a modal
        // dialog's click does not return until the dialog closes, which would hold edt past its
        // timeout.
        JMenuItem item = edt(() -> item(node.getPopupMenu(frame.getPanelAt(0)), command));
        SwingUtilities.invokeLater(item::doClick);
        // Polls every 200 ms for up to 30 seconds and returns the first showing modal dialog,
        // which could also be one that was already open before the click.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing())
                    return (Dialog) w;
        throw new AssertionError(command + " opened no dialog");
    }

    /** The showing components of the type under parent, in the order a user tabs through them. */
    public static <T extends Component> List<T> find(Container parent, Class<T> type) {
        // Depth first: a matching component is added before the matches inside it, and each
        // child's subtree is finished before the next child is visited; components that do not
        // match are still searched.
        List<T> found = new ArrayList<>();
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c) && c.isShowing())
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(find((Container) c, type));
        }
        return found;
    }

    /** The saved connection NAME in a server tree, such as the Choose Server dialog's. */
    public static SelConnectionNode connectionNode(TreeNode node, String name) {
        // Depth first from node; the first connection node whose label equals name exactly is
        // returned, or null if the subtree has none.
        if (node instanceof SelConnectionNode && node.toString().equals(name))
            return (SelConnectionNode) node;
        for (Enumeration<? extends TreeNode> e = node.children(); e.hasMoreElements();) {
            SelConnectionNode found = connectionNode(e.nextElement(), name);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The showing window of the type, waited for; a modal one runs its own event loop. */
    public static <T extends Window> T window(Class<T> type) throws Exception {
        // Each check runs on the event thread through edt, 200 ms apart for up to 30 seconds, and
        // the first showing window of the type is returned.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            T found = edt(() -> {
                for (Window w : Window.getWindows())
                    if (type.isInstance(w) && w.isShowing())
                        return type.cast(w);
                return null;
            });
            if (found != null)
                return found;
        }
        throw new AssertionError("no window " + type.getSimpleName());
    }

    /**
     * Searches menu depth first, through its submenus, for the item whose action command (not its
     * text) equals command. A JMenu is itself a JMenuItem, so it is never returned as a match but
     * is still searched. Returns null when no item has the command.
     */
    public static JMenuItem item(MenuElement menu, String command) {
        for (MenuElement e : menu.getSubElements()) {
            if (e instanceof JMenuItem && !(e instanceof JMenu) && command.equals(((JMenuItem) e).getActionCommand()))
                return (JMenuItem) e;
            JMenuItem found = item(e, command);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The item of the Version Control menu of the tree's selected node, filled as it is when the menu opens. */
    public static JMenuItem versionControlItem(SchemaTree2 tree, String text) throws Exception {
        return edt(() -> {
            // The tree must have a selection; otherwise getSelectionPath gives null here.
            BaseTreeNode node = (BaseTreeNode) tree.getSelectionPath().getLastPathComponent();
            for (Component c : node.getPopupMenu(tree).getComponents())
                if (c instanceof VersionControlMenu) {
                    VersionControlMenu menu = (VersionControlMenu) c;
                    // customize fills the popup as opening the menu would, so its items exist to
                    // be matched by their text.
                    menu.customize(menu.getPopupMenu());
                    for (Component item : menu.getPopupMenu().getComponents())
                        if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText()))
                            return (JMenuItem) item;
                }
            // Thrown on the event thread, this reaches the caller wrapped in the
            // ExecutionException that edt's get throws.
            throw new AssertionError("no " + text + " on the Version Control menu");
        });
    }

    /** File > Options, opened with its menu item. */
    public static OptionDialog options() throws Exception {
        // The click is queued so that this call returns even if the dialog blocks the click while
        // it is open; the loop then waits up to 30 seconds for the dialog to show.
        SwingUtilities.invokeLater(item(frame.getJMenuBar(), ActionHandler.OPTIONS)::doClick);
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof OptionDialog && w.isShowing())
                    return (OptionDialog) w;
        throw new AssertionError("File > Options opened no dialog");
    }

    /** Opens the titled page as its node does and returns the property's value, after setting it to value unless null. */
    public static Object page(OptionDialog dialog, String title, String property, Object value) {
        // Every page whose title matches is made current in turn, so the last match is the one
        // left open; if none matches, the current page stays as it was.
        for (int i = 0; i < dialog.getPageList().getPageCount(); i++)
            if (title.equals(dialog.getPageList().getPage(i).getTitle()))
                dialog.getPageList().setCurrentPage(dialog.getPageList().getPage(i));
        // The first showing property table of that page is used.
        PropertyTable table = find(dialog.getCurrentPage(), PropertyTable.class).get(0);
        for (int r = 0; r < table.getRowCount(); r++)
            if (table.getPropertyAt(r) != null && property.equals(table.getPropertyAt(r).getName())) {
                // The value is read back after setting, so the result shows what the property kept
                // rather than what was passed in.
                if (value != null)
                    table.getPropertyAt(r).setValue(value);
                return table.getPropertyAt(r).getValue();
            }
        throw new AssertionError(property + " is not on the page");
    }

    /** Presses the dialog's OK and closes a notice that it brings up; returns the notice's title, or null. */
    public static String ok(OptionDialog dialog) throws Exception {
        edt(() -> {
            // Every button labelled OK is clicked, each on a later turn of the event thread.
            for (JButton b : find(dialog, JButton.class))
                if ("OK".equals(b.getText()))
                    SwingUtilities.invokeLater(b::doClick);
            return null;
        });
        String notice = null;
        // While the dialog stays open, for up to 30 seconds, each other showing dialog is treated
        // as a notice: its title is kept and the notice is disposed. With several notices the last
        // title seen wins, and if no notice appears the result is null.
        for (long end = System.currentTimeMillis() + 30000; dialog.isShowing() && System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w != dialog && w.isShowing()) {
                    notice = ((Dialog) w).getTitle();
                    SwingUtilities.invokeLater(w::dispose);
                }
        return notice;
    }

    /** The width of the pane's gutter, which the line numbers widen. */
    public static int gutterWidth(JEditorPane pane) throws Exception {
        // Reads the gutter's preferred width on the event thread after a fixed half-second pause.
        Thread.sleep(500);
        return edt(() -> Utilities.getEditorUI(pane).getGlyphGutter().getPreferredSize().width);
    }

    public static void close() throws Exception {
        // Disposes every window the JVM knows, the main frame and hidden windows included.
        edt(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
            return null;
        });
    }

    /** Runs the job on the event thread and waits for it. */
    public static <T> T edt(Callable<T> job) throws Exception {
        // Must not be called on the event thread itself: the queued task could not run while that
        // thread waits, so get would time out after 60 seconds. An exception from the job comes
        // back wrapped in ExecutionException, and a job that does not finish in time gives a
        // TimeoutException.
        FutureTask<T> task = new FutureTask<>(job);
        SwingUtilities.invokeLater(task);
        return task.get(60, TimeUnit.SECONDS);
    }
}
