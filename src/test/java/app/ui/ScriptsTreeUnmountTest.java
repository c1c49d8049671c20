/*
 * Checks that unmounting a Scripts tab folder depends on how the confirmation is answered. Setup
 * opens the main window with a Derby connection and keeps the Scripts tab's tree. The test mounts
 * the temporary folder under that tree's root. It then runs the node's Unmount Directory item
 * twice: first it closes the confirmation, then it presses the dialog's first button.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static app.ui.MainWindowTree.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.mainframe.MainFrame;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A mounted folder of the Scripts tab, in the main window behind the license check, unmounted with
 * its node's Unmount Directory: only a Yes to the confirmation unmounts it.
 */
class ScriptsTreeUnmountTest {

    @TempDir
    static File dir;

    private static SchemaTree2 scripts;

    @BeforeAll
    static void start() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("i7Unmount");
        MainWindowTree.open();
        // Panel 1 is the Scripts tab's tree, the one the mount node is added to.
        scripts = edt(() -> frame.getPanelAt(1));
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void closingTheConfirmationKeepsTheMountAndYesUnmountsIt() throws Exception {
        BaseTreeNode root = edt(() -> (BaseTreeNode) scripts.getModel().getRoot());
        // The mount node is added under the root for the temporary folder, so its parent is root
        // until it is unmounted.
        BaseTreeNode mount = edt(() -> ServerConfigPanel.addMountNode(root, dir));
        unmount(mount, d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
        assertEquals(root, mount.getParent(), "closing the confirmation unmounted the folder");
        // The first button found in the confirmation is pressed; the test treats it as Yes, after
        // which the node must have no parent.
        unmount(mount, d -> MainWindowTree.find(d, JButton.class).get(0).doClick());
        assertEquals(null, mount.getParent());
    }

    /** Picks Unmount Directory on the mount's menu in the Scripts tab and answers its confirmation. */
    private static void unmount(BaseTreeNode mount, Consumer<Dialog> answer) throws Exception {
        JMenuItem item = null;
        // The Scripts tab takes the focus later than these calls, so the whole step is retried for
        // up to 10 s until the popup item can be read.
        for (long end = System.currentTimeMillis() + 10000; item == null && System.currentTimeMillis() < end; Thread.sleep(200))
            item = edt(() -> {
                frame.onTabChanged(1);
                frame.getDockingManager().activateFrame(MainFrame.SCRIPTS_KEY);
                scripts.requestFocus();
                if (frame.getDocumentLimit() != 1)
                    return null; // the Scripts tab has not taken the focus yet
                scripts.setSelectionPath(new TreePath(mount.getPath()));
                return MainWindowTree.item(mount.getPopupMenu(scripts), "TREE_SCRIPT_UNMOUNT_DIRECTORY");
            });
        // The click goes through invokeLater because the confirmation is modal and would hold the
        // test thread until answered.
        SwingUtilities.invokeLater(item::doClick);
        Dialog confirmation = MainWindowTree.window(Dialog.class);
        edt(() -> {
            answer.accept(confirmation);
            return null;
        });
        // The test waits up to 10 s for the confirmation to close.
        for (long end = System.currentTimeMillis() + 10000; confirmation.isShowing() && System.currentTimeMillis() < end;)
            Thread.sleep(200);
        // An empty job run through edt lets events queued by the answer run before the caller
        // checks the node's parent.
        edt(() -> null);
    }
}
