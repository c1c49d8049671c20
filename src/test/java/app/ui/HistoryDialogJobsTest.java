/*
 * Tests the SQL History dialog over four successful runs that are recorded before the main window
 * opens, with the history and archive directories pointed into a per-class temporary directory.
 * The dialog is opened once and shared through a static field. The tests run in a fixed order,
 * because the second one archives the entries that the first one scripts. Tool bar commands are
 * clicked once their button is enabled, with the click posted so that a file chooser it opens can
 * be found with window, and await polls a condition on the event thread.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Query menu's SQL History dialog, opened from the main window behind the license check as
 * MainWindowTree opens it, over runs recorded as the query window records them.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HistoryDialogJobsTest {

    /**
     * Static, so that the same directory serves the BeforeAll setup and both tests.
     */
    @TempDir
    static Path dir;

    static HistoryDialog dialog;

    @BeforeAll
    static void openHistory() throws Exception {
        MainWindowTree.prepare();
        // Both directories are set before any entry is added, so the entries land under the
        // temporary directory.
        ProductSettings.getInstance2().readProperties().setProperty("sqlhistory.directory", dir.resolve("history").toString());
        ProductSettings.getInstance2().readProperties().setProperty("sqlhistory.archivedirectory", dir.resolve("archive").toString());
        // The entries' SQL reads select 0 from t through select 3 from t, and the long argument
        // grows by 1000 per entry, so no two entries are alike.
        for (int i = 0; i < 4; i++)
            SqlHistory.addHistoryEntry(ConnectionProfile.APACHEDERBY, 1, "select " + i + " from t", 1_000_000_000_000L + i * 1000,
                    "derby", SqlHistory.CALLER_QA_EXECUTE, SqlHistory.STATUS_SUCCESS, 1, "APP");
        MainWindowTree.open();
        // The History item is found by its command in the menu bar and the click is posted, so
        // this thread can wait for the dialog.
        SwingUtilities.invokeLater(MainWindowTree.item(MainWindowTree.frame.getJMenuBar(), "HISTORY")::doClick);
        dialog = window(HistoryDialog.class);
    }

    /** The showing window of the type, or the showing window that holds a component of it. */
    static <T extends Component> T window(Class<T> type) throws Exception {
        // Polls every 200 ms for up to 30 seconds; a window of the type is returned itself,
        // otherwise the first matching component inside the first showing window that holds one.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w.isShowing() && (type.isInstance(w) || !MainWindowTree.find(w, type).isEmpty()))
                    return type.isInstance(w) ? type.cast(w) : MainWindowTree.find(w, type).get(0);
        throw new AssertionError("no " + type.getSimpleName() + " showed");
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Polls the condition on the event thread every 200 ms for up to 10 seconds and returns
        // quietly on timeout, so it is the assertion after it that fails.
        for (long end = System.currentTimeMillis() + 10000; !MainWindowTree.edt(done) && System.currentTimeMillis() < end;)
            Thread.sleep(200);
    }

    /** Clicks the dialog's tool bar button for the command, once it is enabled. */
    static void command(String command) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            AbstractButton button = MainWindowTree.edt(() -> {
                // Only the search bar's direct children are checked, matched by action command
                // rather than by text, and a disabled button counts as absent, so the loop keeps
                // waiting for it.
                for (Component c : dialog.searchBar.getComponents())
                    if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand()) && c.isEnabled())
                        return (AbstractButton) c;
                return null;
            });
            if (button != null) {
                // Posted because a command may open a file chooser, which the caller then finds.
                SwingUtilities.invokeLater(button::doClick);
                return;
            }
        }
        throw new AssertionError("no " + command + " button");
    }

    @Test
    @Order(1)
    void saveScriptWithNoRowSelectedWritesTheSqlOfEveryRow() throws Exception {
        File out = dir.resolve("all.sql").toFile();
        MainWindowTree.edt(() -> {
            // The first tab with no selected row, so the save command covers every row.
            dialog.tabs.setSelectedIndex(0);
            dialog._table.clearSelection();
            return null;
        });
        command(HistoryMenuBar.saveCommand);
        JFileChooser chooser = window(JFileChooser.class);
        MainWindowTree.edt(() -> {
            chooser.setSelectedFile(out);
            chooser.approveSelection();
            return null;
        });
        // await gives up after 10 seconds, and readString then throws if the file never appeared.
        await(out::exists);
        String script = Files.readString(out.toPath());
        // Each of the four statements must appear, followed by a newline and GO.
        for (int i = 0; i < 4; i++)
            assertTrue(script.contains("select " + i + " from t\nGO"), script);
    }

    @Test
    @Order(2)
    void deletingTwoNonAdjacentArchiveRowsDeletesThoseTwo() throws Exception {
        // Runs after order 1 on the same four entries; archiving them all must leave the first
        // tab's table empty.
        command(HistoryMenuBar.archiveAllCommand);
        await(() -> dialog._table.getRowCount() == 0);
        DataTablePanel archive = MainWindowTree.edt(() -> {
            // Tab 1 holds the archive, and the search button loads it into the DataTablePanel
            // found inside the tabs.
            dialog.tabs.setSelectedIndex(1);
            dialog.searchButton.doClick();
            return MainWindowTree.find(dialog.tabs, DataTablePanel.class).get(0);
        });
        // All four archived rows must be loaded before any row is selected.
        await(() -> archive.getMainTable().getRowCount() == 4);
        List<Object> kept = MainWindowTree.edt(() -> {
            // Rows 0 and 2 are selected, so rows 1 and 3 should remain; their SQL is recorded now,
            // and after the delete those two move up to view rows 0 and 1.
            archive.getMainTable().setRowSelectionInterval(0, 0);
            archive.getMainTable().addRowSelectionInterval(2, 2);
            return List.of(sql(archive, 1), sql(archive, 3));
        });
        command(HistoryMenuBar.clearArchiveEntryCommand);
        await(() -> archive.getMainTable().getRowCount() == 2);
        assertEquals(kept, MainWindowTree.edt(() -> List.of(sql(archive, 0), sql(archive, 1))));
    }

    static Object sql(DataTablePanel pane, int viewRow) {
        // The view row is translated to its model row with getActualRowAt, and element 4 of that
        // archive entry is returned.
        return SqlHistory.getArchiveEntry(pane.getActualRowAt(viewRow)).get(4);
    }
}
