/*
 * Repeats the program's start-up steps and opens the main window, then works it as a user would.
 * It checks that the Query and Tools menus carry their commands with the frame's connection object
 * as listener, opens a query window on a Derby connection found in the Servers tree, runs a select
 * and reads the result grid. Event-thread work goes through edt, which waits for each job and
 * fails if a modal dialog opens meanwhile. menu, item and edt are package-visible and used by the
 * other tests.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.jidesoft.plaf.LookAndFeelFactory;
import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.mainframe.AppBootstrap;
import com.torsalor.datastudio.mainframe.MainFrame;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.queryanalyzer.ResultsetTablePane;
import com.torsalor.datastudio.schematree.DirConnectionNode;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/**
 * The desktop program's start behind the license check: AppLauncher's settings and look and feel,
 * initMainWindow's main window with SystemInit's menus, then the Server menu's Query Analyzer on
 * a Derby connection of the Servers tree and the Query menu's Execute, as a user drives them.
 */
class MainWindowStartTest {

    @Test
    void theMainWindowOpensAQueryWindowOnADerbyConnectionAndShowsTheRowsOfASelect() throws Exception {
        // The .conn file is written before the main window is built; mkdirs creates the directory
        // when it does not exist yet.
        File connections = new File(ProductSettings.DATA_DIR, "connections");
        connections.mkdirs();
        // In the properties text the colon and the equals sign are escaped, so the host reads
        // memory:mainWindowStart;create=true.
        Files.writeString(new File(connections, "mainWindowStart.conn").toPath(), "connection.rdbms=APACHEDERBY\n"
                + "connection.host=memory\\:mainWindowStart;create\\=true\nconnection.savepassword=true\n");
        // The in-memory database lives on in this JVM, so the query window later sees these two
        // rows.
        try (Connection c = DriverManager.getConnection("jdbc:derby:memory:mainWindowStart;create=true");
             Statement s = c.createStatement()) {
            s.execute("create table city (id int, name varchar(20))");
            s.execute("insert into city values (1, 'Oslo'), (2, 'Lima')");
        }

        // What AppLauncher.startApplication does around the license check, without the check.
        AppLauncher.initLogger();
        AppLauncher.initLocalization();
        PasswordEncryptor.init(ProductSettings.PFILE_PROPERTIES);
        SettingsStore.setInstance(ProductSettings.getInstance2());
        new AppBootstrap();
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
        AppLauncher.mainIcon = EditorResources.getIcon("MAIN_FRAME").getImage();
        // The look and feel is installed before any window exists, so the main window is built
        // with it.
        UIManager.setLookAndFeel(new AppLookAndFeel());
        LookAndFeelFactory.installJideExtension();
        try {
            // initMainWindow runs on the event thread, and the showing MainFrame is then picked
            // from all frames; null if none showed.
            MainFrame frame = edt(() -> {
                AppLauncher.initMainWindow(null);
                for (Frame f : Frame.getFrames())
                    if (f instanceof MainFrame && f.isShowing())
                        return (MainFrame) f;
                return null;
            });
            assertNotNull(frame);
            // The frame's connection object is also the listener of the menu items, checked by
            // identity further down.
            assertTrue(frame.getConnection() instanceof ActionHandler);

            List<JMenuItem> query = menu(frame, ResourceStrings.menuQuery);
            assertTrue(commands(query).containsAll(List.of(ActionHandler.EXECUTE, "EXECUTECURRENT", "CANCEL", "COMMIT", "ROLLBACK", "HISTORY")));
            assertTrue(commands(menu(frame, ResourceStrings.menuTools)).containsAll(
                    List.of("TOOLS_IMPORT", "TOOLS_EXPORT", "TOOLS_SCRIPTGENERATOR", "TOOLS_OBJECTSEARCH", "TOOLS_SCHEMADIFF", "TOOLS_EXEC_MONITOR")));
            // The first action listener of each Query item must be that same ActionHandler; the
            // item's command serves as the failure message.
            for (JMenuItem item : query)
                assertSame(frame.getConnection(), item.getActionListeners()[0], item.getActionCommand());

            // Select the connection in the Servers tree and pick Server > Query Analyzer.
            edt(() -> {
                // Panel 0 of the frame is the Servers tree.
                SchemaTree2 servers = frame.getPanelAt(0);
                // find locates the node for the .conn file written above; selecting it gives Query
                // Analyzer its connection.
                servers.setSelectionPath(new TreePath(find((TreeNode) servers.getModel().getRoot()).getPath()));
                item(menu(frame, ResourceStrings.menuServer), ActionHandler.QUERY_ANALYZER).doClick();
                return null;
            });
            // The new query window becomes the frame's active document.
            QueryPanel panel = edt(() -> (QueryPanel) frame.getActiveDocument());
            assertNotNull(panel);

            edt(() -> {
                panel.setText("select id, name from city order by id");
                item(query, ActionHandler.EXECUTE).doClick();
                return null;
            });
            List<String> rows = new ArrayList<>();
            // Polls every 200 ms for up to 30 seconds; each pass copies the first result grid on
            // the event thread into rows as "id name", and the loop stops once any row arrives.
            for (long end = System.currentTimeMillis() + 30000; rows.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(200)) {
                edt(() -> {
                    if (panel.resultsList != null && panel.resultsList.getPanelCount() > 0) {
                        ResultsetTablePane grid = panel.resultsList.getPanels().get(0);
                        for (int r = 0; r < grid.getTable().getRowCount(); r++)
                            rows.add(grid.getTable().getValueAt(r, 0) + " " + grid.getTable().getValueAt(r, 1));
                    }
                    return null;
                });
            }
            assertEquals(List.of("1 Oslo", "2 Lima"), rows);
            // Unmodified, as a save leaves it, the query window closes without the save prompt.
            assertEquals(0, (int) edt(() -> {
                panel.setModified(false);
                frame.closeDocuments(false, false, true);
                return frame.getDocumentTabs().getDocumentCount();
            }));
        } finally {
            edt(() -> {
                // Every window, the main frame included, is disposed in finally, whether the test
                // passed or not.
                for (Window w : Window.getWindows())
                    w.dispose();
                return null;
            });
        }
    }

    /** The Servers tree's node of the test's .conn file. */
    private static DirConnectionNode find(TreeNode node) {
        // Depth first: a node matches when it is a connection node whose text starts with the
        // .conn file's name, the first match in tree order wins, and null comes back if none
        // matches.
        if (node instanceof DirConnectionNode && node.toString().startsWith("mainWindowStart"))
            return (DirConnectionNode) node;
        for (Enumeration<? extends TreeNode> e = node.children(); e.hasMoreElements();) {
            DirConnectionNode found = find(e.nextElement());
            if (found != null)
                return found;
        }
        return null;
    }

    static List<JMenuItem> menu(MainFrame frame, String title) {
        List<JMenuItem> items = new ArrayList<>();
        // The & mnemonic marker is removed from the title before comparing, and every menu with
        // that text adds its items.
        for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++)
            if (title.replace("&", "").equals(frame.getJMenuBar().getMenu(m).getText()))
                collect(frame.getJMenuBar().getMenu(m), items);
        return items;
    }

    /**
     * Recurses into submenus, so nested items are listed while the submenu itself is not; null
     * entries, such as separators, are skipped.
     */
    private static void collect(JMenu menu, List<JMenuItem> items) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) instanceof JMenu)
                collect((JMenu) menu.getItem(i), items);
            else if (menu.getItem(i) != null)
                items.add(menu.getItem(i));
        }
    }

    private static List<String> commands(List<JMenuItem> items) {
        List<String> commands = new ArrayList<>();
        for (JMenuItem item : items)
            commands.add(item.getActionCommand());
        return commands;
    }

    /**
     * Throws instead of returning null, so a missing command fails with its name.
     */
    static JMenuItem item(List<JMenuItem> items, String command) {
        for (JMenuItem item : items)
            if (command.equals(item.getActionCommand()))
                return item;
        throw new AssertionError("no menu item for " + command);
    }

    /**
     * Runs the job on the event thread and waits for it; a modal dialog would block it, so one that
     * opens is closed and fails the test.
     */
    static <T> T edt(Callable<T> job) throws Exception {
        // The FutureTask carries the job's result or exception back to get, which rethrows an
        // exception wrapped in ExecutionException.
        FutureTask<T> task = new FutureTask<>(job);
        SwingUtilities.invokeLater(task);
        // get waits up to 200 ms at a time, for 60 seconds in all; after each wait that times out,
        // any showing modal dialog is disposed, because it would keep the job from returning, and
        // the test fails with the dialog's title.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end;) {
            try {
                return task.get(200, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                for (Window w : Window.getWindows())
                    if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing()) {
                        // Disposing before failing lets the blocked job finish, so the event
                        // thread is free again for later work.
                        w.dispose();
                        fail("a modal dialog opened: " + ((Dialog) w).getTitle());
                    }
            }
        }
        throw new AssertionError("the event thread did not finish the job");
    }
}
