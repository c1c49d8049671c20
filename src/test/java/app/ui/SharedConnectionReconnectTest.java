/*
 * Checks that a query window sharing the Servers tree's connection leaves that connection open
 * when it closes after a failed reconnect. The main window with the i57derby connection is opened
 * once before and closed once after the class. The test keeps the tree node's Connection, then
 * opens the Query Analyzer with Ctrl+Alt and sets Derby to refuse new connections. It then clicks
 * Reconnect and answers the dialogs that follow through answer, which polls for modal dialogs from
 * the test thread. Finally it closes the documents and checks the kept connection.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static app.ui.MainWindowTree.frame;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.schematree.DirConnectionNode;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * From the main window behind the license check: Server > Query Analyzer clicked with Ctrl+Alt
 * on a Derby connection of the Servers tree, then Query > Reconnect answered Yes while no new
 * connection can be had, and the query window closed.
 */
class SharedConnectionReconnectTest {

    @BeforeAll
    static void openMainWindow() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("i57derby");
        MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void aFailedReconnectLeavesTheTreesConnectionOpenWhenTheWindowCloses() throws Exception {
        BaseTreeNode schema = MainWindowTree.select("Local", "i57derby", "Schema");
        // The Schema folder's parent is the i57derby connection node, and its Connection is the
        // one the query window is expected to share.
        Connection shared = edt(() -> ((DirConnectionNode) schema.getParent()).getConnection());
        JMenuItem item = edt(() -> MainWindowTree.item(frame.getJMenuBar(), ActionHandler.QUERY_ANALYZER));
        QueryPanel panel = edt(() -> {
            // The first listener is called directly, so the ActionEvent can carry CTRL_MASK and
            // ALT_MASK together.
            item.getActionListeners()[0].actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED,
                    ActionHandler.QUERY_ANALYZER, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
            // The query window just opened is taken as the frame's active document.
            return (QueryPanel) frame.getActiveDocument();
        });
        // the database now refuses new connections; those already open go on
        try (Connection c = DriverManager.getConnection("jdbc:derby:memory:i57derby");
             Statement s = c.createStatement()) {
            // With defaultConnectionMode set to noAccess, later getConnection calls fail while
            // connections already open stay usable. The try closes the connection used to set it.
            s.execute("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.database.defaultConnectionMode', 'noAccess')");
        }
        JMenuItem reconnect = edt(() -> MainWindowTree.item(frame.getJMenuBar(), ActionHandler.RECONNECT));
        // invokeLater is used rather than edt, because Reconnect shows a modal dialog that would
        // block a waiting event-thread call until it is answered.
        SwingUtilities.invokeLater(reconnect::doClick);
        // Yes confirms the reconnect. The OK that follows dismisses the dialog shown when no new
        // connection can be had.
        answer("Yes");
        answer("OK");
        edt(() -> {
            // Clearing the modified flag keeps closing from stopping to ask about unsaved work.
            panel.setModified(false);
            frame.closeDocuments(false, false, true);
            return null;
        });
        // The pause gives any closing that runs after the event-thread call finishes time to
        // happen before isClosed is checked.
        Thread.sleep(1500);
        assertFalse(shared.isClosed(), "the Servers tree's connection was closed with the query window");
    }

    /** Presses the button of the modal dialog that shows next. */
    static void answer(String button) throws Exception {
        // Polls every 200 ms for at most 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            JButton found = edt(() -> {
                // Only modal dialogs that are showing are searched, and the first button whose
                // text equals the argument exactly is taken.
                for (Window w : Window.getWindows())
                    if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing())
                        for (JButton b : MainWindowTree.find(w, JButton.class))
                            if (button.equals(b.getText()))
                                return b;
                return null;
            });
            if (found != null) {
                // The click is queued rather than waited for, since it may open the next modal
                // dialog. The 300 ms pause lets this dialog go away before a following answer
                // searches again.
                SwingUtilities.invokeLater(found::doClick);
                Thread.sleep(300);
                return;
            }
        }
        // Reached when no matching button showed within the 30 seconds.
        throw new AssertionError("no dialog with " + button);
    }
}
