/*
 * Drives the running main window that MainWindowTree prepares with a Derby connection named
 * ih4derby. Swing state is read and changed inside edt calls on the event thread. Actions that
 * open a dialog are queued with SwingUtilities.invokeLater instead, so the test thread stays free
 * to find the new window. Results that appear later, such as the query window, are polled with a
 * deadline rather than awaited.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static app.ui.MainWindowTree.frame;
import static app.ui.MainWindowTree.window;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * From the main window behind the license check: Server > Query Analyzer clicked with Ctrl+Alt on
 * a Derby connection picked in the Choose Server dialog, and Help > View Log's event times.
 */
class ServerAndHelpMenuJobsTest {

    @BeforeAll
    static void openMainWindow() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("ih4derby");
        MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void ctrlAltQueryAnalyzerOpensOnTheConnectionPickedInChooseServer() throws Exception {
        JMenuItem item = edt(() -> {
            // Clearing the Servers tree selection leaves the action no connection node, which
            // sends it to the Choose Server dialog.
            frame.getPanelAt(0).clearSelection();
            return MainWindowTree.item(frame.getJMenuBar(), ActionHandler.QUERY_ANALYZER);
        });
        // the item clicked with Ctrl+Alt held; with no connection node selected the dialog asks
        SwingUtilities.invokeLater(() -> item.getActionListeners()[0].actionPerformed(new ActionEvent(item,
                ActionEvent.ACTION_PERFORMED, ActionHandler.QUERY_ANALYZER, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK)));
        // The menu action was only queued, so the test thread gets here while the dialog is
        // opening and can look it up.
        ConnectionSelectDialog choose = window(ConnectionSelectDialog.class);
        // Selecting the node and pressing OK are queued together on the event thread, so the
        // dialog sees the selection before onOk reads it.
        SwingUtilities.invokeLater(() -> {
            choose.serverTree.setSelectionPath(new TreePath(MainWindowTree.connectionNode((TreeNode) choose.serverTree.getModel().getRoot(), "ih4derby").getPath()));
            choose.onOk();
        });
        QueryPanel panel = null;
        // Polls every 200 ms for up to 30 seconds until a QueryPanel is the active document. The
        // loop stops as soon as one is found, and a null after the deadline fails the next
        // assertion.
        for (long end = System.currentTimeMillis() + 30000; panel == null && System.currentTimeMillis() < end; Thread.sleep(200))
            panel = edt(() -> frame.getActiveDocument() instanceof QueryPanel ? (QueryPanel) frame.getActiveDocument() : null);
        assertNotNull(panel, "no query window opened");
        // The panel's title must name the connection picked in the dialog, not merely show that
        // some query window opened.
        assertTrue(edt(panel::getTitle).contains("ih4derby"));
    }

    @Test
    void viewLogShowsEachEventAtItsOwnTime() throws Exception {
        edt(() -> {
            // The View Log item is found by its text in the Help menu and clicked on the event
            // thread.
            for (JMenuItem item : MainWindowStartTest.menu(frame, ResourceStrings.menuHelp))
                if ("View Log".equals(item.getText()))
                    item.doClick();
            return null;
        });
        LogViewFrame log = window(LogViewFrame.class);
        // The time is taken after the log window is open and just before logging. A row time at or
        // after it therefore shows the row carries the event's own time, not an earlier one.
        long before = System.currentTimeMillis();
        Logger.getRootLogger().error("ih4 logged now");
        Date time = edt(() -> {
            // Every table in the log window is scanned. Tables with fewer than two columns are
            // skipped, column 1 is matched against the message and column 0 is read as the event's
            // Date.
            for (JTable table : MainWindowTree.find(log, JTable.class))
                for (int r = 0; r < table.getRowCount() && table.getColumnCount() > 1; r++)
                    if ("ih4 logged now".equals(table.getValueAt(r, 1)))
                        return (Date) table.getValueAt(r, 0);
            return null;
        });
        assertTrue(time.getTime() >= before, time + " is before the event");
    }
}
