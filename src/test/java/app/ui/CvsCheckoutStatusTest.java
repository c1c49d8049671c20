/*
 * Opens the main window, switches to the Scripts tab, and keeps its tree for every test. One test
 * opens Checkout Project from the root's popup menu and points the CVS panel at a local port where
 * nothing listens. It checks that the target folder is mounted in the tree even though the
 * checkout itself fails. The other tests build a folder on disk shaped like a CVS checkout, mount
 * it with the CVS provider, and check three things: the status property that a refresh puts on
 * each node, the rows of the Browse Repository window, and Add to .cvsignore. Swing is touched
 * only on the event thread, and background work is polled with a 30-second limit.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.common.ui.tree.filesystem.CTreeMountNode;
import com.torsalor.datastudio.mainframe.MainFrame;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * CVS on the Scripts tab of the main window behind the license check: Filesystem's Checkout
 * Project with the CVS panel, and the status that the tree's refresh gives each file of a CVS folder.
 */
class CvsCheckoutStatusTest {

    /**
     * A time in milliseconds, written both as the files' last-modified time and into CVS/Entries,
     * so that matching times read as unchanged.
     */
    private static final long CHECKED_OUT = 1_700_000_000_000L;

    private static MainFrame frame;
    private static SchemaTree2 scripts;

    /**
     * A new folder for each test; the mounts that earlier tests added are never removed from the
     * tree.
     */
    @TempDir
    File dir;

    @BeforeAll
    static void start() throws Exception {
        MainWindowTree.prepare();
        frame = MainWindowTree.open();
        // The Scripts tab.
        edt(() -> {
            // Index 1 is the Scripts panel, the same index that getPanelAt(1) reads below.
            frame.onTabChanged(1);
            frame.getDockingManager().activateFrame(MainFrame.SCRIPTS_KEY);
            return null;
        });
        scripts = edt(() -> frame.getPanelAt(1));
    }

    @AfterAll
    static void close() throws Exception {
        edt(() -> {
            // Disposes every window, the main frame and any dialogs that tests left open.
            for (Window w : Window.getWindows())
                w.dispose();
            return null;
        });
    }

    @Test
    void aCvsCheckoutFromTheFilesystemRootAddsItsFolderToTheScriptsTree() throws Exception {
        BaseTreeNode root = (BaseTreeNode) scripts.getModel().getRoot();
        // Posted without waiting for it to finish, so the test thread stays free to look for the
        // dialog that the click opens.
        SwingUtilities.invokeLater(() -> {
            scripts.setSelectionPath(new TreePath(root.getPath()));
            for (Component c : root.getPopupMenu(scripts).getComponents())
                if (c instanceof JMenuItem && "TREE_SCRIPT_CHECKOUT".equals(((JMenuItem) c).getActionCommand()))
                    ((JMenuItem) c).doClick();
        });
        CheckoutProjectDialog dialog = null;
        // Polls every 200 ms for up to 30 seconds. isShowing skips dialogs that are hidden or
        // already disposed.
        for (long end = System.currentTimeMillis() + 30000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof CheckoutProjectDialog && w.isShowing())
                    dialog = (CheckoutProjectDialog) w;
        assertNotNull(dialog);

        // No server listens there: the checkout itself fails in the background.
        int port;
        // Port 0 gets a free port from the system; closing the socket at once leaves nothing
        // listening there, so the checkout's connection fails.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File folder = new File(dir, "m22b");
        CheckoutProjectDialog checkout = dialog;
        edt(() -> {
            // The CVS panel sits at index 1 of panelList; the cast depends on that.
            checkout.panelList.setSelectedIndex(1);
            CvsConfigPanel cvs = (CvsConfigPanel) checkout.panelList.getSelectedValue();
            cvs.cvsRootField.setText(":pserver:me@127.0.0.1:" + port + "/cvs");
            cvs.setPassword("secret");
            cvs.moduleField.setText("m22b");
            cvs.checkoutDirField.setText(folder.getPath());
            // onOk is called directly, on the event thread.
            checkout.onOk();
            return null;
        });
        // The dialog closes on OK even though the checkout fails later in the background.
        assertFalse(dialog.isShowing());
        // Collects the folder of every CTreeMountNode under the root; the checkout folder must be
        // among them.
        assertTrue(edt(() -> {
            List<File> mounts = new ArrayList<>();
            for (int i = 0; i < root.getChildCount(); i++)
                if (root.getChildAt(i) instanceof CTreeMountNode)
                    mounts.add(((CTreeMountNode) root.getChildAt(i)).getFile());
            return mounts;
        }).contains(folder));
    }

    @Test
    void theTreeMarksOnlyTheEditedFileOfACvsFolderModified() throws Exception {
        // x.sql's time is one minute after its Entries time, so it reads as modified, while y.sql
        // keeps the Entries time.
        BaseTreeNode mount = checkedOut(CHECKED_OUT + 60_000);
        BaseTreeNode x = (BaseTreeNode) mount.getChildAt(0), y = (BaseTreeNode) mount.getChildAt(1);
        assertEquals("x.sql y.sql", x + " " + y);
        // Each refreshed on its own, as a CVS command on that one node refreshes it.
        for (BaseTreeNode node : new BaseTreeNode[] { mount, x, y }) {
            edt(() -> {
                TreeRefresher.refreshNode(node, true, true);
                return null;
            });
            for (long end = System.currentTimeMillis() + 30000; status(node) == null && System.currentTimeMillis() < end;)
                Thread.sleep(100);
        }
        // The folder takes MODIFIED from x.sql, even though y.sql is unchanged.
        assertEquals(VersionStatus.MODIFIED, status(mount));
        assertEquals(VersionStatus.MODIFIED, status(x));
        assertEquals(VersionStatus.NORMAL, status(y));
    }

    @Test
    void browseRepositoryOnACvsFolderShowsTheRepositoryTree() throws Exception {
        BaseTreeNode mount = checkedOut(CHECKED_OUT);
        edt(() -> {
            scripts.setSelectionPath(new TreePath(mount.getPath()));
            return null;
        });
        JMenuItem browse = MainWindowTree.versionControlItem(scripts, "Browse Repository");
        edt(() -> {
            browse.doClick();
            return null;
        });
        // The root row is the text that checkedOut wrote to CVS/Root.
        List<String> expected = List.of(":pserver:me@localhost:/cvs", "HEAD", "Branches", "Versions");
        List<String> rows = null;
        // Each poll rebuilds the list from every showing CvsRepositoryBrowser, and polling stops
        // when the rows match or 30 seconds pass.
        for (long end = System.currentTimeMillis() + 30000; !expected.equals(rows) && System.currentTimeMillis() < end; Thread.sleep(200))
            rows = edt(() -> {
                List<String> shown = new ArrayList<>();
                for (Window w : Window.getWindows())
                    if (w instanceof CvsRepositoryBrowser && w.isShowing())
                        for (int i = 0; i < ((CvsRepositoryBrowser) w).tree.getRowCount(); i++)
                            shown.add(((CvsRepositoryBrowser) w).tree.getPathForRow(i).getLastPathComponent().toString());
                return shown;
            });
        assertEquals(expected, rows);
    }

    @Test
    void filesRefreshedTogetherEachGetTheirStatus() throws Exception {
        BaseTreeNode mount = checkedOut(CHECKED_OUT);
        // Both files are written after checkedOut, so they are absent from Entries; after
        // reloading they become children 2 and 3, after x.sql and y.sql.
        Files.writeString(new File(dir, "z1.sql").toPath(), "select 3;\n");
        Files.writeString(new File(dir, "z2.sql").toPath(), "select 4;\n");
        BaseTreeNode[] z = edt(() -> {
            scripts.expandPath(new TreePath(mount.getPath()));
            ((CTreeMountNode) mount).reloadChildren();
            BaseTreeNode[] nodes = { (BaseTreeNode) mount.getChildAt(2), (BaseTreeNode) mount.getChildAt(3) };
            scripts.setSelectionPaths(new TreePath[] { new TreePath(nodes[0].getPath()), new TreePath(nodes[1].getPath()) });
            return nodes;
        });
        assertEquals("z1.sql z2.sql", z[0] + " " + z[1]);
        // Add to .cvsignore refreshes both selected files at once.
        JMenuItem ignore = MainWindowTree.versionControlItem(scripts, "Add to .cvsignore");
        edt(() -> {
            ignore.doClick();
            return null;
        });
        // Waits for both statuses, since one action refreshes both nodes together.
        for (long end = System.currentTimeMillis() + 30000; (status(z[0]) == null || status(z[1]) == null) && System.currentTimeMillis() < end;)
            Thread.sleep(100);
        // The file holds z1.sql alone, and both nodes still get UNVERSIONED because neither has a
        // line in Entries.
        assertEquals("z1.sql", Files.readString(new File(dir, ".cvsignore").toPath()).trim());
        assertEquals(VersionStatus.UNVERSIONED, status(z[0]));
        assertEquals(VersionStatus.UNVERSIONED, status(z[1]));
    }

    /**
     * The folder as a CVS checkout leaves it (x.sql and y.sql, each file's time in CVS/Entries),
     * x.sql last changed at the given time; mounted and connected as a CVS checkout's commit and
     * refresh do.
     */
    private BaseTreeNode checkedOut(long xChanged) throws Exception {
        // The folder as a checkout leaves it: each file's time in CVS/Entries.
        new File(dir, "CVS").mkdirs();
        // The Entries timestamp is written in GMT with a US locale, so day and month names do not
        // depend on the machine's zone or language.
        SimpleDateFormat fmt = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        String time = fmt.format(new Date(CHECKED_OUT));
        // Each line has the form /name/revision/timestamp/options/tag, with revision 1.1 and empty
        // options and tag.
        Files.write(new File(dir, "CVS/Entries").toPath(), List.of("/x.sql/1.1/" + time + "//", "/y.sql/1.1/" + time + "//"));
        Files.writeString(new File(dir, "CVS/Root").toPath(), ":pserver:me@localhost:/cvs\n");
        Files.writeString(new File(dir, "CVS/Repository").toPath(), "m22b\n");
        for (String name : new String[] { "x.sql", "y.sql" }) {
            Files.writeString(new File(dir, name).toPath(), "select 1;\n");
            new File(dir, name).setLastModified(CHECKED_OUT);
        }
        // This is set after the loop, so passing CHECKED_OUT leaves x.sql matching its entry.
        new File(dir, "x.sql").setLastModified(xChanged);

        // Mounted and connected as a CVS checkout's commit and refresh do.
        return edt(() -> {
            // Mounts the folder under the root and sets the CVS provider on its mount point before
            // the children are listed.
            BaseTreeNode node = ServerConfigPanel.addMountNode((BaseTreeNode) scripts.getModel().getRoot(), dir);
            MountPoint.findForNode(node).setProvider("CVS");
            ((CTreeMountNode) node).reloadChildren();
            return node;
        });
    }

    private static Object status(BaseTreeNode node) throws Exception {
        // Null until a refresh stores a status; the polling loops treat null as "not done yet".
        return edt(() -> node.getProperty(TreeRefresher.STATUS_PROPERTY));
    }

    /**
     * Runs the job on the event dispatch thread and waits up to 60 seconds. get rethrows a failure
     * of the job wrapped in ExecutionException, and throws TimeoutException if the job does not
     * finish in time.
     */
    private static <T> T edt(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        SwingUtilities.invokeLater(task);
        return task.get(60, TimeUnit.SECONDS);
    }
}
