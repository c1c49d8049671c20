/*
 * Drives Subversion work from the Scripts tab against a local file repository built in a temp
 * folder. start imports a trunk holding x.sql and y.sql and deletes the mounts' settings folder.
 * It then starts the main window and keeps the Scripts tree in scripts. Most tests call checkout,
 * which fills the Checkout Project dialog, waits for its new output window to finish and stores
 * that window's Messages text in messages. checkout then returns the mount node of the new folder.
 * All tests share one window and repository, so each checks out into its own folder (wc1 to wc5).
 * Work that runs off the test thread is awaited by polling with waitFor, which fails after 30
 * seconds.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static app.ui.MainWindowTree.find;
import static app.ui.MainWindowTree.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.common.ui.tree.filesystem.CTreeMountNode;
import com.torsalor.datastudio.mainframe.MainFrame;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.internal.io.fs.FSRepositoryFactory;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;
import org.tmatesoft.svn.core.wc.SVNClientManager;

/**
 * Subversion on the Scripts tab of the main window behind the license check, on a home without
 * the mounts' settings folder: Filesystem's Checkout Project, a file's Revert and the working
 * folder's Browse Repository on the Version Control menu, the working folder's Update on a locked
 * working copy, and a checkout of a wrong URL.
 */
class SvnScriptsJobsTest {

    /**
     * Static so that one folder, holding the repository and every working copy, serves the whole
     * class.
     */
    @TempDir
    static File tmp;

    /**
     * The repository root's file URL. Checkouts append a path to it.
     */
    private static SVNURL url;
    private static SchemaTree2 scripts;
    /** The Messages box of the last checkout's output window once the checkout ended. */
    private static String messages;

    @BeforeAll
    static void start() throws Exception {
        FSRepositoryFactory.setup();
        url = SVNRepositoryFactory.createLocalRepository(new File(tmp, "repo"), true, false);
        File trunk = new File(tmp, "import/trunk");
        trunk.mkdirs();
        Files.writeString(new File(trunk, "x.sql").toPath(), "select 1;\n");
        Files.writeString(new File(trunk, "y.sql").toPath(), "select 2;\n");
        // Importing trunk's parent places a trunk folder at the repository root, so url/trunk
        // checks out x.sql and y.sql.
        SVNClientManager.newInstance().getCommitClient().doImport(trunk.getParentFile(), url, "import", null, false, false, SVNDepth.INFINITY);

        // Removing the settings folder gives the fresh home the class javadoc names. The first
        // test checks that the folder exists again.
        FileUtils.deleteDirectory(new File(ProductSettings.FILESYSTEM_DIR));
        MainWindowTree.start("i22aSvn", "MYSQL", "3306", "dstest");
        scripts = edt(() -> {
            // The Scripts tab is selected and its docking frame activated before panel 1 is taken
            // as the Scripts tree.
            frame.onTabChanged(1);
            frame.getDockingManager().activateFrame(MainFrame.SCRIPTS_KEY);
            return frame.getPanelAt(1);
        });
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void aCheckoutOnAFreshHomeConnectsItsFolderToSubversion() throws Exception {
        // The folder deleted in start is back once the main window is up.
        assertTrue(new File(ProductSettings.FILESYSTEM_DIR).isDirectory());
        CTreeMountNode mount = checkout("trunk", "wc1");
        // The provider is set after checkout returns, so it is polled for, and so is the provider
        // line in the mount's settings file.
        waitFor(() -> "Subversion".equals(mount.getMount().getProvider()));
        waitFor(() -> Files.readString(mount.getMount().getSettingsFile().toPath()).contains("vcontrol.provider=Subversion"));
        assertEquals("select 1;\n", Files.readString(new File(tmp, "wc1/x.sql").toPath()));
    }

    @Test
    void revertOnTheVersionControlMenuRestoresAChangedFile() throws Exception {
        CTreeMountNode mount = checkout("trunk", "wc2");
        waitFor(() -> "Subversion".equals(mount.getMount().getProvider()));
        File x = new File(tmp, "wc2/x.sql");
        // The file is changed on disk behind the tree's back.
        Files.writeString(x.toPath(), "changed;\n");
        // Expanding the folder reads its files again, as a user's click does.
        BaseTreeNode node = edt(() -> {
            scripts.expandPath(new TreePath(mount.getPath()));
            return child(mount, "x.sql");
        });
        JMenuItem revert = versionControlItem(node, "Revert");
        // The item comes from the menu filled for the selected x.sql node, so its enabled state
        // reflects that file.
        assertTrue(revert.isEnabled());
        edt(() -> {
            revert.doClick();
            return null;
        });
        waitFor(() -> {
            try {
                return Files.readString(x.toPath()).equals("select 1;\n");
            } catch (NoSuchFileException e) {
                return false; // Revert writes the file anew, so it may be missing for a moment
            }
        });
    }

    @Test
    void aFailedUpdateOfTheWorkingFolderCleansItUp() throws Exception {
        CTreeMountNode mount = checkout("trunk", "wc5");
        waitFor(() -> "Subversion".equals(mount.getMount().getProvider()));
        // The lock that an interrupted Subversion command leaves, which makes the update fail.
        File lock = new File(tmp, "wc5/.svn/lock");
        // The lock file is created empty. Its presence alone is what the update trips on.
        Files.writeString(lock.toPath(), "");
        edt(() -> {
            scripts.setSelectionPath(new TreePath(mount.getPath()));
            // Update is taken from the mount's popup menu, which is built for the selection set
            // just before.
            MainWindowTree.item(mount.getPopupMenu(scripts), "Update").doClick();
            return null;
        });
        // Passes once the lock file is gone, which is the cleanup the test name claims.
        waitFor(() -> !lock.exists());
    }

    @Test
    void browseRepositoryOnTheWorkingFolderShowsTheRepositoryTree() throws Exception {
        CTreeMountNode mount = checkout("trunk", "wc3");
        waitFor(() -> "Subversion".equals(mount.getMount().getProvider()));
        JMenuItem browse = versionControlItem(mount, "Browse Repository");
        edt(() -> {
            browse.doClick();
            return null;
        });
        // rows gathers the rows of every showing browser, so this expects one browser listing the
        // repository URL and its trunk folder.
        waitFor(() -> rows().equals(List.of(url.toString(), "trunk")));
    }

    @Test
    void aCheckoutOfAWrongUrlShowsSubversionsErrorInTheMessagesBox() throws Exception {
        // checkout throws unless a mount node for wc4 appears, so the test needs that node even
        // though the URL is wrong.
        checkout("nothere", "wc4");
        assertTrue(messages.contains("svn: URL '" + url + "/nothere' doesn't exist"), messages);
    }

    @Test
    void theCheckoutDialogsBrowseReadsOkAndCancelWithTheirMnemonics() throws Exception {
        BaseTreeNode root = (BaseTreeNode) scripts.getModel().getRoot();
        // Queued on the event thread rather than waited for, because the menu item opens the modal
        // Checkout Project dialog.
        SwingUtilities.invokeLater(() -> {
            scripts.setSelectionPath(new TreePath(root.getPath()));
            MainWindowTree.item(root.getPopupMenu(scripts), "TREE_SCRIPT_CHECKOUT").doClick();
        });
        waitFor(() -> !windows(CheckoutProjectDialog.class).isEmpty());
        CheckoutProjectDialog dialog = edt(() -> windows(CheckoutProjectDialog.class).get(0));
        SwingUtilities.invokeLater(() -> {
            // The selected entry of panelList is taken to be the Subversion settings panel.
            SvnConfigPanel svn = (SvnConfigPanel) dialog.panelList.getSelectedValue();
            svn.urlField.setText(url + "/trunk");
            // Browse is clicked later for the same reason, since it opens the modal
            // SvnLoginDialog.
            find(svn, AbstractButton.class).stream().filter(b -> "Browse".equals(b.getText())).findFirst().get().doClick();
        });
        waitFor(() -> !windows(SvnLoginDialog.class).isEmpty());
        List<String> buttons = edt(() -> {
            SvnLoginDialog browse = windows(SvnLoginDialog.class).get(0);
            List<String> labels = new ArrayList<>();
            for (JButton b : find(browse, JButton.class))
                if (b.getText() != null && (b.getText().endsWith("OK") || b.getText().endsWith("Cancel")))
                    labels.add(b.getText() + " " + (char) b.getMnemonic());
            // Both dialogs are disposed, so later calls to windows no longer find them.
            browse.dispose();
            dialog.dispose();
            return labels;
        });
        assertEquals(List.of("OK O", "Cancel C"), buttons);
    }

    /** Filesystem's Checkout Project of PATH in the repository to a folder; the folder's mount node. */
    private static CTreeMountNode checkout(String path, String folder) throws Exception {
        BaseTreeNode root = (BaseTreeNode) scripts.getModel().getRoot();
        // Output windows already showing are noted, so that only the one this checkout opens is
        // picked up.
        List<OutputDialog> before = windows(OutputDialog.class);
        // Queued, because the action opens a modal dialog.
        SwingUtilities.invokeLater(() -> {
            scripts.setSelectionPath(new TreePath(root.getPath()));
            MainWindowTree.item(root.getPopupMenu(scripts), "TREE_SCRIPT_CHECKOUT").doClick();
        });
        waitFor(() -> !windows(CheckoutProjectDialog.class).isEmpty());
        File dir = new File(tmp, folder);
        edt(() -> {
            CheckoutProjectDialog dialog = windows(CheckoutProjectDialog.class).get(0);
            SvnConfigPanel svn = (SvnConfigPanel) dialog.panelList.getSelectedValue();
            svn.urlField.setText(url + "/" + path);
            svn.checkoutDirField.setText(dir.getPath());
            // onOk is called directly instead of pressing the dialog's button.
            dialog.onOk();
            return null;
        });
        // A one-element array lets the lambda below hand the found window out.
        OutputDialog[] output = new OutputDialog[1];
        // Each poll runs on the event thread. When several new Checkout windows show, the last one
        // listed is kept, and the loop waits until its finished flag is true.
        waitFor(() -> edt(() -> {
            for (OutputDialog w : windows(OutputDialog.class))
                if (!before.contains(w) && w.getTitle().startsWith("Checkout"))
                    output[0] = w;
            return output[0] != null && output[0].finished;
        }));
        // The first JTextArea of the output window is read as its Messages box.
        messages = edt(() -> find(output[0], JTextArea.class).get(0).getText());
        return edt(() -> {
            // The new mount node is the root child whose file equals the target folder.
            for (int i = 0; i < root.getChildCount(); i++)
                if (root.getChildAt(i) instanceof CTreeMountNode && ((CTreeMountNode) root.getChildAt(i)).getFile().equals(dir))
                    return (CTreeMountNode) root.getChildAt(i);
            throw new AssertionError("no node of " + dir);
        });
    }

    /**
     * A linear search by the node's label. It returns null when no child matches.
     */
    private static BaseTreeNode child(BaseTreeNode parent, String name) {
        for (int i = 0; i < parent.getChildCount(); i++)
            if (parent.getChildAt(i).toString().equals(name))
                return (BaseTreeNode) parent.getChildAt(i);
        return null;
    }

    /** The item of the node's Version Control menu, filled as it is when the menu opens. */
    private static JMenuItem versionControlItem(BaseTreeNode node, String text) throws Exception {
        // The node is selected first, so the Version Control menu is filled for it.
        edt(() -> {
            scripts.setSelectionPath(new TreePath(node.getPath()));
            return null;
        });
        return MainWindowTree.versionControlItem(scripts, text);
    }

    /** The rows of the repository browser's tree. */
    private static List<String> rows() throws Exception {
        return edt(() -> {
            List<String> rows = new ArrayList<>();
            for (SvnBrowserFrame browser : windows(SvnBrowserFrame.class))
                for (int i = 0; i < browser.tree.getRowCount(); i++)
                    rows.add(browser.tree.getPathForRow(i).getLastPathComponent().toString());
            return rows;
        });
    }

    /**
     * Keeps only showing windows of the given type, in the order Window.getWindows lists them.
     */
    private static <T extends Window> List<T> windows(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing())
                found.add(type.cast(w));
        return found;
    }

    /**
     * done is called at least once, with 200 ms between calls. An exception thrown by done ends
     * the wait at once, so a NoSuchFileException from reading a file not yet written fails the
     * test unless the caller catches it.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !done.call(); Thread.sleep(200))
            assertTrue(System.currentTimeMillis() < end, "timed out");
    }
}
