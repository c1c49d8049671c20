/*
 * Recreates an empty i18s_history database with one table on the MariaDB server over plain JDBC,
 * then opens the main window with a connection of the MYSQL kind to it. The test selects that
 * connection, runs the query through the Query Analyzer and Execute menu items, and opens SQL
 * History. It then polls the history dialog's table for the row holding the query and finally
 * closes the query window.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static app.ui.MainWindowTree.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Query > SQL History after a query on MariaDB (started on 127.0.0.1 by .ci/run), run from the
 * main window behind the license check as MainWindowTree opens it.
 */
class SqlHistoryServerTypeTest {

    /**
     * The query text also serves as the key for finding its row in the history table's column 4.
     */
    static final String SQL = "select id from i18s_city";

    @BeforeAll
    static void openMainWindow() throws Exception {
        // Dropping the database before creating it makes a rerun start from the same empty table.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/dstest", "datastudio", "datastudio");
             Statement s = c.createStatement()) {
            s.execute("drop database if exists i18s_history");
            s.execute("create database i18s_history");
            s.execute("create table i18s_history.i18s_city (id int)");
        }
        MainWindowTree.start("i18shistory", ConnectionProfile.MYSQL, "3306", "i18s_history");
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void theServerTypeColumnNamesTheDatabaseSystemOfTheQuery() throws Exception {
        MainWindowTree.select("Local", "i18shistory");
        QueryPanel panel = edt(() -> {
            // The clicks run in order on the event thread, so Execute acts on the query window
            // that Query Analyzer has just made active.
            MainWindowTree.item(frame.getJMenuBar(), ActionHandler.QUERY_ANALYZER).doClick();
            QueryPanel opened = (QueryPanel) frame.getActiveDocument();
            opened.setText(SQL);
            MainWindowTree.item(frame.getJMenuBar(), ActionHandler.EXECUTE).doClick();
            return opened;
        });
        edt(() -> {
            MainWindowTree.item(frame.getJMenuBar(), ActionHandler.HISTORY).doClick();
            return null;
        });
        String serverType = null;
        // Polls every 200 ms for up to 30 seconds. Only showing HistoryDialog windows are
        // searched, and column 2 of the row whose column 4 holds the query is returned as text.
        for (long end = System.currentTimeMillis() + 30000; serverType == null && System.currentTimeMillis() < end; Thread.sleep(200))
            serverType = edt(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof HistoryDialog && w.isShowing())
                        for (int r = 0; r < ((HistoryDialog) w)._table.getRowCount(); r++)
                            if (SQL.equals(((HistoryDialog) w)._table.getValueAt(r, 4)))
                                return String.valueOf(((HistoryDialog) w)._table.getValueAt(r, 2));
                return null;
            });
        // The expected name follows the connection's MYSQL kind, although the server reached is
        // MariaDB.
        assertEquals("MySQL", serverType);
        edt(() -> {
            // Clearing the modified flag first means closing the documents does not treat the
            // typed query as unsaved work.
            panel.setModified(false);
            frame.closeDocuments(false, false, true);
            return null;
        });
    }
}
